/*
 * Requests an activation code for the view model's email by handing safeCall a request object and
 * an error object that share one model. The request calls the repository on the IO dispatcher,
 * then clears loading and passes the response to handleResponse. The error object clears loading
 * and passes the Throwable to handleError.
 */
package forgotpassword.coroutines

import app.util.safeCall
import app.repository.UserRepositoryImp
import it.brisalix.espresso.data.model.BaseApiResponse
import it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class RequestActivationCodeJob(private val model: ForgotPasswordViewModel) : suspend (CoroutineScope) -> Unit {

    class RequestActivationCodeError(private val model: ForgotPasswordViewModel) : suspend (Throwable) -> Unit {

        override suspend fun invoke(p1: Throwable) {
            // Loading is cleared first, so the failure path ends in the same loading state as the
            // success path.
            model.setLoading(false)
            model.handleError(p1)
        }
    }

    class RequestActivationCodeRequest(private val model: ForgotPasswordViewModel) : suspend () -> Unit {

        private class RequestActivationCodeCall(private val model: ForgotPasswordViewModel) : suspend (CoroutineScope) -> BaseApiResponse<*> {
            override suspend fun invoke(p1: CoroutineScope): BaseApiResponse<*> {
                // Needs a set email and a UserRepositoryImp repository; otherwise the !! or the
                // cast throws.
                return (model.userRepository as UserRepositoryImp).forgotActivation(model.email.value!!)
            }
        }

        override suspend fun invoke() {
            // The API call runs on the scheduler's IO dispatcher
            withContext(model.schedulerProvider.io()) {
                RequestActivationCodeCall(model).invoke(this)
            }.let { response ->
                model.setLoading(false)
                ForgotPasswordViewModel.handleResponse(model, response)
            }
        }
    }

    override suspend fun invoke(p1: CoroutineScope) {
        safeCall(RequestActivationCodeRequest(model), RequestActivationCodeError(model), false)
    }

}
