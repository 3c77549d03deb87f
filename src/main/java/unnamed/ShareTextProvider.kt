package unnamed

import com.pelledex.video.status.maker.R
import defpackage.App

/**
 * The text that goes with a shared video.
 */
object ShareTextProvider {
    @JvmStatic
    fun getShareText(): String = App.instance.getString(R.string.share_text)
}
