package app.ui.dialog.model

/**
 * Content and callbacks of the one-button dialog.
 */
data class SimpleDialogData(
    val iconRes: Int? = null,
    val title: String? = null,
    val message: String,
    val okText: String,
    val onOkRedirect: (() -> Unit)? = null,
    val onCancelRedirect: (() -> Unit)? = null
)

/**
 * Content and callbacks of the two-button confirm dialog.
 */
data class ChooseDialogData(
    val title: String?,
    val message: String,
    val ok: String,
    val cancel: String,
    val onOk: (() -> Unit)?,
    val onCancel: (() -> Unit)?,
    val onDismiss: (() -> Unit)?
)
