package unnamed

import defpackage.App

/**
 * A template as the server sends it. assets is a JSON text that says which media the template
 * takes; getAssetData parses it with the app's Gson.
 */
class TemplateItem(
    val id: String? = null,
    val title: String? = null,
    val ownerName: String? = null,
    val videoUrl: String? = null,
    val originalVideoUrl: String? = null,
    val url: String? = null,
    val zip: String? = null,
    val zipSize: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
    val backgroundColor: String? = null,
    val usage: Int = 0,
    val watermarkType: Int = 0,
    val duration: Int = 0,
    val assets: String? = null,
) {
    @Transient
    private var assetData: AssetData? = null

    fun getAssetData(app: App): AssetData {
        return assetData ?: (app.gson.fromJson(assets ?: "{}", AssetData::class.java) ?: AssetData()).also {
            assetData = it
        }
    }

    /**
     * The template's media slots, read from the same "assets" JSON ("image_group"/"video_group").
     */
    fun getAdItem(app: App): AdItem = app.gson.fromJson(assets ?: "{}", AdItem::class.java) ?: AdItem()

    class AssetData(val extra: Extra = Extra())

    class Extra(val isImage: Boolean = false, val isVideo: Boolean = false) {
        val imageVisible: Boolean
            get() = isImage
        val videoVisible: Boolean
            get() = isVideo
    }
}

class HomeTemplateResponse(val code: Int = 0, val responseData: List<TemplateItem>? = null)
