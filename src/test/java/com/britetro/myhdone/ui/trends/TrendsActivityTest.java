/*
 * Tests the trends screen and its view model against a local MediaServer. setUp sends RxJava's io
 * scheduler to a TestScheduler, so requests run only when load() triggers them and the loading
 * state can be checked first; load then idles the main looper to deliver the results. The server
 * reads its accounts from its data file, so the demo credentials must match one there or every
 * call answers 401.
 */
package com.britetro.myhdone.ui.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DataManager;
import app.databinding.ItemBindingBase;
import app.rx.SchedulerProvider;

import com.britetro.myhdone.R;
import com.britetro.myhdone.ui.movie_info.MovieInfoActivity;
import com.britetro.myhdone.ui.series_info.SeriesInfoActivity;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import mediaserver.MediaServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trends.TrendsViewModel;

@RunWith(RobolectricTestRunner.class)
public class TrendsActivityTest {
    private final TestScheduler io = new TestScheduler();
    private final DataManager data = new DataManager(RuntimeEnvironment.getApplication());
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Holds io work until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        // Port 0 lets the system pick a free port, and the URL is built from the port actually
        // bound.
        server = MediaServer.start(0);
        data.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
        data.setUsername("demo");
        data.setUserPassword("demo1234");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Restores the default schedulers so later tests are not left with the paused
        // TestScheduler.
        RxJavaPlugins.reset();
    }

    private void load() {
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trendsFillTheGridAndClicksOpenTheirScreen() {
        TrendsActivity activity = Robolectric.buildActivity(TrendsActivity.class).setup().get();
        ItemBindingBase binding = activity.getViewDataBinding();
        // The controls are found by position as the root's third child, so this breaks if the
        // layout order changes.
        View controls = ((ViewGroup) binding.getRoot()).getChildAt(2);
        RecyclerView list = binding.recyclerView;
        // while the request is pending the controls show instead of the list
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        load();
        // Applies the binding's visibility changes now instead of on the next frame.
        binding.executePendingBindings();
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // A RecyclerView creates no child views until it is measured and laid out; a 4000-pixel
        // square is large enough for all four items.
        int spec = MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 4000, 4000);
        assertEquals(4, list.getChildCount());
        assertEquals("Harbour Lights",
                ((TextView) list.getChildAt(0).findViewById(R.id.movie_name)).getText().toString());

        // Each row is an adapter position, the activity it should start and its "id" extra. The
        // server lists movies before series, so position 1 is a movie and position 3 a series.
        String[][] clicks = {{"1", MovieInfoActivity.class.getName(), "102"},
                {"3", SeriesInfoActivity.class.getName(), "202"}};
        for (String[] click : clicks) {
            list.findViewHolderForAdapterPosition(Integer.parseInt(click[0])).itemView.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(click[1], started.getComponent().getClassName());
            assertEquals(click[2], started.getStringExtra("id"));
        }
    }

    @Test
    public void failedLoadClearsTheFlagAndPostsNothing() {
        // No server is expected on this port, so the request fails.
        data.setServerUrl("http://127.0.0.1:1");
        // Built directly, so its loading flag and trends value can be read after the failure.
        TrendsViewModel model = new TrendsViewModel(data, new SchedulerProvider());
        model.loadTrends();
        load();
        assertFalse(model.getIsLoading().get());
        assertNull(model.getTrends().getValue());
    }
}
