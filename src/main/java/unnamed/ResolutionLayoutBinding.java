/*
 * Inflates layout_resolution and exposes its root FrameLayout and export button. inflate always
 * inflates detached and attaches by hand when asked; bind then looks up the button and throws at
 * once if it is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of layout_resolution, each checked non-null in bind.
 */
public final class ResolutionLayoutBinding {
    public final FrameLayout rootView;
    public final Button btnExport;

    private ResolutionLayoutBinding(FrameLayout rootView, Button btnExport) {
        this.rootView = rootView;
        this.btnExport = btnExport;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ResolutionLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ResolutionLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root. When attachToParent is true,
        // parent must be non-null because it is used directly.
        View root = inflater.inflate(R.layout.layout_resolution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ResolutionLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnExport;
            Button btnExport = rootView.findViewById(id);
            if (btnExport == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout.
            return new ResolutionLayoutBinding((FrameLayout) rootView, btnExport);
        }
        // Reached only through the break, with id still holding the missing view's id, so the
        // message names that view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
