/*
 * Binds the text-editing layout's views to typed fields, either by inflating the layout or by
 * looking views up in an existing root. inflate always hands the root to bind, which fails fast
 * with the resource name of the first missing view instead of returning a partly filled binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelledex.video.status.maker.R;

public final class EditTextBinding {
  public final AppCompatImageView btnLeft;

  public final AppCompatImageView btnRight;

  public final AppCompatEditText etEditPic;

  public final FrameLayout flFont;

  public final LottieAnimationView lottieAnimation;

  public final LinearLayout lView;

  public final RecyclerView recyclerView;

  public final TextView txtTextInfo;

  public EditTextBinding(
      ConstraintLayout rootView,
      AppCompatImageView btnLeft,
      AppCompatImageView btnRight,
      AppCompatImageView btnSelctFontStyle,
      AppCompatEditText etEditPic,
      FrameLayout flFont,
      LinearLayout lView,
      LottieAnimationView lottieAnimation,
      TextView ltext,
      RecyclerView recyclerView,
      RelativeLayout tmpBar,
      TextView tvTitle,
      TextView txtTextInfo) {
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etEditPic = etEditPic;
    this.flFont = flFont;
    this.lottieAnimation = lottieAnimation;
    this.lView = lView;
    this.recyclerView = recyclerView;
    this.txtTextInfo = txtTextInfo;
  }

  public static EditTextBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the inflated root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static EditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's own root, which bind needs; when
    // asked, it is added to the parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextBinding bind(View rootView) {
    // Holds the ID being checked, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this block on its first null result; IDs are checked in this fixed
    // order, so with several views missing the error names the earliest, for example btnLeft
    // before txtTextInfo.
    missingId: {
      id = R.id.btnLeft;
      AppCompatImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      AppCompatImageView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnSelctFontStyle;
      AppCompatImageView btnSelctFontStyle = rootView.findViewById(id);
      if (btnSelctFontStyle == null) {
        break missingId;
      }

      id = R.id.etEditPic;
      AppCompatEditText etEditPic = rootView.findViewById(id);
      if (etEditPic == null) {
        break missingId;
      }

      id = R.id.flFont;
      FrameLayout flFont = rootView.findViewById(id);
      if (flFont == null) {
        break missingId;
      }

      id = R.id.lView;
      LinearLayout lView = rootView.findViewById(id);
      if (lView == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.ltext;
      TextView ltext = rootView.findViewById(id);
      if (ltext == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tmpBar;
      RelativeLayout tmpBar = rootView.findViewById(id);
      if (tmpBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtTextInfo;
      TextView txtTextInfo = rootView.findViewById(id);
      if (txtTextInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new EditTextBinding((ConstraintLayout) rootView, btnLeft, btnRight, btnSelctFontStyle,
          etEditPic, flFont, lView, lottieAnimation, ltext, recyclerView, tmpBar, tvTitle,
          txtTextInfo);
    }
    // getResourceName turns the numeric ID into its resource name for the message; every looked-up
    // view is required, including those that get no field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
