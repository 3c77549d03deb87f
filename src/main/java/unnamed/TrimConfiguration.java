/*
 * Trim-screen settings held in one Bundle, which is the whole parcel form; writeToParcel writes it
 * and CREATOR reads it back, and the private constructor is reached only through Builder and
 * CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The engine SDK's trim-screen settings, kept in its preferences (ConfigStore).
 */
public class TrimConfiguration implements Parcelable {

    public static final Creator<TrimConfiguration> CREATOR = new Creator<TrimConfiguration>() {
        @Override
        public TrimConfiguration createFromParcel(Parcel in) {
            // The class's own loader is passed so that custom parcelable values in the bundle can
            // be unmarshalled.
            return new TrimConfiguration(in.readBundle(TrimConfiguration.class.getClassLoader()));
        }

        @Override
        public TrimConfiguration[] newArray(int size) {
            return new TrimConfiguration[size];
        }
    };

    /** Builds the settings the SDK starts with. */
    public static class Builder {
        private final android.os.Bundle values = new android.os.Bundle();

        public TrimConfiguration build() {
            return new TrimConfiguration(values);
        }
    }

    private final android.os.Bundle values;

    private TrimConfiguration(android.os.Bundle values) {
        // A null bundle becomes an empty one, so values is never null afterwards.
        this.values = values == null ? new android.os.Bundle() : values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The bundle is the only thing written, so it must hold every setting the reader needs.
        dest.writeBundle(values);
    }
}
