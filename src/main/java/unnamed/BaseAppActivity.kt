/*
 * Base activity that builds the app-wide Encryptor and Preferences from session values only when
 * they are not ready yet, and makes startActivity print launch failures instead of throwing.
 */
package unnamed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import defpackage.App

open class BaseAppActivity : AppCompatActivity() {

    fun initServices() {
        val app: App = application as App
        if (!app.configHolder.isInitialized)
            app.configHolder = Encryptor(
                app.session.encryptionKey,
                128, app.session.encryptionIv
            )
        if (!app.preferences.isReady)
            app.preferences = Preferences(
                app.session.preferencesName,
                app.session.preferencesKey
            )
    }

    override fun startActivity(intent: Intent) {
        try {
            // Delegates to the overload with a null options bundle. Any exception it throws is
            // printed and swallowed.
            startActivity(intent, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
