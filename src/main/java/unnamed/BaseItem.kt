package unnamed

/**
 * A media slot of a template: the size the media is shown at, for a video how long it plays, and
 * how its media is filtered (filterItem).
 */
open class BaseItem(val width: String = "0", val height: String = "0", val length: String = "0",
                    val filterItem: FilterItem? = null)

/**
 * An image slot. It is ready for the crop screen when it has a size to crop to.
 */
class ImageMediaItem @JvmOverloads constructor(width: String = "0", height: String = "0") : BaseItem(width, height) {
    val isReady: Boolean
        get() = (width.toFloatOrNull() ?: 0f) > 0f && (height.toFloatOrNull() ?: 0f) > 0f
}

/**
 * A video slot; length is in seconds at the speed of filterItem. cropRect (left, top, right,
 * bottom), vertices (four corners) and timelineRange (start, end) place the clip in the template.
 */
class VideoMediaItem @JvmOverloads constructor(width: String = "0", height: String = "0", length: String = "0",
                     filterItem: FilterItem = FilterItem(), val cropRect: List<Float>? = null,
                     val vertices: List<List<Float>>? = null, val timelineRange: List<Float>? = null) :
    BaseItem(width, height, length, filterItem)

/**
 * How a slot's media is played and filtered: speed 2 plays it twice as fast; type "template" uses
 * the filter file fileName of the template (at index), "tone" the tone values, "none" nothing.
 */
class FilterItem @JvmOverloads constructor(val speed: Float = 1f, val type: String = "none", val fileName: String? = null, val index: Int = -1,
                 val brightness: Float = 0f, val contrast: Float = 0f, val saturation: Float = 0f,
                 val sharpen: Float = 0f, val white: Float = 0f, val vignette: Float = 0f, val tint: Int = 0)
