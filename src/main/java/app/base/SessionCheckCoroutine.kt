package app.base

import app.model.ErrorDialogModel
import it.brisalix.espresso.R

/**
 * A logged-in user gets a session-expired dialog whose OK leads to login and whose cancel only
 * closes the dialog. Anyone else gets the generic unknown error.
 */
internal suspend fun BaseViewModel.sessionCheck() {
    if (userRepository.isLoggedIn())
        errorState.value = ErrorDialogModel(
            null,
            null,
            context.getString(R.string.error_session_expired),
            context.getString(R.string.ok),
            onOkRedirect = { DismissRedirect.redirectToLogin() },
            onCancelRedirect = { DismissRedirect.dismissDialog() })
    else showUnknownError()
}
