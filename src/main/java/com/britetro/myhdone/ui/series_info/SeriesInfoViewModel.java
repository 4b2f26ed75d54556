package com.britetro.myhdone.ui.series_info;

import androidx.databinding.j_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s_2;

import base.BaseViewModel;

import data.DataManager;

import helper.SchedulerProvider;

import response.SeriesInfoResponse;

public class SeriesInfoViewModel extends BaseViewModel<SeriesInfoView> {

    private final j_2<SeriesInfoResponse> seriesField = new j_2<>();
    private final s_2<SeriesInfoResponse> seriesData = new s_2<>();

    public SeriesInfoViewModel(DataManager appDataManager,
                               SchedulerProvider schedulerProvider) {
        super(appDataManager, schedulerProvider);
    }

    public j_2<SeriesInfoResponse> getSeriesField() {
        return seriesField;
    }

    public LiveData<SeriesInfoResponse> getSeriesData() {
        return seriesData;
    }

    /**
     * Fetches on the io scheduler and delivers on the ui scheduler. The subscription is added to
     * the composite disposable so it can be disposed with the others.
     */
    public void loadSeries(String seriesId) {
        setIsLoading(true);

        getCompositeDisposable().b(
                getDataManager().getSeriesInfo(
                        getDataManager().buildQuery("series_info", seriesId))
                        .i(getSchedulerProvider().io())
                        .f(getSchedulerProvider().ui())
                        .g(series -> onSeriesLoaded(series), e -> onSeriesError(e))
        );

        setIsLoading(false);
    }

    /**
     * A null response is ignored and leaves earlier data in place. The loading flag is cleared
     * either way.
     */
    private void onSeriesLoaded(SeriesInfoResponse series) throws Exception {
        if (series != null) {
            seriesField.j(series);
            postSeries(series);
        }
        setIsLoading(false);
    }

    /**
     * On failure only the loading flag is reset, and nothing is posted to observers.
     */
    private void onSeriesError(Throwable e) throws Exception {

        setIsLoading(false);
    }

    public void requestToggleFavorite() {
        getNavigator().toggleFavorite();
    }

    public void requestTrailer() {
        getNavigator().playTrailer();
    }

    public void setFavorite(int status, String id) {
        getDataManager().updateFavorite(status, id);
    }

    public void postSeries(SeriesInfoResponse series) {
        seriesData.k(series);
    }
}
