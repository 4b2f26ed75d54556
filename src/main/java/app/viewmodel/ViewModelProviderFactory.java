/*
 * Creates each requested view model by reflection, passing it the shared data manager and
 * scheduler provider.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.DataManager;
import app.rx.SchedulerProvider;

/**
 * Makes every view model of the app through its (DataManager, SchedulerProvider) constructor.
 */
public class ViewModelProviderFactory implements ViewModelProvider.Factory {

    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;

    public ViewModelProviderFactory(DataManager dataManager, SchedulerProvider schedulerProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // getConstructor finds only a public constructor with exactly these two parameter
            // types. A missing constructor, an abstract class or a constructor that throws all end
            // in the IllegalArgumentException below, with the cause kept.
            return modelClass.getConstructor(DataManager.class, SchedulerProvider.class)
                    .newInstance(dataManager, schedulerProvider);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName(), e);
        }
    }
}
