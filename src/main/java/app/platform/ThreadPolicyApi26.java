/*
 * Adds StrictMode's unbuffered-I/O detection, an API 26 check, to the builder.
 */
package app.platform;

import android.os.StrictMode;

public final class ThreadPolicyApi26 {
    public static void configure(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
