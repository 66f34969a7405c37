/*
 * Declares one method that receives an EditProfileActivity for injection.
 */
package app.profile.edit;

import it.brisalix.espresso.ui.home.profile.edit.EditProfileActivity;

public interface EditProfileActivityInjector {

  void injectEditProfileActivity(EditProfileActivity editProfileActivity);
}
