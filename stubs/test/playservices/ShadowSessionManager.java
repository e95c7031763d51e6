// A stand-in for Google Play services' cast session host, which is not served here: a Robolectric
// shadow of SessionManager with no current session. Listeners are only kept (no session ever
// starts by itself); a test may start one by calling them. Registered in robolectric.properties.
package playservices;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(SessionManager.class)
public class ShadowSessionManager {
    private final List<SessionManagerListener<?>> listeners = new CopyOnWriteArrayList<>();

    @Implementation
    protected Session getCurrentSession() {
        return null;
    }

    /**
     * Neither argument is checked here, while the real SessionManager requires the main thread and
     * non-null arguments.
     */
    @Implementation
    protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.add(listener);
    }

    @Implementation
    protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class sessionClass) {
        listeners.remove(listener);
    }

    /** The listeners added and not yet removed. */
    public List<SessionManagerListener<?>> getListeners() {
        return listeners;
    }
}
