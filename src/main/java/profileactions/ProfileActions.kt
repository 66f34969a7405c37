package profileactions

import app.profile.logout.LogoutCoroutine
import app.repository.UserRepositoryImp
import app.util.safeCall
import it.brisalix.espresso.R
import it.brisalix.espresso.ui.home.profile.ProfileViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavigationEvent

/**
 * Confirm action of the logout dialog.
 */
class LogoutAction(private val viewModel: ProfileViewModel) : () -> Unit {
    /**
     * Loading is switched on here and never switched off by this action; LogoutCoroutine owns the
     * rest.
     */
    override fun invoke() {
        viewModel.setLoading(true)
        viewModel.scope.launch { LogoutCoroutine(viewModel).run() }
    }
}

/**
 * Confirm action of the delete-account dialog: the API deletes the account, then the stored
 * session is cleared and Authentication opens; a refused request shows its error.
 */
class DeleteAccountAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setLoading(true)
        viewModel.scope.launch {
            safeCall({
                // The cast needs the concrete repository for deleteAccount and its
                // sharedPreferences; any other implementation fails here.
                val repository = viewModel.userRepository as UserRepositoryImp
                val response = withContext(viewModel.schedulerProvider.io()) { repository.deleteAccount() }
                // The session is cleared only after the server confirms, and before navigating, so
                // Authentication opens with nothing stored.
                if (response.status) withContext(viewModel.schedulerProvider.io()) { repository.sharedPreferences.clear() }
                viewModel.setLoading(false)
                // A refused request shows its first listed error, or the general message when that
                // list is empty.
                if (response.status) viewModel.navigate(NavigationEvent.AuthNavigation.instance)
                else viewModel.postMessage(R.drawable.ic_cross_circle, response.errors.firstOrNull() ?: response.message)
            }, {
                // Loading is hidden on failure too, before the error is handled.
                viewModel.setLoading(false)
                viewModel.handleError(it)
            }, false)
        }
    }
}
