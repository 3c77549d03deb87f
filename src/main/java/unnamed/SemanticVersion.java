/*
 * Immutable major.minor.patch version that compares field by field, prints as dotted text and
 * travels through a Parcel as three ints.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SemanticVersion implements Comparable<SemanticVersion>, Parcelable {

    public final int major;
    public final int minor;
    public final int patch;

    @Override
    public final int compareTo(SemanticVersion other) {
        // Compares major, then minor, then patch, stopping at the first difference: 1.2.3 against
        // 1.4.0 gives 2 - 4 = -2, so 1.2.3 sorts first.
        int delta = major - other.major;
        if (delta == 0) {
            delta = minor - other.minor;
            if (delta == 0) {
                delta = patch - other.patch;
            }
        }
        return delta;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so an object of any other class never equals a version.
        if (o == null || SemanticVersion.class != o.getClass()) {
            return false;
        }

        SemanticVersion version = (SemanticVersion) o;
        return major == version.major
                && minor == version.minor
                && patch == version.patch;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with multiplier 31 in the order equals checks them; 1.2.3 gives
        // (1*31+2)*31+3 = 1026.
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + patch;
        return result;
    }

    @Override
    public final String toString() {
        return major + "." + minor + "." + patch;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads, major, minor, patch; changing one
        // order without the other swaps fields.
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeInt(patch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SemanticVersion(Parcel in) {
        major = in.readInt();
        minor = in.readInt();
        patch = in.readInt();
    }

    public static final Creator<SemanticVersion> CREATOR = new Creator<SemanticVersion>() {
        @Override
        public SemanticVersion createFromParcel(Parcel source) {
            return new SemanticVersion(source);
        }

        @Override
        public SemanticVersion[] newArray(int size) {
            return new SemanticVersion[size];
        }
    };
}
