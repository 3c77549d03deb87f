package unnamed

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /** Writes the bitmap to path as PNG (png) or JPEG; false when it cannot be written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String, png: Boolean): Boolean {
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use {
                bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it)
            }
        } catch (e: Exception) {
            false
        }
    }
}
