/*
 * Writes a text and two string arrays into a parcel in the safe-parcel format, each under its own
 * field id, for the creator class to read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A text and two string arrays, read by {@link ThreeFieldParcelCreator}. */
public final class ThreeFieldParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ThreeFieldParcelCreator();
    public final String text;
    public final String[] firstValues;
    public final String[] secondValues;

    public ThreeFieldParcel(String text, String[] firstValues, String[] secondValues) {
        this.text = text;
        this.firstValues = firstValues;
        this.secondValues = secondValues;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header's start position is kept so that finishObjectHeader can record the object's
        // length once all fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The reader matches fields by ids 1 to 3, so these ids must stay in step with it; false
        // means a null value is skipped rather than written as null.
        SafeParcelWriter.writeString(parcel, 1, text, false);
        SafeParcelWriter.writeStringArray(parcel, 2, firstValues, false);
        SafeParcelWriter.writeStringArray(parcel, 3, secondValues, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
