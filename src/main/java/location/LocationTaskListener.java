package location;

import android.location.Location;

import api.Api;
import tasks.Task;
import tasks.TaskCompleteListener;
import tasks.TaskCompletionSource;
import tasks.TaskContinuation;

/**
 * Forwards a finished task's outcome into completionSource, as a Location on success or as the
 * failure exception.
 */
public final class LocationTaskListener implements TaskCompleteListener, TaskContinuation {
    public final TaskCompletionSource completionSource;

    public LocationTaskListener(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void onTaskComplete(Task task) {
        if (!task.k()) {
            Exception nullableError = task.f();
            // Throws a NullPointerException early if a failed task reports no exception.
            nullableError.getClass();
            this.completionSource.a(nullableError);
        }
    }

    @Override
    public final Object onContinue(Task task) {
        // Unused local read.
        Api api = LocationServicesApi.API;
        if (task.k()) {
            this.completionSource.b((Location) task.g());
        } else {
            Exception nullableError = task.f();
            nullableError.getClass();
            this.completionSource.a(nullableError);
        }
        return null;
    }
}
