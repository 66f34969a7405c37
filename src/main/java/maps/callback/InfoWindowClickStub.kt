package maps.callback

import android.os.Parcel
import android.os.RemoteException
import app.security.NavigationEvent
import binder.BinderStub
import binder.CallbackAdapter
import binder.ParcelUtil
import errors.RemoteCallException
import fetch.mapfilters.MapFragmentController
import it.brisalix.espresso.data.model.map.PlaceData
import results.ResultUtils
import util.MapCallbackUtil
import wrappers.MapWrapper

abstract class InfoWindowClickStub : BinderStub(
  "com.google.android.gms.maps.internal.IOnInfoWindowClickListener") {
  @Throws(RemoteException::class)
  final override fun handleTransaction(
    code: Int, data: Parcel, reply: Parcel): Boolean {
    var handled: Boolean
    when (code) {
      // Code 1 is the only transaction handled; any other code returns false so the base stub can
      // treat it as unknown.
      1 -> {
       val adap = CallbackAdapter.fromBinder(data.readStrongBinder())  // data starts with the callback binder
         ParcelUtil.readHeader(data)
        // This cast throws ClassCastException unless the concrete subclass also implements
        // MapWrapper.
        val mapWrapper = this as MapWrapper

        MapCallbackUtil.checkCallback(adap)

        // the wrapped listener belongs to the map fragment
        val controller = mapWrapper.controller as MapFragmentController
        val fragment = controller.fragment
        val viewModel = fragment.viewModel
        val result = try {
          ResultUtils.awaitResult(adap.fetchResult())
        } catch (e: RemoteException) {
          throw RemoteCallException(e)
        }
        viewModel.onEvent(NavigationEvent.PlaceSelected(result as PlaceData))

        // This is reached only after the event is dispatched.
        reply.writeNoException()
        handled = true
      }
      else ->  handled = false
    }
    return handled
  }
}
