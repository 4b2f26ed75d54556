/*
 * Adds nothing to BaseViewModel; the user info screen reads the data manager through it.
 */
package settings;

import app.data.DataManager;
import app.rx.SchedulerProvider;
import app.ui.base.BaseViewModel;

public class SettingsViewModel extends BaseViewModel {

    public SettingsViewModel(DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }
}
