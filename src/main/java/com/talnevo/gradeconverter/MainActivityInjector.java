/*
 * Assigns MainActivity's three injectable fields: the GradeSelection and MainViewModel it shares
 * by type with the fragment injectors, and a DispatchingAndroidInjector for fragments.
 */
package com.talnevo.gradeconverter;

import com.talnevo.gradeconverter.grades.GradeSelection;
import com.talnevo.gradeconverter.grades.MainViewModel;
import android.support.v4.app.Fragment;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public abstract class MainActivityInjector implements MembersInjector<MainActivity> {
    public static void injectLocalPreferences(MainActivity instance, GradeSelection localPreferences) {
        instance.localPreferences = localPreferences;
    }

    public static void injectAppState(MainActivity instance, MainViewModel appState) {
        instance.appState = appState;
    }

    /**
     * Unlike the other two fields, this one holds fragment-level dispatch, paralleling the
     * Activity-typed dispatchingAndroidInjector that GCApp holds.
     */
    public static void injectFragmentInjector(MainActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
