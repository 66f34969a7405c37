// Stands for Google Play services on the device (packages, fused location service, maps renderer) under Robolectric.
package stubs.gms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.location.CurrentLocationRequest;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayServices {
    static final String GMS = "com.google.android.gms";
    private static final String LOCATION_SERVICE = "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    static final List<FakeMap> maps = new CopyOnWriteArrayList<>();
    private static final AtomicInteger locationCalls = new AtomicInteger();
    private static volatile double[] position;

    private PlayServices() {}

    /** Registers Play services with the app's package manager and binds the location service; call before the activity starts. */
    public static void install(Application app) {
        setStatic(GoogleApiManager.class, "zad", null);
        setStatic(GmsClientSupervisor.class, "zzc", null);
        maps.clear();
        locationCalls.set(0);
        position = null;
        Signature google = new Signature(googleCertificate());
        for (String name : new String[] {GMS, "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.setLongVersionCode(244000000);
            info.signatures = new Signature[] {google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        Intent start = new Intent("com.google.android.location.internal.GoogleLocationManagerService.START").setPackage(GMS);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(start,
                new ComponentName(GMS, "com.google.android.location.internal.GoogleLocationManagerService"), new Broker());
    }

    /** The position that the location service reports from now on. */
    public static void setLocation(double latitude, double longitude) {
        position = new double[] {latitude, longitude};
    }

    /** Runs the main looper until the location service has answered {@code count} calls and their listeners ran. */
    public static void awaitLocationCalls(int count) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (locationCalls.get() < count) {
            if (System.nanoTime() > end) throw new IllegalStateException("no current-location call answered");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The maps the renderer has handed out since install, oldest first. */
    public static List<FakeMap> maps() {
        return maps;
    }

    /** The map the renderer handed out last. */
    public static FakeMap lastMap() {
        if (maps.isEmpty()) throw new IllegalStateException("no map handed out");
        return maps.get(maps.size() - 1);
    }

    private static byte[] googleCertificate() {
        try {
            Field certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
            certificates.setAccessible(true);
            Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
            bytes.setAccessible(true);
            return (byte[]) bytes.invoke(((Object[]) certificates.get(null))[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Broker extends IGmsServiceBroker.Stub {
        @Override
        public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
            zzk connection = new zzk();
            try {
                Field features = zzk.class.getDeclaredField("zzb");
                features.setAccessible(true);
                features.set(connection, new Feature[] {new Feature("get_current_location", 2)});
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            callbacks.zzc(0, new LocationService(), connection);
        }
    }

    private static final class LocationService extends Binder {
        LocationService() {
            attachInterface(null, LOCATION_SERVICE);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only one transaction code is served. Every other call to the location service falls
            // to Binder.onTransact and gets no answer, whereas the real service answers its whole
            // interface.
            if (code != 87) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(LOCATION_SERVICE);
            // The request is read past but ignored, so its priority, duration and accuracy
            // settings have no effect, unlike the fused provider, which honours them.
            if (data.readInt() != 0) CurrentLocationRequest.CREATOR.createFromParcel(data);
            IBinder callback = data.readStrongBinder();
            reply.writeNoException();
            reply.writeStrongBinder(null);
            Parcel answer = Parcel.obtain();
            answer.writeInterfaceToken("com.google.android.gms.location.internal.ILocationStatusCallback");
            answer.writeInt(1);
            Status.RESULT_SUCCESS.writeToParcel(answer, 0);
            double[] at = position;
            if (at == null) {
                answer.writeInt(0);
            } else {
                Location location = new Location("fused");
                location.setLatitude(at[0]);
                location.setLongitude(at[1]);
                // Accuracy is fixed at 10 metres and the provider name at fused, whereas the real
                // service reports the measured accuracy of each fix.
                location.setAccuracy(10f);
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                answer.writeInt(1);
                location.writeToParcel(answer, 0);
            }
            try {
                callback.transact(1, answer, null, IBinder.FLAG_ONEWAY);
            } finally {
                answer.recycle();
            }
            locationCalls.incrementAndGet();
            return true;
        }
    }
}
