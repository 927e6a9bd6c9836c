/*
 * Lays out a scrollable calendar grid made of an hour scale, a main view that holds one child view
 * per event, an optional horizontal resource header and, in week modes, a vertical resource list.
 * setCalendarMode sets offsets, column lists and widths, then builds the event views; reset,
 * setCalendarDay and refresh rebuild them from the current CalendarDay list. Touches on the grid,
 * hour scale, header and event views share last-touch fields, velocity trackers and the
 * event-creation flags. Pinches switch among three row heights. A long press wraps an event view,
 * or a new one, in a ResizableView whose drag callbacks auto-scroll and rewrite times, and
 * finishing reports to OnEventChangeRequestListener.
 */
package net.quamera.business.calendar.view;

import static java.lang.Math.abs;
import static java.lang.Math.min;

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
import net.quamera.business.calendar.data.CalendarDay;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.calendarevents.AvailableEvent;
import net.quamera.business.calendar.data.calendarevents.BookingEvent;
import net.quamera.business.calendar.data.calendarevents.CalendarEvent;
import net.quamera.business.calendar.data.calendarevents.ClosedEvent;
import net.quamera.business.calendar.data.calendarevents.FirstEvent;
import net.quamera.business.calendar.data.calendarevents.MoreEvent;
import net.quamera.business.calendar.data.calendarevents.MovableEvent;
import net.quamera.business.calendar.data.calendarevents.MovableVerticallyEvent;
import net.quamera.business.calendar.data.calendarevents.NonGroupingEvent;
import net.quamera.business.calendar.data.calendarevents.ReservationEvent;
import net.quamera.business.calendar.data.calendarevents.ResizableEvent;
import net.quamera.business.calendar.data.calendarevents.TimeOffEvent;
import net.quamera.business.calendar.util.DateHelper;
import net.quamera.business.calendar.util.UiUtils;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.utils.AnimationEndListener;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.views.TwoLineTruncView;
import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.common.base.utils.StringUtils;

/**
 * Owns the scroll views and child views inflated from view_calendar, and keeps in its fields the
 * editing, gesture and layout state that the listeners below read and write.
 */
public class CalendarView extends RelativeLayout {

    /**
     * Upper bound of the hour range that getStartAndEndHours returns, and its starting minimum
     * before any event is seen.
     */
    public static final int MAX_HOUR = 24;
    public static final int CURRENT_TIME_REFRESH_INTERVAL = 5000;
    /**
     * Fractional column counts that getColumnWidth divides the free width by, so part of a further
     * column peeks in at the edge. In portrait with five days, the width is divided by 2.12 and
     * two 12dp gaps are taken off first.
     */
    public static final float VISIBLE_RESOURCES_ON_PAGE_LANDSCAPE = 4.12F;
    public static final float VISIBLE_RESOURCES_ON_PAGE_PORTRAIT = 2.12F;

    private static final String TAG = CalendarView.class.getSimpleName();
    /**
     * Cap on the event slots per day row in multi-resource week mode; createEventsView fills the
     * last slot with either the fifth event or a "N more" entry.
     */
    private final int MAX_EVENTS_IN_WEEK_MODE = 5;

    /**
     * Length in minutes of a new event, added with Calendar.MINUTE when its end date is built.
     */
    private final int NEW_EVENT_DURATION = 60;
    /**
     * Milliseconds to wait after a pinch ends before scrolling and event creation are turned back
     * on, so the fingers lifting do not start a scroll or long press.
     */
    private final int DELAY_AFTER_PINCH = 500;
    private final int SCROLL_EVENTS_DELAY = 300;
    /**
     * Total hold time wanted for a long press. GestureDetector already waited its own timeout, so
     * only the remainder is added: with a 400 ms system timeout, 600 ms more are waited.
     */
    private final int LONG_PRESS_DURATION = 1000;

    /**
     * Bounds and middle of the pinch factor. onScale picks ZOOM_MAX above 1.75, ZOOM above 1.25
     * and NORMAL otherwise, the midpoints between these three values.
     */
    private final float mMaxScaleFactor = 2.00f;
    private final float mMiddleScaleFactor = 1.50f;
    private final float mMinScaleFactor = 1.00f;

    private ViewGroup mVerticalLayout;
    private RecyclerView mHorizontalRecyclerView;
    private ScrollableScrollView mScrollView;
    private HorizontalScrollableScrollView mHorizontalScrollView;
    private CalendarHoursView mHoursView;
    private CalendarMainView mMainView;
    private View mDivider;
    /**
     * True while the horizontal resource header is slid in. The hide animation in the scroll
     * callback clears it and showHorizontalResourcesIfNeeded sets it, so each animation runs only
     * once per change.
     */
    private boolean horizontalRecyclerViewShowing = true;
    private float visibleResourcesOnPage = VISIBLE_RESOURCES_ON_PAGE_PORTRAIT;

    private HorizontalAdapter mHorizontalAdapter;
    private EventsViewAdapter mEventsViewAdapter;

    /**
     * mHandler drives fling stepping and the timers that re-enable scrolling after two-finger
     * input; clearing it also stops any fling loop posted on it. mScrollHandler holds the delayed
     * scroll notifications, which are dropped on every touch start and end.
     */
    private QuameraHandler mHandler;
    private QuameraHandler mScrollHandler;

    public interface OnScaleTypeChangedListener {
        public void onScaleChange(ScaleType pScaleType);
    }

    /**
     * Reached on focus change and on clicks of the grid or events. It only turns scrolling back on
     * through the finish callback of each ResizableView child; the holders stay in place.
     */
    protected void onPageFocusRequested() {
        cancelAllModificationsRequest();
    }

    /**
     * Touch handler for the grid, the hour scale and the resource header views. It feeds both
     * gesture detectors, records touch positions for long-press creation, forwards drags to a
     * freshly created holder and scrolls horizontally on fast sideways swipes.
     */
    protected class GestureListener extends GestureDetector.SimpleOnGestureListener implements OnTouchListener {

        private GestureDetector mGestureDetector;
        private OverScroller mScroller;
        private boolean mIsTouching = false;
        private View mTouchedView;

        public GestureListener(Context pContext) {
            mGestureDetector = new GestureDetector(pContext, this);
            mScroller = new OverScroller(pContext);
        }

        /**
         * The && inside the inner parentheses binds tighter than ||. A tap counts as a resource
         * click for a header view when there is more than one day, or for a week resource view
         * when the vertical layout has more than one child, and only if a listener is set. Any
         * other tap ends a pending edit.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent pEvent) {

            if (mTouchedView != null && (mTouchedView instanceof CalendarResourceView
                    && calendarDays.size() > 1 || mTouchedView instanceof WeekCalendarResourceView && mVerticalLayout.getChildCount() > 1) &&
                    mHorizontalAndVerticalResourceLayoutListener != null) {
                CalendarResource resource = (CalendarResource) mTouchedView.getTag();
                mHorizontalAndVerticalResourceLayoutListener.onResourceClicked(resource);
            } else if (mNewCreatedResizableView != null) {
                finishNewCreatedResizableView();
            }

            return true;
        }

        /**
         * Flings only along the dominant axis. Velocities are negated because content scrolls
         * opposite to the finger, and the bounds run to Integer.MAX_VALUE so the scroll views
         * clamp the positions themselves.
         */
        @Override
        public boolean onFling(MotionEvent pEvent0, MotionEvent pEvent1, float pVelocityX, float pVelocityY) {

            int velocityX;
            int velocityY;

            if (abs(pVelocityX) > abs(pVelocityY)) {
                velocityX = (int) -pVelocityX;
                velocityY = 0;
            } else {
                velocityX = 0;
                velocityY = (int) -pVelocityY;
            }

            mScroller.fling(mHorizontalScrollView.getScrollX(), mScrollView.getScrollY(), velocityX, velocityY, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);

            // Steps the fling by reposting itself with no delay until computeScrollOffset reports
            // the fling has finished, applying x to the horizontal and y to the vertical scroll
            // view each time.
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

            return super.onFling(pEvent0, pEvent1, pVelocityX, pVelocityY);
        }

        /**
         * Remembers the view so onSingleTapUp can read its resource tag. Exceptions from either
         * detector are swallowed so a bad event does not stop the rest of the handling.
         */
        public boolean onTouch(View pView, MotionEvent pEvent) {

            this.mTouchedView = pView;

            try {
                mGestureDetector.onTouchEvent(pEvent);
            } catch (Exception ignored) {
            }
            try {
                mScaleDetector.onTouchEvent(pEvent);
            } catch (Exception ignored) {
            }
            final int pointerIndex = pEvent.getActionIndex();
            final int action = pEvent.getActionMasked();
            final int pointerId = pEvent.getPointerId(pointerIndex);
            final int pointerCount = pEvent.getPointerCount();

            // Multi-finger events return here after the detectors have seen them, so pinching
            // works while the single-finger logic below ignores them.
            if (pointerCount > 1) {
                return false;
            }
            switch (action) {
                // ACTION_DOWN has no break and falls into the POINTER_DOWN case, so a first touch
                // also records mLastYFirst and sets mIsTouching.
                case MotionEvent.ACTION_DOWN:
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.safeRemoveCallbacksAndMessages();
                        mOnTouchLayoutListener.onTouchStarted();
                    }
                    mLastX = pEvent.getX();
                    mLastY = pEvent.getY();
                    mGestureVelocityTracker.clear();
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (pointerIndex == 0) {
                        mLastYFirst = pEvent.getY(pointerIndex);
                    } else if (pointerIndex == 1) {
                        mLastYSecond = pEvent.getY(pointerIndex);
                        mIsEventsCreationEnabled = false;
                        setScrollable(false);
                        mHandler.safeRemoveCallbacksAndMessages();
                        mHandler.postDelayedAction(500, new Runnable() {
                            @Override
                            public void run() {
                                mIsEventsCreationEnabled = true;
                                setScrollable(true);
                            }
                        });
                    }
                    mIsTouching = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Marks whether a finger lifted while a holder existed. After that, later
                    // moves are no longer forwarded to the holder as its initial drag, until
                    // removeNewCreatedResizableView resets the flag.
                    eventUpAfterNewCreatedResizableView = (mNewCreatedResizableView != null);
                    setScrollable(true);
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.safeRemoveCallbacksAndMessages();
                        mOnTouchLayoutListener.onTouchEnded();
                        showHorizontalResourcesIfNeeded();
                    }
                    mIsEventsCreationEnabled = true;
                    // Only holders built for a new event end on lift; holders for existing events
                    // stay open until a tap.
                    if (mNewCreatedResizableView != null && resizableViewForNewEvent) {
                        finishNewCreatedResizableView();
                    }
                    mIsTouching = false;
                // The up cases fall through to here. Only DOWN, POINTER_DOWN and MOVE reach the
                // velocity and drag code below; every other action returns true for resource views
                // and false otherwise.
                default:
                    return (pView instanceof CalendarResourceView || pView instanceof WeekCalendarResourceView);
            }

            // computeCurrentVelocity(1000) yields pixels per second, the unit of the 500 threshold
            // below.
            mGestureVelocityTracker.addMovement(pEvent);
            mGestureVelocityTracker.computeCurrentVelocity(1000);

            final float velocityX = mGestureVelocityTracker.getXVelocity(pointerId);
            final float velocityY = mGestureVelocityTracker.getYVelocity(pointerId);

            // While a holder from a long press exists and the finger has not yet lifted, moves go
            // straight to the holder so the press can turn into a drag without lifting.
            if (mNewCreatedResizableView != null && !eventUpAfterNewCreatedResizableView) {
                mNewCreatedResizableView.handleInitialMovementEvent(pEvent);

                int top = mNewCreatedResizableView.getSourceViewTop();
                int newStartHour = mMainView.marginToHour(top);

                int oldHeight1 = mMainView.hourHeight(mNewCreatedResizableViewStartHour);
                int newHeight1 = mMainView.hourHeight(newStartHour);

                // Auto-resize keeps the holder's duration when its top moves into an hour whose
                // row height differs, unless a handle drag has disabled it. Example: a 90 minute
                // event entering an hour of height 61 is resized to 1.5 × 60 = 90 px.
                if (mNewCreatedResizableViewStartHour != newStartHour && oldHeight1 != newHeight1 && !mAutoResizingDisabled) {

                    Date startDate = mNewCreateResizableViewStartDate;
                    Date endDate = DateHelper.getEndDate(mNewCreateResizableViewStartDate, mNewCreateResizableViewEndDate);

                    double diffInMinutes = DateHelper.minutesBetween(startDate, endDate);
                    double diffInHour = diffInMinutes / 60.0;

                    mNewCreatedResizableView.resize((int) (diffInHour * (newHeight1 - 1)));

                    mNewCreatedResizableViewStartHour = newStartHour;
                }
            } else {
                // Scrolls horizontally only for swipes faster than 500 px/s whose x speed beats
                // the y speed, by the x distance since the last event, and blocks creation so the
                // swipe cannot turn into a long press.
                if (abs(velocityX) > abs(velocityY) && abs(velocityX) > 500) {
                    float dX = mLastX - pEvent.getX();
                    mHorizontalScrollView.scrollBy((int) dX, 0);
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.safeRemoveCallbacksAndMessages();
                        mOnTouchLayoutListener.onHorizontalScroll();
                        showHorizontalResourcesIfNeeded();
                    }
                    mIsEventsCreationEnabled = false;

                }
                mLastX = pEvent.getX();
                mLastY = pEvent.getY();
            }
            // Every path here consumes the event, so the touched view keeps receiving the rest of
            // the gesture.
            if (pView instanceof CalendarResourceView || pView instanceof WeekCalendarResourceView) {
                return true;
            }
            if (pView instanceof CalendarHoursView) {
                return true;
            }
            return true;
        }

        /**
         * Rather than act at once, posts a check that runs after the rest of LONG_PRESS_DURATION;
         * if the finger lifted in between, mIsTouching is false and nothing is created.
         */
        public void onLongPress(MotionEvent pEvent) {
            int delay = Math.max(LONG_PRESS_DURATION - ViewConfiguration.getLongPressTimeout(), 0);
            QuameraHandler.postDelayedActionOnNewHandler(delay, new Runnable() {
                @Override
                public void run() {
                    if (mIsTouching) {
                        handleLongPress();
                    }
                }
            });
        }

    }

    /**
     * Touch handler for FirstEvent views. It mirrors GestureListener but stores raw screen
     * coordinates on down, which createResizableViewHolder uses for existing events, and always
     * returns false so the view's click listener still gets taps.
     */
    private class EventGestureListener extends GestureDetector.SimpleOnGestureListener implements OnTouchListener {

        private GestureDetector mGestureDetector;
        private OverScroller mScroller;
        private boolean mIsTouching = false;
        private View mView;

        public EventGestureListener(Context pContext) {
            mGestureDetector = new GestureDetector(pContext, this);
            mScroller = new OverScroller(pContext);
        }

        @Override
        public boolean onFling(MotionEvent pEvent0, MotionEvent pEvent1, float pVelocityX, float pVelocityY) {

            int velocityX;
            int velocityY;

            if (abs(pVelocityX) > abs(pVelocityY)) {
                velocityX = (int) -pVelocityX;
                velocityY = 0;
            } else {
                velocityX = 0;
                velocityY = (int) -pVelocityY;
            }

            mScroller.fling(mHorizontalScrollView.getScrollX(), mScrollView.getScrollY(), velocityX, velocityY, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);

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

            return super.onFling(pEvent0, pEvent1, pVelocityX, pVelocityY);
        }

        /**
         * Unlike GestureListener, the detector calls here are not guarded, so an exception from
         * them propagates.
         */
        public boolean onTouch(View pView, MotionEvent pEvent) {

            mGestureDetector.onTouchEvent(pEvent);
            mScaleDetector.onTouchEvent(pEvent);

            // Kept for onLongPress, which hands this view to handleLongPressOnEvent.
            mView = pView;

            int pointerIndex = pEvent.getActionIndex();
            int action = pEvent.getActionMasked();
            int pointerId = pEvent.getPointerId(pointerIndex);
            int pointerCount = pEvent.getPointerCount();

            if (pointerCount > 1) {
                return false;
            }
            switch (action) {
                // Raw coordinates are screen-based, unlike the view-relative mLastX and mLastY;
                // DOWN falls through to POINTER_DOWN as in GestureListener.
                case MotionEvent.ACTION_DOWN:
                    mLastEventX = pEvent.getRawX();
                    mLastEventY = pEvent.getRawY();
                    mVelocityTracker.clear();
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.safeRemoveCallbacksAndMessages();
                        mOnTouchLayoutListener.onTouchStarted();
                    }
                    if (pointerIndex == 0) {
                        mLastYFirst = pEvent.getY(pointerIndex);
                    } else if (pointerIndex == 1) {
                        mLastYSecond = pEvent.getY(pointerIndex);
                        mIsEventsCreationEnabled = false;
                        setScrollable(false);
                        mHandler.safeRemoveCallbacksAndMessages();
                        mHandler.postDelayedAction(500, new Runnable() {
                            @Override
                            public void run() {
                                mIsEventsCreationEnabled = true;
                                setScrollable(true);
                            }
                        });
                    }
                    mIsTouching = true;
                    break;
                case MotionEvent.ACTION_MOVE:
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
                    if (mNewCreatedResizableView != null && resizableViewForNewEvent) {
                        finishNewCreatedResizableView();
                    }
                    mIsTouching = false;
                // Up and cancel fall through here too, so this listener never consumes an event.
                default:
                    return false;
            }

            // This velocity tracker is shared with the vertical scroll view's touch callback; both
            // clear it on their own ACTION_DOWN.
            mVelocityTracker.addMovement(pEvent);
            mVelocityTracker.computeCurrentVelocity(1000);

            final float velocityX = mVelocityTracker.getXVelocity(pointerId);
            final float velocityY = mVelocityTracker.getYVelocity(pointerId);

            if (abs(velocityX) > abs(velocityY) && abs(velocityX) > 500) {
                float dX = mLastX - pEvent.getX();
                mHorizontalScrollView.scrollBy((int) dX, 0);
                if (mOnTouchLayoutListener != null) {
                    mScrollHandler.safeRemoveCallbacksAndMessages();
                    mOnTouchLayoutListener.onHorizontalScroll();
                    showHorizontalResourcesIfNeeded();
                }
                mIsEventsCreationEnabled = false;
            }

            mLastX = pEvent.getX();
            mLastY = pEvent.getY();

            return false;
        }

        /**
         * Same delayed confirmation as GestureListener, but picks up the touched event view for
         * editing instead of creating a new event.
         */
        public void onLongPress(MotionEvent pEvent) {
            int delay = Math.max(LONG_PRESS_DURATION - ViewConfiguration.getLongPressTimeout(), 0);
            QuameraHandler.postDelayedActionOnNewHandler(delay, new Runnable() {
                @Override
                public void run() {
                    if (mIsTouching) {
                        handleLongPressOnEvent(mView);
                    }
                }
            });
        }

    }

    /**
     * Receives touch start and end, horizontal and vertical scroll and top-reached notices; most
     * header show and hide animation runs only when it is set.
     */
    private OnTouchLayoutListener mOnTouchLayoutListener;

    public interface OnTouchLayoutListener {
        public void onTouchStarted();

        public void onTouchEnded();

        public void onHorizontalScroll();

        public void onVerticalScroll();

        public void onVerticalScrollTopReached();
    }

    private GestureListener mGestureListener;
    private EventGestureListener mEventGestureListener;

    /**
     * Selects the layout branches across the class: DAY puts days side by side with time running
     * down, WEEK stacks resources as rows over seven day columns, WEEK_SINGLE_RESOURCE shows seven
     * time columns for one resource.
     */
    protected CalendarMode mCalendarMode = CalendarMode.DAY;

    private VelocityTracker mVelocityTracker;
    private VelocityTracker mGestureVelocityTracker;
    /**
     * View-relative coordinates of the last grid touch. handleLongPress reads them for the new
     * event's time and column, and finishing an edit overwrites them with the holder's last
     * position turned into content coordinates.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Screen coordinates for event-view touches. handleLongPressOnEvent replaces them with the
     * centre of the pressed view.
     */
    private float mLastEventX;
    private float mLastEventY;
    /**
     * Vertical finger positions used as the pinch focus in onScale, which scales them whenever the
     * row height changes.
     */
    private float mLastYFirst;
    private float mLastYSecond;

    private ScaleGestureDetector mScaleDetector;
    /**
     * Product of all pinch steps, clamped to 1.0–2.0; the ScaleType follows from it.
     */
    private float mScaleFactor = 1.0f;
    /**
     * Row height is rebuilt only when the current type differs from the last one, so small pinch
     * steps inside one band do no work.
     */
    private ScaleType mLastScaleType = ScaleType.NORMAL;
    private ScaleType mCurrentScaleType = ScaleType.NORMAL;
    private OnScaleTypeChangedListener mOnScaleTypeChangedListener;

    /**
     * Holder currently being edited; non-null means an edit is active, which blocks new long
     * presses and pinching. Only removeNewCreatedResizableView clears it.
     */
    private ResizableView mNewCreatedResizableView;
    /**
     * Set once a handle drag runs, so the auto-resize in GestureListener.onTouch no longer
     * overrides the user's height.
     */
    private boolean mAutoResizingDisabled;
    /**
     * Start and end of the event being edited, used by auto-resize to keep its duration.
     */
    private Date mNewCreateResizableViewStartDate;
    private Date mNewCreateResizableViewEndDate;

    private int mNewCreatedResizableViewStartHour;

    private OnResizableEventCreatedListener mOnResizableEventCreatedListener;

    /**
     * Creation needs mIsEventsCreationEnabled, which gestures toggle for short periods, and not
     * mIsEventCreationForceDisabled, which only the caller sets.
     */
    private boolean mIsEventCreationForceDisabled;
    private boolean mIsEventsCreationEnabled;

    /**
     * Replaces the days and the scroll targets, gives one view list per day and rebuilds the main
     * view. In week modes refresh and onScale index seven lists, which only setCalendarMode
     * allocates.
     */
    public void reset(List<CalendarDay> calendarDays, CalendarEvent pEvent, Date pDate) {
        this.calendarDays = calendarDays;
        this.calendarEventToScroll = pEvent;
        this.dateToScroll = pDate;
        mListOfViewByColumn = new ArrayList<List<View>>();
        for (int i = 0; i < this.calendarDays.size(); i++) {
            mListOfViewByColumn.add(new ArrayList<View>());
        }
        createMainView();
    }


    /**
     * Drops the event and date targets so getDesiredInitialScrollY and getInitialScrollXFromEvent
     * fall back to their defaults.
     */
    public void clearToScrollObjects() {
        this.calendarEventToScroll = null;
        this.dateToScroll = null;
    }

    public interface HorizontalAndVerticalResourceLayoutListener {
        public void onResourceClicked(CalendarResource pResource);

        public void onShowAllClicked();
    }

    private class WeekResourceViewHolder extends RecyclerView.ViewHolder {
        private WeekCalendarResourceView view;

        public WeekResourceViewHolder(WeekCalendarResourceView pView) {
            super(pView);
            view = pView;
        }
    }

    /**
     * One row per entry of mResources, each calendar_week_day_height tall, the same row height
     * getLayoutParamsForEventView uses, so resource rows line up with event rows.
     */
    private class WeekResourcesAdapter extends RecyclerView.Adapter<WeekResourceViewHolder> {

        @Override
        public WeekResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            WeekCalendarResourceView resourceView = new WeekCalendarResourceView(getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height));
            resourceView.setLayoutParams(layoutParams);
            return new WeekResourceViewHolder(resourceView);
        }

        @Override
        public void onBindViewHolder(WeekResourceViewHolder holder, final int position) {
            final WeekCalendarResourceView view = holder.view;
            view.assign(mResources.get(position));
            // The click looks up the resource by the position captured at bind time, in the list
            // as it stands when clicked.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View pView) {
                    if (mHorizontalAndVerticalResourceLayoutListener != null) {
                        mHorizontalAndVerticalResourceLayoutListener.onResourceClicked(mResources.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (mResources == null)
                return 0;
            return mResources.size();
        }
    }

    /**
     * Space above the first hour line. setCalendarMode sets it to 72dp, plus 52dp in day mode with
     * the resource header, and hands it to both drawing views.
     */
    private int contentTopOffset;
    private int contentBottomOffset;

    public int getContentTopOffset() {
        return contentTopOffset;
    }

    private HorizontalAndVerticalResourceLayoutListener mHorizontalAndVerticalResourceLayoutListener;

    private List<List<View>> mListOfViewByColumn;
    private RecyclerView weekResourcesRecyclerView;
    private View weekResourceLayout;
    private WeekCalendarResourceView mWeekResourceView;
    private View weekResourceShowAllImageView;
    private TextView weekResourceShowAllTextView;
    private WeekResourcesAdapter weekResourcesAdapter;
    /**
     * Whether the horizontal resource header is shown at all; set by setCalendarMode and read by
     * the slide animations.
     */
    private boolean shouldShowHorizontalResources;
    private OnEventChangeRequestListener mOnEventChangeRequestListener;
    /**
     * True when the active holder wraps a new event, so lifting the finger commits it at once.
     */
    private boolean resizableViewForNewEvent;
    private boolean eventUpAfterNewCreatedResizableView;
    /**
     * When set, event bottoms use DateHelper.getEndDateMin30Min, and the 1dp gap below each event
     * is not subtracted.
     */
    private boolean mGapTimeSettings;
    /**
     * Day compared with the scroll targets; targets on other days are ignored.
     */
    private Date mCurrentDate;

    /**
     * Scratch calendar for the resize callbacks. Only hour and minute are set on it, so its other
     * fields keep their earlier values.
     */
    private Calendar mCalendar;

    public void setGapTimeSettings(boolean mGapTimeSettings) {
        this.mGapTimeSettings = mGapTimeSettings;
    }

    public void setCurrentDate(Date mCurrentDate) {
        this.mCurrentDate = mCurrentDate;
    }

    /**
     * Edge zones, in pixels from the view's top and bottom, where a dragged edge triggers
     * auto-scroll.
     */
    private int scrollMarginTop;
    private int scrollMarginBottom;
    /**
     * Height of one row unit. setupLayoutParams uses twelve per hour, so one unit stands for five
     * minutes; it is also the auto-scroll step while dragging.
     */
    private int shortestEventHeight;
    private CalendarEvent calendarEventToScroll;
    private Date dateToScroll;

    public List<CalendarDay> getCalendarDays() {
        return calendarDays;
    }

    private List<CalendarDay> calendarDays;
    /**
     * Widths of the hour column and of the week resource column. setVerticalLayout sets them by
     * mode, and their sum is the left inset of every column.
     */
    private int hoursWidth;
    private int verticalResourcesWidth;
    private List<CalendarResource> mResources;

    /**
     * Dimensions are read before initView because confViews passes hoursWidth and
     * contentBottomOffset on to the drawing views.
     */
    public CalendarView(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mHandler = new QuameraHandler();
        mScrollHandler = new QuameraHandler();
        mVelocityTracker = VelocityTracker.obtain();
        mGestureVelocityTracker = VelocityTracker.obtain();

        mCalendar = CalendarUtils.getCalendarInstance();
        scrollMarginTop = getContext().getResources().getDimensionPixelSize(R.dimen.calendar_margin_top);
        scrollMarginBottom = getContext().getResources().getDimensionPixelSize(R.dimen.calendar_margin_bottom);
        contentBottomOffset = getResources().getDimensionPixelOffset(R.dimen.calendar_content_offset);
        shortestEventHeight = getResources().getDimensionPixelSize(R.dimen.calendar_event_height);
        hoursWidth = getResources().getDimensionPixelSize(R.dimen.calendar_left_layout_width);
        verticalResourcesWidth = 0;
        initView();
    }

    private void initView() {
        mIsEventsCreationEnabled = true;
        mIsEventCreationForceDisabled = false;
        LayoutInflater.from(getContext()).inflate(R.layout.view_calendar, this, true);
        findViews();
        confViews();
    }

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
        mGestureListener = new GestureListener(getContext());
        mEventGestureListener = new EventGestureListener(getContext());
    }

    /**
     * Configures both drawing views, header padding and the two-way scroll link between header and
     * grid, the vertical scroll callback, and the adapters and show-all buttons.
     */
    protected void confViews() {

        mHoursView.configure(hoursWidth, contentBottomOffset, getResources().getDimensionPixelSize(R.dimen.offset_1dp),
                ContextCompat.getColor(getContext(), R.color.gray_extra_light), ContextCompat.getColor(getContext(), R.color.red_status));
        mHoursView.setShortestEventHeight(shortestEventHeight);
        // Header padding is the hour width less one 12dp gap, so header items line up with the
        // columns below.
        mHorizontalRecyclerView.setPadding(hoursWidth - getResources().getDimensionPixelSize(R.dimen.offset_12dp), 0, 0, 0);
        mMainView.configure(getLeftContentWidth(), 0, contentBottomOffset,
                getResources().getDimensionPixelSize(R.dimen.offset_1dp), ContextCompat.getColor(getContext(), R.color.gray_extra_light),
                ContextCompat.getColor(getContext(), R.color.red_status));
        mMainView.setShortestEventHeight(shortestEventHeight);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(mOnClickListener);

        ((MarginLayoutParams) mHorizontalRecyclerView.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.height_64dp);

        // Grid to header sync scrolls the header only by the difference; when the header's
        // listener echoes the same position back, l equals the offset and the loop stops.
        mHorizontalScrollView.addOnScrollChangedListener((l, t, oldL, oldT) -> {
            int offset = mHorizontalRecyclerView.computeHorizontalScrollOffset();
            if (l != offset) {
                int dx = l - offset;
                mHorizontalRecyclerView.scrollBy(dx, 0);
            }
        });
        // Header to grid sync, so dragging the header moves the grid too.
        mHorizontalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mHorizontalScrollView.scrollTo(mHorizontalRecyclerView.computeHorizontalScrollOffset(), 0);
            }
        });

        // Touch callback of the vertical scroll view. It always returns false so the scroll view
        // still scrolls; it only notices vertical swipes to hide the header and the top position
        // to show it.
        mScrollView.setOnTouchEventListener(event -> {

            int pointerIndex = event.getActionIndex();
            mScaleDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            int pointerId = event.getPointerId(pointerIndex);

            // Multi-finger events return after the scale detector has seen them, as in the gesture
            // listeners.
            if (event.getPointerCount() > 1) {
                return false;
            }

            switch (action) {
                // DOWN resets the tracker and falls through to the break, so its event is added to
                // the tracker below like MOVE events.
                case MotionEvent.ACTION_DOWN:
                    if (mOnTouchLayoutListener != null) {
                        mScrollHandler.safeRemoveCallbacksAndMessages();
                        mOnTouchLayoutListener.onTouchStarted();
                    }
                    mLastX = event.getX();
                    mLastY = event.getY();
                    mVelocityTracker.clear();
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_MOVE:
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
                    return false;
                default:
                    return false;
            }
            mVelocityTracker.addMovement(event);
            mVelocityTracker.computeCurrentVelocity(1000);
            float velocityX = mVelocityTracker.getXVelocity(pointerId);
            final float velocityY = mVelocityTracker.getYVelocity(pointerId);

            if (Math.abs(velocityY) > Math.abs(velocityX)) {
                // A vertical swipe over 500 px/s, once scrolled past 50 px, sends onVerticalScroll
                // after SCROLL_EVENTS_DELAY and slides the header up 2.5 times its own height in
                // 700 ms. It is hidden at the end so it stops taking touches.
                if (abs(velocityY) > 500 && mOnTouchLayoutListener != null && mScrollView.getScrollY() > 50) {
                    mScrollHandler.postDelayedAction(SCROLL_EVENTS_DELAY, () -> {
                        mOnTouchLayoutListener.onVerticalScroll();
                        if (shouldShowHorizontalResources && horizontalRecyclerViewShowing) {
                            horizontalRecyclerViewShowing = false;

                            mHorizontalRecyclerView.clearAnimation();
                            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                                    Animation.RELATIVE_TO_SELF, 0f,
                                    Animation.RELATIVE_TO_SELF, 0f,
                                    Animation.RELATIVE_TO_SELF, -2.5f);
                            animation.setFillAfter(true);
                            animation.setDuration(700);
                            animation.setAnimationListener(new AnimationEndListener() {
                                @Override
                                public void onAnimationEnd(Animation pAnimation) {
                                    mHorizontalRecyclerView.setVisibility(INVISIBLE);
                                }
                            });
                            mHorizontalRecyclerView.startAnimation(animation);
                        }
                    });
                }
                // Near the top, any pending hide is cancelled and, 10 ms later, the listener is
                // told and the header slides back in.
                if (mOnTouchLayoutListener != null && mScrollView.getScrollY() < 25) {
                    mScrollHandler.safeRemoveCallbacksAndMessages();
                    mScrollHandler.postDelayedAction(10, () -> {
                        mOnTouchLayoutListener.onVerticalScrollTopReached();
                        showHorizontalResourcesIfNeeded();
                    });
                }
            }
            return false;
        });
        RecyclerView.LayoutManager horizontalLayoutMaanger = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mHorizontalRecyclerView.setLayoutManager(horizontalLayoutMaanger);
        mHorizontalAdapter = new HorizontalAdapter(getContext());
        // Show-all in the header and both show-all controls of the week resource column all
        // forward to the same listener call.
        mHorizontalAdapter.setHorizontalAdapterListener(() -> {

            if (mHorizontalAndVerticalResourceLayoutListener != null) {
                mHorizontalAndVerticalResourceLayoutListener.onShowAllClicked();
            }
        });
        mHorizontalAdapter.setGestureListener(mGestureListener);
        mHorizontalRecyclerView.setAdapter(mHorizontalAdapter);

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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        weekResourcesRecyclerView.setLayoutManager(layoutManager);
        weekResourcesAdapter = new WeekResourcesAdapter();
        weekResourcesRecyclerView.setAdapter(weekResourcesAdapter);


    }

    /**
     * Both directions are always toggled together, which is how drags, pinches and edits freeze
     * the grid.
     */
    protected void setScrollable(boolean pIsScrollable) {
        mScrollView.setScrollable(pIsScrollable);
        mHorizontalScrollView.setScrollable(pIsScrollable);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Log.d(TAG, StringUtils.formatSafe("onFocusChanged(): gainFocus[%b]", gainFocus));
        onPageFocusRequested();
    }

    /**
     * Left inset of the event area; every column position and touch-to-column conversion subtracts
     * or adds it.
     */
    private int getLeftContentWidth() {
        return hoursWidth + verticalResourcesWidth;
    }

    public enum ScaleType {
        NORMAL,
        ZOOM,
        ZOOM_MAX;
    }

    /**
     * Sets factor and both types together so no rebuild runs. Row height is not changed here;
     * onScale does that on the next pinch step.
     */
    public void setInitialScaleType(ScaleType pScaleType) {
        mLastScaleType = pScaleType;
        mCurrentScaleType = pScaleType;

        switch (mCurrentScaleType) {
            case NORMAL:
                mScaleFactor = mMinScaleFactor;
                break;
            case ZOOM:
                mScaleFactor = mMiddleScaleFactor;
                break;
            case ZOOM_MAX:
                mScaleFactor = mMaxScaleFactor;
                break;
            default:
                mScaleFactor = mMinScaleFactor;
                break;
        }
    }

    public ScaleType getCurrentScaleType() {
        return mCurrentScaleType;
    }

    public void setInitialScrollY(int pPosY) {
        mScrollView.setInitialScrollY(pPosY);
    }

    public void setInitialScrollX(int pPosX) {
        Log.d(TAG, "setInitialScrollX " + pPosX);
        mHorizontalScrollView.setInitialScrollX(pPosX);
    }

    public void shouldForceScrollY(boolean pIsForced) {
        mScrollView.shouldForceScrollY(pIsForced);
    }

    /**
     * Skipped when already at pPosY so no scroll-change callback fires.
     */
    public void scrollToPosY(int pPosY) {
        if (mScrollView.getScrollY() != pPosY) {
            mScrollView.scrollTo(mScrollView.getScrollX(), pPosY);
        }
    }

    /**
     * Replaces the 64dp header offset set in confViews with the schedule title height.
     */
    public void clearResourcesScrollViewTopMargin() {
        ((MarginLayoutParams) mHorizontalRecyclerView.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.schedule_title_height);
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
     * Returns the scroll to show first. A target event, then a target date on mCurrentDate wins
     * outright, a fifth of an hour above it. Otherwise the larger of the earliest free slot and
     * the current time line is used, or whichever exists; null when neither exists. Example: free
     * slot at 300, current time at 500 gives 500.
     */
    public Integer getDesiredInitialScrollY() {
        Integer pos1 = null;
        Integer pos2 = null;

        if (getCalendarDays() != null && getCalendarDays().size() != 0) {

            Date freeEventDate = null;

            for (int j = 0; j < getCalendarDays().size(); j++) {
                List<List<CalendarEvent>> events = getCalendarDays().get(j)
                        .getCalendarEvents();
                // Reads only the first event list of each day, which must exist for every day.
                List<CalendarEvent> list = events.get(0);
                if (list != null && list.size() > 0) {
                    for (int k = 0, size = list.size(); k < size; k++) {
                        CalendarEvent calendarEvent = list.get(k);
                        if (calendarEvent instanceof AvailableEvent) {
                            // only the first available event of each day is considered
                            if (freeEventDate == null || freeEventDate.after(calendarEvent.getStartDate())) {
                                freeEventDate = calendarEvent.getStartDate();
                            }
                            break;
                        }
                    }
                }

            }

            // Subtracts the top offset, the title and a 44dp bar, and a fifth of an hour so the
            // free slot is not flush with the top.
            if (freeEventDate != null) {
                pos1 = mMainView.dateToMargin(freeEventDate) - contentTopOffset - getResources().getDimensionPixelSize(R.dimen.schedule_title_height) -
                        getResources().getDimensionPixelSize(R.dimen.height_44dp) - mMainView.getHourHeight() / 5;
            }
        }

        // The current time position sits half an hour below the top instead of a fifth.
        if (mMainView.getCurrentTimeVisibility()) {
            Calendar calendar = CalendarUtils.getCalendarInstance();
            pos2 = mMainView.dateToMargin(calendar.getTime()) - contentTopOffset - getResources().getDimensionPixelSize(R.dimen.schedule_title_height) -
                    getResources().getDimensionPixelSize(R.dimen.height_44dp) - mMainView.getHourHeight() / 2;
        }

        if (calendarEventToScroll != null && DateUtils.isSameDay(mCurrentDate, calendarEventToScroll.getStartDate())) {
            return mMainView.dateToMargin(calendarEventToScroll.getStartDate()) - contentTopOffset - getResources().getDimensionPixelSize(R.dimen.schedule_title_height) -
                    getResources().getDimensionPixelSize(R.dimen.height_44dp) - mMainView.getHourHeight() / 5;
        } else if (dateToScroll != null && DateUtils.isSameDay(mCurrentDate, dateToScroll)) {
            return mMainView.dateToMargin(dateToScroll) - contentTopOffset - getResources().getDimensionPixelSize(R.dimen.schedule_title_height) -
                    getResources().getDimensionPixelSize(R.dimen.height_44dp) - mMainView.getHourHeight() / 5;
        }

        if (pos2 != null && (pos1 == null || pos2 > pos1)) {
            return pos2;
        }
        return pos1;
    }

    /**
     * Day mode only. Finds the column holding the target event and, if it lies beyond the visible
     * count, returns the left margin of the previous column. In portrait, index 2 gives 3 > 2.12,
     * so column 1's margin; index 1 gives 2 > 2.12 false, so null.
     */
    public Integer getInitialScrollXFromEvent() {
        if (mCalendarMode == CalendarMode.DAY && calendarEventToScroll != null && DateUtils.isSameDay(mCurrentDate, calendarEventToScroll.getStartDate())) {
            for (int i = 0; i < getCalendarDays().size(); i++) {
                List<List<CalendarEvent>> eventList = getCalendarDays().get(i).getCalendarEvents();
                List<CalendarEvent> events = eventList.get(0);
                if (events.contains(calendarEventToScroll) &&
                        i + 1 > visibleResourcesOnPage) {
                    Log.d("Calendar", "getInitialScrollXFromEvent found event");
                    i -= 1;
                    return getLeftMargin(i);

                }
            }
        }
        return null;
    }

    /**
     * Needs calendarDays set, since getStartAndEndHours copies it. Sets the hour range, the day
     * list and the touch and click handlers of both drawing views, then their heights.
     */
    protected void createMainView() {

        final int[] hours = getStartAndEndHours();
        mHoursView.setupHours(hours[0], hours[1]);
        mHoursView.setOnTouchListener(mGestureListener);

        mMainView.setupHours(hours[0], hours[1]);

        mMainView.setCalendarDays(calendarDays);

        mMainView.setShortestEventHeight(shortestEventHeight);

        mMainView.setFocusable(true);
        mMainView.setFocusableInTouchMode(true);
        mMainView.setOnClickListener(mOnClickListener);
        mMainView.setOnTouchListener(mGestureListener);
        mMainView.invalidate();
        setupLayoutParams(hours[0], hours[1]);
        mHorizontalRecyclerView.setFocusable(false);
        mHorizontalRecyclerView.setFocusableInTouchMode(false);
    }

    /**
     * Height is twelve row units per hour plus both offsets. With 20 px units from 8 to 18 that is
     * 20 × 12 × 10 = 2400 px plus offsets, given to the hour scale and the main view alike so they
     * scroll together.
     */
    private void setupLayoutParams(int pMinHour, int pMaxHour) {

        int height = (shortestEventHeight) * 12 * (pMaxHour - pMinHour) + contentTopOffset + contentBottomOffset;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(hoursWidth, height);
        mHoursView.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        mMainView.setLayoutParams(frameLayoutParams);
    }

    public void setHorizontalAndVerticalListener(HorizontalAndVerticalResourceLayoutListener listener) {
        mHorizontalAndVerticalResourceLayoutListener = listener;
    }

    public void setOnTouchLayoutListener(OnTouchLayoutListener pListener) {
        mOnTouchLayoutListener = pListener;
    }

    /**
     * Header items get the width of column 0. When asked, header and grid are both returned to the
     * first column.
     */
    public void setHorizontalLayout(List<CalendarResource> resources, Date pCurrentDate, boolean pMultiResources, boolean pAreStaffersFiltered, boolean shouldScrollToStart) {

        if (shouldShowHorizontalResources) {
            mHorizontalAdapter.setResourcesAndNeededData(resources, pCurrentDate, pMultiResources, pAreStaffersFiltered, getColumnWidth(0), hoursWidth);
            mHorizontalAdapter.notifyDataSetChanged();
            mHorizontalRecyclerView.setVisibility(VISIBLE);
            if (shouldScrollToStart) {
                mHorizontalRecyclerView.scrollToPosition(0);
                mHorizontalScrollView.scrollTo(0, mHorizontalScrollView.getScrollY());
            }
        } else
            mHorizontalRecyclerView.setVisibility(GONE);
    }

    public void setStaffersFiltered(boolean filtered) {
        mHorizontalAdapter.setStaffersFiltered(filtered);
        mHorizontalAdapter.notifyDataSetChanged();
    }

    /**
     * Reverse of the hide animation: it becomes visible first, then slides down from 2.5 heights
     * above in 700 ms.
     */
    private void showHorizontalResourcesIfNeeded() {
        if (shouldShowHorizontalResources && !horizontalRecyclerViewShowing) {
            horizontalRecyclerViewShowing = true;
            mHorizontalRecyclerView.clearAnimation();

            mHorizontalRecyclerView.setVisibility(VISIBLE);

            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -2.5f,
                    Animation.RELATIVE_TO_SELF, 0f);
            animation.setFillAfter(true);
            animation.setDuration(700);
            mHorizontalRecyclerView.startAnimation(animation);
        }
    }

    /**
     * Sets the left columns for the mode, then reconfigures the main view with the new left width
     * and column width. In WEEK the hour column is replaced by a 64dp resource list. In
     * WEEK_SINGLE_RESOURCE a 64dp single-resource header appears only when more than one staffer
     * or appliance of that type exists.
     */
    public void setVerticalLayout(List<CalendarResource> pResources) {
        mResources = pResources;
        if (mCalendarMode == CalendarMode.WEEK) {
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
            // Expects a non-empty resource list in this mode, since the first entry is read.
            if (mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE && mResources != null && mResources.get(0) != null) {
                if ((ResourceType.STAFF_MEMBER.equals(mResources.get(0).getType()) && !StaffersAndAppliancesUtils.hasOnlyOneStaffer()) ||
                        (ResourceType.RESOURCE.equals(mResources.get(0).getType()) && !StaffersAndAppliancesUtils.hasOnlyOneAppliance())) {
                    weekResourceLayout.setVisibility(VISIBLE);
                    verticalResourcesWidth = getResources().getDimensionPixelSize(R.dimen.width_64dp);
                    mWeekResourceView.assign(mResources.get(0));
                    if (mResources.get(0).getType() == ResourceType.RESOURCE)
                        weekResourceShowAllTextView.setText(R.string.calendar_show_all_resources);
                    else
                        weekResourceShowAllTextView.setText(R.string.calendar_show_working_staff);
                    mDivider.setVisibility(VISIBLE);
                } else {
                    verticalResourcesWidth = 0;
                    weekResourceLayout.setVisibility(GONE);
                    mDivider.setVisibility(GONE);
                }
            } else {
                verticalResourcesWidth = 0;
                weekResourceLayout.setVisibility(GONE);
                mDivider.setVisibility(GONE);
            }
        }

        // Column width in day mode depends on the day count, so calendarDays must be set before
        // this call.
        mMainView.configure(getLeftContentWidth(), getColumnWidth(0), contentBottomOffset,
                getResources().getDimensionPixelSize(R.dimen.offset_1dp), ContextCompat.getColor(getContext(), R.color.gray_extra_light),
                ContextCompat.getColor(getContext(), R.color.red_status));
        mMainView.postInvalidate();
    }

    public int getViewHeight() {
        return mMainView.getViewHeight();
    }

    private void addViewForEvent(CalendarEvent pEvent, int dayNumber, int row) {
        addViewForEvent(pEvent, false, dayNumber, row, -1);
    }

    protected void addViewForEvent(CalendarEvent pEvent, int dayNumber, int row, int position) {
        addViewForEvent(pEvent, false, dayNumber, row, position);
    }

    /**
     * Returns null and adds nothing for events lacking a start or end. The second argument picks
     * the horizontal column and the per-column list, the third the week row, and the fourth the
     * stacking slot in week rows.
     */
    private View addViewForEvent(CalendarEvent pEvent, boolean pEditMode, int dayNumber, int row, int position) {
        if (pEvent.getStartDate() == null || pEvent.getEndDate() == null) {
            return null;
        }
        EventsViewAdapter adapter = getEventsViewAdapter();

        View view;
        if (pEditMode) {
            view = adapter.createViewForNewScheduleModeEvent(pEvent);
        } else {
            view = adapter.createViewForScheduleMode(pEvent, calendarEventToScroll);
        }

        // The event goes under R.id.tag_event; click handling, organizing and finishing read it
        // back from there.
        view.setTag(R.id.tag_event, pEvent);
        if (pEvent instanceof FirstEvent) {
            view.setOnClickListener(mOnEventClickListener);
            view.setOnTouchListener(mEventGestureListener);
        } else if (pEvent instanceof MoreEvent) {
            view.setOnClickListener(mOnEventClickListener);
        }

        // Available and closed views are inserted at index 0 so they are drawn beneath the other
        // events.
        if (pEvent instanceof AvailableEvent || pEvent instanceof ClosedEvent) {
            LayoutParams params = getLayoutParamsForEventView(pEvent, dayNumber, row, pEditMode, position);
            view.setLayoutParams(params);
            mMainView.addView(view, 0);
        } else {
            LayoutParams params = getLayoutParamsForEventView(pEvent, dayNumber, row, pEditMode, position);
            view.setLayoutParams(params);
            mMainView.addView(view);
        }

        // The column list feeds organizeEventsView, so event views created through here are
        // included in overlap grouping.
        mListOfViewByColumn.get(dayNumber).add(view);
        return view;
    }

    public boolean isEventsCreationEnabled() {
        return mIsEventsCreationEnabled;
    }

    public void setEventsCreationStatus(boolean pIsEventCreationEnabled) {
        mIsEventsCreationEnabled = pIsEventCreationEnabled;
    }

    public void setIsEventCreationForceDisabled(final boolean pIsEventCreationForceDisabled) {
        mIsEventCreationForceDisabled = pIsEventCreationForceDisabled;
    }

    /**
     * Day mode with one day fills the width less one 12dp gap. With more days, the free width less
     * floor(v) gaps is divided by min(days, v). Example with 1080 px screen, 120 px inset, 36 px
     * gap and v 2.12: 888 / 2.12 gives 418. Week mode gives a seventh less 3dp, and column 6 gets
     * 1dp back.
     */
    private int getColumnWidth(int column) {
        if (mCalendarMode == CalendarMode.DAY) {
            if (getCalendarDays().size() == 1) {
                int maxWidth = UiUtils.getScreenWidth(getContext()) - getLeftContentWidth() - getResources().getDimensionPixelSize(R.dimen.offset_12dp);
                return maxWidth;
            } else {
                int maxWidth = (int) ((UiUtils.getScreenWidth(getContext()) - getLeftContentWidth() - Math.floor(visibleResourcesOnPage) * getResources().getDimensionPixelSize(R.dimen.offset_12dp)) /
                        (Math.min(getCalendarDays().size(), visibleResourcesOnPage)));
                return maxWidth;
            }
        } else {
            int result = (UiUtils.getScreenWidth(getContext()) - getLeftContentWidth()) / 7 - 3 * getResources().getDimensionPixelSize(R.dimen.offset_1dp);
            if (column == 6) {
                result += getResources().getDimensionPixelSize(R.dimen.offset_1dp);
            }
            return result;
        }
    }

    /**
     * Day columns are column × (gap + width): 418 px columns with 36 px gaps put column 2 at 908.
     * Week columns start 2dp in and step by width 0 plus 3dp.
     */
    private int getLeftMargin(int column) {
        int result;
        if (mCalendarMode == CalendarMode.DAY) {
            result = (getResources().getDimensionPixelSize(R.dimen.offset_12dp) + getColumnWidth(column)) * column;
        } else {
            result = (getResources().getDimensionPixelSize(R.dimen.offset_1dp) * 2) + ((getResources().getDimensionPixelSize(R.dimen.offset_1dp) * 3
                    + getColumnWidth(0)) * column);
        }
        return result;
    }

    /**
     * The second argument is the column, the third the week row. Multi-day non-DAY, non-WEEK modes
     * get zero height. WEEK edit mode places half an hour at the last touch, and day-wide events
     * fill the row. Other week events stack by slot; elsewhere top and bottom come from the times.
     * Negative heights become zero.
     */
    private LayoutParams getLayoutParamsForEventView(CalendarEvent pEvent, int column, int dayNumber, boolean pEditMode, int position) {

        int top;
        int bottom;
        if (mCalendarMode != CalendarMode.DAY && calendarDays.size() != 1) {

            if (mCalendarMode != CalendarMode.WEEK) {
                top = 0;
                bottom = 0;
            } else if (pEditMode) {
                top = (int) mLastY;
                bottom = (int) (mLastY + mMainView.getHourHeight() / 2);
            } else if (pEvent instanceof AvailableEvent || pEvent instanceof ClosedEvent || pEvent instanceof TimeOffEvent) {
                top = (dayNumber * getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height)) + contentTopOffset
                        + (getResources().getDimensionPixelSize(R.dimen.offset_1dp) * 2);
                bottom = top + getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height) - getResources().getDimensionPixelSize(R.dimen.offset_1dp) * 2;
            } else {
                // Each slot is one week event height plus 1dp, after a 2dp lead. With 150 px rows,
                // 24 px events, 3 px per dp and offset 216, row 1 slot 2 spans 426 to 450.
                top = (dayNumber * getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height)) + contentTopOffset
                        + getResources().getDimensionPixelSize(R.dimen.offset_1dp) * (position + 2) + (getResources().getDimensionPixelSize(R.dimen.calendar_week_event_height)) * position;
                bottom = top + getResources().getDimensionPixelSize(R.dimen.calendar_week_event_height);
            }
        } else{
            // Top is 2dp below the start line, and the bottom is 1dp above the end line unless gap
            // time is set, leaving space between adjacent events.
            top = mMainView.dateToMargin(pEvent.getStartDate()) + getResources().getDimensionPixelSize(R.dimen.offset_1dp) * 2;
            if (mGapTimeSettings) {
                bottom = mMainView.dateToMargin(DateHelper.getEndDateMin30Min(pEvent.getStartDate(), pEvent.getEndDate()));
            } else {
                bottom = mMainView.dateToMargin(DateHelper.getEndDate(pEvent.getStartDate(), pEvent.getEndDate())) - getResources()
                        .getDimensionPixelSize(R.dimen.offset_1dp);
            }
        }

        int height = bottom - top;
        if (height < 0) {
            height = 0;
        }
        LayoutParams layoutParams = new LayoutParams(getColumnWidth(column), height);
        layoutParams.leftMargin = getLeftMargin(column);
        layoutParams.rightMargin = 0;
        layoutParams.topMargin = top;
        return layoutParams;
    }

    /**
     * Callbacks from the active holder. While a handle or the body is dragged, scrolling is
     * frozen, the grid auto-scrolls near the edges, and the dates of both source views are
     * rewritten from their pixel positions.
     */
    private ResizableView.OnResizeRequestListener mOnResizeRequestListener = new ResizableView.OnResizeRequestListener() {

        // Turns off auto-resize. If the dragged edge is inside the top or bottom edge zone,
        // scrolls one row unit, never past the ends, and moves the edge by the same amount so it
        // stays under the finger.
        private void resize(ResizableView pResizableView, int pSrcX, int pSrcY, boolean pIsResizeTop) {

            Rect viewPosAbsolute = UiUtils.getViewLocationOnScreen(CalendarView.this);

            mAutoResizingDisabled = true;

            final int scrollY = mScrollView.getScrollY();
            final int maxScrollY = mScrollView.getMaxScrollY();

            if (pSrcY < viewPosAbsolute.top + scrollMarginTop) {
                int dy = -shortestEventHeight;
                if (scrollY - shortestEventHeight < 0) {
                    dy = -scrollY;
                }
                if (dy != 0) {
                    mScrollView.scrollBy(0, dy);
                    if (pIsResizeTop) {
                        pResizableView.resizeTop(dy);
                    } else {
                        pResizableView.resizeBottom(dy);
                    }
                }
            } else if (pSrcY > viewPosAbsolute.bottom - scrollMarginBottom) {
                int dy = min(shortestEventHeight, maxScrollY - scrollY);
                if (dy != 0) {
                    mScrollView.scrollBy(0, dy);
                    if (pIsResizeTop) {
                        pResizableView.resizeTop(dy);
                    } else {
                        pResizableView.resizeBottom(dy);
                    }
                }
            }
        }

        // Same vertical auto-scroll as resize but moving the whole holder. Horizontally it scrolls
        // left when within one column width of the left edge and right when within half a column
        // of the right edge, by at most one row unit.
        private void move(ResizableView pResizableView, int pSrcX, int pSrcY, int pDstX, int pDstY, int pTouchY) {

            Rect viewPosAbsolute = UiUtils.getViewLocationOnScreen(CalendarView.this);

            final int scrollY = mScrollView.getScrollY();
            final int maxScrollY = mScrollView.getMaxScrollY();

            final int scrollX = mHorizontalScrollView.getScrollX();
            final int maxScrollX = mHorizontalScrollView.getMaxScrollX();

            if (pDstY < viewPosAbsolute.top + scrollMarginTop) {
                int dy = -shortestEventHeight;
                if (scrollY - shortestEventHeight < 0) {
                    dy = -scrollY;
                }
                if (dy != 0) {
                    mScrollView.scrollBy(0, dy);
                    pResizableView.moveBy(0, dy);
                }
            } else if (pDstY > viewPosAbsolute.bottom - scrollMarginBottom) {
                int dy = min(shortestEventHeight, maxScrollY - scrollY);
                mScrollView.scrollBy(0, dy);
                pResizableView.moveBy(0, dy);
            }

            if (pDstX < viewPosAbsolute.left + getColumnWidth(0) * 2 / 2) {
                int dx = -shortestEventHeight;
                if (scrollX - shortestEventHeight < 0) {
                    dx = -scrollX;
                }
                if (dx != 0) {
                    mHorizontalScrollView.scrollBy(dx, 0);
                    pResizableView.moveBy(dx, 0);
                }
            } else if (pDstX > viewPosAbsolute.right - getColumnWidth(0) / 2) {
                int dx = min(shortestEventHeight, maxScrollX - scrollX);
                mHorizontalScrollView.scrollBy(dx, 0);
                pResizableView.moveBy(dx, 0);
            }

        }

        // After any auto-scroll, converts the touch and source view edges into hour and minute
        // through the hour scale and writes them into both source views, which must implement
        // DateChangeListener. Top positions are shifted up by offset_1_px first; bottoms are not.
        @Override
        public void onResizeTopRequested(ResizableView pResizableView, int pSrcX, int pSrcY, int pTouchY) {
            setScrollable(false);
            resize(pResizableView, pSrcX, pSrcY, true);

            int hour = mHoursView.marginToHour(pTouchY - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            int minutes = mHoursView.marginToMinutes(pTouchY - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);

            ((DateChangeListener) pResizableView.getFirstSourceView()).changeStartDate(mCalendar.getTime());
            hour = mHoursView.marginToHour(pResizableView.getFirstSourceViewBottom());
            minutes = mHoursView.marginToMinutes(pResizableView.getFirstSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);
            ((DateChangeListener) pResizableView.getFirstSourceView()).changeEndDate(mCalendar.getTime());
            hour = mHoursView.marginToHour(pResizableView.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            minutes = mHoursView.marginToMinutes(pResizableView.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);
            ((DateChangeListener) pResizableView.getSecondSourceView()).changeStartDate(mCalendar.getTime());
            hour = mHoursView.marginToHour(pResizableView.getSourceViewBottom());
            minutes = mHoursView.marginToMinutes(pResizableView.getSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);
            ((DateChangeListener) pResizableView.getSecondSourceView()).changeEndDate(mCalendar.getTime());
        }

        // Same conversion as a top resize, except the second view's end follows the touch point
        // and the first view's start follows the holder's top.
        @Override
        public void onResizeBottomRequested(ResizableView pResizableView, int pSrcX, int pSrcY, int pTouchY) {
            setScrollable(false);
            resize(pResizableView, pSrcX, pSrcY, false);
            int hour = mHoursView.marginToHour(pResizableView.getSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            int minutes = mHoursView.marginToMinutes(pResizableView.getSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);
            ((DateChangeListener) pResizableView.getFirstSourceView()).changeStartDate(mCalendar.getTime());
            hour = mHoursView.marginToHour(pResizableView.getFirstSourceViewBottom());
            minutes = mHoursView.marginToMinutes(pResizableView.getFirstSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);
            ((DateChangeListener) pResizableView.getFirstSourceView()).changeEndDate(mCalendar.getTime());
            hour = mHoursView.marginToHour(pResizableView.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            minutes = mHoursView.marginToMinutes(pResizableView.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);
            ((DateChangeListener) pResizableView.getSecondSourceView()).changeStartDate(mCalendar.getTime());
            hour = mHoursView.marginToHour(pTouchY);
            minutes = mHoursView.marginToMinutes(pTouchY);
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);
            ((DateChangeListener) pResizableView.getSecondSourceView()).changeEndDate(mCalendar.getTime());
        }

        // After moving, the holder is told the horizontal scroll so it can map its position to a
        // column; the touch point becomes the new start.
        @Override
        public void onMoveRequested(ResizableView pResizableView, int pSrcX, int pSrcY, int pDstX, int pDstY, int pTouchY) {
            setScrollable(false);
            move(pResizableView, pSrcX, pSrcY, pDstX, pDstY, pTouchY);
            pResizableView.setScrollX(mHorizontalScrollView.getScrollX());
            int hour = mHoursView.marginToHour(pTouchY - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            int minutes = mHoursView.marginToMinutes(pTouchY - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);
            ((DateChangeListener) pResizableView.getFirstSourceView()).changeStartDate(mCalendar.getTime());
            hour = mHoursView.marginToHour(pResizableView.getFirstSourceViewBottom());
            minutes = mHoursView.marginToMinutes(pResizableView.getFirstSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);
            ((DateChangeListener) pResizableView.getFirstSourceView()).changeEndDate(mCalendar.getTime());
            hour = mHoursView.marginToHour(pResizableView.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            minutes = mHoursView.marginToMinutes(pResizableView.getSecondSourceViewTop() - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);
            ((DateChangeListener) pResizableView.getSecondSourceView()).changeStartDate(mCalendar.getTime());
            hour = mHoursView.marginToHour(pResizableView.getSourceViewBottom());
            minutes = mHoursView.marginToMinutes(pResizableView.getSourceViewBottom());
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minutes);
            ((DateChangeListener) pResizableView.getSecondSourceView()).changeEndDate(mCalendar.getTime());
        }

        // A tap on the holder ends the edit, as a tap on the grid does.
        @Override
        public void onSingleTapUp() {
            if (mNewCreatedResizableView != null) {
                finishNewCreatedResizableView();
            }
        }

        // Start callbacks freeze scrolling and finish callbacks release it, so the grid stays
        // still for the whole drag.
        @Override
        public void onMoveStarted(ResizableView pResizableView, int pTouchY) {
            setScrollable(false);
        }

        @Override
        public void onResizeTopStarted(ResizableView pResizableView, int pTouchY) {
            setScrollable(false);
        }

        @Override
        public void onResizeBottomStarted(ResizableView pResizableView, int pTouchY) {
            setScrollable(false);
        }


        @Override
        public void onMoveFinished(ResizableView pResizableView) {
            setScrollable(true);
        }

        @Override
        public void onResizeTopFinished(ResizableView pResizableView) {
            setScrollable(true);
        }

        @Override
        public void onResizeBottomFinished(ResizableView pResizableView) {
            setScrollable(true);
        }
    };


    /**
     * Takes the event view out of the main view, along with the first child whose plain tag equals
     * the event, and rehosts both inside a new holder. The column comes from the last touch: view
     * x for new events, screen x plus scroll less inset for existing ones. Holder limits run from
     * the top offset to the view height less the bottom offset.
     */
    private ResizableView createResizableViewHolder(View pView, boolean pIsResizable, boolean pIsResizableBottomOnly,
                                                    boolean pIsMovable, boolean pIsMovableVerticallyOnly, boolean forNewEvent) {

        resizableViewForNewEvent = forNewEvent;
        mMainView.removeView(pView);

        List<View> views = new ArrayList<View>();

        views.add(pView);
        CalendarEvent calendarEvent = (CalendarEvent) pView.getTag(R.id.tag_event);

        // A matching booking event view is redrawn as a dashed outline on white, so it looks like
        // a draft while edited.
        for (int i = 0; i < mMainView.getChildCount(); i++) {
            final View childView = mMainView.getChildAt(i);
            if (childView.getTag() != null && childView.getTag() instanceof CalendarEvent && childView.getTag().equals(calendarEvent)) {
                mMainView.removeView(childView);

                if (childView instanceof TwoLineTruncView && childView.getTag() instanceof BookingEvent) {
                    ((TwoLineTruncView) childView).setBackgroundDrawType(TwoLineTruncView.BackgroundDrawType.LEFT_STRIPE_WITH_DASHED_BORDER);
                    childView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                }
                views.add(childView);
                break;
            }
        }

        EventsViewAdapter adapter = getEventsViewAdapter();
        int resId = adapter.getHandleResId(calendarEvent);
        // Turns the touch into content x. For an existing event at screen x 500 with scroll 400
        // and inset 120, this gives 780.
        float touchPointX = forNewEvent ? mLastX : mLastEventX + mHorizontalScrollView.getScrollX() - getLeftContentWidth();
        int column = getIndexOfHorizontalPositionByCoordinates(touchPointX);
        int columnWidth = getColumnWidth(column);
        ResizableView resizableView = new ResizableView(getContext(), resId, columnWidth);
        resizableView.setResizable(pIsResizable);
        resizableView.setResizableBottomOnly(pIsResizableBottomOnly);
        resizableView.setMovable(pIsMovable);
        resizableView.setMovableVerticallyOnly(pIsMovableVerticallyOnly);
        if (forNewEvent) {
            // Stored in screen-like coordinates, the inverse of the conversion used when
            // finishing.
            resizableView.setLastPositionX(mLastX + getLeftContentWidth() - mHorizontalScrollView.getScrollX());
            resizableView.setLastPositionY(mLastY);
        } else {
            resizableView.setLastPositionX(mLastEventX);
            resizableView.setLastPositionY(mLastEventY);
        }

        // One left margin per column, days in day mode and seven otherwise, so the holder can snap
        // to columns when moved sideways.
        final List<Integer> availableLeftMargins = new ArrayList<Integer>();
        int columnsNumber = mCalendarMode == CalendarMode.DAY ? getCalendarDays().size() : 7;

        for (int i = 0; i < columnsNumber; i++) {
            availableLeftMargins.add(getLeftMargin(i));
        }
        resizableView.setAvailableLeftMargins(availableLeftMargins, getLeftContentWidth());

        resizableView.setScrollX(mHorizontalScrollView.getScrollX());
        final ViewGroup.LayoutParams lp = pView.getLayoutParams();
        lp.width = columnWidth;
        ((MarginLayoutParams) pView.getLayoutParams()).leftMargin = getLeftMargin(column);

        // Minimum holder height is one row unit, or half an hour in multi-resource week mode.
        int height = shortestEventHeight;
        if (mCalendarMode == CalendarMode.WEEK && calendarDays.size() > 1) {
            height = mMainView.getHourHeight() / 2;
        }

        final MarginLayoutParams params = resizableView.setView(views, height, contentTopOffset, mMainView.getViewHeight() - contentBottomOffset);
        resizableView.setOnResizeRequestListener(mOnResizeRequestListener);
        mMainView.addView(resizableView, params);
        resizableView.bringToFront();
        return resizableView;
    }


    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            onPageFocusRequested();
        }
    };

    /**
     * Goes backwards so child indexes stay valid. The finish callback only re-enables scrolling;
     * holders are not removed.
     */
    private void cancelAllModificationsRequest() {

        for (int i = mMainView.getChildCount() - 1; i >= 0; i--) {
            View child = mMainView.getChildAt(i);
            if (child instanceof ResizableView) {
                mOnResizeRequestListener.onResizeTopFinished((ResizableView) child);
            }
        }
    }

    /**
     * While an edit is active, a tap only finishes it. A MoreEvent's id is its week row, used as
     * an index into mResources and ignored if out of range; other events ask for their details.
     */
    private OnClickListener mOnEventClickListener = new OnClickListener() {

        @Override
        public void onClick(final View pView) {

            if (mNewCreatedResizableView != null) {
                Log.d(TAG, "mOnEventClickListener(): some event already in modification stage");
                finishNewCreatedResizableView();
                return;
            }
            onPageFocusRequested();
            CalendarEvent baseCalendarEvent = (CalendarEvent) pView.getTag(R.id.tag_event);
            if (baseCalendarEvent instanceof MoreEvent) {
                if (mHorizontalAndVerticalResourceLayoutListener != null
                        && mResources != null && mResources.size() > baseCalendarEvent.getId()) {
                    mHorizontalAndVerticalResourceLayoutListener.onResourceClicked(mResources.get(baseCalendarEvent.getId()));
                }
            } else {
                if (mOnEventChangeRequestListener != null) {
                    mOnEventChangeRequestListener.onEventDetailsRequested(baseCalendarEvent);
                }
            }
        }
    };

    /**
     * Keeps the date of pOldDate and takes hour and minute from the pixel position.
     */
    private Date getNewDate(Date pOldDate, int newY) {
        return DateHelper.setHourAndMinutes(pOldDate, mMainView.marginToHour(newY), mMainView.marginToMinutes(newY));
    }


    public void setOnScrollChangedListener(OnScrollChangedListener pListener) {
        mScrollView.setOnScrollChangedListener(pListener);
    }

    public void setHorizontalOnScrollChangedListener(OnScrollChangedListener pListener) {
        mHorizontalScrollView.addOnScrollChangedListener(pListener);
    }

    /**
     * Only acts while an edit is active and a listener is set. New start and end come from the
     * holder's top and bottom on the event's original date. The day is the one under the holder's
     * last x, turned back into content coordinates, which also reset mLastX and mLastY.
     */
    private void finishOperation(ResizableView pResizableView) {
        setScrollable(true);
        final View firstView = pResizableView.getSourceView();
        CalendarEvent calendarEvent = (CalendarEvent) firstView.getTag(R.id.tag_event);
        int top = pResizableView.getSourceViewTop();
        int bottom = pResizableView.getSourceViewBottom();
        final CalendarEvent baseCalendarEvent = calendarEvent;
        if (mOnEventChangeRequestListener != null && mNewCreatedResizableView != null) {
            Date newDate = getNewDate(baseCalendarEvent.getStartDate(), top - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
            Date newEndDate = getNewDate(baseCalendarEvent.getStartDate(), bottom);
            mLastX = mNewCreatedResizableView.getLastPositionX() - getLeftContentWidth() + mHorizontalScrollView.getScrollX();
            mLastY = mNewCreatedResizableView.getLastPositionY();
            mOnEventChangeRequestListener.onEventNewScheduleRequested(baseCalendarEvent,
                    getCalendarDays().get(getIndexOfCalendarDayByCoordinates(mNewCreatedResizableView.getLastPositionX() - getLeftContentWidth() + mHorizontalScrollView.getScrollX()))
                            .getTag(), newDate, newEndDate);
        }
    }

    /**
     * Puts an existing event into edit mode. It does nothing for views already inside a holder,
     * while another edit runs, for events not editable or with neither start nor end changeable,
     * and in WEEK with several days or WEEK_SINGLE_RESOURCE.
     */
    private void handleLongPressOnEvent(View v) {
        Log.v(TAG, "OnEventViewLongClickListener.onLongClick()");
        View view = v;
        CalendarEvent baseCalendarEvent = (CalendarEvent) view.getTag(R.id.tag_event);
        if (!(view.getParent() instanceof ResizableView) && !(view instanceof ResizableView)) {

            if (mNewCreatedResizableView != null) {
                Log.d(TAG, "onLongClick(): some event already in modification stage");
                return;
            }


            if (!baseCalendarEvent.getEditable()) {
                Log.d(TAG, "onLongClick():  event not editable");
                return;
            }


            if (!baseCalendarEvent.getChangeable() && !baseCalendarEvent.getEndDateChangeable()) {
                Log.d(TAG, "onLongClick():  event not changeable");
                return;
            }

            if (mCalendarMode == CalendarMode.WEEK && calendarDays.size() > 1) {
                Log.d(TAG, "onLongClick():  calendar mode WEEK");
                return;
            }

            if (mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
                Log.d(TAG, "onLongClick():  calendar mode WEEK_SINGLE_RESOURCE");
                return;
            }

            if (mOnResizableEventCreatedListener != null) {
                mOnResizableEventCreatedListener.onCreated();
            }

            // Changeable events get the capabilities of their marker types. Events whose only
            // changeable part is the end can only have the bottom dragged.
            boolean isResizable = baseCalendarEvent instanceof ResizableEvent && baseCalendarEvent.getChangeable();
            boolean isMovable = baseCalendarEvent instanceof MovableEvent && baseCalendarEvent.getChangeable();
            boolean isMovableVertically = baseCalendarEvent instanceof MovableVerticallyEvent && baseCalendarEvent.getChangeable();
            boolean isResizableBottomOnly = !(baseCalendarEvent.getChangeable()) && baseCalendarEvent.getEndDateChangeable();

            // The view's centre replaces the touch point, so column lookup in
            // createResizableViewHolder uses the event's own column.
            Rect touchView = UiUtils.getViewLocationOnScreen(view);
            mLastEventX = touchView.centerX();
            mLastEventY = touchView.centerY();

            // Only resize, bottom-only or move capability opens an edit; vertical-only movability
            // on its own does not.
            if (isResizable || isResizableBottomOnly || isMovable) {
                if (view instanceof TwoLineTruncView) {
                    if (baseCalendarEvent instanceof BookingEvent) {
                        ((TwoLineTruncView) view).setBackgroundDrawType(TwoLineTruncView.BackgroundDrawType.LEFT_STRIPE_WITH_DASHED_BORDER);
                    } else if (baseCalendarEvent instanceof ReservationEvent) {
                        ((TwoLineTruncView) view).setBackgroundDrawType(TwoLineTruncView.BackgroundDrawType.DASHED_BORDER);
                    }
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                }

                ResizableView resizableView = createResizableViewHolder(view, isResizable, isResizableBottomOnly, isMovable, isMovableVertically, false);
                setScrollable(false);
                mNewCreatedResizableView = resizableView;
                final Calendar newCalendar = CalendarUtils.getCalendarInstance();
                newCalendar.setTime(baseCalendarEvent.getStartDate());
                mNewCreatedResizableViewStartHour = newCalendar.get(Calendar.HOUR_OF_DAY);
                mNewCreateResizableViewStartDate = baseCalendarEvent.getStartDate();
                mNewCreateResizableViewEndDate = baseCalendarEvent.getEndDate();
                mAutoResizingDisabled = false;
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
    }

    /**
     * Creates a new one-hour event under a long press on empty grid in day mode. It refuses while
     * editing, with no days, on the hour column, in either week mode, and above the first hour.
     */
    private void handleLongPress() {
        Log.v(TAG, "OnLongClickListener.onLongClick()");
        if (mIsEventsCreationEnabled && !mIsEventCreationForceDisabled) {

            if (mNewCreatedResizableView != null) {
                Log.d(TAG, "onLongClick(): some event already in modification stage");
                return;
            }
            if (getCalendarDays() == null || getCalendarDays().size() == 0) {
                Log.d(TAG, "onLongClick(): no available resources");
                return;
            }

            if (mLastX < mMainView.getMainContentOffset()) {
                Log.d(TAG, "onLongClick(): click on hours");
                return;
            }

            if (mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
                Log.d(TAG, "onLongClick():  calendar mode WEEK_SINGLE_RESOURCE");
                return;
            }

            if (mCalendarMode == CalendarMode.WEEK) {
                Log.d(TAG, "onLongClick():  calendar mode WEEK");
                return;
            }

            if (mOnResizableEventCreatedListener != null) {
                mOnResizableEventCreatedListener.onCreated();
            }

            // Both values come from mLastY in content coordinates, so the new event starts where
            // the finger went down.
            int hour = mMainView.marginToHour((int) mLastY);
            int minute = mMainView.marginToMinutes((int) mLastY);

            if (hour < 0 || (hour == 0 && minute < 0)) {
                return;
            }

            if (getCalendarDays() == null || getCalendarDays().size() == 0) {
                return;
            }

            // Start date is built from the first day's date; the column is settled only when
            // finishing, from the holder's last position.
            Date newDate = DateHelper.getDateForNewEvent(getContext(), getCalendarDays().get(0).getDate(), hour, minute, NEW_EVENT_DURATION);

            Calendar calendar = CalendarUtils.getCalendarInstance();
            calendar.setTime(newDate);
            calendar.add(Calendar.MINUTE, NEW_EVENT_DURATION);
            Date newEndDate = calendar.getTime();

            // Integer.MIN_VALUE as id and the NewEvent type let the finishing code tell this draft
            // apart from real events.
            NewEvent newEvent = new NewEvent(Integer.MIN_VALUE, newDate, newEndDate, getResources().getString(R.string.calendar_new_event));

            // Created in edit mode at column 0 and wrapped as movable only, flagged as new so
            // lifting the finger commits it.
            View newEventView = addViewForEvent(newEvent, true, 0, 0, -1);
            ResizableView resizableView = createResizableViewHolder(newEventView, false, false, true, false, true);

            setScrollable(false);

            mNewCreatedResizableView = resizableView;
            final Calendar newCalendar = CalendarUtils.getCalendarInstance();
            newCalendar.setTime(newDate);
            mNewCreatedResizableViewStartHour = newCalendar.get(Calendar.HOUR_OF_DAY);
            mNewCreateResizableViewStartDate = newDate;
            mNewCreateResizableViewEndDate = newEndDate;
            mAutoResizingDisabled = false;
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        } else {
            Log.d(TAG, "onLongClick(): events creation disabled");
        }
    }

    /**
     * Expects an active holder. For a new event, the day comes from the holder's last x, the start
     * from its top and the end 60 minutes later. Then finishOperation runs and onDestroy is sent;
     * the holder stays until removeNewCreatedResizableView.
     */
    private void finishNewCreatedResizableView() {
        final View firstView = mNewCreatedResizableView.getSourceView();
        CalendarEvent baseCalendarEvent = (CalendarEvent) firstView.getTag(R.id.tag_event);
        int top = mNewCreatedResizableView.getSourceViewTop();
        setScrollable(true);
        if (baseCalendarEvent instanceof NewEvent) {
            if (mOnEventChangeRequestListener != null) {
                mLastX = mNewCreatedResizableView.getLastPositionX() - getLeftContentWidth() + mHorizontalScrollView.getScrollX();
                mLastY = mNewCreatedResizableView.getLastPositionY();
                int selectedCalendarDayIndex = getIndexOfCalendarDayByCoordinates(mNewCreatedResizableView.getLastPositionX() - getLeftContentWidth() + mHorizontalScrollView.getScrollX());
                Date newDate = getNewDate(getCalendarDays().get(selectedCalendarDayIndex).getDate(), top - getResources().getDimensionPixelSize(R.dimen.offset_1_px));
                // In multi-resource week mode the date moves forward by the week column index and
                // is set to 9:00. For example, column 3 gives three days later at 9:00.
                // Single-resource week mode only adds the days.
                if (mCalendarMode == CalendarMode.WEEK && calendarDays.size() > 1) {
                    Calendar calendar = CalendarUtils.getCalendarInstance();
                    calendar.setTime(newDate);
                    calendar.add(Calendar.DATE, getIndexOfHorizontalPositionByCoordinates(mNewCreatedResizableView.getLastPositionX() - getLeftContentWidth() + mHorizontalScrollView.getScrollX()));
                    calendar.set(Calendar.HOUR_OF_DAY, 9);
                    calendar.set(Calendar.MINUTE, 0);
                    newDate = calendar.getTime();
                } else if (mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
                    Calendar calendar = CalendarUtils.getCalendarInstance();
                    calendar.setTime(newDate);
                    calendar.add(Calendar.DATE, getIndexOfHorizontalPositionByCoordinates(mNewCreatedResizableView.getLastPositionX() - getLeftContentWidth() + mHorizontalScrollView.getScrollX()));
                    newDate = calendar.getTime();

                }
                Calendar calendar = CalendarUtils.getCalendarInstance();
                calendar.setTime(newDate);
                calendar.add(Calendar.MINUTE, NEW_EVENT_DURATION);
                Date newEndDate = calendar.getTime();
                mOnEventChangeRequestListener.onNewEventRequested(getCalendarDays().get(selectedCalendarDayIndex), newDate, newEndDate);
            }
        }
        // For a NewEvent this sends onEventNewScheduleRequested as well, after
        // onNewEventRequested.
        if (mNewCreatedResizableView != null) {
            finishOperation(mNewCreatedResizableView);
        }
        if (mOnResizableEventCreatedListener != null) {
            mOnResizableEventCreatedListener.onDestroy();
        }
    }

    /**
     * Ends the edit state: detaches the holder and clears the lift flag so the next long press can
     * start again.
     */
    public void removeNewCreatedResizableView() {
        if (mNewCreatedResizableView != null) {
            mMainView.removeView(mNewCreatedResizableView);
            mNewCreatedResizableView = null;
        }
        eventUpAfterNewCreatedResizableView = false;
    }

    /**
     * Returns the visible hour range. Each event list is sorted in place, so the caller's lists
     * are reordered. The first FirstEvent or AvailableEvent gives the earliest hour and all such
     * events give the latest. The range is widened to min_hours_count within 0..24.
     */
    private int[] getStartAndEndHours() {
        int minHour = MAX_HOUR;
        int maxHour = 0;

        // The copy is shallow; the inner event lists are still the caller's, and a null day list
        // fails here.
        List<CalendarDay> calendarDays = new ArrayList<>(getCalendarDays());

        for (int i = 0; i < calendarDays.size(); i++) {
            for (int j = 0; j < calendarDays.get(i).getCalendarEvents().size(); j++) {
                Collections.sort(calendarDays.get(i).getCalendarEvents().get(j), new CalendarDay.EventComparator());
                for (int k = 0; k < calendarDays.get(i).getCalendarEvents().get(j).size(); k++) {
                    CalendarEvent calendarEvent = calendarDays.get(i).getCalendarEvents().get(j).get(k);
                    if ((calendarEvent instanceof FirstEvent) || (calendarEvent instanceof AvailableEvent)) {
                        //event sorted so first has earliest time
                        if (calendarEvent.getStartDate() != null) {
                            Calendar c = CalendarUtils.getCalendarInstance();
                            c.setTime(calendarEvent.getStartDate());
                            int testMinHour = c.get(Calendar.HOUR_OF_DAY);
                            if (c.get(Calendar.MINUTE) == 0) { // end of hour -> earlier start
                                testMinHour--;
                                testMinHour = Math.max(0, testMinHour);
                            }
                            if (testMinHour < minHour) {
                                minHour = testMinHour;
                            }
                        }
                        break;
                    }
                }
                // This scan does not stop at the first match, so every qualifying end in the list
                // is checked.
                for (int k = calendarDays.get(i).getCalendarEvents().get(j).size() - 1; k >= 0; k--) {
                    CalendarEvent calendarEvent = calendarDays.get(i).getCalendarEvents().get(j).get(k);
                    if ((calendarEvent instanceof FirstEvent) || (calendarEvent instanceof AvailableEvent)) {
                        if (calendarEvent.getEndDate() != null) {
                            Calendar c = CalendarUtils.getCalendarInstance();
                            c.setTime(calendarEvent.getEndDate());
                            int testMaxHour = c.get(Calendar.HOUR_OF_DAY) + 1; // 10:00 is eq. 10:01
                            if (testMaxHour > maxHour) {
                                maxHour = testMaxHour;
                            }
                        }
                    }
                }
            }
        }

        // With no qualifying events the whole day, 0 to 24, is shown.
        if (minHour == MAX_HOUR && maxHour == 0) {
            minHour = 0;
            maxHour = MAX_HOUR;
        }

        int minHoursCount = getResources().getInteger(R.integer.min_hours_count);

        int diff = maxHour - minHour;

        // Widening goes to the end first and spills into the start. With a minimum of 8, 10–14
        // becomes 10–18, while 20–23 can add only 1 at the end, so 4 are taken from the start:
        // 16–24.
        if (diff < minHoursCount) {
            int diffToMakeItMinimal = minHoursCount - diff;
            int addToMax;
            int addToMin;

            if (maxHour + diffToMakeItMinimal > MAX_HOUR) {
                addToMax = MAX_HOUR - maxHour;
            } else {
                addToMax = diffToMakeItMinimal;
            }

            addToMin = diffToMakeItMinimal - addToMax;

            minHour -= addToMin;
            minHour = Math.max(0, minHour);
            maxHour += addToMax;
            maxHour = Math.min(MAX_HOUR, maxHour);

        }
        minHour = Math.max(0, minHour);
        maxHour = Math.min(maxHour, MAX_HOUR);

        return new int[]{minHour, maxHour};
    }


    /**
     * Replaces the days and rebuilds at the current mode and scale.
     */
    public void setCalendarDay(List<CalendarDay> calendarDay) {

        calendarDays = calendarDay;
        refresh();
    }

    /**
     * Rebuilds every event view. The column lists must already have one entry per column: days in
     * day mode, seven otherwise.
     */
    public void refresh() {
        final int[] hours = getStartAndEndHours();
        mMainView.setupHours(hours[0], hours[1]);
        removedOldViews();
        int columnsNumber = mCalendarMode == CalendarMode.DAY ? calendarDays.size() : 7;
        for (int i = 0; i < columnsNumber; i++) {
            mListOfViewByColumn.get(i).clear();
        }
        createEventsView();
        organizeEventsView();
        mMainView.setCalendarMode(mCalendarMode);
        mHoursView.setupHours(hours[0], hours[1]);
        setupLayoutParams(hours[0], hours[1]);
    }

    /**
     * Main entry for a mode change. It picks the visible column count from orientation, sets
     * offsets, left columns and column lists, then builds and organizes views. setVerticalLayout
     * must run before createEventsView because column widths depend on the left inset.
     */
    public void setCalendarMode(CalendarMode pCalendarMode, List<CalendarResource> resources, boolean shouldShowHorizontalResources) {
        Log.d(TAG, "setCalendarMode");
        mCalendarMode = pCalendarMode;

        if (QuameraApplication.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            visibleResourcesOnPage = VISIBLE_RESOURCES_ON_PAGE_LANDSCAPE;
        } else {
            visibleResourcesOnPage = VISIBLE_RESOURCES_ON_PAGE_PORTRAIT;
        }

        this.shouldShowHorizontalResources = shouldShowHorizontalResources;

        final int[] hours = getStartAndEndHours();
        mMainView.setupHours(hours[0], hours[1]);
        removedOldViews();
        // The header adds 52dp of top offset only in day mode; week modes always use 72dp.
        if (mCalendarMode == CalendarMode.DAY) {
            contentTopOffset = getResources().getDimensionPixelSize(R.dimen.height_72dp);
            if (shouldShowHorizontalResources) {
                contentTopOffset += getResources().getDimensionPixelSize(R.dimen.height_52dp);
            }
        } else {
            contentTopOffset = getResources().getDimensionPixelSize(R.dimen.height_72dp);
        }
        mMainView.setTopOffset(contentTopOffset);
        mHoursView.setTopOffset(contentTopOffset);

        ((MarginLayoutParams) weekResourcesRecyclerView.getLayoutParams()).topMargin = contentTopOffset;
        ((MarginLayoutParams) mWeekResourceView.getLayoutParams()).topMargin = contentTopOffset;

        setVerticalLayout(resources);

        // Column lists are reallocated here at the size refresh and onScale expect.
        int columnsNumber = mCalendarMode == CalendarMode.DAY ? calendarDays.size() : 7;
        mListOfViewByColumn = new ArrayList<List<View>>();
        for (int i = 0; i < columnsNumber; i++) {
            mListOfViewByColumn.add(new ArrayList<View>());
        }
        createEventsView();
        organizeEventsView();
        mMainView.setCalendarMode(mCalendarMode);
        mHoursView.setupHours(hours[0], hours[1]);
        setupLayoutParams(hours[0], hours[1]);
    }

    /**
     * Day mode puts each day's first list in its own column. Week with one day or a single
     * resource puts list j of day 0 in column j, row 0. Multi-resource week treats each day as a
     * row and each list as a weekday column, capped at five slots.
     */
    protected void createEventsView() {

        if (getCalendarDays() == null) return;

        if (mCalendarMode == CalendarMode.DAY) {

            for (int i = 0; i < getCalendarDays().size(); i++) {
                List<CalendarEvent> calendarEvents = getCalendarDays().get(i).getCalendarEvents().get(0);
                for (CalendarEvent event : calendarEvents) {
                    addViewForEvent(event, i, i);
                }
            }

        } else if ((mCalendarMode == CalendarMode.WEEK && getCalendarDays().size() == 1) || (mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE)) {

            for (int i = 0; i < getCalendarDays().get(0).getCalendarEvents().size(); i++) {
                List<CalendarEvent> calendarEvents = getCalendarDays().get(0).getCalendarEvents().get(i);
                for (CalendarEvent event : calendarEvents) {
                    addViewForEvent(event, i, 0);
                }
            }

        } else {
            for (int i = 0; i < getCalendarDays().size(); i++) {

                CalendarDay day = getCalendarDays().get(i);
                for (int j = 0; j < day.getCalendarEvents().size(); j++) {
                    int counter = 0;
                    CalendarEvent moreEvent = null;
                    for (int k = 0; k < day.getCalendarEvents().get(j).size(); k++) {
                        CalendarEvent calendarEvent = day.getCalendarEvents().get(j).get(k);
                        // The first four FirstEvents take slots 0–3 and the fifth is held back. A
                        // sixth drops it in favour of a "N more" entry: with 7 events, counter
                        // ends at 7 and the label reads "3 more". MoreEvents already in the list
                        // take a slot too.
                        if (calendarEvent instanceof FirstEvent && counter >= MAX_EVENTS_IN_WEEK_MODE) {
                            counter++;
                            moreEvent = null;
                            continue;
                        } else if (calendarEvent instanceof FirstEvent && counter == MAX_EVENTS_IN_WEEK_MODE - 1) {
                            counter++;
                            moreEvent = calendarEvent;
                            continue;
                        } else if (calendarEvent instanceof FirstEvent || calendarEvent instanceof MoreEvent) {
                            addViewForEvent(calendarEvent, j, i, counter);
                            counter++;
                            continue;
                        } else if (calendarEvent instanceof TimeOffEvent || calendarEvent instanceof ClosedEvent) {
                            // Time off and closed entries fill the whole row, so they take no
                            // slot.
                            addViewForEvent(calendarEvent, j, i);
                        }
                    }

                    if (moreEvent != null) {
                        addViewForEvent(moreEvent, j, i, MAX_EVENTS_IN_WEEK_MODE - 1);
                    } else if (counter >= MAX_EVENTS_IN_WEEK_MODE) {
                        // The generated MoreEvent carries the row index as id, which the click
                        // handler uses to open that row's resource.
                        String name = (counter - MAX_EVENTS_IN_WEEK_MODE + 1) + " " + getContext().getString(R.string.more_lowercase);
                        MoreEvent event = new MoreEvent(i, null, null, name);
                        addViewForEvent(event, j, i, MAX_EVENTS_IN_WEEK_MODE - 1);
                    }
                }
            }
        }
    }


    /**
     * Removes every child of the main view, including any holder.
     */
    protected void removedOldViews() {
        mMainView.removeAllViews();
    }

    /**
     * Multi-resource week rows are stacked by slot, so overlap organizing is skipped there.
     * Elsewhere each column is organized inside its own margin and width with a 1dp spacing.
     */
    protected void organizeEventsView() {
        Log.d(TAG, "organizeEventsView");
        if (getCalendarDays().size() == 0 ||
                (mCalendarMode == CalendarMode.WEEK && calendarDays.size() > 1)) {
            return;
        }

        int margin = getResources().getDimensionPixelSize(R.dimen.offset_1dp);
        int columnsNumber = mCalendarMode == CalendarMode.DAY ? getCalendarDays().size() : 7;
        for (int i = 0; i < columnsNumber; i++) {
            ComplexEventsOrganizer organizer = new ComplexEventsOrganizer(getLeftMargin(i), getColumnWidth(i), margin);
            organizer.organize(getViewsToOrganize(i));
        }
        requestLayout();
    }

    /**
     * NonGroupingEvent views keep their own placement and are not handed to the organizer.
     */
    private List<View> getViewsToOrganize(int column) {
        final List<View> views = new ArrayList<>();
        for (int i = 0, size = mListOfViewByColumn.get(column).size(); i < size; i++) {
            View view = mListOfViewByColumn.get(column).get(i);
            CalendarEvent event = (CalendarEvent) view.getTag(R.id.tag_event);
            if (!(event instanceof NonGroupingEvent)) {
                views.add(view);
            }
        }
        return views;
    }

    /**
     * In week modes it counts how many whole sevenths of the free width lie left of x. With a 126
     * px width, x 300 passes 126 and 252 but not 378, giving column 2. Day mode uses the day
     * lookup.
     */
    private int getIndexOfHorizontalPositionByCoordinates(float pPosX) {
        Log.d(TAG, "getIndexOfHorizontalPositionByCoordinates x = " + pPosX);

        if (mCalendarMode == CalendarMode.DAY) {
            return getIndexOfCalendarDayByCoordinates(pPosX);
        }

        int maxWidth = (UiUtils.getScreenWidth(getContext()) - getLeftContentWidth()) / 7;

        int result = 0;
        for (int i = 0, weekDaysNumber = 7; i < weekDaysNumber; i++) {
            if (pPosX > maxWidth * (i + 1)) {
                result++;
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Divides the free width by min(days, visible count), counts the widths passed and clamps to
     * the last day. With 5 days, 960 px free and 2.12 visible, the width is 452, and x 1000 gives
     * index 2. With no days it returns -1.
     */
    private int getIndexOfCalendarDayByCoordinates(float pPosX) {
        Log.d(TAG, "getIndexOfCalendarDayByCoordinates x = " + pPosX);

        int calendarDaysNumber = getCalendarDays().size();
        int maxWidth = (int) ((UiUtils.getScreenWidth(getContext()) - getLeftContentWidth()) / Math.min(calendarDaysNumber, visibleResourcesOnPage));

        int result = 0;
        for (int i = 0; i < calendarDaysNumber; i++) {
            if (pPosX > maxWidth * (i + 1)) {
                result++;
            } else {
                break;
            }
        }
        if (result >= calendarDaysNumber) {
            result = calendarDaysNumber - 1;
        } else {
            Log.d(TAG, "getIndexOfCalendarDayByCoordinates result = " + result);
        }

        return result;
    }


    /**
     * Both drawing views are null-checked, so this can be called at any time.
     */
    public void setCurrentTimeVisibility(boolean pIsVisible) {
        if (mMainView != null) {
            mMainView.setCurrentTimeVisibility(pIsVisible);
        }
        if (mHoursView != null) {
            mHoursView.setCurrentTimeVisibility(pIsVisible);
        }
    }

    public boolean getCurrentTimeVisibility() {
        if (mMainView != null) {
            return mMainView.getCurrentTimeVisibility();
        }
        return false;
    }

    public int dateToMargin(int pHour, int pMinutes) {
        return mMainView.dateToMargin(pHour, pMinutes);
    }

    public int marginToHour(int pMargin) {
        return mMainView.marginToHour(pMargin);
    }

    public int marginToMinutes(int pMargin) {
        return mMainView.marginToMinutes(pMargin);
    }

    /**
     * Changes the row unit everywhere it is used: both drawing views and the layout height math.
     */
    private void changeShortestEventHeight(int pHeight) {
        shortestEventHeight = pHeight;
        mHoursView.setShortestEventHeight(shortestEventHeight);
        mMainView.setShortestEventHeight(shortestEventHeight);
    }

    /**
     * Pinches are refused while an edit is active. Each step updates the factor and, when the band
     * changes, rebuilds at the new row height while keeping the pinch focus at the same screen
     * height.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (mNewCreatedResizableView != null) {
                return false;
            }
            // Clearing mHandler also cancels any pending re-enable timer and fling loop, so the
            // pinch gets a still grid.
            mHandler.safeRemoveCallbacksAndMessages();
            mIsEventsCreationEnabled = false;
            setScrollable(false);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (mNewCreatedResizableView != null) {
                return;
            }
            // Scrolling and creation come back only after DELAY_AFTER_PINCH, so the end of the
            // pinch does not scroll or create.
            mHandler.postDelayedAction(DELAY_AFTER_PINCH, () -> {
                mIsEventsCreationEnabled = true;
                setScrollable(true);
            });
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (mNewCreatedResizableView != null) {
                return false;
            }
            // Example: starting at 1.0, a 1.3 step gives ZOOM, and a further 1.4 step gives 1.82,
            // which is ZOOM_MAX.
            mScaleFactor *= detector.getScaleFactor();
            mScaleFactor = Math.max(mMinScaleFactor, Math.min(mScaleFactor, mMaxScaleFactor));
            if (mScaleFactor > (mMiddleScaleFactor + ((mMaxScaleFactor - mMiddleScaleFactor) / 2))) {
                changeShortestEventHeight(getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom_max));
                mCurrentScaleType = ScaleType.ZOOM_MAX;
            } else if (mScaleFactor > (mMinScaleFactor + ((mMiddleScaleFactor - mMinScaleFactor) / 2))) {
                changeShortestEventHeight(getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom));
                mCurrentScaleType = ScaleType.ZOOM;
            } else {
                changeShortestEventHeight(getResources().getDimensionPixelSize(R.dimen.calendar_event_height));
                mCurrentScaleType = ScaleType.NORMAL;
            }

            // Rebuild keeps the scroll position in memory because removing views may change it.
            if (mLastScaleType != mCurrentScaleType) {
                int currentScrollY = getCurrentScrollY();
                removedOldViews();
                int columnsNumber = mCalendarMode == CalendarMode.DAY ? calendarDays.size() : 7;
                for (int i = 0; i < columnsNumber; i++) {
                    mListOfViewByColumn.get(i).clear();
                }
                createEventsView();
                organizeEventsView();
                int[] hours = getStartAndEndHours();
                setupLayoutParams(hours[0], hours[1]);
                int lastEventSize = mLastScaleType == ScaleType.NORMAL ? getResources().getDimensionPixelSize(R.dimen.calendar_event_height)
                        : mLastScaleType == ScaleType.ZOOM ? getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom)
                        : getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom_max);
                int newEventSize = mCurrentScaleType == ScaleType.NORMAL ? getResources().getDimensionPixelSize(R.dimen.calendar_event_height)
                        : mCurrentScaleType == ScaleType.ZOOM ? getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom)
                        : getResources().getDimensionPixelSize(R.dimen.calendar_event_height_zoom_max);

                // Keeps the pinch midpoint fixed on screen. With midpoint 1400, scroll 1000 and
                // rows going from 20 to 30, the midpoint moves to 2100 and the scroll to 1700,
                // leaving it 400 below the top as before.
                float newPosY = (mLastYFirst + mLastYSecond) / 2 * newEventSize / lastEventSize - ((mLastYFirst + mLastYSecond) / 2 - currentScrollY);

                scrollToPosY((int) newPosY);
                // Stored finger positions are scaled too, so later steps in the same pinch use the
                // new coordinates.
                mLastYFirst *= (float) newEventSize / (float) lastEventSize;
                mLastYSecond *= (float) newEventSize / (float) lastEventSize;
                mLastScaleType = mCurrentScaleType;
                if (mOnScaleTypeChangedListener != null) {
                    mOnScaleTypeChangedListener.onScaleChange(mCurrentScaleType);
                }
            }

            return true;
        }
    }

    public void setOnScaleTypeChangedListener(OnScaleTypeChangedListener pListener) {
        mOnScaleTypeChangedListener = pListener;
    }

    public void setOnResizableEventCreatedListener(OnResizableEventCreatedListener pListener) {
        mOnResizableEventCreatedListener = pListener;
    }


    /**
     * onCreated is sent when a long press passes its checks and starts an edit, and onDestroy when
     * the edit is finished.
     */
    public interface OnResizableEventCreatedListener {
        public void onCreated();

        public void onDestroy();
    }

    public interface OnWorkScheduleLayoutTouchListener {
        public void onTouch(int pValue);
    }

    /**
     * Must be set before any events are built, because addViewForEvent creates every event view
     * and handle through it.
     */
    public void setEventsViewAdapter(EventsViewAdapter pAdapter) {
        mEventsViewAdapter = pAdapter;
    }

    public EventsViewAdapter getEventsViewAdapter() {
        return mEventsViewAdapter;
    }

    public void setOnEventChangeRequestListener(OnEventChangeRequestListener pListener) {
        mOnEventChangeRequestListener = pListener;
    }
}
