/*
 * Each class adapts one LiveData value type to a single BaseActivity or BaseFragment call.
 * Handlers built from a fragment look up its BaseActivity on every change, so a change that
 * arrives while the fragment has none is dropped. Null dialog data is skipped, so a LiveData set
 * to null shows nothing; ConfirmClickHandler sets dialogEvents to null in this way.
 */
package app.base

import androidx.lifecycle.Observer
import app.event.MessageEvent
import app.ui.dialog.model.ChooseDialogData
import app.ui.dialog.model.SimpleDialogData
import navigation.NavigationEvent

/**
 * Observers that turn the view model's LiveData channels into UI on a BaseActivity, or on the
 * BaseActivity hosting a BaseFragment.
 */
class MessageHandler(private val activity: () -> BaseActivity?) : Observer<MessageEvent> {
    constructor(activity: BaseActivity) : this({ activity })
    /**
     * A host activity that is absent or not a BaseActivity resolves to null.
     */
    constructor(fragment: BaseFragment) : this({ fragment.activity as? BaseActivity })

    override fun onChanged(value: MessageEvent) {
        // A null message text is shown as an empty string.
        activity()?.showSnackbar(value.icon, value.message.orEmpty(), value.actionText, value.action)
    }
}

/**
 * Shows the same error dialog as ErrorHandler, but holds the activity itself instead of looking it
 * up on each change.
 */
class DialogHandler(private val activity: BaseActivity) : Observer<SimpleDialogData?> {
    override fun onChanged(value: SimpleDialogData?) {
        value?.run { activity.showErrorDialog(iconRes, title, message, okText, onOkRedirect, onCancelRedirect) }
    }
}

class ErrorHandler(private val activity: () -> BaseActivity?) : Observer<SimpleDialogData?> {
    constructor(activity: BaseActivity) : this({ activity })
    constructor(fragment: BaseFragment) : this({ fragment.activity as? BaseActivity })

    override fun onChanged(value: SimpleDialogData?) {
        value?.run { activity()?.showErrorDialog(iconRes, title, message, okText, onOkRedirect, onCancelRedirect) }
    }
}

class DialogStateHandler(private val fragment: BaseFragment) : Observer<SimpleDialogData?> {
    override fun onChanged(value: SimpleDialogData?) {
        // Shown through the fragment itself rather than through its activity.
        value?.run { fragment.showDialog(iconRes, title, message, okText, onOkRedirect, onCancelRedirect) }
    }
}

class DialogEventHandler(private val activity: () -> BaseActivity?) : Observer<ChooseDialogData?> {
    constructor(activity: BaseActivity) : this({ activity })
    constructor(fragment: BaseFragment) : this({ fragment.activity as? BaseActivity })

    override fun onChanged(value: ChooseDialogData?) {
        value?.run { activity()?.showAlertDialog(title, message, ok, cancel, onOk, onCancel, onDismiss) }
    }
}

class LoadingHandler(private val activity: () -> BaseActivity?) : Observer<Boolean> {
    constructor(activity: BaseActivity) : this({ activity })
    constructor(fragment: BaseFragment) : this({ fragment.activity as? BaseActivity })

    override fun onChanged(value: Boolean) {
        // true shows the loading view; false dismisses it.
        if (value) activity()?.showLoading() else activity()?.dismissLoading()
    }
}

class NavigationHandler(private val activity: BaseActivity) : Observer<NavigationEvent> {
    override fun onChanged(value: NavigationEvent) {
        activity.onNavigate(value)
    }
}

class NavigationObserver(private val fragment: BaseFragment) : Observer<NavigationEvent> {
    override fun onChanged(value: NavigationEvent) {
        // Routed to the fragment's navigate, unlike NavigationHandler, which goes to the
        // activity's onNavigate.
        fragment.navigate(value)
    }
}

/**
 * Dismiss callback of the confirm dialog: runs the optional action, then clears the dialog event.
 */
class ConfirmClickHandler(private val action: (() -> Unit)?, private val viewModel: BaseViewModel) : () -> Unit {
    override fun invoke() {
        action?.invoke()
        // Cleared after the action runs, so a later observer receives null, which the dialog
        // handlers skip, instead of the old dialog.
        viewModel.dialogEvents.value = null
    }
}
