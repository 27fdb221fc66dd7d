package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.MainActivity;
import dagger.android.AndroidInjector;

/**
 * Injector for MainActivity.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
  /**
   * Built by MainActivitySubcomponentBuilder inside DaggerAppComponent for the activity.
   */
  abstract class MainActivitySubcomponentBuilder extends AndroidInjector.Builder<MainActivity> {}
}
