/*
 * Carries a name, a value and a count through a Parcel. writeToParcel writes the two strings and
 * then the int, and the Parcel constructor reads them back in the same order. CREATOR lets Android
 * rebuild single instances and arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableItem implements Parcelable {

    public String name, value;
    public int count;

    public ParcelableItem(String name, String value, int count) {
        this.name = name;
        this.value = value;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(count);
    }

    /**
     * The reads must match the write order exactly; changing either side swaps name and value or
     * misreads the count.
     */
    public ParcelableItem(Parcel in) {
        name = in.readString();
        value = in.readString();
        count = in.readInt();
    }

    public static final Creator<ParcelableItem> CREATOR = new Creator<ParcelableItem>() {
        @Override
        public ParcelableItem createFromParcel(Parcel in) {
            return new ParcelableItem(in);
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };
}
