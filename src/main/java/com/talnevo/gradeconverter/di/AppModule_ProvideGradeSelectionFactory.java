/*
 * Wraps provideGradeSelection as a Factory. get() takes the GCApp from appProvider at call time
 * and hands it to the module, so each call yields a fresh selection. Instances come only from
 * create, as the constructor is private.
 */
package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.GCApp;
import com.talnevo.gradeconverter.grades.GradeSelection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModule_ProvideGradeSelectionFactory implements Factory<GradeSelection> {
  private final AppModule module;

  private final Provider<GCApp> appProvider;

  private AppModule_ProvideGradeSelectionFactory(AppModule module, Provider<GCApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public GradeSelection get() {
    return module.provideGradeSelection(appProvider.get());
  }

  public static AppModule_ProvideGradeSelectionFactory create(AppModule module, Provider<GCApp> appProvider) {
    return new AppModule_ProvideGradeSelectionFactory(module, appProvider);
  }
}
