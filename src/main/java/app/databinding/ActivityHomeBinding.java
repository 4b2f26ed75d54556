/*
 * Binding for the home layout. PlainBinding supplies all of its behaviour, so no variable is ever
 * bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityHomeBinding extends PlainBinding {

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
