/*
 * Dagger injector declaration for SupportFragment, with an abstract builder subclass.
 */
package app.support;

import dagger.android.AndroidInjector;

public interface SupportFragmentContract extends AndroidInjector<SupportFragment> {
    abstract class Builder extends AndroidInjector.Builder<SupportFragment> { }
}
