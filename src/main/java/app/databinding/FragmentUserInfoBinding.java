/*
 * Holds the two text views for the username and the server address, found by id under the root in
 * the constructor. Nothing here fills them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.britetro.myhdone.R;

public class FragmentUserInfoBinding extends PlainBinding {

    public final TextView usernameText;
    public final TextView serverUrlText;

    public FragmentUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        usernameText = root.findViewById(R.id.username_text);
        serverUrlText = root.findViewById(R.id.server_url_text);
    }
}
