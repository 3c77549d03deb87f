package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A clip's extra video settings (the video editor's foreground wipe); the app's editors set none yet. It travels inside VideoAdParams.
 */
public class VideoSettings implements Parcelable {

    public VideoSettings() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<VideoSettings> CREATOR = new Creator<VideoSettings>() {
        @Override
        public VideoSettings createFromParcel(Parcel source) {
            return new VideoSettings();
        }

        @Override
        public VideoSettings[] newArray(int size) {
            return new VideoSettings[size];
        }
    };
}
