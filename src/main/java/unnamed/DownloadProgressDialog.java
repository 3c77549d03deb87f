/*
 * Non-cancelable dialog that shows download progress as a bar and a percentage label. The bar
 * starts indeterminate, switches to determinate on the first setProgress call, and returns to
 * indeterminate with "100%" in showComplete. The cancel button runs the download cancel callback
 * and dismisses. onConfirm and onCancel pass true or false to the result callback before
 * dismissing. The view binding is inflated lazily from the dialog's layout inflater.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressDialog extends BaseDialog {

    public final Function0<Unit> downloadCancelCallback;
    public final Lazy<ProgressDialogBinding> binding = LazyKt.lazy(new Function0<ProgressDialogBinding>() {

        @Override
        public final ProgressDialogBinding invoke() {
            return ProgressDialogBinding.inflate(DownloadProgressDialog.this.getLayoutInflater());
        }
    });
    public final Function1<Boolean, Unit> callback;
    /**
     * Highest raw value accepted so far. setProgress ignores any value not above it, and nothing
     * resets it.
     */
    public int progress;

    public DownloadProgressDialog(BaseActivity activity, Function0<Unit> downloadCancelCallback, Function1<? super Boolean, Unit> callback) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(downloadCancelCallback, "downloadCancelCallback");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.downloadCancelCallback = downloadCancelCallback;
        this.callback = (Function1<Boolean, Unit>) callback;
    }


    public final Function0<Unit> getDownloadCancelCallback() {
        return downloadCancelCallback;
    }

    public void onConfirm() {
        callback.invoke(true);
        dismiss();
    }

    public void onCancel() {
        callback.invoke(false);
        dismiss();
    }

    public void setProgress(int value) {
        // After onCreate or showComplete the bar is indeterminate, so the next call switches it to
        // determinate and shows "0%" before any checks.
        if (getBinding().progressBar.isIndeterminate()) {
            getBinding().progressBar.setIndeterminate(false);
            TextView txtRight = getBinding().txtRight;
            Intrinsics.checkNotNullExpressionValue(txtRight, "binding.txtRight");
            txtRight.setText("0%");
        }
        // Zero and negative values change nothing beyond the switch above.
        if (value <= 0) {
            return;
        }
        int newValue = value;
        // Only the displayed value is capped, e.g. 150 shows 100%.
        if (newValue > 100) {
            newValue = 100;
        }
        // The comparison and the stored field use the raw value, not the capped one. After 150, a
        // later 120 is ignored, while a later 200 is accepted but still shows 100%.
        if (progress >= value) {
            return;
        }
        progress = value;
        TextView txtRight = getBinding().txtRight;
        Intrinsics.checkNotNullExpressionValue(txtRight, "binding.txtRight");
        txtRight.setText(newValue + "%");
        getBinding().progressBar.setProgress(newValue);
    }

    public void showComplete() {
        TextView txtRight = getBinding().txtRight;
        Intrinsics.checkNotNullExpressionValue(txtRight, "binding.txtRight");
        txtRight.setText("100%");
        // progress is left as is, so after this a setProgress call clears the indeterminate state
        // and shows "0%", but values not above the last accepted one stop there.
        getBinding().progressBar.setIndeterminate(true);
    }

    @Override
    public void onStart() {
        // nothing to do
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialogBinding binding = getBinding();
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        setContentView(binding.getRoot());
        // Back presses and outside touches cannot close the dialog; only the cancel button,
        // onConfirm, onCancel or a direct dismiss can.
        setCancelable(false);
        getBinding().btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Only the cancel callback runs here; the boolean result callback is not invoked
                // on this path.
                getDownloadCancelCallback().invoke();
                dismiss();
            }
        });
        getBinding().progressBar.setIndeterminate(true);
    }

    public final ProgressDialogBinding getBinding() {
        return (ProgressDialogBinding) binding.getValue();
    }
}
