package app.token

import app.repository.UserRepositoryImp
import app.util.tag
import app.util.safeCall
import it.brisalix.espresso.ui.home.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Coroutine job for refreshing an access token and updating the application URL.
 * This class handles the asynchronous logic for refreshing the access token and managing errors.
 */
class RefreshTokenCoroutine(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * Same flow as FetchTokenCoroutine, but asks the repository for a fresh token instead of the
     * stored one.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Sets up the token refresh workflow with error handling
        safeCall(RefreshTokenLauncher(viewModel), RefreshTokenErrorHandler(scope), false)
    }

    /**
     * Nested class to handle the actual token refresh and URL update operation.
     *
     * @param model Shared view model that contains repository and scheduler dependencies
     */
    class RefreshTokenLauncher(private val model: MainViewModel) : suspend () -> Unit {
        override suspend fun invoke() {
            // Refresh the access token on the IO dispatcher
            val newToken =
                withContext(model.schedulerProvider.io(), RefreshAccessTokenFetcher(model))

            // Update the URL in the view model with the new token
            model.url.value = "https://portal.example/?token=" + (newToken ?: return)
        }

        /**
         * Nested class to perform the token refresh operation from the repository.
         */
        class RefreshAccessTokenFetcher(private val model: MainViewModel) : suspend (CoroutineScope) -> String? {
            override suspend fun invoke(scope: CoroutineScope): String? {
                // The cast fails for any repository that is not UserRepositoryImp, and the error
                // goes to RefreshTokenErrorHandler.
                return (model.userRepository as UserRepositoryImp).refreshToken()
            }
        }
    }

    /**
     * Nested class to handle any errors that occur during the token refresh process.
     */
    class RefreshTokenErrorHandler(private val scope: CoroutineScope) : suspend (Throwable) -> Unit {
        override suspend fun invoke(t: Throwable) {
            // Only the tag is logged, so a failed refresh keeps the previous URL.
            scope.tag
            // The error message is built but not reported
            "Error: ${t.message}"
        }
    }
}
