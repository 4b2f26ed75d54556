package app.support;

import app.viewmodel.ViewModelProviderFactory;

public final class SupportFragmentInjector {
    /**
     * Writes the package-private field directly, so it must stay in app.support.
     */
    public static void injectPresenter(SupportFragment supportFragment,ViewModelProviderFactory presenter) {
        supportFragment.presenter = presenter;
    }
}
