package location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

import locationapi.ILocationCallbacks;
import tasks.TaskCompletionSource;
import util.GmsUtils;

/**
 * Sets the task from the status, and on completion fires callbacks.onConnected.
 */
public final class FusedFlushCallback extends FusedLocationCallbackStub {

    public final TaskCompletionSource completionSource;
    public final ILocationCallbacks callbacks;

    public FusedFlushCallback(TaskCompletionSource completionSource, CurrentLocationCallbacks callbacks) {
        super();
        this.completionSource = completionSource;
        this.callbacks = callbacks;
    }

    @Override
    public final void onComplete() throws RemoteException {
        this.callbacks.onConnected();
    }

    @Override
    public final void onResult(zzg result) {
        // A successful status yields a null result.
        GmsUtils.setResultOrException(result.p, null, this.completionSource);
    }


}
