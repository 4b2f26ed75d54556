package app.support;

import javax.inject.Inject;

import base.PlaybackViewModel;
import data.ServiceLocator;
import util.Settings;

public class SupportViewModel extends PlaybackViewModel {

    /**
     * Takes its dependencies by injection and adds no behaviour beyond PlaybackViewModel.
     */
    @Inject public SupportViewModel(ServiceLocator serviceLocator, Settings settings) {
        super(serviceLocator, settings);
    }
}
