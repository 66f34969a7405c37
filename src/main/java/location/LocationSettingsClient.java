package location;

import api.GoogleApi;

/**
 * Settings client sharing the API of LocationServicesApi.
 */
public final class LocationSettingsClient extends GoogleApi {

    public LocationSettingsClient(androidx.fragment.app.q_2 activity) {
        super(activity, LocationServicesApi.API, GoogleApi.Settings.b);
    }
}
