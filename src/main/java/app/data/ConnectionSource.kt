/*
 * Declares account operations: login, registration, activation and password recovery, reading the
 * current user, updating password, personal data or email, and deleting the account. Every call
 * except isLoggedIn suspends, so callers run them from a coroutine; isLoggedIn answers
 * synchronously. All other results are BaseApiResponse values, except refreshToken, which gives a
 * nullable String.
 */
package app.data

import it.brisalix.espresso.data.model.BaseApiResponse
import it.brisalix.espresso.data.model.login.LoginPayload
import it.brisalix.espresso.data.model.profile.User

interface ConnectionSource {
    suspend fun login(username: String, password: String): BaseApiResponse<LoginPayload>
    fun isLoggedIn(): Boolean
    suspend fun refreshToken(): String?
    suspend fun forgotActivation(email: String): BaseApiResponse<*>
    suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String,
        password: String,
        fiscalCode: String,
        countryId: Int,
        nationalityId: Int
    ): BaseApiResponse<*>
    suspend fun getCurrentUser(): BaseApiResponse<List<User>>
    suspend fun forgotPassword(email: String): BaseApiResponse<*>
    suspend fun deleteAccount(): BaseApiResponse<*>
    suspend fun updatePassword(oldPassword: String, newPassword: String, confirmedPassword: String): BaseApiResponse<*>
    suspend fun updatePersonalData(firstName: String, lastName: String, phoneNumber: String): BaseApiResponse<*>
    suspend fun updateEmail(password: String, confirmedEmail: String): BaseApiResponse<*>
}
