/*
 * Holds the task that LocationStatusCallbackStub settles when the service reports a status and a
 * location.
 */
package location;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationStatusCallback extends LocationStatusCallbackStub {

    public final TaskCompletionSource completionSource;

    public LocationStatusCallback(TaskCompletionSource completionSource) {
        super();
        this.completionSource = completionSource;
    }
}
