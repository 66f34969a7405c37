/*
 * Base Application that builds the application component through an ApplicationComponentManager
 * and injects the application once in onCreate, before super.onCreate runs.
 */
package app.di;

import android.app.Application;

import it.brisalix.espresso.EspressoApplication;

public abstract class EspressoApplicationBase extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public boolean injected = false;

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
      new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
          // When the manager asks this supplier for the component, it builds one with this
          // application wired in as the application context.
          return DaggerApplicationComponentImpl.builder()
              .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(EspressoApplicationBase.this))
              .build();
        }
      });

  @Override
  public void onCreate() {
    // The flag keeps injection to one time per instance, and the cast to EspressoApplication
    // throws if a subclass is a different class.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).injectApplication((EspressoApplication) this);
    }
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }
}
