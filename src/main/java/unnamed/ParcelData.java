package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelData extends bc2 {
    public static final Parcelable.Creator<ParcelData> CREATOR = new ParcelDataCreator();
    public final int type;
    public final byte[] payload;
    public final int flags;

    public ParcelData(int type, byte[] payload, int flags) {
        this.type = type;
        // Copy the array so later writes to the caller's array leave this object unchanged; a null
        // payload stays null.
        this.payload = payload == null ? null : Arrays.copyOf(payload, payload.length);
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This start value goes back to dc2.b after the three numbered fields are written.
        int headerStart = dc2.a(parcel);
        dc2.k(parcel, 1, this.type);
        dc2.f(parcel, 2, this.payload, false);
        dc2.k(parcel, 3, this.flags);
        dc2.b(parcel, headerStart);
    }

    public ParcelData(byte[] payload, int flags) {
        this(1, null, 1);
    }
}
