package location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

import locationapi.SettingsResponse;
import util.GmsUtils;

/**
 * Settings callback endpoint; code 1 carries a LocationSettingsResult.
 */
public abstract class SettingsCallbacksStub extends BinderStub {
    public SettingsCallbacksStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean handleRequest(int code, Parcel parcel) throws RemoteException {
        if (code == 1) {
            LocationSettingsResult locationSettingsResult = (LocationSettingsResult) ParcelCodec.readTyped(parcel, LocationSettingsResult.CREATOR);
            ParcelCodec.finishReading(parcel);
            // This cast requires subclasses to be SettingsCallback.
            SettingsCallback castedThis = (SettingsCallback) this;
            GmsUtils.setResultOrException(locationSettingsResult.p, new SettingsResponse(), castedThis.completionSource);
            return true;
        }
        return false;
    }
}
