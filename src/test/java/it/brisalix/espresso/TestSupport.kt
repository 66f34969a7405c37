package it.brisalix.espresso

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.di.ApplicationComponentImpl
import app.repository.UserRepositoryImp
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.api.ApiServer
import stubs.gms.PlayServices

/**
 * Every test runs the app against the API stand-in (and the Play services stand-in).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var api: ApiServer

    @Before
    fun startStandIns() {
        api = ApiServer.start()
        System.setProperty("api.base.url", api.baseUrl())
        PlayServices.install(RuntimeEnvironment.getApplication())
        // The snackbar queue is a process-wide singleton: a previous test's snackbar must not hold it.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopStandIns() = api.close()

    /** The repository the app builds, from its own component. */
    val repository: UserRepositoryImp
        get() = ApplicationComponentImpl.newRepository(
            EspressoApplication.getInstance().generatedComponent() as ApplicationComponentImpl
        )

    fun register(email: String = EMAIL, password: String = PASSWORD) =
        api.register("Mario", "Rossi", email, "3331234567", password, password, "1", "1")

    /** A stored session, as after a login. */
    fun loggedIn() {
        register()
        kotlinx.coroutines.runBlocking { repository.login(EMAIL, PASSWORD) }
    }

    companion object {
        const val EMAIL = "mario@example.it"
        const val PASSWORD = "Segreta123"
    }
}

/**
 * Runs the main looper (and its clock) until the condition holds; background work lands there.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

fun <T : Activity> start(type: Class<T>, intent: android.content.Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(type, intent).setup()

/**
 * Starts the activity the given one launched last, as the system would.
 */
fun <T : Activity> next(from: Activity, type: Class<T>): T {
    waitUntil { shadowOf(from).peekNextStartedActivity() != null }
    val intent = shadowOf(from).nextStartedActivity
    check(intent.component?.className == type.name) { "expected ${type.name}, got ${intent.component?.className}" }
    return start(type, intent).get()
}

fun <T : ViewDataBinding> Activity.binding(): T =
    DataBindingUtil.findBinding(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

fun Activity.type(inputLayout: Int, text: String) =
    findViewById<TextInputLayout>(inputLayout).editText!!.setText(text)

fun View.tap() {
    performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** A finger tap through the activity at [fraction] of the view's width, on its vertical centre. */
fun Activity.touch(view: View, fraction: Float = 0.5f) {
    val at = IntArray(2).also(view::getLocationInWindow)
    val time = android.os.SystemClock.uptimeMillis()
    for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
        dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at[0] + view.width * fraction, at[1] + view.height / 2f, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The text of the snackbar message on screen, once it shows. */
fun Activity.message(): String {
    waitUntil { findViewById<TextView>(R.id.textSnackBarContent) != null }
    return findViewById<TextView>(R.id.textSnackBarContent).text.toString()
}

fun Activity.texts(): List<String> {
    val found = ArrayList<String>()
    fun walk(view: View) {
        if (view is TextView && view !is EditText) found += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(window.decorView)
    return found
}
