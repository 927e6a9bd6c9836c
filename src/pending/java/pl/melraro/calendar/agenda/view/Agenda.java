/*
 * Agenda is a RelativeLayout that holds a three-page SwipeableViewPager. The middle page is a real
 * agenda page, either a list or a schedule, for the current day or week. The two outer pages are
 * half-width tiles labelled with the previous and next date. Callers set listeners, resources and
 * modes, then call setDayInfo, which resets the pager to page 1 and rebuilds every page through
 * AgendaPageAdapter; instantiateItem configures each new page from this class's fields. When the
 * user swipes onto a tile, onPageSelected jumps back to page 1, shows a date overlay and later
 * asks OnDayInfoRequestListener for the neighbouring data, and endDayChangeAnimation fades the
 * overlay out. Scroll listeners record the last visible time and horizontal offset so that rebuilt
 * pages open at the same place.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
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

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.utils.CalendarUtils;

import pl.melraro.calendar.R;
import pl.melraro.calendar.agenda.data.AgendaDisplayMode;
import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.agenda.data.Event;
import pl.melraro.calendar.agenda.data.EventGroupingMode;
import pl.melraro.calendar.util.UiUtils;
import pl.melraro.calendar.view.SwipeableViewPager;

/**
 * Most setters only store a value that is read when a page is next instantiated, so it shows after
 * refresh() or another notifyDataSetChanged. Grouping mode, time formats, title visibility and
 * creation status are pushed to live pages at once. The events adapter and the event-change and
 * day-info-request listeners trigger a rebuild themselves.
 */
public class Agenda extends RelativeLayout {

    private static final String TAG = Agenda.class.getSimpleName();

    /**
     * Holds the content pages attached to the pager. instantiateItem adds them and destroyItem
     * removes them. The prev/next tiles and the empty placeholder are never added, so loops over
     * this list reach only list or schedule pages.
     */
    private List<AgendaPageView> mAgendaPageViews;

    private SwipeableViewPager mViewPager;
    private AgendaPageAdapter mAgendaPageAdapter;
    /**
     * The most recently instantiated content page, which is not necessarily the one on screen. It
     * stays null until the first content page is built, and getLeftMargin, getViewHeight and
     * removeNewCreatedResizableView depend on it.
     */
    private AgendaPageView mAgendaPageView;
    /**
     * setNoOfPages sets this to 3: prev tile, content page, next tile.
     */
    private int mNoOfPages;
    /**
     * Pager index of the content page. setDayInfo and the tile swipes in onPageSelected set it to
     * 1.
     */
    private int mCurrentPosition;

    private boolean mSwipeEnabled;

    private int mBookingsPluralResId;

    private boolean mLeftContentVisible;
    /**
     * is bookings are created
     */
    private boolean mIsEventsCreationEnabled;
    /**
     * view is showing date title or date indicator
     */
    private boolean mIsTitleVisible;

    private EventGroupingMode mEventsGroupingMode;
    private AgendaMode mAgendaMode;
    private AgendaDisplayMode mAgendaDisplayMode;

    private String mShowWorkingStaffText;
    private String mShowAllResourcesText;

    private List<CalendarResource> mResources;
    private List<String> mHoursCount;
    private ResourceType mResourceType;
    private FilterByResourceType mFilterByResourceType;

    /**
     * First day of the current day info. In WEEK_MERGED mode it is moved to the Monday of that
     * week. The tile dates, the overlay date and the current-time line check are all derived from
     * it.
     */
    private Date mCurrentDate;
    private List<DayInfo> mDayInfo;
    /**
     * False until the first setDayInfo(List) call, which then does one extra adapter notification.
     */
    private boolean mDayInfoSet;
    /**
     * Holds the main event only during the six-argument setDayInfo call. Pages instantiated at any
     * other time get no main event.
     */
    private Event mMainDayEvent;

    private EventsViewAdapter mEventsViewAdapter;
    private AgendaConfig mAgendaConfig;
    /**
     * Set when a schedule page reports a new scale type. onPageSelected consumes it to rebuild the
     * pages once.
     */
    private boolean mScaleTypeChanged;
    /**
     * X position of the previous ACTION_MOVE. 0 means no move has been seen since the last finger
     * up.
     */
    private float mLastX;
    private AgendaPageScheduleView.ScaleType mInitialScaleType = AgendaPageScheduleView.ScaleType.NORMAL;

    private AgendaPageScheduleView.HorizontalAndVerticalResourceLayoutListener mHorizontalAndVerticalResourceLayoutListener;

    /**
     * Hour in slot 0 and minute in slot 1 of the time at the top of the visible schedule. Both are
     * null until the first scroll or drag is recorded. Pages convert this back to pixels, so the
     * same time stays on top even when pages scale differently.
     */
    private Integer[] mLastScrollTime;
    /**
     * Raw vertical pixel scroll of the current schedule page. It is applied to new pages only
     * while mLastScrollX is also set.
     */
    private Integer mLastScrollY;
    /**
     * Last horizontal scroll of the current schedule page. The six-argument setDayInfo clears it
     * when updateLastScroll is true.
     */
    private Integer mLastScrollX;
    /**
     * True after setAgendaMode switches to a different mode. The next schedule page built with a
     * known scroll time consumes it to add a one-off offset.
     */
    private boolean mAgendaModeChanged;
    private Integer mLastScrollYBeforeSwitchMode;

    private DateFormat mTimeFormatScheduleCurrentTime;
    private DateFormat mTimeFormatScheduleIndicatorTime;

    private OnTouchLayoutListener mOnTouchLayoutListener;
    private OnWorkScheduleLayoutTouchListener mOnWorkScheduleLayoutTouchListener;

    /**
     * Single tile instances reused for pager positions 0 and 2. They are relabelled and re-added
     * each time the adapter instantiates those positions.
     */
    private CalendarTileView mPrevView;
    private CalendarTileView mNextView;

    private OnDayInfoChangedListener mOnDayInfoChangedListener;
    private OnEventChangeRequestListener mOnEventChangeRequestListener;
    private OnDayInfoRequestListener mOnDayInfoRequestListener;
    private OnAgendaSwipeListener mOnAgendaSwpieListener;

    private boolean mOnlyOneStafferInBusiness;
    /**
     * True while the tiles show the neighbouring day. scrollHorizontalAndChangePrevAndNextViews
     * clears it after relabelling them to neighbouring weeks, and restorePrevAndNextViewToDayMode
     * sets it again.
     */
    private boolean mPrevAndNextViewsForDayMode;

    // for animate day/week changing
    private CalendarTileView mDayChangeAnimationView;
    /**
     * Set by startDayChangeAnimation and cleared by endDayChangeAnimation. endDayChangeAnimation
     * does nothing unless a start came first.
     */
    private boolean mDayChangeAnimationStared;

    public Agenda(Context context) {
        super(context);
        initView(null);
    }

    public Agenda(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public Agenda(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    /**
     * The config comes first because schedule pages are given it. initData creates the adapter and
     * createViewsHierarchy creates the pager, so both exist before the adapter and listeners are
     * wired.
     */
    private void initView(AttributeSet attrs) {
        Log.d(TAG, "initView()");

        createAgendaConfig(attrs);
        initData();
        createViewsHierarchy();
        mViewPager.setAdapter(mAgendaPageAdapter);
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        mViewPager.setOnTouchListener(mOnTouchListener);
    }

    private void initData() {
        // Two slots, hour then minute, both null until a scroll is captured.
        mLastScrollTime = new Integer[2];
        mEventsGroupingMode = EventGroupingMode.COMPLEX;
        mIsTitleVisible = true;
        mAgendaPageViews = new ArrayList<AgendaPageView>();
        mAgendaPageAdapter = new AgendaPageAdapter();
        mAgendaMode = AgendaMode.DAY;
        mAgendaDisplayMode = AgendaDisplayMode.DAY_SCHEDULE;
        mPrevAndNextViewsForDayMode = true;
        mSwipeEnabled = true;
    }

    /**
     * The same value is reapplied by setDayInfo and after a resizable event is destroyed. A false
     * here therefore also survives those points.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        mSwipeEnabled = swipeEnabled;
        mViewPager.setSwipeable(mSwipeEnabled);
    }

    public void setBookingsPluralResId(int bookingsPluralResId) {
        mBookingsPluralResId = bookingsPluralResId;
    }

    public void setTimeFormats(DateFormat timeFormatCurrentTime, DateFormat timeFormatIndicatorTime) {
        mTimeFormatScheduleCurrentTime = timeFormatCurrentTime;
        mTimeFormatScheduleIndicatorTime = timeFormatIndicatorTime;
        updateTimeFormats();
    }

    /**
     * Returns 0 when no page exists yet or when the last built page is a list page.
     */
    public int getLeftMargin() {
        if (mAgendaPageView instanceof AgendaPageScheduleView) {
            return ((AgendaPageScheduleView) mAgendaPageView).getLeftMargin();
        } else {
            return 0;
        }

    }

    public int getViewHeight() {
        if (mAgendaPageView instanceof AgendaPageScheduleView) {
            return ((AgendaPageScheduleView) mAgendaPageView).getHeight();
        } else {
            return 0;
        }

    }


    public boolean isEventsCreationEnabled() {
        return mIsEventsCreationEnabled;
    }

    /**
     * Only an actual change is pushed to attached schedule pages. New schedule pages read the
     * field in createAgendaPageScheduleView.
     */
    public void setEventsCreationStatus(boolean creationEnabled) {

        if (mIsEventsCreationEnabled != creationEnabled) {
            mIsEventsCreationEnabled = creationEnabled;

            for (AgendaPageView pageView : mAgendaPageViews) {

                if (pageView instanceof AgendaPageScheduleView) {
                    ((AgendaPageScheduleView) pageView).setEventsCreationStatus(mIsEventsCreationEnabled);
                }
            }
        }
    }

    /**
     * Rebuilds all pages, because getItemPosition returns POSITION_NONE, so both page kinds
     * receive the new adapter.
     */
    public void setEventsViewAdapter(EventsViewAdapter eventsViewAdapter) {
        mEventsViewAdapter = eventsViewAdapter;
        mAgendaPageAdapter.notifyDataSetChanged();
    }

    private void setNoOfPages() {
        mNoOfPages = 3;
    }

    /**
     * The overlay tile is added after the pager, so it draws on top of it; the width and height of
     * -1 are MATCH_PARENT. The prev/next tiles are not added here, because the adapter adds them
     * into the pager when it instantiates positions 0 and 2.
     */
    private void createViewsHierarchy() {
        mViewPager = new SwipeableViewPager(getContext());
        mViewPager.setDuplicateParentStateEnabled(true);

        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        mDayChangeAnimationView = new CalendarTileView(getContext());
        mDayChangeAnimationView.setBackgroundResource(R.color.white);
        mDayChangeAnimationView.center();
        mDayChangeAnimationView.setVisibility(View.GONE);
        addView(mDayChangeAnimationView, -1, -1);

        mPrevView = new CalendarTileView(getContext());
        mPrevView.alignRight();
        mNextView = new CalendarTileView(getContext());
        // The left padding on the next tile offsets its label from the edge that borders the
        // content page.
        mNextView.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_xxlarge), 0, 0, 0);
    }

    private void createAgendaConfig(AttributeSet attrs) {
        mAgendaConfig = new AgendaConfig(getContext());
    }

    public void setOnEventChangeRequestListener(OnEventChangeRequestListener listener) {
        mOnEventChangeRequestListener = listener;
        mAgendaPageAdapter.notifyDataSetChanged();
    }

    public void setOnDayInfoRequestListener(OnDayInfoRequestListener onDayInfoRequestListener) {
        mOnDayInfoRequestListener = onDayInfoRequestListener;
        mAgendaPageAdapter.notifyDataSetChanged();
    }

    public void setOnDayInfoChangedListener(OnDayInfoChangedListener onDayInfoChangedListener) {
        mOnDayInfoChangedListener = onDayInfoChangedListener;
    }

    public void setOnAgendaSwipeListener(OnAgendaSwipeListener agendaSwipeListener) {
        mOnAgendaSwpieListener = agendaSwipeListener;
    }

    public void setEventGroupingMode(EventGroupingMode groupingMode) {

        if (mEventsGroupingMode != groupingMode) {
            mEventsGroupingMode = groupingMode;
            updateGroupingMode();
        }
    }

    public EventGroupingMode getEventsGroupingMode() {
        return mEventsGroupingMode;
    }

    /**
     * Returns the list given to the last setDayInfo call, which may be null.
     */
    public List<DayInfo> getCurrentDayInfo() {
        return mDayInfo;
    }

    /**
     * Shows or hides view's title
     */
    public void setTitleVisibility(boolean visible) {

        if (mIsTitleVisible != visible) {
            mIsTitleVisible = visible;

            for (AgendaPageView pageView : mAgendaPageViews) {
                pageView.setTitleVisibility(mIsTitleVisible);
            }
        }
    }

    public boolean getTitleVisibility() {
        return mIsTitleVisible;
    }

    /**
     * Selecting page 2 runs the next-tile branch of onPageSelected, which loads the next day or
     * week. openPrevPage selects page 0 the same way.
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

    public void setShowWorkingStaffText(String showWorkingStaffText) {
        mShowWorkingStaffText = showWorkingStaffText;
    }

    public void setShowAllResourcesText(String showAllResourcesText) {
        mShowAllResourcesText = showAllResourcesText;
    }

    public void setLeftContentVisible(boolean visible) {
        mLeftContentVisible = visible;
    }

    public void removeNewCreatedResizableView() {
        if(mAgendaPageView != null) {
            mAgendaPageView.removeNewCreatedResizableView();
        }
    }

    /**
     * Stores the resource filter and main event, then delegates to setDayInfo(List). The current
     * date is taken from the first DayInfo. In WEEK_MERGED mode it is set to MONDAY within the
     * same week of the Calendar instance; with Monday-first weeks a Thursday moves back three
     * days. An empty or null list leaves mCurrentDate as before.
     */
    public void setDayInfo(List<DayInfo> dayInfo, Event mainEvent, boolean moveToInitialPosition,
                           boolean updateLastScroll, ResourceType resourceType,
                           FilterByResourceType filterByResourceType) {

        mResourceType = resourceType;
        mFilterByResourceType = filterByResourceType;
        mMainDayEvent = mainEvent;

        // Clearing the saved horizontal scroll makes new pages use their own desired X and ignore
        // mLastScrollY.
        if (updateLastScroll) {
            mLastScrollX = null;
        }

        if (dayInfo != null && dayInfo.size() > 0) {
            mCurrentDate = dayInfo.get(0).getDate();

            if (mCurrentDate != null && AgendaMode.WEEK_MERGED.equals(mAgendaMode)) {
                final Calendar cal = CalendarUtils.getCalendarInstance(getContext());
                cal.setTime(mCurrentDate);
                cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                mCurrentDate = cal.getTime();
            }
        }

        setDayInfo(dayInfo);

        // Cleared afterwards so that only pages instantiated during this call can receive the main
        // event.
        mMainDayEvent = null;
    }

    /**
     * Resets the pager to the content page and rebuilds every page from dayInfo. The page change
     * listener is detached around the jump to page 1, so this programmatic move is not handled as
     * a user page change. The day-info-request listener is then told about the new list, even when
     * it is null.
     */
    public void setDayInfo(List<DayInfo> dayInfo) {
        mDayInfo = dayInfo;
        setNoOfPages();

        if (mNoOfPages > 0) {
            mCurrentPosition = 1;
            mViewPager.setSwipeable(mSwipeEnabled);
            mViewPager.setOnPageChangeListener(null);
            mAgendaPageAdapter.setPages(mNoOfPages);
            mAgendaPageAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(mCurrentPosition, false);
            mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        } else {
            mCurrentPosition = 0;
            mViewPager.setSwipeable(false); // disable swipes
            mAgendaPageAdapter.setPages(mNoOfPages);
            mAgendaPageAdapter.notifyDataSetChanged();
        }
        if (mOnDayInfoRequestListener != null) {
            mOnDayInfoRequestListener.onDayInfoSelected(dayInfo);
        }
        Log.v(TAG, String.format("setDayInfo(): pages[%d], current[%d]", mNoOfPages, mCurrentPosition));

        // On the first call only, one extra notification triggers another rebuild.
        if (!mDayInfoSet) {
            mAgendaPageAdapter.notifyDataSetChanged();
        }

        mDayInfoSet = true;
    }

    /**
     * The change flag is kept so that the next schedule page adjusts its restored scroll once. The
     * shortest-event height in the shared config is switched as well.
     */
    public void setAgendaMode(AgendaMode mode) {
        mAgendaModeChanged = mode != mAgendaMode;
        mAgendaMode = mode;
        // Default shortest event height is different for Daily and Weekly Shift Scheduler
        if (mAgendaMode == AgendaMode.WEEK) {
            mAgendaConfig.getScheduleConfig().setWeeklyShiftShortestEventHeight();
        } else {
            mAgendaConfig.getScheduleConfig().setNormalShortestEventHeight();
        }
    }

    public void setAgendaDisplayMode(AgendaDisplayMode mode) {
        mAgendaDisplayMode = mode;
    }

    /**
     * With POSITION_NONE, notifyDataSetChanged destroys and re-instantiates all pages using the
     * current fields.
     */
    public void refresh() {
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mAgendaPageAdapter.notifyDataSetChanged();
    }

    public void removeIndicators() {
        mAgendaPageView.removeIndicators();
    }

    /**
     * Returns currently visible view
     *
     * @return Visible view
     */
    private AgendaPageScheduleView getCurrentView() {

        for (AgendaPageView currentPageView : mAgendaPageViews) {

            if (currentPageView instanceof AgendaPageScheduleView) {
                AgendaPageScheduleView pageView = (AgendaPageScheduleView) currentPageView;

                if (pageView.isCurrentView()) {
                    return pageView;
                }
            }
        }
        return null;
    }

    /**
     * Only sets the flag; no method clears it. The flag reaches new list pages and changes the top
     * layout of DAY schedule pages.
     */
    public void setOnlyOneStafferInBusiness() {
        mOnlyOneStafferInBusiness = true;
    }

    public void setIsForWorkSchedule(boolean isForWorkSchedule) {
        mAgendaConfig.setIsForWorkSchedule(isForWorkSchedule);
    }

    public void setEmptyShiftLabel(Bitmap emptyShiftLabel) {
        mAgendaConfig.setEmptyShiftIcon(emptyShiftLabel);
    }

    // data adapter

    private boolean isEventForDay(Event event, DayInfo dayInfo) {
        // true only if the event is among the first event group of the day
        return event != null && dayInfo != null && dayInfo.getEvents().get(0).contains(event);
    }

    /**
     * Builds a list page sharing the agenda config. Only the touch-started event is forwarded to
     * mOnTouchLayoutListener.
     */
    private AgendaPageListView createAgendaPageListView(Context context, List<DayInfo> dayInfo, Event mainEvent,
                                                        ResourceType resourceType, FilterByResourceType filterByResourceType, boolean onlyOneStafferInBusiness) {

        final AgendaPageListView view = new AgendaPageListView(
                context,
                mAgendaConfig,
                dayInfo,
                mainEvent,
                resourceType,
                filterByResourceType,
                onlyOneStafferInBusiness);
        view.setOnEventChangeRequestListener(mOnEventChangeRequestListener);
        view.setEventsViewAdapter(mEventsViewAdapter);
        view.setOnTouchLayoutListener(new AgendaPageListView.OnTouchLayoutListener() {
            @Override
            public void onTouchStarted() {
                if (mOnTouchLayoutListener != null) {
                    mOnTouchLayoutListener.onTouchStarted();
                }
            }
        });

        return view;
    }

    /**
     * Builds and configures a schedule page from the current fields. It expects setDayInfo to have
     * set mCurrentDate and setResources to have been called, because both are read unconditionally
     * in some branches.
     */
    private AgendaPageScheduleView createAgendaPageScheduleView(Context context, List<DayInfo> dayInfo, Event mainEvent) {
        Log.d(TAG, "createAgendaPageScheduleView");
        final AgendaPageScheduleView view =
                new AgendaPageScheduleView(context, mAgendaConfig, dayInfo, mainEvent);
        final Calendar todayCal = CalendarUtils.getCalendarInstance(context);
        final Calendar currentDayCal = CalendarUtils.getCalendarInstance(context);
        currentDayCal.setTime(mCurrentDate);
        view.setCurrentDate(mCurrentDate);

        // The current-time line is hidden for work schedules. In DAY mode it shows when the
        // current date has today's year and day of year. In WEEK mode it shows only for a
        // single-day list in the current week, so a seven-day list keeps it hidden.
        if (mAgendaConfig.isForWorkSchedule()) {
            view.setCurrentTimeVisibility(false);
        } else if (mAgendaMode == AgendaMode.DAY && todayCal.get(Calendar.YEAR) == currentDayCal.get(Calendar.YEAR)
                && todayCal.get(Calendar.DAY_OF_YEAR) == currentDayCal.get(Calendar.DAY_OF_YEAR)) {
            view.setCurrentTimeVisibility(true);
        } else if (mAgendaMode == AgendaMode.WEEK && dayInfo.size() == 1 &&
                todayCal.get(Calendar.YEAR) == currentDayCal.get(Calendar.YEAR)
                && todayCal.get(Calendar.WEEK_OF_YEAR) == currentDayCal.get(Calendar.WEEK_OF_YEAR)) {
            view.setCurrentTimeVisibility(true);
        } else {
            view.setCurrentTimeVisibility(false);
        }

        view.setInitialScaleType(mInitialScaleType);
        view.setEventsCreationStatus(mIsEventsCreationEnabled);
        view.setOnEventChangeRequestListener(mOnEventChangeRequestListener);
        view.setOnScaleTypeChangedListener(mOnScaleTypeChangedListener);
        view.setOnScrollChangedListener(mOnScrollChangedListener);
        view.setHorizontalOnScrollChangedListener(mHorizontalOnScrollChangedListener);
        view.setOnResizableEventCreatedListener(mOnResizableEventCreatedListener);
        view.setTimeFormats(mTimeFormatScheduleCurrentTime, mTimeFormatScheduleIndicatorTime);
        view.setEventsViewAdapter(mEventsViewAdapter);
        view.setEventsGroupingMode(mEventsGroupingMode);
        view.setShowAllStaffText(mShowWorkingStaffText);
        view.setShowAllResourcesText(mShowAllResourcesText);
        view.setLeftContentVisible(mLeftContentVisible);
        view.setHorizontalAndVerticalListener(mHorizontalAndVerticalResourceLayoutListener);

        view.setOnTouchLayoutListener(new AgendaPageScheduleView.OnTouchLayoutListener() {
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

        // The wrapper is installed only when a work-schedule listener is already set. It forwards
        // the touched day of week.
        if (mOnWorkScheduleLayoutTouchListener != null) {
            view.setOnWorkScheduleLayoutListener(new AgendaPageScheduleView.OnWorkScheduleLayoutTouchListener() {
                @Override
                public void onTouch(int dayOfWeek) {
                    mOnWorkScheduleLayoutTouchListener.onTouch(dayOfWeek);
                }
            });
        }

        view.setAgendaMode(mAgendaMode);

        // A non-null hours list selects the work-schedule layout. Otherwise resources are laid out
        // vertically, and DAY mode adds a horizontal resource header unless the business has only
        // one staffer and one resource. With one staffer and a single resource, the last branch's
        // padding is used instead.
        if (mHoursCount != null) {
            view.setLayoutForWorkScheduleView(mHoursCount, mResources, currentDayCal, mBookingsPluralResId);
        } else {
            view.setVerticalLayout(mResources);
            if((mAgendaMode == AgendaMode.DAY)
                    && (!mOnlyOneStafferInBusiness || mResources.size() > 1)) {
                view.setTopPadding(getResources().getDimensionPixelSize(R.dimen.calendar_top_offset));
                view.setHorizontalLayout(mResources, currentDayCal, mBookingsPluralResId);
            } else if (mAgendaMode == AgendaMode.WEEK_MERGED) {
                view.setTopPadding(getResources().getDimensionPixelSize(R.dimen.offset_xxxlarge)
                        + getResources().getDimensionPixelSize(R.dimen.calendar_left_layout_width));
            } else {
                view.setTopPadding(getResources().getDimensionPixelSize(R.dimen.offset_xxlarge)
                        + getResources().getDimensionPixelSize(R.dimen.view_height_small));
            }
        }

        view.setAgendaMode(mAgendaMode);
        int initialScrollY = 0;

        // The scroll restore runs only in DAY and WEEK_MERGED modes. The saved hour and minute
        // become pixels on this page with dateToMargin, adjusted by the content top offset and
        // calendar_top_offset. Right after a mode change, half the difference between screen width
        // and height is added, less view_height_small for WEEK_MERGED and plus it otherwise. On a
        // 1920 by 1080 screen that half-difference is 420.
        if (mAgendaMode == AgendaMode.DAY  || mAgendaMode == AgendaMode.WEEK_MERGED) {
            if (mLastScrollTime[0] != null && mLastScrollTime[1] != null) {
                int offset = 0;
                // The flag is cleared here, so the offset applies to the first page built after
                // the switch only.
                if(mAgendaModeChanged)
                {
                    mAgendaModeChanged = false;
                    if(mAgendaMode == AgendaMode.WEEK_MERGED)
                    {
                        offset = (UiUtils.getScreenWidth(getContext()) - UiUtils.getScreenHeight(getContext())) / 2
                                - getResources().getDimensionPixelSize(R.dimen.view_height_small);

                    }else
                    {
                        offset = (UiUtils.getScreenWidth(getContext()) - UiUtils.getScreenHeight(getContext())) / 2
                                + getResources().getDimensionPixelSize(R.dimen.view_height_small);
                    }

                }
                initialScrollY = view.dateToMargin(mLastScrollTime[0], mLastScrollTime[1])
                        - mAgendaConfig.getScheduleConfig().getContentTopOffset()
                        + getResources().getDimensionPixelSize(R.dimen.calendar_top_offset)+offset;
            } else {

                // Use the view's desired initial scroll when no last scroll time is known
                final Integer scrollY = view.getDesiredInitialScrollY();
                if (scrollY != null) {
                    initialScrollY = scrollY;
                }
                // Restore the scroll position saved before switching modes
                if (mLastScrollYBeforeSwitchMode != null) {
                    initialScrollY = mLastScrollYBeforeSwitchMode;
                    mLastScrollYBeforeSwitchMode = null;
                }
            }
        }

        view.setInitialScrollY(initialScrollY);

        // A saved horizontal scroll overrides the page's desired X, and in that case the saved raw
        // pixel Y replaces the Y computed above.
        Integer scrollX = view.getDesiredInitialScrollX();
        if (mLastScrollX != null) {
            if (mLastScrollY != null) {
                view.setInitialScrollY(mLastScrollY);
            }

            scrollX = mLastScrollX;
        }

        if (scrollX != null) {
            view.setInitialScrollX(scrollX);
        }

        return view;
    }

    /**
     * Pushes the grouping mode to attached schedule pages; list pages are skipped.
     */
    private void updateGroupingMode() {
        for (AgendaPageView view : mAgendaPageViews) {
            if (view instanceof AgendaPageScheduleView) {
                ((AgendaPageScheduleView) view).setEventsGroupingMode(mEventsGroupingMode);
            }
        }
    }

    /**
     * Pushes both formats to attached schedule pages. New pages get them in
     * createAgendaPageScheduleView.
     */
    private void updateTimeFormats() {
        for (AgendaPageView view : mAgendaPageViews) {
            if (view instanceof AgendaPageScheduleView) {
                ((AgendaPageScheduleView) view).setTimeFormats(
                        mTimeFormatScheduleCurrentTime, mTimeFormatScheduleIndicatorTime);
            }
        }
    }

    /**
     * Three-position adapter in which positions 0 and mNoOfPages - 1 are the shared date tiles and
     * the middle position is a freshly built content page.
     */
    class AgendaPageAdapter extends PagerAdapter {

        /**
         * Zero until setDayInfo calls setPages, so the pager shows nothing before day info
         * arrives.
         */
        private int mPages;

        public AgendaPageAdapter() {
            mPages = 0;
        }

        public void setPages(int numPages) {
            mPages = numPages;
        }

        @Override
        public int getCount() {
            return mPages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.w(TAG, String.format("instantiateItem(): position[%d], current[%d]", position, mCurrentPosition));

            // Positions 0 and 2 always get the shared prev/next tile instances. When mDayInfo is
            // null, position 1 also falls here and receives an empty placeholder view.
            if (position == 0 || position == (mNoOfPages - 1) || mDayInfo == null) {

                // Labels the previous tile relative to mCurrentDate. WEEK mode assigns the week
                // seven days back, WEEK_MERGED assigns the date seven days back, and other modes
                // assign the day before, so a Wednesday becomes the Tuesday before it.
                if (position == 0) {
                    final Calendar cal = CalendarUtils.getCalendarInstance(getContext());
                    cal.setTime(mCurrentDate);

                    if (mAgendaMode == AgendaMode.WEEK) {
                        cal.add(Calendar.DATE, -7);
                        mPrevView.assignWeek(cal);
                    } else {
                        if(mAgendaMode == AgendaMode.WEEK_MERGED) {
                            cal.add(Calendar.DATE, -7);
                        }else {
                            cal.add(Calendar.DATE, -1);
                        }

                        mPrevView.assignDate(cal.getTime(), false);
                    }
                    container.addView(mPrevView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return mPrevView;
                } else if (position == (mNoOfPages - 1)) {
                    final Calendar cal = CalendarUtils.getCalendarInstance(getContext());
                    cal.setTime(mCurrentDate);

                    if (mAgendaMode == AgendaMode.WEEK) {
                        cal.add(Calendar.DATE, 7);
                        mNextView.assignWeek(cal);
                    } else {
                        if(mAgendaMode == AgendaMode.WEEK_MERGED) {
                            cal.add(Calendar.DATE, 7);
                        }else {
                            cal.add(Calendar.DATE, 1);
                        }
                        mNextView.assignDate(cal.getTime(), false);
                    }

                    container.addView(mNextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return mNextView;
                } else {
                    final View placeholder = new View(getContext());
                    container.addView(placeholder);
                    return placeholder;
                }

            } else {

                // The main event is passed on only when it sits in the first event group of one of
                // the days; otherwise the page gets null.
                Event resolvedMainEvent = null;

                for (DayInfo dayInfo : mDayInfo) {

                    if (isEventForDay(mMainDayEvent, dayInfo)) {
                        resolvedMainEvent = mMainDayEvent;
                        break;
                    }
                }

                // Only the page built at the current position reports the day info.
                if (position == mCurrentPosition && mOnDayInfoChangedListener != null) {
                    mOnDayInfoChangedListener.onChange(mDayInfo);
                }

                // DAY_EVENTS builds a list page; every other display mode builds a schedule page.
                switch (mAgendaDisplayMode) {
                    case DAY_EVENTS:
                        mAgendaPageView = createAgendaPageListView(
                                getContext(), mDayInfo, resolvedMainEvent, mResourceType,
                                mFilterByResourceType, mOnlyOneStafferInBusiness);
                        break;
                    default:
                        mAgendaPageView = createAgendaPageScheduleView(getContext(), mDayInfo, resolvedMainEvent);
                        // The new page is flagged current before the loop clears the flag on the
                        // other pages. It is not in mAgendaPageViews yet, so it keeps the flag.
                        if (position == mCurrentPosition) {
                            ((AgendaPageScheduleView) mAgendaPageView).setCurrentView(true);
                            for (AgendaPageView currentPageView : mAgendaPageViews) {
                                ((AgendaPageScheduleView) currentPageView).setCurrentView(false);
                            }
                        }
                        break;
                }

                // Pages are tagged with their day-info list, or with null when the list is empty.
                if (mDayInfo == null || mDayInfo.size() == 0) {
                    mAgendaPageView.setTag(null);
                } else {
                    mAgendaPageView.setTag(mDayInfo);
                }

                mAgendaPageView.setTitleVisibility(mIsTitleVisible);
                container.addView(mAgendaPageView);
                mAgendaPageViews.add(mAgendaPageView);
                return mAgendaPageView;
            }
        }

        /**
         * Dropping the page from the list keeps the loops that push settings to attached pages
         * away from detached ones.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
            mAgendaPageViews.remove(object);
        }

        /**
         * The side tiles take half the pager width and the content page takes the full width, so
         * the tiles peek in from the edges.
         */
        @Override
        public float getPageWidth(int position) {

            if (position == 1) {
                return super.getPageWidth(position);
            } else {
                return .5f;
            }
        }

        /**
         * Every page is always treated as changed, so each notifyDataSetChanged destroys and
         * rebuilds all of them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Turns tile selections into day or week changes and keeps scroll positions aligned while
     * dragging.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Last state from onPageScrollStateChanged, used to ignore scroll callbacks while idle.
        private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, String.format("onPageSelected(): position[%d]", position));

            // Landing on the previous tile hides it, shows the overlay for the previous day or
            // week, and jumps back to page 1 without animation; the jump re-enters this method
            // with position 1. After 1000 ms the listener is asked for the previous day info from
            // mCurrentDate, the result is stored in mDayInfo, and the tile is shown again.
            if (position == 0) {
                mPrevView.setVisibility(View.INVISIBLE);
                final Calendar cal = CalendarUtils.getCalendarInstance(getContext());
                cal.setTime(mCurrentDate);
                if (mAgendaMode == AgendaMode.WEEK || mAgendaMode == AgendaMode.WEEK_MERGED) {
                    cal.add(Calendar.DATE, -7);
                } else {
                    cal.add(Calendar.DATE, -1);
                }
                startDayChangeAnimation(cal.getTime());
                mViewPager.setCurrentItem(1, false);
                mCurrentPosition = 1;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDayInfo = mOnDayInfoRequestListener.onPrevDayInfoRequested(mCurrentDate);
                        mPrevView.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            } else if (position == mNoOfPages - 1) {
                mNextView.setVisibility(View.INVISIBLE);
                final Calendar cal = CalendarUtils.getCalendarInstance(getContext());
                cal.setTime(mCurrentDate);
                if (mAgendaMode == AgendaMode.WEEK || mAgendaMode == AgendaMode.WEEK_MERGED) {
                    cal.add(Calendar.DATE, 7);
                } else {
                    cal.add(Calendar.DATE, 1);
                }
                startDayChangeAnimation(cal.getTime());
                mViewPager.setCurrentItem(1, false);
                mCurrentPosition = 1;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDayInfo = mOnDayInfoRequestListener.onNextDayInfoRequested(mCurrentDate);
                        mNextView.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            } else {
                // A plain selection of the content page reports the day info. If the scale type
                // changed, all pages are rebuilt once so that new pages start with
                // mInitialScaleType.
                mCurrentPosition = position;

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
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

            // Callbacks that arrive while the pager is idle are ignored, so only real drags and
            // settles are reported.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                return;
            }

            // Only week modes report the pager's own horizontal scroll.
            if (mOnTouchLayoutListener != null && (mAgendaMode == AgendaMode.WEEK || mAgendaMode == AgendaMode.WEEK_MERGED)) {
                mOnTouchLayoutListener.onPageScrolled(mViewPager.getScrollX());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;

            switch (state) {

                case ViewPager.SCROLL_STATE_IDLE:
                    if (mOnTouchLayoutListener != null && (mAgendaMode == AgendaMode.WEEK || mAgendaMode == AgendaMode.WEEK_MERGED)) {
                        mOnTouchLayoutListener.onPageStateIdle();
                    }
                    break;

                // When a drag starts, the time at the top of the current schedule page is saved.
                // Every attached schedule page is then scrolled to that time, so pages keep the
                // same visible hour.
                case ViewPager.SCROLL_STATE_DRAGGING:

                    final AgendaPageScheduleView currentView = getCurrentView();
                    if (currentView != null) {
                        mLastScrollTime[0] = currentView.marginToHour(currentView.getCurrentScrollY());
                        mLastScrollTime[1] = currentView.marginToMinutes(currentView.getCurrentScrollY());

                        for (AgendaPageView currentPageView : mAgendaPageViews) {

                            if (currentPageView instanceof AgendaPageScheduleView) {
                                ((AgendaPageScheduleView) currentPageView)
                                        .scrollToPosY(((AgendaPageScheduleView) currentPageView)
                                                .dateToMargin(mLastScrollTime[0], mLastScrollTime[1]));
                            }
                        }
                    }
                    break;

                case ViewPager.SCROLL_STATE_SETTLING:

                    break;
            }
        }
    };

    /**
     * While a newly created resizable event exists, paging is disabled so drags resize the event.
     * Afterwards paging returns to the caller's mSwipeEnabled.
     */
    private AgendaPageScheduleView.OnResizableEventCreatedListener mOnResizableEventCreatedListener
            = new AgendaPageScheduleView.OnResizableEventCreatedListener() {

        @Override
        public void onCreated() {
            mViewPager.setSwipeable(false);

        }

        @Override
        public void onDestroy() {
            mViewPager.setSwipeable(mSwipeEnabled);
        }
    };

    /**
     * The new scale type is stored for future pages. The rebuild is deferred to the next
     * content-page selection through mScaleTypeChanged.
     */
    private AgendaPageScheduleView.OnScaleTypeChangedListener mOnScaleTypeChangedListener
            = new AgendaPageScheduleView.OnScaleTypeChangedListener() {

        @Override
        public void onScaleChange(AgendaPageScheduleView.ScaleType type) {
            mInitialScaleType = type;
            mScaleTypeChanged = true;
        }
    };

    /**
     * Reports the horizontal finger movement between consecutive moves and returns false, so the
     * pager still handles the touch.
     */
    private OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_MOVE: {

                    // The first move only records X. With moves at 100 and then 130, the second
                    // one reports onMoveX(30).
                    if (mLastX == 0f) {
                        mLastX = event.getX();

                    } else {
                        if (mOnAgendaSwpieListener != null) {
                            mOnAgendaSwpieListener.onMoveX(event.getX() - mLastX);
                        }

                        mLastX = event.getX();
                    }

                    break;
                }

                // Lifting any pointer resets the tracking and tells the swipe listener to cancel.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP: {
                    mLastX = 0f;

                    if (mOnAgendaSwpieListener != null) {
                        mOnAgendaSwpieListener.onCancel();
                    }
                    break;
                }
            }

            return false;
        }
    };

    /**
     * Records the current schedule page's vertical scroll, both as raw pixels and as an hour and
     * minute for pages that scale differently.
     */
    private OnScrollChangedListener mOnScrollChangedListener
            = new OnScrollChangedListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            final AgendaPageScheduleView currentView = getCurrentView();

            if (currentView != null) {
                final int scrollY = currentView.getCurrentScrollY();
                mLastScrollY = scrollY;

                Log.d(TAG, "scrollY = " + scrollY);

                mLastScrollTime[0] = currentView.marginToHour(scrollY);
                mLastScrollTime[1] = currentView.marginToMinutes(scrollY);
            }
        }
    };

    /**
     * Records the current schedule page's horizontal scroll so rebuilt pages restore it.
     */
    private OnScrollChangedListener mHorizontalOnScrollChangedListener
            = new OnScrollChangedListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            final AgendaPageScheduleView currentView = getCurrentView();

            if (currentView != null) {
                mLastScrollX = currentView.getCurrentScrollX();
            }
        }
    };

    /**
     * Takes effect only for pages instantiated after this call.
     */
    public void setResources(List<CalendarResource> resources,
                             AgendaPageScheduleView.HorizontalAndVerticalResourceLayoutListener listener) {
        mResources = resources;
        mHorizontalAndVerticalResourceLayoutListener = listener;
    }

    /**
     * A non-null hours list switches later schedule pages to the work-schedule layout.
     */
    public void setResourcesForWorkSchedule(List<String> hoursCount,
                                            List<CalendarResource> resourcesWorkSchedule,
                                            AgendaPageScheduleView.HorizontalAndVerticalResourceLayoutListener listener) {
        setResources(resourcesWorkSchedule, listener);
        mHoursCount = hoursCount;
    }

    /**
     * Scrolls the pager itself horizontally by xOffset. In DAY mode the first call relabels the
     * tiles to the Monday of the previous week and the Monday of the next week; a Wednesday date
     * gives Mondays seven and fourteen days apart. The flag then blocks relabelling until
     * restorePrevAndNextViewToDayMode.
     */
    public void scrollHorizontalAndChangePrevAndNextViews(int xOffset) {
        mViewPager.scrollTo(xOffset, mViewPager.getScrollY());

        if (mAgendaMode == AgendaMode.DAY && mPrevAndNextViewsForDayMode && mCurrentDate != null) {
            final Calendar cal = CalendarUtils.getCalendarInstance(getContext());
            cal.setTime(mCurrentDate);
            cal.add(Calendar.WEEK_OF_YEAR, -1);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (mAgendaMode == AgendaMode.WEEK) {
                mPrevView.assignWeek(cal);
            } else {
                mPrevView.assignDate(cal.getTime(), false);
            }

            cal.add(Calendar.WEEK_OF_YEAR, 2);

            if (mAgendaMode == AgendaMode.WEEK) {
                mNextView.assignWeek(cal);
            } else {
                mNextView.assignDate(cal.getTime(), false);
            }

            mPrevAndNextViewsForDayMode = false;
        }
    }

    /**
     * The tiles are set back to the previous and next day after 500 ms. The flag is set at once, so
     * another horizontal scroll within that delay is not relabelled.
     */
    public void restorePrevAndNextViewToDayMode() {
        // The pager is scrolled back to its origin at once, even when the tiles were never
        // relabelled.
        mViewPager.scrollTo(0, mViewPager.getScrollY());

        if (!mPrevAndNextViewsForDayMode) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Calendar cal = CalendarUtils.getCalendarInstance(getContext());
                    cal.setTime(mCurrentDate);
                    cal.add(Calendar.DATE, -1);

                    if (mAgendaMode == AgendaMode.WEEK) {
                        mPrevView.assignWeek(cal);
                    } else {
                        mPrevView.assignDate(cal.getTime(), false);
                    }

                    cal.add(Calendar.DATE, 2);

                    if (mAgendaMode == AgendaMode.WEEK) {
                        mNextView.assignWeek(cal);
                    } else {
                        mNextView.assignDate(cal.getTime(), false);
                    }
                }
            }, 500);
        }

        mPrevAndNextViewsForDayMode = true;
    }

    /**
     * Shows the overlay tile over the pager with the target date, or with the week in WEEK mode.
     * It does nothing while Agenda is not visible. The overlay stays until endDayChangeAnimation
     * runs.
     */
    public void startDayChangeAnimation(Date date) {
        Log.d(TAG, "startDayChangeAnimation: " + date.toString());

        if (getVisibility() != VISIBLE) {
            return;
        }

        mDayChangeAnimationView.clearAnimation();
        if (mAgendaMode == AgendaMode.WEEK) {
            Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
            calendar.setTime(date);
            mDayChangeAnimationView.assignWeek(calendar);
        } else {
            mDayChangeAnimationView.assignDate(date, false);
        }

        mDayChangeAnimationView.setVisibility(VISIBLE);
        mDayChangeAnimationStared = true;
    }

    /**
     * Relabels the overlay with the given date and fades it out, hiding it when the animation
     * ends. Without a matching start, or while Agenda is not visible, nothing happens.
     */
    public void endDayChangeAnimation(Date date) {

        if (getVisibility() != VISIBLE || !mDayChangeAnimationStared) {
            return;
        }

        final Animation fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_quick);
        fadeOutAnim.setRepeatCount(0);
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDayChangeAnimationView.setVisibility(GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mDayChangeAnimationView.clearAnimation();
        if (mAgendaMode == AgendaMode.WEEK) {
            Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
            calendar.setTime(date);
            mDayChangeAnimationView.assignWeek(calendar);
        } else {
            mDayChangeAnimationView.assignDate(date, false);
        }

        mDayChangeAnimationView.setVisibility(VISIBLE);
        mDayChangeAnimationView.startAnimation(fadeOutAnim);
        mDayChangeAnimationStared = false;
    }

    public void setOnTouchLayoutListener(OnTouchLayoutListener listener) {
        mOnTouchLayoutListener = listener;
    }

    public void setWorkScheduleOnTouchLayoutListener(OnWorkScheduleLayoutTouchListener listener) {
        mOnWorkScheduleLayoutTouchListener = listener;
    }

    /**
     * Combines pager events with schedule page touches. onPageScrolled and onPageStateIdle fire
     * only in WEEK and WEEK_MERGED modes; onVerticalScroll, onHorizontalScroll, onTouchEnded and
     * onVerticalScrollTopReached come only from schedule pages.
     */
    public interface OnTouchLayoutListener {

        void onPageScrolled(int scrollX);

        void onPageStateIdle();

        void onVerticalScrollTopReached();

        void onHorizontalScroll();

        void onVerticalScroll();

        void onTouchStarted();

        void onTouchEnded();
    }

    public interface OnWorkScheduleLayoutTouchListener {
        void onTouch(int dayOfWeek);

        void onLongClick(int dayOfWeek);
    }

    /**
     * Receives mDayInfo when the content page at the current position is instantiated and when the
     * content page is selected.
     */
    public interface OnDayInfoChangedListener {
        void onChange(List<DayInfo> dayInfo);
    }

    /**
     * onMoveX gets the pixel difference between consecutive moves, and onCancel fires when a
     * finger is lifted.
     */
    public interface OnAgendaSwipeListener {
        void onMoveX(float deltaX);

        void onCancel();
    }
}
