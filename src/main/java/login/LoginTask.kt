package login

import app.repository.UserRepositoryImp
import app.util.safeCall
import it.brisalix.espresso.ui.authentication.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import navigation.NavigationEvent

/**
 * Logs in with the entered credentials; the repository stores the tokens. Success opens Home,
 * a refused login shows the server's first error.
 */
class LoginTask(private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        safeCall({
            // The call runs on the io dispatcher; the code after withContext resumes on the
            // caller's dispatcher.
            val response = withContext(viewModel.schedulerProvider.io()) {
                (viewModel.userRepository as UserRepositoryImp).login(viewModel.email.value!!, viewModel.password.value!!)
            }
            // Loading is cleared on both paths before the result is acted on.
            viewModel.setLoading(false)
            if (response.status) viewModel.navigate(NavigationEvent.HomeNavigation.instance)
            else viewModel.postMessage(message = response.errors.firstOrNull() ?: response.message)
        }, {
            viewModel.setLoading(false)
            viewModel.handleError(it)
        }, false)
    }
}
