package location;

import apiinternal.ResultCallbackStub;
import tasks.TaskCompletionSource;

/**
 * Pairs the value to deliver on success with the task that receives it.
 */
public final class BooleanResultHolder extends ResultCallbackStub {

    public final Object value;
    public final TaskCompletionSource completionSource;

    public BooleanResultHolder(Boolean value, TaskCompletionSource completionSource) {
        super();
        this.value = value;
        this.completionSource = completionSource;
    }
}
