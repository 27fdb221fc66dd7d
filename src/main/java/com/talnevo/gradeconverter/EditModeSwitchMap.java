package com.talnevo.gradeconverter;

import com.talnevo.gradeconverter.grades.MainViewModel;

/**
 * The array is sized by ViewMode.values().length, so a ViewMode constant not listed here keeps index 0.
 */
public final class EditModeSwitchMap {
    // Case indices for switches over MainViewModel.ViewMode.
    public static final int[] viewModeCases = new int[MainViewModel.ViewMode.values().length];

    static {
        // normal is case 1 and edit case 2; switches that read this array rely on that numbering.
        viewModeCases[MainViewModel.ViewMode.normal.ordinal()] = 1;
        viewModeCases[MainViewModel.ViewMode.edit.ordinal()] = 2;
    }
}
