package com.talnevo.gradeconverter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.talnevo.gradeconverter.di.DaggerAppComponent;
import com.talnevo.gradeconverter.di.DaggerDefaultAppComponent;
import com.talnevo.gradeconverter.grades.GradeSystemTable;
import com.talnevo.gradeconverter.util.TestEnvironment;

public final class GCApp extends Application implements c.c.e_2 {

    public c.c.c_2<Activity> dispatchingAndroidInjector;

    @Override public c.c.b_2<Activity> a() {
        return dispatchingAndroidInjector;
    }

    /**
     * Dependencies are injected first, before the other steps run. instance is assigned last, so
     * getInstance() returns null until loadGradeSystems() has finished.
     */
    @Override public void onCreate() {
        super.onCreate();
        initDependencies();
        initHooks();
        initLibrary();
        loadGradeSystems();
        instance = this;
    }

    private void loadGradeSystems() {
        GradeSystemTable gradeSystemTable = GradeSystemTable.INSTANCE;
        Context applicationContext = getApplicationContext();
        f.u.c.i.a(applicationContext, "applicationContext");
        gradeSystemTable.load(applicationContext);
    }

    // Builds the dependency graph and injects this application with it.
    private void initDependencies() {
        // Espresso test runs build DaggerAppComponent; all other runs build
        // DaggerDefaultAppComponent.
        if (TestEnvironment.INSTANCE.isEspressoPresent()) {
            DaggerAppComponent.builder().a(this).a(this);
        } else {
            DaggerDefaultAppComponent.builder().a(this).a(this);
        }
    }

    private void initLibrary() {
        // When this check returns true for this context, b.b.a.a_2.a(this) is never called.
        if (b.b.a.a_2.a((Context) this))
            return;

        b.b.a.a_2.a(this);
    }

    private void initHooks() {
    }

    /**
     * Null until the end of onCreate().
     */
    private static GCApp instance;

    public static GCApp getInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() { }

        public Companion(f.u.c.g_2 marker) {
            this();
        }

        public final GCApp getInstance() {
            if (instance == null) {
                f.u.c.i.c("instance");
            }
            return instance;
        }
    }

    public static final Companion Companion = new Companion(null);
}
