/*
 * Runs a runtime permission request and passes the outcome to a caller's callback.
 * requestPermission answers at once when LoginHelper already reports the permission. Otherwise it
 * stores the callback and asks the system, and onRequestPermissionsResult later delivers the first
 * grant result to it. requestStoragePermission initializes the App before it continues.
 */
package unnamed

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.pelledex.video.status.maker.R
import defpackage.App

abstract class BaseStoragePermissionActivity : BaseAppActivity() {

    private val permissionRequestCode = 100
    private var permissionCallback: ((Boolean) -> Unit)? = null

    fun requestStoragePermission(callback: () -> Unit) {
        // permission type 2: storage
        requestPermission(2) { permissionResult ->
            if (permissionResult) {
                (application as App).initialize()
                callback()
            } else {
                showToast(this@BaseStoragePermissionActivity, R.string.storage_permission_denied)
            }
        }
    }

    fun requestPermission(type: Int, callback: (Boolean) -> Unit) {
        // Clearing first drops any earlier pending callback, so only the latest request can be
        // answered.
        permissionCallback = null
        if (LoginHelper.hasPermission(this@BaseStoragePermissionActivity, type)) {
            callback(true)
        } else {
            permissionCallback = callback
            ActivityCompat.requestPermissions(this@BaseStoragePermissionActivity,
                arrayOf(LoginHelper.permissionName(this@BaseStoragePermissionActivity, type)),
                permissionRequestCode)
        }
    }

    override fun onStop() {
        super.onStop()
        // A result that arrives after the activity stops finds no callback and is ignored.
        permissionCallback = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                // Only the first entry is checked because requestPermission asks for a single
                // permission each time.
                permissionCallback?.invoke(grantResults[0] == PackageManager.PERMISSION_GRANTED)
            }
        }
    }
}
