package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.GlideUrl

/**
 * Entry to the app's image loading: Glide's request manager for a screen.
 */
object GlideApp {
    @JvmStatic
    fun with(activity: Activity): ImageRequestManager = ImageRequestManager(Glide.with(activity))

    @JvmStatic
    fun with(context: Context): ImageRequestManager = ImageRequestManager(Glide.with(context))

    @JvmStatic
    fun with(fragment: Fragment): ImageRequestManager = ImageRequestManager(Glide.with(fragment))

    @JvmStatic
    fun with(view: View): ImageRequestManager = ImageRequestManager(Glide.with(view))
}

/**
 * Glide's RequestManager with the app's shorthands for a URL with headers and a file path.
 */
class ImageRequestManager(val requests: RequestManager) {
    fun load(model: Any?): RequestBuilder<Drawable> = requests.load(model)

    fun loadUrl(url: GlideUrl?): RequestBuilder<Drawable> = requests.load(url)

    fun loadPath(path: String?): RequestBuilder<Drawable> = requests.load(path)
}
