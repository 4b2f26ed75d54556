/*
 * Runs SeriesInfoActivity and the player screens against the local media server with a demo
 * account, checking what is shown and which intents are started. Each test starts a fresh server
 * on a free port and points a DataManager's settings at it; io work is moved onto the trampoline
 * scheduler so requests finish during activity setup, and start then idles the main looper for a
 * second so posted results reach the views. tearDown stops the server and resets the RxJava hooks
 * so other test classes get the normal schedulers back.
 */
package com.britetro.myhdone.ui.series_info;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.data.DataManager;
import app.data.model.Episode;
import app.databinding.PlayerControlsBinding;

import com.britetro.myhdone.R;
import com.britetro.myhdone.ui.vod_exo.VodActivity;
import com.britetro.myhdone.ui.vod_vlc.VodVlcActivity;
import com.britetro.myhdone.ui.youtube.YouTubePlayerActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mediaserver.MediaServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeriesInfoActivityTest {
    private static final String LINK = "https://media.example.com/lighthouse/s2e1.mp4";
    private HttpServer server;
    private DataManager data;

    @Before
    public void setUp() throws Exception {
        server = MediaServer.start(0);
        // Trampoline runs io work on the calling thread, so each fetch completes synchronously.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        data = new DataManager(RuntimeEnvironment.getApplication());
        data.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
        data.setUsername("demo");
        data.setUserPassword("demo1234");
    }

    @After
    public void tearDown() {
        server.stop(0);
        RxJavaPlugins.reset();
    }

    private static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come as key, value pairs, so an odd count would index past the end.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // One second of virtual time lets posted and delayed main-thread work run before the
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String episode(ListView list, int position) {
        return ((Episode) list.getAdapter().getItem(position)).getName();
    }

    private static Intent click(SeriesInfoActivity a) {
        // Clicks position 0 of the episode list and returns the intent that click started, or null
        // if none.
        a.binding.episodesList.performItemClick(null, 0, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsSeasonsAndPlaysWithEachPlayerType() {
        // Series 201 has two seasons, and the first season's two episodes are listed at the start.
        SeriesInfoActivity a = start(SeriesInfoActivity.class, "id", "201");
        assertEquals("The Lighthouse Keepers", a.binding.seriesName.getText().toString());
        assertEquals(2, a.binding.seasonsList.getAdapter().getCount());
        assertEquals(2, a.binding.episodesList.getAdapter().getCount());
        assertEquals("Fog Signals", episode(a.binding.episodesList, 1));
        // Choosing the second season refills the episode list with its single episode.
        a.binding.seasonsList.performItemClick(null, 1, 0);
        assertEquals(1, a.binding.episodesList.getAdapter().getCount());
        assertEquals("New Lamp", episode(a.binding.episodesList, 0));

        Class<?>[] players = {VodVlcActivity.class, VodActivity.class};
        // Player types 0 and 1 open the two in-app players, in that order, with the episode name
        // and link as extras.
        for (int type = 0; type < 2; type++) {
            data.setPlayerType("series", type);
            Intent intent = click(a);
            assertEquals(players[type].getName(), intent.getComponent().getClassName());
            assertEquals("New Lamp", intent.getStringExtra("stream_name"));
            assertEquals(LINK, intent.getStringExtra("stream_link"));
        }
        String[] apps = {"com.mxtech.videoplayer.ad", "org.videolan.vlc"};
        // Types 2 and 3 name external players: while not installed, the click opens the store page
        // for that package; once installed through the shadow package manager, the next click
        // targets the package with the link as data.
        for (int type = 2; type < 4; type++) {
            data.setPlayerType("series", type);
            String app = apps[type - 2];
            assertEquals("market://details?id=" + app, click(a).getDataString());
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(a.getPackageManager()).installPackage(info);
            Intent intent = click(a);
            assertEquals(app, intent.getPackage());
            assertEquals(LINK, intent.getDataString());
        }
    }

    @Test
    public void favouriteTogglesAndStaysStoredTrailerShownOnlyWhenSet() {
        SeriesInfoActivity a = start(SeriesInfoActivity.class, "id", "201");
        assertEquals(a.getString(R.string.add_fav), a.binding.favoriteLabel.getText().toString());
        // The toggle updates the label and the stored favourite flag together.
        a.binding.favoriteButton.performClick();
        assertEquals(a.getString(R.string.remove_fav), a.binding.favoriteLabel.getText().toString());
        assertTrue(data.isFavorite("201"));
        // A fresh activity reads the stored flag, so its label starts as remove.
        a = start(SeriesInfoActivity.class, "id", "201");
        assertEquals(a.getString(R.string.remove_fav), a.binding.favoriteLabel.getText().toString());
        a.binding.favoriteButton.performClick();
        assertEquals(a.getString(R.string.add_fav), a.binding.favoriteLabel.getText().toString());
        assertFalse(data.isFavorite("201"));

        // 201 has a trailer, so the button is visible and opens the YouTube screen with the
        // trailer link.
        assertEquals(View.VISIBLE, a.binding.trailerButton.getVisibility());
        a.binding.trailerButton.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=M7lc1UVf-VE", intent.getStringExtra("trailer_link"));
        // 202 has no trailer, so its button is GONE.
        assertEquals(View.GONE, start(SeriesInfoActivity.class, "id", "202").binding.trailerButton.getVisibility());
    }

    @Test
    public void wrongAccountPostsNothing() {
        // With a wrong password no series data is posted and no adapter is set, yet the loading
        // flag still ends false.
        data.setUserPassword("wrong");
        SeriesInfoActivity a = start(SeriesInfoActivity.class, "id", "201");
        assertNull(a.viewModel.getSeriesData().getValue());
        assertNull(a.binding.seasonsList.getAdapter());
        assertFalse(a.viewModel.getIsLoading().get());
    }

    @Test
    public void playerScreensStart() {
        VodVlcActivity vlc = start(VodVlcActivity.class, "stream_name", "New Lamp", "stream_link", LINK);
        PlayerControlsBinding b = vlc.getViewDataBinding();
        assertEquals("New Lamp", b.movieNameView.getText().toString());
        // The player starts with loading hidden and track selection disabled; pause swaps in the
        // play button, and fast forward moves the position from 0 to 00:10.
        assertEquals(View.GONE, b.loadingView.getVisibility());
        assertFalse(b.trackSelectorButton.isEnabled());
        b.pauseButton.performClick();
        assertEquals(View.VISIBLE, b.playButton.getVisibility());
        b.fastForwardButton.performClick();
        assertEquals("00:10", b.positionView.getText().toString());

        // A watch URL with a time parameter, a short link and a bare id must all yield the same
        // id, and the cue start stays 0.0 despite t=5.
        for (String link : new String[] {"https://www.youtube.com/watch?v=M7lc1UVf-VE&t=5", "https://youtu.be/M7lc1UVf-VE", "M7lc1UVf-VE"}) {
            View view = start(YouTubePlayerActivity.class, "trailer_link", link).getViewDataBinding().youTubePlayerView;
            // Follows first children down to the WebView player the library wraps.
            while (!(view instanceof WebViewYouTubePlayer)) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            WebViewYouTubePlayer player = (WebViewYouTubePlayer) view;
            // Robolectric loads no page, so onReady is fired by hand on each listener, after which
            // the screen cues the video.
            player.getListeners().forEach(listener -> listener.onReady(player));
            shadowOf(Looper.getMainLooper()).idle();
            // The last URL loaded into the WebView is the cueVideo call with the extracted id and
            // start 0.
            assertEquals("javascript:cueVideo('M7lc1UVf-VE', 0.0)", shadowOf(player).getLastLoadedUrl());
        }
    }
}
