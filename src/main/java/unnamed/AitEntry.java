package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitEntry implements mn1.b {
    public static final Parcelable.Creator<AitEntry> CREATOR = new Parcelable.Creator<AitEntry>() {
        @Override
        public AitEntry createFromParcel(Parcel source) {
            // The read order must mirror writeToParcel: url string first, then controlCode.
            // Swapping either side corrupts unparcelling.
            String url = source.readString();
            sy1.e(url);
            int controlCode = source.readInt();
            return new AitEntry(controlCode, url);
        }

        @Override
        public AitEntry[] newArray(int size) {
            return new AitEntry[size];
        }
    };

    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public String toString() {
        return "Ait(controlCode=" + controlCode + ",url=" + url + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order createFromParcel reads it back.
        dest.writeString(url);
        dest.writeInt(controlCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] P() {
        return nn1.a(this);
    }

    @Override
    public gd1 o() {
        gd1 format = nn1.b(this);
        return format;
    }
}
