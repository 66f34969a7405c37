// Stands for one map of the Play services maps renderer: records markers and camera, answers info-window taps.
package stubs.gms;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.zzad;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class FakeMap implements InvocationHandler {
    private final Object delegate = proxy(this, IMapViewDelegate.class, IGoogleMapDelegate.class);
    private final FrameLayout view;
    private final List<MarkerDelegate> markers = new ArrayList<>();
    private CameraPosition camera;
    private zzad infoWindowListener;
    private zzp cameraIdleListener;

    private FakeMap(Context context, GoogleMapOptions options) {
        view = new FrameLayout(context);
        camera = options != null && options.getCamera() != null ? options.getCamera() : new CameraPosition(new LatLng(0, 0), 0, 0, 0);
        PlayServices.maps.add(this);
    }

    /** The renderer's ICreator, which {@code com.google.android.gms.maps.internal.CreatorImpl} hands to the maps client. */
    public static zzf creator() {
        ICameraUpdateFactoryDelegate cameraUpdates = (ICameraUpdateFactoryDelegate) proxy((p, m, a) -> {
            switch (m.getName()) {
                // newLatLngZoom sets tilt and bearing to 0 in this stub, whereas the real
                // CameraUpdateFactory changes only the target and zoom and keeps the current tilt
                // and bearing.
                case "newLatLngZoom": return ObjectWrapper.wrap(new CameraPosition((LatLng) a[0], (Float) a[1], 0, 0));
                case "newLatLng": return ObjectWrapper.wrap(a[0]);
                default: return defaults(p, m, a);
            }
        }, ICameraUpdateFactoryDelegate.class);
        return (zzf) proxy((p, m, a) -> {
            switch (m.getName()) {
                case "zze": return cameraUpdates;
                case "zzg": return new FakeMap((Context) ObjectWrapper.unwrap((IObjectWrapper) a[0]), (GoogleMapOptions) a[1]).delegate;
                default: return defaults(p, m, a);
            }
        }, zzf.class);
    }

    /** The markers on the map, as the real {@link Marker} wrapper (position, title, tag). */
    public List<Marker> markers() {
        List<Marker> list = new ArrayList<>();
        for (MarkerDelegate marker : markers) list.add(marker.wrapper);
        return list;
    }

    /** The last camera position moved to (target, zoom). */
    public CameraPosition cameraPosition() {
        return camera;
    }

    /** Taps the info window of {@code marker} (one of {@link #markers()}): the app's OnInfoWindowClickListener gets it. */
    public void clickInfoWindow(Marker marker) {
        for (MarkerDelegate candidate : markers) {
            if (candidate.wrapper != marker) continue;
            if (infoWindowListener == null) throw new IllegalStateException("no OnInfoWindowClickListener set");
            try {
                infoWindowListener.zzb(candidate.delegate);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        throw new IllegalArgumentException("not a marker of this map: " + marker);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws RemoteException {
        switch (method.getName()) {
            case "getView": return ObjectWrapper.wrap(view);
            case "getMapAsync":
                ((zzat) args[0]).zzb((IGoogleMapDelegate) delegate);
                return null;
            case "getCameraPosition": return camera;
            // Only newLatLngZoom and newLatLng updates move the camera here. Other updates, such
            // as zoomIn or newLatLngBounds, unwrap to a method name and are ignored, unlike on the
            // real map, which applies them. animateCamera falls to defaults and does nothing,
            // while the real one ends at its target.
            case "moveCamera":
                Object update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                if (update instanceof CameraPosition) moveCamera((CameraPosition) update);
                if (update instanceof LatLng) moveCamera(new CameraPosition((LatLng) update, camera.zoom, camera.tilt, camera.bearing));
                return null;
            case "addMarker":
                MarkerDelegate marker = new MarkerDelegate((MarkerOptions) args[0]);
                markers.add(marker);
                return marker.delegate;
            case "clear":
                markers.clear();
                return null;
            case "setOnInfoWindowClickListener":
                infoWindowListener = (zzad) args[0];
                return null;
            case "setOnCameraIdleListener":
                cameraIdleListener = (zzp) args[0];
                return null;
            default: return defaults(proxy, method, args);
        }
    }

    private void moveCamera(CameraPosition position) {
        camera = position;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (cameraIdleListener != null) cameraIdleListener.zzb();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static Object proxy(InvocationHandler handler, Class<?>... interfaces) {
        return Proxy.newProxyInstance(FakeMap.class.getClassLoader(), interfaces, handler);
    }

    /** What a call the renderer does not model answers: no-op, zero, a no-op delegate or a wrapped name. */
    private static Object defaults(Object proxy, Method method, Object[] args) {
        Class<?> type = method.getReturnType();
        switch (method.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            case "toString": return "stand-in " + method.getDeclaringClass().getSimpleName();
            case "asBinder": return new Binder();
        }
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == double.class) return 0d;
        if (type == IObjectWrapper.class) return ObjectWrapper.wrap(method.getName());
        if (type.isInterface() && IInterface.class.isAssignableFrom(type)) return proxy(FakeMap::defaults, type);
        return null;
    }

    private static final class MarkerDelegate implements InvocationHandler {
        final zzah delegate = (zzah) proxy(this, zzah.class);
        final Marker wrapper = new Marker(delegate);
        final LatLng position;
        final String title;
        Object tag;

        MarkerDelegate(MarkerOptions options) {
            position = options.getPosition();
            title = options.getTitle();
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                // Only position, title and tag are modeled. setPosition, remove and the other
                // marker calls fall to defaults and do nothing or give zero, false or null, unlike
                // a real marker, which moves, leaves the map or reports its snippet and other
                // options.
                case "zzj": return position;
                case "zzm": return title;
                case "zzi": return ObjectWrapper.wrap(tag);
                case "zzz":
                    tag = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return null;
                default: return defaults(proxy, method, args);
            }
        }
    }
}
