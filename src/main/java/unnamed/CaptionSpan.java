/*
 * Carries a caption's background picture path across a Parcel as a single string. writeToParcel
 * writes only path, and CREATOR rebuilds the object by reading that one string back, so both sides
 * must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A background picture of a caption (the bubble): its file.
 */
public class CaptionSpan implements Parcelable {

    public static final Creator<CaptionSpan> CREATOR = new Creator<CaptionSpan>() {
        @Override
        public CaptionSpan createFromParcel(Parcel in) {
            return new CaptionSpan(in.readString());
        }

        @Override
        public CaptionSpan[] newArray(int size) {
            return new CaptionSpan[size];
        }
    };

    public final String path;

    public CaptionSpan(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
