package it.brisalix.espresso.global.enumeration

import androidx.annotation.StringRes
import it.brisalix.espresso.EspressoApplication
import it.brisalix.espresso.R

/**
 * What the forgot-password screen requests: a new password or a new activation code.
 */
enum class ForgotType(@StringRes private val titleId: Int, @StringRes private val bodyId: Int) {
    /**
     * PASSWORD is also what ForgotPasswordActivityNavigation uses when built without an argument.
     */
    PASSWORD(R.string.forgot_password_title, R.string.forgot_password_body),
    ACTIVATION_CODE(R.string.forgot_activation_title, R.string.forgot_activation_body);

    /**
     * Both texts are looked up on each read, which needs EspressoApplication.instance to be set.
     */
    val title: String get() = EspressoApplication.instance.getString(titleId)
    val body: String get() = EspressoApplication.instance.getString(bodyId)
}
