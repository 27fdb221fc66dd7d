/*
 * Wires the app's shared objects into the app, MainActivity and its fragments. The app component
 * is built once from a GCApp seed. It keeps two single-instance providers: the main view model and
 * the grade selection. inject(GCApp) gives the app a dispatching injector whose map holds
 * MainActivity only. For each activity it injects, it creates a fresh activity subcomponent. That
 * subcomponent sets the activity's fragment injector and hands it the two shared objects. The
 * activity's fragment injector builds per-fragment subcomponents, which pass the same two
 * instances to MainActivityFragment and AddGradeDialogFragment, so all screens share one view
 * model and one selection per app component.
 */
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
import android.support.v4.app.Fragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Handed both to the app's activity map and to every activity's fragment map, so the same
   * provider serves both.
   */
  private Provider<MainActivitySubcomponent.MainActivitySubcomponentBuilder> mainActivitySubcomponentBuilder;

  /**
   * DoubleCheck makes the first get() create the view model through AppModule and later calls
   * return that same object.
   */
  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<GCApp> appProvider;

  /**
   * Also cached by DoubleCheck, so the activity and both fragments receive one shared
   * GradeSelection.
   */
  private Provider<GradeSelection> gradeSelectionProvider;

  /**
   * Only Builder.build() calls this, after it has checked that the application seed is present.
   */
  private DaggerAppComponent(AppModule appModule, GCApp application) {
    initialize(appModule, application);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModule, final GCApp application) {
    // Each get() call returns a new builder, so every MainActivity injection gets its own seed and
    // subcomponent.
    this.mainActivitySubcomponentBuilder =
        new Provider<MainActivitySubcomponent.MainActivitySubcomponentBuilder>() {
          @Override
          public MainActivitySubcomponent.MainActivitySubcomponentBuilder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    // Order matters below: appProvider must be assigned before the grade selection factory is
    // created, because that factory is given appProvider as it stands at that moment.
    this.mainViewModelProvider =
        DoubleCheck.provider(AppModule_ProvideMainViewModelFactory.create(appModule));
    // Wraps the seeded GCApp as a Provider so it can be passed to the grade selection factory.
    this.appProvider = InstanceFactory.create(application);
    this.gradeSelectionProvider =
        DoubleCheck.provider(AppModule_ProvideGradeSelectionFactory.create(appModule, appProvider));
  }

  /**
   * Builds a new dispatching injector on each call, keyed by activity class; an activity class
   * other than MainActivity finds no entry in its map.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectorFactories(), Collections.emptyMap());
  }

  private GCApp injectGCApp(GCApp instance) {
    GCAppInjector.injectDispatchingAndroidInjector(instance, activityInjector());
    return instance;
  }

  /**
   * The builder provider is cast to a raw Provider because generic types do not match the map's
   * value type, though the builder is an injector factory.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(
        MainActivity.class, (Provider) mainActivitySubcomponentBuilder);
  }

  /**
   * The app's only injection entry point; it stores the activity dispatcher in the app instance.
   */
  @Override
  public void inject(GCApp app) {
    injectGCApp(app);
  }

  /**
   * Collects the two inputs that build() needs; seedInstance() must be called first.
   */
  private static final class Builder extends AppComponent.Builder {
    private AppModule appModule;

    private GCApp application;

    @Override
    public AppComponent build() {
      // appModule falls back to a new AppModule when none was supplied. application has no
      // fallback and must be given through seedInstance() before build().
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      Preconditions.checkBuilderRequirement(application, GCApp.class);
      return new DaggerAppComponent(appModule, application);
    }

    @Override
    public void seedInstance(GCApp application) {
      // A null application is rejected at once rather than later in build().
      Preconditions.checkNotNull(application);
      this.application = application;
    }
  }

  /**
   * Holds the MainActivity passed to seedInstance(). Every build() call builds a new MainActivitySubcomponentImpl
   * around that seed.
   */
  private final class MainActivitySubcomponentBuilder
      extends MainActivitySubcomponent.MainActivitySubcomponentBuilder {
    private MainActivity seedInstance;

    @Override
    public MainActivitySubcomponent build() {
      // build() without a prior seedInstance() fails here.
      Preconditions.checkBuilderRequirement(seedInstance, MainActivity.class);
      return new MainActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  /**
   * One instance per injected MainActivity; as an inner class it reads the app component's
   * providers through DaggerAppComponent.this.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private Provider<MainFragmentSubcomponent.MainFragmentSubcomponentBuilder> mainFragmentSubcomponentBuilder;

    private Provider<AddGradeDialogSubcomponent.AddGradeDialogSubcomponentBuilder> addGradeDialogSubcomponentBuilder;

    private MainActivitySubcomponentImpl(MainActivity seedInstance) {
      initialize(seedInstance);
    }

    /**
     * The seed is not stored; only the two fragment builder providers are set up, each returning a
     * fresh builder per get().
     */
    private void initialize(final MainActivity seedInstance) {
      this.mainFragmentSubcomponentBuilder =
          new Provider<MainFragmentSubcomponent.MainFragmentSubcomponentBuilder>() {
            @Override
            public MainFragmentSubcomponent.MainFragmentSubcomponentBuilder get() {
              return new MainFragmentSubcomponentBuilder();
            }
          };
      this.addGradeDialogSubcomponentBuilder =
          new Provider<AddGradeDialogSubcomponent.AddGradeDialogSubcomponentBuilder>() {
            @Override
            public AddGradeDialogSubcomponent.AddGradeDialogSubcomponentBuilder get() {
              return new AddGradeDialogSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Recreated on each activity injection, so every activity gets its own fragment dispatcher
     * backed by this subcomponent's builders.
     */
    private DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactories(), Collections.emptyMap());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories() {
      // Capacity 3 matches the three entries put below.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(3);
      mapBuilder.put(MainActivity.class, DaggerAppComponent.this.mainActivitySubcomponentBuilder);
      mapBuilder.put(MainActivityFragment.class, mainFragmentSubcomponentBuilder);
      mapBuilder.put(AddGradeDialogFragment.class, addGradeDialogSubcomponentBuilder);
      return mapBuilder.build();
    }

    /**
     * Sets the fragment injector, then the view model as app state, then the grade selection as
     * local preferences; the last two come from the app-level providers, so they are the same
     * instances the fragments get.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityInjector.injectFragmentInjector(instance, supportFragmentInjector());
      MainActivityInjector.injectAppState(instance, mainViewModelProvider.get());
      MainActivityInjector.injectLocalPreferences(instance, gradeSelectionProvider.get());

      return instance;
    }

    /**
     * A new builder per provider get(); it keeps the fragment seed only until build().
     */
    private final class MainFragmentSubcomponentBuilder
        extends MainFragmentSubcomponent.MainFragmentSubcomponentBuilder {
      private MainActivityFragment seedInstance;

      @Override
      public MainFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, MainActivityFragment.class);
        return new MainFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(MainActivityFragment instance) {
        Preconditions.checkNotNull(instance);
        this.seedInstance = instance;
      }
    }

    private final class MainFragmentSubcomponentImpl implements MainFragmentSubcomponent {
      /**
       * The seed is not kept. Injection works on the instance handed to inject().
       */
      private MainFragmentSubcomponentImpl(MainActivityFragment seedInstance) {}

      @Override
      public void inject(MainActivityFragment fragment) {
        injectMainActivityFragment(fragment);
      }

      /**
       * Injects the same grade selection and view model instances the activity received.
       */
      private MainActivityFragment injectMainActivityFragment(MainActivityFragment instance) {
        MainActivityFragmentInjector.injectLocalPreferences(
            instance,
            DaggerAppComponent.this.gradeSelectionProvider.get());
        MainActivityFragmentInjector.injectAppState(
            instance,
            DaggerAppComponent.this.mainViewModelProvider.get());
        return instance;
      }
    }

    /**
     * Same seed-then-build contract as the other builders: build() without a seed fails.
     */
    private final class AddGradeDialogSubcomponentBuilder
        extends AddGradeDialogSubcomponent.AddGradeDialogSubcomponentBuilder {
      private AddGradeDialogFragment seedInstance;

      @Override
      public AddGradeDialogSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, AddGradeDialogFragment.class);
        return new AddGradeDialogSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(AddGradeDialogFragment instance) {
        Preconditions.checkNotNull(instance);
        this.seedInstance = instance;
      }
    }

    private final class AddGradeDialogSubcomponentImpl implements AddGradeDialogSubcomponent {
      /**
       * The seed is not kept. Injection works on the instance handed to inject().
       */
      private AddGradeDialogSubcomponentImpl(AddGradeDialogFragment seedInstance) {}

      @Override
      public void inject(AddGradeDialogFragment dialogFragment) {
        injectAddGradeDialogFragment(dialogFragment);
      }

      /**
       * Like the main fragment, the dialog receives the shared grade selection and view model.
       */
      private AddGradeDialogFragment injectAddGradeDialogFragment(AddGradeDialogFragment instance) {
        AddGradeDialogFragmentInjector.injectLocalPreferences(
            instance,
            DaggerAppComponent.this.gradeSelectionProvider.get());
        AddGradeDialogFragmentInjector.injectAppState(
            instance,
            DaggerAppComponent.this.mainViewModelProvider.get());
        return instance;
      }
    }
  }
}
