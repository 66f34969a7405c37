/*
 * Status callback that settles its task with the stored Boolean on a successful status, or with an
 * ApiException built from the status otherwise. LocationManagerClient passes one holding TRUE to
 * removeLocationUpdates.
 */
package location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanResultHolder extends IStatusCallback.Stub {

    public final Object value;
    public final TaskCompletionSource completionSource;

    public BooleanResultHolder(Boolean value, TaskCompletionSource completionSource) {
        super();
        this.value = value;
        this.completionSource = completionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.value, this.completionSource);
    }
}
