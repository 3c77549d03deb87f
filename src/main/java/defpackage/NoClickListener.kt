/*
 * A click handler that does nothing, so choosing No leaves the export running.
 */
package defpackage

import android.content.DialogInterface

object NoClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
    }
}
