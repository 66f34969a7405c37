/*
 * Keeps the sink and registers an EventLoggingListener on the source, so each event the source
 * delivers reaches that sink.
 */
package app.analytics;

import app.events.EventSource;
import app.sink.EventSink;

public final class EventLoggingBridge {
	public final EventSink sink;

	public EventLoggingBridge(EventSource source, EventSink sink) {
		this.sink = sink;
		source.addListener(new EventLoggingListener(this));
	}
}
