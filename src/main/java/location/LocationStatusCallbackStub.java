package location;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import util.GmsUtils;

/**
 * Handles code 1, which carries a Status followed by a Location, read in that order.
 */
public abstract class LocationStatusCallbackStub extends BinderStub {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean handleRequest(int code, Parcel parcel) throws RemoteException {
        if (code == 1) {
            Status status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
            Location location = (Location) ParcelCodec.readTyped(parcel, Location.CREATOR);
            ParcelCodec.finishReading(parcel);
            // This cast requires every subclass to be a LocationStatusCallback.
            GmsUtils.setResultOrException(status, location, ((LocationStatusCallback) this).completionSource);
            return true;
        }
        return false;
    }
}
