/*
 * Loads the map's place-type filters on the IO scheduler inside the view model's scope, publishes
 * them to placeTypes, and sends any failure to handleError.
 */
package fetch.mapfilters

import androidx.lifecycle.viewModelScope
import app.repository.MapRepositoryImp
import app.util.safeCall
import it.brisalix.espresso.data.model.map.PlaceTypeItem
import it.brisalix.espresso.ui.home.map.MapViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun MapViewModel.fetchMapFilters() {
    viewModelScope.launch {
        safeCall({
            val baseResponse = withContext(schedulerProvider.io()) {
                (repository as MapRepositoryImp).fetchMapFilters()
            }
            // A false status or an empty payload leaves placeTypes as it was, so observers keep
            // the previous list.
            if (baseResponse.status && baseResponse.payload.isEmpty().not()) {
                placeTypes.value = baseResponse.payload as ArrayList<PlaceTypeItem>
            }
        }, { handleError(it) }, false)
    }
}
