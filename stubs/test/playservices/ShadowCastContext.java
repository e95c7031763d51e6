// A stand-in for Google Play services' cast host, which is not served here (without it
// CastContext.getSharedInstance throws): a Robolectric shadow of CastContext that reads the app's
// OptionsProvider from the manifest as the real one does, and whose SessionManager (see
// ShadowSessionManager) has no cast session. Registered in robolectric.properties.
package playservices;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@Implements(CastContext.class)
public class ShadowCastContext {
    private static CastContext instance;
    private CastOptions castOptions;
    private SessionManager sessionManager;

    @Implementation
    protected void __constructor__(Context context, CastOptions options, List<SessionProvider> providers) {
        castOptions = options;
        sessionManager = new SessionManager(null, context);
    }

    @Implementation
    protected static CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        // Any thread may call this here, whereas the real CastContext.getSharedInstance requires
        // the main thread and throws otherwise.
        if (instance == null) {
            try {
                Bundle metaData = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
                OptionsProvider provider = (OptionsProvider) Class
                        .forName(metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY))
                        .getDeclaredConstructor().newInstance();
                instance = ReflectionHelpers.callConstructor(CastContext.class,
                        from(Context.class, app),
                        from(CastOptions.class, provider.getCastOptions(app)),
                        from(List.class, provider.getAdditionalSessionProviders(app)));
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("Failed to initialize CastContext.", e);
            }
        }
        return instance;
    }

    @Implementation
    protected static CastContext getSharedInstance() {
        return instance;
    }

    @Implementation
    protected CastOptions getCastOptions() {
        return castOptions;
    }

    @Implementation
    protected SessionManager getSessionManager() {
        return sessionManager;
    }

    /** What the cast button discovers: receivers running the app's receiver application. */
    @Implementation
    protected MediaRouteSelector getMergedSelector() {
        // The additional session providers passed at construction are ignored here, unlike the
        // real CastContext, which merges their categories into this selector.
        return new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(castOptions.getReceiverApplicationId()))
                .build();
    }

    @Resetter
    public static void reset() {
        instance = null;
    }
}
