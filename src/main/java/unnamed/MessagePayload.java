package unnamed;

import android.os.Parcelable;

/**
 * The payload a MessageInfo carries, written into its parcel as a Parcelable.
 */
public interface MessagePayload extends Parcelable {
}
