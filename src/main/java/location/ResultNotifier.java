/*
 * Notifier that CurrentLocationCallbacks.zzf hands to the listener holder: on delivery it casts
 * the listener to LocationCallback, then calls zzb on the owner's client.
 */
package location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

public final class ResultNotifier implements ListenerHolder.Notifier {
    public final CurrentLocationCallbacks owner;

    @Override
    public final void notifyListener(Object obj) {
        LocationCallback locationCallback = (LocationCallback) obj;
        this.owner.client.zzb();
    }

    public ResultNotifier(CurrentLocationCallbacks currentLocationCallbacks) {
        this.owner = currentLocationCallbacks;
    }

    @Override
    public final void onNotifyListenerFailed() {

    }
}
