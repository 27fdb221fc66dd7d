/*
 * Writes a GradeSelection and a MainViewModel directly into MainActivityFragment's
 * localPreferences and appState fields, the same two types AddGradeDialogFragmentInjector
 * supplies, with each call overwriting the field's previous value.
 */
package com.talnevo.gradeconverter;

import com.talnevo.gradeconverter.grades.GradeSelection;
import com.talnevo.gradeconverter.grades.MainViewModel;
import dagger.MembersInjector;

public abstract class MainActivityFragmentInjector implements MembersInjector<MainActivityFragment> {
    public static void injectLocalPreferences(MainActivityFragment instance, GradeSelection localPreferences) {
        instance.localPreferences = localPreferences;
    }

    public static void injectAppState(MainActivityFragment instance, MainViewModel appState) {
        instance.appState = appState;
    }
}
