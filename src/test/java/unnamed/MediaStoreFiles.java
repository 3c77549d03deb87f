/*
 * Stands in for MediaStore in tests. query serves the static rows: it keeps those whose .mp4
 * status matches whether the URI asks for video, then fills each requested column from the row or
 * from a fixed value. Inserts, updates, deletes and type lookups change nothing and return null or
 * 0.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * MediaStore as the tests fill it: one row per file (path, folder name); a .mp4 is a video.
 */
public class MediaStoreFiles extends ContentProvider {
    /**
     * Shared by every instance and kept across queries; nothing here clears it. In each row, index
     * 0 is the file path and index 1 the folder name.
     */
    public static final List<String[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Any URI whose text contains "video" counts as a video query; every other URI gets only
        // the rows that are not .mp4 files.
        boolean video = uri.toString().contains("video");
        // The cursor's columns follow the caller's projection and its order. projection must be
        // non-null, since its length is read for every row.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : rows) {
            // Keeps a row only when its kind matches the query. For example, "x.mp4" is dropped
            // from an image query and "x.jpg" from a video query.
            if (video != row[0].endsWith(".mp4")) continue;
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.MediaColumns.DATA: values[i] = row[0]; break;
                    // Every row gets bucket id "1", so all files share one bucket id while their
                    // bucket names come from row[1].
                    case MediaStore.MediaColumns.BUCKET_ID: values[i] = "1"; break;
                    case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: values[i] = row[1]; break;
                    // Every row gets the same date added and, below, the same 6000 duration.
                    case MediaStore.MediaColumns.DATE_ADDED: values[i] = 1L; break;
                    case MediaStore.Video.Media.DURATION: values[i] = 6000L; break;
                    // A requested column that isn't handled above comes back null.
                    default: values[i] = null;
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
