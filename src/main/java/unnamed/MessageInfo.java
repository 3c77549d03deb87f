/*
 * Parcelable record of an id, payload, media clip, label and version; CREATOR rebuilds it through
 * the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public MessageInfo createFromParcel(Parcel parcel) {
            return new MessageInfo(parcel);
        }

        @Override
        public MessageInfo[] newArray(int i) {
            return new MessageInfo[i];
        }
    };
    public String id;
    public MessagePayload payload;
    public MediaClip mediaClip;
    public String label;
    public int version;

    public String getLabel() {
        return this.label;
    }

    @Override
    public int describeContents() {
        // 0 reports no file descriptors among the contents.
        return 0;
    }

    public MessageInfo() {
    }

    public MessagePayload getPayload() {
        return this.payload;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is id, payload, label, version, mediaClip, not declaration order; the Parcel
        // constructor must read in exactly this order or fields receive the wrong bytes.
        parcel.writeString(this.id);
        parcel.writeParcelable(this.payload, i);
        parcel.writeString(this.label);
        parcel.writeInt(this.version);
        parcel.writeParcelable(this.mediaClip, i);
    }

    public MessageInfo(Parcel parcel) {
        this.id = parcel.readString();
        // Each nested parcelable is read with its own class's loader, so its concrete type can be
        // found when unparceling.
        this.payload = (MessagePayload) parcel.readParcelable(MessagePayload.class.getClassLoader());
        this.label = parcel.readString();
        this.version = parcel.readInt();
        this.mediaClip = (MediaClip) parcel.readParcelable(MediaClip.class.getClassLoader());
    }
}
