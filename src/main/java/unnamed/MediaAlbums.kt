/*
 * Queries MediaStore for images or videos, turns each cursor row into a MediaItem, and groups the
 * items by album name into Album objects. An "all" album holding every item is put first.
 * loadAlbums sets the shared albumNameColumn before querying, and toItem reads it, so toItem
 * relies on loadAlbums having chosen the media type. Any exception inside loadAlbums yields an
 * empty list.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.pelledex.video.status.maker.R
import java.io.File

class MediaAlbums {


    companion object {

        /**
         * Bucket display-name column for the current media type, assigned in loadAlbums and read
         * by toItem for each row.
         */
        private lateinit var albumNameColumn: String

        fun loadAlbums(context: Context, mediaType: TemplateType): List<Album> {

            try {
                val uriExternal: Uri
                val projection = ArrayList<String>()
                projection.add(MediaStore.MediaColumns.BUCKET_ID)
                projection.add(MediaStore.MediaColumns.DATA)
                projection.add(MediaStore.MediaColumns.DATE_ADDED)

                // Newest rows come first: sorted by date added descending, with ties broken by
                // date modified descending.
                val orderBy: String = MediaStore.MediaColumns.DATE_ADDED + "  DESC," +
                        MediaStore.MediaColumns.DATE_MODIFIED + "  DESC"

                // Zero-byte files are excluded for both media types.
                var selection: String = MediaStore.Images.Media.SIZE + " > 0"
                when (mediaType) {
                    TemplateType.IMAGE -> {
                        uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        albumNameColumn = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    }
                    TemplateType.VIDEO -> {
                        uriExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        albumNameColumn = MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                        // Added so toItem can read the duration for videos; images never project
                        // it.
                        projection.add(MediaStore.Video.Media.DURATION)
                        // Only videos longer than 5 seconds and shorter than 10 minutes
                        selection += (" and (" + MediaStore.Video.Media.DURATION + ">" + 5000
                                + " and "
                                + MediaStore.Video.Media.DURATION + "<" + 10 * 60 * 1000 + ")")
                    }
                }

                // Added after the type-specific columns because the name column depends on the
                // branch taken above.
                projection.add(albumNameColumn)
                val cursor = context.contentResolver.query(uriExternal,
                    projection.toTypedArray(), selection, null, orderBy)

                // A null cursor gives an empty list, with no "all" album.
                val albums = cursor?.let { mediaCursor ->
                    // Convert cursor to Sequence and process items
                    val allItems = generateSequence { if (mediaCursor.moveToNext()) mediaCursor else null }
                        .map { toItem(it, mediaType) }
                        .filterNotNull()
                        .toList()  // Collect the sequence into a list

                    // A case-insensitive compare with an exact tiebreak keeps "alpha" and "Alpha"
                    // as separate keys. For example, Alpha, photos and Camera end up ordered
                    // Camera, Alpha, photos.
                    val result = allItems.asSequence()
                        .groupBy { it.albumName }  // Group by album name
                        .toSortedMap(Comparator { albumName1, albumName2 ->
                            // "Camera" sorts before any other album; others sort by name, ignoring case, then by exact name
                            if (albumName1 == "Camera") -1 else if (albumName2 != "Camera") albumName1.compareTo(albumName2, true).let { if (it != 0) it else albumName1.compareTo(albumName2) } else 1
                        })
                        .map { toAlbum(it) }  // Convert to Album objects
                        .toMutableList()

                    // Create an "all" album with the first item in the list
                    val allAlbumName = context.getString(R.string.all)
                    // With no items, the "all" album gets Uri.EMPTY as its cover and an empty item
                    // list.
                    val firstItem = allItems.getOrElse(0) {
                        MediaItem("", allAlbumName, "", Uri.EMPTY, 0, 0)
                    }

                    // The "all" album comes first, followed by the grouped albums
                    mutableListOf(
                        Album(
                            "",
                            allAlbumName,
                            firstItem.uri,
                            allItems
                        )
                    ).apply { addAll(result) }
                } ?: listOf()

                cursor?.close()
                return albums
            } catch (e: java.lang.Exception) {

                return ArrayList()

            }
        }

        private fun toItem(cursor: Cursor, mediaType: TemplateType): MediaItem? {
            return try {
                var albumName =
                    cursor.getString(cursor.getColumnIndex(albumNameColumn))
                val bucketId =
                    cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID))
                val path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                // A file URI built from the DATA path, not a content URI.
                val uri = Uri.fromFile(File(path))
                val dateAdded =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
                // Only videos carry a duration; a read failure falls back to 0.
                val duration = try {
                    if (mediaType == TemplateType.VIDEO)
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                    else
                        0L
                } catch (e: Exception) {
                    0L
                }

                // A missing bucket name falls back to the parent folder name; for example,
                // /sdcard/DCIM/a.jpg becomes "DCIM". A path with no parent gives "-".
                if (albumName.isNullOrEmpty()) {
                    albumName =
                        File(path).parentFile?.name ?: "-"
                }

                MediaItem(bucketId, albumName, path, uri, dateAdded, duration)

            } catch (e: Exception) {
                // A failing row is dropped by filterNotNull instead of aborting the whole load.
                null
            }
        }

        /**
         * groupBy keeps the date-sorted order, so the cover and bucket id come from each album's
         * newest item.
         */
        fun toAlbum(e: Map.Entry<String, List<MediaItem>>) =
            Album(e.value[0].bucketId, e.key, e.value[0].uri, e.value)

    }
}
