/*
 * A Parcelable record that adds a timestamp to the fields of RecordBase. writeToParcel and
 * createFromParcel must write and read the same nine values in the same order: id, name, path,
 * size, type, uri, dateAdded, a selected byte and timestamp. Changing the order on either side
 * shifts every later field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusRecord extends RecordBase implements Parcelable {
    public long timestamp;

    public static final Creator<StatusRecord> CREATOR = new Parcelable.Creator<StatusRecord>() {
        @Override
        public StatusRecord createFromParcel(Parcel in) {
            StatusRecord record = new StatusRecord();
            record.setId(in.readLong());
            record.setName(in.readString());
            record.setPath(in.readString());
            record.setSize(in.readLong());
            record.setType(in.readString());
            record.setUri(in.readString());
            record.setDateAdded(in.readLong());
            // selected is written as one byte: 1 for true and 0 for false. Any non-zero byte reads
            // back as true.
            record.setSelected(in.readByte() != 0);
            record.setTimestamp(in.readLong());
            return record;
        }

        @Override
        public StatusRecord[] newArray(int size) {
            return new StatusRecord[size];
        }
    };

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getName());
        dest.writeString(getPath());
        dest.writeLong(getSize());
        dest.writeString(getType());
        dest.writeString(getUri());
        dest.writeLong(getDateAdded());
        dest.writeByte((byte) (isSelected() ? 1 : 0));
        dest.writeLong(getTimestamp());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
