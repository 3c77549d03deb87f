/*
 * Tracks an export run by the composer and drives its progress dialog and the trim activity.
 * onStart shows the dialog and keeps the screen on, and onProgress feeds it values. onEnd releases
 * the composer, restores preview playback and clears the keep-screen-on flag. After that it either
 * returns the output path and finishes, retries once, or reports the failure. The dialog is shared
 * with the cancel and confirm listeners through the companion accessors.
 */
package defpackage

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.WindowManager
import com.pelledex.video.status.maker.R
import java.io.File
import unnamed.CustomDialog
import unnamed.DialogUtils2
import unnamed.ExportCallback
import unnamed.FileLogger
import unnamed.MediaScanner
import unnamed.VirtualVideoComposer
import unnamed.showToast

class ExportListener(val activity: TrimMediaActivity) : ExportCallback {

    /**
     * Null when no export is showing progress; onStart reuses a non-null dialog instead of
     * creating another.
     */
    private var dialog: CustomDialog? = null
    
    /**
     * Releases the composer and nulls it first, so each export end leaves no composer behind, even
     * on the retry path.
     */
    override fun onEnd(result: Int) {
        var hasOutput: Boolean
        if (TrimMediaActivity.getComposer(this.activity) != null) {
            TrimMediaActivity.getComposer(this.activity)!!.release()
            TrimMediaActivity.setComposer(this.activity, null)
        }
        // The trim range's left and top are passed as the preview's playback range.
        TrimMediaActivity.getPreviewPlayer(this.activity)!!.setPlaybackRange(TrimMediaActivity.getTrimRange(this.activity)!!.left, TrimMediaActivity.getTrimRange(this.activity)!!.top)
        // The screen need not stay on once the export has ended.
        this.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Any result at or above EXPORT_SUCCESS counts as success; lower values are failures or
        // cancellation.
        if (result >= VirtualVideoComposer.EXPORT_SUCCESS) {
            // An empty output path leaves the activity open with no result set, and only the
            // dialog is dismissed below.
            if (TextUtils.isEmpty(TrimMediaActivity.getOutputPath(this.activity))) {
                hasOutput = false
            } else {
                hasOutput = true
            }
            if (hasOutput) {
                // In return-path mode the path goes back under "intent_key_video_path" with no
                // media scan; otherwise it goes under "trim_media_path" and the file is scanned so
                // it becomes visible to other apps.
                if (TrimMediaActivity.isReturnVideoPath(this.activity)) {
                    val intent = Intent()
                    intent.putExtra("intent_key_video_path", TrimMediaActivity.getOutputPath(this.activity))
                    this.activity.setResult(Activity.RESULT_OK, intent)
                } else {
                    val intent = Intent()
                    intent.putExtra("trim_media_path", TrimMediaActivity.getOutputPath(this.activity))
                    this.activity.setResult(Activity.RESULT_OK, intent)
                    MediaScanner.getInstance().scanFile(this.activity, TrimMediaActivity.getOutputPath(this.activity))
                }
                this.activity.finish()
            }
        } else {
            // Partial output is deleted on every non-success result, cancellation included.
            File(TrimMediaActivity.getOutputPath(this.activity)).delete()
            if (result != VirtualVideoComposer.EXPORT_CANCELLED) {
                // This error allows one more export attempt
                if (result == VirtualVideoComposer.EXPORT_RETRYABLE_ERROR && TrimMediaActivity.isRetryEnabled(this.activity)) {
                    TrimMediaActivity.setRetryEnabled(this.activity, false)
                    TrimMediaActivity.startExport(this.activity)
                    return
                }
                val string = this.activity.getString(R.string.export_failed)
                this.activity.showToast(string)
                FileLogger.log("$string,result:$result")
            } else if (TrimMediaActivity.getWaitDialog(this.activity) != null) {
                TrimMediaActivity.getWaitDialog(this.activity)!!.dismiss()
                TrimMediaActivity.setWaitDialog(this.activity, null)
            }
        }
        // Reached by every path except the retry, so the progress dialog never outlives a finished
        // export.
        val dialog = this.dialog
        if (dialog != null) {
            dialog.dismiss()
            this.dialog = null
        }
    }

    /**
     * Progress is dropped when no dialog is showing, and the method returns true in every case.
     */
    override fun onProgress(progress: Int, max: Int): Boolean {
        val dialog = this.dialog
        if (dialog != null) {
            dialog.setProgress(progress)
            dialog.setMax(max)
        }
        return true
    }

    override fun onStart() {
        if (this.dialog == null) {
            this.dialog = DialogUtils2.showCustomDialog(
                this.activity,
                this.activity.getString(R.string.exporting),
                false,
                true,
                ExportCancelListener(this)
            )
            // Touches outside the dialog cannot cancel it. Its cancel button goes through the
            // confirmation in ConfirmCancelAction instead.
            this.dialog?.setCanceledOnTouchOutside(false)
            this.dialog?.setOnCancelClickListener(ConfirmCancelAction(this))
        }
        // Keeps the screen on while exporting.
        this.activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    
    /**
     * Static accessors let the cancel and confirm listeners read and clear the private dialog
     * field.
     */
    companion object {
        @JvmStatic
        fun getDialog(exportListener: ExportListener): CustomDialog? {
            return exportListener.dialog
        }

        @JvmStatic
        fun setDialog(exportListener: ExportListener, customDialog: CustomDialog?) {
            exportListener.dialog = customDialog
        }
    }
}
