/*
 * Loads one series response for an id and publishes it two ways: an observable field for data
 * binding, and LiveData that the activity observes. The fetch goes through the data manager's
 * "series_info" query, runs on the io scheduler and lands on the ui scheduler. The loading flag is
 * cleared on either outcome. The other public methods pass favorite and trailer requests to the
 * navigator, or write a favorite status to the data manager.
 */
package com.britetro.myhdone.ui.series_info;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import app.data.DataManager;

import app.rx.SchedulerProvider;

import response.SeriesInfoResponse;

public class SeriesInfoViewModel extends BaseViewModel<SeriesInfoView> {

    private final ObservableField<SeriesInfoResponse> seriesField = new ObservableField<>();
    /**
     * Written with postValue, so it can be set from any thread while observers receive it on the
     * main thread.
     */
    private final MutableLiveData<SeriesInfoResponse> seriesData = new MutableLiveData<>();

    public SeriesInfoViewModel(DataManager appDataManager,
                               SchedulerProvider schedulerProvider) {
        super(appDataManager, schedulerProvider);
    }

    public ObservableField<SeriesInfoResponse> getSeriesField() {
        return seriesField;
    }

    public LiveData<SeriesInfoResponse> getSeriesData() {
        return seriesData;
    }

    /**
     * Fetches on the io scheduler and delivers on the ui scheduler. The subscription is added to
     * the composite disposable so it can be disposed with the others. The loading flag stays set
     * until the result or the failure arrives.
     */
    public void loadSeries(String seriesId) {
        setIsLoading(true);

        getCompositeDisposable().add(
                getDataManager().getSeriesInfo(
                        getDataManager().buildQuery("series_info", seriesId))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(series -> onSeriesLoaded(series), e -> onSeriesError(e))
        );
    }

    private void onSeriesLoaded(SeriesInfoResponse series) throws Exception {
        // A null response leaves both holders unchanged, but loading still ends.
        if (series != null) {
            seriesField.set(series);
            postSeries(series);
        }
        setIsLoading(false);
    }

    private void onSeriesError(Throwable e) throws Exception {

        // A failure only ends loading; neither holder changes.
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
        // postValue delivers asynchronously; when several posts happen before delivery, observers
        // get only the last value.
        seriesData.postValue(series);
    }
}
