/*
 * Lists audio entries using the single music_item row type. Each row shows a StatusRecord's title
 * and the name of its parent folder, and hides the duration. The row whose adapter position equals
 * selectedPosition gets the accent text colour, and every other row is black. setItems replaces
 * the whole list through setList.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelledex.video.status.maker.R
import com.pelledex.video.status.maker.recycleview.adapter.viewholder.BaseViewHolder
import java.io.File

/**
 * The device's audio files (Audio_Pick rows holding a StatusRecord): title, folder, and the row at
 * selectedPosition marked in the accent colour.
 */
class AudioListAdapter(
    val activity: BaseActivity,
    items: MutableList<ListEntry>,
    private val selectedPosition: Int,
    val glideRequests: ImageRequestManager,
    val fragment: Fragment,
) : BaseRecyclerAdapter<ListEntry, BaseViewHolder>(items) {

    init {
        addItemType(ListEntry.ListEntryType.Audio_Pick.viewType(), R.layout.music_item)
    }

    fun setItems(items: List<ListEntry>) = setList(items)

    override fun convert(holder: BaseViewHolder, item: ListEntry) {
        // Entries whose data is not a StatusRecord are not bound, so a recycled row keeps what it
        // showed before.
        val record = item.data as? StatusRecord ?: return
        val row = MusicItemBinding.bind(holder.itemView)
        row.songname.text = record.title
        row.songname.setTextColor(
            ContextCompat.getColor(activity, if (holder.adapterPosition == selectedPosition) R.color.colorAccent else R.color.black)
        )
        // A null path, or a path with no parent folder, sets the text to null and leaves the
        // second line empty.
        holder.itemView.findViewById<android.widget.TextView>(R.id.artname)?.text = record.path?.let { File(it).parentFile?.name }
        row.duration.visibility = View.GONE
    }
}
