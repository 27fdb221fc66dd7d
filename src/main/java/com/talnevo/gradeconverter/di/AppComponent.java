package com.talnevo.gradeconverter.di;

import com.talnevo.gradeconverter.GCApp;

/**
 * The application's dependency graph; DaggerAppComponent implements it.
 */
public interface AppComponent {
  /**
   * Injects the application.
   */
  void a(GCApp app);

  abstract class Builder {
    /**
     * Builds the component.
     */
    public abstract AppComponent a();

    /**
     * Seeds the application.
     */
    public abstract void b(GCApp application);

    /**
     * Seeds the application and builds the component.
     */
    public AppComponent a(GCApp application) {
      b(application);
      return a();
    }
  }
}
