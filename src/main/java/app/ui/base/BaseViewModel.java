/*
 * Subclasses add their Rx subscriptions to the composite and bind layouts to isLoading. Clearing
 * the view model disposes those subscriptions, so late results do not reach a finished screen.
 */
package app.ui.base;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import app.data.DataManager;
import app.data.model.SupportInfo;
import app.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the app's data manager and schedulers, the loading flag the layouts bind, the screen's
 * navigator and the subscriptions that end with the view model.
 */
public abstract class BaseViewModel<N> extends ViewModel {

    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;
    private final ObservableBoolean isLoading = new ObservableBoolean();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private N navigator;

    public BaseViewModel(DataManager dataManager, SchedulerProvider schedulerProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    protected void onCleared() {
        // After dispose, anything added to the composite is disposed at once, so work started
        // after clearing does not keep running.
        compositeDisposable.dispose();
        super.onCleared();
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public SupportInfo getSupportInfo() {
        // Read from the data manager on each call; nothing is cached here.
        return dataManager.getSupportInfo();
    }

    public ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean loading) {
        // ObservableBoolean notifies bound views only when the value actually changes.
        isLoading.set(loading);
    }

    public N getNavigator() {
        // Null until setNavigator is called.
        return navigator;
    }

    public void setNavigator(N navigator) {
        this.navigator = navigator;
    }
}
