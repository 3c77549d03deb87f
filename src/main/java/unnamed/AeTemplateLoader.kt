package unnamed

import org.json.JSONObject
import java.io.File

/**
 * Reads a template's file/ folder. Its config.json holds
 * {"name", "type": "image"|"video", "slots", "slot_duration" (ms), "width", "height", "frame_rate",
 * "music" (a file of the folder), "texts": [{"name", "text", "font" (a file of the folder), "width", "height"}],
 * "force_sw_decoder"}; the server reads "media" too: ["image", "video"] when the slots take either (else its type).
 * Returns null when the folder has no readable config.
 */
object AeTemplateLoader {
    const val CONFIG = "config.json"

    /** For the image editor; the config's type still decides the kind of its slots. */
    fun loadImageInfo(folder: String): AeTemplateInfo? = load(folder)

    /** For the video editor; the config's type still decides the kind of its slots. */
    fun loadVideoInfo(folder: String): AeTemplateInfo? = load(folder)

    fun load(folder: String): AeTemplateInfo? {
        return try {
            val json = JSONObject(File(folder, CONFIG).readText())
            val texts = json.optJSONArray("texts")
            val textLayers = (0 until (texts?.length() ?: 0)).map {
                val text = texts!!.getJSONObject(it)
                TextLayerInfo(
                    text.getString("name"), text.optString("text"),
                    if (text.has("font")) File(folder, text.getString("font")).absolutePath else null,
                    text.optInt("width", 600), text.optInt("height", 120)
                )
            }
            AeTemplateInfo(
                folder, if (json.getString("type") == "video") TemplateType.VIDEO else TemplateType.IMAGE, json.optString("name"),
                json.optInt("width", 720), json.optInt("height", 1280), json.optInt("frame_rate", 30),
                json.getInt("slots"), json.getInt("slot_duration"),
                if (json.has("music")) json.getString("music") else null,
                textLayers, json.optBoolean("force_sw_decoder")
            )
        } catch (e: Exception) {
            AnalyticsTracker.INSTANCE.logException(e, true)
            null
        }
    }
}
