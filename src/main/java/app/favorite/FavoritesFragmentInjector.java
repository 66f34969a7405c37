/*
 * Declares one method, called with a FavoritesFragment to inject its dependencies.
 */
package app.favorite;

import it.brisalix.espresso.ui.home.favorite.FavoritesFragment;

public interface FavoritesFragmentInjector {

  void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
