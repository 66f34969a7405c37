package location;

import com.google.android.gms.internal.location.zzg;

import tasks.TaskCompletionSource;
import util.GmsUtils;

/**
 * Resolves its task with value when the status succeeds.
 */
public final class BooleanFusedCallback extends FusedLocationCallbackStub {

    public final Object value;
    public final TaskCompletionSource completionSource;

    public BooleanFusedCallback(Boolean value, TaskCompletionSource completionSource) {
        super();
        this.value = value;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onResult(zzg result) {
        GmsUtils.setResultOrException(result.p, this.value, this.completionSource);
    }
}
