/*
 * Rebuilds a ResultParcel from a safe-parcel encoded Parcel by reading tagged fields up to the
 * object's end offset.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        String primaryText = null;
        String secondaryText = null;
        int code = 0;
        // Field ids map as 1 primaryText, 2 flag, 3 code, 4 secondaryText; other ids are skipped,
        // and a missing field keeps its default of null, false or 0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondaryText = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        code = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                primaryText = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if reading stopped anywhere but the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from field-id order: primary text, flag, code, then secondary
        // text.
        return new ResultParcel(primaryText, flag, code, secondaryText);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResultParcel[i];
    }
}
