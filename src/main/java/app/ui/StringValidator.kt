package app.ui

import android.util.Patterns
import android.view.View
import app.util.tag

/**
 * Input checks and small view helpers shared by the screens and bindings.
 */
object StringValidator {

    /**
     * Null or blank input is rejected before the pattern is tried.
     */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * A password has at least 8 characters and no spaces.
     */
    @JvmStatic
    fun isValidPassword(password: String?): Boolean =
        password != null && password.length >= 8 && password.none { it.isWhitespace() }

    /**
     * Returns the simple class name of source.
     */
    @JvmStatic
    fun log(source: Any): String = source.tag

    @JvmStatic
    fun View.setClickAction(action: () -> Unit) {
        setOnClickListener { action() }
    }
}
