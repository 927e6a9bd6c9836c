/*
 * Shows a password reset form prefilled with an email passed in the launching intent, checks the
 * address, and posts a reset request through the app's async connection handler. The result
 * listener runs on the UI thread. It shows a server error for the email field on the input itself,
 * shows a toast for any other error, and otherwise opens the status screen. When that status
 * screen returns, this screen closes.
 */
package net.quamera.business.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityForgotPasswordBinding;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.PasswordResetRequest;
import net.quamera.business.lib.data.PasswordResetParams;
import net.quamera.business.mvvm.login.ForgotPasswordStatusViewModel;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ValidatorUtils;
import net.quamera.business.utils.ViewUtils;

public class ForgotPasswordActivityOld extends BaseActivity {

	/**
	 * Assigned in onCreate before confViews runs; every view access in this class goes through it.
	 */
	private ActivityForgotPasswordBinding binding;

	/**
	 * Null when the launching intent has no "email" extra.
	 */
	private String email;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result from the status screen closes this form, whatever the resultCode, so the user
		// is not returned to a form they already submitted.
		if (requestCode == NavigationUtils.ActivityStartParams.FORGOT_PASSWORD_STATUS.requestCode) {
			onBackPressedAction();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_forgot_password, null, false);
		View view = binding.getRoot();
		setContentView(view);

		// initData must run first, because confViews copies email into the input.
		initData();
		confViews();

	}

//	=================================================================================================================
//	DATA
//	=================================================================================================================

	private void initData() {
		email = getIntent().getStringExtra("email");
	}


//	=================================================================================================================
//	UI
//	=================================================================================================================

	private void confViews() {

		binding.header.setListener(() -> onBackPressedAction());

		binding.email.setText(email);
		// Places the cursor after the prefilled text.
		binding.email.setSelection(binding.email.getText().length());

		binding.reset.setOnClickListener(v -> {
			// No request is sent unless validateEmail accepts the field.
			if (ValidatorUtils.validateEmail(binding.email)) requestPasswordReset(binding.email.getText());
		});

		binding.email.setOnEditorActionListener((v, actionId, event) -> {
			// Only the Done action is consumed; other actions return false and keep their default
			// handling.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				ViewUtils.hideSoftKeyboard(binding.email);
				return true;
			}
			return false;
		});

		// Focus is requested through postDelayedAction rather than directly during onCreate.
		postDelayedAction(() -> binding.email.setFocus());
	}


//	=================================================================================================================
//	ACTIONS
//	=================================================================================================================

	private void requestPasswordReset(String email) {
		// The dialog is hidden first thing in the result listener, whatever the outcome.
		showProgressDialog();
		PasswordResetRequest request = QuameraApplication.getRetrofit().create(PasswordResetRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(new PasswordResetParams(email)), onPasswordResetRequestResult);
	}


//	=================================================================================================================
//	LISTENERS
//	=================================================================================================================

	private RequestResultListener onPasswordResetRequestResult = response -> runOnUiThread(() -> {
		// Runs before the null check, so the dialog closes even when response is null; a null
		// response does nothing else.
		hideProgressDialog();
		if (response != null) {
			if (response.hasException()) {
				if (response.getException() instanceof RequestConnectionException) {
					RequestConnectionException exception = (RequestConnectionException) response.getException();
					// Only the first error is examined: errors [email, name] give an inline
					// message and no toast, while [name, email] fall through to the toast.
					if (exception.getErrors().size() > 0 && "email".equals(exception.getErrors().get(0).getField())) {
						binding.email.showError(exception.getErrors().get(0).getDescription());
						return;
					}
				}
				// Reached for any exception not mapped onto the email field.
				UiUtils.showToastFromException(this, response);
				return;
			}
			// Go to the activity result status view
			navigateTo(new ForgotPasswordStatusViewModel.EntryDataObject());
		}
	});

}
