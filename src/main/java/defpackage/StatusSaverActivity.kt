/*
 * A shared ViewModel loads the statuses for the selected tab position, and its LiveData observer
 * copies each new list into items, the list the adapter reads, then redraws the three-column grid
 * and shows the empty text when there is nothing. Loading starts from the callback handed to
 * requestStoragePermission and runs again on each tab change. A tap passes the current tab and the
 * tapped index to StatusSaverViewActivity.
 */
package defpackage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelledex.video.status.maker.R
import unnamed.BaseActivity
import unnamed.StatusItem
import unnamed.StatusViewModel
import unnamed.ViewUtils

/**
 * Lists the WhatsApp statuses on the device, images or videos; a tap opens the full-screen pager.
 */
class StatusSaverActivity : BaseActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_status_list

    /**
     * Lazy, so the provider is first asked after the activity exists; the ViewModel outlives
     * configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[StatusViewModel::class.java] }
    private var selectedValue = 0
    private val items = ArrayList<StatusItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = findViewById<RecyclerView>(R.id.recyclerView)!!
        val empty = findViewById<TextView>(R.id.txtEmpty)!!
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = StatusAdapter()
        // Tied to this activity's lifecycle, so updates stop once it is destroyed. The whole list
        // is swapped each time, hence the full notifyDataSetChanged rather than item updates.
        viewModel.statuses.observe(this) {
            items.clear()
            items.addAll(it)
            list.adapter?.notifyDataSetChanged()
            ViewUtils.beVisibleIf(empty, it.isEmpty())
        }
        findViewById<TabLayout>(R.id.tabLayout)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab index is the kind handed to loadStatuses and is later passed on to the
                // pager.
                selectedValue = tab.position
                load()
            }

            // Reselecting the current tab does not reload.
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        findViewById<View>(R.id.btnBack)!!.setOnClickListener { onBackPressed() }
        // Nothing is listed until this callback runs.
        requestStoragePermission { load() }
    }

    private fun load() {
        viewModel.loadStatuses(this, selectedValue)
    }

    private inner class StatusAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(R.layout.status_list_item, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView.findViewById<ImageView>(R.id.thumbnail)!!
            storage.load(items[position].file).centerCrop().into(image)
            holder.itemView.setOnClickListener {
                // adapterPosition is read at click time, not bind time, so it matches the item's
                // current place; it is -1 if the holder has left the adapter by then.
                startActivity(Intent(this@StatusSaverActivity, StatusSaverViewActivity::class.java)
                    .putExtra("selectedValue", selectedValue).putExtra("pos", holder.adapterPosition))
            }
        }
    }
}
