/*
 * Binder endpoint for settings-check callbacks: transaction 1 carries a LocationSettingsResult
 * that settles the owning SettingsCallback's task, and any other code returns false.
 */
package location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;

public abstract class SettingsCallbacksStub extends BinderStub {
    public SettingsCallbacksStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean handleRequest(int code, Parcel parcel) throws RemoteException {
        if (code == 1) {
            LocationSettingsResult locationSettingsResult = (LocationSettingsResult) zzc.zza(parcel, LocationSettingsResult.CREATOR);
            zzc.zzb(parcel);
            SettingsCallback castedThis = (SettingsCallback) this;
            // Success resolves to a LocationSettingsResponse wrapping the result, and a failed
            // status becomes an ApiException built from it; the cast fails for any subclass other
            // than SettingsCallback.
            TaskUtil.setResultOrApiException(locationSettingsResult.getStatus(), new LocationSettingsResponse(locationSettingsResult), castedThis.completionSource);
            return true;
        }
        return false;
    }
}
