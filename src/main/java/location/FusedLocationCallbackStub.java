/*
 * Receiving side of the fused-provider callback: handleRequest decodes transaction 1 into a zzg
 * for onResult, routes 2 to onComplete, and returns false for any other code so the code counts as
 * unhandled.
 */
package location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.internal.location.zzg;

public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean handleRequest(int code, Parcel parcel) throws RemoteException {
        if (code == 1) {
            zzg result = (zzg) zzc.zza(parcel, zzg.CREATOR);
            zzc.zzb(parcel);
            onResult(result);
        } else if (code != 2) {
            return false;
        } else {
            onComplete();
        }
        return true;
    }
}
