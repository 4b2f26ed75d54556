/*
 * Binding for the movies layout. PlainBinding supplies all of its behaviour, so no variable is
 * ever bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMoviesBinding extends PlainBinding {

    public ActivityMoviesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
