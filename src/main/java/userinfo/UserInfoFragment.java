/*
 * Fills the two text views of its layout from the data manager held by a SettingsViewModel, once
 * the fragment's view exists.
 */
package userinfo;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.myhdone.R;

import app.databinding.FragmentUserInfoBinding;
import app.ui.base.BaseFragment;
import app.viewmodel.ViewModelProviderFactory;
import settings.SettingsViewModel;

/**
 * Shows the stored username and server URL.
 */
public class UserInfoFragment extends BaseFragment<FragmentUserInfoBinding, SettingsViewModel> {
    /**
     * Package-visible so UserInfoInjector can assign it; it must hold a factory before
     * getViewModel is called.
     */
    ViewModelProviderFactory viewModelFactory;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once per view creation, so a changed username or server shows only when the view is
        // created again, not live.
        getViewDataBinding().usernameText.setText(getViewModel().getDataManager().getUsername());
        getViewDataBinding().serverUrlText.setText(getViewModel().getDataManager().getServerUrl());
    }

    @Override
    public SettingsViewModel getViewModel() {
        // ViewModelProviders returns the same SettingsViewModel for this fragment on every call,
        // not a new one each time.
        return ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }
}
