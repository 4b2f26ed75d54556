/*
 * Subclasses give only the layout, the variable id and the view model. onCreate does the rest in a
 * fixed order and keeps the binding for getViewDataBinding.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dagger.android.AndroidInjection;

/**
 * Injects the activity, inflates getLayoutId() through data binding and binds the view model to
 * getBindingVariable().
 */
public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel> extends AppCompatActivity {

    private T viewDataBinding;

    public abstract int getBindingVariable();

    public abstract int getLayoutId();

    public abstract V getViewModel();

    public T getViewDataBinding() {
        return viewDataBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so injected members are set before getViewModel
        // reads them below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        viewDataBinding.setVariable(getBindingVariable(), getViewModel());
        // With the activity as lifecycle owner, LiveData used in the layout is observed.
        // executePendingBindings then applies the first values at once instead of on the next
        // frame.
        viewDataBinding.setLifecycleOwner(this);
        viewDataBinding.executePendingBindings();
    }
}
