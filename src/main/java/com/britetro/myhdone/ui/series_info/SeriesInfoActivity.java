/*
 * Shows one series, picked by the "id" extra. onCreate asks the view model to load it and observes
 * the result, and each delivered response goes to bindSeries, which fills the season list and the
 * episode list. Clicking a season swaps in its episodes. Clicking an episode opens it in the
 * player chosen by the stored player type: either an in-app activity given "stream_name" and
 * "stream_link" extras, or an external app. The favorite label and the trailer button act through
 * the SeriesInfoView callbacks, which use the id and the response this activity holds.
 */
package com.britetro.myhdone.ui.series_info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import app.ui.list.EpisodeAdapter;
import app.ui.list.SeasonListAdapter;

import app.ui.base.BaseActivity;

import com.britetro.myhdone.R;
import com.britetro.myhdone.ui.vod_exo.VodActivity;
import com.britetro.myhdone.ui.vod_vlc.VodVlcActivity;
import com.britetro.myhdone.ui.youtube.YouTubePlayerActivity;

import app.databinding.ActivitySeriesInfoBinding;

import app.viewmodel.ViewModelProviderFactory;

import helper.ExternalPlayerHelper;

import app.data.model.Episode;

import response.SeriesInfoResponse;

import java.util.List;

public class SeriesInfoActivity extends BaseActivity<ActivitySeriesInfoBinding, SeriesInfoViewModel> implements SeriesInfoView {
    /**
     * Set through SeriesInfoInjector, and read by getViewModel, so it has to be filled before that
     * call.
     */
    ViewModelProviderFactory viewModelFactory;

    ActivitySeriesInfoBinding binding;
    /**
     * Assigned only in getViewModel, so that method must have run by the time onCreate uses this
     * field after super.onCreate.
     */
    SeriesInfoViewModel viewModel;
    private String seriesId;
    private SeasonListAdapter seasonAdapter;
    private EpisodeAdapter episodeAdapter;
    /**
     * Last response given to bindSeries, and playTrailer reads its trailer; the trailer button
     * only becomes visible once this is set.
     */
    private SeriesInfoResponse details;

    private boolean isFavorite(String id) {

        return viewModel.getDataManager().isFavorite(id);
    }

    /**
     * Replaces the list contents and notifies the adapter. It then clears and requests focus so
     * the episode list takes focus, and resets the selection to the first row.
     */
    private void showEpisodes(List<Episode> episodes) {
        episodeAdapter.setEpisodes(episodes);
        episodeAdapter.notifyDataSetChanged();
        binding.episodesList.clearFocus();
        binding.episodesList.requestFocus();
        binding.episodesList.requestFocusFromTouch();
        binding.episodesList.setSelection(0);
    }

    private void bindSeries(SeriesInfoResponse seriesInfo) {
        details = seriesInfo;
        // The button is made visible for a non-empty trailer and is not hidden again here.
        if (!seriesInfo.getInfo().getTrailer().isEmpty()) {
            binding.trailerButton.setVisibility(View.VISIBLE);
        }
        // New adapters are built for every delivered response; the episode adapter starts empty
        // until showEpisodes fills it.
        episodeAdapter = new EpisodeAdapter(this);
        seasonAdapter = new SeasonListAdapter(this, seriesInfo.getSeasons());
        binding.episodesList.setAdapter(episodeAdapter);
        binding.seasonsList.setAdapter(seasonAdapter);

        // The click position indexes straight into the seasons list captured from this response.
        binding.seasonsList.setOnItemClickListener((parent, view, position, id) ->
                showEpisodes(seriesInfo.getSeasons().get(position).getEpisodes()));

        if (seriesInfo.getSeasons().size() > 0) {
            showEpisodes(seriesInfo.getSeasons().get(0).getEpisodes());
        }

        binding.episodesList.setOnItemClickListener((parent, view, position, id) -> {
            Episode item = (Episode) episodeAdapter.getItem(position);
            String movieLink = item.link;
            Intent intent;
            // 0 = built-in VLC player, 1 = built-in ExoPlayer, 2 = MX Player app, anything else = VLC app
            switch (viewModel.getDataManager().getPlayerType()) {
                case 0:
                    intent = new Intent(this, VodVlcActivity.class);
                    intent.putExtra("stream_name", item.getName());
                    intent.putExtra("stream_link", movieLink);
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(this, VodActivity.class);
                    intent.putExtra("stream_name", item.getName());
                    intent.putExtra("stream_link", movieLink);
                    startActivity(intent);
                    break;
                // The default label sits before case 2, but Java matches case labels by value, so
                // a stored 2 still reaches the MX Player branch and only other values land here.
                default:
                    String VLC_PACKAGE = "org.videolan.vlc";
                    // When the app is not installed, its install page opens instead of the stream.
                    if (ExternalPlayerHelper.isPackageInstalled(this, VLC_PACKAGE)) {
                        Uri uri = Uri.parse(movieLink);
                        ExternalPlayerHelper.openInVlc(this, uri);
                    } else {
                        ExternalPlayerHelper.openInstallPage(this, VLC_PACKAGE);
                    }
                    break;
                case 2:
                    String MXPLAYER_PACKAGE = "com.mxtech.videoplayer.ad";
                    if (ExternalPlayerHelper.isPackageInstalled(this, MXPLAYER_PACKAGE)) {
                        Uri uri = Uri.parse(movieLink);
                        ExternalPlayerHelper.openInMxPlayer(this, uri);
                    } else {
                        ExternalPlayerHelper.openInstallPage(this, MXPLAYER_PACKAGE);
                    }
                    break;
            }
        });
    }

    @Override
    public SeriesInfoViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesInfoViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_series_info;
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

        String streamId = getIntent().getStringExtra("id");
        if (streamId != null) {
            seriesId = streamId;
            viewModel.loadSeries(seriesId);
            viewModel.getSeriesData().observe(this, this::bindSeries);

            // The label names the action the button will take: remove when the id is already
            // stored as a favorite, add otherwise.
            if (isFavorite(streamId))
                binding.favoriteLabel.setText(getResources().getString(R.string.remove_fav));
            else
                binding.favoriteLabel.setText(getResources().getString(R.string.add_fav));
        }
    }

    @Override
    public void toggleFavorite() {
        updateFavoriteButton(seriesId);
    }

    /**
     * Flips the stored state. A favorite id gets status 0 and the add label, and any other id gets
     * status 1 and the remove label. The state is read before writing, so the label matches what
     * was written.
     */
    private void updateFavoriteButton(String seriesId) {
        if (isFavorite(seriesId)) {
            viewModel.setFavorite(0, seriesId);
            binding.favoriteLabel.setText(getResources().getString(R.string.add_fav));
        } else {
            viewModel.setFavorite(1, seriesId);
            binding.favoriteLabel.setText(getResources().getString(R.string.remove_fav));
        }
    }

    @Override
    public void playTrailer() {
        Intent intent = new Intent(this, YouTubePlayerActivity.class);
        intent.putExtra("trailer_link", details.getInfo().getTrailer());
        startActivity(intent);
    }
}
