/*
 * GoogleApi entry point for location. It defines the shared API and its client builder, and
 * getCurrentLocation sends one current-location read through the client, then relays its outcome
 * to a task tied to the caller's cancellation token.
 */
package location;

import android.os.WorkSource;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.zzae;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import it.brisalix.espresso.ui.home.map.MapFragment;

public final class LocationServicesApi extends GoogleApi {

    /** The LocationServices API definition. */
    public static final Api API;

    static {
        // This one key identifies the API, which LocationSettingsClient also uses.
        Api.ClientKey clientKey = new Api.ClientKey<>();
        API = new Api<>("LocationServices.API", new LocationClientBuilder(), clientKey);
    }

    public final Task getCurrentLocation(MapFragment.CancellationTokenProvider cancellationToken) {
        zzae.zza(100);
        CurrentLocationRequest request = new CurrentLocationRequest.Builder().setPriority(100).build();
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.run((client, tcs) -> ((zzda) client).zzs(request, cancellationToken, (TaskCompletionSource) tcs));
        builder.setMethodKey(2415);
        Task task = doRead(builder.build());
        // The returned task has its own completion source, so cancelling the token cancels it
        // regardless of the inner read.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>(cancellationToken);
        // LocationTaskListener.then copies the inner result or exception onto that source, and its
        // trySet calls leave the source unchanged if it was already cancelled.
        task.continueWith(new LocationTaskListener(taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    public LocationServicesApi(androidx.fragment.app.FragmentActivity activity) {
        super(activity, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
