package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.AddGradeDialogFragment;

/**
 * Injector for AddGradeDialogFragment.
 */
public interface TargetSubcomponent extends c.c.b_2<AddGradeDialogFragment> {

  /**
   * Built by ModeSubcomponentBuilder inside DaggerAppComponent for the dialog.
   */
  abstract class TargetSubcomponentBuilder extends c.c.b_2.a_2<AddGradeDialogFragment> {
  }

}
