package it.brisalix.espresso

import android.content.Context
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import app.network.ConnectionError
import app.binding.LoginBinding
import it.brisalix.espresso.ui.authentication.login.LoginActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

class SessionTest : AppTest() {

    private val preferences get() = repository.sharedPreferences

    @Test
    fun loginStoresBothTokensEncryptedAndTheInterceptorSendsThem() = runBlocking {
        register()
        val response = repository.login(EMAIL, PASSWORD)
        assertTrue(response.status)
        assertEquals(response.payload.token, preferences.getAccessToken())
        assertEquals(response.payload.refreshToken, preferences.preferences.getString("aab", ""))
        val raw = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).all.values
        assertTrue(raw.isNotEmpty())
        assertFalse(raw.any { it.toString().contains(response.payload.token) })
        assertEquals("Mario", repository.getCurrentUser().payload.single().firstName)
    }

    @Test
    fun aRefusedRequestBecomesAResponseWithItsFirstError() = runBlocking {
        val response = repository.forgotPassword("nessuno@example.it")
        assertFalse(response.status)
        assertEquals("Nessun account con questa email", response.errors.single())
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRetriedOnce() = runBlocking {
        loggedIn()
        val before = preferences.getAccessToken()
        api.expireAccessTokens()
        assertTrue(repository.getCurrentUser().status)
        assertNotEquals(before, preferences.getAccessToken())
    }

    @Test
    fun aFailedRefreshClearsTheSession() {
        loggedIn()
        preferences.setRefreshToken("scaduto")
        api.expireAccessTokens()
        val failure = runCatching { runBlocking { repository.getCurrentUser() } }.exceptionOrNull()
        assertEquals(401, (failure as HttpException).code())
        assertFalse(repository.isLoggedIn())
        assertNull(runBlocking { repository.refreshToken() })
    }

    @Test
    fun aCancelledRefreshKeepsTheSession() {
        loggedIn()
        runBlocking { launch { cancel(); repository.refreshToken() }.join() }
        assertTrue(repository.isLoggedIn())
    }

    @Test
    fun withoutAConnectionTheScreenShowsTheNoInternetMessage() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertTrue(runCatching { runBlocking { repository.forgotPassword(EMAIL) } }.exceptionOrNull() is ConnectionError.NoInternet)
        val login = start(LoginActivity::class.java).get()
        login.type(R.id.editLoginEmail, EMAIL)
        login.type(R.id.editLoginPassword, PASSWORD)
        login.binding<LoginBinding>().loginButton.tap()
        assertEquals(login.getString(R.string.error_no_internet), login.message())
    }
}
