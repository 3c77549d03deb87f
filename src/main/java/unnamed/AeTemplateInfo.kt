package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * A downloaded template as its file/config.json describes it (see AeTemplateLoader); type is the kind
 * of its slots. It travels to the editors as its folder; the receiving side reads the folder again.
 */
class AeTemplateInfo(
    val dataPath: String,
    val type: TemplateType,
    val name: String,
    val width: Int,
    val height: Int,
    val frameRate: Int,
    /** Number of media slots, each slotDuration ms long. */
    val slots: Int,
    val slotDuration: Int,
    /** The template's own music file in its folder, or null. */
    private val musicFile: String?,
    /** The template's text slots. */
    val textLayers: List<TextLayerInfo>,
    /** True when the template's media must be decoded in software. */
    val isForceSWDecoder: Boolean,
) : Parcelable {

    /** Number of EDIT layers of one copy of the template; the layers of its repeats follow them. */
    var editLayerCount = 0
    val layerStartIndex: Int get() = editLayerCount

    /** The media of the slots in layer order, empty slots as null. */
    var mediaObjects: List<MediaClip?> = emptyList()

    fun getTextLayerInfo(name: String): TextLayerInfo = textLayers.first { it.name == name }

    /** The folder the template's files are read from. */
    val zipFile: String get() = dataPath

    /** A new request for the template's music each time, or null when it has none. */
    val music: MusicRequest?
        get() = musicFile?.let { MusicRequest(File(dataPath, it).absolutePath) }

    /** The template's layers with the media each shows, once AeFragmentLoader has read them. */
    val layers: List<AeFragmentInfo.LayerInfo>? get() = aeFragmentInfo?.layers

    /** Set by the editors once AeFragmentLoader has read the layers. */
    var aeFragmentInfo: AeFragmentInfo? = null

    val pictureCount: Int get() = if (type == TemplateType.IMAGE) slots else 0
    val videoCount: Int get() = if (type == TemplateType.VIDEO) slots else 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dataPath)
    }

    companion object CREATOR : Parcelable.Creator<AeTemplateInfo> {
        override fun createFromParcel(source: Parcel): AeTemplateInfo {
            val path = source.readString()!!
            return AeTemplateLoader.load(path)
                ?: throw IllegalStateException("template config cannot be read: $path")
        }

        override fun newArray(size: Int): Array<AeTemplateInfo?> = arrayOfNulls(size)
    }
}
