/*
 * Fused-provider callback whose result settles the task with null on success or an ApiException
 * from the status, and whose completion notice is passed to the held callbacks' zzf, which
 * notifies their listener through a ResultNotifier.
 */
package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.location.zzr;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FusedFlushCallback extends FusedLocationCallbackStub {

    public final TaskCompletionSource completionSource;
    public final zzr callbacks;

    public FusedFlushCallback(TaskCompletionSource completionSource, CurrentLocationCallbacks callbacks) {
        super();
        this.completionSource = completionSource;
        this.callbacks = callbacks;
    }

    @Override
    public final void onComplete() throws RemoteException {
        this.callbacks.zzf();
    }

    @Override
    public final void onResult(zzg result) {
        TaskUtil.setResultOrApiException(result.getStatus(), null, this.completionSource);
    }


}
