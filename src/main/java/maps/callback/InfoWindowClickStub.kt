/*
 * Handles Binder transactions for the maps info-window click listener interface, and only code 1
 * is handled. For that code it reads a binder from the parcel, unwraps the object that binder
 * carries as PlaceData, and asks the map fragment's view model to navigate to place details. The
 * instance must be a MapWrapper whose controller is a MapFragmentController, or the casts throw.
 */
package maps.callback

import android.os.Parcel
import android.os.RemoteException
import navigation.NavigationEvent
import app.ipc.RemoteStub
import com.google.android.gms.internal.maps.zzag
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.RuntimeRemoteException
import fetch.mapfilters.MapFragmentController
import it.brisalix.espresso.data.model.map.PlaceData
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.common.internal.Preconditions
import wrappers.MapWrapper

abstract class InfoWindowClickStub : RemoteStub(
  "com.google.android.gms.maps.internal.IOnInfoWindowClickListener") {
  @Throws(RemoteException::class)
  final override fun handleTransaction(
    code: Int, data: Parcel, reply: Parcel): Boolean {
    var handled: Boolean
    // Any code other than 1 returns false and writes nothing to the reply.
    when (code) {
      1 -> {
       val adap = zzag.zzb(data.readStrongBinder())  // data starts with the callback binder
         zzc.zzd(data)
        val mapWrapper = this as MapWrapper

        Preconditions.checkNotNull(adap)

        // the wrapped listener belongs to the map fragment
        val controller = mapWrapper.controller as MapFragmentController
        val fragment = controller.fragment
        val viewModel = fragment.viewModel
        // A RemoteException from the remote call is rethrown as the unchecked
        // RuntimeRemoteException.
        val result = try {
          ObjectWrapper.unwrap(adap.zzi())
        } catch (e: RemoteException) {
          throw RuntimeRemoteException(e)
        }
        // Throws ClassCastException if the unwrapped object is not PlaceData.
        viewModel.navigate(NavigationEvent.PlaceDetailsActivityNavigation(result as PlaceData))

        // Success is written to the reply before the method returns true.
        reply.writeNoException()
        handled = true
      }
      else ->  handled = false
    }
    return handled
  }
}
