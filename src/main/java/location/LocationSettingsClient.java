/*
 * GoogleApi client scoped to an activity that uses the same LocationServicesApi.API, with no
 * options and default settings.
 */
package location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class LocationSettingsClient extends GoogleApi {

    public LocationSettingsClient(androidx.fragment.app.FragmentActivity activity) {
        super(activity, LocationServicesApi.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
