package tasks

import fetch.mapfilters.fetchMapFilters
import it.brisalix.espresso.data.model.map.PlaceTypeItem
import it.brisalix.espresso.ui.home.map.MapViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * First load of the map tab: the place types offered as filters.
 */
class InitialLoadCoroutine(private val viewModel: MapViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The first load only fetches the filters through the view model.
     */
    override suspend fun invoke(p1: CoroutineScope) = viewModel.fetchMapFilters()
}

/**
 * The API key of a place type, as the places search expects it.
 */
object PlaceTypeLabel : (PlaceTypeItem) -> CharSequence {
    /**
     * The label is placeType itself, with no lookup or formatting.
     */
    override fun invoke(item: PlaceTypeItem): CharSequence = item.placeType
}
