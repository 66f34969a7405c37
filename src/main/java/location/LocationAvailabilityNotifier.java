/*
 * Notifier that CurrentLocationCallbacks.zzd hands to the listener holder for availability
 * updates; the holder passes the listener as an Object, and a listener that is not a
 * LocationCallback throws ClassCastException.
 */
package location;

import com.google.android.gms.location.LocationAvailability;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {

    public LocationAvailabilityNotifier(LocationAvailability availability) {
    }

    @Override
    public final void notifyListener(Object obj) {
        LocationCallback callback = (LocationCallback) obj;
    }

    @Override
    public final void onNotifyListenerFailed() {

    }
}
