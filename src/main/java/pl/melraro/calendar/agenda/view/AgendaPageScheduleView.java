/*
 * Lays out one page of an agenda schedule: an hour ruler on the left, a grid that scrolls both
 * ways and holds one view per event, and a resource header kept in step with the grid's horizontal
 * scroll. Event views are built by createEventsView from the DayInfo event lists, placed by
 * getLayoutParamsForEventView, and then spread side by side within each column by an events
 * organizer. Three touch handlers (the vertical scroll view listener, GestureListener on the grid
 * and ruler, EventGestureListener on event views) share the last-touch fields and the creation and
 * scroll flags. A long press wraps an existing event or a new placeholder in a ResizableView,
 * whose move and resize callbacks rewrite the shown times, and a release hands the result to the
 * change-request listener. A pinch switches between three scale types and rebuilds every event
 * view, while setAgendaMode, setDayInfo and setForceHours recompute the hour range and rebuild the
 * page.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.core.view.VelocityTrackerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.utils.CalendarUtils;

import pl.melraro.calendar.R;
import pl.melraro.calendar.ShiftEvent;
import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.agenda.data.AvailableEvent;
import pl.melraro.calendar.agenda.data.ClickableEvent;
import pl.melraro.calendar.agenda.data.ClosedEvent;
import pl.melraro.calendar.agenda.data.CountableEvent;
import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.agenda.data.Event;
import pl.melraro.calendar.agenda.data.EventGroupingMode;
import pl.melraro.calendar.agenda.data.FirstEvent;
import pl.melraro.calendar.agenda.data.MovableEvent;
import pl.melraro.calendar.agenda.data.MovableVerticallyEvent;
import pl.melraro.calendar.agenda.data.NonDisplayingEvent;
import pl.melraro.calendar.agenda.data.NonGroupingEvent;
import pl.melraro.calendar.agenda.data.ResizableEvent;
import pl.melraro.calendar.agenda.data.SchedulableEvent;
import pl.melraro.calendar.util.DateHelper;
import pl.melraro.calendar.util.UiUtils;

/**
 * Relies on the base class for the current agenda mode (mAgendaMode), the agenda config, the main
 * event, the events view adapter and the change-request listener. The three touch handlers repeat
 * much of the same switch logic and write the same shared fields, so a change made in one of them
 * usually needs the same change in the other two.
 */
public class AgendaPageScheduleView extends AgendaPageView {
    private static final String TAG = AgendaPageScheduleView.class.getSimpleName();
    /**
     * Length in minutes of an event created by a long press on empty grid space; it is added with
     * Calendar.MINUTE both when the placeholder is built and when the final new-event request is
     * sent.
     */
    private static final int NEW_EVENT_DURATION = 60;
    /**
     * Milliseconds to wait, after a second finger lands or a pinch ends, before event creation and
     * both scroll directions are switched back on, so the end of a pinch does not turn into a
     * scroll or a long-press creation.
     */
    private static final int DELAY_AFTER_PINCH = 500;
    /**
     * In day mode the width right of the ruler is divided by min(column count, 4.5), so at most
     * four and a half columns fit on screen: with 960 px and 6 columns each column is 213 px,
     * while 2 columns get 480 px each.
     */
    public final static float VISIBLE_RESOURCES_ON_PAGE = 4.5f;
    private static final int MIN_EVENTS_IN_WEEK_MODE = 1;
    /**
     * Pixel distance from the page's left or right edge at which moveView starts scrolling
     * sideways; the left side uses twice this value, so with 150 a pointer within 300 px of the
     * left edge or 150 px of the right edge scrolls.
     */
    private static final int MARGIN_HORIZONTAL = 150;
    /**
     * Static and not final: every constructor overwrites it from a dimension resource, so all
     * pages share the value set by the last one built, and 500 applies only until then. resizeView
     * and moveView scroll up when the pointer is within this distance of the page top.
     */
    private static int MARGIN_TOP = 500;
    /**
     * Overwritten by each constructor from a dimension resource, like MARGIN_TOP; a pointer within
     * this distance of the page bottom makes resizeView and moveView scroll down.
     */
    private static int MARGIN_BOTTOM = 150;

    /**
     * Per row of the multi-row week layout, the raw largest count of schedulable events on any
     * weekday of that row. Unlike mDayEventCountList, a count of 1 stays 1 here, which lets
     * getLayoutParamsForEventView recognise rows holding a single shift.
     */
    private ArrayList<Integer> mDayEventCountListForWeekMode;
    /**
     * Together with the three fields below, keeps the last arguments of
     * setLayoutForWorkScheduleView so that a scale-type change can rebuild the resource column
     * with the same data.
     */
    private List<CalendarResource> mResources;
    private List<String> mHoursSummary;
    private Calendar mStartDate;
    private int mBookingPluralResId;
    private String mShowAllResourcesText;
    private String mShowAllStaffText;

    /**
     * Receives coarse touch state for the page. The vertical-scroll callbacks arrive with a delay
     * through mScrollHandler, and every down or release drops any that are still pending.
     */
    public interface OnTouchLayoutListener {
        void onVerticalScroll();

        void onVerticalScrollTopReached();

        void onHorizontalScroll();

        void onTouchStarted();

        void onTouchEnded();
    }

    /**
     * Told when a resource header or resource row is tapped while more than one is shown, and when
     * the header adapter's show-all item is tapped.
     */
    public interface HorizontalAndVerticalResourceLayoutListener {
        void onResourceClicked(CalendarResource resource);

        void onShowAllClicked();
    }

    /**
     * Three zoom steps; setInitialScaleType maps them to the factors 1.0, 1.3 and 0.7, and onScale
     * picks one from the running pinch factor using the limits 1.15 and 0.85.
     */
    public enum ScaleType {
        NORMAL, ZOOM_IN, ZOOM_OUT
    }

    /**
     * Milliseconds before onVerticalScroll fires after a fast vertical swipe; each qualifying move
     * posts it again, and any down or release cancels it.
     */
    private final int SCROLL_EVENTS_DELAY = 300;

    /**
     * One DayInfo per column in day mode, or per resource row in the multi-row week layout.
     * getEvents() returns a list of event lists: day mode reads only list 0, and the week modes
     * read one list per weekday.
     */
    private List<DayInfo> mDayInfo;

    private RecyclerView mHorizontalRecyclerView;
    private HorizontalAdapter mHorizontalAdapter;
    private HorizontalScrollableScrollView mHorizontalScrollView;
    /**
     * Event views grouped by column index, filled by addViewForEvent and handed to the events
     * organizer. It needs an entry for every column index used: initView sizes it to the DayInfo
     * count, and setAgendaMode resizes it to that count in day mode or to 7 otherwise.
     */
    private List<List<View>> mListOfViewByColumn;
    private ScrollableScrollView mScrollView;
    private ViewGroup mVerticalLayout;
    private WeekCalendarResourceView mWeekResourceView;
    private View mDivider;
    private View mDividerVertical;
    private AgendaPageScheduleHoursView mHoursView;
    private AgendaPageScheduleMainView mMainView;
    private OnTouchLayoutListener mOnTouchLayoutListener;
    private HorizontalAndVerticalResourceLayoutListener mHorizontalAndVerticalResourceLayoutListener;
    private boolean mCurrentView;
    /**
     * Carries only the delayed OnTouchLayoutListener callbacks, so clearing it on each down or
     * release leaves mHandler's pinch and fling runnables alone.
     */
    private Handler mScrollHandler;

    /**
     * Gate for long-press creation in handleLongPress. It is cleared by a second finger, a pinch
     * or a fast swipe, and set again on release or after DELAY_AFTER_PINCH. The force-disabled
     * flag below is only set from outside and blocks creation whatever this flag holds.
     */
    private boolean mIsEventsCreationEnabled;
    private boolean mIsEventCreationForceDisabled;

    /**
     * Posts the pinch re-enable runnables and the fling animation steps.
     * removeCallbacksAndMessages(null) on it, called when a second finger lands or a pinch begins,
     * also stops a running fling.
     */
    private Handler mHandler;
    /**
     * In the multi-row week layout this is the running pixel offset of the shift views already
     * stacked inside the current weekday cell, not a count; createEventsView sets it back to 0
     * after each weekday list.
     */
    private int mDayEventsCount;
    /**
     * Starts at 0 for the first row but is reset to 1 between rows, so only the first row can end
     * up with a height of 0 units.
     */
    private int mMaxDayEventsCount; // max events this day only
    /**
     * Sum of the heights, in half-hour units, of the rows built so far. While a row is being built
     * it is that row's top; afterwards it is the total height used for the week grid.
     */
    private int mLastMaxDaysEventCount;
    private GestureListener mGestureListener;
    private EventGestureListener mEventGestureListener;

    /**
     * Total hold time in milliseconds before a long press acts. onLongPress waits only the part
     * left after the system timeout, e.g. 500 ms more with a 500 ms system timeout, and acts at
     * once if the system timeout is already 1000 ms or longer.
     */
    private final int LONG_PRESS_DURATION = 1000;

    private boolean mDownActionInProgress = false;
    /**
     * True from the moment a long press sets up mNewCreatedResizableView until the next release or
     * pointer-down. While it is true, finishNewCreatedResizableView sends its new-event request
     * but leaves the holder on screen, so the release that ends a long press keeps the holder and
     * a later down or release removes it.
     */
    private boolean mResizableViewCreationStage = false;

    /**
     * Last touch position. The touch handlers store view-local coordinates (getX/getY), while
     * onSingleTapUp, finishOperation and finishNewCreatedResizableView overwrite it with content
     * coordinates built from the raw or holder x, the left offset and the horizontal scroll.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Screen position used to place the holder of an existing event: EventGestureListener stores
     * the raw down position, and handleLongPressOnEvent replaces it with the centre of the touched
     * view before the holder is built.
     */
    private float mLastEventX;
    private float mLastEventY;
    /**
     * Width of the optional left content strip; it is added to offsets only in day mode with a
     * single DayInfo column while the strip is visible.
     */
    private int mLeftContentWidth;
    /**
     * Width taken by the hour ruler, read from the hours view in createMainView. confViews runs
     * after createMainView, so the header adapter receives this value rather than 0.
     */
    private int mLeftOffset;
    private boolean mLeftContentVisible;
    /**
     * When both this and the end hour are set, getStartAndEndHours returns them unchanged,
     * skipping the scan of events and the minimum-hours widening.
     */
    private Integer mForceStartHour;
    private Integer mForceEndHour;
    /**
     * Height of each multi-row week row in half-hour units: the largest schedulable count, with 1
     * raised to 2 so a lone event gets a full hour, or 1 when the row holds a forced small empty
     * shift.
     */
    private List<Integer> mDayEventCountList;
    private EventGroupingMode mEventsGroupingMode = EventGroupingMode.COMPLEX;
    private ScaleGestureDetector mScaleDetector;
    private float mScaleFactor;
    /**
     * When true, event bottoms in day mode come from DateHelper.getEndDateMin30Min instead of
     * DateHelper.getEndDate; views already built keep their size until the next rebuild.
     */
    private boolean mGapTimeSettings;
    /**
     * Set once the user drags an edge of the holder through resizeView, and cleared when a new
     * holder is set up. While it is set, the move handlers stop re-fitting the holder's height to
     * the hour it enters.
     */
    private boolean mAutoResizingDisabled;

    private final float mMaxScaleFactor = 1.3f;
    private final float mMinScaleFactor = 0.7f;
    private final float mMiddleScaleFactor = 1.0f;
    /**
     * Y of the first and second pointer when they went down. Their midpoint is the pinch focus
     * that onScale keeps in place when the scale type changes, and both are rescaled after each
     * change.
     */
    private float mLastYFirst;
    private float mLastYSecond;
    private ScaleType mLastScaleType;
    private ScaleType mCurrentScaleType;
    private OnScaleTypeChangedListener mOnScaleTypeChangedListener;
    private OnResizableEventCreatedListener mOnResizableEventCreatedListener;
    private OnWorkScheduleLayoutTouchListener mOnWorkScheduleLayoutTouchListener;

    /**
     * mVelocityTracker is shared by the scroll view listener and EventGestureListener, while
     * GestureListener uses the second tracker. Each is cleared on a down and then fed on every
     * down, pointer-down and move.
     */
    private VelocityTracker mVelocityTracker;
    private VelocityTracker mGestureVelocityTracker;
    /**
     * Per weekday index, the number of CountableEvent instances found by createEventsView. The
     * array has 7 entries, so a DayInfo with more than 7 event lists would throw
     * ArrayIndexOutOfBoundsException here.
     */
    private int mBookingsPerDayList[];
    private int mStaffCount;
    /**
     * Date shown by this page; the initial scroll methods compare it with the main event's start
     * to decide whether to scroll to that event.
     */
    private Date mCurrentDate;
    /**
     * Set by getLayoutParamsForEventView when an EMPTY shift is the only entry in its row, then
     * read and cleared by createEventsView after that row so the row shrinks to one half-hour
     * unit.
     */
    private boolean mShouldForceSmallerElementHeight;

    /**
     * Scratch calendar reused while dragging. Only hour and minute are set before formatting, so
     * whatever date it carries does not show in the hour-and-minute strings.
     */
    private Calendar mCalendar;

    /**
     * The ResizableView opened by the last long press, around either an existing event or a
     * NewEvent placeholder. With it are kept that event's start and end and the hour its top was
     * last in, which the touch handlers use to re-fit the height while it moves.
     */
    private ResizableView mNewCreatedResizableView;
    private Date mNewCreateResizableViewStartDate;
    private Date mNewCreateResizableViewEndDate;
    private int mNewCreatedResizableViewStartHour;

    /**
     * EMPTY shifts seen while laying out day mode, stored as 24-hour start and end strings. The
     * list is cleared at the start of each day-mode build and passed to the hour ruler and the
     * grid to draw an icon.
     */
    private ArrayList<Hours> mEmptyShifts;

    /**
     * mDayInfo must be set before initView, which sizes the column lists from it and computes the
     * hour range. The margins are read from resources here, before any touch handling can use
     * them.
     */
    public AgendaPageScheduleView(Context context, AgendaConfig config, List<DayInfo> dayInfo, Event mainEvent) {
        super(context, config, dayInfo, mainEvent);
        mDayInfo = dayInfo;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mScaleFactor = 1.0f;
        mLastScaleType = ScaleType.NORMAL;
        mCurrentScaleType = ScaleType.NORMAL;
        mHandler = new Handler();
        mScrollHandler = new Handler();
        // Both trackers are obtained once here and reused for every gesture, with clear() at each
        // down.
        mVelocityTracker = VelocityTracker.obtain();
        mGestureVelocityTracker = VelocityTracker.obtain();
        mCalendar = CalendarUtils.getCalendarInstance(getContext());
        mEmptyShifts = new ArrayList<>();

        mLeftContentWidth = getResources().getDimensionPixelSize(R.dimen.left_content_width);
        MARGIN_TOP = context.getResources().getDimensionPixelSize(R.dimen.calendar_margin_top);
        MARGIN_BOTTOM = context.getResources().getDimensionPixelSize(R.dimen.calendar_margin_bottom);
        initView();
    }

    /**
     * Order matters: findViews creates the gesture listeners that createMainView attaches to the
     * ruler and the grid, and createMainView sets mLeftOffset, which confViews then passes to the
     * header adapter.
     */
    private void initView() {
        mIsEventsCreationEnabled = true;
        mIsEventCreationForceDisabled = false;
        LayoutInflater.from(getContext()).inflate(R.layout.view_agenda_page_schedule, this, true);
        findViews();
        createMainView();
        confViews();

        // Always null on this first call, giving one empty list per DayInfo; setAgendaMode later
        // replaces it with lists sized for the mode.
        if (mListOfViewByColumn == null) {
            mListOfViewByColumn = new ArrayList<List<View>>();
            for (int i = 0; i < mDayInfo.size(); i++) {
                mListOfViewByColumn.add(new ArrayList<View>());
            }
        }

    }

    /**
     * Only stores the flag and redraws. The widths and offsets that depend on it are computed when
     * views are rebuilt by refresh or setAgendaMode.
     */
    public void setLeftContentVisible(boolean visible) {
        mLeftContentVisible = visible;
        mMainView.setLeftContentVisible(visible);
        invalidate();
    }

    public void setGapTimeSettings(boolean gapTimeSettings) {
        mGapTimeSettings = gapTimeSettings;
        mHoursView.setGapTimeSettings(mGapTimeSettings);
        mMainView.setGapTimeSettings(mGapTimeSettings);
    }

    public void setCurrentDate(Date date) {
        this.mCurrentDate = date;
    }

    public void setTimeFormats(DateFormat timeFormat, DateFormat scheduleTimeFormat) {
        mMainView.setTimeFormats(timeFormat, scheduleTimeFormat);
        mHoursView.setTimeFormats(timeFormat, scheduleTimeFormat);
    }

    @Override
    public List<DayInfo> getDayInfo() {
        return mDayInfo;
    }

    private void findViews() {
        mVerticalLayout = (ViewGroup) findViewById(R.id.verticalLayout);
        mHorizontalRecyclerView = (RecyclerView) findViewById(R.id.horizontalLayout);
        mHorizontalScrollView = (HorizontalScrollableScrollView) findViewById(R.id.agendaScheduleHorizontalScroll);
        mScrollView = (ScrollableScrollView) findViewById(R.id.agendaScheduleScroll);
        mWeekResourceView = (WeekCalendarResourceView) findViewById(R.id.weekResourceView);
        mDivider = findViewById(R.id.dividerWeek);
        mDividerVertical = findViewById(R.id.dividerVertical);

        mGestureListener = new GestureListener(getContext());
        mEventGestureListener = new EventGestureListener(getContext());
    }

    /**
     * Sets the header recycler's top margin to the title height plus the small view height minus
     * the xsmall and default offsets, then links header and grid scrolling in both directions and
     * installs the scroll view touch handling.
     */
    protected void confViews() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(mOnClickListener);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mHorizontalRecyclerView.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.schedule_title_height)
                + getResources().getDimensionPixelSize(R.dimen.view_height_small)
                - getResources().getDimensionPixelSize(R.dimen.offset_xsmall)
                - getResources().getDimensionPixelOffset(R.dimen.offset_default);

        // Keeps the header in step with the grid: when the grid scrolls sideways, the header is
        // scrolled by the same delta. The offset check ends the loop with the header listener
        // below, which moves the grid to the header's offset and so fires this callback again with
        // equal values.
        mHorizontalScrollView.addOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (l != mHorizontalRecyclerView.computeHorizontalScrollOffset()) {
                    mHorizontalRecyclerView.scrollBy(l - oldl, 0);
                }
            }
        });

        // Reverse link: scrolling the header moves the grid to the header's absolute offset, so
        // the two never drift apart by accumulated deltas.
        mHorizontalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mHorizontalScrollView.scrollTo(mHorizontalRecyclerView.computeHorizontalScrollOffset(), 0);
            }
        });

        mScrollView.setOnTouchEventListener(new ScrollableScrollView.OnTouchEventListener() {

            // Returns false on every path, so the scroll view still handles the event itself; this
            // code only watches it. The scale detector sees every event before the pointer-count
            // check, so pinches keep working.
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                int actionIndex = event.getActionIndex();
                int id = event.getPointerId(actionIndex);
                // Let the ScaleGestureDetector inspect all events.
                mScaleDetector.onTouchEvent(event);

                final int action = event.getActionMasked();
                final int pointerCount = event.getPointerCount();
                // Any event with two or more pointers stops here, so the cases below run only for
                // single-pointer events.
                if (pointerCount > 1) {
                    return false;
                }

                switch (action) {
                    // No break: a down also runs the pointer-down code, recording the first
                    // pointer's y and ending any open holder, and then the move code, which adds
                    // the down to the velocity tracker.
                    case MotionEvent.ACTION_DOWN:
                        if (mOnTouchLayoutListener != null) {
                            mScrollHandler.removeCallbacksAndMessages(null);
                            mOnTouchLayoutListener.onTouchStarted();
                        }
                        mLastX = event.getX();
                        mLastY = event.getY();

                        mVelocityTracker.clear();

                    // For a second pointer, creation and scrolling are switched off and a runnable
                    // to switch them back on is posted after DELAY_AFTER_PINCH. Clearing mHandler
                    // first restarts that timer rather than stacking several runnables.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (actionIndex == 0) {
                            mLastYFirst = event.getY(actionIndex);
                        } else if (actionIndex == 1) {
                            mLastYSecond = event.getY(actionIndex);
                            mIsEventsCreationEnabled = false;
                            mScrollView.setScrollable(false);
                            mHorizontalScrollView.setScrollable(false);
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mIsEventsCreationEnabled = true;
                                    mScrollView.setScrollable(true);
                                    mHorizontalScrollView.setScrollable(true);
                                }
                            }, DELAY_AFTER_PINCH);
                        }

                        // A new touch while a holder is open ends that holder and returns here, so
                        // the down is not also handled as a move.
                        if (mNewCreatedResizableView != null) {
                            finishNewCreatedResizableView();
                            mResizableViewCreationStage = false;
                            return false;
                        }

                    // Velocities are computed in pixels per second, since the units argument is
                    // 1000 ms.
                    case MotionEvent.ACTION_MOVE:
                        mVelocityTracker.addMovement(event);
                        mVelocityTracker.computeCurrentVelocity(1000);

                        // While a holder is open, movement goes to it. When its top enters an hour
                        // whose pixel height differs from the hour it was in, and no edge has been
                        // dragged yet, its height is re-fitted to the event's duration at the new
                        // hour height: a 90-minute event entering an 80 px hour becomes (80 - 1) *
                        // 1.5 = 118 px.
                        if (mNewCreatedResizableView != null) {
                            mNewCreatedResizableView.handleInitialMovementEvent(event);

                            int y = mNewCreatedResizableView.getSourceViewTop();
                            int hour = mMainView.marginToHour(y);

                            int heightOld = mMainView.hourHeight(mNewCreatedResizableViewStartHour);
                            int height = mMainView.hourHeight(hour);

                            if (mNewCreatedResizableViewStartHour != hour && heightOld != height && !mAutoResizingDisabled) {
                                long eventDurationMinutes = DateHelper.minutesBetween(mNewCreateResizableViewStartDate, DateHelper.getEndDate(mNewCreateResizableViewStartDate, mNewCreateResizableViewEndDate));
                                // calculate where to move bottom of mView
                                mNewCreatedResizableView.resize((int) ((height - 1) * ((double) eventDurationMinutes / 60)));

                                mNewCreatedResizableViewStartHour = hour;
                            }
                        } else {
                            float velocityX = mVelocityTracker.getXVelocity(id);
                            float velocityY = mVelocityTracker.getYVelocity(id);

                            boolean isForbiddenMove = false;

                            // A vertical swipe faster than 500 px/s counts as a scroll. It blocks
                            // event creation until release and, once the page is scrolled past 50
                            // px, schedules onVerticalScroll and hides the header after
                            // SCROLL_EVENTS_DELAY, each qualifying move restarting that delay.
                            if (Math.abs(velocityY) > Math.abs(velocityX)) {
                                if (Math.abs(velocityY) > 500) {
                                    isForbiddenMove = true;
                                    if (mOnTouchLayoutListener != null && mScrollView.getScrollY() > 50) {
                                        mScrollHandler.removeCallbacksAndMessages(null);
                                        mScrollHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mOnTouchLayoutListener.onVerticalScroll();
                                                mHorizontalRecyclerView.setVisibility(View.INVISIBLE);
                                            }
                                        }, SCROLL_EVENTS_DELAY);
                                    }
                                }

                                // Any mostly vertical move while the scroll position is under 25
                                // px schedules onVerticalScrollTopReached and shows the header
                                // after 10 ms, replacing a pending onVerticalScroll.
                                if (mOnTouchLayoutListener != null && mScrollView.getScrollY() < 25) {
                                    mScrollHandler.removeCallbacksAndMessages(null);
                                    mScrollHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mOnTouchLayoutListener.onVerticalScrollTopReached();
                                            mHorizontalRecyclerView.setVisibility(View.VISIBLE);
                                        }
                                    }, 10);
                                }
                            }

                            if (isForbiddenMove) {
                                mIsEventsCreationEnabled = false;
                            }

                            mLastX = event.getX();
                            mLastY = event.getY();
                        }
                        break;

                    // Release, cancel or a lifted extra pointer end the gesture: pending delayed
                    // callbacks are dropped, the header is shown and creation is re-enabled. The
                    // holder is finished before the creation-stage flag is cleared, which is why
                    // the release that ends a long press keeps the holder.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_POINTER_UP:
                        if (mOnTouchLayoutListener != null) {
                            mScrollHandler.removeCallbacksAndMessages(null);
                            mOnTouchLayoutListener.onTouchEnded();
                            mHorizontalRecyclerView.setVisibility(View.VISIBLE);
                        }

                        mIsEventsCreationEnabled = true;
                        if (mNewCreatedResizableView != null) {
                            finishNewCreatedResizableView();
                        }
                        mResizableViewCreationStage = false;
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });

        LinearLayoutManager headerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mHorizontalRecyclerView.setLayoutManager(headerLayoutManager);
        mHorizontalAdapter = new HorizontalAdapter(getContext());
        mHorizontalAdapter.setHorizontalAdapterListener(new HorizontalAdapter.HorizontalAdapterListener() {
            @Override
            public void onShowAllClicked() {
                if (mHorizontalAndVerticalResourceLayoutListener != null)
                    mHorizontalAndVerticalResourceLayoutListener.onShowAllClicked();
            }
        });
        mHorizontalAdapter.setData(mLeftOffset, mLeftContentWidth, VISIBLE_RESOURCES_ON_PAGE, mGestureListener);
        mHorizontalRecyclerView.setAdapter(mHorizontalAdapter);
    }

    public void setShowAllStaffText(String showAllStaffText) {
        this.mShowAllStaffText = showAllStaffText;
    }

    public void setShowAllResourcesText(String showAllResourcesText) {
        this.mShowAllResourcesText = showAllResourcesText;
    }

    protected void setScrollable(Boolean scrollable) {
        mScrollView.setScrollable(scrollable);
        mHorizontalScrollView.setScrollable(scrollable);
    }

    protected boolean isScrollable() {
        return mScrollView.isScrollable();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Log.d(TAG, String.format("onFocusChanged(): gainFocus[%b]", gainFocus));

        onPageFocusRequested();
    }

    public int getLeftMargin() {
        return mMainView.getMainContentOffset();
    }

    /**
     * Sets both the last and the current type so that the first pinch compares against this type.
     * Only the factor and ZOOM_IN's half-hour lines change here; shortest event heights and event
     * views are not rebuilt.
     */
    public void setInitialScaleType(ScaleType scaleType) {
        mLastScaleType = scaleType;
        mCurrentScaleType = scaleType;

        switch (scaleType) {
            case ZOOM_IN:
                mScaleFactor = 1.3f;
                if (mMainView != null) {
                    mMainView.drawHourDividersForNormalHourEnabled(true);
                }

                if (mHoursView != null) {
                    mHoursView.drawHalfHoursEnabled(true);
                }

                break;
            case ZOOM_OUT:
                mScaleFactor = 0.7f;
                break;
            case NORMAL:
            default:
                mScaleFactor = 1.0f;
                break;
        }
    }

    @Override
    protected void removeIndicators() {
        mMainView.removeIndicator();
        mHoursView.removeIndicator();
    }

    public ScaleType getCurrentScaleType() {
        return mCurrentScaleType;
    }

    public void setInitialScrollY(int y) {
        mScrollView.setInitialScrollY(y);
    }

    public void setInitialScrollX(int x) {
        mHorizontalScrollView.setInitialScrollX(x);
    }

    public void shouldForceScrollY(boolean scrollY) {
        mScrollView.shouldForceScrollY(scrollY);
    }

    public void scrollToPosY(int currentY) {
        if (mScrollView.getScrollY() != currentY) {
            mScrollView.scrollTo(mScrollView.getScrollX(), currentY);
        }
    }

    public void setTopPadding(int topPadding) {
        mMainView.setTopPadding(topPadding);
        mHoursView.setTopPadding(topPadding);
    }

    /**
     * Drops the extra terms that confViews added, leaving only the title height. No layout is
     * requested here, so the change shows at the next layout pass.
     */
    public void clearResourcesScrollViewTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mHorizontalRecyclerView.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.schedule_title_height);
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
     * Picks the scroll target in order: the main event when it falls on this page's date;
     * otherwise the later of the current-time position and the earliest available slot; null when
     * none of these applies.
     */
    public Integer getDesiredInitialScrollY() {
        Integer avaiableTime = null;
        if (getDayInfo() != null && getDayInfo().size() != 0) {
            Date availableEarliestDate = null;
            // find available time in first column
            for (int j = 0; j < getDayInfo().size(); j++) {
                // Only list 0 of each DayInfo is searched, and within it only the first
                // AvailableEvent in list order. getStartAndEndHours, run during construction and
                // on each rebuild, has already sorted these lists with DayInfo.EventComparator.
                List<Event> events = getDayInfo().get(j).getEvents().get(0);

                if (events == null || events.size() <= 0) {
                    continue;
                }

                for (int i = 0, s = events.size(); i < s; i++) {
                    Event event = events.get(i);
                    if (event instanceof AvailableEvent) {
                        if (availableEarliestDate == null || availableEarliestDate.after(event.getStartDate())) {
                            availableEarliestDate = event.getStartDate();
                        }
                        break;
                    }
                }
            }
            if (availableEarliestDate != null) {
                // Converts a grid margin into a scroll offset by removing the top padding, the
                // title height and the small view height, then lifts it by a fifth of an hour so
                // the target is not flush with the top edge.
                avaiableTime = Integer.valueOf(mMainView.dateToMargin(availableEarliestDate) - mMainView.getTopPadding()
                        - getResources().getDimensionPixelSize(R.dimen.schedule_title_height)
                        - getResources().getDimensionPixelSize(R.dimen.view_height_small)) - mMainView.getHourHeight() / 5;
            }
        }

        Integer currentTime = null;
        if (mMainView.getCurrentTimeVisibility()) {
            Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
            // The current-time target is lifted by half an hour instead of a fifth.
            currentTime = mMainView.dateToMargin(calendar.getTime()) - mMainView.getTopPadding()
                    - getResources().getDimensionPixelSize(R.dimen.schedule_title_height)
                    - getResources().getDimensionPixelSize(R.dimen.view_height_small)
                    - mMainView.getHourHeight() / 2;
        }

        Integer eventTime = null;
        // A main event on this page's date wins outright and is returned at once.
        if (getMainEvent() != null && DateHelper.isSameDay(mCurrentDate, getMainEvent().getStartDate())) {
            eventTime = mMainView.dateToMargin(getMainEvent().getStartDate()) - mMainView.getTopPadding()
                    - getResources().getDimensionPixelSize(R.dimen.schedule_title_height)
                    - getResources().getDimensionPixelSize(R.dimen.view_height_small)
                    - mMainView.getHourHeight() / 5;

            return eventTime;
        }

        // The later of the two wins: with an available slot at 400 and the current time at 900 the
        // result is 900; with no current-time target it is the available slot's value, which may
        // itself be null.
        return (currentTime != null) && (avaiableTime == null || currentTime > avaiableTime) ? currentTime : avaiableTime;
    }

    public Integer getDesiredInitialScrollX() {
        Log.d(TAG, "getDesiredInitialScrollX");
        // Only in day mode, for a main event on this page's date: finds its column and scrolls by
        // however far that column lies past the 4.5 visible columns. Index 6 gives number 7 and a
        // difference of 2.5; with 1000 px and 8 columns each column is (int) (1000 / 4.5) = 222,
        // so the result is 555. Columns within view, or a missing event, give null.
        if (mAgendaMode == AgendaMode.DAY && getMainEvent() != null && DateHelper.isSameDay(mCurrentDate, getMainEvent().getStartDate())) {
            for (int i = 0; i < getDayInfo().size(); i++) {
                List<Event> events = getDayInfo().get(i).getEvents().get(0);
                if (events.contains(getMainEvent())) {
                    Log.d(TAG, "main event od day info number = " + i);
                    float dayInfoNumber = i + 1;
                    if (dayInfoNumber > VISIBLE_RESOURCES_ON_PAGE) {
                        float difference = dayInfoNumber - VISIBLE_RESOURCES_ON_PAGE;
                        int width = (UiUtils.getScreenWidth(getContext()) - mLeftOffset);
                        float columns = Math.min(getDayInfo().size(), VISIBLE_RESOURCES_ON_PAGE);
                        return (int) ((int) (width / columns) * difference);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Stores the range and rebuilds through setAgendaMode with the unchanged mode.
     */
    public void setForceHours(int startHour, int endHour) {
        mForceStartHour = startHour;
        mForceEndHour = endHour;

        setAgendaMode(mAgendaMode);
    }

    /**
     * Builds the hour ruler and the grid for the computed hour range and derives every left-edge
     * offset from the ruler's width.
     */
    protected void createMainView() {
        int[] startAndEndHours = getStartAndEndHours();

        mHoursView = new AgendaPageScheduleHoursView(getContext(), getAgendaConfig());
        mHoursView.setupHours(startAndEndHours[0], startAndEndHours[1]);
        LinearLayout.LayoutParams hoursParams = new LinearLayout.LayoutParams(mHoursView.getViewWidth(),
                mHoursView.getViewHeight());
        mHoursView.setLayoutParams(hoursParams);
        mHoursView.setOnTouchListener(mGestureListener);
        // The ruler sits at index 0 of the vertical layout; setVerticalLayout and
        // setLayoutForWorkScheduleView rely on that slot and may swap it for a resource column.
        mVerticalLayout.addView(mHoursView, 0);

        // The week resource view, both dividers and the header all start at this offset, so they
        // line up with the grid's first column.
        mLeftOffset = mHoursView.getMainContentOffset();
        mWeekResourceView.getLayoutParams().width = mLeftOffset;
        mWeekResourceView.setDividerPositionBottom(true);
        if (UiUtils.isMobile(getContext())) {
            mDividerVertical.setVisibility(View.GONE);
        }

        ViewGroup.MarginLayoutParams marginVerticalDivider = (ViewGroup.MarginLayoutParams) mDividerVertical.getLayoutParams();
        marginVerticalDivider.leftMargin = mLeftOffset;

        ViewGroup.MarginLayoutParams marginDivider = (ViewGroup.MarginLayoutParams) mDivider.getLayoutParams();
        marginDivider.leftMargin = mLeftOffset;

        mMainView = new AgendaPageScheduleMainView(getContext(), getAgendaConfig(), mLeftOffset, mDayInfo);
        mMainView.setupHours(startAndEndHours[0], startAndEndHours[1]);
        int mainViewHeight = mMainView.getViewHeight();

        mMainView.setFocusable(true);
        mMainView.setFocusableInTouchMode(true);
        mMainView.setOnClickListener(mOnClickListener);
        mMainView.setOnTouchListener(mGestureListener);
        mMainView.invalidate();
        mHorizontalScrollView.addView(mMainView);

        // The grid's height is fixed to the computed hour range here; refresh and setAgendaMode
        // update it when the range changes.
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                mainViewHeight);
        mMainView.setLayoutParams(mainParams);

        ViewGroup.MarginLayoutParams marginHorizontalScrollView = (ViewGroup.MarginLayoutParams) mHorizontalRecyclerView.getLayoutParams();
        marginHorizontalScrollView.leftMargin = mLeftOffset;

        mHorizontalRecyclerView.setFocusable(false);
        mHorizontalRecyclerView.setFocusableInTouchMode(false);
    }

    public void setHorizontalAndVerticalListener(HorizontalAndVerticalResourceLayoutListener horizontalAndVeritcalListener) {
        this.mHorizontalAndVerticalResourceLayoutListener = horizontalAndVeritcalListener;
    }

    public void setOnTouchLayoutListener(OnTouchLayoutListener listener) {
        this.mOnTouchLayoutListener = listener;
    }

    /**
     * Ignored outside day mode.
     */
    public void setHorizontalLayout(List<CalendarResource> resources, Calendar weekDay, int bookingPluralResId) {
        if (mAgendaMode == AgendaMode.DAY) {
            mHorizontalAdapter.setResourcesAndNeededData(resources, weekDay, bookingPluralResId, mLeftContentVisible, mShowAllStaffText, mShowAllResourcesText);
            mHorizontalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the arguments so a scale change can call this again. In day mode the ruler stays and
     * the header lists the resources with their hours summary; in other modes the ruler slot is
     * replaced by a column of resource rows.
     */
    public void setLayoutForWorkScheduleView(List<String> hoursSummary, List<CalendarResource> resources, Calendar startDate, int bookingPluralResId) {
        mHoursSummary = hoursSummary;
        mResources = resources;
        mStartDate = startDate;
        mBookingPluralResId = bookingPluralResId;
        mDivider.setVisibility(View.GONE);
        if (mAgendaMode == AgendaMode.DAY) {
            mMainView.setTopPadding(getResources().getDimensionPixelSize(R.dimen.calendar_schedule_day_top_offset));
            mHoursView.setTopPadding(getResources().getDimensionPixelSize(R.dimen.calendar_schedule_day_top_offset));
            mWeekResourceView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginHorizontalScrollView = (ViewGroup.MarginLayoutParams) mHorizontalRecyclerView.getLayoutParams();
            marginHorizontalScrollView.leftMargin = 0;

            mHorizontalAdapter.setResourcesAndNeededDataForWorkSchedule(hoursSummary, resources, startDate, bookingPluralResId, true,
                    mShowAllStaffText, mShowAllResourcesText);
            mHorizontalAdapter.notifyDataSetChanged();

        } else {
            // Removes whatever holds slot 0 (the ruler or an earlier resource column) and builds
            // one WeekCalendarResourceView per resource, stacked to match the rows of the week
            // grid; hoursSummary needs at least as many entries as resources.
            mVerticalLayout.removeViewAt(0);
            setTopPadding(getResources().getDimensionPixelSize(R.dimen.calendar_schedule_week_top_offset));
            LinearLayout mainLayout = new LinearLayout(getContext());
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.calendar_schedule_work_schedule_week_first_column_width), LinearLayout.LayoutParams.WRAP_CONTENT);
            mainLayoutParams.topMargin = mMainView.getTopPadding();
            mainLayout.setLayoutParams(mainLayoutParams);

            for (int i = 0; i < resources.size(); i++) {
                WeekCalendarResourceView weekCalendarResourceView = new WeekCalendarResourceView(getContext());
                RelativeLayout.LayoutParams resourceMainLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Row height follows the grid row, with a minimum of one hour: 4 units with 120 px
                // hours give 240 px, and 1 unit gives max(60, 120) = 120 px. Rows without a count
                // keep WRAP_CONTENT.
                if (mDayEventCountList != null && mDayEventCountList.size() >= (i + 1))
                    resourceMainLayoutParams.height = Math.max(mDayEventCountList.get(i) * mMainView.getHourHeight() / 2,
                            mMainView.getHourHeight());
                weekCalendarResourceView.setLayoutParams(resourceMainLayoutParams);
                weekCalendarResourceView.setResourceName(resources.get(i).getName());
                weekCalendarResourceView.setResourceHoursSummary(hoursSummary.get(i));

                // The first row is set up for opening hours and the last gets a bottom line
                // background; all rows after the first are set up for work schedule.
                if (i == 0) {
                    weekCalendarResourceView.configureOpeningHoursWeekly();
                } else if (i == resources.size() - 1) {
                    weekCalendarResourceView.configureWorkScheduleWeekly();
                    weekCalendarResourceView.setBackgroundResource(R.drawable.wide_bottom_line_background);
                } else {
                    weekCalendarResourceView.configureWorkScheduleWeekly();
                }

                // The first row and rows of type RESOURCE show no image; those RESOURCE rows after
                // the first also have their info centred.
                if ((resources.get(i).getType() == ResourceType.RESOURCE) || (i == 0)) {
                    weekCalendarResourceView.setResourceImageVisibility(View.GONE);
                    if (i != 0) {
                        weekCalendarResourceView.centerResourceInfo();
                    }
                } else {
                    weekCalendarResourceView.setResourceImage(resources.get(i).getPhotoUrl());
                }

                // The tag holds the resource, which onSingleTapUp reads when the touched view is a
                // WeekCalendarResourceView.
                weekCalendarResourceView.setTag(resources.get(i));

                mainLayout.addView(weekCalendarResourceView);
            }

            mVerticalLayout.addView(mainLayout, 0);

            mWeekResourceView.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Always removes slot 0 first. A week with several resources gets a column of resource rows
     * there; every other case puts the ruler back.
     */
    public void setVerticalLayout(List<CalendarResource> resources) {
        mResources = resources;
        mVerticalLayout.removeViewAt(0);
        if (mAgendaMode == AgendaMode.WEEK && resources.size() > 1) {
            LinearLayout mainLayout = new LinearLayout(getContext());
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.calendar_left_layout_width), LinearLayout.LayoutParams.WRAP_CONTENT);
            mainLayoutParams.topMargin = mMainView.getTopPadding();
            mainLayout.setLayoutParams(mainLayoutParams);

            for (int i = 0; i < resources.size(); i++) {
                WeekCalendarResourceView weekCalendarResourceView = new WeekCalendarResourceView(getContext());
                LinearLayout.LayoutParams resourceMainLayoutParams = new LinearLayout.LayoutParams(getResources()
                        .getDimensionPixelSize(R.dimen.calendar_left_layout_width), LinearLayout.LayoutParams.WRAP_CONTENT);
                // Same row height as the grid rows, without the one-hour minimum used by the
                // work-schedule column: 3 units with 120 px hours give 180 px.
                if (mDayEventCountList != null && mDayEventCountList.size() >= (i + 1))
                    resourceMainLayoutParams.height = mDayEventCountList.get(i) * mMainView.getHourHeight() / 2;
                weekCalendarResourceView.setLayoutParams(resourceMainLayoutParams);
                weekCalendarResourceView.setResourceName(resources.get(i).getName());
                if (resources.get(i).getType() == ResourceType.RESOURCE) {
                    weekCalendarResourceView.setResourceImageVisibility(View.GONE);
                }
                weekCalendarResourceView.setResourceImage(resources.get(i).getPhotoUrl());
                weekCalendarResourceView.setTag(resources.get(i));

                mainLayout.addView(weekCalendarResourceView);
            }

            mVerticalLayout.addView(mainLayout, 0);

            mWeekResourceView.setVisibility(View.GONE);
            mDivider.setVisibility(View.VISIBLE);
        } else {
            // Only a single-resource week shows that resource in the header view above the ruler;
            // otherwise that view and the divider are hidden.
            mVerticalLayout.addView(mHoursView, 0);
            if (mAgendaMode == AgendaMode.WEEK && resources.size() == 1) {
                mWeekResourceView.setResourceImage(resources.get(0).getPhotoUrl());
                mWeekResourceView.setResourceName(resources.get(0).getName());
                if (resources.get(0).getType() == ResourceType.RESOURCE) {
                    mWeekResourceView.setResourceImageVisibility(View.GONE);
                } else {
                    mWeekResourceView.setResourceImageVisibility(View.VISIBLE);
                }
                mWeekResourceView.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);
            } else {
                mWeekResourceView.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
            }
        }
    }

    protected void addViewForEvent(Event event, int columnNumber, int column) {
        // NonDisplayingEvent entries get no view at all and so take no part in organizing.
        if (event instanceof NonDisplayingEvent) {
            return;
        }

        addViewForEvent(event, false, columnNumber, column);
    }

    /**
     * Builds either a temporary placeholder for a new event or a regular schedule view, tags it
     * with its event under R.id.tag_event, which every later handler reads back, sizes it, and
     * records it for its column.
     */
    private View addViewForEvent(Event event, boolean isTempMovable, int columnNumber, int column) {
        EventsViewAdapter eventsViewAdapter = getEventsViewAdapter();
        View view;

        if (isTempMovable) {
            view = eventsViewAdapter.createViewForNewScheduleModeEvent(event);
        } else {
            boolean isZoomOut = mCurrentScaleType == ScaleType.ZOOM_OUT;
            view = eventsViewAdapter.createViewForScheduleMode(event, getMainEvent(), isZoomOut);
        }
        view.setTag(R.id.tag_event, event);
        // FirstEvent views get both the click listener and the event gesture listener, so they can
        // open details or be long-pressed for editing; in the work schedule, ClickableEvent views
        // also get the click listener.
        if (event instanceof FirstEvent) {
            view.setOnClickListener(mOnEventClickListener);
            view.setOnTouchListener(mEventGestureListener);
        }
        if (event instanceof ClickableEvent && getAgendaConfig().isForWorkSchedule()) {
            view.setOnClickListener(mOnEventClickListener);
        }

        // One-element out parameter that getLayoutParamsForEventView fills with the block height;
        // it is not read afterwards here.
        Integer[] height = new Integer[1];
        // Available and closed blocks are inserted at index 0 so every other event view is drawn
        // above them.
        if ((event instanceof AvailableEvent) || (event instanceof ClosedEvent)) {
            view.setLayoutParams(getLayoutParamsForEventView(event, height, columnNumber, column, isTempMovable));
            mMainView.addView(view, 0);
        } else {
            view.setLayoutParams(getLayoutParamsForEventView(event, height, columnNumber, column, isTempMovable));
            mMainView.addView(view);
        }

        // columnNumber selects the organizer column: the DayInfo index in day mode and the weekday
        // index in the week modes.
        mListOfViewByColumn.get(columnNumber).add(view);

        return view;
    }

    public boolean isEventsCreationEnabled() {
        return mIsEventsCreationEnabled;
    }

    public void setEventsCreationStatus(boolean status) {
        mIsEventsCreationEnabled = status;
    }

    public void setIsEventCreationForceDisabled(boolean status) {
        mIsEventCreationForceDisabled = status;
    }

    /**
     * count is the horizontal column (DayInfo index in day mode, weekday index in week modes) and
     * column is the resource row in the multi-row week layout. In day mode, or with a single
     * DayInfo, position follows the clock; in the multi-row week layout it follows stacked rows.
     */
    private RelativeLayout.LayoutParams getLayoutParamsForEventView(Event event, Integer[] height, int count, int column, boolean isTempMovable) {
        int top, bottom;
        int left = mLeftOffset;

        if ((mAgendaMode == AgendaMode.DAY) || (mDayInfo.size() == 1)) {
            if (mDayInfo.size() == 1 && mAgendaMode == AgendaMode.DAY && mLeftContentVisible)
                left += mLeftContentWidth;

            // Time-based placement: top and bottom come from the event's start and end on the hour
            // scale, with the top pushed down by twice the 1 px offset, which the drag handlers
            // subtract again when reading times back.
            top = mMainView.dateToMargin(event.getStartDate()) + getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2;
            if (mGapTimeSettings) {
                bottom = mMainView.dateToMargin(DateHelper.getEndDateMin30Min(event.getStartDate(), event.getEndDate()));
            } else {
                bottom = mMainView.dateToMargin(DateHelper.getEndDate(event.getStartDate(), event.getEndDate()));
            }
        } else if (mAgendaMode == AgendaMode.WEEK) {
            // A placeholder in week layout starts at the last touch y with half an hour's height.
            if (isTempMovable) {
                top = (int) mLastY;
                bottom = (int) (mLastY + mMainView.getHourHeight() / 2);
            } else {
                if (event instanceof FirstEvent) {
                    // Shifts share their row's height. A row of one unit gets a half hour for an
                    // EMPTY shift, which also asks for a smaller row, or a full hour otherwise.
                    // Larger rows are split evenly among all events in that weekday list and
                    // stacked via mDayEventsCount: 3 units with 120 px hours give 180 px, so 3
                    // events get 60 px each at offsets 0, 60 and 120.
                    if (event instanceof ShiftEvent) {
                        ShiftEvent shiftEvent = (ShiftEvent) event;
                        int dayEventCountListForWeekMode = mDayEventCountListForWeekMode.get(column);
                        int eventsCount = mDayInfo.get(column).getEvents().get(count).size();
                        int halfHourHeight = mMainView.getHourHeight() / 2;
                        int size = dayEventCountListForWeekMode * halfHourHeight;
                        if (dayEventCountListForWeekMode == 1) {
                            top = mLastMaxDaysEventCount * halfHourHeight + mMainView.getTopPadding();
                            if (shiftEvent.getShiftType() == ShiftEvent.ShiftType.EMPTY) {
                                bottom = mLastMaxDaysEventCount * halfHourHeight + halfHourHeight + mMainView.getTopPadding();
                                mShouldForceSmallerElementHeight = true;
                            } else {
                                bottom = mLastMaxDaysEventCount * halfHourHeight + halfHourHeight * 2 + mMainView.getTopPadding();
                            }
                        } else {
                            top = mLastMaxDaysEventCount * halfHourHeight + mDayEventsCount + mMainView.getTopPadding();
                            bottom = mLastMaxDaysEventCount * halfHourHeight + mDayEventsCount + size / eventsCount + mMainView.getTopPadding();
                            mDayEventsCount += size / eventsCount;
                        }
                    } else {
                        // Other FirstEvent kinds get a zero-height block in this layout.
                        top = 0;
                        bottom = 0;
                    }
                } else {
                    // Non-first events fill the whole row: from the row's top down by its unit
                    // count times half an hour.
                    top = mLastMaxDaysEventCount * mMainView.getHourHeight() / 2 + mMainView.getTopPadding();
                    bottom = mLastMaxDaysEventCount * mMainView.getHourHeight() / 2 + mDayEventCountList.get(column) * mMainView.getHourHeight() / 2 + mMainView.getTopPadding();
                }
            }
        } else {
            top = 0;
            bottom = 0;
        }
        // Negative heights, such as an end before the start, are clamped to 0.
        int blockHeight = bottom - top;

        if (blockHeight < 0) {
            blockHeight = 0;
        }
        height[0] = blockHeight;

        // Cell width per mode: day mode divides the width right of the ruler by min(columns, 4.5);
        // merged week splits it by 7; the other week layouts split the screen minus their
        // first-column width by 7. With a 1080 px screen, a 120 px offset and 3 day columns each
        // cell is 320 px.
        int cellWidth = (mAgendaMode == AgendaMode.DAY) ?
                (int) ((UiUtils.getScreenWidth(getContext()) - left) / Math.min(getDayInfo().size(), VISIBLE_RESOURCES_ON_PAGE))  // day
                : (mAgendaMode == AgendaMode.WEEK_MERGED) ?
                (UiUtils.getScreenWidth(getContext()) - left) / 7 // week merged
                : getAgendaConfig().isForWorkSchedule() ?
                (UiUtils.getScreenWidth(getContext())
                        - getResources().getDimensionPixelSize(R.dimen.calendar_schedule_work_schedule_week_first_column_width)) / 7 :  // work schedule in week mode
                (UiUtils.getScreenWidth(getContext())
                        - getResources().getDimensionPixelSize(R.dimen.calendar_schedule_week_first_column_width)) / 7; // schedule for resource in week mode
        // A divider gap is left in each cell, and outside the work schedule the cell whose count
        // equals the last DayInfo index loses a second divider; e.g. 320 px with a 2 px divider
        // gives 318 px, or 316 px for that cell.
        int columnWidth = cellWidth - getAgendaConfig().getScheduleConfig().getDivider();
        if (!getAgendaConfig().isForWorkSchedule() && count == getDayInfo().size() - 1) {
            columnWidth = columnWidth - getAgendaConfig().getScheduleConfig().getDivider();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                columnWidth, blockHeight);
        // Cells start one divider in from the left, so cell 2 of 320 px cells with a 2 px divider
        // starts at 642 px.
        params.leftMargin = getAgendaConfig().getScheduleConfig().getDivider() + count * cellWidth;
        params.rightMargin = 0;
        params.topMargin = top;

        // In day mode, every EMPTY shift placed here is recorded for the ruler and grid icons, as
        // a side effect of computing its layout.
        if (mAgendaMode == AgendaMode.DAY) {
            if (event instanceof ShiftEvent) {
                ShiftEvent shiftEvent = (ShiftEvent) event;

                if (shiftEvent.getShiftType() == ShiftEvent.ShiftType.EMPTY) {
                    mEmptyShifts.add(new Hours(null, DateHelper.formatForced24HoursFormatHourAndMinutesOnly(shiftEvent.getStartDate(), getContext()), DateHelper.formatForced24HoursFormatHourAndMinutesOnly(shiftEvent.getEndDate(), getContext())));
                }
            }
        }
        return params;
    }

    /**
     * Detaches the event view from the grid, together with one more child whose plain tag equals
     * the same event, and wraps both in a ResizableView placed over the event's column; the event
     * view is the first source view and the match the second.
     */
    private ResizableView createResizableViewHolder(View eventView, boolean isResizable, boolean isResizableBottomOnly, boolean isMovable, boolean
            isMovableVerticallyOnly,
                                                    boolean isTempMovable) {
        Log.d(TAG, "createResizableViewHolder");
        Log.d(TAG, "main view childs = " + mMainView.getChildCount());
        mMainView.removeView(eventView);

        List<View> sourceViews = new ArrayList<>();
        sourceViews.add(eventView);

        Event searchedEvent = (Event) eventView.getTag(R.id.tag_event);
        for (int i = 0; i < mMainView.getChildCount(); i++) {
            View child = mMainView.getChildAt(i);
            if (child.getTag() != null && child.getTag() instanceof Event) {
                Event childEvent = (Event) child.getTag();
                if (childEvent.equals(searchedEvent)) {
                    mMainView.removeView(child);
                    sourceViews.add(child);
                    break;
                }
            }
        }

        Log.d(TAG, "main view childs = " + mMainView.getChildCount());

        int contentViewId = getEventsViewAdapter().getHandleResId(searchedEvent);
        // Holder cell width matches the grid cells: day mode divides by min(columns, 4.5), other
        // modes by 7, and a single day column next to visible left content takes the whole screen
        // minus that content.
        int cellWidth = (mAgendaMode == AgendaMode.DAY) ?
                (int) ((UiUtils.getScreenWidth(getContext()) - mLeftOffset) / Math.min(getDayInfo().size(), VISIBLE_RESOURCES_ON_PAGE))
                : (UiUtils.getScreenWidth(getContext()) - mLeftOffset) / 7;
        if (mAgendaMode == AgendaMode.DAY && getDayInfo().size() == 1 && mLeftContentVisible) {
            cellWidth = UiUtils.getScreenWidth(getContext()) - mLeftContentWidth;
        }

        ResizableView resizableViewHolder = new ResizableView(getContext(), getAgendaConfig(), contentViewId, cellWidth);
        resizableViewHolder.setResizable(isResizable);
        resizableViewHolder.setResizableBottomOnly(isResizableBottomOnly);
        resizableViewHolder.setMovable(isMovable);
        resizableViewHolder.setMovableVerticallyOnly(isMovableVerticallyOnly);
        // A placeholder starts from the last touch, turned into a screen x by adding the ruler
        // width and removing the horizontal scroll; an existing event starts from its view's
        // centre, less the left content width when that is shown.
        if (isTempMovable) {
            resizableViewHolder.setLastPositionX(mLastX + mLeftOffset - mHorizontalScrollView.getScrollX());
            resizableViewHolder.setLastPositionY(mLastY);
        } else {
            resizableViewHolder.setLastPositionX(mLeftContentVisible ? mLastEventX - mLeftContentWidth : mLastEventX);
            resizableViewHolder.setLastPositionY(mLastEventY);
        }

        //Explore columns for moving abilities
        List<Integer> availableLeftMargins = new ArrayList<>();
        // One left margin per column the holder may snap to: the DayInfo count in day mode, 7
        // otherwise. With a 100 px offset and 300 px cells, three columns give 100, 400 and 700.
        int leftMargin = mMainView.getMainContentOffset();

        for (int i = 0, col = (mAgendaMode == AgendaMode.DAY) ? getDayInfo().size() : 7; i < col; i++) {
            availableLeftMargins.add(leftMargin);
            leftMargin = leftMargin + cellWidth;
        }
        // The holder's right edge limit is the ruler width plus the left content width when that
        // is shown.
        int rightEdge = mHoursView.getMainContentOffset();
        if (mLeftContentVisible) {
            rightEdge += mLeftContentWidth;
        }
        resizableViewHolder.setAvailableLeftMargins(availableLeftMargins, rightEdge);
        resizableViewHolder.setScrollX(mHorizontalScrollView.getScrollX());

        // Recomputes the event view's width so it fills a cell less its share of dividers: with a
        // 1080 px screen, a 120 px offset, 6 columns and 2 px dividers, (960 - 5 * 2) / 4.5 = 211
        // px.
        if (mAgendaMode == AgendaMode.DAY) {
            ViewGroup.LayoutParams layoutParams = eventView.getLayoutParams();
            int columns = availableLeftMargins.size();
            layoutParams.width = (int) ((UiUtils.getScreenWidth(getContext()) - mLeftOffset
                    - Math.min(columns, Math.ceil(VISIBLE_RESOURCES_ON_PAGE)) * getAgendaConfig().getScheduleConfig().getDivider())
                    / Math.min(columns, VISIBLE_RESOURCES_ON_PAGE));
            if (mAgendaMode == AgendaMode.DAY && getDayInfo().size() == 1 && mLeftContentVisible) {
                eventView.getLayoutParams().width = UiUtils.getScreenWidth(getContext()) - mLeftContentWidth;
            }
        } else {
            eventView.getLayoutParams().width = (UiUtils.getScreenWidth(getContext()) - mLeftOffset
                    - getAgendaConfig().getScheduleConfig().getDivider() * availableLeftMargins.size()) / availableLeftMargins.size();
        }

        // Finds the column under the start point in content coordinates and moves the event view's
        // left margin to it; for an existing event the screen centre becomes content x by adding
        // the horizontal scroll and removing the ruler width.
        float currentLastX = mLastX;
        float currentLastY = mLastY;

        if (!isTempMovable) {
            currentLastX = mLeftContentVisible ? mLastEventX - mLeftContentWidth : mLastEventX;
            currentLastX += mHorizontalScrollView.getScrollX() - mLeftOffset;
            currentLastY = mLastEventY;
        }


        ((ViewGroup.MarginLayoutParams) eventView.getLayoutParams())
                .leftMargin = mMainView.getMainContentOffset() + getIndexOfHorizontalPositionByCoordinates(currentLastX, currentLastY) * cellWidth;

        // The holder cannot shrink below the shortest event height, or below half an hour in the
        // multi-row week layout.
        int minHeight = mMainView.getShortestEventHeight();
        if (mAgendaMode == AgendaMode.WEEK && mDayInfo.size() > 1) {
            minHeight = mMainView.getHourHeight() / 2;
        }

        // The holder's vertical bounds run from the grid's top padding to the grid height less the
        // bottom content offset, and it returns the layout params for its own placement.
        ViewGroup.MarginLayoutParams layoutParams = resizableViewHolder.setView(sourceViews, minHeight, mMainView.getTopPadding(),
                mMainView.getViewHeight() - getAgendaConfig().getScheduleConfig().getContentBottomOffset());


        resizableViewHolder.setOnResizeRequestListener(mOnResizeRequestListener);
        mMainView.addView(resizableViewHolder, layoutParams);
        // bringToFront draws the holder above every event view.
        resizableViewHolder.bringToFront();

        return resizableViewHolder;
    }

    /**
     * Undoes createResizableViewHolder for the content view: takes the destination layout params
     * chosen while dragging, detaches the holder, and adds the content view back as the grid's
     * last child with those params.
     */
    private View removeResizableViewHolder(ResizableView resizableViewHolder) {
        RelativeLayout.LayoutParams destinationLayoutParams = resizableViewHolder.getDestinationLayoutParams();

        if (mMainView.getChildCount() > 0) {
            mMainView.removeView(resizableViewHolder);
        }
        View destinationContentView = resizableViewHolder.getContentView();
        resizableViewHolder.removeContentView();
        destinationContentView.setLayoutParams(destinationLayoutParams);

        // Removing the content view from the grid first makes sure it has no parent there, since
        // ViewGroup.addView throws for a child that already has a parent.
        if (mMainView.getChildCount() > 0) {
            mMainView.removeView(destinationContentView);
        }
        mMainView.addView(destinationContentView);

        return destinationContentView;
    }

    /**
     * Start callbacks lock scrolling and show the time indicator on the ruler and on the grid at
     * the holder's centre x. Finish callbacks remove the indicators and end the operation only
     * when the holder cannot keep changing. Request callbacks move or resize, auto-scroll, and
     * push new time strings to both source views.
     */
    private ResizableView.OnResizeRequestListener mOnResizeRequestListener = new ResizableView.OnResizeRequestListener() {
        @Override
        public void onMoveStarted(ResizableView resizableViewHolder, int y) {
            setScrollable(false);
            // The ruler indicator sits twice the 1 px offset higher than the grid indicator,
            // matching the offset added to event tops.
            mHoursView.showIndicator(y - getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) resizableViewHolder.getLayoutParams();
            int indicatorWidth = layoutParams.leftMargin + layoutParams.width / 2;
            mMainView.showIndicator(y, indicatorWidth);
        }

        @Override
        public void onResizeTopStarted(ResizableView resizableViewHolder, int y) {
            setScrollable(false);
        }

        @Override
        public void onResizeBottomStarted(ResizableView resizableViewHolder, int y) {
            setScrollable(false);
            mHoursView.showIndicator(y);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) resizableViewHolder.getLayoutParams();
            int indicatorWidth = layoutParams.leftMargin + layoutParams.width / 2;
            mMainView.showIndicator(y, indicatorWidth);
        }

        @Override
        public void onMoveFinished(ResizableView resizableViewHolder) {
            // A movable holder stays open after a move; a non-movable one is finished without
            // removing the holder.
            if (!resizableViewHolder.isMovable()) {
                finishOperation(resizableViewHolder, false);
            }
            mHoursView.removeIndicator();
            mMainView.removeIndicator();
        }

        @Override
        public void onResizeTopFinished(ResizableView resizableViewHolder) {
            if (!resizableViewHolder.isResizable()) {
                finishOperation(resizableViewHolder, true);
            }
            mHoursView.removeIndicator();
            mMainView.removeIndicator();
        }

        @Override
        public void onResizeBottomFinished(ResizableView resizableViewHolder) {
            if (!resizableViewHolder.isResizable() && !resizableViewHolder.isResizableBottomOnly()) {
                finishOperation(resizableViewHolder, true);
            }
            mHoursView.removeIndicator();
            mMainView.removeIndicator();
        }

        @Override
        public void onResizeTopRequested(ResizableView resizableViewHolder, int x, int y, int offset) {
            resizeView(resizableViewHolder, x, y, true);
            mHoursView.showIndicator(offset - getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) resizableViewHolder.getLayoutParams();
            int indicatorWidth = layoutParams.leftMargin + layoutParams.width / 2;
            mMainView.showIndicator(offset, indicatorWidth);

            // The 1 px offset added to event tops is subtracted before converting, so a top drawn
            // at a whole hour reads back as that hour and not a minute past it.
            int startHour = mHoursView.marginToHour(offset - getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            int startMinutes = mHoursView.marginToMinutes(offset - getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            mCalendar.set(Calendar.HOUR_OF_DAY, startHour);
            mCalendar.set(Calendar.MINUTE, startMinutes);
            ((DateChangeListener) resizableViewHolder.getFirstSourceView())
                    .changeStartDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));

            int endHour = mHoursView.marginToHour(resizableViewHolder.getFirstSourceViewBottom());
            int endMinutes = mHoursView.marginToMinutes(resizableViewHolder.getFirstSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, endHour);
            mCalendar.set(Calendar.MINUTE, endMinutes);
            ((DateChangeListener) resizableViewHolder.getFirstSourceView())
                    .changeEndDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));

            int startHourSecond = mHoursView.marginToHour(resizableViewHolder.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R
                    .dimen.offset_1_px) * 2);
            int startMinutesSecond = mHoursView.marginToMinutes(resizableViewHolder.getSecondSourceViewTop() - getResources()
                    .getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            mCalendar.set(Calendar.HOUR_OF_DAY, startHourSecond);
            mCalendar.set(Calendar.MINUTE, startMinutesSecond);
            ((DateChangeListener) resizableViewHolder.getSecondSourceView())
                    .changeStartDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));

            int endHourSecond = mHoursView.marginToHour(resizableViewHolder.getSourceViewBottom());
            int endMinutesSecond = mHoursView.marginToMinutes(resizableViewHolder.getSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, endHourSecond);
            mCalendar.set(Calendar.MINUTE, endMinutesSecond);
            ((DateChangeListener) resizableViewHolder.getSecondSourceView())
                    .changeEndDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));

        }

        @Override
        public void onResizeBottomRequested(ResizableView resizableViewHolder, int x, int y, int offset) {
            // Mirrors the top case, except that the second view's end comes from the dragged
            // offset and the grid indicator, not the ruler's, is raised by the 1 px offset.
            resizeView(resizableViewHolder, x, y, false);
            mHoursView.showIndicator(offset);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) resizableViewHolder.getLayoutParams();
            int indicatorWidth = layoutParams.leftMargin + layoutParams.width / 2;
            mMainView.showIndicator(offset - getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2, indicatorWidth);

            int startHour = mHoursView.marginToHour(resizableViewHolder.getSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            int startMinutes = mHoursView.marginToMinutes(resizableViewHolder.getSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            mCalendar.set(Calendar.HOUR_OF_DAY, startHour);
            mCalendar.set(Calendar.MINUTE, startMinutes);
            ((DateChangeListener) resizableViewHolder.getFirstSourceView())
                    .changeStartDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));

            int endHour = mHoursView.marginToHour(resizableViewHolder.getFirstSourceViewBottom());
            int endMinutes = mHoursView.marginToMinutes(resizableViewHolder.getFirstSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, endHour);
            mCalendar.set(Calendar.MINUTE, endMinutes);
            ((DateChangeListener) resizableViewHolder.getFirstSourceView())
                    .changeEndDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));

            int startHourSecond = mHoursView.marginToHour(resizableViewHolder.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R
                    .dimen.offset_1_px) * 2);
            int startMinutesSecond = mHoursView.marginToMinutes(resizableViewHolder.getSecondSourceViewTop() - getResources()
                    .getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            mCalendar.set(Calendar.HOUR_OF_DAY, startHourSecond);
            mCalendar.set(Calendar.MINUTE, startMinutesSecond);
            ((DateChangeListener) resizableViewHolder.getSecondSourceView())
                    .changeStartDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));

            int endHourSecond = mHoursView.marginToHour(offset);
            int endMinutesSecond = mHoursView.marginToMinutes(offset);
            mCalendar.set(Calendar.HOUR_OF_DAY, endHourSecond);
            mCalendar.set(Calendar.MINUTE, endMinutesSecond);
            ((DateChangeListener) resizableViewHolder.getSecondSourceView())
                    .changeEndDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));
        }

        @Override
        public void onMoveRequested(ResizableView resizableViewHolder, int x, int y, int offsetX, int offsetY, int offset) {
            // Moving may scroll the page first, so the holder gets the new horizontal scroll
            // before any times are read, keeping its column mapping in step with the content.
            moveView(resizableViewHolder, x, y, offsetX, offsetY);
            resizableViewHolder.setScrollX(mHorizontalScrollView.getScrollX());
            mHoursView.showIndicator(offset - getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) resizableViewHolder.getLayoutParams();
            int indicatorWidth = layoutParams.leftMargin + layoutParams.width / 2;
            mMainView.showIndicator(offset, indicatorWidth);

            int startHour = mHoursView.marginToHour(offset - getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            int startMinutes = mHoursView.marginToMinutes(offset - getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            mCalendar.set(Calendar.HOUR_OF_DAY, startHour);
            mCalendar.set(Calendar.MINUTE, startMinutes);
            ((DateChangeListener) resizableViewHolder.getFirstSourceView())
                    .changeStartDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));

            int endHour = mHoursView.marginToHour(resizableViewHolder.getFirstSourceViewBottom());
            int endMinutes = mHoursView.marginToMinutes(resizableViewHolder.getFirstSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, endHour);
            mCalendar.set(Calendar.MINUTE, endMinutes);
            ((DateChangeListener) resizableViewHolder.getFirstSourceView())
                    .changeEndDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));

            int startHourSecond = mHoursView.marginToHour(resizableViewHolder.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R
                    .dimen.offset_1_px) * 2);
            int startMinutesSecond = mHoursView.marginToMinutes(resizableViewHolder.getSecondSourceViewTop() - getResources()
                    .getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            mCalendar.set(Calendar.HOUR_OF_DAY, startHourSecond);
            mCalendar.set(Calendar.MINUTE, startMinutesSecond);
            ((DateChangeListener) resizableViewHolder.getSecondSourceView())
                    .changeStartDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));

            int endHourSecond = mHoursView.marginToHour(resizableViewHolder.getSourceViewBottom());
            int endMinutesSecond = mHoursView.marginToMinutes(resizableViewHolder.getSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, endHourSecond);
            mCalendar.set(Calendar.MINUTE, endMinutesSecond);
            ((DateChangeListener) resizableViewHolder.getSecondSourceView())
                    .changeEndDate(DateHelper.formatHourAndMinutesOnly(mCalendar.getTime(), getContext()));

        }
    };

    // Scrolls the schedule when a resized edge gets close to the top or bottom of the page
    private void resizeView(ResizableView resizableViewHolder, int x, int y, boolean isTop) {

        // Near the top (within MARGIN_TOP of the page's screen bounds) the page scrolls up by one
        // shortest event height, clamped so it stops at 0; near the bottom it scrolls down,
        // clamped to the maximum scroll. The dragged edge moves by the same amount so it stays
        // under the finger: at scroll 30 with a 60 px step the scroll is -30.
        Rect outRect = UiUtils.getViewLocationOnScreen(this);
        // Any edge drag ends the automatic height re-fit for the rest of this holder's life.
        mAutoResizingDisabled = true;

        int scrollOffsetY = mScrollView.getScrollY();
        int maxScrollY = mScrollView.getMaxScrollY();

        int scrollStep = mMainView.getShortestEventHeight();

        if (y < outRect.top + MARGIN_TOP) {
            int scrollValue = -scrollStep;

            if (scrollOffsetY - scrollStep < 0) {
                scrollValue = -scrollOffsetY;
            }
            if (scrollValue != 0) {
                mScrollView.scrollBy(0, scrollValue);
                if (isTop) {
                    resizableViewHolder.resizeTop(scrollValue);
                } else {
                    resizableViewHolder.resizeBottom(scrollValue);
                }
            }

        } else if (y > outRect.bottom - MARGIN_BOTTOM) {
            int scrollValue = Math.min(scrollStep, maxScrollY - scrollOffsetY);
            if (scrollValue != 0) {
                mScrollView.scrollBy(0, scrollValue);
                if (isTop) {
                    resizableViewHolder.resizeTop(scrollValue);
                } else {
                    resizableViewHolder.resizeBottom(scrollValue);
                }
            }
        }
    }

    // Scrolls the schedule when a moved view gets close to any edge of the page
    private void moveView(ResizableView resizableViewHolder, int x, int y, int pointerX, int pointerY) {

        // Same edge scrolling as resizeView, but the whole holder moves with the scroll and both
        // axes are checked.
        Rect outRect = UiUtils.getViewLocationOnScreen(this);

        int scrollOffsetY = mScrollView.getScrollY();
        int maxScrollY = mScrollView.getMaxScrollY();

        int scrollOffsetX = mHorizontalScrollView.getScrollX();
        int maxScrollX = mHorizontalScrollView.getMaxScrollX();

        int scrollStep = mMainView.getShortestEventHeight();

        if (pointerY < outRect.top + MARGIN_TOP) {
            int scrollValueY = -scrollStep;
            if (scrollOffsetY - scrollStep < 0) {
                scrollValueY = -scrollOffsetY;
            }
            if (scrollValueY != 0) {
                mScrollView.scrollBy(0, scrollValueY);
                resizableViewHolder.moveBy(0, scrollValueY);
            }
        } else if (pointerY > outRect.bottom - MARGIN_BOTTOM) {
            int scrollValueY = Math.min(scrollStep, maxScrollY - scrollOffsetY);

            mScrollView.scrollBy(0, scrollValueY);
            resizableViewHolder.moveBy(0, scrollValueY);
        }
        // Horizontal scrolling uses the same step as vertical, one shortest event height per
        // callback, and clamps at 0 on the left and the maximum scroll on the right.
        if (pointerX < outRect.left + MARGIN_HORIZONTAL * 2) {
            int scrollValueX = -scrollStep;
            if (scrollOffsetX - scrollStep < 0) {
                scrollValueX = -scrollOffsetX;
            }
            if (scrollValueX != 0) {
                mHorizontalScrollView.scrollBy(scrollValueX, 0);
                resizableViewHolder.moveBy(scrollValueX, 0);
            }
        } else if (pointerX > outRect.right - MARGIN_HORIZONTAL) {
            int scrollValueX = Math.min(scrollStep, maxScrollX - scrollOffsetX);

            mHorizontalScrollView.scrollBy(scrollValueX, 0);
            resizableViewHolder.moveBy(scrollValueX, 0);
        }
    }

    protected void onPageFocusRequested() {
        cancelAllModificationsRequest();
    }

    /**
     * Walks the children backwards because finishing a holder can remove it from the grid, which
     * would shift the indices of later children. Each holder goes through onResizeTopFinished,
     * which ends only non-resizable holders and clears the indicators for all.
     */
    private void cancelAllModificationsRequest() {
        for (int i = mMainView.getChildCount() - 1; i >= 0; i--) {
            View child = mMainView.getChildAt(i);
            if (child instanceof ResizableView) {
                ResizableView resizableViewHolder = ((ResizableView) child);
                mOnResizeRequestListener.onResizeTopFinished(resizableViewHolder);
            }
        }
    }

    /**
     * Keeps the date part of date and replaces hour and minutes with the time at the given grid
     * margin.
     */
    private Date getNewDate(Date date, int offset) {
        return DateHelper.setHourAndMinutes(date, mMainView.marginToHour(offset), mMainView.marginToMinutes(offset));
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onPageFocusRequested();
        }
    };

    private View.OnClickListener mOnEventClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap while a holder is open only ends that holder; details are requested only when
            // none is open.
            if (mNewCreatedResizableView != null) {
                Log.d(TAG, "mOnEventClickListener(): some event already in modification stage");
                finishNewCreatedResizableView();
                mResizableViewCreationStage = false;
                return;
            }
            onPageFocusRequested();
            OnEventChangeRequestListener requestListener = getOnEventChangeRequestListener();
            if (requestListener != null) {
                requestListener.onEventDetailsRequested((Event) v.getTag(R.id.tag_event), v);
            }
        }
    };

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        mScrollView.setOnScrollChangedListener(onScrollChangedListener);
    }

    public void setHorizontalOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        mHorizontalScrollView.addOnScrollChangedListener(onScrollChangedListener);
    }

    /**
     * Reads the source event and its pixel bounds before any removal, then sends a new-schedule
     * request only while mNewCreatedResizableView is set. The target DayInfo comes from the new
     * holder's last position in content coordinates, and the new start and end keep the event's
     * original date with times from the top and bottom edges.
     */
    private void finishOperation(ResizableView resizableViewHolder, boolean removeSourceEvent) {
        setScrollable(true);
        View view = resizableViewHolder.getSourceView();
        Event event = (Event) view.getTag(R.id.tag_event);
        int top = resizableViewHolder.getSourceViewTop();
        int bottom = resizableViewHolder.getSourceViewBottom();

        if (removeSourceEvent) {
            // With removeSourceEvent true, the content view returns to the grid with its dragged
            // params; with false the holder stays in place.
            removeResizableViewHolder(resizableViewHolder);
        }

        OnEventChangeRequestListener requestListener = getOnEventChangeRequestListener();
        if (requestListener != null && mNewCreatedResizableView != null) {
            Date newStartDate = getNewDate(event.getStartDate(), top - getResources().getDimensionPixelSize(R.dimen.offset_1_px) * 2);
            Date newEndDate = getNewDate(event.getStartDate(), bottom);
            mLastX = mNewCreatedResizableView.getLastPositionX() - mLeftOffset + mHorizontalScrollView.getScrollX();
            mLastY = mNewCreatedResizableView.getLastPositionY();
            requestListener.onEventNewScheduleRequested(event, getDayInfo().get(getIndexOfDayInfoByCoordinates(mNewCreatedResizableView.getLastPositionX() -
                    mLeftOffset + mHorizontalScrollView.getScrollX(), mNewCreatedResizableView.getLastPositionY())).getTag(), newStartDate, newEndDate);
        }
    }

    /**
     * Returns without doing anything when the view is already inside a holder, another holder is
     * open, the event is not editable or changeable, the layout is the multi-row week or the
     * merged week, or the event is a ShiftEvent.
     */
    private void handleLongPressOnEvent(View touchedView) {
        Log.v(TAG, "OnEventViewLongClickListener.onLongClick()");
        Event event = (Event) touchedView.getTag(R.id.tag_event);
        if ((touchedView.getParent() instanceof ResizableView)
                || (touchedView instanceof ResizableView)) {
            return;
        }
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

        if (mAgendaMode == AgendaMode.WEEK_MERGED) {
            Log.d(TAG, "onLongClick():  agenda mode WEEK_MERGED");
            return;
        }

        if (event instanceof ShiftEvent) {
            return;
        }

        // onCreated fires once the guards pass, before the capability check, so it can fire even
        // when no holder is built below.
        if (mOnResizableEventCreatedListener != null) {
            mOnResizableEventCreatedListener.onCreated();
        }

        // Full resizing and moving need the event to be changeable; an event whose only changeable
        // part is its end date gets a bottom-only holder.
        boolean isResizable = event instanceof ResizableEvent && event.isChangeable();
        boolean isMovable = event instanceof MovableEvent && event.isChangeable();
        boolean isMovableVertically = event instanceof MovableVerticallyEvent && event.isChangeable();
        boolean isResizableBottomOnly = !event.isChangeable() && event.isEndDateChangeable();
        Rect rect = UiUtils.getViewLocationOnScreen(touchedView);
        // The holder is placed from the touched view's centre, not from the raw touch point.
        mLastEventX = rect.centerX();
        mLastEventY = rect.centerY();

        if (isResizable || isResizableBottomOnly || isMovable) {
            ResizableView resizableViewHolder =
                    createResizableViewHolder(touchedView, isResizable, isResizableBottomOnly, isMovable, isMovableVertically, false);

            mScrollView.setScrollable(false);
            mHorizontalScrollView.setScrollable(false);
            mNewCreatedResizableView = resizableViewHolder;
            Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
            calendar.setTime(event.getStartDate());
            mNewCreatedResizableViewStartHour = calendar.get(Calendar.HOUR_OF_DAY);
            mNewCreateResizableViewStartDate = event.getStartDate();
            mNewCreateResizableViewEndDate = event.getEndDate();
            mAutoResizingDisabled = false;
            mResizableViewCreationStage = true;
            this.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * Attached to the hour ruler and the grid and passed to the header adapter. It feeds its
     * GestureDetector and the shared scale detector, repeats the scroll view's switch logic with
     * its own velocity tracker, scrolls sideways by hand on fast horizontal moves, and tracks
     * whether a finger is down so a delayed long press can check it.
     */
    protected class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

        private GestureDetector mGestureDetector;

        private boolean mIsTouching = false;
        private View mTouchedView;
        private OverScroller mScroller;

        public GestureListener(Context context) {
            mGestureDetector = new GestureDetector(context, this);
            mScroller = new OverScroller(context);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // In the work schedule a single tap reports the DayInfo index under the finger, with
            // raw x turned into content x by removing the ruler width and adding the horizontal
            // scroll.
            if (getAgendaConfig().isForWorkSchedule()) {
                if (mOnWorkScheduleLayoutTouchListener != null) {
                    mLastX = e.getRawX() - mLeftOffset + mHorizontalScrollView.getScrollX();
                    mLastY = e.getRawY();
                    mOnWorkScheduleLayoutTouchListener.onTouch(getIndexOfDayInfoByCoordinates(mLastX, mLastY));
                }
            }

            // Resource taps are reported only when there is more than one column or more than one
            // child in the vertical layout.
            if (mTouchedView != null && ((mTouchedView instanceof CalendarResourceView && mDayInfo.size() > 1)
                    || (mTouchedView instanceof WeekCalendarResourceView && mVerticalLayout.getChildCount() > 1))) {
                if (mHorizontalAndVerticalResourceLayoutListener != null) {
                    mHorizontalAndVerticalResourceLayoutListener.onResourceClicked((CalendarResource) mTouchedView.getTag());
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int flingXVelocity, flingYVelocity;

            // Flings follow only the dominant axis, and the velocity is negated because scroll
            // offsets grow opposite to the finger's motion.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                flingXVelocity = (int) -velocityX;
                flingYVelocity = 0;
            } else {
                flingYVelocity = (int) -velocityY;
                flingXVelocity = 0;
            }

            mScroller.fling(
                    mHorizontalScrollView.getScrollX(),
                    mScrollView.getScrollY(),
                    flingXVelocity,
                    flingYVelocity,
                    0, Integer.MAX_VALUE, // minX, maxX,
                    0, Integer.MAX_VALUE); // minY, maxY
            // The runnable reposts itself on mHandler until the scroller finishes, so clearing
            // mHandler, as happens when a pinch starts, stops the fling.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mScroller.computeScrollOffset()) {
                        mHorizontalScrollView.scrollTo(mScroller.getCurrX(), 0);
                        mScrollView.scrollTo(0, mScroller.getCurrY());
                        mHandler.post(this);
                    }
                }
            });
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // Set before the detector runs, so onSingleTapUp sees the view that received this
            // event.
            mTouchedView = v;
            // Exceptions thrown by either detector are caught and dropped, so the switch below
            // still runs.
            try {
                mGestureDetector.onTouchEvent(ev);
            } catch (Exception e) {

            }

            try {
                mScaleDetector.onTouchEvent(ev);
            } catch (Exception e) {

            }

            int actionIndex = ev.getActionIndex();
            int action = ev.getActionMasked();
            int id = ev.getPointerId(actionIndex);

            if (ev.getPointerCount() > 1) {
                return false;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.removeCallbacksAndMessages(null);
                        mOnTouchLayoutListener.onTouchStarted();
                    }
                    mLastX = ev.getX();
                    mLastY = ev.getY();

                    mGestureVelocityTracker.clear();

                case MotionEvent.ACTION_POINTER_DOWN:
                    if (actionIndex == 0) {
                        mLastYFirst = ev.getY(actionIndex);
                    } else if (actionIndex == 1) {
                        mLastYSecond = ev.getY(actionIndex);
                        mIsEventsCreationEnabled = false;
                        mScrollView.setScrollable(false);
                        mHorizontalScrollView.setScrollable(false);
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIsEventsCreationEnabled = true;
                                mScrollView.setScrollable(true);
                                mHorizontalScrollView.setScrollable(true);
                            }
                        }, DELAY_AFTER_PINCH);
                    }

                    if (mNewCreatedResizableView != null) {
                        finishNewCreatedResizableView();
                        mResizableViewCreationStage = false;
                        return false;
                    }

                    // Marks a finger as down only when no holder was open; a down that ended a
                    // holder returned above and leaves the flag as it was.
                    mIsTouching = true;

                case MotionEvent.ACTION_MOVE:
                    mGestureVelocityTracker.addMovement(ev);
                    mGestureVelocityTracker.computeCurrentVelocity(1000);

                    if (mNewCreatedResizableView != null) {
                        mNewCreatedResizableView.handleInitialMovementEvent(ev);

                        int y = mNewCreatedResizableView.getSourceViewTop();
                        int hour = mMainView.marginToHour(y);

                        int heightOld = mMainView.hourHeight(mNewCreatedResizableViewStartHour);
                        int height = mMainView.hourHeight(hour);

                        if (mNewCreatedResizableViewStartHour != hour && heightOld != height && !mAutoResizingDisabled) {
                            long eventDurationMinutes = DateHelper.minutesBetween(mNewCreateResizableViewStartDate, DateHelper.getEndDate(mNewCreateResizableViewStartDate, mNewCreateResizableViewEndDate));
                            // calculate where to move bottom of mView
                            mNewCreatedResizableView.resize((int) ((height - 1) * ((double) eventDurationMinutes / 60)));

                            mNewCreatedResizableViewStartHour = hour;
                        }
                    } else {
                        float velocityX = VelocityTrackerCompat.getXVelocity(mGestureVelocityTracker, id);
                        float velocityY = VelocityTrackerCompat.getYVelocity(mGestureVelocityTracker, id);

                        boolean isForbiddenMove = false;

                        // A horizontal move faster than 500 px/s scrolls the grid by the finger's
                        // travel since the last event, e.g. from x 300 to 260 scrolls by 40 px,
                        // and blocks creation until release.
                        if (Math.abs(velocityX) > Math.abs(velocityY)) {
                            if (Math.abs(velocityX) > 500) {
                                mHorizontalScrollView.scrollBy((int) (mLastX - ev.getX()), 0);
                                isForbiddenMove = true;
                                if (mOnTouchLayoutListener != null) {
                                    mScrollHandler.removeCallbacksAndMessages(null);
                                    mOnTouchLayoutListener.onHorizontalScroll();
                                    mHorizontalRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (isForbiddenMove) {
                            mIsEventsCreationEnabled = false;
                        }

                        mLastX = ev.getX();
                        mLastY = ev.getY();
                    }

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.removeCallbacksAndMessages(null);
                        mOnTouchLayoutListener.onTouchEnded();
                        mHorizontalRecyclerView.setVisibility(View.VISIBLE);
                    }

                    mIsEventsCreationEnabled = true;
                    if (mNewCreatedResizableView != null) {
                        finishNewCreatedResizableView();
                    }

                    mIsTouching = false;

                    mResizableViewCreationStage = false;
                    // Releases are consumed only on resource views, so taps on the grid still
                    // reach its click listener.
                    return mTouchedView instanceof CalendarResourceView || mTouchedView instanceof WeekCalendarResourceView;

                default:
                    return mTouchedView instanceof CalendarResourceView || mTouchedView instanceof WeekCalendarResourceView;
            }
            // Moves are also consumed when they land on the hour ruler.
            return mTouchedView instanceof CalendarResourceView || mTouchedView instanceof WeekCalendarResourceView || mTouchedView
                    instanceof AgendaPageScheduleHoursView;
        }

        @Override
        public void onLongPress(final MotionEvent e) {
            // The detector fires after the system long-press timeout; the rest of
            // LONG_PRESS_DURATION is waited out here, and creation proceeds only if the finger is
            // still down then.
            int longPressDeltaTime = LONG_PRESS_DURATION - ViewConfiguration.getLongPressTimeout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsTouching) {
                        handleLongPress();
                    }
                }
            }, longPressDeltaTime > 0 ? longPressDeltaTime : 0);
        }
    }

    private void handleLongPress() {
        Log.v(TAG, "OnLongClickListener.onLongClick()");
        // Creation needs the enabled flag set, the force flag clear, no open holder, at least one
        // DayInfo, a touch right of the ruler, and a mode other than WEEK and WEEK_MERGED.
        if (!mIsEventsCreationEnabled || mIsEventCreationForceDisabled) {
            Log.d(TAG, "onLongClick(): events creation disabled");
            return;
        }

        if (mNewCreatedResizableView != null) {
            Log.d(TAG, "onLongClick(): some event already in modification stage");
            return;
        }

        if ((getDayInfo() == null) || (getDayInfo().size() == 0)) {
            Log.d(TAG, "onLongClick(): no available resources");
            return;
        }

        if (mLastX < mMainView.getMainContentOffset()) {
            Log.d(TAG, "onLongClick(): click on hours");
            return;
        }

        if (mAgendaMode == AgendaMode.WEEK_MERGED) {
            Log.d(TAG, "onLongClick():  agenda mode WEEK_MERGED");
            return;
        }

        if (mAgendaMode == AgendaMode.WEEK) {
            Log.d(TAG, "onLongClick():  agenda mode WEEK");
            return;
        }

        if (mOnResizableEventCreatedListener != null) {
            mOnResizableEventCreatedListener.onCreated();
        }

        // mLastY is the grid-local y from the last touch, turned into a time on the hour scale; a
        // negative hour means the touch was above the first hour.
        int hour = mMainView.marginToHour((int) mLastY);
        int minutes = mMainView.marginToMinutes((int) mLastY);

        if ((hour < 0) || ((hour == 0) && (minutes < 0))) {
            return;
        }

        if ((getDayInfo() == null) || (getDayInfo().size() == 0)) {
            return;
        }

        // The start date comes from the first DayInfo's date; finishNewCreatedResizableView later
        // picks the real column from where the holder is released.
        Date startDate = DateHelper.getDateForNewEvent(getContext(), getDayInfo().get(0).getDate(), hour, minutes, NEW_EVENT_DURATION);
        Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
        calendar.setTime(startDate);
        calendar.add(Calendar.MINUTE, NEW_EVENT_DURATION);
        Date endDate = calendar.getTime();

        // Integer.MIN_VALUE is the id of the placeholder event.
        Event fakeEvent = new NewEvent(Integer.MIN_VALUE, startDate, endDate, getResources().getString(R.string.calendar_new_event));

        // The holder's abilities come from which marker interfaces NewEvent implements.
        boolean isResizable = fakeEvent instanceof SchedulableEvent;
        boolean isMovable = fakeEvent instanceof MovableEvent;
        boolean isMovableVertically = fakeEvent instanceof MovableVerticallyEvent;
        // The placeholder is always recorded in column 0 and built as a temporary movable view.
        View eventView = addViewForEvent(fakeEvent, true, 0, 0);
        ResizableView resizableViewHolder = createResizableViewHolder(eventView, isResizable, false, isMovable, isMovableVertically, true);

        // The open-holder state is set up only when NewEvent is a MovableEvent.
        if (isMovable) {
            mScrollView.setScrollable(false);
            mHorizontalScrollView.setScrollable(false);
            mNewCreatedResizableView = resizableViewHolder;
            calendar.setTime(startDate);
            mNewCreatedResizableViewStartHour = calendar.get(Calendar.HOUR_OF_DAY);
            mNewCreateResizableViewStartDate = startDate;
            mNewCreateResizableViewEndDate = endDate;
            mAutoResizingDisabled = false;
            mResizableViewCreationStage = true;
            this.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * Attached to FirstEvent views. Compared with GestureListener it records raw screen
     * coordinates on down, reports onTouchStarted on every down, shares mVelocityTracker with the
     * scroll view listener, and a long press edits the touched event instead of creating one.
     */
    private class EventGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

        private GestureDetector mGestureDetector;

        private boolean mIsTouching = false;
        private View mView;
        private OverScroller mScroller;

        public EventGestureListener(Context context) {
            mGestureDetector = new GestureDetector(context, this);
            mScroller = new OverScroller(context);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int flingXVelocity, flingYVelocity;

            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                flingXVelocity = (int) -velocityX;
                flingYVelocity = 0;
            } else {
                flingYVelocity = (int) -velocityY;
                flingXVelocity = 0;
            }

            mScroller.fling(
                    mHorizontalScrollView.getScrollX(),
                    mScrollView.getScrollY(),
                    flingXVelocity,
                    flingYVelocity,
                    0, Integer.MAX_VALUE, // minX, maxX,
                    0, Integer.MAX_VALUE); // minY, maxY
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mScroller.computeScrollOffset()) {
                        mHorizontalScrollView.scrollTo(mScroller.getCurrX(), 0);
                        mScrollView.scrollTo(0, mScroller.getCurrY());
                        mHandler.post(this);
                    }
                }
            });
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            mGestureDetector.onTouchEvent(ev);

            mScaleDetector.onTouchEvent(ev);

            mView = v;
            int actionIndex = ev.getActionIndex();
            int action = ev.getActionMasked();
            int id = ev.getPointerId(actionIndex);

            if (ev.getPointerCount() > 1) {
                return false;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates, which handleLongPressOnEvent later replaces with the
                    // view's centre.
                    mLastEventX = ev.getRawX();
                    mLastEventY = ev.getRawY();

                    mVelocityTracker.clear();

                case MotionEvent.ACTION_POINTER_DOWN:
                    // Placed in the pointer-down case, but a down falls through to it, so
                    // onTouchStarted fires for every down on an event view.
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.removeCallbacksAndMessages(null);
                        mOnTouchLayoutListener.onTouchStarted();
                    }

                    if (actionIndex == 0) {
                        mLastYFirst = ev.getY(actionIndex);
                    } else if (actionIndex == 1) {
                        mLastYSecond = ev.getY(actionIndex);
                        mIsEventsCreationEnabled = false;
                        mScrollView.setScrollable(false);
                        mHorizontalScrollView.setScrollable(false);
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIsEventsCreationEnabled = true;
                                mScrollView.setScrollable(true);
                                mHorizontalScrollView.setScrollable(true);
                            }
                        }, DELAY_AFTER_PINCH);
                    }


                    if (mNewCreatedResizableView != null) {
                        finishNewCreatedResizableView();
                        mResizableViewCreationStage = false;
                        return false;
                    }

                    mIsTouching = true;

                case MotionEvent.ACTION_MOVE:
                    mVelocityTracker.addMovement(ev);
                    mVelocityTracker.computeCurrentVelocity(1000);

                    if (mNewCreatedResizableView != null) {
                        mNewCreatedResizableView.handleInitialMovementEvent(ev);

                        int y = mNewCreatedResizableView.getSourceViewTop();
                        int hour = mMainView.marginToHour(y);

                        int heightOld = mMainView.hourHeight(mNewCreatedResizableViewStartHour);
                        int height = mMainView.hourHeight(hour);

                        if (mNewCreatedResizableViewStartHour != hour && heightOld != height && !mAutoResizingDisabled) {
                            long eventDurationMinutes = DateHelper.minutesBetween(mNewCreateResizableViewStartDate, DateHelper.getEndDate
                                    (mNewCreateResizableViewStartDate, mNewCreateResizableViewEndDate));
                            // calculate where to move bottom of mView
                            mNewCreatedResizableView.resize((int) ((height - 1) * ((double) eventDurationMinutes / 60)));

                            mNewCreatedResizableViewStartHour = hour;
                        }
                    } else {
                        float velocityX = VelocityTrackerCompat.getXVelocity(mVelocityTracker, id);
                        float velocityY = VelocityTrackerCompat.getYVelocity(mVelocityTracker, id);

                        boolean isForbiddenMove = false;

                        if (Math.abs(velocityX) > Math.abs(velocityY)) {
                            if (Math.abs(velocityX) > 500) {
                                mHorizontalScrollView.scrollBy((int) (mLastX - ev.getX()), 0);
                                isForbiddenMove = true;
                                if (mOnTouchLayoutListener != null) {
                                    mScrollHandler.removeCallbacksAndMessages(null);
                                    mOnTouchLayoutListener.onHorizontalScroll();
                                    mHorizontalRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (isForbiddenMove) {
                            mIsEventsCreationEnabled = false;
                        }

                        mLastX = ev.getX();
                        mLastY = ev.getY();
                    }

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.removeCallbacksAndMessages(null);
                        mOnTouchLayoutListener.onTouchEnded();
                        mHorizontalRecyclerView.setVisibility(View.VISIBLE);
                    }

                    mIsEventsCreationEnabled = true;
                    if (mNewCreatedResizableView != null) {
                        finishNewCreatedResizableView();
                    }

                    mIsTouching = false;

                    mResizableViewCreationStage = false;
                    // Returns false on every path so the event view's click listener still
                    // receives taps.
                    return false;

                default:
                    return false;
            }
            return false;
        }

        @Override
        public void onLongPress(final MotionEvent e) {
            int longPressDeltaTime = LONG_PRESS_DURATION - ViewConfiguration.getLongPressTimeout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsTouching) {
                        handleLongPressOnEvent(mView);
                    }
                }
            }, longPressDeltaTime > 0 ? longPressDeltaTime : 0);
        }
    }

    /**
     * Requires an open holder; every caller checks this first. For a NewEvent it sends a new-event
     * request, then it ends and removes the holder unless the long-press stage is still on, and
     * always reports onDestroy.
     */
    private void finishNewCreatedResizableView() {
        View view = mNewCreatedResizableView.getSourceView();
        Event event = (Event) view.getTag(R.id.tag_event);
        int top = mNewCreatedResizableView.getSourceViewTop();

        mScrollView.setScrollable(true);
        mHorizontalScrollView.setScrollable(true);
        if (event instanceof NewEvent) {
            OnEventChangeRequestListener requestListener = getOnEventChangeRequestListener();
            if (requestListener != null) {
                mLastX = mNewCreatedResizableView.getLastPositionX() - mLeftOffset + mHorizontalScrollView.getScrollX();
                mLastY = mNewCreatedResizableView.getLastPositionY();
                // The target DayInfo comes from the holder's last position in content coordinates,
                // and the start takes that DayInfo's date with the time at the holder's top.
                int index = getIndexOfDayInfoByCoordinates(mNewCreatedResizableView.getLastPositionX() -
                        mLeftOffset + mHorizontalScrollView.getScrollX(), mNewCreatedResizableView.getLastPositionY());
                Date newStartDate = getNewDate(getDayInfo().get(index).getDate(), top - getResources().getDimensionPixelSize(R.dimen.offset_1_px) *
                        2);
                // In the multi-row week layout the start moves forward by the weekday column index
                // and is set to 09:00.
                if (mAgendaMode == AgendaMode.WEEK && mDayInfo.size() > 1) {
                    Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
                    calendar.setTime(newStartDate);
                    int calendarIndex = getIndexOfHorizontalPositionByCoordinates(mNewCreatedResizableView.getLastPositionX() - mLeftOffset +
                            mHorizontalScrollView.getScrollX(), mNewCreatedResizableView.getLastPositionY());
                    calendar.add(Calendar.DATE, calendarIndex);
                    calendar.set(Calendar.HOUR_OF_DAY, 9);
                    calendar.set(Calendar.MINUTE, 0);
                    newStartDate = calendar.getTime();
                } else if (mAgendaMode == AgendaMode.WEEK_MERGED) {
                    Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
                    calendar.setTime(newStartDate);
                    int calendarIndex = getIndexOfHorizontalPositionByCoordinates(mNewCreatedResizableView.getLastPositionX() - mLeftOffset +
                            mHorizontalScrollView.getScrollX(), mNewCreatedResizableView.getLastPositionY());
                    calendar.add(Calendar.DATE, calendarIndex);
                    newStartDate = calendar.getTime();
                }
                // The end is always NEW_EVENT_DURATION minutes after the final start.
                Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
                calendar.setTime(newStartDate);
                calendar.add(Calendar.MINUTE, NEW_EVENT_DURATION);
                Date newEndDate = calendar.getTime();
                requestListener.onNewEventRequested(getDayInfo().get(index), newStartDate, newEndDate);
            }
        }

        // While the long-press stage is on, the holder stays, so the release that ends a long
        // press leaves it visible.
        if (!mResizableViewCreationStage && mNewCreatedResizableView != null) {
            finishOperation(mNewCreatedResizableView, true);
            removeNewCreatedResizableView();
        }

        // Runs on every call, so onDestroy can fire more than once for the same holder, once on
        // the release and again when a later touch closes it.
        if (mOnResizableEventCreatedListener != null) {
            mOnResizableEventCreatedListener.onDestroy();
        }

        mDownActionInProgress = false;
    }

    @Override
    public void removeNewCreatedResizableView() {
        if (mNewCreatedResizableView != null) {
            mHoursView.removeIndicator();
            mMainView.removeView(mNewCreatedResizableView);
            mMainView.removeIndicator();
            mNewCreatedResizableView = null;
        }
    }

    /**
     * Returns the first and last hour to show, as {start, end}.
     */
    private int[] getStartAndEndHours() {

        if (mForceStartHour != null && mForceEndHour != null) {
            return new int[]{mForceStartHour, mForceEndHour};
        }

        int startHour = 24, endHour = 0, hour;
        // The copy is shallow, so the sort below reorders the DayInfo's own event lists, which
        // later code such as getDesiredInitialScrollY relies on.
        List<DayInfo> dayInfo = new ArrayList<>(getDayInfo());

        for (int i = 0; i < dayInfo.size(); i++) {
            for (int k = 0; k < dayInfo.get(i).getEvents().size(); k++) {
                Collections.sort(dayInfo.get(i).getEvents().get(k), new DayInfo.EventComparator());

                for (int j = 0; j < dayInfo.get(i).getEvents().get(k).size(); j++) {
                    if ((dayInfo.get(i).getEvents().get(k).get(j) instanceof FirstEvent) || (dayInfo
                            .get(i).getEvents().get(k).get(j) instanceof AvailableEvent)) {
                        Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
                        calendar.setTime(dayInfo.get(i).getEvents().get(k).get(j).getStartDate());
                        hour = calendar.get(Calendar.HOUR_OF_DAY);
                        // The start hour comes from the first FirstEvent or AvailableEvent in each
                        // sorted list. Outside the work schedule a start on the full hour steps
                        // back one hour: 09:00 gives 8 while 09:15 gives 9.
                        if (!getAgendaConfig().isForWorkSchedule() && calendar.get(Calendar.MINUTE) == 0) {
                            hour--;
                            hour = Math.max(0, hour);
                        }

                        if (hour < startHour) {
                            startHour = hour;
                        }
                        break;
                    }
                }

                // The end scan checks every matching event, not just the last, and keeps the
                // largest end hour.
                for (int j = dayInfo.get(i).getEvents().get(k).size() - 1; j >= 0; j--) {
                    if ((dayInfo.get(i).getEvents().get(k).get(j) instanceof FirstEvent) || (dayInfo
                            .get(i).getEvents().get(k).get(j) instanceof AvailableEvent)) {
                        Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
                        calendar.setTime(dayInfo.get(i).getEvents().get(k).get(j).getEndDate());
                        hour = calendar.get(Calendar.HOUR_OF_DAY);
                        // Outside the work schedule the end always rounds up by one hour; in the
                        // work schedule only when minutes are not zero: 17:00 gives 18 or 17, and
                        // 17:30 gives 18 in both.
                        if (!getAgendaConfig().isForWorkSchedule() || getAgendaConfig().isForWorkSchedule() && calendar.get(Calendar.MINUTE) != 0) {
                            hour = hour + 1;
                        }
                        if (hour > endHour) {
                            endHour = hour;
                        }
                    }
                }
            }
        }
        // No matching events means the whole day, 0 to 24.
        if ((startHour == 24) && (endHour == 0)) {
            startHour = 0;
            endHour = 24;
        }

        // Outside the work schedule a too-short range is widened to the minimum, first at the end
        // up to 24 and then at the start: with a minimum of 8 and a range of 20 to 23, 5 hours are
        // missing, only 1 fits after 23, so the result is 16 to 24.
        int configMinHours = getResources().getInteger(R.integer.min_hours_count);
        if (!getAgendaConfig().isForWorkSchedule()) {
            int calculatedMinHours = endHour - startHour;
            if (calculatedMinHours < configMinHours) {
                int missingTime = configMinHours - calculatedMinHours;
                int minimalHoursSpaceNeeded = endHour + missingTime;
                // hours that can still be added after the end without passing midnight
                int hoursAddedAtEnd = missingTime;
                if (minimalHoursSpaceNeeded > 24) {
                    hoursAddedAtEnd = 24 - endHour;
                }
                startHour = Math.max(0, startHour - (missingTime - hoursAddedAtEnd));
                endHour = endHour + hoursAddedAtEnd;
            }
        }

        return new int[]{startHour, endHour};
    }

    /**
     * Takes effect at the next rebuild.
     */
    public void setLeftContentWidth(int leftContentWidth) {
        this.mLeftContentWidth = leftContentWidth;
    }

    /**
     * refresh reuses the current column lists, so in day mode the new list must not have more
     * columns than those lists.
     */
    public void setDayInfo(List<DayInfo> dayInfo) {
        this.mDayInfo = dayInfo;
        refresh();
    }

    /**
     * The hour range goes to the grid before views are built, so dateToMargin uses the new range;
     * then old views and column lists are cleared, views are rebuilt and organized, and grid and
     * ruler heights are updated.
     */
    public void refresh() {
        int[] startAndEndHours = getStartAndEndHours();

        mMainView.setupHours(startAndEndHours[0], startAndEndHours[1]);
        removedOldViews();
        int size = (mAgendaMode == AgendaMode.DAY) ? mDayInfo.size() : 7;
        for (int j = 0; j < size; j++) {
            mListOfViewByColumn.get(j).clear();
        }

        createEventsView();
        organizeEventsView();
        // The week grid height is half an hour per row unit plus both paddings: 7 units with 120
        // px hours and 40 px paddings give 420 + 80 = 500 px; the per-row counts place the row
        // dividers.
        mMainView.setupHeightAndDividersInWeekMode(mMainView.getHourHeight() / 2 * mLastMaxDaysEventCount + mMainView.getTopPadding() + mMainView.getBottomPadding(), mDayEventCountList);
        mMainView.setAgendaMode(mAgendaMode);
        mMainView.removeIndicator();
        mMainView.invalidate();
        mMainView.getLayoutParams().height = mMainView.getViewHeight();

        mHoursView.removeIndicator();
        mHoursView.setupHours(startAndEndHours[0], startAndEndHours[1]);
        LinearLayout.LayoutParams hoursParams = new LinearLayout.LayoutParams(mHoursView.getViewWidth(),
                mHoursView.getViewHeight());
        mHoursView.setLayoutParams(hoursParams);
    }

    /**
     * Like refresh, but super runs first so mAgendaMode already holds the new mode, the column
     * lists are recreated at the size for that mode, and indicators are left alone.
     */
    @Override
    public void setAgendaMode(AgendaMode agendaMode) {
        Log.d(TAG, "setAgendaMode");
        super.setAgendaMode(agendaMode);
        int[] startAndEndHours = getStartAndEndHours();

        mMainView.setupHours(startAndEndHours[0], startAndEndHours[1]);
        removedOldViews();
        int size = (agendaMode == AgendaMode.DAY) ? mDayInfo.size() : 7;
        mListOfViewByColumn = new ArrayList<List<View>>();
        for (int j = 0; j < size; j++) {
            mListOfViewByColumn.add(new ArrayList<View>());
        }

        createEventsView();
        organizeEventsView();

        mMainView.setupHeightAndDividersInWeekMode(mMainView.getHourHeight() / 2 * mLastMaxDaysEventCount + mMainView.getTopPadding() + mMainView.getBottomPadding(), mDayEventCountList);
        mMainView.setAgendaMode(agendaMode);

        mMainView.invalidate();
        mMainView.getLayoutParams().height = mMainView.getViewHeight();

        mHoursView.setupHours(startAndEndHours[0], startAndEndHours[1]);
        LinearLayout.LayoutParams hoursParams = new LinearLayout.LayoutParams(mHoursView.getViewWidth(),
                mHoursView.getViewHeight());
        mHoursView.setLayoutParams(hoursParams);
    }

    /**
     * Resets every counter, then takes one of three paths: day mode, single-row week or merged
     * week, and the multi-row week layout. Returns at once when there is no DayInfo list.
     */
    protected void createEventsView() {
        if (getDayInfo() == null) {
            return;
        }

        mDayEventsCount = 0;
        mMaxDayEventsCount = 0;
        mLastMaxDaysEventCount = 0;
        mDayEventCountList = new ArrayList<>();
        mDayEventCountListForWeekMode = new ArrayList<>();
        mBookingsPerDayList = new int[7];
        mStaffCount = getDayInfo().size();

        // Day mode: each DayInfo's list 0 becomes column i, and the EMPTY shifts collected during
        // layout are handed to the ruler and grid.
        if (mAgendaMode == AgendaMode.DAY) {
            mEmptyShifts.clear();
            for (int i = 0; i < getDayInfo().size(); i++) {
                for (Event event : getDayInfo().get(i).getEvents().get(0)) {
                    addViewForEvent(event, i, i);
                }
            }
            if (mEmptyShifts != null && !mEmptyShifts.isEmpty()) {
                mHoursView.setEmptyShiftIcon(getAgendaConfig().getEmptyShiftIcon());
                mHoursView.setEmptyShifts(mEmptyShifts);
                mMainView.setEmptyShifts(mEmptyShifts);
            }
        } else if ((mAgendaMode == AgendaMode.WEEK && getDayInfo().size() == 1) || (mAgendaMode == AgendaMode.WEEK_MERGED)) {
            for (int j = 0; j < getDayInfo().get(0).getEvents().size(); j++) {
                for (Event event : getDayInfo().get(0).getEvents().get(j)) {
                    addViewForEvent(event, j, 0);
                    if (event instanceof CountableEvent) {
                        mBookingsPerDayList[j]++;
                    }
                }
            }
        } else {
            // First pass over the rows only measures: each row's height in half-hour units is the
            // largest count of schedulable events on any of its weekdays.
            for (int i = 0; i < getDayInfo().size(); i++) {
                final DayInfo currentRow = getDayInfo().get(i);
                for (int j = 0; j < currentRow.getEvents().size(); j++) {
                    int scheduledEventCount = 0;
                    for (int k = 0; k < currentRow.getEvents().get(j).size(); k++) {
                        final Event currentEvent = currentRow.getEvents().get(j).get(k);
                        if (currentEvent instanceof SchedulableEvent) {
                            scheduledEventCount++;
                        }
                    }
                    mMaxDayEventsCount = Math.max(mMaxDayEventsCount, scheduledEventCount);
                    mDayEventsCount = 0;
                }

                // 1 is raised to 2 so a single event gets a full hour, e.g. weekday counts 0, 3
                // and 1 give 3 units, while a maximum of 1 gives 2.
                mDayEventCountList.add(mMaxDayEventsCount == 1 ? 2 : mMaxDayEventsCount);
                mDayEventCountListForWeekMode.add(mMaxDayEventsCount);
                mMaxDayEventsCount = 1;
            }

            // Second pass builds the views, using mLastMaxDaysEventCount as the current row's top.
            for (int i = 0; i < getDayInfo().size(); i++) {
                final DayInfo currentRow = getDayInfo().get(i);
                for (int j = 0; j < currentRow.getEvents().size(); j++) {
                    int scheduledEventCount = 0;
                    Event firstEvent = null;
                    Event firstScheduledEvent = null;
                    for (int k = 0; k < currentRow.getEvents().get(j).size(); k++) {
                        final Event currentEvent = currentRow.getEvents().get(j).get(k);
                        if (currentEvent instanceof SchedulableEvent) {
                            firstScheduledEvent = currentEvent;
                            scheduledEventCount++;
                        } else if (currentEvent instanceof AvailableEvent || (currentEvent instanceof ClosedEvent && firstEvent == null)) {
                            firstEvent = currentEvent;
                        }
                        if (currentEvent instanceof CountableEvent) {
                            mBookingsPerDayList[j]++;
                        }
                        // Every schedulable event gets a view; a weekday with none gets only its
                        // background, added when the last entry is reached.
                        if (currentEvent instanceof SchedulableEvent) {
                            addViewForEvent(currentEvent, j, i);
                        } else if (firstScheduledEvent == null && k == currentRow.getEvents().get(j).size() - 1) {
                            addViewForEvent(firstEvent, j, i);
                        }
                    }

                    mMaxDayEventsCount = Math.max(mMaxDayEventsCount, scheduledEventCount);
                    mDayEventsCount = 0;
                }
                // A row holding a forced small EMPTY shift becomes 1 unit in both the list and the
                // running total.
                if (mShouldForceSmallerElementHeight) {
                    mShouldForceSmallerElementHeight = false;
                    mDayEventCountList.set(i, 1);
                    mLastMaxDaysEventCount += 1;
                } else {
                    // The running total grows by the row's units, so rows of 2, 3 and 1 units
                    // start at 0, 2 and 5 half-hours.
                    mLastMaxDaysEventCount += mMaxDayEventsCount == 1 ? 2 : mMaxDayEventsCount;
                }
                mMaxDayEventsCount = 1;
            }
        }
    }

    /**
     * Removes every child of the grid, an open holder included.
     */
    protected void removedOldViews() {
        mMainView.removeAllViews();
    }

    protected void organizeEventsView() {
        Log.d(TAG, "organizeEventsView");
        // Nothing to organize without DayInfo or in the multi-row week layout, where rows are
        // placed by getLayoutParamsForEventView.
        if ((getDayInfo().size() == 0) || ((mAgendaMode == AgendaMode.WEEK) && (mDayInfo.size() > 1))) {
            return;
        }

        boolean isWeekMode = mAgendaMode == AgendaMode.WEEK || mAgendaMode == AgendaMode.WEEK_MERGED;
        int mainContentWidth = isWeekMode ?
                (UiUtils.getScreenWidth(getContext()) - mLeftOffset) / 7 :
                (int) ((UiUtils.getScreenWidth(getContext()) - mLeftOffset) / Math.min(getDayInfo().size(), VISIBLE_RESOURCES_ON_PAGE));
        if (!isWeekMode && getDayInfo().size() == 1 && mLeftContentVisible) {
            mainContentWidth = UiUtils.getScreenWidth(getContext()) - mLeftOffset - mLeftContentWidth;
        }
        int mainContentOffset = mMainView.getMainContentOffset();
        int column = getAgendaConfig().getScheduleConfig().getDivider();
        for (int i = 0, size = (mAgendaMode == AgendaMode.DAY) ? getDayInfo().size() : 7; i < size; i++) {
            EventsOrganizer eventsOrganizer;
            // Each column's organizer gets its left edge and event width: 320 px cells, a 120 px
            // offset and a 2 px divider give column 1 a left of 442 px and a width of 318 px, or
            // 316 px for the column matching the last DayInfo index.
            int columnLeftMargin = i * mainContentWidth + mainContentOffset + column;
            int eventWidth = mainContentWidth - column - (i == getDayInfo().size() - 1 ? column : 0);
            switch (mEventsGroupingMode) {
                case COMPLEX:
                    eventsOrganizer = new ComplexEventsOrganizer(columnLeftMargin, eventWidth, column);
                    break;
                default:
                    eventsOrganizer = new SimpleEventsOrganizer(columnLeftMargin, eventWidth, column);
                    break;
            }

            eventsOrganizer.organize(getViewsToOrganize(i));
        }
        requestLayout();
    }

    /**
     * NonGroupingEvent views stay where they were placed and are not passed to the organizer.
     */
    private List<View> getViewsToOrganize(int index) {
        List<View> viewsToOrganized = new ArrayList<View>();

        for (int i = 0, s = mListOfViewByColumn.get(index).size(); i < s; i++) {
            View eventView = mListOfViewByColumn.get(index).get(i);
            Event e = (Event) eventView.getTag(R.id.tag_event);
            if (!(e instanceof NonGroupingEvent)) {
                viewsToOrganized.add(eventView);
            }
        }
        return viewsToOrganized;
    }

    /**
     * Applies at the next rebuild.
     */
    public void setEventsGroupingMode(EventGroupingMode mode) {
        if (mEventsGroupingMode != mode) {
            mEventsGroupingMode = mode;
        }
    }

    /**
     * Maps a content x to one of 7 equal weekday cells, or defers to
     * getIndexOfDayInfoByCoordinates in day mode. With 140 px cells, x = 300 passes 140 and 280
     * and stops at 420, giving 2; an x exactly on an edge counts as the left cell, and an x past
     * all 7 cells gives 7.
     */
    private int getIndexOfHorizontalPositionByCoordinates(float x, float y) {
        Log.d(TAG, "getIndexOfHorizontalPositionByCoordinates x = " + x);

        if (mAgendaMode == AgendaMode.DAY) {
            return getIndexOfDayInfoByCoordinates(x, y);
        }

        int width = (UiUtils.getScreenWidth(getContext()) - mLeftOffset) / 7;
        int result = 0;
        int currentCellRightEdge = 0;
        for (int i = 0; i < 7; i++) {
            currentCellRightEdge += width;
            if (x > currentCellRightEdge) {
                result++;
            } else {
                break;
            }
        }

        return result;
    }

    /**
     * Day mode or a single DayInfo maps content x across column widths; the multi-row week layout
     * maps y across cumulative row heights. Rows of 2 and 3 units with 120 px hours end at 120 and
     * 300 px, so y = 250 gives 1.
     */
    private int getIndexOfDayInfoByCoordinates(float x, float y) {
        Log.d(TAG, "getIndexOfDayInfoByCoordinates x = " + x);
        int result = 0;
        int size = getDayInfo().size();
        if ((mAgendaMode == AgendaMode.DAY) || (mDayInfo.size() == 1)) {
            int width = (int) ((UiUtils.getScreenWidth(getContext()) - mLeftOffset) / Math.min(size, VISIBLE_RESOURCES_ON_PAGE));
            int currentCellRightEdge = 0;
            for (int i = 0; i < size; i++) {
                currentCellRightEdge += width;
                if (x > currentCellRightEdge) {
                    result++;
                } else {
                    break;
                }
            }
        } else {
            int currentCellRightEdge = 0;
            for (int i = 0; i < size; i++) {
                currentCellRightEdge = currentCellRightEdge + mDayEventCountList.get(i) * mMainView.getHourHeight() / 2;
                if (y > currentCellRightEdge) {
                    result++;
                } else {
                    break;
                }
            }
        }
        // Results past the last index are clamped to it; an empty DayInfo list gives -1.
        if (result >= size) {
            return size - 1;
        }

        Log.d(TAG, "getIndexOfDayInfoByCoordinates result = " + result);

        return result;
    }

    public void setCurrentTimeVisibility(boolean visibility) {
        if (mMainView != null) {
            mMainView.setCurrentTimeVisibility(visibility);
        }

        if (mHoursView != null) {
            mHoursView.setCurrentTimeVisibility(visibility);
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

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // A pinch turns off creation and scrolling and drops every pending mHandler runnable,
            // including an earlier re-enable and a running fling.
            mHandler.removeCallbacksAndMessages(null);
            mIsEventsCreationEnabled = false;
            mScrollView.setScrollable(false);
            mHorizontalScrollView.setScrollable(false);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsEventsCreationEnabled = true;
                    mScrollView.setScrollable(true);
                    mHorizontalScrollView.setScrollable(true);
                }
            }, DELAY_AFTER_PINCH);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The work schedule does not zoom.
            if (getAgendaConfig().isForWorkSchedule()) {
                return false;
            }
            // The factor accumulates across callbacks and is clamped to 0.7 to 1.3, so 1.0
            // followed by a step of 1.2 gives 1.2.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(mMinScaleFactor, Math.min(mScaleFactor, mMaxScaleFactor));

            // Factors above 1.15 are ZOOM_IN, below 0.85 ZOOM_OUT, and NORMAL in between; the
            // matching shortest event height is set on both the grid's and the ruler's config.
            if (mScaleFactor > 1.15f) {
                mMainView.getScheduleConfig().setZoomInShortestEventHeight();
                mHoursView.getScheduleConfig().setZoomInShortestEventHeight();
                mCurrentScaleType = ScaleType.ZOOM_IN;
            } else if (mScaleFactor < 0.85f) {
                mMainView.getScheduleConfig().setZoomOutShortestEventHeight();
                mHoursView.getScheduleConfig().setZoomOutShortestEventHeight();
                mCurrentScaleType = ScaleType.ZOOM_OUT;
            } else {
                mMainView.getScheduleConfig().setNormalShortestEventHeight();
                mHoursView.getScheduleConfig().setNormalShortestEventHeight();
                mCurrentScaleType = ScaleType.NORMAL;
            }

            // Only a change of type rebuilds: all event views are recreated at the new heights,
            // half-hour lines follow ZOOM_IN, and a week with several resources also rebuilds its
            // resource column.
            if (mLastScaleType != mCurrentScaleType) {
                int currentScrollY = getCurrentScrollY();

                removedOldViews();
                if (mCurrentScaleType == ScaleType.ZOOM_IN) {
                    mMainView.drawHourDividersForNormalHourEnabled(true);
                    mHoursView.drawHalfHoursEnabled(true);
                } else {
                    mMainView.drawHourDividersForNormalHourEnabled(false);
                    mHoursView.drawHalfHoursEnabled(false);
                }

                for (int j = 0, size = (mAgendaMode == AgendaMode.DAY) ? mDayInfo.size() : 7; j < size; j++) {
                    mListOfViewByColumn.get(j).clear();
                }

                createEventsView();
                organizeEventsView();
                // mResources must already be set by setLayoutForWorkScheduleView or
                // setVerticalLayout when zooming in week mode.
                if (mAgendaMode == AgendaMode.WEEK && mResources.size() > 1) {
                    mMainView.setupHeightAndDividersInWeekMode(mMainView.getHourHeight() / 2 * mLastMaxDaysEventCount + mMainView.getTopPadding() +
                            mMainView.getBottomPadding(), mDayEventCountList);
                    setLayoutForWorkScheduleView(mHoursSummary, mResources, mStartDate, mBookingPluralResId);
                }

                mMainView.getLayoutParams().height = mMainView.getViewHeight();
                mHoursView.getLayoutParams().height = mHoursView.getViewHeight();

                // Shortest event heights before and after the change give the ratio used to keep
                // the pinch focus in place.
                int oldHeight = (mLastScaleType == ScaleType.NORMAL) ? getAgendaConfig().getScheduleConfig().getNormalShortestEventHeight() : (mLastScaleType == ScaleType.ZOOM_IN) ?
                        getAgendaConfig().getScheduleConfig().getZoomInShortestEventHeight() :
                        getAgendaConfig().getScheduleConfig().getZoomOutShortestEventHeight();
                int currentHeight = (mCurrentScaleType == ScaleType.NORMAL) ? getAgendaConfig().getScheduleConfig().getNormalShortestEventHeight()
                        : (mCurrentScaleType == ScaleType.ZOOM_IN) ?
                        getAgendaConfig().getScheduleConfig().getZoomInShortestEventHeight() :
                        getAgendaConfig().getScheduleConfig().getZoomOutShortestEventHeight();

                // Keeps the pinch midpoint over the same content: with the midpoint at 600, scroll
                // 400 and heights 40 to 60, 600 * 60 / 40 - (600 - 400) = 700.
                scrollToPosY((int) ((mLastYFirst + mLastYSecond) / 2 * currentHeight / oldHeight - ((mLastYFirst + mLastYSecond) / 2 - currentScrollY)));

                // Both pointer positions are scaled by the same ratio, so a second switch within
                // the same pinch starts from the new scale.
                float oldBasisDistance = (float) currentHeight / oldHeight;
                mLastYFirst *= oldBasisDistance;
                mLastYSecond *= oldBasisDistance;

                mLastScaleType = mCurrentScaleType;

                if (mOnScaleTypeChangedListener != null) {
                    mOnScaleTypeChangedListener.onScaleChange(mCurrentScaleType);
                }
            }

            return true;
        }
    }

    public void setOnScaleTypeChangedListener(OnScaleTypeChangedListener onScaleTypeChangedListener) {
        mOnScaleTypeChangedListener = onScaleTypeChangedListener;
    }

    /**
     * Told each time a pinch moves the page to a different scale type.
     */
    public interface OnScaleTypeChangedListener {
        void onScaleChange(ScaleType scaleType);
    }

    public void setOnResizableEventCreatedListener(OnResizableEventCreatedListener onResizableEventCreatedListener) {
        mOnResizableEventCreatedListener = onResizableEventCreatedListener;
    }

    /**
     * onCreated fires when a long press passes its checks; onDestroy fires whenever
     * finishNewCreatedResizableView runs.
     */
    public interface OnResizableEventCreatedListener {
        void onCreated();

        void onDestroy();
    }

    public void setCurrentView(boolean currentView) {
        this.mCurrentView = currentView;
    }

    public boolean isCurrentView() {
        return this.mCurrentView;
    }

    /**
     * Receives the DayInfo index under a single tap in the work schedule.
     */
    public interface OnWorkScheduleLayoutTouchListener {
        void onTouch(int index);
    }

    public void setOnWorkScheduleLayoutListener(OnWorkScheduleLayoutTouchListener listener) {
        mOnWorkScheduleLayoutTouchListener = listener;
    }

    @Override
    public void setTitleVisibility(boolean visibility) {
    }

}
