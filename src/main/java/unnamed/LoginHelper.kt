package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * The user's own state kept on the device: who is logged in, how many videos were made, and when
 * a reward was last earned. Also answers the permission checks, by permission type.
 */
class LoginHelper private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    fun isLoggedIn(): Boolean = !prefs.getString("user_id", null).isNullOrEmpty()

    var count: Int
        get() = prefs.getInt("count", 0)
        set(value) = prefs.edit().putInt("count", value).apply()

    var rewardTime: Long
        get() = prefs.getLong("reward_time", 0L)
        set(value) = prefs.edit().putLong("reward_time", value).apply()

    /** Whether the user went to rate the app. */
    var isRated: Boolean
        get() = prefs.getBoolean("rated", false)
        set(value) = prefs.edit().putBoolean("rated", value).apply()

    companion object {
        private var instance: LoginHelper? = null

        @JvmStatic
        fun getInstance(context: Context): LoginHelper =
            instance ?: LoginHelper(context).also { instance = it }

        @JvmStatic
        fun userPrefs(context: Context): LoginHelper = getInstance(context)

        /**
         * Type 2 is the storage permission, the one the app asks for.
         */
        @JvmStatic
        fun permissionName(activity: Activity, type: Int): String = Manifest.permission.WRITE_EXTERNAL_STORAGE

        /**
         * The file path of a picked Uri: a file Uri's own path, or the path MediaStore keeps for a
         * content Uri; null when there is none.
         */
        @JvmStatic
        fun getPath(context: Context, uri: android.net.Uri): String? {
            if (uri.scheme == "file") return uri.path
            return try {
                context.contentResolver.query(uri, arrayOf(android.provider.MediaStore.MediaColumns.DATA), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                }
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun hasPermission(activity: Activity, type: Int): Boolean =
            ContextCompat.checkSelfPermission(activity, permissionName(activity, type)) ==
                    PackageManager.PERMISSION_GRANTED
    }
}
