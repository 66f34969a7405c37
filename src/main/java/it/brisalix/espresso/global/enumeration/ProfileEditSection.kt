/*
 * Enumerates the editable profile sections, each with a title string resource that title resolves
 * through the application instance on every read.
 */
package it.brisalix.espresso.global.enumeration

import androidx.annotation.StringRes
import it.brisalix.espresso.EspressoApplication
import it.brisalix.espresso.R

/**
 * The profile section being edited.
 */
enum class ProfileEditSection(@StringRes private val titleId: Int) {
    PERSONAL_DATA(R.string.edit_profile_personal_data),
    EMAIL(R.string.edit_profile_email),
    PASSWORD(R.string.edit_profile_password);

    val title: String get() = EspressoApplication.instance.getString(titleId)
}
