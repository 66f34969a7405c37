/*
 * Declares one method that receives a RegisterActivity for injection.
 */
package app.register.coroutine;

import it.brisalix.espresso.ui.authentication.register.RegisterActivity;

public interface RegisterActivityInjector {

  void injectRegisterActivity(RegisterActivity registerActivity);
}
