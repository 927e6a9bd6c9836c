/*
 * Hosts a three-page ViewPager whose middle page is one shared CalendarView schedule and whose
 * outer pages are half-width tiles labelled with the previous and next day or week. Selecting an
 * outer tile shows a full-size overlay tile with the target date and snaps the pager back to the
 * middle without animation. After a 1000 ms delay it asks OnCalendarDayRequestListener for the
 * neighbouring days, and endDayChangeAnimation later fades the overlay out. setCalendarDays sets
 * mCurrentDate and the day list and rebuilds every page, and each rebuild reconfigures the
 * CalendarView through createAgendaPageScheduleView. Scroll listeners keep the last visible time
 * and horizontal offset so a rebuilt schedule reopens at the same place, and setCalendarMode and
 * setResources should run before setCalendarDays because the rebuild reads them.
 */
package net.quamera.business.calendar.view;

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
import net.quamera.business.calendar.data.CalendarDay;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.calendarevents.CalendarEvent;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.utils.AnimationEndListener;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.common.base.utils.StringUtils;

public class CalendarPagerView extends RelativeLayout {
	public static final int EVENT_MIN_DURATION = 5;

	private static final String TAG = "CalendarPagerView";

	private SwipeableViewPager mViewPager;
	private AgendaPageAdapter mAgendaPageAdapter;
	private CalendarMode mCalendarMode;
	private OnEventChangeRequestListener mOnEventChangeRequestListener;
	private OnCalendarDayRequestListener mOnCalendarDayRequestListener;
	private OnCalendarDayChangedListener onCalendarDayChangedListener;
	private OnAgendaSwipeListener onAgendaSwipeListener;
	private List<CalendarDay> calendarDays;
	/**
	 * Page count, which stays 0 until setCalendarDays sets it to 3, so until then the adapter
	 * shows no pages.
	 */
	private int mNoOfPages;
	/**
	 * Index of the schedule page. setCalendarDays and onPageSelected reset it to 1, so
	 * openNextPage and openPrevPage land on the neighbour tiles and trigger a day change.
	 */
	private int mCurrentPosition;
	/**
	 * Scale type handed to each rebuilt CalendarView; mOnScaleTypeChangedListener updates it.
	 */
	private CalendarView.ScaleType mInitialScaleType = CalendarView.ScaleType.NORMAL;
	/**
	 * Set when the user changes scale. The next selection of the middle page clears it and
	 * rebuilds the pages.
	 */
	private boolean mScaleTypeChanged;
	private boolean mIsEventsCreationEnabled;
	private EventsViewAdapter mEventsViewAdapter;
	private CalendarView calendarView;
	/**
	 * Event and date the next schedule build scrolls to; they are set only for the duration of the
	 * four-argument setCalendarDays.
	 */
	private CalendarEvent calendarEventToScroll;
	private CalendarTileView mPrevView;
	private CalendarTileView mNextView;
	private CalendarTileView mDayChangeAnimationView;
	private boolean mDayChangeAnimationStared;
	/**
	 * True while the neighbour tiles show the previous and next day. It becomes false after
	 * scrollHorizontalAndChangePrevAndNextViews relabels them with week starts.
	 */
	private boolean mPrevAndNextViewsForDayMode;
	private List<CalendarResource> mResources;
	private boolean hasMoreStaffersOrResources;
	private boolean staffersFiltered;
	private boolean moreThanOneResource;
	private boolean clearScrollHistory;
	private Date dateToScroll;
	/**
	 * Date the tiles and schedule are based on: the first day of the last non-empty list given to
	 * setCalendarDays, moved to Monday in WEEK_SINGLE_RESOURCE mode. The tile, swipe and animation
	 * paths pass it to Calendar.setTime, so it must be set before any page is built.
	 */
	private Date mCurrentDate;
	/**
	 * Slot 0 holds the hour and slot 1 the minute of the time at the top of the schedule. Both are
	 * null when a new scroll target is requested, and they are restored on every rebuild.
	 */
	private Integer[] mLastScrollTime;
	/**
	 * Last horizontal scroll of the schedule, preferred over the event-derived offset. It is null
	 * after a request to clear scroll history.
	 */
	private Integer mLastScrollX;
	private Integer mLastScrollYBeforeSwitchMode;
	/**
	 * X of the previous move sample. 0 means no sample yet, so the first move after a release only
	 * records its position.
	 */
	private float mLastX;
	private boolean mSwipeEnabled;
	private CalendarView.HorizontalAndVerticalResourceLayoutListener mHorizontalAndVerticalResourceLayoutListener;

	private OnTouchLayoutListener mOnTouchLayoutListener;

	public CalendarPagerView(final Context context) {
		super(context);
		initView(null);
	}

	public CalendarPagerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public CalendarPagerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	/**
	 * Runs initData before createViewsHierarchy and the adapter hookup, because the adapter is
	 * created in initData and the pager in createViewsHierarchy.
	 */
	private void initView(final AttributeSet attrs) {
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
		mCalendarMode = CalendarMode.DAY;
		mPrevAndNextViewsForDayMode = true;
		mSwipeEnabled = true;
	}

	/**
	 * Stored as well as applied, because setCalendarDays and mOnResizableEventCreatedListener
	 * re-enable swiping with this value after turning it off.
	 */
	public void setSwipeEnabled(final boolean swipeEnabled) {
		mSwipeEnabled = swipeEnabled;
		mViewPager.setSwipeable(swipeEnabled);
	}

	/**
	 * Applied now to the existing schedule and again by createAgendaPageScheduleView on every
	 * rebuild.
	 */
	public void setEventsCreationStatus(final boolean isEventsCreationEnabled) {
		this.mIsEventsCreationEnabled = isEventsCreationEnabled;
		if (calendarView != null) {
			calendarView.setIsEventCreationForceDisabled(!isEventsCreationEnabled);
		}
	}

	/**
	 * notifyDataSetChanged, together with getItemPosition returning POSITION_NONE, rebuilds every
	 * page, so the schedule picks up the new adapter at once; the two listener setters below work
	 * the same way.
	 */
	public void setEventsViewAdapter(final EventsViewAdapter eventsViewAdapter) {
		this.mEventsViewAdapter = eventsViewAdapter;
		mAgendaPageAdapter.notifyDataSetChanged();
	}

	/**
	 * Always three pages: previous tile, schedule, next tile.
	 */
	private void setNoOfPages() {
		mNoOfPages = 3;
	}

	private void createViewsHierarchy() {
		// This single CalendarView is reused as the middle page on every rebuild rather than
		// created per page.
		calendarView = new CalendarView(getContext());

		mViewPager = new SwipeableViewPager(getContext());
		mViewPager.setDuplicateParentStateEnabled(true);
		this.addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Added after the pager so it draws above it, and kept GONE until a day change starts.
		mDayChangeAnimationView = new CalendarTileView(getContext());
		mDayChangeAnimationView.setBackgroundResource(R.color.white);
		mDayChangeAnimationView.center();
		mDayChangeAnimationView.setVisibility(View.GONE);
		this.addView(mDayChangeAnimationView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The neighbour tiles are not added here; instantiateItem adds them to the pager.
		mPrevView = new CalendarTileView(getContext());
		mPrevView.alignRight();

		mNextView = new CalendarTileView(getContext());
		mNextView.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_30dp), 0, 0, 0);
	}

	//region setters

	public void setOnEventChangeRequestListener(final OnEventChangeRequestListener onEventChangeRequestListener) {
		// Stored and passed to the schedule on the next build, which notifyDataSetChanged triggers
		// at once.
		mOnEventChangeRequestListener = onEventChangeRequestListener;
		mAgendaPageAdapter.notifyDataSetChanged();
	}

	public void setOnCalendarDayRequestListener(final OnCalendarDayRequestListener onDayRequestListener) {
		mOnCalendarDayRequestListener = onDayRequestListener;
		mAgendaPageAdapter.notifyDataSetChanged();
	}

	public void setOnCalendarDayChangedListener(OnCalendarDayChangedListener onCalendarDayChangedListener) {
		this.onCalendarDayChangedListener = onCalendarDayChangedListener;
	}

	public void setOnAgendaSwipeListener(OnAgendaSwipeListener onAgendaSwipeListener) {
		this.onAgendaSwipeListener = onAgendaSwipeListener;
	}

	//endregion

	public List<CalendarDay> getCurrentCalendarDays() {
		// Returns the list last given to setCalendarDays or stored after a swipe-triggered day
		// request; it may be null.
		return calendarDays;
	}

	/**
	 * From the middle page (1) this selects the next tile (2), and onPageSelected turns that into
	 * a move to the next day or week.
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
		if (calendarView != null) {
			calendarView.removeNewCreatedResizableView();
		}
	}

	/**
	 * Example: in WEEK_SINGLE_RESOURCE mode a list starting on a Wednesday sets mCurrentDate to
	 * the Monday of that week, with Calendar resolving the week by the instance's first day of the
	 * week. Clearing the remembered hour and minute when a target is given lets the schedule
	 * scroll to that target instead. A null or empty list leaves mCurrentDate unchanged.
	 */
	public void setCalendarDays(final List<CalendarDay> calendarDays, final CalendarEvent calendarEventToScroll, final Date dateToScroll, final boolean clearScrollHistory) {
		this.calendarEventToScroll = calendarEventToScroll;
		this.dateToScroll = dateToScroll;

		if (calendarEventToScroll != null || dateToScroll != null) {
			mLastScrollTime[0] = null;
			mLastScrollTime[1] = null;
		}

		this.clearScrollHistory = clearScrollHistory;
		if (clearScrollHistory) {
			mLastScrollX = null;
		}

		if (calendarDays != null && calendarDays.size() > 0) {
			mCurrentDate = calendarDays.get(0).getDate();

			if (mCurrentDate != null && CalendarMode.WEEK_SINGLE_RESOURCE.equals(mCalendarMode)) {
				Calendar cal = CalendarUtils.getCalendarInstance();
				cal.setTime(mCurrentDate);
				cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				mCurrentDate = cal.getTime();
			}
		}
		setCalendarDays(calendarDays);
		// Cleared after the rebuild so later rebuilds from refresh or the setters don't scroll to
		// the same target again.
		this.calendarEventToScroll = null;
		this.dateToScroll = null;
	}

	/**
	 * Resets the pager to the middle page and rebuilds all pages, then reports the list to
	 * OnCalendarDayRequestListener, even when it is null.
	 */
	public void setCalendarDays(final List<CalendarDay> calendarDays) {
		this.calendarDays = calendarDays;
		setNoOfPages();
		if (mNoOfPages > 0) {
			mCurrentPosition = 1;
			mViewPager.setSwipeable(mSwipeEnabled);
			//to make sure onPageSelected won't be called
			mViewPager.setOnPageChangeListener(null);
			// Because getItemPosition returns POSITION_NONE, this discards the old pages and
			// instantiateItem builds them again from the new list.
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
		if (mOnCalendarDayRequestListener != null) {
			mOnCalendarDayRequestListener.onCalendarDaySelected(calendarDays);
		}
		Log.v(TAG, StringUtils.formatSafe("setCalendarDay(): pages[%d], current[%d]", mNoOfPages, mCurrentPosition));
	}

	public void setCalendarMode(final CalendarMode calendarMode) {
		this.mCalendarMode = calendarMode;
	}

	/**
	 * Rebuilds all pages on the current position; the schedule comes back at the remembered scroll
	 * time and offset.
	 */
	public void refresh() {
		mViewPager.setCurrentItem(mCurrentPosition, false);
		mAgendaPageAdapter.notifyDataSetChanged();
	}

	public void setHasMoreStaffersOrResources(boolean hasMoreStaffersOrResources) {
		this.hasMoreStaffersOrResources = hasMoreStaffersOrResources;
	}

	/**
	 * Also stored because each rebuild passes it to setHorizontalLayout.
	 */
	public void setStaffersFiltered(boolean staffersFiltered) {
		this.staffersFiltered = staffersFiltered;
		calendarView.setStaffersFiltered(staffersFiltered);
	}

	public void setMoreThanOneResource(boolean moreThanOneResource) {
		this.moreThanOneResource = moreThanOneResource;
	}

	/**
	 * Supplies the three pages. The middle page and both tiles are the same View instances every
	 * time, so this relies on destroyItem removing each one from the container before it is added
	 * again, since a view that has a parent can't be added to another.
	 */
	class AgendaPageAdapter extends PagerAdapter {
		private int mPages;

		public AgendaPageAdapter() {
			this.mPages = 0;
		}

		public void setPages(final int pages) {
			this.mPages = pages;
		}

		@Override
		public int getCount() {
			return mPages;
		}

		/**
		 * Checks only the first list returned by getCalendarEvents(), matching through contains
		 * and so the event's equals. It returns false if either argument is null.
		 */
		private boolean isEventForDay(final CalendarEvent calendarEvent, final CalendarDay calendarDay) {
			if (calendarEvent != null && calendarDay != null) {
				List<CalendarEvent> calendarDayEvents = calendarDay.getCalendarEvents().get(0);
				return calendarDayEvents.contains(calendarEvent);
			} else {
				return false;
			}
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			Log.w(TAG, StringUtils.formatSafe("instantiateItem(): position[%d], current[%d]", position, mCurrentPosition));
			// The first and last positions are the neighbour tiles.
			if (position == 0 || position == mNoOfPages - 1) {
				if (position == 0) {
					Calendar cal = CalendarUtils.getCalendarInstance();
					cal.setTime(mCurrentDate);
					if (mCalendarMode == CalendarMode.WEEK) {
						cal.add(Calendar.DATE, -7);
						mPrevView.assignWeek(cal);
					} else if (mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
						cal.add(Calendar.DATE, -7);
						mPrevView.assignDate(cal.getTime(), false);
					} else {
						cal.add(Calendar.DATE, -1);
						mPrevView.assignDate(cal.getTime(), false);
					}
					container.addView(mPrevView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, calendarView.getViewHeight()));
					return mPrevView;
				} else {
					Calendar cal = CalendarUtils.getCalendarInstance();
					cal.setTime(mCurrentDate);
					if (mCalendarMode == CalendarMode.WEEK) {
						cal.add(Calendar.DATE, 7);
						mNextView.assignWeek(cal);
					} else if (mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
						cal.add(Calendar.DATE, 7);
						mNextView.assignDate(cal.getTime(), false);
					} else {
						cal.add(Calendar.DATE, 1);
						mNextView.assignDate(cal.getTime(), false);
					}
					container.addView(mNextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, calendarView.getViewHeight()));
					return mNextView;
				}
			} else if (calendarDays == null) {
				// With no days the schedule keeps the days it shows, because CalendarView and the
				// listener need a list.
				calendarView.setTag(null);
				container.addView(calendarView);
				return calendarView;
			} else {
				// keep the event to scroll only if it belongs to one of the shown days
				boolean eventFound = false;
				// The loop stops at the first day that contains the target event. With no target
				// every check is false, so calendarEventToScroll stays null.
				for (CalendarDay calendarDay : calendarDays) {
					if (isEventForDay(calendarEventToScroll, calendarDay)) {
						eventFound = true;
						break;
					}
				}
				if (!eventFound) {
					calendarEventToScroll = null;
				}
				// Only the page at the current position reports its days, so each rebuild of the
				// middle page tells the listener which days are shown.
				if (position == mCurrentPosition && onCalendarDayChangedListener != null) {
					onCalendarDayChangedListener.onChange(calendarDays);
				}
				// The CalendarView is fully reconfigured on every build. Its tag carries the shown
				// days, or null for an empty list.
				createAgendaPageScheduleView(getContext(), calendarDays, calendarEventToScroll, dateToScroll);
				if (calendarDays == null || calendarDays.size() == 0) {
					calendarView.setTag(null);
				} else {
					calendarView.setTag(calendarDays);
				}
				container.addView(calendarView);
				return calendarView;
			}
		}

		@Override
		public void destroyItem(final ViewGroup container, final int position, final Object object) {
			container.removeView((View) object);
		}

		/**
		 * The middle page keeps the default full width and each tile takes half the pager width.
		 */
		@Override
		public float getPageWidth(final int position) {
			if (position == 1) {
				return super.getPageWidth(position);
			} else {
				return 0.5f;
			}
		}

		/**
		 * Marks every page as changed, so each notifyDataSetChanged destroys and re-instantiates
		 * all three.
		 */
		@Override
		public int getItemPosition(final Object object) {
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(final View view, final Object anObject) {
			return view == anObject;
		}
	}

	public interface OnCalendarDayChangedListener {
		public void onChange(final List<CalendarDay> calendarDays);
	}

	public interface OnAgendaSwipeListener {
		public void onMoveX(float x);
		public void onCancel();
	}

	private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

		// Selecting a tile means a move to the previous or next date: the tile hides, the overlay
		// shows the target date and the pager jumps back to the middle page. After 1000 ms the
		// still-unchanged mCurrentDate goes to the listener, whose returned list replaces
		// calendarDays; mCurrentDate itself moves only when the four-argument setCalendarDays
		// runs. Example: in DAY mode on the 10th, selecting the left tile shows the 9th on the
		// overlay and requests with the 10th.
		@Override
		public void onPageSelected(final int position) {
			Log.d(TAG, StringUtils.formatSafe("onPageSelected(): position[%d]", position));
			if (position == 0) {
				mPrevView.setVisibility(View.INVISIBLE);
				Calendar cal = CalendarUtils.getCalendarInstance();
				cal.setTime(mCurrentDate);
				if (mCalendarMode == CalendarMode.WEEK || mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
					cal.add(Calendar.DATE, -7);
				} else {
					cal.add(Calendar.DATE, -1);
				}
				startDayChangeAnimation(cal.getTime());
				mViewPager.setCurrentItem(1, false);
				mCurrentPosition = 1;
				if (mOnCalendarDayRequestListener != null) {
					mOnCalendarDayRequestListener.onCalendarDayChangeStarted();
				}
				QuameraHandler.postDelayedActionOnNewHandler(1000, () -> {
					if (mOnCalendarDayRequestListener != null) {
						calendarDays = mOnCalendarDayRequestListener.onPrevCalendarDayRequested(mCurrentDate);
					}
					mPrevView.setVisibility(View.VISIBLE);
				});
			} else if (position == mNoOfPages - 1) {
				mNextView.setVisibility(View.INVISIBLE);
				Calendar cal = CalendarUtils.getCalendarInstance();
				cal.setTime(mCurrentDate);
				if (mCalendarMode == CalendarMode.WEEK || mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
					cal.add(Calendar.DATE, 7);
				} else {
					cal.add(Calendar.DATE, 1);
				}
				startDayChangeAnimation(cal.getTime());
				mViewPager.setCurrentItem(1, false);
				mCurrentPosition = 1;
				if (mOnCalendarDayRequestListener != null) {
					mOnCalendarDayRequestListener.onCalendarDayChangeStarted();
				}
				QuameraHandler.postDelayedActionOnNewHandler(1000, () -> {
					if (mOnCalendarDayRequestListener != null) {
						calendarDays = mOnCalendarDayRequestListener.onNextCalendarDayRequested(mCurrentDate);
					}
					mNextView.setVisibility(View.VISIBLE);
				});
			} else {
				// Middle page selected: report its days and, after a scale change, rebuild the
				// pages so they use the new scale.
				mCurrentPosition = position;
				if (onCalendarDayChangedListener != null) {
					onCalendarDayChangedListener.onChange(calendarDays);
				}
				if (mScaleTypeChanged) {
					mScaleTypeChanged = false;
					mAgendaPageAdapter.notifyDataSetChanged();
				}
			}
		}

		// Forwards the pager's horizontal scroll only during a drag or settle, and only in the two
		// week modes.
		@Override
		public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
			if (mScrollState != ViewPager.SCROLL_STATE_IDLE) {
				if (mOnTouchLayoutListener != null) {
					if (mCalendarMode == CalendarMode.WEEK || mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
						mOnTouchLayoutListener.onPageScrolled(mViewPager.getScrollX());
					}
				}
			}
		}

		// Records the state that onPageScrolled reads, and reports the return to idle in the week
		// modes.
		@Override
		public void onPageScrollStateChanged(final int state) {
			this.mScrollState = state;
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (mOnTouchLayoutListener != null) {
					if (mCalendarMode == CalendarMode.WEEK || mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
						mOnTouchLayoutListener.onPageStateIdle();
					}
				}
			}
		}
	};

	/**
	 * Reports the horizontal distance between consecutive move samples to OnAgendaSwipeListener,
	 * and calls onCancel on release. Example: moves at x=100 then x=130 report 30. It returns
	 * false so the pager still handles every touch.
	 */
	private OnTouchListener mOnTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(final View v, final MotionEvent event) {
			final int action = event.getActionMasked();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					mLastX = 0f;
					if (onAgendaSwipeListener != null) {
						onAgendaSwipeListener.onCancel();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (mLastX == 0f) {
						mLastX = event.getX();
					} else {
						if (onAgendaSwipeListener != null) {
							onAgendaSwipeListener.onMoveX(event.getX() - mLastX);
						}
						mLastX = event.getX();
					}
					break;
			}
			return false;
		}
	};

	/**
	 * Swiping stays off while the schedule holds a newly created resizable event, then returns to
	 * the value set through setSwipeEnabled.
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

	/**
	 * Stores the time at the top of the visible schedule as an hour and minute rather than pixels.
	 * createAgendaPageScheduleView converts it back with dateToMargin on the next build.
	 */
	private OnScrollChangedListener mOnScrollChangedListener = new OnScrollChangedListener() {
		@Override
		public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
			if (calendarView != null) {
				final int scroll = calendarView.getCurrentScrollY();
				mLastScrollTime[0] = calendarView.marginToHour(scroll + calendarView.getContentTopOffset());
				mLastScrollTime[1] = calendarView.marginToMinutes(scroll + calendarView.getContentTopOffset());
			}
		}
	};

	private OnScrollChangedListener mHorizontalOnScrollChangedListener = new OnScrollChangedListener() {
		@Override
		public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
			if (calendarView != null) {
				mLastScrollX = calendarView.getCurrentScrollX();
			}
		}
	};

	/**
	 * Rebuilds the shared CalendarView for the middle page. reset runs first, then the date, flags
	 * and listeners, then the mode and horizontal layout, then the scroll; clearToScrollObjects
	 * runs last, after the scroll targets have been read.
	 */
	private void createAgendaPageScheduleView(final Context context, final List<CalendarDay> calendarDays, final CalendarEvent calendarEvent, final Date dateToScroll) {
		Log.d(TAG, "createAgendaPageScheduleView");
		calendarView.reset(calendarDays, calendarEvent, dateToScroll);
		Calendar nowCalendar = CalendarUtils.getCalendarInstance();
		final Calendar today = nowCalendar;
		final Calendar day = CalendarUtils.getCalendarInstance();
		day.setTime(mCurrentDate);
		calendarView.setCurrentDate(mCurrentDate);
		// && binds tighter than ||, so the current-time line shows in DAY mode when the date is
		// today, or in WEEK_SINGLE_RESOURCE mode when it falls in this week. WEEK mode never shows
		// it.
		if (CalendarMode.DAY.equals(mCalendarMode) && DateUtils.isSameDay(today, day) || CalendarMode.WEEK_SINGLE_RESOURCE.equals(mCalendarMode) && DateUtils.isSameWeek(today, day)) {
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
		// Read before the mode and layout are applied. A non-null event offset keeps
		// setHorizontalLayout from clearing the scroll history even when clearing was requested.
		final Integer desiredInitialScrollX = calendarView.getInitialScrollXFromEvent();
		calendarView.setCalendarMode(mCalendarMode, mResources, mCalendarMode == CalendarMode.DAY && hasMoreStaffersOrResources);
		calendarView.setHorizontalLayout(this.mResources, this.mCurrentDate, this.staffersFiltered, this.moreThanOneResource, this.clearScrollHistory && desiredInitialScrollX == null);
		// Clearing applies only to the first build after the request.
		clearScrollHistory = false;

		// Vertical scroll is restored only in DAY and WEEK_SINGLE_RESOURCE; other modes start at
		// 0. The remembered hour and minute come first. Otherwise mLastScrollYBeforeSwitchMode,
		// which is used once, wins over the schedule's desired scroll, and 0 is the fallback.
		int yToScroll = 0;
		if (mCalendarMode == CalendarMode.DAY || mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
			if (mLastScrollTime[0] != null && mLastScrollTime[1] != null) {
				final int margin = calendarView.dateToMargin(mLastScrollTime[0], mLastScrollTime[1]);
				yToScroll = margin - calendarView.getContentTopOffset();
			} else {
				final Integer desiredInitialScrollY = calendarView.getDesiredInitialScrollY();
				if (desiredInitialScrollY != null) {
					yToScroll = desiredInitialScrollY;
				}
				if (mLastScrollYBeforeSwitchMode != null) {
					yToScroll = mLastScrollYBeforeSwitchMode;
					mLastScrollYBeforeSwitchMode = null;
				}
			}
		}
		calendarView.setInitialScrollY(yToScroll);

		Log.d(TAG, "mLastScrollX = " + mLastScrollX);
		// A remembered horizontal offset wins over the one derived from the target event. When
		// both are null, setInitialScrollX is not called.
		Integer scrollXToApply = desiredInitialScrollX;
		if (mLastScrollX != null) {
			scrollXToApply = mLastScrollX;
		}
		if (scrollXToApply != null) {
			calendarView.setInitialScrollX(scrollXToApply);
		}

		calendarView.clearToScrollObjects();
	}

	/**
	 * Remembers the new scale for later builds; the rebuild itself waits for the next selection of
	 * the middle page.
	 */
	private CalendarView.OnScaleTypeChangedListener mOnScaleTypeChangedListener = new CalendarView.OnScaleTypeChangedListener() {
		@Override
		public void onScaleChange(CalendarView.ScaleType scaleType) {
			mInitialScaleType = scaleType;
			mScaleTypeChanged = true;
		}
	};

	/**
	 * Stored only; the resources reach the schedule at its next build.
	 */
	public void setResources(final List<CalendarResource> resources, final CalendarView.HorizontalAndVerticalResourceLayoutListener gridListener) {
		mResources = resources;
		this.mHorizontalAndVerticalResourceLayoutListener = gridListener;
	}

	/**
	 * titles is not used; only the resources and the listener are stored.
	 */
	public void setResourcesForWorkSchedule(final List<String> titles, final List<CalendarResource> resources, final CalendarView.HorizontalAndVerticalResourceLayoutListener gridListener) {
		this.setResources(resources, gridListener);
	}

	public interface OnTouchLayoutListener {
		void onTouchStarted();
		void onVerticalScroll();
		void onHorizontalScroll();
		void onPageScrolled(int scrollX);
		void onPageStateIdle();
		void onTouchEnded();
		void onVerticalScrollTopReached();
	}

	/**
	 * Scrolls the pager itself and, in DAY mode and only the first time, relabels the tiles with
	 * week starts. Example: with a Monday-first week and mCurrentDate on Wednesday the 10th, the
	 * left tile shows Monday the 1st and the right tile Monday the 15th.
	 */
	public void scrollHorizontalAndChangePrevAndNextViews(final int scrollX) {
		mViewPager.scrollTo(scrollX, mViewPager.getScrollY());

		if (mCalendarMode == CalendarMode.DAY && mPrevAndNextViewsForDayMode && mCurrentDate != null) {
			Calendar cal = CalendarUtils.getCalendarInstance();
			cal.setTime(mCurrentDate);

			cal.add(Calendar.WEEK_OF_YEAR, -1); // previous week
			cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			if (mCalendarMode == CalendarMode.WEEK) {
				mPrevView.assignWeek(cal);
			} else {
				mPrevView.assignDate(cal.getTime(), false);
			}
			cal.add(Calendar.WEEK_OF_YEAR, 2); // next week
			if (mCalendarMode == CalendarMode.WEEK) {
				mNextView.assignWeek(cal);
			} else {
				mNextView.assignDate(cal.getTime(), false);
			}

			mPrevAndNextViewsForDayMode = false;
		}
	}

	/**
	 * Undoes scrollHorizontalAndChangePrevAndNextViews: the pager returns to x=0, and if the tiles
	 * show week starts, a posted action relabels them with the previous and next day. The flag is
	 * set at once, so a second call posts nothing.
	 */
	public void restorePrevAndNextViewToDayMode() {
		// reset scroll position
		mViewPager.scrollTo(0, mViewPager.getScrollY());

		if (!mPrevAndNextViewsForDayMode) {
			// reset prev and next views to day mode on a new handler
			QuameraHandler.postDelayedActionOnNewHandler(() -> {
				Calendar cal = CalendarUtils.getCalendarInstance();
				cal.setTime(mCurrentDate);
				cal.add(Calendar.DATE, -1); // previous day
				if (mCalendarMode == CalendarMode.WEEK) {
					mPrevView.assignWeek(cal);
				} else {
					mPrevView.assignDate(cal.getTime(), false);
				}
				cal.add(Calendar.DATE, 2); // next day
				if (mCalendarMode == CalendarMode.WEEK) {
					mNextView.assignWeek(cal);
				} else {
					mNextView.assignDate(cal.getTime(), false);
				}
			});
		}

		mPrevAndNextViewsForDayMode = true;
	}

	/**
	 * Shows the overlay tile labelled with the given date and marks an animation as pending. It
	 * does nothing while this view is not VISIBLE.
	 */
	public void startDayChangeAnimation(final Date previousDate) {
		Log.d(TAG, "startDayChangeAnimation: " + previousDate.toString());
		if (getVisibility() != View.VISIBLE) {
			return;
		}
		mDayChangeAnimationView.clearAnimation();
		if (mCalendarMode == CalendarMode.WEEK) {
			Calendar cal = CalendarUtils.getCalendarInstance();
			cal.setTime(previousDate);
			mDayChangeAnimationView.assignWeek(cal);
		} else {
			mDayChangeAnimationView.assignDate(previousDate, false);
		}
		mDayChangeAnimationView.setVisibility(View.VISIBLE);
		mDayChangeAnimationStared = true;
	}

	/**
	 * Fades out the overlay only when startDayChangeAnimation has run since the last fade, and the
	 * view becomes GONE when the fade ends. Clearing the flag makes a repeated call do nothing.
	 */
	public void endDayChangeAnimation(final Date date) {
		if (getVisibility() == View.VISIBLE && mDayChangeAnimationStared) {
			final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_quick);
			animation.setRepeatCount(0);
			animation.setAnimationListener(new AnimationEndListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					mDayChangeAnimationView.setVisibility(View.GONE);
				}
			});
			mDayChangeAnimationView.clearAnimation();
			if (mCalendarMode == CalendarMode.WEEK) {
				Calendar cal = CalendarUtils.getCalendarInstance();
				cal.setTime(date);
				mDayChangeAnimationView.assignWeek(cal);
			} else {
				mDayChangeAnimationView.assignDate(date, false);
			}
			mDayChangeAnimationView.setVisibility(View.VISIBLE);
			mDayChangeAnimationView.startAnimation(animation);
			mDayChangeAnimationStared = false;
		}
	}

	/**
	 * Receives the schedule's touch callbacks, relayed by the wrapper installed at each build, and
	 * the pager's scroll callbacks in the week modes.
	 */
	public void setOnTouchLayoutListener(final OnTouchLayoutListener onTouchLayoutListener) {
		this.mOnTouchLayoutListener = onTouchLayoutListener;
	}
}
