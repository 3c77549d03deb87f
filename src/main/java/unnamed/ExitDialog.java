/*
 * Confirmation dialog shown over a BaseActivity that asks whether to leave the app. Its view
 * binding is inflated lazily from the dialog's own inflater the first time getBinding is called.
 * onCreate makes that call before it sets the content view, fills in the texts and wires both
 * buttons. One button only closes the dialog; the one labelled Yes closes it and finishes the
 * activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitDialog extends BaseDialog {
    public final BaseActivity activity;
    public final Lazy binding$delegate;

    public ExitDialog(BaseActivity baseActivity) {
        super(baseActivity);
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.activity = baseActivity;
        // Nothing is inflated at construction; the first getBinding call inflates the layout and
        // later calls reuse the same binding.
        this.binding$delegate = LazyKt.lazy(new BindingFactory());
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final ExitDialogBinding getBinding() {
        return (ExitDialogBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ExitDialogBinding binding = getBinding();
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        setContentView(binding.getRoot());
        // Back press cancels only the dialog and leaves the activity running.
        setCancelable(true);
        TextView textView = getBinding().tvTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTitle");
        textView.setText("Exit!!");
        TextView textView2 = getBinding().tvMessage;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvMessage");
        textView2.setText("Are you sure you want to exit the app?");
        Button button = getBinding().mbtnExit;
        Intrinsics.checkNotNullExpressionValue(button, "binding.mbtnExit");
        button.setText("");
        Button button2 = getBinding().mbtnRateNow;
        Intrinsics.checkNotNullExpressionValue(button2, "binding.mbtnRateNow");
        button2.setText("Yes");
        getBinding().mbtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExitDialog.this.dismiss();
            }
        });
        getBinding().mbtnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dialog is dismissed first so its window is no longer attached when the
                // activity goes away.
                ExitDialog.this.dismiss();
                ExitDialog.this.getActivity().finish();
            }
        });
    }

    public final class BindingFactory extends Lambda<ExitDialogBinding> implements Function0<ExitDialogBinding> {
        public BindingFactory() {
            super(0);
        }

        @Override
        public final ExitDialogBinding invoke() {
            // Inflating with the dialog's own inflater gives the layout the dialog's context and
            // theme.
            return ExitDialogBinding.inflate(ExitDialog.this.getLayoutInflater());
        }
    }
}
