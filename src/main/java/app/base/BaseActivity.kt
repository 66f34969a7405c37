package app.base

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import navigation.NavigationEvent
import dagger.Lazy
import app.ui.dialog.ChooseDialog
import app.ui.dialog.ProgressDialog
import app.ui.dialog.SimpleDialog
import app.ui.snackbar.CustomSnackbar
import app.ui.WindowInsetsHelper
import app.util.log
import app.ui.StringValidator.setClickAction
import app.util.tag
import it.brisalix.espresso.R
import kotlin.reflect.KClass

/**
 * Activity base con funzionalità di osservazione del ViewModel, gestione del dialog,
 * indicatori di caricamento e navigazione. Include anche gestione della vista per layout come edge-to-edge
 * e chiusura della tastiera.
 */
abstract class BaseActivity : AppCompatActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    lateinit var glideManager: Lazy<com.bumptech.glide.RequestManager>
    private var loadingDialog: ProgressDialog? = null
    private var messageDialog: ChooseDialog? = null

    /**
     * Osserva i dati del BaseViewModel e aggiorna la UI in base ad eventi come messaggi, navigazione,
     * caricamento e errori.
     */
    fun observeViewModel(viewModel: BaseViewModel) {
        // All observers are bound to this activity's lifecycle and stop receiving values once it
        // is destroyed.
        viewModel.messageEvents.observe(this, MessageHandler(this))
        viewModel.dialogState.observe(this, DialogHandler(this))
        viewModel.loadingState.observe(this, LoadingHandler(this))
        viewModel.navigationEvents.observe(this, NavigationHandler(this))
        viewModel.errorState.observe(this, ErrorHandler(this))
        viewModel.dialogEvents.observe(this, DialogEventHandler(this))
    }

    /**
     * Mostra un dialog di conferma con due opzioni a scelta (es. OK / Cancel).
     *
     * @param title Titolo del dialog.
     * @param message Messaggio principale del dialog.
     * @param ok Testo del pulsante di conferma.
     * @param cancel Testo del pulsante di annullamento.
     * @param onOkClick Callback da eseguire al clic sul pulsante OK.
     * @param onCancelClick Callback da eseguire al clic sul pulsante Cancel.
     * @param onDismiss Callback da eseguire al dismiss del dialog.
     */
    fun showAlertDialog(
        title: String?,              // Titolo opzionale del dialog
        message: String,             // Messaggio obbligatorio
        ok: String,                  // Testo del pulsante di conferma
        cancel: String,              // Testo del pulsante di annullamento
        onOkClick: (() -> Unit)?,   // Callback per clic su OK
        onCancelClick: (() -> Unit)?,// Callback per clic su Cancel
        onDismiss: (() -> Unit)?     // Callback quando il dialog viene chiuso
    ) {
        // Skip showing when the activity is finishing, so no dialog window gets attached to an
        // activity that is going away.
        if (!isFinishing) {
            val currentDialog = ChooseDialog(
                this,
                title,
                message,
                ok,
                cancel,
                onOkClick,
                onCancelClick,
                onDismiss
            )
            if (!currentDialog.isShowing) {
                currentDialog.show()
            }
            // Only the most recent confirm dialog is kept, so onDestroy can dismiss it. An earlier
            // one that is still open is no longer referenced here.
            messageDialog = currentDialog
        }
    }

    /**
     * Mostra un dialog di errore semplice con un pulsante OK.
     *
     * @param iconRes ID della risorsa drawable per l’icona (opzionale).
     * @param title Titolo del dialog (opzionale).
     * @param message Messaggio di errore da visualizzare.
     * @param ok Testo del pulsante di conferma (default: "OK").
     * @param onOkClick Callback da eseguire al clic sul pulsante OK.
     * @param onDismiss Callback da eseguire quando il dialog viene chiuso.
     */
    fun showErrorDialog(
        iconRes: Int? = null,
        title: String? = null,
        message: String,
        ok: String = "OK",
        onOkClick: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        if (!isFinishing) {
            SimpleDialog(
                this,
                iconRes,
                title,
                message,
                ok,
                onOkClick,
                onDismiss
            ).show()
        }
    }

    /**
     * Mostra un indicatore di caricamento (es. spinner).
     */
    fun showLoading() {
        if (!isFinishing) {
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog(this).apply {
                    // Not cancellable, so back or an outside tap cannot hide it. Only
                    // dismissLoading closes it.
                    setCancelable(false)
                }
            }
            // The single instance is reused, and show is skipped while it is visible, so repeated
            // calls never stack spinners.
            if (loadingDialog?.isShowing != true) {
                loadingDialog!!.show()
            }
        }
    }

    /**
     * Nasconde l'indicatore di caricamento se visibile.
     */
    fun dismissLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Intercetta tutti gli eventi touch per permettere la gestione del nascondimento della tastiera.
     *
     * @param event L'evento touch ricevuto dall'interfaccia utente.
     * @return Booleano che indica se l'evento è stato gestito.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Starts as true so the catch branch still reports the event as consumed if dispatching
        // throws before assignment.
        var ret = true
        return try {
            // Dispatch first, so currentFocus below reflects any focus change caused by this same
            // touch.
            ret = if (event != null) super.dispatchTouchEvent(event) else true
            val v = currentFocus
            if (v is EditText) {
                val sourceCoordinates = IntArray(2)
                v.getLocationOnScreen(sourceCoordinates)
                // Turns the screen coordinate into the view's parent coordinate space to compare
                // with left/right. Example: view at screen x 100 with left 20, touch rawX 90 gives
                // x 10, which is less than 20, so it is outside.
                val x = event?.rawX?.plus(v.left)?.minus(sourceCoordinates[0])
                val y = event?.rawY?.plus(v.top)?.minus(sourceCoordinates[1])
                // The keyboard is hidden only when a finger lifts outside the focused EditText.
                // Touches inside it, or other actions, leave it open.
                if (event?.action == MotionEvent.ACTION_UP && (x!! < v.left || x >= v.right || y!! < v.top || y > v.bottom)) {
                    hideKeyboard()
                }
            }
            ret
        } catch (e: Exception) {
            e.printStackTrace()
            ret
        }
    }

    /**
     * Nasconde la tastiera virtuale.
     */
    fun hideKeyboard() {
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        } catch (e: Exception) {
            log(tag, "Could not hide keyboard, window unreachable. $e")
        }
    }

    /**
     * Metodo chiamato su eventi di navigazione, può essere sovrascritto in sottoclassi.
     */
    open fun onNavigate(navigationTo: NavigationEvent) {}

    /**
     * Apre un'attività specificata e la termina opzionalmente.
     */
    fun openActivity(kClass: KClass<out Activity>, finish: Boolean) {
        startActivity(Intent(this, kClass.java))
        if (finish) finish()
    }

    /**
     * Mostra uno snackbar con icona, messaggio e azione opzionale.
     */
    fun showSnackbar(@DrawableRes icon: Int, message: String, actionText: String?, actionClick: (() -> Unit)?) {
        if (!isFinishing) {
            // Anchors the snackbar to the content root, so it works whatever layout the subclass
            // inflates.
            val parentLayout: ViewGroup = window.decorView.findViewById(android.R.id.content)
            val snackbar = CustomSnackbar.make(parentLayout).apply {
                view.setPadding(0, 0, 0, 0)
                view.elevation = 9f
                // Duration in milliseconds, so the snackbar shows for 3 seconds.
                duration = 3000
                view.findViewById<ImageView>(R.id.imageSnackBar).setImageDrawable(context.getDrawable(icon))
                view.findViewById<TextView>(R.id.textSnackBarContent).text = message
                if (actionText != null) {
                    view.findViewById<TextView>(R.id.textSnackBarAction).text = actionText
                    // The action is wired only when both a label and a callback are given. A label
                    // without a callback is shown but does nothing on tap.
                    actionClick?.let { action -> view.findViewById<TextView>(R.id.textSnackBarAction).setClickAction { action() } }
                }
            }
            snackbar.show()
        }
    }

    /**
     * Callback per layout globale.
     */
    override fun onGlobalLayout() {}

    /**
     * Callback per la creazione dell’attività, gestisce edge-to-edge e inizializzazione.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Window insets are configured before super.onCreate, so they apply before any content is
        // laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.disableFitsSystemWindows(window)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Callback invocato prima della distruzione dell'attività.
     * Nasconde la tastiera, i dialog e chiude i dialog attivi.
     */
    override fun onDestroy() {
        // Runs before super.onDestroy so the keyboard and dialogs are released while the window
        // still exists.
        hideKeyboard()
        dismissLoading()
        if (messageDialog?.isShowing == true) {
            messageDialog?.dismiss()
            messageDialog = null
        }
        super.onDestroy()
    }
}
