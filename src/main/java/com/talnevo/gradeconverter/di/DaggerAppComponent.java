package com.talnevo.gradeconverter.di;

import android.app.Activity;

import com.talnevo.gradeconverter.AddGradeDialogFragment;
import com.talnevo.gradeconverter.AddGradeDialogFragmentInjector;
import com.talnevo.gradeconverter.GCApp;
import com.talnevo.gradeconverter.GCAppInjector;
import com.talnevo.gradeconverter.MainActivity;
import com.talnevo.gradeconverter.MainActivityFragment;
import com.talnevo.gradeconverter.MainActivityFragmentInjector;
import com.talnevo.gradeconverter.MainActivityInjector;
import com.talnevo.gradeconverter.grades.GradeSelection;
import com.talnevo.gradeconverter.grades.MainViewModel;

import java.util.Collections;
import java.util.Map;

/**
 * Each GCApp gets one graph. MainActivity, its fragment and the add-grade dialog all read the same
 * mainViewModelProvider and gradeSelectionProvider fields.
 */
public final class DaggerAppComponent implements AppComponent {
  private e.a.a_2<MainActivitySubcomponent.MainActivitySubcomponentBuilder> mainActivitySubcomponentBuilder;

  private e.a.a_2<MainViewModel> mainViewModelProvider;

  private e.a.a_2<GCApp> appProvider;

  private e.a.a_2<GradeSelection> gradeSelectionProvider;

  private DaggerAppComponent(AppModule appModule, GCApp application) {
    initialize(appModule, application);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * appProvider must be assigned before gradeSelectionProvider is built, because the factory
   * receives appProvider. Reversing the two steps would pass null.
   */
  private void initialize(final AppModule appModule, final GCApp application) {
    // Each a() call returns a new builder, so every MainActivity injection gets its own seed and
    // subcomponent.
    this.mainActivitySubcomponentBuilder =
        new e.a.a_2<MainActivitySubcomponent.MainActivitySubcomponentBuilder>() {
          @Override
          public MainActivitySubcomponent.MainActivitySubcomponentBuilder a() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.mainViewModelProvider =
        c.d.b_2.a(ActivityModule_ProvideMainViewModel$app_debugFactory.create(appModule));
    this.appProvider = c.d.d_2.a(application);
    this.gradeSelectionProvider =
        c.d.b_2.a(AppModule_ProvideGradeSelectionFactory.create(appModule, appProvider));
  }

  private c.c.c_2<Activity> activityInjector() {
    // Only MainActivity is registered here, and the second map is empty, so other activity classes
    // have no injector entry.
    return c.c.d_2.a(activityInjectorFactories(), Collections.emptyMap());
  }

  /**
   * GCApp receives only the activity injector.
   */
  private GCApp injectGCApp(GCApp instance) {
    GCAppInjector.injectMembers(instance, activityInjector());
    return instance;
  }

  /**
   * The raw cast lets the MainActivity builder stand in for the map's wildcard value type.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<?>, e.a.a_2<c.c.b_2.b_3<?>>> activityInjectorFactories() {
    return Collections.<Class<?>, e.a.a_2<c.c.b_2.b_3<?>>>singletonMap(
        MainActivity.class, (e.a.a_2) mainActivitySubcomponentBuilder);
  }

  @Override
  public void a(GCApp app) {
    injectGCApp(app);
  }

  private static final class Builder extends AppComponent.Builder {
    private AppModule appModule;

    private GCApp application;

    @Override
    public AppComponent a() {
      // appModule falls back to a new AppModule when none was supplied. application has no
      // fallback and must be given through b() before a().
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      c.d.f_2.a(application, GCApp.class);
      return new DaggerAppComponent(appModule, application);
    }

    @Override
    public void b(GCApp application) {
      c.d.f_2.a(application);
      this.application = application;
    }
  }

  /**
   * Holds the MainActivity passed to b(). Every a() call builds a new MainActivitySubcomponentImpl
   * around that seed.
   */
  private final class MainActivitySubcomponentBuilder
      extends MainActivitySubcomponent.MainActivitySubcomponentBuilder {
    private MainActivity seedInstance;

    @Override
    public MainActivitySubcomponent a() {
      c.d.f_2.a(seedInstance, MainActivity.class);
      return new MainActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void b(MainActivity instance) {
      c.d.f_2.a(instance);
      this.seedInstance = instance;
    }
  }

  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private e.a.a_2<MainFragmentSubcomponent.MainFragmentSubcomponentBuilder> mainFragmentSubcomponentBuilder;

    private e.a.a_2<TargetSubcomponent.TargetSubcomponentBuilder> modeSubcomponentBuilder;

    private MainActivitySubcomponentImpl(MainActivity seedInstance) {
      initialize(seedInstance);
    }

    private void initialize(final MainActivity seedInstance) {
      this.mainFragmentSubcomponentBuilder =
          new e.a.a_2<MainFragmentSubcomponent.MainFragmentSubcomponentBuilder>() {
            @Override
            public MainFragmentSubcomponent.MainFragmentSubcomponentBuilder a() {
              return new MainFragmentSubcomponentBuilder();
            }
          };
      this.modeSubcomponentBuilder =
          new e.a.a_2<TargetSubcomponent.TargetSubcomponentBuilder>() {
            @Override
            public TargetSubcomponent.TargetSubcomponentBuilder a() {
              return new ModeSubcomponentBuilder();
            }
          };
    }

    @Override
    public void a(MainActivity activity) {
      injectMainActivity(activity);
    }

    private c.c.c_2<android.support.v4.app.g_2> supportFragmentInjector() {
      return c.c.d_2.a(fragmentInjectorFactories(), Collections.emptyMap());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, e.a.a_2<c.c.b_2.b_3<?>>> fragmentInjectorFactories() {
      // Three class keys are registered, including MainActivity itself. Any other fragment class
      // gets no entry.
      c.d.e_2 mapBuilder = c.d.e_2.a(3);
      mapBuilder.a(MainActivity.class, DaggerAppComponent.this.mainActivitySubcomponentBuilder);
      mapBuilder.a(MainActivityFragment.class, mainFragmentSubcomponentBuilder);
      mapBuilder.a(AddGradeDialogFragment.class, modeSubcomponentBuilder);
      return mapBuilder.a();
    }

    /**
     * Each call passes a different dependency to the same activity: the fragment injector, the
     * view model and the grade selection.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityInjector.injectMembers(instance, supportFragmentInjector());
      MainActivityInjector.injectMembers(instance, mainViewModelProvider.a());
      MainActivityInjector.injectMembers(instance, gradeSelectionProvider.a());

      return instance;
    }

    private final class MainFragmentSubcomponentBuilder
        extends MainFragmentSubcomponent.MainFragmentSubcomponentBuilder {
      private MainActivityFragment seedInstance;

      @Override
      public MainFragmentSubcomponent a() {
        c.d.f_2.a(seedInstance, MainActivityFragment.class);
        return new MainFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void b(MainActivityFragment instance) {
        c.d.f_2.a(instance);
        this.seedInstance = instance;
      }
    }

    private final class MainFragmentSubcomponentImpl implements MainFragmentSubcomponent {
      /**
       * The seed is not kept. Injection works on the instance handed to a().
       */
      private MainFragmentSubcomponentImpl(MainActivityFragment seedInstance) {}

      @Override
      public void a(MainActivityFragment fragment) {
        injectMainActivityFragment(fragment);
      }

      /**
       * The fragment reads the same component-level fields as the activity and the dialog.
       */
      private MainActivityFragment injectMainActivityFragment(MainActivityFragment instance) {
        MainActivityFragmentInjector.injectMembers(
            instance,
            DaggerAppComponent.this.gradeSelectionProvider.a());
        MainActivityFragmentInjector.injectMembers(
            instance,
            DaggerAppComponent.this.mainViewModelProvider.a());
        return instance;
      }
    }

    private final class ModeSubcomponentBuilder
        extends TargetSubcomponent.TargetSubcomponentBuilder {
      private AddGradeDialogFragment seedInstance;

      @Override
      public TargetSubcomponent a() {
        c.d.f_2.a(seedInstance, AddGradeDialogFragment.class);
        return new ModeSubcomponentImpl(seedInstance);
      }

      @Override
      public void b(AddGradeDialogFragment instance) {
        c.d.f_2.a(instance);
        this.seedInstance = instance;
      }
    }

    private final class ModeSubcomponentImpl implements TargetSubcomponent {
      /**
       * The seed is not kept. Injection works on the instance handed to a().
       */
      private ModeSubcomponentImpl(AddGradeDialogFragment seedInstance) {}

      @Override
      public void a(AddGradeDialogFragment dialogFragment) {
        injectAddGradeDialogFragment(dialogFragment);
      }

      private AddGradeDialogFragment injectAddGradeDialogFragment(AddGradeDialogFragment instance) {
        AddGradeDialogFragmentInjector.injectMembers(
            instance,
            DaggerAppComponent.this.gradeSelectionProvider.a());
        AddGradeDialogFragmentInjector.injectMembers(
            instance,
            DaggerAppComponent.this.mainViewModelProvider.a());
        return instance;
      }
    }
  }
}
