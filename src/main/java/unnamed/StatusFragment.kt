/*
 * newInstance puts the list kind and the file path into the arguments, and every later step reads
 * them back from there, so the page survives recreation by the system. Video pages keep their
 * VideoView so that onPageSelected can hand it to StatusCache, which stops the video played
 * before. save copies the file into a folder named after the app on external storage.
 */
package unnamed

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.pelledex.video.status.maker.R
import java.io.File

/**
 * One page of the status viewer: shows the image or plays the video, and saves it to the app's
 * folder.
 */
class StatusFragment : Fragment(), ResumablePage {
    private var videoView: VideoView? = null

    /**
     * Rebuilt from the arguments on each access; a missing path fails here with
     * NullPointerException.
     */
    private val item: StatusItem
        get() = StatusItem(requireArguments().getString("path")!!)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_status, container, false)
        val image = view.findViewById<ImageView>(R.id.ivStatus)!!
        val video = view.findViewById<VideoView>(R.id.vvStatus)!!
        // selectedValue 1 is the videos list, 0 the images list
        if (requireArguments().getInt("selectedValue") == 1) {
            image.visibility = View.GONE
            video.setVideoPath(item.path)
            // Looping is set once prepared; playback itself starts only through onPageSelected,
            // not here.
            video.setOnPreparedListener { it.isLooping = true }
            videoView = video
        } else {
            video.visibility = View.GONE
            GlideApp.with(this).load(item.file).into(image)
        }
        view.findViewById<View>(R.id.btnSave)!!.setOnClickListener { save() }
        return view
    }

    override fun onPageSelected() {
        videoView?.let { StatusCache.play(it) }
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    fun save() {
        val source = item.file
        val folder = File(Environment.getExternalStorageDirectory(), getString(R.string.app_name))
        try {
            folder.mkdirs()
            // Overwrite is on, so saving twice replaces the copy; any failure here, including a
            // missing source, lands in the catch and the analytics event is skipped.
            source.copyTo(File(folder, source.name), true)
            AnalyticsTracker.INSTANCE.logWhatsappStatusSave()
            Toast.makeText(requireContext(), R.string.status_saved, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.sorry_somethin_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(selectedValue: Int, item: StatusItem): StatusFragment {
            val fragment = StatusFragment()
            fragment.arguments = Bundle().apply {
                putInt("selectedValue", selectedValue)
                putString("path", item.path)
            }
            return fragment
        }
    }
}
