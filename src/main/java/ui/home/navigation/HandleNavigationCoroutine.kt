/*
 * Launches a coroutine that reads the login state on the io scheduler, then invokes the connected
 * or disconnected callback.
 */
package ui.home.navigation

import app.util.safeCall
import kotlinx.coroutines.cancel
import it.brisalix.espresso.ui.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.UserRepositoryImp

fun CoroutineScope.handleNavigation(
    viewModel: HomeViewModel,
    onConnected: () -> Unit,
    onDisconnected: () -> Unit
) {
    launch {
        safeCall(
            {
                // The cast requires the repository to be a UserRepositoryImp; any other
                // implementation throws ClassCastException inside the safeCall block.
                val isConnected = withContext(viewModel.schedulerProvider.io()) {
                    (viewModel.userRepository as UserRepositoryImp).isLoggedIn()
                }

                // The callbacks run after withContext returns, so they run on the launching
                // scope's dispatcher, not the io one.
                if (isConnected)
                    onConnected()
                else
                    onDisconnected()
            },
            {
                // On failure, cancel the scope this coroutine was launched in
                cancel()
            },
            false
        )
    }
}
