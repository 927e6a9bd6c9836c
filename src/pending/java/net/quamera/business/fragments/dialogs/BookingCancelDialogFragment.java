/*
 * Confirms the cancellation of a booking appointment and lets the user enter a text that is sent
 * back with the result. The right button, styled with a red label, closes with RESULT_OK and puts
 * the input under "text". The left button and the close action both close without a result.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.dialogs.DialogView;

public class BookingCancelDialogFragment extends BaseBlurDialogFragment
{
	// Views
	private DialogView mDialogView;
	private InputWithLabelView mEdtText;

	//////////////
	/// INIT /////
	//////////////

	public static BookingCancelDialogFragment newInstance()
	{
		BookingCancelDialogFragment fragment = new BookingCancelDialogFragment();

		// Request code 123 is carried by setTargetFragment with no target.
		fragment.setTargetFragment(null, 123);

		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected DialogView createDialogView()
	{
		mDialogView = new DialogView(getContextActivity())
		{
			@Override
			protected void onRightButtonClicked()
			{
				Intent res = new Intent();
				// mEdtText is set in findViews, and its text is read at the moment of the click.
				res.putExtra("text", mEdtText.getText());
				getDialogManager().onDialogCloseWithResult(BookingCancelDialogFragment.this, Activity.RESULT_OK, res);
			}

			@Override
			protected void onLeftButtonClicked()
			{
				getDialogManager().onDialogClose(BookingCancelDialogFragment.this);
			}

			@Override
			protected void onCloseClicked()
			{
				getDialogManager().onDialogClose(BookingCancelDialogFragment.this);
			}

			@Override
			protected void inflate()
			{
				inflate(R.layout.dialog_booking_cancel);
			}

			@Override
			protected void findViews()
			{
				mEdtText = (InputWithLabelView) findViewById(R.id.edtText);
			}
		};

		// Red styling marks the cancel action, which is the right button here.
		mDialogView.setRightButtonAppearance(R.style.TextRegularLight);
		mDialogView.setRightButtonBackgroundResource(R.drawable.third_action_background);
		mDialogView.setRightButtonTextColor(ContextCompat.getColor(getContextActivity(), R.color.red_label));

		mDialogView.setLeftBtnText(R.string.oops_no);
		mDialogView.setRightBtnText(R.string.booking_cancel_appointment);
		mDialogView.setTitle(R.string.booking_appointment_cancelation);
		mDialogView.hideCloseTitleView();

		return mDialogView;
	}

	///////////////////////
	/// ACTIONS HANDLING //
	///////////////////////

	private CustomSwitchView.OnCheckedChangeListener onCheckedChangeListener = new CustomSwitchView.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CustomSwitchView view, boolean isChecked)
		{
			// When checked, the input is shown after a 250 ms delay and a click on it is
			// simulated. When unchecked, it is hidden at once and the soft keyboard is closed from
			// its inner edit text.
			if (isChecked)
			{
				mEdtText.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						mEdtText.setVisibility(View.VISIBLE);
						mEdtText.performClick();
					}
				}, 250);
			}
			else
			{
				mEdtText.setVisibility(View.GONE);
				ViewUtils.hideSoftKeyboard(mEdtText.getEditText());
			}
		}
	};
}
