package app.analytics;

import java.util.HashSet;

import app.events.EventSource;
import app.sink.EventSink;

public final class AnalyticsBridge {
	public final EventSink sender;
	public final HashSet names;

	public AnalyticsBridge(EventSource source, EventSink cbk) {
		this.sender = cbk;
		// Registers the listener before names is assigned, so an event delivered during
		// registration would see a null set.
		source.addListener(new ForwardingEventListener(this));
		this.names = new HashSet();
	}
}
