package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends bc2 {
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
		int start = dc2.a(out);
		dc2.q(out, 1, this.text, false);
		dc2.c(out, 2, this.enabled);
		dc2.k(out, 3, this.code);
		dc2.q(out, 4, this.message, false);
		dc2.b(out, start);
	}
}
