/*
 * Robolectric tests that drive SettingsActivity through its navigation menu and check that each
 * page shows what DataManager holds and writes changes back to it. The open helper builds the
 * activity only once per test, so later calls switch pages on the same instance. open, click and
 * save all idle the main looper before returning, so fragment transactions, listeners and toasts
 * have run before the test reads anything. Values set on data before the first open are what the
 * screen reads, and what the screen saves is read back through the same object.
 */
package com.britetro.myhdone.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.britetro.myhdone.R;
import com.britetro.myhdone.ui.intro.IntroActivity;
import com.google.android.material.navigation.NavigationView;

import app.data.DataManager;
import app.support.SupportFragment;
import app.ui.settings.UserSettingsFragment;
import player.PlayerSettingsFragment;
import userinfo.UserInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Built on the same application as the activity, so it sees the same stored values in both
     * directions.
     */
    private final DataManager data = new DataManager(RuntimeEnvironment.getApplication());
    private SettingsActivity activity;

    /**
     * Builds the activity on the first call, optionally picks a menu item, then returns whatever
     * fragment now sits in the container.
     */
    private Fragment open(int menuId) {
        if (activity == null) {
            activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        }
        // Passing 0 performs no menu action and returns the page the activity shows by itself,
        // which menuShowsEachPage expects to be UserInfoFragment.
        if (menuId != 0) {
            NavigationView nav = activity.findViewById(R.id.navigation_view);
            nav.getMenu().performIdentifierAction(menuId, 0);
        }
        // The menu action only posts the fragment change; without this idle, findFragmentById
        // would still return the previous page.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the three password fields, presses save and returns the latest toast text, which is
     * how every password rule reports its outcome.
     */
    private String save(String old, String pass, String repeat) {
        ((EditText) activity.findViewById(R.id.old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.new_password)).setText(pass);
        ((EditText) activity.findViewById(R.id.repeat_password)).setText(repeat);
        click(R.id.save_password_button);
        return ShadowToast.getTextOfLatestToast();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void menuShowsEachPage() {
        data.setUsername("ann");
        data.setServerUrl("http://tv.example");
        assertTrue(open(0) instanceof UserInfoFragment);
        assertEquals("ann", text(R.id.username_text));
        assertEquals("http://tv.example", text(R.id.server_url_text));

        assertTrue(open(R.id.menu_support) instanceof SupportFragment);
        assertTrue(text(R.id.message_text).contains(activity.getString(R.string.support_phone)));

        assertTrue(open(R.id.menu_player) instanceof PlayerSettingsFragment);
        ((Spinner) activity.findViewById(R.id.spinner_series)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting position 2 on the series spinner stores 2 through the no-argument
        // getPlayerType, while the "live" type stays at 0.
        assertEquals(2, data.getPlayerType());
        assertEquals(0, data.getPlayerType("live"));

        assertTrue(open(R.id.menu_user_settings) instanceof UserSettingsFragment);
        assertTrue(open(R.id.menu_user_info) instanceof UserInfoFragment);
    }

    @Test
    public void switchAndPasswordRules() {
        data.setSettingEnabled(true);
        open(R.id.menu_user_settings);
        assertTrue(((Checkable) activity.findViewById(R.id.setting_switch)).isChecked());
        click(R.id.setting_switch);
        assertFalse(data.isSettingEnabled());

        assertEquals(activity.getString(R.string.wrong_old_password), save("1", "12345", "12345"));
        // With the old password right, the order continues: empty new password, then anything
        // other than five digits ("1234"), then a mismatched repeat ("12346").
        assertEquals(activity.getString(R.string.pass_not_empty), save("", "", "12345"));
        assertEquals(activity.getString(R.string.pass_only_5_digits), save("", "1234", "12345"));
        assertEquals(activity.getString(R.string.pass_must_be_same), save("", "12345", "12346"));
        assertEquals("", data.getPassword());
        assertEquals(activity.getString(R.string.password_saved), save("", "12345", "12345"));
        assertEquals("12345", data.getPassword());
        // A successful save empties all three fields.
        assertEquals("", text(R.id.old_password) + text(R.id.new_password) + text(R.id.repeat_password));
        // The stored password is now "12345", so old "" is rejected.
        assertEquals(activity.getString(R.string.wrong_old_password), save("", "54321", "54321"));
    }

    @Test
    public void resetWithoutPasswordConfirmsAndClearsAccount() {
        data.setUsername("ann");
        data.setUserPassword("pw");
        data.setServerUrl("http://tv.example");
        open(R.id.menu_user_settings);
        // With no password set, reset goes straight to the confirm dialog that has yes_button.
        click(R.id.reset_button);
        assertNotNull(dialog().findViewById(R.id.yes_button));
        // Confirming clears username, user password and server URL and starts IntroActivity.
        dialog().findViewById(R.id.yes_button).performClick();
        assertNull(data.getUsername());
        assertNull(data.getUserPassword());
        assertNull(data.getServerUrl());
        assertEquals(IntroActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetWithPasswordAsksForIt() {
        data.setPassword("12345");
        data.setUsername("ann");
        open(R.id.menu_user_settings);
        // The wrong entry "54321" is tried first, then the right one; the reset button is pressed
        // again before each entry.
        for (String entry : new String[]{"54321", "12345"}) {
            click(R.id.reset_button);
            AlertDialog passwordDialog = dialog();
            ((EditText) passwordDialog.findViewById(R.id.password)).setText(entry);
            passwordDialog.findViewById(R.id.enter_password).performClick();
            assertFalse(passwordDialog.isShowing());
            if (!entry.equals("12345")) {
                // After a wrong entry the latest dialog is still the password dialog, so no
                // confirm dialog was opened; only a wrong_password toast appears.
                assertSame(passwordDialog, dialog());
                assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
            }
        }
        assertNotNull(dialog().findViewById(R.id.yes_button));
        dialog().findViewById(R.id.yes_button).performClick();
        // Confirming after the right entry also clears the password itself.
        assertEquals("", data.getPassword());
        assertNull(data.getUsername());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
