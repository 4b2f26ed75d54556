/*
 * Shows a grid of posters loaded by the trends view model, with the column count taken from
 * DeviceUtils. onCreate starts the load before the list and its observer exist. LiveData keeps its
 * latest value, so the observer registered in setupRecycler still receives it and passes the list
 * to the adapter. Tapping a poster opens the movie or series details screen with the item's id and
 * a shared poster transition.
 */
package com.britetro.myhdone.ui.trends;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import app.ui.list.PosterOnlyAdapter;

import app.ui.base.BaseActivity;

import com.britetro.myhdone.R;
import com.britetro.myhdone.ui.movie_info.MovieInfoActivity;
import com.britetro.myhdone.ui.series_info.SeriesInfoActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.ItemBindingBase;

import app.viewmodel.ViewModelProviderFactory;

import helper.DeviceUtils;

import app.data.model.MoviePoster;

import java.util.List;

import trends.TrendsViewModel;

public class TrendsActivity extends BaseActivity<ItemBindingBase, TrendsViewModel>
        implements PosterOnlyAdapter.OnPosterClickListener {
    ViewModelProviderFactory viewModelFactory;

    ItemBindingBase binding;
    TrendsViewModel viewModel;
    /**
     * Created in setupRecycler; showTrends writes to it, so it must exist before the first trends
     * value arrives.
     */
    private PosterOnlyAdapter trendsAdapter;

    @Override
    public TrendsViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TrendsViewModel
                .class);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trends;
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
        viewModel.loadTrends();
        setupRecycler();
    }

    private void showTrends(List media) {
        trendsAdapter.setItems(media);
    }

    private void setupRecycler() {
        trendsAdapter = new PosterOnlyAdapter(this, this);
        int spanCount = DeviceUtils.getColumnCount(this);

        binding.recyclerView.setAdapter(trendsAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);

        binding.recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that changes to its items do not change its own size,
        // so it skips relaying out itself on them.
        binding.recyclerView.setHasFixedSize(true);
        // Registered after the adapter is created, since showTrends writes to the adapter.
        observeTrends();
    }

    private void observeTrends() {

        viewModel.getTrends().observe(this, this::showTrends);
    }

    @Override
    public void onItemClick(View view, int position) {
        MoviePoster item = trendsAdapter.getItem(position);

        Intent intent;
        // Only the exact type "movie" opens the movie screen; every other type opens the series
        // screen.
        if (item.getType().equals("movie")) {
            intent = new Intent(this, MovieInfoActivity.class);
        } else {
            intent = new Intent(this, SeriesInfoActivity.class);
        }

        // Both detail screens are started with this "id" extra, which SeriesInfoActivity uses to
        // load the series.
        intent.putExtra("id", item.getId());
        // The poster image in the tapped cell, under the transition_poster name, is the shared
        // element of the scene transition.
        startActivity(intent,
                ActivityOptions.makeSceneTransitionAnimation
                        (this,
                                view.findViewById(R.id.iv_poster),
                                getString(R.string.transition_poster)).toBundle());
    }
}
