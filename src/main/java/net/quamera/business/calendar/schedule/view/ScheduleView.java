/*
 * A custom LinearLayout that shows a week or month schedule inside a three-page ViewPager. The
 * center page is a SchedulePageView for the current period, and the two side pages are narrower
 * CalendarTileView previews. Swiping onto a side page shifts mViewDate by one week or month, and
 * the pager is then snapped back to page 1 so the adapter can rebuild the center from shared
 * state. The view keeps the viewed date, the pressed date and a list of selected dates, and treats
 * taps by selection mode: ONE_ONLY, CUSTOMIZE, or any other mode such as MULTI. Changes are
 * reported to an optional ScheduleListener, and the content page reports back through a
 * ScheduleContentListener.
 */
package net.quamera.business.calendar.schedule.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.schedule.data.ScheduleMode;
import net.quamera.business.calendar.schedule.data.ScheduleSelectMode;
import net.quamera.business.calendar.schedule.listener.ScheduleContentListener;
import net.quamera.business.calendar.schedule.listener.ScheduleListener;
import net.quamera.business.calendar.util.DateHelper;
import net.quamera.business.calendar.view.CalendarTileView;
import net.quamera.business.databinding.ViewScheduleBinding;
import net.quamera.business.utils.AnimationEndListener;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.common.base.utils.QuameraHandler;

/**
 * Simple calendar with some methods to change view mode and work with selected days
 */
public class ScheduleView extends LinearLayout {

    private static final String TAG = "ScheduleView";
    /**
     * Sunday in default. Refer to {@link Calendar}
     */
    public static final int DEFAULT_FIRST_DAY_OF_WEEK = Calendar.SUNDAY;
    /**
     * Initial display mode copied into mMode by initData; a styled boolean attribute can switch it
     * to MONTH during styleViews.
     */
    public static final ScheduleMode DEFAULT_MODE = ScheduleMode.WEEK;
    /**
     * Fraction of the pager width given to each side page; getPageWidth returns it for positions 0
     * and 2, while the center page keeps the default full width.
     */
    public static final float NEXT_AND_PREV_VIEWS_WIDTH_FACTOR = 0.5f;

    /**
     * Created in confViews, so it must exist before any refreshContents call; initViews keeps that
     * order.
     */
    private ScheduleContentPageAdapter mScheduleContentPageAdapter;
    private ViewScheduleBinding binding;
    private DateFormat mDateFormat;
    private ScheduleMode mMode;
    private CalendarMode mCalendarMode;
    /**
     * Date whose week or month is shown; navigation moves it in place, and the adapter derives the
     * neighbouring periods from it by adding or subtracting one unit.
     */
    private Calendar mViewDate;
    /**
     * Dates marked as selected and passed to the page view; the ONE_ONLY branch of setSelectedDate
     * empties it, while the other branch toggles entries by same-day match.
     */
    private List<Calendar> mSelectedDates;
    /**
     * Last tapped or auto-chosen day; it can be null after switching to MULTI or CUSTOMIZE, after
     * a CUSTOMIZE toggle-off, or after clearSelectedDate.
     */
    private Calendar mPressedDate;
    /**
     * Optional lower bound, null meaning none; goToPrevMonth checks it with DateUtils.isPrevMonth
     * before auto-pressing the first day of the new month.
     */
    private Calendar mDownLimitDate;
    /**
     * Optional upper bound, null meaning none; goToNextMonth checks it with DateUtils.isNextMonth
     * before auto-pressing the first day of the new month.
     */
    private Calendar upLimitDate;
    /**
     * WEEK_OF_YEAR taken from the last setSelectedWeek call and passed to the page view on every
     * refresh.
     */
    private int mPressedWeek;
    /**
     * A Calendar day constant from SUNDAY (1) to SATURDAY (7); refreshTitle uses it directly as an
     * index into the weekday name array.
     */
    private int mFirstDayOfWeek;
    private ScheduleListener mScheduleListener;

    private ScheduleSelectMode mScheduleSelectMode;
    private boolean mSelectEnabled;
    private boolean mModeChangeEnabled;
    /**
     * Set by goToPrevPage and goToNextPage so that re-centring waits until the scroll reaches idle
     * instead of running in onPageSelected.
     */
    private boolean mSchedulePageChangedManually = false;
    private boolean mShouldAllowWeeSelection;
    /**
     * When true, forward month and week navigation stops at periods that begin after the current
     * time.
     */
    private boolean mDisableFutureDays;
    private boolean mDisableClosedDays;
    /**
     * Pressed date saved by setSelectedWeek and restored by goToSelected when the action is not a
     * user action; both setSelectedDate overloads clear it.
     */
    private Calendar mPreviousDate;
    private ArrayList<Calendar> mEmptyShifts;
    private ArrayList<Calendar> mClosedDates;

    private final QuameraHandler handler = new QuameraHandler();

    /**
     * Handles the three-page paging: only positions 0, 1 and 2 exist, so landing on a side page
     * moves the date and the pager is later returned to page 1.
     */
    private ViewPager.OnPageChangeListener onScheduleContentPageChanged = new ViewPager.OnPageChangeListener() {

        // Tracks the drag state so that onPageScrolled forwards offsets only while the pager is
        // dragging or settling.
        private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected " + position);

            // disable swiping until the pager is back on the center page
            if (position == 0) {
                // goToPrevDate moves mViewDate back; in WEEK mode, viewing a Wednesday and landing
                // on page 0 moves the view back seven days, then swiping stays off until page 1 is
                // selected again.
                goToPrevDate();
                setSwipeEnabled(false);
            } else if (position == 2) {
                goToNextDate();
                setSwipeEnabled(false);
            } else {
                // Selecting page 1, including the snap-back from refreshContentsWithSelection,
                // turns swiping back on through a posted action rather than immediately.
                handler.postDelayedAction(() -> setSwipeEnabled(true));
            }

            // For a swipe the re-centring happens right away; for goToPrevPage or goToNextPage it
            // is left to onPageScrollStateChanged once the scroll is idle.
            if (!mSchedulePageChangedManually) {
                refreshContentsWithSelection(1);
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // triggered only for week view
            if (mScrollState != ViewPager.SCROLL_STATE_IDLE && mScheduleListener != null) {
                // Only WEEK mode forwards the pager's horizontal scroll offset; month-mode
                // scrolling is not reported.
                if (ScheduleMode.WEEK.equals(mMode))
                    mScheduleListener.onPageScrolled(binding.scheduleContentPager.getScrollX());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            Log.d(TAG, "onPageScrollStateChanged " + state);
            // Once the scroll is idle, the listener is told, the content is rebuilt, and a pending
            // manual page change is finished by snapping back to page 1 and clearing the flag.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (mScheduleListener != null) {
                    mScheduleListener.onPageStateIdle();
                }
                refreshContents();
                if (mSchedulePageChangedManually) {
                    refreshContentsWithSelection(1);
                    mSchedulePageChangedManually = false;
                }
            }
        }

    };

    /**
     * Receives events from the center SchedulePageView and turns them into selection and mode
     * changes on this view.
     */
    private ScheduleContentListener onScheduleContentChanged = new ScheduleContentListener() {
        @Override
        public void onDaySelected(Calendar cal, boolean changedPage) {
            // changedPage is passed on as setSelectedDate's isUserAction flag, which in turn
            // reaches the listener as includeOffHours.
            setSelectedDate(cal.getTime(), changedPage);
        }

        @Override
        public void onSwipeUp() {
            // Swipe up collapses to WEEK only when mode changes are allowed; isUserAction false
            // lets goToSelected restore mPreviousDate if one is saved.
            if (mMode != ScheduleMode.WEEK && mModeChangeEnabled) {
                setMode(ScheduleMode.WEEK, false);
            }
        }

        @Override
        public void onSwipeDown() {
            // Swipe down expands to MONTH under the same mode-change rule.
            if (mMode != ScheduleMode.MONTH && mModeChangeEnabled) {
                setMode(ScheduleMode.MONTH, false);
            }
        }

        @Override
        public void onSizeChanged() {
            // Asks the pager to lay out again whenever the content page reports a size change.
            binding.scheduleContentPager.requestLayout();
        }

        @Override
        public void onWeekSelected(Calendar day) {
            // Week taps are ignored unless setShouldAllowWeekSelection has allowed them, and they
            // never navigate as a user action.
            if (mShouldAllowWeeSelection) setSelectedWeek(day, false);
        }
    };

    public ScheduleView(Context context) {
        super(context);
        // A view created in code passes null attributes, so styleViews skips everything and
        // mModeChangeEnabled keeps its field default of false.
        init(null);
    }

    public ScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ScheduleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * initData must run first because refreshTitle and refreshContents, called from initViews,
     * read mViewDate, mSelectedDates and mMode, and the binding must be inflated before any view
     * is touched.
     */
    private void init(AttributeSet attrs) {
        initData();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates view_schedule directly into this LinearLayout and attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_schedule, this, true);

        initViews(attrs);
    }

    private void initData() {
        // Starts from the CalendarUtils instance for the current moment and forces Sunday as the
        // first day before anything is derived from it.
        Calendar cal = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
        cal.setFirstDayOfWeek(DEFAULT_FIRST_DAY_OF_WEEK);

        mMode = DEFAULT_MODE;
        mCalendarMode = CalendarMode.DAY;
        // The view date, the selected date and the pressed date all start on today but as separate
        // clones, so moving mViewDate with add() does not shift the selection.
        mViewDate = (Calendar) cal.clone();
        mSelectedDates = new ArrayList<>();
        mSelectedDates.add((Calendar) mViewDate.clone());
        mPressedDate = (Calendar) mViewDate.clone();
        mFirstDayOfWeek = DEFAULT_FIRST_DAY_OF_WEEK;
        // Selection starts in ONE_ONLY with today pressed; styleViews may switch the mode and drop
        // this selection.
        mScheduleSelectMode = ScheduleSelectMode.ONE_ONLY;
        mSelectEnabled = true;
        mShouldAllowWeeSelection = true;
    }

    /**
     * Attaches the adapter, applies attributes, fills the weekday labels and month label, builds
     * the pages, and then opens on the center page 1.
     */
    private void initViews(AttributeSet attrs) {
        confViews();
        styleViews(attrs);
        refreshTitle(true);
        refreshContents();
        binding.scheduleContentPager.setCurrentItem(1);
    }


    private void confViews() {
        // The month overlay is centered once here; playMonthChangeAnimation later reuses it for
        // each month change.
        binding.monthView.center();
        binding.scheduleContentPager.addOnPageChangeListener(onScheduleContentPageChanged);
        mScheduleContentPageAdapter = new ScheduleContentPageAdapter();
        binding.scheduleContentPager.setAdapter(mScheduleContentPageAdapter);
    }

    private void styleViews(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributeArray = getContext().obtainStyledAttributes(
                    attrs, R.styleable.ScheduleView, 0, 0);

            // The boolean attribute at index 7 switches to MULTI and drops the initial selection
            // of today.
            if (attributeArray.getBoolean(7, false)) {
                mScheduleSelectMode = ScheduleSelectMode.MULTI;
                mPressedDate = null;
                mSelectedDates.clear();
            } else {
                mScheduleSelectMode = ScheduleSelectMode.ONE_ONLY;
            }

            // The attribute at index 6 is read after index 7, so CUSTOMIZE wins when both are set,
            // and it also clears the selection.
            if (attributeArray.getBoolean(6, false)) {
                mScheduleSelectMode = ScheduleSelectMode.CUSTOMIZE;
                mPressedDate = null;
                mSelectedDates.clear();
            }

            // Mode changes default to enabled when this attribute is absent from XML.
            mModeChangeEnabled = attributeArray.getBoolean(3, true);

            if (attributeArray.getBoolean(2, false)) {
                mMode = ScheduleMode.MONTH;
            }

            // The TypedArray must be recycled after reading; none of its values are used after
            // this point.
            attributeArray.recycle();
        }
    }

    public void setDaysListBackground(int resId) {
        binding.scheduleDaysList.setBackgroundResource(resId);
    }

    public void setDateFormat(DateFormat dateFormat) {
        mDateFormat = dateFormat;
    }

    /**
     * Every notify helper does nothing when no listener is set, so the view works without one.
     */
    private void notifyWeekSelected(boolean changePage) {
        if (mScheduleListener != null) {
            mScheduleListener.onWeekSelected(mPressedDate, changePage);
        }
    }

    private void notifyDateChanged() {
        if (mScheduleListener != null) {
            mScheduleListener.onDateChanged(mViewDate);
        }
    }

    private void notifyDateSelected(boolean changePage, boolean includeOffHours) {
        if (mScheduleListener != null) {
            mScheduleListener.onDaySelected(mPressedDate, changePage, includeOffHours);
        }
    }

    private void notifyDateUnselected(Calendar cal) {
        if (mScheduleListener != null) {
            mScheduleListener.onDayUnselected(cal);
        }
    }

    /**
     * With future days disabled, the move is refused when day 1 of the next month is after now.
     * For example, viewing day 20 of a month when today is day 25, the candidate is day 1 of the
     * next month, so the method returns and nothing changes.
     */
    private void goToNextMonth(boolean manually) {
        if (mDisableFutureDays) {
            Calendar nextDay = (Calendar) mViewDate.clone();
            nextDay.add(Calendar.MONTH, 1);
            nextDay.set(Calendar.DAY_OF_MONTH, 1);
            if (nextDay.after(CalendarUtils.getCalendarInstance())) return;
        }
        // The view always lands on day 1; for example, day 31 plus one month, then set to 1, gives
        // the first of the following month.
        mViewDate.add(Calendar.MONTH, 1);
        mViewDate.set(Calendar.DAY_OF_MONTH, 1);
        notifyDateChanged();

        // ONE_ONLY and CUSTOMIZE auto-press the first of the new month, unless upLimitDate rules
        // it out; other modes keep the current selection untouched.
        if (mScheduleSelectMode == ScheduleSelectMode.CUSTOMIZE || ScheduleSelectMode.ONE_ONLY.equals(mScheduleSelectMode)) {
            if (upLimitDate != null) {
                if (!DateUtils.isNextMonth(mViewDate, upLimitDate)) {
                    mPressedDate = (Calendar) mViewDate.clone();
                    notifyDateSelected(true, false);
                }
            } else {
                mPressedDate = (Calendar) mViewDate.clone();
                notifyDateSelected(true, false);
            }
        }

        refreshTitle(true);
        // The overlay animation plays only for manual paging, not when setSelectedDate steps
        // months.
        if (manually) playMonthChangeAnimation();
    }

    /**
     * Works like goToNextMonth but uses mDownLimitDate, and it has no future-day check.
     */
    private void goToPrevMonth(boolean manually) {
        mViewDate.add(Calendar.MONTH, -1);
        mViewDate.set(Calendar.DAY_OF_MONTH, 1);
        notifyDateChanged();

        if (mScheduleSelectMode == ScheduleSelectMode.CUSTOMIZE || ScheduleSelectMode.ONE_ONLY.equals(mScheduleSelectMode)) {
            if (mDownLimitDate != null) {
                if (!DateUtils.isPrevMonth(mViewDate, mDownLimitDate)) {
                    mPressedDate = (Calendar) mViewDate.clone();
                    notifyDateSelected(true, false);
                }
            } else {
                mPressedDate = (Calendar) mViewDate.clone();
                notifyDateSelected(true, false);
            }
        }

        refreshTitle(true);
        if (manually) playMonthChangeAnimation();
    }

    /**
     * The future check compares the date one week ahead with now. Viewing a Monday while today is
     * the Wednesday of that week, the next Monday is after now, so navigation stops.
     */
    private void goToNextWeek() {
        if (mDisableFutureDays) {
            Calendar nextDay = (Calendar) mViewDate.clone();
            nextDay.add(Calendar.WEEK_OF_YEAR, 1);
            if (nextDay.after(CalendarUtils.getCalendarInstance())) return;
        }
        mViewDate.add(Calendar.WEEK_OF_YEAR, 1);

        if (ScheduleSelectMode.ONE_ONLY.equals(mScheduleSelectMode)) {
            // In ONE_ONLY mode the new week's Monday, within the week set by the calendar's first
            // day, becomes both the view date and the pressed date.
            mViewDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            mPressedDate = (Calendar) mViewDate.clone();
            notifyDateSelected(true, false);
        }
        // The date-changed notice is sent after the pressed date is updated, so the listener sees
        // the final view date.
        notifyDateChanged();
    }

    private void goToPrevWeek() {
        mViewDate.add(Calendar.WEEK_OF_YEAR, -1);

        if (ScheduleSelectMode.ONE_ONLY.equals(mScheduleSelectMode)) {
            mViewDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            mPressedDate = (Calendar) mViewDate.clone();
            notifyDateSelected(true, false);
        }
        notifyDateChanged();
    }

    /**
     * Month and week stepping already update the view; refreshTitle(false) here only refreshes the
     * month label, not the weekday names.
     */
    private void goToNextDate() {
        Log.d(TAG, "goToNext");
        if (mMode == ScheduleMode.MONTH) {
            goToNextMonth(true);
        } else {
            goToNextWeek();
        }

        refreshTitle(false);
    }

    private void goToPrevDate() {
        Log.d(TAG, "goToPrev");
        if (mMode == ScheduleMode.MONTH) {
            goToPrevMonth(true);
        } else {
            goToPrevWeek();
        }

        refreshTitle(false);
    }

    /**
     * Picks the date to centre on: the saved mPreviousDate for non-user actions, otherwise the
     * pressed date, otherwise today. It then rebuilds the labels and pages.
     */
    private void goToSelected(boolean isUserAction) {
        if (!isUserAction && mPreviousDate != null) {
            mViewDate = (Calendar) mPreviousDate.clone();
        } else if (mPressedDate != null) {
            // simply select view
            mViewDate = (Calendar) mPressedDate.clone();
        } else {
            // reset view to today
            mViewDate = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
        }
        refreshTitle(true);
        refreshContents();
    }

    /**
     * The overlay is shown only while this view is visible; with a repeat count of 1 the fade
     * plays twice, and the end listener hides the overlay again.
     */
    private void playMonthChangeAnimation() {
        Log.d(TAG, "playMonthChangeAnimation");
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        Animation anim = AnimationUtils.loadAnimation(getContext(),
                R.anim.fade_in_and_out_quick);

        anim.setInterpolator(AnimationUtils.loadInterpolator(getContext(),
                R.anim.quamera_interpolator));
        anim.setRepeatCount(1);
        anim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                binding.monthView.setVisibility(View.GONE);
            }
        });

        binding.monthView.clearAnimation();
        // The overlay is given the new mViewDate before it is shown, so it displays the month just
        // navigated to.
        binding.monthView.assignDate(mViewDate.getTime(), true);
        binding.monthView.setVisibility(View.VISIBLE);
        binding.monthView.startAnimation(anim);
    }

    public void setSelectEnabled(boolean enabled) {
        mSelectEnabled = enabled;
        refreshContents();
    }

    /**
     * The value reaches the page view through the adapter refresh, which calls
     * setModeChangeEnabled on it.
     */
    public void setModeChangeEnabled(boolean enabled) {
        mModeChangeEnabled = enabled;
        mScheduleContentPageAdapter.refresh(false);
    }

    public void setSwipeEnabled(boolean enabled) {
        binding.scheduleContentPager.setSwipeEnabled(enabled);
    }

    /**
     * Switching to MULTI drops the pressed date and all selected dates; passing false returns to
     * ONE_ONLY without touching the selection. Neither branch refreshes the pages.
     */
    public void setSelectMulti(boolean selectMulti) {
        if (selectMulti) {
            mScheduleSelectMode = ScheduleSelectMode.MULTI;
            mPressedDate = null;
            mSelectedDates.clear();
        } else {
            mScheduleSelectMode = ScheduleSelectMode.ONE_ONLY;
        }
    }

    /**
     * Sets mMode directly, with no re-centring and no onModeChanged call, unlike setMode.
     */
    public void setDisplayModeMonth() {
        mMode = ScheduleMode.MONTH;
    }

    /**
     * Passing false changes nothing; only true switches to CUSTOMIZE and clears the selection.
     */
    public void setSelectCustomize(boolean selectCustomize) {
        if (selectCustomize) {
            mScheduleSelectMode = ScheduleSelectMode.CUSTOMIZE;
            mPressedDate = null;
            mSelectedDates.clear();
        }
    }

    /**
     * Move pager to it's previous page and notify listener with calendar's previous date
     */
    public void goToPrevPage() {
        // Ignored while swiping is off, which covers the time until the pager is back on page 1;
        // the flag defers the re-centring to the idle state.
        if (binding.scheduleContentPager.isSwipeEnabled()) {
            mSchedulePageChangedManually = true;
            binding.scheduleContentPager.setCurrentItem(binding.scheduleContentPager.getCurrentItem() - 1, true);
        }
    }

    /**
     * Move pager to it's next page and notify listener with calendar's next date
     */
    public void goToNextPage() {
        if (binding.scheduleContentPager.isSwipeEnabled()) {
            mSchedulePageChangedManually = true;
            binding.scheduleContentPager.setCurrentItem(binding.scheduleContentPager.getCurrentItem() + 1, true);
        }
    }

    public void refreshContents() {
        mScheduleContentPageAdapter.refresh(false);
    }

    /**
     * Refresh contents after an orientation change.
     */
    public void refreshContentsAfterOrientationChange() {
        // Passes true to the adapter, but refresh does not read the flag, so this does the same
        // rebuild as refreshContents.
        mScheduleContentPageAdapter.refresh(true);
    }

    public void setDownLimitDate(Calendar downLimitDate) {
        mDownLimitDate = downLimitDate;
        refreshContents();
    }

    public void setUpLimitDate(Calendar upLimitDate) {
        this.upLimitDate = upLimitDate;
        refreshContents();
    }

    /**
     * Rebuilds the pages, then on a new handler moves the pager to the given item without
     * animation; selecting page 1 then turns swiping back on.
     */
    private void refreshContentsWithSelection(final int item) {
        Log.d(TAG, "refreshContentsWithSelection");
        refreshContents();
        QuameraHandler.postDelayedActionOnNewHandler(() -> binding.scheduleContentPager.setCurrentItem(item, false));
    }

    private void refreshTitle(boolean createDaysList) {
        if (createDaysList) {
            // obtain localized weekdays as strings
            String[] weekDays;
            // Short weekday names are used only in DAY calendar mode in portrait; any other mode
            // or orientation uses the full names.
            if (CalendarMode.DAY.equals(mCalendarMode) && QuameraApplication.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                weekDays = LocalizationHelper.getShortWeekDays();
            } else {
                weekDays = LocalizationHelper.getWeekDays();
            }
            // The loop starts at mFirstDayOfWeek and wraps from SATURDAY (7) to SUNDAY (1). With
            // MONDAY (2) it writes indexes 2 to 7 and then 1. The array is indexed by these
            // constants, so it needs at least eight entries.
            int currWeekDayIndex = mFirstDayOfWeek;
            // refresh days list
            for (int i = 0; i < 7; ++i) {
                ((TextView) binding.scheduleDaysList.getChildAt(i)).setText(weekDays[currWeekDayIndex]);
                if (++currWeekDayIndex > Calendar.SATURDAY) {
                    currWeekDayIndex = Calendar.SUNDAY;
                }
            }
        }
        // refresh month name
        updateMonthView();
    }

    private void updateMonthView() {
        // "LLL" gives the stand-alone abbreviated month name, which is then upper-cased in the
        // default locale.
        binding.scheduleMonth.setText(new SimpleDateFormat("LLL", Locale.getDefault()).format(mViewDate.getTime()).toUpperCase(Locale.getDefault()));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.scheduleMonth.getLayoutParams();
        // WEEK mode uses the narrow 64dp width; WEEK_SINGLE_RESOURCE does the same unless there is
        // only one staffer, and every other mode uses the left-layout width.
        if (mCalendarMode == CalendarMode.WEEK) {
            params.width = getResources().getDimensionPixelSize(R.dimen.width_64dp);
            params.rightMargin = 0;
        } else if (mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
            if (StaffersAndAppliancesUtils.hasOnlyOneStaffer()) {
                params.width = getResources().getDimensionPixelSize(R.dimen.calendar_left_layout_width);
                params.rightMargin = 0;
            } else {
                params.width = getResources().getDimensionPixelSize(R.dimen.width_64dp);
                // With more than one staffer, the label stays narrow and a right margin of the
                // left-layout width is added.
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.calendar_left_layout_width);
            }
        } else {
            params.width = getResources().getDimensionPixelSize(R.dimen.calendar_left_layout_width);
            params.rightMargin = 0;
        }
    }

    /**
     * Scroll the content pager horizontally to the given position.
     */
    public void scrollHorizontalTo(int x) {
        // Changes only the horizontal scroll of the pager and keeps its current vertical offset.
        binding.scheduleContentPager.scrollTo(x, binding.scheduleContentPager.getScrollY());
    }

    public void setShouldAllowWeekSelection(boolean shouldAllow) {
        mShouldAllowWeeSelection = shouldAllow;
    }

    /**
     * Dates that represent closed days could not be pressed.
     *
     * @param closedDates list of the dates that represent closed days.
     */
    public void setClosedDates(ArrayList<Calendar> closedDates) {
        mClosedDates = closedDates;
    }

    /**
     * When a method invoked no future dates will be selectable in the view
     *
     * @param disable If true all future days will be disabled.
     */
    public void setDisableFutureDays(boolean disable) {
        mDisableFutureDays = disable;
    }

    public void setDisableClosedDays(boolean disable) {
        mDisableClosedDays = disable;
    }

    /**
     * Clearing mPreviousDate first means a later goToSelected centres on the pressed date. A null
     * date returns after this step with nothing else changed.
     */
    public void setSelectedDate(Date date, boolean isUserAction) {
        if (mPreviousDate != null)
            mPreviousDate = null;
        if (date == null)
            return;

        Log.d(TAG, "setSelectedDate = " + date.toString());

        // The date is wrapped in a fresh calendar that uses this view's first day of week, so week
        // comparisons match the labels.
        final Calendar cal = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
        cal.setTime(date);
        cal.setFirstDayOfWeek(mFirstDayOfWeek);

        if (mScheduleSelectMode == ScheduleSelectMode.ONE_ONLY) {
            mSelectedDates.clear();
            mPressedDate = cal;
            // With mode changes allowed, the view is forced into WEEK mode and steps one week when
            // the date falls in the next or previous week. Without them, it steps months instead.
            if (mModeChangeEnabled) {
                setMode(ScheduleMode.WEEK, false);

                if (mMode == ScheduleMode.WEEK) {
                    if (DateUtils.isNextWeek(cal, mViewDate)) {
                        goToNextWeek();
                    } else if (DateUtils.isPrevWeek(cal, mViewDate)) {
                        goToPrevWeek();
                    }
                }
            } else {
                // Checks if the selected date belongs to the next month, or previous month and updates the view accordingly
                if (DateUtils.isNextMonth(cal, mViewDate)) {
                    goToNextMonth(false);
                } else if (DateUtils.isPrevMonth(cal, mViewDate)) {
                    goToPrevMonth(false);
                }
                // Set again because goToNextMonth and goToPrevMonth overwrite mPressedDate with
                // day 1 of the month.
                mPressedDate = cal;
            }
            // The view then centres on whatever mPressedDate holds at this point.
            mViewDate = (Calendar) mPressedDate.clone();

            refreshContents();
            // The isUserAction flag reaches the listener as its includeOffHours argument.
            notifyDateSelected(false, isUserAction);

        } else if (mScheduleSelectMode == ScheduleSelectMode.CUSTOMIZE) {
            // Checks if the selected date belongs to the next month, or previous month and updates the view accordingly
            if (DateUtils.isNextMonth(cal, mViewDate)) {
                goToNextMonth(false);
            } else if (DateUtils.isPrevMonth(cal, mViewDate)) {
                goToPrevMonth(false);
            }

            // Set after any month step for the same reason as in ONE_ONLY: the step replaces the
            // pressed date with day 1.
            mPressedDate = cal;
            mViewDate = (Calendar) mPressedDate.clone();

            refreshContents();
            notifyDateSelected(false, isUserAction);

        } else {
            // Checks if the selected date belongs to the next month, or previous month and updates the view accordingly
            if (DateUtils.isNextMonth(cal, mViewDate)) {
                goToNextMonth(false);
            } else if (DateUtils.isPrevMonth(cal, mViewDate)) {
                goToPrevMonth(false);
            }

            // The only remaining selected day cannot be toggled off; the pages are refreshed and
            // no listener is called.
            if (mSelectedDates.size() == 1 && DateUtils.isSameDay(mSelectedDates.get(0), cal)) {
                refreshContents();
                // the only selected day stays selected
                return;
            }


            boolean wasSelected = false;
            Calendar modifiedCal = null;

            // Toggles by same-day match. The loop breaks right after remove so the list is not
            // iterated further once it has changed.
            for (Calendar oldCal : mSelectedDates) {
                if (DateUtils.isSameDay(oldCal, cal)) {
                    wasSelected = true;
                    mSelectedDates.remove(oldCal);
                    modifiedCal = oldCal;
                    mPressedDate = null;
                    break;
                }
            }
            // A newly added day becomes the pressed date and is reported as selected; a removed
            // day leaves no pressed date, and the stored instance is reported as unselected.
            if (!wasSelected) {
                mPressedDate = cal;
                mSelectedDates.add(cal);
                refreshContents();
                notifyDateSelected(false, isUserAction);
            } else {
                refreshContents();
                notifyDateUnselected(modifiedCal);
            }
        }
    }

    /**
     * Select a day and if needed - change the view
     *
     * @param date           day to be selected
     * @param scrollToPress  if true it will update view to the date/week that is being set
     * @param notifyListener if true the listener is notified about the selected day
     */
    public void setSelectedDate(Date date, boolean scrollToPress, boolean notifyListener) {
        // date must be non-null, because toString is called on it before anything else.
        Log.d(TAG, "setSelectedDate = " + date.toString());
        if (mPreviousDate != null)
            mPreviousDate = null;

        final Calendar cal = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
        cal.setTime(date);
        cal.setFirstDayOfWeek(mFirstDayOfWeek);
        if (mScheduleSelectMode == ScheduleSelectMode.ONE_ONLY) {
            mSelectedDates.clear();
            mPressedDate = cal;
            if (mModeChangeEnabled) {
                setMode(ScheduleMode.WEEK, false);
            }
        } else if (mScheduleSelectMode == ScheduleSelectMode.CUSTOMIZE) {
            // CUSTOMIZE toggles the pressed date: tapping the same day again clears it.
            if (DateUtils.isSameDay(cal, mPressedDate)) {
                mPressedDate = null;
            } else {
                mPressedDate = cal;
            }
        } else {
            // Adds the day if absent or removes it if present, but mPressedDate ends as cal in
            // both cases, because it is set last.
            boolean wasSelected = false;
            for (Calendar oldCal : mSelectedDates) {
                if (DateUtils.isSameDay(oldCal, cal)) {
                    wasSelected = true;
                    mSelectedDates.remove(oldCal);
                    mPressedDate = null;
                    break;
                }
            }
            if (!wasSelected) {
                mSelectedDates.add(cal);
            }
            mPressedDate = cal;
        }
        refreshContents();
        if (scrollToPress) {
            // isUserAction false, with mPreviousDate already cleared, makes goToSelected centre on
            // the pressed date, or on today if there is none.
            goToSelected(false);
        }
        if (notifyListener) {
            // Always reports includeOffHours as false, whatever the caller wants.
            notifyDateSelected(false, false);
        }
    }

    public void setSelectedWeek(Calendar date, boolean navigateToDate) {
        // A pressed date is created for today when none exists, so the clone and setTime below
        // always have a calendar to work on.
        if (mPressedDate == null) {
            mPressedDate = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
            mPressedDate.setFirstDayOfWeek(mFirstDayOfWeek);
        }

        // Only the week number is kept for the page view; the day of week inside date is not used
        // for it.
        mPressedWeek = date.get(Calendar.WEEK_OF_YEAR);
        mPreviousDate = mCalendarMode != CalendarMode.WEEK && mMode != ScheduleMode.MONTH ? ((Calendar) mPressedDate.clone()) : null;
        // Cloned first, so a Calendar shared with mSelectedDates is not moved.
        mPressedDate = (Calendar) mPressedDate.clone();
        // setTime keeps the clone's first-day-of-week setting while moving it to the given date.
        mPressedDate.setTime(date.getTime());

        // Either path ends in goToSelected: setMode calls it when the mode actually changes. With
        // navigateToDate false, the saved mPreviousDate becomes the view date.
        if (mModeChangeEnabled && mMode != ScheduleMode.WEEK) {
            setMode(ScheduleMode.WEEK, navigateToDate);
        } else {
            goToSelected(navigateToDate);
        }

        notifyWeekSelected(true);
    }

    /**
     * Clear selected day and it's marks.
     */
    public void clearSelectedDate() {
        // Removes only the first selected entry on the same day as the pressed date, then clears
        // the pressed date. The pages are not refreshed.
        if (mPressedDate != null) {
            // remove selected date
            for (Calendar c : mSelectedDates) {
                if (DateUtils.isSameDay(c, mPressedDate)) {
                    mSelectedDates.remove(c);
                    break;
                }
            }
            mPressedDate = null;
        }
    }

    /**
     * Get the last touched date.
     *
     * @return the pressed date.
     */
    public Calendar getPressedDate() {
        return mPressedDate;
    }

    /**
     * Sets dates to be marked, replacing the ones already set.
     *
     * @param dates List of {@link Calendar} to be marked.
     */
    public void setSelectedDates(List<Calendar> dates) {
        // The list keeps the caller's Calendar instances, so later calls such as setFirstDayOfWeek
        // change those same objects.
        mSelectedDates.clear();
        mSelectedDates.addAll(dates);
        refreshContents();
    }

    /**
     * @return the currently viewed week/month
     */
    public Date getViewDate() {
        Log.d(TAG, "getViewDate");
        return mViewDate.getTime();
    }

    /**
     * @return  the starting date for the week view.
     */
    public Date getStartPeriodForViewDate() {
        Log.d(TAG, "getStartPeriodForViewDate");

        // Always asks for the WEEK period around mViewDate, even in MONTH mode; index 0 is the
        // start and index 1 is the end.
        List<Calendar> startAndEnd = DateHelper.getCalendarStartAndEndDateForDesiredPeriod(ScheduleMode.WEEK, mViewDate);
        return startAndEnd.get(0).getTime();
    }

    /**
     * @return the ending date for the week view.
     */
    public Date getEndPeriodForViewDate() {
        Log.d(TAG, "getEndPeriodForViewDate");

        List<Calendar> startAndEnd = DateHelper.getCalendarStartAndEndDateForDesiredPeriod(ScheduleMode.WEEK, mViewDate);
        return startAndEnd.get(1).getTime();
    }

    public void setMode(ScheduleMode mode, boolean isUserAction) {
        Log.d(TAG, "setMode");

        // Setting the mode already in use does nothing; otherwise the view re-centres through
        // goToSelected before the listener hears of the new mode.
        if (mMode != mode) {
            mMode = mode;
            goToSelected(isUserAction);
            if (mScheduleListener != null) {
                mScheduleListener.onModeChanged(mMode);
            }
        }
    }

    public ScheduleMode getMode() {
        Log.d(TAG, "getMode");
        return mMode;
    }

    public void switchMode() {
        if (mModeChangeEnabled) {
            // Toggles between WEEK and MONTH as a non-user action, and only when mode changes are
            // allowed.
            setMode(mMode == ScheduleMode.WEEK ? ScheduleMode.MONTH : ScheduleMode.WEEK, false);
        }
    }

    public void setCalendarMode(CalendarMode calendarMode) {
        mCalendarMode = calendarMode;

        // The month label is shown and resized only in landscape and hidden in portrait;
        // refreshTitle below updates it either way.
        if (QuameraApplication.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            binding.scheduleMonth.setVisibility(View.VISIBLE);
            updateMonthView();
        } else {
            binding.scheduleMonth.setVisibility(View.GONE);
        }

        refreshTitle(true);
        refreshContents();
    }

    public void setEmptyShifts(ArrayList<Calendar> enforcedShiftDaysToBlock) {
        // The list is kept as given and reaches the page view on the next refresh.
        mEmptyShifts = enforcedShiftDaysToBlock;
    }

    /**
     * Set the first day of week
     *
     * @param firstDayOfWeek the day which should be shown first. Refer to {@link Calendar}'s day constants here
     */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        Log.d(TAG, "setFirstDayOfWeek");
        mFirstDayOfWeek = firstDayOfWeek;
        // The new first day is pushed into every held calendar, including the selected, pressed
        // and view dates, so week arithmetic matches the relabelled header.
        for (Calendar c : mSelectedDates) {
            c.setFirstDayOfWeek(mFirstDayOfWeek);
        }
        if (mPressedDate != null) {
            mPressedDate.setFirstDayOfWeek(mFirstDayOfWeek);
        }
        mViewDate.setFirstDayOfWeek(mFirstDayOfWeek);

        refreshTitle(true);
        refreshContents();
    }

    public int getFirstDayOfWeek() {
        Log.d(TAG, "getFirstDayOfWeek");
        return mFirstDayOfWeek;
    }

    public void setScheduleListener(ScheduleListener scheduleListener) {
        Log.d(TAG, "setScheduleListener");
        mScheduleListener = scheduleListener;
    }

    public void hideBottomLine() {
        binding.bottomLine.setVisibility(View.GONE);
    }

    /**
     * Serves exactly three pages: a right-aligned preview, the live content page, and a preview on
     * the other side. Each view is created once and reused on every refresh.
     */
    private class ScheduleContentPageAdapter extends PagerAdapter {
        private SchedulePageView mCurrentPageView;
        private CalendarTileView mNextView;
        private CalendarTileView mPrevView;

        public void refresh(boolean orientationChanged) {
            Log.d(TAG, "ScheduleContentPageAdapter  refresh");

            // The step unit follows the display mode: a month in MONTH mode, otherwise one
            // WEEK_OF_YEAR, used for the two preview dates.
            final int field;
            if (mMode == ScheduleMode.MONTH) {
                field = Calendar.MONTH;
            } else {
                field = Calendar.WEEK_OF_YEAR;
            }

            final Calendar nextDate = (Calendar) mViewDate.clone();
            nextDate.add(field, 1);

            final Calendar prevDate = (Calendar) mViewDate.clone();
            prevDate.add(field, -1);

            // The content page is created on the first refresh and wired to this view's content
            // listener; later refreshes only update it.
            if (mCurrentPageView == null) {
                mCurrentPageView = new SchedulePageView(getContext());
                mCurrentPageView.setModeChangeEnabled(mModeChangeEnabled);
                mCurrentPageView.setSchedulecContentListener(onScheduleContentChanged);
            }

            if (mNextView == null) {
                mNextView = new CalendarTileView(getContext());
            }

            if (mPrevView == null) {
                mPrevView = new CalendarTileView(getContext());
                mPrevView.alignRight();
            }

            mCurrentPageView.setDisableFutureDays(mDisableFutureDays);
            mCurrentPageView.setDisableClosedDays(mDisableClosedDays);
            mCurrentPageView.setSelectEnabled(mSelectEnabled);
            mCurrentPageView.setModeChangeEnabled(mModeChangeEnabled);
            mCurrentPageView.setScheduleSelectMode(mScheduleSelectMode);
            // All selection state is pushed into the content page at once; the page view holds no
            // copy of these values between refreshes.
            mCurrentPageView.update(mMode, mCalendarMode, mDateFormat, mViewDate, mSelectedDates, mPressedDate, mDownLimitDate, upLimitDate, mPressedWeek, mEmptyShifts, mClosedDates);
            notifyDataSetChanged();

            // The side previews are updated in a posted action. In MONTH mode they show the
            // neighbouring months; otherwise they show arrows, with true given to the
            // previous-side view.
            handler.postDelayedAction(() -> {
                if (mMode == ScheduleMode.MONTH) {
                    mNextView.assignDate(nextDate.getTime(), true);
                } else {
                    mNextView.showArrow(false);
                }

                if (mMode == ScheduleMode.MONTH) {
                    mPrevView.assignDate(prevDate.getTime(), true);
                } else {
                    mPrevView.showArrow(true);
                }
            });

            binding.scheduleContentPager.requestLayout();
        }

        @Override
        public int getCount() {
            // The count is fixed at three; the center always has a page on each side to swipe to.
            return 3;
        }

        @Override
        public float getPageWidth(int position) {
            // Position 1 gets the full default width, and the side positions get the half-width
            // factor.
            if (position == 1) {
                return super.getPageWidth(position);
            } else {
                return NEXT_AND_PREV_VIEWS_WIDTH_FACTOR;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.d(TAG, "instantiateItem " + position);
            RelativeLayout view = null;
            // The same view instances are added each time a page is instantiated, so destroyItem
            // must remove them before they can be added again.
            if (position == 0) {
                view = mPrevView;
            } else if (position == 1) {
                view = mCurrentPageView;
            } else if (position == 2) {
                view = mNextView;
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.d(TAG, "destroyItem " + position);
            container.removeView((View) object);
        }

        public void recycle() {
        }
    }


}
