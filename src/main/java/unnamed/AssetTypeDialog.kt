package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.pelledex.video.status.maker.R

/**
 * Asks whether a template that takes both photos and videos is made from photos or from videos.
 */
class AssetTypeDialog(activity: Activity, private val onSelected: (TemplateType) -> Unit) {

    private val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.select_template_type)
        .setItems(arrayOf(activity.getString(R.string.images), activity.getString(R.string.videos))) { _, which ->
            onSelected(if (which == 0) TemplateType.IMAGE else TemplateType.VIDEO)
        }
        .create()

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
