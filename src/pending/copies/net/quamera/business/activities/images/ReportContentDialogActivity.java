/*
 * Lets the user pick a reason and report a piece of content to the server. initData seeds a
 * Report.Builder with the content type and id from the intent; confViews enables the report button
 * once a radio button is checked. Tapping report sets the reason from getReason, builds the Report
 * and posts it through a Retrofit ReportContentRequest queued on the app's async connection
 * handler. The reply is handled on the UI thread: the progress dialog is hidden, then an error
 * toast is shown, or a success toast and the back action.
 */
package net.quamera.business.activities.images;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogReportContentBinding;
import net.quamera.business.lib.connection.request.business.ReportContentRequest;
import net.quamera.business.lib.data.business.Report;
import net.quamera.business.lib.data.business.ReportObjectType;
import net.quamera.business.lib.data.business.ReportReason;
import net.quamera.business.utils.UiUtils;

public class ReportContentDialogActivity extends BaseActivity {

    private DialogReportContentBinding binding;

    /**
     * Created in initData and reused on each report tap; the reason is set again before every
     * build, so repeated taps send the current selection.
     */
    private Report.Builder reportBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_report_content, null, false);

        setContentView(binding.getRoot());

        initData();

        confViews();
    }

    private void initData() {
        // The type extra is cast directly to ReportObjectType; a missing id extra gives 0.
        ReportObjectType type = (ReportObjectType) getIntent().getSerializableExtra("type");
        int id = getIntent().getIntExtra("id", 0);

        reportBuilder = new Report.Builder();
        reportBuilder
                .type(type)
                .id(id);
    }

    private void confViews() {
        // Any change of selection enables the report button, and nothing here disables it again.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> binding.report.setEnabled(true));

        binding.root.setOnClickListener(v -> onBackPressedAction());

        binding.cancel.setOnClickListener(v -> onBackPressedAction());

        binding.report.setOnClickListener(v -> {
            reportBuilder.reason(getReason());
            requestReportContent(reportBuilder.build());
        });
    }

    private void requestReportContent(Report report) {
        // The progress dialog shown here is hidden in the callback before the response is
        // examined, whatever the outcome.
        showProgressDialog();

        ReportContentRequest request = QuameraApplication.getRetrofit().create(ReportContentRequest.class);

        // The callback switches to the UI thread with runOnUiThread before touching views or
        // showing toasts.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(report), response ->
                runOnUiThread(() -> {
                    hideProgressDialog();

                    // A null response only hides the progress dialog; the dialog stays open with
                    // no message.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(ReportContentDialogActivity.this, response);
                        } else {
                            UiUtils.showSuccessToast(ReportContentDialogActivity.this, R.string.report_sent);
                            onBackPressedAction();
                        }
                    }
                }));
    }

    /**
     * Maps the checked radio button id to a ReportReason; any id not listed, including -1 which
     * RadioGroup returns when nothing is checked, gives SPAM.
     */
    private ReportReason getReason() {
        switch (binding.radioGroup.getCheckedRadioButtonId()) {
            case R.id.terrorism:
                return ReportReason.TERRORISM;
            case R.id.child:
                return ReportReason.CHILD_ABUSE;
            case R.id.harmful:
                return ReportReason.HARMFUL;
            case R.id.hateful:
                return ReportReason.HATEFUL;
            case R.id.sexual:
                return ReportReason.SEXUAL;
            case R.id.violent:
                return ReportReason.VIOLENT;
            case R.id.infringes:
                return ReportReason.INFRINGES;
            default:
                return ReportReason.SPAM;
        }
    }

}
