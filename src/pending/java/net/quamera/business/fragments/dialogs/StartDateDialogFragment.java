/*
 * Shows a blurred-background dialog where the user picks a booking start date. The factory packs
 * the selected date, a start date and a fixed-day flag into arguments, and findViews reads them
 * back to set up the picker. OK returns the picker's date with RESULT_OK through the dialog
 * manager; cancel and close only close the dialog.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.views.StartDatePicker;
import net.quamera.business.views.dialogs.DialogView;

public class StartDateDialogFragment extends BaseBlurDialogFragment {

	private StartDatePicker mStartDatePicker;
	private Calendar mDate;
	private DialogView mDialogView;

	public static StartDateDialogFragment newInstance(Calendar date, Calendar startDate, boolean fixedDay) {
		final StartDateDialogFragment fragment = new StartDateDialogFragment();
		// Stores request code 170 with no target fragment, so getTargetRequestCode can report it
		// later.
		fragment.setTargetFragment(null, 170);
		Bundle bundle = new Bundle();
		bundle.putSerializable("selected_date", date);
		bundle.putSerializable("start_date", startDate);
		bundle.putBoolean("fixed_day", fixedDay);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	protected DialogView createDialogView() {
		mDialogView = new DialogView(getContextActivity()) {
			
			@Override
			protected void inflate() {
				inflate(R.layout.dialog_start_date);
			}

			@Override
			protected void findViews() {
				mStartDatePicker = (StartDatePicker) findViewById(R.id.startDatePicker);
				// mDate is assigned only here, so it stays null until the dialog view runs
				// findViews.
				mDate = (Calendar) getArguments().getSerializable("selected_date");
				Calendar startDate = (Calendar) getArguments().getSerializable("start_date");
				boolean fixedDay = getArguments().getBoolean("fixed_day");
				mStartDatePicker.setSelectedDate(mDate, startDate, fixedDay);
			}

			@Override
			protected void onLeftButtonClicked() {
				Intent intent = new Intent();
				// Sends the picker's current date rather than mDate, so changes made in the dialog
				// are included.
				intent.putExtra("selected_date", mStartDatePicker.getSelectedDate());
				getDialogManager().onDialogCloseWithResult(StartDateDialogFragment.this, Activity.RESULT_OK, intent);
			}

			@Override
			protected void onRightButtonClicked() {
				// Closes without a result, the same as the close control below.
				getDialogManager().onDialogClose(StartDateDialogFragment.this);
			}

			@Override
			protected void onCloseClicked() {
				getDialogManager().onDialogClose(StartDateDialogFragment.this);
			}
			
		};
		
		mDialogView.setLeftBtnText(R.string.ok);
		mDialogView.setRightBtnText(R.string.cancel);
		mDialogView.setTitle(R.string.booking_start_time);
		mDialogView.hideCloseTitleView();

		return mDialogView;
	}
}
