/*
 * Declares one method, called with a ForgotPasswordResultActivity to inject its dependencies.
 */
package app.forgotpassword.result;

import it.brisalix.espresso.ui.authentication.forgotpassword.result.ForgotPasswordResultActivity;

public interface ForgotPasswordResultActivityInjector {

  void injectForgotPasswordResultActivity(ForgotPasswordResultActivity forgotPasswordResultActivity);
}
