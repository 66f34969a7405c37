/*
 * OkHttp interceptor that checks the device's active network before each request and aborts with
 * ConnectionError.NoInternet when no network is connected. Otherwise it rebuilds the request, adds
 * a Bearer Authorization header when the stored access token is non-empty, and passes the result
 * down the chain. The token is read again on every request, so a refreshed token is used from the
 * next call on.
 */
package remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import app.network.ConnectionError;
import app.common.PreferencesStore;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor of every API request: fails with NoInternet when the device has no connection, and
 * puts the stored access token on the request.
 */
public final class EndpointInterceptor implements Interceptor {
    private final PreferencesStore preferences;
    private final Context context;

    public EndpointInterceptor(PreferencesStore preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Thrown before chain.proceed, so nothing is sent when there is no active connected
        // network.
        if (network == null || !network.isConnected()) {
            throw new ConnectionError.NoInternet();
        }
        Request.Builder request = chain.request().newBuilder();
        String token = preferences.getAccessToken();
        // An empty stored token sends the request without any Authorization header.
        if (!token.isEmpty()) {
            request.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(request.build());
    }
}
