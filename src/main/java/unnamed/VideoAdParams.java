/*
 * Parcelable bundle of six float values, an int extra, flags, a label, an image reference, video
 * settings and extra info. writeToParcel emits a header string and version first, then the label,
 * the image reference, the floats and the remaining objects. The parcel constructor checks for
 * that header. If it is missing, the constructor rewinds and reads the parcel as the older layout,
 * which starts directly with the floats and leaves the label and image reference null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAdParams implements Parcelable {
    private static final String VIDEO_HEADER = "181204VideoOb";
    /**
     * At version 2 or higher the reader expects a label after the version; writing 2 keeps writer
     * and reader in step.
     */
    private static final int VIDEO_VERSION = 2;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float scale;
    public float rotation;
    public int extra = 0;
    public String label;
    public ImageRef imageRef;
    public VideoSettings settings;
    public ExtraInfo extraInfo;
    public int flags = 0;

    /**
     * Creates params from the value read for the given path, clamped at zero.
     */
    public static VideoAdParams fromString(String path) {
        float d = VirtualVideoComposer.getMediaDuration(path, null);
        // A negative duration is clamped to zero.
        if (d < 0)
            d = 0;
        // For a duration of 12.5 this gives left 0, top 12.5, right 0, bottom 12.5, scale 0,
        // rotation 12.5, extra 0, null settings and flags 2.
        return new VideoAdParams(0, d, 0, d, 0, d, 0, null, 2);
    }

    /**
     * Arguments map in order onto left, top, right, bottom, scale, rotation and extra; the label,
     * image reference and extra info stay null.
     */
    public VideoAdParams(float startAt, float endAt, float startCueAt, float endCueAt, float start, float end, int speedIdx, VideoSettings settings, int flags) {
        this.left = startAt;
        this.top = endAt;
        this.right = startCueAt;
        this.bottom = endCueAt;
        this.scale = start;
        this.rotation = end;
        this.extra = speedIdx;
        this.settings = settings;
        this.flags = flags;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(VIDEO_HEADER);
        parcel.writeInt(VIDEO_VERSION);
        parcel.writeString(this.label);
        parcel.writeParcelable(this.imageRef, i);
        // The write order (right, bottom, scale, rotation, left, top) must match the read order in
        // the parcel constructor exactly, or the values land in the wrong fields.
        parcel.writeFloat(this.right);
        parcel.writeFloat(this.bottom);
        parcel.writeFloat(this.scale);
        parcel.writeFloat(this.rotation);
        parcel.writeFloat(this.left);
        parcel.writeFloat(this.top);
        parcel.writeParcelable(this.settings, i);
        parcel.writeInt(this.flags);
        parcel.writeParcelable(this.extraInfo, i);
        parcel.writeInt(this.extra);
    }

    public static final Creator<VideoAdParams> CREATOR = new Creator<VideoAdParams>() {
        @Override
        public VideoAdParams createFromParcel(Parcel parcel) {
            return new VideoAdParams(parcel);
        }

        @Override
        public VideoAdParams[] newArray(int size) {
            return new VideoAdParams[size];
        }
    };

    public VideoAdParams(Parcel parcel) {
        // The start position is saved so a headerless parcel can be reread from the beginning.
        int parcel_base_pos = parcel.dataPosition();
        // Parcels without the header are read from the start as the older layout.
        if (VIDEO_HEADER.equals(parcel.readString())) {
            int version = parcel.readInt();
            // Version 1 parcels carry no label, so it stays null.
            if (version > 1) {
                this.label = parcel.readString();
            }
            this.imageRef = parcel.readParcelable(ImageRef.class.getClassLoader());
        } else {
            // Rewinds past the string consumed by the header check, so the first values are read
            // as floats.
            parcel.setDataPosition(parcel_base_pos);
        }
        this.right = parcel.readFloat();
        this.bottom = parcel.readFloat();
        this.scale = parcel.readFloat();
        this.rotation = parcel.readFloat();
        this.left = parcel.readFloat();
        this.top = parcel.readFloat();
        this.settings = parcel.readParcelable(VideoSettings.class.getClassLoader());
        this.flags = parcel.readInt();
        this.extraInfo = parcel.readParcelable(ExtraInfo.class.getClassLoader());
        this.extra = parcel.readInt();
    }
}
