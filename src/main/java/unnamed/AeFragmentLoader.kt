package unnamed

/**
 * Builds a template's AeFragmentInfo from its config (AeTemplateLoader): its slots end to end, then its
 * text slots over the whole length, and hands it to the callback.
 */
object AeFragmentLoader {
    interface Callback {
        fun onSuccess(info: AeFragmentInfo)
        fun onFail(errCode: Int, errMsg: String)
    }

    fun load(dataPath: String, callback: Callback) {
        val info = AeTemplateLoader.load(dataPath)
        if (info == null || info.slots <= 0) {
            callback.onFail(-1, "no template config in $dataPath")
            return
        }
        val prefix = if (info.videoCount > 0) "ReplaceableVideoOrPic" else "ReplaceablePic"
        val slot = info.slotDuration / 1000f
        val ratio = info.width.toFloat() / info.height
        val layers = (0 until info.slots).map { AeFragmentInfo.LayerInfo("$prefix${it + 1}", it * slot, (it + 1) * slot, ratio) } +
            info.textLayers.map { AeFragmentInfo.LayerInfo(it.name, 0f, info.slots * slot, it.width.toFloat() / it.height) }
        callback.onSuccess(AeFragmentInfo(info.width, info.height, layers))
    }
}
