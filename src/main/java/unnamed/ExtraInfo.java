package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra values kept with a clip's params; the app's editors set none yet. It travels inside VideoAdParams.
 */
public class ExtraInfo implements Parcelable {

    public ExtraInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel source) {
            return new ExtraInfo();
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }
    };
}
