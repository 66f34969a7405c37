package app.token

import app.repository.UserRepositoryImp
import app.util.tag
import app.util.safeCall
import it.brisalix.espresso.ui.home.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Coroutine job for retrieving an access token and updating the application URL with it.
 * This class encapsulates asynchronous logic for fetching an access token and handling errors.
 */
class FetchTokenCoroutine(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * Passing false to safeCall with the handler routes any failure to FetchTokenErrorHandler
     * instead of the caller.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Sets up the token retrieval workflow with error handling
        safeCall(FetchTokenLauncher(viewModel), FetchTokenErrorHandler(scope), false)
    }

    /**
     * Nested class to handle the actual token retrieval and URL update operation.
     *
     * @param model Shared view model that contains repository and scheduler dependencies
     */
    class FetchTokenLauncher(private val model: MainViewModel) : suspend () -> Unit {
        override suspend fun invoke() {
            // Retrieve the access token on the IO dispatcher
            val newToken =
                withContext(model.schedulerProvider.io(), AccessTokenFetcher(model))
            // Update the URL in the view model with the new token
            model.url.value = "https://portal.example/?token=" + newToken
        }

        /**
         * Nested class to perform the token retrieval operation from the repository.
         */
        class AccessTokenFetcher(private val model: MainViewModel) : suspend (CoroutineScope) -> String? {
            override suspend fun invoke(scope: CoroutineScope): String? {
                // The cast throws ClassCastException if the repository is another implementation;
                // safeCall then passes it to the error handler.
                return (model.userRepository as UserRepositoryImp).sharedPreferences.getAccessToken()
            }
        }
    }

    /**
     * Nested class to handle any errors that occur during the token retrieval process.
     */
    class FetchTokenErrorHandler(private val scope: CoroutineScope) : suspend (Throwable) -> Unit {
        override suspend fun invoke(t: Throwable) {
            // Only the tag is logged; the message string below is discarded, so failures leave the
            // URL unchanged.
            scope.tag
            // The error message is built but not reported
            "Error: ${t.message}"
        }
    }
}
