/*
 * Binding for the intro layout. PlainBinding supplies all of its behaviour, so no variable is ever
 * bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityIntroBinding extends PlainBinding {

    public ActivityIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
