/*
 * Binder callback contract: onResult delivers a zzg, and onComplete is a bare completion notice.
 */
package location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public interface FusedLocationCallback extends IInterface {
    void onComplete() throws RemoteException;

    void onResult(zzg result) throws RemoteException;
}
