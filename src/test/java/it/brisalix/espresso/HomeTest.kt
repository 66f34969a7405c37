/*
 * Robolectric tests for the signed-in screens: HomeActivity's bottom-navigation tabs and how they
 * survive recreation, the redirect to Authentication without a session, the Main portal WebView
 * loading a token address and refreshing an expired token, the Favorites WebView loading once and
 * reloading on revisits, and the Privacy, Credits and place-details screens loading their
 * addresses. Navigation is checked through the NavHostFragment's current destination, and WebView
 * behaviour through Robolectric's shadow, which records the last loaded URL and the reload count.
 */
package it.brisalix.espresso

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.binding.BottomNavBinding
import binding.ActivityCreditsBinding
import it.brisalix.espresso.data.model.map.PlaceData
import it.brisalix.espresso.ui.credits.CreditsActivity
import it.brisalix.espresso.ui.home.HomeActivity
import it.brisalix.espresso.ui.home.map.place.PlaceDetailsActivity
import it.brisalix.espresso.ui.privacy.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {

    /**
     * Id of the current navigation destination, or null while the graph has none.
     */
    private fun HomeActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination?.id

    private fun HomeActivity.select(tab: Int) {
        // Selecting a bottom-nav item navigates asynchronously, so select waits until the
        // destination id equals the menu item id it was given.
        binding<BottomNavBinding>().bottomNav.selectedItemId = tab
        waitUntil { destination() == tab }
    }

    private fun HomeActivity.webView(id: Int) = findViewById<WebView>(id)

    /**
     * A minimal main-frame GET request, enough to pass to shouldInterceptRequest.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun tabsSwitchAndTheTabSurvivesRecreation() {
        loggedIn()
        val controller = start(HomeActivity::class.java)
        assertEquals(R.id.mainFragment, controller.get().destination())
        val web = controller.get().webView(R.id.webViewMain)
        controller.get().select(R.id.profileFragment)
        // After recreation the profile tab is restored, Back returns to Main instead of finishing,
        // and Main has a new WebView instance.
        controller.recreate()
        waitUntil { controller.get().destination() == R.id.profileFragment }
        assertEquals(R.id.profileFragment, controller.get().binding<BottomNavBinding>().bottomNav.selectedItemId)
        controller.get().onBackPressedDispatcher.onBackPressed()
        waitUntil { controller.get().destination() == R.id.mainFragment }
        assertFalse(controller.get().isFinishing)
        assertNotSame(web, controller.get().webView(R.id.webViewMain))
    }

    @Test
    fun withoutASessionATabLeadsToAuthentication() {
        val home = start(HomeActivity::class.java).get()
        home.binding<BottomNavBinding>().bottomNav.selectedItemId = R.id.favoritesFragment
        next(home, it.brisalix.espresso.ui.authentication.AuthenticationActivity::class.java)
    }

    @Test
    fun mainLoadsThePortalWithTheTokenAndRefreshesAnExpiredOneAfterATabSwitch() {
        loggedIn()
        val home = start(HomeActivity::class.java).get()
        val token = repository.sharedPreferences.getAccessToken()
        val web = home.webView(R.id.webViewMain)
        // Main loads the portal with the stored access token as the token query parameter.
        waitUntil { shadowOf(web).lastLoadedUrl == "https://portal.example/?token=$token" }
        home.select(R.id.profileFragment)
        home.select(R.id.mainFragment)
        // A page whose address has tokenExpired=1 makes the app get a new access token and load
        // the portal again with it.
        shadowOf(web).webViewClient.onPageStarted(web, "https://portal.example/?tokenExpired=1", null)
        shadowOf(web).webViewClient.onPageFinished(web, "https://portal.example/?tokenExpired=1")
        waitUntil { repository.sharedPreferences.getAccessToken() != token }
        val refreshed = repository.sharedPreferences.getAccessToken()
        waitUntil { shadowOf(web).lastLoadedUrl == "https://portal.example/?token=$refreshed" }
        assertNotEquals(token, refreshed)
        assertTrue(repository.isLoggedIn())
        // With the stored refresh token replaced, the next expired page ends the session instead
        // of refreshing.
        repository.sharedPreferences.setRefreshToken("scaduto")
        shadowOf(web).webViewClient.onPageFinished(web, "https://portal.example/?tokenExpired=1")
        waitUntil { !repository.isLoggedIn() }
        // Runs pending main-looper work so any queued load would already have happened before the
        // URL is checked as unchanged.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("https://portal.example/?token=$refreshed", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun favoritesLoadOnceAndReloadOnARevisit() {
        loggedIn()
        val controller = start(HomeActivity::class.java)
        val home = controller.get()
        home.select(R.id.favoritesFragment)
        val web = home.webView(R.id.webViewFavorites)
        assertEquals("https://portal.example/preferiti", shadowOf(web).lastLoadedUrl)
        // The first visit loads the favourites address without reloading; a revisit only reloads,
        // and after recreation a new WebView loads the address again.
        assertEquals(0, shadowOf(web).reloadInvocations)
        home.select(R.id.mainFragment)
        home.select(R.id.favoritesFragment)
        assertEquals(1, shadowOf(home.webView(R.id.webViewFavorites)).reloadInvocations)
        controller.recreate()
        waitUntil { controller.get().webView(R.id.webViewFavorites) != null }
        assertNotSame(web, controller.get().webView(R.id.webViewFavorites))
        assertEquals("https://portal.example/preferiti", shadowOf(controller.get().webView(R.id.webViewFavorites)).lastLoadedUrl)
    }

    @Test
    fun privacyLoadsTheAddressItIsGiven() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivacyActivity::class.java)
            .putExtra("title_extra_key", "Privacy").putExtra("url_extra_key", "https://privacy-site.example/privacy-policy")
        val privacy = start(PrivacyActivity::class.java, intent).get()
        // Privacy loads exactly the url extra and shows the title extra among its texts.
        waitUntil { shadowOf(privacy.findViewById<WebView>(R.id.webviewPrivacyContent)).lastLoadedUrl == "https://privacy-site.example/privacy-policy" }
        assertTrue(privacy.texts().contains("Privacy"))
    }

    @Test
    fun creditsLoadTheirPageAndBackClosesThem() {
        val credits = start(CreditsActivity::class.java).get()
        val binding = credits.binding<ActivityCreditsBinding>()
        assertEquals("https://portal.example/credits", shadowOf(binding.webView).lastLoadedUrl)
        // The toolbar's start icon finishes Credits.
        binding.toolbar.binding.imageToolbarStartActionIcon.tap()
        assertTrue(credits.isFinishing)
    }

    @Test
    fun placeDetailsLoadTheSlugPageAndCloseOnClose() {
        val place = PlaceData("bar-centrale", "Bar Centrale", "other", 46.32, 9.40)
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaceDetailsActivity::class.java).putExtra("place_data_extra_key", place)
        val details = start(PlaceDetailsActivity::class.java, intent).get()
        val web = details.findViewById<WebView>(R.id.webviewPlaceDetails)
        // The place's slug forms the catalog address, with maps=true appended.
        waitUntil { shadowOf(web).lastLoadedUrl == "https://catalog.example/bar-centrale?maps=true" }
        // A request for the catalog close address, seen by shouldInterceptRequest, makes the
        // details screen finish.
        shadowOf(web).webViewClient.shouldInterceptRequest(web, request("https://catalog.example/close"))
        waitUntil { details.isFinishing }
    }
}
