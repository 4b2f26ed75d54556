/*
 * Writes the shared view-model factory into a YouTubePlayerActivity's package-private field;
 * AppComponent's activity injector calls it per instance.
 */
package com.britetro.myhdone.ui.youtube;

import app.viewmodel.ViewModelProviderFactory;

/**
 * getViewModel passes this factory to ViewModelProviders, so it must be set before getViewModel
 * runs.
 */
public final class YouTubeInjector {

    public static void setViewModelFactory(YouTubePlayerActivity target, ViewModelProviderFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
