/*
 * Static helper that sets SupportFragment's package-private view model factory field, which only
 * same-package code can reach.
 */
package app.support;

import app.viewmodel.ViewModelProviderFactory;

public final class SupportFragmentInjector {
    public static void injectViewModelFactory(SupportFragment supportFragment,ViewModelProviderFactory viewModelFactory) {
        supportFragment.viewModelFactory = viewModelFactory;
    }
}
