package unnamed

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelledex.video.status.maker.R
import defpackage.BrowserActivity
import defpackage.MaterialDetailsActivity
import defpackage.MaterialSearchActivity
import defpackage.StatusSaverActivity
import unnamed.ListEntry.ListEntryType

/**
 * Screen behaviour depends on the "TYPE" argument. Type 1 keeps the search bar, the category
 * header and the scroll-to-top button; every other type removes them.
 */
class HomeFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Stores the type under "TYPE" and the data under "DATA". When no data is passed, "DATA"
         * holds an empty string.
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
    var tBinding: HomeMaterialCategoryBinding? = null
    lateinit var binding: FragmentHomeBinding
    var scrollY = 0
    var endMessage: String = ""

    /**
     * The second flag is true only for types 1 to 4. The adapter is built on first access, which
     * happens in onViewCreated.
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

    private val layoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(getSpanCount(), RecyclerView.VERTICAL)
    }
    private val spanSizeHolder by lazy(IconSizeProvider)

    /**
     * Starts as GONE, so an early updateFab(GONE) does nothing; only a change of state runs the
     * animation.
     */
    private var fabState: Int = View.GONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        homeViewModel = gg(this).a(HomeViewModel::class.java)
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // isLoaded is set when a visibility change arrives while the host is paused. The deferred
        // load runs once here and the flag is cleared.
        if (isLoaded) {
            isLoaded = false
            loadData()
        }
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only types 1 to 5 get the post wording. Other types keep the layout's empty text, and
        // endMessage stays empty.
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


        // Pull-to-refresh stays off until the items observer receives a non-empty list and turns
        // it back on.
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // 70 dp converted to pixels and truncated, e.g. density 2.625 gives 183.75, then 183.
        binding.swipeRefreshLayout.t(true, (70 * resources.displayMetrics.density).toInt())

        // Tinting is wrapped so that a failure leaves the button with its default look instead of
        // aborting view setup.
        try {
            val fab = binding.sttop

            val selectedColorStates = o1.c(
                requireContext(),
                R.color.white
            )
            val unselectedColorStates = o1.c(
                requireContext(),
                R.color.colorAccent
            )
            val icon = fab.drawable
            val drawableCompat = u9.r(icon)
            u9.o(drawableCompat, selectedColorStates)
            fab.setImageDrawable(drawableCompat)
            fab.setBackgroundTintList(unselectedColorStates)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        binding.sttop.setOnClickListener { scrollToTop() }


        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // The 16 dp dimension is truncated to whole pixels before use.
        binding.recyclerView.h(SpaceItemDecoration(resources.getDimension(R.dimen.dp_16).toInt()))

        adapter.t0(true)

        if (type == 1) {
            binding.searchBar.setOnClickListener {
                requireContext().startActivity(
                    Intent(
                        requireContext(),
                        MaterialSearchActivity::class.java
                    )
                )
            }

            // Scroll tracking exists only for type 1. The button shows once the smallest
            // last-visible position across the columns is past 10. Any exception in this callback
            // is ignored.
            binding.recyclerView.l(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)


                    try {
                        scrollY += dy

                        val lastVisibleItemPositions: IntArray? =
                            layoutManager.m2(null)

                        val position: Int = lastVisibleItemPositions?.let { findMinPosition(it) }!!
                        if (position != RecyclerView.NO_POSITION) {
                            val fabState = if (position > 10) View.VISIBLE else View.GONE
                            updateFab(fabState)
                        }
                    } catch (e: Exception) {
                    }

                }
            })

            // tBinding is only assigned for type 1. CategoryObserver reaches it through safe
            // calls, so other types never show categories.
            tBinding = HomeMaterialCategoryBinding.inflate(inflater)
            adapter.H(tBinding!!.root)
        } else {
            binding.mainLayout.removeView(binding.headerView)
            binding.mainLayout.removeView(binding.searchBar)
            binding.mainLayout.removeView(binding.btnStatusSaver)
            binding.mainLayout.removeView(binding.btnMenu)
            binding.spaceRv.beGone()
        }

        adapter.w0(object : lx8 {
            override fun a(
                manager: GridLayoutManager,
                spanCount: Int,
                position: Int
            ): Int {
                // Each cell takes the span size stored on its own ListEntry.
                return adapter.d0(position).spanSize
            }
        })
        adapter.D(R.id.cardView, R.id.mBtnDeleteHistoryIv, R.id.words_tv)
        adapter.z0(object : mx8 {
            override fun a(baseAdapter: ex8<*, *>, view: View, position: Int) {
                val entry: ListEntry = adapter.d0(position)

                when (adapter.d0(position).itemType) {

                    ListEntryType.Home_Template -> {
                        // The entry data must be a TemplateItem; any other data throws
                        // NullPointerException.
                        MaterialDetailsActivity.launch(
                            host,
                            (if (entry.data is TemplateItem) entry.data as TemplateItem else null)!!
                        )
                    }
                    ListEntryType.Search_History_Header -> {
                        DialogUtils.showDialog(
                            host,
                            "",
                            getString(R.string.delete_all_search_history),
                            getString(R.string.yes),
                            DialogInterface.OnClickListener { dialog, _ ->
                                host.app.searchHistoryDao.deleteAll()
                                val listForHere: MutableList<ListEntry> = ArrayList()
                                for (item: ListEntry in adapter.U()) {
                                }

                                // Walks from the end so each removal does not shift the indexes
                                // still to be visited.
                                for (index in adapter.U().size - 1 downTo 0) {
                                    var historyEntry: ListEntry = adapter.d0(index)

                                    if (historyEntry.itemType === ListEntryType.Search_History_Header
                                        || historyEntry.itemType === ListEntryType.Search_History_Tag
                                    ) adapter.r0(index)
                                }
                            },
                            getString(R.string.no), cancelable = false
                        )
                    }

                    ListEntryType.Search_History_Tag -> {

                        val hItem: ListEntry = adapter.d0(position)
                        if (hItem.data is SearchTagItem) {
                            val tag = (hItem.data as SearchTagItem).keyword
                            // A tag tap only starts a search when the host is
                            // MaterialSearchActivity; otherwise it does nothing.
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

        setupAdapterListeners()

        observeViewModel()

        loadData()
    }

    /**
     * Returns the smallest value, e.g. [12, 9] gives 9, so every column must be past the
     * threshold. An empty array returns 0.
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
     * Types 1 to 7 and 11 use two columns; every other type, including 17 and 19, uses one.
     */
    private fun getSpanCount(): Int {
        return when (type) {
            1, 2, 3, 4, 5, 6, 7, 11 -> 2
            17, 19 -> 1
            else -> 1
        }
    }

    fun showPopupMenu() {
        val popupMenu = c4(requireContext(), binding.btnMenu)
        popupMenu.b()
            .inflate(R.menu.popup_menu, popupMenu.a())
        popupMenu.c(object : c4.d {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                when (item?.itemId) {

                    // Every item is reported as handled. The two pages open only with a network
                    // connection, at the config baseUrl plus the file name.
                    R.id.action_rate -> rateApp(host)
                    R.id.action_share -> shareApp(host)
                    R.id.action_tac -> if (host.isNetworkConnected()) {
                        BrowserActivity.launch(
                            host,
                            "Terms And Conditions",
                            host.app.config
                                .baseUrl + "terms_and_condition.html"
                        )

                    }

                    R.id.action_pp -> if (host.isNetworkConnected()) {
                        BrowserActivity.launch(
                            host,
                            "Privacy Policy",
                            host.app.config.baseUrl + "privacy_policy.html"
                        )
                    }
                }
                return true
            }

        })

        popupMenu.d()
    }

    fun scrollToTop() {
        binding.recyclerView.i1(0)
        binding.recyclerView.post(NoOpRunnable)
    }

    /**
     * Acts only when the state changes. For type 3 the state is recorded but the button is never
     * shown or animated.
     */
    fun updateFab(state: Int) {
        if (fabState != state) {
            fabState = state
            val fab = binding.sttop
            if (type != 3) {
                fab.beVisible()
                val animator =
                    xr8.c(if (state == View.VISIBLE) wr8.ZoomIn else wr8.ZoomOut)
                animator.l(400)
                animator.m(fab)
            }
        }
    }

    private fun observeViewModel() {
        homeViewModel.homeItems.h(viewLifecycleOwner, object : wf<List<ListEntry>> {
            override fun a(list: List<ListEntry>) {
                // An empty list skips all updates; only the loading reset below still runs.
                if (list.size > 0) {
                    try {

                        if (type == 4) {
                            if ((host as MaterialSearchActivity).query.length == 0) {
                                layoutManager.X2(1)
                            } else {
                                layoutManager.X2(2)
                            }
                        } else {
                            layoutManager.X2(2)
                        }

                        if (list.size > 0 || homeViewModel.page == 1) {
                            // While loading is true the list replaces the current one and
                            // homeViewModel.items is cleared and refilled; otherwise both are
                            // appended to.
                            if (homeViewModel.loading.f() == true) {
                                adapter.x0(list)
                                homeViewModel.items.clear()
                                homeViewModel.items.addAll(list)
                            } else {
                                adapter.F(list)
                                homeViewModel.items.addAll(list)
                            }
                            // For type 4, refresh is enabled only once the search query is
                            // non-empty.
                            if (type == 4) {
                                if ((host as MaterialSearchActivity).query.length > 0) {
                                    binding.swipeRefreshLayout.isEnabled = true;
                                }
                            } else
                                binding.swipeRefreshLayout.isEnabled = true
                        }

                        // A full page (at least pageSize entries) means more may follow. A shorter
                        // page ends the list with endMessage unless a refresh is in progress. Type
                        // 4 with an empty query gets neither branch.
                        if (list.size >= homeViewModel.pageSize) {
                            if (type == 4) {
                                if ((host as MaterialSearchActivity).query.length > 0) {
                                    adapter.e0().y(true)
                                    adapter.e0().x(true)
                                    adapter.e0().p()
                                }
                            } else {
                                adapter.e0().y(true)
                                adapter.e0().x(true)
                                adapter.e0().p()
                            }

                        } else {
                            if (!binding.swipeRefreshLayout.i()) {
                                adapter.e0().r()
                                adapter.e0().s(endMessage)
                            } else if (binding.swipeRefreshLayout.i()) {
                                adapter.e0().u()
                            }
                        }
                    } catch (e: Exception) {

                    }

                }
                // Throws if loading holds null.
                if (homeViewModel.loading.f()!!) {
                    homeViewModel.loading.l(false)
                }
            }
        })

        homeViewModel.viewState.h(viewLifecycleOwner, object : wf<LoadState?> {
            override fun a(checkState: LoadState?) {
                // A null state is ignored. All overlays are hidden and their animations handled
                // first, so at most one overlay is visible afterwards.
                if (checkState == null) {
                    return;
                }
                binding.lView.beGone()
                binding.niView.beGone()
                binding.nView.beGone()
                binding.eView.beGone()

                binding.loadingAnim.q()
                binding.noInternetAnim.q()
                binding.noDataAnim.q()
                binding.errorAnim.q()

                when (checkState) {
                    LoadState.LOADING -> {
                        binding.lView.visibility = View.VISIBLE
                        binding.loadingAnim.r()
                    }
                    LoadState.SERVER_BUSY, LoadState.ERROR -> {
                        binding.eView.visibility = View.VISIBLE
                        binding.errorAnim.r()
                    }
                    LoadState.NO_INTERNET -> {
                        binding.niView.visibility = View.VISIBLE
                        binding.noInternetAnim.r()
                    }
                    LoadState.NO_DATA -> {
                        binding.nView.visibility = View.VISIBLE
                        binding.noDataAnim.r()
                    }

                    // The load-more states only change the adapter footer and leave the overlays
                    // hidden.
                    LoadState.LOADMORE_NO_DATA -> {
                        adapter.e0().r()
                        adapter.e0().s(endMessage)
                    }

                    LoadState.LOADMORE_NO_INTERNET -> {
                        adapter.e0().t()
                    }

                    LoadState.LOADMORE_FAIL -> {
                        adapter.e0().t()
                    }
                    else -> {
                    }
                }
            }
        })

        // Setting loading to true starts a load; false ends the refresh spinner. A null value
        // throws.
        homeViewModel.loading.h(viewLifecycleOwner, object : wf<Boolean?> {
            override fun a(loading: Boolean?) {
                if (!loading!!) {
                    binding.swipeRefreshLayout.isRefreshing = false
                } else {
                    adapter.e0().y(false)
                    homeViewModel.loadData(this@HomeFragment)
                }
            }
        })

        homeViewModel.categoryList.h(viewLifecycleOwner, CategoryObserver(this@HomeFragment))


    }


    /**
     * Each load-more request fetches through the same loadData path as the first page.
     */
    private fun setupAdapterListeners() {
        adapter.e0()
            .A(object : qx8 {
                override fun a() {
                    homeViewModel.loadData(this@HomeFragment)
                }

            })

        adapter.e0().y(false)
        adapter.e0().x(false)
        adapter.e0().z(false)

    }

    /**
     * Acts only when adapter.e() is at most 1. If the host is paused, the load is deferred to
     * onResume through isLoaded.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean?) {
        super.onVisibilityChanged(isVisibleToUser)
        try {
            if (adapter.e() <= 1) {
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
     * Type 1 also requests categories when none are held yet, whether the value is null or empty.
     */
    fun loadData() {
        homeViewModel.loadData(this)
        if (type == 1) {
            val collection: Collection<ListEntry>? = homeViewModel.categoryList.f()
            if (collection == null || collection.isEmpty()) {

                homeViewModel.loadCategories(this@HomeFragment)
            }
        }
    }

    /**
     * When scroll is true the adapter list is emptied first. The page always restarts at 1.
     */
    fun reloadItems(scroll: Boolean) {
        if (scroll) {
            adapter.x0(ArrayList<ListEntry>())
        }
        homeViewModel.page = 1
        homeViewModel.loadData(this)
    }

    @gg9(threadMode = lg9.MAIN)
    fun onMessageEvent(event: MessageEvent) {

    }

    /**
     * Only resets the paging in the view model; reloading follows from the view model side.
     */
    override fun onRefresh() {
        homeViewModel.resetPage()
    }
}
