/*
 * Maps type strings such as "wineries" to PlaceType; null or unknown strings give OTHER.
 */
package it.brisalix.espresso.global.enumeration

enum class PlaceType(val type: String) {
    WINERY("wineries"), CHOCOLATE("chocolates"), OTHER("other");

    companion object {
        private val map = values().associateBy(PlaceType::type)
        fun fromString(type: String?) = map[type] ?: OTHER
    }
}
