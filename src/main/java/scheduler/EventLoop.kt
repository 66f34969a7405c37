/*
 * Counts loops using this dispatcher and keeps an optional FIFO task queue. beginLoop and endLoop
 * must be paired with the same nested flag, and a shutdown requested by a non-nested begin runs
 * once the count falls to zero or below.
 */
package scheduler

import kotlinx.coroutines.CoroutineDispatcher

abstract class EventLoop : CoroutineDispatcher() {

    // nested uses are counted in the upper 32 bits, all others in the lower bits
    @JvmField
    var useCount: Long = 0

    @JvmField
    var shutdownRequested: Boolean = false

    @JvmField
    var queue: ArrayDeque<Runnable>? = null

    fun endLoop(nested: Boolean = false) {
        // With one nested and one plain use, the count is (1 shl 32) + 1, and ending the plain one
        // leaves 1 shl 32, so no shutdown yet.
        useCount -= if (nested) 1L shl 32 else 1L
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    fun beginLoop(nested: Boolean) {
        useCount = (if (nested) 1L shl 32 else 1L) + useCount
        if (!nested) shutdownRequested = true
    }

    fun startTask(task: Runnable) {
        queue = (queue ?: ArrayDeque()).apply { addLast(task) }
    }


    /**
     * Returns true when a task was dequeued and run, and false when the queue is null or empty.
     */
    fun nextTask(): Boolean {
        return queue?.removeFirstOrNull()?.apply {
            run()
            return@apply
        } != null
    }

    open fun shutdown() {}
}
