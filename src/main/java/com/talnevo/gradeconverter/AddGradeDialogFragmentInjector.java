package com.talnevo.gradeconverter;

import com.talnevo.gradeconverter.grades.GradeSelection;
import com.talnevo.gradeconverter.grades.MainViewModel;

/**
 * Static setters that write the dialog's public fields directly, so those fields must stay
 * visible.
 */
public final class AddGradeDialogFragmentInjector implements c.b_2<AddGradeDialogFragment> {
    public static void injectLocalPreferences(AddGradeDialogFragment instance, GradeSelection localPreferences) {
        instance.localPreferences = localPreferences;
    }

    public static void injectAppState(AddGradeDialogFragment instance, MainViewModel appState) {
        instance.appState = appState;
    }
}
