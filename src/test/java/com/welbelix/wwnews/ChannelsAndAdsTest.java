/*
 * Drives MainActivity under Robolectric against the shared test server. It covers the all-channels
 * screen's filter card and country spinner, channel taps through the interstitial, the two-source
 * dialog, offline taps, and the ad cell and banner as ad settings change. It also tests
 * InterstitialAdManager's rules on its own. setUp fixes the server's ad fields and clears the
 * global ad settings and favourites, and restoreServerAds puts the saved fields back, so no test
 * leaks settings into the next. The helpers open the screen, read the grid, tap cells and take
 * started activities off the activity's shadow queue.
 */
package com.welbelix.wwnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welbelix.wwnews.network.NewsChannel;
import com.welbelix.wwnews.ui.activities.MainActivity;
import com.welbelix.wwnews.ui.activities.PlayerActivity;
import com.welbelix.wwnews.ui.activities.YoutubeActivity;
import com.welbelix.wwnews.ui.fragments.AllLiveChannelFragment;
import com.welbelix.wwnews.utills.FavouritePref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.AdFinishListener;
import ads.CommonUtilsKt;
import ads.InterstitialAdManager;
import app.player2.HomeViewModel;
import app.ui.adapters.ChannelAdapter;
import newsapi.NewsApiServer;

/** The all-channels screen, channel taps (ad flow, source dialog, offline) and the ad rules. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsAndAdsTest {
    private NewsApiServer server;
    private MainActivity activity;
    /**
     * The server's ad fields as they were before setUp changed them.
     */
    private JsonObject savedAds;

    @Before
    public void setUp() {
        server = Screens.server();
        server.setFailing(false);
        // A deep copy, so later addProperty calls on the live object leave the saved values
        // unchanged.
        savedAds = server.ads().deepCopy();
        setAds("Facebook", "Facebook", "Facebook", "BeforeVideo");
        // The global ad settings are emptied so no value from an earlier test is present when the
        // app starts.
        CommonUtilsKt.setBANNER_IMPLE("");
        CommonUtilsKt.setNATIVE_IMPLE("");
        CommonUtilsKt.setINTERSTITIAL_IMPLE("");
        CommonUtilsKt.setINTERSTITIAL_LOCA("");
        FavouritePref.INSTANCE.setRightsDialogShow(true);
        // Null is the no-favourites value, so the favourites start empty.
        FavouritePref.INSTANCE.setListOfChannels(null);
    }

    @After
    public void restoreServerAds() { // the server outlives this class in the sandbox
        // add replaces each saved key, undoing setAds; keys a test added that were not saved stay
        // on the server.
        for (String key : savedAds.keySet()) server.ads().add(key, savedAds.get(key));
    }

    private void setAds(String banner, String nativeAd, String interstitial, String location) {
        JsonObject ads = server.ads();
        ads.addProperty("Banner", banner);
        ads.addProperty("Native", nativeAd);
        ads.addProperty("Interstitial", interstitial);
        ads.addProperty("location", location);
    }

    /** Starts the app, waits for the home grid and taps "View all". */
    private AllLiveChannelFragment openAllChannels() {
        // setup() takes the activity through create, start and resume; a non-empty grid means the
        // home list has loaded before View all is tapped.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> gridCount() > 0));
        activity.findViewById(R.id.viewAllChannel).performClick();
        // The home page's grid has the same id, recyclerViewChannelFragment, so the fragment check
        // makes sure the count of 28 is read after navigation.
        assertTrue(Screens.waitFor(() -> fragment() instanceof AllLiveChannelFragment && gridCount() == 28));
        return (AllLiveChannelFragment) fragment();
    }

    private Object fragment() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The nav host's child manager marks the shown destination as its primary navigation
        // fragment.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.recyclerViewChannelFragment);
    }

    private int gridCount() {
        RecyclerView grid = grid();
        // Gives 0 while the view or adapter is absent, so waits keep polling instead of throwing.
        return grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    private void tapChannel(int position) {
        // Only laid-out cells have holders; a null holder fails with the position in the message.
        RecyclerView.ViewHolder holder = grid().findViewHolderForAdapterPosition(position);
        assertNotNull("cell " + position + " shown", holder);
        holder.itemView.performClick();
        Screens.waitFor(() -> true);
    }

    private Intent nextStarted(Class<?> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next start and a call with nothing queued returns null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void selectCountry(String name, String expectedRequest, int expectedCount) {
        Spinner spinner = activity.findViewById(R.id.spinnerFragementChannelCountriesList);
        int index = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (name.equals(spinner.getAdapter().getItem(i))) index = i;
        }
        // index > 0 means the entry at position 0 cannot be chosen through this helper.
        assertTrue(name + " offered", index > 0);
        spinner.setSelection(index);
        // Waits for both the count and the last recorded request, e.g. India needs 5 cells and a
        // last request containing country_id=3.
        assertTrue(name, Screens.waitFor(() -> gridCount() == expectedCount
                && server.requests().get(server.requests().size() - 1).contains(expectedRequest)));
    }

    @Test
    public void allChannelsScreenFiltersByCountry() {
        openAllChannels();
        View card = activity.findViewById(R.id.cardViewChannelFragementFiltresLayout);
        View filterRow = activity.findViewById(R.id.filterRl);
        // The filter card starts hidden; tapping the filter row swaps the two, and the close icon
        // swaps them back.
        assertEquals(View.GONE, card.getVisibility());
        filterRow.performClick();
        Screens.waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, filterRow.getVisibility());
        activity.findViewById(R.id.imageViewChannelFragementCloseFiltres).performClick();
        Screens.waitFor(() -> card.getVisibility() == View.GONE);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, filterRow.getVisibility());

        selectCountry("India", "country_id=3", 5);
        for (NewsChannel channel : ((ChannelAdapter) grid().getAdapter()).getChanneList()) {
            assertEquals("India", channel.getCountry_name());
        }
        // Canada yields no channels, which must bring up the error page.
        selectCountry("Canada", "country_id=7", 0);
        View error = activity.findViewById(R.id.linearLayoutPageErrorChannelFragment);
        assertTrue(Screens.waitFor(() -> error.getVisibility() == View.VISIBLE));
        selectCountry("All Countries", "country_id=0", 28);
        assertEquals("channels hide the error page", View.GONE, error.getVisibility());
    }

    @Test
    public void tappingAChannelRunsTheAdThenOpensIt() {
        AllLiveChannelFragment screen = openAllChannels();
        // setUp emptied INTERSTITIAL_IMPLE, so a manager here means the app set it again before
        // this screen's onViewCreated.
        assertNotNull("the screen made an ad manager", screen.getAdsSection());
        tapChannel(0); // stream only: the "BeforeVideo" ad has no video ready, so the channel opens
        // adCalled shows the manager tried the ad for this tap.
        assertTrue("the BeforeVideo ad was asked for", screen.getAdsSection().getAdCalled());
        Intent player = nextStarted(PlayerActivity.class);
        // The player gets url, id, title and image from the channel's fields.
        assertTrue(player.getStringExtra("url").endsWith("/media/ch01.m3u8"));
        assertEquals("1", player.getStringExtra("id"));
        assertEquals("Harbour News 24", player.getStringExtra("title"));
        assertTrue(player.getStringExtra("image").endsWith("/media/ch01.png"));
        tapChannel(1); // YouTube only
        assertEquals("https://www.youtube.com/watch?v=wwnLive0002",
                nextStarted(YoutubeActivity.class).getStringExtra("url"));
    }

    @Test
    public void aChannelWithBothSourcesLetsTheUserPick() {
        openAllChannels();
        tapChannel(2);
        // With both links nothing starts yet; the dialog waits for a choice.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_play_stream).performClick();
        // The stream button closes the dialog before the player starts.
        assertFalse(dialog.isShowing());
        assertTrue(nextStarted(PlayerActivity.class).getStringExtra("url").endsWith("/media/ch03.mp4"));

        // A fresh dialog is shown per tap, so the latest one is read each time.
        tapChannel(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_play_youtube).performClick();
        Intent youtube = nextStarted(YoutubeActivity.class);
        assertEquals("https://www.youtube.com/watch?v=wwnLive0003", youtube.getStringExtra("url"));
        assertEquals("3", youtube.getStringExtra("id"));

        tapChannel(2);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());

        tapChannel(2);
        dialog = ShadowDialog.getLatestDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue("only Back closes it", dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        // Closing through the icon or Back starts nothing; the two earlier starts were already
        // taken off the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAnAdTapsOpenDirectlyAndOfflineShowsTheToast() {
        setAds("off", "", "off", "BeforeVideo"); // no native ad setting either: both grids still show
        AllLiveChannelFragment screen = openAllChannels();
        // With the interstitial off no manager exists, so the tap opens the player at once.
        assertNull(screen.getAdsSection());
        tapChannel(0);
        nextStarted(PlayerActivity.class);

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the device look offline to code that asks ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int position : new int[] {0, 2}) { // stream only, then both sources
            // The dialog count before the tap shows that, offline, the two-source channel does not
            // open its dialog.
            int dialogs = ShadowDialog.getShownDialogs().size();
            tapChannel(position);
            Toast toast = ShadowToast.getLatestToast();
            assertNotNull(toast);
            assertTrue(Screens.describe(toast.getView()).contains("Kindly check your Internet Connection"));
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
            // Reset so the next position's toast is checked fresh.
            ShadowToast.reset();
        }
    }

    @Test
    public void nativeAdCellAndBannerFollowTheApiSettings() {
        openAllChannels();
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid().getLayoutManager()).getSpanSizeLookup();
        // With the first settings, position 6 spans all three columns while its neighbours take
        // one.
        assertEquals(3, spans.getSpanSize(6));
        assertEquals(1, spans.getSpanSize(5));
        assertEquals(1, spans.getSpanSize(7));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        setAds("Admob", "Admob", "Facebook", "BeforeVideo");
        // Reloads with the changed settings; the banner then hides, position 6 becomes a
        // one-column cell, and the grid still holds 28 items.
        new ViewModelProvider(activity).get(HomeViewModel.class).onRefreshFixtures();
        assertTrue(Screens.waitFor(() -> activity.findViewById(R.id.adView).getVisibility() == View.GONE));
        spans = ((GridLayoutManager) grid().getLayoutManager()).getSpanSizeLookup();
        assertEquals(1, spans.getSpanSize(6));
        assertEquals(28, gridCount());
    }

    @Test
    public void interstitialNeedsFacebookAndALocationPrefixAndAlwaysFinishesOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so the lambda can change the count.
        int[] finished = {0};
        AdFinishListener listener = () -> finished[0]++;
        InterstitialAdManager manager = new InterstitialAdManager(listener);
        // {provider, location setting, asked location, whether the ad is tried}
        String[][] cases = {
            {"Facebook", "BeforeVideo", "BeforeVideo", "true"},
            {"facebook", "BeforeVideo", "beforevideo", "true"},
            {"Facebook", "BeforeVideoAndAfterVideo", "AfterVideo", "false"},
            {"Facebook", "BeforeVideoAndAfterVideo", "before", "true"},
            {"Admob", "BeforeVideo", "BeforeVideo", "false"},
            {"", "BeforeVideo", "BeforeVideo", "false"},
        };
        // Each case sets provider and location, asks with a location, and checks whether the ad
        // was tried. The provider must be the accepted one in any letter case. The asked location
        // must start the setting, ignoring case: "before" starts "BeforeVideoAndAfterVideo" so it
        // is tried, while "AfterVideo" does not and is skipped. Tried or skipped, the listener
        // runs once per call.
        for (String[] c : cases) {
            CommonUtilsKt.setINTERSTITIAL_IMPLE(c[0]);
            CommonUtilsKt.setINTERSTITIAL_LOCA(c[1]);
            int before = finished[0];
            manager.showInterstitialAd(host, c[2], host);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the stand-in SDK answers later
            String which = String.join("/", c);
            assertEquals(which, Boolean.parseBoolean(c[3]), manager.getAdCalled());
            // Exactly one finish per call, whether the ad was tried or skipped.
            assertEquals(which, before + 1, finished[0]);
        }
        manager.didClose();
        manager.didFailToDisplay(new com.tapdaq.sdk.common.TMAdError(0, "none"));
        // didClose and didFailToDisplay each finish once more: 6 cases plus 2 gives 8.
        assertEquals(cases.length + 2, finished[0]);
    }
}
