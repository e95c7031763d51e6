/*
 * Robolectric tests for PlayerActivity started with the extras the channel screens pass: url, id,
 * title and image. They cover source-type detection, error reporting and re-preparing, player
 * release when the view is recreated, the on-screen controls, and cast setup and options. open()
 * tears down any previous activity and keeps the new controller in a field, which tearDown() also
 * closes after each test, so only one player is alive at a time. Playback tests use a short MP3
 * served from a local HttpServer that serveClip() starts once. play() advances the main looper
 * clock between polls so the player's state can move forward.
 */
package com.welbelix.wwnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.sun.net.httpserver.HttpServer;
import com.welbelix.wwnews.cast.CastOptionsProvider;
import com.welbelix.wwnews.cast.ExpandedControlsActivity;
import com.welbelix.wwnews.ui.activities.MainActivity;
import com.welbelix.wwnews.ui.activities.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.player.CustomPlayerFragment;
import app.player2.VideoPlayerPresenter;
import newsapi.NewsApiServer;
import playservices.ShadowSessionManager;

/** The player screen and cast, from PlayerActivity's start with the channel screens' extras. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Static so the clip server starts once and its URL is reused by every later test in the same
     * JVM.
     */
    private static String clipUrl;
    private NewsApiServer api;
    private String media;
    /**
     * Kept so tearDown() and configurationChange act on the activity that open() built.
     */
    private ActivityController<PlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        api = Screens.server();
        // Swapping the path segment turns the API base into the media base, so media + "ch01.m3u8"
        // names a file under /media/ on the same server.
        media = api.baseUrl().replace("/api/", "/media/");
        if (clipUrl == null) {
            clipUrl = serveClip();
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pausing, stopping and destroying in order runs the activity's teardown callbacks;
            // clearing the field makes a second call do nothing.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** A 20 s constant-bitrate MP3 of empty frames on 127.0.0.1: seekable, with a duration, no decoder needed. */
    private static String serveClip() throws Exception {
        // 768 blocks of 417 bytes, 320,256 bytes in all; each block begins with the same three
        // bytes and the rest stay zero.
        byte[] clip = new byte[768 * 417];
        for (int i = 0; i < clip.length; i += 417) {
            clip[i] = (byte) 0xFF;
            clip[i + 1] = (byte) 0xFB;
            clip[i + 2] = (byte) 0x90;
        }
        // Port 0 lets the system pick a free loopback port, which the returned URL reads back from
        // the bound address.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/clip.mp3", exchange -> {
            // The exact body length is sent as Content-Length before the bytes are written, then
            // the exchange is closed.
            exchange.sendResponseHeaders(200, clip.length);
            exchange.getResponseBody().write(clip);
            exchange.close();
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/clip.mp3";
    }

    private PlayerActivity open(String url, String id) {
        // Ends any activity still open, so the source-type loop never has two players running at
        // once.
        tearDown();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PlayerActivity.class)
                .putExtra("url", url).putExtra("id", id).putExtra("title", "Channel " + id)
                .putExtra("image", media + "ch" + id + ".png");
        // setup() takes the activity to resumed, so the player fragment and its player exist when
        // this returns.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        return controller.get();
    }

    /** Waits as Screens.waitFor, with the fake clock (which ExoPlayer's threads follow) at 0.5 s per step. */
    private static boolean play(BooleanSupplier condition) {
        return Screens.waitFor(() -> {
            // Each poll moves the main looper 450 ms forward before checking, so callbacks waiting
            // on time get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
            return condition.getAsBoolean();
        });
    }

    private static SimpleExoPlayer player(PlayerActivity activity) {
        // The player is reached through the fragment in R.id.container and the view model it
        // holds.
        return ((CustomPlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
                .mCustomPlayerViewModel.getExoPlayer();
    }

    @Test
    public void opensTheStreamBySourceTypeAsALiveChannel() {
        // Each case is {file, expected MIME type}: .m3u8 maps to HLS, .mpd to DASH, and .mp4 gets
        // no MIME type. Every case must open as a live channel: buffering, set to play, live
        // labels shown and duration hidden.
        String[][] cases = {{"ch01.m3u8", MimeTypes.APPLICATION_M3U8}, {"ch30.mpd", MimeTypes.APPLICATION_MPD},
                {"ch03.mp4", null}};
        for (String[] c : cases) {
            PlayerActivity activity = open(media + c[0], "1");
            SimpleExoPlayer player = player(activity);
            MediaItem item = player.getCurrentMediaItem();
            assertEquals(c[0], media + c[0], item.playbackProperties.uri.toString());
            assertEquals(c[0], c[1], item.playbackProperties.mimeType);
            assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
            assertTrue(player.getPlayWhenReady());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.text_view_exo_player_live).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_live).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.exo_duration).getVisibility());
        }
    }

    @Test
    public void unreachableStreamIsReportedAndPreparedAgain() {
        // Nothing is served for ch09.mp4, so each prepare fails and is reported under channel id
        // "9".
        open(media + "ch09.mp4", "9");
        // Two reports: the player failed, was prepared again and failed again.
        assertTrue(play(() -> api.errors().stream().filter(e -> "9".equals(e.channelId)).count() >= 2));
        assertTrue(api.errors().stream().anyMatch(e -> "9".equals(e.channelId) && "Stream".equals(e.type)
                && e.description.contains("ExoPlaybackException")));
        // Prepared again once: a stream that keeps failing is not prepared and reported over and over.
        assertFalse(play(() -> api.errors().stream().filter(e -> "9".equals(e.channelId)).count() > 2));
    }

    @Test
    public void aRecreatedPlayerViewReleasesThePlayerOfTheOldView() {
        PlayerActivity activity = open(clipUrl, "3");
        SimpleExoPlayer old = player(activity);
        assertTrue(play(() -> old.getPlaybackState() == Player.STATE_READY));
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(R.id.container);
        // Detach then attach destroys and rebuilds the fragment's view. The old player must be
        // released, which leaves it idle, and a new one must reach ready.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        assertNotSame(old, player(activity));
        assertEquals(Player.STATE_IDLE, old.getPlaybackState());
        assertTrue(play(() -> player(activity).getPlaybackState() == Player.STATE_READY));
    }

    @Test
    public void controlsSeekClampedPlayPauseRotateResizeAndBack() {
        PlayerActivity activity = open(clipUrl, "3");
        SimpleExoPlayer player = player(activity);
        assertTrue(play(() -> player.getPlaybackState() == Player.STATE_READY));
        long duration = player.getDuration();
        // The clip's length as the player measures it; the seek table below depends on it.
        assertEquals(20016, duration);
        View forward = activity.findViewById(R.id.image_view_exo_player_forward_10);
        View replay = activity.findViewById(R.id.image_view_exo_player_replay_10);
        // Each row is {start, 1 for +10 s or 0 for -10 s, expected position}: duration-4000 +10 s
        // clamps to duration, duration-12000 lands at duration-2000, 12000 -10 s gives 2000, and
        // 4000 -10 s clamps to 0.
        long[][] seeks = {{duration - 4000, 1, duration}, {duration - 12000, 1, duration - 2000},
                {12000, 0, 2000}, {4000, 0, 0}};
        for (long[] s : seeks) {
            player.seekTo(s[0]);
            (s[1] == 1 ? forward : replay).performClick();
            assertEquals(s[0] + (s[1] == 1 ? " +10" : " -10"), s[2], player.getCurrentPosition());
        }
        View playPause = activity.findViewById(R.id.payer_pause_play);
        // The play/pause control is a group whose first child shows the icon; the icon changes
        // after the player reports its new state, hence the polling.
        ImageView image = (ImageView) ((ViewGroup) playPause).getChildAt(0);
        playPause.performClick();
        assertFalse(player.getPlayWhenReady());
        assertTrue(play(() -> shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.ic_media_play));
        playPause.performClick();
        assertTrue(player.getPlayWhenReady());
        assertTrue(play(() -> shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.ic_media_pause));

        View rotate = activity.findViewById(R.id.image_view_exo_player_rotation);
        // The first click asks for portrait and the second for landscape.
        rotate.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        rotate.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        PlayerView view = activity.findViewById(R.id.video_view);
        // A copy of the current configuration with only the orientation changed. Landscape must
        // switch to fill with crop scaling, and portrait back to fit.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, view.getResizeMode());
        assertEquals(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING, player.getVideoScalingMode());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, view.getResizeMode());

        // The back control must finish the activity.
        activity.findViewById(R.id.image_view_exo_player_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void castButtonSetUpAndAStartedSessionReachesThePlayerWhichResumesLocally() {
        PlayerActivity activity = open(clipUrl, "3");
        SimpleExoPlayer player = player(activity);
        assertTrue(play(() -> player.getPlaybackState() == Player.STATE_READY));
        // Paused at 5 s before the session starts; the started session must set the player playing
        // again without moving it from 5000 ms.
        player.setPlayWhenReady(false);
        player.seekTo(5000);
        MediaRouteButton castButton = activity.findViewById(R.id.media_route_button);
        assertTrue(castButton.getRouteSelector().hasControlCategory(CastMediaControlIntent.categoryForCast("CC1AD845")));
        // The shadow exposes the listeners the activity registered on its session manager; exactly
        // one is expected, and it is called directly with a null session.
        ShadowSessionManager sessions = Shadow.extract(activity.getSessionManager());
        assertEquals(1, sessions.getListeners().size());
        ((SessionManagerListener<CastSession>) sessions.getListeners().get(0)).onSessionStarted(null, "session");
        assertTrue(player.getPlayWhenReady());
        assertEquals(5000, player.getCurrentPosition());
    }

    @Test
    public void castOptionsFromTheManifest() {
        // The options come from the shared CastContext, which reads them from the app's
        // CastOptionsProvider.
        CastOptions options = CastContext.getSharedInstance(ApplicationProvider.getApplicationContext()).getCastOptions();
        assertEquals("CC1AD845", options.getReceiverApplicationId());
        CastMediaOptions mediaOptions = options.getCastMediaOptions();
        assertEquals(ExpandedControlsActivity.class.getName(), mediaOptions.getExpandedControllerActivityClassName());
        assertTrue(mediaOptions.getImagePicker() instanceof CastOptionsProvider.MediaImagePicker);
        NotificationOptions notification = mediaOptions.getNotificationOptions();
        String action = "com.google.android.gms.cast.framework.action.";
        assertEquals(Arrays.asList(action + "REWIND", action + "TOGGLE_PLAYBACK", action + "STOP_CASTING"),
                notification.getActions());
        // Indices 1 and 2 pick TOGGLE_PLAYBACK and STOP_CASTING from the action list above for the
        // compact notification.
        assertEquals("[1, 2]", Arrays.toString(notification.getCompatActionIndices()));
        assertEquals(MainActivity.class.getName(), notification.getTargetActivityClassName());
    }

    @Test
    public void imagePickerTakesTheOnlyImageElseFirstForType0AndSecondOtherwise() {
        // Null metadata and metadata without images give null, and a single image is returned for
        // any type. With two images, type 0 gets the first and type 3 the second.
        CastOptionsProvider.MediaImagePicker picker = new CastOptionsProvider.MediaImagePicker();
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        assertNull(picker.onPickImage(null, 0));
        assertNull(picker.onPickImage(metadata, 0));
        WebImage first = new WebImage(Uri.parse(clipUrl + "?1"));
        WebImage second = new WebImage(Uri.parse(clipUrl + "?2"));
        metadata.addImage(first);
        assertEquals(first, picker.onPickImage(metadata, 3));
        metadata.addImage(second);
        assertEquals(first, picker.onPickImage(metadata, 0));
        assertEquals(second, picker.onPickImage(metadata, 3));
    }

    @Test
    public void buildTrackMapsTypesAndRejectsUnknown() {
        // The type strings "text", "video" and "audio" map to the matching MediaTrack types, each
        // with content type text/vtt; a "captions" subtype maps to SUBTYPE_CAPTIONS, and an
        // unknown type string must throw.
        int[] types = {MediaTrack.TYPE_TEXT, MediaTrack.TYPE_VIDEO, MediaTrack.TYPE_AUDIO};
        String[] names = {"text", "video", "audio"};
        for (int i = 0; i < names.length; i++) {
            MediaTrack track = VideoPlayerPresenter.buildTrack(i, names[i], null, "c", "n", "en");
            assertEquals(names[i], types[i], track.getType());
            assertEquals("text/vtt", track.getContentType());
        }
        assertEquals(MediaTrack.SUBTYPE_CAPTIONS,
                VideoPlayerPresenter.buildTrack(4, "text", "captions", "c", "n", "en").getSubtype());
        try {
            VideoPlayerPresenter.buildTrack(5, "image", null, "c", "n", "en");
            throw new AssertionError("unknown type accepted");
        } catch (IllegalArgumentException expected) {
            // MediaTrack rejects type 0
        }
    }
}
