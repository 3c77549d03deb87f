/*
 * Asks the user to confirm before an export is cancelled, showing a dialog with an empty title
 * whose No button does nothing and whose Yes button hands this action to YesClickListener.
 */
package defpackage

import com.pelledex.video.status.maker.R
import unnamed.CustomDialog
import unnamed.DialogUtils2

class ConfirmCancelAction(val exportListener: ExportListener) : CustomDialog.OnCancelClickListener {
    override fun onCancelClick() {
        // Every string comes from the listener's activity, so this action only works while that
        // activity is alive.
        DialogUtils2.showDialog(
            this.exportListener.activity,
            "",
            this.exportListener.activity.getString(R.string.cancel_export),
            this.exportListener.activity.getString(R.string.no),
            NoClickListener,
            this.exportListener.activity.getString(R.string.yes),
            YesClickListener(this)
        )
    }
}
