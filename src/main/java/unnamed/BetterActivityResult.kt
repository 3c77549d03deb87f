package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts an activity for its result and hands the result to the callback given at launch. It
 * must be registered before the caller is created.
 */
class BetterActivityResult private constructor(caller: ActivityResultCaller) {
    private var callback: ((ActivityResult) -> Unit)? = null
    private val launcher: ActivityResultLauncher<Intent> =
        caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            callback?.invoke(it)
            callback = null
        }

    fun launch(intent: Intent, onResult: (ActivityResult) -> Unit) {
        callback = onResult
        launcher.launch(intent)
    }

    companion object {
        @JvmStatic
        fun registerActivityForResult(caller: ActivityResultCaller): BetterActivityResult = BetterActivityResult(caller)
    }
}
