/*
 * Wires dependency injection by hand in place of generated Dagger code. The Builder takes the
 * application, and the constructor creates one ViewModelProviderFactory over a DataManager and a
 * SchedulerProvider. inject maps each activity class to a factory whose injector sets that shared
 * view-model factory, wraps the map in a DispatchingAndroidInjector and installs it on the
 * application through ActivityInjectorHelper. SettingsActivity also receives a fragment injector
 * built the same way by fragmentInjector, so every injected screen and fragment shares the same
 * view-model factory.
 */
package di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.britetro.myhdone.ActivityInjectorHelper;
import com.britetro.myhdone.QuickPlayerApp;
import com.britetro.myhdone.ui.series_info.SeriesInfoActivity;
import com.britetro.myhdone.ui.series_info.SeriesInfoInjector;
import com.britetro.myhdone.ui.settings.SettingsActivity;
import com.britetro.myhdone.ui.settings.SettingsInjector;
import com.britetro.myhdone.ui.trends.TrendsActivity;
import com.britetro.myhdone.ui.trends.TrendsInjector;
import com.britetro.myhdone.ui.vod_exo.VodActivity;
import com.britetro.myhdone.ui.vod_exo.VodInjector;
import com.britetro.myhdone.ui.vod_vlc.VodVlcActivity;
import com.britetro.myhdone.ui.vod_vlc.VodVlcInjector;
import com.britetro.myhdone.ui.youtube.YouTubeInjector;
import com.britetro.myhdone.ui.youtube.YouTubePlayerActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.data.DataManager;
import app.rx.SchedulerProvider;
import app.support.SupportFragment;
import app.support.SupportFragmentContract;
import app.support.SupportFragmentInjector;
import app.ui.settings.UserSettingsFragment;
import app.ui.settings.UserSettingsFragmentInjector;
import app.ui.settings.UserSettingsSubcomponent;
import app.viewmodel.ViewModelProviderFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import player.PlayerSettingsFragment;
import player.PlayerSettingsInjector;
import userinfo.UserInfoFragment;
import userinfo.UserInfoInjector;

/**
 * The app's component, written by hand: it makes the app's singletons and injects each activity
 * and settings fragment through its injector helper.
 */
public final class AppComponent {

    /**
     * Created once per component and handed to every activity and fragment it injects.
     */
    private final ViewModelProviderFactory viewModelFactory;

    private AppComponent(QuickPlayerApp application) {
        viewModelFactory = new ViewModelProviderFactory(new DataManager(application), new SchedulerProvider());
    }

    /**
     * Entry point: call application(...) and then build() before inject.
     */
    public static Builder builder() {
        return new Builder();
    }

    public void inject(QuickPlayerApp application) {
        // Keyed by concrete class, so only these six activity types get their fields set by the
        // dispatcher.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activities = new HashMap<>();
        activities.put(SeriesInfoActivity.class, factory((SeriesInfoActivity a) -> SeriesInfoInjector.setViewModelFactory(a, viewModelFactory)));
        activities.put(SettingsActivity.class, factory((SettingsActivity a) -> {
            SettingsInjector.setViewModelFactory(a, viewModelFactory);
            // fragmentInjector() builds a new fragment dispatcher on each call, so each
            // SettingsActivity instance gets its own, all sharing viewModelFactory.
            SettingsInjector.setFragmentInjector(a, fragmentInjector());
        }));
        activities.put(TrendsActivity.class, factory((TrendsActivity a) -> TrendsInjector.setViewModelFactory(a, viewModelFactory)));
        activities.put(VodActivity.class, factory((VodActivity a) -> VodInjector.setViewModelFactory(a, viewModelFactory)));
        activities.put(VodVlcActivity.class, factory((VodVlcActivity a) -> VodVlcInjector.setViewModelFactory(a, viewModelFactory)));
        activities.put(YouTubePlayerActivity.class, factory((YouTubePlayerActivity a) -> YouTubeInjector.setViewModelFactory(a, viewModelFactory)));
        // The second map is for string-keyed injectors, and none are used.
        DispatchingAndroidInjector<Activity> injector = DispatchingAndroidInjector_Factory.newInstance(activities, Collections.emptyMap());
        ActivityInjectorHelper.setActivityInjector(application, injector);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments = new HashMap<>();
        // These two fragments go through their own builder interfaces; seedInstance ignores the
        // instance, and build returns an injector that only sets the view-model factory.
        fragments.put(UserSettingsFragment.class, () -> new UserSettingsSubcomponent.Builder() {
            @Override
            public void seedInstance(UserSettingsFragment instance) {
            }

            @Override
            public AndroidInjector<UserSettingsFragment> build() {
                return f -> UserSettingsFragmentInjector.injectViewModelFactory(f, viewModelFactory);
            }
        });
        fragments.put(SupportFragment.class, () -> new SupportFragmentContract.Builder() {
            @Override
            public void seedInstance(SupportFragment instance) {
            }

            @Override
            public AndroidInjector<SupportFragment> build() {
                return f -> SupportFragmentInjector.injectViewModelFactory(f, viewModelFactory);
            }
        });
        // The other two fragments use the same plain-lambda adapter as the activities.
        fragments.put(UserInfoFragment.class, factory((UserInfoFragment f) -> UserInfoInjector.setViewModelFactory(f, viewModelFactory)));
        fragments.put(PlayerSettingsFragment.class, factory((PlayerSettingsFragment f) -> PlayerSettingsInjector.setViewModelFactory(f, viewModelFactory)));
        return DispatchingAndroidInjector_Factory.newInstance(fragments, Collections.emptyMap());
    }

    /**
     * Adapts a plain injector lambda to the Provider shape the dispatcher wants: the factory
     * ignores the instance it is given and always returns the same injector, and the provider
     * always returns the same factory.
     */
    private static <T> Provider<AndroidInjector.Factory<?>> factory(AndroidInjector<T> injector) {
        AndroidInjector.Factory<T> factory = instance -> injector;
        return () -> factory;
    }

    public static final class Builder {

        private QuickPlayerApp application;

        public Builder application(QuickPlayerApp application) {
            this.application = application;
            return this;
        }

        /**
         * Passes whatever application was set; if application(...) was never called, it is null.
         */
        public AppComponent build() {
            return new AppComponent(application);
        }
    }
}
