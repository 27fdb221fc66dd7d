package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.MainActivityFragment;

/**
 * Injector for MainActivityFragment.
 */
public interface MainFragmentSubcomponent extends c.c.b_2<MainActivityFragment> {
  /**
   * Built by MainFragmentSubcomponentBuilder inside DaggerAppComponent for this fragment.
   */
  abstract class MainFragmentSubcomponentBuilder
      extends c.c.b_2.a_2<MainActivityFragment> {}
}
