package com.britetro.myhdone.ui.vod_exo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import base.BaseActivity;

import com.britetro.myhdone.QuickPlayerApp;
import com.britetro.myhdone.R;
import com.britetro.myhdone.utils.TrackSelectionDialog;

import databinding.ActivityVodBinding;

import factory.ViewModelProviderFactory;

import helper.DeviceUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import m2.h3_2;
import m2.l3_2;
import m2.v_2;

import o4.m_2;

import q4.o_2;
import q4.w_2;
import q4.x_2;

import s3.j_2;

import s4.f1_2;

import vod.VodViewModel;

/**
 * Plays a single stream from the "stream_name" and "stream_link" extras. onStart, onPause and
 * onStop branch on the same f1_2.a > 23 test, so only one of onPause and onStop releases the
 * player.
 */
public class VodActivity extends BaseActivity<ActivityVodBinding
        , VodViewModel> {
    /**
     * One cookie manager shared by every instance. It accepts cookies only from the server that
     * set them.
     */
    private static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    ViewModelProviderFactory viewModelFactory;
    o_2.a_2 dataSourceFactory;
    Button trackSelectorButton;
    Button aspectRatioButton;
    ActivityVodBinding binding;
    VodViewModel viewModel;
    TextView titleView;
    private m_2 trackSelector;
    private m_2.d_2 trackParameters;
    private s3.u_2 mediaSource;
    private v_2 player;
    private boolean dialogShowing;

    private s3.u_2.a_2 createDataSourceFactory() {
        return new j_2(this).a(dataSourceFactory);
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

        // Installs it as the process-wide default only when another handler is in place.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Posted so initControls runs after the current UI work, when the controller's child views
        // can be looked up.
        binding.playerView.post(this::initControls);
    }


    /**
     * The title is set only when the extra exists. A missing "stream_link" means startPlayback
     * does nothing and no player is built.
     */
    private void initFromIntent() {
        Intent intent = getIntent();

        if (intent.getStringExtra("stream_name") != null)
            titleView.setText(intent.getStringExtra("stream_name"));
        binding.playerView.setVisibility(View.VISIBLE);
        trackParameters = new m_2.e_2(/* context= */ this).A();

        String linkl = intent.getStringExtra("stream_link");
        startPlayback(linkl);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (f1_2.a > 23) {
            if (binding.playerView != null) {
                binding.playerView.A();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (f1_2.a <= 23) {
            if (binding.playerView != null) {
                binding.playerView.z();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (f1_2.a > 23) {
            if (binding.playerView != null) {
                binding.playerView.z();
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
        // binding.playerView.F() runs on every key event before dispatch. The player view gets the
        // event only when the default dispatch returns false.
        binding.playerView.F();
        return super.dispatchKeyEvent(event) || binding.playerView.s(event);
    }

    /**
     * A null link does nothing. Any existing player is released first, so at most one player
     * exists at a time.
     */
    private void startPlayback(String link) {
        if (link != null) {
            releasePlayer();

            String userAgent = viewModel.getDataManager().getUserAgent();



            x_2.b_2 bandwidthMeter =
                    new x_2.b_2().d(userAgent).c(true);

            dataSourceFactory = new w_2.a_2(this, bandwidthMeter);
            trackSelector = new m_2(/* context= */ this);
            trackSelector.f0(trackParameters);

            v_2.b_2 playerBuilder = new v_2.b_2(this)
                    .r(trackSelector)
                    .p(createDataSourceFactory());

            configurePlayer(playerBuilder, true);
            player = playerBuilder.h();
            player.w(new PlayerEventListener());

            player.y(true);
            // The player is always built and started, but it is attached to the view only when
            // DeviceUtils.shouldShowPlayer allows it.
            if (DeviceUtils.shouldShowPlayer(this))
                binding.playerView.setPlayer(player);

            binding.playerView.setErrorMessageProvider(new ErrorMessageProvider());
            binding.playerView.setKeepScreenOn(true);
            binding.playerView.setResizeMode(3);
            player.d(1);

            mediaSource = buildMediaSource(link, dataSourceFactory);
            player.C(mediaSource);

            player.f();
            binding.playerView.F();
            updateControls();
        }
    }

    /**
     * Returns false unless e.n is 2001 and an s3.b_2 appears at any depth of the cause chain. A
     * null cause ends the walk.
     */
    private static boolean isBehindLiveWindow(h3_2 e) {
        if (e.n != 2001) {
            return false;
        }
        // walk the cause chain looking for the behind-live-window exception
        Throwable cause = e.getCause();
        while (cause != null) {
            if (cause instanceof s3.b_2) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    private void onTrackDialogDismissed(DialogInterface dialog) {
        dialogShowing = false;
    }

    /**
     * dialogShowing blocks a second dialog until the dismiss callback clears it. Nothing opens
     * when the selector has no tracks.
     */
    private void onTrackSelectorClick(View v) {
        if (!dialogShowing && TrackSelectionDialog.hasTracks(trackSelector)) {
            dialogShowing = true;
            TrackSelectionDialog.create(trackSelector, this::onTrackDialogDismissed).i2(S(), null);
        }
    }

    /**
     * For example, 3 becomes 4 and 4 becomes 0.
     */
    private void onAspectRatioClick(View v) {
        int resizeMode = binding.playerView.getResizeMode();
        // cycle through the resize modes, wrapping around after the last one
        if (resizeMode == 4) {
            binding.playerView.setResizeMode(0);
        } else {
            binding.playerView.setResizeMode(++resizeMode);
        }
    }

    /**
     * Playback starts only if exo_controller is found. Otherwise the intent is never read. Buttons
     * that are missing just get no listener.
     */
    private void initControls() {

        View controller = binding.playerView.findViewById(R.id.exo_controller);
        if (controller != null) {
            trackSelectorButton = controller.findViewById(R.id.track_selector);
            aspectRatioButton = controller.findViewById(R.id.aspect_ratio);
            titleView = controller.findViewById(R.id.md_movie_name);

            if (trackSelectorButton != null)
                trackSelectorButton.setOnClickListener(this::onTrackSelectorClick);
            if (aspectRatioButton != null)
                aspectRatioButton.setOnClickListener(this::onAspectRatioClick);
            initFromIntent();
        }
    }

    /**
     * Safe to call with no player. Track parameters are saved first, and startPlayback passes them
     * to the next track selector.
     */
    private void releasePlayer() {
        if (player != null) {
            saveTrackParameters();
            player.a();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    private void configurePlayer(v_2.b_2 builder, boolean decodeOnly) {
        builder.q(QuickPlayerApp.buildRenderersFactory(this, decodeOnly));
    }

    /**
     * Requires trackSelectorButton to have been found in initControls.
     */
    private void updateControls() {
        trackSelectorButton.setEnabled(
                player != null && TrackSelectionDialog.hasTracks(trackSelector));
    }

    private void saveTrackParameters() {
        if (trackSelector != null) {
            trackParameters = trackSelector.I();
        }
    }

    private class PlayerEventListener implements l3_2.d_2 {

        @Override
        public void k0(h3_2 e) {
            // Errors that pass isBehindLiveWindow are ignored here. All other errors refresh the
            // controls.
            if (!isBehindLiveWindow(e)) {
                updateControls();
                binding.playerView.F();
            }
        }

        @Override
        public void T(boolean playWhenReady, int playbackState) {
            if (playbackState == 4) {
                binding.playerView.F();
            }
            updateControls();
        }

        @Override
        public void C(int repeatMode) {
            player.b();
        }
    }

    private class ErrorMessageProvider implements s4.o_2<h3_2> {

        /**
         * Every error maps to the generic text except n == 4001, which gets the no-decoder text
         * with "unknown". The Integer is always 0.
         */
        @Override
        public Pair<Integer, String> a(h3_2 e) {
            String errorString = getString(R.string.error_generic);
            if (e.n == 4001) {
                errorString = getString(R.string.error_no_decoder, "unknown");
            }
            return Pair.create(0, errorString);
        }
    }
}
