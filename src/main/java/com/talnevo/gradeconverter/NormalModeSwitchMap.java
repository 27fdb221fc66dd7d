package com.talnevo.gradeconverter;

import com.talnevo.gradeconverter.grades.MainViewModel;

public final class NormalModeSwitchMap {
    // Case indices for switches over MainViewModel.Mode.
    public static final int[] $SwitchMap$com$talnevo$gradeconverter$grades$MainViewModel$Mode = new int[MainViewModel.Mode.values().length];

    static {
        // This is the reverse of EditModeSwitchMap: edit is case 1, normal case 2.
        $SwitchMap$com$talnevo$gradeconverter$grades$MainViewModel$Mode[MainViewModel.Mode.edit.ordinal()] = 1;
        $SwitchMap$com$talnevo$gradeconverter$grades$MainViewModel$Mode[MainViewModel.Mode.normal.ordinal()] = 2;
    }
}
