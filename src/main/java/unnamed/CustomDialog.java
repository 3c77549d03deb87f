/*
 * A progress dialog that builds its layout in code. The setters store message, cancellable, max
 * and progress in fields, and they update the views only once onCreate has made them. onCreate
 * then replays the stored values, so setters called before show still take effect. The cancel
 * button calls the OnCancelClickListener when one is set, else it cancels the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelledex.video.status.maker.R;

/**
 * A progress dialog for long work such as an export: a message, a progress bar and, when
 * cancellable, a cancel button. The button asks the OnCancelClickListener when one is set, else it
 * cancels the dialog (and so runs its OnCancelListener).
 */
public class CustomDialog extends Dialog {

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    private String message;
    private boolean cancellable;
    private int progress;
    /**
     * Defaults to 100 until setMax is called, so progress values read as percentages.
     */
    private int max = 100;
    private OnCancelClickListener cancelClickListener;
    /**
     * The views stay null until onCreate runs, and every setter checks for that.
     */
    private TextView messageView;
    private ProgressBar progressBar;
    private Button cancelButton;

    public CustomDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp in pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.color.white);
        layout.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        layout.addView(messageView);
        // Uses the horizontal style, so the bar shows a determinate value instead of a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        layout.addView(progressBar);
        cancelButton = new Button(context);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener takes over the click completely, so the dialog stays open unless
                // that listener closes it.
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                } else {
                    cancel();
                }
            }
        });
        layout.addView(cancelButton);
        setContentView(layout);
        // Replays values set before creation into the new views.
        setMessage(message);
        setCancellable(cancellable);
        // Sets max before progress so the progress is measured against the right maximum.
        setMax(max);
        setProgress(progress);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /** Whether the cancel button is shown. */
    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        if (cancelButton != null) {
            cancelButton.setVisibility(cancellable ? View.VISIBLE : View.GONE);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setMax(int max) {
        this.max = max;
        if (progressBar != null) {
            progressBar.setMax(max);
        }
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelClickListener = listener;
    }
}
