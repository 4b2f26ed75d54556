/*
 * Forwards the data manager and scheduler provider to BaseViewModel and declares nothing else, so
 * any state lives in the base class.
 */
package vod;

import app.data.DataManager;
import app.rx.SchedulerProvider;
import app.ui.base.BaseViewModel;

/**
 * The VOD player's view model: the player screen needs only the data manager it holds.
 */
public class VodViewModel extends BaseViewModel {

    public VodViewModel(DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }
}
