/*
 * Holds the task that SettingsCallbacksStub settles when the service reports a settings check
 * result.
 */
package location;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SettingsCallback extends SettingsCallbacksStub {

    public final TaskCompletionSource completionSource;

    public SettingsCallback(TaskCompletionSource completionSource) {
        super();
        this.completionSource = completionSource;
    }
}
