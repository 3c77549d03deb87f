/*
 * Creates an AlertDialog from a Context, shows it, then restyles its message, title and two
 * buttons with app fonts and dimension-based text sizes. The views are looked up after show(), and
 * each lookup allows for a missing window or view. showDialogWithDefaults swaps in default values
 * for the arguments whose mask bits are set, then calls showDialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogUtils {

    public static final void showDialog(Context $this$ShowDialog, String title, String message, String positiveButtonText, DialogInterface.OnClickListener positivaButtonCliskListener, String negativeButtonText, DialogInterface.OnClickListener negativeButtonCliskListener, boolean cancelable) {
        // These checks throw NullPointerException at once for a null context, message or positive
        // text; title, negative text and both listeners may be null.
        Intrinsics.checkNotNullParameter($this$ShowDialog, "$this$ShowDialog");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveButtonText, "positiveButtonText");
        // The dialog is created but not yet shown, so title, message, cancelable and the buttons
        // are all set before show().
        AlertDialog dialog = (new AlertDialog.Builder($this$ShowDialog)).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(this).create()");
        // A null title leaves the dialog without a title.
        if (title != null) dialog.setTitle(title);

        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positivaButtonCliskListener);
        // The negative button is added only when its text is given; its listener may still be
        // null.
        if (negativeButtonText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                negativeButtonText, negativeButtonCliskListener);

        // show() must come before the findViewById calls, because the dialog builds its content
        // views when it is first shown.
        dialog.show();
        Window window2 = dialog.getWindow();
        // android.R.id.message is the message text view and alertTitle is the AppCompat title
        // view; with no window, both stay null.
        TextView mMessageView = window2 != null ? (TextView) window2.findViewById(android.R.id.message) : null;
        Window titleWindow = dialog.getWindow();
        TextView mTitleView = titleWindow != null ?
                (TextView) titleWindow.findViewById(R.id.alertTitle)
                : null;
        Window window6 = dialog.getWindow();
        // button1 is the positive button and button2 the negative one.
        Button mBnPos = window6 != null ?
                (Button) window6.findViewById(android.R.id.button1)
                : null;
        Window window8 = dialog.getWindow();
        Button mBnNeg = window8 != null ? (Button) window8.findViewById(android.R.id.button2) : null;
        FontManager fh = FontManager.getInstance();
        // The message uses the medium font; the title and both buttons use the bold one.
        Typeface tf = fh.getFont(com.pelledex.video.status.maker.R.font.medium);
        fh = FontManager.getInstance();
        Typeface bold = fh.getFont(com.pelledex.video.status.maker.R.font.bold);

        Resources res;
        if (mMessageView != null) {
            mMessageView.setTypeface((Typeface) tf);
        }

        if (mTitleView != null) {
            mTitleView.setTypeface((Typeface) bold);
        }

        if (mBnPos != null) {
            mBnPos.setTypeface((Typeface) bold);
        }

        if (mBnNeg != null) {
            mBnNeg.setTypeface((Typeface) bold);
        }

        // Dimensions are in pixels; dividing by scaledDensity gives the size in sp.
        float textSize;
        if (mMessageView != null) {
            textSize = $this$ShowDialog.getResources().getDimension(com.pelledex.video.status.maker.R.dimen.font_16);
            res = $this$ShowDialog.getResources();
            Intrinsics.checkNotNullExpressionValue(res, "resources");
            // For example, a dimension that resolves to 48 px with scaledDensity 3.0 gives 48 /
            // 3.0 = 16, which setTextSize(float) reads as sp.
            textSize /= res.getDisplayMetrics().scaledDensity;
            mMessageView.setTextSize(textSize);
        }

        if (mTitleView != null) {
            textSize = $this$ShowDialog.getResources().getDimension(com.pelledex.video.status.maker.R.dimen.font_18);
            res = $this$ShowDialog.getResources();
            Intrinsics.checkNotNullExpressionValue(res, "resources");
            textSize /= res.getDisplayMetrics().scaledDensity;
            mTitleView.setTextSize(textSize);
        }

        if (mBnPos != null) {
            // Both buttons use the font_14 size.
            textSize = $this$ShowDialog.getResources().getDimension(com.pelledex.video.status.maker.R.dimen.font_14);
            res = $this$ShowDialog.getResources();
            Intrinsics.checkNotNullExpressionValue(res, "resources");
            textSize /= res.getDisplayMetrics().scaledDensity;
            mBnPos.setTextSize(textSize);
        }

        if (mBnNeg != null) {
            textSize = $this$ShowDialog.getResources().getDimension(com.pelledex.video.status.maker.R.dimen.font_14);
            res = $this$ShowDialog.getResources();
            Intrinsics.checkNotNullExpressionValue(res, "resources");
            textSize /= res.getDisplayMetrics().scaledDensity;
            mBnNeg.setTextSize(textSize);
        }

    }

    /**
     * Calls {@link #showDialog} with defaults for the arguments whose bits are set in the mask.
     */
    public static void showDialogWithDefaults(Context context, String title, String message, String positiveButtonText, DialogInterface.OnClickListener positiveListener, String negativeButtonText, DialogInterface.OnClickListener negativeListener, boolean cancelable, int mask, Object unused) {
        // Bits 2 and 4 are never checked, so message and positive text always pass through as
        // given.
        if ((mask & 1) != 0) {
            title = null;
        }

        if ((mask & 8) != 0) {
            positiveListener = null;
        }

        if ((mask & 16) != 0) {
            negativeButtonText = null;
        }

        if ((mask & 32) != 0) {
            negativeListener = null;
        }

        // For example, mask 0x71 (1 | 16 | 32 | 64) gives no title, no negative button and a
        // cancelable dialog, and keeps the given positive listener.
        if ((mask & 64) != 0) {
            cancelable = true;
        }

        showDialog(context, title, message, positiveButtonText, positiveListener, negativeButtonText, negativeListener, cancelable);
    }
}
