/*
 * Shows and changes the business's SMS priority through two switches: the main switch is on for ON
 * or ECO, and the eco switch is on only for ECO. The current state comes from the intent extra or,
 * if it is missing, from a GET request. Each switch toggle sends a PUT and then fetches the state
 * again, so the switches always end up showing what the server stored. editPerformed records that
 * a PUT succeeded, so going back returns the latest state to the caller.
 */
package net.quamera.business.activities.subscription;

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
     * Set only after a successful update and never cleared, so one successful change is enough to
     * send a result on back.
     */
    private boolean editPerformed;

    @Override
    public void onBackPressedAction() {
        // Passes back the latest fetched state, so the caller can show it without loading it
        // again.
        if (editPerformed) {
            Intent intent = new Intent();
            intent.putExtra("sms_management_response", smsManagementResponse);
            NavigationUtilsOld.finishWithResult(TextMessagesActivity.this, RESULT_OK, intent);
        } else {
            super.onBackPressedAction();
        }
    }

    @Override
    protected boolean onApplyWindowInsetTop(int topPadding) {
        binding.header.applyWindowInsetTop(topPadding);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_text_messages, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
        // The state passed in by the caller is used as is; only when it is missing is it loaded
        // from the server.
        if (smsManagementResponse == null) {
            requestSmsManagementData();
        } else {
            updateViewState();
        }
    }

    private void initData() {
        smsManagementResponse = (GetSmsManagementResponse) getIntent().getSerializableExtra("sms_management_response");
    }

    private void confViews() {
        binding.header.setListener(() -> onBackPressedAction());
        // Turning the main switch on picks ECO, not ON, and turning it off sends OFF. Turning eco
        // off falls back to ON. The first field of the params is always null here.
        binding.enableSwitch.setOnCheckedChangeListener(isChecked ->
                requestUpdateSmsManagementData(new SmsManagementParams(
                        null,
                        isChecked ? SmsPriorityType.PRIORITY_ECO : SmsPriorityType.PRIORITY_OFF)));
        binding.ecoSwitch.setOnCheckedChangeListener(isChecked ->
                requestUpdateSmsManagementData(new SmsManagementParams(
                        null,
                        isChecked ? SmsPriorityType.PRIORITY_ECO : SmsPriorityType.PRIORITY_ON)));
    }

    private void updateViewState() {
        binding.enableSwitch.setCheckedWithoutNotification(
                SmsPriorityType.PRIORITY_ON.equals(smsManagementResponse.getPriority())
                || SmsPriorityType.PRIORITY_ECO.equals(smsManagementResponse.getPriority())
        );
        binding.ecoSwitch.setCheckedWithoutNotification(
                SmsPriorityType.PRIORITY_ECO.equals(smsManagementResponse.getPriority())
        );
    }

    private void requestSmsManagementData() {
        showProgressDialog();

        SmsManagementRequest request =
                QuameraApplication.getRetrofit().create(SmsManagementRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.get(QuameraApplication.getBusinessId()), response -> TextMessagesActivity.this.runOnUiThread(() -> {
                    hideProgressDialog();
                    // If loading fails the screen closes through onBackPressedAction, which still
                    // returns a result when an earlier update succeeded.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(TextMessagesActivity.this, response);
                            TextMessagesActivity.this.onBackPressedAction();
                        } else {
                            smsManagementResponse = (GetSmsManagementResponse) response;
                            updateViewState();
                        }
                    }
                }));
    }

    private void requestUpdateSmsManagementData(SmsManagementParams smsManagementParams) {
        showProgressDialog();

        SmsManagementRequest request =
                QuameraApplication.getRetrofit().create(SmsManagementRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.put(QuameraApplication.getBusinessId(), smsManagementParams), response -> TextMessagesActivity.this.runOnUiThread(() -> {
                    // After a success the progress dialog is left open, because the follow-up
                    // fetch hides it once it finishes.
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(TextMessagesActivity.this, response);
                            // On failure or a null response the switches are reset from the last
                            // known state, which undoes the toggle the user just made; with no
                            // known state they are left as they are.
                            if (smsManagementResponse != null) {
                                updateViewState();
                            }
                        } else {
                            UiUtils.showSuccessToast(TextMessagesActivity.this, R.string.saved);
                            editPerformed = true;
                            requestSmsManagementData();
                        }
                    } else {
                        hideProgressDialog();
                        if (smsManagementResponse != null) {
                            updateViewState();
                        }
                    }
                }));
    }
}
