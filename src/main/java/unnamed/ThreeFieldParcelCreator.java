/*
 * Parcelable creator that reads a ThreeFieldParcel in SafeParcel format. Field 1 is a string, and
 * fields 2 and 3 are string arrays, passed to the constructor in that order. Fields absent from
 * the parcel stay null, unknown ids are skipped, and a repeated id keeps its last value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ThreeFieldParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String[] secondValues = null;
        String[] firstValues = null;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                text = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                firstValues = SafeParcelReader.createStringArray(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                secondValues = SafeParcelReader.createStringArray(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ThreeFieldParcel(text, firstValues, secondValues);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ThreeFieldParcel[i];
    }
}
