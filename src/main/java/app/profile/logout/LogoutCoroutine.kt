/*
 * Logs out from the profile view model: the dispatch step clears stored preferences, then ends
 * loading and navigates to authentication, while a throwable passed to the catch block goes to the
 * error step, which ends loading and reports it.
 */
package app.profile.logout

import app.util.safeCall
import it.brisalix.espresso.ui.home.profile.ProfileViewModel
import kotlinx.coroutines.withContext
import app.repository.UserRepositoryImp
import navigation.NavigationEvent

open class LogoutCoroutine(private val viewModel: ProfileViewModel) {

    open suspend fun run() {
        safeCall(
            tryBlock = {
                LogoutDispatchCoroutine(viewModel).run()
            },
            catchBlock = { throwable ->
                LogoutErrorCoroutine(viewModel).run(throwable)
            },
            false
        )
    }

    open class LogoutDispatchCoroutine(private val viewModel: ProfileViewModel) {

        open suspend fun run() {
            // Clearing runs on the IO scheduler, and withContext suspends until it finishes, so
            // loading ends and navigation happens only after the preferences are cleared.
            withContext(viewModel.schedulerProvider.io()) {
                ClearCacheCoroutine(viewModel).run()
            }
            viewModel.setLoading(false)
            viewModel.navigate(NavigationEvent.AuthNavigation.instance)
        }

        open class ClearCacheCoroutine(private val viewModel: ProfileViewModel) {

            /**
             * Requires the repository to be a UserRepositoryImp; any other implementation makes
             * this cast throw a ClassCastException.
             */
            open fun run() {
                (viewModel.userRepository as UserRepositoryImp).sharedPreferences.clear()
            }
        }
    }

    open class LogoutErrorCoroutine(private val viewModel: ProfileViewModel) {

        open suspend fun run(throwable: Throwable) {
            viewModel.setLoading(false)
            viewModel.handleError(throwable)
        }
    }
}
