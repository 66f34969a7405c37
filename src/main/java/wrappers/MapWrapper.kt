/*
 * Exposes a GoogleMap info-window click listener as controller.
 */
package wrappers

import com.google.android.gms.maps.GoogleMap

interface MapWrapper {
  val controller: GoogleMap.OnInfoWindowClickListener
}
