package unnamed

import android.os.Handler
import android.os.Looper
import net.lingala.zip4j.ZipFile
import java.io.File

/**
 * Unzips a downloaded template (password app.appConfig.zipPassword) into its folder off the main
 * thread, then runs onDone on the main thread with whether extraction succeeded.
 */
object TemplateExtractor {
    fun extract(destDir: File, activity: BaseActivity, zip: File, onDone: (Boolean) -> Unit) {
        val password = activity.app.appConfig.zipPassword
        Thread {
            var extracted = true
            try {
                val zipFile = ZipFile(zip)
                zipFile.setPassword(password.toCharArray())
                zipFile.extractAll(destDir.absolutePath)
            } catch (e: Exception) {
                AnalyticsTracker.INSTANCE.logException(e, true)
                AnalyticsTracker.INSTANCE.logTemplateUnzipError()
                extracted = false
            }
            Handler(Looper.getMainLooper()).post { onDone(extracted) }
        }.start()
    }
}
