/*
 * Declares how the EspressoApplication instance receives its dependencies at startup.
 */
package app.di;

import it.brisalix.espresso.EspressoApplication;

public interface ApplicationInjector {

  void injectApplication(EspressoApplication app);
}
