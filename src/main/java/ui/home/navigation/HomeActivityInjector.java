/*
 * Declares the one injection method for a HomeActivity.
 */
package ui.home.navigation;

import it.brisalix.espresso.ui.home.HomeActivity;

public interface HomeActivityInjector {

  void injectHomeActivity(HomeActivity homeActivity);
}
