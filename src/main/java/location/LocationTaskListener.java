/*
 * Copies an inner task's outcome onto a completion source: then sets the result as a Location on
 * success and the task's exception otherwise, while onComplete handles failures only. Both use
 * trySet, so a source that is already settled or cancelled keeps its state.
 */
package location;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationTaskListener implements OnCompleteListener, Continuation {
    public final TaskCompletionSource completionSource;

    public LocationTaskListener(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Exception nullableError = task.getException();
            // getClass throws NullPointerException if a failed task reported no exception, before
            // anything is set.
            nullableError.getClass();
            this.completionSource.trySetException(nullableError);
        }
    }

    @Override
    public final Object then(Task task) {
        Api api = LocationServicesApi.API;
        if (task.isSuccessful()) {
            this.completionSource.trySetResult((Location) task.getResult());
        } else {
            Exception nullableError = task.getException();
            nullableError.getClass();
            this.completionSource.trySetException(nullableError);
        }
        return null;
    }
}
