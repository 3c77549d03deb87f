package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A picked and trimmed music track: its file, its title, the kept range and the track's length,
 * all in milliseconds.
 */
class MusicInfo(val path: String, val title: String?, val startTime: Int, val endTime: Int, val duration: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(title)
        dest.writeInt(startTime)
        dest.writeInt(endTime)
        dest.writeInt(duration)
    }

    companion object CREATOR : Parcelable.Creator<MusicInfo> {
        override fun createFromParcel(source: Parcel) =
            MusicInfo(source.readString()!!, source.readString(), source.readInt(), source.readInt(), source.readInt())

        override fun newArray(size: Int): Array<MusicInfo?> = arrayOfNulls(size)
    }
}
