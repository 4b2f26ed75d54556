package com.britetro.myhdone.ui.settings;

import androidx.fragment.app.Fragment;

import app.viewmodel.ViewModelProviderFactory;

import dagger.android.DispatchingAndroidInjector;

/**
 * Fills the fields SettingsActivity reads: the factory used by getViewModel and the injector
 * returned by supportFragmentInjector(). Both must be set before those are used.
 */
public final class SettingsInjector {

    public static void setViewModelFactory(SettingsActivity activity,
                                           ViewModelProviderFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

    public static void setFragmentInjector(SettingsActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }
}
