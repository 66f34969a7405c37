/*
 * Static entry point that builds the ApplicationComponentImpl. builder() returns a fresh Builder,
 * which holds an ApplicationContextModule and, on build, passes it with a new GlideModule to the
 * component. The private constructor prevents instances.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import it.brisalix.espresso.di.GlideModule;

/**
 * Entry point to the application component.
 */
public final class DaggerApplicationComponentImpl {
  private DaggerApplicationComponentImpl() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public ApplicationComponentImpl build() {
      return new ApplicationComponentImpl(applicationContextModule, new GlideModule());
    }
  }
}
