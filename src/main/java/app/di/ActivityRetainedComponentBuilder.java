/*
 * Starts retained components for the application component it was given; each build returns a new
 * ActivityRetainedComponentImpl with its own lifecycle, and the builder keeps no reference to it.
 */
package app.di;

public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  public final ApplicationComponentImpl applicationComponent;

  public ActivityRetainedComponentBuilder(ApplicationComponentImpl applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public final ActivityRetainedComponentImpl build() {
    return new ActivityRetainedComponentImpl(applicationComponent);
  }
}
