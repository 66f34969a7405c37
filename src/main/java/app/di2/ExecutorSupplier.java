/*
 * Supplies a value chosen by kind on each call to get. Kind 0 returns null, which DeferredProvider
 * uses as its not-yet-available placeholder. Kind 1 returns a fixed pool of four threads, and any
 * other kind returns a cached pool. Every non-zero call builds a new executor instead of reusing
 * one.
 */
package app.di2;

import android.os.Build;
import android.os.StrictMode;

import app.compat.ThreadPolicyApi23;
import app.platform.ThreadPolicyApi26;
import com.google.firebase.inject.Provider;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;

public final class ExecutorSupplier implements Provider {
    public final int kind; // 0 = placeholder (null), 1 = background executor, others = blocking executor

    public ExecutorSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch(this.kind) {
            case 0:
                return null;
            case 1: {
                // Builds a StrictMode policy that detects network access, adding the API 23 and
                // API 26 options only on those platform versions.
                StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder().detectNetwork();
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 23) {
                    ThreadPolicyApi23.configure(builder);
                    if (sdk >= 26) {
                        ThreadPolicyApi26.configure(builder);
                    }
                }
                StrictMode.ThreadPolicy policy = builder.penaltyLog().build();
                return Executors.newFixedThreadPool(4);
            }
        }
        // Reached by every kind other than 0 and 1.
        return Executors.newCachedThreadPool();
    }
}
