/*
 * Asks for an email address for a password reset and closes with RESULT_OK, carrying the entered
 * text under "text", only after the input passes validation. The single visible button (the left
 * one) runs confirm, which calls validate. A failed check shows an error on the input and leaves
 * the dialog open.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.dialogs.DialogView;

public class RemingPasswordDialogFragment extends BaseBlurDialogFragment {

	private DialogView mDialogView;
	private InputWithLabelView mEdtText;
	
	public static RemingPasswordDialogFragment newInstance() {
		RemingPasswordDialogFragment dialog = new RemingPasswordDialogFragment();
		dialog.setTargetFragment(null, 10);
		Bundle args = new Bundle();
		dialog.setArguments(args);
		
		return dialog;
	}

	/**
	 * The checks run in order and stop at the first failure. For example, an empty field shows
	 * only the no_empty error and never the format error.
	 */
	private boolean validate() {
		String email = mEdtText.getText();

		if (StringUtils.isNullOrEmpty(email)) {
			mEdtText.showError(getContextString(R.string.no_empty));
			return false;
		}

		// This uses Android's built-in email pattern.
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			mEdtText.showError(R.string.login_with_signup_invalid_email);
			return false;
		}

		return true;
	}

	@Override
	protected DialogView createDialogView() {
		mDialogView = new DialogView(getContextActivity()) {
			@Override
			protected void inflate() {
				inflate(R.layout.dialog_enter_text);
			}

			@Override
			protected void findViews() {
				mEdtText = (InputWithLabelView) findViewById(R.id.edtText);
			}

			@Override
			protected void onCloseClicked() {
				getDialogManager().onDialogClose(RemingPasswordDialogFragment.this);
			}

			@Override
			protected void onRightButtonClicked() {

			}

			@Override
			protected void onLeftButtonClicked() {
				confirm();
			}
		};

		mDialogView.setLeftBtnText(R.string.cancel);
		mDialogView.setRightBtnText(R.string.accept);
		mDialogView.hideCloseTitleView();
		mDialogView.setTitle(R.string.login_remind_my_password);
		// This later call replaces the cancel label set above, so the left button reads as the
		// send-reset action.
		mDialogView.setLeftBtnText(R.string.login_send_password_reset);
		mDialogView.hideRightButton();
		mDialogView.alignToTop();

		return mDialogView;
	}

	private void confirm() {
		// Invalid input returns early, so nothing is sent to the dialog manager and the user can
		// correct the field.
		if (!validate()) {
			return;
		}

		Intent result = new Intent();
		result.putExtra("text", mEdtText.getText());

		getDialogManager().onDialogCloseWithResult(RemingPasswordDialogFragment.this, Activity.RESULT_OK, result);
	}
}
