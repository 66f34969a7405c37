/*
 * Fills the fields of four fragments for one fragment scope. Each fragment gets the same lazy,
 * app-wide request manager that activities get, resolved on its first get(). The map fragment also
 * receives its own adapter.
 */
package app.di;

import it.brisalix.espresso.ui.home.favorite.FavoritesFragment;
import it.brisalix.espresso.ui.home.main.MainFragment;
import it.brisalix.espresso.ui.home.map.MapFragment;
import it.brisalix.espresso.ui.home.profile.ProfileFragment;

import app.places.PlaceTypeAdapter;
import dagger.internal.DoubleCheck;

public final class FragmentComponentImpl extends ServiceComponentBase {
  public final ApplicationComponentImpl applicationComponent;

  public final ActivityComponentImpl activityComponent;

  public FragmentComponentImpl(ApplicationComponentImpl applicationComponent,
      ActivityComponentImpl activityComponent) {
    this.applicationComponent = applicationComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final void injectFavoritesFragment(FavoritesFragment favoritesFragment) {
    favoritesFragment.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final void injectMainFragment(MainFragment mainFragment) {
    mainFragment.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final void injectMapFragment(MapFragment mapFragment) {
    mapFragment.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
    // A new PlaceTypeAdapter is created for each injection, so map fragments never share one
    // adapter instance, unlike glideManager.
    mapFragment.placeTypeAdapter = new PlaceTypeAdapter();
  }

  @Override
  public final void injectProfileFragment(ProfileFragment profileFragment) {
    profileFragment.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }
}
