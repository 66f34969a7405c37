package app.base

import app.common.PreferencesStore
import app.network.ApiClient
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellationException

abstract class BaseRepository(
    protected val apiClient: ApiClient,
    val sharedPreferences: PreferencesStore,
    protected val moshi: Moshi
) {

    /**
     * A missing refresh token is sent as an empty string. If the call fails, or either token fails
     * to save, all stored preferences are cleared rather than left half-updated, and no exception
     * but a cancellation leaves this method.
     */
    protected suspend fun handleTokenRefresh() {
        try {
            val currentRefreshToken = sharedPreferences.preferences.getString("aab", "").orEmpty()
            val tokenResponse = apiClient.refreshToken(currentRefreshToken)
            tokenResponse.payload.run {
                sharedPreferences.setAccessToken(accessToken)
                sharedPreferences.setRefreshToken(refreshToken)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // any failure while refreshing drops the stored session
            sharedPreferences.clear()
        }
    }

}
