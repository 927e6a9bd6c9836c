/*
 * Shows and changes the SMS sending priority of the current business using two switches. The
 * enable switch is on for ON or ECO, and the eco switch is on only for ECO. The data comes from
 * the intent or, when absent, is fetched. Each switch change sends a PUT with the new priority,
 * then refetches the data and sets editPerformed. Once that flag is set, going back returns the
 * latest response as the activity result.
 */
package net.quamera.business.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityTextMessagesBinding;
import net.quamera.business.lib.connection.request.business.SmsManagementRequest;
import net.quamera.business.lib.connection.response.business.GetSmsManagementResponse;
import net.quamera.business.lib.data.business.SmsManagementParams;
import net.quamera.business.lib.data.business.SmsPriorityType;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;

public class TextMessagesActivity extends BaseActivity {

	private ActivityTextMessagesBinding binding;

	private GetSmsManagementResponse smsManagementResponse;

	/**
	 * Set after any successful update, and it stays set. It makes back return RESULT_OK with the
	 * current response.
	 */
	private boolean editPerformed;

	@Override
	public void onBackPressedAction() {
		// Without an edit, back falls through to the default behaviour and returns no result data.
		if (editPerformed) {
			Intent intent = new Intent();
			intent.putExtra("sms_management_response", smsManagementResponse);
			NavigationUtilsOld.finishWithResult(TextMessagesActivity.this, RESULT_OK, intent);
		} else {
			super.onBackPressedAction();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_text_messages, null, false);
		setContentView(binding.getRoot());

		initData();
		confViews();
		// The data is fetched only when the intent did not supply it. Otherwise the switches are
		// drawn straight from the intent data.
		if (smsManagementResponse == null) {
			requestSmsManagementData();
		} else {
			updateViewState();
		}
	}

	@Override
	protected boolean onApplyWindowInsetTop(int inset) {
		binding.header.applyWindowInsetTop(inset);
		return true;
	}

	private void initData() {
		smsManagementResponse = (GetSmsManagementResponse) getIntent().getSerializableExtra("sms_management_response");
	}

	private void confViews() {
		binding.header.setListener(() -> onBackPressedAction());

		// Turning the enable switch on requests ECO, not ON. Turning it off requests OFF.
		binding.enableSwitch.setOnCheckedChangeListener(isOn -> {
			SmsManagementParams params = new SmsManagementParams(null, isOn ? SmsPriorityType.PRIORITY_ECO : SmsPriorityType.PRIORITY_OFF);
			requestUpdateSmsManagementData(params);
		});

		// Turning eco on requests ECO, and turning it off requests ON.
		binding.ecoSwitch.setOnCheckedChangeListener(isEco -> {
			SmsManagementParams params = new SmsManagementParams(null, isEco ? SmsPriorityType.PRIORITY_ECO : SmsPriorityType.PRIORITY_ON);
			requestUpdateSmsManagementData(params);
		});
	}

	private void updateViewState() {
		// Uses the setters without notification, so redrawing after a fetch does not send another
		// update.
		binding.enableSwitch.setCheckedWithoutNotification(SmsPriorityType.PRIORITY_ON.equals(smsManagementResponse.getPriority()) ||
				SmsPriorityType.PRIORITY_ECO.equals(smsManagementResponse.getPriority()));
		binding.ecoSwitch.setCheckedWithoutNotification(SmsPriorityType.PRIORITY_ECO.equals(smsManagementResponse.getPriority()));
	}

	private void requestSmsManagementData() {
		showProgressDialog();

		SmsManagementRequest smsManagementRequest = QuameraApplication.getRetrofit().create(SmsManagementRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				smsManagementRequest.get(QuameraApplication.getBusinessId()),
				response -> runOnUiThread(() -> {
					hideProgressDialog();

					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(TextMessagesActivity.this, response);
							// A failed fetch closes the screen. If an edit happened earlier, the
							// result carries the previously held response.
							onBackPressedAction();
						} else {
							smsManagementResponse = (GetSmsManagementResponse) response;
							updateViewState();
						}
					}
				}));
	}

	private void requestUpdateSmsManagementData(SmsManagementParams params) {
		showProgressDialog();

		SmsManagementRequest smsManagementRequest = QuameraApplication.getRetrofit().create(SmsManagementRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				smsManagementRequest.put(QuameraApplication.getBusinessId(), params),
				response -> runOnUiThread(() -> {
					// On success the dialog is left open here, because requestSmsManagementData
					// shows it again and its callback hides it.
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(TextMessagesActivity.this, response);
						} else {
							UiUtils.showSuccessToast(TextMessagesActivity.this, R.string.saved);
							// Set before the refetch, so a back press during the refetch still
							// returns a result.
							editPerformed = true;
							requestSmsManagementData();
						}
					} else {
						hideProgressDialog();
					}
				}));
	}

}
