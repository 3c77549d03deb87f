/*
 * Holds a type code, a byte payload and flags, and writes them into an Android Parcel as a
 * safe-parcel object whose fields carry ids 1 to 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class ParcelData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelData> CREATOR = new ParcelDataCreator();
    public final int type;
    public final byte[] payload;
    public final int flags;

    public ParcelData(int type, byte[] payload, int flags) {
        this.type = type;
        // Copies the array so later changes to the caller's array do not reach this object; a null
        // payload stays null.
        this.payload = payload == null ? null : Arrays.copyOf(payload, payload.length);
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This start value goes back to finishObjectHeader after the three numbered fields are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.type);
        SafeParcelWriter.writeByteArray(parcel, 2, this.payload, false);
        SafeParcelWriter.writeInt(parcel, 3, this.flags);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public ParcelData(byte[] payload, int flags) {
        // Uses type 1 when no type is given.
        this(1, payload, flags);
    }
}
