/*
 * Metadata entry that carries an integer control code and a URL, and can be written to and rebuilt
 * from an Android Parcel; the wrapped-metadata methods defer to the interface defaults.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.Assertions;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitEntry implements Metadata.Entry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new Parcelable.Creator<AitEntry>() {
        @Override
        public AitEntry createFromParcel(Parcel source) {
            // The fields are read in the same order writeToParcel writes them, url first and then
            // controlCode; changing either side alone would misread the parcel.
            String url = source.readString();
            // A null url read from the parcel throws here instead of producing an entry with no
            // URL.
            Assertions.checkNotNull(url);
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
        // This order must stay in step with createFromParcel above.
        dest.writeString(url);
        dest.writeInt(controlCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        // Defers to the Metadata.Entry default instead of supplying wrapped bytes of its own.
        return Metadata.Entry.super.getWrappedMetadataBytes();
    }

    @Override
    public Format getWrappedMetadataFormat() {
        Format format = Metadata.Entry.super.getWrappedMetadataFormat();
        return format;
    }
}
