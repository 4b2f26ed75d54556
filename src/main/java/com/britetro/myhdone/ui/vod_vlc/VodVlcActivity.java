/*
 * onCreate builds a LibVLC instance and a MediaPlayer, attaches it to the video layout, loads the
 * intent's link and starts playback at once. The buttons and seek bar send commands to the player,
 * and onEvent writes the player's state back into the same views: buffering, play/pause, length,
 * position and audio-track availability. onDestroy tears the player down before the LibVLC it was
 * made from. getViewModel depends on viewModelFactory, which VodVlcInjector fills in from outside.
 */
package com.britetro.myhdone.ui.vod_vlc;

import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.myhdone.R;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;

import app.databinding.PlayerControlsBinding;
import app.ui.base.BaseActivity;
import app.viewmodel.ViewModelProviderFactory;
import vlcplayer.PlayerControlsModel;

/**
 * Plays "stream_link" in the VLC player, titled "stream_name".
 */
public class VodVlcActivity extends BaseActivity<PlayerControlsBinding, PlayerControlsModel>
        implements MediaPlayer.EventListener {
    /**
     * Step for rewind and fast forward, in milliseconds: ten seconds.
     */
    private static final long SKIP_MS = 10000;

    /**
     * Package-private so VodVlcInjector can write it; it stays null until then.
     */
    ViewModelProviderFactory viewModelFactory;

    PlayerControlsBinding binding;
    private LibVLC libVLC;
    private MediaPlayer mediaPlayer;

    @Override
    public PlayerControlsModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(PlayerControlsModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vlc_vod;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        binding.movieNameView.setText(getIntent().getStringExtra("stream_name"));
        // Stays disabled until an ESAdded event reports at least one audio track.
        binding.trackSelectorButton.setEnabled(false);

        libVLC = new LibVLC(this, new ArrayList<>());
        mediaPlayer = new MediaPlayer(libVLC);
        mediaPlayer.setEventListener(this);
        mediaPlayer.attachViews(binding.videoLayout, null, false, false);
        Media media = new Media(libVLC, Uri.parse(getIntent().getStringExtra("stream_link")));
        mediaPlayer.setMedia(media);
        // setMedia has already handed the media to the player, so this local handle is released.
        media.release();

        binding.playButton.setOnClickListener(v -> mediaPlayer.play());
        binding.pauseButton.setOnClickListener(v -> mediaPlayer.pause());
        // Clamped at zero: at 4000 ms a rewind goes to 0 rather than -6000; fast forward has no
        // upper clamp.
        binding.rewindButton.setOnClickListener(v -> mediaPlayer.setTime(Math.max(0, mediaPlayer.getTime() - SKIP_MS)));
        binding.fastForwardButton.setOnClickListener(v -> mediaPlayer.setTime(mediaPlayer.getTime() + SKIP_MS));
        binding.aspectRatioButton.setOnClickListener(v -> {
            MediaPlayer.ScaleType[] scales = MediaPlayer.ScaleType.values();
            // Steps to the next scale type and wraps from the last back to the first through the
            // modulo.
            mediaPlayer.setVideoScale(scales[(mediaPlayer.getVideoScale().ordinal() + 1) % scales.length]);
        });
        binding.trackSelectorButton.setOnClickListener(v -> showAudioTracks());
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; onEvent's own setProgress on TimeChanged also fires this
                // callback, and seeking on it would push the player back to where it already is.
                if (fromUser) {
                    mediaPlayer.setTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mediaPlayer.play();
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Buffering:
                // The spinner shows while buffering is below 100 percent and hides once it reaches
                // it.
                binding.loadingView.setVisibility(event.getBuffering() < 100f ? View.VISIBLE : View.GONE);
                break;
            case MediaPlayer.Event.Playing:
            case MediaPlayer.Event.Paused:
            case MediaPlayer.Event.Stopped:
                // Playing shows the pause button; Paused and Stopped both show the play button.
                boolean playing = event.type == MediaPlayer.Event.Playing;
                binding.loadingView.setVisibility(View.GONE);
                binding.playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
                binding.pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
                break;
            case MediaPlayer.Event.LengthChanged:
                // The seek bar runs in milliseconds, matching setTime in the seek listener. For
                // example, a length of 5400000 ms gives 5400 s, shown as 1:30:00.
                binding.seekBar.setMax((int) event.getLengthChanged());
                binding.durationView.setText(DateUtils.formatElapsedTime(event.getLengthChanged() / DateUtils.SECOND_IN_MILLIS));
                break;
            case MediaPlayer.Event.TimeChanged:
                binding.seekBar.setProgress((int) event.getTimeChanged());
                binding.positionView.setText(DateUtils.formatElapsedTime(event.getTimeChanged() / DateUtils.SECOND_IN_MILLIS));
                break;
            case MediaPlayer.Event.ESAdded:
            case MediaPlayer.Event.ESDeleted:
                // Tracks can appear or vanish during playback, so the selector is re-enabled or
                // disabled on each change.
                binding.trackSelectorButton.setEnabled(mediaPlayer.getAudioTracksCount() > 0);
                break;
        }
    }

    /**
     * Lists the track names in the player's order; the tapped index picks the same entry in
     * tracks, and its id becomes the active audio track.
     */
    private void showAudioTracks() {
        MediaPlayer.TrackDescription[] tracks = mediaPlayer.getAudioTracks();
        String[] names = new String[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            names[i] = tracks[i].name;
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> mediaPlayer.setAudioTrack(tracks[which].id))
                .show();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped, detached from its views and released before libVLC, because it
        // was created from that instance.
        mediaPlayer.stop();
        mediaPlayer.detachViews();
        mediaPlayer.release();
        libVLC.release();
        super.onDestroy();
    }
}
