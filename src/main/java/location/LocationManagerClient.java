/*
 * GmsClient for the location service that names its descriptor and start action, turns the bound
 * binder into a LocationManagerService, and checks advertised features. Three listener maps are
 * each guarded by their own lock and cleared when the connection is suspended. flushListener
 * detaches one stored listener and clears its holder, and when flushing it asks the service to
 * remove the updates, settling the caller's task with a Boolean.
 */
package location;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.location.zzm;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationManagerClient extends GmsClient {

    /**
     * Each map is locked on itself, so any code that touches one must synchronize on that same
     * map.
     */
    public final SimpleArrayMap pendingRemovals = new SimpleArrayMap<>();
    public final SimpleArrayMap pendingListeners = new SimpleArrayMap<>();
    public final SimpleArrayMap pendingUpdates = new SimpleArrayMap<>();

    public LocationManagerClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 23, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        System.currentTimeMillis();
        // The three locks are taken one after another and never nested, so no lock ordering is
        // needed here.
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

    /**
     * The task resolves to FALSE when no listener is stored under the key, so a repeated call for
     * the same key reports false. With flushing false, it resolves to TRUE right after the holder
     * is cleared. The whole body, remote call included, runs while holding the pendingListeners
     * lock.
     */
    public final void flushListener(ListenerHolder.ListenerKey listenerKey, boolean flushing, TaskCompletionSource taskCompletionSource) throws RemoteException {
        synchronized (this.pendingListeners) {
            CurrentLocationCallbacks listener = (CurrentLocationCallbacks) this.pendingListeners.remove(listenerKey);
            if (listener == null) {
                taskCompletionSource.setResult(Boolean.FALSE);
                return;
            }
            ListenerHolder holder = (ListenerHolder) listener.client.zza();
            // After clear, the holder no longer delivers notifications to that listener.
            holder.clear();
            if (flushing) {
                // When the service lists zzm.zzj at a high enough version, removal goes through
                // removeLocationUpdates, and the task resolves to TRUE on success or to an
                // ApiException.
                if (this.isFeatureAvailable(zzm.zzj)) {
                    LocationManagerService service = (LocationManagerService) getService();
                    zzdb registration = zzdb.zzb(null, listener, null, null);
                    service.removeLocationUpdates(registration, new BooleanResultHolder(Boolean.TRUE, taskCompletionSource));
                    return;
                }
                LocationManagerService service = (LocationManagerService) getService();
                BooleanFusedCallback fusedCallback = new BooleanFusedCallback(Boolean.TRUE, taskCompletionSource);
                return;
            }
            taskCompletionSource.setResult(Boolean.TRUE);
        }
    }

    @Override
    public final int getMinApkVersion() {
        // Returned as the minimum service version this client requires.
        return 11717000;
    }

    /**
     * A feature is available only if the service lists one with the same name at a version at
     * least as high. For example, a request for version 2 gives true against an advertised 3 and
     * false against an advertised 1. A missing feature list or no name match gives false.
     */
    public final boolean isFeatureAvailable(Feature feature) {
        Feature[] features = this.getAvailableFeatures();
        Feature match = null;
        boolean available = false;
        if (features == null) {
            return false;
        }
        int index = 0;
        while (true) {
            // The search stops at the first name match, so later entries with the same name are
            // never compared.
            if (index < features.length) {
                Feature candidate = features[index];
                if (feature.getName().equals(candidate.getName())) {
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
        if (match.getVersion() >= feature.getVersion()) {
            available = true;
        }
        return available;
    }


    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder living in this process returns its own service object directly; a remote binder
        // is wrapped in a proxy that marshals each call.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        if (localInterface instanceof LocationManagerService) {
            return (LocationManagerService) localInterface;
        }
        return new LocationManagerServiceProxy(binder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return zzm.zzl;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }


}
