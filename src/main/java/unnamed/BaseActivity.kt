/*
 * Base class for the app's activities. On create it registers itself with the App and sets the
 * content view, using layoutResId when it is positive and layoutView otherwise. After creation it
 * runs initServices unless the activity is already finishing, and onResume/onPause keep a paused
 * flag and register with the App again. A result for request code 600 that carries an edit_result
 * path bumps a user counter, opens the file and, through InterstitialAdGate, starts ResultActivity
 * with that path and tid.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.pelledex.video.status.maker.R
import defpackage.App
import defpackage.ResultActivity
import java.io.File

/**
 * Base activity that sets the content view, wires up the toolbar and colours the system bars.
 */
abstract class BaseActivity : BaseStoragePermissionActivity() {
    /**
     * These are resolved lazily on first access, so they are read only once the activity is
     * attached. Each directory is a child of filesDir, and none of them is created here.
     */
    val app: App by lazy { application as App }
    val storage: ImageRequestManager by lazy { GlideApp.with(this) }
    val tDataDir: File by lazy { File("${filesDir.absolutePath}/TData") }
    val fontDir: File by lazy { File("${filesDir.absolutePath}/Font") }
    val lottieDir: File by lazy { File("${filesDir.absolutePath}/Lottie") }

    val layoutView: View?
        get() = null

    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * Registration happens when the activity is constructed, before onCreate runs.
     */
    init {
        BetterActivityResult.registerActivityForResult(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 600 with RESULT_OK and a non-null intent is handled; every other
        // result only reaches super.
        if (requestCode == 600 && resultCode == Activity.RESULT_OK && intent != null) {
            val editResult = intent.getStringExtra("edit_result")
            val tid = intent.getStringExtra("tid")
            if (editResult != null) {
                // The counter rises whenever edit_result is present, before the code checks that
                // the file exists.
                LoginHelper.userPrefs(this).count++
                val file = File(editResult)
                if (file.exists()) {

                    val videoPath = file.absolutePath

                    openFile(this, videoPath)

                    // This is null if the config, template or info is missing, and the null is
                    // still passed to isValidAdType.
                    val adType = app.appConfigData?.getTemplate(app)?.info?.adType
                    InterstitialAdGate.checkInterstitialTime(
                        this, InterstitialAdGate.isValidAdType(adType)
                    ) {
                        // This local shadows the intent parameter and forwards the same path and
                        // tid.
                        val intent = Intent(this, ResultActivity::class.java)
                            .putExtra("data", editResult)
                            .putExtra("tid", tid)
                        startActivity(intent)
                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app.register(this)

        setupContentView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button triggers back navigation, and the item still goes to super, whose
        // result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (!isFinishing) {
            initServices()
        }
    }

    fun setupContentView() {
        val layoutId = layoutResId
        val view = layoutView
        // With no positive layout id and no view, the content view is left unset.
        if (layoutId <= 0 && view == null) return

        if (layoutId > 0) {
            setContentView(layoutId)
        } else {
            setContentView(view)
        }
    }

    /**
     * It starts false, so isPaused reports false before the first onResume.
     */
    private var paused = false

    override fun onResume() {
        super.onResume()
        paused = false
        app.register(this)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    fun isPaused(): Boolean = paused

    fun isNetworkConnected(): Boolean {
        val manager = getSystemService(CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val info = manager.activeNetworkInfo
        // Returns false when there is no active network.
        return info != null && info.isConnected
    }

    open fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    open fun setupToolbar(toolbar: Toolbar?) {
        setSupportActionBar(toolbar)
        setupActionBar()
    }

    open fun setupToolbarWithTitle(toolbar: Toolbar, title: String?) {
        // The title is set before the toolbar becomes the action bar.
        toolbar.setTitle(title)
        setupToolbar(toolbar)
    }

    @SuppressLint("ObsoleteSdkInt")
    fun setStatusAndNavBarColors(
        statusBarColor: StatusBarColor,
        navBarColor: NavBarColor
    ) {
        when (statusBarColor) {
            StatusBarColor.WHITE -> setLightStatusBar(this)
            // BLACK and APPCOLOR take effect only on API 21 and above, while WHITE is handed to
            // setLightStatusBar.
            StatusBarColor.BLACK -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.parseColor("#000000")
            }

            StatusBarColor.APPCOLOR -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor =
                    ContextCompat.getColor(this, R.color.colorPrimaryDark)
            }

            else -> {}
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw system bar backgrounds for the colours to apply, and the
            // navigation bar colour is set whichever status colour was chosen.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = navBarColor.colorValue
        }
    }

    enum class StatusBarColor { BLACK, WHITE, APPCOLOR }

    /**
     * colorValue is a packed ARGB int that is written directly to window.navigationBarColor.
     */
    enum class NavBarColor(val colorValue: Int) {
        BLACK(Color.BLACK), WHITE(Color.WHITE), CREATE_VIDEO(Color.parseColor("#E6000000")), APPCOLOR(
            Color.parseColor("#050633")
        )
    }
}
