/*
 * Builds its layout in code when the dialog is created: a progress bar and a text view side by
 * side in a padded row. The message and the indeterminate flag can be set before or after the
 * dialog is shown. The fields hold the values so that onCreate applies them, and the setters push
 * them to the views once those exist.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelledex.video.status.maker.R;

/**
 * A spinner (or, when not indeterminate, a bar) with a message, while work runs.
 */
public class LoadingDialog extends Dialog {
    private String message;
    private boolean indeterminate = true;
    private TextView messageView;
    private ProgressBar progressBar;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.dialogNoDim);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp in pixels, truncated by the cast: a density of 2.0 gives 32, and 1.33 gives 21.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        // Applies whatever setIndeterminate stored before the dialog was first shown.
        progressBar.setIndeterminate(indeterminate);
        layout.addView(progressBar);
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(message);
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreate the view is still null; the stored message is applied when the view is
        // built.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }
}
