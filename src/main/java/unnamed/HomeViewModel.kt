/*
 * Loads paged home, category and search content through the app's API client and publishes the
 * results and a load state as LiveData. loadCategories fetches one page of categories into
 * categoryList. loadData checks connectivity, posts a starting state and, for fragment types 1 to
 * 4, calls requestData. requestData picks the endpoint and parameters from the fragment type and
 * its host activity, then parses the JSON reply with Gson into ListEntry rows posted to homeItems.
 * page is shared state between calls: resetPage returns it to 1 before a refresh, and each
 * successful response advances it.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import defpackage.MaterialCategoryActivity
import defpackage.MaterialSearchActivity
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    val pageSize = 10
    /**
     * Page number sent with the next list request. It starts at 1, is advanced after each
     * successful response and is reset by resetPage.
     */
    var page = 1
    val categoryList: MutableLiveData<ArrayList<ListEntry>> = MutableLiveData()
    /**
     * Only checked for emptiness in loadData, to choose between first-load and load-more states.
     */
    val items: ArrayList<ListEntry> by lazy {
        ArrayList()
    }
    val homeItems: MutableLiveData<List<ListEntry>> = MutableLiveData()
    /**
     * Starts false, so the !! reads in requestData always find a value. resetPage sets it to true,
     * and a failed request clears it again.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply { value = false }
    /**
     * Starts as NONE. Later states are posted only by loadData and the requestData callback.
     */
    val viewState: MutableLiveData<LoadState> = MutableLiveData<LoadState>()
        .apply { value = LoadState.NONE }
    val headerText: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }

    fun loadCategories(homeFragment: HomeFragment) {
        val session = homeFragment.host.app.session
        val apiParams = homeFragment.host.app.apiClient
            .RequestBuilder(homeFragment.host.app, "category_list")
        // Category requests are named hcl, are not trackable and are fixed at page 1, so they
        // never touch the shared page counter.
        apiParams.name = "hcl"
        apiParams.trackable = false
        apiParams.put("type", "CATEGORY")
        apiParams.put("page", 1)
        apiParams.callback = { result: ApiClient.Result ->
            viewModelScope.launch {
                // Only a successful result posts anything. The posted list is empty when the
                // message is blank or the response code is not 1.
                if (result.isSuccess) {
                    val categories = ArrayList<ListEntry>()
                    val message = result.message
                    if (!message.isNullOrEmpty()) {
                        val categoryResponse: CategoryResponse =
                            homeFragment.host.app.gson.fromJson(
                                message,
                                CategoryResponse::class.java
                            )
                        if (categoryResponse.code == 1) {
                            for (data in categoryResponse.responseData)
                                categories.add(
                                    ListEntry(
                                        ListEntry.ListEntryType.Category,
                                        1,
                                        data
                                    )
                                )
                        }
                    }
                    categoryList.postValue(categories)
                }
            }
        }
        apiParams.send()
    }

    fun loadData(bizFragment: BaseFragment, lastWasSuccess: Boolean = false) {
        // With no network nothing is requested: NO_INTERNET is posted if items is empty,
        // LOADMORE_NO_INTERNET otherwise.
        if (!bizFragment.host.isNetworkConnected()) {
            if (items.isEmpty()) viewState.postValue(LoadState.NO_INTERNET)
            else viewState.postValue(LoadState.LOADMORE_NO_INTERNET)
        } else {
            if (items.isEmpty()) viewState.postValue(LoadState.LOADING)
            when (bizFragment.type) {
                // Any other fragment type sends no request, so the LOADING state just posted stays
                // as it is.
                1, 2, 3, 4 -> requestData(bizFragment, lastWasSuccess)
            }
        }
    }

    private fun requestData(bizFragment: BaseFragment, lastWasSuccess: Boolean) {
        val session = bizFragment.host.app.session
        // A search fragment with an empty query asks for trending keywords instead of its own list
        // tag.
        val tag1 =
            if (bizFragment.type == 4 && (bizFragment.host as MaterialSearchActivity).query.isEmpty())
                "trending_keyword"
            else bizFragment.getListTag(session)
        val tag = bizFragment.buildKey(tag1)
        val apiParams = bizFragment.host.app.apiClient.RequestBuilder(bizFragment.host.app, tag1)
        when (bizFragment.type) {
            1, 2 -> apiParams.put("type", "ALL")
            3 -> {
                apiParams.put("type", "CATEGORY")
                val materialCategoryActivity: MaterialCategoryActivity =
                    bizFragment.host as MaterialCategoryActivity
                // A category host must already have categoryData, or the !! throws before the
                // request is sent.
                apiParams.put("cid", materialCategoryActivity.categoryData!!.id)
            }
            4 -> {
                val materialSearchActivity = bizFragment.host as MaterialSearchActivity
                // An empty query sends neither type nor search text, only the page.
                if (materialSearchActivity.query.isNotEmpty()) {
                    apiParams.put("type", "SEARCH")
                    apiParams.put("search_text", materialSearchActivity.query)
                }
            }
            6 -> {
                apiParams.put("type", "all")
            }
            7 -> {
                apiParams.put("type", "following")
            }
        }
        apiParams.put("page", page)
        // The request name is the buildKey result, while the endpoint given to the builder is
        // tag1.
        apiParams.name = tag
        // After a success the request is always trackable. Otherwise it follows loading, which
        // resetPage sets to true.
        apiParams.trackable = if (!lastWasSuccess) loading.value!! else true
        // The callback launches a coroutine in viewModelScope and publishes every outcome with
        // postValue.
        apiParams.callback = { result: ApiClient.Result ->
                viewModelScope.launch {
                    if (result.isSuccess)
                        try {
                            val homeData = ArrayList<ListEntry>()
                            if (bizFragment.type == 4
                                && (bizFragment.host as MaterialSearchActivity).query.isEmpty()
                            ) {
                                try {
                                    val hotTagResponse: TradingKeywordResponse =
                                        bizFragment.host.app.gson.fromJson(
                                            result.message,
                                            TradingKeywordResponse::class.java
                                        )
                                    if (hotTagResponse.code == 1)
                                        homeData.add(
                                            ListEntry(
                                                ListEntry.ListEntryType.Search_Hot_Tag,
                                                2,
                                                hotTagResponse
                                            )
                                        )
                                    else hotTagResponse.code
                                } catch (e: Exception) {
                                }
                                // The hot-tag header goes in at index 0 only when the keyword
                                // entry was added, so the header comes before the tags. A history
                                // header and one row per history entry follow whenever history is
                                // non-empty.
                                if (homeData.isNotEmpty())
                                    homeData.add(
                                        0,
                                        ListEntry(
                                            ListEntry.ListEntryType.Search_Hot_Header,
                                            2
                                        )
                                    )
                                val history = bizFragment.host.app.historyStore.history
                                if (history.isNotEmpty()) {
                                    homeData.add(
                                        ListEntry(
                                            ListEntry.ListEntryType.Search_History_Header,
                                            2
                                        )
                                    )
                                    for (ww in history)
                                        homeData.add(
                                            ListEntry(
                                                ListEntry.ListEntryType.Search_History_Tag,
                                                2,
                                                ww
                                            )
                                        )
                                }
                            } else {
                                when (bizFragment.type) {
                                    1, 2, 3, 4 -> {
                                        try {
                                            // A parse failure, or a code other than 1, leaves
                                            // homeData empty, which is reported below as no data.
                                            val templateResponse: HomeTemplateResponse =
                                                bizFragment.host.app.gson.fromJson(
                                                    result.message,
                                                    HomeTemplateResponse::class.java
                                                )
                                            if (templateResponse.code == 1) {
                                                for ((index, xw) in templateResponse.responseData!!.withIndex()
                                                ) {
                                                    homeData.add(
                                                        ListEntry(
                                                            ListEntry.ListEntryType.Home_Template,
                                                            1,
                                                            xw
                                                        )
                                                    )
                                                    // An ad follows the second template and every eighth one
                                                    if (index == 1 || (index + 1) % 8 == 0)
                                                        // With 16 templates, ads follow indexes 1, 7 and 15,
                                                        // giving 19 entries in all.
                                                        homeData.add(
                                                            ListEntry(
                                                                ListEntry.ListEntryType.Home_Ad,
                                                                1
                                                            )
                                                        )
                                                }
                                            } else templateResponse.code
                                        } catch (e: Exception) {
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            }
                            // For example, an empty second page posts LOADMORE_NO_DATA. page still
                            // advances, and the empty list is still posted to homeItems.
                            if (homeData.isEmpty())
                                viewState.postValue(
                                    if (page == 1)
                                        LoadState.NO_DATA
                                    else LoadState.LOADMORE_NO_DATA
                                )
                            else viewState.postValue(LoadState.DATA)
                            page++
                            homeItems.postValue(homeData)
                        } catch (e: Exception) {
                        }
                    else {
                        // A failed refresh only clears loading. A failed later page reports
                        // LOADMORE_FAIL. On page 1, ERROR is shown only if no items are displayed
                        // yet.
                        if (loading.value!!) loading.postValue(false)
                        else if (page > 1) viewState.postValue(LoadState.LOADMORE_FAIL)
                        else {
                            // Counts what was last posted to homeItems. With no value yet the size
                            // is 0, so ERROR is shown.
                            val size: Int = homeItems.value?.size ?: 0
                            if (size <= 0) viewState.postValue(LoadState.ERROR)
                            else viewState.postValue(LoadState.DATA)
                        }
                    }
                }
            }
        apiParams.send()
    }


    /**
     * Sets loading so the next request is trackable and a failure clears the flag instead of
     * posting an error state.
     */
    fun resetPage() {
        // A refresh starts again from page 1. loading is set with setValue, so this must be called
        // on the main thread.
        page = 1
        loading.value = true
    }
}
