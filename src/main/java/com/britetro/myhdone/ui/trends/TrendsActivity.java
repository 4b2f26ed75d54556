package com.britetro.myhdone.ui.trends;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import adapter.TrendsAdapter;

import base.BaseActivity;

import com.britetro.myhdone.R;
import com.britetro.myhdone.ui.movie_info.MovieInfoActivity;
import com.britetro.myhdone.ui.series_info.SeriesInfoActivity;
import com.britetro.myhdone.utils.GridLayoutManager;

import databinding.ActivityTrendsBinding;

import factory.ViewModelProviderFactory;

import helper.DeviceUtils;

import model.Media;

import java.util.List;

import trends.TrendsViewModel;

/**
 * Grid of trending media. Clicking a poster opens the movie or series details screen.
 */
public class TrendsActivity extends BaseActivity<ActivityTrendsBinding, TrendsViewModel>
        implements TrendsAdapter.ItemClickListener {
    ViewModelProviderFactory viewModelFactory;

    ActivityTrendsBinding binding;
    TrendsViewModel viewModel;
    private TrendsAdapter trendsAdapter;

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
        // Loading starts before setupRecycler attaches the observer. LiveData still delivers the
        // latest value once it is observed.
        viewModel.loadTrends();
        setupRecycler();
    }

    private void showTrends(List media) {
        trendsAdapter.setItems(media);
    }

    /**
     * The adapter is created before observeTrends runs, so showTrends never sees a null adapter.
     */
    private void setupRecycler() {
        trendsAdapter = new TrendsAdapter(this, this);
        int spanCount = DeviceUtils.getColumnCount(this);

        binding.trendsList.setAdapter(trendsAdapter);

        // orientation 1 = vertical
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount, 1, false);

        binding.trendsList.setLayoutManager(layoutManager);
        // Fixed size assumes item changes never resize the list itself.
        binding.trendsList.setHasFixedSize(true);
        observeTrends();
    }

    private void observeTrends() {

        viewModel.getTrends().observe(this, this::showTrends);
    }

    @Override
    public void onItemClick(View view, int position) {
        // getType() must not be null. Only the exact string "movie" opens movie details, and every
        // other type opens series details.
        Media item = trendsAdapter.getItem(position);

        Intent intent;
        if (item.getType().equals("movie")) {
            intent = new Intent(this, MovieInfoActivity.class);
        } else {
            intent = new Intent(this, SeriesInfoActivity.class);
        }

        intent.putExtra("id", item.getId());
        // The clicked item needs a view with id iv_poster, and the target screen must use the same
        // transition name for the shared-element animation.
        startActivity(intent,
                ActivityOptions.makeSceneTransitionAnimation
                        (this,
                                view.findViewById(R.id.iv_poster),
                                getString(R.string.transition_poster)).toBundle());
    }
}
