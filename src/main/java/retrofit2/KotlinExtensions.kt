package retrofit2

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Returning COROUTINE_SUSPENDED makes the caller truly suspend before it sees the exception. The
 * resume starts on Dispatchers.Default, and intercepted() then hands it back to the caller's own
 * dispatcher.
 */
internal suspend fun Exception.suspendAndThrow() {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        // rethrow from a dispatched task so the exception reaches the caller after a real suspension
        Dispatchers.Default.dispatch(continuation.context) {
            continuation.intercepted().resumeWithException(this@suspendAndThrow)
        }
        COROUTINE_SUSPENDED
    }
}
