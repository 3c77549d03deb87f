package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Environment
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import com.pelledex.video.status.maker.R
import java.io.File

/**
 * Exports an editor's project: a fresh composer is filled by the listener (onPrepare), gets the
 * watermark unless it was removed, and is written to an MP4. On success the editor finishes with
 * RESULT_OK and the extras "edit_result" (the file) and "tid" that BaseActivity's result handling
 * reads; on every end the listener rebuilds the preview (onExportEnd).
 */
class VideoExporter(private val activity: Activity, private val listener: ExportListener) {

    interface ExportListener {
        fun onPrepare(composer: VirtualVideoComposer)
        fun onExportEnd()
    }

    private var composer: VirtualVideoComposer? = null
    private var dialog: AlertDialog? = null
    private var progressBar: ProgressBar? = null

    /**
     * resolution is the short side: 720 at 9:16 gives 720x1280. The watermark stays on screen for
     * the whole duration (seconds).
     */
    fun export(watermarkRemoved: Boolean, config: ExportParams, watermark: WatermarkConfig, duration: Float, resolution: Int) {
        val ratio = if (config.aspectRatio > 0) config.aspectRatio else 9f / 16
        val width = if (ratio <= 1f) resolution else Math.round(resolution * ratio)
        val height = if (ratio <= 1f) Math.round(resolution / ratio) else resolution
        // Encoders take even sizes only.
        config.setVideoSize(width / 2 * 2, height / 2 * 2)
        val exportComposer = VirtualVideoComposer()
        composer = exportComposer
        listener.onPrepare(exportComposer)
        if (!watermarkRemoved && File(watermark.path).exists()) {
            watermark.setDuration(duration)
            exportComposer.setWatermark(watermark)
        }
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: activity.filesDir
        dir.mkdirs()
        val output = File(dir, "status_${System.currentTimeMillis()}.mp4")
        exportComposer.export(activity, output.absolutePath, config, object : ExportCallback {
            // The engine may report from its own thread; the dialog and the result are the UI's.
            override fun onStart() = activity.runOnUiThread {
                progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
                dialog = AlertDialog.Builder(activity).setTitle(R.string.exporting).setView(progressBar)
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel) { _, _ -> exportComposer.cancelSave() }
                    .show()
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onProgress(progress: Int, max: Int): Boolean {
                activity.runOnUiThread {
                    progressBar?.max = max
                    progressBar?.progress = progress
                }
                return true
            }

            override fun onEnd(result: Int) = activity.runOnUiThread {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                dialog?.dismiss()
                dialog = null
                release()
                listener.onExportEnd()
                if (result >= VirtualVideoComposer.EXPORT_SUCCESS && output.length() > 0) {
                    val intent = Intent().putExtra("edit_result", output.absolutePath)
                        .putExtra("tid", activity.intent.getStringExtra("tid"))
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else {
                    output.delete()
                    if (result != VirtualVideoComposer.EXPORT_CANCELLED) {
                        Toast.makeText(activity, R.string.export_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    fun release() {
        composer?.releaseExport()
        composer = null
    }

    companion object {
        /** Export settings for a video of the given width/height ratio. */
        fun createVideoConfig(aspectRatio: Float): ExportParams = ExportParams().setAspectRatio(aspectRatio)
    }
}
