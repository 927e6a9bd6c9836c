/*
 * Shows a from date and a to date in two input fields and leaves the picking of dates to a
 * listener. confViews starts the range at one month before today and ends it today, then renders
 * it. assign can replace either end. Tapping a field marks it selected and passes its current
 * Calendar out so the listener can show a picker. After the caller changes a date it calls
 * updateViewState, which rewrites both texts and clears the selection marks.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;

public class DateRangeSelectorView extends LinearLayout {

    private EditTextInterface mFromInput;
    private EditTextInterface mToInput;

    /**
     * Both ends are held as Calendar objects. assign stores the caller's instances directly, so
     * changes made to them elsewhere appear at the next updateViewState.
     */
    private Calendar mFrom;
    private Calendar mTill;

    private DateRangeSelectorListener mDateRangeSelectorListener;

    public DateRangeSelectorView(Context context) {
        super(context);
        init();
    }

    public DateRangeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateRangeSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_date_range_selector,
                this, true);

        findViews();
        confViews();
    }

    private void findViews() {
        mFromInput = (EditTextInterface) findViewById(R.id.dateRangeSelectorFromInput);
        mToInput = (EditTextInterface) findViewById(R.id.dateRangeSelectorToInput);
    }

    private void confViews() {
        mFromInput.setOnClickListener(mOnFromOnClickListener);
        mToInput.setOnClickListener(mOnToOnClickListener);

        // now is cloned into mTill before it is moved back a month, so mTill keeps today's date.
        // On 31 March the subtraction gives the last day of February, because Calendar clamps the
        // day to the shorter month.
        Calendar now = CalendarUtils.getCalendarInstance();
        mTill = (Calendar) now.clone();
        now.add(Calendar.MONTH, -1);

        mFrom = (Calendar) now.clone();
        updateViewState();
    }

    public void updateViewState() {
        mFromInput.setText(LocalizationHelper.formatMediumDateWithWeekday(mFrom.getTime(), getContext()));
        mToInput.setText(LocalizationHelper.formatMediumDateWithWeekday(mTill.getTime(), getContext()));
        mFromInput.setSelected(false);
        mToInput.setSelected(false);
    }

    /**
     * A null bound keeps the current value and reports it through the matching default callback,
     * so the caller learns which date is shown. Without a listener the default is kept without any
     * report.
     */
    public void assign(Calendar dateFrom, Calendar dateTo) {
        if (dateFrom == null) {
            if (mDateRangeSelectorListener != null) {
                mDateRangeSelectorListener.onDefaultCalendarFromSet(mFrom);
            }
        } else {
            mFrom = dateFrom;
        }
        if (dateTo == null) {
            if (mDateRangeSelectorListener != null) {
                mDateRangeSelectorListener.onDefaultCalendarToSet(mTill);
            }
        } else {
            mTill = dateTo;
        }
        updateViewState();
    }

    /**
     * Returns null when the field text is null or empty. Otherwise it returns the stored start
     * Calendar itself, not a copy.
     */
    public Calendar getFromCalendar() {
        if (StringUtils.isNullOrEmpty(mFromInput.getText())) {
            return null;
        } else {
            return mFrom;
        }
    }

    public Calendar getToCalendar() {
        if (StringUtils.isNullOrEmpty(mToInput.getText())) {
            return null;
        } else {
            return mTill;
        }
    }

    private OnClickListener mOnFromOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The field stays selected until updateViewState runs, which shows the user which
            // bound the pending pick belongs to.
            mFromInput.setSelected(true);
            if (mDateRangeSelectorListener != null) {
                mDateRangeSelectorListener.onDateFromRequested(mFrom);
            }
        }
    };

    private OnClickListener mOnToOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mToInput.setSelected(true);
            if (mDateRangeSelectorListener != null) {
                mDateRangeSelectorListener.onDateTillRequested(mTill);
            }
        }
    };

    public void setDateRangeSelectorListener(DateRangeSelectorListener dateRangeSelectorListener) {
        mDateRangeSelectorListener = dateRangeSelectorListener;
    }

    public interface DateRangeSelectorListener {
        void onDateFromRequested(Calendar from);

        void onDateTillRequested(Calendar till);

        void onDefaultCalendarFromSet(Calendar calendar);

        void onDefaultCalendarToSet(Calendar calendar);
    }
}
