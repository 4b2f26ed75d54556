/*
 * Settings view model holding DataManager and SchedulerProvider through BaseViewModel. It turns
 * the two click events into calls on the navigator that UserSettingsFragment registers in
 * onCreate.
 */
package app.ui.settings;

import app.data.DataManager;
import app.rx.SchedulerProvider;
import app.ui.base.BaseViewModel;

public class UserSettingsPresenter extends BaseViewModel<UserSettingsView> {

    public UserSettingsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }


    public void resetClicked() {
        getNavigator().onResetClick();
    }

    public void savePasswordClicked() {
        getNavigator().onSavePasswordClick();
    }
}
