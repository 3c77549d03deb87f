/*
 * View binding for the home material category layout. It inflates or wraps the layout's root and
 * looks up the views it needs by ID, and it throws at once if any of them is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelledex.video.status.maker.R;

public final class HomeMaterialCategoryBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout containerLayout;

  public final LinearLayout categoryLayout;

  /**
   * bind passes the same root view for both rootView and containerLayout.
   */
  public HomeMaterialCategoryBinding(ConstraintLayout rootView,
      ConstraintLayout containerLayout, HorizontalScrollView horizontalScrollView,
      LinearLayout categoryLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.categoryLayout = categoryLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeMaterialCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeMaterialCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout params; the view is
    // added to the parent below only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.home_material_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeMaterialCategoryBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        // A failed lookup breaks out with id still holding the missing ID, and the error below
        // turns that ID into its resource name.
        break missingId;
      }

      id = R.id.llCategory;
      LinearLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      return new HomeMaterialCategoryBinding((ConstraintLayout) rootView, containerLayout,
          horizontalScrollView, categoryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
