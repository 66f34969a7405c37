/*
 * Wraps a caller's observer so that a SingleLiveEvent value is delivered only once. On each change
 * it tries to clear the event's shared pending flag; the wrapper that clears it forwards the
 * value, and any other wrapper on the same event skips it.
 */
package app.security;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SingleEventObserver implements Observer {
    public final SingleLiveEvent liveEvent;

    public final Observer observer;

    public SingleEventObserver(SingleLiveEvent liveEvent, Observer observer) {
        this.liveEvent = liveEvent;
        this.observer = observer;
    }

    // Forwards the value only if it has not been consumed yet.
    @Override
    public final void onChanged(Object it) {
        SingleLiveEvent liveEvent = this.liveEvent;
        Intrinsics.checkNotNullParameter(liveEvent, "this$0");
        Observer observer = this.observer;
        Intrinsics.checkNotNullParameter(observer, "$observer");
        // compareAndSet is atomic, so among several wrappers sharing this flag only the first to
        // run after a setValue sees true.
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(it);
        }

    }

}
