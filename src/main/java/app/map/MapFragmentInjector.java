/*
 * Declares one method that receives a MapFragment for injection.
 */
package app.map;

import it.brisalix.espresso.ui.home.map.MapFragment;

public interface MapFragmentInjector {

  void injectMapFragment(MapFragment mapFragment);
}
