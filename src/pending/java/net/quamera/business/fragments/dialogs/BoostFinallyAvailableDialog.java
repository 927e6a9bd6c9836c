/*
 * Shows a prompt with no title, no close control and none of the built-in DialogView buttons; two
 * buttons from its own layout do the work instead. findViews stores those buttons, and
 * createDialogView registers this fragment as their listener. onClick closes with RESULT_OK for
 * the ready button or RESULT_CANCELED for the remind button.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.view.View;

import net.quamera.business.R;
import net.quamera.business.views.dialogs.DialogView;

public class BoostFinallyAvailableDialog extends BaseBlurDialogFragment implements View.OnClickListener {

	private View mImReadyButton;
	private View mRemindButton;

	public static BoostFinallyAvailableDialog newInstance() {
		BoostFinallyAvailableDialog f = new BoostFinallyAvailableDialog();
		// No arguments Bundle is attached here, unlike the other dialogs built through
		// newInstance.
		f.setTargetFragment(null, 300);
		return f;
	}

	@Override
	protected DialogView createDialogView() {

		DialogView dialogView = new DialogView(getContextActivity()) {

			@Override
			protected void inflate() {
				inflate(R.layout.dialog_boost_finally_available);
			}

			@Override
			protected void findViews() {
				mImReadyButton = findViewById(R.id.marketplaceFinallyAvailableReadyButton);
				mRemindButton = findViewById(R.id.marketplaceFinallyAvailableRemindButton);
			}

			@Override
			protected void onRightButtonClicked() {
			}

			@Override
			protected void onLeftButtonClicked() {
			}

			@Override
			protected void onCloseClicked() {
			}

		};

		dialogView.hideButtons();
		dialogView.hideCloseTitleView();
		dialogView.hideTitle();

		// The listeners are attached after construction and rely on findViews having already
		// assigned both fields.
		mImReadyButton.setOnClickListener(this);
		mRemindButton.setOnClickListener(this);

		return dialogView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.marketplaceFinallyAvailableReadyButton:	{
				getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_OK, null);
				break;
			}
			case R.id.marketplaceFinallyAvailableRemindButton: {
				getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_CANCELED, null);
				break;
			}
		}
	}

}
