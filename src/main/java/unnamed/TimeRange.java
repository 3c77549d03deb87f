/*
 * A parcelable time span with a filter id, written as two floats and an int and read back by
 * CREATOR in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A span of a clip (seconds) that carries a filter; a filter id of -1 means none.
 */
public class TimeRange implements Parcelable {

    public static final Creator<TimeRange> CREATOR = new Creator<TimeRange>() {
        @Override
        public TimeRange createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readFloat becomes start and the
            // second becomes end, which matches the order in writeToParcel.
            return new TimeRange(in.readFloat(), in.readFloat(), in.readInt());
        }

        @Override
        public TimeRange[] newArray(int size) {
            return new TimeRange[size];
        }
    };

    private final float start, end;
    private final int filterId;

    public TimeRange(float start, float end, int filterId) {
        this.start = start;
        this.end = end;
        this.filterId = filterId;
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public int getFilterId() {
        return filterId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout; any change to it must be made in createFromParcel
        // too.
        dest.writeFloat(start);
        dest.writeFloat(end);
        dest.writeInt(filterId);
    }
}
