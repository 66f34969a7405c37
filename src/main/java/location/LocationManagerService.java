/*
 * Calls on the remote location manager service. LocationManagerServiceProxy implements them, and
 * LocationManagerClient.createServiceInterface returns one. Each call is a binder transaction that
 * may throw RemoteException; outcomes come back through the callback object passed in, and
 * getCurrentLocation also returns a cancel token.
 */
package location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import com.google.android.gms.common.internal.ICancelToken;

public interface LocationManagerService extends IInterface {

    @Deprecated
    void setLocationFilter(zzdf updateData) throws RemoteException;

    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsCallback settingsCallback) throws RemoteException;

    void requestLocationUpdates(zzdb registration, LocationRequest locationRequest, BooleanResultHolder booleanResultHolder) throws RemoteException;

    void removeLocationUpdates(zzdb registration, BooleanResultHolder booleanResultHolder) throws RemoteException;

    @Deprecated
    ICancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, LocationStatusCallback callback) throws RemoteException;
}
