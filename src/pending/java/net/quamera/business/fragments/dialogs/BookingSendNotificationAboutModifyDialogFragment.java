/*
 * Asks whether the client should be notified about a booking change. Yes (left) closes with result
 * code 1 and No (right) with 2, both without an Intent, while the close action closes with no
 * result. The request code is 164.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;

import net.quamera.business.R;
import net.quamera.business.views.dialogs.DialogView;

public class BookingSendNotificationAboutModifyDialogFragment extends BaseBlurDialogFragment
{
	private DialogView mDialogView;

	//////////////
	/// INIT /////
	//////////////

	public static BookingSendNotificationAboutModifyDialogFragment newInstance()
	{
		BookingSendNotificationAboutModifyDialogFragment fragment = new BookingSendNotificationAboutModifyDialogFragment();

		fragment.setTargetFragment(null, 164);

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
				// Result code 2 goes with the No label that setRightBtnText gives this button.
				getDialogManager().onDialogCloseWithResult(BookingSendNotificationAboutModifyDialogFragment.this, 2, null);
			}

			@Override
			protected void onLeftButtonClicked()
			{
				getDialogManager().onDialogCloseWithResult(BookingSendNotificationAboutModifyDialogFragment.this, 1, null);
			}

			@Override
			protected void onCloseClicked()
			{
				getDialogManager().onDialogClose(BookingSendNotificationAboutModifyDialogFragment.this);
			}

			@Override
			protected void inflate()
			{
				inflate(R.layout.dialog_booking_send_notification_about_modify);
			}

			// No views are looked up, since nothing in the layout is read or changed.
			@Override
			protected void findViews()
			{
			}
		};
		mDialogView.setLeftBtnText(R.string.yes);
		mDialogView.setRightBtnText(R.string.no);
		mDialogView.setTitle(R.string.booking_notify_your_client);

		return mDialogView;
	}
}
