/*
 * Marshals LocationManagerService calls into binder transactions: each method writes the interface
 * token, its request objects through zzc.zzd and any callback as a strong binder, then sends a
 * fixed transaction code. Most methods use transactAndRead, but getCurrentLocation handles its
 * reply itself because it reads a cancel token back.
 */
package location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public final class LocationManagerServiceProxy extends BinderProxy implements LocationManagerService {
    public LocationManagerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final ICancelToken getCurrentLocation(CurrentLocationRequest currentLocationRequest, LocationStatusCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        zzc.zzd(data, currentLocationRequest);
        // The callback is written as a binder so the service can call back into this process.
        data.writeStrongBinder(callback);
        Parcel reply = Parcel.obtain();
        try {
            // Code 87 selects the remote method, and flags 0 make this a blocking call that waits
            // for the reply.
            this.remote.transact(87, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        // A null binder in the reply leaves the returned token null.
        IBinder binder = reply.readStrongBinder();
        ICancelToken cancelToken = null;
        if (binder != null) {
            // A token living in this process is used directly; a remote one is wrapped by
            // ICancelToken.Stub.asInterface.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
            if (localInterface instanceof ICancelToken) {
                cancelToken = (ICancelToken) localInterface;
            } else {
                cancelToken = ICancelToken.Stub.asInterface(binder);
            }
        }
        reply.recycle();
        return cancelToken;
    }

    @Override
    public final void setLocationFilter(zzdf updateData) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        zzc.zzd(data, updateData);
        transactAndRead(data, 59);
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsCallback settingsCallback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        zzc.zzd(data, locationSettingsRequest);
        data.writeStrongBinder(settingsCallback);
        // A null string is written after the callback as the last argument of this transaction.
        data.writeString(null);
        transactAndRead(data, 63);
    }

    @Override
    public final void requestLocationUpdates(zzdb registration, LocationRequest locationRequest, BooleanResultHolder booleanResultHolder) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        // Registration is written before the request, and the order must stay fixed because the
        // receiver reads the parcel in sequence.
        zzc.zzd(data, registration);
        zzc.zzd(data, locationRequest);
        data.writeStrongBinder(booleanResultHolder);
        transactAndRead(data, 88);
    }

    @Override
    public final void removeLocationUpdates(zzdb registration, BooleanResultHolder booleanResultHolder) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        zzc.zzd(data, registration);
        data.writeStrongBinder(booleanResultHolder);
        transactAndRead(data, 89);
    }
}
