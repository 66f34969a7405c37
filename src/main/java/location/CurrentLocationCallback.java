/*
 * One-shot location callback: the first delivered batch settles the task with its last location,
 * then the listener is unregistered through LocationManagerClient.flushListener under the
 * "GetCurrentLocation" key.
 */
package location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

import java.util.List;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentLocationCallback extends LocationCallback {

    public final LocationManagerClient manager;
    public final TaskCompletionSource completionSource;

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        List list = locationResult.getLocations();
        Location location = null;
        // An empty batch resolves the task with null instead of leaving it pending.
        if (!list.isEmpty()) {
            location = (Location) list.get(list.size() - 1);
        }
        // trySetResult leaves an already settled task unchanged instead of throwing.
        completionSource.trySetResult(location);
        try {
            LocationManagerClient locationManagerClient = this.manager;
            ListenerHolder.ListenerKey listenerKey = ListenerHolders.createListenerKey(this, "GetCurrentLocation");
            // flushListener only finds an entry stored under an equal key; a RemoteException is
            // dropped because the caller's task is already settled.
            locationManagerClient.flushListener(listenerKey, false, new TaskCompletionSource<>());
        } catch (RemoteException ignored) {
        }
    }

    public CurrentLocationCallback(LocationManagerClient manager, TaskCompletionSource completionSource) {
        super();
        this.manager = manager;
        this.completionSource = completionSource;
    }
}
