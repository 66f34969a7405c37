/*
 * Fragment component contract that adds injectors for the favorites, main, map and profile
 * fragments.
 */
package app.di;

public abstract class ServiceComponentBase implements dagger.hilt.internal.GeneratedComponent,
    dagger.hilt.android.components.FragmentComponent,
    app.favorite.FavoritesFragmentInjector, app.token.MainFragmentInjector, app.map.MapFragmentInjector,
    app.profile.logout.ProfileFragmentInjector {
}
