/*
 * Callbacks the presenter uses to hand reset and save-password clicks to the fragment.
 */
package app.ui.settings;

interface UserSettingsView {

    void onResetClick();

    void onSavePasswordClick();
}
