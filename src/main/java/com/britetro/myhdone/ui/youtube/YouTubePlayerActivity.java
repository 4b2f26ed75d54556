/*
 * Shows a YouTube player view and cues the intent's trailer once the player is ready. onCreate
 * turns the "trailer_link" extra into a video id first, then registers the player view with the
 * activity lifecycle and adds a listener. The listener's onReady is the first point at which the
 * player accepts the video. viewModelFactory is filled in by YouTubeInjector before getViewModel
 * uses it.
 */
package com.britetro.myhdone.ui.youtube;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.myhdone.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import app.databinding.YouTubeViewBinding;
import app.ui.base.BaseActivity;
import app.viewmodel.ViewModelProviderFactory;
import youtube.YouTubeModel;

/**
 * Plays the trailer given as "trailer_link".
 */
public class YouTubePlayerActivity extends BaseActivity<YouTubeViewBinding, YouTubeModel> {
    /**
     * Package-private so YouTubeInjector can assign it; null until injection.
     */
    ViewModelProviderFactory viewModelFactory;

    @Override
    public YouTubeModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(YouTubeModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_youtube;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    /**
     * The trailer is a video id or a YouTube link: the "v" parameter of a watch link, otherwise
     * the last path segment (youtu.be/ID, embed/ID, or the bare id).
     */
    static String videoId(String trailer) {
        Uri uri = Uri.parse(trailer);
        // A "v" parameter wins over the path, so in a watch link the path segment "watch" is never
        // returned.
        String id = uri.getQueryParameter("v");
        return id != null ? id : uri.getLastPathSegment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoId = videoId(getIntent().getStringExtra("trailer_link"));
        // The player view observes the activity's lifecycle, so it follows the activity's pauses
        // and its destruction without extra calls here.
        getLifecycle().addObserver(getViewDataBinding().youTubePlayerView);
        getViewDataBinding().youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // cueVideo loads the video at 0 seconds without starting playback; the id was
                // worked out in onCreate and is captured by this listener.
                youTubePlayer.cueVideo(videoId, 0f);
            }
        });
    }
}
