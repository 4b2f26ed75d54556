/*
 * Stores a Dagger activity injector in the application's package-private field, which
 * activityInjector() then returns, letting code outside the package set it.
 */
package com.britetro.myhdone;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

public final class ActivityInjectorHelper {
    public static void setActivityInjector(QuickPlayerApp app, DispatchingAndroidInjector<Activity> injector) {
        app.activityInjector = injector;
    }
}
