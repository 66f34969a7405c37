package location;

import android.os.WorkSource;

import com.google.android.gms.location.CurrentLocationRequest;

import api.Api;
import api.GoogleApi;
import apiinternal.TaskApiCall;
import it.brisalix.espresso.ui.home.map.MapFragment;
import tasks.TaskCompletionSource;
import tasks.TaskImpl;
import util.GmsUtils;

/**
 * Entry point for one-shot current-location requests through LocationServicesApi.API.
 */
public final class LocationServicesApi extends GoogleApi {

    /** The LocationServices API definition. */
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        API = new Api<>("LocationServices.API", new LocationClientBuilder(), clientKey);
    }

    /**
     * Requests a single high-priority fix with a 60000 ms limit and resolves the returned task
     * with that Location or an error.
     */
    public final TaskImpl getCurrentLocation(MapFragment.CancellationTokenProvider cancellationToken) {
        // Value 100 is also passed as the request priority below; the two must agree.
        GmsUtils.checkPriority(100);
        CurrentLocationRequest request = new CurrentLocationRequest(
                60000L,
                0,
                100,
                Long.MAX_VALUE,
                false,
                0,
                null,
                new WorkSource(null),
                null);
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.a = new com.google.android.gms.internal.measurement.x(request, cancellationToken);
        builder.d = 2415;
        TaskImpl task = b(0, builder.a());
        // The result task is tied to the cancellation token, so cancelling it also cancels this
        // task.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>(cancellationToken);
        task.addCallback(new LocationTaskListener(taskCompletionSource));
        // Returns the derived task, not the raw API task.
        return taskCompletionSource.a;
    }

    public LocationServicesApi(androidx.fragment.app.q_2 activity) {
        super(activity, API, GoogleApi.Settings.b);
    }
}
