/*
 * Server side of a Binder interface. The constructor registers the stub under its descriptor.
 * onTransact checks each incoming call and hands it to handleTransaction, which subclasses
 * override. The base handleTransaction returns false, which reports the code as unhandled.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
	public RemoteStub(String descriptor) {
		this.attachInterface(this, descriptor);
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	public boolean handleTransaction(int code, Parcel request, Parcel reply) throws RemoteException {
		return false;
	}

	@Override
	public final boolean onTransact(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
		// System transactions go to Binder first; all others must carry this interface's token.
		if (code > Binder.LAST_CALL_TRANSACTION) {
			if (super.onTransact(code, request, reply, flags)) {
				return true;
			}
		} else {
			// Throws SecurityException when the request's interface token does not match this
			// stub's descriptor.
			request.enforceInterface(getInterfaceDescriptor());
		}
		return handleTransaction(code, request, reply);
	}
}
