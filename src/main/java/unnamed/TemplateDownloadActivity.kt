/*
 * Downloads a template's zip, extracts it, and opens an image or video preview with the media the
 * user picks. prepareTemplate resets the per-template state and starts either a download or the
 * extraction of an existing zip. At the same time it requests storage permission, settles the
 * asset type and opens the media picker. When the picker returns, requestLauncher opens the
 * preview at once if extraction is done, shows an error if it failed, or otherwise shows a
 * progress dialog. The download and extraction callbacks later confirm or cancel that dialog. The
 * flags downloadFailed, isZipExtracted and isZipExited are how these asynchronous paths share
 * progress.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.FileAsyncHttpResponseHandler
import com.loopj.android.http.RequestHandle
import com.pelledex.video.status.maker.R
import cz.msebera.android.httpclient.Header
import defpackage.ImagePreviewActivity
import defpackage.MediaSelectActivity
import defpackage.VideoPreviewActivity
import java.io.File
import net.lingala.zip4j.ZipFile

@SuppressLint("Registered")
abstract class TemplateDownloadActivity : VideoPlayerActivity() {

    /**
     * Created only when selection returns before extraction finishes. Callbacks reach it through
     * progressDialog?, so they do nothing to the UI while it is null.
     */
    private var progressDialog: DownloadProgressDialog? = null
    private var templateDataItem: TemplateItem? = null
    /**
     * Set in checkAssetAndRun; it decides which loader and which preview activity
     * openPreviewActivity uses.
     */
    private var templateType = TemplateType.IMAGE

    private var downloadRequest: RequestHandle? = null
    private var downloadFailed = false
    private var isZipExtracted = false
    /**
     * True when the zip was already on disk in prepareTemplate. No download progress will arrive,
     * so the dialog is moved straight to its complete state.
     */
    private var isZipExited = false
    private var assetTypeDialog: AssetTypeDialog? = null

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity is started.
     */
    private val requestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            // Media selection was cancelled: stop a running download and drop the partial zip
            downloadRequest?.let {
                // Only an unfinished request is cancelled, so a fully downloaded zip stays for
                // reuse by the next prepareTemplate.
                if (!it.isFinished) {
                    downloadRequest?.cancel(true)
                    val zipFile = File(tDataDir, "${templateDataItem?.id}.zip")
                    if (zipFile.exists()) {
                        zipFile.delete()
                    }
                }
            }
            return@registerForActivityResult
        }
        result.data?.let { intent ->
            val mediaOList = intent.getParcelableArrayListExtra<MediaClip>("extra_media_o_list")
            templateDataItem?.let { template ->
                val sourceDir = File(tDataDir, "${template.id}/file")
                if (isZipExtracted) {
                    openPreviewActivity(sourceDir.absolutePath, mediaOList, template)
                } else if (downloadFailed) {
                    Toast.makeText(this, R.string.sorry_somethin_went_wrong, Toast.LENGTH_SHORT).show()
                } else {
                    // The first lambda handles the user abandoning the wait: it aborts the
                    // download and removes the partial zip. The second receives the outcome
                    // signalled later through onConfirm or onCancel.
                    progressDialog = DownloadProgressDialog(this, {
                        val zipFile = File(tDataDir, "${templateDataItem?.id}.zip")
                        downloadRequest?.cancel(true)
                        if (zipFile.exists()) {
                            zipFile.delete()
                        }
                        progressDialog = null
                    }, { success ->
                        if (success) {
                            openPreviewActivity(sourceDir.absolutePath, mediaOList, template)
                        } else {
                            Toast.makeText(this, R.string.sorry_somethin_went_wrong, Toast.LENGTH_SHORT).show()
                        }
                        progressDialog = null
                    })
                    progressDialog?.show()
                    // Extraction of an existing zip may still be running, so the dialog skips its
                    // download phase and waits only for confirmation.
                    if (isZipExited) {
                        progressDialog?.showComplete()
                    }
                }
            }
        }
    }

    private fun openPreviewActivity(folderPath: String, mediaOList: ArrayList<MediaClip>?, templateDataItem: TemplateItem?) {
        // Nothing is opened when the result carried no media list.
        if (mediaOList != null) {
            if (templateType == TemplateType.VIDEO) {
                val ti = AeTemplateLoader.loadVideoInfo(folderPath)
                VideoPreviewActivity.launch(this, ti, mediaOList, templateDataItem!!, 600)
            } else {
                val ti = AeTemplateLoader.loadImageInfo(folderPath)
                ImagePreviewActivity.launch(this, ti, mediaOList, false, 600, this.templateDataItem!!)
            }
        }
    }

    fun getActivityLauncher(): ActivityResultLauncher<Intent> {
        return requestLauncher
    }

    private val mHttpClient: AsyncHttpClient by lazy {
        val httpClient = AsyncHttpClient(false, 80, 443)
        // Built lazily on the first download and reused afterwards, with a 20000 ms timeout.
        httpClient.setTimeout(20000)
        httpClient
    }

    private fun getHttpClient() = mHttpClient

    /**
     * Every flag is reset so state from a previous template cannot leak into this one. The picker
     * opens in parallel with the download, letting the user choose media while the zip arrives.
     */
    fun prepareTemplate(templateItem: TemplateItem) {
        // Default only; checkAssetAndRun may replace it before the picker opens.
        templateType = TemplateType.IMAGE
        templateDataItem = templateItem
        downloadFailed = false
        isZipExtracted = false
        isZipExited = false
        progressDialog = null
        if (!tDataDir.exists()) {
            tDataDir.mkdirs()
        }
        // Both the zip and the extraction directory are keyed by template id; for example, id 42
        // gives 42.zip and directory 42.
        val zipFile = File(tDataDir, "${templateItem.id}.zip")
        val sourceDir = File(tDataDir, templateItem.id)
        // An existing zip is reused and extracted instead of being downloaded again.
        if (zipFile.exists()) {
            this.isZipExited = true
            TemplateExtractor.extract(sourceDir, this, zipFile) { extracted ->
                if (extracted) {
                    isZipExtracted = true
                    progressDialog?.onConfirm()
                } else {
                    downloadFailed = true
                    progressDialog?.onCancel()
                }
            }
            requestStoragePermission {
                checkAssetAndRun {
                    MediaSelectActivity.LAUNCHER.launch(this@TemplateDownloadActivity, templateItem, templateType, requestLauncher, 0, ArrayList(), false, false, true)
                }
            }
        } else {
            val url = templateItem.zip ?: ""
            downloadTemplate(url, zipFile)
            requestStoragePermission {
                checkAssetAndRun {
                    MediaSelectActivity.LAUNCHER.launch(this@TemplateDownloadActivity, templateItem, templateType, requestLauncher, 0, ArrayList(), false, false, true)
                }
            }
        }
    }

    private fun downloadTemplate(url: String, zipTo: File) {
        AnalyticsTracker.INSTANCE.logTemplateDownloadStatus("Start")
        downloadRequest = getHttpClient().get(url, object : FileAsyncHttpResponseHandler(zipTo) {

            // Last percentage sent to the dialog, so updates only ever increase.
            private var lastPrecent = 0

            override fun onFailure(statusCode: Int, headers: Array<Header>?, throwable: Throwable?, file: File?) {
                // requestLauncher reads this flag, so a later selection shows an error instead of
                // waiting.
                downloadFailed = true
                AnalyticsTracker.INSTANCE.logTemplateDownloadStatus("Fail")
                // Logging failures are swallowed so cleanup and user feedback still run.
                try {
                    if (throwable != null) {
                        AnalyticsTracker.INSTANCE.logException(Exception(throwable), true)
                    } else {
                        AnalyticsTracker.INSTANCE.logException(Exception("Download Fail with status code $statusCode"), true)
                    }
                } catch (e: Exception) {
                }
                try {
                    // The partial file is removed so the next prepareTemplate downloads again
                    // instead of extracting a broken zip.
                    if (zipTo.exists()) {
                        zipTo.delete()
                    }
                } catch (e: Exception) {
                }
                progressDialog?.onCancel()
                Toast.makeText(this@TemplateDownloadActivity, R.string.sorry_somethin_went_wrong, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(statusCode: Int, headers: Array<Header>?, file: File?) {
                // Marks the download as finished before extraction starts on a background thread.
                progressDialog?.showComplete()
                AnalyticsTracker.INSTANCE.logTemplateDownloadStatus("Success")
                // Extraction runs off the main thread; the flags and dialog are updated back on
                // the UI thread through runOnUiThread.
                AsyncTask.execute {
                    var extracted = true
                    try {
                        if (zipTo.exists()) {
                            val zipArchive = ZipFile(zipTo)
                            val key = app.appConfig
                            val password: String = key.zipPassword ?: ""
                            zipArchive.setPassword(password.toCharArray())
                            // Extracts into tDataDir/<id>, the same directory that
                            // prepareTemplate's existing-zip branch passes to TemplateExtractor.
                            zipArchive.extractAll(tDataDir.absolutePath + "/" + (templateDataItem?.id ?: 0))
                        }
                    } catch (e: Exception) {
                        AnalyticsTracker.INSTANCE.logException(e, true)
                        AnalyticsTracker.INSTANCE.logTemplateUnzipError()
                        extracted = false
                    }
                    runOnUiThread {
                        if (extracted) {
                            isZipExtracted = true
                            progressDialog?.onConfirm()
                        } else {
                            downloadFailed = true
                            progressDialog?.onCancel()
                            Toast.makeText(this@TemplateDownloadActivity, R.string.sorry_somethin_went_wrong, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                try {
                    // The event is sent unless the settings explicitly disable it; null settings
                    // count as enabled.
                    if (app.appSettings?.eventsEnabled != false) {
                        app.apiClient.sendTempEvent(app, 2, templateDataItem?.id ?: "0")
                    }
                } catch (e: Exception) {
                }
            }

            // Reached after cancel(true) from the picker result, the dialog's cancel action or
            // onDestroy; the partial zip is deleted.
            override fun onCancel() {
                super.onCancel()
                AnalyticsTracker.INSTANCE.logTemplateDownloadStatus("Cancel")
                if (zipTo.exists()) {
                    zipTo.delete()
                }
            }

            override fun onProgress(bytesWritten: Long, totalSize: Long) {
                super.onProgress(bytesWritten, totalSize)
                // Prefer the size declared by the template over the one reported by the server
                val ts = if ((templateDataItem?.zipSize
                        ?: 0L) > 0) templateDataItem?.zipSize ?: 0L else totalSize
                // With no known total there is no percentage to show, and returning here avoids
                // dividing by zero.
                if (ts <= 0) {
                    return
                }
                // Multiplying before dividing keeps integer precision; for example, 500000 written
                // of 2000000 gives 500000*100/2000000 = 25.
                val precent = (bytesWritten * 100 / ts).toInt()
                if (lastPrecent < precent) {
                    lastPrecent = precent
                    progressDialog?.setProgress(precent)
                }
            }
        })
    }

    private fun checkAssetAndRun(onContinue: () -> Unit) {
        // Requires templateDataItem to have been set by prepareTemplate.
        val assetCheck = templateDataItem!!.getAssetData(app)
        // Templates supporting both image and video let the user pick the type
        if (assetCheck.extra.isImage && assetCheck.extra.isVideo) {
            // When both types are supported, the user's choice is stored before continuing.
            assetTypeDialog = AssetTypeDialog(this) {
                templateType = it
                onContinue()
            }
            assetTypeDialog?.show()
            return
        }
        // If neither flag is set, templateType keeps its current value, which is IMAGE after
        // prepareTemplate.
        if (assetCheck.extra.isImage) {
            templateType = TemplateType.IMAGE
        } else if (assetCheck.extra.isVideo) {
            templateType = TemplateType.VIDEO
        }
        onContinue()
    }

    /**
     * Cancels a download that is still running and dismisses both dialogs so they do not outlive
     * the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        downloadRequest?.let {
            if (!it.isFinished) {
                downloadRequest?.cancel(true)
            }
        }
        assetTypeDialog?.dismiss()
        progressDialog?.dismiss()
    }
}
