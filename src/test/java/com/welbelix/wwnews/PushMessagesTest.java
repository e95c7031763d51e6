/*
 * Drives the app's Firebase messaging service with data-only messages under Robolectric and checks
 * what reaches the NotificationManager: title, text, large icon, channel and the Intent a tap
 * would send. setUp saves channels 7 and 3 as favourites, with 7 first, and turns notifications
 * on. deliver builds a fresh service for each message. posted() asserts a single notification and
 * then clears the manager, so each call sees only later posts. Cases that must post nothing first
 * wait out the service's image load with awaitImage, so a late post would not be missed. Saved tap
 * Intents are also fed to MainActivity, which must route them to PlayerActivity or
 * YoutubeActivity.
 */
package com.welbelix.wwnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.RemoteMessage;
import com.welbelix.wwnews.firebase.MyFirebaseMessagingService;
import com.welbelix.wwnews.ui.activities.MainActivity;
import com.welbelix.wwnews.ui.activities.PlayerActivity;
import com.welbelix.wwnews.ui.activities.YoutubeActivity;
import com.welbelix.wwnews.utills.FavouritePref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** Push messages and opening the notified channel. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private Context context;
    private NotificationManager manager;
    /**
     * Image URLs on the test server's media path; the tests expect png to give a large icon and
     * missing to give none, while still posting.
     */
    private String png;
    private String missing;

    @Before
    public void setUp() {
        // Media sits beside the API: a base ending in /api/ becomes .../media/, so png is
        // .../media/x.png; a base without /api/ is left as it is.
        String media = Screens.server().baseUrl().replace("/api/", "/media/");
        png = media + "x.png";
        missing = media + "x.jpg";
        context = ApplicationProvider.getApplicationContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Order matters: channel 7 is the first favourite and 3 the second, and only the first
        // gets alert or channel_update notifications.
        FavouritePref.INSTANCE.setListOfChannels("[{\"id\":\"7\"},{\"id\":\"3\"}]");
        // channelNotificationsOnlyForFirstFavouriteWithNotificationsOn turns this off mid-test, so
        // every test sets it again here rather than in tearDown.
        FavouritePref.INSTANCE.setShowNotif(true);
    }

    @After
    public void tearDown() {
        // Drops Glide's singleton so the next test builds one on its own application context, not
        // the previous sandbox's.
        Glide.tearDown();
        // FavouritePref.INSTANCE is one object for the whole run, so the favourites list is
        // cleared to keep it from carrying into other tests.
        FavouritePref.INSTANCE.setListOfChannels(null);
    }

    /**
     * Pairs arguments into the data map: deliver("type", "update") gives {type=update}; an odd
     * count throws at keysAndValues[i + 1]; no arguments give an empty map.
     */
    private static void deliver(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A new service is built and created each time and onMessageReceived is called directly on
        // the test thread; "x" is only the message's destination.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("x").setData(data).build());
    }

    /** Waits for the one posted notification and clears it (posts in one second share an id). */
    private Notification posted() {
        assertTrue(Screens.waitFor(() -> shadowOf(manager).size() > 0));
        // Exactly one, since cancelAll below empties the list after each read, so an extra post
        // from the same message would fail here.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Clearing here is what lets the next posted() call read only the notification from the
        // next delivered message.
        manager.cancelAll();
        return notification;
    }

    /** Loads the image as the service does: Glide answers loads of one image in order, so the service's is done. */
    private void awaitImage(String url) {
        // A one-element array, because the anonymous target may only capture effectively final
        // locals but must flip the flag.
        boolean[] done = {false};
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                done[0] = true;
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                done[0] = true;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        // Success and failure both end the wait, so this serves png and missing alike; waitFor
        // runs the main looper that delivers Glide's callbacks.
        assertTrue(Screens.waitFor(() -> done[0]));
    }

    /**
     * Extras hold CharSequence; toString lets assertEquals compare with a String, and an absent
     * key stays null.
     */
    private static String text(Notification notification, String key) {
        CharSequence value = notification.extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }

    @Test
    public void alertForFirstFavouritePostsChannelNotificationWithImage() {
        deliver("type", "alert", "channel_id", "7", "name", "Harbour News", "message", "Live now",
                "url", "http://127.0.0.1/media/ch07.m3u8", "type_channel", "stream", "image", png);
        Notification n = posted();
        assertEquals("Harbour News", text(n, Notification.EXTRA_TITLE));
        assertEquals("Live now", text(n, Notification.EXTRA_TEXT));
        assertNotNull(n.getLargeIcon());
        // getNotificationChannel gives null unless the service registered this channel before
        // posting.
        assertNotNull(manager.getNotificationChannel("fcm_default_channel"));
        // getSavedIntent reads the Intent wrapped in the PendingIntent, which is what a tap on the
        // notification would send.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("SHOW_CHANNEL_FCM", tap.getAction());
        assertEquals("7", tap.getStringExtra("channel_id"));
        assertEquals("stream", tap.getStringExtra("type_channel"));
        assertEquals(png, tap.getStringExtra("image"));
    }

    @Test
    public void tappedNotificationOpensChannelAtStartAndWhenRunning() {
        // Channel 4 is not among the favourites, yet this type posts, and it still posts when the
        // image fails to load (no large icon).
        deliver("type", "breakingNewsNotif", "channel_id", "4", "name", "Metro Bulletin", "message", "Breaking",
                "url", "http://127.0.0.1/media/ch04.m3u8", "type_channel", "stream", "image", missing);
        Notification n = posted();
        assertNull(n.getLargeIcon());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // For breakingNewsNotif the tap's type extra is "alert", not the message's own type.
        assertEquals("alert", tap.getStringExtra("type"));
        deliver("type", "channel_update", "channel_id", "7", "name", "Harbour News", "message", "Update",
                "url", "http://127.0.0.1/media/ch01.m3u8", "type_channel", "stream", "image", missing);
        // Each channel's notification has a tap of its own, not the older pending one.
        assertEquals("7", shadowOf(posted().contentIntent).getSavedIntent().getStringExtra("channel_id"));
        // A cold start from the saved tap: MainActivity must start PlayerActivity at once, passing
        // channel_id as "id" and the message's name as "title".
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, tap).setup();
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://127.0.0.1/media/ch04.m3u8", open.getStringExtra("url"));
        assertEquals("4", open.getStringExtra("id"));
        assertEquals("Metro Bulletin", open.getStringExtra("title"));
        assertEquals(missing, open.getStringExtra("image"));

        // An Intent without the SHOW_CHANNEL_FCM action, delivered to the running activity, must
        // start nothing.
        controller.newIntent(new Intent(context, MainActivity.class));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // type_channel "YouTube" selects YoutubeActivity instead of PlayerActivity, again with
        // channel_id passed on as "id".
        controller.newIntent(new Intent(context, MainActivity.class).setAction("SHOW_CHANNEL_FCM")
                .putExtra("url", "https://youtu.be/wwnLive0005").putExtra("channel_id", "5")
                .putExtra("type_channel", "YouTube"));
        open = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://youtu.be/wwnLive0005", open.getStringExtra("url"));
        assertEquals("5", open.getStringExtra("id"));
    }

    @Test
    public void channelNotificationsOnlyForFirstFavouriteWithNotificationsOn() {
        // Channel 3 is a favourite but not the first, so nothing may post; awaitImage lets the
        // service's own load of png finish before the count is read.
        deliver("type", "alert", "channel_id", "3", "name", "Second favourite", "image", png);
        awaitImage(png);
        assertEquals(0, shadowOf(manager).size());

        // With showNotif off, even the first favourite gets nothing.
        FavouritePref.INSTANCE.setShowNotif(false);
        deliver("type", "alert", "channel_id", "7", "name", "Notifications off", "image", png);
        awaitImage(png);
        assertEquals(0, shadowOf(manager).size());

        FavouritePref.INSTANCE.setShowNotif(true);
        // channel_update counts like alert for the first favourite, and a failed image still
        // posts, without a large icon.
        deliver("type", "channel_update", "channel_id", "7", "name", "Harbour News", "image", missing);
        Notification n = posted();
        assertEquals("Harbour News", text(n, Notification.EXTRA_TITLE));
        assertNull(n.getLargeIcon());
    }

    @Test
    public void updatePersonalAndUnknownTypes() {
        // A build_no of 14 posts a notification whose tap opens this app's store page through
        // ACTION_VIEW.
        deliver("type", "update", "build_no", "14", "message", "New version");
        Notification n = posted();
        assertEquals("New version", text(n, Notification.EXTRA_TEXT));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("market://details?id=com.welbelix.wwnews", tap.getDataString());

        // Three messages that must post nothing: build 13, an unknown type and an empty data map.
        deliver("type", "update", "build_no", "13", "message", "Same build");
        deliver("type", "unknown", "channel_id", "7", "image", png);
        deliver();
        // The condition is true at once, so this only runs the main looper for one 50 ms step and
        // sleeps 50 ms before the count is read.
        Screens.waitFor(() -> true);
        assertEquals(0, shadowOf(manager).size());

        deliver("type", "personalNotification", "title", "Try this", "description", "Another app",
                "url", "com.other.app", "image", png);
        n = posted();
        assertEquals("Try this", text(n, Notification.EXTRA_TITLE));
        assertEquals("Another app", text(n, Notification.EXTRA_TEXT));
        assertNotNull(n.getLargeIcon());
        assertEquals("market://details?id=com.other.app", shadowOf(n.contentIntent).getSavedIntent().getDataString());
    }
}
