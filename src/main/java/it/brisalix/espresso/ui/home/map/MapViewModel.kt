/*
 * Holds the map screen's state and runs place searches against the map repository. Location,
 * radius, query and place-type choices are kept in LiveData that each search reads when it starts.
 * Toggling a place type, or creating the view model, starts a new search. Results replace places
 * only when the response status is true.
 */
package it.brisalix.espresso.ui.home.map

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import core.SchedulerProvider
import selection.SelectionHandler
import app.domain.MapRepository
import app.repository.MapRepositoryImp
import app.repository.UserRepositoryImp
import it.brisalix.espresso.data.model.map.PlaceData
import it.brisalix.espresso.data.model.map.PlaceTypeItem
import it.brisalix.espresso.data.model.map.PlacesPayload
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tasks.InitialLoadCoroutine
import tasks.PlaceTypeLabel
import app.ui.MapDefaults.DEFAULT_LOCATION
import app.util.safeCall

class MapViewModel(
    application: Application,
    schedulerProvider: SchedulerProvider,
    repository: UserRepositoryImp,
    mapRepository: MapRepositoryImp
) : BaseViewModel(application, repository, schedulerProvider),
    SelectionHandler<PlaceTypeItem> {

    val isLoading = MutableLiveData(true)

    val repository: MapRepository = mapRepository

    val zoomLevel = MutableLiveData(6f)

    val showSearchButton = MutableLiveData(true)

    val searchRadius = MutableLiveData(100_000f)

    val location = MutableLiveData(DEFAULT_LOCATION)

    val query = MutableLiveData<String>()

    val places = MutableLiveData<List<PlaceData>>(emptyList())

    val placeTypes = MutableLiveData(ArrayList<PlaceTypeItem>())

    /**
     * The search still running, cancelled by a newer one so that its results never arrive last.
     */
    private var searchJob: Job? = null

    /**
     * Flips the selection of the entry whose placeType matches item, using item's own flag, then
     * assigns the list back so observers see the change. It then re-runs the search with the new
     * filter.
     */
    override fun onItemToggled(item: PlaceTypeItem) {
        placeTypes.value = placeTypes.value?.map { place ->
            if (item.placeType == place.placeType) place.apply {
                isSelected = !item.isSelected
            }
            place
        } as ArrayList<PlaceTypeItem>?
        onSearchHereClicked()
    }

    /**
     * Launches the initial load coroutine and a first search in scope, using the default location
     * and radius, and marks the screen as loading.
     */
    init {
        scope.launch(block = InitialLoadCoroutine(this))
        onSearchHereClicked()
        isLoading.value = true
    }

    fun onSearchHereClicked() {
        searchJob?.cancel()
        searchJob = scope.launch {
            safeCall({
                // Filter values are read once in the IO context when the search begins, so later
                // edits only affect the next search.
                val response = withContext(schedulerProvider.io()) {
                    val location = location.value!!
                    val searchRadius = searchRadius.value!!
                    // Selected types become one comma list without spaces: if PlaceTypeLabel
                    // yields cafe and bar, the join gives "cafe, bar", then "cafe,bar". With
                    // nothing selected, the empty join becomes null, so no type filter is sent.
                    val placeTypes = placeTypes.value?.filter(PlaceTypeItem::isSelected)
                        ?.joinToString(transform = PlaceTypeLabel)
                        ?.ifEmpty { null }
                        ?.replace(" ", "")
                    // A missing or blank query is sent as null.
                    val query = query.value?.let { q -> q.ifBlank { null } }
                    repository.fetchPlaces(
                        latitude = location.latitude,
                        longitude = location.longitude,
                        searchRadius = searchRadius,
                        defaultPlaceTypes = placeTypes,
                        query = query
                    )
                }
                // A false status keeps the previous places. Thrown errors are passed to
                // handleError through safeCall.
                if (response.status) {
                    val payload = response.payload as PlacesPayload
                    places.value = payload.places
                }
            }, ::handleError, false)
        }
    }
}
