@file:JvmName("ActivityUtils")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

fun showToast(context: Context, resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

fun Activity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Opens a video file of the app with the app that views videos, through the app's FileProvider.
 */
fun openFile(activity: Activity, path: String) {
    try {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(path))
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        showToast(activity, com.pelledex.video.status.maker.R.string.app_not_installed)
    }
}

/**
 * A white status bar with dark icons.
 */
fun setLightStatusBar(activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        activity.window.statusBarColor = android.graphics.Color.WHITE
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

/**
 * Shares the app's Play Store page as text.
 */
fun shareApp(context: Context) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
    context.startActivity(Intent.createChooser(intent, null))
}

/**
 * Sends a video of the app to one app, through the FileProvider of the package given.
 */
fun shareVideoToPackage(activity: Activity, path: String, providerPackage: String, targetPackage: String) {
    val uri = FileProvider.getUriForFile(activity, "$providerPackage.provider", File(path))
    val intent = Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
        .putExtra(Intent.EXTRA_TEXT, ShareTextProvider.getShareText())
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setPackage(targetPackage)
    try {
        activity.startActivity(intent, null)
    } catch (e: android.content.ActivityNotFoundException) {
        Toast.makeText(activity, com.pelledex.video.status.maker.R.string.app_not_installed, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Keeps the screen on while a video plays.
 */
fun configureWindow(activity: Activity) {
    activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun isFileExist(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
