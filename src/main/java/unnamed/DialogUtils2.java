/*
 * Static helpers that build and show dialogs: a two-button confirm dialog, a custom message dialog
 * and one shared indeterminate loading dialog. The loading dialog is kept in a static field.
 * showProgressDialog reuses it until dismissProgressDialog cancels it and clears the field. Errors
 * from showing a dialog are printed, not thrown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelledex.video.status.maker.R;

public class DialogUtils2 {
    /**
     * Shared by all callers. Only dismissProgressDialog sets it back to null.
     */
    public static LoadingDialog progressDialog;

    /**
     * Exceptions from cancel are ignored so the field is still cleared, and the next show builds a
     * new dialog.
     */
    public static synchronized void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.cancel();
            } catch (Exception ignored) {
            }
            progressDialog = null;
        }
    }

    /**
     * Builds the dialog without showing it. The caller must call show.
     */
    public static Dialog createDialog(Context context, String title, String message, String okButtonText, DialogInterface.OnClickListener okButtonClickListener, String cancelButtonText, DialogInterface.OnClickListener cancelButtonClickListener, boolean cancellable, DialogInterface.OnCancelListener cancellationListener) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setMessage(message);
        confirmDialog.setPositiveButton(okButtonText, okButtonClickListener);
        confirmDialog.setNegativeButton(cancelButtonText, cancelButtonClickListener);
        confirmDialog.setCancelable(cancellable);
        confirmDialog.setOnCancelListener(cancellationListener);
        return confirmDialog;
    }

    public static Dialog showDialog(Context context, final String title, String message, String okButtonText, DialogInterface.OnClickListener okButtonClickListener, String cancelButtonText, DialogInterface.OnClickListener cancelButtonClickListener) {
        // A null title throws NullPointerException here because equals is called on it. Dialogs
        // built by this method are always cancellable and have no cancel listener.
        Dialog dialog = createDialog(context, title.equals("") ? "" : title, message, okButtonText, okButtonClickListener, cancelButtonText, cancelButtonClickListener, true, null);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Two separate flags: cancellable goes to CustomDialog's own setCancellable, and cancel goes
     * to the platform's setCancelable. The dialog is shown at once.
     */
    public static CustomDialog showCustomDialog(Context context, String message, boolean cancellable, boolean cancel, DialogInterface.OnCancelListener cancelListener) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setMessage(message);
        customDialog.setCancellable(cancellable);
        customDialog.setCancelable(cancel);
        customDialog.setOnCancelListener(cancelListener);
        customDialog.show();
        return customDialog;
    }



    public static LoadingDialog showProgressDialogById(Context context, int messageResId, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        // Resolves the string resource and delegates, so the same reuse rule applies.
        return showProgressDialog(context, context.getString(messageResId), cancelable, onCancelListener);
    }

    public static LoadingDialog showProgressDialog(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // A dialog is built only when none exists. When one is reused, the new message, cancelable
        // flag and listener are ignored and the settings from the first call stay.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context, R.style.dialogNoDim);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(cancelable);
            progressDialog.setOnCancelListener(cancelListener);
        }
        try {
            LoadingDialog dialog = progressDialog;
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progressDialog;
    }

}
