package app.register.coroutine

import app.util.safeCall
import it.brisalix.espresso.R
import it.brisalix.espresso.ui.authentication.register.RegisterViewModel
import kotlinx.coroutines.withContext
import app.repository.UserRepositoryImp
import app.ui.dialog.model.SimpleDialogData
import kotlinx.coroutines.CoroutineScope
import navigation.NavigationEvent

class RegisterClickedCoroutine(private val viewModel: RegisterViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        safeCall({
            // Any exception thrown inside the request, including the !! reads and the cast to
            // UserRepositoryImp, is routed to RegisterErrorCoroutine instead of propagating.
            RegisterRequestCoroutine(viewModel).invoke()
        }, {
            RegisterErrorCoroutine(viewModel).invoke(it)
        }, false)
    }

    class RegisterRequestCoroutine(private val viewModel: RegisterViewModel) {

        suspend operator fun invoke() {
            // Esecuzione dei metodi su un thread differente
            // da quello principale
            val response = withContext(viewModel.schedulerProvider.io()) {
                RegisterApiCallCoroutine(viewModel).invoke()
            }

            // Spinner scompare
            viewModel.setLoading(false)

            // Se la chiamata di rete va a buon fine, mostra il messaggio di registrazione completata,
            // altrimenti mostra il primo errore restituito.
            if (response.status) {
                viewModel.dialogState.value = SimpleDialogData(
                    R.drawable.ic_tick,
                    viewModel.context.getString(R.string.authentication_register_completed_title),
                    viewModel.context.getString(R.string.authentication_register_completed_message),
                    viewModel.context.getString(R.string.authentication_submit),
                    { viewModel.navigationEvents.value = NavigationEvent.Back.instance },
                    { viewModel.dialogState.value = null }
                )
            } else {
                // When the response carries no errors, firstOrNull passes null to postMessage.
                viewModel.postMessage(R.drawable.ic_cross_circle, response.errors.firstOrNull())
            }
        }

        class RegisterApiCallCoroutine(private val viewModel: RegisterViewModel) {

            /**
             * Every field except firstName is read with !!, so a null email, password, repeated
             * password, last name, phone number or either consent flag throws before the request
             * is sent; a null firstName is sent as an empty string.
             */
            suspend operator fun invoke() = (viewModel.userRepository as UserRepositoryImp).register(
                viewModel.email.value!!,
                viewModel.password.value!!,
                viewModel.repeatPassword.value!!,
                viewModel.firstName.value.orEmpty(),
                viewModel.lastName.value!!,
                viewModel.phoneNumber.value!!,
                when (viewModel.privacyAccepted.value!!) {
                    // The consent flags go to the repository as integers, true as 1 and false as
                    // 0.
                    true -> 1
                    false -> 0
                },
                when (viewModel.conditionsAccepted.value!!) {
                    true -> 1
                    false -> 0
                }
            )
        }
    }

    class RegisterErrorCoroutine(private val viewModel: RegisterViewModel) {

        suspend operator fun invoke(throwable: Throwable) {
            // Spinner scompare
            viewModel.setLoading(false)
            // Mostra il messaggio di errore adeguato
            viewModel.handleError(throwable)
        }
    }
}
