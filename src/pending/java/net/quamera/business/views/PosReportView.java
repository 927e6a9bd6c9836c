/*
 * Builds a report form with a period type (day, week or month), a chosen period and an email. At
 * start-up, newest-first picker lists are built: 365 days, 52 weeks and 12 months. Tapping the
 * type or scope selector asks the listener to show a picker. The host sends the choice back
 * through `assignReportType` or `assignScopeCalendar`, which call `clearState` and so
 * `updateViewState`. A type change swaps the scope list there and resets the period to the newest
 * entry. `getFromDateString` and `getToDateString` then give the period's bounds as `yyyy-MM-dd`.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.ViewUtils;

public class PosReportView extends LinearLayout {

    /**
     * Number of past days offered, counting today as the first.
     */
    private static final int LAST_DAYS_CHOOSABLE_COUNT = 365;
    private ReportType mReportType;
    private View mTypeLayout;
    private ProximaView mSelectedTypeView;
    private View mScopeLayout;
    private ProximaView mSelectedScopeView;
    private EditTextInterface mEmailInput;
    private PosReportListener mPosReportListener;

    private List<ValuePickerView.ValuePickerData> mDayPickerChoices;
    private List<ValuePickerView.ValuePickerData> mWeekPickerChoices;
    private List<ValuePickerView.ValuePickerData> mMonthPickerChoices;
    private List<ValuePickerView.ValuePickerData> mScopePickerChoices;

    /**
     * The type that the current scope list belongs to; a mismatch with `mReportType` tells
     * `updateViewState` to swap lists.
     */
    private ReportType mScopeReportType;
    /**
     * Start of the chosen period. The scope label is found by `equals` against the list values, so
     * it should be one of them.
     */
    private Calendar mScopeCalendar;

    /**
     * Tells the listener on every edit whether the email field has any text.
     */
    private TextWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if(mPosReportListener != null){
                mPosReportListener.onEmailChanged(!StringUtils.isNullOrEmpty(mEmailInput.getText()));
            }
        }
    };

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dropping the email focus first lets the focus listener hide the keyboard before a
            // picker opens.
            mEmailInput.clearFocus();
            int id = v.getId();
            if (id == R.id.posReportTypeLayout) {
                mSelectedTypeView.setActivated(true);
                // Type choices are rebuilt from the enum on each tap, pairing each label with its
                // constant.
                List<ValuePickerView.ValuePickerData> typePickerChoices = new ArrayList<>();
                for (ReportType reportType : ReportType.values())
                    typePickerChoices.add(new ValuePickerView.ValuePickerData(getContext().getString(reportType.getLabelStringId()), reportType));

                if(mPosReportListener != null){
                    mPosReportListener.onReportTypeRequested(typePickerChoices, mReportType);
                }
            } else if (id == R.id.posReportScopeLayout) {
                mSelectedScopeView.setActivated(true);
                if(mPosReportListener != null){
                    mPosReportListener.onReportScopeRequested(mScopePickerChoices, mScopeCalendar);
                }
            }
            // The type has not changed yet, so this only refreshes the labels.
            updateViewState();
        }
    };

    private EditTextInterface.OnEditTextInterfaceListener mOnEditTextInterfaceListener = new EditTextInterface.OnEditTextInterfaceListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            if(hasFocus){
                updateViewState();
            }else{
                ViewUtils.hideSoftKeyboard(mEmailInput.getEditText());
            }
        }
    };

    public PosReportView(Context context) {
        super(context);
        init();
    }

    public PosReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_report, this, true);

        // Both types must be set before `confViews` runs `updateViewState`. Starting them equal as
        // WEEK keeps the week list chosen in `prepareChoices`.
        initData();
        findViews();

        confViews();
    }

    private void initData() {
        mReportType = ReportType.WEEK;
        mScopeReportType = ReportType.WEEK;
    }

    private void findViews() {
        mTypeLayout = findViewById(R.id.posReportTypeLayout);
        mSelectedTypeView = (ProximaView) findViewById(R.id.posReportSelectedType);
        mScopeLayout = findViewById(R.id.posReportScopeLayout);
        mSelectedScopeView = (ProximaView) findViewById(R.id.posReportSelectedScope);
        mEmailInput = (EditTextInterface) findViewById(R.id.posRaportEmailInput);
    }

    private void confViews() {
        mTypeLayout.setOnClickListener(mOnClickListener);
        mScopeLayout.setOnClickListener(mOnClickListener);
        prepareChoices();
        mEmailInput.addTextChangedListener(mTextWatcher);
        mEmailInput.setOnEditTextInterfaceListener(mOnEditTextInterfaceListener);
        updateViewState();
    }

    /**
     * Builds the three lists, newest first, storing a clone in each entry so later steps do not
     * move it. Months start from day 1 and step back 12 times. The entry matching the current
     * month gets the "current" label.
     */
    private void prepareChoices() {
        Calendar cal = CalendarUtils.getCalendarInstance();
        Calendar currentDate = CalendarUtils.getCalendarInstance();
        String currentMonth = getContext().getString(ReportType.MONTH.getCurrentStringId());

        mMonthPickerChoices = new ArrayList<>();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        currentDate.set(Calendar.DAY_OF_MONTH, 1);
        for (int monthId = 0; monthId < 12; monthId++) {
            String data = LocalizationHelper.formatLongDateWithMonthAndYear(cal.getTime());
            if(DateUtils.isSameDay(cal, currentDate)){
                data = currentMonth;
            }
            mMonthPickerChoices.add(new ValuePickerView.ValuePickerData(data, cal.clone()));
            cal.add(Calendar.MONTH, -1);
        }


        String currentWeek = getContext().getString(ReportType.WEEK.getCurrentStringId());
        mWeekPickerChoices = new ArrayList<>();

        String weekString = getContext().getString(R.string.pos_report_time_week);
        Calendar dateTimer = CalendarUtils.getCalendarInstance();
        Calendar cur = CalendarUtils.getCalendarInstance();

        // Both calendars are moved to the first weekday of their calendar, so the first week entry
        // equals `cur` and gets the "current week" label.
        dateTimer.set(Calendar.DAY_OF_WEEK, dateTimer.getFirstDayOfWeek());
        cur.set(Calendar.DAY_OF_WEEK, cur.getFirstDayOfWeek());
        for (int weekId = 0; weekId < 52; weekId++) {
            String data;
            if(DateUtils.isSameDay(dateTimer, cur))
                data = currentWeek;
            else {
                // Older weeks read as week, "#" plus week-of-year, then start to end date. The end
                // is start + 6 days, so a week starting on day 1 runs to day 7.
                String num = "#" + dateTimer.get(Calendar.WEEK_OF_YEAR) + " ";
                String from = LocalizationHelper.formatDateWithoutYearAndWeekDay(dateTimer.getTime(), getContext(), false);
                dateTimer.add(Calendar.DAY_OF_MONTH, 6);
                String to = LocalizationHelper.formatDateWithoutYearAndWeekDay(dateTimer.getTime(), getContext(), false);
                // Steps back to the week start so the stored clone and the next -7 step both begin
                // from the first weekday.
                dateTimer.add(Calendar.DAY_OF_MONTH, -6);

                data = weekString + " " + num +  from + " - " + to;

            }
            mWeekPickerChoices.add(new ValuePickerView.ValuePickerData(data, dateTimer.clone()));
            dateTimer.add(Calendar.DAY_OF_MONTH, -7);
        }

        String currentDaily = getContext().getString(ReportType.DAY.getCurrentStringId());
        mDayPickerChoices = new ArrayList<>();
        Calendar v = CalendarUtils.getCalendarInstance();
        Calendar c = CalendarUtils.getCalendarInstance();
        // 365 entries going back one day at a time from today; the first matches `c` and is
        // labelled as today.
        for (int dateId = 0; dateId < LAST_DAYS_CHOOSABLE_COUNT; dateId++) {
            String data = LocalizationHelper.formatDateWithWeekdayWithoutYear(v.getTime(), getContext());
            if(DateUtils.isSameDay(v, c)){
                data = currentDaily;
            }
            mDayPickerChoices.add(new ValuePickerView.ValuePickerData(data, (v.clone())));
            v.add(Calendar.DAY_OF_MONTH, -1);
        }

        // Both types start as WEEK, so the scope begins on the week list with its newest entry,
        // the current week.
        mScopePickerChoices = mWeekPickerChoices;
        mScopeCalendar = (Calendar) mScopePickerChoices.get(0).getValue();
    }

    /**
     * When the type has changed, switches to that type's list and resets the period to its first,
     * newest entry. It then sets the type label and looks up the scope label by `Calendar.equals`.
     * If no entry matches, the scope label keeps its previous text.
     */
    private void updateViewState() {
        if(!mReportType.equals(mScopeReportType)){
            switch (mReportType){
                case DAY:
                    mScopePickerChoices = mDayPickerChoices;
                    break;
                case WEEK:
                    mScopePickerChoices = mWeekPickerChoices;
                    break;
                case MONTH:
                    mScopePickerChoices = mMonthPickerChoices;
                    break;
            }

            mScopeReportType = mReportType;
            mScopeCalendar = (Calendar) mScopePickerChoices.get(0).getValue();
        }

        mSelectedTypeView.setText(getContext().getString(mReportType.getLabelStringId()));
        for (ValuePickerView.ValuePickerData data : mScopePickerChoices){
            if (mScopeCalendar.equals(data.getValue())) {
                mSelectedScopeView.setText(data.getLabel());
                break;
            }
        }
    }

    /**
     * Setting a different type resets the period to the newest entry of the new list.
     */
    public void assignReportType(ReportType reportType){
        mReportType = reportType;
        clearState();
    }

    /**
     * The label updates only if this calendar equals one of the current list's values.
     */
    public void assignScopeCalendar(Calendar calendar){
        mScopeCalendar = calendar;
        clearState();
    }

    public void assign(String email){
        mEmailInput.setText(email);
    }

    public void setPosReportListener(PosReportListener posReportListener){
        mPosReportListener = posReportListener;
    }

    public String getFromDateString(){
        // `Locale.US` keeps the digits and pattern the same whatever the device locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(mScopeCalendar.getTime());
    }

    /**
     * Ends on the period's last day. A day ends the same day. A week adds 6 days, so day 1 gives
     * day 7. A month adds one month and subtracts a day, so day 1 of a 30-day month gives day 30.
     */
    public String getToDateString(){
        Calendar cal = (Calendar) mScopeCalendar.clone();
        switch (mReportType){
            case DAY:
                break;
            case WEEK:
                cal.add(Calendar.DAY_OF_YEAR, 6);
                break;
            case MONTH:
                cal.add(Calendar.MONTH, 1);
                cal.add(Calendar.DAY_OF_MONTH, -1);
                break;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
    }

    public String getEmail(){
        return mEmailInput.getText();
    }

    /**
     * Clears focus and the "activated" state set when a selector was tapped, then refreshes the
     * labels.
     */
    public void clearState(){
        mEmailInput.clearFocus();
        mSelectedTypeView.setActivated(false);
        mSelectedScopeView.setActivated(false);
        updateViewState();
    }

    /**
     * Each type holds its selector label and the label used for its newest entry (today, current
     * week or current month).
     */
    public enum ReportType {
        DAY(R.string.pos_report_time_day, R.string.today),
        WEEK(R.string.pos_report_time_week, R.string.pos_report_time_current_week),
        MONTH(R.string.pos_report_time_month, R.string.pos_report_time_current_month);

        int mLabelId;
        int mCurrentStringId;

        ReportType(int labelId, int mCurrentStringId) {
            mLabelId = labelId;
            this.mCurrentStringId = mCurrentStringId;
        }

        public int getLabelStringId() {
            return mLabelId;
        }

        public int getCurrentStringId() {
            return mCurrentStringId;
        }
    }

    /**
     * Host callbacks for whether the email is filled in, and for showing the type or scope picker
     * with the current value.
     */
    public interface PosReportListener{
        void onEmailChanged(boolean filled);
        void onReportTypeRequested(List<ValuePickerView.ValuePickerData> choices, ReportType currentData);
        void onReportScopeRequested(List<ValuePickerView.ValuePickerData> choices, Calendar currentData);
    }
}
