package location;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;

import apiinternal.ConnectionCallbacks;
import apiinternal.ListenerHolder;
import apiinternal.OnConnectionFailedListener;
import collection.CompactMap;
import commoninternal.ClientSettings;
import commoninternal.GmsClient;
import locationapi.LocationFeatures;
import tasks.TaskCompletionSource;

/**
 * Location service client; the three maps are guarded by their own monitors.
 */
public final class LocationManagerClient extends GmsClient {

    public final CompactMap pendingRemovals = new CompactMap<>();
    public final CompactMap pendingListeners = new CompactMap<>();
    public final CompactMap pendingUpdates = new CompactMap<>();

    public LocationManagerClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 23, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final void B() {
        // Return value ignored.
        System.currentTimeMillis();
        synchronized (this.pendingRemovals) {
            this.pendingRemovals.clear();
        }
        synchronized (this.pendingListeners) {
            this.pendingListeners.clear();
        }
        synchronized (this.pendingUpdates) {
            this.pendingUpdates.clear();
        }
    }

    public final void flushListener(ListenerHolder.ListenerKey listenerKey, boolean flushing, TaskCompletionSource taskCompletionSource) throws RemoteException {
        synchronized (this.pendingListeners) {
            // A missing key resolves the task with FALSE and skips the service call.
            CurrentLocationCallbacks listener = (CurrentLocationCallbacks) this.pendingListeners.remove(listenerKey);
            if (listener == null) {
                taskCompletionSource.a.setResultValue(Boolean.FALSE);
                return;
            }
            ListenerHolder holder = (ListenerHolder) listener.client.q;
            // Clears the holder's fields so it no longer refers to the listener.
            holder.b = null;
            holder.c = null;
            if (flushing) {
                // Prefers the removal call when the service supports it, else falls back to the
                // older filter update.
                if (this.isFeatureAvailable(LocationFeatures.unregisterFeature)) {
                    LocationManagerService service = (LocationManagerService) x();
                    zzdb registration = new zzdb(2, null, listener, null, null, null);
                    service.removeLocationUpdates(registration, new BooleanResultHolder(Boolean.TRUE, taskCompletionSource));
                    return;
                }
                LocationManagerService service = (LocationManagerService) x();
                BooleanFusedCallback fusedCallback = new BooleanFusedCallback(Boolean.TRUE, taskCompletionSource);
                service.setLocationFilter(new zzdf(2, null, null, listener, null, fusedCallback, null));
                return;
            }
            // Without flushing, local removal alone counts as success.
            taskCompletionSource.a.setResultValue(Boolean.TRUE);
        }
    }

    @Override
    public final int h() {
        return 11717000;
    }

    /**
     * True only if the service lists a feature with the same name and at least the same version;
     * for example, service 2 and required 1 gives true.
     */
    public final boolean isFeatureAvailable(Feature feature) {
        Feature[] features = this.j();
        Feature match = null;
        boolean available = false;
        // A null feature list means nothing is available.
        if (features == null) {
            return false;
        }
        int index = 0;
        while (true) {
            if (index < features.length) {
                Feature candidate = features[index];
                if (feature.p.equals(candidate.p)) {
                    match = candidate;
                    break;
                }
                index++;
            } else {
                break;
            }
        }
        if (match == null) {
            return available;
        }
        if (match.d() >= feature.d()) {
            available = true;
        }
        return available;
    }


    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Same-process binders skip the proxy.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        if (localInterface instanceof LocationManagerService) {
            return (LocationManagerService) localInterface;
        }
        return new LocationManagerServiceProxy(binder);
    }

    @Override
    public final Feature[] t() {
        return LocationFeatures.apiFeatures;
    }

    @Override
    public final String y() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String z() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }


}
