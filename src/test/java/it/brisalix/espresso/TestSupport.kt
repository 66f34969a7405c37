package it.brisalix.espresso

import android.app.Activity
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.api.ApiServer

/**
 * Runs the main looper until the condition holds; background work (io dispatcher, HTTP) lands there.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/**
 * The API stand-in, with the app pointed at it.
 */
fun startApi(): ApiServer = ApiServer.start().also { System.setProperty("api.base.url", it.baseUrl()) }

/**
 * Starts the activity the given one launched last, as the system would.
 */
fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
    val intent = shadowOf(from).nextStartedActivity
    check(intent?.component?.className == type.name) { "expected ${type.name}, got ${intent?.component?.className}" }
    return Robolectric.buildActivity(type, intent).setup()
}
