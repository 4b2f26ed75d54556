/*
 * Binding for the series layout. PlainBinding supplies all of its behaviour, so no variable is
 * ever bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySeriesBinding extends PlainBinding {

    public ActivitySeriesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
