/*
 * Media record that adds a timestamp and a label to the fields of RecordBase and can travel in a
 * Parcel. writeToParcel writes the inherited fields first and its own two last, and CREATOR reads
 * them back in the same order through setters.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackRecord extends RecordBase implements Parcelable
{
    public long timestamp;
    public String label;
	
	public long getTimestamp()
	{
		return timestamp;
	}
	
	public String getLabel()
	{
		return label;
	}

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }
	
    @Override
	public void writeToParcel(Parcel dest, int flags)
	{
        // The write order must match the read order in createFromParcel exactly. A field added or
        // moved on one side must change on the other, or later reads get the wrong values.
        dest.writeLong(getId());
        dest.writeString(getName());
        dest.writeString(getPath());
        dest.writeLong(getSize());
        dest.writeString(getType());
        dest.writeString(getUri());
        dest.writeLong(getDateAdded());
        // The selected flag is stored as one byte, 1 or 0, and any non-zero byte reads back as
        // true.
        dest.writeByte((byte) (isSelected() ? 1 : 0));
        dest.writeLong(getTimestamp());
        dest.writeString(getLabel());
    }
	
    @Override
    public int describeContents()
	{
		return 0;
    }
	
	public static final Parcelable.Creator<TrackRecord> CREATOR = new Parcelable.Creator<TrackRecord>()
	{
		@Override
		public TrackRecord createFromParcel(Parcel source)
		{
			TrackRecord audio = new TrackRecord();
            audio.setId(source.readLong());
            audio.setName(source.readString());
            audio.setPath(source.readString());
            audio.setSize(source.readLong());
            audio.setType(source.readString());
            audio.setUri(source.readString());
            audio.setDateAdded(source.readLong());
            audio.setSelected(source.readByte() != 0);
            audio.setTimestamp(source.readLong());
			audio.setLabel(source.readString());
			return audio;
		}
		@Override
		public TrackRecord[] newArray(int size)
		{
			return new TrackRecord[size];
		}
	};
}
