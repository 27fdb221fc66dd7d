/*
 * Subcomponent whose nested builder takes a MainActivityFragment seed and builds the injector for
 * that fragment.
 */
package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.MainActivityFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for MainActivityFragment.
 */
public interface MainFragmentSubcomponent extends AndroidInjector<MainActivityFragment> {
  abstract class MainFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<MainActivityFragment> {}
}
