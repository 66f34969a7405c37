/*
 * Client factory registered in LocationServicesApi.API: the framework calls buildClient to create
 * a LocationManagerClient bound to the given looper, settings and connection callbacks.
 */
package location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The API takes no options, so this cast only checks that; any other options type throws
        // ClassCastException.
        Api.ApiOptions.NoOptions castOptions = (Api.ApiOptions.NoOptions) options;
        return new LocationManagerClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
