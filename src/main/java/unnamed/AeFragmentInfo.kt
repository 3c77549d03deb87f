package unnamed

/**
 * The timeline of a template: its frame size, its length in seconds and its layers, one EDIT layer
 * per media slot ("ReplaceablePic<n>" for a photo template, "ReplaceableVideoOrPic<n>" for a video
 * one), laid end to end.
 */
class AeFragmentInfo(val width: Int, val height: Int, val layers: List<LayerInfo>) {
    val duration: Float get() = layers.maxOfOrNull { it.end } ?: 0f

    enum class LayerType { EDIT }

    /**
     * A slot from start to end (seconds on the template's timeline), the width/height ratio of its
     * frame and the media shown in it.
     */
    class LayerInfo(val name: String, val start: Float, val end: Float, val aspectRatio: Float) {
        val layerType = LayerType.EDIT
        var mediaClip: MediaClip? = null

        /** The media the slot shows before one is picked. */
        val mediaPath: String?
            get() = mediaClip?.path
    }

    fun clone(): AeFragmentInfo = AeFragmentInfo(width, height, layers.map { LayerInfo(it.name, it.start, it.end, it.aspectRatio) })
}
