package app.di;

/**
 * Root component type; exposes application injection and the activity-retained builder entry
 * point.
 */
public abstract class ActivityComponentBase implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent, ApplicationInjector {
}
