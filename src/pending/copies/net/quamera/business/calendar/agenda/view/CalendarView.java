/*
 * Renders a scrollable agenda grid in which each calendar event is a child view placed over an
 * hour scale, in day mode (one column per DayInfo) or in week modes (seven day columns, and in
 * multi-resource week one row per resource). Rebuilds go through setAgendaMode, refresh or reset,
 * which compute the visible hour range, create event views through the EventsViewAdapter, size
 * them with the column and margin helpers, stack overlapping ones, and size the grid. The touch
 * listeners record the last touch position in shared fields, which the long-press handlers read to
 * start creating or editing an event inside a ResizableView. While that view is stored in
 * mNewCreatedResizableView, further long presses and pinch zoom are refused until the edit is
 * finished and reported through OnEventChangeRequestListener. setEventsViewAdapter and
 * setAgendaMode must run before refresh or setDayInfo, since view creation needs the adapter and
 * the per-column view lists.
 */
package net.quamera.business.calendar.agenda.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.calendar.agenda.data.AgendaMode;
import net.quamera.business.calendar.agenda.data.AvailableEvent;
import net.quamera.business.calendar.agenda.data.ClosedEvent;
import net.quamera.business.calendar.agenda.data.DayInfo;
import net.quamera.business.calendar.agenda.data.Event;
import net.quamera.business.calendar.agenda.data.FirstEvent;
import net.quamera.business.calendar.agenda.data.MovableEvent;
import net.quamera.business.calendar.agenda.data.MovableVerticallyEvent;
import net.quamera.business.calendar.agenda.data.NonGroupingEvent;
import net.quamera.business.calendar.agenda.data.ResizableEvent;
import net.quamera.business.calendar.util.DateHelper;
import net.quamera.business.calendar.util.UiUtils;
import net.quamera.business.data.BookingEvent;
import net.quamera.business.data.MoreEvent;
import net.quamera.business.data.ReservationEvent;
import net.quamera.business.data.TimeOffEvent;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.utils.CalendarUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AnimationEndListener;
import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.views.TwoLineTruncView;

public class CalendarView extends RelativeLayout {

    private static final String TAG = "CalendarView";
    /**
     * In multi-resource week mode each day cell holds at most this many stacked rows; the last row
     * shows either the fifth event or a "more" label counting the rest.
     */
    private final int MAX_EVENTS_IN_WEEK_MODE = 5;
    /**
     * In minutes; a new event's end is its start plus this, both when the placeholder is made and
     * when the final request is sent.
     */
    private final int NEW_EVENT_DURATION = 60; // Default new event duration
    private final int DELAY_AFTER_PINCH = 500; // Time to enable events creation again after pinching is done
    private final int SCROLL_EVENTS_DELAY = 300; // Time to manage scrolled events movement
    /**
     * onLongPress waits this total minus the system long-press timeout, floored at 0; with a 400
     * ms system timeout the extra wait is 600 ms.
     */
    private final int LONG_PRESS_DURATION = 1000; // Time to handle long press

    /**
     * Upper bound of the hour range and the starting value for the minimum search in
     * getStartAndEndHours, so "no qualifying event" shows up as min still equal to it.
     */
    public static final int MAX_HOUR = 24;
    public static final int CURRENT_TIME_REFRESH_INTERVAL = 5000;
    /**
     * Pinch factor is clamped to 1..2; onScale switches level at the midpoints 1.25 (between min
     * and middle) and 1.75 (between middle and max).
     */
    private final float mMaxScaleFactor = 2.f;

    private final float mMiddleScaleFactor = 1.5f;

    private final float mMinScaleFactor = 1.f;

    // Views
    private RecyclerView mHorizontalRecyclerView;
    private CalendarMainView mMainView;
    private CalendarHoursView mHoursView;
    private ViewGroup mVerticalLayout;
    private ScrollableScrollView mScrollView;
    private HorizontalScrollableScrollView mHorizontalScrollView;
    private View mDivider;
    private WeekCalendarResourceView mWeekResourceView;
    private RecyclerView weekResourcesRecyclerView;
    private View weekResourceLayout;
    private TextView weekResourceShowAllTextView;
    private View weekResourceShowAllImageView;
    /**
     * Tracks whether the resource header is slid in, so the hide and show animations start only on
     * a real state change.
     */
    private boolean horizontalRecyclerViewShowing = true;
    protected AgendaMode mAgendaMode = AgendaMode.DAY;
    /**
     * Number of day-mode columns that fit across the screen; fractional, so getColumnWidth divides
     * by it and subtracts only floor(value) gaps. setAgendaMode resets it from the device
     * orientation.
     */
    private float visibleResourcesOnPage = 2.12f;
    public static final float VISIBLE_RESOURCES_ON_PAGE_PORTRAIT = 2.12f;
    public static final float VISIBLE_RESOURCES_ON_PAGE_LANDSCAPE = 4.12f;
    // Scale gesture detectors
    private ScaleGestureDetector mScaleDetector;
    /**
     * Running product of every pinch step's factor; mLastScaleType is compared with
     * mCurrentScaleType so views are rebuilt only when the level changes.
     */
    private float mScaleFactor = 1.f;
    private ScaleType mLastScaleType = ScaleType.NORMAL, mCurrentScaleType = ScaleType.NORMAL;
    public enum ScaleType {
        NORMAL, ZOOM, ZOOM_MAX
    }

    // Handler
    private QuameraHandler mHandler, mScrollHandler;

    // Velocity Tracker
    private VelocityTracker mVelocityTracker;
    private VelocityTracker mGestureVelocityTracker;

    // Calendar
    private Calendar mCalendar;

    // Data
    private boolean mIsEventsCreationEnabled;
    private boolean mIsEventCreationForceDisabled;
    /**
     * Targets for getDesiredInitialScrollY and getInitialScrollXFromEvent; they take effect only
     * when they fall on mCurrentDate.
     */
    private Event eventToScroll;
    private Date dateToScroll;
    // Data model
    private List<DayInfo> mDayInfo;
    // List of resource - week or day
    private List<CalendarResource> mResources;

    // Event views of each column
    private List<List<View>> mListOfViewByColumn;

    // Dimensions
    private int shortestEventHeight;
    /**
     * Height reserved above the hour grid, set in setAgendaMode; event tops, initial scroll
     * targets and the resize bounds all offset by it.
     */
    private int contentTopOffset;
    private int hoursWidth;
    private int verticalResourcesWidth;
    private int contentBottomOffset;

    private int scrollMarginTop;
    private int scrollMarginBottom;
    private Date mCurrentDate;

    // Positions
    private float mLastX;
    private float mLastY;
    private float mLastEventX;
    /**
     * Raw screen coordinates of the touched event view, written on ACTION_DOWN and overwritten
     * with the view centre by handleLongPressOnEvent.
     */
    private float mLastEventY;
    /**
     * Y of the first and second pinch pointers, used in onScale to keep the pinch midpoint in
     * place and rescaled after each level change.
     */
    private float mLastYFirst;
    private float mLastYSecond;
    /**
     * When set, event bottoms come from DateHelper.getEndDateMin30Min instead of getEndDate, and
     * without the 1dp gap.
     */
    private boolean mGapTimeSettings;
    private HorizontalAndVerticalResourceLayoutListener mHorizontalAndVerticalResourceLayoutListener;
    private OnScaleTypeChangedListener mOnScaleTypeChangedListener;
    /**
     * Non-null while an event is being created or edited; this blocks new long presses and
     * scaling, and routes taps and lifts into finishing the edit.
     */
    private ResizableView mNewCreatedResizableView;
    private boolean resizableViewForNewEvent;
    /**
     * Set on the first lift after an edit starts; after that, moves are no longer forwarded to the
     * ResizableView as initial movement.
     */
    private boolean eventUpAfterNewCreatedResizableView;
    private OnResizableEventCreatedListener mOnResizableEventCreatedListener;
    private int mNewCreatedResizableViewStartHour;
    private Date mNewCreateResizableViewStartDate;
    private Date mNewCreateResizableViewEndDate;
    /**
     * Whether the horizontal resource header is used at all; both the slide animations and
     * setHorizontalLayout check it.
     */
    private boolean shouldShowHorizontalResources;

    /**
     * Builds one empty view list per DayInfo, so column indexes passed to addViewForEvent must
     * stay below the DayInfo count until setAgendaMode reallocates the lists.
     */
    public void reset(List<DayInfo> mDayInfo, Event eventToScroll, Date dateToScroll) {
        this.mDayInfo = mDayInfo;
        this.eventToScroll = eventToScroll;
        this.dateToScroll = dateToScroll;
        mListOfViewByColumn = new ArrayList<>();
        for (int i = 0; i < this.mDayInfo.size(); i++) {
            mListOfViewByColumn.add(new ArrayList<View>());
        }
        createMainView();
    }

    public void clearToScrollObjects() {
        eventToScroll = null;
        dateToScroll = null;
    }


    /**
     * Touch and scroll notifications sent to the host; callbacks from the vertical-scroll path
     * arrive delayed on mScrollHandler and are cancelled by the next touch start or end.
     */
    public interface OnTouchLayoutListener {
        void onVerticalScroll();

        void onHorizontalScroll();

        void onTouchStarted();

        void onTouchEnded();

        void onVerticalScrollTopReached();
    }

    private OnTouchLayoutListener mOnTouchLayoutListener;

    /**
     * The dimensions must be read before initView, because confViews configures the child views
     * with hoursWidth, contentBottomOffset and shortestEventHeight.
     */
    public CalendarView(Context context) {
        super(context);

        mHandler = new QuameraHandler();
        mScrollHandler = new QuameraHandler();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        mVelocityTracker = VelocityTracker.obtain();
        mGestureVelocityTracker = VelocityTracker.obtain();

        // Reused as scratch by the resize and move handlers.
        mCalendar = CalendarUtils.getCalendarInstance(getContext());

        scrollMarginTop = getContext().getResources().getDimensionPixelSize(R.dimen.calendar_margin_top);
        scrollMarginBottom = getContext().getResources().getDimensionPixelSize(R.dimen.calendar_margin_bottom);
        contentBottomOffset = getResources().getDimensionPixelOffset(R.dimen.calendar_content_offset);
        shortestEventHeight = getResources().getDimensionPixelSize(R.dimen.calendar_event_height);
        hoursWidth = getResources().getDimensionPixelSize(R.dimen.calendar_left_layout_width);
        verticalResourcesWidth = 0;

        initView();
    }

    /**
     * The layout is inflated into this view, then found and configured in that order, since
     * confViews uses the views and listeners that findViews assigns.
     */
    private void initView() {
        mIsEventsCreationEnabled = true;
        mIsEventCreationForceDisabled = false;

        LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_calendar, this, true);

        findViews();
        confViews();
    }

    public void setGapTimeSettings(boolean gapTimeSettings) {
        this.mGapTimeSettings = gapTimeSettings;
    }

    public void setCurrentDate(Date date) {
        this.mCurrentDate = date;
    }

    public List<DayInfo> getDayInfo() {
        return mDayInfo;
    }

    /**
     * The gesture listeners are created here, not in the constructor, because confViews hands
     * mGestureListener to the header adapter right after this call.
     */
    private void findViews() {
        mVerticalLayout = (ViewGroup) findViewById(R.id.verticalLayout);
        mHorizontalRecyclerView = (RecyclerView) findViewById(R.id.horizontalLayout);
        mHorizontalScrollView = (HorizontalScrollableScrollView) findViewById(R.id.agendaScheduleHorizontalScroll);
        mScrollView = (ScrollableScrollView) findViewById(R.id.agendaScheduleScroll);
        weekResourcesRecyclerView = (RecyclerView) findViewById(R.id.weekResourcesRecyclerView);
        weekResourceLayout = findViewById(R.id.weekResourceLayout);
        mWeekResourceView = (WeekCalendarResourceView) findViewById(R.id.weekResourceView);
        weekResourceShowAllTextView = (TextView) findViewById(R.id.weekResourceShowAllText);
        weekResourceShowAllImageView = findViewById(R.id.weekResourceShowAllImage);
        mDivider = findViewById(R.id.dividerWeek);
        mHoursView = (CalendarHoursView) findViewById(R.id.hours);
        mMainView = (CalendarMainView) findViewById(R.id.main);
        // This single instance is shared by the hours view, the main view and the header adapter,
        // so its stored view v reflects whichever of them was touched last.
        mGestureListener = new GestureListener(getContext());
        mEventGestureListener = new EventGestureListener(getContext());
    }

    public int getContentTopOffset() {
        return contentTopOffset;
    }

    protected void confViews() {
        mHoursView.configure(hoursWidth, contentBottomOffset, getResources().getDimensionPixelSize(R.dimen.offset_1dp),
                ContextCompat.getColor(getContext(), R.color.gray_extra_light),
                ContextCompat.getColor(getContext(), R.color.red_status));
        mHoursView.setShortestEventHeight(shortestEventHeight);
        // Left padding is the hours column width minus one 12dp gap, so the header cells line up
        // with the day columns below.
        mHorizontalRecyclerView.setPadding(hoursWidth - getResources().getDimensionPixelSize(R.dimen.offset_12dp), 0,
                0, 0);

        mMainView.configure(getLeftContentWidth(), 0, contentBottomOffset,
                getResources().getDimensionPixelSize(R.dimen.offset_1dp),
                ContextCompat.getColor(getContext(), R.color.gray_extra_light),
                ContextCompat.getColor(getContext(), R.color.red_status));
        mMainView.setShortestEventHeight(shortestEventHeight);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(mOnClickListener);

        ((MarginLayoutParams) mHorizontalRecyclerView.getLayoutParams()).topMargin =
                getResources().getDimensionPixelSize(R.dimen.height_64dp);

        // Mirrors the grid's horizontal scroll onto the header list; scrollBy runs only when the
        // offsets differ, which ends the echo from the header's own listener below.
        mHorizontalScrollView.addOnScrollChangedListener((l, t, oldl, oldt) -> {
            int horizontalScrollOffset = mHorizontalRecyclerView.computeHorizontalScrollOffset();
            if (l != horizontalScrollOffset) {
                mHorizontalRecyclerView.scrollBy(l - horizontalScrollOffset, 0);
            }
        });

        // Reverse direction: dragging the header scrolls the grid to the same offset.
        mHorizontalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mHorizontalScrollView.scrollTo(mHorizontalRecyclerView.computeHorizontalScrollOffset(), 0);
            }
        });

        // This listener only observes: every path returns false, so the scroll view still performs
        // its own scrolling.
        mScrollView.setOnTouchEventListener(event -> {

            int pointerIndex = event.getActionIndex();
            int action = event.getActionMasked();
            int pointerId = event.getPointerId(pointerIndex);

            // The scale detector sees every event before the multi-pointer check below, so pinches
            // still reach it.
            mScaleDetector.onTouchEvent(event);

            // Multi-finger events skip the scroll bookkeeping; zoom is handled by the scale
            // detector alone.
            if (event.getPointerCount() > 1) {
                return false;
            }
            switch (action) {
                // ACTION_DOWN has no break and falls into ACTION_MOVE, so the first point is also
                // added to the freshly cleared velocity tracker.
                case MotionEvent.ACTION_DOWN:
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.safeRemoveCallbacksAndMessages();
                        mOnTouchLayoutListener.onTouchStarted();
                    }

                    mLastX = event.getX();
                    mLastY = event.getY();
                    mVelocityTracker.clear();
                case MotionEvent.ACTION_MOVE:
                    mVelocityTracker.addMovement(event);
                    // Units of 1000 give velocities in pixels per second, which the 500 threshold
                    // below is measured in.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = mVelocityTracker.getXVelocity(pointerId);
                    float velocityY = mVelocityTracker.getYVelocity(pointerId);

                    // A vertical fling faster than 500 px/s, with the grid scrolled more than 50
                    // px, hides the header after SCROLL_EVENTS_DELAY unless a later touch clears
                    // the pending action first.
                    if (Math.abs(velocityY) > Math.abs(velocityX)) {
                        if (Math.abs(velocityY) > 500) {
                            if (mOnTouchLayoutListener != null) {
                                if (mScrollView.getScrollY() > 50) {
                                    mScrollHandler.postDelayedAction(SCROLL_EVENTS_DELAY, () -> {
                                        mOnTouchLayoutListener.onVerticalScroll();
                                        if (shouldShowHorizontalResources && horizontalRecyclerViewShowing) {
                                            horizontalRecyclerViewShowing = false;
                                            mHorizontalRecyclerView.clearAnimation();
                                            // Slides the header up by 2.5 times its own height;
                                            // fillAfter keeps it there until the end callback
                                            // makes it invisible.
                                            final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -2.5f);
                                            animation.setFillAfter(true);
                                            animation.setDuration(700);
                                            animation.setAnimationListener(new AnimationEndListener() {
                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    mHorizontalRecyclerView.setVisibility(INVISIBLE);
                                                }
                                            });
                                            mHorizontalRecyclerView.startAnimation(animation);
                                        }
                                    });
                                }
                            }

                        }

                        // Near the top (under 25 px) any pending hide is cancelled and the header
                        // is shown again after 10 ms.
                        if (mOnTouchLayoutListener != null && mScrollView.getScrollY() < 25) {
                            mScrollHandler.safeRemoveCallbacksAndMessages();
                            mScrollHandler.postDelayedAction(10, () -> {
                                mOnTouchLayoutListener.onVerticalScrollTopReached();
                                showHorizontalResourcesIfNeeded();
                            });
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                // On lift or cancel, pending delayed actions are dropped before onTouchEnded, so a
                // hide queued during the fling cannot fire after the finger is up.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.safeRemoveCallbacksAndMessages();
                        mOnTouchLayoutListener.onTouchEnded();
                        showHorizontalResourcesIfNeeded();
                    }
                    // Re-enables creation that a pinch or horizontal swipe may have turned off
                    // during this gesture.
                    mIsEventsCreationEnabled = true;
                    break;

            }

            return false;
        });

        // Horizontal header list of resources; taps reach mGestureListener through the adapter,
        // and "show all" reaches the host listener.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mHorizontalRecyclerView.setLayoutManager(linearLayoutManager1);

        mHorizontalAdapter = new HorizontalAdapter(getContext());
        mHorizontalAdapter.setHorizontalAdapterListener(() -> {
            if (mHorizontalAndVerticalResourceLayoutListener != null) {
                mHorizontalAndVerticalResourceLayoutListener.onShowAllClicked();
            }
        });
        mHorizontalAdapter.setGestureListener(mGestureListener);
        mHorizontalRecyclerView.setAdapter(mHorizontalAdapter);

        // Both the text and the image of the single-resource header open the same "show all"
        // action.
        weekResourceShowAllTextView.setOnClickListener(v -> {
            if (mHorizontalAndVerticalResourceLayoutListener != null) {
                mHorizontalAndVerticalResourceLayoutListener.onShowAllClicked();
            }
        });

        weekResourceShowAllImageView.setOnClickListener(v -> {
            if (mHorizontalAndVerticalResourceLayoutListener != null) {
                mHorizontalAndVerticalResourceLayoutListener.onShowAllClicked();
            }
        });

        // Vertical list of resource names shown in multi-resource week mode; its rows use the week
        // day height so they line up with the event rows.
        weekResourcesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        weekResourcesAdapter = new WeekResourcesAdapter();
        weekResourcesRecyclerView.setAdapter(weekResourcesAdapter);
    }

    /**
     * Enable/disable scroll view's scrolling
     *
     * @param scrollable
     *            true to enable scrolling, false to disable
     */
    protected void setScrollable(boolean scrollable) {
        // Locks or unlocks both axes together; edits and pinches lock them, and lifts and finished
        // edits unlock them.
        mScrollView.setScrollable(scrollable);
        mHorizontalScrollView.setScrollable(scrollable);
    }

    /**
     * Any focus change, gained or lost, runs cancelAllModificationsRequest.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        Log.d(TAG, StringUtils.formatSafe("onFocusChanged(): gainFocus[%b]", gainFocus));

        onPageFocusRequested();
    }

    /**
     * Width of everything left of the first column; in week mode hoursWidth is 0 and the 64dp
     * resource column counts instead.
     */
    private int getLeftContentWidth() {

        return hoursWidth + verticalResourcesWidth;

    }

    /**
     * Factors 1.0, 1.5 and 2.0 fall inside the NORMAL, ZOOM and ZOOM_MAX bands of onScale, so the
     * next pinch continues from the restored level. Both type fields are set so no rebuild fires
     * before the level actually changes.
     */
    public void setInitialScaleType(ScaleType scaleType) {
        mLastScaleType = scaleType;
        mCurrentScaleType = scaleType;
        switch (scaleType) {
            case NORMAL:
                mScaleFactor = 1.0f;
                break;
            case ZOOM:
                mScaleFactor = 1.5f;
                break;
            case ZOOM_MAX:
                mScaleFactor = 2.0f;
                break;
            default:
                mScaleFactor = 1.0f;
        }
    }

    public ScaleType getCurrentScaleType() {
        return mCurrentScaleType;
    }

    public void setInitialScrollY(int initialScrollY) {
        mScrollView.setInitialScrollY(initialScrollY);
    }


    public void setInitialScrollX(int initialScrollX) {
        Log.d(TAG, "setInitialScrollX " + initialScrollX);
        mHorizontalScrollView.setInitialScrollX(initialScrollX);
    }

    public void shouldForceScrollY(boolean shouldForceScrollY) {
        mScrollView.shouldForceScrollY(shouldForceScrollY);
    }

    /**
     * Skips scrollTo when already there.
     */
    public void scrollToPosY(int posY) {
        if (mScrollView.getScrollY() != posY) {
            mScrollView.scrollTo(mScrollView.getScrollX(), posY);
        }
    }

    /**
     * Replaces the 64dp top margin set in confViews with the title height.
     */
    public void clearResourcesScrollViewTopMargin() {
        ((MarginLayoutParams) mHorizontalRecyclerView.getLayoutParams()).topMargin =
                getResources().getDimensionPixelSize(R.dimen.schedule_title_height);
    }

    public int getCurrentScrollY() {
        return mScrollView.getScrollY();
    }

    public int getCurrentScrollX() {
        return mHorizontalScrollView.getScrollX();
    }

    public int getMaxScrollY() {
        return mScrollView.getMaxScrollY();
    }

    /**
     * Priority: eventToScroll if it falls on mCurrentDate, then dateToScroll if it does, else the
     * larger (lower on screen) of the current-time and first-available-hour positions, or
     * whichever one exists; null if neither. Example: available-hour position 400 and current-time
     * position 700 gives 700.
     */
    public Integer getDesiredInitialScrollY() {
        Integer desiredInitialScroll = null;
        Integer desiredInitialScrollBasedOnAvailableHours = null;
        Integer desiredInitialScrollBasedOnCurrentTime = null;

        Date firstAvailableHour = null;
        if (getDayInfo() != null && getDayInfo().size() != 0) {
            for (int i = 0; i < getDayInfo().size(); i++) {
                // Only the first event list of each DayInfo is scanned, and only its first
                // AvailableEvent in list order, keeping the earliest start across all DayInfos.
                List<Event> events = getDayInfo().get(i).getEvents().get(0);
                if (events != null && events.size() > 0) {
                    for (int j = 0, size = events.size(); j < size; j++) {
                        Event event = events.get(j);
                        if (event instanceof AvailableEvent) {
                            if (firstAvailableHour == null || firstAvailableHour.after(event.getStartDate())) {
                                firstAvailableHour = event.getStartDate();
                            }
                            break;
                        }
                    }
                }
            }

            if (firstAvailableHour != null) {
                // Converts the hour into a scroll offset by removing the top offset and the two
                // header heights, then leaves a fifth of an hour visible above it.
                int marginInPxToFirstAvailableHour = mMainView.dateToMargin(firstAvailableHour) - contentTopOffset
                        - getResources().getDimensionPixelSize(R.dimen.schedule_title_height)
                        - getResources().getDimensionPixelSize(R.dimen.height_44dp);
                desiredInitialScrollBasedOnAvailableHours = marginInPxToFirstAvailableHour //to show close hour
                        - mMainView.getHourHeight() / 5;
            }
        }

        // The current-time target counts only when the time line is shown, and keeps half an hour
        // above it.
        if (mMainView.getCurrentTimeVisibility()) {
            Calendar currentTimeCalendar = CalendarUtils.getCalendarInstance(getContext());
            int marginInPxBasedOnCurrentTime = mMainView.dateToMargin(currentTimeCalendar.getTime()) - contentTopOffset
                    - getResources().getDimensionPixelSize(R.dimen.schedule_title_height)
                    - getResources().getDimensionPixelSize(R.dimen.height_44dp);
            desiredInitialScrollBasedOnCurrentTime = marginInPxBasedOnCurrentTime
                    - mMainView.getHourHeight() / 2;
        }

        if (eventToScroll != null && DateUtils.isSameDay(mCurrentDate, eventToScroll.getStartDate())) {
            desiredInitialScroll = mMainView.dateToMargin(eventToScroll.getStartDate()) - contentTopOffset
                    - getResources().getDimensionPixelSize(R.dimen.schedule_title_height)
                    - getResources().getDimensionPixelSize(R.dimen.height_44dp)
                    - mMainView.getHourHeight() / 5;
        } else if (dateToScroll != null && DateUtils.isSameDay(mCurrentDate, dateToScroll)) {
            desiredInitialScroll = mMainView.dateToMargin(dateToScroll) - contentTopOffset
                    - getResources().getDimensionPixelSize(R.dimen.schedule_title_height)
                    - getResources().getDimensionPixelSize(R.dimen.height_44dp)
                    - mMainView.getHourHeight() / 5;
        } else if (desiredInitialScrollBasedOnCurrentTime == null) {
            desiredInitialScroll = desiredInitialScrollBasedOnAvailableHours;
        } else if (desiredInitialScrollBasedOnAvailableHours == null) {
            desiredInitialScroll = desiredInitialScrollBasedOnCurrentTime;
        } else if (desiredInitialScrollBasedOnCurrentTime > desiredInitialScrollBasedOnAvailableHours) {
            desiredInitialScroll = desiredInitialScrollBasedOnCurrentTime;
        } else {
            desiredInitialScroll = desiredInitialScrollBasedOnAvailableHours;
        }

        return desiredInitialScroll;
    }

    /**
     * Day mode only: finds a column whose first list contains eventToScroll and, if that column
     * lies beyond the visible count, returns the left margin of the column before it. In portrait
     * (2.12) an event in column index 3 gives 4 > 2.12 and returns getLeftMargin(2); column index
     * 1 gives 2, which is not beyond, so it returns null.
     */
    public Integer getInitialScrollXFromEvent() {
        if (mAgendaMode == AgendaMode.DAY && eventToScroll != null
                && DateUtils.isSameDay(mCurrentDate, eventToScroll.getStartDate())) {

            for (int i = 0; i < getDayInfo().size(); i++) {
                if (getDayInfo().get(i).getEvents().get(0).contains(eventToScroll)) {
                    if (i + 1 > visibleResourcesOnPage) {
                        Log.d("Calendar", "getInitialScrollXFromEvent found event");
                        return getLeftMargin(i - 1);
                    }
                }

            }
        }
        return null;
    }

    /**
     * Both the hours view and the main view get the same hour range so their rows align;
     * setupLayoutParams then gives them equal heights.
     */
    protected void createMainView() {
        // Get hours and construct the views
        final int[] minMax = getStartAndEndHours();
        mHoursView.setupHours(minMax[0], minMax[1]);
        // The hours column feeds the same gesture listener as the grid, so long presses there are
        // rejected by handleLongPress's hours check.
        mHoursView.setOnTouchListener(mGestureListener);

        mMainView.setupHours(minMax[0], minMax[1]);
        mMainView.setDayInfo(mDayInfo);
        mMainView.setShortestEventHeight(shortestEventHeight);
        mMainView.setFocusable(true);
        mMainView.setFocusableInTouchMode(true);
        mMainView.setOnClickListener(mOnClickListener);

        // Touches on the main view are handled by the gesture listener
        mMainView.setOnTouchListener(mGestureListener);

        // Request redraw
        mMainView.invalidate();

        // Update layout params
        setupLayoutParams(minMax[0], minMax[1]);
        mHorizontalRecyclerView.setFocusable(false);
        mHorizontalRecyclerView.setFocusableInTouchMode(false);

    }

    /**
     * Set horizontal layout listener
     *
     * @param listener
     */
    public void setHorizontalAndVerticalListener(HorizontalAndVerticalResourceLayoutListener listener) {
        mHorizontalAndVerticalResourceLayoutListener = listener;
    }

    /**
     * Set on touch layout listener
     *
     * @param listener
     */
    public void setOnTouchLayoutListener(OnTouchLayoutListener listener) {
        mOnTouchLayoutListener = listener;
    }

    /**
     * Set horizontal layout
     *
     * @param resources
     */
    public void setHorizontalLayout(List<CalendarResource> resources, Date date,
                                    boolean shouldShowWorkingStaffOnAgendaModeChange, boolean shouldShowAllResources,
                                    boolean scrollToStart) {

        // The header cells get the width of column 0 and the hours width, so they match the day
        // columns; with the flag off the header is removed from layout.
        if (shouldShowHorizontalResources) {
            mHorizontalAdapter.setResourcesAndNeededData(resources, date, shouldShowWorkingStaffOnAgendaModeChange,
                    shouldShowAllResources, getColumnWidth(0), hoursWidth);
            mHorizontalAdapter.notifyDataSetChanged();
            mHorizontalRecyclerView.setVisibility(VISIBLE);
            // Resets the header and the grid together, keeping their horizontal offsets equal.
            if (scrollToStart) {
                mHorizontalRecyclerView.scrollToPosition(0);
                mHorizontalScrollView.scrollTo(0, mHorizontalScrollView.getScrollY());
            }
        } else {
            mHorizontalRecyclerView.setVisibility(GONE);
        }
    }

    public void setStaffersFiltered(boolean isStaffersFiltered){
        mHorizontalAdapter.setStaffersFiltered(isStaffersFiltered);
        mHorizontalAdapter.notifyDataSetChanged();
    }

    /**
     * Reverse of the hide animation: the view is made visible first, then slides down from 2.5
     * times its height above.
     */
    private void showHorizontalResourcesIfNeeded() {
        if (shouldShowHorizontalResources && !horizontalRecyclerViewShowing) {
            horizontalRecyclerViewShowing = true;

            mHorizontalRecyclerView.clearAnimation();
            mHorizontalRecyclerView.setVisibility(VISIBLE);
            // Starts at -2.5 times its height, the same place the hide animation leaves it.
            final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -2.5f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setFillAfter(true);
            animation.setDuration(700);
            mHorizontalRecyclerView.startAnimation(animation);
        }
    }

    /**
     * Sets the left-side layout for the mode and then reconfigures the main view, because the
     * column widths and margins depend on getLeftContentWidth.
     */
    public void setVerticalLayout(List<CalendarResource> resources) {
        mResources = resources;
        // Multi-resource week: no hours column, a 64dp resource list instead, and the
        // single-resource header hidden.
        if (mAgendaMode == AgendaMode.WEEK) {
            verticalResourcesWidth = getResources().getDimensionPixelSize(R.dimen.width_64dp);
            hoursWidth = 0;
            weekResourcesRecyclerView.setVisibility(VISIBLE);
            mHoursView.setVisibility(GONE);
            weekResourcesAdapter.notifyDataSetChanged();
            weekResourceLayout.setVisibility(GONE);
            mDivider.setVisibility(VISIBLE);
        } else {
            hoursWidth = getResources().getDimensionPixelSize(R.dimen.calendar_left_layout_width);
            weekResourcesRecyclerView.setVisibility(GONE);
            mHoursView.setVisibility(VISIBLE);
            // The && parts bind before ||, so the header shows in WEEK_SINGLE_RESOURCE when the
            // first resource is staff and more than one staffer exists, or an appliance and more
            // than one appliance exists.
            if (AgendaMode.WEEK_SINGLE_RESOURCE == mAgendaMode && mResources != null && mResources.get(0) != null
                    && (ResourceType.STAFF_MEMBER.equals(mResources.get(0).getType()) && !StaffersAndAppliancesUtils.hasOnlyOneStaffer()
                    || ResourceType.RESOURCE.equals(mResources.get(0).getType()) && !StaffersAndAppliancesUtils.hasOnlyOneAppliance())) {
                weekResourceLayout.setVisibility(VISIBLE);
                verticalResourcesWidth = getResources().getDimensionPixelSize(R.dimen.width_64dp);
                mWeekResourceView.assign(mResources.get(0));
                if (mResources.get(0).getType() == ResourceType.RESOURCE) {
                    weekResourceShowAllTextView.setText(R.string.calendar_show_all_resources);
                } else {
                    weekResourceShowAllTextView.setText(R.string.calendar_show_working_staff);
                }
                mDivider.setVisibility(VISIBLE);
            } else {
                verticalResourcesWidth = 0;

                weekResourceLayout.setVisibility(GONE);
                mDivider.setVisibility(GONE);
            }
        }
        // getColumnWidth reads getDayInfo in day mode, so DayInfo must be set before this runs.
        mMainView.configure(getLeftContentWidth(), getColumnWidth(0), contentBottomOffset,
                getResources().getDimensionPixelSize(R.dimen.offset_1dp),
                ContextCompat.getColor(getContext(), R.color.gray_extra_light),
                ContextCompat.getColor(getContext(), R.color.red_status));
        mMainView.postInvalidate();
    }

    /**
     * Returns the view height
     *
     * @return
     */
    public int getViewHeight() {
        return mMainView.getViewHeight();
    }

    /**
     * Stack index -1 marks a view that is not a stacked week-mode row.
     */
    private void addViewForEvent(Event event, int column, int daysRow) {
        addViewForEvent(event, false, column, daysRow, -1);
    }

    protected void addViewForEvent(Event event, int column, int daysRow, int stackIndex) {
        addViewForEvent(event, false, column, daysRow, stackIndex);
    }

    /**
     * Add one view dynamically
     *
     * @param isForNewScheduleModeEvent
     *            whether the view is for a newly created event
     * @param column
     *            day index
     * @return
     */
    private View addViewForEvent(Event event, boolean isForNewScheduleModeEvent, int column,
                                 int daysRow, int stackIndex) {
        // The adapter must be set through setEventsViewAdapter first; placeholders for new events
        // use a separate factory method from stored events.
        final EventsViewAdapter adapter = getEventsViewAdapter();

        final View view = isForNewScheduleModeEvent
                ? adapter.createViewForNewScheduleModeEvent(event)
                : adapter.createViewForScheduleMode(event,
                eventToScroll);

        // Stored under R.id.tag_event; the click, long-press and organizer code read the event
        // back from this key.
        view.setTag(R.id.tag_event, event);

        // Only FirstEvent views get the event gesture listener, and with it long-press editing;
        // MoreEvent views only react to clicks.
        if (event instanceof FirstEvent) {
            view.setOnClickListener(mOnEventClickListener);
            view.setOnTouchListener(mEventGestureListener);
        } else if (event instanceof MoreEvent) {
            view.setOnClickListener(mOnEventClickListener);
        }

        // Availability and closed blocks are inserted at index 0, so they are drawn beneath every
        // event view.
        if (event instanceof AvailableEvent || event instanceof ClosedEvent) {
            view.setLayoutParams(getLayoutParamsForEventView(event, column, daysRow, isForNewScheduleModeEvent, stackIndex));
            mMainView.addView(view, 0);
        } else {
            view.setLayoutParams(getLayoutParamsForEventView(event, column, daysRow, isForNewScheduleModeEvent, stackIndex));
            mMainView.addView(view);
        }
        // The column must have a list in mListOfViewByColumn, or this throws.
        mListOfViewByColumn.get(column).add(view);

        return view;
    }

    public boolean isEventsCreationEnabled() {
        return mIsEventsCreationEnabled;
    }

    public void setEventsCreationStatus(boolean isEventsCreationEnabledIfApplicable) {
        mIsEventsCreationEnabled = isEventsCreationEnabledIfApplicable;
    }

    public void setIsEventCreationForceDisabled(boolean mIsEventCreationForceDisabled) {
        this.mIsEventCreationForceDisabled = mIsEventCreationForceDisabled;
    }

    // //////////////////////////////////////////////////////////
    // Utility functions
    // //////////////////////////////////////////////////////////
    private int getColumnWidth(int column) {
        // Day mode with one DayInfo: the full content width minus one gap. With more: content
        // width minus floor(visible) gaps, divided by the smaller of the column count and the
        // visible count. For a 1080 px screen, 150 px left width, 36 px gap and 2.12 visible: 5
        // columns give 858/2.12 = 404, 2 columns give 429.
        if (mAgendaMode == AgendaMode.DAY) {
            if (getDayInfo().size() == 1) {
                return UiUtils.getScreenWidth(getContext()) - getLeftContentWidth()
                        - getResources().getDimensionPixelSize(R.dimen.offset_12dp);

            } else {
                return (int) ((UiUtils.getScreenWidth(getContext())
                        - getLeftContentWidth() - (Math.floor(visibleResourcesOnPage)
                        * (getResources().getDimensionPixelSize(R.dimen.offset_12dp))))
                        / Math.min(getDayInfo().size(), visibleResourcesOnPage));

            }
        } else {
            // Week: a seventh of the content width minus 3dp; the last column adds 1dp back. With
            // 192 px left width and 3 px per dp: 888/7 = 126, minus 9 = 117, and column 6 gets
            // 120.
            int width = (UiUtils.getScreenWidth(getContext()) - getLeftContentWidth()) / 7 - getResources().getDimensionPixelSize(R.dimen.offset_1dp) * 3;
            if (column == 6) {
                width += getResources().getDimensionPixelSize(R.dimen.offset_1dp);
            }

            return width;

        }
    }

    /**
     * Day mode: column times (width plus 12dp gap); with 404 px width and 36 px gap, column 2
     * starts at 880. Week: column times (width plus 3dp) plus 2dp, so with the numbers above
     * column 1 starts at 132.
     */
    private int getLeftMargin(int colmun) {
        if (mAgendaMode == AgendaMode.DAY) {
            return colmun * (getColumnWidth(colmun) + (getResources().getDimensionPixelSize(R.dimen.offset_12dp)));
        } else {
            return colmun * (getColumnWidth(0)
                    + 3 * getResources().getDimensionPixelSize(R.dimen.offset_1dp))
                    + 2 * getResources().getDimensionPixelSize(R.dimen.offset_1dp);

        }
    }

    /**
     * Return left/right/width/height params for one view
     *
     * @param event
     * @param column
     * @return
     */
    private LayoutParams getLayoutParamsForEventView(Event event, int column, int daysRow,
                                                     boolean isForNewScheduleModeEvent,
                                                     int stackIndex) {
        // Day mode, or a single DayInfo: top is 2dp below the start time, bottom 1dp above the
        // end. Multi-resource week: the view sits in row daysRow; background kinds fill the row
        // less 2dp on each side, and other events take row stackIndex.
        int top = 0;
        int bottom = 0;

        if (mAgendaMode == AgendaMode.DAY || mDayInfo.size() == 1) {

            top = mMainView.dateToMargin(event.getStartDate())
                    + 2 * (getResources().getDimensionPixelSize(R.dimen.offset_1dp));
            if(mGapTimeSettings){
                bottom = mMainView.dateToMargin(DateHelper.getEndDateMin30Min(event.getStartDate(), event.getEndDate()));
            } else {
                bottom = mMainView.dateToMargin(DateHelper.getEndDate(event.getStartDate(), event.getEndDate()))
                        - getResources().getDimensionPixelSize(R.dimen.offset_1dp);
            }

        } else if (mAgendaMode == AgendaMode.WEEK) {
            // A placeholder in week mode sits at the last touch Y and is half an hour tall.
            if (isForNewScheduleModeEvent) {
                top = (int) mLastY;
                bottom = (int) (mLastY + mMainView.getHourHeight() / 2);
            } else {
                if (event instanceof AvailableEvent || event instanceof ClosedEvent
                        || event instanceof TimeOffEvent) {
                    top = contentTopOffset
                            + getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height)
                            * daysRow + 2 * getResources().getDimensionPixelSize(R.dimen.offset_1dp);
                    bottom = top + getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height)
                            - 2 * getResources().getDimensionPixelSize(R.dimen.offset_1dp);

                } else {
                    // Stack rows are 1dp apart: for stackIndex 2, top is offset plus row height
                    // times daysRow plus 4dp plus two event heights.
                    top = contentTopOffset
                            + getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height)
                            * daysRow + getResources().getDimensionPixelSize(R.dimen.offset_1dp)
                            * (stackIndex + 2) + getResources().getDimensionPixelSize(R.dimen.calendar_week_event_height) * stackIndex;
                    bottom = top + getResources().getDimensionPixelSize(R.dimen.calendar_week_event_height);
                }
            }

        }
        int viewHeight = bottom - top;

        // An end before the start would give a negative height; it is clamped to 0.
        if (viewHeight < 0) {
            viewHeight = 0;
        }

        // Only left and top margins place the view; the width comes from the column and the height
        // from the time span.
        final LayoutParams params = new LayoutParams(getColumnWidth(column), viewHeight);
        params.leftMargin = getLeftMargin(column);
        params.rightMargin = 0;
        params.topMargin = top;

        return params;
    }

    /**
     * Detaches the source view and at most one other child whose plain tag equals the event, then
     * wraps them in a ResizableView. The column comes from the last touch, the snap margins from
     * every column, and vertical limits from the grid between its top and bottom offsets.
     */
    private ResizableView createResizableViewHolder(View sourceView, boolean isResizable,
                                                    boolean isResizableBottomOnly, boolean isMovable, boolean isMovableVerticallyOnly,
                                                    boolean isNewScheduleModeEvent) {
        resizableViewForNewEvent = isNewScheduleModeEvent;
        mMainView.removeView(sourceView);

        final List<View> potentialConnectedViews = new ArrayList<>();
        potentialConnectedViews.add(sourceView);
        final Event event = (Event) sourceView.getTag(R.id.tag_event);
        int resourceId;

        // Look for another view of the same event
        for (int i = 0; i < mMainView.getChildCount(); i++) {
            final View v = mMainView.getChildAt(i);

            if (v.getTag() == null || !(v.getTag() instanceof Event)
                    || !v.getTag().equals(event)) {
                continue;
            }

            mMainView.removeView(v);

            if (v instanceof TwoLineTruncView && v.getTag() instanceof BookingEvent) {
                ((TwoLineTruncView) v).setBackgroundDrawType(TwoLineTruncView.BackgroundDrawType.LEFT_STRIPE_WITH_DASHED_BORDER);
                v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            potentialConnectedViews.add(v);
            break;
        }

        resourceId = getEventsViewAdapter().getHandleResId(event);

        // A new event's column comes from mLastX; an existing one converts its raw screen X into
        // content X by adding the horizontal scroll and removing the left width.
        final int finalColumn = getIndexOfHorizontalPositionByCoordinates(
                isNewScheduleModeEvent ? mLastX
                        : mLastEventX + mHorizontalScrollView.getScrollX() - getLeftContentWidth());
        int width = getColumnWidth(finalColumn);

        final ResizableView resizableView = new ResizableView(getContext(), resourceId, width);
        resizableView.setResizable(isResizable);
        resizableView.setResizableBottomOnly(isResizableBottomOnly);
        resizableView.setMovable(isMovable);
        resizableView.setMovableVerticallyOnly(isMovableVerticallyOnly);
        if (isNewScheduleModeEvent) {
            // Stored in screen-like X; finishOperation and finishNewCreatedResizableView apply the
            // inverse (minus left width, plus scroll) to recover the content X.
            resizableView.setLastPositionX(mLastX + getLeftContentWidth()
                    - mHorizontalScrollView.getScrollX());
            resizableView.setLastPositionY(mLastY);
        } else {
            resizableView.setLastPositionX(mLastEventX);
            resizableView.setLastPositionY(mLastEventY);
        }

        // One snap position per column: the DayInfo count in day mode, seven otherwise.
        final List<Integer> leftMargins = new ArrayList<>();
        final int size = mAgendaMode == AgendaMode.DAY ? getDayInfo().size() : 7;
        for (int i = 0; i < size; i++) {
            leftMargins.add(getLeftMargin(i));
        }
        resizableView.setAvailableLeftMargins(leftMargins, getLeftContentWidth());
        resizableView.setScrollX(mHorizontalScrollView.getScrollX());

        // The source view is given the target column's width and margin before wrapping, so the
        // holder starts aligned to that column.
        sourceView.getLayoutParams().width = width;
        final int leftMargin = getLeftMargin(finalColumn);
        ((MarginLayoutParams) sourceView.getLayoutParams()).leftMargin = leftMargin;

        // Multi-resource week uses half an hour as the minimum height; every other layout uses
        // shortestEventHeight.
        final int minHeight = mAgendaMode == AgendaMode.WEEK && mDayInfo.size() > 1 ?
                mMainView.getHourHeight() / 2 : shortestEventHeight;
        final MarginLayoutParams params = resizableView.setView(potentialConnectedViews, minHeight,
                contentTopOffset, mMainView.getViewHeight() - contentBottomOffset);
        resizableView.setOnResizeRequestListener(mOnResizeRequestListener);

        // Added last and brought to front so it draws and receives touches above all event views.
        mMainView.addView(resizableView, params);
        resizableView.bringToFront();

        return resizableView;
    }

    protected void onPageFocusRequested() {

        // Dismiss all modifications
        cancelAllModificationsRequest();
    }

    /**
     * Walks children from last to first; each ResizableView found triggers onResizeTopFinished,
     * which only re-enables scrolling and leaves the view attached.
     */
    private void cancelAllModificationsRequest() {

        // Look for all resizable views from the latest added
        for (int i = mMainView.getChildCount() - 1; i >= 0; i--) {
            final View child = mMainView.getChildAt(i);

            if (child instanceof ResizableView) {
                mOnResizeRequestListener.onResizeTopFinished((ResizableView) child);
            }
        }
    }

    /**
     * Keeps the date of oldDate and replaces hour and minute with those under the given pixel
     * offset.
     */
    private Date getNewDate(Date oldDate, int fromTop) {
        return DateHelper.setHourAndMinutes(oldDate,
                mMainView.marginToHour(fromTop),
                mMainView.marginToMinutes(fromTop));
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mScrollView.setOnScrollChangedListener(listener);
    }

    public void setHorizontalOnScrollChangedListener(OnScrollChangedListener listener) {
        mHorizontalScrollView.addOnScrollChangedListener(listener);
    }

    private ResizableView.OnResizeRequestListener mOnResizeRequestListener = new ResizableView.OnResizeRequestListener() {
        // When the finger is within scrollMarginTop of the top edge, scrolls up one
        // shortestEventHeight step, clamped at scroll 0, and resizes by the same amount so the
        // edge stays under the finger. With scroll 10 and step 24 the move is -10. It also turns
        // off automatic resizing for the rest of the edit.
        private void resize(ResizableView view, int x, int y, boolean isResizeTop) {
            final Rect calendarViewRect = UiUtils.getViewLocationOnScreen(CalendarView.this);
            int move;
            mAutoResizingDisabled = true;

            //Scroll up at top
            int scrollY = mScrollView.getScrollY();
            int maxScrollY = mScrollView.getMaxScrollY();
            if (y < calendarViewRect.top + scrollMarginTop) {
                move = -shortestEventHeight;
                if ((scrollY - shortestEventHeight) < 0) {
                    move = -scrollY;
                }
                if (move != 0) {
                    mScrollView.scrollBy(0, move);
                    if (isResizeTop) {
                        view.resizeTop(move);
                    } else {
                        view.resizeBottom(move);
                    }
                }

                // Returning here keeps the bottom-edge check from running in the same step.
                return;
            }

            //Scroll down at bottom
            if (y > calendarViewRect.bottom - scrollMarginBottom) {
                move = shortestEventHeight;
                if (maxScrollY - scrollY < shortestEventHeight) {
                    move = maxScrollY - scrollY;
                }
                if (move != 0) {
                    mScrollView.scrollBy(0, move);
                    if (isResizeTop) {
                        view.resizeTop(move);
                    } else {
                        view.resizeBottom(move);
                    }
                }
            }
        }

        // Auto-scrolls in steps of shortestEventHeight while dragging near an edge and moves the
        // holder by the same amount. Vertical edges use the scroll margins; horizontally, left
        // scrolls within one column width of the left edge and right within half a column of the
        // right edge.
        private void move(ResizableView view, int prevX, int prevY, int x, int y, int scrolledY) {
            final int moveStepY = shortestEventHeight;
            final int moveStepX = shortestEventHeight;
            final Rect calendarViewRect = UiUtils.getViewLocationOnScreen(CalendarView.this);

            int scrollY = mScrollView.getScrollY();
            int maxY = mScrollView.getMaxScrollY();
            int scrollX = mHorizontalScrollView.getScrollX();
            int maxX = mHorizontalScrollView.getMaxScrollX();

            int move;

            //Scroll up at top
            if (y < calendarViewRect.top + scrollMarginTop) {
                move = -moveStepY;
                if ((scrollY - moveStepY) < 0) {
                    move = -scrollY;
                }
                if (move != 0) {
                    mScrollView.scrollBy(0, move);
                    view.moveBy(0, move);
                }

                //Scroll down at bottom

            } else if (y > calendarViewRect.bottom - scrollMarginBottom) {
                move = moveStepY;
                if (maxY - scrollY < moveStepY) {
                    move = maxY - scrollY;
                }
                mScrollView.scrollBy(0, move);
                view.moveBy(0, move);
            }

            //Scroll left at left edge
            if (x < calendarViewRect.left + getColumnWidth(0) * 2 / 2) {
                move = -moveStepX;
                if ((scrollX - moveStepX) < 0) {
                    move = -scrollX;
                }
                if (move != 0) {
                    mHorizontalScrollView.scrollBy(move, 0);
                    view.moveBy(move, 0);
                }
                //Scroll right at right edge
            } else if (x > calendarViewRect.right - getColumnWidth(0) / 2) {
                move = moveStepX;
                if (maxX - scrollX < moveStepX) {
                    move = maxX - scrollX;
                }

                mHorizontalScrollView.scrollBy(move, 0);
                view.moveBy(move, 0);
            }

        }

        @Override
        public void onResizeTopRequested(ResizableView view, int prevY, int y, int scrolledY) {
            // Each handler converts pixel edges into hours and minutes on the hours view and
            // writes them into both wrapped views, which must implement DateChangeListener. Start
            // edges are read 1px higher than the view top.
            setScrollable(false);

            resize(view, prevY, y, true);

            // For top resizing the first view's new start comes from the reported scrolledY rather
            // than from the view.
            int hourTop = mHoursView.marginToHour(scrolledY - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            int minuteTop = mHoursView.marginToMinutes(scrolledY - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hourTop);
            mCalendar.set(Calendar.MINUTE, minuteTop);
            ((DateChangeListener) view.getFirstSourceView()).changeStartDate(mCalendar.getTime());

            int hourBottom = mHoursView.marginToHour(view.getFirstSourceViewBottom());
            int minuteBottom = mHoursView.marginToMinutes(view.getFirstSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, hourBottom);
            mCalendar.set(Calendar.MINUTE, minuteBottom);
            ((DateChangeListener) view.getFirstSourceView()).changeEndDate(mCalendar.getTime());

            int hourTopSecondView = mHoursView.marginToHour(view.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            int minuteTopSecondView = mHoursView.marginToMinutes(view.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hourTopSecondView);
            mCalendar.set(Calendar.MINUTE, minuteTopSecondView);
            ((DateChangeListener) view.getSecondSourceView()).changeStartDate(mCalendar.getTime());

            int hourBottomSecondView = mHoursView.marginToHour(view.getSourceViewBottom());
            int minuteBottomSecondView = mHoursView.marginToMinutes(view.getSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, hourBottomSecondView);
            mCalendar.set(Calendar.MINUTE, minuteBottomSecondView);
            ((DateChangeListener) view.getSecondSourceView()).changeEndDate(mCalendar.getTime());

        }

        @Override
        public void onResizeBottomRequested(ResizableView view, int prevY, int y, int scrolledY) {
            // Same conversion as the top handler, but here the second view's end comes from the
            // reported scrolledY.
            setScrollable(false);

            resize(view, prevY, y, false);

            int hourTopFirstView = mHoursView.marginToHour(view.getSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            int minuteTopFirstView = mHoursView.marginToMinutes(view.getSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hourTopFirstView);
            mCalendar.set(Calendar.MINUTE, minuteTopFirstView);
            ((DateChangeListener) view.getFirstSourceView()).changeStartDate(mCalendar.getTime());

            int hourBottomFirstView = mHoursView.marginToHour(view.getFirstSourceViewBottom());
            int minuteBottomFirstView = mHoursView.marginToMinutes(view.getFirstSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, hourBottomFirstView);
            mCalendar.set(Calendar.MINUTE, minuteBottomFirstView);
            ((DateChangeListener) view.getFirstSourceView()).changeEndDate(mCalendar.getTime());

            int hourTopSecondView = mHoursView.marginToHour(view.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            int minuteTopSecondView = mHoursView.marginToMinutes(view.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hourTopSecondView);
            mCalendar.set(Calendar.MINUTE, minuteTopSecondView);
            ((DateChangeListener) view.getSecondSourceView()).changeStartDate(mCalendar.getTime());

            int hourBottomSecondView = mHoursView.marginToHour(scrolledY);
            int minuteBottomSecondView = mHoursView.marginToMinutes(scrolledY);
            mCalendar.set(Calendar.HOUR_OF_DAY, hourBottomSecondView);
            mCalendar.set(Calendar.MINUTE, minuteBottomSecondView);
            ((DateChangeListener) view.getSecondSourceView()).changeEndDate(mCalendar.getTime());

        }

        @Override
        public void onMoveRequested(ResizableView view, int prevX, int prevY, int lastX, int lastY, int scrolledY) {
            // After auto-scrolling, the holder is told the new horizontal scroll so its column
            // snapping uses current content coordinates.
            setScrollable(false);

            move(view, prevX, prevY, lastX, lastY, scrolledY);

            view.setScrollX(mHorizontalScrollView.getScrollX());

            int hourTopFirstView = mHoursView.marginToHour(scrolledY - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            int minuteTopFirstView = mHoursView.marginToMinutes(scrolledY - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hourTopFirstView);
            mCalendar.set(Calendar.MINUTE, minuteTopFirstView);
            ((DateChangeListener) view.getFirstSourceView()).changeStartDate(mCalendar.getTime());

            int hourBottomFirstView = mHoursView.marginToHour(view.getFirstSourceViewBottom());
            int minuteBottomFirstView = mHoursView.marginToMinutes(view.getFirstSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, hourBottomFirstView);
            mCalendar.set(Calendar.MINUTE, minuteBottomFirstView);
            ((DateChangeListener) view.getFirstSourceView()).changeEndDate(mCalendar.getTime());

            int hourTopSecondView = mHoursView.marginToHour(view.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            int minuteTopSecondView = mHoursView.marginToMinutes(view.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hourTopSecondView);
            mCalendar.set(Calendar.MINUTE, minuteTopSecondView);
            ((DateChangeListener) view.getSecondSourceView()).changeStartDate(mCalendar.getTime());

            int hourBottomSecondView = mHoursView.marginToHour(view.getSourceViewBottom());
            int minuteBottomSecondView = mHoursView.marginToMinutes(view.getSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, hourBottomSecondView);
            mCalendar.set(Calendar.MINUTE, minuteBottomSecondView);
            ((DateChangeListener) view.getSecondSourceView()).changeEndDate(mCalendar.getTime());

        }

        @Override
        public void onSingleTapUp() {
            if (mNewCreatedResizableView != null) {
                finishNewCreatedResizableView();
            }
        }

        @Override
        public void onMoveStarted(ResizableView view, int lastX) {
            setScrollable(false);
        }

        @Override
        public void onResizeTopStarted(ResizableView view, int lastY) {
            setScrollable(false);
        }

        @Override
        public void onResizeBottomStarted(ResizableView view, int lastY) {
            setScrollable(false);
        }

        /**
         * Called when the move operation is finished after touch up.
         */
        @Override
        public void onMoveFinished(ResizableView view) {
            setScrollable(true);
        }

        @Override
        public void onResizeTopFinished(ResizableView view) {
            setScrollable(true);
        }

        @Override
        public void onResizeBottomFinished(ResizableView view) {
            setScrollable(true);
        }
    };

    /**
     * Reports only while mNewCreatedResizableView is set: new start and end are read from the
     * source view's top and bottom on the event's original date, and the resource tag from the
     * DayInfo under the holder's last X. The holder field is left as it is;
     * removeNewCreatedResizableView clears it.
     */
    private void finishOperation(ResizableView view) {
        setScrollable(true);

        final Event event = (Event) view.getSourceView().getTag(R.id.tag_event);
        int finalTopValue = (int) view.getSourceViewTop();
        int finalBottomValue = (int) view.getSourceViewBottom();

        // Notify the listener about the new schedule
        if (mOnEventChangeRequestListener != null) {
            if (mNewCreatedResizableView != null) {
                final Date newStartDate = getNewDate(event.getStartDate(), finalTopValue - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
                final Date newEndDate = getNewDate(event.getStartDate(), finalBottomValue);

                mLastX = mNewCreatedResizableView.getLastPositionX() - getLeftContentWidth() + mHorizontalScrollView.getScrollX();
                mLastY = mNewCreatedResizableView.getLastPositionY();
                final int index = getIndexOfDayInfoByCoordinates(
                        mNewCreatedResizableView.getLastPositionX() - getLeftContentWidth() + mHorizontalScrollView.getScrollX());
                mOnEventChangeRequestListener.onEventNewScheduleRequested(event,
                        getDayInfo().get(index).getTag(),
                        newStartDate,
                        newEndDate);
            }
        }

    }

    /**
     * Starts editing an existing event. It is refused when the view is already wrapped, another
     * edit is active, the event is not editable or not changeable at all, or the mode is
     * multi-resource week or single-resource week.
     */
    private void handleLongPressOnEvent(View v) {
        Log.v(TAG, "OnEventViewLongClickListener.onLongClick()");

        final Event event = (Event) v.getTag(R.id.tag_event);

        if (!(v.getParent() instanceof ResizableView) && !(v instanceof ResizableView)) {
            if (mNewCreatedResizableView != null) {
                Log.d(TAG, "onLongClick(): some event already in modification stage");
                return;
            }

            if (!event.isEditable()) {
                Log.d(TAG, "onLongClick():  event not editable");
                return;
            }

            if (!event.isChangeable() && !event.isEndDateChangeable()) {
                Log.d(TAG, "onLongClick():  event not changeable");
                return;
            }

            if (mAgendaMode == AgendaMode.WEEK && mDayInfo.size() > 1) {
                Log.d(TAG, "onLongClick():  agenda mode WEEK");
                return;
            }

            if (mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE) {
                Log.d(TAG, "onLongClick():  agenda mode WEEK_SINGLE_RESOURCE");
                return;
            }

            if (mOnResizableEventCreatedListener != null) {
                mOnResizableEventCreatedListener.onCreated();
            }

            // Determine which modifications are allowed for the event
            boolean isResizable = event instanceof ResizableEvent && event.isChangeable();
            boolean isMovable = event instanceof MovableEvent && event.isChangeable();
            boolean isMovableVertically = event instanceof MovableVerticallyEvent && event.isChangeable();
            boolean isResizableBottomOnly = !event.isChangeable() && event.isEndDateChangeable();

            // Remember the center of the pressed view
            Rect rect = UiUtils.getViewLocationOnScreen(v);
            // The centre in screen coordinates, the same space as getRawX, is what
            // createResizableViewHolder uses to pick the column.
            mLastEventX = rect.centerX();
            mLastEventY = rect.centerY();

            // Only create view and corresponding resize handler for items
            // marked as changeable
            if (isResizable || isResizableBottomOnly || isMovable) {

                if (v instanceof TwoLineTruncView) {

                    if (event instanceof BookingEvent) {
                        ((TwoLineTruncView) v).setBackgroundDrawType(TwoLineTruncView.BackgroundDrawType.LEFT_STRIPE_WITH_DASHED_BORDER);
                    } else if (event instanceof ReservationEvent) {
                        ((TwoLineTruncView) v).setBackgroundDrawType(TwoLineTruncView.BackgroundDrawType.DASHED_BORDER);
                    }

                    v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                }


                final ResizableView resizableView = createResizableViewHolder(v, isResizable,
                        isResizableBottomOnly,
                        isMovable, isMovableVertically, false);

                // The start hour and dates feed the automatic resizing in GestureListener as the
                // holder is dragged across hours.
                setScrollable(false);
                mNewCreatedResizableView = resizableView;
                Calendar calendarInstance = CalendarUtils.getCalendarInstance(getContext());
                calendarInstance.setTime(event.getStartDate());
                mNewCreatedResizableViewStartHour = calendarInstance.get(Calendar.HOUR_OF_DAY);
                mNewCreateResizableViewStartDate = event.getStartDate();
                mNewCreateResizableViewEndDate = event.getEndDate();
                mAutoResizingDisabled = false;

                // Perform vibration haptic feedback
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
    }

    /**
     * Creates a placeholder event at the pressed grid position. It is refused when creation is
     * off, an edit is active, there is no DayInfo, the touch is on the hours column, or the mode
     * is a week mode, so only day mode gets here.
     */
    private void handleLongPress() {
        Log.v(TAG, "OnLongClickListener.onLongClick()");
        if (!mIsEventsCreationEnabled || mIsEventCreationForceDisabled) {
            Log.d(TAG, "onLongClick(): events creation disabled");
            return;
        }

        if (mNewCreatedResizableView != null) {
            Log.d(TAG, "onLongClick(): some event already in modification stage");
            return;
        }

        if (getDayInfo() == null || getDayInfo().size() == 0) {
            Log.d(TAG, "onLongClick(): no available resources");
            return;
        }

        // Look if we hit hours or not
        if (mLastX < mMainView.getMainContentOffset()) {
            Log.d(TAG, "onLongClick(): click on hours");
            return;
        }

        if (mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE) {
            Log.d(TAG, "onLongClick():  agenda mode WEEK_SINGLE_RESOURCE");
            return;
        }

        if (mAgendaMode == AgendaMode.WEEK) {
            Log.d(TAG, "onLongClick():  agenda mode WEEK");
            return;
        }

        if (mOnResizableEventCreatedListener != null) {
            mOnResizableEventCreatedListener.onCreated();
        }

        // Get clicked hour and minute
        final int hour = mMainView.marginToHour((int) mLastY);
        final int minute = mMainView.marginToMinutes((int) mLastY);

        // Check hour and minute
        if (hour >= 0 && (hour != 0 || minute >= 0)) {

            if (getDayInfo() == null || getDayInfo().size() == 0) {
                return;
            }
            // The first DayInfo only supplies the date; the real column is resolved when the edit
            // finishes.
            final Date newStartDate = DateHelper.getDateForNewEvent(getContext(),
                    getDayInfo().get(0).getDate(), hour,
                    minute, NEW_EVENT_DURATION);
            Calendar calendarInstance = CalendarUtils.getCalendarInstance(getContext());
            calendarInstance.setTime(newStartDate);
            calendarInstance.add(Calendar.MINUTE, NEW_EVENT_DURATION);
            final Date newEndDate = calendarInstance.getTime();
            final Event event = new NewEvent(Integer.MIN_VALUE,
                    newStartDate, newEndDate, getResources().getString(R.string.calendar_new_event));

            // Create a view for the new event and wrap it in a resizable holder
            final ResizableView resizableView = createResizableViewHolder(
                    addViewForEvent(event, true, 0, 0, -1),
                    false, false, true, false, true);

            setScrollable(false);

            mNewCreatedResizableView = resizableView;
            calendarInstance.setTime(newStartDate);
            mNewCreatedResizableViewStartHour = calendarInstance.get(Calendar.HOUR_OF_DAY);
            mNewCreateResizableViewStartDate = newStartDate;
            mNewCreateResizableViewEndDate = newEndDate;
            mAutoResizingDisabled = false;
            // Perform vibration haptic feedback
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * mNewCreatedResizableView must be non-null. For a NewEvent it recovers the touch column,
     * takes that DayInfo's date with the time under the holder's top, and sends a request lasting
     * NEW_EVENT_DURATION. finishOperation then also reports onEventNewScheduleRequested for the
     * same holder.
     */
    private void finishNewCreatedResizableView() {
        final Event event = (Event) mNewCreatedResizableView.getSourceView().getTag(R.id.tag_event);
        int top = (int) mNewCreatedResizableView.getSourceViewTop();

        setScrollable(true);

        // Connect to activity for a new event

        if (event instanceof NewEvent && mOnEventChangeRequestListener != null) {

            mLastX = mNewCreatedResizableView.getLastPositionX() - getLeftContentWidth() + mHorizontalScrollView.getScrollX();
            mLastY = mNewCreatedResizableView.getLastPositionY();
            final int index = getIndexOfDayInfoByCoordinates(mNewCreatedResizableView.getLastPositionX() - getLeftContentWidth()
                    + mHorizontalScrollView.getScrollX());

            Date date = getDayInfo().get(index).getDate();
            final Date newDate = getNewDate(date, top - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            //tutaj dajemy miesiąc i dzień poprawny

            if (mAgendaMode == AgendaMode.WEEK && mDayInfo.size() > 1) {

                // Multi-resource week: the column index is added as days and the time is fixed to
                // 09:00.
                Calendar calendarInstance = CalendarUtils.getCalendarInstance(getContext());
                calendarInstance.setTime(newDate);
                calendarInstance.add(Calendar.DAY_OF_MONTH,
                        getIndexOfHorizontalPositionByCoordinates(
                                mNewCreatedResizableView.getLastPositionX()
                                        - getLeftContentWidth() + mHorizontalScrollView.getScrollX()));
                calendarInstance.set(Calendar.HOUR_OF_DAY, 9);
                calendarInstance.set(Calendar.MINUTE, 0);
                date = calendarInstance.getTime();

            } else if (mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE) {

                // Single-resource week: the column index is added as days and the dragged time is
                // kept.
                Calendar calendarInstance = CalendarUtils.getCalendarInstance(getContext());
                calendarInstance.setTime(newDate);
                calendarInstance.add(Calendar.DAY_OF_MONTH,
                        getIndexOfHorizontalPositionByCoordinates(
                                mNewCreatedResizableView.getLastPositionX()
                                        - getLeftContentWidth() + mHorizontalScrollView.getScrollX()));
                date = calendarInstance.getTime();
            } else {
                date = newDate;
            }

            Calendar calendarInstance = CalendarUtils.getCalendarInstance(getContext());
            calendarInstance.setTime(date);
            calendarInstance.add(Calendar.MINUTE, NEW_EVENT_DURATION);

            final Date newEndDate = calendarInstance.getTime();
            mOnEventChangeRequestListener.onNewEventRequested(getDayInfo().get(index),
                    date,
                    newEndDate);

        }

        if (mNewCreatedResizableView != null) {
            finishOperation(mNewCreatedResizableView);
        }

        if (mOnResizableEventCreatedListener != null) {
            mOnResizableEventCreatedListener.onDestroy();
        }
    }

    /**
     * Also resets the lift flag so the next holder receives its initial moves again.
     */
    public void removeNewCreatedResizableView() {
        if (mNewCreatedResizableView != null) {
            mMainView.removeView(mNewCreatedResizableView);
            mNewCreatedResizableView = null;
        }

        eventUpAfterNewCreatedResizableView = false;
    }

    /**
     * Returns the min and max hour of the whole week
     *
     * @return int[0] will be min and int[1] will be max
     */
    private int[] getStartAndEndHours() {

        // min is the earliest start hour of the first FirstEvent or AvailableEvent per list, one
        // hour earlier when it starts on the hour; max is one past the latest end hour. Events
        // 9:00 to 17:30 give [8, 18]. A range shorter than min_hours_count grows at the end first:
        // with 12, [8,18] becomes [8,20], and [13,24] becomes [12,24].
        int min = MAX_HOUR, max = 0;
        Calendar mCalendar;

        // Create a copy of list to sort
        List<DayInfo> dayInfo = new ArrayList<>(getDayInfo());

        // For each DayInfo, get min and max
        for (int i = 0; i < dayInfo.size(); i++) {
            for (int j = 0; j < dayInfo.get(i).getEvents().size(); j++) {
                // Sort by date order (from early date to latest date) since we
                // will dynamically create
                Collections.sort(dayInfo.get(i).getEvents().get(j), new DayInfo.EventComparator());

                // Get first available and save to min
                for (int k = 0; k < dayInfo.get(i).getEvents().get(j).size(); k++) {
                    if (dayInfo.get(i).getEvents().get(j).get(k)
                            instanceof FirstEvent
                            || dayInfo.get(i).getEvents().get(j).get(k) instanceof AvailableEvent) {
                        // Save to min
                        mCalendar = CalendarUtils.getCalendarInstance(getContext());
                        mCalendar.setTime(dayInfo.get(i).getEvents().get(j).get(k).getStartDate());
                        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
                        int minutes = mCalendar.get(Calendar.MINUTE);
                        // A start exactly on the hour also shows the hour before it, floored at 0.
                        if (minutes == 0) {
                            --hour;
                            hour = Math.max(0, hour);
                        }
                        if (hour < min) {
                            min = hour;
                        }
                        break;
                    }
                }

                // Get the latest end of FirstEvent or AvailableEvent
                for (int k = dayInfo.get(i).getEvents().get(j).size() - 1; k >= 0; k--) {
                    if (dayInfo.get(i).getEvents().get(j).get(k)
                            instanceof FirstEvent
                            || dayInfo.get(i).getEvents().get(j).get(k) instanceof AvailableEvent) {
                        // Save to max
                        mCalendar = CalendarUtils.getCalendarInstance(getContext());
                        mCalendar.setTime(dayInfo.get(i).getEvents().get(j).get(k).getEndDate());
                        // Adds one to the end hour, so both 17:00 and 17:30 give 18; every
                        // qualifying event is checked, not just the last.
                        if (mCalendar.get(Calendar.HOUR_OF_DAY)
                                + 1 > max) {

                            max = mCalendar.get(Calendar.HOUR_OF_DAY) + 1;
                        }
                    }
                }
            }
        }

        // With no qualifying events the full day 0 to 24 is shown.
        if (min == MAX_HOUR && max == 0) {
            min = 0;
            max = MAX_HOUR;
        }

        int minimalHoursCount = getResources().getInteger(R.integer.min_hours_count);
        int difference = max - min;
        if (difference < minimalHoursCount) {
            int left = minimalHoursCount - difference;
            int addToEnd = left;
            if (max + left > MAX_HOUR) {
                addToEnd = MAX_HOUR - max;
            }
            min = Math.max(0, min - (left - addToEnd)); // maybe part of difference is in the end of day
            max = max + addToEnd;
        }

        return new int[]{Math.max(0, min), Math.min(max, MAX_HOUR)};
    }

    /**
     * Register a callback to be invoked when an event change is requested
     *
     * @param listener The listener to add
     */
    public void setOnEventChangeRequestListener(OnEventChangeRequestListener listener) {
        mOnEventChangeRequestListener = listener;
    }

    /**
     * Set up an config to fit current mode and data
     */
    public void setDayInfo(List<DayInfo> dayInfo) {
        // Needs mListOfViewByColumn already sized by setAgendaMode or reset, since refresh only
        // clears the lists.
        this.mDayInfo = dayInfo;

        refresh();
    }

    /**
     * Order matters: the old views are removed before their lists are cleared, views are created
     * before organizeEventsView reads the lists, and sizes are applied last.
     */
    public void refresh() {

        // Get hours and construct the views
        final int[] minMax = getStartAndEndHours();
        mMainView.setupHours(minMax[0], minMax[1]);

        // Remove all old views
        removedOldViews();

        // Clear views of each column
        final int size = mAgendaMode == AgendaMode.DAY ? mDayInfo.size() : 7;
        for (int i = 0; i < size; i++) {
            mListOfViewByColumn.get(i).clear();
        }

        // Add new views
        createEventsView();

        // Create left and right indices
        organizeEventsView();

        // Set some important data members
        mMainView.setAgendaMode(mAgendaMode);
        mHoursView.setupHours(minMax[0], minMax[1]);

        // Update layout params
        setupLayoutParams(minMax[0], minMax[1]);

    }

    /**
     * Set the app mode between week and day
     *
     * @param agendaMode
     */
    public void setAgendaMode(AgendaMode agendaMode, List<CalendarResource> resources,
                              boolean shouldShowHorizontalResources) {
        // Full rebuild for a new mode: column count, top offset, left layout and per-column lists
        // all follow the mode, and setVerticalLayout runs before views are created because it
        // changes the left width used by column math.
        Log.d(TAG, "setAgendaMode");
        mAgendaMode = agendaMode;
        if (QuameraApplication.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            visibleResourcesOnPage = VISIBLE_RESOURCES_ON_PAGE_LANDSCAPE;
        } else {
            visibleResourcesOnPage = VISIBLE_RESOURCES_ON_PAGE_PORTRAIT;
        }
        this.shouldShowHorizontalResources = shouldShowHorizontalResources;

        // Get hours and construct the views
        final int[] minMax = getStartAndEndHours();

        mMainView.setupHours(minMax[0], minMax[1]);

        // Remove all old views
        removedOldViews();

        // Day mode with the resource header reserves 52dp more above the grid than the other
        // modes.
        if (mAgendaMode == AgendaMode.DAY) {
            contentTopOffset = getResources()
                    .getDimensionPixelSize(R.dimen.height_72dp);
            if (shouldShowHorizontalResources) {
                contentTopOffset += getResources().getDimensionPixelSize(R.dimen.height_52dp);
            }
        } else {
            contentTopOffset = getResources()
                    .getDimensionPixelSize(R.dimen.height_72dp);
        }
        mMainView.setTopOffset(contentTopOffset);
        mHoursView.setTopOffset(contentTopOffset);
        ((MarginLayoutParams) weekResourcesRecyclerView.getLayoutParams()).topMargin =
                contentTopOffset;
        ((MarginLayoutParams) mWeekResourceView.getLayoutParams()).topMargin =
                contentTopOffset;

        setVerticalLayout(resources);

        // Create the lists of views for each column
        final int size = mAgendaMode == AgendaMode.DAY ? mDayInfo.size() : 7;
        mListOfViewByColumn = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            mListOfViewByColumn.add(new ArrayList<>());
        }

        // Add new views
        createEventsView();

        // Create left and right indices
        organizeEventsView();

        // Set some important data members
        mMainView.setAgendaMode(mAgendaMode);
        mHoursView.setupHours(minMax[0], minMax[1]);

        // Update layout params
        setupLayoutParams(minMax[0], minMax[1]);
    }

    /**
     * Create all views accordingly. Here, we create view events multiple times
     * if they cross days (we can use CalendarView index aleady attached in the
     * views)
     */
    protected void createEventsView() {
        // Day mode uses column i from DayInfo i's first list; one-day and single-resource week use
        // each event list of the first DayInfo as a column; multi-resource week lays out DayInfo i
        // as row i with one column per event list.
        if (getDayInfo() == null) {
            return;
        }
        // Go through each DayInfo -> eventView
        if (mAgendaMode == AgendaMode.DAY) {
            for (int i = 0; i < getDayInfo().size(); i++) {
                for (int j = 0; j < getDayInfo().get(i).getEvents().get(0).size(); j++) {
                    addViewForEvent(getDayInfo().get(i).getEvents().get(0).get(j), i, i);
                }
            }
        } else if ((mAgendaMode == AgendaMode.WEEK && getDayInfo().size() == 1) || mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE) {
            for (int i = 0; i < getDayInfo().get(0).getEvents().size(); i++) {
                for (int j = 0; j < getDayInfo().get(0).getEvents().get(i).size(); j++) {
                    addViewForEvent(getDayInfo().get(0).getEvents().get(i).get(j), i, 0);
                }
            }
        } else {
            for (int i = 0; i < getDayInfo().size(); i++) {
                final DayInfo dayInfo = getDayInfo().get(i);
                for (int j = 0; j < dayInfo.getEvents().size(); j++) {
                    int freeDays = 0;
                    Event lastEvent = null;
                    for (int k = 0; k < dayInfo.getEvents().get(j).size(); k++) {
                        Event event = dayInfo.getEvents().get(j).get(k);
                        // Per day cell, the first four FirstEvents take stack rows 0 to 3. A fifth
                        // is held back, and any sixth drops it, so five events show all five.
                        // Seven events give freeDays 7 and a "3 more" label in row 4.
                        if (event instanceof FirstEvent && freeDays >= MAX_EVENTS_IN_WEEK_MODE) {
                            freeDays++;
                            lastEvent = null;
                        } else if (event instanceof FirstEvent && freeDays == MAX_EVENTS_IN_WEEK_MODE - 1) {
                            freeDays++;
                            lastEvent = event;
                        } else if (event instanceof FirstEvent || event instanceof MoreEvent) {
                            addViewForEvent(event, j, i, freeDays);
                            freeDays++;
                        } else if (event instanceof TimeOffEvent || event instanceof ClosedEvent) {
                            addViewForEvent(event, j, i);
                        }
                    }
                    if (lastEvent != null) {
                        addViewForEvent(lastEvent, j, i, MAX_EVENTS_IN_WEEK_MODE - 1);
                    } else if (freeDays >= MAX_EVENTS_IN_WEEK_MODE) {
                        freeDays = freeDays - MAX_EVENTS_IN_WEEK_MODE + 1;
                        // The MoreEvent id is the row index, which the click listener uses to pick
                        // the resource.
                        MoreEvent moreEvent = new MoreEvent(i, null, null, freeDays + " " + getContext().getString(R.string.more_lowercase));
                        addViewForEvent(moreEvent, j, i, MAX_EVENTS_IN_WEEK_MODE - 1);
                    }
                }
            }

        }
    }

    /**
     * Clears every child of the grid, including any ResizableView holder.
     */
    protected void removedOldViews() {
        mMainView.removeAllViews();
    }

    /**
     * Indices are updated every time the new view is created. Left and right
     * arrows need an update after the whole CalendarView is updated.
     */
    protected void organizeEventsView() {
        // Skipped for multi-resource week, where rows are already stacked by index; other modes
        // lay out overlapping views per column with that column's margin and width.
        Log.d(TAG, "organizeEventsView");
        if (getDayInfo().size() == 0 || mAgendaMode == AgendaMode.WEEK && mDayInfo.size() > 1) {
            return;
        }
        final int margin = getResources().getDimensionPixelSize(R.dimen.offset_1dp);

        final int columnCount = mAgendaMode == AgendaMode.DAY ? getDayInfo().size() : 7;


        for (int i = 0; i < columnCount; i++) {
            new ComplexEventsOrganizer(getLeftMargin(i), getColumnWidth(i), margin).organize(getViewsToOrganize(i));

        }
        requestLayout();
    }

    /**
     * NonGroupingEvent views keep their own bounds and are left out of overlap layout.
     */
    private List<View> getViewsToOrganize(int day) {
        List<View> foundViewsToOrganize = new ArrayList<>();
        for (int j = 0, childCount = mListOfViewByColumn.get(day).size(); j < childCount; j++) {
            View view = mListOfViewByColumn.get(day).get(j);

            if (!(((Event) view.getTag(R.id.tag_event)) instanceof NonGroupingEvent)) {
                foundViewsToOrganize.add(view);
            }
        }
        return foundViewsToOrganize;
    }

    /**
     * Week mode counts the seventh-width boundaries left of x. With a 126 px width, x = 300 passes
     * 126 and 252 but not 378, giving 2; x beyond seven widths gives 7.
     */
    private int getIndexOfHorizontalPositionByCoordinates(float x) {
        Log.d(TAG, "getIndexOfHorizontalPositionByCoordinates x = " + x);
        int index = 0;
        if (mAgendaMode == AgendaMode.DAY) {
            index = getIndexOfDayInfoByCoordinates(x);
        } else {
            int width = (UiUtils.getScreenWidth(getContext()) - getLeftContentWidth()) / 7;
            int i = 0;
            while (i++ < 7) {
                if (x > i * width) {
                    index++;
                }
            }
        }

        return index;
    }

    /**
     * Uses the full content width over min(columns, visible count), with no gaps subtracted, then
     * clamps to the last column. For 930 px, 5 columns and 2.12 visible the width is 438, so x =
     * 500 gives 1.
     */
    private int getIndexOfDayInfoByCoordinates(float x) {
        Log.d(TAG, "getIndexOfDayInfoByCoordinates x = " + x);
        int numberOfColumns = getDayInfo().size();

        int columnWidth = (int) ((UiUtils.getScreenWidth(getContext())
                - getLeftContentWidth()) / Math.min(numberOfColumns, visibleResourcesOnPage));

        int i = 0;
        int index = 0;
        while (i++ < numberOfColumns) {
            if (x > i * columnWidth) {
                index++;
            }
        }

        if (index >= numberOfColumns) {
            index = numberOfColumns - 1;
        } else {
            Log.d(TAG, "getIndexOfDayInfoByCoordinates result = " + index);
        }

        return index;

    }

    public void setCurrentTimeVisibility(boolean currentTimeVisibility) {
        if (mMainView != null) {
            mMainView.setCurrentTimeVisibility(currentTimeVisibility);
        }
        if (mHoursView != null) {
            mHoursView.setCurrentTimeVisibility(currentTimeVisibility);
        }

    }

    public boolean getCurrentTimeVisibility() {
        if (mMainView != null) {
            return mMainView.getCurrentTimeVisibility();
        }
        return false;

    }

    public int dateToMargin(int hour, int minute) {
        return mMainView.dateToMargin(hour, minute);
    }

    public int marginToHour(int margin) {
        return mMainView.marginToHour(margin);
    }

    public int marginToMinutes(int margin) {
        return mMainView.marginToMinutes(margin);
    }

    /**
     * Each hour is 12 × shortestEventHeight tall, so that height is five minutes. Hours 8 to 20 at
     * 24 px give 3456 px plus the offsets.
     */
    private void setupLayoutParams(int min, int max) {
        final int viewHeight = (max - min) * 12 * shortestEventHeight + contentTopOffset
                + contentBottomOffset;
        final LinearLayout.LayoutParams hoursParams = new LinearLayout.LayoutParams(hoursWidth, viewHeight);
        mHoursView.setLayoutParams(hoursParams);

        final FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, viewHeight);
        mMainView.setLayoutParams(mainParams);
    }

    /**
     * Cleared when an edit starts and set by the first edge resize, which stops the hour-based
     * automatic resizing for the rest of that edit.
     */
    private boolean mAutoResizingDisabled;

    private OnClickListener mOnClickListener = v -> CalendarView.this.onPageFocusRequested();

    /**
     * Both views must get the same value so the hour rows stay aligned.
     */
    private void changeShortestEventHeight(int shortestEventHeight) {
        this.shortestEventHeight = shortestEventHeight;
        mHoursView.setShortestEventHeight(shortestEventHeight);
        mMainView.setShortestEventHeight(shortestEventHeight);
    }

    /**
     * Pinch zoom is refused while an edit is active; scrolling and creation stay disabled from the
     * first scale step until DELAY_AFTER_PINCH after the pinch ends.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (mNewCreatedResizableView != null) {
                return false;
            }

            mHandler.safeRemoveCallbacksAndMessages();
            mIsEventsCreationEnabled = false;
            CalendarView.this.setScrollable(false);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

            if (mNewCreatedResizableView != null) {
                return;
            }

            mHandler.postDelayedAction(DELAY_AFTER_PINCH,
                    () -> {
                        mIsEventsCreationEnabled = true;
                        CalendarView.this.setScrollable(true);
                    });
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (mNewCreatedResizableView != null) {
                return false;
            }
            // Scale steps multiply: from 1.0 a step of 1.3 gives 1.3, above 1.25, so the level
            // becomes ZOOM.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(mMinScaleFactor, Math
                    .min(mScaleFactor, mMaxScaleFactor));

            if (mScaleFactor > (mMiddleScaleFactor + mMaxScaleFactor) / 2) {
                changeShortestEventHeight(getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom_max));
                mCurrentScaleType = ScaleType.ZOOM_MAX;

            } else if (mScaleFactor > (mMiddleScaleFactor + mMinScaleFactor) / 2) {
                changeShortestEventHeight(getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom));
                mCurrentScaleType = ScaleType.ZOOM;
            } else {
                changeShortestEventHeight(getResources().getDimensionPixelSize(R.dimen.calendar_event_height));
                mCurrentScaleType = ScaleType.NORMAL;
            }

            // The views are rebuilt only when the level changes, then the scroll keeps the pinch
            // midpoint fixed. Pointers at 600 and 800 (midpoint 700), old scroll 400, height 24 to
            // 36: the new scroll is 700×36/24 − (700−400) = 750.
            if (mLastScaleType != mCurrentScaleType) {

                int oldScrollY = getCurrentScrollY();
                removedOldViews();

                final int size = mAgendaMode == AgendaMode.DAY ? mDayInfo.size() : 7;
                for (int i = 0; i < size; i++) {
                    mListOfViewByColumn.get(i).clear();
                }

                // Add new views
                createEventsView();

                organizeEventsView();
                int[] minMax = getStartAndEndHours();

                setupLayoutParams(minMax[0], minMax[1]);

                int lastShortestEventHeight;

                if (mLastScaleType == ScaleType.NORMAL) {
                    lastShortestEventHeight = getResources().getDimensionPixelSize(R.dimen.calendar_event_height);
                } else if (mLastScaleType == ScaleType.ZOOM) {
                    lastShortestEventHeight = getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom);
                } else {
                    lastShortestEventHeight = getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom_max);
                }

                int currentShortestEventHeight;

                if (mCurrentScaleType == ScaleType.NORMAL) {
                    currentShortestEventHeight = getResources().getDimensionPixelSize(R.dimen.calendar_event_height);
                } else if (mCurrentScaleType == ScaleType.ZOOM) {
                    currentShortestEventHeight = getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom);
                } else {
                    currentShortestEventHeight = getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom_max);
                }

                scrollToPosY((int) ((((mLastYFirst + mLastYSecond) / 2) * currentShortestEventHeight / lastShortestEventHeight) - (((mLastYFirst + mLastYSecond) / 2 - oldScrollY))));

                // The stored pointer positions are rescaled so the next level change starts from
                // scaled coordinates.
                mLastYFirst = (mLastYFirst * currentShortestEventHeight) / (float) lastShortestEventHeight;
                mLastYSecond = (mLastYSecond * currentShortestEventHeight) / (float) lastShortestEventHeight;
                mLastScaleType = mCurrentScaleType;


                if (mOnScaleTypeChangedListener != null) {
                    mOnScaleTypeChangedListener.onScaleChange(mCurrentScaleType);
                }
            }
            return true;
        }
    }

    public void setOnScaleTypeChangedListener(OnScaleTypeChangedListener listener) {
        mOnScaleTypeChangedListener = listener;
    }


    public interface OnScaleTypeChangedListener {
        void onScaleChange(ScaleType scale);
    }

    public interface HorizontalAndVerticalResourceLayoutListener {
        void onShowAllClicked();

        void onResourceClicked(CalendarResource calendarResource);
    }

    /**
     * Handles touches on the grid, the hours column and the header cells; v remembers which one
     * was touched last so taps and return values can depend on it.
     */
    protected class GestureListener extends GestureDetector.SimpleOnGestureListener
            implements OnTouchListener {
        private GestureDetector mGestureDetector;
        private OverScroller mScroller;

        public GestureListener(Context context) {
            mGestureDetector = new GestureDetector(context, this);
            mScroller = new OverScroller(context);
        }

        private View v;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A header tap opens a resource only when there is more than one DayInfo or more than
            // one vertical child; otherwise a tap finishes an active edit.
            if (v != null && (((v instanceof CalendarResourceView) && mDayInfo.size() > 1)
                    || ((v instanceof WeekCalendarResourceView) && mVerticalLayout.getChildCount() > 1))
                    && mHorizontalAndVerticalResourceLayoutListener != null) {
                mHorizontalAndVerticalResourceLayoutListener.onResourceClicked((CalendarResource) v.getTag());
            } else if (mNewCreatedResizableView != null) {
                finishNewCreatedResizableView();
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // user starts a fling on both directions
            int velocityXInt, velocityYInt;
            // A fling scrolls along its stronger axis only, negated because content moves opposite
            // to the finger; frames repost themselves on mHandler until the scroller stops.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                velocityXInt = (int) (velocityX * -1);
                velocityYInt = 0;
            } else {
                velocityYInt = (int) (velocityY * -1);
                velocityXInt = 0;
            }

            mScroller.fling(mHorizontalScrollView.getScrollX(), mScrollView.getScrollY(),
                    velocityXInt, velocityYInt, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);

            mHandler.postDelayedAction(0, new Runnable() {

                @Override
                public void run() {

                    if (mScroller.computeScrollOffset()) {
                        mHorizontalScrollView.scrollTo(mScroller.getCurrX(), 0);
                        mScrollView.scrollTo(0, mScroller.getCurrY());
                        mHandler.postDelayedAction(0, this);
                    }
                }
            });

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            this.v = v;
            // Exceptions from either detector are caught and ignored, so the bookkeeping below
            // still runs.
            try {
                mGestureDetector.onTouchEvent(event);
            } catch (Exception e) {
            }

            try {
                mScaleDetector.onTouchEvent(event);
            } catch (Exception e) {
            }
            final int pointerIndex = event.getActionIndex();
            final int action = event.getActionMasked();
            final int pointerId = event.getPointerId(pointerIndex);

            if (event.getPointerCount() > 1) {
                return false;
            }

            switch (action) {
                // ACTION_DOWN falls through to ACTION_POINTER_DOWN and ACTION_MOVE, so the first
                // point is recorded, touching is marked and the point is tracked.
                case MotionEvent.ACTION_DOWN:
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.safeRemoveCallbacksAndMessages();
                        mOnTouchLayoutListener.onTouchStarted();

                    }
                    mLastX = event.getX();
                    mLastY = event.getY();
                    mGestureVelocityTracker.clear();
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (pointerIndex == 0) {
                        mLastYFirst = event.getY(pointerIndex);
                    } else if (pointerIndex == 1) {
                        mLastYSecond = event.getY(pointerIndex);
                        mIsEventsCreationEnabled = false;
                        CalendarView.this.setScrollable(false);
                        mHandler.safeRemoveCallbacksAndMessages();
                        mHandler.postDelayedAction(DELAY_AFTER_PINCH,
                                () -> {
                                    mIsEventsCreationEnabled = true;
                                    CalendarView.this.setScrollable(true);
                                });
                    }
                    mIsTouching = true;
                case MotionEvent.ACTION_MOVE:

                    mGestureVelocityTracker.addMovement(event);
                    mGestureVelocityTracker.computeCurrentVelocity(1000);

                    // Before the first lift, moves are forwarded to a new holder. When the drag
                    // crosses into an hour of a different pixel height, the holder is resized to
                    // its duration in that hour's height: 60 minutes at 97 px per hour becomes 96
                    // px.
                    if (mNewCreatedResizableView != null && !eventUpAfterNewCreatedResizableView) {
                        mNewCreatedResizableView.handleInitialMovementEvent(event);
                        int resizableViewSourceTop = (int) mNewCreatedResizableView.getSourceViewTop();
                        int hourStartPoint = mMainView.marginToHour(resizableViewSourceTop);
                        int pxForStartPoint = mMainView.hourHeight(mNewCreatedResizableViewStartHour);
                        int pxForEndPoint = mMainView.hourHeight(hourStartPoint);
                        if (mNewCreatedResizableViewStartHour != hourStartPoint
                                && pxForStartPoint != pxForEndPoint && !mAutoResizingDisabled) {
                            double hourDurationInTime =
                                    (DateHelper.minutesBetween(mNewCreateResizableViewStartDate,
                                            DateHelper.getEndDate(mNewCreateResizableViewStartDate,
                                                    mNewCreateResizableViewEndDate))) / 60.0;
                            int hourDurationInPx = (int) ((pxForEndPoint - 1) * hourDurationInTime);
                            mNewCreatedResizableView.resize(hourDurationInPx);
                            mNewCreatedResizableViewStartHour = hourStartPoint;
                        }
                    } else {
                        // Otherwise a horizontal drag faster than 500 px/s scrolls the grid by the
                        // finger delta and disables creation until lift.
                        final float xVelocity = mGestureVelocityTracker.getXVelocity(pointerId);
                        final float yVelocity = mGestureVelocityTracker.getYVelocity(pointerId);
                        if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
                            if (Math.abs(xVelocity) > 500) {
                                mHorizontalScrollView.scrollBy((int) (mLastX - event.getX()), 0);
                                if (mOnTouchLayoutListener != null) {
                                    mScrollHandler.safeRemoveCallbacksAndMessages();
                                    mOnTouchLayoutListener.onHorizontalScroll();
                                    showHorizontalResourcesIfNeeded();
                                }
                                mIsEventsCreationEnabled = false;

                            }
                        }
                        mLastX = event.getX();
                        mLastY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Records that the finger has lifted during an edit, so later moves no longer
                    // drive the holder.
                    eventUpAfterNewCreatedResizableView = mNewCreatedResizableView != null;

                    CalendarView.this.setScrollable(true);

                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.safeRemoveCallbacksAndMessages();
                        mOnTouchLayoutListener.onTouchEnded();
                        showHorizontalResourcesIfNeeded();
                    }

                    mIsEventsCreationEnabled = true;

                    // Only new-event holders finish on lift; holders for existing events stay
                    // until a tap or a focus change.
                    if (mNewCreatedResizableView != null && resizableViewForNewEvent) {
                        finishNewCreatedResizableView();

                    }

                    mIsTouching = false;
                    // Returns true here only for header views, so lifts on the grid also reach its
                    // click listener.
                    return v instanceof CalendarResourceView || v instanceof WeekCalendarResourceView;
                default:
                    return v instanceof CalendarResourceView || v instanceof WeekCalendarResourceView;

            }
            if (v instanceof CalendarResourceView || v instanceof WeekCalendarResourceView) {
                return true;
            }
            if (v instanceof CalendarHoursView && (mNewCreatedResizableView != null)) {
                return true;
            }
            return true;
        }

        private boolean mIsTouching = false;

        @Override
        public void onLongPress(MotionEvent e) {
            // Adds the extra hold time, then acts only if this listener still sees the finger
            // down.
            QuameraHandler.postDelayedActionOnNewHandler(Math.max(LONG_PRESS_DURATION - ViewConfiguration.getLongPressTimeout(), 0), () -> {
                if (mIsTouching) {
                    handleLongPress();
                }
            });
        }
    }

    /**
     * Attached to FirstEvent views; it records raw screen coordinates on down and always returns
     * false so the view's click listener still fires.
     */
    private class EventGestureListener extends GestureDetector.SimpleOnGestureListener
            implements OnTouchListener {
        private GestureDetector mGestureDetector;
        private OverScroller mScroller;

        public EventGestureListener(Context context) {
            mGestureDetector = new GestureDetector(context, this);
            mScroller = new OverScroller(context);
        }

        private View mView;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // user starts a fling on both directions
            int velocityXInt, velocityYInt;
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                velocityXInt = (int) (velocityX * -1);
                velocityYInt = 0;
            } else {
                velocityYInt = (int) (velocityY * -1);
                velocityXInt = 0;
            }

            mScroller.fling(mHorizontalScrollView.getScrollX(), mScrollView.getScrollY(),
                    velocityXInt, velocityYInt, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);

            mHandler.postDelayedAction(0, new Runnable() {

                @Override
                public void run() {

                    if (mScroller.computeScrollOffset()) {
                        mHorizontalScrollView.scrollTo(mScroller.getCurrX(), 0);
                        mScrollView.scrollTo(0, mScroller.getCurrY());
                        mHandler.postDelayedAction(0, this);
                    }
                }
            });

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Feeds the same shared scale detector as the grid, so a pinch that starts on an event
            // still zooms.
            mGestureDetector.onTouchEvent(event);

            mScaleDetector.onTouchEvent(event);

            this.mView = v;

            final int pointerIndex = event.getActionIndex();
            final int action = event.getActionMasked();
            final int pointerId = event.getPointerId(pointerIndex);

            if (event.getPointerCount() > 1) {
                return false;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastEventX = event.getRawX();
                    mLastEventY = event.getRawY();
                    mVelocityTracker.clear();
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.safeRemoveCallbacksAndMessages();
                        mOnTouchLayoutListener.onTouchStarted();


                    }
                    if (pointerIndex == 0) {
                        mLastYFirst = event.getY(pointerIndex);
                    } else if (pointerIndex == 1) {
                        mLastYSecond = event.getY(pointerIndex);
                        mIsEventsCreationEnabled = false;
                        CalendarView.this.setScrollable(false);
                        mHandler.safeRemoveCallbacksAndMessages();
                        mHandler.postDelayedAction(DELAY_AFTER_PINCH,
                                () -> {
                                    mIsEventsCreationEnabled = true;
                                    CalendarView.this.setScrollable(true);
                                });
                    }
                    mIsTouching = true;
                case MotionEvent.ACTION_MOVE:
                    mVelocityTracker.addMovement(event);
                    mVelocityTracker.computeCurrentVelocity(1000);

                    final float xVelocity = mVelocityTracker.getXVelocity(pointerId);
                    final float yVelocity = mVelocityTracker.getYVelocity(pointerId);
                    if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
                        if (Math.abs(xVelocity) > 500) {
                            // mLastX is written just below in the event view's local coordinates,
                            // so the scroll uses the finger delta between events.
                            mHorizontalScrollView.scrollBy((int) (mLastX - event.getX()), 0);
                            if (mOnTouchLayoutListener != null) {
                                mScrollHandler.safeRemoveCallbacksAndMessages();
                                mOnTouchLayoutListener.onHorizontalScroll();
                                showHorizontalResourcesIfNeeded();

                            }
                            mIsEventsCreationEnabled = false;
                        }
                    }
                    mLastX = event.getX();
                    mLastY = event.getY();

                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.safeRemoveCallbacksAndMessages();
                        mOnTouchLayoutListener.onTouchEnded();
                        showHorizontalResourcesIfNeeded();
                    }

                    mIsEventsCreationEnabled = true;

                    // As in the grid listener, a pending new-event holder is completed when the
                    // finger lifts.
                    if (mNewCreatedResizableView != null && resizableViewForNewEvent) {
                        finishNewCreatedResizableView();

                    }

                    mIsTouching = false;
                    break;

            }

            return false;
        }

        private boolean mIsTouching = false;

        @Override
        public void onLongPress(MotionEvent e) {
            // Same delayed check as the grid listener, but it edits the touched event view instead
            // of creating a new one.
            QuameraHandler.postDelayedActionOnNewHandler(Math.max(LONG_PRESS_DURATION - ViewConfiguration.getLongPressTimeout(), 0), () -> {
                if (mIsTouching) {
                    handleLongPressOnEvent(mView);
                }
            });
        }
    }


    public void setOnResizableEventCreatedListener(OnResizableEventCreatedListener listener) {
        mOnResizableEventCreatedListener = listener;
    }

    public interface OnResizableEventCreatedListener {
        void onCreated();

        void onDestroy();
    }

    private HorizontalAdapter mHorizontalAdapter;
    private GestureListener mGestureListener;
    private EventGestureListener mEventGestureListener;
    private WeekResourcesAdapter weekResourcesAdapter;
    private EventsViewAdapter mEventsViewAdapter;

    /**
     * One row per entry of mResources; rows are as tall as a week day row so each lines up with
     * its events.
     */
    private class WeekResourcesAdapter extends RecyclerView.Adapter<WeekResourceViewHolder> {

        @Override
        public WeekResourceViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            final WeekCalendarResourceView weekCalendarResourceView = new WeekCalendarResourceView(getContext());
            weekCalendarResourceView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height)));
            return new WeekResourceViewHolder(weekCalendarResourceView);
        }

        @Override
        public void onBindViewHolder(WeekResourceViewHolder holder, int position) {
            // The click listener captures the bind position and looks the resource up again on
            // click.
            holder.view.assign(mResources.get(position));
            holder.view.setOnClickListener(view -> {
                if (mHorizontalAndVerticalResourceLayoutListener != null) {
                    mHorizontalAndVerticalResourceLayoutListener.onResourceClicked(mResources.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            if (mResources == null) {
                return 0;
            }
            return mResources.size();
        }
    }

    private class WeekResourceViewHolder extends RecyclerView.ViewHolder {
        private WeekCalendarResourceView view;

        public WeekResourceViewHolder(WeekCalendarResourceView itemView) {
            super(itemView);
            view = itemView;
        }
    }

    public interface OnWorkScheduleLayoutTouchListener {
        void onTouch(int index);
    }

    /**
     * Must be set before any rebuild, because addViewForEvent calls this adapter without a null
     * check.
     */
    public void setEventsViewAdapter(EventsViewAdapter eventsViewAdapter) {
        mEventsViewAdapter = eventsViewAdapter;
    }

    public EventsViewAdapter getEventsViewAdapter() {
        return mEventsViewAdapter;
    }


    private OnEventChangeRequestListener mOnEventChangeRequestListener;


    /**
     * Handles clicks on event views.
     */
    private OnClickListener mOnEventClickListener = new OnClickListener() {
        // While an edit is active a click only finishes it. A MoreEvent click opens the resource
        // at the row index stored as its id, if mResources has that many entries; other events ask
        // the host for details.
        @Override
        public void onClick(View v) {
            if (mNewCreatedResizableView != null) {
                Log.d(TAG, "mOnEventClickListener(): some event already in modification stage");
                finishNewCreatedResizableView();
                return;
            }

            CalendarView.this.onPageFocusRequested();

            final Event event = (Event) v.getTag(R.id.tag_event);

            if (event instanceof MoreEvent) {
                if (mHorizontalAndVerticalResourceLayoutListener != null && mResources != null &&
                        mResources.size() > event.getId()) {
                    mHorizontalAndVerticalResourceLayoutListener.onResourceClicked(mResources.get(event.getId()));
                }
            } else if (mOnEventChangeRequestListener != null) {
                mOnEventChangeRequestListener.onEventDetailsRequested(event, v);
            }
        }
    };
}
