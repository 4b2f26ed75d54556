/*
 * Hands a UserInfoFragment its view model factory by assigning the fragment's package-visible
 * field; it keeps no state of its own.
 */
package userinfo;

import app.viewmodel.ViewModelProviderFactory;

/**
 * getViewModel passes this factory to ViewModelProviders, so it must be set before getViewModel
 * runs.
 */
public final class UserInfoInjector {

    public static void setViewModelFactory(UserInfoFragment target, ViewModelProviderFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
