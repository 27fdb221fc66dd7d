package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.AddGradeDialogFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for AddGradeDialogFragment.
 */
public interface AddGradeDialogSubcomponent extends AndroidInjector<AddGradeDialogFragment> {

  /**
   * Built by AddGradeDialogSubcomponentBuilder inside DaggerAppComponent for the dialog.
   */
  abstract class AddGradeDialogSubcomponentBuilder extends AndroidInjector.Builder<AddGradeDialogFragment> {
  }

}
