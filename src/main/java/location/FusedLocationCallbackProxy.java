/*
 * Sending side of the fused-provider callback: each method writes the interface token and any
 * payload, then makes a blocking transaction, code 1 for onResult and 2 for onComplete, which are
 * the codes FusedLocationCallbackStub dispatches on.
 */
package location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.internal.location.zzg;

public final class FusedLocationCallbackProxy extends BinderProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final void onResult(zzg result) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The token must come first, because the receiving stub checks it with enforceInterface
        // before reading any payload.
        data.writeInterfaceToken(this.descriptor);
        zzc.zzd(data, result);
        transactAndRead(data, 1);
    }

    @Override
    public final void onComplete() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        transactAndRead(data, 2);
    }
}
