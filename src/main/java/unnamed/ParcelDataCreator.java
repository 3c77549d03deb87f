/*
 * Rebuilds a ParcelData from a parcel in SafeParcel format. The object header gives the end
 * position, and field headers are then read until that end. Fields 1 to 3 are kept and any other
 * field is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link ParcelData}: 1 type, 2 payload, 3 flags. */
public final class ParcelDataCreator implements Parcelable.Creator<ParcelData> {
    @Override
    public final ParcelData createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: 0, null and 0.
        int type = 0;
        byte[] payload = null;
        int flags = 0;
        // If a field id repeats, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                payload = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId == 3) {
                flags = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless the reads stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelData(type, payload, flags);
    }

    @Override
    public final ParcelData[] newArray(int size) {
        return new ParcelData[size];
    }
}
