/*
 * Holds the settings screen's navigation view, looked up by id in the constructor. findViewById
 * gives null if the layout has no such id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.britetro.myhdone.R;
import com.google.android.material.navigation.NavigationView;

public class ActivitySettingsBinding extends PlainBinding {

    public final NavigationView navigationView;

    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        navigationView = root.findViewById(R.id.navigation_view);
    }
}
