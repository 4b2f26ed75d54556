/*
 * Binding for the movie info layout. PlainBinding supplies all of its behaviour, so no variable is
 * ever bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMovieInfoBinding extends PlainBinding {

    public ActivityMovieInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
