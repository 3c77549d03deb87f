package unnamed

/**
 * One slot of the media picker: the template's slot (baseItem) and the clip picked for it, if
 * any. A flagged slot's clip is mirrored.
 */
class SelectedMediaItem(var mediaObject: MediaClip?, val baseItem: BaseItem) {
    var isFlagged = false

    val isVideo: Boolean
        get() = baseItem is VideoMediaItem
}
