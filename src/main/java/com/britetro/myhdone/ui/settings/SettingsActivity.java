/*
 * Settings screen that opens on the user info page and swaps in one of four fragments as
 * navigation items are picked. Each pick builds a new fragment instance and replaces whatever
 * fills the container. An item id that matches no case changes nothing.
 */
package com.britetro.myhdone.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import com.britetro.myhdone.R;

import app.databinding.ActivitySettingsBinding;

import app.viewmodel.ViewModelProviderFactory;

import player.PlayerSettingsFragment;

import settings.SettingsViewModel;

import app.support.SupportFragment;

import userinfo.UserInfoFragment;

import app.ui.settings.UserSettingsFragment;

/**
 * Settings screen that swaps one fragment into fragment_container from the navigation menu.
 * supportFragmentInjector() returns the injector that SettingsInjector set.
 */
public class SettingsActivity extends BaseActivity<ActivitySettingsBinding, SettingsViewModel>
        implements dagger.android.support.HasSupportFragmentInjector {
    dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector;
    ViewModelProviderFactory viewModelFactory;

    ActivitySettingsBinding binding;
    /**
     * Assigned only in getViewModel, which must therefore run before this field is read.
     */
    SettingsViewModel viewModel;

    @Override
    public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public SettingsViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel
                .class);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        setupNavigation();
    }


    private void setupNavigation() {
        // Runs on every onCreate, so the user info page comes first, even after a recreation that
        // restored another fragment.
        replaceFragment(new UserInfoFragment());
        binding.navigationView.setNavigationItemSelectedListener(this::onMenuItemSelected);
    }

    /**
     * Returns false for an id that matches no case, so the navigation view does not mark that item
     * selected; the four known ids return true.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        BaseFragment fragment = null;

        switch (item.getItemId()) {
            case R.id.menu_user_info:
                fragment = new UserInfoFragment();
                break;

            case R.id.menu_user_settings:
                fragment = new UserSettingsFragment();
                break;

            case R.id.menu_player:
                fragment = new PlayerSettingsFragment();
                break;

            case R.id.menu_support:
                fragment = new SupportFragment();
                break;
        }

        return replaceFragment(fragment);
    }

    private boolean replaceFragment(Fragment fragment) {
        if (fragment != null) {
            // The replace call removes the fragment currently in fragment_container, so one page
            // is attached at a time. commit schedules the change instead of running it at once.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }
}
