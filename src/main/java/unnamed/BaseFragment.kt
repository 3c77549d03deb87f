package unnamed

import androidx.fragment.app.Fragment

/**
 * A list screen of a BaseActivity. Its kind comes from the "TYPE" argument.
 */
open class BaseFragment : Fragment() {
    @get:JvmName("getHostActivity")
    val host: BaseActivity
        get() = requireActivity() as BaseActivity

    val type: Int
        get() = arguments?.getInt("TYPE") ?: 0

    /**
     * Set when a load was asked for while the host was paused, so that it runs on resume.
     */
    var isLoaded = false

    open fun onVisibilityChanged(isVisibleToUser: Boolean?) {
    }

    override fun onResume() {
        super.onResume()
        onVisibilityChanged(true)
    }

    /**
     * The server's endpoint for this list.
     */
    fun getListTag(session: Session): String = "template_list"

    /**
     * The request name for a list, one per list type, so a new page replaces a pending one.
     */
    fun buildKey(tag: String): String = "$tag$type"
}
