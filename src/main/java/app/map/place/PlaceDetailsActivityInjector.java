/*
 * Declares one method that receives a PlaceDetailsActivity for injection.
 */
package app.map.place;

import it.brisalix.espresso.ui.home.map.place.PlaceDetailsActivity;

public interface PlaceDetailsActivityInjector {

  void injectPlaceDetailsActivity(PlaceDetailsActivity placeDetailsActivity);
}
