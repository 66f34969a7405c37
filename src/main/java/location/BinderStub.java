package location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for local binder endpoints; subclasses supply handleRequest for their own transaction
 * codes.
 */
public class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * You need to implement this method, switching on the given {@code code}
     * and reading/writing the {@code parcel} as needed.
     *
     * @param code the transaction code
     * @param parcel the parcel data
     * @return true if the code was handled
     */
    public boolean handleRequest(int code, Parcel parcel) throws RemoteException {
        // Throws a NullPointerException unless a subclass overrides this method.
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // codes above the last user transaction code are left to the framework
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // Rejects calls whose interface token does not match this stub's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        // Framework codes that the superclass did not handle also reach handleRequest.
        return handleRequest(code, data);
    }
}
