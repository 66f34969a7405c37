/*
 * Looks up the NavController of the activity's navHostFragment; the cast throws if that id is
 * absent or holds another fragment type.
 */
package util

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import it.brisalix.espresso.R

object NavigationUtils {
    /**
     * The controller of the activity's navigation host.
     */
    fun findNavController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
}
