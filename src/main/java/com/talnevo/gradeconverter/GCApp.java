/*
 * Application entry point that, on startup, builds the dependency graph and injects itself,
 * installs LeakCanary outside its analyzer process, loads the grade-system table from the
 * application context, and only then publishes itself as the static instance. Activity injection
 * is served through the DispatchingAndroidInjector set during that first step. Two accessors read
 * the static instance: getInstance() returns it as is, while Companion.getInstance() throws if it
 * is still null.
 */
package com.talnevo.gradeconverter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.talnevo.gradeconverter.di.DaggerAppComponent;
import com.talnevo.gradeconverter.grades.GradeSystemTable;
import com.talnevo.gradeconverter.util.TestEnvironment;
import com.squareup.leakcanary.LeakCanary;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GCApp extends Application implements HasActivityInjector {

    public DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;

    @Override public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }

    @Override public void onCreate() {
        super.onCreate();
        // Runs first so that dispatchingAndroidInjector is assigned before any activity asks
        // activityInjector() for it.
        initDependencies();
        initHooks();
        initLibrary();
        loadGradeSystems();
        // Set last, so any code run by the init steps or the table load sees getInstance() return
        // null and Companion.getInstance() throw.
        instance = this;
    }

    private void loadGradeSystems() {
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        GradeSystemTable.INSTANCE.load(applicationContext);
    }

    // Builds the dependency graph and injects this application with it.
    private void initDependencies() {
        // Espresso test runs and all other runs build DaggerAppComponent, the one component.
        if (TestEnvironment.INSTANCE.isEspressoPresent()) {
            DaggerAppComponent.builder().create(this).inject(this);
        } else {
            DaggerAppComponent.builder().create(this).inject(this);
        }
    }

    private void initLibrary() {
        // When this check returns true for this context, LeakCanary.install(this) is never called.
        if (LeakCanary.isInAnalyzerProcess(this))
            return;

        LeakCanary.install(this);
    }

    private void initHooks() {
    }

    private static GCApp instance;

    public static GCApp getInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final GCApp getInstance() {
            if (instance == null) {
                // Throws instead of returning null, unlike the outer getInstance();
                // InfoDialogFragment reads the application context through this accessor.
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            return instance;
        }
    }

    public static final Companion Companion = new Companion(null);
}
