package unnamed

/**
 * What a list screen shows: an overlay for the first page, the adapter footer for later pages.
 */
enum class LoadState {
    NONE, LOADING, DATA, NO_DATA, NO_INTERNET, ERROR, SERVER_BUSY, LOADMORE_NO_DATA, LOADMORE_NO_INTERNET,
    LOADMORE_FAIL
}
