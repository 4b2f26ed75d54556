/*
 * Plays a generated WAV file through VodActivity, whose intent carries the stream_name and
 * stream_link extras. The file comes from a local HttpServer that is started before each test and
 * stopped after it. ExoPlayer loads and decodes on its own threads, so await sleeps in real time
 * and also advances the main looper's clock until the condition holds. The tests cover the title
 * and controls, the position kept across stop and restart, and the error shown for a link that
 * fails.
 */
package com.britetro.myhdone.ui.vod_exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.britetro.myhdone.R;
import com.google.android.exoplayer2.Player;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VodActivityTest {

    private HttpServer server;

    @Before
    public void serveWav() throws Exception {
        // One second of 8 kHz mono 16-bit PCM behind a 44-byte WAV header.
        ByteBuffer wav = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size 36+16000 is the file length minus 8. The fmt chunk is 16 bytes long and holds
        // format 1 (PCM), 1 channel, 8000 Hz, a byte rate of 16000 (8000×1×2), a block align of 2
        // and 16 bits per sample. The data chunk length of 16000 follows.
        wav.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(16000);
        byte[] body = wav.array();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only paths starting with /movie.wav have a handler, so /missing.wav gets HttpServer's
        // own 404.
        server.createContext("/movie.wav", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private ActivityController<VodActivity> controller(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodActivity.class)
                .putExtra("stream_name", "Movie")
                .putExtra("stream_link", "http://127.0.0.1:" + server.getAddress().getPort() + path);
        // setup runs create, start and resume, and idling afterwards runs whatever those steps
        // posted.
        ActivityController<VodActivity> controller = Robolectric.buildActivity(VodActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private VodActivity start(String path) {
        return controller(path).get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 30 seconds of real time. Each pass lets the player threads run for 5 ms
        // and advances the looper 10 ms so posted main-thread callbacks run. The assert after the
        // loop fails the test if the condition never held.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void servedFilePlaysWithTitleAndControlsWork() throws Exception {
        VodActivity activity = start("/movie.wav");
        Player player = activity.binding.playerView.getPlayer();
        await(() -> player.getPlaybackState() == Player.STATE_READY);
        await(player::isPlaying);
        assertEquals("Movie", activity.titleView.getText().toString());

        // 3 is set at start; the button goes 4, then wraps to 0.
        activity.aspectRatioButton.performClick();
        assertEquals(4, activity.binding.playerView.getResizeMode());
        activity.aspectRatioButton.performClick();
        assertEquals(0, activity.binding.playerView.getResizeMode());

        assertTrue(activity.trackSelectorButton.isEnabled());
        // Two clicks still leave one fragment, so a second click does not stack another track
        // dialog.
        activity.trackSelectorButton.performClick();
        activity.trackSelectorButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void playbackGoesOnAtItsPlaceAfterTheScreenStopsAndStartsAgain() throws Exception {
        ActivityController<VodActivity> controller = controller("/movie.wav");
        VodActivity activity = controller.get();
        // Waits until 300 ms have played, so a restart from zero would differ from the stopped
        // position.
        await(() -> activity.binding.playerView.getPlayer().getCurrentPosition() >= 300);
        controller.pause().stop();
        long stoppedAt = activity.binding.playerView.getPlayer().getCurrentPosition();
        controller.restart().resume();
        Player player = activity.binding.playerView.getPlayer();
        // The position right after restart equals the one at stop, before playback is awaited
        // again.
        assertEquals(stoppedAt, player.getCurrentPosition());
        await(player::isPlaying);
        assertEquals("Movie", activity.titleView.getText().toString());
    }

    @Test
    public void failingLinkShowsGenericErrorAndNoTrackDialog() throws Exception {
        // This path returns 404, so playback fails with a load error.
        VodActivity activity = start("/missing.wav");
        TextView error = activity.binding.playerView.findViewById(R.id.exo_error_message);
        await(() -> error.getText().length() > 0);
        assertEquals(activity.getString(R.string.error_generic), error.getText().toString());

        // No tracks were loaded, so the button is disabled and clicking it adds no dialog
        // fragment.
        assertFalse(activity.trackSelectorButton.isEnabled());
        activity.trackSelectorButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
