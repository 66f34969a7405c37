/*
 * Declares one method that receives a ProfileFragment for injection.
 */
package app.profile.logout;

import it.brisalix.espresso.ui.home.profile.ProfileFragment;

public interface ProfileFragmentInjector {

  void injectProfileFragment(ProfileFragment profileFragment);
}
