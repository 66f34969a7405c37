package app.di;

/**
 * Holds only the application component; retained components are created from it.
 */
public final class ActivityRetainedComponentBuilder {
  public final ApplicationComponentImpl applicationComponent;

  public ActivityRetainedComponentBuilder(ApplicationComponentImpl applicationComponent) {
    this.applicationComponent = applicationComponent;
  }
}
