package app.util

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

/**
 * Log tag of any object: its class's simple name.
 */
val Any.tag: String get() = javaClass.simpleName

fun log(tag: String, message: String) {
    Log.d(tag, message)
}

/**
 * Runs tryBlock and hands any failure to catchBlock. Cancellation is rethrown, unless the caller
 * asks to handle it too.
 */
suspend fun safeCall(
    tryBlock: suspend () -> Unit,
    catchBlock: suspend (Throwable) -> Unit,
    handleCancellationExceptionManually: Boolean = false
) {
    try {
        tryBlock()
    } catch (e: Throwable) {
        // Rethrowing cancellation lets the coroutine stop instead of reporting it as a failure.
        if (e is CancellationException && !handleCancellationExceptionManually) throw e
        catchBlock(e)
    }
}
