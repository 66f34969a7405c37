package app.event

/**
 * A message for the snackbar: icon, text and an optional action.
 */
data class MessageEvent(
    val icon: Int,
    val message: String?,
    val actionText: String?,
    val action: (() -> Unit)?
)
