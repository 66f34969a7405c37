package fetch.mapfilters

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import it.brisalix.espresso.data.model.map.PlaceData
import it.brisalix.espresso.ui.home.map.MapFragment
import navigation.NavigationEvent

/**
 * Info-window taps of the map: open the details of the marker's place.
 */
class MapFragmentController(val fragment: MapFragment) : GoogleMap.OnInfoWindowClickListener {
    override fun onInfoWindowClick(marker: Marker) {
        // showPlaces tags every marker with its PlaceData; a marker without a tag makes the cast
        // throw.
        fragment.viewModel.navigate(NavigationEvent.PlaceDetailsActivityNavigation(marker.tag as PlaceData))
    }
}
