/*
 * Both known status folders are read, hidden dot-files dropped, newest first, then split by the
 * .mp4 extension; the result is published on statuses.
 */
package unnamed

import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

/**
 * Loads the statuses WhatsApp keeps on the device. selectedValue 0 lists the images, 1 the
 * videos.
 */
class StatusViewModel : ViewModel() {
    val statuses: MutableLiveData<List<StatusItem>> = MutableLiveData()

    fun loadStatuses(context: Context, selectedValue: Int) {
        val root = Environment.getExternalStorageDirectory()
        val folders = listOf(
            File(root, "WhatsApp/Media/.Statuses"),
            File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")
        )
        // listFiles gives null for a missing folder, read as empty; files found in both folders
        // are both kept. Sorting before the filter keeps newest-first order.
        val items = folders.flatMap { it.listFiles()?.toList() ?: emptyList() }
            .filter { it.isFile && !it.name.startsWith(".") }
            .sortedByDescending { it.lastModified() }
            .map { StatusItem(it.absolutePath) }
            .filter { if (selectedValue == 1) it.isVideo else !it.isVideo }
        statuses.value = items
    }
}
