/*
 * Collects the inputs for one view model component and turns them into a ViewModelFactory tied to
 * the application and retained components. The setters return this so calls can be chained. build
 * passes whatever SavedStateHandle was set last, or null if savedStateHandle was never called, so
 * that setter has to run before build.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelFactoryContext implements ViewModelComponentBuilder {
  public final ApplicationComponentImpl applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ViewModelFactoryContext(ApplicationComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  public androidx.lifecycle.SavedStateHandle savedStateHandle;

  @Override
  public final ViewModelFactoryContext savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public final ViewModelFactoryContext viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public final ViewModelFactory build() {
    return new ViewModelFactory(applicationComponent, activityRetainedComponent, savedStateHandle);
  }
}
