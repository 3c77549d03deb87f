package unnamed

import java.io.File

/**
 * A status that WhatsApp keeps on the device: an image or a video file.
 */
class StatusItem(val path: String) {
    val isVideo: Boolean
        get() = path.endsWith(".mp4", true)

    val file: File
        get() = File(path)
}
