package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ThreeFieldParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        String[] secondValues = null;
        String[] firstValues = null;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                text = ParcelReader.readString(parcel, header);
            } else if (fieldId == 2) {
                firstValues = ParcelReader.readStringArray(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                secondValues = ParcelReader.readStringArray(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ThreeFieldParcel(text, firstValues, secondValues);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ThreeFieldParcel[i];
    }
}
