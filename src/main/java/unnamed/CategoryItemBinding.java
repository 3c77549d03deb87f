/*
 * View binding for the category item layout. bind() does every view lookup and fails fast if a
 * required view is absent, while inflate() only inflates, optionally attaches, and then delegates
 * to bind().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelledex.video.status.maker.R;

public final class CategoryItemBinding {
    public final LinearLayout rootView;

    public final ImageView categoryIcon;

    public final TextView categoryText;

    public CategoryItemBinding(LinearLayout rootView, ImageView ivCat, LinearLayout llCategory, TextView txtCat) {
        this.rootView = rootView;
        this.categoryIcon = ivCat;
        this.categoryText = txtCat;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and has no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the item root is returned rather than the parent;
        // attaching is then done by hand, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.home_material_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CategoryItemBinding bind(View rootView) {
        int id;
        ImageView ivCat = (ImageView) rootView.findViewById(R.id.ivCat);
        if (ivCat != null) {
            // The root view itself is cast, so the layout's root must be a LinearLayout or this
            // throws ClassCastException.
            LinearLayout llCategory = (LinearLayout) rootView;
            TextView txtCat = (TextView) rootView.findViewById(R.id.txtCat);
            if (txtCat != null) {
                return new CategoryItemBinding((LinearLayout) rootView, ivCat, llCategory, txtCat);
            }
            id = R.id.txtCat;
        }
        else {
            id = R.id.ivCat;
        }
        // ivCat is checked first, so when both views are missing only ivCat's resource name
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
