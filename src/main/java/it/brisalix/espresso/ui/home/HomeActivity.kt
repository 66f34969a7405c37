/*
 * Hosts the four-tab home screen and turns bottom-bar taps and navigation events into
 * NavController moves. onNavigate maps a tab event to a fragment id and skips it if that tab is
 * already shown. It then navigates only when handleNavigation takes the success path; otherwise it
 * opens AuthenticationActivity. currentFragmentId records the shown tab and survives recreation
 * through the saved-state bundle.
 */
package it.brisalix.espresso.ui.home

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.NavOptions
import app.binding.BottomNavBinding
import navigation.NavigationEvent
import it.brisalix.espresso.R
import it.brisalix.espresso.ui.authentication.AuthenticationActivity
import java.util.NoSuchElementException
import app.tutorial.OnboardingBaseActivity
import ui.home.navigation.HostActivityCallback
import ui.home.navigation.handleNavigation
import util.NavigationUtils

class HomeActivity : OnboardingBaseActivity(), HostActivityCallback {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var navController: NavController
    /**
     * Id of the last tab navigated to. onNavigate compares it with the target to avoid navigating
     * to the tab already shown.
     */
    private var currentFragmentId: Int = R.id.mainFragment
    val viewModel: HomeViewModel by viewModels()
    private lateinit var binding: BottomNavBinding

    override fun onSupportNavigateUp(): Boolean {
        return navigateUp()
    }

    private fun navigateUp(): Boolean {
        val navController = NavigationUtils.findNavController(this)
        return navController.navigateUp()
    }

    override fun onNavigate(navigationTo: NavigationEvent) {
        if (navigationTo is NavigationEvent.Back) {
            finish()
        } else {
            // Favorites resolves to R.id.favoritesFragment. AuthNavigation opens
            // AuthenticationActivity and returns without changing currentFragmentId, and any other
            // event is ignored.
            val newFragmentId = when (navigationTo) {
                is NavigationEvent.Main -> R.id.mainFragment
                is NavigationEvent.Map -> R.id.mapFragment
                is NavigationEvent.Favorites -> R.id.favoritesFragment
                is NavigationEvent.Profile -> R.id.profileFragment
                is NavigationEvent.AuthNavigation -> {
                    openActivity(AuthenticationActivity::class, true)
                    return
                }
                else -> return
            }

            // Tapping Map while Map is shown ends here, with no navigation.
            if (currentFragmentId == newFragmentId) return

            // A tab needs a session: without one the user goes to Authentication.
            viewModel.scope.handleNavigation(viewModel, {
            // currentFragmentId changes only on this success path, so a refused switch leaves it
            // on the old tab.
            currentFragmentId = newFragmentId
            // Single-top avoids stacking a copy of the tab. Popping to mainFragment (not
            // inclusive) with state saved keeps mainFragment as the root, and restoreState brings
            // back a tab's earlier state when it is reopened.
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(R.id.mainFragment, false, true)
                .build()
            navController.navigate(newFragmentId, null, options)
            }, { onNavigate(NavigationEvent.AuthNavigation.instance) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The same key is written in onSaveInstanceState; restoring it keeps the same-tab
            // check in line with the shown destination.
            currentFragmentId = savedInstanceState.getInt("current_fragment_id")
        }
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_home)
        navController = NavigationUtils.findNavController(this)
        val navView = binding.bottomNav
        navController.setGraph(
            navController.navInflater.inflate(R.navigation.nav_graph),
            null
        )
        // A null tint list leaves the icons in their own colours instead of tinting them by
        // selection state.
        navView.setItemIconTintList(null)

        // Each menu id maps to an event, and an unknown id falls back to Main. Returning true
        // marks the item as selected even when onNavigate skipped the move or redirected to
        // authentication.
        navView.setOnNavigationItemSelectedListener { item: MenuItem ->
            onNavigate(
                when (item.itemId) {
                R.id.favoritesFragment -> NavigationEvent.Favorites.instance
                R.id.mapFragment -> NavigationEvent.Map.instance
                R.id.profileFragment -> NavigationEvent.Profile.instance
                else -> NavigationEvent.Main.instance
            }
            )
            true
        }

        // Reading the property forces the lazy viewModels() delegate to create the view model
        // before the observers are attached.
        viewModel
        binding.refreshViews()
        binding.lifecycleOwner = this
        observeViewModel(viewModel)
    }

    override fun selectMapTab() {
        // currentFragmentId is set before the selection changes. If the bar's listener fires,
        // onNavigate finds the id already current and returns without navigating, so only the
        // highlight moves.
        if (R.id.mapFragment != binding.bottomNav.selectedItemId) {
            currentFragmentId = R.id.mapFragment
            binding.bottomNav.selectedItemId = R.id.mapFragment
        }
    }

    override fun selectProfileTab() {
        if (R.id.profileFragment != binding.bottomNav.selectedItemId) {
            currentFragmentId = R.id.profileFragment
            binding.bottomNav.selectedItemId = R.id.profileFragment
        }
    }

    override fun selectMainTab() {
        if (R.id.mainFragment != binding.bottomNav.selectedItemId) {
            currentFragmentId = R.id.mainFragment
            binding.bottomNav.selectedItemId =
                R.id.mainFragment
        }
    }

    override fun selectFavoritesTab() {
        if (R.id.favoritesFragment != binding.bottomNav.selectedItemId) {
            currentFragmentId = R.id.favoritesFragment
            binding.bottomNav.selectedItemId = R.id.favoritesFragment
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("current_fragment_id", currentFragmentId)
        super.onSaveInstanceState(outState)
    }
}
