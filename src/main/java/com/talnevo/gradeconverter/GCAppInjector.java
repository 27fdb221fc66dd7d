package com.talnevo.gradeconverter;

import android.app.Activity;

/**
 * Sets the field that GCApp.a() returns; it stays null until this runs.
 */
public final class GCAppInjector implements c.b_2<GCApp> {
    public static void injectDispatchingAndroidInjector(GCApp instance, c.c.c_2<Activity> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
