/*
 * Holds the support page's message text view, found by id under the root once. No variable is ever
 * bound.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.britetro.myhdone.R;

public class FragmentSupportBinding extends PlainBinding {

    public final TextView messageText;

    public FragmentSupportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        messageText = root.findViewById(R.id.message_text);
    }
}
