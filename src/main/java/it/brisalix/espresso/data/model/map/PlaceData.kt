/*
 * Map place records: a parcelable place with its coordinates, a place-type filter entry with a
 * mutable selection flag, and the payload holding a list of places.
 */
package it.brisalix.espresso.data.model.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceData(
    val slug: String,
    val name: String,
    val type: String,
    val latitude: Double,
    val longitude: Double
) : Parcelable

data class PlaceTypeItem(val placeType: String, val label: String, var isSelected: Boolean = false)

data class PlacesPayload(val places: List<PlaceData>)
