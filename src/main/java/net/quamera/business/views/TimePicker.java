/*
 * A two-column hour and minute picker that offers only times after a start time, with minutes in
 * steps of five. confViews builds the hour list from the start hour, selects the hour of
 * selectedDate, then calls confMinutes, which must follow the hour selection because it reads the
 * current first value. Changes in either column are written into selectedDate, a change of hour
 * rebuilds the minutes, and the same Calendar instance is handed to the listener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.common.base.utils.StringUtils;

public class TimePicker extends TwoValuesPicker {

	public interface TimePickerListener {

		void onTimeChanged(Calendar selectedDate);
	}

	private Calendar selectedDate;
	private Calendar startDate;
	private TimePickerListener timePickerListener;

	public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(attrs);
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(attrs);
	}

	public TimePicker(Context context) {
		super(context);

		init(null);
	}

	private void init(AttributeSet attrs) {
		initData();
		confViews();
	}

	private void initData() {
		// The default selection is today at 00:00.
		selectedDate = CalendarUtils.getCalendarInstance();
		selectedDate.set(Calendar.HOUR_OF_DAY, 0);
		selectedDate.set(Calendar.MINUTE, 0);
	}

	private void confViews() {
		// The picker's listener is detached while the lists are rebuilt and set again at the end
		// of this method.
		setListener(null);

		setSeparatorView(":");
		// Without an explicit start, the start is midnight of the selected day, so all 24 hours
		// are offered.
		if (startDate == null) {
			startDate = (Calendar) selectedDate.clone();
			startDate.set(Calendar.HOUR_OF_DAY, 0);
			startDate.set(Calendar.MINUTE, 0);
		}

		List<ValuePickerView.ValuePickerData> hours = new ArrayList<>();
		int firstHour = startDate.get(Calendar.HOUR_OF_DAY);
		// At :55 or later no later five-minute slot remains in the start hour, so that hour is
		// skipped: a start of 14:57 begins the list at 15. Hour 23 is kept because no later hour
		// exists.
		if (startDate.get(Calendar.MINUTE) >= 55 && firstHour < 23) {
			firstHour++;
		}

		int selectedIndex = -1;
		for (int hour = firstHour, index = 0; hour < 24; hour++, index++) {

			String hourDesc;

			if(LocalizationHelper.is24HourFormat(getContext())) {
				hourDesc = String.valueOf(hour);
			}
			else{

				// The 12-hour labels map 0 to 12 AM, 12 to 12 PM and 13 to 1 PM.
				int hour12 = hour % 12;
				hour12 = hour12 == 0 ? 12 : hour12;
				if(hour < 12){
					hourDesc = hour12 +" AM";
				}else{
					hourDesc = hour12 +" PM";
				}
			}


			hours.add(new ValuePickerView.ValuePickerData(hourDesc, hour));
			if (selectedDate != null && hour == selectedDate.get(Calendar.HOUR_OF_DAY)) {
				selectedIndex = index;
			}
		}
		// If the selected hour is not in the list, selectedDate is moved to the first allowed hour.
		if (selectedIndex < 0) {
			selectedDate.set(Calendar.HOUR_OF_DAY, firstHour);
			selectedIndex = 0;
		}

		setFirstListValues(hours);
		selectFirstValue(selectedIndex);

		confMinutes();

		setListener(new Listener() {

			@Override
			public void onFirstValueChanged(int position) {
				int currentHour = (int) getFirstValue();
				selectedDate.set(Calendar.HOUR_OF_DAY, currentHour);

				// Minute bounds depend on the hour, so the minute list is rebuilt, which may move
				// selectedDate's minute to the first allowed value.
				confMinutes();

				if (timePickerListener != null) {
					timePickerListener.onTimeChanged(selectedDate);
				}
			}

			@Override
			public void onSecondValueChanged(int position) {
				int currentMinute = (int) getSecondValue();
				selectedDate.set(Calendar.MINUTE, currentMinute);

				if (timePickerListener != null) {
					timePickerListener.onTimeChanged(selectedDate);
				}
			}
		});

	}

	private void confMinutes() {
		List<ValuePickerView.ValuePickerData> minutes = new ArrayList<>();
		int firstMinute = 0;
		// Only the start hour is bounded: the first minute is the next multiple of five after the
		// start minute, so a start of 14:23 gives 5 + 20 = 25.
		if ((int) getFirstValue() == startDate.get(Calendar.HOUR_OF_DAY) && startDate.get(Calendar.MINUTE) < 55) {
			firstMinute = 5 + startDate.get(Calendar.MINUTE) / 5 * 5;
		}

		int minute;
		int index;
		int selectedIndex = -1;
		for (minute = firstMinute, index = 0; minute <= 55; minute = minute + 5, index++) {
			minutes.add(new ValuePickerView.ValuePickerData(StringUtils.padInt(minute), minute));
			if (selectedDate != null && minute == selectedDate.get(Calendar.MINUTE)) {
				selectedIndex = index;
			}
		}

		if (selectedIndex < 0) {
			selectedDate.set(Calendar.MINUTE, firstMinute);
			selectedIndex = 0;
		}

		setSecondListValues(minutes);
		selectSecondValue(selectedIndex);
	}

	/**
	 * The given Calendar is kept and changed in place by the picker, and the start falls back to
	 * midnight of that day.
	 */
	public void setSelectedDate(Calendar selectedDate) {
		this.selectedDate = selectedDate;
		this.startDate = null;
		confViews();
	}

	public void setSelectedDate(Calendar selectedDate, Calendar startDate) {
		this.selectedDate = selectedDate;
		this.startDate = startDate;
		confViews();
	}

	public Calendar getSelectedDate() {
		return selectedDate;
	}

	public void setEndDatePickerListener(TimePickerListener timePickerListener) {
		this.timePickerListener = timePickerListener;
	}
}
