package app.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import navigation.NavigationEvent
import app.security.SingleLiveEvent
import app.data.ConnectionSource
import app.repository.UserRepositoryImp
import app.event.MessageEvent
import retrofit2.HttpException
import app.network.ConnectionError
import core.SchedulerProvider
import app.ui.dialog.model.ChooseDialogData
import app.ui.dialog.model.SimpleDialogData
import app.util.log
import app.util.safeCall
import app.util.tag
import it.brisalix.espresso.R
import it.brisalix.espresso.data.model.BaseApiResponse
import it.brisalix.espresso.ui.home.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel base con gestione errori, messaggi,
 * navigazione, caricamento.
 *
 * @property application Riferimento all'applicazione.
 * @property userRepository Sorgente principale dei dati utente.
 */
abstract class BaseViewModel(
    application: Application,
    val userRepository: ConnectionSource,
    val schedulerProvider: SchedulerProvider
): AndroidViewModel(application) {

    /**
     * With SupervisorJob, a failing child coroutine does not cancel its siblings. Cancelling the
     * job in onCleared stops them all.
     */
    private val viewModelJob = SupervisorJob()
    /**
     * Coroutines launched from scope start on the main dispatcher, so they can set LiveData values
     * directly.
     */
    @JvmField
    val scope = CoroutineScope(viewModelJob + schedulerProvider.main())
    @JvmField
    val context: Context=application.applicationContext!!
    /**
     * One-shot events use SingleLiveEvent. The plain MutableLiveData fields below hand their
     * latest value to every new observer, for example after recreation.
     */
    val navigationEvents = SingleLiveEvent<NavigationEvent>()
    val loadingState = MutableLiveData<Boolean>()
    val messageEvents = SingleLiveEvent<MessageEvent>()
    val dialogState = MutableLiveData<SimpleDialogData>()
    val dialogEvents = MutableLiveData<ChooseDialogData>()
    val errorState = MutableLiveData<SimpleDialogData>()

    /**
     * Annulla le coroutine attive quando il ViewModel viene distrutto.
     */
    override fun onCleared() {
        viewModelJob.cancel()
        super.onCleared()
    }

    /**
     * Imposta lo stato di caricamento.
     */
    fun setLoading(isLoading: Boolean) {
        // Assigning value directly means this must be called on the main thread.
        loadingState.value = isLoading
    }

    /**
     * Mostra un messaggio di errore generico.
     */
    fun showUnknownError() {
        showMessage(R.drawable.ic_cross_circle, R.string.error_uknown)
    }

    /**
     * Gestisce gli errori: assenza di rete, sessione scaduta (HTTP 401) o errore generico.
     */
    fun handleError(throwable: Throwable) {
        when {
            throwable is ConnectionError.NoInternet -> showMessage(R.drawable.ic_warning, R.string.error_no_internet)
            // A 401 launches a coroutine because clearing the session suspends. Every other error
            // is shown synchronously.
            throwable is HttpException && throwable.code() == 401 -> scope.launch { handleSessionExpired() }
            else -> showUnknownError()
        }
    }

    /**
     * Gestisce una risposta generica e invoca callback in caso di successo o errore.
     */
    protected suspend fun handleResponse(response: BaseApiResponse<*>, onSuccess: (() -> Unit)) {
        processResponse(response = response, onSuccess = onSuccess)
    }

    protected suspend fun processResponse(
        response: BaseApiResponse<*>,
        onSuccess: (() -> Unit)?,
        onError: (() -> Unit)? = null
    ) {
        if (!response.status) {
            // Errors are joined with the default ", " separator. For example, ["a","b"] becomes
            // "a, b".
            postMessage(R.drawable.ic_cross_circle, response.errors.joinToString())
            // The 500 ms pause gives the message time to show before the callback possibly
            // navigates away.
            delay(500)
            onError?.invoke()
        } else {
            postMessage(R.drawable.ic_success, response.message)
            delay(500)
            onSuccess?.invoke()
        }
    }


    /**
     * Emette un messaggio al canale di notifiche.
     */
    private fun showMessage(icon: Int, messageResId: Int) {
        val message = context.getString(messageResId)
        messageEvents.value = MessageEvent(icon, message, null, null)
    }

    @JvmOverloads
    fun postMessage(icon: Int = R.drawable.ic_cross_circle, message: String?) {
        messageEvents.value = MessageEvent(icon, message, null, null)
    }


    /**
     * Gestisce la sessione utente scaduta, disconnettendo e navigando alla home.
     */
    protected suspend fun handleSessionExpired() {
        coroutineScope {
            safeCall({
                // The storage is cleared on the io dispatcher, and navigation runs after returning
                // to the caller's context.
                withContext(schedulerProvider.io()) {
                    (userRepository as UserRepositoryImp).sharedPreferences.clear()
                }
                navigate(NavigationEvent.HomeNavigation.instance)
            }, { throwable ->
                navigate(NavigationEvent.HomeNavigation.instance)
                log(tag, "Error: ${throwable.message}")
            }, false)
        }
    }

    /**
     * Emette un evento di navigazione.
     */
    fun navigate(navigationTo: NavigationEvent) {
        navigationEvents.value = navigationTo
    }

    companion object {

        /**
         * Mostra una finestra di dialogo di conferma con azioni personalizzate.
         *
         * @param title Titolo del dialogo.
         * @param textId Messaggio principale del dialogo.
         * @param onConfirm Callback da eseguire al click su "OK".
         */
        @Suppress("KotlinConstantConditions", "EqualsBetweenInconvertibleTypes")
        @JvmStatic
        fun ProfileViewModel.showConfirmDialog(title: Int?=null, textId: Int, onConfirm: () -> Unit,) {
            val onDismiss = ConfirmClickHandler(null, this)
            val titleStr =title?.let{ context.getString(it)}
            val messageStr = context.getString(textId)
            // The confirm button uses the authentication_submit text. Cancel has no callback, so
            // it only closes the dialog.
            dialogEvents.value = ChooseDialogData(
                titleStr,
                messageStr,
                context.getString(R.string.authentication_submit),
                context.getString(R.string.cancel),
                onConfirm,
                null,
                onDismiss
            )
        }
    }
}
