/*
 * Fills SeriesInfoActivity's view-model factory, which getViewModel needs before it runs.
 */
package com.britetro.myhdone.ui.series_info;

import app.viewmodel.ViewModelProviderFactory;

public final class SeriesInfoInjector {
    public static void setViewModelFactory(SeriesInfoActivity activity, ViewModelProviderFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
