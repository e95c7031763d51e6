/*
 * Tests the shared helpers: date and time formatting in fixed zones, the spinner binding adapters,
 * single-delivery LiveData, the OkHttp client factories' headers and timeouts, and the data
 * binding mapper's layout lookup. Tests that change a process-wide value, such as the default time
 * zone or the request timeout, put it back in a finally block.
 */
package com.welbelix.wwnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import ads.CommonUtilsKt;
import ads.SingleEventLiveData;
import app.binding.DataBinderMapperImpl;
import app.network.OkHttpFactory;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared helpers the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void dateAndTimeFormatting() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        TimeZone utc = TimeZone.getTimeZone("UTC");
        // A UTC default makes the formatting results independent of the machine's zone.
        TimeZone.setDefault(utc);
        try {
            Calendar day = Calendar.getInstance();
            // Only the date is checked, so the seconds left from the current time do not matter.
            day.set(2021, Calendar.JUNE, 3, 23, 59);
            assertEquals("2021-06-03", CommonUtilsKt.formatDate(day));
            // The expected 12:45 matches reading the text as seconds: 45900 = 12 × 3600 + 45 × 60.
            assertEquals("12:45", CommonUtilsKt.formatTime("45900"));
            // toDate reads "HH:mm" in Karachi (UTC+5) unless told otherwise; toLocalTime writes the default zone.
            Method toDate = CommonUtilsKt.class.getMethod("toDate$default", String.class, TimeZone.class, int.class, Object.class);
            // Java cannot leave out a Kotlin default argument, so the test invokes the
            // toDate$default bridge: null fills the zone slot and the int mask marks it defaulted.
            Date karachi = (Date) toDate.invoke(null, "10:30", null, 1, null);
            // 10:30 at UTC+5 is 05:30 UTC on the epoch day, 5 h 30 min after the epoch.
            assertEquals(5 * 3600_000L + 30 * 60_000L, karachi.getTime());
            assertEquals(10 * 3600_000L + 30 * 60_000L, CommonUtilsKt.toDate("10:30", utc).getTime());
            Method toLocalTime = CommonUtilsKt.class.getMethod("toLocalTime$default", Date.class, TimeZone.class, int.class, Object.class);
            // The default zone is UTC here, so that instant prints as 05:30; printed in
            // Asia/Karachi it is 10:30 again.
            assertEquals("05:30", toLocalTime.invoke(null, karachi, null, 1, null));
            assertEquals("10:30", CommonUtilsKt.toLocalTime(karachi, TimeZone.getTimeZone("Asia/Karachi")));
            // Text that is not HH:mm throws ParseException instead of giving a date.
            assertThrows(java.text.ParseException.class, () -> CommonUtilsKt.toDate("noon", utc));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void spinnerListenerSkipsProgrammaticPickAndFirstEntry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Spinner spinner = new Spinner(activity);
        activity.setContentView(spinner);
        // Null entries leave the spinner without an adapter.
        CommonUtilsKt.setSpinnerEntries(spinner, null);
        assertNull(spinner.getAdapter());
        CommonUtilsKt.setSpinnerEntries(spinner, Arrays.asList("All Countries", "India", "France", "Germany"));
        assertEquals(4, spinner.getAdapter().getCount());
        List<Object> picked = new ArrayList<>();
        CommonUtilsKt.setSpinnerItemSelectedListener(spinner, picked::add);
        Screens.waitFor(() -> true);

        // The programmatic pick moves to France at index 2 without being recorded, as the final
        // list shows.
        CommonUtilsKt.setSpinnerValue(spinner, "France");
        Screens.waitFor(() -> true);
        assertEquals(2, spinner.getSelectedItemPosition());
        // A user's pick; plain setSelection(int) is shadowed by Robolectric, which then calls the listener twice.
        spinner.setSelection(3, false);
        Screens.waitFor(() -> true);
        // Position 0 is the first entry, which the listener skips, so All Countries is never
        // recorded.
        spinner.setSelection(0, false);
        Screens.waitFor(() -> true);
        spinner.setSelection(1, false);
        Screens.waitFor(() -> true);
        spinner.setSelection(2, false); // the programmatic value, now picked by the user
        Screens.waitFor(() -> true);
        // Germany, India and France are the three user picks; the programmatic France and the
        // first entry are absent.
        assertEquals(Arrays.asList("Germany", "India", "France"), picked);
    }

    @Test
    public void singleEventLiveDataDeliversEachValueOnce() {
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        // The array lets the owner lambda return the registry that is built with it.
        lifecycle[0] = new LifecycleRegistry(() -> lifecycle[0]);
        // RESUMED makes every observer active at once.
        lifecycle[0].setCurrentState(Lifecycle.State.RESUMED);
        SingleEventLiveData<String> event = new SingleEventLiveData<>();
        // Set before any observer, yet still delivered once.
        event.setValue("before");
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        event.observe(() -> lifecycle[0], first::add);
        event.observe(() -> lifecycle[0], second::add);
        event.setValue("next");
        List<String> late = new ArrayList<>();
        event.observe(() -> lifecycle[0], late::add);
        event.call();
        List<String> all = new ArrayList<>(first);
        all.addAll(second);
        all.addAll(late);
        // Each value arrives once across all observers: "before", "next", then the null from
        // call(); the lists are joined, so which observer got which is not checked.
        assertEquals(Arrays.asList("before", "next", null), all);
    }

    @Test
    public void okHttpClientsAddTheirHeaders() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            OkHttpClient[] clients = {OkHttpFactory.getUnsafeOkHttpClient().build(),
                    OkHttpFactory.getUnsafeOkHttpClientGlide(), OkHttpFactory.initOkhttp()};
            // Expected headers per client, in order: the first adds Authorization and
            // Request-Type, the Glide client adds none, and initOkhttp adds Request-Type only.
            String[] authorization = {"YOUR_API_TOKEN", null, null};
            String[] requestType = {"Android", null, "Android"};
            for (int i = 0; i < clients.length; i++) {
                server.enqueue(new MockResponse().setBody("{}"));
                // Closing the response frees the connection before the next call.
                clients[i].newCall(new Request.Builder().url(server.url("/api/channel")).build()).execute().close();
                // takeRequest returns requests in arrival order, one per loop pass.
                RecordedRequest request = server.takeRequest();
                assertEquals(authorization[i], request.getHeader("Authorization"));
                assertEquals(requestType[i], request.getHeader("Request-Type"));
                // Accept and Content-Type are JSON exactly for the clients that send Request-Type.
                assertEquals(requestType[i] == null ? null : "application/json", request.getHeader("Accept"));
                assertEquals(requestType[i] == null ? null : "application/json", request.getHeader("Content-Type"));
            }
        } finally {
            server.shutdown();
        }
        OkHttpClient client = OkHttpFactory.initOkhttp();
        // The default timeouts are 60 seconds each.
        assertEquals(60_000, client.connectTimeoutMillis());
        assertEquals(60_000, client.readTimeoutMillis());
        assertEquals(60_000, client.writeTimeoutMillis());
        // REQUEST_TIMEOUT is read when a client is built, in seconds: 5 gives 5000 ms, and finally
        // puts 60 back.
        OkHttpFactory.REQUEST_TIMEOUT = 5;
        try {
            assertEquals(5_000, OkHttpFactory.initOkhttp().readTimeoutMillis());
        } finally {
            OkHttpFactory.REQUEST_TIMEOUT = 60;
        }
    }

    @Test
    public void dataBinderMapperChecksLayoutTags() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Every layout the mapper lists binds through the merged mapper; activity_main (with the navigation host) binds
        // whenever MainActivity starts.
        for (Map.Entry<String, Integer> layout : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            if (layout.getValue() != R.layout.activity_main) {
                assertNotNull(layout.getKey(), DataBindingUtil.inflate(inflater, layout.getValue(), null, false));
            }
        }
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(activity);
        // This layout has no binder in the mapper: the binder is null, and its tag maps to id 0.
        assertNull(mapper.getDataBinder(null, view, R.layout.item_layout_copyright));
        assertEquals(0, mapper.getLayoutId("layout/item_layout_copyright_0"));
        // A view without a tag is refused with a "must have a tag" message.
        RuntimeException noTag = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.next_page_layout));
        assertTrue(noTag.getMessage(), noTag.getMessage().contains("must have a tag"));
        view.setTag("layout/fav_recycle_item_0");
        // With a tag for another layout, the mapper throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.next_page_layout));
    }
}
