package location;

import apiinternal.ListenerHolder;
import locationapi.LocationCallbacks;

/**
 * Sends a ResultNotifier through the client's listener holder once connected.
 */
public final class CurrentLocationCallbacks extends LocationCallbacks {

    public final androidx.appcompat.widget.h_2 client;

    public CurrentLocationCallbacks(androidx.appcompat.widget.h_2 client) {
        this.client = client;
    }

    @Override
    public final void onConnected() {
        ResultNotifier notifier = new ResultNotifier(this);
        ((ListenerHolder) this.client.q).notifyListener(notifier);
    }
}
