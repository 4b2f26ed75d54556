/*
 * Binding for the live layout. PlainBinding supplies all of its behaviour, so no variable is ever
 * bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLiveBinding extends PlainBinding {

    public ActivityLiveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
