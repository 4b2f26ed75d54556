package app.ui.settings;

/**
 * Binds UserSettingsFragment to o8.b_2; its Builder declares no members.
 */
public interface UserSettingsSubcomponent extends o8.b_2<UserSettingsFragment> {


    abstract class Builder extends o8.b_2.a_2<UserSettingsFragment> {
    }
}
