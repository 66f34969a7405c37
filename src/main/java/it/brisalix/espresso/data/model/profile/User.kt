/*
 * Holds a user profile that a Moshi-generated adapter reads from JSON and that Android components
 * pass around as a Parcelable; only phoneNumber may be absent.
 */
package it.brisalix.espresso.data.model.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "email") val email: String,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "id") val id: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "phone_number") val phoneNumber: String? = null,
    @Json(name = "roles") val roles: List<String>
) : Parcelable
