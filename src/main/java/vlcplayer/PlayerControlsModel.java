/*
 * Adds nothing to BaseViewModel; its constructor only passes the data manager and schedulers up to
 * the base class.
 */
package vlcplayer;

import app.data.DataManager;
import app.rx.SchedulerProvider;
import app.ui.base.BaseViewModel;

public class PlayerControlsModel extends BaseViewModel {

    public PlayerControlsModel(DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }
}
