/*
 * Declares one method, called with an AuthenticationActivity to inject its dependencies.
 */
package app.authentication;

import it.brisalix.espresso.ui.authentication.AuthenticationActivity;

public interface AuthenticationActivityInjector {

  void injectAuthenticationActivity(AuthenticationActivity authenticationActivity);
}
