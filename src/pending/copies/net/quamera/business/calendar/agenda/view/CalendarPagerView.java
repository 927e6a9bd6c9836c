/*
 * Shows an agenda schedule inside a three-page ViewPager. The middle page is one shared
 * CalendarView, and the half-width side pages are tiles for the previous and next date or week.
 * When a swipe settles on a side page, the pager jumps back to the middle without animation. A
 * white overlay tile then shows the target date, and after 1000 ms the day-info listener is asked
 * for that period's data. setDayInfo sets the current date from the first DayInfo and rebuilds
 * every page. Each rebuild of the middle page reconfigures the CalendarView and restores the
 * remembered vertical time and horizontal offset, which the scroll listeners keep up to date.
 */
package net.quamera.business.calendar.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.calendar.agenda.data.AgendaMode;
import net.quamera.business.calendar.agenda.data.DayInfo;
import net.quamera.business.calendar.agenda.data.Event;
import net.quamera.business.calendar.view.SwipeableViewPager;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.utils.CalendarUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AnimationEndListener;
import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.business.utils.DateUtils;

public class CalendarPagerView extends RelativeLayout {

    public static final int EVENT_MIN_DURATION = 5;

    private static final String TAG = CalendarPagerView.class.getSimpleName();

    /**
     * Created in initData before the pager exists; its page count is set only by setDayInfo, so
     * the pager shows nothing until the first setDayInfo call.
     */
    private AgendaPageAdapter mAgendaPageAdapter;

    /**
     * Date of the first DayInfo from the four-argument setDayInfo, moved to Monday in
     * WEEK_SINGLE_RESOURCE mode; every previous/next date shown by the tiles and the overlay is
     * computed from it.
     */
    private Date mCurrentDate;

    private SwipeableViewPager mViewPager;
    /**
     * mPrevView and mNextView are single instances that the adapter re-adds and relabels every
     * time pages 0 and 2 are instantiated.
     */
    private CalendarTileView mPrevView;
    private CalendarTileView mNextView;


    /**
     * Passed straight into the CalendarView on each middle-page build.
     */
    private OnEventChangeRequestListener mOnEventChangeRequestListener;
    /**
     * Receives the list on every setDayInfo call and supplies the previous/next data when a side
     * page is selected.
     */
    private OnDayInfoRequestListener mOnDayInfoRequestListener;

    private OnDayInfoChangedListener mOnDayInfoChangedListener;

    // Current date data
    private List<DayInfo> mDayInfo;


    /**
     * Reapplied on every middle-page build; updated from the CalendarView through
     * mOnScaleTypeChangedListener.
     */
    private CalendarView.ScaleType mInitialScaleType = CalendarView.ScaleType.NORMAL;


    // Current page
    private int mCurrentPosition;

    // No of pages
    private int mNoOfPages;

    private AgendaMode mAgendaMode;

    private boolean mSwipeEnabled;

    private boolean mIsEventsCreationEnabled;

    /**
     * Last horizontal scroll offset of the CalendarView; null means fall back to the offset the
     * CalendarView derives from the event to scroll to.
     */
    private Integer mLastScrollX;
    /**
     * Hour in slot 0 and minute in slot 1 at the top of the visible schedule; both must be
     * non-null to be used, and both are cleared when a target event or date is given.
     */
    private Integer[] mLastScrollTime;
    /**
     * Read once in createAgendaPageScheduleView and then reset to null.
     */
    private Integer mLastScrollYBeforeSwitchMode;

    // Prev and Next view
    private boolean mPrevAndNextViewsForDayMode;

    // Swiping
    private float mLastX;

    /**
     * eventToScroll and dateToScroll are set at the start of the four-argument setDayInfo and
     * nulled at its end, so they only affect pages built while that call runs.
     */
    private Event eventToScroll;
    /**
     * Consumed by the next middle-page build and then reset to false, so later rebuilds keep the
     * horizontal position.
     */
    private boolean clearScrollHistory;

    private Date dateToScroll;

    /**
     * Resources and the three flags below are handed to the CalendarView on each middle-page
     * build; changing them has no effect until pages are rebuilt.
     */
    private List<CalendarResource> mResources;
    private boolean hasMoreStaffersOrResources;
    private boolean moreThanOneResource;
    private boolean staffersFiltered;

    /**
     * Created once and reused as the middle page for every rebuild; reset() clears its content
     * each time.
     */
    private CalendarView calendarView;

    /**
     * Full-size overlay drawn above the pager while a date change loads; the flag lets
     * endDayChangeAnimation act only after a matching start.
     */
    private CalendarTileView mDayChangeAnimationView;
    private boolean mDayChangeAnimationStared;


    /**
     * Remembers the new scale so the next build starts with it, and flags that pages must be
     * rebuilt when the middle page is next selected.
     */
    private CalendarView.OnScaleTypeChangedListener mOnScaleTypeChangedListener = new CalendarView.OnScaleTypeChangedListener() {
        @Override
        public void onScaleChange(CalendarView.ScaleType scaleType) {
            mInitialScaleType = scaleType;
            mScaleTypeChanged = true;
        }
    };

    private boolean mScaleTypeChanged;
    private boolean mDayInfoSet;

    private EventsViewAdapter mEventsViewAdapter;

    private CalendarView.HorizontalAndVerticalResourceLayoutListener mHorizontalAndVerticalResourceLayoutListener;

    private OnTouchLayoutListener mOnTouchLayoutListener;

    /**
     * Also remembered so setDayInfo and the end of a resizable-event creation can restore this
     * choice.
     */
    public void setSwipeEnabled(boolean isSwipeEnabled) {
        mSwipeEnabled = isSwipeEnabled;
        mViewPager.setSwipeable(mSwipeEnabled);
    }

    /**
     * Applies at once to the existing CalendarView and is reapplied as the inverse flag on every
     * rebuild.
     */
    public void setEventsCreationStatus(boolean isEventsCreationEnabled) {
        mIsEventsCreationEnabled = isEventsCreationEnabled;

        if (calendarView != null) {
            calendarView.setIsEventCreationForceDisabled(!mIsEventsCreationEnabled);
        }
    }

    /**
     * notifyDataSetChanged rebuilds every page, because getItemPosition answers POSITION_NONE, so
     * the new adapter reaches the CalendarView immediately.
     */
    public void setEventsViewAdapter(EventsViewAdapter eventsViewAdapter) {
        mEventsViewAdapter = eventsViewAdapter;
        mAgendaPageAdapter.notifyDataSetChanged();
    }

    /**
     * Touch callbacks forwarded from the CalendarView; onPageScrolled and onPageStateIdle are sent
     * only in WEEK and WEEK_SINGLE_RESOURCE modes.
     */
    public interface OnTouchLayoutListener {
        void onTouchStarted();
        void onVerticalScroll();
        void onHorizontalScroll();
        void onTouchEnded();
        void onVerticalScrollTopReached();
        void onPageScrolled(int scrollX);
        void onPageStateIdle();
    }

    public CalendarPagerView(Context context) {
        super(context);
        initView(null);
    }


    public CalendarPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public CalendarPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * Order matters: initData creates the adapter and createViewsHierarchy creates the pager
     * before the adapter is attached to it.
     */
    private void initView(AttributeSet attrs) {
        Log.d(TAG, "initView()");
        initData();
        createViewsHierarchy();
        mViewPager.setAdapter(mAgendaPageAdapter);
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);

        mViewPager.setOnTouchListener(mOnTouchListener);
    }

    private void initData() {
        mLastScrollTime = new Integer[2];

        mAgendaPageAdapter = new AgendaPageAdapter();

        mAgendaMode = AgendaMode.DAY;

        // True means the side tiles show single days rather than the week labels set by
        // scrollHorizontalAndChangePrevAndNextViews.
        mPrevAndNextViewsForDayMode = true;

        mSwipeEnabled = true;
    }

    /**
     * The page count is always three: previous tile at 0, schedule at 1, next tile at 2.
     */
    private void setNoOfPages() {
        mNoOfPages = 3;
    }

    /**
     * The overlay is added after the pager so it draws above it; the side tiles are not added
     * here, because the adapter adds them to the pager when it instantiates pages 0 and 2.
     */
    private void createViewsHierarchy() {
        calendarView = new CalendarView(getContext());

        mViewPager = new SwipeableViewPager(getContext());
        mViewPager.setDuplicateParentStateEnabled(true);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDayChangeAnimationView = new CalendarTileView(getContext());
        mDayChangeAnimationView.setBackgroundResource(R.color.white);
        mDayChangeAnimationView.center();
        mDayChangeAnimationView.setVisibility(GONE);
        addView(mDayChangeAnimationView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mPrevView = new CalendarTileView(getContext());
        mPrevView.alignRight();

        mNextView = new CalendarTileView(getContext());
        // The next tile gets a left padding of offset_30dp; the previous tile is set up through
        // alignRight instead.
        mNextView.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_30dp), 0, 0, 0);
    }

    public void setOnEventChangeRequestListener(OnEventChangeRequestListener eventChangeRequestListener) {
        mOnEventChangeRequestListener = eventChangeRequestListener;

        mAgendaPageAdapter.notifyDataSetChanged();
    }

    public void setOnDayInfoRequestListener(OnDayInfoRequestListener dayInfoRequestListener) {
        mOnDayInfoRequestListener = dayInfoRequestListener;
        mAgendaPageAdapter.notifyDataSetChanged();
    }

    public void setOnDayInfoChangedListener(OnDayInfoChangedListener dayInfoChangedListener) {
        mOnDayInfoChangedListener = dayInfoChangedListener;
    }

    private OnAgendaSwipeListener mOnAgendaSwpieListener;

    public void setOnAgendaSwipeListener(OnAgendaSwipeListener onAgendaSwpieListener) {
        mOnAgendaSwpieListener = onAgendaSwpieListener;
    }

    /**
     * Returns whatever list was last set or fetched after a side-page selection, possibly null.
     */
    public List<DayInfo> getCurrentDayInfo() {
        return mDayInfo;
    }

    /**
     * Selecting page 2 (or page 0 in openPrevPage) runs the side-page branch of onPageSelected,
     * which loads the next or previous period.
     */
    public void openNextPage() {
        mViewPager.setCurrentItem(mCurrentPosition + 1);
    }

    public void openPrevPage() {
        mViewPager.setCurrentItem(mCurrentPosition - 1);
    }

    public int getCurrentOpenedPage() {
        return mCurrentPosition;
    }

    public void removeNewCreatedResizableView() {
        Log.d(TAG, "removeNewCreatedResizableView");
        if (calendarView != null) calendarView.removeNewCreatedResizableView();
    }

    /**
     * Example: in WEEK_SINGLE_RESOURCE mode with a Thursday as the first day, mCurrentDate becomes
     * the Monday of that week, as counted by the Calendar from CalendarUtils. A null or empty list
     * keeps the previous mCurrentDate but is still stored and passed on.
     */
    public void setDayInfo(List<DayInfo> dayInfo, Event eventToScroll, Date dateToScroll, boolean clearScrollHistory) {
        this.eventToScroll = eventToScroll;
        this.dateToScroll = dateToScroll;

        // An explicit target event or date overrides the remembered vertical time, so the schedule
        // opens at the target.
        if (eventToScroll != null || dateToScroll != null) {
            mLastScrollTime[0] = null;
            mLastScrollTime[1] = null;
        }

        this.clearScrollHistory = clearScrollHistory;
        if (clearScrollHistory) {
            mLastScrollX = null;
        }

        if (dayInfo != null && dayInfo.size() > 0) {
            final DayInfo firstDayInfo = dayInfo.get(0);
            mCurrentDate = firstDayInfo.getDate();

            if (mCurrentDate != null && AgendaMode.WEEK_SINGLE_RESOURCE.equals(mAgendaMode)) {
                final Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
                calendar.setTime(mCurrentDate);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                mCurrentDate = calendar.getTime();
            }
        }
        // The page rebuild here reads eventToScroll and dateToScroll before they are cleared
        // below.
        setDayInfo(dayInfo);


        this.eventToScroll = null;
        this.dateToScroll = null;
    }

    /**
     * Resets to the middle page and rebuilds all pages. This overload leaves mCurrentDate
     * unchanged, so the tiles keep dates based on the last four-argument call.
     */
    public void setDayInfo(List<DayInfo> dayInfo) {
        mDayInfo = dayInfo;

        setNoOfPages();
        if (mNoOfPages > 0) {
            mCurrentPosition = 1;
            mViewPager.setSwipeable(mSwipeEnabled);
            // Turning off a listener while the content is set
            mViewPager.setOnPageChangeListener(null);
            mAgendaPageAdapter.setPages(mNoOfPages);
            mAgendaPageAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(mCurrentPosition, false);
            mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        } else {
            mCurrentPosition = 0;
            mViewPager.setSwipeable(false);
            mAgendaPageAdapter.setPages(mNoOfPages);
            mAgendaPageAdapter.notifyDataSetChanged();
        }

        if (mOnDayInfoRequestListener != null) {
            // Called even when the list is null.
            mOnDayInfoRequestListener.onDayInfoSelected(dayInfo);
        }

        Log.v(TAG, StringUtils.formatSafe("setDayInfo(): pages[%d], current[%d]", mNoOfPages, mCurrentPosition));
    }

    public void setAgendaMode(AgendaMode agendaMode) {
        mAgendaMode = agendaMode;
    }

    /**
     * Re-selects the current page without animation, then rebuilds all pages so the CalendarView
     * picks up stored settings.
     */
    public void refresh() {
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mAgendaPageAdapter.notifyDataSetChanged();
    }

    public void setHasMoreStaffersOrResources(boolean hasMoreStaffersOrResources) {
        this.hasMoreStaffersOrResources = hasMoreStaffersOrResources;
    }

    public void setStaffersFiltered(boolean staffersFiltered) {
        // Unlike the other flag setters, this one also pushes the value to the CalendarView at
        // once.
        this.staffersFiltered = staffersFiltered;
        calendarView.setStaffersFiltered(staffersFiltered);
    }

    public void setMoreThanOneResource(boolean moreThanOneResource) {
        this.moreThanOneResource = moreThanOneResource;
    }

    /**
     * Searches only the event list obtained with get(0) from getEvents(), matching by contains; a
     * null event or day gives false.
     */
    private boolean isEventForDay (Event event, DayInfo dayInfo) {
        if (event != null && dayInfo != null) {
            List<Event> eventList = dayInfo.getEvents().get(0);

            return eventList.contains(event);
        } else {
            return false;
        }
    }

    /**
     * Reconfigures the shared CalendarView for the middle page. The current-time marker shows only
     * in DAY mode when the current date is today, or in WEEK_SINGLE_RESOURCE mode when it falls in
     * this week; WEEK mode never shows it.
     */
    private void createAgendaPageScheduleView(Context context, List<DayInfo> dayInfo, Event eventToScroll, Date dateToScroll) {
        Log.d(TAG, "createAgendaPageScheduleView");
        calendarView.reset(dayInfo, eventToScroll, dateToScroll);

        final Calendar calendarNowDate = CalendarUtils.getCalendarInstance(context);
        final Calendar calendarCurrentDate = CalendarUtils.getCalendarInstance(context);
        calendarCurrentDate.setTime(mCurrentDate);
        calendarView.setCurrentDate(mCurrentDate);

        if ((AgendaMode.DAY.equals(mAgendaMode) && DateUtils.isSameDay(calendarNowDate, calendarCurrentDate))
                || (AgendaMode.WEEK_SINGLE_RESOURCE.equals(mAgendaMode) && DateUtils.isSameWeek(calendarNowDate, calendarCurrentDate))) {
            calendarView.setCurrentTimeVisibility(true);
        } else {
            calendarView.setCurrentTimeVisibility(false);
        }

        calendarView.setInitialScaleType(mInitialScaleType);
        calendarView.setIsEventCreationForceDisabled(!mIsEventsCreationEnabled);
        calendarView.setOnEventChangeRequestListener(mOnEventChangeRequestListener);
        calendarView.setOnScaleTypeChangedListener(mOnScaleTypeChangedListener);
        calendarView.setOnScrollChangedListener(mOnScrollChangedListener);
        calendarView.setHorizontalOnScrollChangedListener(mHorizontalOnScrollChangedListener);
        calendarView.setOnResizableEventCreatedListener(mOnResizableEventCreatedListener);
        calendarView.setEventsViewAdapter(mEventsViewAdapter);
        calendarView.setHorizontalAndVerticalListener(mHorizontalAndVerticalResourceLayoutListener);
        // A new wrapper is set on each build; it reads mOnTouchLayoutListener at call time and
        // does nothing while that field is null.
        calendarView.setOnTouchLayoutListener(new CalendarView.OnTouchLayoutListener() {
            @Override
            public void onTouchStarted() {
                if (mOnTouchLayoutListener != null) {
                    mOnTouchLayoutListener.onTouchStarted();
                }
            }

            @Override
            public void onVerticalScroll() {
                if (mOnTouchLayoutListener != null) {
                    mOnTouchLayoutListener.onVerticalScroll();
                }
            }

            @Override
            public void onHorizontalScroll() {
                if (mOnTouchLayoutListener != null) {
                    mOnTouchLayoutListener.onHorizontalScroll();
                }
            }

            @Override
            public void onTouchEnded() {
                if (mOnTouchLayoutListener != null) {
                    mOnTouchLayoutListener.onTouchEnded();
                }
            }

            @Override
            public void onVerticalScrollTopReached() {
                if (mOnTouchLayoutListener != null) {
                    mOnTouchLayoutListener.onVerticalScrollTopReached();
                }
            }
        });

        // Read once and used twice: horizontal history is cleared only when requested and the
        // CalendarView offers no event offset, and the same value is the fallback horizontal
        // scroll.
        final Integer initialScrollXFromEvent = calendarView.getInitialScrollXFromEvent();
        // init scroll logic for day and multiModel view modes

        calendarView.setAgendaMode(mAgendaMode, mResources, mAgendaMode == AgendaMode.DAY && hasMoreStaffersOrResources);
        calendarView.setHorizontalLayout(mResources, mCurrentDate, staffersFiltered, moreThanOneResource, clearScrollHistory && initialScrollXFromEvent == null);
        clearScrollHistory = false;

        // Vertical start for DAY and WEEK_SINGLE_RESOURCE only; other modes start at 0. Example: a
        // remembered 9:30 where dateToMargin(9, 30) gives 500 and the top offset is 40 starts at
        // 460, the inverse of what mOnScrollChangedListener stores.
        int initialScrollY = 0;

        if (mAgendaMode == AgendaMode.DAY || mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE) {
            if (mLastScrollTime[0] != null && mLastScrollTime[1] != null) {
                initialScrollY = calendarView.dateToMargin(mLastScrollTime[0], mLastScrollTime[1]) - calendarView.getContentTopOffset();
            } else {
                final Integer desiredInitialScrollY = calendarView.getDesiredInitialScrollY();
                if (desiredInitialScrollY != null) {
                    initialScrollY = desiredInitialScrollY;
                }

                // A saved pre-switch position overrides the desired value and is used only once.
                if (mLastScrollYBeforeSwitchMode != null) {
                    initialScrollY = mLastScrollYBeforeSwitchMode;
                    mLastScrollYBeforeSwitchMode = null;
                }
            }
        }

        calendarView.setInitialScrollY(initialScrollY);

        Log.d(TAG, "mLastScrollX = "+mLastScrollX);
        // init default scroll x to CalendarView
        Integer initialScrollX = mLastScrollX != null ? mLastScrollX : initialScrollXFromEvent;
        if (initialScrollX != null) {
            // set initial scroll x
            calendarView.setInitialScrollX(initialScrollX);
        }

        calendarView.clearToScrollObjects();
    }

    /**
     * Only stored; takes effect on the next middle-page build, such as one from setDayInfo or
     * refresh.
     */
    public void setResources(List<CalendarResource> resources, CalendarView.HorizontalAndVerticalResourceLayoutListener listener) {
        mResources = resources;
        mHorizontalAndVerticalResourceLayoutListener = listener;
    }

    /**
     * Delegates to setResources with the resources and the listener.
     */
    public void setResourcesForWorkSchedule(List<String> staffers, List<CalendarResource> resources, CalendarView.HorizontalAndVerticalResourceLayoutListener listener) {
        setResources(resources, listener);
    }

    /**
     * Scrolls the pager content horizontally. In DAY mode, on the first call after a restore, it
     * relabels the side tiles with the Monday of the previous and of the following week. Example:
     * a Wednesday on day 10, in a Monday-first calendar, goes back to day 3, is set to Monday day
     * 1, then advances two weeks to Monday day 15.
     */
    public void scrollHorizontalAndChangePrevAndNextViews(int scrollX) {
        mViewPager.scrollTo(scrollX, mViewPager.getScrollY());
        if (mAgendaMode == AgendaMode.DAY && mPrevAndNextViewsForDayMode && mCurrentDate != null) {
            final Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
            calendar.setTime(mCurrentDate);
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (mAgendaMode == AgendaMode.WEEK) {
                mPrevView.assignWeek(calendar);
            } else {
                mPrevView.assignDate(calendar.getTime(), false);
            }

            calendar.add(Calendar.WEEK_OF_YEAR, 2);
            if (mAgendaMode == AgendaMode.WEEK) {
                mNextView.assignWeek(calendar);
            } else {
                mNextView.assignDate(calendar.getTime(), false);
            }
            // Cleared so relabelling happens only once until restorePrevAndNextViewToDayMode runs.
            mPrevAndNextViewsForDayMode = false;
        }
    }

    /**
     * Scrolls the pager back to 0. If the tiles carry week labels, it posts a relabel to the day
     * before and the day after mCurrentDate; the flag is set at once, so a repeat call posts
     * nothing more.
     */
    public void restorePrevAndNextViewToDayMode() {
        mViewPager.scrollTo(0, mViewPager.getScrollY());
        if (!mPrevAndNextViewsForDayMode) {
            QuameraHandler.postDelayedActionOnNewHandler(() -> {
                final Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
                calendar.setTime(mCurrentDate);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                if (mAgendaMode == AgendaMode.WEEK) {
                    mPrevView.assignWeek(calendar);
                } else {
                    mPrevView.assignDate(calendar.getTime(), false);
                }

                calendar.add(Calendar.DAY_OF_MONTH, 2);
                if (mAgendaMode == AgendaMode.WEEK) {
                    mNextView.assignWeek(calendar);
                } else {
                    mNextView.assignDate(calendar.getTime(), false);
                }
            });
        }
        mPrevAndNextViewsForDayMode = true;
    }

    /**
     * Shows the overlay with the target date (a week label in WEEK mode) without animating it.
     * When this view is not visible the call does nothing and leaves the flag false, so the
     * matching end call also does nothing.
     */
    public void startDayChangeAnimation(Date date) {
        Log.d(TAG, "startDayChangeAnimation: " + date.toString());
        if (getVisibility() != VISIBLE) {
            return;
        }

        mDayChangeAnimationView.clearAnimation();

        if (mAgendaMode == AgendaMode.WEEK) {
            final Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
            calendar.setTime(date);
            mDayChangeAnimationView.assignWeek(calendar);
        } else {
            mDayChangeAnimationView.assignDate(date, false);
        }

        mDayChangeAnimationView.setVisibility(VISIBLE);
        mDayChangeAnimationStared = true;
    }

    /**
     * Relabels the overlay with the final date and fades it out with fade_out_quick; it becomes
     * GONE when the fade ends, and the flag is cleared immediately so a second end call does
     * nothing.
     */
    public void endDayChangeAnimation(Date date) {
        if (getVisibility() != VISIBLE || !mDayChangeAnimationStared) {
            return;
        }

        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_quick);
        animation.setRepeatCount(0);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mDayChangeAnimationView.setVisibility(GONE);
            }
        });

        mDayChangeAnimationView.clearAnimation();

        if (mAgendaMode == AgendaMode.WEEK) {
            final Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
            calendar.setTime(date);
            mDayChangeAnimationView.assignWeek(calendar);
        } else {
            mDayChangeAnimationView.assignDate(date, false);
        }

        mDayChangeAnimationView.setVisibility(VISIBLE);
        mDayChangeAnimationView.startAnimation(animation);
        mDayChangeAnimationStared = false;
    }

    /**
     * Paging is blocked while a newly created resizable event exists, and on destroy the
     * remembered swipe setting is restored rather than simply re-enabled.
     */
    private CalendarView.OnResizableEventCreatedListener mOnResizableEventCreatedListener = new CalendarView.OnResizableEventCreatedListener() {
        @Override
        public void onCreated() {
            Log.d(TAG, "on new event created");
            mViewPager.setSwipeable(false);
        }

        @Override
        public void onDestroy() {
            Log.d(TAG, "on new event destroyed");
            mViewPager.setSwipeable(mSwipeEnabled);
        }
    };


    // Page change listener
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Lets onPageScrolled ignore callbacks while idle, such as those from jumps made in code.
        private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

        // The side branches are how the user moves between periods. Example: in DAY mode with
        // mCurrentDate on day 10, selecting page 0 shows day 9 on the overlay; WEEK modes step 7
        // days. mCurrentDate itself is not moved here; it changes only through setDayInfo with a
        // non-empty list.
        @Override
        public void onPageSelected(int index) {
            Log.d(TAG, StringUtils.formatSafe("onPageSelected(): position[%d]", index));

            if (index == 0) {
                mPrevView.setVisibility(INVISIBLE);
                final Calendar calendar = CalendarUtils.getCalendarInstance(getContext());

                calendar.setTime(mCurrentDate);

                if (AgendaMode.WEEK == mAgendaMode || AgendaMode.WEEK_SINGLE_RESOURCE == mAgendaMode) {
                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                } else {
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }

                startDayChangeAnimation(calendar.getTime());

                // Jumps straight back to the middle so the pager is centered again before new data
                // arrives.
                mViewPager.setCurrentItem(1, false);
                mCurrentPosition = 1;

                if (mOnDayInfoRequestListener != null) {
                    mOnDayInfoRequestListener.onDayInfoChangeStarted();
                }

                // Runs 1000 ms later on a new handler; the result replaces mDayInfo directly,
                // without a page rebuild, and the hidden tile is shown again.
                QuameraHandler.postDelayedActionOnNewHandler(1000, () -> {
                    if (mOnDayInfoRequestListener != null) {
                        mDayInfo = mOnDayInfoRequestListener.onPrevDayInfoRequested(mCurrentDate);
                    }
                    mPrevView.setVisibility(VISIBLE);
                });
            } else if (index == mNoOfPages - 1) {
                mNextView.setVisibility(INVISIBLE);
                final Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
                calendar.setTime(mCurrentDate);

                if (AgendaMode.WEEK == mAgendaMode || AgendaMode.WEEK_SINGLE_RESOURCE == mAgendaMode) {
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                } else {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }

                startDayChangeAnimation(calendar.getTime());

                mViewPager.setCurrentItem(1, false);
                mCurrentPosition = 1;

                if (mOnDayInfoRequestListener != null) {
                    mOnDayInfoRequestListener.onDayInfoChangeStarted();
                }

                QuameraHandler.postDelayedActionOnNewHandler(1000, () -> {
                    if (mOnDayInfoRequestListener != null) {
                        mDayInfo = mOnDayInfoRequestListener.onNextDayInfoRequested(mCurrentDate);
                    }

                    mNextView.setVisibility(VISIBLE);
                });
            } else {
                // Middle page: report the current data and, if the scale changed since the last
                // build, rebuild pages so the CalendarView starts with the new scale.
                mCurrentPosition = index;

                if (mOnDayInfoChangedListener != null) {
                    mOnDayInfoChangedListener.onChange(mDayInfo);
                }

                if (mScaleTypeChanged) {
                    mScaleTypeChanged = false;
                    mAgendaPageAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                return;
            }

            if (mOnTouchLayoutListener != null && (mAgendaMode == AgendaMode.WEEK || mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE)) {
                // Passes the pager's own scroll offset, not the page offset arguments.
                mOnTouchLayoutListener.onPageScrolled(mViewPager.getScrollX());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;

            if (state == ViewPager.SCROLL_STATE_IDLE && mOnTouchLayoutListener != null && (mAgendaMode == AgendaMode.WEEK || mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE)) {
                mOnTouchLayoutListener.onPageStateIdle();
            }
        }
    };

    /**
     * Reports horizontal finger movement as a delta and always returns false, so the pager still
     * handles the touch. mLastX of 0 means no previous sample, so the first MOVE only records x.
     * Example: a previous x of 120 and a new x of 100 report onMoveX(-20).
     */
    private OnTouchListener mOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    mLastX = 0;

                    if (mOnAgendaSwpieListener != null) {
                        mOnAgendaSwpieListener.onCancel();
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mLastX == 0) {
                        mLastX = event.getX();
                        return false;
                    }

                    if (mOnAgendaSwpieListener != null) {
                        mOnAgendaSwpieListener.onMoveX(event.getX() - mLastX);
                    }

                    mLastX = event.getX();

                    break;
            }

            return false;
        }
    };

    private OnScrollChangedListener mOnScrollChangedListener = new OnScrollChangedListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (calendarView == null) {
                return;
            }

            final int scrollY = calendarView.getCurrentScrollY();
            // Stores the time at the top of the visible area, adding the content top offset to
            // scrollY; createAgendaPageScheduleView subtracts it again on restore.
            mLastScrollTime[0] = calendarView.marginToHour(calendarView.getContentTopOffset() + scrollY);
            mLastScrollTime[1] = calendarView.marginToMinutes(scrollY + calendarView.getContentTopOffset());
        }
    };

    private OnScrollChangedListener mHorizontalOnScrollChangedListener = new OnScrollChangedListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (calendarView == null) {
                return;
            }

            // Remembered so the next middle-page build restores the same horizontal position.
            mLastScrollX = calendarView.getCurrentScrollX();
        }
    };

    public interface OnAgendaSwipeListener {
        void onMoveX(float dx);
        void onCancel();
    }

    public interface OnDayInfoChangedListener {
        void onChange(List<DayInfo> dayInfo);
    }

    /* ***********************************************************************************************************************************************************************
     * Internal functionality
     */
    class AgendaPageAdapter extends PagerAdapter {

        /**
         * Set from mNoOfPages by setDayInfo; starts at 0, so no pages exist before the first
         * setDayInfo call.
         */
        private int mPages;

        public AgendaPageAdapter() {
            super();

            mPages = 0;
        }

        public void setPages(int pages) {
            mPages = pages;
        }

        @Override
        public int getCount() {
            return mPages;
        }

        /**
         * Any position other than the first and last becomes the schedule page; position 0 gets
         * the previous tile and the last position gets the next tile.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            Log.w(TAG, StringUtils.formatSafe("instantiateItem(): position[%d], current[%d]", position, mCurrentPosition));

            // Middle page with the schedule
            if (position != 0 && position != mNoOfPages - 1) {
                // With no day info the schedule keeps the days it shows, because CalendarView and
                // the listener need a list.
                if (mDayInfo == null) {
                    calendarView.setTag(null);
                    container.addView(calendarView);
                    return calendarView;
                }
                // The event target is dropped unless one of the days contains it, so the
                // CalendarView is never asked to scroll to an event it does not show.
                boolean eventFound = false;
                for (DayInfo dayInfo : mDayInfo) {
                    if (isEventForDay(eventToScroll, dayInfo)) {
                        eventFound = true;
                        break;
                    }
                }
                if (!eventFound) {
                    eventToScroll = null;
                }

                // Only the build for the current page reports the data.
                if (position == mCurrentPosition && mOnDayInfoChangedListener != null) {
                    // schedule fragment needs to know which week it is created
                    mOnDayInfoChangedListener.onChange(mDayInfo);
                }

                createAgendaPageScheduleView(getContext(), mDayInfo, eventToScroll, dateToScroll);

                // The tag carries the day list, or null when the list is empty.
                if (mDayInfo == null || mDayInfo.size() == 0) {
                    calendarView.setTag(null);
                } else {
                    calendarView.setTag(mDayInfo);
                }

                container.addView(calendarView);

                return calendarView;
            }

            // If it is prev
            if (position == 0) {
                // The previous tile steps back 7 days in WEEK (week label) and
                // WEEK_SINGLE_RESOURCE (date label) modes, and 1 day otherwise.
                final Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
                calendar.setTime(mCurrentDate);
                if (mAgendaMode == AgendaMode.WEEK) {
                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                    mPrevView.assignWeek(calendar);
                } else {
                    if (mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE) {
                        calendar.add(Calendar.DAY_OF_MONTH, -7);
                    } else {
                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                    }
                    mPrevView.assignDate(calendar.getTime(), false);
                }

                // Tile height follows the schedule's height so both pages line up.
                container.addView(mPrevView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, calendarView.getViewHeight()));

                return mPrevView;
            }

            // Otherwise it is next
            final Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
            // Mirrors the previous tile, stepping forward 7 or 1 days.
            calendar.setTime(mCurrentDate);
            if (mAgendaMode == AgendaMode.WEEK) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                mNextView.assignWeek(calendar);
            } else {
                if (mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE) {
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                } else {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                mNextView.assignDate(calendar.getTime(), false);
            }

            container.addView(mNextView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, calendarView.getViewHeight()));

            return mNextView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the same three view instances are added again on the next
            // instantiation.
            container.removeView((View) object);
        }

        @Override
        public float getPageWidth(int position) {
            // The middle page takes the default width and the side pages half of it, so a swipe
            // from the middle reveals a half-width date tile.
            if (position == 1) {
                return super.getPageWidth(position);
            } else {
                return 0.5f;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, which
            // is how setters and refresh rebuild the schedule.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
