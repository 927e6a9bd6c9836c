/*
 * Asks which step to take when a custom form needs a signature, and returns that choice to the
 * caller. Each action button finishes with RESULT_OK and a CustomFormActionToTake under
 * "action_to_take". The ignore button goes through onBackPressedAction and puts no action in any
 * result. The send-to-client choice is shown only when the launching Intent sets
 * "show_notify_action".
 */
package net.quamera.business.activities.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogCustomFormSignatureRequiredBinding;
import net.quamera.business.lib.data.business.customforms.CustomFormActionToTake;
import net.quamera.business.utils.NavigationUtilsOld;

/**
 * Dialog for selecting action in case that custom form signature is required.
 *
 */
public class CustomFormSignatureRequiredDialogActivity extends BaseActivity {

	private DialogCustomFormSignatureRequiredBinding binding;
	private boolean showNotifyAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_custom_form_signature_required, null, false);
		setContentView(binding.getRoot());

		initData();
		confViews();
	}

	private void initData() {
		// Defaults to false, so the send-to-client button stays hidden unless the caller asks for
		// it.
		showNotifyAction = getIntent().getBooleanExtra("show_notify_action", false);
	}

	private void confViews() {
		if (!showNotifyAction) {
			binding.sendToClient.setVisibility(View.GONE);
		}

		binding.signNow.setOnClickListener(v -> closeWithAction(CustomFormActionToTake.SIGN));
		binding.uploadSigned.setOnClickListener(v -> closeWithAction(CustomFormActionToTake.UPLOAD));
		binding.sendToClient.setOnClickListener(v -> closeWithAction(CustomFormActionToTake.SEND_NOTIFICATION));
		binding.ignore.setOnClickListener(v -> onBackPressedAction());
	}

	private void closeWithAction(CustomFormActionToTake action) {
		Intent result = new Intent();
		// The caller reads the enum back from the result under the key "action_to_take".
		result.putExtra("action_to_take", action);

		NavigationUtilsOld.finishWithResult(this, RESULT_OK, result);
	}
}
