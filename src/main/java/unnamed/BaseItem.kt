package unnamed

/**
 * A media slot of a template: the size the media is shown at, and for a video how long it plays.
 */
open class BaseItem(val width: String = "0", val height: String = "0", val length: String = "0")

/**
 * An image slot. It is ready for the crop screen when it has a size to crop to.
 */
class ImageMediaItem(width: String = "0", height: String = "0") : BaseItem(width, height) {
    val isReady: Boolean
        get() = (width.toFloatOrNull() ?: 0f) > 0f && (height.toFloatOrNull() ?: 0f) > 0f
}

/**
 * A video slot; length is in seconds at the speed of filterItem.
 */
class VideoMediaItem(width: String = "0", height: String = "0", length: String = "0",
                     val filterItem: FilterItem = FilterItem()) : BaseItem(width, height, length)

/**
 * How a slot's media is played: speed 2 plays it twice as fast.
 */
class FilterItem(val speed: Float = 1f)
