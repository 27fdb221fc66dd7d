/*
 * Tells the injector how to make the view model and the selection. Each provider builds a new
 * instance on every call and keeps none, and the selection gets the GCApp to read its preferences.
 */
package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.GCApp;
import com.talnevo.gradeconverter.grades.GradeSelection;
import com.talnevo.gradeconverter.grades.GradeSelectionImpl;
import com.talnevo.gradeconverter.grades.MainViewModel;
import com.talnevo.gradeconverter.grades.MainViewModelImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
  @Provides
  MainViewModel provideMainViewModel() {
    return new MainViewModelImpl();
  }

  @Provides
  GradeSelection provideGradeSelection(GCApp app) {
    return new GradeSelectionImpl(app);
  }
}
