/*
 * Declares the application component contract: Hilt entry points for fragment context and
 * retained-component building, plus application injection.
 */
package app.di;

public abstract class ActivityComponentBase implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent, ApplicationInjector {
}
