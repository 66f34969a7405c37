package app.base

import app.util.safeCall

/**
 * Passes the session check and the error handler as two lambdas; the trailing false is forwarded
 * unchanged to safeCall.
 */
suspend fun BaseViewModel.handleUnauthorized() {
    safeCall(
        { sessionCheck() },
        { shouldSessionError(it) },
        false
    )
}
