/*
 * Shows a dialog for choosing a statistics scope: a type (day, week, month or year) plus a date,
 * limited to the years from mMinYear up to mMaxCalendar. createDialogView calls initData to read
 * the arguments, then builds the views, fills the type picker and lets updateViewState show the
 * pickers for the current type. Each picker listener writes the choice into the shared mScope and
 * calls updateViewState again, which rebuilds the option lists around the new scope. OK rebuilds
 * the final scope from the visible pickers and returns it with the type in an Intent; cancel and
 * close return no result.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.StatisticsScopeType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.DatePicker;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.ValuePickerView.OnValueChangeListener;
import net.quamera.business.views.ValuePickerView.ValuePickerData;
import net.quamera.business.views.dialogs.DialogView;

public class StatisticsRangeDialogFragment extends BaseBlurDialogFragment {

    /**
     * Used as the number of years loaded on each side of the scope year in getYearChoicesTo; twice
     * its value is the number of weeks tried in prepareWeekChoices.
     */
    private static final int LOADED_YEARS_RANGE = 15;

    /**
     * Set to 2015 in initData; any scope in an earlier year is reset by setMinDate to the first
     * day of this year.
     */
    private int mMinYear;
    /**
     * Right padding of the second picker in month mode; mLargeOffset is used in week and year
     * modes.
     */
    private int mMediumOffset;
    private int mLargeOffset;
    private int mDefaultPickerTextSize;
    /**
     * Chosen in initData from the screen width in dp, because week labels are longer than month or
     * year labels.
     */
    private int mWeekPickerTextSize;
    /**
     * Working selection shared by all listeners and prepare methods; most of them change it in
     * place with set, while the day and week listeners replace it.
     */
    private Calendar mScope;
    /**
     * Upper bound for selectable dates; week, month and year options later than it are not
     * offered.
     */
    private Calendar mMaxCalendar;
    /**
     * Only created when the config has a non-empty default locale; it supplies the minimal days in
     * the first week for week options.
     */
    private Calendar mDefaultCalendarForApiCountry;
    private String mTitle;
    private boolean mTitleAllCaps;
    private StatisticsScopeType mType;
    private DialogView mDialogView;
    private Config mConfig;

    private ValuePickerView mTypePickerView;
    private DatePicker mDayDatePicker;
    private ValuePickerView mSecondPickerView;
    private ValuePickerView mThirdPickerView;

    @Override
    protected DialogView createDialogView() {

        // Must run first: prepareTypeChoices and updateViewState below read mType, mScope,
        // mMaxCalendar and the sizes it sets.
        initData();

        mDialogView = new DialogView(getContextActivity()) {
            @Override
            protected void findViews() {
                mTypePickerView = (ValuePickerView) findViewById(R.id.statisticsRangeTypePickerView);
                mDayDatePicker = (DatePicker) findViewById(R.id.statisticsRangeDatePicker);
                mSecondPickerView = (ValuePickerView) findViewById(R.id.statisticsRangeSecondPicker);
                mThirdPickerView = (ValuePickerView) findViewById(R.id.statisticsRangeThirdPicker);
            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_statistics_range);
            }

            @Override
            protected void onLeftButtonClicked() {
                Intent result = new Intent();

                // The type is read from the picker again instead of trusting mType, so the result
                // matches what is on screen.
                mType = (StatisticsScopeType) mTypePickerView.getCurrentValue();
                switch (mType) {
                    case DAY:
                        mScope = mDayDatePicker.getSelectedDate();
                        break;
                    case WEEK:
                        // The second picker is shared by week, month and year modes, so its value
                        // is type-checked; only a Calendar holds a week start.
                        if (mSecondPickerView.getCurrentValue() != null && mSecondPickerView.getCurrentValue() instanceof Calendar) {
                            mScope = (Calendar) mSecondPickerView.getCurrentValue();
                        } else {
                            setMinDate();
                        }
                        break;
                    case MONTH:
                        // Day 1 is set before the month so a day such as 31 cannot roll the
                        // lenient Calendar into the following month.
                        mScope.set(Calendar.DAY_OF_MONTH, 1);
                        if (mSecondPickerView.getCurrentValue() != null && mSecondPickerView.getCurrentValue() instanceof Integer
                                && (Integer) mSecondPickerView.getCurrentValue() <= 12) {
                            mScope.set(Calendar.MONTH, (Integer) mSecondPickerView.getCurrentValue());
                        } else {
                            mScope.set(Calendar.MONTH, 0);
                        }
                        mScope.set(Calendar.YEAR, mThirdPickerView.getCurrentValue() == null ? mMinYear : (Integer) mThirdPickerView.getCurrentValue());
                        break;
                    case YEAR:
                        mScope.set(Calendar.DAY_OF_MONTH, 1);
                        mScope.set(Calendar.MONTH, 0);
                        mScope.set(Calendar.YEAR, mSecondPickerView.getCurrentValue() == null || !(mSecondPickerView.getCurrentValue() instanceof Integer) ? mMinYear : (Integer) mSecondPickerView.getCurrentValue());
                        break;
                }

                // Final guard: a scope before mMinYear is returned as the first day of mMinYear.
                if (mScope.get(Calendar.YEAR) < mMinYear) {
                    setMinDate();
                }

                // Both keys match the ones newInstance writes into the arguments.
                result.putExtra("selected_scope", mScope);
                result.putExtra("selected_type", mType);
                getDialogManager().onDialogCloseWithResult(StatisticsRangeDialogFragment.this, Activity.RESULT_OK, result);
            }

            @Override
            protected void onRightButtonClicked() {
                getDialogManager().onDialogClose(StatisticsRangeDialogFragment.this);
            }

            @Override
            protected void onCloseClicked() {
                // Closing behaves exactly like cancel: the dialog closes and no result is sent.
                onRightButtonClicked();
            }
        };

        mSecondPickerView.setPickerWidthMatchParent();

        mDayDatePicker.setMinYear(mMinYear);
        // The type picker is filled before updateViewState, which then fills the pickers that mode
        // needs.
        prepareTypeChoices();
        updateViewState();

        mDialogView.setLeftBtnText(R.string.ok);
        mDialogView.setRightBtnText(R.string.cancel);
        // The uppercase form is applied only when the flag is set and a title exists; a null title
        // is passed through unchanged.
        mDialogView.setTitle(mTitleAllCaps && mTitle != null ? mTitle.toUpperCase() : mTitle);
        mDialogView.hideCloseTitleView();

        return mDialogView;
    }

    private DatePicker.DatePickerListener mDayDatePickerListener = new DatePicker.DatePickerListener() {
        @Override
        public void onDateChanged(Calendar date) {
            // Keeps mScope in step with the day picker while the user scrolls.
            mScope = date;
        }
    };

    private OnValueChangeListener mOnTypeValueChangedListener = new OnValueChangeListener() {

        @Override
        public void onValueChanged(int id) {
            // A negative id or a null value is ignored. mScope is kept, so the pickers for the new
            // type open near the date chosen before.
            if (id >= 0 && mTypePickerView.getCurrentValue() != null) {
                mType = (StatisticsScopeType) mTypePickerView.getCurrentValue();
                updateViewState();
            }
        }
    };

    private OnValueChangeListener mOnWeekValueChangeListener = new OnValueChangeListener() {
        @Override
        public void onValueChanged(int id) {
            if (id >= 0 && mSecondPickerView.getCurrentValue() != null) {
                // The value is the week-start Calendar stored in prepareWeekChoices;
                // updateViewState then rebuilds the 30-week window around it.
                mScope = (Calendar) mSecondPickerView.getCurrentValue();
                updateViewState();
            }
        }
    };

    private OnValueChangeListener mOnMonthValueChangeListener = new OnValueChangeListener() {
        @Override
        public void onValueChanged(int id) {
            // The same listener is attached to both the month picker and the year picker in
            // prepareMonthChoices, so it only acts once both hold a value.
            if (id >= 0 && mSecondPickerView.getCurrentValue() != null && mThirdPickerView.getCurrentValue() != null) {
                mScope.set(Calendar.DAY_OF_MONTH, 1);
                mScope.set(Calendar.MONTH, (Integer) mSecondPickerView.getCurrentValue());
                mScope.set(Calendar.YEAR, (Integer) mThirdPickerView.getCurrentValue());
                // Rebuilding also trims the month list when the newly picked year is the year of
                // mMaxCalendar.
                updateViewState();
            }
        }
    };

    private OnValueChangeListener mOnYearValueChangeListener = new OnValueChangeListener() {

        @Override
        public void onValueChanged(int id) {
            if (id >= 0 && mSecondPickerView.getCurrentValue() != null) {
                mScope.set(Calendar.YEAR, (Integer) mSecondPickerView.getCurrentValue());
                // Keeps the scope from passing mMaxCalendar. With max month index 2, day 10, and a
                // scope of month 5, day 20 in the same year, the month becomes 2 and then the day
                // becomes 10.
                if (mScope.get(Calendar.YEAR) == mMaxCalendar.get(Calendar.YEAR) && mScope.get(Calendar.MONTH) >= mMaxCalendar.get(Calendar.MONTH)) {
                    mScope.set(Calendar.MONTH, mMaxCalendar.get(Calendar.MONTH));
                    if (mScope.get(Calendar.DAY_OF_MONTH) > mMaxCalendar.get(Calendar.DAY_OF_MONTH)) {
                        mScope.set(Calendar.DAY_OF_MONTH, mMaxCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                }
                updateViewState();
            }
        }
    };

    private void updateViewState() {
        // Runs before any picker is filled, so every list below is built around a scope no earlier
        // than mMinYear.
        if (mScope.get(Calendar.YEAR) < mMinYear) {
            setMinDate();
        }
        switch (mType) {
            case DAY:
                mDayDatePicker.setVisibility(View.VISIBLE);
                mSecondPickerView.setVisibility(View.GONE);
                mThirdPickerView.setVisibility(View.GONE);
                // The date picker gets the scope and the upper bound. The listener is then called
                // by hand, so mScope takes the date the picker actually settled on.
                mDayDatePicker.assign(mScope, mMaxCalendar);
                mDayDatePicker.setDatePickerListener(mDayDatePickerListener);
                mDayDatePickerListener.onDateChanged(mDayDatePicker.getSelectedDate());
                break;
            case WEEK:
                mSecondPickerView.setTextSize(mWeekPickerTextSize);
                mDayDatePicker.setVisibility(View.GONE);
                // The options are built while the picker is still hidden, and it is shown only
                // after they are ready.
                prepareWeekChoices();
                mSecondPickerView.setVisibility(View.VISIBLE);
                mSecondPickerView.setPadding(mSecondPickerView.getPaddingLeft(), mSecondPickerView.getPaddingTop(), mLargeOffset,
                        mSecondPickerView.getPaddingBottom());
                mThirdPickerView.setVisibility(View.GONE);
                break;
            case MONTH:
                mSecondPickerView.setTextSize(mDefaultPickerTextSize);
                mDayDatePicker.setVisibility(View.GONE);
                prepareMonthChoices();
                mSecondPickerView.setVisibility(View.VISIBLE);
                mSecondPickerView.setPadding(mSecondPickerView.getPaddingLeft(), mSecondPickerView.getPaddingTop(), mMediumOffset,
                        mSecondPickerView.getPaddingBottom());
                // In month mode the third picker holds the year, which prepareMonthChoices fills.
                mThirdPickerView.setVisibility(View.VISIBLE);
                break;
            case YEAR:
                mSecondPickerView.setTextSize(mDefaultPickerTextSize);
                mDayDatePicker.setVisibility(View.GONE);
                prepareYearChoices();
                mSecondPickerView.setVisibility(View.VISIBLE);
                mSecondPickerView.setPadding(mSecondPickerView.getPaddingLeft(), mSecondPickerView.getPaddingTop(), mLargeOffset,
                        mSecondPickerView.getPaddingBottom());
                mThirdPickerView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * type and scope must not be null: initData clones the scope without a check, and
     * updateViewState switches on the type.
     */
    public static StatisticsRangeDialogFragment newInstance(StatisticsScopeType type, Calendar scope, String title, boolean titleAllCaps) {
        StatisticsRangeDialogFragment instance = new StatisticsRangeDialogFragment();
        instance.setTargetFragment(null, 205);

        Bundle args = new Bundle();
        args.putSerializable("selected_type", type);
        args.putSerializable("selected_scope", scope);
        args.putString("title", title);
        args.putBoolean("title_all_caps", titleAllCaps);

        instance.setArguments(args);

        return instance;
    }

    private void initData() {
        mConfig = QuameraApplication.getConfig();
        // Without a config or a default locale the field stays null, and week options keep the
        // clone's own minimal days in the first week.
        if (mConfig != null && !StringUtils.isNullOrEmpty(mConfig.getDefaultLocale())) {
            mDefaultCalendarForApiCountry = Calendar.getInstance(Config.createLocaleFromCodeTag(mConfig.getDefaultLocale()));
        }
        mMaxCalendar = CalendarUtils.getCalendarInstance();
        mMinYear = 2015;

        mType = (StatisticsScopeType) getArguments().getSerializable("selected_type");
        // Cloned so the set calls made later on mScope act on a separate object from the argument
        // Calendar.
        mScope = (Calendar) ((Calendar) getArguments().getSerializable("selected_scope")).clone();
        mTitle = getArguments().getString("title");
        mTitleAllCaps = getArguments().getBoolean("title_all_caps");

        mMediumOffset = getContextResources().getDimensionPixelOffset(R.dimen.offset_medium);
        mLargeOffset = getContextResources().getDimensionPixelOffset(R.dimen.offset_large);
        mDefaultPickerTextSize = getContextResources().getDimensionPixelOffset(R.dimen.font_xlarge);
        // Screen width in dp: 720 px at density 2.0 gives 360 dp, which gets font_large, and
        // anything narrower gets font_reg.
        float dpWidth = (getContextResources().getDisplayMetrics().widthPixels / getContextResources().getDisplayMetrics().density);
        mWeekPickerTextSize = dpWidth < 360 ? getContextResources().getDimensionPixelOffset(R.dimen.font_reg) :
                getContextResources().getDimensionPixelOffset(R.dimen.font_large);
    }

    private void prepareTypeChoices() {
        List<ValuePickerData> values = new ArrayList<>();
        Integer selectedIndex = null;
        // One option per enum constant, in declaration order, each labelled by translateEnum and
        // carrying the constant as its value.
        for (int i = 0; i < StatisticsScopeType.values().length; i++) {
            StatisticsScopeType type = StatisticsScopeType.values()[i];
            if (type.equals(mType)) {
                selectedIndex = i;
            }
            values.add(new ValuePickerData(TextUtils.translateEnum(getContextActivity(), type), type));
        }

        if (selectedIndex != null) {
            mTypePickerView.setPickableValues(values, selectedIndex);
        } else {
            // Reached only if mType matches no constant; the picker then keeps its own default
            // selection.
            mTypePickerView.setPickableValues(values);
        }

        mTypePickerView.setOnValueChangeListener(mOnTypeValueChangedListener);
    }

    /**
     * Builds up to 30 one-week options, each labelled with its start and end day and the year of
     * the end day. The window starts 15 weeks before the week that holds mScope.
     */
    private void prepareWeekChoices() {
        List<ValuePickerData> values = new ArrayList<>();
        Calendar tmp = (Calendar) mScope.clone();
        if (mDefaultCalendarForApiCountry != null) {
            // Week rules come from the locale calendar and the config, so week starts and
            // week-of-year numbers follow them rather than the device defaults.
            tmp.setMinimalDaysInFirstWeek(mDefaultCalendarForApiCountry.getMinimalDaysInFirstWeek());
        }
        if (mConfig != null) {
            tmp.setFirstDayOfWeek(mConfig.getCalendarFirstDayOfWeek());
        }
        // Steps back one day at a time to the start of the week that holds the scope; this start
        // is what the option list marks as selected.
        while (tmp.get(Calendar.DAY_OF_WEEK) != tmp.getFirstDayOfWeek()) {
            tmp.add(Calendar.DAY_OF_MONTH, -1);
        }
        Calendar selected = (Calendar) tmp.clone();
        tmp.add(Calendar.DAY_OF_MONTH, -15 * 7);

        Integer selectedIndex = null;
        int defaultIndex = 0;
        int index = 0;
        for (int week = 0; week < LOADED_YEARS_RANGE * 2; week++) {
            String option = "";
            option += LocalizationHelper.formatDateWithoutYearAndWeekDay(tmp.getTime(), getContextActivity(), false) + " - ";
            tmp.add(Calendar.DAY_OF_MONTH, 6);

            // The year shown is the year of the last day, so a week running from December into
            // January shows the new year.
            option += LocalizationHelper.formatDateWithoutYearAndWeekDay(tmp.getTime(), getContextActivity(), false) + " " + tmp.get(Calendar.YEAR);
            tmp.add(Calendar.DAY_OF_MONTH, -6);
            // Weeks that start before mMinYear are skipped without an entry, except week 1, which
            // can start in late December but counts toward mMinYear.
            if (tmp.get(Calendar.YEAR) < mMinYear && tmp.get(Calendar.WEEK_OF_YEAR) != 1) {
                tmp.add(Calendar.DAY_OF_MONTH, 7);
            } else {
                // True only when this week's start falls after mMaxCalendar: a later year, a later
                // month in the same year, or a later day in the same month.
                if (tmp.get(Calendar.YEAR) >= mMaxCalendar.get(Calendar.YEAR) && (tmp.get(Calendar.YEAR) != mMaxCalendar.get(Calendar.YEAR) || tmp.get(Calendar.MONTH) >= mMaxCalendar.get(Calendar.MONTH))
                        && (tmp.get(Calendar.YEAR) != mMaxCalendar.get(Calendar.YEAR) || tmp.get(Calendar.MONTH) != mMaxCalendar.get(Calendar.MONTH) || tmp.get(Calendar.DAY_OF_MONTH) > mMaxCalendar.get(Calendar.DAY_OF_MONTH))) {
                    if (selectedIndex == null) {
                        // If the scope week itself was not reached, the last week that was added
                        // becomes the selection.
                        selectedIndex = index - 1;
                    }
                    break;
                }
                if (DateUtils.isSameDay(tmp, selected)) {
                    selectedIndex = index;
                }
                // Each option stores its own clone, because tmp keeps moving forward.
                values.add(new ValuePickerData(option, tmp.clone()));
                index++;
                tmp.add(Calendar.DAY_OF_MONTH, 7);
            }
        }

        // The listener is detached while the list is replaced, so any change signal sent while
        // values are set cannot re-enter updateViewState.
        mSecondPickerView.setOnValueChangeListener(null);
        mSecondPickerView.setPickableValues(values, selectedIndex != null ? selectedIndex : defaultIndex);
        mSecondPickerView.setOnValueChangeListener(mOnWeekValueChangeListener);
        if (mSecondPickerView.getCurrentValue() != null) {
            // mScope is moved to the chosen week start; with no options it falls back to
            // setMinDate.
            mScope = (Calendar) mSecondPickerView.getCurrentValue();
        } else {
            setMinDate();
        }
    }

    private void prepareMonthChoices() {
        mThirdPickerView.setOnValueChangeListener(null);
        // The year list goes into the third picker before the months are built, with its listener
        // detached while it is filled.
        getYearChoicesTo(mThirdPickerView);
        mThirdPickerView.setOnValueChangeListener(mOnMonthValueChangeListener);

        List<ValuePickerData> values = new ArrayList<>();
        Calendar tmp = CalendarUtils.getCalendarInstance();
        tmp.set(Calendar.MONTH, Calendar.JANUARY);
        Integer selectedIndex = null;
        for (int i = 0; i < 12; i++) {
            // Only months up to mMaxCalendar's month are listed in its year. With max month index
            // 4 and a scope month of 7 in that year, months 0 to 4 are listed and the loop stops
            // at 5, which selects index 4.
            if (mScope.get(Calendar.YEAR) < mMaxCalendar.get(Calendar.YEAR) || mScope.get(Calendar.YEAR) == mMaxCalendar.get(Calendar.YEAR) && i <= mMaxCalendar.get(Calendar.MONTH)) {
                // The stored value is the month index from the Calendar, which equals i here
                // because tmp starts at January.
                values.add(new ValuePickerData(LocalizationHelper.formatLongMonthStandalone(tmp.getTime()), tmp.get(Calendar.MONTH)));
                tmp.add(Calendar.MONTH, 1);
                if (mScope.get(Calendar.MONTH) == i) {
                    selectedIndex = i;
                }
            } else {
                if (selectedIndex == null) {
                    selectedIndex = i - 1;
                }
                break;
            }
        }

        mSecondPickerView.setOnValueChangeListener(null);
        mSecondPickerView.setPickableValues(values, selectedIndex == null ? 0 : selectedIndex);
        mSecondPickerView.setOnValueChangeListener(mOnMonthValueChangeListener);

        // The picked month and year are written back into mScope, with month 0 and mMinYear as
        // defaults when the pickers are empty.
        mScope.set(Calendar.MONTH, mSecondPickerView.getCurrentValue() != null ? (Integer) mSecondPickerView.getCurrentValue() : 0);
        mScope.set(Calendar.YEAR, mThirdPickerView.getCurrentValue() == null ? mMinYear : (Integer) mThirdPickerView.getCurrentValue());
    }

    private void prepareYearChoices() {
        mSecondPickerView.setOnValueChangeListener(null);
        getYearChoicesTo(mSecondPickerView);
        mSecondPickerView.setOnValueChangeListener(mOnYearValueChangeListener);
        // The year is written back into mScope; an empty picker falls back to mMinYear.
        mScope.set(Calendar.YEAR, mSecondPickerView.getCurrentValue() == null ? mMinYear : (Integer) mSecondPickerView.getCurrentValue());
    }

    /**
     * Lists the years from 15 below to 15 above the scope year, limited to mMinYear through the
     * year of mMaxCalendar. With a scope year of mMinYear + 3, the list starts at mMinYear and
     * selects index 3. A scope year past the top of the list leaves index 0 selected.
     */
    private void getYearChoicesTo(ValuePickerView view) {
        List<ValuePickerData> values = new ArrayList<>();
        int currentYear = mScope.get(Calendar.YEAR);
        int maxYear = mMaxCalendar.get(Calendar.YEAR);
        int selectedIndex = 0;
        int index = 0;
        for (int year = currentYear - LOADED_YEARS_RANGE; year <= currentYear + LOADED_YEARS_RANGE; year++) {
            if (year < mMinYear) {
                continue;
            }
            if (year > maxYear) {
                break;
            }
            values.add(new ValuePickerData(Integer.toString(year), year));
            index++;
            if (year == currentYear) {
                selectedIndex = index - 1;
            }
        }
        view.setPickableValues(values, selectedIndex);
    }

    private void setMinDate() {
        // Only year, month and day are reset; the time fields of mScope are kept.
        mScope.set(Calendar.YEAR, mMinYear);
        mScope.set(Calendar.MONTH, 0);
        mScope.set(Calendar.DAY_OF_MONTH, 1);
    }

}
