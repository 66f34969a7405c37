package location;

import android.content.Context;
import android.os.Looper;

import api.Api;
import apiinternal.ConnectionCallbacks;
import apiinternal.OnConnectionFailedListener;
import commoninternal.ClientSettings;

/**
 * Builds the client for LocationServicesApi.API. Options must be NoOptions, or the cast throws
 * ClassCastException.
 */
public final class LocationClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client b(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        Api.ApiOptions.NoOptions castOptions = (Api.ApiOptions.NoOptions) options;
        return new LocationManagerClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
