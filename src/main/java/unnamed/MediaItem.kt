package unnamed

import android.net.Uri

/**
 * A photo or video on the device, as MediaStore lists it. duration is in milliseconds, 0 for a
 * photo.
 */
class MediaItem(val bucketId: String, val albumName: String, val path: String, val uri: Uri, val dateAdded: Long,
                val duration: Long)

/**
 * A folder of media on the device; cover is its newest item.
 */
class Album(val id: String, val name: String, val cover: Uri, val items: List<MediaItem>) {
    var isSelected = false
}
