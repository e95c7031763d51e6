package com.welbelix.wwnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.welbelix.wwnews.network.NewsChannel;
import com.welbelix.wwnews.ui.activities.MainActivity;
import com.welbelix.wwnews.utills.FavouritePref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.CommonUtilsKt;
import app.player2.HomeViewModel;
import app.ui.adapters.CountryAdapter;
import newsapi.NewsApiServer;

/** The home screen driven from the launcher activity against the news API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Obtained again in reset() before each test; tests change its failing flag and ad properties
     * and read the requests and headers it records.
     */
    private NewsApiServer server;

    @Before
    public void reset() {
        server = Screens.server();
        // A test may leave the server failing, so every test starts with it answering normally.
        server.setFailing(false);
        // Rewriting every ad key each time undoes the Banner "off" set by the dialog test, so
        // every test starts with all three slots on Facebook.
        for (String key : new String[] {"Banner", "Native", "Interstitial"}) {
            server.ads().addProperty(key, "Facebook");
        }
        server.ads().addProperty("location", "BeforeVideo");
        FavouritePref.INSTANCE.setListOfChannels(null);
        FavouritePref.INSTANCE.setRightsDialogShow(true);
        // -1 means no country row is highlighted; the country test expects 2 after its tap and
        // checks each row's text colour against it.
        CountryAdapter.DiffCallback.setRow_index(-1);
        // Empty globals let the channel test prove that loading the channels is what sets them to
        // Facebook and BeforeVideo.
        CommonUtilsKt.setBANNER_IMPLE("");
        CommonUtilsKt.setNATIVE_IMPLE("");
        CommonUtilsKt.setINTERSTITIAL_IMPLE("");
        CommonUtilsKt.setINTERSTITIAL_LOCA("");
        // Clears the latest-dialog record so getLatestDialog() only returns dialogs shown in this
        // test.
        ShadowDialog.reset();
    }

    /**
     * With the rights flag false, the dialog shows on start and the flag stays false until OK is
     * pressed; a second launch with the flag true shows no dialog.
     */
    @Test
    public void startShowsShellBannerAndCopyrightDialogUntilOkPressed() {
        FavouritePref.INSTANCE.setRightsDialogShow(false);
        MainActivity a = loaded(launch());
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertEquals("Home", a.getSupportActionBar().getTitle().toString());
        assertEquals("Home", toolbar.getTitle().toString());
        assertNotNull("drawer toggle", toolbar.getNavigationIcon());
        NavigationView nav = a.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.homeFragment).isChecked());
        // The nav host must start on the home destination, matching the checked drawer item.
        assertEquals(R.id.homeFragment, navHost(a).getNavController().getCurrentDestination().getId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(FavouritePref.INSTANCE.getRightsDialogShow());
        dialog.findViewById(R.id.btnOk).performClick();
        // Idling the main looper runs whatever the OK click posted, so the dismissal and
        // preference write are done before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(FavouritePref.INSTANCE.getRightsDialogShow());

        // Once dismissed it stays away; a banner setting other than Facebook hides the banner.
        ShadowDialog.reset();
        // This change stays on the server until the next reset(), so only the second launch sees
        // it.
        server.ads().addProperty("Banner", "off");
        MainActivity again = loaded(launch());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, again.findViewById(R.id.adView).getVisibility());
    }

    /**
     * The startup load must hit the Live category with country_id=0 and send the Authorization
     * header, then fill the strip, the grid and the ad globals.
     */
    @Test
    public void channelsLoadIntoCountryStripAndCappedGridAndSetAdGlobals() {
        MainActivity a = loaded(launch());
        assertTrue(server.requests().contains("/api/channel?country_id=0&category=Live"));
        assertEquals("YOUR_API_TOKEN", server.lastHeaders().get("Authorization").get(0));
        // The strip lists seven countries, while the view model's list also starts with "All
        // Countries", which the strip leaves out.
        assertEquals(Arrays.asList("United Kingdom", "United States", "India", "France", "Germany", "Australia",
                "Canada"), texts(a.findViewById(R.id.recylerCountry), R.id.textCountry));
        assertEquals(Arrays.asList("All Countries", "United Kingdom", "United States", "India", "France", "Germany",
                "Australia", "Canada"), vm(a).getChannlesCountry().getValue());
        // The view model holds all 28 channels but the grid shows 24, and viewMoreBelow appears
        // because some are hidden.
        assertEquals(28, vm(a).getChannelList().getValue().size());
        assertEquals(24, grid(a).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewMoreBelow).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerViewFavChannel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linearLayoutPageErrorChannelFragment).getVisibility());
        // Glide fetches each logo over https through the app's client.
        assertTrue(Glide.get(a).getRegistry().getModelLoaders(new GlideUrl(server.baseUrl())).get(0) instanceof OkHttpUrlLoader);
        // Waits until Screens.logos reports at least one logo and its second count has caught up
        // with the first.
        assertTrue(Screens.waitFor(() -> {
            int[] logos = Screens.logos(grid(a));
            return logos[0] > 0 && logos[1] == logos[0];
        }));
        assertEquals("Facebook", CommonUtilsKt.getBANNER_IMPLE());
        assertEquals("Facebook", CommonUtilsKt.getNATIVE_IMPLE());
        assertEquals("Facebook", CommonUtilsKt.getINTERSTITIAL_IMPLE());
        assertEquals("BeforeVideo", CommonUtilsKt.getINTERSTITIAL_LOCA());
    }

    /**
     * Each row is {channels pushed, expected grid cells, viewMoreBelow visibility}: 21 gives 21
     * and hidden, 22 gives 22 and shown although all fit, 25 gives 24 and shown.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void gridHoldsAtMost24CellsAndViewMoreShowsFrom22Channels() {
        MainActivity a = loaded(launch());
        // The cast lets the test push lists straight into the view model's LiveData, without a
        // server round trip.
        MutableLiveData<List<NewsChannel>> list = (MutableLiveData<List<NewsChannel>>) vm(a).getChannelList();
        int[][] sizeCellsMore = {{21, 21, View.GONE}, {22, 22, View.VISIBLE}, {25, 24, View.VISIBLE}};
        for (int[] c : sizeCellsMore) {
            List<NewsChannel> channels = new ArrayList<>();
            for (int i = 0; i < c[0]; i++) {
                // Ids run from 100 upward, so each generated channel has its own id.
                channels.add(new NewsChannel("1", "United Kingdom", "" + (100 + i), "", "C" + i, "1", "", "s", "", 1, false));
            }
            list.setValue(channels);
            Screens.waitFor(() -> grid(a).getAdapter().getItemCount() == c[1]);
            // Asserted after the wait as well, so a count that never arrives is reported with its
            // actual value.
            assertEquals(c[1], grid(a).getAdapter().getItemCount());
            assertEquals(c[2], a.findViewById(R.id.viewMoreBelow).getVisibility());
        }
    }

    @Test
    public void offlineShowsCheckInternetAndTryAgainReloads() {
        // The real active network is saved so it can be restored; a null active network makes the
        // screen treat the device as offline.
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Plain launch(), not loaded(), because the grid never fills while offline.
        MainActivity a = launch();
        assertTrue(Screens.waitFor(() -> errorShown(a)));
        assertEquals("Kindly check your Internet", errorText(a));
        assertEquals(View.GONE, a.findViewById(R.id.viewMoreBelow).getVisibility());

        // Restores the saved network, or a connected Wi-Fi one when there was none, so the retry
        // sees a connection.
        shadowOf(cm).setActiveNetworkInfo(online != null ? online : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        a.findViewById(R.id.buttonTryAgain).performClick();
        loaded(a);
        assertFalse(errorShown(a));
    }

    /**
     * A failing server must show "Something went wrong" with the refresh spinner stopped; a
     * refresh after the server recovers must load the 24-cell grid again.
     */
    @Test
    public void serverFailureShowsSomethingWentWrongAndSwipeReloads() throws Exception {
        server.setFailing(true);
        MainActivity a = launch();
        assertTrue(Screens.waitFor(() -> errorShown(a)));
        assertEquals("Something went wrong", errorText(a));
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.swipeRefreshLayoutChannelFragment)).isRefreshing());

        server.setFailing(false);
        // A swipe ends in the listener the layout holds.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.swipeRefreshLayoutChannelFragment))).onRefresh();
        loaded(a);
        assertFalse(errorShown(a));
        assertEquals(24, grid(a).getAdapter().getItemCount());
    }

    @Test
    public void viewAllAndViewMoreOpenTheAllChannelsScreen() {
        // Each button gets its own fresh activity, because the first click navigates away from
        // home.
        for (int button : new int[] {R.id.viewAllChannel, R.id.viewMoreBelow}) {
            MainActivity a = loaded(launch());
            a.findViewById(button).performClick();
            Screens.waitFor(() -> navHost(a).getNavController().getCurrentDestination().getId() == R.id.allLiveChannelFragment);
            assertEquals(R.id.allLiveChannelFragment, navHost(a).getNavController().getCurrentDestination().getId());
        }
    }

    /**
     * Canada at strip position 6 returns no channels and shows the error page. India at position 2
     * requests country_id=3 and returns five channels, all with country id 3.
     */
    @Test
    public void tappingACountryHighlightsItAndLoadsItsChannels() {
        MainActivity a = loaded(launch());
        RecyclerView strip = a.findViewById(R.id.recylerCountry);
        strip.findViewHolderForAdapterPosition(6).itemView.performClick(); // Canada has no channels
        assertTrue(Screens.waitFor(() -> errorShown(a)));
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(Screens.waitFor(() -> grid(a).getAdapter().getItemCount() == 5));
        assertFalse("channels hide the error page", errorShown(a));
        assertTrue(server.requests().contains("/api/channel?country_id=3&category=Live"));
        for (NewsChannel channel : vm(a).getChannelList().getValue()) {
            assertEquals("3", channel.getCountry_id());
        }
        // Five channels are fewer than the 22 that show viewMoreBelow, so it stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.viewMoreBelow).getVisibility());
        // The chosen country moves to the front of the view model's list, ahead of "All
        // Countries", while the strip keeps India at row 2.
        assertEquals(Arrays.asList("India", "All Countries", "United Kingdom", "United States", "France", "Germany",
                "Australia", "Canada"), vm(a).getChannlesCountry().getValue());
        assertEquals(2, CountryAdapter.DiffCallback.getRow_index());
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            TextView name = strip.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textCountry);
            // Only the selected row 2 has white text; every other row must be black.
            assertEquals(name.getText().toString(), i == 2 ? Color.WHITE : Color.BLACK, name.getCurrentTextColor());
        }
    }

    /**
     * The heart at grid position 1 belongs to channel id "2". One click saves it, shows the
     * favourites row with one item and selects that heart; a second click undoes all of it.
     */
    @Test
    public void heartStoresAndRemovesTheFavourite() {
        MainActivity a = loaded(launch());
        RecyclerView favs = a.findViewById(R.id.recyclerViewFavChannel);
        assertEquals(View.GONE, favs.getVisibility());
        heart(a, 1).performClick();
        Screens.waitFor(() -> favs.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("2"), savedIds());
        assertEquals(View.VISIBLE, favs.getVisibility());
        assertEquals(1, favs.getAdapter().getItemCount());
        assertTrue(vm(a).getChannelList().getValue().get(1).isFav());
        assertTrue(heart(a, 1).isSelected());
        assertFalse(heart(a, 0).isSelected());

        heart(a, 1).performClick();
        Screens.waitFor(() -> favs.getVisibility() == View.GONE);
        // An empty list, not null: savedIds() parses the stored text, so removing the last
        // favourite must leave an empty JSON array behind.
        assertEquals(new ArrayList<String>(), savedIds());
        assertEquals(View.GONE, favs.getVisibility());
        assertFalse(vm(a).getChannelList().getValue().get(1).isFav());
        assertFalse(heart(a, 1).isSelected());
    }

    @Test
    public void savedFavouritesResyncKeepingTheirOrderAndDroppingGoneChannels() {
        // Saved ids 3, 999 and 1: 999 matches no server channel and is dropped, 3 and 1 keep their
        // saved order, and their names come from the fresh server data.
        FavouritePref.INSTANCE.setListOfChannels("[{\"id\":\"3\"},{\"id\":\"999\"},{\"id\":\"1\"}]");
        MainActivity a = loaded(launch());
        RecyclerView favs = a.findViewById(R.id.recyclerViewFavChannel);
        assertTrue(Screens.waitFor(() -> favs.getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("3", "1"), savedIds());
        List<NewsChannel> rows = vm(a).getFavchannelList().getValue();
        assertEquals("Morning Wire", rows.get(0).getName());
        assertEquals("Harbour News 24", rows.get(1).getName());
        assertEquals(View.VISIBLE, favs.getVisibility());
        for (NewsChannel channel : vm(a).getChannelList().getValue()) {
            // Only channels 1 and 3 may be flagged as favourites in the main list; the message
            // names the channel id that fails.
            assertEquals(channel.getId(), channel.getId().equals("1") || channel.getId().equals("3"), channel.isFav());
        }
    }

    private static MainActivity launch() {
        // setup() drives the activity through create, start and resume, so its views are laid out
        // when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MainActivity loaded(MainActivity a) {
        // Loaded means the grid exists, has an adapter with at least one item and the view model
        // no longer reports loading; each part can be false early in startup.
        assertTrue(Screens.waitFor(() -> grid(a) != null && grid(a).getAdapter() != null
                && grid(a).getAdapter().getItemCount() > 0 && !vm(a).isLoading().get()));
        return a;
    }

    private static RecyclerView grid(MainActivity a) {
        return a.findViewById(R.id.recyclerViewChannelFragment);
    }

    private static HomeViewModel vm(MainActivity a) {
        // ViewModelProvider on the activity returns the instance held in the activity's store, so
        // the tests read the same state the screen shows.
        return new ViewModelProvider(a).get(HomeViewModel.class);
    }

    private static NavHostFragment navHost(MainActivity a) {
        return (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static boolean errorShown(MainActivity a) {
        return a.findViewById(R.id.linearLayoutPageErrorChannelFragment).getVisibility() == View.VISIBLE;
    }

    private static String errorText(MainActivity a) {
        // Id 0 collects every visible TextView with text under the error page; the first one in
        // layout order is the message.
        return texts(a.findViewById(R.id.linearLayoutPageErrorChannelFragment), 0).get(0);
    }

    private static View heart(MainActivity a, int position) {
        // The row's holder is null until the RecyclerView has bound that position, so this waits
        // for it before reaching into the item view.
        Screens.waitFor(() -> grid(a).findViewHolderForAdapterPosition(position) != null);
        return grid(a).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fav_channel);
    }

    private static List<String> savedIds() {
        List<String> ids = new ArrayList<>();
        // Only ids are compared; Gson returns null for a null string, so this is only called after
        // something has been stored.
        for (NewsChannel channel : new Gson().fromJson(FavouritePref.INSTANCE.getListOfChannels(), NewsChannel[].class)) {
            ids.add(channel.getId());
        }
        return ids;
    }

    /** Texts of the views with the id (0: every TextView with text) under the view, in layout order. */
    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        // Only the view's own visibility is checked, and empty texts are skipped; the walk goes
        // depth first, so results follow child order.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && (id == 0 || view.getId() == id)
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Every child is visited whether or not this view matched, so matches anywhere below are
        // collected.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i), id));
            }
        }
        return out;
    }
}
