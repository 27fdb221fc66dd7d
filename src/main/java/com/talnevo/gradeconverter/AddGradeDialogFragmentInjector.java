/*
 * Assigns the given GradeSelection and MainViewModel straight into AddGradeDialogFragment's public
 * fields, and each call replaces whatever value the field held before.
 */
package com.talnevo.gradeconverter;

import com.talnevo.gradeconverter.grades.GradeSelection;
import com.talnevo.gradeconverter.grades.MainViewModel;
import dagger.MembersInjector;

public abstract class AddGradeDialogFragmentInjector implements MembersInjector<AddGradeDialogFragment> {
    public static void injectLocalPreferences(AddGradeDialogFragment instance, GradeSelection localPreferences) {
        instance.localPreferences = localPreferences;
    }

    public static void injectAppState(AddGradeDialogFragment instance, MainViewModel appState) {
        instance.appState = appState;
    }
}
