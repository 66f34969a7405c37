/*
 * Declares one method that receives a LoginActivity for injection.
 */
package app.login;

import it.brisalix.espresso.ui.authentication.login.LoginActivity;

public interface LoginActivityInjector {

  void injectLoginActivity(LoginActivity loginActivity);
}
