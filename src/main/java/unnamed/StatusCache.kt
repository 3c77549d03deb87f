package unnamed

import android.widget.VideoView

/**
 * Holds the one status video that plays, so selecting another page stops the previous one.
 */
object StatusCache {
    private var playing: VideoView? = null

    fun play(view: VideoView) {
        if (playing !== view) playing?.stopPlayback()
        playing = view
        view.start()
    }

    fun clear() {
        playing?.stopPlayback()
        playing = null
    }
}
