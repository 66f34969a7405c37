/*
 * Client side of a Binder interface. createRequestParcel starts a request that carries the
 * interface token, and the caller then writes the arguments. transactAndRead sends the request
 * under a method code and returns the checked reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
	public final IBinder binder;
	public final String descriptor;

	public RemoteProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}

	public final Parcel transactAndRead(Parcel request, int methodCode) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			// Flags 0 make the call synchronous, so it blocks until the remote side has filled the
			// reply.
			binder.transact(methodCode, request, reply, 0);
			// Rethrows any exception the remote side wrote at the head of the reply, before the
			// caller reads any results.
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			// The request is recycled on every path, so callers must not touch it afterwards. A
			// returned reply is the caller's to recycle.
			request.recycle();
		}
		return reply;
	}

	public final Parcel createRequestParcel() {
		Parcel request = Parcel.obtain();
		request.writeInterfaceToken(descriptor);
		return request;
	}
}
