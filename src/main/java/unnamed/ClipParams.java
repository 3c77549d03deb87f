/*
 * Carries a clip's mask file path through a Parcel as one string. writeToParcel writes filePath
 * alone, and CREATOR reads that single string back into a new ClipParams, so the two must stay in
 * step if a field is added.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra media of a clip: the gray (mask) file the engine blends the clip with.
 */
public class ClipParams implements Parcelable {

    public static final Creator<ClipParams> CREATOR = new Creator<ClipParams>() {
        @Override
        public ClipParams createFromParcel(Parcel in) {
            return new ClipParams(in.readString());
        }

        @Override
        public ClipParams[] newArray(int size) {
            return new ClipParams[size];
        }
    };

    private final String filePath;

    public ClipParams(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
    }
}
