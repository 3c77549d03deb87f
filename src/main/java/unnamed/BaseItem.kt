package unnamed

/**
 * A media slot of a template: the size the media is shown at, and for a video how long it plays.
 */
open class BaseItem(val width: String = "0", val height: String = "0", val length: String = "0")

class ImageMediaItem : BaseItem()

class VideoMediaItem : BaseItem()
