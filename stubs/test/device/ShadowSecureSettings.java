/*
 * Delegates every lookup to Robolectric's secure-settings shadow and substitutes DEVICE_ID only
 * for an unset ANDROID_ID.
 */
package device;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * Stand-in for the device's secure settings under Robolectric, which has no ANDROID_ID: a device always has one, so
 * this answers a fixed id (not one of the app's test devices) unless a test stored another.
 */
@Implements(Settings.Secure.class)
public class ShadowSecureSettings extends ShadowSettings.ShadowSecure {
    public static final String DEVICE_ID = "0123456789abcdef";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? DEVICE_ID : value;
    }
}
