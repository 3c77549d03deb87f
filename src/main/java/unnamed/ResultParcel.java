/*
 * An immutable result of text, a flag, a code and a message, written to a Parcel in the GMS
 * safe-parcel format.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResultParcel extends AbstractSafeParcelable {
	public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();
	public final String text;
	public final boolean enabled;
	public final int code;
	public final String message;

	public ResultParcel(String text, boolean enabled, int code, String message) {
		this.text = text;
		this.enabled = enabled;
		this.code = code;
		this.message = message;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		// The header is opened before the fields and closed after them, so that the written object
		// length covers all four.
		int start = SafeParcelWriter.beginObjectHeader(out);
		// Fields are written with ids 1 to 4, and the reader has to use the same ids.
		SafeParcelWriter.writeString(out, 1, this.text, false);
		SafeParcelWriter.writeBoolean(out, 2, this.enabled);
		SafeParcelWriter.writeInt(out, 3, this.code);
		SafeParcelWriter.writeString(out, 4, this.message, false);
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
