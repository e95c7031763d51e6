/*
 * Shared Robolectric helpers for the app's tests. server() starts a single NewsApiServer lazily
 * and sets the system property that holds the app's API base URL. waitFor polls a condition while
 * advancing the paused main looper and giving background threads real time. logos and describe
 * turn a screen into numbers and text that StartApp prints.
 */
package com.welbelix.wwnews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import newsapi.NewsApiServer;

/** Test support: one news API stand-in per sandbox, the app pointed at it, and helpers to read screens. */
public final class Screens {
    /**
     * Static, so every test that runs in the same sandbox shares one server; nothing here stops
     * it.
     */
    private static NewsApiServer server;

    private Screens() {
    }

    /** Starts the stand-in server once and points the app's API base URL at it. */
    public static synchronized NewsApiServer server() {
        if (server == null) {
            server = NewsApiServer.start(0);
            // Set only on the first call, so callers must reach server() before starting app code,
            // as every test's setUp or first line does.
            System.setProperty("wwnews.api.base_url", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper (and the clock) until the condition holds or about ten seconds pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        // Each round idles the main looper for 50 ms of virtual time, which runs due tasks, then
        // checks the condition, then sleeps 50 ms of real time for network and image threads; 200
        // rounds give about 10 s of each.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up with false rather than polling on.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The grid's shown cells with a logo, and how many of those show a loaded one (a bitmap, not the drawn placeholder). */
    public static int[] logos(RecyclerView grid) {
        // Index 0 counts attached cells that hold the poster ImageView and index 1 those showing a
        // BitmapDrawable; {6, 4} means two cells still show something else, and adapter items not
        // laid out are not counted.
        int[] cellsLoaded = {0, 0};
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView logo = grid.getChildAt(i).findViewById(R.id.image_view_item_poster_image);
            if (logo != null) {
                cellsLoaded[0]++;
                cellsLoaded[1] += logo.getDrawable() instanceof BitmapDrawable ? 1 : 0;
            }
        }
        return cellsLoaded;
    }

    /** Appends each shown view with its id name and text, indented by depth. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // View.NO_ID is -1, so ids of zero or less get no name.
        String id = view.getId() > 0 ? idName(view) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // A view with neither id nor text prints no line, but its children are still walked one
        // level deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (!id.isEmpty()) {
                out.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                out.append(" \"").append(text).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String idName(View view) {
        try {
            // Ids that are not resources, such as ones from View.generateViewId, throw
            // Resources.NotFoundException, a RuntimeException, and the view is then printed
            // without an id.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
