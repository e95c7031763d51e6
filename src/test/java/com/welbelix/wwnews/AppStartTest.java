/*
 * Starts the app under Robolectric from its manifest and checks the application class. It then
 * resolves the launcher activity for the package, sets it up and looks for the main screen's
 * views.
 */
package com.welbelix.wwnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its manifest: the application, then the launcher activity with the main screen's views. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherActivityShowsTheMainScreen() throws Exception {
        // Called first so the test server exists before the activity starts.
        Screens.server();
        android.content.Context context = ApplicationProvider.getApplicationContext();
        assertEquals(MyApplication.class, context.getClass());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The first launcher match is taken; with none, get(0) throws and the test fails.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setClassName gives the intent the resolved component, as a launcher would.
        Activity activity = Robolectric.buildActivity(type, launcher.setClassName(context, info.activityInfo.name))
                .setup().get();
        for (int id : new int[] {R.id.toolbar, R.id.drawer_layout, R.id.nav_view, R.id.nav_host_fragment,
                R.id.tabs_main, R.id.recylerCountry, R.id.recyclerViewChannelFragment}) {
            // The entry name labels a failure, e.g. "tabs_main", so the missing view is named.
            assertNotNull(activity.getResources().getResourceEntryName(id), activity.findViewById(id));
        }
    }
}
