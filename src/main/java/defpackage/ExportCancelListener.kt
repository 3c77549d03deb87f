/*
 * Runs when the export progress dialog is cancelled: it stops the composer's save, clears the
 * listener's dialog reference and posts the activity's cancel message to its handler.
 */
package defpackage

import android.content.DialogInterface

class ExportCancelListener(private val exportListener: ExportListener) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        TrimMediaActivity.getComposer(this.exportListener.activity)!!.cancelSave()
        ExportListener.setDialog(this.exportListener, null)
        TrimMediaActivity.getHandler(this.exportListener.activity).sendEmptyMessage(TrimMediaActivity.getCancelMsgWhat(this.exportListener.activity))
    }
}
