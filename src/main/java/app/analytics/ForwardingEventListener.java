/*
 * Passes events to AnalyticsBridge.sender as code 2, but only when the event name is in the
 * bridge's names set. The name is first mapped through EventNameUtils.sanitizeName using the
 * reserved prefixes and names, and the result goes under the key "events".
 */
package app.analytics;

import android.os.Bundle;

import java.util.Set;

import app.events.EventSource.EventListener;
import app.naming.EventNameUtils;
import app.sink.EventSink;

public final class ForwardingEventListener implements EventListener {
	public final AnalyticsBridge bridge;

	public ForwardingEventListener(AnalyticsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public final void onEvent(long timestampInMillis, final Bundle params, String origin, final String name) {
		var b = bridge;
		// While the set is empty, every event is dropped.
		if(!b.names.contains(name)) return;
		var newParams = new Bundle();
		// Reading the field initialises EventFilters.
		Set<String> excludedNames = EventFilters.excludedNames;
		String mappedName = EventNameUtils.sanitizeName(name, EventNameUtils.reservedPrefixes, EventNameUtils.reservedNames);
		// If sanitizeName returns null, the raw event name is sent unchanged.
		newParams.putString("events", mappedName != null ? mappedName : name);
		((EventSink) b.sender).send(2, newParams);
		return;
	}
}
