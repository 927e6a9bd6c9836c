/*
 * A form view for the settings of a repeating booking: the repeat interval, the end type (never,
 * after a count, or on a date) and a month schedule that marks the appointment dates from the
 * first editable one onward. The host passes data in through assignData, which stores the state,
 * enables or disables the fields and calls refreshViews to draw it. updateRepeatingBookingDates
 * later replaces only the date list. A click on a field shows no picker itself: it fills in a
 * default value if none is set, asks the listener to show a picker, marks that field selected and
 * sets mAnyPickerVisible until hidePickers clears it. assignData must run before
 * updateRepeatingBookingDates, because the latter reads the first editable index that assignData
 * sets.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.data.RepeatingBookingDatesAndStatus;
import net.quamera.business.lib.data.business.RepeatingBookingDates;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;

import pl.melraro.calendar.schedule.data.ScheduleMode;
import pl.melraro.calendar.schedule.listener.ScheduleListener;
import pl.melraro.calendar.schedule.view.ScheduleView;

public class EditRepeatingSettingsView extends RelativeLayout {

    /**
     * Count used for the AFTER end type when an end-view click finds no count set yet.
     */
    public static final int DEFAULT_REPEATING_NUMBER = 2;

    /**
     * Number of interval units added to today when an end-view click builds a default ON_DATE end
     * date; with EVERY_WEEK, for example, the default is today plus 2 weeks.
     */
    public static final int START_VALUE = 2;
    public static final int END_VALUE = 14;

    /**
     * Set by each field click that asks the listener for a picker and cleared only by hidePickers;
     * callers read it through isAnyPickerVisible.
     */
    private boolean mAnyPickerVisible;

    private InputWithLabelView mEdtRepeatingInterval;
    private InputWithLabelView mEdtRepeatingEndType;
    private InputWithLabelView mEdtRepeatingEndView;
    private View mAppointmentsLabel;
    private ScheduleView mScheduleView;

    private Calendar mRepeatingEndDate;
    private RepeatingInterval mRepeatingInterval;
    private RepeatingEndType mRepeatingEndType;
    private RepeatingBookingDatesAndStatus mRepeatingBookingDatesAndStatus;
    /**
     * Booking count for the AFTER end type; it stays null until assignData supplies it or an
     * end-view click fills in DEFAULT_REPEATING_NUMBER.
     */
    private Integer mNumberAfter;
    private int mBookingDuration;
    private Calendar mStartDate;
    private Calendar mEndDate;
    /**
     * When non-null, the schedule's down limit comes from the end of the first editable
     * appointment instead of the current time.
     */
    private Integer mRepeatingId;

    /**
     * Index into the booking date list of the first appointment that is marked on the schedule and
     * used for the limit date; assignData turns null into 0 so the loops can unbox it.
     */
    private Integer mFirstEditableAppointmentIndex;
    private LinearLayout mRepeatingLayout;
    private ProximaView mCalendarLabel;

    private EditRepeatingSettingsListener mEditRepeatingSettingsListener;

    /**
     * Copied from assignData; it controls the field click listeners, the calendar label's
     * visibility and whether days can be picked on the schedule in CUSTOM mode.
     */
    private boolean mEditionEnabled;

    public EditRepeatingSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditRepeatingSettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public EditRepeatingSettingsView(Context context) {
        super(context);
        init(null);
    }

    /**
     * findViews must run before confViews, because it inflates the layout and binds the child
     * fields that confViews then configures.
     */
    private void init(AttributeSet attrs) {
        initData();
        findViews();
        confViews();
    }

    private void initData() {
    }

    private void findViews() {
        // Inflates with attachToRoot true, so the layout's children become children of this
        // RelativeLayout and findViewById can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_edit_repeating_settings, this, true);

        mEdtRepeatingInterval = (InputWithLabelView) findViewById(R.id.edtRepeatingInterval);
        mEdtRepeatingEndType = (InputWithLabelView) findViewById(R.id.edtRepeatingEndType);
        mEdtRepeatingEndView = (InputWithLabelView) findViewById(R.id.edtRepeatingEndView);
        mRepeatingLayout = (LinearLayout) findViewById(R.id.repeatingLayout);
        mAppointmentsLabel = findViewById(R.id.appointmentsLabel);
        mCalendarLabel = (ProximaView) findViewById(R.id.calendarLabel);
        mScheduleView = (ScheduleView) findViewById(R.id.schedule);
    }

    private void confViews() {
        mScheduleView.setWhiteContainerBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        mScheduleView.hideShadow();
        mScheduleView.setDaysListBackground(R.drawable.bottom_line_background);
        // Day selection starts off; refreshViews turns it on only for the CUSTOM interval and only
        // when editing is enabled.
        mScheduleView.setSelectEnabled(false);
        mScheduleView.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().getFirstDayOfWeek());
        mScheduleView.setLocale(Locale.getDefault());
        mScheduleView.setDateFormat(LocalizationHelper.getShortTimeFormat(getContext()));
        mScheduleView.setMode(ScheduleMode.MONTH, false);
        // The label toggles the schedule, and its arrow points up while the schedule is open and
        // down while it is closed. Opening passes the label's top screen coordinate to the
        // listener; closing only reports the close.
        mCalendarLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mScheduleView.getVisibility() == View.GONE) {
                    mScheduleView.setVisibility(View.VISIBLE);
                    mCalendarLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top_grey, 0);

                    Rect calendarRect = UiUtils.getViewLocationOnScreen(mCalendarLabel);
                    if (mEditRepeatingSettingsListener != null) {
                        mEditRepeatingSettingsListener.onScheduleOpened(calendarRect.top);
                    }
                } else {
                    mScheduleView.setVisibility(View.GONE);
                    mCalendarLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_bottom_grey, 0);

                    if (mEditRepeatingSettingsListener != null) {
                        mEditRepeatingSettingsListener.onScheduleClosed();
                    }
                }
            }
        });
    }

    /**
     * Stores every value, rebinds the field listeners according to editionEnabled, then redraws
     * through refreshViews. repeatingBookingDatesAndStatus must be non-null, since its size is
     * read directly, and bookingDuration must be non-null, since it is unboxed into an int.
     */
    public void assignData(
            RepeatingInterval repeatingInterval,
            RepeatingEndType repeatingEndType,
            Calendar repeatingEndDate,
            Integer numberAfter,
            Integer bookingDuration,
            Calendar startDate,
            Calendar endDate,
            RepeatingBookingDatesAndStatus repeatingBookingDatesAndStatus,
            boolean editionEnabled,
            Integer firstEditableAppointmentIndex,
            Integer repeatingId
    ) {
        mRepeatingInterval = repeatingInterval;
        mRepeatingEndType = repeatingEndType;
        mRepeatingEndDate = repeatingEndDate;
        mNumberAfter = numberAfter;
        mBookingDuration = bookingDuration;
        mStartDate = startDate;
        mEndDate = endDate;
        // The schedule listener is detached while the start date is selected in code, so any
        // callback that call fires is not forwarded as a booking date the user added. It is
        // reattached right after.
        mScheduleView.setScheduleListener(null);
        if (mStartDate != null) {
            mScheduleView.setSelectedDate(mStartDate.getTime());
        }
        mScheduleView.setScheduleListener(mScheduleListener);
        mRepeatingBookingDatesAndStatus = repeatingBookingDatesAndStatus;
        mEditionEnabled = editionEnabled;
        mFirstEditableAppointmentIndex = firstEditableAppointmentIndex;
        mRepeatingId = repeatingId;

        // A null index becomes 0, so the schedule marks all appointments and the loops over the
        // date list can unbox the index.
        if (mFirstEditableAppointmentIndex == null) {
            mFirstEditableAppointmentIndex = 0;
        }

        // With appointments present, the appointments label is shown and the repeating layout
        // loses its background. With none, the label is hidden and the layout gets the bottom-line
        // background.
        if (mRepeatingBookingDatesAndStatus.size() > 0) {
            mAppointmentsLabel.setVisibility(View.VISIBLE);
            ContextUtils.setBackgroundResource(mRepeatingLayout, 0);
        } else {
            mAppointmentsLabel.setVisibility(View.GONE);
            ContextUtils.setBackgroundResource(mRepeatingLayout, R.drawable.bottom_line_background);
        }

        mEdtRepeatingInterval.setEnabled(editionEnabled);
        mEdtRepeatingEndType.setEnabled(editionEnabled);
        mEdtRepeatingEndView.setEnabled(editionEnabled);

        // When editing is disabled, the click listeners are removed and the calendar label and
        // schedule are hidden. Each click listener also checks isEnabled before acting.
        if (editionEnabled) {
            mEdtRepeatingInterval.setOnClickListener(mOnIntervalClickListener);
            mEdtRepeatingEndType.setOnClickListener(mOnEndTypeClickListener);
            mEdtRepeatingEndView.setOnClickListener(mOnEndViewClickListener);
        } else {
            mEdtRepeatingInterval.setOnClickListener(null);
            mEdtRepeatingEndType.setOnClickListener(null);
            mEdtRepeatingEndView.setOnClickListener(null);
            mCalendarLabel.setVisibility(GONE);
            mScheduleView.setVisibility(GONE);
        }

        refreshViews();
    }

    /**
     * Replaces only the booking date list and keeps the interval and end settings. The argument
     * must be non-null, and the first editable index must already have been set by assignData.
     */
    public void updateRepeatingBookingDates(RepeatingBookingDatesAndStatus repeatingBookingDatesAndStatus) {
        mRepeatingBookingDatesAndStatus = repeatingBookingDatesAndStatus;
        if (mRepeatingBookingDatesAndStatus.size() > 0) {
            mAppointmentsLabel.setVisibility(View.VISIBLE);
            ContextUtils.setBackgroundResource(mRepeatingLayout, 0);
        } else {
            mAppointmentsLabel.setVisibility(View.GONE);
            ContextUtils.setBackgroundResource(mRepeatingLayout, R.drawable.bottom_line_background);
        }

        if (mRepeatingBookingDatesAndStatus != null && mRepeatingBookingDatesAndStatus.size() > 0) {
            ArrayList<Calendar> selectedBookingsDates = new ArrayList<Calendar>();
            RepeatingBookingDates dates;
            Calendar calendarInstance;

            // Collects the bookedFrom time of each appointment from the first editable index to
            // the end of the list. With 5 appointments and index 2, appointments 2, 3 and 4 give
            // three marked dates, and appointments 0 and 1 are not marked.
            for (int i = mFirstEditableAppointmentIndex; i < mRepeatingBookingDatesAndStatus.size(); i++) {
                dates = mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(i);
                calendarInstance = CalendarUtils.getCalendarInstance();
                calendarInstance.setTime(dates.getBookedFromAsDate());
                selectedBookingsDates.add(calendarInstance);
            }

            // The limit date defaults to the current time. For a series with a repeating id, it is
            // instead the bookedTill time of the first editable appointment, and the result is
            // handed to setDownLimitDate.
            Calendar limitDate = CalendarUtils.getCalendarInstance();
            if (mRepeatingId != null) {
                limitDate.setTime(mRepeatingBookingDatesAndStatus
                        .getRepeatingBookingDates(mFirstEditableAppointmentIndex)
                        .getBookedTillAsDate());
            }

            mScheduleView.setDownLimitDate(limitDate);
            mScheduleView.setSelectedDates(selectedBookingsDates);
            // Unlike refreshViews, this shows the calendar label whatever mEditionEnabled holds.
            mCalendarLabel.setVisibility(VISIBLE);
        } else {
            mCalendarLabel.setVisibility(GONE);
            mScheduleView.setVisibility(GONE);
        }
    }

    /**
     * Brings the field texts and the schedule in line with the stored state; the interval and
     * end-type sections are each skipped while their value is null.
     */
    private void refreshViews() {
        if (mRepeatingInterval != null) {
            mEdtRepeatingInterval.setText(TextUtils.translateEnum(getContext(), mRepeatingInterval));

            // CUSTOM hides the repeating layout, drops the interval field's bottom line and allows
            // picking days on the schedule if editing is enabled. Any other interval shows the
            // layout and keeps day selection off.
            if (mRepeatingInterval == RepeatingInterval.CUSTOM) {
                mRepeatingLayout.setVisibility(GONE);
                ContextUtils.setBackgroundResource(mEdtRepeatingInterval, 0);
                mScheduleView.setSelectEnabled(mEditionEnabled);
            } else {
                mRepeatingLayout.setVisibility(View.VISIBLE);
                ContextUtils.setBackgroundResource(mEdtRepeatingInterval, R.drawable.bottom_line_background);
                mScheduleView.setSelectEnabled(false);
            }
        }

        if (mRepeatingEndType != null) {
            mEdtRepeatingEndType.setText(TextUtils.translateEnum(getContext(), mRepeatingEndType));
            // NEVER clears the end field's text and hint. AFTER shows the plural_bookings quantity
            // string for the count; with a count of 3, for example, 3 is passed as both the
            // quantity and the format argument. ON_DATE shows the stored date, or builds a default
            // one below.
            if (mRepeatingEndType == RepeatingEndType.NEVER) {
                mEdtRepeatingEndView.setHint("");
                mEdtRepeatingEndView.setText("");
            } else if (mRepeatingEndType == RepeatingEndType.AFTER) {
                mEdtRepeatingEndView.setHint("");
                if (mNumberAfter != null) {
                    mEdtRepeatingEndView.setText(getResources().getQuantityString(R.plurals.plural_bookings, mNumberAfter, mNumberAfter));
                }
            } else if (mRepeatingEndType == RepeatingEndType.ON_DATE) {
                mEdtRepeatingEndView.setHint(getContext().getString(R.string.selected_date));
                if (mRepeatingEndDate != null) {
                    mEdtRepeatingEndView.setText(LocalizationHelper.formatMediumDateWithWeekday(mRepeatingEndDate.getTime(), getContext()));
                } else {
                    // With no end date set, the default is the start date plus two interval units.
                    // EVERY_TWO_WEEKS adds 2 weeks twice, giving 4 weeks, which is two fortnights.
                    // CUSTOM or a null interval adds nothing, so the end date equals the start
                    // date. The result is stored back in mRepeatingEndDate so later refreshes and
                    // end-view clicks reuse it, and mStartDate must be non-null on this path.
                    Calendar repeatingEndDate = (Calendar) mStartDate.clone();
                    if (mRepeatingInterval == RepeatingInterval.EVERY_DAY) {
                        repeatingEndDate.add(Calendar.DAY_OF_MONTH, 2);
                    } else if (mRepeatingInterval == RepeatingInterval.EVERY_WEEK) {
                        repeatingEndDate.add(Calendar.WEEK_OF_YEAR, 2);
                    } else if (mRepeatingInterval == RepeatingInterval.EVERY_TWO_WEEKS) {
                        repeatingEndDate.add(Calendar.WEEK_OF_YEAR, 2);
                        repeatingEndDate.add(Calendar.WEEK_OF_YEAR, 2);
                    } else if (mRepeatingInterval == RepeatingInterval.EVERY_MONTH) {
                        repeatingEndDate.add(Calendar.MONTH, 2);
                    }

                    mRepeatingEndDate = repeatingEndDate;
                    mEdtRepeatingEndView.setText(LocalizationHelper.formatMediumDateWithWeekday(repeatingEndDate.getTime(), getContext()));
                }
            }
        }

        // The same marking and limit logic as updateRepeatingBookingDates, except that the
        // calendar label is shown only while editing is enabled.
        if (mRepeatingBookingDatesAndStatus != null && mRepeatingBookingDatesAndStatus.size() > 0) {
            ArrayList<Calendar> selectedBookingsDates = new ArrayList<Calendar>();
            RepeatingBookingDates dates;
            Calendar calendarInstance;

            for (int i = mFirstEditableAppointmentIndex; i < mRepeatingBookingDatesAndStatus.size(); i++) {
                dates = mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(i);
                calendarInstance = CalendarUtils.getCalendarInstance();
                calendarInstance.setTime(dates.getBookedFromAsDate());
                selectedBookingsDates.add(calendarInstance);
            }

            Calendar limitDate = CalendarUtils.getCalendarInstance();
            if (mRepeatingId != null) {
                limitDate.setTime(mRepeatingBookingDatesAndStatus
                        .getRepeatingBookingDates(mFirstEditableAppointmentIndex)
                        .getBookedTillAsDate());
            }
            mScheduleView.setDownLimitDate(limitDate);

            mScheduleView.setSelectedDates(selectedBookingsDates);

            if (mEditionEnabled) {
                mCalendarLabel.setVisibility(VISIBLE);
            } else {
                mCalendarLabel.setVisibility(GONE);
            }
        } else {
            mCalendarLabel.setVisibility(GONE);
            mScheduleView.setVisibility(GONE);
        }
    }

    /**
     * If no interval is set, the click fills in EVERY_DAY and shows its text before asking the
     * listener for a picker, so the listener always gets a non-null interval. Only this field
     * stays selected, and the other two are deselected.
     */
    private OnClickListener mOnIntervalClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!view.isEnabled()) {
                return;
            }
            if (mRepeatingInterval == null) {
                mRepeatingInterval = RepeatingInterval.EVERY_DAY;
                mEdtRepeatingInterval.setText(TextUtils.translateEnum(getContext(), mRepeatingInterval));
            }
            if (mEditRepeatingSettingsListener != null) {
                mEditRepeatingSettingsListener.onRepeatingIntervalRequested(mRepeatingInterval);
            }

            mEdtRepeatingInterval.setSelected(true);
            mAnyPickerVisible = true;

            mEdtRepeatingEndType.setSelected(false);
            mEdtRepeatingEndView.setSelected(false);
        }
    };

    /**
     * Works like the interval click, except that a missing end type defaults to AFTER before the
     * listener is asked for a picker.
     */
    private OnClickListener mOnEndTypeClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!view.isEnabled()) {
                return;
            }
            if (mRepeatingEndType == null) {
                mRepeatingEndType = RepeatingEndType.AFTER;
                mEdtRepeatingEndType.setText(TextUtils.translateEnum(getContext(), mRepeatingEndType));
            }
            if (mEditRepeatingSettingsListener != null) {
                mEditRepeatingSettingsListener.onRepeatingEndTypeRequested(mRepeatingEndType);
            }

            mEdtRepeatingEndType.setSelected(true);
            mAnyPickerVisible = true;

            mEdtRepeatingInterval.setSelected(false);
            mEdtRepeatingEndView.setSelected(false);
        }
    };

    /**
     * What this click does depends on the end type. ON_DATE fills a missing end date from today
     * plus START_VALUE units, not from the start date as refreshViews does; with EVERY_MONTH, for
     * example, that is today plus 2 months. AFTER fills a missing count with
     * DEFAULT_REPEATING_NUMBER. NEVER or a null end type asks for no picker and leaves
     * mAnyPickerVisible unchanged.
     */
    private OnClickListener mOnEndViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!view.isEnabled()) {
                return;
            }
            if (mRepeatingEndType != null) {
                if (mRepeatingEndType == RepeatingEndType.ON_DATE) {
                    if (mRepeatingEndDate == null) {
                        Calendar repeatingEndDate = CalendarUtils.getCalendarInstance();
                        if (mRepeatingInterval == RepeatingInterval.EVERY_DAY) {
                            repeatingEndDate.add(Calendar.DAY_OF_MONTH, START_VALUE);
                        } else if (mRepeatingInterval == RepeatingInterval.EVERY_WEEK) {
                            repeatingEndDate.add(Calendar.WEEK_OF_YEAR, START_VALUE);
                        } else if (mRepeatingInterval == RepeatingInterval.EVERY_TWO_WEEKS) {
                            repeatingEndDate.add(Calendar.WEEK_OF_YEAR, START_VALUE);
                            repeatingEndDate.add(Calendar.WEEK_OF_YEAR, START_VALUE);
                        } else if (mRepeatingInterval == RepeatingInterval.EVERY_MONTH) {
                            repeatingEndDate.add(Calendar.MONTH, START_VALUE);
                        }

                        mRepeatingEndDate = repeatingEndDate;
                    }

                    mEdtRepeatingEndView.setText(LocalizationHelper.formatMediumDateWithWeekday(mRepeatingEndDate.getTime(), getContext()));
                    mEdtRepeatingEndView.setHint(getContext().getString(R.string.selected_date));
                    mEdtRepeatingEndView.setSelected(true);
                    if (mEditRepeatingSettingsListener != null) {
                        mEditRepeatingSettingsListener.onRepeatingEndDateRequested(mRepeatingEndDate);
                    }
                    mAnyPickerVisible = true;

                } else if (mRepeatingEndType == RepeatingEndType.AFTER) {
                    if (mNumberAfter == null) {
                        mNumberAfter = DEFAULT_REPEATING_NUMBER;
                    }
                    mEdtRepeatingEndView.setText(getResources().getQuantityString(R.plurals.plural_bookings, mNumberAfter, mNumberAfter));
                    mEdtRepeatingEndView.setHint("");
                    mEdtRepeatingEndView.setSelected(true);
                    if (mEditRepeatingSettingsListener != null) {
                        mEditRepeatingSettingsListener.onRepeatingEndAfterRequested(mNumberAfter);
                    }
                    mAnyPickerVisible = true;
                }
            }

            // The other two fields are deselected for every end type, including NEVER and null.
            mEdtRepeatingInterval.setSelected(false);
            mEdtRepeatingEndType.setSelected(false);
        }
    };

    public boolean isAnyPickerVisible() {
        return mAnyPickerVisible;
    }

    /**
     * Clears every field selection and the picker flag, then sets the schedule from the interval:
     * CUSTOM opens it and reports the label's top, and any other interval closes it and reports
     * the close. A listener, if set, is therefore notified on every call.
     */
    public void hidePickers() {
        mEdtRepeatingInterval.setSelected(false);
        mEdtRepeatingEndType.setSelected(false);
        mEdtRepeatingEndView.setSelected(false);
        mAnyPickerVisible = false;

        if (mRepeatingInterval == RepeatingInterval.CUSTOM) {
            mScheduleView.setVisibility(View.VISIBLE);
            mCalendarLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top_grey, 0);

            Rect calendarRect = UiUtils.getViewLocationOnScreen(mCalendarLabel);
            if (mEditRepeatingSettingsListener != null) {
                mEditRepeatingSettingsListener.onScheduleOpened(calendarRect.top);
            }
        } else {
            mScheduleView.setVisibility(View.GONE);
            mCalendarLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_bottom_grey, 0);

            if (mEditRepeatingSettingsListener != null) {
                mEditRepeatingSettingsListener.onScheduleClosed();
            }
        }
    }

    /**
     * Forwards the user's day taps to the listener as added or removed booking dates; the other
     * schedule callbacks are left empty. assignData detaches this listener while it selects the
     * start date in code.
     */
    private ScheduleListener mScheduleListener = new ScheduleListener() {
        @Override
        public void onDaySelected(Calendar day, boolean isMonthChanged) {
            if (mEditRepeatingSettingsListener != null) {
                mEditRepeatingSettingsListener.onBookingDatesAdded(day);
            }
        }

        @Override
        public void onDayUnselected(Calendar day) {
            if (mEditRepeatingSettingsListener != null) {
                mEditRepeatingSettingsListener.onBookingDatesRemoved(day);
            }
        }

        @Override
        public void onModeChanged(ScheduleMode scheduleMode) {

        }

        @Override
        public void onDateChanged(Calendar day) {

        }

        @Override
        public void onPageScrolled(int pageId) {

        }

        @Override
        public void onPageStateIdle() {

        }

        @Override
        public void onWeekSelected(Calendar day, boolean isMonthChanged) {

        }
    };

    public boolean isScheduleViewVisible() {
        return mScheduleView.getVisibility() == View.VISIBLE;
    }

    /**
     * Unlike the label click, this only sets the visibility and the arrow and notifies no
     * listener. Any value other than VISIBLE, including INVISIBLE, gives the down arrow.
     */
    public void setScheduleVisibility(int visibility) {
        mScheduleView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mCalendarLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top_grey, 0);
        } else {
            mCalendarLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_bottom_grey, 0);
        }
    }

    /**
     * The listener may be null or left unset; each call site checks for null before calling it.
     */
    public void setEditRepeatingSettingsListener(EditRepeatingSettingsListener editRepeatingSettingsListener) {
        mEditRepeatingSettingsListener = editRepeatingSettingsListener;
    }

    /**
     * The requested callbacks receive the value as it stands at click time, after any default has
     * been filled in. onScheduleOpened receives the top of the calendar label in screen
     * coordinates, as returned by UiUtils.getViewLocationOnScreen.
     */
    public static interface EditRepeatingSettingsListener {
        void onRepeatingIntervalRequested(RepeatingInterval repeatingInterval);

        void onRepeatingEndTypeRequested(RepeatingEndType repeatingEndType);

        void onRepeatingEndAfterRequested(Integer numberAfter);

        void onRepeatingEndDateRequested(Calendar repeatingEndDate);

        void onBookingDatesAdded(Calendar calenda);

        void onBookingDatesRemoved(Calendar calenda);

        void onScheduleOpened(int top);

        void onScheduleClosed();

        void onSettingsChanged(RepeatingInterval repeatingInterval, RepeatingEndType repeatingEndType, Calendar repeatingEndDate, Integer numberAfter, ArrayList<RepeatingBookingDates> dates);
    }
}
