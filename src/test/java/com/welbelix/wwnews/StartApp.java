/*
 * Starts MainActivity against the test news API server and waits until the channel grid has items
 * or the error page is visible. It then prints the visible view tree, the channel names held by
 * HomeViewModel, how many grid cells show a loaded logo and any dialog on top. Only the load
 * itself is asserted; everything else is printed for a person to read.
 */
package com.welbelix.wwnews;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.player2.HomeViewModel;

import com.welbelix.wwnews.network.NewsChannel;

import com.welbelix.wwnews.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The README's start command: the news API stand-in on this machine, the launcher activity under Robolectric, and
 * what the home screen shows once it has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Called before the activity is built, so the base URL property is already set when app
        // code starts.
        Screens.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Either outcome ends the wait, so loaded is false only when neither happened within about
        // ten seconds.
        boolean loaded = Screens.waitFor(() -> {
            RecyclerView grid = activity.findViewById(R.id.recyclerViewChannelFragment);
            View error = activity.findViewById(R.id.linearLayoutPageErrorChannelFragment);
            return (grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0)
                    || (error != null && error.getVisibility() == View.VISIBLE);
        });
        System.out.println("=== WW News home screen" + (loaded ? "" : " (still loading)") + " ===");
        System.out.println(Screens.describe(activity.getWindow().getDecorView()));
        // Reads the activity-scoped HomeViewModel; its LiveData value stays null until a list is
        // set, hence the check below.
        List<NewsChannel> channels = new ViewModelProvider(activity).get(HomeViewModel.class).getChannelList().getValue();
        if (channels != null) {
            StringBuilder names = new StringBuilder();
            for (NewsChannel channel : channels) {
                names.append(names.length() == 0 ? "" : ", ").append(channel.getName());
            }
            System.out.println("Channels in the grid (" + channels.size() + "): " + names);
        }
        RecyclerView grid = activity.findViewById(R.id.recyclerViewChannelFragment);
        if (grid != null) {
            // Waits until every attached cell shows a bitmap logo; the result is ignored, so a
            // logo that never loads only lowers the printed count, and an empty grid passes at
            // once as 0 equals 0.
            Screens.waitFor(() -> {
                int[] shown = Screens.logos(grid);
                return shown[1] == shown[0];
            });
            int[] logos = Screens.logos(grid);
            System.out.println("Grid cells showing a loaded logo: " + logos[1] + " of " + logos[0]);
        }
        // getLatestDialog gives null when no dialog was ever shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== Dialog on top ===");
            System.out.println(Screens.describe(dialog.getWindow().getDecorView()));
        }
        // Asserted last so the dumps are printed even when loading timed out.
        assertTrue(loaded);
    }
}
