package location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

import java.util.List;

import apiinternal.ListenerHolder;
import commoninternal.Checks;
import locationapi.LocationCallback;
import tasks.TaskCompletionSource;

/**
 * One-shot listener: it delivers the newest location, then unregisters itself.
 */
public final class CurrentLocationCallback extends LocationCallback {

    public final LocationManagerClient manager;
    public final TaskCompletionSource completionSource;

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        List list = locationResult.p;
        Location location = null;
        // An empty result resolves the task with null.
        if (!list.isEmpty()) {
            // The last entry is taken as the most recent location.
            location = (Location) list.get(list.size() - 1);
        }
        completionSource.b(location);
        try {
            LocationManagerClient locationManagerClient = this.manager;
            Checks.checkNotEmpty("Listener type must not be empty", "GetCurrentLocation");
            ListenerHolder.ListenerKey listenerKey = new ListenerHolder.ListenerKey<>(this);
            // Passes false, so only local state is cleared; the service is not called.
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
