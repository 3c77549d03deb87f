/*
 * Binds the status-saver screen: a full-screen ViewPager and a toolbar inside a FrameLayout root.
 * inflate creates the tree without attaching, and bind looks up the pager first and then the
 * toolbar. bind throws a NullPointerException naming whichever ID is missing first; otherwise it
 * returns a holder with both views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of activity_status_saver, each checked non-null in bind.
 */
public final class ActivityStatusSaverBinding {
    public final FrameLayout rootView;
    public final ViewPager pagerFullScreenStatus;
    public final Toolbar toolbar;

    private ActivityStatusSaverBinding(FrameLayout rootView, ViewPager pagerFullScreenStatus, Toolbar toolbar) {
        this.rootView = rootView;
        this.pagerFullScreenStatus = pagerFullScreenStatus;
        this.toolbar = toolbar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityStatusSaverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityStatusSaverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching separately keeps the returned view the
        // layout root, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_status_saver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStatusSaverBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.pagerFullScreenStatus;
            ViewPager pagerFullScreenStatus = rootView.findViewById(id);
            if (pagerFullScreenStatus == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Casts the root to FrameLayout; a different root type throws ClassCastException here.
            return new ActivityStatusSaverBinding((FrameLayout) rootView, pagerFullScreenStatus, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
