/*
 * A Parcelable record of a rendered caption image's file path and its pixel width and height.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A rendered caption image: its file and pixel size.
 */
public class CaptionBitmap implements Parcelable {

    public static final Creator<CaptionBitmap> CREATOR = new Creator<CaptionBitmap>() {
        @Override
        public CaptionBitmap createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes, path then width then height; Java evaluates
            // the arguments left to right, so the two ints land in width and height.
            return new CaptionBitmap(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public CaptionBitmap[] newArray(int size) {
            return new CaptionBitmap[size];
        }
    };

    public final String path;
    public final int width, height;

    public CaptionBitmap(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
