/*
 * Shows Track items in a selectable RecyclerView list as circular images with captions. The
 * selected row is highlighted with the accent color, a checked state and a progress value.
 * setItems replaces both the data and the selection. onCreateViewHolder pairs each row view with a
 * click listener stored in the view's tag, and onBindViewHolder gives that listener its current
 * row position. Clicking a different row recomputes progress, moves the selection, redraws the
 * whole list and reports the position to the adapter's listener. Binds that carry payloads refresh
 * only the selection styling.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.a.ui.VCircleSimpleDraweeView
import com.pelledex.video.status.maker.R

class FrescoListAdapter(context: Context) : SelectableAdapter<FrescoListAdapter.ItemViewHolder>() {
    /**
     * Created from the first parent's context and reused for every later row.
     */
    private var inflater: LayoutInflater? = null
    private var progress: Int = 100
    private var hasHeader: Boolean = true
    private val items: MutableList<Track> = ArrayList()
    private val borderColor = ContextCompat.getColor(context, R.color.borderline_color)
    private val accentColor = ContextCompat.getColor(context, R.color.colorAccent)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(header: Boolean, list: List<Track>?, index: Int) {
        setHasHeader(header)
        items.clear()
        // A null or empty list leaves the adapter empty, but selectedPosition is still set to
        // index even if it falls outside the new data.
        if (!list.isNullOrEmpty()) items.addAll(list)
        selectedPosition = index
        progress = 100
        notifyDataSetChanged()
    }

    /**
     * Returns null for any position outside 0 until itemCount, so the click listener can pass its
     * position without checking it.
     */
    fun getItem(position: Int): Track? {
        if (position in 0..(itemCount - 1)) return items[position]
        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setHasHeader(hasHeader: Boolean) {
        this.hasHeader = hasHeader
    }

    fun bindSelection(holder: ItemViewHolder, position: Int) {
        if (position == selectedPosition) {
            // Only the selected row shows the stored progress. For example, after a click sets
            // progress to 1, that row draws 1 and every other row draws 0.
            holder.image.progress = progress
            holder.image.checked = true
            holder.caption.setTextColor(accentColor)
        } else {
            holder.image.progress = 0
            holder.image.checked = false
            holder.caption.setTextColor(borderColor)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every row gets the same type, 0 with a header and 1 without. onCreateViewHolder ignores the
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        if (!hasHeader) return 1;
        return 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The tag was set in onCreateViewHolder. Updating its position here keeps clicks on
        // recycled views pointing at the row now shown.
        val listener = holder.itemView.tag as ItemClickListener
        listener.setPosition(position)
        val `item`: Track = items[position]
        bindSelection(holder, position)
        if (position == 0) {
            // The first item's cover holds a drawable resource id
            try {
                // A cover that is not a numeric id throws here. The error is swallowed and the
                // view keeps whatever image it held before.
                holder.image.setImageResource(`item`.cover.toInt())
            } catch (e: Exception) {
            }
        } else {
            val url = `item`.cover
            // A non-empty cover is loaded through a request built by the shared HTTP client
            // holder. Otherwise the item's imageUrl is loaded.
            if (!TextUtils.isEmpty(url)) {
                GlideApp.with(holder.image)
                    .load(HttpClientHolder.instance.buildRequest(url))
                    .into(holder.image);
            } else
                GlideApp.with(holder.image)
                    .load(`item`.imageUrl)
                    .into(holder.image);
        }
        holder.caption.text = `item`.id
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: List<Any>) {
        // With no payloads, the superclass runs the full two-argument bind.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            bindSelection(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        if (inflater == null) inflater = LayoutInflater.from(parent.context)
        val containerView: View? = inflater!!.inflate(R.layout.fresco_list_item, parent, false)
        val listener = ItemClickListener()
        containerView?.setOnClickListener(listener)
        containerView?.tag = listener
        return ItemViewHolder(containerView!!)
    }

    /**
     * Holds the image and caption views of a list item.
     */
    class ItemViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val imageView: VCircleSimpleDraweeView =
            containerView.findViewById<View>(R.id.ivItemImage) as VCircleSimpleDraweeView
        private val captionView: TextView =
            containerView.findViewById<View>(R.id.tvItemCaption) as TextView


        val image: VCircleSimpleDraweeView
            get() = imageView
        val caption: TextView
            get() = captionView

    }

    private inner class ItemClickListener : BaseClickListener() {
        override fun onClick(v: View) {
            super.onClick(v)
            if (selectedPosition != position || forceUpdate) {
                val item = getItem(position)
                if (item != null) {
                    // Rows from position 1 whose album path is empty or fails isFileExist get
                    // progress 1. Row 0, and rows whose album file exists, get 100.
                    progress = if (position >= 1 && (TextUtils.isEmpty(item.album)
                            || !isFileExist(item.album))
                    ) 1 else 100
                }
                selectedPosition = position
                notifyDataSetChanged()
                listener?.onItemClick(position, null)
            }
        }

    }
}
