package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.AddGradeDialogFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for AddGradeDialogFragment.
 */
public interface TargetSubcomponent extends AndroidInjector<AddGradeDialogFragment> {

  /**
   * Built by ModeSubcomponentBuilder inside DaggerAppComponent for the dialog.
   */
  abstract class TargetSubcomponentBuilder extends AndroidInjector.Builder<AddGradeDialogFragment> {
  }

}
