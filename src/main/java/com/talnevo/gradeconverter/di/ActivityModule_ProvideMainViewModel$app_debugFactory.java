package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.grades.MainViewModel;

import dagger.internal.Factory;

public final class ActivityModule_ProvideMainViewModel$app_debugFactory implements Factory<MainViewModel> {
  private final AppModule module;

  private ActivityModule_ProvideMainViewModel$app_debugFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MainViewModel get() {
    return module.provideMainViewModel();
  }

  public static ActivityModule_ProvideMainViewModel$app_debugFactory create(AppModule module) {
    return new ActivityModule_ProvideMainViewModel$app_debugFactory(module);
  }
}
