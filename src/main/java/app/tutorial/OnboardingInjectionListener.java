package app.tutorial;

import app.activity.ContextAvailableListener;

import it.brisalix.espresso.ui.onboarding.OnboardingActivity;

/**
 * Injects the onboarding activity as soon as its context is available, before onCreate bodies use
 * injected fields.
 */
public final class OnboardingInjectionListener implements ContextAvailableListener {
    public final OnboardingBaseActivity activity;

    public OnboardingInjectionListener(OnboardingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        // The flag makes repeated context-available callbacks inject only once.
        if (!activity.injected) {
            activity.injected = true;
            ((OnboardingActivityInjector) activity.generatedComponent()).injectActivity((OnboardingActivity) activity);
        }
    }
}
