/*
 * Inflates the exit_dialog layout and looks up its title, message and two buttons. It fails fast
 * with the resource name of the first view that is missing. Both inflate paths end in bind, which
 * casts the root to LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of exit_dialog, each checked non-null in bind.
 */
public final class ExitDialogBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final Button mbtnExit;
    public final Button mbtnRateNow;

    private ExitDialogBinding(LinearLayout rootView, TextView tvTitle, TextView tvMessage, Button mbtnExit, Button mbtnRateNow) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.mbtnExit = mbtnExit;
        this.mbtnRateNow = mbtnRateNow;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller must add the returned root to a view itself.
     */
    public static ExitDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExitDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding the view below lets bind receive the
        // inflated root itself, since inflating with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.exit_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExitDialogBinding bind(View rootView) {
        // id holds the last id looked up, so the error after the labeled block can name the view
        // that was missing.
        int id;
        // Each failed lookup breaks out of this block; it returns only when all four views are
        // found.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.mbtnExit;
            Button mbtnExit = rootView.findViewById(id);
            if (mbtnExit == null) {
                break missingId;
            }
            id = R.id.mbtnRateNow;
            Button mbtnRateNow = rootView.findViewById(id);
            if (mbtnRateNow == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root throws
            // ClassCastException.
            return new ExitDialogBinding((LinearLayout) rootView, tvTitle, tvMessage, mbtnExit, mbtnRateNow);
        }
        // getResourceName turns the id into its full package:id/name form for the message, e.g.
        // the name ending in id/mbtnExit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
