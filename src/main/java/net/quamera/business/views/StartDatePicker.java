/*
 * Three-column picker of day, hour and minute for choosing a start date and time, built on
 * ThreeValuesPicker. confViews fills all three wheels around mSelectedDate and selects its
 * matching entries, with the internal listener detached while it does so and attached again at the
 * end. After that, each wheel change writes into mSelectedDate and passes it to the
 * StartDatePickerListener. A day change also rebuilds the day list around the new day.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.views.ValuePickerView.ValuePickerData;
import net.quamera.common.base.utils.StringUtils;

public class StartDatePicker extends ThreeValuesPicker {

	/**
	 * Date and time being edited; the wheel callbacks change this object in place and hand the
	 * same instance to the listener.
	 */
	private Calendar mSelectedDate;
	/**
	 * Centre of the day list only when no selected date is given, since confViews prefers
	 * mSelectedDate.
	 */
	private Calendar mStartDate;
	/**
	 * Today truncated to midnight, used to find the day entry that gets the "today" label.
	 */
	private Calendar mTodayCalendar;
	private List<ValuePickerData> mDaysList;
	private List<ValuePickerData> mHoursList;
	private List<ValuePickerData> mMinutesList;
	private StartDatePickerListener mStartDatePickerListener;

	private boolean mFixedDay;

	/**
	 * The day loop runs from -30 to 29, so the day list holds 60 entries: 30 days before the
	 * centre day and 29 after.
	 */
	private final int MAX_DAYS_BACKWARD_AND_FORWARD = 30;

	public StartDatePicker(Context context) {
		super(context);
		init(null);
	}

	public StartDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public StartDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	/**
	 * Data must exist before confViews, which reads mSelectedDate and mTodayCalendar.
	 */
	private void init(AttributeSet attributeSet) {
		initData();
		confViews();
	}

	/**
	 * Default selection is 1:00 AM today, since AM_PM=AM with HOUR=1 gives HOUR_OF_DAY 1; seconds
	 * are not cleared.
	 */
	private void initData() {
		mSelectedDate = CalendarUtils.getCalendarInstance();
		mSelectedDate.set(Calendar.AM_PM, Calendar.AM);
		mSelectedDate.set(Calendar.HOUR, 1);
		mSelectedDate.set(Calendar.MINUTE, 0);
		mTodayCalendar = CalendarUtils.getCalendarInstance();
		mTodayCalendar.set(Calendar.HOUR_OF_DAY, 0);
		mTodayCalendar.set(Calendar.MINUTE, 0);
		mTodayCalendar.set(Calendar.SECOND, 0);
		mTodayCalendar.set(Calendar.MILLISECOND, 0);
	}

	private void confViews() {
		// Detach the listener so that changes raised while the wheels are refilled don't run the
		// handlers below.
		setOnThreeValuesPickerDialogListener(null);
		Calendar calendar = CalendarUtils.getCalendarInstance();
		if (mStartDate != null) {
			calendar = (Calendar) mStartDate.clone();
		}
		// Priority is the selected date, then the start date, then now; with no selected date, the
		// chosen fallback becomes a copy that is then edited.
		if (mSelectedDate != null) {
			calendar = (Calendar) mSelectedDate.clone();
		} else {
			mSelectedDate = (Calendar) calendar.clone();
		}
		setDates(calendar);

		if (mFixedDay) {
			setFirstColumnVisibility(GONE);
		} else {
			setFirstColumnVisibility(VISIBLE);
		}

		mHoursList = new ArrayList<>();
		int selectedHoursIndex = -1;
		int index = 0;
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		for (int i = 0; i < 24; i++) {
			String value;
			// Values are always 0–23; in 12-hour mode labels map i=0 to "12 AM", i=12 to "12 PM"
			// and i=13 to "1 PM".
			if (LocalizationHelper.is24HourFormat(getContext())) {
				value = String.valueOf(i);
			} else {
				int hour = (i % 12);
				hour = (hour == 0) ? 12 : hour;
				value = i < 12 ? hour + " AM" : hour + " PM";
			}
			ValuePickerData data = new ValuePickerData(value, i);
			mHoursList.add(data);
			if (mSelectedDate != null && i == mSelectedDate.get(Calendar.HOUR_OF_DAY)) {
				selectedHoursIndex = index;
			}
			index++;
		}
		setSecondListValues(mHoursList);
		selectSecondValue(selectedHoursIndex);

		mMinutesList = new ArrayList<>();
		int selectedMinutesIndex = -1;
		index = 0;
		// Twelve entries, 0 to 55 in steps of 5; a selected minute such as 7 matches none and
		// leaves the index at -1.
		for (int i = 0; i <= 55; i += 5) {
			ValuePickerData data = new ValuePickerData(StringUtils.padInt(i), i);
			mMinutesList.add(data);
			if (mSelectedDate != null && i == mSelectedDate.get(Calendar.MINUTE)) {
				selectedMinutesIndex = index;
			}
			index++;
		}
		setThirdListValues(mMinutesList);
		selectThirdValue(selectedMinutesIndex);
		if (mSelectedDate != null) {
			// Work on a copy, so that wheel edits don't change the calendar the caller passed to
			// setSelectedDate.
			mSelectedDate = (Calendar) mSelectedDate.clone();
		}
		setOnThreeValuesPickerDialogListener(listener);
	}

	/**
	 * Builds the 60-day list starting 30 days before calendar, labels the first entry equal to
	 * today with R.string.today, and selects the entry on the same day as mSelectedDate, or -1 if
	 * none.
	 */
	private void setDates(Calendar calendar) {
		Log.d("DatePicker", "setDates " + calendar.getTime());
		Calendar tempCalendar = (Calendar) calendar.clone();

		mDaysList = new ArrayList<>();
		boolean todayAdded = false;
		int selectedDaysIndex = -1;
		tempCalendar.add(Calendar.DAY_OF_MONTH, -MAX_DAYS_BACKWARD_AND_FORWARD);
		for (int i = -MAX_DAYS_BACKWARD_AND_FORWARD; i < MAX_DAYS_BACKWARD_AND_FORWARD; i++) {
			String dateString = LocalizationHelper.formatMediumDateWithWeekday(tempCalendar.getTime(), getContext(), true);
			if (!todayAdded && DateUtils.isSameDay(tempCalendar, mTodayCalendar)) {
				dateString = getContext().getString(R.string.today);
				todayAdded = true;
			}

			// Clone because tempCalendar keeps advancing; shared instances would all end up one
			// day past the last entry.
			ValuePickerData data = new ValuePickerData(dateString, (Calendar) tempCalendar.clone());
			mDaysList.add(data);
			if (mSelectedDate != null && DateUtils.isSameDay(mSelectedDate, tempCalendar)) {
				selectedDaysIndex = mDaysList.size() - 1;
			}
			tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		setFirstListValues(mDaysList);
		selectFirstValue(selectedDaysIndex);
	}

	/**
	 * Clears any start date, so the day list centres on selectedDate or, if that is null, on now.
	 */
	public void setSelectedDate(Calendar selectedDate, boolean fixedDay) {
		mSelectedDate = selectedDate;
		mFixedDay = fixedDay;
		mStartDate = null;
		confViews();
	}

	public void setSelectedDate(Calendar selectedDate, Calendar startDate, boolean fixedDay) {
		mSelectedDate = selectedDate;
		mFixedDay = fixedDay;
		mStartDate = startDate;
		confViews();
	}

	/**
	 * Returns the internal instance, which later wheel changes keep mutating.
	 */
	public Calendar getSelectedDate() {
		return mSelectedDate;
	}

	public void setStartDatePickerListener(StartDatePickerListener startDatePickerListener) {
		mStartDatePickerListener = startDatePickerListener;
	}

	/**
	 * Each callback receives the same mutable calendar object.
	 */
	public interface StartDatePickerListener {
		void onStartDateChanged(Calendar dateAndTime);
	}

	private OnThreeValuesPickerDialogListener listener = new OnThreeValuesPickerDialogListener() {

		@Override
		public void onFirstValueChanged(int position) {

			// Day entries hold Calendar values, so the current value casts to Calendar.
			Calendar newDate = (Calendar) getFirstValue();

			// Only the date fields are copied, so the chosen hour and minute are kept.
			mSelectedDate.set(Calendar.DAY_OF_MONTH, newDate.get(Calendar.DAY_OF_MONTH));
			mSelectedDate.set(Calendar.MONTH, newDate.get(Calendar.MONTH));
			mSelectedDate.set(Calendar.YEAR, newDate.get(Calendar.YEAR));
			if (mStartDatePickerListener != null) {
				mStartDatePickerListener.onStartDateChanged(mSelectedDate);
			}

			// rebuild the days list around the new date without triggering callbacks
			setOnThreeValuesPickerDialogListener(null);
			// Re-centring keeps 30 days available on either side of the new day.
			setDates(mSelectedDate);
			setOnThreeValuesPickerDialogListener(listener);
		}

		@Override
		public void onSecondValueChanged(int position) {
			// Hour entries store the 0–23 value, not the label.
			int newHours = (Integer) getSecondValue();

			mSelectedDate.set(Calendar.HOUR_OF_DAY, newHours);

			if (mStartDatePickerListener != null) {
				mStartDatePickerListener.onStartDateChanged(mSelectedDate);
			}
		}

		@Override
		public void onThirdValueChanged(int position) {
			// Always a multiple of 5, from the minute list.
			int newMinutes = (Integer) getThirdValue();

			mSelectedDate.set(Calendar.MINUTE, newMinutes);

			if (mStartDatePickerListener != null) {
				mStartDatePickerListener.onStartDateChanged(mSelectedDate);
			}
		}
	};
}
