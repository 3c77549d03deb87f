/*
 * A view binding for the dialog_progress layout: inflate builds the layout, and bind looks up the
 * progress bar, the right-hand text and the cancel button by id and keeps them in final fields,
 * failing fast if any is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of dialog_progress, each checked non-null in bind.
 */
public final class ProgressDialogBinding {
    public final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final TextView txtRight;
    public final Button btnCancel;

    private ProgressDialogBinding(LinearLayout rootView, ProgressBar progressBar, TextView txtRight, Button btnCancel) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.txtRight = txtRight;
        this.btnCancel = btnCancel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProgressDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added afterwards, so the returned root is
        // the layout's own root view; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressDialogBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of the block leaves the id
        // of the first view not found, whose resource name goes into the NullPointerException
        // message.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.txtRight;
            TextView txtRight = rootView.findViewById(id);
            if (txtRight == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }
            // The cast holds only when the layout's root is a LinearLayout; any other root throws
            // ClassCastException.
            return new ProgressDialogBinding((LinearLayout) rootView, progressBar, txtRight, btnCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
