package app.base

import app.util.StringValidator

/**
 * Passes the session check and the error handler as two lambdas; the trailing false is forwarded
 * unchanged to StringValidator.checkBoth.
 */
suspend fun BaseViewModel.handleUnauthorized() {
    StringValidator.checkBoth(
        { sessionCheck() },
        { shouldSessionError(it) },
        false
    )
}
