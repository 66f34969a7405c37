package app.di;

import builders.ViewModelComponentBuilder;

/**
 * Carries the application and retained components so view-model factories can reach both scopes.
 */
public final class ViewModelFactoryContext implements ViewModelComponentBuilder {
  public final ApplicationComponentImpl applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ViewModelFactoryContext(ApplicationComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
