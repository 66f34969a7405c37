/*
 * Passes events from an EventSource on to the owning bridge's sink as message code 3. Each event
 * is wrapped in a new Bundle that holds the name, the timestamp and the original params. Events
 * with a null origin, or with a name in EventFilters.excludedNames, are dropped.
 */
package app.analytics;

import android.os.Bundle;

import app.events.EventSource.EventListener;
import app.sink.EventSink;

public final class EventLoggingListener implements EventListener {
	public final EventLoggingBridge owner;

	public EventLoggingListener(EventLoggingBridge owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(long timestampInMillis, final Bundle params, String origin, final String name) {
	    // The origin check comes before the name filter, so events with no origin are dropped
	    // whatever their name.
	    if(origin == null) return;
		if(EventFilters.excludedNames.contains(name)) return;

		final Bundle paramsDelta = new Bundle();
		paramsDelta.putString("name", name);
		paramsDelta.putLong("timestampInMillis", timestampInMillis);
		// The params Bundle is nested under the key "params" as it was received.
		paramsDelta.putBundle("params", params);
		EventSink sink = (EventSink) owner.sink;
		// ForwardingEventListener sends with code 2, so the sink can tell the two kinds of message
		// apart by this code.
		sink.send(3, paramsDelta);
	}
}
