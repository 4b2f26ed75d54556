/*
 * Sets the fragment's viewModelFactory field directly; this must happen before getViewModel reads
 * it.
 */
package app.ui.settings;

import app.viewmodel.ViewModelProviderFactory;

public final class UserSettingsFragmentInjector {

    public static void injectViewModelFactory(UserSettingsFragment instance, ViewModelProviderFactory viewModelFactory) {

        instance.viewModelFactory = viewModelFactory;
    }

}
