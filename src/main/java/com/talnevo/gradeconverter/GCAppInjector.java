package com.talnevo.gradeconverter;

import android.app.Activity;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the field that GCApp.activityInjector() returns; it stays null until this runs.
 */
public abstract class GCAppInjector implements MembersInjector<GCApp> {
    public static void injectDispatchingAndroidInjector(GCApp instance, DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
