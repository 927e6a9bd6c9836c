/*
 * Lets the user pick an end time as hour, minute and, in 12-hour locales, AM/PM, using three wheel
 * columns of a ThreeValuesPicker. setSelectedDate() stores the caller's Calendar and rebuilds
 * every column from it through confViews(). Each column change writes its field into the internal
 * mSelectedDate and passes that same instance to the EndDatePickerListener. The caller's Calendar
 * is cloned, so picker changes never write back into it.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;

public class EndDatePicker extends RelativeLayout {

    private List<ValuePickerView.ValuePickerData> mHoursList;

    private List<ValuePickerView.ValuePickerData> mMinutesList;

    private List<ValuePickerView.ValuePickerData> mTimeOfDayList;

    private ThreeValuesPicker mThreeValuesPicker;

    private EndDatePickerListener mEndDatePickerListener;

    /**
     * The working copy that column changes modify and getSelectedDate() returns. The listener
     * receives this same instance, so changes a listener makes to it persist here.
     */
    private Calendar mSelectedDate;

    /**
     * The Calendar last passed to setSelectedDate(); it is null until then, and it decides the
     * column positions when they are rebuilt.
     */
    private Calendar mSelectedItem;

    /**
     * Either Calendar.HOUR_OF_DAY or Calendar.HOUR, depending on the locale's clock format, so
     * hour values are read and written on the field that matches the hour column.
     */
    private int mCalendarHourFieldId;


    public EndDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public EndDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EndDatePicker(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        initData();
        findViews();
        confViews();
    }

    private void initData() {
        // The default is 1:00 AM today, which getSelectedDate() returns until a date is set or a
        // column changes.
        mSelectedDate = CalendarUtils.getCalendarInstance();
        mSelectedDate.set(Calendar.AM_PM, 0);
        mSelectedDate.set(Calendar.HOUR, 1);
        mSelectedDate.set(Calendar.MINUTE, 0);
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_end_date_picker, this, true);

        mThreeValuesPicker = (ThreeValuesPicker) findViewById(R.id.threeValuesPicker);
    }

    /**
     * Runs at construction and again on every setSelectedDate(), replacing all three lists each
     * time.
     */
    private void confViews(){
        // The change listener is removed while the lists are rebuilt and attached again only after
        // the stored date has been cloned.
        mThreeValuesPicker.setOnThreeValuesPickerDialogListener(null);
        mThreeValuesPicker.showHourSeparator();

        CalendarUtils.getCalendarInstance();
        Calendar selectedDate = CalendarUtils.getCalendarInstance();
        if (mSelectedItem != null) {
            selectedDate = (Calendar) mSelectedItem.clone();
        }
        int hoursCount = LocalizationHelper.is24HourFormat(getContext()) ? 24 : 12;
        mHoursList = new ArrayList<ValuePickerView.ValuePickerData>();
        mCalendarHourFieldId =
            LocalizationHelper.is24HourFormat(getContext()) ? Calendar.HOUR_OF_DAY : Calendar.HOUR;
        selectedDate.set(mCalendarHourFieldId, 0);
        // Stays -1 when no date was set or no entry matches; the same applies to the minute and
        // AM/PM positions.
        int hourPosition = -1;
        for (int i = 0, hoursCounter = 0; i < hoursCount; i++, hoursCounter++) {
            String value = String.valueOf(i);
            // in 12-hour format the first hour is shown as 12
            if (i == 0 && !LocalizationHelper.is24HourFormat(getContext())) {
                value = String.valueOf(12);
            }
            // The shown label and the stored Integer can differ. In 12-hour mode the entry
            // labelled "12" stores 0, which matches Calendar.HOUR for noon and midnight.
            mHoursList.add(new ValuePickerView.ValuePickerData(value, i));
            // Example in 12-hour mode: for 2:30 PM, HOUR is 2, so the hour position is 2.
            if (mSelectedItem != null && i == mSelectedItem.get(mCalendarHourFieldId)) {
                hourPosition = hoursCounter;
            }
        }
        mThreeValuesPicker.setFirstListValues(mHoursList);
        mThreeValuesPicker.selectFirstValue(hourPosition);

        mMinutesList = new ArrayList<ValuePickerView.ValuePickerData>();
        int minutePosition = -1;
        // Twelve entries in 5-minute steps, 00 to 55. A selected minute such as 7 matches none of
        // them and leaves the position at -1.
        for (int i = 0, minutesCounter = 0; i <= 55; i+=5, minutesCounter++) {
            mMinutesList.add(
                    new ValuePickerView.ValuePickerData(StringUtils.padInt(i), i)
            );
            if (mSelectedItem != null && i == mSelectedItem.get(Calendar.MINUTE)) {
                minutePosition = minutesCounter;
            }
        }
        mThreeValuesPicker.setSecondListValues(mMinutesList);
        mThreeValuesPicker.selectSecondValue(minutePosition);

        // A 24-hour clock needs no AM/PM column. In 12-hour mode, 2:30 PM selects the minute at
        // position 6 and PM at position 1.
        if (LocalizationHelper.is24HourFormat(getContext())) {
            mThreeValuesPicker.setThirdColumnVisibility(View.GONE);
        } else {
            mTimeOfDayList = new ArrayList<ValuePickerView.ValuePickerData>();
            // The stored values 0 and 1 are written straight into Calendar.AM_PM, where 0 means AM
            // and 1 means PM.
            mTimeOfDayList.add(new ValuePickerView.ValuePickerData("AM", 0));
            mTimeOfDayList.add(new ValuePickerView.ValuePickerData("PM", 1));
            int amPmPosition = -1;
            if (mSelectedItem != null && Calendar.AM == mSelectedItem.get(Calendar.AM_PM)) {
                amPmPosition = 0;
            } else if (mSelectedItem != null && Calendar.PM == mSelectedItem.get(Calendar.AM_PM)) {
                amPmPosition = 1;
            }
            mThreeValuesPicker.setThirdListValues(mTimeOfDayList);
            mThreeValuesPicker.selectThirdValue(amPmPosition);
        }

        if (mSelectedItem != null) {
            mSelectedDate = (Calendar) mSelectedItem.clone();
        }

        mThreeValuesPicker.setOnThreeValuesPickerDialogListener(
                new ThreeValuesPicker.OnThreeValuesPickerDialogListener() {

                    @Override
                    public void onFirstValueChanged(int newIndex) {
                        int hour = (Integer) mThreeValuesPicker.getFirstValue();
                        mSelectedDate.set(mCalendarHourFieldId, hour);
                        if (mEndDatePickerListener != null) {
                            mEndDatePickerListener.onEndDateChanged(mSelectedDate);
                        }
                    }

                    @Override
                    public void onSecondValueChanged(int newIndex) {
                        int minute = (Integer) mThreeValuesPicker.getSecondValue();
                        mSelectedDate.set(Calendar.MINUTE, minute);
                        if (mEndDatePickerListener != null) {
                            mEndDatePickerListener.onEndDateChanged(mSelectedDate);
                        }
                    }

                    @Override
                    public void onThirdValueChanged(int newIndex) {
                        int time = (Integer) mThreeValuesPicker.getThirdValue();
                        mSelectedDate.set(Calendar.AM_PM, time);
                        if (mEndDatePickerListener != null) {
                            mEndDatePickerListener.onEndDateChanged(mSelectedDate);
                        }
                    }
                }
        );
    }

    /**
     * selected must not be null, because the log line calls getTime() on it before the views are
     * rebuilt.
     */
    public void setSelectedDate(Calendar selected) {
        mSelectedItem = selected;
        Log.d("EndDatePicker", "selected = " + selected.getTime().toString());
        confViews();
    }

    public Calendar getSelectedDate() {
        return mSelectedDate;
    }

    public void setEndDatePickerListener(EndDatePickerListener endDatePickerListener) {
        mEndDatePickerListener = endDatePickerListener;
    }

    public interface EndDatePickerListener {
        void onEndDateChanged(Calendar calendar);
    }
}
