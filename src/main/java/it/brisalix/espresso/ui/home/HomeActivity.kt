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
import app.security.NavigationEvent
import it.brisalix.espresso.R
import it.brisalix.espresso.ui.authentication.AuthenticationActivity
import java.util.NoSuchElementException
import navigation.BaseNavigationActivity
import ui.home.navigation.HostActivityCallback
import util.NavigationUtils

/**
 * currentFragmentId records the tab last navigated to. It survives recreation through
 * onSaveInstanceState and onCreate.
 */
class HomeActivity : BaseNavigationActivity(), HostActivityCallback {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var navController: NavController
    private var currentFragmentId: Int = R.id.mainFragment
    val viewModel: HomeViewModel by viewModels()
    private lateinit var binding: BottomNavBinding

    override fun handleDeepLink(): Boolean {
        return navigateUp()
    }

    /**
     * When g() returns 1, a new task is built with NavDeepLinkBuilder and this activity finishes.
     * Otherwise the current destination is popped. Returns false when neither is possible.
     */
    private fun navigateUp(): Boolean {
        val navController = NavigationUtils.findNavController(this)
        if (navController.g() == 1) {
            val activity = navController.b
            val extras = activity?.intent?.extras
            if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                // Relaunch at the first parent graph that does not start at the current destination
                var destination: NavDestination = navController.f()!!
                var parent = destination.q
                while (parent != null) {
                    // The first parent whose A differs from the child's w becomes the relaunch
                    // target. If no parent qualifies, the loop ends and returns false.
                    if (parent.A != destination.w) {
                        val args = Bundle()
                        // The intent is forwarded only when it carries data, together with the
                        // arguments of its matching deep link, if any.
                        if (activity != null && activity.intent != null && activity.intent.data != null) {
                            args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                            val match = navController.c_3!!.m(NavDeepLinkRequest(activity.intent))
                            if (match != null) {
                                args.putAll(match.p.d(match.q))
                            }
                        }
                        val taskBuilder = NavDeepLinkBuilder(navController)
                        // d is cleared so the rebuilt stack holds only parent.
                        taskBuilder.d.clear()
                        taskBuilder.d.add(NavDeepLinkBuilder.DeepLinkDestination(parent.w, null))
                        if (taskBuilder.c != null) {
                            taskBuilder.c()
                        }
                        taskBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", args)
                        taskBuilder.a().d()
                        activity?.finish()
                        return true
                    }
                    destination = parent
                    parent = destination.q
                }
                return false
            }
            // Relaunch the explicit stack carried by the deep link intent
            if (!navController.f) {
                return false
            }
            val activityIntent = activity!!.intent
            val intentExtras = activityIntent.extras!!
            val deepLinkIds = intentExtras.getIntArray("android-support-nav:controller:deepLinkIds")

            val deepLinkArgs: ArrayList<Bundle>? =
                intentExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs")
            // The last id is removed, and so is the last args entry, which keeps both lists
            // index-aligned for the loop below. An empty ids array, or an empty non-null args
            // list, throws NoSuchElementException.
            val deepLinkList: MutableList<Int> = deepLinkIds!!.toCollection(ArrayList())
            var parentDeepLinkId: Int = 0
            if (deepLinkList.isEmpty()) throw NoSuchElementException("List is empty.") else parentDeepLinkId =
                deepLinkList.removeAt(deepLinkList.size - 1)
            if (deepLinkArgs != null) {
                if (deepLinkArgs.isEmpty()) throw NoSuchElementException("List is empty.") else deepLinkArgs.removeAt(
                    deepLinkArgs.size -
                            1
                )
            }
            // A single id leaves no parent to relaunch. For example, ids [A, B, C] leave the stack
            // [A, B] with C removed.
            if (deepLinkList.isEmpty()) {
                return false
            }
            var destinationId: Int = parentDeepLinkId
            val node = NavController.d(navController.h(), parentDeepLinkId)
            // A graph id is followed through p(A, true) into nested graphs until a non-graph
            // destination is reached. That destination's w is the one compared.
            if (node is NavGraph) {
                destinationId = generateSequence(node.p(node.A, true)) { destination: NavDestination ->
                    if (destination is NavGraph) destination.p(destination.A, true) else null
                }.last().w
            }

            val currentDestination = navController.f()
            // Relaunch only proceeds when the resolved id equals the current destination's w.
            if (!(currentDestination != null && destinationId == currentDestination.w)) {
                return false
            }
            val taskBuilder =
                NavDeepLinkBuilder(navController)
            val args = bundleOf(
                Pair(
                    "android-support-nav:controller:deepLinkIntent",
                    activityIntent
                )
            )
            // Earlier deepLinkExtras are merged in with putAll. Their keys replace the same keys,
            // including deepLinkIntent.
            val extraArgs = intentExtras.getBundle("android-support-nav:controller:deepLinkExtras")
            if (extraArgs != null) {
                args.putAll(extraArgs)
            }

            taskBuilder.b.putExtra(
                "android-support-nav:controller:deepLinkExtras", args
            )
            // Ids are added in stack order, each with the args entry at the same index.
            deepLinkList.forEachIndexed { index, id ->
                val arguments: Bundle? = if (deepLinkArgs != null) deepLinkArgs[index] else null
                taskBuilder.d.add(
                    NavDeepLinkBuilder.DeepLinkDestination(
                        id,
                        arguments
                    )
                )
                if (taskBuilder.c != null) {
                    taskBuilder.c()
                }
            }
            taskBuilder.a().d()
            activity.finish()
            return true
        } else {
            // An empty g_4 leaves nothing to pop.
            val backQueue = navController.g_4
            if (backQueue.isEmpty()) {
                return false
            }
            val currentDestination = navController.f()!!
            // b() runs only if m(...) returns true.
            return navController.m(currentDestination.w, true, false) && navController.b()
        }
    }

    /**
     * Authentication opens another activity and leaves the tabs untouched. Events not listed are
     * ignored.
     */
    override fun onNavigationEvent(navigationTo: NavigationEvent) {
        if (navigationTo is NavigationEvent.Back) {
            finish()
        } else {
            val newFragmentId = when (navigationTo) {
                is NavigationEvent.Main -> R.id.mainFragment
                is NavigationEvent.Map -> R.id.mapFragment
                is NavigationEvent.Favorites -> R.id.favoritesFragment
                is NavigationEvent.Profile -> R.id.profileFragment
                is NavigationEvent.Authentication -> {
                    openActivity(AuthenticationActivity::class, true)
                    return
                }
                else -> return
            }

            // Re-selecting the current tab skips navigation.
            if (currentFragmentId == newFragmentId) return

            currentFragmentId = newFragmentId
            // Pops back to mainFragment and keeps it on the stack. The popped tab's state is
            // saved, and a revisited tab's state is restored. singleTop avoids a duplicate copy of
            // the destination.
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(R.id.mainFragment, false, true)
                .build()
            navController.k(newFragmentId, options)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            currentFragmentId = savedInstanceState.getInt("current_fragment_id")
        }
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_home)
        navController = NavigationUtils.findNavController(this)
        val navView = binding.bottomNav
        navController.r(
            (navController.B.value as NavInflater).b(R.navigation.nav_graph),
            null
        )
        // A null tint list keeps the menu icons in their own colours.
        navView.setItemIconTintList(null)

        // Unknown item ids fall back to Main. Returning true marks the item as selected.
        navView.setOnNavigationItemSelectedListener { item: MenuItem ->
            onNavigationEvent(
                when (item.itemId) {
                R.id.favoritesFragment -> NavigationEvent.Favorites
                R.id.mapFragment -> NavigationEvent.Map
                R.id.profileFragment -> NavigationEvent.Profile
                else -> NavigationEvent.Main
            }
            )
            true
        }

        // Reading the property makes the viewModels() delegate create the view model.
        viewModel
        binding.refreshViews()
        binding.lifecycleOwner = this
        observeViewModel(viewModel)
    }

    /**
     * currentFragmentId is set first. The listener fired by selectedItemId then hits the equality
     * check in onNavigationEvent, so only the highlighted item changes. The same applies to the
     * other select methods.
     */
    override fun selectMapTab() {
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

    /**
     * The key must match the one read in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("current_fragment_id", currentFragmentId)
        super.onSaveInstanceState(outState)
    }
}
