/*
 * Wraps provideMainViewModel as a Factory. create is the only way to build one, and each get()
 * returns what the module builds, a new MainViewModelImpl per call.
 */
package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.grades.MainViewModel;

import dagger.internal.Factory;

public final class AppModule_ProvideMainViewModelFactory implements Factory<MainViewModel> {
  private final AppModule module;

  private AppModule_ProvideMainViewModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MainViewModel get() {
    return module.provideMainViewModel();
  }

  public static AppModule_ProvideMainViewModelFactory create(AppModule module) {
    return new AppModule_ProvideMainViewModelFactory(module);
  }
}
