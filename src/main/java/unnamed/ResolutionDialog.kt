/*
 * Builds its layout in code: a title, then one button per entry of RESOLUTIONS. Tapping a button
 * closes the dialog and passes that number to onSelected.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.pelledex.video.status.maker.R

/**
 * Asks for the export resolution (the short side of the video in pixels) and hands it on.
 */
class ResolutionDialog(private val activity: Activity, private val onSelected: (Int) -> Unit) : BaseDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundResource(R.color.white)
        // 16 dp in pixels, truncated: density 2.0 gives 32 and density 1.5 gives 24.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        layout.setPadding(padding, padding, padding, padding)
        layout.addView(TextView(activity).apply { setText(R.string.export) })
        for (resolution in RESOLUTIONS) {
            layout.addView(Button(activity).apply {
                text = "${resolution}p"
                setOnClickListener {
                    // The dialog is dismissed first, so it is already closing when onSelected
                    // runs.
                    dismiss()
                    onSelected(resolution)
                }
            })
        }
        setContentView(layout)
    }

    companion object {
        /**
         * Shown in this order, as the buttons "480p", "720p" and "1080p".
         */
        val RESOLUTIONS = intArrayOf(480, 720, 1080)
    }
}
