/*
 * Hilt builder for an activity component. activity(...) records the activity and returns this for
 * chaining. build() then creates an ActivityComponentImpl from the application component, the
 * retained component and that activity. build passes the field as it stands, so it is null if
 * activity was never called.
 */
package app.di;

import android.app.Activity;

/**
 * Builds the activity component of one activity.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final ApplicationComponentImpl applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public Activity activity;

  public ActivityComponentBuilder(ApplicationComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public final ActivityComponentBuilder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public final ActivityComponentImpl build() {
    return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activity);
  }
}
