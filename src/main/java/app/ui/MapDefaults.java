package app.ui;

import com.google.android.gms.maps.model.LatLng;

/**
 * Default values for the map.
 */
public final class MapDefaults {

    /**
     * The default map location.
     */
    public static final LatLng DEFAULT_LOCATION = new LatLng(46.3209673, 9.3976574);
}
