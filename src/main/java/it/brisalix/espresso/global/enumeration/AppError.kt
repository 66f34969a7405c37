/*
 * Enumerates validation errors shown to the user, each tied to a string resource that is turned
 * into text on every read of message.
 */
package it.brisalix.espresso.global.enumeration

import androidx.annotation.StringRes
import it.brisalix.espresso.EspressoApplication
import it.brisalix.espresso.R

/**
 * Validation errors shown to the user.
 */
enum class AppError(@StringRes private val messageId: Int) {
    INVALID_EMAIL(R.string.error_invalid_email),
    INVALID_PASSWORD(R.string.error_invalid_password),
    FILL_ALL_FIELDS(R.string.error_fill_all_fields),
    EMAIL_DONT_MATCH(R.string.error_email_dont_match),
    PASSWORD_DONT_MATCH(R.string.error_password_dont_match),
    GENERAL_CONDITION_REQUIRED(R.string.error_general_condition_required),
    PRIVACY_POLICY_REQUIRED(R.string.error_privacy_policy_required);

    /**
     * Resolved on each access through EspressoApplication.instance, so it can only be read after
     * the application's onCreate has assigned that field.
     */
    val message: String get() = EspressoApplication.instance.getString(messageId)
}
