/*
 * Routes a session-check failure to the view model's handleError.
 */
package app.base

internal fun BaseViewModel.shouldSessionError(error: Throwable) {
    handleError(error)
}
