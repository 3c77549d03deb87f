/*
 * Screen settings kept in a single Bundle; the Bundle is all that is parcelled, and instances come
 * only from Builder or from CREATOR through the private constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The engine SDK's screen settings, kept in its preferences (ConfigStore).
 */
public class UiConfiguration implements Parcelable {

    public static final Creator<UiConfiguration> CREATOR = new Creator<UiConfiguration>() {
        @Override
        public UiConfiguration createFromParcel(Parcel in) {
            // Reading with this class's loader lets custom parcelable values stored in the bundle
            // be restored.
            return new UiConfiguration(in.readBundle(UiConfiguration.class.getClassLoader()));
        }

        @Override
        public UiConfiguration[] newArray(int size) {
            return new UiConfiguration[size];
        }
    };

    /** Builds the settings the SDK starts with. */
    public static class Builder {
        private final android.os.Bundle values = new android.os.Bundle();

        public UiConfiguration build() {
            // build hands its own bundle to the new instance rather than a copy of it.
            return new UiConfiguration(values);
        }
    }

    private final android.os.Bundle values;

    private UiConfiguration(android.os.Bundle values) {
        // An empty bundle replaces a null one, so writeToParcel always has a bundle to write.
        this.values = values == null ? new android.os.Bundle() : values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
