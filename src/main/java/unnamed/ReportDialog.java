/*
 * Shows a report form for one template and sends it through the app's API client. onCreate binds
 * the layout and wires close and send. send checks the chosen reason and the first text box, sends
 * the report with a device description, logs an analytics event and closes the dialog.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.Toast;

import com.pelledex.video.status.maker.R;

/**
 * Reports a template: the user picks a reason and describes it; the report goes to the server
 * (report_video). A report without a reason or a description is not sent.
 */
public final class ReportDialog extends BaseDialog {
    private final BaseActivity activity;
    private final TemplateItem templateItem;
    private ReportDialogBinding binding;

    public ReportDialog(BaseActivity activity, TemplateItem templateItem) {
        super(activity);
        this.activity = activity;
        this.templateItem = templateItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReportDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.btnSendReport.setOnClickListener(v -> send());
    }

    private void send() {
        // With no button checked the group returns -1, which findViewById resolves to null, so the
        // check below also covers a missing reason.
        RadioButton checked = binding.getRoot().findViewById(binding.radioGroupReport.getCheckedRadioButtonId());
        String reportText = binding.edtMessageReport.getText().toString().trim();
        // The text is trimmed first, so a description of only spaces counts as empty.
        if (checked == null || reportText.isEmpty()) {
            Toast.makeText(activity, R.string.report_need_reason, Toast.LENGTH_SHORT).show();
            return;
        }
        // The reason sent is the checked button's shown label, so it follows the language the
        // labels are displayed in.
        String reportType = checked.getText().toString();
        String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
        // The second text box is optional; it is sent trimmed and may be empty.
        activity.getApp().getApiClient().sendReport(activity, reportType, templateItem.getId(), reportText,
                binding.edtMessageReport1.getText().toString().trim(), deviceInfo, null);
        AnalyticsTracker.INSTANCE.logReportSubmit(reportType);
        Toast.makeText(activity, R.string.report_sent, Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
