/*
 * Binds the report dialog's views to typed fields, from a fresh inflation or an existing root.
 * bind checks every view the layout must contain and either returns a complete binding or throws
 * with the name of the first missing view; getRoot exposes the FrameLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.pelledex.video.status.maker.R;

public final class ReportDialogBinding {
  public final AppCompatButton btnSendReport;

  public final EditText edtMessageReport;

  public final EditText edtMessageReport1;

  public final AppCompatButton ivClose;

  public final RadioGroup radioGroupReport;

  public final RadioButton rbInappropiateProfile;

  public final RadioButton rbpostingInappropiateContent;

  /**
   * The inflated layout root, returned by getRoot; bind requires it to be a FrameLayout.
   */
  public final FrameLayout rootView;

  public final View viewGrpReport;

  public final View viewMessageReport;

  public final View viewMessageReport1;

  public ReportDialogBinding(
      FrameLayout rootView,
      AppCompatButton btnSendReport,
      EditText edtMessageReport,
      EditText edtMessageReport1,
      AppCompatButton ivClose,
      RadioGroup radioGroupReport,
      RadioButton rbCopyRight,
      RadioButton rbInappropiateProfile,
      RadioButton rbOther,
      RadioButton rbSexual,
      RadioButton rbpostingInappropiateContent,
      TextView tvTitle,
      View viewGrpReport,
      View viewMessageReport,
      View viewMessageReport1) {
    this.rootView = rootView;
    this.btnSendReport = btnSendReport;
    this.edtMessageReport = edtMessageReport;
    this.edtMessageReport1 = edtMessageReport1;
    this.ivClose = ivClose;
    this.radioGroupReport = radioGroupReport;
    this.rbInappropiateProfile = rbInappropiateProfile;
    this.rbpostingInappropiateContent = rbpostingInappropiateContent;
    this.viewGrpReport = viewGrpReport;
    this.viewMessageReport = viewMessageReport;
    this.viewMessageReport1 = viewMessageReport1;
  }

  /**
   * Returns the root stored at construction, the same view bind received.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent, so the caller attaches getRoot itself.
   */
  public static ReportDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReportDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root rather than the parent; the
    // root is then added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportDialogBinding bind(View rootView) {
    // Tracks the ID under test, so after a break it still names the view that was missing.
    int id;
    // The first null lookup breaks out of this block; lookups go in this fixed order, so if both
    // btnSendReport and viewMessageReport1 are missing, the message names btnSendReport.
    missingId: {
      id = R.id.btnSendReport;
      AppCompatButton btnSendReport = rootView.findViewById(id);
      if (btnSendReport == null) {
        break missingId;
      }

      id = R.id.edtMessageReport;
      EditText edtMessageReport = rootView.findViewById(id);
      if (edtMessageReport == null) {
        break missingId;
      }

      id = R.id.edtMessageReport1;
      EditText edtMessageReport1 = rootView.findViewById(id);
      if (edtMessageReport1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatButton ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.radioGroupReport;
      RadioGroup radioGroupReport = rootView.findViewById(id);
      if (radioGroupReport == null) {
        break missingId;
      }

      // Views such as rbCopyRight, rbOther, rbSexual and tvTitle get no field, yet bind still
      // fails if any of them is absent.
      id = R.id.rbCopyRight;
      RadioButton rbCopyRight = rootView.findViewById(id);
      if (rbCopyRight == null) {
        break missingId;
      }

      id = R.id.rbInappropiateProfile;
      RadioButton rbInappropiateProfile = rootView.findViewById(id);
      if (rbInappropiateProfile == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = rootView.findViewById(id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbSexual;
      RadioButton rbSexual = rootView.findViewById(id);
      if (rbSexual == null) {
        break missingId;
      }

      id = R.id.rbpostingInappropiateContent;
      RadioButton rbpostingInappropiateContent = rootView.findViewById(id);
      if (rbpostingInappropiateContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewGrpReport;
      View viewGrpReport = rootView.findViewById(id);
      if (viewGrpReport == null) {
        break missingId;
      }

      id = R.id.viewMessageReport;
      View viewMessageReport = rootView.findViewById(id);
      if (viewMessageReport == null) {
        break missingId;
      }

      id = R.id.viewMessageReport1;
      View viewMessageReport1 = rootView.findViewById(id);
      if (viewMessageReport1 == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException.
      return new ReportDialogBinding((FrameLayout) rootView, btnSendReport, edtMessageReport,
          edtMessageReport1, ivClose, radioGroupReport, rbCopyRight, rbInappropiateProfile, rbOther,
          rbSexual, rbpostingInappropiateContent, tvTitle, viewGrpReport, viewMessageReport,
          viewMessageReport1);
    }
    // The numeric ID is mapped to its resource name, so the exception message shows a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
