/*
 * Declares one method that receives a ForgotPasswordActivity for injection into it.
 */
package forgotpassword.coroutines;

import it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordActivity;

public interface ForgotPasswordActivityInjector {

  void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
