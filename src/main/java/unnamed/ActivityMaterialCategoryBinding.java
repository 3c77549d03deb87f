/*
 * Wraps the two required children of the material-category layout, a toolbar and a ViewPager2,
 * under a LinearLayout root. inflate inflates the layout without attaching, optionally adds it to
 * the parent and passes the root to bind. bind looks up the toolbar and then the pager, and throws
 * a NullPointerException naming the first ID it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.pelledex.video.status.maker.R;
import com.pelledex.video.status.maker.view.MaterialToolbar;

/**
 * Holds the views of activity_material_category, each checked non-null in bind.
 */
public final class ActivityMaterialCategoryBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbarView;
    public final ViewPager2 viewPager;

    private ActivityMaterialCategoryBinding(LinearLayout rootView, MaterialToolbar toolbarView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbarView = toolbarView;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMaterialCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMaterialCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the view is added at most once, below; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_material_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMaterialCategoryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbarView;
            MaterialToolbar toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // Both lookups have succeeded by this point; the root is cast to LinearLayout, which
            // throws ClassCastException for any other root type.
            return new ActivityMaterialCategoryBinding((LinearLayout) rootView, toolbarView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
