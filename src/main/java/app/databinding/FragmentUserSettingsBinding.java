package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.britetro.myhdone.R;

import app.ui.settings.UserSettingsPresenter;

public class FragmentUserSettingsBinding extends PlainBinding {

    public final SwitchCompat settingSwitch;
    public final View focusView;
    public final EditText oldPasswordInput;
    public final EditText passwordInput;
    public final EditText passwordRepeatInput;

    public FragmentUserSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        settingSwitch = root.findViewById(R.id.setting_switch);
        focusView = root.findViewById(R.id.focus_view);
        oldPasswordInput = root.findViewById(R.id.old_password);
        passwordInput = root.findViewById(R.id.new_password);
        passwordRepeatInput = root.findViewById(R.id.repeat_password);
    }

    /**
     * Variable 1 is the presenter: the two buttons call its savePasswordClicked and resetClicked.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every other id is refused, as PlainBinding does.
        if (variableId != 1) {
            return false;
        }
        UserSettingsPresenter presenter = (UserSettingsPresenter) variable;
        // The buttons are looked up on each call, so a second call replaces both listeners. A null
        // presenter is captured as it is, and a later click then throws NullPointerException.
        getRoot().findViewById(R.id.save_password_button).setOnClickListener(v -> presenter.savePasswordClicked());
        getRoot().findViewById(R.id.reset_button).setOnClickListener(v -> presenter.resetClicked());
        return true;
    }
}
