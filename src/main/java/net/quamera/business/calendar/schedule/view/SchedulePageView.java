/*
 * Draws one month as a grid of up to six week rows and lets the user either see the whole month or
 * collapse it to the single week that holds mDate. update() stores the dates, limits and
 * selections, then updateView tags each day cell with its own Calendar and styles its background,
 * text and indicator from a ScheduleContentItem. Touches go through one GestureDetector: a tap
 * maps its coordinates to a row and column and reads that cell's tag, and a vertical scroll
 * shrinks or grows the visible band between mViewTop and mViewBottom while resizing the rows. A
 * fling, or the release after a drag, switches the mode and tells the listener. The band and the
 * row heights must stay in step, so each mode change sets the band, sets the row heights and then
 * requests a layout.
 */
package net.quamera.business.calendar.schedule.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.schedule.data.ScheduleContentItem;
import net.quamera.business.calendar.schedule.data.ScheduleMode;
import net.quamera.business.calendar.schedule.data.ScheduleSelectMode;
import net.quamera.business.calendar.schedule.listener.ScheduleContentListener;
import net.quamera.business.calendar.util.DateHelper;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;

public class SchedulePageView extends RelativeLayout {
    private static final String TAG = "SchedulePageView";

    private DateFormat mDateFormat;
    /**
     * Month shown by the page; its WEEK_OF_MONTH picks the week kept visible in week mode and the
     * week the collapse and expand math centres on.
     */
    private Calendar mDate;
    /**
     * Inclusive bounds: a day on the same day as a limit counts as inside, and days strictly
     * outside are styled inactive and ignored on tap.
     */
    private Calendar upLimitDate;
    private Calendar mDownLimitDate;
    /**
     * Single highlighted day in ONE_ONLY and CUSTOMIZE select modes; update() clamps it to a copy
     * of whichever limit it passes.
     */
    private Calendar mPressedDate;
    /**
     * Read only in MULTI select mode, where it is iterated, so it must be non-null then.
     */
    private List<Calendar> mSelectedDate;
    private CalendarMode mCalendarMode;

    /**
     * Pixel height of one week row. All band, tap and snap math works in multiples of it, and taps
     * and collapse divide by it.
     */
    private int mCellHeight;

    /**
     * Taps do nothing unless this is set.
     */
    private boolean mSelectEnabled;
    /**
     * Gates both drag-resizing and flings; taps are not affected.
     */
    private boolean mModeChangeEnabled = true;

    private ScheduleMode mScheduleMode;
    private ScheduleSelectMode mScheduleSelectMode;

    private ScheduleContentListener mScheduleContentListener;

    /**
     * Built in a field initializer, which runs after the RelativeLayout constructor returns, so
     * getContext() is already available. Its listener reads and writes this view's fields
     * directly.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        private ViewConfiguration VIEW_CONFIGURATION = ViewConfiguration.get(getContext());
        // Density-scaled thresholds from the platform; the fling handler needs both the minimum
        // distance and the minimum velocity before it switches the mode.
        private int SWIPE_MIN_DISTANCE = VIEW_CONFIGURATION.getScaledPagingTouchSlop();
        private int SWIPE_MIN_VELOCITY = VIEW_CONFIGURATION.getScaledMinimumFlingVelocity();
        private int SWIPE_MAX_OFF_PATH = VIEW_CONFIGURATION.getScaledTouchSlop();

        // Consumed without action; taps are handled in onSingleTapUp, which fires at once instead
        // of waiting out the double-tap timeout.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            if (mSelectEnabled) {

                // A day can be picked in DAY calendar mode at any time, but in other calendar
                // modes only while the month is expanded.
                if (CalendarMode.DAY.equals(mCalendarMode) || !ScheduleMode.WEEK.equals(mScheduleMode)) {

                    int x = (int) e.getX();
                    // Adding mViewTop turns a touch y inside the visible band into a y on the full
                    // month grid. With a cell of 132 and week mode on the third week, mViewTop is
                    // 264, so a tap at y 50 gives (50+264)/132 = row 2.
                    int row = ((int) e.getY() + mViewTop) / mCellHeight;
                    // Column width is the integer width/7. With width 1080 each column is 154 px,
                    // and x 1079 gives column 7; getChildAt returns null for that, and the null
                    // check below drops the tap.
                    return handleTapOnDate(x / (SchedulePageView.this.getWidth() / 7), row);
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        /**
         * HANDLE THE TAP ON WEEKNUMBER FIELD
         */

        private boolean handleTapOnWeekNumber(int row) {

            ViewGroup weekNumberLayout;

            try {
                ViewGroup viewGroup = (ViewGroup) mMonthLayout.getChildAt(row);

                weekNumberLayout = (ViewGroup) viewGroup.getChildAt(0);
            } catch (Exception e) {
                return true;
            }

            if (weekNumberLayout == null) {
                return true;
            }

            Calendar date = (Calendar) weekNumberLayout.getTag();

            if (mScheduleContentListener != null) {
                mScheduleContentListener.onWeekSelected(date);
            }

            return false;
        }


        // Finds the tapped cell, reads the Calendar that updateView tagged it with, and applies
        // the same closed, future and limit rules used for styling. It reports the day only if it
        // passes all of them, and it returns true on every path so the tap is always consumed.
        private boolean handleTapOnDate(int column, int row) {
            ViewGroup viewGroup;
            View view;

            // A row index past the last child gives a null row, and the following getChildAt then
            // throws; the catch turns that, and any other lookup failure, into an ignored tap.
            try {
            viewGroup = (ViewGroup) mMonthLayout.getChildAt(row);

            ViewGroup daysGridLayout = (ViewGroup) viewGroup.getChildAt(1);
            view = daysGridLayout.getChildAt(column);
                if(view == null) {
                    return true;
                }
            }catch (Exception e){
                return true;
            }

            Calendar date = (Calendar) view.getTag();

            if(date == null){
                return  true;
            }

            // Closed days are rejected only when this flag is on; styling marks them closed either
            // way.
            if (mDisableClosedDays && mClosedDates != null) {
                for (Calendar closedDate : mClosedDates) {
                    if (DateUtils.isSameDay(closedDate, date)) {
                        return true;
                    }
                }
            }

            // Compared with the current moment, so any tagged time later than now counts as
            // future.
            if (mDisableFutureDays && date.after(CalendarUtils.getCalendarInstance())) {
                return true;
            }


            // Days strictly before the lower limit or after the upper limit are rejected. The
            // limit days themselves stay tappable.
            if (mDownLimitDate != null && date.before(mDownLimitDate) && !DateUtils.isSameDay(mDownLimitDate, date)) {
                return true;
            }

            if (upLimitDate != null && date.after(upLimitDate) && !DateUtils.isSameDay(upLimitDate, date)) {
                return true;
            }

            // Only triggers a redraw. The cell styles change only when update or setScheduleMode
            // runs updateView again.
            invalidate();

            if (mScheduleContentListener != null) {
                mScheduleContentListener.onDaySelected(date, true);
            }
            return true;
        }


        // Resizes the band as the finger moves. distanceY is the previous y minus the current y,
        // so moving up gives a positive value and collapses the grid, and moving down expands it.
        // Both branches act only when vertical velocity beats horizontal velocity.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (mModeChangeEnabled) {

                int pointerId = e2.getPointerId(e2.getActionIndex());
                mVelocityTracker.addMovement(e2);
                // Velocities are in pixels per second; the tracker was obtained or cleared in
                // onDown for this gesture.
                mVelocityTracker.computeCurrentVelocity(1000);

                int monthSpace = (int) distanceY;
                int week = mDate.get(Calendar.WEEK_OF_MONTH);

                int weeks = getNumberOfWeeksInMonth();

                // split the scrolled distance between top and bottom edges according to the current week's position
                float weekFactor = (week - 1) / ((float) weeks - 1);
                // The band loses twice the scroll distance, split by weekFactor. With 5 weeks,
                // week 3 gives a factor of 0.5, so a scroll of 10 moves the top by 10 and the
                // bottom by 10; week 1 gives a factor of 0, so the whole 20 comes off the bottom.
                float exactTopSpace = 2 * monthSpace * weekFactor;
                int topSpace = (int) exactTopSpace;
                int botomSpace = (int) (2 * monthSpace - exactTopSpace);

                float yVelocity = Math.abs(mVelocityTracker.getYVelocity(pointerId));
                float xVelocity = Math.abs(mVelocityTracker.getXVelocity(pointerId));

                if (yVelocity > xVelocity) {

                    // Collapse only while more than one row's height is still visible.
                    if (yVelocity > 10 && monthSpace > 0 && getViewHeight() > mCellHeight) {
                        mViewTop = mViewTop + topSpace;
                        mViewBottom = mViewBottom - botomSpace;

                        // Keeps the current week inside the band: the top may not pass its row
                        // start and the bottom may not rise above its row end. With a cell of 132
                        // and week 3, the top stays at or below 264 and the bottom at or above
                        // 396.
                        int weekTopLimit = (week - 1) * mCellHeight;
                        int weekBottomLimit = week * mCellHeight;

                        mViewTop = Math.min(mViewTop, weekTopLimit);
                        mViewBottom = Math.max(mViewBottom, weekBottomLimit);

                        // The view's own layout height follows the band so the parent gives it
                        // exactly that space.
                        getLayoutParams().height = getViewHeight();
                        collapseIfNeeded();
                        mDragged = true;
                        requestLayout();

                    } else if (yVelocity > 10 && monthSpace < 0 && getViewHeight() < getNumberOfWeeksInMonth() * mCellHeight) {
                        // monthSpace is negative here, so the top moves up and the bottom moves
                        // down, clamped to the full grid of weeks*cell.
                        mViewBottom = mViewBottom - botomSpace;
                        mViewTop = mViewTop + topSpace;

                        int topLimit = 0;
                        int bottomLimit = getNumberOfWeeksInMonth() * mCellHeight;

                        mViewTop = Math.max(mViewTop, topLimit);
                        mViewBottom = Math.min(mViewBottom, bottomLimit);

                        getLayoutParams().height = getViewHeight();

                        expandIfNeeded();
                        mDragged = true;
                        requestLayout();
                    }
                }
            }
            return true;
        }

        // Shrinks rows from the top so the current week stays in the band. With a cell of 100,
        // current index 2 and a band of 250, allWeeks is 2: emptyLines is 100, minus the 50 spare
        // pixels leaves 50, so row 0 becomes 50 high and the rows total 250.
        private void collapseIfNeeded() {
            int currentWeek = getCurrentWeek();

            int allWeeks = (mViewBottom - mViewTop) / mCellHeight;
            if (allWeeks < currentWeek + 1) {
                int emptyLines = mCellHeight * (currentWeek + 1 - allWeeks);
                int remainingEmptyLines = emptyLines - ((mViewBottom - mViewTop) - allWeeks * mCellHeight);
                int weekIndex = 0;
                while (remainingEmptyLines > 0) {
                    if (remainingEmptyLines < mCellHeight) {
                        mMonthLayout.getChildAt(weekIndex).getLayoutParams().height = mCellHeight - remainingEmptyLines;
                        remainingEmptyLines = 0;
                    } else {
                        mMonthLayout.getChildAt(weekIndex).getLayoutParams().height = 0;
                        remainingEmptyLines -= mCellHeight;
                    }
                    weekIndex++;
                }
            }
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }


        // When the band cannot hold every row up to the current week, the space left after one
        // full row is given to rows from the top. With a cell of 100, current index 2 and a band
        // of 250, savedSpace is 150, so row 0 gets 100 and row 1 gets 50. Otherwise every row is
        // restored to full height.
        private void expandIfNeeded() {

            int currentWeek = getCurrentWeek();
            int allWeeks = (mViewBottom - mViewTop) / mCellHeight;
            if (allWeeks < currentWeek + 1) {
                int savedSpace = (mViewBottom - mViewTop) - mCellHeight;

                int weekIndex = 0;
                int visibleCellHeight;
                while (savedSpace > 0) {

                    visibleCellHeight = mCellHeight;

                    if (savedSpace < mCellHeight) {
                        mMonthLayout.getChildAt(weekIndex).getLayoutParams().height = savedSpace;
                        savedSpace = 0;

                    } else {
                        mMonthLayout.getChildAt(weekIndex).getLayoutParams().height = visibleCellHeight;
                        savedSpace -= mCellHeight;
                    }
                    weekIndex++;
                }
            } else {

                for (int i = 0; i < mMonthLayout.getChildCount(); i++) {
                    mMonthLayout.getChildAt(i).getLayoutParams().height = mCellHeight;

                }
            }
        }


        @Override
        public boolean onDown(MotionEvent e) {
            // Cleared here so a tap never triggers the snap on release that follows a drag.
            mDragged = false;
            // One tracker is obtained while the view is attached and cleared at the start of each
            // gesture, so velocities do not carry over from the previous one.
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            } else {
                mVelocityTracker.clear();
            }
            // Returning true makes the down count as handled, so the view keeps receiving the rest
            // of the gesture.
            return true;
        }


        // Switches the mode on a fast vertical swipe. Moving up collapses to the current week,
        // hiding the rows above it, and moving down restores every row; both recompute the band
        // and notify the listener. It returns false when the swipe is not vertical enough, so
        // onTouchEvent falls back to the superclass.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            if (mModeChangeEnabled) {

                float yDiff = Math.abs(e1.getY() - e2.getY());
                float xDiff = Math.abs(e1.getX() - e2.getX());

                boolean verticalFling = Math.abs(velocityY) > SWIPE_MIN_VELOCITY && yDiff > SWIPE_MIN_DISTANCE;


                if (verticalFling) {

                    if (e1.getY() > e2.getY()) {

                        for (int i = 0; i < getCurrentWeek(); i++) {
                            mMonthLayout.getChildAt(i).getLayoutParams().height = 0;
                        }
                        mScheduleMode = ScheduleMode.WEEK;
                        calculateViewHeight();
                        requestLayout();

                        if (mScheduleContentListener != null) {
                            mScheduleContentListener.onSwipeUp();

                        }
                    } else {

                        for (int i = 0; i < mMonthLayout.getChildCount(); i++) {
                            mMonthLayout.getChildAt(i).getLayoutParams().height = mCellHeight;
                        }
                        mScheduleMode = ScheduleMode.MONTH;
                        calculateViewHeight();
                        requestLayout();
                        if (mScheduleContentListener != null) {
                            mScheduleContentListener.onSwipeDown();

                        }
                    }
                    // onTouchEvent passes the release to the detector before checking mDragged, so
                    // clearing it here stops the release snap from switching the mode a second
                    // time.
                    mDragged = false;
                    return true;
                }
            }
            return false;
        }
    });

    /**
     * Container inflated from the page layout; updateView and the hide loop expect up to six row
     * children, each with a seven-cell grid as its second child.
     */
    private LinearLayout mMonthLayout;
    /**
     * Top and bottom of the visible band in full-grid pixels; getViewHeight is their difference,
     * and a tap adds mViewTop to its y.
     */
    private int mViewTop;
    private int mViewBottom;
    private VelocityTracker mVelocityTracker;
    /**
     * Set when a scroll has actually resized the band; it makes the release snap to a mode.
     */
    private boolean mDragged;
    private ArrayList<Calendar> mEmptyShifts;
    private ArrayList<Calendar> mClosedDates;
    private int mPressedWeek;
    private boolean mDisableFutureDays;
    private boolean mDisableClosedDays;
    private List<ScheduleContentItem> mItems;

    public SchedulePageView(Context context) {
        super(context);
        init(null);
    }

    public SchedulePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SchedulePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        findViews();
        confViews();
    }

    private void findViews() {
        // Inflated into this view, so the layout's children become this RelativeLayout's children
        // and the id root lookup finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_schedule_page, this, true);
        mMonthLayout = (LinearLayout) findViewById(R.id.root);
    }

    private void confViews() {
        mCellHeight = getResources().getDimensionPixelSize(R.dimen.height_44dp);
    }

    /**
     * Replaces all page state and rebinds every cell. A null date keeps the previous mDate, so the
     * first call needs a non-null one, because updateView reads it. A selected day outside a limit
     * is replaced by a copy of that limit: one before downLimitDate becomes a clone of it, and the
     * upper check runs second.
     */
    public void update(ScheduleMode scheduleMode, CalendarMode calendarMode, DateFormat dateFormat, Calendar date, List<Calendar> dates, Calendar selectedDate, Calendar downLimitDate, Calendar upLimitDate, int selectedRow, ArrayList<Calendar> emptyShifts, ArrayList<Calendar> closedDates) {

        if (date != null) {
            mDate = date;
        }
        mDateFormat = dateFormat;
        mScheduleMode = scheduleMode;
        mCalendarMode = calendarMode;
        mSelectedDate = dates;
        mDownLimitDate = downLimitDate;
        this.upLimitDate = upLimitDate;
        if (downLimitDate != null && selectedDate != null && selectedDate.before(downLimitDate)) {
            mPressedDate = (Calendar) mDownLimitDate.clone();
        } else {
            mPressedDate = selectedDate;
        }

        if (upLimitDate != null && selectedDate != null && selectedDate.after(upLimitDate)) {
            mPressedDate = (Calendar) upLimitDate.clone();
        }

        mPressedWeek = selectedRow;
        mEmptyShifts = emptyShifts;
        mClosedDates = closedDates;

        updateView();
    }

    public void setModeChangeEnabled(boolean modeChangeEnabled) {
        mModeChangeEnabled = modeChangeEnabled;
    }

    private void updateView() {
        // The first element of the returned list is used as the first cell of the grid; the loop
        // below advances it one day per cell.
        Calendar startDate = (Calendar) DateHelper.getCalendarStartAndEndDateForDesiredPeriod(ScheduleMode.MONTH, mDate).get(0);

        mItems = new ArrayList<>();
        mItems.clear();

        int weeks = getNumberOfWeeksInMonth();

        calculateViewHeight();
        // The band is set before the row heights so both come from the same mode and week.
        assignHeights();



        ViewGroup weekGridLayout;
        ViewGroup dayItemLayout;
        ImageView dayExtraInfoImage;


        for (int i = 0; i < weeks; i++) {
            ViewGroup weekAndDaysLayout = (ViewGroup) mMonthLayout.getChildAt(i);
            weekGridLayout = (ViewGroup) weekAndDaysLayout.getChildAt(1);

            mMonthLayout.getChildAt(i).setVisibility(VISIBLE);
            for (int j = 0; j < 7; j++) {
                // Cloned for each cell because startDate keeps being advanced; each tag must be
                // its own object for tap lookup.
                Calendar localDate = (Calendar) startDate.clone();

                ScheduleContentItem item = setupCalendarItem(localDate);

                dayItemLayout = (ViewGroup) weekGridLayout.getChildAt(j);
                dayItemLayout.setTag(localDate);

                styleCalendarItemBackground((ImageView) dayItemLayout.getChildAt(0), item);

                TextView textView = (TextView) dayItemLayout.getChildAt(1);
                // Rebinding sets the height again each time, since the same cell views are reused
                // across updates.
                textView.getLayoutParams().height = mCellHeight;
                styleCalendarItemText(textView, item);


                dayExtraInfoImage = (ImageView) dayItemLayout.findViewById(R.id.extra_info_indicator);

                if(item.isWithEmptyShift() || item.isCustomized()){
                    dayExtraInfoImage.setVisibility(VISIBLE);
                    // When both flags are set, the empty-shift image wins.
                    int imageResource = item.isWithEmptyShift()? R.drawable.empty_shift_indicator_week_mode: R.drawable.customized_date_green_small;
                    dayExtraInfoImage.setImageDrawable(getResources().getDrawable(imageResource));
                }else{
                    dayExtraInfoImage.setVisibility(GONE);
                }

                startDate.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        // Rows past this month's week count are hidden up to the sixth; a five-week month hides
        // only row 5.
        for( int i=weeks; i<6; i++) {
            mMonthLayout.getChildAt(i).setVisibility(GONE);

        }
    }

    /**
     * Derives the display state of one day from the select mode, the selections, the closed dates,
     * the future flag, the shown month and the limits.
     */
    private ScheduleContentItem setupCalendarItem(Calendar localDate) {


        ScheduleContentItem item = new ScheduleContentItem();

        if ((mScheduleSelectMode == ScheduleSelectMode.ONE_ONLY || mScheduleSelectMode == ScheduleSelectMode.CUSTOMIZE) &&
                DateUtils.isSameDay(localDate, mPressedDate)) {
            item.setIsPressed(true);
        } else {
            item.setIsPressed(false);
        }

        if (mScheduleSelectMode == ScheduleSelectMode.MULTI) {
            for (Calendar date : mSelectedDate) {
                if (DateUtils.isSameDay(localDate, date)) {
                    item.setIsSelected(true);
                    break;
                }
            }
        }

        // Closed dates are marked first; the future, other-month and limit checks below apply
        // whether or not a closed-dates list is given.
        if (mClosedDates != null) {
            for (Calendar date : mClosedDates) {
                if (DateUtils.isSameDay(date, localDate)) {
                    item.setIsClosed(true);
                    break;
                }
            }

        }
        // Each branch sets the same flag, so the first matching rule is enough: future days when
        // disabled, days from neighbouring months, then days outside either limit.
        if (mDisableFutureDays && localDate.after(CalendarUtils.getCalendarInstance())) {
            item.setIsInactive(true);

        } else if (!DateUtils.isSameMonth(localDate, mDate)) {
            item.setIsInactive(true);

        } else if (mDownLimitDate != null && localDate.before(mDownLimitDate) && !DateUtils.isSameDay(mDownLimitDate, localDate)) {
            item.setIsInactive(true);

        } else if (upLimitDate != null && localDate.after(upLimitDate) && !DateUtils.isSameDay(upLimitDate, localDate)) {
            item.setIsInactive(true);
        }
        // The lower-limit check is repeated outside the chain; the chain above already marks
        // those days, so this repeat changes nothing.
        if(mDownLimitDate != null && localDate.before(mDownLimitDate) && !DateUtils.isSameDay(mDownLimitDate, localDate)){
            item.setIsInactive(true);
        }

        item.setDate(localDate);

        boolean isWithMonthName;
        // The month label goes only on day 1 and only when no highlight state applies; for example
        // a plain first of the month shows it, but a pressed one does not.
        isWithMonthName = !item.isCustomized() && !item.isSelected() && !item.isWithEmptyShift() && !item.isToday() && !item.isPressed() && item.getDate().get(Calendar.DAY_OF_MONTH) == 1;
        item.setIsWithMonthName(isWithMonthName);
        return item;
    }

    /**
     * Chooses text colour and content for one cell. Paint flags are reset first so a
     * strike-through from an earlier bind does not stay. The first matching colour rule wins:
     * forbidden, then today, then a highlight in DAY mode, then closed or inactive.
     */
    private void styleCalendarItemText(TextView view, ScheduleContentItem item) {
        view.setPaintFlags(Paint.ANTI_ALIAS_FLAG);

        if (item.isForbidden()) {
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
            view.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (item.isToday()) {
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.red_status));
        } else if (CalendarMode.DAY.equals(mCalendarMode) && (item.isSelected() || item.isPressed())) {
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (item.isClosed() || item.isInactive()) {
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else {
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
        }

        if (item.isWithMonthName()) {
            // LLL is the standalone short month name in the default locale, upper-cased after
            // formatting.
            SimpleDateFormat monthFormat = new SimpleDateFormat("LLL", Locale.getDefault());
            String month = monthFormat.format(item.getDate().getTime()).toUpperCase(Locale.getDefault());
            String dayText = String.valueOf(item.getDate().get(Calendar.DAY_OF_MONTH));

            String text = "\n" + dayText + "\n" + month;

            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new RelativeSizeSpan(0.625f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Spans shrink the leading newline and the month name. For day "1" the text is
            // "\n1\nMAR", length 6, so the spans cover 0–1 and 3–6, and the day digits keep full
            // size.
            spannableString.setSpan(new RelativeSizeSpan(0.625f), 2 + dayText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);

        } else {
            view.setText(String.valueOf(item.getDate().get(Calendar.DAY_OF_MONTH)));
        }
    }

    /**
     * Highlight shapes appear only in DAY calendar mode: red when today is also pressed or
     * selected, dark for any other pressed or selected day, transparent for the rest.
     */
    private void styleCalendarItemBackground(ImageView view, ScheduleContentItem item) {
        if (CalendarMode.DAY.equals(mCalendarMode)) {
            if (item.isToday() && (item.isPressed() || item.isSelected())) {
                view.setImageResource(R.drawable.calendar_day_red);

            } else if (item.isSelected() || (item.isPressed())) {
                view.setImageResource(R.drawable.calendar_day_gray_very_dark);

            } else {
                view.setImageResource(R.color.transparent);
            }
        }else{
            view.setImageResource(R.color.transparent);

        }
    }


    /**
     * In month mode the band spans every week plus a 16dp offset. In week mode it covers only the
     * current week's row; with a cell of 132 and week 3 that is 264 to 396.
     */
    private void calculateViewHeight() {
        if (mScheduleMode == ScheduleMode.MONTH) {
            mViewTop = 0;
            mViewBottom = getNumberOfWeeksInMonth() * mCellHeight;
            mViewBottom = mViewBottom + getResources().getDimensionPixelSize(R.dimen.offset_16dp);
        } else {

            int week = mDate.get(Calendar.WEEK_OF_MONTH);
            mViewTop = (week - 1) * mCellHeight;
            mViewBottom = week * mCellHeight;
        }
    }


    /**
     * In week mode rows above the current week get zero height and the rest keep full height, so
     * the current week is the first row drawn.
     */
    private void assignHeights() {

        if (mScheduleMode == ScheduleMode.MONTH) {
            for(int i=0; i<mMonthLayout.getChildCount(); i++){
                mMonthLayout.getChildAt(i).getLayoutParams().height = mCellHeight;
            }
        } else {
            for(int i=0; i<mMonthLayout.getChildCount(); i++){

                int cellHeight = mCellHeight;
                cellHeight = i<getCurrentWeek()? 0: cellHeight;
                mMonthLayout.getChildAt(i).getLayoutParams().height = cellHeight;
            }
        }
        requestLayout();

    }

    public int getViewHeight() {
        return mViewBottom - mViewTop;
    }

    public LinearLayout getWeeksView() {
        return mMonthLayout;
    }

    public void setScheduleSelectMode(ScheduleSelectMode scheduleSelectMode) {
        mScheduleSelectMode = scheduleSelectMode;
    }

    public void setSelectEnabled(boolean selectEnabled) {
        mSelectEnabled = selectEnabled;
    }

    public Calendar getDate() {
        return mDate;
    }

    public ScheduleMode getScheduleMode() {
        return mScheduleMode;
    }

    /**
     * Rebinding recomputes the band and the row heights for the new mode.
     */
    public void setScheduleMode(ScheduleMode scheduleMode) {
        mScheduleMode = scheduleMode;
        updateView();
    }

    /**
     * Releases the tracker; the next onDown obtains a new one, so this can be called at any time.
     */
    public void recycle() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycle();
    }

    public void setSchedulecContentListener(ScheduleContentListener scheduleContentListener) {
        mScheduleContentListener = scheduleContentListener;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    /**
     * Zero-based row of mDate: week 3 of the month gives index 2. Calendar computes WEEK_OF_MONTH
     * from its own first day of week and minimum days settings.
     */
    private int getCurrentWeek() {
        return mDate.get(Calendar.WEEK_OF_MONTH) - 1;
    }

    /**
     * The number of week rows the month spans under the same Calendar settings, used as the row
     * count and as the full-grid height in cells.
     */
    private int getNumberOfWeeksInMonth() {
        return mDate.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        boolean handled = mGestureDetector.onTouchEvent(event);
        // On release after a drag that did not end in a fling, the view snaps to week or month.
        // For example, with 5 weeks and cell 132, a visible height under 330 snaps to week.
        if (action == MotionEvent.ACTION_UP && mDragged) {
            mDragged = false;
            int displayHeight = mViewBottom - mViewTop;
            if (displayHeight < getNumberOfWeeksInMonth() * mCellHeight / 2) {

                // Same collapse as an upward fling: hide the rows above the current week, switch
                // to week mode and reset the band.
                for (int i = 0; i < getCurrentWeek(); i++) {
                    mMonthLayout.getChildAt(i).getLayoutParams().height = 0;
                }
                mScheduleMode = ScheduleMode.WEEK;
                calculateViewHeight();
                requestLayout();
                if (mScheduleContentListener != null) {
                    mScheduleContentListener.onSwipeUp();
                }
            } else {

                // Same expansion as a downward fling: every row back to full height and the month
                // band restored.
                for (int i = 0; i < mMonthLayout.getChildCount(); i++) {
                    mMonthLayout.getChildAt(i).getLayoutParams().height = mCellHeight;
                }

                mScheduleMode = ScheduleMode.MONTH;
                calculateViewHeight();
                requestLayout();
                if (mScheduleContentListener != null) {
                    mScheduleContentListener.onSwipeDown();
                }
            }
        }
        // The detector has already seen this event before the snap above.
        if (handled) {
            return true;
        }
        // Reached when the detector did not handle the event, for example a non-vertical fling
        // release.
        return super.onTouchEvent(event);
    }

    /**
     * When set, days after the current moment are styled inactive and ignored on tap.
     */
    public void setDisableFutureDays(boolean disableFutureDays) {
        mDisableFutureDays = disableFutureDays;
    }

    /**
     * Only controls tapping; closed days are styled closed whether or not this is set.
     */
    public void setDisableClosedDays(boolean disableClosedDays) {
        mDisableClosedDays = disableClosedDays;
    }
}
