/*
 * Parcelable holder of two booleans, an index and a scale. writeToParcel and the Parcel
 * constructor must keep the same field order of byte, byte, int, float, and CREATOR rebuilds
 * instances through that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableFlags implements Parcelable {
    /**
     * These defaults apply only to the no-argument constructor: both flags on, index -1, scale 0.
     */
    public boolean enabled = true;
    public boolean visible = true;
    public int index = -1;
    public float scale = 0.0f;

    public ParcelableFlags() {
    }

    public ParcelableFlags(Parcel in){
        // Any nonzero byte reads as true, and writeToParcel writes only 0 or 1.
        this.enabled = in.readByte() != 0;
        this.visible = in.readByte() != 0;
        this.index = in.readInt();
        this.scale = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeInt(this.index);
        dest.writeFloat(this.scale);
    }

    @Override
    public int describeContents(){
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ParcelableFlags createFromParcel(Parcel source){
            return new ParcelableFlags(source);
        }

        @Override
        public ParcelableFlags[] newArray(int size){
            return new ParcelableFlags[size];
        }
    };
}
