/*
 * A view model with no state of its own; it only passes DataManager and SchedulerProvider to
 * BaseViewModel.
 */
package dialog;

import app.data.DataManager;
import app.rx.SchedulerProvider;
import app.ui.base.BaseViewModel;

public class DialogModel extends BaseViewModel {

    public DialogModel(DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }
}
