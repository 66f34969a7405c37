/*
 * Notifier that CurrentLocationCallbacks.zze hands to the listener holder: it passes the stored
 * LocationResult to the listener, cast to LocationCallback, through onLocationResult, and failed
 * deliveries are ignored.
 */
package location;

import com.google.android.gms.location.LocationResult;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

public final class LocationResultNotifier implements ListenerHolder.Notifier {

    public final LocationResult result;

    public LocationResultNotifier(LocationResult result) {
        this.result = result;
    }

    @Override
    public final void notifyListener(Object obj) {
        LocationCallback callback = (LocationCallback) obj;
        callback.onLocationResult(this.result);
    }

    @Override
    public final void onNotifyListenerFailed() {

    }
}
