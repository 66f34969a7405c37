/*
 * Forwards each service event to the listener held by client.zza(), wrapped in a notifier: zze
 * sends a location batch, zzd sends availability, and zzf sends a ResultNotifier that calls
 * client.zzb(). FusedFlushCallback.onComplete is what triggers zzf.
 */
package location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzcs;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzq;

public final class CurrentLocationCallbacks extends zzq {

    public final zzcs client;

    public CurrentLocationCallbacks(zzcs client) {
        this.client = client;
    }

    @Override
    public final void zzf() {
        ResultNotifier notifier = new ResultNotifier(this);
        ((ListenerHolder) this.client.zza()).notifyListener(notifier);
    }

    @Override
    public final void zzd(LocationAvailability availability) {
        this.client.zza().notifyListener(new LocationAvailabilityNotifier(availability));
    }

    @Override
    public final void zze(LocationResult result) {
        this.client.zza().notifyListener(new LocationResultNotifier(result));
    }
}
