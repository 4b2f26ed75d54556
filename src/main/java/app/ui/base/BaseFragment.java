/*
 * Injects in onAttach, gets the view model once in onCreate, inflates the binding in onCreateView
 * and binds the stored model in onViewCreated. The binding is null until onCreateView runs. The
 * view model stays null unless a subclass overrides getViewModel or createViewModel.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Injects the fragment, inflates getLayoutId() through data binding and binds the view model to
 * getBindingVariable(). Fragments either override getViewModel, or createViewModel (and read the
 * binding through createBinding).
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends Fragment {

    private T viewDataBinding;
    private V viewModel;

    public abstract int getLayoutId();

    public int getBindingVariable() {
        // Id 1 is the variable that ActivitySeriesInfoBinding and FragmentUserSettingsBinding
        // accept.
        return 1;
    }

    public int getColumnCount() {
        return 1;
    }

    public V getViewModel() {
        return createViewModel();
    }

    public V createViewModel() {
        return null;
    }

    public T getViewDataBinding() {
        return viewDataBinding;
    }

    public T createBinding() {
        return viewDataBinding;
    }

    @Override
    public void onAttach(Context context) {
        // Injecting before super.onAttach sets the fragment's members before any later callback
        // reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once per fragment instance, so a recreated view is bound to the same model.
        viewModel = getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDataBinding.setVariable(getBindingVariable(), viewModel);
        // The view's lifecycle ends with the view, so observers in the layout stop when the view
        // is destroyed, even if the fragment lives on.
        viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        viewDataBinding.executePendingBindings();
    }
}
