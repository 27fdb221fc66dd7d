/*
 * Injects GCApp itself; its Builder is seeded with that GCApp before the component is built.
 */
package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.GCApp;
import dagger.android.AndroidInjector;

/**
 * The application's dependency graph; DaggerAppComponent implements it.
 */
public interface AppComponent extends AndroidInjector<GCApp> {
  abstract class Builder extends AndroidInjector.Builder<GCApp> {}
}
