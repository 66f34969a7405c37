package location;

import apiinternal.ListenerHolder;
import locationapi.LocationCallback;
import tasks.TaskCompletionSource;

/**
 * Completes the owner's task with null; the listener itself is not used.
 */
public final class ResultNotifier implements ListenerHolder.Notifier {
    public final CurrentLocationCallbacks owner;

    @Override
    public final void notifyListener(Object obj) {
        LocationCallback locationCallback = (LocationCallback) obj;
        ((TaskCompletionSource) this.owner.client.r).b(null);
    }

    public ResultNotifier(CurrentLocationCallbacks currentLocationCallbacks) {
        this.owner = currentLocationCallbacks;
    }

    @Override
    public final void onNotifyListenerFailed() {

    }
}
