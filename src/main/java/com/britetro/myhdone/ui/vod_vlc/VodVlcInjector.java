/*
 * Writes the shared view-model factory into a VodVlcActivity's package-private field;
 * AppComponent's activity injector calls it for each new instance.
 */
package com.britetro.myhdone.ui.vod_vlc;

import app.viewmodel.ViewModelProviderFactory;

/**
 * getViewModel passes this factory to ViewModelProviders, so it must be set before getViewModel
 * runs.
 */
public final class VodVlcInjector {

    public static void setViewModelFactory(VodVlcActivity target, ViewModelProviderFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
