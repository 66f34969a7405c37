/*
 * Requests a password reset for the view model's email, with safeCall receiving a request and an
 * error handler that share one model. The request calls forgotPassword on the IO dispatcher, and
 * withContext hands the response back to the caller's context, where loading is cleared and
 * handleResponse runs. The error handler clears loading and passes the Throwable to handleError.
 */
package forgotpassword.coroutines

import app.util.safeCall
import app.repository.UserRepositoryImp
import it.brisalix.espresso.data.model.BaseApiResponse
import it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class RequestPasswordJob(private val model: ForgotPasswordViewModel) : suspend (CoroutineScope) -> Unit {

    class RequestPasswordError(private val model: ForgotPasswordViewModel) : suspend (Throwable) -> Unit {

        override suspend fun invoke(p1: Throwable) {
            model.setLoading(false)
            model.handleError(p1)
        }
    }

    class RequestPasswordRequest(private val model: ForgotPasswordViewModel) : suspend () -> Unit {

        private class RequestPasswordCall(private val model: ForgotPasswordViewModel) : suspend (CoroutineScope) -> BaseApiResponse<*> {
            override suspend fun invoke(p1: CoroutineScope): BaseApiResponse<*> {
                // A null email value throws NullPointerException, and a repository of another type
                // throws ClassCastException.
                return (model.userRepository as UserRepositoryImp).forgotPassword(model.email.value!!)
            }
        }

        override suspend fun invoke() {
            // The API call runs on the scheduler's IO dispatcher
            withContext(model.schedulerProvider.io()) {
                RequestPasswordCall(model).invoke(this)
            }.let { response ->
                model.setLoading(false)
                ForgotPasswordViewModel.handleResponse(model, response)
            }
        }
    }

    override suspend fun invoke(p1: CoroutineScope) {
        safeCall(RequestPasswordRequest(model), RequestPasswordError(model), false)
    }

}
