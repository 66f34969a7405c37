/*
 * Parcelable creator that walks a safe-parcel object field by field, storing three ints, three
 * strings, a nested zzd and a Feature list into locals chosen by field id; newArray sizes arrays
 * of zzd.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.location.zzd;
import com.google.android.gms.internal.location.zzds;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader consumes the object header and returns the absolute end offset of
        // its payload, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Kept as the list when field 8 never appears.
        List features = zzds.zzk();
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        zzd parent = null;
        // Fields may come in any order; if an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header int hold the field id, hence the cast to char, and the
            // upper bits hold the size that the reader calls use. For example, a header int of
            // 0x00040003 selects case 3.
            switch ((char) readInt) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    secondInt = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    firstString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    secondString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    thirdInt = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    thirdString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    parent = SafeParcelReader.createParcelable(parcel, readInt, zzd.CREATOR);
                    break;
                case 8:
                    features = SafeParcelReader.createTypedList(parcel, readInt, Feature.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so extra fields from a newer
                    // writer do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than end, which signals a malformed field size.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return null;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzd[size];
    }
}
