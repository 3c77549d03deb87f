/*
 * Lists audio records from the host MusicPickActivity's directories and lets the user pick one.
 * When type is -1, every group's files are merged and sorted by title; otherwise only the group at
 * index type is used. loadAudioFiles creates the adapter on first use, gathers entries on a
 * background AsyncTask, then hands them to the adapter on the UI thread. Tapping an item opens a
 * trim dialog, and its callback returns a MusicInfo as the activity result. A scroll listener
 * shows or hides the scroll-to-top button.
 */
package unnamed

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelledex.video.status.maker.R
import defpackage.MusicPickActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class AudioPickerFragment : BaseFragment() {
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var binding: FragmentAudioPickerBinding
    private var adapter: AudioListAdapter? = null
    /**
     * Only grows by each scroll's dy; nothing shown resets it.
     */
    var scrollOffset = 0
    /**
     * Last visibility applied to the button. Starting at GONE means no animation runs until the
     * list first scrolls past position 10.
     */
    private var fabVisibility = GONE



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            FragmentAudioPickerBinding.inflate(inflater, container, false)
        return binding.root
    }




    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sttop.setOnClickListener { scrollToTop() }
        loadAudioFiles()
    }



    companion object {
        fun newInstance(type: Int): AudioPickerFragment {
            val fragment = AudioPickerFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }



    fun loadAudioFiles() {
        // Builds the adapter and scroll listener once, so repeated loads reuse them. If
        // setupRecyclerView bails out while removing, adapter stays null and setItems below does
        // nothing.
        if (adapter == null) setupRecyclerView()
        AsyncTask.execute {
            val rc = collectFiles()
            val items = ArrayList<ListEntry>()
            if (rc != null) {
                for (s in rc) {
                    // Null records are skipped, so an empty or all-null source yields an empty
                    // list.
                    if (s != null) {
                        items.add(ListEntry(ListEntry.ListEntryType.Audio_Pick, 1, s))
                    }
                }
            }
            host.runOnUiThread {
                // The background work can finish after the fragment is removed or the activity is
                // finishing, so the result is dropped rather than applied to a dead view.
                if (!isRemoving && !isDetached && this.activity != null && !host.isFinishing) {
                    adapter?.setItems(items)
                }
            }
        }
    }

    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    private fun collectFiles(): List<StatusRecord>? {
        if (type == -1) {
            val rc = ArrayList<StatusRecord>()
            val dirs = (host as MusicPickActivity).directories
            if (dirs != null) {
                for (dir in dirs) {
                    rc.addAll(dir.files)
                }
            }
            //sort
            if (rc.size > 1) {
                // compareValues puts null titles before non-null ones.
                rc.sortWith(TitleComparator())
            }
            return rc
        } else {
            val dirs = (host as MusicPickActivity).directories
            if (dirs != null) {
                val dir: AudioGroup<StatusRecord>? = dirs[type]
                // Returns the group's own list, or null if that entry is null.
                return dir?.files
            }
        }
        return null
    }

    fun setupRecyclerView() {
        if (this.isRemoving) return
        layoutManager = LinearLayoutManager(host)
        binding.recyclerView.layoutManager = layoutManager
        adapter = AudioListAdapter(host, ArrayList(), -1, GlideApp.with(host), this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any exception from the visibility update is swallowed so scrolling never
                // crashes.
                try {
                    scrollOffset += dy
                    val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: -1
                    if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                        // For example, last visible position 11 shows the button, while 10 or less
                        // hides it.
                        val visibility = if (lastVisibleItemPosition > 10) VISIBLE else GONE
                        updateFabVisibility(visibility)
                    }
                } catch (ignored: java.lang.Exception) {
                }
            }
        })
        adapter?.addChildClickViewIds(R.id.llItem)
        adapter?.setOnItemChildClickListener(ItemClickHandler(this))
    }

    private class ItemClickHandler(private val fragment: AudioPickerFragment) : ItemClickListener {
        override fun onItemChildClick(adapter: BaseRecyclerAdapter<*, *>, view: View, position: Int) {
            val pos = fragment.adapter?.getItem(position)
            if (pos?.type == ListEntry.ListEntryType.Audio_Pick) {
                val homeItem = fragment.adapter?.getItem(position)
                if (homeItem != null) {
                    if (homeItem.data is StatusRecord) {
                        val lr = homeItem.data as StatusRecord
                        // A record with no path, or whose file is gone, gets a toast and a logged
                        // exception instead of a dialog.
                        if (lr.path == null || !File(lr.path.toString()).exists()) {
                            showToast(fragment.host, R.string.sorry_somethin_went_wrong)
                            val error = if (lr.path != null && !File(lr.path).exists()) {
                                Exception("Audio File path not exists")
                            } else {
                                Exception("Audio File path null")
                            }
                            AnalyticsTracker.INSTANCE.logException(error, true)
                            return
                        }

                        // The callback receives the chosen path and the from, to and total
                        // duration values. It packs them with the record's title under the
                        // "musicinfo" extra, sets RESULT_OK and closes the activity.
                        val dialog = AudioTrimDialog(
                            fragment.host,
                            (fragment.host as MusicPickActivity).getAudioPlayer(), lr
                        ) { path: String, from: Int, to: Int, totalDur: Int ->
                            val musicInfo = MusicInfo(path, lr.title, from, to, totalDur)
                            val intent = Intent()
                            intent.putExtra("musicinfo", musicInfo)
                            fragment.host.setResult(android.app.Activity.RESULT_OK, intent)
                            fragment.host.finish()
                        }
                        dialog.show()
                    }
                }
            }
        }
    }

    private fun updateFabVisibility(visibility: Int) {
        if (fabVisibility != visibility) {
            fabVisibility = visibility
            val fab = binding.sttop
            // For type 3 the stored state still changes, but the button is not animated.
            if (type != 3) {
                ViewUtils.beVisible(fab)
                // Value 0 is View.VISIBLE, so showing zooms in and hiding zooms out. The button is
                // made visible first so the zoom-out can play.
                YoYo.with(if (visibility == 0) Techniques.ZoomIn else Techniques.ZoomOut)
                    .duration(400).playOn(fab)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {


    }

    /**
     * Sort by title comparator
     */
    private class TitleComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Both items are cast to StatusRecord, so any other element type fails here.
            val first: RecordBase? = o1 as StatusRecord?
            val firstTitle = first?.title
            val second: RecordBase? = o2 as StatusRecord?
            return compareValues(firstTitle, second?.title)
        }
    }
}
