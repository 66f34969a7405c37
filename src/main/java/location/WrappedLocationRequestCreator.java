/*
 * Parcelable creator that reads a safe-parcel object into locals chosen by field id: a
 * LocationRequest, a ClientIdentity list, four booleans, two strings and a long; newArray sizes
 * arrays of zzdd.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WrappedLocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end offset returned after the header bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LocationRequest locationRequest = null;
        ArrayList identities = null;
        String firstText = null;
        String secondText = null;
        // Long.MAX_VALUE is kept when field 14 is missing; the booleans default to false and the
        // other fields to null.
        long longValue = Long.MAX_VALUE;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id, and the char escapes below stand
            // for ids: '\b' is 8, '\t' 9, '\n' 10, '\f' 12 and '\r' 13. For example, a header int
            // of 0x0008000e selects case 14 and reads a long.
            char c = (char) readInt;
            // Ids 1 and 5 are tested before the switch, so the switch only sees the other ids.
            if (c != 1) {
                if (c != 5) {
                    switch (c) {
                        case '\b':
                            firstFlag = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case '\t':
                            secondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case '\n':
                            firstText = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 11:
                            thirdFlag = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case '\f':
                            fourthFlag = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case '\r':
                            secondText = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 14:
                            longValue = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        default:
                            // Ids not handled above, such as 2 to 4, 6, 7 or anything over 14, are
                            // skipped by their encoded size.
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                } else {
                    identities = SafeParcelReader.createTypedList(parcel, readInt, ClientIdentity.CREATOR);
                }
            } else {
                locationRequest = SafeParcelReader.createParcelable(parcel, readInt, LocationRequest.CREATOR);
            }
        }
        // Throws if reading stopped anywhere other than end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return null;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdd[size];
    }
}
