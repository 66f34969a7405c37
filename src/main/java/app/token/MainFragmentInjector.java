/*
 * Declares one method that receives a MainFragment for injection.
 */
package app.token;

import it.brisalix.espresso.ui.home.main.MainFragment;

public interface MainFragmentInjector {

  void injectMainFragment(MainFragment mainFragment);
}
