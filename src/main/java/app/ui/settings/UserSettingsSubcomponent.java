package app.ui.settings;

/**
 * Binds UserSettingsFragment to AndroidInjector; its Builder declares no members.
 */
public interface UserSettingsSubcomponent extends dagger.android.AndroidInjector<UserSettingsFragment> {


    abstract class Builder extends dagger.android.AndroidInjector.Builder<UserSettingsFragment> {
    }
}
