package app.support;

import inject.FragmentContract;

public interface SupportFragmentContract extends FragmentContract<SupportFragment> {
    /**
     * Empty subclass that fixes the builder's type to SupportFragment.
     */
    abstract class Builder extends FragmentContract.Builder<SupportFragment> { }
}
