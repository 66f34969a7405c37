/*
 * Suspending map-data contract: place-type filters, and places near a latitude and longitude
 * within a radius, with optional type and query filters.
 */
package app.domain

import it.brisalix.espresso.data.model.BaseApiResponse
import it.brisalix.espresso.data.model.map.PlaceTypeItem
import it.brisalix.espresso.data.model.map.PlacesPayload

interface MapRepository {
    suspend fun fetchMapFilters(): BaseApiResponse<List<PlaceTypeItem>>
    suspend fun fetchPlaces(
        latitude: Double,
        longitude: Double,
        searchRadius: Float,
        defaultPlaceTypes: String?,
        query: String?
    ): BaseApiResponse<PlacesPayload>
}
