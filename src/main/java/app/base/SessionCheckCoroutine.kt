/*
 * Shows a session-expired dialog to a logged-in user, otherwise the generic unknown error.
 */
package app.base

import app.ui.dialog.model.SimpleDialogData
import it.brisalix.espresso.R

internal suspend fun BaseViewModel.sessionCheck() {
    if (userRepository.isLoggedIn())
        // OK navigates to authentication; cancel clears the error state.
        errorState.value = SimpleDialogData(
            null,
            null,
            context.getString(R.string.error_session_expired),
            context.getString(R.string.ok),
            onOkRedirect = { navigate(navigation.NavigationEvent.AuthNavigation.instance) },
            onCancelRedirect = { errorState.value = null })
    else showUnknownError()
}
