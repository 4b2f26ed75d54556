/*
 * Streams one video link with ExoPlayer. It builds a fresh player each time playback starts and
 * releases it when the screen leaves the foreground. The first player is built once the posted
 * initControls has found the controller views and read the intent. Later rebuilds come from the
 * lifecycle and reuse the position and track choices that releasePlayer saved. Each player gets an
 * HTTP data source with the stored user agent, the saved track parameters, a renderers factory
 * from QuickPlayerApp, and a listener that restarts live streams that fell behind.
 */
package com.britetro.myhdone.ui.vod_exo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import app.ui.base.BaseActivity;

import com.britetro.myhdone.QuickPlayerApp;
import com.britetro.myhdone.R;
import com.britetro.myhdone.utils.TrackSelectionDialog;

import app.databinding.PlayerViewBinding;

import app.viewmodel.ViewModelProviderFactory;

import helper.DeviceUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;

import com.google.android.exoplayer2.util.Util;

import vod.VodViewModel;

/**
 * Plays a single stream from the "stream_name" and "stream_link" extras. onStart, onPause and
 * onStop branch on the same Util.SDK_INT > M test, so only one of onPause and onStop releases the
 * player.
 */
public class VodActivity extends BaseActivity<PlayerViewBinding
        , VodViewModel> {
    /**
     * One manager per process, installed as the default CookieHandler that HttpURLConnection
     * consults; ACCEPT_ORIGINAL_SERVER accepts only cookies from the server that was contacted.
     */
    private static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    ViewModelProviderFactory viewModelFactory;
    /**
     * Replaced on every startPlayback; createMediaSourceFactory reads it, so it must be assigned
     * before that call.
     */
    DataSource.Factory dataSourceFactory;
    Button trackSelectorButton;
    Button aspectRatioButton;
    PlayerViewBinding binding;
    VodViewModel viewModel;
    TextView titleView;
    private DefaultTrackSelector trackSelector;
    /**
     * Null until initFromIntent builds defaults, and rebuildPlayer treats null as not ready.
     * releasePlayer copies the selector's current parameters here, so the next player keeps the
     * user's track choices.
     */
    private DefaultTrackSelector.Parameters trackParameters;
    private MediaSource mediaSource;
    private ExoPlayer player;
    /**
     * Prevents a second track dialog from opening; the dismiss callback clears it.
     */
    private boolean dialogShowing;
    /**
     * C.TIME_UNSET makes the first seekTo start at the item's default position. releasePlayer then
     * stores the content position, so a rebuilt player resumes where the old one stopped.
     */
    private long startPosition = C.TIME_UNSET;

    private MediaSource.Factory createMediaSourceFactory() {
        return new DefaultMediaSourceFactory(this).setDataSourceFactory(dataSourceFactory);
    }

    @Override
    public VodViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(VodViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vod;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        viewModel.setNavigator(this);

        // The identity check keeps this manager if it is already installed, and sets it when
        // another handler, or none, is the default.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Posting makes initControls run later from the view's message queue instead of inside
        // onCreate.
        binding.playerView.post(this::initControls);
    }


    private void initFromIntent() {
        Intent intent = getIntent();

        // The title is written only when the extra is present; otherwise the layout's own text
        // stays.
        if (intent.getStringExtra("stream_name") != null)
            titleView.setText(intent.getStringExtra("stream_name"));
        binding.playerView.setVisibility(View.VISIBLE);
        // Setting these defaults also lets rebuildPlayer start later players.
        trackParameters = new DefaultTrackSelector.ParametersBuilder(/* context= */ this).build();

        startPlayback(intent.getStringExtra("stream_link"));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            rebuildPlayer();
            if (binding.playerView != null) {
                binding.playerView.onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            rebuildPlayer();
            if (binding.playerView != null) {
                binding.playerView.onResume();
            }
        }
    }

    /**
     * Builds the player again, at the saved position, after onPause or onStop released it; onStart
     * and onResume split on the same SDK test. Before initControls has read the intent there are no
     * track parameters, and initControls builds the first player.
     */
    private void rebuildPlayer() {
        if (player == null && trackParameters != null) {
            startPlayback(getIntent().getStringExtra("stream_link"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (binding.playerView != null) {
                binding.playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (binding.playerView != null) {
                binding.playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // showController() runs on every key event before dispatch. The player view gets the
        // event only when the default dispatch returns false.
        binding.playerView.showController();
        return super.dispatchKeyEvent(event) || binding.playerView.dispatchMediaKeyEvent(event);
    }

    private void startPlayback(String link) {
        // A null link builds nothing and leaves any current player running.
        if (link != null) {
            // Releasing first saves the old player's position and track parameters before the new
            // player reads them.
            releasePlayer();

            String userAgent = viewModel.getDataManager().getUserAgent();



            // Cross-protocol redirects let a link move between http and https, which the HTTP data
            // source otherwise refuses.
            DefaultHttpDataSource.Factory httpDataSourceFactory =
                    new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setAllowCrossProtocolRedirects(true);

            // DefaultDataSource serves local and content URIs itself and hands network URIs to the
            // HTTP factory above.
            dataSourceFactory = new DefaultDataSource.Factory(this, httpDataSourceFactory);
            trackSelector = new DefaultTrackSelector(/* context= */ this);
            trackSelector.setParameters(trackParameters);

            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this)
                    .setTrackSelector(trackSelector)
                    .setMediaSourceFactory(createMediaSourceFactory());

            configurePlayer(playerBuilder, true);
            player = playerBuilder.build();
            player.addListener(new PlayerEventListener());

            player.setPlayWhenReady(true);
            // The view is bound to the player only when DeviceUtils.shouldShowPlayer returns true;
            // the player is built, prepared and started either way.
            if (DeviceUtils.shouldShowPlayer(this))
                binding.playerView.setPlayer(player);

            binding.playerView.setErrorMessageProvider(new ErrorMessageProvider());
            binding.playerView.setKeepScreenOn(true);
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            // REPEAT_MODE_ONE plays the single item again each time it ends.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);

            mediaSource = buildMediaSource(link, dataSourceFactory);
            player.setMediaSource(mediaSource);
            player.seekTo(startPosition);

            player.prepare();
            binding.playerView.showController();
            // Tracks may not be known right after prepare, so the button can start disabled; state
            // changes call updateControls again.
            updateControls();
        }
    }

    /**
     * True for a behind-live-window error with a BehindLiveWindowException in its cause chain. A
     * null cause ends the walk.
     */
    private static boolean isBehindLiveWindow(PlaybackException e) {
        if (e.errorCode != PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            return false;
        }
        // walk the cause chain looking for the behind-live-window exception
        Throwable cause = e.getCause();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    private void onTrackDialogDismissed(DialogInterface dialog) {
        dialogShowing = false;
    }

    private void onTrackSelectorClick(View v) {
        // Opens only when no dialog is already up and the selector reports tracks to choose from.
        if (!dialogShowing && TrackSelectionDialog.hasTracks(trackSelector)) {
            dialogShowing = true;
            TrackSelectionDialog.create(trackSelector, this::onTrackDialogDismissed).show(getSupportFragmentManager(), null);
        }
    }

    private void onAspectRatioClick(View v) {
        // The library's modes are FIT 0, FIXED_WIDTH 1, FIXED_HEIGHT 2, FILL 3 and ZOOM 4.
        // Starting from FILL, set in startPlayback, clicks go 3 to 4, ZOOM wraps to 0, then 1, 2
        // and back to 3.
        int resizeMode = binding.playerView.getResizeMode();
        // cycle through the resize modes, wrapping around after the last one
        if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        } else {
            binding.playerView.setResizeMode(++resizeMode);
        }
    }

    private void initControls() {

        // Without the exo_controller view nothing is wired and the intent is never read, so no
        // playback starts.
        View controller = binding.playerView.findViewById(R.id.exo_controller);
        if (controller != null) {
            trackSelectorButton = controller.findViewById(R.id.track_selector);
            aspectRatioButton = controller.findViewById(R.id.aspect_ratio);
            titleView = controller.findViewById(R.id.md_movie_name);

            if (trackSelectorButton != null)
                trackSelectorButton.setOnClickListener(this::onTrackSelectorClick);
            if (aspectRatioButton != null)
                aspectRatioButton.setOnClickListener(this::onAspectRatioClick);
            // Runs after titleView is looked up, since initFromIntent writes the title into it.
            initFromIntent();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // Parameters and position are read while the player and selector still exist. Setting
            // player to null is what lets rebuildPlayer build again.
            saveTrackParameters();
            startPosition = player.getContentPosition();
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    private MediaSource buildMediaSource(String link, DataSource.Factory dataSourceFactory) {
        // DefaultMediaSourceFactory chooses the source type from the URI and reads data through
        // the given factory.
        return new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(link));
    }

    private void configurePlayer(ExoPlayer.Builder builder, boolean preferExtensionRenderer) {
        builder.setRenderersFactory(QuickPlayerApp.buildRenderersFactory(this, preferExtensionRenderer));
    }

    private void updateControls() {
        // Enabled only while a player exists and the current selector has tracks to offer.
        trackSelectorButton.setEnabled(
                player != null && TrackSelectionDialog.hasTracks(trackSelector));
    }

    private void saveTrackParameters() {
        if (trackSelector != null) {
            trackParameters = trackSelector.getParameters();
        }
    }

    private class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlayerError(PlaybackException e) {
            // A live stream that fell behind its window starts again at the live position. All
            // other errors refresh the controls.
            if (isBehindLiveWindow(e)) {
                player.seekToDefaultPosition();
                // An error leaves the player idle, so prepare is needed again after the seek.
                player.prepare();
            } else {
                updateControls();
                binding.playerView.showController();
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The controller is shown again when playback ends, and every state change refreshes
            // the track button.
            if (playbackState == Player.STATE_ENDED) {
                binding.playerView.showController();
            }
            updateControls();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            player.getRepeatMode();
        }
    }

    private class ErrorMessageProvider implements com.google.android.exoplayer2.util.ErrorMessageProvider<PlaybackException> {

        /**
         * All errors get the generic text except a decoder init failure, which gets the no-decoder text
         * with "unknown". The Integer is always 0.
         */
        @Override
        public Pair<Integer, String> getErrorMessage(PlaybackException e) {
            String errorString = getString(R.string.error_generic);
            if (e.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED) {
                errorString = getString(R.string.error_no_decoder, "unknown");
            }
            return Pair.create(0, errorString);
        }
    }
}
