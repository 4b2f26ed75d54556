/*
 * Sets the factory that VodActivity's getViewModel reads; it has to be set before that call.
 */
package com.britetro.myhdone.ui.vod_exo;

import app.viewmodel.ViewModelProviderFactory;

public final class VodInjector {

    public static void setViewModelFactory(VodActivity activity,
                                           ViewModelProviderFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
