/*
 * Supplies the Kotlin coroutine dispatchers the app runs on: the main dispatcher for UI work and
 * the IO dispatcher for blocking work.
 */
package app.security;

import core.SchedulerProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Implementazione di default per definire i dispatcher all'interno dell'applicazione.
 */
public final class DispatcherProvider implements SchedulerProvider {

    @Override
    public final MainCoroutineDispatcher main() {
        // Returns the platform main dispatcher on each call.
        return Dispatchers.getMain();
    }

    @Override
    public final CoroutineDispatcher io() {
        // Returns the shared IO dispatcher for blocking calls.
        return Dispatchers.getIO();
    }

}
