/*
 * Declares one method that receives a PrivacyActivity for injection.
 */
package app.privacy;

import it.brisalix.espresso.ui.privacy.PrivacyActivity;

public interface PrivacyActivityInjector {

  void injectPrivacyActivity(PrivacyActivity privacyActivity);
}
