/*
 * Shows a list of status items as full-screen, swipeable pages, with the toolbar title tracking
 * the page as "index/total". onCreate reads the starting page and a selection value from the
 * intent extras. It then observes the view model's statuses and asks it to load them. Each
 * emission replaces the shared items list and reruns init, which rebuilds the pager adapter and
 * page listener. Pages that implement ResumablePage are notified when they become the visible
 * page.
 */
package defpackage

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.pelledex.video.status.maker.R
import unnamed.ActivityStatusSaverBinding
import unnamed.AnalyticsTracker
import unnamed.BaseActivity
import unnamed.ResumablePage
import unnamed.StatusCache
import unnamed.StatusFragment
import unnamed.StatusItem
import unnamed.StatusViewModel

class StatusSaverViewActivity : BaseActivity() {
    private val binding by lazy {
        ActivityStatusSaverBinding.inflate(
            layoutInflater
        )
    }

    override val layoutResId: Int
        get() = 0
    private val viewModel by lazy {
        ViewModelProvider(this)[StatusViewModel::class.java]
    }
    /**
     * Backing list the pager adapter reads directly. It is cleared and refilled on every statuses
     * emission.
     */
    val items = ArrayList<StatusItem>()
    /**
     * Starting page index taken from the "pos" extra. currentPosition instead tracks the page the
     * pager last settled on.
     */
    var position = 0
    @JvmField
    var currentPosition = 0
    private var selectedValue = 0
    /**
     * Runs once per statuses emission. An empty list shows a toast and closes the activity.
     * Otherwise the title is one-based, so position 2 with 5 items reads "3/5".
     */
    fun init() {
        if (items.isEmpty()) {
            Toast.makeText(this, R.string.sorry_somethin_went_wrong, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        currentPosition = position
        title = "${currentPosition+1}/${items.size}"

        val adapter = StatusPagerAdapter(supportFragmentManager)
        binding.pagerFullScreenStatus.offscreenPageLimit = 3
        binding.pagerFullScreenStatus.adapter = adapter
        binding.pagerFullScreenStatus.currentItem = position
        // The listener is attached only after currentItem is set, so the starting page gets no
        // onPageSelected callback. This deferred call notifies it once the pager has run its
        // layout pass.
        binding.pagerFullScreenStatus.post {
            ((adapter.instantiateItem(
                binding.pagerFullScreenStatus,
                binding.pagerFullScreenStatus.currentItem
            ) as Fragment) as? ResumablePage)?.onPageSelected()
        }

        // init can run several times, so old listeners are removed first. Without this, each
        // reload would stack another listener and notify pages repeatedly.
        binding.pagerFullScreenStatus.clearOnPageChangeListeners()
        binding.pagerFullScreenStatus.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            // instantiateItem returns the adapter's fragment for that position, creating one if
            // needed. Only fragments that are ResumablePage get the call.
            override fun onPageSelected(position: Int) {
                title = "${position + 1}/${items.size}"
                ((adapter.instantiateItem(
                    binding.pagerFullScreenStatus,
                    position
                ) as Fragment) as? ResumablePage)?.onPageSelected()
            }

            override fun onPageScrollStateChanged(arg0: Int) {
                // When a drag ends back on the page it started from, that page is notified again.
                // If it ends on a different page, only the new index is recorded, since
                // onPageSelected has already notified that page.
                if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                    // Settled on the same page again: notify it; otherwise remember the new page
                    if (currentPosition == binding.pagerFullScreenStatus.currentItem) {
                        ((adapter.instantiateItem(
                            binding.pagerFullScreenStatus,
                            currentPosition
                        ) as Fragment) as? ResumablePage)?.onPageSelected()
                    } else {
                        currentPosition = binding.pagerFullScreenStatus.currentItem
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusAndNavBarColors(BaseActivity.StatusBarColor.APPCOLOR,
            BaseActivity.NavBarColor.APPCOLOR
        )
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Tints the back arrow white before it is set as the toolbar's navigation icon.
        val upArrow: Drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_back_black)!!)
        DrawableCompat.setTint(
            upArrow,
            ContextCompat.getColor(this, R.color.white)
        )

        binding.toolbar.navigationIcon = upArrow
        binding.toolbar.bringToFront()
        setupToolbar(binding.toolbar)

        val extras = intent.extras
        if (null != extras) {
            selectedValue = extras.getInt("selectedValue")
            position = extras.getInt("pos")
        }
        // Registered before loadStatuses is called, so the emission triggered by that load reaches
        // this observer.
        viewModel.statuses.observe(this) {
            items.clear()
            items.addAll(it)
            init()
        }
        viewModel.loadStatuses(this, selectedValue)
        AnalyticsTracker.INSTANCE.logScreenView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared StatusCache once this screen is destroyed.
        StatusCache.clear()
    }

    /**
     * Page count and content come from the live items list, so a refilled list changes what the
     * pager shows. A null manager throws at the `!!`.
     */
    inner class StatusPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {
        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Fragment {
            // Each page is a new StatusFragment built from selectedValue and the item at that
            // index.
            return StatusFragment.newInstance(selectedValue, items[position])
        }
    }


}
