/*
 * Lets the user pick a reason and report a piece of content. onCreate inflates the layout, then
 * initData seeds a Report.Builder with the type and id from the launching Intent, and confViews
 * wires the buttons. Pressing report adds the reason mapped from the checked radio button, builds
 * the Report and posts it asynchronously. The result is handled back on the UI thread: an error
 * shows a toast and keeps the dialog open, while success shows a confirmation and leaves through
 * onBackPressedAction.
 */
package net.quamera.business.activities.dialogs;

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

/**
 * Dialog used to report content.
 *
 */
public class ReportContentDialogActivity extends BaseActivity {

	private DialogReportContentBinding binding;

	/**
	 * Filled in two stages: type and id in initData, then the reason when report is clicked.
	 */
	private Report.Builder reportBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_report_content, null, false);
		setContentView(binding.getRoot());

		// initData must run before confViews, because the report click handler uses reportBuilder.
		initData();
		confViews();
	}

	private void initData() {
		ReportObjectType type = (ReportObjectType) getIntent().getSerializableExtra("type");
		// A missing "id" extra yields 0 instead of failing.
		int id = getIntent().getIntExtra("id", 0);

		reportBuilder = new Report.Builder();
		reportBuilder.type(type).id(id);
	}

	private void confViews() {
		// The report button is enabled by the first selection of any radio button.
		binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> binding.report.setEnabled(true));
		binding.root.setOnClickListener(view -> onBackPressedAction());
		binding.cancel.setOnClickListener(view -> onBackPressedAction());
		binding.report.setOnClickListener(view -> {
			reportBuilder.reason(getReason());

			requestReportContent(reportBuilder.build());
		});
	}

	private void requestReportContent(Report report) {
		showProgressDialog();

		final ReportContentRequest request = QuameraApplication.getRetrofit().create(ReportContentRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(report), response -> runOnUiThread(() -> {
			hideProgressDialog();

			// A null response only hides the progress dialog, so the dialog stays open with no
			// message.
			if (response != null) {
				if (response.hasException()) {
					UiUtils.showToastFromException(this, response);
				} else {
					UiUtils.showSuccessToast(this, R.string.report_sent);
					onBackPressedAction();
				}
			}
		}));
	}

	private ReportReason getReason() {
		switch (binding.radioGroup.getCheckedRadioButtonId()) {
			case R.id.child:
				return ReportReason.CHILD_ABUSE;
			case R.id.harmful:
				return ReportReason.HARMFUL;
			case R.id.hateful:
				return ReportReason.HATEFUL;
			case R.id.infringes:
				return ReportReason.INFRINGES;
			case R.id.sexual:
				return ReportReason.SEXUAL;
			case R.id.terrorism:
				return ReportReason.TERRORISM;
			case R.id.violent:
				return ReportReason.VIOLENT;
			// Any unlisted id falls back to SPAM, including -1 when no radio button is checked.
			default:
				return ReportReason.SPAM;
		}
	}
}
