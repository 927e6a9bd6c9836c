/*
 * Asks the server to send a password reset for an email address, using an email field that the
 * launching intent can prefill. The Reset button validates the field and sends an asynchronous
 * request while a progress dialog shows. The result listener hides the dialog on the UI thread,
 * then either opens the status screen or shows the error. Coming back from the status screen
 * closes this one as well.
 */
package net.quamera.business.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityForgotPasswordBinding;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.PasswordResetRequest;
import net.quamera.business.lib.connection.response.BaseResponse;
import net.quamera.business.lib.data.PasswordResetParams;
import net.quamera.business.mvvm.ForgotPasswordStatusViewModel;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ValidatorUtils;
import net.quamera.business.utils.ViewUtils;

/**
 * Forgot password window
 */
public class ForgotPasswordActivityOld extends BaseActivity {

    /**
     * View binding
     */
    private ActivityForgotPasswordBinding binding;

    /**
     * Email
     */
    private String email;

    /**
     * Password reset request result listener
     */
    private RequestResultListener onPasswordResetRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResult(final BaseResponse response) {
            // Moves to the UI thread before touching the dialog and views; a null response only
            // hides the dialog.
            runOnUiThread(new Runnable() {
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (!response.hasException()) {
                            navigateTo(new ForgotPasswordStatusViewModel.EntryDataObject());
                        } else {
                            //show error
                            if (response.getException() instanceof RequestConnectionException) {
                                RequestConnectionException rce = (RequestConnectionException)response.getException();
                                // If the first server error concerns the "email" field, it is
                                // shown inline on the field and the toast is skipped; any other
                                // error falls through to a toast.
                                if ((rce.getErrors().size() > 0) && ("email".equals(((net.quamera.business.lib.data.Error) rce.getErrors().get(0)).getField()))) {
                                    binding.email.showError(((net.quamera.business.lib.data.Error) rce.getErrors().get(0)).getDescription());
                                    return;
                                }
                            }
                            UiUtils.showToastFromException(ForgotPasswordActivityOld.this, response);
                        }
                    }
                }
            });
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the screen started under the status request code, whatever its result
        // code, also closes this screen.
        if (requestCode == NavigationUtils.ActivityStartParams.FORGOT_PASSWORD_STATUS.requestCode) {
            onBackPressedAction();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_forgot_password, null, false);
        setContentView(binding.getRoot());
        initData();
        confViews();
    }

    /**
     * Initialize data
     */
    private void initData() {
        email = getIntent().getStringExtra("email");
    }

    /**
     * Configure views
     */
    private void confViews() {
        binding.header.setListener(() -> onBackPressedAction());

        binding.email.setText(email);
        // Puts the cursor after any prefilled email.
        binding.email.setSelection(binding.email.getText().length());

        binding.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ValidatorUtils.validateEmail(binding.email)) {
                    requestPasswordReset(binding.email.getText());
                }
            }
        });

        binding.email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard only hides it and consumes the action; the reset is sent
                // only by the button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(binding.email);
                    return true;
                }
                return false;
            }
        });

        // Focus is requested through a posted action instead of directly during setup.
        postDelayedAction(new Runnable() {
            @Override
            public void run() {
                binding.email.setFocus();
            }
        });
    }

    /**
     * Requests password reset
     * @param   email   Email
     */
    private void requestPasswordReset(String email) {
        // The dialog shown here is hidden by the result listener, whatever the outcome.
        showProgressDialog();
        PasswordResetRequest request = QuameraApplication.getRetrofit().create(PasswordResetRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(new PasswordResetParams(email)),
                onPasswordResetRequestResult);
    }
}
