package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public final class ProgressDialog2 extends BaseDialog {

    public final Function0<Unit> downloadCancelCallback;
    /**
     * Inflated on first getBinding(), which onCreate triggers before setting the content view.
     */
    public final Lazy binding = LazyKt.lazy(new Function0<ProgressDialogBinding>() {

        @Override
        public final ProgressDialogBinding invoke() {
            return ProgressDialogBinding.inflate(ProgressDialog2.this.getLayoutInflater());
        }
    });
    public final Callback<Boolean, Unit> callback;
    public int progress;

    public ProgressDialog2(BaseActivity activity, Function0<Unit> downloadCancelCallback, Callback<? super Boolean, Unit> callback) {
        super(activity);
        Intrinsics.e(activity, "activity");
        Intrinsics.e(downloadCancelCallback, "downloadCancelCallback");
        Intrinsics.e(callback, "callback");
        this.downloadCancelCallback = downloadCancelCallback;
        this.callback = (Callback<Boolean, Unit>) callback;
    }


    public final Function0<Unit> getDownloadCancelCallback() {
        return downloadCancelCallback;
    }

    /**
     * The result is reported before the dialog is dismissed.
     */
    public void onConfirm() {
        callback.invoke(true);
        dismiss();
    }

    public void onCancel() {
        callback.invoke(false);
        dismiss();
    }

    public void setProgress(int value) {
        // The first call leaves the indeterminate state set in onCreate and shows 0%, even if the
        // value is then ignored.
        if (getBinding().progressBar.getIndeterminateMode()) {
            getBinding().progressBar.setIndeterminateMode(false);
            TextView txtRight = getBinding().txtRight;
            Intrinsics.d(txtRight, "binding.txtRight");
            txtRight.setText("0%");
        }
        // Zero or negative values change nothing.
        if (value <= 0) {
            return;
        }
        int newValue = value;
        // Only the displayed value is clamped to 100.
        if (newValue > 100) {
            newValue = 100;
        }
        // Progress only moves forward, compared against the unclamped value: after 30, a 20 is
        // ignored; after 150 (shown as 100%), a 120 is ignored.
        if (progress >= value) {
            return;
        }
        progress = value;
        TextView txtRight = getBinding().txtRight;
        Intrinsics.d(txtRight, "binding.txtRight");
        txtRight.setText(newValue + "%");
        getBinding().progressBar.setProgress(newValue);
    }

    public void showComplete() {
        TextView txtRight = getBinding().txtRight;
        Intrinsics.d(txtRight, "binding.txtRight");
        txtRight.setText("100%");
        // A later setProgress switches back to determinate and shows 0%; progress is not reset, so
        // only values above the last accepted one update it.
        getBinding().progressBar.setIndeterminateMode(true);
    }

    @Override
    public void onStart() {
        // nothing to do
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialogBinding binding = getBinding();
        Intrinsics.d(binding, "binding");
        setContentView(binding.getRoot());
        // Back and outside touches do not close the dialog; btnCancel runs downloadCancelCallback
        // and dismisses without invoking callback.
        setCancelable(false);
        getBinding().btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                getDownloadCancelCallback().invoke();
                dismiss();
            }
        });
        getBinding().progressBar.setIndeterminateMode(true);
    }

    public final ProgressDialogBinding getBinding() {
        return (ProgressDialogBinding) binding.getValue();
    }
}
