/*
 * Date selection view built on a three-column picker where the third column holds years and the
 * first two hold month and day, month first when LocalizationHelper reports month-before-day order
 * and day first otherwise. Callers set optional lower and upper bounds and an initial date through
 * the assign methods. Selecting a date builds the year list, then the month list for that year,
 * then the day list for that year and month, each filtered by the bounds. When the user moves a
 * column, the internal listener is detached, dependent columns are rebuilt and clamped to the
 * bounds, the listener is reattached and the DatePickerListener receives the full date.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;

public class DatePicker extends ThreeValuesPicker {
    private static final String TAG = "DatePicker";

    /**
     * Number of years loaded on each side of the selected year; createYearList adds at most this
     * many before and after it, so the year list never holds more than 61 entries.
     */
    private static final int LOADED_YEARS_RANGE = 30;

    private List<ValuePickerView.ValuePickerData> mDaysList;
    private List<ValuePickerView.ValuePickerData> mMonthsList;
    private List<ValuePickerView.ValuePickerData> mYearsList;
    private Calendar mMinCalendar;
    private Calendar mMaxCalendar;
    /**
     * Optional floor for the year list, applied together with mMinCalendar's year; it only affects
     * year lists built after it is set.
     */
    private Integer mMinYear;
    private DatePickerListener mDatePickerListener;
    private boolean mDisplayShortMonth;
    /**
     * Read once in confViews; it decides which of the first two columns is the month and which is
     * the day throughout this class.
     */
    private boolean mIsUSDateStyle;

    // Used to prevent multiple callings of changing date (when updating day and month lists)
    private OnThreeValuesPickerDialogListener mOnThreeValuesPickerDialogListener = new OnThreeValuesPickerDialogListener(){

        @Override
        public void onFirstValueChanged(int position) {
            // Skips callbacks that arrive before every column has a value, since the getters used
            // below unbox these values.
            if (position >= 0 && getFirstValue() != null && getSecondValue() != null && getThirdValue() != null) {
                setOnThreeValuesPickerDialogListener(null);
                // Only in month-first order is the first column the month, so only then must the
                // day list be rebuilt; in day-first order a new day needs no other column changed.
                if (mIsUSDateStyle) {
                    if (position < mMonthsList.size()) {
                        checkForDayListChanged(getSelectedYear(), (Integer) mMonthsList.get(position).getValue(), getSelectedDay());
                    }
                }
                setOnThreeValuesPickerDialogListener(mOnThreeValuesPickerDialogListener);
                // Runs after the listener is restored, so the DatePickerListener receives the date
                // after any clamping.
                notifyDateChanged();
            }
        }

        @Override
        public void onSecondValueChanged(int position) {
            if (position >= 0 && getFirstValue() != null && getSecondValue() != null && getThirdValue() != null) {
                setOnThreeValuesPickerDialogListener(null);
                // Mirror of the first-column case: in day-first order the second column is the
                // month.
                if (!mIsUSDateStyle) {
                    if (position < mMonthsList.size()) {
                        checkForDayListChanged(getSelectedYear(), (Integer) mMonthsList.get(position).getValue(), getSelectedDay());
                    }
                }
                setOnThreeValuesPickerDialogListener(mOnThreeValuesPickerDialogListener);
                notifyDateChanged();
            }
        }

        @Override
        public void onThirdValueChanged(int position) {
            if (position >= 0 && position < mYearsList.size() && getFirstValue() != null && getSecondValue() != null && getThirdValue() != null) {
                setOnThreeValuesPickerDialogListener(null);
                int newYear = (Integer) mYearsList.get(position).getValue();
                // The month is fixed first because the allowed day range depends on the month;
                // selectYear then recentres the year list on the new year so up to
                // LOADED_YEARS_RANGE years stay reachable on each side.
                checkForMonthListChanged(newYear, getSelectedMonth());
                checkForDayListChanged(newYear, getSelectedMonth(), getSelectedDay());
                selectYear(newYear);
                setOnThreeValuesPickerDialogListener(mOnThreeValuesPickerDialogListener);
                notifyDateChanged();
            }
        }
    };

    public DatePicker(Context context) {
        super(context);
        init(null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        confViews(attrs);
    }

    private void confViews(AttributeSet attrs) {
        TypedArray a =  getContext().obtainStyledAttributes(attrs,
                R.styleable.DatePicker, 0, 0);

        // Attribute index 0 switches to short month names; it is read before any month list is
        // built, so labels use it from the start.
        if (a.hasValue(0)) {
            mDisplayShortMonth = a.getBoolean(0, false);
        }
        if (a.hasValue(1) && a.getBoolean(1, false)) {
            setPickersEqualSize();
        }
        // Equal column sizes apply unless index 1 is explicitly false, because the default here is
        // true; when it is true, setPickersEqualSize runs twice.
        boolean equalSize = a.getBoolean(1, true);
        a.recycle();

        mIsUSDateStyle = LocalizationHelper.isMonthBeforeDayInDate();
        if (equalSize) {
            setPickersEqualSize();
        }
        hideHourSeparator();
    }

    /**
     * Fills the month column with the list built for year 0 and places it in the month position
     * for the current date order; createMonthList reuses an existing list when no bound is set.
     */
    private void createMaxMonthListToBlockPickerWidth() {
        createMonthList(0);

        if (mIsUSDateStyle) {
            setFirstListValues(mMonthsList);
        } else {
            setSecondListValues(mMonthsList);
        }
    }

    private void createMaxDayListToBlockPickerWidth() {
        createDaysList(0,1);

        if (mIsUSDateStyle) {
            setSecondListValues(mDaysList);
        } else {
            setFirstListValues(mDaysList);
        }
    }

    public void assign(Params params) {
        // Without bounds only the selection changes: any mMinCalendar and mMaxCalendar assigned
        // earlier are kept, and a null selected date leaves the picker untouched.
        if (params.minDate == null && params.maxDate == null) {
            if (params.selected != null) {
                selectDateWithoutNotify(params.selected);
            }
        }
        else {
            assignWithMinimalAndMaximalDate(params.selected, params.minDate, params.maxDate);
        }
    }

    /**
     * Sets only the upper bound; the lower bound stays whatever was assigned before, which is why
     * the other assign variants set mMinCalendar before calling this.
     */
    public void assign(Calendar selectedDate, Calendar maxCalendar) {
        mMaxCalendar = maxCalendar;
        // Clearing the cached month list forces createMonthList to rebuild it, which it otherwise
        // skips when no bound is set.
        mMonthsList = null;

        if (selectedDate == null) {
            selectedDate = CalendarUtils.getCalendarInstance();
        }
        selectDateWithoutNotify(selectedDate);
    }

    public void assignWithMinimalDate(Calendar selectedDate, Calendar minCalendar) {
        mMinCalendar = minCalendar;
        assign(selectedDate, null);
    }

    public void assignWithMinimalAndMaximalDate(Calendar selectedDate, Calendar minCalendar, Calendar maxCalendar) {
        mMinCalendar = minCalendar;
        assign(selectedDate, maxCalendar);
    }

    public void setMinYear(Integer minYear) {
        mMinYear = minYear;
    }

    /**
     * Order matters: the month list is built for the selected year and the day list for the
     * selected year and month, so each step reads the column set by the previous one.
     */
    private void selectDateWithoutNotify(Calendar selectedDate) {
        setOnThreeValuesPickerDialogListener(null);
        selectYear(selectedDate.get(Calendar.YEAR));
        selectMonth(selectedDate.get(Calendar.MONTH));
        selectDay(selectedDate.get(Calendar.DAY_OF_MONTH));
        setOnThreeValuesPickerDialogListener(mOnThreeValuesPickerDialogListener);
    }

    private void selectYear(int year) {
        // createYearList returns the number of years added before the selected one, which is
        // exactly the selected year's index in the list.
        int initialYear = createYearList(year);
        setThirdListValues(mYearsList);
        selectThirdValue(initialYear);
    }

    private void selectMonth(int month) {
        // Builds for the year currently in the third column, so the year must already be selected.
        createMonthList(getSelectedYear());
        int size = mMonthsList.size();
        // If the month is missing from the list, its raw value is used as the position. For
        // example, when checkForMonthListChanged passes 0 and the list starts at April (value 3),
        // no entry matches, so index 0, the first allowed month, is selected.
        int selectedIntex = month;

        for (int i = 0; i< size; i++) {
            if (((Integer) mMonthsList.get(i).getValue()).intValue() == month) {
                selectedIntex = i;
            }
        }

        if (mIsUSDateStyle) {
            setFirstListValues(mMonthsList);
            selectFirstValue(selectedIntex);
        } else {
            setSecondListValues(mMonthsList);
            selectSecondValue(selectedIntex);
        }
    }

    private void selectDay(int day) {
        createDaysList(getSelectedYear(), getSelectedMonth());
        // The search position is 1-based. Example: with a lower bound on day 10 the list starts at
        // 10, so day 15 is found at i = 6 and index 5 is selected; if the day is absent, day - 1
        // is used as the index.
        int dayPosition = day;
        for (int i = 1; i <= mDaysList.size(); i++) {
            if (((Integer) mDaysList.get(i - 1).getValue()).intValue() == day) {
                dayPosition = i;
                break;
            }
        }

        if (mIsUSDateStyle) {
            setSecondListValues(mDaysList);
            selectSecondValue(dayPosition - 1);
        } else {
            setFirstListValues(mDaysList);
            selectFirstValue(dayPosition - 1);
        }
    }

    /**
     * The cast unboxes the column value, so it throws NullPointerException while the third column
     * has no value; the callbacks check for null before calling these getters.
     */
    public int getSelectedYear() {
        return (int) getThirdValue();
    }

    public int getSelectedMonth() {
        if (mIsUSDateStyle) {
            return (int) getFirstValue();
        } else {
            return (int) getSecondValue();
        }
    }

    public int getSelectedDay() {
        if (mIsUSDateStyle) {
            return (int) getSecondValue();
        } else {
            return (int) getFirstValue();
        }
    }

    public void setDatePickerListener(DatePickerListener datePickerListener) {
        this.mDatePickerListener = datePickerListener;
    }

    /**
     * Creates year list
     * List is centered in selectedYear value
     * @param selectedYear
     */
    private int createYearList(int selectedYear) {
        // Earlier years are added from farthest to nearest so the list stays ascending; one is
        // kept only if it is at or above both mMinYear and mMinCalendar's year, and counter counts
        // them. Example: with mMinYear ten below the selected year, ten earlier years are added
        // and 10 is returned.
        mYearsList = new ArrayList<>();
        int counter = 0;
        for (int i = LOADED_YEARS_RANGE; i > 0; i--) {
            if (mMinYear == null || selectedYear - i >= mMinYear) {
                if (mMinCalendar == null || selectedYear - i >= mMinCalendar.get(Calendar.YEAR)) {
                    mYearsList.add(new ValuePickerView.ValuePickerData(Integer.toString(selectedYear - i), selectedYear - i));
                    counter++;
                }
            }
        }
        mYearsList.add(new ValuePickerView.ValuePickerData(Integer.toString(selectedYear), selectedYear));
        // Later years stop at the first one past mMaxCalendar's year.
        for (int i = 1; i <= LOADED_YEARS_RANGE; i++) {
            if (mMaxCalendar == null || selectedYear + i <= mMaxCalendar.get(Calendar.YEAR)) {
                mYearsList.add(new ValuePickerView.ValuePickerData(Integer.toString(selectedYear + i), selectedYear + i));
            }
            else {
                break;
            }
        }
        return counter;
    }

    /**
     * Create month list for given year
     * @param year
     */
    public void createMonthList(int year) {
        // Without bounds the twelve months are the same for every year, so an existing list is
        // reused; any bound forces a rebuild for the given year.
        if (mMinCalendar != null || mMaxCalendar != null ||
                mMonthsList == null) {
            mMonthsList = new ArrayList<>();
            Calendar calendar = CalendarUtils.getCalendarInstance();
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            for (int i = 0; i < 12; i++) {
                // Example: with a lower bound in month 3 and an upper bound in month 8 of the same
                // year, months 0 to 2 are skipped, 3 to 8 are added and the loop breaks at 9. A
                // year before the lower bound's year gives an empty list.
                boolean isBeforeMaxDate = (mMaxCalendar == null || year < mMaxCalendar.get(Calendar.YEAR) ||
                        year == mMaxCalendar.get(Calendar.YEAR) && i <= mMaxCalendar.get(Calendar.MONTH));
                if ((mMinCalendar == null || year > mMinCalendar.get(Calendar.YEAR) ||
                        year == mMinCalendar.get(Calendar.YEAR) && i >= mMinCalendar.get(Calendar.MONTH))) {
                    if (!isBeforeMaxDate) {
                        break;
                    }
                    // The label is the default-locale display name, short or long per
                    // mDisplayShortMonth, and the value is the zero-based month index, equal to i.
                    mMonthsList.add(new ValuePickerView.ValuePickerData(calendar.getDisplayName(Calendar.MONTH, mDisplayShortMonth ? Calendar.SHORT : Calendar.LONG, Locale.getDefault()), calendar.get(Calendar.MONTH)));
                }
                // Advanced on every pass, including skipped months, so the calendar month keeps
                // matching i.
                calendar.add(Calendar.MONTH, 1);
            }
        }
    }

    /**
     * Change day list for given month and year
     * @param year
     * @param month
     */
    public void createDaysList(int year, int month) {
        mDaysList = new ArrayList<>();
        Calendar calendar = CalendarUtils.getCalendarInstance();
        // Setting day 1 makes getActualMaximum reflect this month, e.g. 29 for February of a leap
        // year; the calendar then advances one day per pass.
        calendar.set(year, month, 1);
        int maxDaysNumber = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        day_creation_loop:
        for (int i = 1; i <= maxDaysNumber; i++) {
            // Days before the lower bound's day are skipped only in that bound's own year and
            // month.
            if (mMinCalendar != null && year == mMinCalendar.get(Calendar.YEAR) &&
                    month == mMinCalendar.get(Calendar.MONTH) && i < mMinCalendar.get(Calendar.DAY_OF_MONTH)) {
                calendar.add(Calendar.DATE, 1);
                continue;
            }
            // Stops at the first day past the upper bound's day once year and month are at or past
            // the bound's; an upper bound on day 20 leaves days 1 to 20.
            if (mMaxCalendar != null && year >= mMaxCalendar.get(Calendar.YEAR) &&
                    month >= mMaxCalendar.get(Calendar.MONTH) && i > mMaxCalendar.get(Calendar.DAY_OF_MONTH)) {
                break day_creation_loop;
            }

            mDaysList.add(new ValuePickerView.ValuePickerData(String.valueOf(i), calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DATE, 1);
        }
    }

    public Calendar getSelectedDate() {
        // Starts from the current instant, so the time of day, and any column that has no value,
        // come from now.
        Calendar calendar = CalendarUtils.getCalendarInstance();
        if (mIsUSDateStyle) {
            if (getSecondValue() != null) {
                calendar.set(Calendar.DAY_OF_MONTH, (int) getSecondValue());
            }
            if (getFirstValue() != null) {
                calendar.set(Calendar.MONTH, (int) getFirstValue());
            }
        } else {
            if (getFirstValue() != null) {
                calendar.set(Calendar.DAY_OF_MONTH, (int) getFirstValue());
            }
            if (getSecondValue() != null) {
                calendar.set(Calendar.MONTH, (int) getSecondValue());
            }
        }
        if (getThirdValue() != null) {
            calendar.set(Calendar.YEAR, (int) getThirdValue());
        }
        return calendar;
    }

    /**
     * Changes month list
     */
    private void checkForMonthListChanged(int newYear, int oldMonth) {
        // check if month list should be changed
        int maxMonth;
        // Month limits from a bound apply only in that bound's year; otherwise the full
        // getActualMinimum to getActualMaximum range of MONTH is allowed.
        if (mMaxCalendar != null && newYear == mMaxCalendar.get(Calendar.YEAR)) {
            maxMonth = mMaxCalendar.get(Calendar.MONTH);
        } else {
            maxMonth = CalendarUtils.getCalendarInstance().getActualMaximum(Calendar.MONTH);
        }
        int minMonth;
        if (mMinCalendar != null && newYear == mMinCalendar.get(Calendar.YEAR)) {
            minMonth = mMinCalendar.get(Calendar.MONTH);
        } else {
            minMonth = CalendarUtils.getCalendarInstance().getActualMinimum(Calendar.MONTH);
        }

        int newMonth = oldMonth;
        // A month above the range is clamped to the maximum, e.g. old month 9 with an upper bound
        // in month 5 becomes 5; one below the range becomes 0, which selectMonth maps to index 0,
        // the first allowed month.
        if (newMonth > maxMonth) {
            newMonth = maxMonth;
        }
        if (newMonth < minMonth) {
            newMonth = 0;
        }
        selectMonth(newMonth);
    }

    private void checkForDayListChanged(int selectedYear, int selectedMonth, int oldDay) {
        Calendar calendar = CalendarUtils.getCalendarInstance();
        int minDay;
        // The day range is narrowed only when year and month match the bound exactly; otherwise it
        // runs from the first to the last day of that month.
        if (mMinCalendar != null && selectedYear == mMinCalendar.get(Calendar.YEAR)
                && selectedMonth == mMinCalendar.get(Calendar.MONTH)) {
            minDay = mMinCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        }
        int maxDay;
        if (mMaxCalendar != null && selectedYear == mMaxCalendar.get(Calendar.YEAR)
                && selectedMonth == mMaxCalendar.get(Calendar.MONTH)) {
            maxDay = mMaxCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            calendar.set(selectedYear, selectedMonth, 1);
            maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        // Example: day 31 moved to a 30-day month without bounds becomes 30; day 3 moved into the
        // lower bound's month with bound day 10 becomes 10.
        int newDay = oldDay;
        if (newDay < minDay) {
            newDay = minDay;
        }
        if (newDay <= maxDay) {
            selectDay(newDay);
        } else {
            selectDay(maxDay);
        }
    }

    private void notifyDateChanged() {
        // With no listener set, changes are not reported.
        if (mDatePickerListener != null) {
            mDatePickerListener.onDateChanged(getSelectedDate());
        }
    }

    public interface DatePickerListener {
        void onDateChanged(Calendar selectedDate);
    }

    /**
     * Carries a selected date and its optional bounds for assign(Params); create gives a selection
     * without bounds, which keeps any bounds already set on the picker.
     */
    public static class Params {
        Calendar selected;
        Calendar minDate;
        Calendar maxDate;

        public Params(Calendar selected, Calendar minDate, Calendar maxDate) {
            this.selected = selected;
            this.minDate = minDate;
            this.maxDate = maxDate;
        }

        public static Params create(Calendar selected) {
            return new Params(selected, null, null);
        }
    }
}
