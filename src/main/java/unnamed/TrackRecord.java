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
        dest.writeLong(getId());
        dest.writeString(getName());
        dest.writeString(getTag());
        dest.writeLong(getStartTime());
        dest.writeString(getSource());
        dest.writeString(getDescription());
        dest.writeLong(getDuration());
        dest.writeByte((byte) (isActive() ? 1 : 0));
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
            audio.setTag(source.readString());
            audio.setStartTime(source.readLong());
            audio.setSource(source.readString());
            audio.setDescription(source.readString());
            audio.setDuration(source.readLong());
            audio.setActive(source.readByte() != 0);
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
