/*
 * Carries out a confirmed cancel. If the export dialog still exists, it is cancelled and then
 * dismissed. The composer's save is then cancelled directly, so the composer must still be set
 * when Yes is clicked.
 */
package defpackage

import android.content.DialogInterface

class YesClickListener(private val confirmAction: ConfirmCancelAction) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        if (ExportListener.getDialog(this.confirmAction.exportListener) != null) {
            ExportListener.getDialog(this.confirmAction.exportListener)!!.cancel()
            ExportListener.getDialog(this.confirmAction.exportListener)!!.dismiss()
        }
        TrimMediaActivity.getComposer(this.confirmAction.exportListener.activity)!!.cancelSave()
    }
}
