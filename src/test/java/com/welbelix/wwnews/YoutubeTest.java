/*
 * Starts YoutubeActivity with url and id extras against the YouTube player view from the stubs
 * folder, whose RecordingYouTubePlayer keeps every value the activity sets on it. The tests check
 * the cued video and position, orientation following fullscreen, a player error reported to the
 * test server, the position kept across recreation, and back running the after-video interstitial.
 * They also check the activity's inner parser that extracts the video id. setUp blanks both
 * interstitial settings so that only the back test sets them, and only after its activity has
 * started.
 */
package com.welbelix.wwnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.youtube.player.RecordingYouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer;
import com.welbelix.wwnews.ui.activities.YoutubeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ads.CommonUtilsKt;
import newsapi.NewsApiServer;

/** The YouTube screen, started with the "url" and "id" extras the channel screens send. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {
    private NewsApiServer api;

    @Before
    public void setUp() {
        // Also sets the app's base URL property; the error test reads the report back through
        // api.errors().
        api = Screens.server();
        CommonUtilsKt.setINTERSTITIAL_IMPLE("");
        CommonUtilsKt.setINTERSTITIAL_LOCA("");
    }

    private static ActivityController<YoutubeActivity> start(String url, String id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), YoutubeActivity.class)
                .putExtra("url", url).putExtra("id", id);
        ActivityController<YoutubeActivity> controller = Robolectric.buildActivity(YoutubeActivity.class, intent).setup();
        // The player view posts its initialisation to the main looper, so idling here delivers the
        // player and lets the activity cue it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static RecordingYouTubePlayer player(ActivityController<YoutubeActivity> controller) {
        // The cast holds because the player view always hands out a RecordingYouTubePlayer.
        return (RecordingYouTubePlayer) controller.get().youTubePlayer;
    }

    @Test
    public void cuesTheLinkedVideoTurnsWithFullscreenAndReportsPlayerErrors() {
        ActivityController<YoutubeActivity> controller = start("https://www.youtube.com/watch?v=wwnLive0002", "2");
        RecordingYouTubePlayer player = player(controller);
        // The id is cut from watch?v=, the video is cued at 0 ms, and the activity starts
        // fullscreen and therefore in landscape.
        assertEquals("wwnLive0002", player.videoId);
        assertEquals(0, player.currentTimeMillis);
        assertTrue(player.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        // setFullscreen calls the listener only through a post, so the looper is idled before the
        // orientation is read.
        player.setFullscreen(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
        player.setFullscreen(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());

        // Calls the activity's own state listener the way a player error would; the report reaches
        // the server later, so waitFor polls for channel 2, type YOUTUBE and the enum's name.
        player.stateListener.onError(YouTubePlayer.ErrorReason.NOT_PLAYABLE);
        assertTrue(Screens.waitFor(() -> api.errors().stream().anyMatch(e -> "2".equals(e.channelId)
                && "YOUTUBE".equals(e.type) && "NOT_PLAYABLE".equals(e.description))));
    }

    @Test
    public void resumesAtTheSavedPositionAfterRecreation() {
        ActivityController<YoutubeActivity> controller = start("https://youtu.be/wwnLive0005", "5");
        // Moves the position on as if 42 s had played; after recreation the new activity's player
        // must be cued at exactly 42000 ms.
        player(controller).currentTimeMillis = 42000;
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        RecordingYouTubePlayer player = player(controller);
        assertEquals("wwnLive0005", player.videoId);
        assertEquals(42000, player.currentTimeMillis);
    }

    @Test
    public void backRunsTheAfterVideoInterstitialThenFinishes() {
        ActivityController<YoutubeActivity> controller = start("https://www.youtube.com/embed/wwnLive0008", "8");
        // Set after start so that only onBackPressed sees these values.
        CommonUtilsKt.setINTERSTITIAL_IMPLE("Facebook");
        CommonUtilsKt.setINTERSTITIAL_LOCA("AfterVideo");
        YoutubeActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // getAdCalled shows that the interstitial path ran, and isFinishing right after it shows
        // that back does not wait for an ad to show before finishing.
        assertTrue(activity.adsController.getAdCalled());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlParserFindsTheVideoId() {
        // The parser is an inner class and needs an activity instance; the bare id passed as url
        // is itself one of the cases.
        YoutubeActivity.YoutubeUrlParser parser = start("wwnLive0011", "11").get().new YoutubeUrlParser();
        // Cases: extra parameters after &, v= not first, the youtu.be short form, an id with _ and
        // -, an embed path with a query, a bare id returned unchanged, and a URL without an id
        // giving "".
        String[][] cases = {
                {"https://www.youtube.com/watch?v=wwnLive0011&t=30", "wwnLive0011"},
                {"http://m.youtube.com/watch?feature=share&v=wwnLive0012", "wwnLive0012"},
                {"https://youtu.be/wwnLive0005", "wwnLive0005"},
                {"https://youtu.be/Kd9_xQ-7Lmp", "Kd9_xQ-7Lmp"},
                {"https://www.youtube.com/embed/wwnLive0008?autoplay=1", "wwnLive0008"},
                {"wwnLive0002", "wwnLive0002"},
                {"https://www.youtube.com/", ""}};
        for (String[] c : cases) {
            // The URL serves as the assertion message, naming the case that failed.
            assertEquals(c[0], c[1], parser.extractVideoIdFromUrl(c[0]));
        }
    }
}
