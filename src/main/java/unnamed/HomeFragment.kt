/*
 * Shows a paged list of ListEntry items in a staggered grid, and the integer type chooses its
 * layout, span count and extra controls. loadData asks HomeViewModel for a page. The homeItems
 * observer then either replaces the adapter's data or appends to it, depending on the loading
 * flag, and turns the adapter's load-more footer on or off. The viewState observer switches the
 * loading, error, no-internet and no-data overlays, and the loading observer either starts a fetch
 * or stops the refresh spinner. Only type 1 gets the search bar, the category header and the
 * scroll-to-top button.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.pelledex.video.status.maker.R
import defpackage.BrowserActivity
import defpackage.MaterialDetailsActivity
import defpackage.MaterialSearchActivity
import defpackage.StatusSaverActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ListEntry.ListEntryType

class HomeFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Packs type under "TYPE" and data under "DATA" in the arguments, and data defaults to an
         * empty string, so these keys must match the keys read elsewhere.
         */
        fun newInstance(type: Int, data: String = ""): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            bundle.putString("DATA", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var homeViewModel: HomeViewModel
    /**
     * Set only for type 1 in onViewCreated. CategoryObserver reaches it through safe calls, so for
     * other types category rows are never attached.
     */
    var tBinding: HomeMaterialCategoryBinding? = null
    lateinit var binding: FragmentHomeBinding
    /**
     * Adds up every vertical scroll delta seen by the type-1 scroll listener.
     */
    var scrollY = 0
    /**
     * Text of the load-more footer when no pages remain. It stays empty unless type is 1 to 5.
     */
    var endMessage: String = ""

    /**
     * The second argument is true only for types 1 to 4, so type 5 shares the end message but not
     * this flag.
     */
    private val adapter by lazy {
        HomeMaterialAdapter(
            host,
            type == 1
                    || type == 2
                    || type == 3
                    || type == 4
        )
    }

    private val inflater by lazy { LayoutInflater.from(requireContext()) }

    /**
     * The span count is fixed when first accessed, and the homeItems observer overwrites spanCount
     * on every non-empty page.
     */
    private val layoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(getSpanCount(), RecyclerView.VERTICAL)
    }
    /**
     * lazy accepts IconSizeProvider directly because that object is a () -> Int, so the value is
     * the icon size in pixels.
     */
    private val spanSizeHolder by lazy(IconSizeProvider)

    /**
     * Starts at GONE, so updateFab animates only when the scroll position first crosses the
     * threshold.
     */
    private var fabState: Int = View.GONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives view
        // re-creation but not fragment destruction.
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // isLoaded is set by onVisibilityChanged when the host was paused, and it is consumed here
        // once, so the deferred load runs a single time.
        if (isLoaded) {
            isLoaded = false
            loadData()
        }
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (type == 1
            || type == 2
            || type == 3
            || type == 4
            || type == 5
        ) {
            binding.txtnd.setPadding(0, 0, 0, 0)
            binding.txtnd.text = "No any post yet."

            endMessage = "No more post."
        }


        // Pull-to-refresh stays off until the first non-empty page arrives, when the homeItems
        // observer enables it.
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // The spinner's end offset is 70 dp in pixels; for example, density 3 gives 210 px.
        binding.swipeRefreshLayout.setProgressViewEndTarget(true, (70 * resources.displayMetrics.density).toInt())

        // Tints the button icon white on an accent background. Any failure is printed and the
        // button keeps its default look.
        try {
            val fab = binding.sttop

            val selectedColorStates = AppCompatResources.getColorStateList(
                requireContext(),
                R.color.white
            )
            val unselectedColorStates = AppCompatResources.getColorStateList(
                requireContext(),
                R.color.colorAccent
            )
            val icon = fab.drawable
            val drawableCompat = DrawableCompat.wrap(icon)
            DrawableCompat.setTintList(drawableCompat, selectedColorStates)
            fab.setImageDrawable(drawableCompat)
            fab.setBackgroundTintList(unselectedColorStates)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        binding.sttop.setOnClickListener { scrollToTop() }


        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(SpaceItemDecoration(resources.getDimension(R.dimen.dp_16).toInt()))

        adapter.setAnimationEnable(true)

        if (type == 1) {
            binding.searchBar.setOnClickListener {
                requireContext().startActivity(
                    Intent(
                        requireContext(),
                        MaterialSearchActivity::class.java
                    )
                )
            }

            // Only type 1 tracks scrolling to decide whether the scroll-to-top button should show.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)


                    try {
                        scrollY += dy

                        val lastVisibleItemPositions: IntArray? =
                            layoutManager.findLastVisibleItemPositions(null)

                        // Each staggered column reports its own last visible position, and the
                        // smallest one is used.
                        val position: Int = lastVisibleItemPositions?.let { findMinPosition(it) }!!
                        if (position != RecyclerView.NO_POSITION) {
                            // For example, a minimum of 11 shows the button and 10 hides it.
                            val fabState = if (position > 10) View.VISIBLE else View.GONE
                            updateFab(fabState)
                        }
                    } catch (e: Exception) {
                    }

                }
            })

            // The header is the container that CategoryObserver later fills with category rows.
            tBinding = HomeMaterialCategoryBinding.inflate(inflater)
            adapter.addHeaderView(tBinding!!.root)
        } else {
            // Types other than 1 drop the search bar, the header and both top buttons from the
            // layout.
            binding.mainLayout.removeView(binding.headerView)
            binding.mainLayout.removeView(binding.searchBar)
            binding.mainLayout.removeView(binding.btnStatusSaver)
            binding.mainLayout.removeView(binding.btnMenu)
            ViewUtils.beGone(binding.spaceRv)
        }

        // Each entry chooses how many columns it covers through its own spanSize.
        adapter.setGridSpanSizeLookup(object : BaseRecyclerAdapter.GridSpanSizeLookup {
            override fun getSpanSize(
                manager: GridLayoutManager,
                spanCount: Int,
                position: Int
            ): Int {
                return adapter.getItem(position).spanSize
            }
        })
        // Only taps on these child ids reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.cardView, R.id.mBtnDeleteHistoryIv, R.id.words_tv)
        adapter.setOnItemChildClickListener(object : ItemClickListener {
            override fun onItemChildClick(baseAdapter: BaseRecyclerAdapter<*, *>, view: View, position: Int) {
                val entry: ListEntry = adapter.getItem(position)

                when (adapter.getItem(position).type) {

                    // A Home_Template entry's data must be a TemplateItem, or this call throws.
                    ListEntryType.Home_Template -> {
                        MaterialDetailsActivity.companion.launch(
                            host,
                            (if (entry.data is TemplateItem) entry.data as TemplateItem else null)!!,
                            false, false, false, false
                        )
                    }
                    // On yes, the stored history is deleted and the history header and tag rows
                    // are removed from the list. No does nothing.
                    ListEntryType.Search_History_Header -> {
                        DialogUtils.showDialog(
                            host,
                            "",
                            getString(R.string.delete_all_search_history),
                            getString(R.string.yes),
                            DialogInterface.OnClickListener { dialog, _ ->
                                host.app.historyStore.deleteAll()
                                val listForHere: MutableList<ListEntry> = ArrayList()
                                for (item: ListEntry in adapter.data) {
                                }

                                // Walks backwards so that removeAt never shifts the indices of
                                // rows not yet visited.
                                for (index in adapter.data.size - 1 downTo 0) {
                                    var historyEntry: ListEntry = adapter.getItem(index)

                                    if (historyEntry.type === ListEntryType.Search_History_Header
                                        || historyEntry.type === ListEntryType.Search_History_Tag
                                    ) adapter.removeAt(index)
                                }
                            },
                            getString(R.string.no), null, false
                        )
                    }

                    // Tapping a tag reruns the search only when the host is a
                    // MaterialSearchActivity.
                    ListEntryType.Search_History_Tag -> {

                        val hItem: ListEntry = adapter.getItem(position)
                        if (hItem.data is SearchTagItem) {
                            val tag = (hItem.data as SearchTagItem).keyword
                            if (host is MaterialSearchActivity) {
                                (host as MaterialSearchActivity).searchFor(tag)
                            }
                        }
                    }

                    else -> {
                    }
                }
            }

        })



        // Tapping the error overlay retries the load.
        binding.eView.setOnClickListener {
            loadData()
        }

        binding.btnStatusSaver.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireContext(),
                    StatusSaverActivity::class.java
                )
            )
        }

        binding.btnMenu.setOnClickListener { showPopupMenu() }

        // Listeners and observers are attached before the first loadData, so the first results
        // land in a configured adapter.
        setupAdapterListeners()

        observeViewModel()

        loadData()
    }

    /**
     * Returns the smallest value, for example 7 from [7, 12]. An empty array returns 0.
     */
    fun findMinPosition(lastVisibleItemPositions: IntArray): Int {
        var minSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                minSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] < minSize) {
                minSize = lastVisibleItemPositions[i]
            }
        }
        return minSize
    }

    /**
     * Listed types get two columns and every other type gets one, since 17 and 19 match the
     * default.
     */
    private fun getSpanCount(): Int {
        return when (type) {
            1, 2, 3, 4, 5, 6, 7, 11 -> 2
            17, 19 -> 1
            else -> 1
        }
    }

    /**
     * Terms and privacy open baseUrl plus a fixed page name, and only while the network is
     * connected. Otherwise the tap does nothing.
     */
    fun showPopupMenu() {
        val popupMenu = PopupMenu(requireContext(), binding.btnMenu)
        popupMenu.menuInflater
            .inflate(R.menu.popup_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                when (item?.itemId) {

                    R.id.action_rate -> PlayStoreUtilsKt.rateApp(host)
                    R.id.action_share -> shareApp(host)
                    R.id.action_tac -> if (host.isNetworkConnected()) {
                        BrowserActivity.Companion.start(
                            host,
                            "Terms And Conditions",
                            host.app.config
                                .baseUrl + "terms_and_condition.html"
                        )

                    }

                    R.id.action_pp -> if (host.isNetworkConnected()) {
                        BrowserActivity.Companion.start(
                            host,
                            "Privacy Policy",
                            host.app.config.baseUrl + "privacy_policy.html"
                        )
                    }
                }
                // Reports every item as handled, including ids with no branch.
                return true
            }

        })

        popupMenu.show()
    }

    /**
     * Jumps to the first position without animation, then posts NoOpRunnable, which runs nothing.
     */
    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
        binding.recyclerView.post(NoOpRunnable)
    }

    /**
     * Acts only on a real state change. For type 3 the state is recorded but nothing is animated.
     * The button is made visible first so that either zoom plays on a shown view; zoom-out only
     * animates it away and never sets GONE.
     */
    fun updateFab(state: Int) {
        if (fabState != state) {
            fabState = state
            val fab = binding.sttop
            if (type != 3) {
                ViewUtils.beVisible(fab)
                val animator =
                    YoYo.with(if (state == View.VISIBLE) Techniques.ZoomIn else Techniques.ZoomOut)
                animator.duration(400)
                animator.playOn(fab)
            }
        }
    }

    private fun observeViewModel() {
        homeViewModel.homeItems.observe(viewLifecycleOwner, object : Observer<List<ListEntry>> {
            override fun onChanged(list: List<ListEntry>) {
                // An empty list skips all adapter updates, but the loading flag is still cleared
                // below.
                if (list.size > 0) {
                    try {

                        // For type 4 the host must be a MaterialSearchActivity: an empty query
                        // gives one column and any query gives two.
                        if (type == 4) {
                            if ((host as MaterialSearchActivity).query.length == 0) {
                                layoutManager.spanCount = 1
                            } else {
                                layoutManager.spanCount = 2
                            }
                        } else {
                            layoutManager.spanCount = getSpanCount()
                        }

                        if (list.size > 0 || homeViewModel.page == 1) {
                            // A true loading flag marks a fresh load, so the list is replaced.
                            // Otherwise the page is appended to both the adapter and the view
                            // model's items.
                            if (homeViewModel.loading.value == true) {
                                adapter.setList(list)
                                homeViewModel.items.clear()
                                homeViewModel.items.addAll(list)
                            } else {
                                adapter.addData(list)
                                homeViewModel.items.addAll(list)
                            }
                            // For type 4, pull-to-refresh turns on only once a query exists.
                            if (type == 4) {
                                if ((host as MaterialSearchActivity).query.length > 0) {
                                    binding.swipeRefreshLayout.isEnabled = true;
                                }
                            } else
                                binding.swipeRefreshLayout.isEnabled = true
                        }

                        // A full page means more may follow; for example, with pageSize 20, a page
                        // of 20 enables auto load-more and a page of 13 ends it.
                        if (list.size >= homeViewModel.pageSize) {
                            if (type == 4) {
                                if ((host as MaterialSearchActivity).query.length > 0) {
                                    adapter.loadMoreModule.isEnableLoadMore = true
                                    adapter.loadMoreModule.setAutoLoadMore(true)
                                    adapter.loadMoreModule.loadMoreComplete()
                                }
                            } else {
                                adapter.loadMoreModule.isEnableLoadMore = true
                                adapter.loadMoreModule.setAutoLoadMore(true)
                                adapter.loadMoreModule.loadMoreComplete()
                            }

                        } else {
                            // A short page shows the end footer with endMessage, unless a refresh
                            // is running, in which case the footer stays in its loading state.
                            if (!binding.swipeRefreshLayout.isRefreshing) {
                                adapter.loadMoreModule.loadMoreEnd()
                                adapter.loadMoreModule.setEndText(endMessage)
                            } else if (binding.swipeRefreshLayout.isRefreshing) {
                                adapter.loadMoreModule.loadMoreToLoading()
                            }
                        }
                    } catch (e: Exception) {

                    }

                }
                // Clearing the flag after each handled page makes the loading observer stop the
                // refresh spinner.
                if (homeViewModel.loading.value!!) {
                    homeViewModel.loading.value = false
                }
            }
        })

        homeViewModel.viewState.observe(viewLifecycleOwner, object : Observer<LoadState?> {
            override fun onChanged(checkState: LoadState?) {
                if (checkState == null) {
                    return;
                }
                // Every overlay is hidden and every animation paused first, so at most one overlay
                // plays afterwards.
                ViewUtils.beGone(binding.lView)
                ViewUtils.beGone(binding.niView)
                ViewUtils.beGone(binding.nView)
                ViewUtils.beGone(binding.eView)

                binding.loadingAnim.pauseAnimation()
                binding.noInternetAnim.pauseAnimation()
                binding.noDataAnim.pauseAnimation()
                binding.errorAnim.pauseAnimation()

                when (checkState) {
                    LoadState.LOADING -> {
                        binding.lView.visibility = View.VISIBLE
                        binding.loadingAnim.playAnimation()
                    }
                    // SERVER_BUSY and ERROR share the error overlay, which doubles as the retry
                    // button.
                    LoadState.SERVER_BUSY, LoadState.ERROR -> {
                        binding.eView.visibility = View.VISIBLE
                        binding.errorAnim.playAnimation()
                    }
                    LoadState.NO_INTERNET -> {
                        binding.niView.visibility = View.VISIBLE
                        binding.noInternetAnim.playAnimation()
                    }
                    LoadState.NO_DATA -> {
                        binding.nView.visibility = View.VISIBLE
                        binding.noDataAnim.playAnimation()
                    }

                    // Load-more states change only the footer and leave the overlays hidden.
                    LoadState.LOADMORE_NO_DATA -> {
                        adapter.loadMoreModule.loadMoreEnd()
                        adapter.loadMoreModule.setEndText(endMessage)
                    }

                    LoadState.LOADMORE_NO_INTERNET -> {
                        adapter.loadMoreModule.loadMoreFail()
                    }

                    LoadState.LOADMORE_FAIL -> {
                        adapter.loadMoreModule.loadMoreFail()
                    }
                    else -> {
                    }
                }
            }
        })

        // True disables load-more and fetches again, and false stops the refresh spinner. The
        // value must be non-null, or the unwrap throws.
        homeViewModel.loading.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(loading: Boolean?) {
                if (!loading!!) {
                    binding.swipeRefreshLayout.isRefreshing = false
                } else {
                    adapter.loadMoreModule.isEnableLoadMore = false
                    homeViewModel.loadData(this@HomeFragment)
                }
            }
        })

        // Categories are rendered into tBinding by CategoryObserver, which needs this fragment for
        // its inflater, host and bindings.
        homeViewModel.categoryList.observe(viewLifecycleOwner, CategoryObserver(this@HomeFragment))


    }


    /**
     * Load-more starts off and only in manual mode, and the homeItems observer turns it on after a
     * full page, so no scroll-triggered fetch happens before the first results.
     */
    private fun setupAdapterListeners() {
        adapter.loadMoreModule
            .setOnLoadMoreListener(object : LoadMoreModule.OnLoadMoreListener {
                override fun onLoadMore() {
                    homeViewModel.loadData(this@HomeFragment)
                }

            })

        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.loadMoreModule.setAutoLoadMore(false)
        // Keeps load-more from firing when the rows do not fill the screen.
        adapter.loadMoreModule.setEnableLoadMoreIfNotFullPage(false)

    }

    /**
     * Acts only when adapter.itemCount is at most 1. If the host is paused, the load is deferred to
     * onResume through isLoaded.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean?) {
        super.onVisibilityChanged(isVisibleToUser)
        try {
            if (adapter.itemCount <= 1) {
                if (!host.isPaused()) {
                    loadData()
                } else {
                    isLoaded = true
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Type 1 also fetches categories, but only while the category list is null or empty, so they
     * load once per view model.
     */
    fun loadData() {
        homeViewModel.loadData(this)
        if (type == 1) {
            val collection: Collection<ListEntry>? = homeViewModel.categoryList.value
            if (collection == null || collection.isEmpty()) {

                homeViewModel.loadCategories(this@HomeFragment)
            }
        }
    }

    /**
     * With scroll true the adapter is emptied first. The page is reset to 1 before the fetch,
     * either way.
     */
    fun reloadItems(scroll: Boolean) {
        if (scroll) {
            adapter.setList(ArrayList<ListEntry>())
        }
        homeViewModel.page = 1
        homeViewModel.loadData(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {

    }

    /**
     * Only resets the page through resetPage. Nothing else is called here to start the reload.
     */
    override fun onRefresh() {
        homeViewModel.resetPage()
    }
}
