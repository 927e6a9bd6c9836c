/*
 * A RelativeLayout that inflates a grid of week rows and fills each row with seven day cells for
 * the month of mDate. Each cell is styled from the selection, pressed, closed, empty-shift,
 * customized and lower-limit state passed to update(). The view can collapse to the single week of
 * mDate or expand to the whole month. An inner GestureDetector turns vertical drags into changes
 * of mViewTop, mViewBottom and row heights, and flings switch mode at once. onTouchEvent snaps an
 * unfinished drag when the finger lifts. Taps are mapped to a row and column from the cell size
 * and reported to the listener as a day or week selection. Select mode, week numbers and the
 * disable flags are read while cells are built, so they should be set before update().
 */
package pl.melraro.calendar.schedule.view;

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

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.quamera.business.lib.utils.CalendarUtils;
import net.quamera.business.lib.views.ProximaView;

import pl.melraro.calendar.R;
import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.schedule.data.ScheduleContentItem;
import pl.melraro.calendar.schedule.data.ScheduleMode;
import pl.melraro.calendar.schedule.data.ScheduleSelectMode;
import pl.melraro.calendar.schedule.data.ScheduleStyle;
import pl.melraro.calendar.schedule.listener.ScheduleContentListener;
import pl.melraro.calendar.util.DateHelper;
import pl.melraro.calendar.util.UiUtils;

/**
 * The class representing actual calendar month/week page (entire view with all cell and layout)
 */
public class SchedulePageView extends RelativeLayout {
  private final static String TAG = SchedulePageView.class.getSimpleName();

  /**
   * Anchor date of the page: its month decides which days are laid out, and its WEEK_OF_MONTH
   * decides which row stays visible when collapsed.
   */
  private Calendar mDate;
  private List<Calendar> mSelectedDate;
  private Calendar mPressedDate;
  private List<ScheduleContentItem> mItems;
  private ScheduleStyle mStyle;
  private ScheduleMode mScheduleMode;
  private AgendaMode mAgendaMode;
  private DateFormat mDateFormat;
  private Locale mLocale;
  /**
   * Days strictly before this day are forbidden and inactive, and taps on them are ignored; the
   * limit day itself stays usable.
   */
  private Calendar mDownLimitDate;
  private ArrayList<Calendar> mEmptyShifts;
  private List<Calendar> mCustomizedDates;
  private ArrayList<Calendar> mClosedDates;
  /**
   * Cell width is a seventh of the screen width, minus any left column; update() recomputes it.
   */
  private int mCellWidth;
  private int mCellHeight;
  private ScheduleSelectMode mScheduleSelectMode;
  /**
   * Pixel window of the grid that is shown, whose height is mViewBottom - mViewTop. In MONTH mode
   * it spans 0 to weeks*cellHeight; in WEEK mode it spans one row, from (w-1)*cellHeight to
   * w*cellHeight.
   */
  private int mViewTop;
  private int mViewBottom;
  /**
   * Compared with the WEEK_OF_YEAR of each row's first day to highlight that row's week number.
   */
  private int mPressedWeek;
  private boolean mSelectEnabled;
  private boolean mShowWeekNumber;
  /**
   * When false, drags and flings leave the mode and heights unchanged.
   */
  private boolean mModeChangeEnabled = true;
  private boolean mDisableFutureDays;
  private boolean mDisableClosedDays;
  private LinearLayout mMonthLayout;
  private ScheduleContentListener mScheduleContentListener;
  /**
   * Handles tap, drag and fling. It shares mVelocityTracker, mDragged and the view window fields
   * with the enclosing view.
   */
  private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
    private ViewConfiguration VIEW_CONFIGURATION = ViewConfiguration.get(getContext());
    // Fling thresholds in scaled pixels from the system configuration: a fling must travel more
    // than the paging slop and move faster than the minimum fling velocity.
    private int SWIPE_MIN_DISTANCE = VIEW_CONFIGURATION.getScaledPagingTouchSlop();
    private int SWIPE_MAX_OFF_PATH = VIEW_CONFIGURATION.getScaledTouchSlop();
    private int SWIPE_MIN_VELOCITY = VIEW_CONFIGURATION.getScaledMinimumFlingVelocity();

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
      // With selection off, the tap is consumed without any effect.
      if (!mSelectEnabled) {
        return true;
      }

      int eventX = (int) event.getX();
      int eventY = (int) event.getY();
      int cellColumn;
      // Rows above the visible window are collapsed, so the touch y is shifted by mViewTop.
      // Example: in WEEK mode on the third week with cell height 100, mViewTop is 200, and a tap
      // at y=40 gives row (40+200)/100 = 2.
      int cellRow = (eventY + mViewTop) / mCellHeight;
      if (mShowWeekNumber) {
        // The week-number column sits left of the day cells; taps inside it select the whole week.
        int firstColumnWidth = getResources().getDimensionPixelSize(R.dimen.calendar_schedule_work_schedule_week_first_column_width);
        if (eventX < firstColumnWidth) {
          return handleTapOnWeekNumber(cellRow);
        } else {
          // Example: column width 60, cell width 100 and x=275 give column (275-60)/100 = 2.
          cellColumn = (eventX - firstColumnWidth) / mCellWidth;
        }
      } else {
        cellColumn = eventX / mCellWidth;
      }


      return handleTapOnDate(cellColumn, cellRow);
    }

    // Reads the Calendar tag that updateView stores on the row's week-number container, which is
    // the first day of that row. A row index outside the layout makes the cast or lookup throw,
    // and that is treated as a tap on nothing.
    private boolean handleTapOnWeekNumber(int cellRow) {
      ViewGroup weekNumberContainer;
      try {
        weekNumberContainer = (ViewGroup) ((ViewGroup) mMonthLayout.getChildAt(cellRow)).getChildAt(0);
      } catch (Exception e) {
        return true;
      }
      if (weekNumberContainer == null) {
        return true;
      }
      Calendar cell = (Calendar) weekNumberContainer.getTag();

      if (mScheduleContentListener != null) {
        mScheduleContentListener.onWeekSelected(cell);
      }
      return false;
    }

    // Maps a row and column to the day cell and reports it through onDaySelected. The tap is
    // ignored when it falls outside the grid, lands on a closed day while closed days are
    // disabled, on a future day while future days are disabled, or on a day before the lower
    // limit. It returns true in every case.
    private boolean handleTapOnDate(int cellColumn, int cellRow) {
      View view;
      ViewGroup datesContainer;
      try {
        datesContainer = (ViewGroup) ((ViewGroup) mMonthLayout.getChildAt(cellRow)).getChildAt(1);
        view = datesContainer.getChildAt(cellColumn);
        if (view == null) {
          return true;
        }

      } catch (Exception e) {
        return true;
      }

      Calendar cell = (Calendar) view.getTag();
      if (cell == null) {
        return true;
      }

      if (mDisableClosedDays && mClosedDates != null) {
        for (Calendar closedDay : mClosedDates) {
          if (DateHelper.isSameDay(closedDay, cell)) {
            return true;
          }
        }
      }

      // A future day is one whose Calendar is after the current instant from CalendarUtils.
      if (mDisableFutureDays && cell.after(CalendarUtils.getCalendarInstance(getContext()))) {
        return true;
      }

      // The same-day check keeps the limit day selectable even when its time of day is earlier
      // than the limit's.
      if (mDownLimitDate != null && cell.before(mDownLimitDate) && !DateHelper.isSameDay(mDownLimitDate, cell)) {
        return true;
      }
      invalidate();
      if (mScheduleContentListener != null) {
        mScheduleContentListener.onDaySelected(cell);
      }
      return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      // Dragging resizes the window continuously. The mode itself is only settled later, by a
      // fling or by the snap in onTouchEvent.
      if (!mModeChangeEnabled) {
        return true;
      }
      int pointerId = e2.getPointerId(e2.getActionIndex());

      // The tracker is fed only the current event of each scroll callback.
      // computeCurrentVelocity(1000) gives pixels per second.
      mVelocityTracker.addMovement(e2);
      mVelocityTracker.computeCurrentVelocity(1000);
      distanceY = (int) distanceY;


      float viewVelocityY = mVelocityTracker.getYVelocity(pointerId);
      float viewVelocityX = mVelocityTracker.getXVelocity(pointerId);

      float absViewVelocityX = Math.abs(viewVelocityX);
      float absViewVelocityY = Math.abs(viewVelocityY);

      int numberOfWeeksInMonth = getNumberOfWeeksInMonth();
      int currentWeek = getCurrentWeek();
      int lastWeek = currentWeek + 1;

      //scroll coefficient is 2 because we are at least as many pixels on scroll event as we move
      //timesTwoScrollingAtTheBeginningProgressiveDecreasing mean that on beginning (currentWeek = 0) we want to lose less pixels
      //but on the end (current week = last week of month) we want to lose more (in order to have same calendar height)
      float timesTwoScrollingAtTheBeginningProgressiveDecreasing = 2 * (currentWeek / (numberOfWeeksInMonth - 1f));
      // The shrink of 2*distanceY is split between top and bottom by the current week's position.
      // Example with 5 weeks and distanceY 10: week 0 gives factor 0, so trimTop is 0 and
      // trimBottom is 20. Week 2 gives factor 1, so 10 and 10. Week 4 gives factor 2, so 20 and 0.
      float exactTrimTop = distanceY * timesTwoScrollingAtTheBeginningProgressiveDecreasing;
      int trimTop = (int) exactTrimTop;
      int trimBottom = (int) (2 * distanceY - exactTrimTop);


      // When horizontal velocity dominates, the gesture is consumed without resizing.
      if (absViewVelocityX >= absViewVelocityY) {
        return true;
      }
      // A positive distanceY means the finger moved up; the view shrinks only while it is taller
      // than one row.
      if (absViewVelocityY > 10 && distanceY > 0 && getViewHeight() > mCellHeight) {
        // scroll up (collapse):
        mViewTop += trimTop;
        mViewBottom -= trimBottom;

        // Clamps keep the window from shrinking past the current week's row: the top stops at that
        // row's top and the bottom at its bottom.
        int upperLimit = mCellHeight * currentWeek;
        int bottomLimit = mCellHeight * lastWeek;
        mViewTop = Math.min(mViewTop, upperLimit);
        mViewBottom = Math.max(mViewBottom, bottomLimit);
        // The layout height follows the window directly, and row heights are then adjusted to
        // match.
        getLayoutParams().height = getViewHeight();
        collapseIfNeeded();
        mDragged = true;

        requestLayout();
        return true;
      }


      // A negative distanceY means the finger moved down; the view grows only until it is as tall
      // as all weeks of the month.
      if (absViewVelocityY > 10 && distanceY < 0 && getViewHeight() < mCellHeight * getNumberOfWeeksInMonth()) {
        // scroll down (expand):
        mViewBottom -= trimBottom;
        mViewTop += trimTop;
        int bottomLimitIsNumberOfWeeksMultipliedByMonthHeight = mCellHeight * getNumberOfWeeksInMonth();

        // Clamped to the full grid, from 0 to weeks*cellHeight.
        mViewTop = Math.max(mViewTop, 0);
        mViewBottom = Math.min(mViewBottom, bottomLimitIsNumberOfWeeksMultipliedByMonthHeight);
        getLayoutParams().height = getViewHeight();
        expandIfNeeded();
        mDragged = true;

        requestLayout();
        return true;
      }


      return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      if (!mModeChangeEnabled) {
        return false;
      }

      float distanceY = Math.abs(e1.getY() - e2.getY());
      float distanceX = Math.abs(e1.getX() - e2.getX());
      boolean impactToLayout = false;


      // A fast, long vertical fling settles the mode at once. Upward zeroes the rows above the
      // current week and switches to WEEK. Downward restores every row to full height and switches
      // to MONTH. Each path then calls the matching listener callback.
      if (Math.abs(velocityY) > SWIPE_MIN_VELOCITY && distanceY > SWIPE_MIN_DISTANCE) {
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
        impactToLayout = true;
        // Clearing the drag flag stops onTouchEvent's snap, which runs after the detector on the
        // same ACTION_UP, from overriding the fling.
        mDragged = false;
      }
      return impactToLayout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
      // Every gesture starts with a cleared drag flag and an empty velocity tracker. The tracker
      // is obtained on the first touch and reused afterwards.
      mDragged = false;
      if (mVelocityTracker == null) {
        mVelocityTracker = VelocityTracker.obtain();
      } else {
        mVelocityTracker.clear();
      }
      return true;
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      return true;
    }

    // When the window holds fewer whole rows than currentWeek+1, the missing height is taken from
    // rows starting at the top. Example: cell 100, currentWeek 2, window 250 gives 2 visible rows
    // and diff 100*1 - 50 = 50. Row 0 becomes 50 high and the loop ends.
    private void collapseIfNeeded() {
      int currentWeek = getCurrentWeek();
      int weeksVisible = (mViewBottom - mViewTop) / mCellHeight;
      if (weeksVisible < currentWeek + 1) {
        int diff = mCellHeight * (currentWeek + 1 - weeksVisible) - (mViewBottom - mViewTop - weeksVisible * mCellHeight);
        // shrink rows from the top until the missing height is consumed
        int row = 0;
        while (diff > 0) {
          int nextRowHeight = diff < mCellHeight ? mCellHeight - diff : 0;
          mMonthLayout.getChildAt(row).getLayoutParams().height = nextRowHeight;
          diff = diff < mCellHeight ? 0 : diff - mCellHeight;
          row++;
        }


      }
    }

    // While fewer than currentWeek+1 rows fit, top rows are given the window height minus one
    // cell, up to a full cell each. Example: cell 100, currentWeek 2, window 250 gives diff 150,
    // so row 0 becomes 100 and row 1 becomes 50. Once enough rows fit, every row is restored to
    // full height.
    private void expandIfNeeded() {
      int currentWeek = getCurrentWeek();
      int weeksVisible = (mViewBottom - mViewTop) / mCellHeight;
      if (weeksVisible < currentWeek + 1) {
        int diff = mViewBottom - mViewTop - mCellHeight;
        int row = 0;
        while (diff > 0) {
          int nextRowHeight = diff < mCellHeight ? diff : mCellHeight;
          mMonthLayout.getChildAt(row).getLayoutParams().height = nextRowHeight;
          diff = diff < mCellHeight ? 0 : diff - mCellHeight;
          row++;
        }
      } else {
        //full expand
        for (int i = 0; i < mMonthLayout.getChildCount(); i++) {
          mMonthLayout.getChildAt(i).getLayoutParams().height = mCellHeight;
        }
      }
    }
  });

  /**
   * Obtained on the first touch and released by recycle(); the next touch obtains a new one.
   */
  private VelocityTracker mVelocityTracker;
  /**
   * Set when a drag has resized the view. It is cleared on touch down, after a fling and after the
   * release snap.
   */
  private boolean mDragged;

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
    // Inflated into this view; the root LinearLayout holds one child per week row.
    LayoutInflater.from(getContext()).inflate(R.layout.view_schedule_page, this, true);
    mMonthLayout = (LinearLayout) findViewById(R.id.root);
  }

  private void confViews() {
    // This first width leaves out any left column, which update() accounts for.
    mCellWidth = UiUtils.getScreenWidth(getContext()) / 7;
    mCellHeight = getResources().getDimensionPixelSize(R.dimen.view_height_small);
  }

  /**
   * Stores every display input and rebuilds all cells; a null date keeps the previous anchor date.
   * A missing style falls back to a default ScheduleStyle. The cell width subtracts the left
   * layout in WEEK_MERGED agenda mode, or the week-number column when that column is shown.
   */
  public void update(ScheduleStyle style, ScheduleMode scheduleMode, AgendaMode agendaMode, DateFormat dateFormat, Calendar date, List<Calendar> selectedDates, Calendar currentDate, Locale locale,
                     Calendar downLimitDate, int weekPressedDate, ArrayList<Calendar> emptyShifts, ArrayList<Calendar> customizedDates, ArrayList<Calendar> closedDates) {

    if (date != null) {
      mDate = date;
    }
    mStyle = style;
    mLocale = locale;
    mDateFormat = dateFormat;
    mScheduleMode = scheduleMode;
    mAgendaMode = agendaMode;
    mSelectedDate = selectedDates;
    mPressedDate = currentDate;
    mDownLimitDate = downLimitDate;
    mPressedWeek = weekPressedDate;
    mEmptyShifts = emptyShifts;
    mCustomizedDates = customizedDates;
    mClosedDates = closedDates;

    if (mStyle == null) {
      mStyle = new ScheduleStyle(getContext());
    }
    if (mAgendaMode == AgendaMode.WEEK_MERGED) {
      mCellWidth = (UiUtils.getScreenWidth(this.getContext()) - getResources().getDimensionPixelSize(R.dimen.calendar_left_layout_width)) / 7;
    } else {

      if (mShowWeekNumber) {
        mCellWidth = (UiUtils.getScreenWidth(this.getContext()) - getResources().getDimensionPixelSize(R.dimen.calendar_schedule_work_schedule_week_first_column_width)) / 7;
      } else {
        mCellWidth = UiUtils.getScreenWidth(this.getContext()) / 7;
      }
    }

    updateView();
  }

  public void setModeChangeEnabled(boolean enabled) {
    mModeChangeEnabled = enabled;
  }

  private void updateView() {
    // the page always starts from the first displayed day of the month
    Calendar calendar = (Calendar) DateHelper.getCalendarStartAndEndDateForDesiredPeriod(ScheduleMode.MONTH, mDate).get(0);

    mItems = new ArrayList<>();
    mItems.clear();
    // The window and row heights are set for the current mode before the cells are filled.
    int weeksInMonth = getNumberOfWeeksInMonth();
    calculateViewHeight();

    assignHeights();

    // The week-number and tag logic uses calendar while it still points at the first day of the
    // row. The tag is a clone, so advancing calendar does not change it.
    for (int weekIndexInMonth = 0; weekIndexInMonth < weeksInMonth; weekIndexInMonth++) {

      ViewGroup rootWeekRowContainer;

      if (mShowWeekNumber) {
        rootWeekRowContainer = (ViewGroup) mMonthLayout.getChildAt(weekIndexInMonth);
        ViewGroup weekNumberContainer = (ViewGroup) rootWeekRowContainer.getChildAt(0);
        ImageView weekNumberBackgroundImageView = (ImageView) weekNumberContainer.getChildAt(0);
        ProximaView weekTextView = (ProximaView) weekNumberContainer.getChildAt(1);
        int weekNumber = calendar.get(Calendar.WEEK_OF_YEAR);
        weekNumberContainer.setVisibility(View.VISIBLE);
        weekTextView.setText("#" + weekNumber);
        weekTextView.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_xsmall));
        weekNumberContainer.setTag(calendar.clone());
        // The week number is highlighted only in WEEK agenda mode, when the pressed week equals
        // the row's week of the year.
        if (mAgendaMode == AgendaMode.WEEK && mPressedWeek == weekNumber) {
          weekTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
          weekNumberBackgroundImageView.setImageDrawable(mStyle.getSchedulePressedItemBackground());
        } else {
          weekTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
          weekNumberBackgroundImageView.setImageDrawable(mStyle.getScheduleItemBackground());
        }
      }

      int dayOfWeekIndex = 0;
      rootWeekRowContainer = (ViewGroup) mMonthLayout.getChildAt(weekIndexInMonth);
      ViewGroup dayOfWeeksContainer = (ViewGroup) rootWeekRowContainer.getChildAt(1);
      while (dayOfWeekIndex < 7) {
        // Each cell gets its own copy, so its tag and item keep their day while calendar moves on.
        Calendar calendarItem = (Calendar) calendar.clone();

        ScheduleContentItem calendarContentItem = setupCalendarItem(calendarItem);

        ViewGroup dayOfWeekContainer = (ViewGroup) dayOfWeeksContainer.getChildAt(dayOfWeekIndex);
        dayOfWeekContainer.setTag(calendarItem);

        styleCalendarItemBackground((ImageView) dayOfWeekContainer.getChildAt(0), calendarContentItem);

        ProximaView dateTextView = (ProximaView) dayOfWeekContainer.getChildAt(1);
        dateTextView.getLayoutParams().height = mCellHeight;
        styleCalendarItemText(dateTextView, calendarContentItem);

        ImageView extraInfoIndicator = (ImageView) dayOfWeekContainer.findViewById(R.id.extra_info_indicator);
        // The empty-shift icon takes precedence over the customized icon when both apply.
        if (calendarContentItem.isWithEmptyShift() || calendarContentItem.isCustomized()) {
          extraInfoIndicator.setVisibility(View.VISIBLE);
          extraInfoIndicator.setImageDrawable(getResources().getDrawable(calendarContentItem.isWithEmptyShift() ? R.drawable.empty_shift_indicator_week_mode : R.drawable.customized_date_green_small));
        } else {
          extraInfoIndicator.setVisibility(View.GONE);
        }

        calendar.add(Calendar.DATE, 1);
        dayOfWeekIndex += 1;
      }
    }
  }

  /**
   * Derives the display flags for one day. Pressed applies only in ONE_ONLY or CUSTOMIZE select
   * mode. Selected applies only in MULTI, which iterates mSelectedDate. Customized applies only in
   * CUSTOMIZE. Empty-shift applies only when week numbers are shown.
   */
  private ScheduleContentItem setupCalendarItem(Calendar calendarItem) {
    ScheduleContentItem calendarContentItem = new ScheduleContentItem(mLocale);
    if ((mScheduleSelectMode == ScheduleSelectMode.ONE_ONLY || mScheduleSelectMode == ScheduleSelectMode.CUSTOMIZE)
            && DateHelper.isSameDay(calendarItem, mPressedDate)) {
      calendarContentItem.setIsPressed(true);
    } else {
      calendarContentItem.setIsPressed(false);
    }

    if (mScheduleSelectMode == ScheduleSelectMode.MULTI) {
      for (Calendar selectedDate : mSelectedDate) {
        if (DateHelper.isSameDay(calendarItem, selectedDate)) {
          calendarContentItem.setIsSelected(true);
          break;
        }
      }
    } else if (mScheduleSelectMode == ScheduleSelectMode.CUSTOMIZE && mCustomizedDates != null) {
      for (Calendar customizedDate : mCustomizedDates) {
        if (DateHelper.isSameDay(calendarItem, customizedDate)) {
          calendarContentItem.setIsCustomized(true);
          break;
        }
      }
    }

    if (mEmptyShifts != null && mShowWeekNumber) {
      for (Calendar emptyShiftDay : mEmptyShifts) {
        if (DateHelper.isSameDay(emptyShiftDay, calendarItem)) {
          calendarContentItem.setIsWithEmptyShift(true);
          break;
        }
      }
    }

    // Closed days are marked first; the future-day, same-month and down-limit checks below
    // apply whether or not a closed list is given.
    if (mClosedDates != null) {
      for (Calendar closedDay : mClosedDates) {
        if (DateHelper.isSameDay(closedDay, calendarItem)) {
          calendarContentItem.setIsClosed(true);
          break;
        }
      }
    }
    // A day is inactive when it is in the future while future days are disabled, when it lies
    // outside mDate's month, or when it falls in the month but before the lower limit.
    if (mDisableFutureDays && calendarItem.after(CalendarUtils.getCalendarInstance(getContext()))) {
      calendarContentItem.setIsInactive(true);
    } else if (DateHelper.isSameMonth(calendarItem, mDate)) {
      if (mDownLimitDate != null && calendarItem.before(mDownLimitDate) && !DateHelper.isSameDay(mDownLimitDate, calendarItem)) {
        calendarContentItem.setIsInactive(true);
      }
    } else {
      calendarContentItem.setIsInactive(true);
    }

    // Forbidden uses the lower limit alone, so days in neighbouring months can be forbidden too.
    calendarContentItem.setForbidden(mDownLimitDate != null && calendarItem.before(mDownLimitDate)
            && !DateHelper.isSameDay(mDownLimitDate, calendarItem));
    calendarContentItem.setDate(calendarItem);
    // The month name is added only on the first of a month with no other marking, and only when
    // the is_mobile resource is true.
    calendarContentItem.setIsWithMonthName(!calendarContentItem.isCustomized()
            && !calendarContentItem.isSelected()
            && !calendarContentItem.isWithEmptyShift()
            && !calendarContentItem.isToday(getContext())
            && !calendarContentItem.isPressed()
            && calendarContentItem.getDate().get(Calendar.DAY_OF_MONTH) == 1
            && getResources().getBoolean(R.bool.is_mobile));
    return calendarContentItem;
  }

  /**
   * Label styling order: forbidden (gray, struck through), then selected or pressed outside WEEK
   * agenda (white), then today (red), then closed or inactive (light gray), then default. Paint
   * flags are reset first because the cell views are reused on every rebuild.
   */
  private void styleCalendarItemText(ProximaView label, ScheduleContentItem calendarContentItem) {
    label.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
    if (calendarContentItem.isForbidden()) {
      label.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_medium_very_light));
      label.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    } else if (calendarContentItem.isSelected() || mAgendaMode != AgendaMode.WEEK && calendarContentItem.isPressed()) {
      label.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    } else {
      if (calendarContentItem.isToday(getContext())) {
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
      } else if (calendarContentItem.isClosed() || calendarContentItem.isInactive()) {
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_medium_very_light));
      } else {
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));
      }
    }
    if (calendarContentItem.isWithMonthName()) {
      // LLL is the stand-alone short month name, upper-cased and put on a second line.
      String monthString = new SimpleDateFormat("LLL", Locale.getDefault()).format(calendarContentItem.getDate().getTime()).toUpperCase(Locale.getDefault());
      String dayString = String.valueOf(calendarContentItem.getDate().get(Calendar.DAY_OF_MONTH));
      SpannableString spannableString = new SpannableString(dayString + "\n" + monthString);
      RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.75f);
      // The 0.75 size span starts after the day digits and the newline, so only the month name is
      // smaller.
      spannableString.setSpan(relativeSizeSpan, dayString.length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      label.setLineSpacing(0, 0.8f);
      label.setText(spannableString);
    } else {
      label.setLineSpacing(0, 1f);
      label.setText(String.valueOf(calendarContentItem.getDate().get(Calendar.DAY_OF_MONTH)));
    }
  }

  /**
   * In WEEK agenda mode every cell gets the plain background. Otherwise the order is selected,
   * then today and pressed, then today, then pressed, then plain.
   */
  private void styleCalendarItemBackground(ImageView imageView, ScheduleContentItem calendarContentItem) {
    if (mAgendaMode == AgendaMode.WEEK) {
      imageView.setImageDrawable(mStyle.getScheduleItemBackground());
    } else {
      if (calendarContentItem.isSelected()) {
        imageView.setImageDrawable(mStyle.getScheduleSelectedItemBackground());
      } else if (calendarContentItem.isToday(getContext()) && calendarContentItem.isPressed()) {
        imageView.setImageDrawable(mStyle.getScheduleTodayItemBackground());
      } else if (calendarContentItem.isToday(getContext())) {
        imageView.setImageDrawable(mStyle.getScheduleItemBackground());
      } else if (calendarContentItem.isPressed()) {
        imageView.setImageDrawable(mStyle.getSchedulePressedItemBackground());
      } else {
        imageView.setImageDrawable(mStyle.getScheduleItemBackground());
      }
    }
  }

  /**
   * Example: cell 100 in WEEK mode with WEEK_OF_MONTH 3 gives a window from 200 to 300.
   */
  private void calculateViewHeight() {
    if (mScheduleMode == ScheduleMode.MONTH) {
      mViewTop = 0;
      mViewBottom = mCellHeight * getNumberOfWeeksInMonth();
    } else {
      int weeks = mDate.get(Calendar.WEEK_OF_MONTH);
      mViewTop = (weeks - 1) * mCellHeight;
      mViewBottom = weeks * mCellHeight;
    }
  }

  /**
   * In WEEK mode, rows before the current week get height 0, so the current week's row is the
   * first one visible.
   */
  private void assignHeights() {
    if (mScheduleMode == ScheduleMode.MONTH) {
      for (int i = 0; i < mMonthLayout.getChildCount(); i++) {
        mMonthLayout.getChildAt(i).getLayoutParams().height = mCellHeight;
      }
    } else {
      for (int i = 0; i < mMonthLayout.getChildCount(); i++) {
        int localCellHeight = i < getCurrentWeek() ? 0 : mCellHeight;
        mMonthLayout.getChildAt(i).getLayoutParams().height = localCellHeight;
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

  public void setSelectEnabled(boolean enabled) {
    mSelectEnabled = enabled;
  }

  public Calendar getDate() {
    return mDate;
  }

  public ScheduleMode getScheduleMode() {
    return mScheduleMode;
  }

  public void setScheduleMode(ScheduleMode scheduleMode) {
    mScheduleMode = scheduleMode;
    updateView();
  }

  public void setSchedulecContentListener(ScheduleContentListener listener) {
    mScheduleContentListener = listener;
  }

  public int getCellHeight() {
    return mCellHeight;
  }

  /**
   * Zero-based row index of mDate within its month, following the Calendar's first-day-of-week
   * setting.
   */
  private int getCurrentWeek() {
    return mDate.get(Calendar.WEEK_OF_MONTH) - 1;
  }

  /**
   * The number of week rows the month touches, taken from the largest WEEK_OF_MONTH of mDate's
   * month.
   */
  private int getNumberOfWeeksInMonth() {
    return mDate.getActualMaximum(Calendar.WEEK_OF_MONTH);
  }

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

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The detector runs first, so onDown, onScroll and onFling for this event have already updated
    // mDragged and the heights before the snap below.
    boolean handled = mGestureDetector.onTouchEvent(event);
    // This snap runs on ACTION_UP after a drag that did not end in a fling. Below half the full
    // month height it switches to WEEK, otherwise to MONTH, and the matching listener callback fires.
    // With 5 weeks and cell 100 the threshold is 250.
    if (event.getActionMasked() == MotionEvent.ACTION_UP && mDragged) {
      mDragged = false;
      int viewH = mViewBottom - mViewTop;
      int fullH = getNumberOfWeeksInMonth() * mCellHeight / 2;
      if (viewH < fullH) {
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
    }
    // The detector has already seen the event before the snap above.
    if (handled) {
      return true;
    }
    // Events the detector did not consume go to the default RelativeLayout handling.
    return super.onTouchEvent(event);
  }

  /**
   * Read when cells and widths are rebuilt, so the change shows after the next update().
   */
  public void setShowWeekNumber(boolean showWeekNumber) {
    mShowWeekNumber = showWeekNumber;
  }

  /**
   * Read on each tap and while building cells, so a change affects taps at once and cell styling
   * on the next rebuild.
   */
  public void setDisableFutureDays(boolean disableFutureDays) {
    mDisableFutureDays = disableFutureDays;
  }

  public void setDisableClosedDays(boolean disableClosedDays) {
    mDisableClosedDays = disableClosedDays;
  }
}
