package app.ipc;

import android.os.Handler;
import android.os.Looper;

/**
 * A {@link Handler} bound to the given {@link android.os.Looper}.
 */
public class LooperHandler extends Handler {
	/**
	 * Messages are handled on the thread of the given looper, not necessarily the constructing
	 * thread.
	 */
	public LooperHandler(Looper looper) {
		super(looper);
	}

	public LooperHandler(Looper looper, Handler.Callback callback) {
		super(looper, callback);
	}
}
