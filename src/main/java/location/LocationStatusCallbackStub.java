/*
 * Binder endpoint for the location status callback: transaction 1 carries a Status followed by a
 * Location and settles the owning LocationStatusCallback's task with the location or an
 * ApiException, and any other code is unhandled.
 */
package location;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzc;

public abstract class LocationStatusCallbackStub extends BinderStub {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean handleRequest(int code, Parcel parcel) throws RemoteException {
        if (code == 1) {
            Status status = (Status) zzc.zza(parcel, Status.CREATOR);
            Location location = (Location) zzc.zza(parcel, Location.CREATOR);
            zzc.zzb(parcel);
            // This cast works only on LocationStatusCallback instances; any other subclass throws
            // ClassCastException here.
            TaskUtil.setResultOrApiException(status, location, ((LocationStatusCallback) this).completionSource);
            return true;
        }
        return false;
    }
}
