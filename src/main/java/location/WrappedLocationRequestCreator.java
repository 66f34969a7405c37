package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

/**
 * Rebuilds a zzdd; ids 1 and 5 are handled first, others through the switch.
 */
public final class WrappedLocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.p(parcel);
        LocationRequest locationRequest = null;
        ArrayList identities = null;
        String firstText = null;
        String secondText = null;
        // Defaults to Long.MAX_VALUE when field 14 is absent.
        long longValue = Long.MAX_VALUE;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 1) {
                if (c != 5) {
                    switch (c) {
                        // Char literals stand for ids 8, 9, 10, 12 and 13.
                        case '\b':
                            firstFlag = SafeParcelReader.g(parcel, readInt);
                            break;
                        case '\t':
                            secondFlag = SafeParcelReader.g(parcel, readInt);
                            break;
                        case '\n':
                            firstText = SafeParcelReader.c(parcel, readInt);
                            break;
                        case 11:
                            thirdFlag = SafeParcelReader.g(parcel, readInt);
                            break;
                        case '\f':
                            fourthFlag = SafeParcelReader.g(parcel, readInt);
                            break;
                        case '\r':
                            secondText = SafeParcelReader.c(parcel, readInt);
                            break;
                        case 14:
                            longValue = SafeParcelReader.m(parcel, readInt);
                            break;
                        default:
                            // Unknown ids, including 2 to 4 and 7, are skipped.
                            SafeParcelReader.o(parcel, readInt);
                            break;
                    }
                } else {
                    identities = SafeParcelReader.e(parcel, readInt, ClientIdentity.CREATOR);
                }
            } else {
                locationRequest = SafeParcelReader.b(parcel, readInt, LocationRequest.CREATOR);
            }
        }
        SafeParcelReader.f(parcel, end);
        // Argument order differs from field ids; firstText comes between secondFlag and thirdFlag.
        return new zzdd(locationRequest, identities, firstFlag, secondFlag, firstText, thirdFlag, fourthFlag, secondText, longValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdd[size];
    }
}
