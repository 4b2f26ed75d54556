/*
 * Hands a PlayerSettingsFragment its view model factory by assigning the fragment's
 * package-visible field directly; it keeps no state of its own.
 */
package player;

import app.viewmodel.ViewModelProviderFactory;

/**
 * getViewModel passes this factory to ViewModelProviders, so it must be set before getViewModel
 * runs.
 */
public final class PlayerSettingsInjector {

    public static void setViewModelFactory(PlayerSettingsFragment target, ViewModelProviderFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
