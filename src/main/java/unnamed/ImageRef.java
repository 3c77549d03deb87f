package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image the clip's params refer to; the app's editors set none yet. It travels inside VideoAdParams.
 */
public class ImageRef implements Parcelable {

    public ImageRef() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ImageRef> CREATOR = new Creator<ImageRef>() {
        @Override
        public ImageRef createFromParcel(Parcel source) {
            return new ImageRef();
        }

        @Override
        public ImageRef[] newArray(int size) {
            return new ImageRef[size];
        }
    };
}
