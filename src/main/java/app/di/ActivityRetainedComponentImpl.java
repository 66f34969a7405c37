/*
 * Holds one activity-retained scope, made of a single memoized retained lifecycle plus factories
 * for the activity components and view model builders under it. Each factory is created with this
 * instance, so they all share that lifecycle.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends FragmentComponentBase {
  public final ActivityRetainedComponentImpl self = this;

  public final ApplicationComponentImpl applicationComponent;

  public Provider<ActivityRetainedLifecycle> delegate;

  public ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponent) {
    this.applicationComponent = applicationComponent;
    // DoubleCheck makes the first get() create the RetainedLifecycleImpl and makes every later
    // get() return it, so getActivityRetainedLifecycle yields one object per retained component.
    this.delegate = DoubleCheck.provider(new RetainedObjectProvider<>());
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder(applicationComponent, self);
  }

  public final ViewModelFactoryContext viewModelComponent() {
    return new ViewModelFactoryContext(applicationComponent, self);
  }

  public static final class RetainedObjectProvider<T> implements Provider<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return delegate.get();
  }
}
