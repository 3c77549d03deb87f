/*
 * Parcelable state pairing a MediaClip with an enabled flag and an x/y offset. Fields are written
 * as clip, enabled, offsetX, offsetY, and the Parcel constructor used by CREATOR reads them back
 * in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TransformState implements Parcelable
{
    public MediaClip clip;
    public boolean  enabled;
    public float  offsetX;
    public float  offsetY;
    
    public TransformState(
        MediaClip clip,
        boolean enabled,
        float offsetX,
        float offsetY
    )
    {
        this.clip = clip;
        this.enabled = enabled;
        
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    
    @Override
    public TransformState clone()
    {
        // Shallow copy: the new state shares the same MediaClip object, so changes to the clip
        // show through both states.
        return new TransformState(
            clip,
            enabled,
            offsetX,
            offsetY
        );
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(clip, flags);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
    }
    
    public TransformState(Parcel in)
    {
        // The clip is read with MediaClip's class loader so its parcelable form can be rebuilt.
        // The byte written as 1 or 0 for enabled reads back as true for any non-zero value.
        clip = in.readParcelable(MediaClip.class.getClassLoader());
        enabled = in.readByte() != 0;
        offsetX = in.readFloat();
        offsetY = in.readFloat();
    }
    
    public static final Creator < TransformState > CREATOR = new Creator < TransformState >()
    {
        @Override
        public TransformState createFromParcel(Parcel in)
        {
            return new TransformState(in);
        }
        
        @Override
        public TransformState[] newArray(int size)
        {
            return new TransformState[size];
        }
    };
}
