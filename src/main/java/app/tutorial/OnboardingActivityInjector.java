/*
 * Declares how an OnboardingActivity instance receives its dependencies.
 */
package app.tutorial;

import it.brisalix.espresso.ui.onboarding.OnboardingActivity;

public interface OnboardingActivityInjector {

  void injectActivity(OnboardingActivity activity);
}
