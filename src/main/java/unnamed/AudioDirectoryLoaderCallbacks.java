/*
 * Turns the rows of an audio media query into per-folder groups of StatusRecord and passes them to
 * the callback. onCreateLoader supplies the AudioMediaQuery loader. When it finishes,
 * onLoadFinished walks the cursor once, builds one record from each row that has a file path, and
 * files it under its parent folder. Groups keep the order in which their first file appeared in
 * the query.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the device's audio files (AudioMediaQuery) and hands them on grouped by folder, in the
 * query's order.
 */
public final class AudioDirectoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    private final Context context;
    private final DirectoryResultCallback<StatusRecord> callback;
    private final int type;

    public AudioDirectoryLoaderCallbacks(Context context, DirectoryResultCallback<StatusRecord> callback, int type) {
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new AudioMediaQuery(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The map is keyed by the full folder path, so /a/Music and /b/Music stay separate groups
        // even though both show the name "Music". LinkedHashMap keeps the groups in first-seen
        // order.
        Map<String, AudioGroup<StatusRecord>> groups = new LinkedHashMap<>();
        // A null or empty cursor skips the loop, and the callback still receives an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                // In a do-while, continue jumps to the moveToNext condition, so a row without a
                // path is skipped and the loop still moves on.
                if (path == null) continue;
                StatusRecord record = new StatusRecord();
                record.setPath(path);
                record.setName(PathNames.getFileName(path));
                record.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                record.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
                record.setDateAdded(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)));
                record.setType(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)));
                File folder = new File(path).getParentFile();
                // A bare path with no parent, such as "song.mp3", goes into a single group that is
                // both named and keyed "/".
                String name = folder == null ? "/" : folder.getName();
                String key = folder == null ? "/" : folder.getPath();
                AudioGroup<StatusRecord> group = groups.get(key);
                if (group == null) {
                    group = new AudioGroup<>(name);
                    groups.put(key, group);
                }
                group.getFiles().add(record);
            } while (cursor.moveToNext());
        }
        // The callback receives a new list of the groups rather than the map's live values view.
        callback.onResult(new ArrayList<>(groups.values()));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
