package app.support;

import presenter.SupportPresenter;

public final class SupportFragmentInjector {
    /**
     * Writes the package-private field directly, so it must stay in app.support.
     */
    public static void injectPresenter(SupportFragment supportFragment,SupportPresenter presenter) {
        supportFragment.presenter = presenter;
    }
}
