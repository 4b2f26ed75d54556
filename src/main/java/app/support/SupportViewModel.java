package app.support;

import javax.inject.Inject;

import app.data.DataManager;
import app.rx.SchedulerProvider;
import app.ui.base.BaseViewModel;

public class SupportViewModel extends BaseViewModel {

    /**
     * Takes its dependencies by injection and adds no behaviour beyond BaseViewModel.
     */
    @Inject public SupportViewModel(DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }
}
