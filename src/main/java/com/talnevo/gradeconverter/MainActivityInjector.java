package com.talnevo.gradeconverter;

import com.talnevo.gradeconverter.grades.GradeSelection;
import com.talnevo.gradeconverter.grades.MainViewModel;

/**
 * Assigns localPreferences, appState and fragmentInjector directly, so all three MainActivity
 * fields must stay visible in this package.
 */
public final class MainActivityInjector implements c.b_2<MainActivity> {
    public static void injectLocalPreferences(MainActivity instance, GradeSelection localPreferences) {
        instance.localPreferences = localPreferences;
    }

    public static void injectAppState(MainActivity instance, MainViewModel appState) {
        instance.appState = appState;
    }

    public static void injectFragmentInjector(MainActivity instance, c.c.c_2<android.support.v4.app.g_2> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
