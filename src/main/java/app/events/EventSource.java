/*
 * Lets listeners register for events, each delivered with a timestamp, params, origin and name.
 */
package app.events;

import android.os.Bundle;

public interface EventSource {
	void addListener(EventListener listener);

	interface EventListener {
		void onEvent(long timestampInMillis, Bundle params, String origin, String name);
	}
}
