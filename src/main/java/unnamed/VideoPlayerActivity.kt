package unnamed

import android.annotation.SuppressLint
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

/**
 * Base of the screens that play one video with ExoPlayer (the template detail and the result). The
 * player lives from onStart to onStop; its play state, window and position are kept across a
 * release so the next player resumes where the last one stopped.
 */
@SuppressLint("Registered")
abstract class VideoPlayerActivity : BaseActivity() {
    var player: SimpleExoPlayer? = null
    var isPlayWhenReady = true
    var currentWindow = 0
    var playbackPosition = 0L
    var isLoading = false
    var videoPath: String = ""
    var tid: String = ""

    /** Builds the player, sets it with setPlayer and prepares the video. */
    abstract fun initPlayer()

    fun createMediaSource(uri: Uri): MediaSource {
        return ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this, packageName))
            .createMediaSource(MediaItem.fromUri(uri))
    }

    override fun onStart() {
        super.onStart()
        if (player == null) {
            initPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    private fun releasePlayer() {
        player?.let {
            isPlayWhenReady = it.playWhenReady
            currentWindow = it.currentWindowIndex
            playbackPosition = it.currentPosition
            it.release()
        }
        player = null
    }
}
