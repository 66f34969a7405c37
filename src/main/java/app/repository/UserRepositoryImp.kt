/*
 * Implements the user account operations against the remote API and keeps the session tokens in
 * the preferences store. Login and token refresh write the access and refresh tokens, and
 * isLoggedIn reads the access token back. Every other operation calls the API once; on HTTP 401 it
 * calls the inherited handleTokenRefresh and then repeats the same call once. A failure on that
 * repeat propagates to the caller. HTTP 400 bodies are turned into response objects, and other
 * HTTP codes are rethrown.
 */
package app.repository

import app.network.ApiClient
import app.base.BaseRepository
import app.data.ConnectionSource
import app.common.PreferencesStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CancellationException
import it.brisalix.espresso.data.model.BaseApiResponse
import it.brisalix.espresso.data.model.login.LoginPayload
import it.brisalix.espresso.data.model.profile.User
import org.json.JSONObject
import retrofit2.HttpException

/**
 * The constructor parameters are handed to BaseRepository, and the methods below use apiClient,
 * sharedPreferences and moshi through it.
 */
class UserRepositoryImp(
    apiClient: ApiClient,
    sharedPreferences: PreferencesStore,
    moshi: Moshi
) : BaseRepository(apiClient, sharedPreferences, moshi), ConnectionSource {

    override suspend fun login(username: String, password: String): BaseApiResponse<LoginPayload> {
        return try {
            val response = apiClient.login(username, password)

            // Tokens are stored only when the server reports success, so a failed login leaves any
            // earlier session in place.
            if (response.status) {
                sharedPreferences.setAccessToken(response.payload.token)
                sharedPreferences.setRefreshToken(response.payload.refreshToken)
            }

            response
        } catch (e: HttpException) {
            // Only a 400 with a readable body becomes a return value. A missing body rethrows the
            // original exception, as does any other code.
            if (e.code() == 400) {
                val error = e.response()?.errorBody()?.string()
                    ?: throw e

                // Builds the runtime type BaseApiResponse<List<String>> so Moshi can parse the
                // error body. A malformed body makes the adapter throw, and a null JSON result
                // fails the non-null assertion.
                val type = Types.newParameterizedType(BaseApiResponse::class.java, List::class.java)
                val errorObject =
                    moshi.adapter<BaseApiResponse<List<String>>>(type).fromJson(error)!!

                // The cast lets the parsed error body be returned through the LoginPayload return
                // type.
                errorObject as BaseApiResponse<LoginPayload>
            } else {
                throw e
            }
        }
    }

    /**
     * Any non-blank stored access token counts as logged in. The token is not validated here.
     */
    override fun isLoggedIn(): Boolean = !sharedPreferences.getAccessToken().isBlank()

    /**
     * Returns the new access token, or falls back to whatever access token is stored.
     * A failed refresh clears the session and returns null; a cancelled one leaves it as it is.
     */
    override suspend fun refreshToken(): String? {
        return try {
            // The stored refresh token is read straight from the underlying preferences under the
            // key shown. A missing value becomes an empty string, which is still sent to the API.
            val refreshToken = apiClient.refreshToken(sharedPreferences.preferences.getString("aab", "") ?: "")
                .also {
                    sharedPreferences.setAccessToken(it.payload.accessToken)
                    sharedPreferences.setRefreshToken(it.payload.refreshToken)
                }
            refreshToken.payload.accessToken
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine still stops. Without this, a cancelled
            // refresh would clear the session like a real failure.
            if (exception is CancellationException) throw exception
            // Clears the whole store, not just the tokens, so isLoggedIn returns false afterwards.
            sharedPreferences.clear()
            return null
        } ?: sharedPreferences.getAccessToken()
    }

    override suspend fun forgotActivation(email: String): BaseApiResponse<*> {
        return try {
            apiClient.forgotActivation(email)
        } catch (e: HttpException) {
            // The retry sits outside the try, so a second 401 or any other failure on the repeated
            // call reaches the caller as an HttpException.
            when (e.code()) {
                401 -> {
                    handleTokenRefresh()
                    apiClient.forgotActivation(email)
                }
                else -> errorResponse(e)
            }
        }
    }

    override suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String,
        password: String,
        fiscalCode: String,
        countryId: Int,
        nationalityId: Int
    ): BaseApiResponse<*> {
        return try {
            apiClient.register(
                firstName,
                lastName,
                email,
                phoneNumber,
                password,
                fiscalCode,
                countryId,
                nationalityId
            )
        } catch (e: HttpException) {
            when (e.code()) {
                // Same pattern as forgotActivation: refresh, then resend the same registration
                // data once.
                401 -> {
                    handleTokenRefresh()
                    apiClient.register(
                        firstName,
                        lastName,
                        email,
                        phoneNumber,
                        password,
                        fiscalCode,
                        countryId,
                        nationalityId
                    )
                }
                else -> errorResponse(e)
            }
        }
    }

    override suspend fun getCurrentUser(): BaseApiResponse<List<User>> {
        return try {
            apiClient.getCurrentUser()
        } catch (e: HttpException) {
            when (e.code()) {
                401 -> {
                    // This call site infers T as BaseApiResponse<List<User>>. After erasure that
                    // is still BaseApiResponse, so errorResponse takes its JSONObject branch.
                    handleTokenRefresh()
                    apiClient.getCurrentUser()
                }
                else -> errorResponse(e)
            }
        }
    }

    override suspend fun forgotPassword(email: String): BaseApiResponse<*> {
        return try {
            apiClient.forgotPassword(email)
        } catch (e: HttpException) {
            when (e.code()) {
                401 -> {
                    handleTokenRefresh()
                    apiClient.forgotPassword(email)
                }
                else -> errorResponse(e)
            }
        }
    }

    override suspend fun deleteAccount(): BaseApiResponse<*> {
        return try {
            apiClient.deleteAccount()
        } catch (e: HttpException) {
            when (e.code()) {
                401 -> {
                    handleTokenRefresh()
                    apiClient.deleteAccount()
                }
                else -> errorResponse(e)
            }
        }
    }

    override suspend fun updatePassword(
        oldPassword: String,
        newPassword: String,
        confirmedPassword: String
    ): BaseApiResponse<*> {
        return try {
            apiClient.updatePassword(
                oldPassword,
                newPassword,
                confirmedPassword
            )
        } catch (e: HttpException) {
            when (e.code()) {
                401 -> {
                    handleTokenRefresh()
                    apiClient.updatePassword(
                        oldPassword,
                        newPassword,
                        confirmedPassword
                    )
                }
                else -> errorResponse(e)
            }
        }
    }

    override suspend fun updatePersonalData(
        firstName: String,
        lastName: String,
        phoneNumber: String
    ): BaseApiResponse<*> {
        return try {
            apiClient.updatePersonalData(firstName, lastName, phoneNumber)
        } catch (e: HttpException) {
            when (e.code()) {
                401 -> {
                    handleTokenRefresh()
                    apiClient.updatePersonalData(firstName, lastName, phoneNumber)
                }
                else -> errorResponse(e)
            }
        }
    }

    override suspend fun updateEmail(
        password: String,
        confirmedEmail: String
    ): BaseApiResponse<*> {
        return try {
            apiClient.updateEmail(password, confirmedEmail)
        } catch (e: HttpException) {
            when (e.code()) {
                401 -> {
                    handleTokenRefresh()
                    apiClient.updateEmail(password, confirmedEmail)
                }
                else -> errorResponse(e)
            }
        }
    }



    // Turns a 400 error body into a response object; any other code is rethrown.
    private inline fun <reified T> errorResponse(e: HttpException): T {
        return if (e.code() == 400) {
            val error = e.response()?.errorBody()?.string()
                ?: throw e

            // This is true when T is BaseApiResponse itself or a supertype of it. Every call in
            // this class returns a BaseApiResponse type, so all of them take this branch.
            if (T::class.java.isAssignableFrom(BaseApiResponse::class.java)) {
                val jsonObject = JSONObject(error)
                val status = jsonObject.getBoolean("status")
                val message = jsonObject.getString("message")
                // Only the first entry of "errors" is kept, and only when status is false. For
                // example, {"status":false,"message":"m","errors":["e1","e2"]} yields message "m"
                // and errors ["e1"]. A missing or empty array, or a non-string entry, throws
                // instead.
                val errors = if (!status) listOf(jsonObject.getJSONArray("errors").get(0) as String)
                else emptyList()

                // The payload is always an empty list, so callers of a 400 result must read
                // message and errors rather than payload.
                BaseApiResponse(
                    emptyList<Any>(),
                    message,
                    status,
                    errors
                ) as T
            } else {
                // This branch builds a Moshi type from T's class with no type arguments and parses
                // the body with it. A null parse result fails the non-null assertion.
                val type = Types.newParameterizedType(T::class.java)
                moshi.adapter<T>(type).fromJson(error)!!
            }
        } else {
            throw e
        }
    }

}
