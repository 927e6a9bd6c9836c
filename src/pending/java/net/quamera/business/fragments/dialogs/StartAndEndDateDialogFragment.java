/*
 * Lets the user pick a date range in two columns, with start days on the left and end days on the
 * right, and optionally an any day entry that means no end date. initialize reads the arguments,
 * fills in defaults for missing dates and builds the view; configure then fills both columns and
 * attaches the listener. Each column lists a 60-day window around its current date and is rebuilt
 * as selections change, keeping the start on or after today and the end on or after the start. The
 * set button returns the range; cancel and close return nothing.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.dialogs.DialogView;
import net.quamera.business.views.dialogs.TwoValuesPickerDialogView;

public class StartAndEndDateDialogFragment extends BaseBlurDialogFragment {

	/**
	 * Half-width of each date window: items run from 30 days before the anchor date to 29 days
	 * after it.
	 */
	private final int MAX_DAYS_BACKWARD_AND_FORWARD = 30;
	private TwoValuesPickerDialogView mValuesPickerDialogView;
	private Calendar mSelectedStartDate;
	private Calendar mSelectedEndDate;
	/**
	 * Today at midnight, the lower bound for start days.
	 */
	private Calendar mTodayCalendar;

	/**
	 * Whether the end column begins with the any day entry; only newInstanceWithUnlimitedEndDate
	 * sets it to true.
	 */
	private boolean mShouldAllowEndDateToBeUnlimited;
	private boolean mIsUnlimitedEndDateSelected;

	/**
	 * Request code 69 with no target fragment; adjustCalendars replaces null dates with defaults.
	 */
	public static StartAndEndDateDialogFragment newInstance(Calendar startDate, Calendar endDate) {
		StartAndEndDateDialogFragment dialogFragment = new StartAndEndDateDialogFragment();
		dialogFragment.setTargetFragment(null, 69);
		Bundle args = new Bundle();
		args.putSerializable("start_date", startDate);
		args.putSerializable("end_date", endDate);
		args.putBoolean("end_date_unlimited", false);
		dialogFragment.setArguments(args);
		return dialogFragment;
	}

	public static StartAndEndDateDialogFragment newInstanceWithUnlimitedEndDate(Calendar startDate, Calendar endDate, boolean isUnlimitedEndDateSelected, String dialogTitle) {
		StartAndEndDateDialogFragment dialogFragment = new StartAndEndDateDialogFragment();
		dialogFragment.setTargetFragment(null, 69);
		Bundle args = new Bundle();
		args.putSerializable("start_date", startDate);
		args.putSerializable("end_date", endDate);
		args.putBoolean("end_date_unlimited", true);
		args.putBoolean("end_date_unlimited_selected", isUnlimitedEndDateSelected);
		args.putString("title", dialogTitle);
		dialogFragment.setArguments(args);
		return dialogFragment;
	}

	@Override
	protected DialogView createDialogView() {
		initialize();
		configure();

		return mValuesPickerDialogView;
	}

	private void initialize() {
		mSelectedStartDate = (Calendar) getArguments().getSerializable("start_date");
		mSelectedEndDate = (Calendar) getArguments().getSerializable("end_date");
		mShouldAllowEndDateToBeUnlimited = getArguments().getBoolean("end_date_unlimited");
		mIsUnlimitedEndDateSelected = getArguments().getBoolean("end_date_unlimited_selected", false);

		adjustCalendars();

		mValuesPickerDialogView = new TwoValuesPickerDialogView(getContextActivity()) {
			@Override
			protected void onCloseClicked() {
				getDialogManager().onDialogClose(StartAndEndDateDialogFragment.this);
			}
		};
		String dialogTitle = getArguments().getString("title");
		if (!StringUtils.isNullOrEmpty(dialogTitle)) {
			mValuesPickerDialogView.setTitle(dialogTitle);
		} else {
			mValuesPickerDialogView.setTitle(R.string.time_picker_title);
		}
		mValuesPickerDialogView.setLeftBtnText(R.string.set);
		mValuesPickerDialogView.setRightBtnText(R.string.cancel);

		mValuesPickerDialogView.hideLeftValueTitle();
		mValuesPickerDialogView.hideRightValueTitle();
		mValuesPickerDialogView.showMiddleSign("-");
	}

	private void configure() {
		setStartDates(mSelectedStartDate);
		setEndDates(mSelectedEndDate);
		mValuesPickerDialogView.setOnTwoValuesPickerDialogListener(mTimePickerDialogListener);
	}

	/**
	 * Today is truncated to midnight so the start list still includes today. A missing start
	 * defaults to today at 00:00 and a missing end to today at 23:59.
	 */
	private void adjustCalendars() {
		mTodayCalendar = CalendarUtils.getCalendarInstance();
		mTodayCalendar.set(Calendar.HOUR_OF_DAY, 0);
		mTodayCalendar.set(Calendar.MINUTE, 0);
		mTodayCalendar.set(Calendar.SECOND, 0);
		mTodayCalendar.set(Calendar.MILLISECOND, 0);

		if (mSelectedStartDate == null) {
			mSelectedStartDate = CalendarUtils.getCalendarInstance();
			mSelectedStartDate.set(Calendar.HOUR_OF_DAY, 0);
			mSelectedStartDate.set(Calendar.MINUTE, 0);
			mSelectedStartDate.set(Calendar.SECOND, 0);
			mSelectedStartDate.set(Calendar.MILLISECOND, 0);
		}

		if (mSelectedEndDate == null) {
			mSelectedEndDate = CalendarUtils.getCalendarInstance();
			mSelectedEndDate.set(Calendar.HOUR_OF_DAY, 23);
			mSelectedEndDate.set(Calendar.MINUTE, 59);
			mSelectedEndDate.set(Calendar.SECOND, 0);
			mSelectedEndDate.set(Calendar.MILLISECOND, 0);
		}
	}

	/**
	 * Lists start days from 30 days before startDate to 29 days after it, drops days before today,
	 * and selects the item on mSelectedStartDate's day, or index 0 if there is none. Example: with
	 * a start 10 days from now, the first 20 days fall before today, so 40 days remain and the
	 * start sits at index 10.
	 */
	private void setStartDates(Calendar startDate) {
		List<ValuePickerView.ValuePickerData> dates = new ArrayList<ValuePickerView.ValuePickerData>();
		int selectedIndex = 0;

		Calendar itemCal = (Calendar) startDate.clone();
		itemCal.set(Calendar.HOUR_OF_DAY, 0);
		itemCal.set(Calendar.MINUTE, 0);
		itemCal.set(Calendar.SECOND, 0);
		itemCal.set(Calendar.MILLISECOND, 0);

		itemCal.add(Calendar.DATE, -MAX_DAYS_BACKWARD_AND_FORWARD);

		for (int i = -MAX_DAYS_BACKWARD_AND_FORWARD; i < MAX_DAYS_BACKWARD_AND_FORWARD; i++) {
			if (itemCal.compareTo(mTodayCalendar) >= 0) {
				dates.add(new ValuePickerView.ValuePickerData(LocalizationHelper.formatDateWithWeekDayWithoutYear(itemCal.getTime()), itemCal.clone()));
				if (DateUtils.isSameDay(mSelectedStartDate, itemCal)) {
					selectedIndex = dates.size() - 1;
				}
			}

			itemCal.add(Calendar.DATE, 1);
		}

		mValuesPickerDialogView.setLeftListValues(dates);
		mValuesPickerDialogView.selectLeftValue(selectedIndex);
	}

	private void setEndDates(Calendar endDate) {
		List<ValuePickerView.ValuePickerData> dates = new ArrayList<ValuePickerView.ValuePickerData>();
		// When the any day entry is offered it takes index 0, so the default for a date is index
		// 1, the first listed date; otherwise the default is 0.
		int selectedIndex = (mShouldAllowEndDateToBeUnlimited && !mIsUnlimitedEndDateSelected) ? 1 : 0;

		Calendar itemCal = (Calendar) endDate.clone();
		// End items are set to 23:59, so an item on the start's own day passes the >= check below
		// when the start is at midnight, as items from the start list are.
		itemCal.set(Calendar.HOUR_OF_DAY, 23);
		itemCal.set(Calendar.MINUTE, 59);
		itemCal.set(Calendar.SECOND, 0);
		itemCal.set(Calendar.MILLISECOND, 0);

		itemCal.add(Calendar.DATE, -MAX_DAYS_BACKWARD_AND_FORWARD);

		if (mShouldAllowEndDateToBeUnlimited) {
			ValuePickerView.ValuePickerData item =
					new ValuePickerView.ValuePickerData(getContextString(R.string.any_day), -1);
			dates.add(item);
		}

		for (int i = -MAX_DAYS_BACKWARD_AND_FORWARD; i < MAX_DAYS_BACKWARD_AND_FORWARD; i++) {
			if (itemCal.compareTo(mSelectedStartDate) >= 0) {
				dates.add(new ValuePickerView.ValuePickerData(LocalizationHelper.formatDateWithWeekDayWithoutYear(itemCal.getTime()), itemCal.clone()));

				// While any day is selected no date is matched, so the index stays on that entry.
				if (!mIsUnlimitedEndDateSelected && DateUtils.isSameDay(mSelectedEndDate, itemCal)) {
					selectedIndex = dates.size() - 1;
				}
			}

			itemCal.add(Calendar.DATE, 1);
		}

		mValuesPickerDialogView.setRightListValues(dates);
		mValuesPickerDialogView.selectRightValue(selectedIndex);
	}

	private TwoValuesPickerDialogView.OnTwoValuesPickerDialogListener mTimePickerDialogListener =
			new TwoValuesPickerDialogView.OnTwoValuesPickerDialogListener() {

				@Override
				public void onLeftValueChanged(int selectedLeftValueIndex) {
					mSelectedStartDate = (Calendar) mValuesPickerDialogView.getLeftValue();

					// The listener is detached while the lists are rebuilt, so selections made
					// while filling them are not handled as user changes; it is reattached at the
					// end.
					mValuesPickerDialogView.setOnTwoValuesPickerDialogListener(null);
					setStartDates(mSelectedStartDate);

					// The end moves to the new start's day at 23:59 if it now falls before the
					// start, or if any day is selected. In the latter case the flag stays set, so
					// setEndDates still selects the any day entry.
					if (mIsUnlimitedEndDateSelected || mSelectedEndDate.compareTo(mSelectedStartDate) < 0) {
						mSelectedEndDate = (Calendar) mSelectedStartDate.clone();
						mSelectedEndDate.set(Calendar.HOUR_OF_DAY, 23);
						mSelectedEndDate.set(Calendar.MINUTE, 59);
						mSelectedEndDate.set(Calendar.SECOND, 0);
						mSelectedEndDate.set(Calendar.MILLISECOND, 0);
					}

					setEndDates(mSelectedEndDate);
					mValuesPickerDialogView.setOnTwoValuesPickerDialogListener(mTimePickerDialogListener);
				}

				@Override
				public void onRightValueChanged(int selectedRightValueIndex) {
					// Choosing any day only sets the flag and leaves the stored end and the end
					// list unchanged. Choosing a date stores it and rebuilds the end list around
					// it.
					if (mShouldAllowEndDateToBeUnlimited && selectedRightValueIndex == 0) {
						mIsUnlimitedEndDateSelected = true;
					} else {
						mIsUnlimitedEndDateSelected = false;
						mSelectedEndDate = (Calendar) mValuesPickerDialogView.getRightValue();

						mValuesPickerDialogView.setOnTwoValuesPickerDialogListener(null);
						setEndDates(mSelectedEndDate);
						mValuesPickerDialogView.setOnTwoValuesPickerDialogListener(mTimePickerDialogListener);
					}
				}

				@Override
				public void onLeftButtonClicked() {
					Intent dummyIntent = new Intent();
					// The result always carries the start date, plus either the unlimited flag or
					// the end date, never both.
					dummyIntent.putExtra("start_date", mSelectedStartDate);
					if (mIsUnlimitedEndDateSelected) {
						dummyIntent.putExtra("end_date_unlimited_selected", true);
					} else {
						dummyIntent.putExtra("end_date", mSelectedEndDate);
					}
					getDialogManager().onDialogCloseWithResult(StartAndEndDateDialogFragment.this, Activity.RESULT_OK, dummyIntent);
				}

				@Override
				public void onRightButtonClicked() {
					getDialogManager().onDialogClose(StartAndEndDateDialogFragment.this);
				}
			};

}
