/*
 * Shows a MapView of places held by a view model shared with the activity, with a list of
 * place-type filters, a search field and a button that both start a search, and closeIcon, which
 * centres on the device's location after asking for fine-location permission. The map arrives
 * asynchronously, so markers are drawn both when it becomes ready and whenever the places change,
 * and showPlaces does nothing until the map exists. Each time the camera settles, its centre is
 * written back into the view model's location. Every lifecycle callback is forwarded to the
 * MapView by hand.
 */
package it.brisalix.espresso.ui.home.map

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.binding.MapBinding
import app.places.PlaceTypeAdapter
import app.ui.DoneActionListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import fetch.mapfilters.MapFragmentController
import it.brisalix.espresso.ui.home.map.place.PlaceDetailsActivity
import navigation.NavigationEvent
import ui.home.navigation.HostActivityCallback

/**
 * The map tab: places around the map position, filtered by type and text, and the user's position.
 */
class MapFragment : BaseFragment() {

    /**
     * Scoped to the activity, so location, zoom and places outlive this fragment's view and are
     * the same instance other fragments of the activity get.
     */
    val viewModel: MapViewModel by activityViewModels()
    /**
     * Not set in this class; onCreateView reads it, so it must be assigned before the view is
     * created or that access throws.
     */
    lateinit var placeTypeAdapter: PlaceTypeAdapter
    private lateinit var binding: MapBinding
    /**
     * Null until getMapAsync delivers the map; showPlaces and moveToMyLocation skip drawing and
     * camera moves while it is null.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Registered at construction, as the Activity Result API requires; only a grant goes on to
     * fetch the location, and a denial does nothing.
     */
    private val locationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) moveToMyLocation() }

    /**
     * Cancellation token of the current-location request.
     */
    class CancellationTokenProvider : CancellationToken() {
        private val source = CancellationTokenSource()
        /**
         * Both queries are delegated to the wrapped source's token.
         */
        override fun isCancellationRequested() = source.token.isCancellationRequested
        override fun onCanceledRequested(listener: OnTokenCanceledListener) = source.token.onCanceledRequested(listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MapBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Filter toggles from the adapter go straight to the view model.
        placeTypeAdapter.selectionHandler = viewModel
        binding.placesList.adapter = placeTypeAdapter
        // The keyboard's done action and the button run the same search.
        binding.searchField.setOnEditorActionListener(DoneActionListener { viewModel.onSearchHereClicked() })
        binding.button.setOnClickListener { viewModel.onSearchHereClicked() }
        binding.closeIcon.setOnClickListener {
            // With fine location already granted the location is fetched at once; otherwise the
            // permission is requested and the launcher callback continues only on a grant.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) moveToMyLocation()
            else locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // MapView needs onCreate with the saved state before getMapAsync; the remaining lifecycle
        // calls are forwarded in the overrides below.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(::onMapReady)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel(viewModel)
        // Redraws on each places change; before the map is ready showPlaces returns early and
        // onMapReady draws the markers instead.
        viewModel.places.observe(viewLifecycleOwner) { showPlaces() }
    }

    private fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Both values are read with !!, so the view model must already hold a location and a zoom
        // level when the map becomes ready.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(viewModel.location.value!!, viewModel.zoomLevel.value!!))
        // Each time the camera stops, its centre overwrites the view model's location, so a pan
        // changes the stored position.
        map.setOnCameraIdleListener { viewModel.location.value = map.cameraPosition.target }
        map.setOnInfoWindowClickListener(MapFragmentController(this))
        showPlaces()
    }

    private fun showPlaces() {
        val map = googleMap ?: return
        // Clearing first removes the previous result's markers; a null places list draws nothing.
        map.clear()
        // Each marker's tag holds its PlaceData, so an info-window click handler can read the
        // place back from the marker.
        viewModel.places.value.orEmpty().forEach { place ->
            map.addMarker(MarkerOptions().position(LatLng(place.latitude, place.longitude)).title(place.name))?.tag = place
        }
    }

    private fun moveToMyLocation() {
        LocationServices.getFusedLocationProviderClient(requireActivity())
            .getCurrentLocation(100, CancellationTokenProvider())
            .addOnSuccessListener { location ->
                if (location != null) {
                    // Stored before the camera move because the next line reads it back with !!; a
                    // null location skips the whole update and the search.
                    viewModel.location.value = LatLng(location.latitude, location.longitude)
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(viewModel.location.value!!, viewModel.zoomLevel.value!!))
                    viewModel.onSearchHereClicked()
                }
            }
    }

    override fun navigate(navigationTo: NavigationEvent) {
        // Only place-details events are handled; the place travels as a Parcelable extra under
        // place_data_extra_key, the same key HomeTest uses to start PlaceDetailsActivity.
        if (navigationTo is NavigationEvent.PlaceDetailsActivityNavigation) {
            startActivity(Intent(requireContext(), PlaceDetailsActivity::class.java)
                .putExtra("place_data_extra_key", navigationTo.placeData))
        }
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Also tells the host activity, when it implements HostActivityCallback, to mark the map
        // tab as selected.
        binding.mapView.onResume()
        (activity as? HostActivityCallback)?.selectMapTab()
    }

    override fun onPause() {
        // Pause, stop and destroy reach the MapView before super, the reverse of start and resume,
        // which reach it after super.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This can run when no view was ever created, so the binding is checked before it is used.
        if (::binding.isInitialized) binding.mapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }
}
