package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The media slots of a template (TemplateItem.getAdItem): its image slots or its video slots.
 * It travels to MediaSelectActivity as the "ad" extra.
 */
class AdItem(val imageGroup: ImageGroup? = null, val videoGroup: VideoGroup? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val images = imageGroup?.items ?: emptyList()
        dest.writeInt(if (imageGroup == null) -1 else images.size)
        images.forEach { dest.writeString(it.width); dest.writeString(it.height) }
        val videos = videoGroup?.items ?: emptyList()
        dest.writeInt(if (videoGroup == null) -1 else videos.size)
        videos.forEach {
            dest.writeString(it.width); dest.writeString(it.height); dest.writeString(it.length)
            dest.writeFloat(it.filterItem.speed)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdItem> {
        override fun createFromParcel(source: Parcel): AdItem {
            val imageCount = source.readInt()
            val images = if (imageCount < 0) null else ImageGroup(List(imageCount) {
                ImageMediaItem(source.readString()!!, source.readString()!!)
            })
            val videoCount = source.readInt()
            val videos = if (videoCount < 0) null else VideoGroup(List(videoCount) {
                VideoMediaItem(source.readString()!!, source.readString()!!, source.readString()!!, FilterItem(source.readFloat()))
            })
            return AdItem(images, videos)
        }

        override fun newArray(size: Int): Array<AdItem?> = arrayOfNulls(size)
    }
}

class ImageGroup(val items: List<ImageMediaItem> = emptyList())

class VideoGroup(val items: List<VideoMediaItem> = emptyList())
