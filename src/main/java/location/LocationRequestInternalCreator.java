/*
 * Parcelable creator that reads a safe-parcel object into locals chosen by field id: an int, two
 * binders, a PendingIntent and two strings; newArray sizes arrays of zzdb.
 */
package location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzdb;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop, and the header before it has already been
        // consumed.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder firstBinder = null;
        IBinder secondBinder = null;
        PendingIntent pendingIntent = null;
        String firstString = null;
        String secondString = null;
        // This default of 0 stays unless field 1 is present.
        int version = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits name the field. For example, a header int of 0x00080002 selects
            // case 2, and the size bits are left to readIBinder.
            switch ((char) readInt) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    firstBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 3:
                    secondBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 5:
                    firstString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    secondString = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so extra fields from a newer
                    // writer do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading overran end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return null;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdb[size];
    }
}
