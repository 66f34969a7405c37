package app.analytics;

import java.util.HashSet;

import app.events.EventSource;
import app.sink.EventSink;

public final class AnalyticsBridge {
	public final EventSink sender;
	public final HashSet names;

	public AnalyticsBridge(EventSource source, EventSink cbk) {
		this.sender = cbk;
		this.names = new HashSet();
		// Registers the listener after names is assigned, so an event delivered during
		// registration finds the set.
		source.addListener(new ForwardingEventListener(this));
	}
}
