package unnamed

/**
 * A pager page that is told when it becomes the page on screen.
 */
interface ResumablePage {
    fun onPageSelected()
}
