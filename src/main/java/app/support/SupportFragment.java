/*
 * Shows a one-column support screen whose message is the support_message string formatted with a
 * phone number from the view model. The view model comes from an injected factory and is kept in a
 * field that onViewCreated later reads.
 */
package app.support;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import com.britetro.myhdone.R;

import app.databinding.FragmentSupportBinding;
import app.ui.base.BaseFragment;
import app.viewmodel.ViewModelProviderFactory;

public class SupportFragment extends BaseFragment<FragmentSupportBinding, SupportViewModel> {

    /**
     * Set by SupportFragmentInjector.injectViewModelFactory and used as the view model factory.
     */
    @Inject
    ViewModelProviderFactory viewModelFactory;

    SupportViewModel viewModel;
    FragmentSupportBinding binding;

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = createBinding();
        binding.messageText.setText(R.string.support_message);
        // Overwrites the text set just above; needs viewModel already assigned by createViewModel,
        // or this call fails.
        binding.messageText.setText(String.format(getString(R.string.support_message), viewModel.getSupportInfo().getPhoneNumber()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_support;
    }

    @Override
    public SupportViewModel createViewModel() {
        // Stores the instance as it returns it; viewModelFactory must be injected before this
        // runs.
        return viewModel = ViewModelProviders.of(this, viewModelFactory).get(SupportViewModel.class);
    }
}
