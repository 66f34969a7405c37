/*
 * Base activity that creates its Hilt activity component the first time it is needed. It registers
 * an OnboardingInjectionListener so injection runs as soon as a context is available. ViewModels
 * requested without an explicit factory go through Hilt's activity factory.
 */
package app.tutorial;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

public abstract class OnboardingBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * OnboardingInjectionListener sets this flag so it injects only once.
   */
  public boolean injected;

  public OnboardingBaseActivity() {
    super();
    injected = false;
    addOnContextAvailableListener(new OnboardingInjectionListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the outer check skip the lock once the
    // manager exists, and the inner check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
