package core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Dispatchers the view models run their work on.
 */
interface SchedulerProvider {
    fun main(): MainCoroutineDispatcher
    /**
     * Used for blocking work such as the login request; main() for view updates.
     */
    fun io(): CoroutineDispatcher
}
