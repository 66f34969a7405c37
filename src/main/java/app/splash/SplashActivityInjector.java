/*
 * Declares one method that receives a SplashActivity for injection.
 */
package app.splash;

import it.brisalix.espresso.ui.splash.SplashActivity;

public interface SplashActivityInjector {

  void injectSplashActivity(SplashActivity splashActivity);
}
