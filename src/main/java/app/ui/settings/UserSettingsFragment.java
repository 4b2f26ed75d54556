/*
 * Settings screen with a switch bound to a stored flag, a change-password form and an app reset
 * that may be guarded by a password. The presenter is created in getViewModel with the injected
 * viewModelFactory, and it calls back through UserSettingsView when reset or save is clicked. All
 * reads and writes go through presenter.getDataManager(). presenter is assigned only in
 * getViewModel, so setNavigator in onCreate needs getViewModel to have run during super.onCreate.
 */
package app.ui.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.myhdone.R;
import com.britetro.myhdone.ui.intro.IntroActivity;

import app.databinding.FragmentUserSettingsBinding;
import app.ui.base.BaseFragment;
import app.viewmodel.ViewModelProviderFactory;

public class UserSettingsFragment extends BaseFragment<FragmentUserSettingsBinding, UserSettingsPresenter> implements UserSettingsView {
    /**
     * Set by UserSettingsFragmentInjector; it must be in place before getViewModel runs.
     */
    ViewModelProviderFactory viewModelFactory;

    UserSettingsPresenter presenter;
    FragmentUserSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes presenter.resetClicked and savePasswordClicked reach onResetClick and
        // onSavePasswordClick here.
        presenter.setNavigator(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // bindSettings uses binding, so this assignment has to come first.
        binding = getViewDataBinding();

        bindSettings();


    }

    @Override
    public UserSettingsPresenter getViewModel() {
        // ViewModelProviders returns the same presenter for this fragment across configuration
        // changes.
        presenter = ViewModelProviders.of(this, viewModelFactory).get(UserSettingsPresenter.class);
        return presenter;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_settings;
    }

    /**
     * Shown only when a password is stored. A matching entry opens the reset dialog; anything else
     * shows a toast. The dialog closes in both cases, so a wrong try means pressing reset again.
     */
    private void showPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText editText = view.findViewById(R.id.password);
        Button button = view.findViewById(R.id.enter_password);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String editPass = editText.getText().toString();
                String realPass = presenter.getDataManager().getPassword();
                // With "12345" stored, typing "12345" opens the reset dialog, while an empty field
                // or "1234" shows wrong_password.
                if (!editPass.isEmpty() && editPass.equals(realPass)) {
                    showResetDialog();
                } else {

                    showToast(getString(R.string.wrong_password));
                }
                alertDialog.dismiss();
            }
        });


    }

    /**
     * Reuses the generic dialog_message layout and fills its title, text and confirm button with
     * the reset strings.
     */
    public void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);


        Button dialogButton = view.findViewById(R.id.yes_button);
        Button dialogCancel = view.findViewById(R.id.cancel_button);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView dialogText = view.findViewById(R.id.dialog_text);

        dialogButton.setText(getResources().getString(R.string.reset));
        dialogText.setText(getResources().getString(R.string.reset_text));
        dialogTitle.setText(getResources().getString(R.string.reset_app));
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clear the stored account data and the password, then go back to the intro screen.
                presenter.getDataManager().setUsername(null);
                presenter.getDataManager().setUserPassword(null);
                presenter.getDataManager().setServerUrl(null);
                presenter.getDataManager().setPassword(null);
                alertDialog.dismiss();

                // The current activity is not finished by this code; IntroActivity is simply
                // started.
                Intent intent = new Intent(getContext(), IntroActivity.class);

                startActivity(intent);

            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    public void bindSettings() {

        // The switch shows the stored flag each time the view is created.
        if (presenter.getDataManager().isSettingEnabled()) {

            binding.settingSwitch.setChecked(true);
        } else {
            binding.settingSwitch.setChecked(false);
        }




        // A click listener, not a change listener, so the setChecked calls above write nothing. By
        // the time onClick runs, isChecked already holds the new state.
        binding.settingSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = binding.settingSwitch.isChecked();
                presenter.getDataManager().setSettingEnabled(checked);
            }
        });

        binding.focusView.requestFocus();

    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResetClick() {
        // An empty stored password means none is set, so reset proceeds directly; otherwise the
        // password dialog comes first.
        if (presenter.getDataManager().getPassword().isEmpty()) {
            showResetDialog();
        } else {
            showPasswordDialog();
        }
    }

    @Override
    public void onSavePasswordClick() {


        String newPassword = binding.passwordInput.getText().toString();
        String repeatedPassword = binding.passwordRepeatInput.getText().toString();
        String oldPassword = binding.oldPasswordInput.getText().toString();

        // Checks run in order and only the first failure is reported. With "abcd" entered twice
        // and a correct old password, the length test fails and pass_only_5_digits appears. When
        // no password is set, the old field must be left empty to match.
        if (!presenter.getDataManager().getPassword().equals(oldPassword)) {
            showToast(getString(R.string.wrong_old_password));
        } else if (newPassword.isEmpty() || repeatedPassword.isEmpty()) {
            showToast(getString(R.string.pass_not_empty));

        } else if (newPassword.length() < 5 || repeatedPassword.length() < 5) {
            showToast(getString(R.string.pass_only_5_digits));
        } else if (!newPassword.equals(repeatedPassword)) {
            showToast(getString(R.string.pass_must_be_same));

        } else {

            showToast(getString(R.string.password_saved));
            // The inputs are cleared before the new password is stored.
            binding.oldPasswordInput.setText("");
            binding.passwordInput.setText("");
            binding.passwordRepeatInput.setText("");
            presenter.getDataManager().setPassword(newPassword);
        }


    }
}
