/*
 * Fused-provider callback that settles its task when a result arrives: the stored value if the
 * result's status is successful, or an ApiException built from that status otherwise; completion
 * notices are ignored.
 */
package location;

import com.google.android.gms.internal.location.zzg;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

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
        TaskUtil.setResultOrApiException(result.getStatus(), this.value, this.completionSource);
    }
}
