/*
 * Declares one method, called with a CreditsActivity to inject its dependencies.
 */
package app.credits;

import it.brisalix.espresso.ui.credits.CreditsActivity;

public interface CreditsActivityInjector {

  void injectCreditsActivity(CreditsActivity creditsActivity);
}
