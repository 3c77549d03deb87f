/*
 * Loads the device's audio files from external MediaStore storage with a CursorLoader, keeping
 * rows whose MIME type is either of the two selection arguments. Rows are sorted newest first by
 * DATE_ADDED, and each cursor row has the PROJECTION columns in order.
 */
package unnamed;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class AudioMediaQuery extends CursorLoader {
	public AudioMediaQuery(final Context context) {
		super(context);
		setProjection(PROJECTION);
		setUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
		setSortOrder(
				MediaStore.MediaColumns.DATE_ADDED + " DESC");
		// Each ? is bound in order from the selection arguments below, so the two lists must stay
		// the same length.
		setSelection(
				MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=? ");
		setSelectionArgs(
				new String[]{"audio/mpeg", "audio/mp3"});
	}

	public static final String[] PROJECTION = {
			"",
			MediaStore.Audio.Media.TITLE,
			MediaStore.MediaColumns.DATA,
			MediaStore.MediaColumns.SIZE,
			MediaStore.MediaColumns.DATE_ADDED,
			MediaStore.Video.Media.DURATION,
			MediaStore.Images.Media.MIME_TYPE
	};
}
