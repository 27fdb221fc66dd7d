/*
 * Maps each ViewMode ordinal to a case index, with edit as 1 and normal as 2, the reverse of
 * EditModeSwitchMap.
 */
package com.talnevo.gradeconverter;

import com.talnevo.gradeconverter.grades.MainViewModel;

public final class NormalModeSwitchMap {
    // Case indices for switches over MainViewModel.ViewMode.
    public static final int[] viewModeCases = new int[MainViewModel.ViewMode.values().length];

    static {
        viewModeCases[MainViewModel.ViewMode.edit.ordinal()] = 1;
        viewModeCases[MainViewModel.ViewMode.normal.ordinal()] = 2;
    }
}
