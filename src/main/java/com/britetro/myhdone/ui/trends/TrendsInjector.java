/*
 * Sets the factory that TrendsActivity's getViewModel uses; it must be set before that method
 * runs.
 */
package com.britetro.myhdone.ui.trends;

import app.viewmodel.ViewModelProviderFactory;

public final class TrendsInjector {

    public static void setViewModelFactory(TrendsActivity activity,
                                           ViewModelProviderFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
