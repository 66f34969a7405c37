/*
 * Wraps a remote IBinder and its interface descriptor, so subclasses can build a request parcel
 * and send it with transactAndRead, which makes a blocking call and rethrows any exception the
 * remote side wrote into the reply.
 */
package location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

    /** The remote binder */
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Both parcels are recycled even when transact or readException throws, so callers must not
     * touch dataParcel after this call.
     */
    public final void transactAndRead(Parcel dataParcel, int code) throws RemoteException {
        Parcel replyParcel = Parcel.obtain();
        try {
            remote.transact(code, dataParcel, replyParcel, 0);
            replyParcel.readException();
        } finally {
            dataParcel.recycle();
            replyParcel.recycle();
        }
    }
}
