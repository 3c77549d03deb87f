/*
 * Parcelable compression settings kept as one Bundle. The Bundle is written to a Parcel whole and
 * read back whole through CREATOR. A Builder gives a configuration that starts from an empty
 * Bundle.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The engine SDK's compression settings, kept in its preferences (ConfigStore).
 */
public class CompressConfiguration implements Parcelable {

    public static final Creator<CompressConfiguration> CREATOR = new Creator<CompressConfiguration>() {
        @Override
        public CompressConfiguration createFromParcel(Parcel in) {
            // Reads the Bundle with this class's loader so its values can be unparcelled.
            return new CompressConfiguration(in.readBundle(CompressConfiguration.class.getClassLoader()));
        }

        @Override
        public CompressConfiguration[] newArray(int size) {
            return new CompressConfiguration[size];
        }
    };

    /** Builds the settings the SDK starts with. */
    public static class Builder {
        private final android.os.Bundle values = new android.os.Bundle();

        public CompressConfiguration build() {
            return new CompressConfiguration(values);
        }
    }

    private final android.os.Bundle values;

    private CompressConfiguration(android.os.Bundle values) {
        // A null Bundle becomes an empty one, so values is never null.
        this.values = values == null ? new android.os.Bundle() : values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the single Bundle that createFromParcel reads back.
        dest.writeBundle(values);
    }
}
