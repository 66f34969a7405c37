package it.brisalix.espresso

import android.Manifest
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.databinding.DataBindingUtil
import app.binding.MapBinding
import app.ui.MapDefaults
import com.google.android.gms.maps.model.Marker
import it.brisalix.espresso.data.model.map.PlaceData
import it.brisalix.espresso.ui.home.HomeActivity
import it.brisalix.espresso.ui.home.map.place.PlaceDetailsActivity
import app.binding.BottomNavBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.gms.PlayServices

class MapTest : AppTest() {

    private lateinit var home: HomeActivity

    private fun openMap(): MapBinding {
        loggedIn()
        home = start(HomeActivity::class.java).get()
        home.binding<BottomNavBinding>().bottomNav.selectedItemId = R.id.mapFragment
        waitUntil { home.findViewById<android.view.View>(R.id.map) != null }
        return DataBindingUtil.findBinding(home.findViewById(R.id.map))!!
    }

    private fun names() = PlayServices.lastMap().markers().map { it.title.orEmpty() }.sorted()

    private fun waitForMarkers(count: Int) = waitUntil { PlayServices.maps().isNotEmpty() && names().size == count }

    @Test
    fun theMapShowsThePlaceTypesAndThePlacesAroundTheStartPosition() {
        val map = openMap()
        waitUntil { map.placesList.adapter?.itemCount == 3 }
        waitForMarkers(9)
        assertEquals(MapDefaults.DEFAULT_LOCATION, PlayServices.lastMap().cameraPosition().target)
        assertEquals(6f, PlayServices.lastMap().cameraPosition().zoom)
        assertEquals(PlaceData::class.java, PlayServices.lastMap().markers()[0].tag!!.javaClass)
    }

    @Test
    fun aPlaceTypeChipAndTheSearchTextNarrowTheMarkers() {
        val map = openMap()
        waitUntil { map.placesList.adapter?.itemCount == 3 }
        waitForMarkers(9)
        val chip = (map.placesList.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup).getChildAt(0) as Button
        assertEquals("Cantine", chip.text)
        chip.tap()
        waitForMarkers(4)
        map.searchField.setText("sassella")
        map.searchField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitForMarkers(1)
        assertEquals(listOf("Cantina Sassella"), names())
    }

    @Test
    fun myLocationMovesTheSearchToTheDevicePosition() {
        val map = openMap()
        waitForMarkers(9)
        PlayServices.setLocation(45.4712, 10.5371)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        map.closeIcon.tap()
        PlayServices.awaitLocationCalls(1)
        waitUntil { names().contains("Cantina del Garda") }
        assertEquals(45.4712, PlayServices.lastMap().cameraPosition().target.latitude, 1e-6)
        assertEquals(false, names().contains("Cantina Valchiavenna"))
    }

    @Test
    fun anInfoWindowTapOpensThePlaceDetails() {
        openMap()
        waitForMarkers(9)
        val marker = PlayServices.lastMap().markers().first { it.title == "Crotto di Prosto" }
        PlayServices.lastMap().clickInfoWindow(marker)
        val details = next(home, PlaceDetailsActivity::class.java)
        assertEquals("crotto-di-prosto", details.intent.getParcelableExtra<PlaceData>("place_data_extra_key")!!.slug)
    }
}
