/*
 * Adds resource-mismatch detection to a StrictMode thread-policy builder, a call available from
 * API 23.
 */
package app.compat;

import android.os.StrictMode;

public final class ThreadPolicyApi23 {
    public static void configure(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }
}
