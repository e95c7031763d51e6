package com.welbelix.wwnews;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbelix.wwnews.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: the news API stand-in on this machine, the launcher activity under Robolectric, and
 * what the home screen shows once it has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Screens.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        boolean loaded = Screens.waitFor(() -> {
            RecyclerView grid = activity.findViewById(R.id.recyclerViewChannelFragment);
            View error = activity.findViewById(R.id.linearLayoutPageErrorChannelFragment);
            return (grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0)
                    || (error != null && error.getVisibility() == View.VISIBLE);
        });
        System.out.println("=== WW News home screen" + (loaded ? "" : " (still loading)") + " ===");
        System.out.println(Screens.describe(activity.getWindow().getDecorView()));
        assertTrue(loaded);
    }
}
