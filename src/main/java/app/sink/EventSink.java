/*
 * Declares a one-method sink taking an integer code and a Bundle.
 */
package app.sink;

import android.os.Bundle;

public interface EventSink {
	void send(int code, Bundle extras);
}
