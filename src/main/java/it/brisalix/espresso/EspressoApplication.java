/*
 * Application subclass that stores itself in a static field before the base class's onCreate runs,
 * so code reached from that setup and any later code can fetch it without a Context.
 */
package it.brisalix.espresso;

import app.di.EspressoApplicationBase;
import okhttp3.OkHttpClient;

/**
 * The application: creates the dependency graph (through its base) and keeps the shared instance.
 */
public class EspressoApplication extends EspressoApplicationBase {

    public static EspressoApplication instance;

    public OkHttpClient httpClient;

    public static EspressoApplication getInstance() {
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return httpClient;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so that code reached from the base setup already sees
        // this object through instance or getInstance.
        instance = this;
        super.onCreate();
    }

    public static final class InstanceHolder {
        public static EspressoApplication getInstance() {
            return instance;
        }
    }
}
