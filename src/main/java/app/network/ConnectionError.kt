package app.network

import java.io.IOException

/**
 * Network failures the view models tell apart.
 */
sealed class ConnectionError : IOException() {
    /**
     * Carries no message; callers tell it apart by its type only.
     */
    class NoInternet : ConnectionError()
}
