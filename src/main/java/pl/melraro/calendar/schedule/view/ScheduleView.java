/*
 * Builds a calendar strip: a row of weekday labels above a three-page pager whose middle page
 * shows the current week or month. The outer pages are half-width tiles that only preview the
 * neighbouring period. Swiping to an outer page moves the shared view date by one period, rebuilds
 * the middle page and snaps back to the middle, so the pager behaves like an endless carousel.
 * Selection state (view date, pressed date, selected dates, pressed week) lives in this view and
 * is pushed to the page view on every refresh. Selection, week, date and mode changes are reported
 * to a ScheduleListener.
 */
package pl.melraro.calendar.schedule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.business.lib.utils.CalendarUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;

import pl.melraro.calendar.R;
import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.agenda.view.CalendarTileView;
import pl.melraro.calendar.schedule.data.ScheduleMode;
import pl.melraro.calendar.schedule.data.ScheduleSelectMode;
import pl.melraro.calendar.schedule.data.ScheduleStyle;
import pl.melraro.calendar.schedule.listener.ScheduleContentListener;
import pl.melraro.calendar.schedule.listener.ScheduleListener;
import pl.melraro.calendar.util.DateHelper;

public class ScheduleView extends LinearLayout {

	private static final String TAG = ScheduleView.class.getSimpleName();

	public static final int DEFAULT_FIRST_DAY_OF_WEEK = Calendar.SUNDAY;

	public static final float NEXT_AND_PREV_VIEWS_WIDTH_FACTOR = 0.5f;

	public static final ScheduleMode DEFAULT_MODE = ScheduleMode.WEEK;

	public static final Locale DEFAULT_LOCALE = Locale.US;

	/**
	 * Header row holding one label per weekday, plus an optional week-number column label; rebuilt
	 * by refreshTitle.
	 */
	private LinearLayout mDaysListView;
	/**
	 * Month label shown only in the WEEK_MERGED agenda mode; its text is set by updateMonthView.
	 */
	private ProximaView mMonthView;
	private ScheduleViewPager mContentViewPager;
	private View mShadowView;

	// Used for a month change animation.
	private CalendarTileView mMonthChangeAnimationView;

	// Adapter of pager with contents views (week and month).
	private ScheduleContentPageAdapter mScheduleContentPageAdapter;

	/**
	 * Created at the end of styleViews, so refreshTitle and the adapter's refresh, which both read
	 * it, must run after styleViews.
	 */
	private ScheduleStyle mStyle;

	private DateFormat mDateFormat;

	private ScheduleMode mMode;

	private AgendaMode mAgendaMode;

	/**
	 * Passed straight through to the page view on each refresh; it is not read anywhere else here.
	 */
	private ArrayList<Calendar> mEmptyShifts;

	// View date calendar object.
	private Calendar mViewDate;

	// Calendar objects of all selected dates.
	private List<Calendar> mSelectedDates;

	// Calendar object of currently pressed date and week in Agenda Week mode.
	private Calendar mPressedDate;

	/**
	 * Week-of-year number of the week picked in Agenda Week mode, taken from Calendar.WEEK_OF_YEAR
	 * and handed to the page view.
	 */
	private int mPressedWeek;

	// Previously selected date.
	private Calendar mPreviousDate;

	private int mFirstDayOfWeek;

	private Locale mLocale;

	private ScheduleSelectMode mScheduleSelectMode;

	private boolean mSelectEnabled;

	private boolean mModeChangeEnabled;

	private boolean mDisableFutureDays;

	private boolean mDisableClosedDays;

	private boolean mShowWeekNumber;

	private String mWeekText;

	/**
	 * Turned off by setDaysListBackground; while on, and outside WEEK_MERGED mode, header labels
	 * get the offset_default_neg top margin.
	 */
	private boolean mShouldAddTopMarginToDaysList;

	private ArrayList<Calendar> mCustomizedDates;

	// Lower date limit passed to the page view. Can be null.
	private Calendar mDownLimitDate;

	private ArrayList<Calendar> mClosedDates;

	/**
	 * Gates the page view's week callback; when false, tapping a week does nothing here.
	 */
	private boolean mShouldAllowWeeSelection;

	private boolean mShouldSetDayViewListHigher;

	/**
	 * Set by goToPrevPage and goToNextPage so that the pager re-centres only after the animated
	 * scroll settles, not in onPageSelected; cleared on the next idle state.
	 */
	private boolean mSchedulePageChangedManually = false;

	private ScheduleListener mScheduleListener;

	public ScheduleView(Context context) {
		super(context);
		// A null AttributeSet makes styleViews skip every XML attribute and keep the initData
		// defaults.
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
	 * Data must exist before the views, because initViews already reads mViewDate, mMode and the
	 * selection to draw the header and first page.
	 */
	private void init(AttributeSet attrs) {
		initData();
		initViews(attrs);
	}

	private void initData() {
		// One Calendar is cloned into the view date, the single initially selected date and the
		// pressed date, so all three start at the current moment but are separate objects.
		Calendar now = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek(getContext());
		now.setFirstDayOfWeek(DEFAULT_FIRST_DAY_OF_WEEK);
		mMode = DEFAULT_MODE;
		mAgendaMode = AgendaMode.DAY;
		mViewDate = (Calendar)now.clone();
		mSelectedDates = new ArrayList<Calendar>();
		mSelectedDates.add((Calendar)mViewDate.clone());
		mPressedDate = (Calendar)mViewDate.clone();
		mFirstDayOfWeek = DEFAULT_FIRST_DAY_OF_WEEK;
		mLocale = DEFAULT_LOCALE;
		mScheduleSelectMode = ScheduleSelectMode.ONE_ONLY;
		mSelectEnabled = true;
		mShouldAddTopMarginToDaysList = true;
		mShouldAllowWeeSelection = true;
	}

	/**
	 * Order matters: views must be inflated before they are configured, mStyle (made in
	 * styleViews) must exist before refreshTitle reads it, and the adapter's views are built by
	 * refreshContents before the pager is put on the middle page.
	 */
	private void initViews(AttributeSet attrs) {
		findViews();
		confViews();
		styleViews(attrs);
		refreshTitle(true);
		refreshContents();
		// Index 1 is PAGE_CURRENT; starting there leaves one preview page on each side to swipe
		// to.
		mContentViewPager.setCurrentItem(1);
	}

	private void findViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_schedule, this, true);
		mDaysListView = (LinearLayout)findViewById(R.id.scheduleDaysList);
		mMonthView = (ProximaView)findViewById(R.id.scheduleMonth);
		mContentViewPager = (ScheduleViewPager)findViewById(R.id.scheduleContentPager);
		mShadowView = findViewById(R.id.scheduleShadow);
		mMonthChangeAnimationView = (CalendarTileView)findViewById(R.id.monthView);
		// mWhiteContainer is declared further down the class but is assigned here with the other
		// views.
		mWhiteContainer = findViewById(R.id.whiteContainer);
	}

	private void confViews() {
		mMonthChangeAnimationView.center();
		mContentViewPager.addOnPageChangeListener(onScheduleContentPageChanged);
		mScheduleContentPageAdapter = new ScheduleContentPageAdapter();
		mContentViewPager.setAdapter(mScheduleContentPageAdapter);
	}

	private void styleViews(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScheduleView, 0, 0);
			// If both selectModeMulti and selectCustomize are set, CUSTOMIZE wins because it is
			// checked second. Both clear the initial selection made in initData, so these modes
			// start with nothing selected and no pressed date.
			if (a.getBoolean(R.styleable.ScheduleView_selectModeMulti, false)) {
				mScheduleSelectMode = ScheduleSelectMode.MULTI;
				mPressedDate = null;
				mSelectedDates.clear();
			} else {
				mScheduleSelectMode = ScheduleSelectMode.ONE_ONLY;
			}
			if (a.getBoolean(R.styleable.ScheduleView_selectCustomize, false)) {
				mScheduleSelectMode = ScheduleSelectMode.CUSTOMIZE;
				mPressedDate = null;
				mSelectedDates.clear();
			}
			mModeChangeEnabled = a.getBoolean(R.styleable.ScheduleView_modeChangeEnabled, true);

			// When the is_mobile resource is false, mode switching is always off and the mode is
			// forced to MONTH, whatever the XML says.
			if (!getResources().getBoolean(R.bool.is_mobile)) {
				mModeChangeEnabled = false;
			}

			if (a.getBoolean(R.styleable.ScheduleView_displayModeMonth, false) || !getResources().getBoolean(R.bool.is_mobile)) {
				mMode = ScheduleMode.MONTH;
			}

			mShowWeekNumber = a.getBoolean(R.styleable.ScheduleView_showWeekNumber, false);
			if (a.hasValue(R.styleable.ScheduleView_agendaModeButtonText)) {
				// Uppercased with the default locale, because no Locale is passed to toUpperCase.
				mWeekText = a.getString(R.styleable.ScheduleView_agendaModeButtonText).toUpperCase();
			}

			mShouldSetDayViewListHigher = a.getBoolean(R.styleable.ScheduleView_dayListHigher, false);

			a.recycle();
		}
		mStyle = new ScheduleStyle(getContext());
	}

	private View mWhiteContainer;

	public void setWhiteContainerBackgroundColor(int color) {
		mWhiteContainer.setBackgroundColor(color);
	}

	public void hideShadow() {
		mShadowView.setVisibility(View.GONE);
	}

	public void setDaysListBackground(int drawable) {
		mDaysListView.setBackgroundResource(drawable);
		// A custom background replaces the negative top margin that refreshTitle would otherwise
		// add; this takes effect on the next header rebuild.
		mShouldAddTopMarginToDaysList = false;
	}

	public void setDateFormat(DateFormat dateFormat) {
		mDateFormat = dateFormat;
	}

	/**
	 * The two notify helpers report mPressedDate, so callers must update mPressedDate before
	 * calling them.
	 */
	private void notifyWeekSelected(boolean alreadySelectedDate) {
		if (mScheduleListener != null) {
			mScheduleListener.onWeekSelected(mPressedDate, alreadySelectedDate);
		}
	}

	private void notifyDateChanged() {
		if (mScheduleListener != null) {
			mScheduleListener.onDateChanged(mViewDate);
		}
	}

	private void notifyDateSelected(boolean alreadySelectedDate) {
		if (mScheduleListener != null) {
			mScheduleListener.onDaySelected(mPressedDate, alreadySelectedDate);
		}
	}

	private void notifyDateUnselected(Calendar unselectedDate) {
		if (mScheduleListener != null) {
			mScheduleListener.onDayUnselected(unselectedDate);
		}
	}

	/**
	 * When sendNotification is true the month-change animation runs. setSelectedDate passes false
	 * so that programmatic jumps are not animated; date and selection listeners are still called
	 * in both cases.
	 */
	private void goToNextMonth(boolean sendNotification) {
		// With future days disabled, the move is refused if the first day of the next month is
		// after now. Example: view date 20th of one month and now the 10th of it, so the 1st of
		// the next month is in the future and nothing changes. If now were the 3rd of that next
		// month, the move would go ahead.
		if (mDisableFutureDays) {
			Calendar nextMonth = (Calendar)mViewDate.clone();
			nextMonth.add(Calendar.MONTH, 1);
			nextMonth.set(Calendar.DAY_OF_MONTH, 1);
			if (nextMonth.after(CalendarUtils.getCalendarInstance(getContext()))) {
				return;
			}
		}
		// Adding the month before pinning the day to 1 keeps the result in the target month. For
		// example, 31 January plus one month is clamped to the end of February, then set to 1
		// February.
		mViewDate.add(Calendar.MONTH, 1);
		mViewDate.set(Calendar.DAY_OF_MONTH, 1);
		notifyDateChanged();
		// In single and customize selection the pressed date follows the view to the 1st of the
		// new month. In Agenda Week mode the pressed week becomes the week of year that contains
		// week 1 of that month.
		if (mScheduleSelectMode == ScheduleSelectMode.CUSTOMIZE || ScheduleSelectMode.ONE_ONLY.equals(mScheduleSelectMode)) {
			mPressedDate = (Calendar)mViewDate.clone();
			mPressedDate.set(Calendar.DAY_OF_MONTH, 1);
			if (mAgendaMode == AgendaMode.WEEK) {
				Calendar c = (Calendar)mViewDate.clone();
				c.set(Calendar.WEEK_OF_MONTH, 1);
				mPressedWeek = c.get(Calendar.WEEK_OF_YEAR);
				notifyWeekSelected(true);
			} else {
				notifyDateSelected(true);
			}
		}
		refreshTitle(true);
		if (sendNotification) {
			playMonthChangeAnimation();
		}
	}

	/**
	 * Mirrors goToNextMonth, but it has no future-day check, because moving backwards can never
	 * pass the present.
	 */
	private void goToPrevMonth(boolean sendNotification) {
		mViewDate.add(Calendar.MONTH, -1);
		mViewDate.set(Calendar.DAY_OF_MONTH, 1);
		notifyDateChanged();
		if (mScheduleSelectMode == ScheduleSelectMode.CUSTOMIZE || ScheduleSelectMode.ONE_ONLY.equals(mScheduleSelectMode)) {
			mPressedDate = (Calendar)mViewDate.clone();
			if (mAgendaMode == AgendaMode.WEEK) {
				Calendar c = (Calendar)mViewDate.clone();
				c.set(Calendar.WEEK_OF_MONTH, 1);
				mPressedWeek = c.get(Calendar.WEEK_OF_YEAR);
				notifyWeekSelected(true);
			} else {
				notifyDateSelected(true);
			}
		}
		refreshTitle(true);
		if (sendNotification) {
			playMonthChangeAnimation();
		}
	}

	private void goToNextWeek() {
		if (mDisableFutureDays) {
			Calendar nextWeek = (Calendar)mViewDate.clone();
			nextWeek.add(Calendar.WEEK_OF_YEAR, 1);
			// The check uses the first day of the next week, so the week that contains today can
			// still be reached even though its later days are in the future.
			nextWeek.set(Calendar.DAY_OF_WEEK, mViewDate.getFirstDayOfWeek());
			if (nextWeek.after(CalendarUtils.getCalendarInstance(getContext()))) {
				return;
			}
		}
		mViewDate.add(Calendar.WEEK_OF_YEAR, 1);
		// Only single selection moves the pressed date with the view. Example: starting from a
		// Wednesday the 12th with Sunday as first day, adding a week gives Wednesday the 19th. In
		// Agenda Week mode the date then becomes Sunday the 16th, the start of the week. Otherwise
		// it becomes the Monday of that Sunday-started week, the 17th.
		if (ScheduleSelectMode.ONE_ONLY.equals(mScheduleSelectMode)) {
			if (mAgendaMode == AgendaMode.WEEK) {
				mViewDate.set(Calendar.DAY_OF_WEEK, mViewDate.getFirstDayOfWeek());
				mPressedDate = (Calendar)mViewDate.clone();
				mPressedWeek = mViewDate.get(Calendar.WEEK_OF_YEAR);
				notifyWeekSelected(true);
			} else {
				mViewDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				mPressedDate = (Calendar)mViewDate.clone();
				notifyDateSelected(true);
			}
		}
		notifyDateChanged();
	}

	private void goToPrevWeek() {
		mViewDate.add(Calendar.WEEK_OF_YEAR, -1);
		if (ScheduleSelectMode.ONE_ONLY.equals(mScheduleSelectMode)) {
			if (mAgendaMode == AgendaMode.WEEK) {
				mViewDate.set(Calendar.DAY_OF_WEEK, mViewDate.getFirstDayOfWeek());
				mPressedDate = (Calendar)mViewDate.clone();
				mPressedWeek = mViewDate.get(Calendar.WEEK_OF_YEAR);
				notifyWeekSelected(true);
			} else {
				mViewDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				mPressedDate = (Calendar)mViewDate.clone();
				notifyDateSelected(true);
			}
		}
		notifyDateChanged();
	}

	/**
	 * Move to next screen in current mode (week or month).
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

	/**
	 * Counterpart of goToNextDate, called when the pager lands on PAGE_PREV.
	 */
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
	 * Move view to selected date or to today's if no date is selected.
	 * 
	 * @param animate
	 *            If false and a previous date is stored, the view moves to the previous date instead.
	 */
	private void goToSelected(boolean animate) {
		if (!animate && mPreviousDate != null) {
			mViewDate = (Calendar)mPreviousDate.clone();
		} else if (mPressedDate != null) {
			mViewDate = (Calendar)mPressedDate.clone();
		} else {
			mViewDate = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek(getContext());
		}
		refreshTitle(true);
		refreshContents();
	}

	/**
	 * Show animation for month change. It will be visible until it finishes.
	 */
	private void playMonthChangeAnimation() {
		Log.d(TAG, "playMonthChangeAnimation");
		// Skipped while the schedule is not visible, so a hidden view never shows the month tile.
		if (ScheduleView.this.getVisibility() != View.VISIBLE) {
			return;
		}
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_and_out_quick);
		// One repeat makes the animation play twice in a row; the tile is hidden only when the
		// whole run ends.
		animation.setRepeatCount(1);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mMonthChangeAnimationView.setVisibility(View.GONE);
			}
		});

		// Any animation already in progress on the tile is cleared first, so fast month changes
		// restart the effect instead of stacking.
		mMonthChangeAnimationView.clearAnimation();
		mMonthChangeAnimationView.assignDate(mViewDate.getTime(), true);
		mMonthChangeAnimationView.setVisibility(View.VISIBLE);
		mMonthChangeAnimationView.startAnimation(animation);
	}

	/**
	 * @param selectEnables
	 *            Whether selection by click or swiping in schedule view should be enabled (true by default).
	 */
	public void setSelectEnabled(boolean selectEnables) {
		mSelectEnabled = selectEnables;
	}

	/**
	 * @param modeChangeEnabled
	 *            Whether mode changing by swiping or mode buttons should be enabled.
	 */
	public void setModeChangeEnabled(boolean modeChangeEnabled) {
		mModeChangeEnabled = modeChangeEnabled;
		// Refreshing hands the new flag to the page view right away.
		mScheduleContentPageAdapter.refresh(false);
	}

	/**
	 * @param swipeEnables
	 *            Whether swiping between weeks/months in schedule view should be enabled.
	 */
	public void setSwipeEnabled(boolean swipeEnables) {
		mContentViewPager.setSwipeEnabled(swipeEnables);
	}

	/**
	 * Animates the pager to a neighbouring page. onPageSelected then moves the date, and
	 * re-centring waits for the idle scroll state because of the flag set here.
	 */
	public void goToPrevPage() {
		mSchedulePageChangedManually = true;
		mContentViewPager.setCurrentItem(mContentViewPager.getCurrentItem() - 1, true);
	}

	public void goToNextPage() {
		mSchedulePageChangedManually = true;
		mContentViewPager.setCurrentItem(mContentViewPager.getCurrentItem() + 1, true);
	}

	public void refreshContents() {
		// Pushes all current state into the middle page view and updates the preview tiles; every
		// setter that changes what is drawn ends up here.
		mScheduleContentPageAdapter.refresh(false);
	}

	public void refreshContentsAfterOrientationChange() {
		mScheduleContentPageAdapter.refresh(true);

	}

	public void setDownLimitDate(Calendar downLimitDate) {
		mDownLimitDate = downLimitDate;
		refreshContents();
	}

	/**
	 * Rebuilds the pages and then jumps to the given index without animation; used to snap back to
	 * PAGE_CURRENT after a move.
	 */
	private void refreshContentsWithSelection(int selection) {
		refreshContents();
		mContentViewPager.setCurrentItem(selection, false);
	}

	/**
	 * Refresh the header with days of week labels in the first row of the view. And update month to be shown.
	 * 
	 * @param forceUpdate
	 *            True, in case refresh must be done not only validation.
	 */
	private void refreshTitle(boolean forceUpdate) {
		if (mShouldSetDayViewListHigher) {
			mDaysListView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.view_height_small);
		}

		mDaysListView.setVisibility(View.VISIBLE);
		if (mDaysListView.getChildCount() == 0 || forceUpdate) {
			// The short weekday names are indexed by the Calendar day constants, SUNDAY (1) to
			// SATURDAY (7), which is why dayNameIndex can be used on the array directly.
			String[] dayNames = new DateFormatSymbols(mLocale).getShortWeekdays();
			if (mShowWeekNumber) {
				for (int i = 0; i < dayNames.length; ++i) {
					if (!StringUtils.isNullOrEmpty(dayNames[i])) {
						dayNames[i] = dayNames[i].substring(0, 1);
					}
				}
			}
			mDaysListView.removeAllViews();
			// The header starts at the view date's first day of week and wraps after SATURDAY. For
			// example, with MONDAY (2) first, indices 2 to 7 and then 1 are shown, giving M T W T
			// F S S.
			int dayNameIndex = mViewDate.getFirstDayOfWeek();
			LayoutParams layoutParams = null;
			
			//Adding weeks text
			if (mShowWeekNumber) {
				// The week-number column label is added only when a label text came from the
				// agendaModeButtonText attribute. It has a fixed width, while the seven day labels
				// below share the remaining space equally through weight 1.
				if (!StringUtils.isNullOrEmpty(mWeekText)) {
					ProximaView dayNameView = new ProximaView(getContext());
					dayNameView.setAllCaps(true);
					dayNameView.setSingleLine(true);
					dayNameView.setTextAppearance(getContext(), mStyle.getTitleDayLabelTextAppearanceResId());
					dayNameView.setGravity(Gravity.CENTER);
					dayNameView.setText(mWeekText);
					dayNameView.setSingleLine(true);
		
					layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.calendar_schedule_work_schedule_week_first_column_width),
							LayoutParams.MATCH_PARENT);
		
					if (mShouldAddTopMarginToDaysList && mAgendaMode != AgendaMode.WEEK_MERGED) {
						layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_default_neg);
					}
		
					mDaysListView.addView(dayNameView, layoutParams);
				}
			}
			
			
			//Adding days of the week
			for (int i = 0; i < 7; ++i) {
				ProximaView dayNameView = new ProximaView(getContext());
				dayNameView.setTextAppearance(getContext(), mStyle.getTitleDayLabelTextAppearanceResId());
				dayNameView.setGravity(Gravity.CENTER);
				// Each label is cut to its first letter whatever the week-number setting, and it
				// is uppercased with the default locale rather than mLocale.
				dayNameView.setText(dayNames[dayNameIndex].substring(0, 1).toUpperCase(Locale.getDefault()));
				dayNameView.setSingleLine(true);
				layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
				layoutParams.weight = 1;
				if (mShouldAddTopMarginToDaysList && mAgendaMode != AgendaMode.WEEK_MERGED) {
					layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_default_neg);
				}
				mDaysListView.addView(dayNameView, layoutParams);
				if (++dayNameIndex > Calendar.SATURDAY) {
					dayNameIndex = Calendar.SUNDAY;
				}
			}
		}
		updateMonthView();
	}

	/**
	 * Update the title with month of displayed date. The month is shown only in agenda week merged mode.
	 */
	private void updateMonthView() {
		if (mAgendaMode == AgendaMode.WEEK_MERGED) {
			// "LLL" is the stand-alone short month name. It is formatted and uppercased with the
			// default locale, so an English device shows, for example, "MAR".
			mMonthView.setText(new SimpleDateFormat("LLL", Locale.getDefault()).format(mViewDate.getTime()).toUpperCase(Locale.getDefault()));
		}
	}

	public void scrollHorizontalTo(int mViewScrollX) {
		// Keeps the pager's vertical scroll and changes only its horizontal scroll.
		mContentViewPager.scrollTo(mViewScrollX, mContentViewPager.getScrollY());
	}

	public void setShouldAllowWeekSelection(boolean value) {
		mShouldAllowWeeSelection = value;
	}

	/**
	 * Set customized dates passed to the page view.
	 * 
	 * @param customizedDates
	 *            Customized dates.
	 */
	public void setCustomizedDates(ArrayList<Calendar> customizedDates) {
		mCustomizedDates = customizedDates;
	}

	/**
	 * Set dates that are not available (closed).
	 */
	public void setClosedDates(ArrayList<Calendar> closedDates) {
		mClosedDates = closedDates;
	}

	/**
	 * @param isFutureDaysDisable
	 *            When true, moving to a week or month starting after the current time is blocked.
	 */
	public void setDisableFutureDays(boolean isFutureDaysDisable) {
		this.mDisableFutureDays = isFutureDaysDisable;
	}

	public void setDisableClosedDays(boolean disableClosedDays) {
		this.mDisableClosedDays = disableClosedDays;
	}

	/**
	 * Handles a tap or an external selection, with different behaviour for each selection mode.
	 * The neighbouring-period steps may notify the listener before the final notifyDateSelected
	 * call. A null date only clears the stored previous date.
	 */
	public void setSelectedDate(Date date) {
		if (mPreviousDate != null) {
			mPreviousDate = null;
		}

		if (date == null) {
			return;
		}
		Log.d(TAG, "setSelectedDate = " + date.toString());

		Calendar selectedDate = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek(getContext());
		selectedDate.setTime(date);
		selectedDate.setFirstDayOfWeek(mFirstDayOfWeek);

		// Single selection: with mode change enabled, the view switches to week mode and steps one
		// week when the date is in the next or previous week. Otherwise it steps one month when
		// the date is in the next or previous month.
		if (mScheduleSelectMode == ScheduleSelectMode.ONE_ONLY) {
			mSelectedDates.clear();
			mPressedDate = selectedDate;
			if (mModeChangeEnabled) {
				setMode(ScheduleMode.WEEK, false);
				if (mMode == ScheduleMode.WEEK) {
					if (DateHelper.isNextWeek(selectedDate, mViewDate)) {
						goToNextWeek();
					} else if (DateHelper.isPrevWeek(selectedDate, mViewDate)) {
						goToPrevWeek();
					}
				}
			} else {
				if (DateHelper.isNextMonth(selectedDate, mViewDate)) {
					goToNextMonth(false);
				} else if (DateHelper.isPrevMonth(selectedDate, mViewDate)) {
					goToPrevMonth(false);
				}
				// The month steps overwrite mPressedDate with the 1st of the month, so the tapped
				// date is restored here.
				mPressedDate = selectedDate;
			}
			// The view date is overwritten with the pressed date after the step calls. Those calls
			// still run their own notifications.
			mViewDate = (Calendar)mPressedDate.clone();
			refreshContents();
			notifyDateSelected(false);
		} else if (mScheduleSelectMode == ScheduleSelectMode.CUSTOMIZE) {
			if (DateHelper.isNextMonth(selectedDate, mViewDate)) {
				goToNextMonth(false);
			} else if (DateHelper.isPrevMonth(selectedDate, mViewDate)) {
				goToPrevMonth(false);
			}

			mPressedDate = selectedDate;
			mViewDate = (Calendar)selectedDate.clone();
			refreshContents();
			notifyDateSelected(false);
		} else {
			// Multi selection toggles the date: tapping a selected date removes it and tapping a
			// new date adds it. When the only selected date is tapped again, the list is left
			// unchanged and only the pages are redrawn.
			if (DateHelper.isNextMonth(selectedDate, mViewDate)) {
				goToNextMonth(false);
			} else if (DateHelper.isPrevMonth(selectedDate, mViewDate)) {
				goToPrevMonth(false);
			}
			Calendar calendarToRemove = null;
			boolean isDaySelected = false;
			if (mSelectedDates.size() == 1 && DateHelper.isSameDay(mSelectedDates.get(0), selectedDate)) {
				refreshContents();
				return;
			}
			for (Calendar selectedDateTemp : mSelectedDates) {
				if (DateHelper.isSameDay(selectedDateTemp, selectedDate)) {
					calendarToRemove = selectedDateTemp;
					isDaySelected = true;
					break;
				}
			}

			if (isDaySelected) {
				mSelectedDates.remove(calendarToRemove);
				mPressedDate = null;
				refreshContents();
				notifyDateUnselected(calendarToRemove);
			} else {
				mPressedDate = selectedDate;
				mSelectedDates.add(selectedDate);
				refreshContents();
				notifyDateSelected(false);
			}
		}
	}

	/**
	 * Programmatic variant that neither steps between periods nor takes the null-date check. With
	 * forceRefresh it calls goToSelected(false), so a stored previous date would win, but that
	 * date has just been cleared. The listener is called only when alreadySelectedDate is true.
	 */
	public void setSelectedDate(Date date, boolean forceRefresh, boolean alreadySelectedDate) {
		Log.d(TAG, "setSelectedDate = " + date.toString());
		if (mPreviousDate != null) {
			mPreviousDate = null;
		}

		Calendar selectedDate = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek(getContext());
		selectedDate.setTime(date);
		selectedDate.setFirstDayOfWeek(mFirstDayOfWeek);

		boolean isDateAlreadySelected = false;
		if (mScheduleSelectMode == ScheduleSelectMode.ONE_ONLY) {
			mSelectedDates.clear();
			mPressedDate = selectedDate;
			if (mModeChangeEnabled) {
				setMode(ScheduleMode.WEEK, false);
			}
		} else if (mScheduleSelectMode == ScheduleSelectMode.CUSTOMIZE) {
			// Customize mode treats a second selection of the pressed day as deselecting it.
			if (DateHelper.isSameDay(selectedDate, mPressedDate)) {
				mPressedDate = null;
			} else {
				mPressedDate = selectedDate;
			}
		} else {
			// Multi mode toggles whether the date is in the list of selected dates.
			Calendar calendarToRemove = null;
			for (Calendar selectedDateTemp : mSelectedDates) {
				if (DateHelper.isSameDay(selectedDateTemp, selectedDate)) {
					isDateAlreadySelected = true;
					calendarToRemove = selectedDateTemp;
					break;
				}
			}

			if (isDateAlreadySelected) {
				mSelectedDates.remove(calendarToRemove);
				mPressedDate = null;
			} else {
				mSelectedDates.add(selectedDate);
			}
			mPressedDate = selectedDate;
		}
		refreshContents();
		if (forceRefresh) {
			goToSelected(false);
		}
		if (alreadySelectedDate) {
			notifyDateSelected(false);
		}

	}

	/**
	 * Records the picked week and moves the view to it. Outside Agenda Week mode, and when not in
	 * month mode, the old pressed date is kept in mPreviousDate. With forceRefresh false,
	 * goToSelected then returns the view to that earlier date rather than to the week's first day.
	 */
	public void setSelectedWeek(Calendar selectedAgendaWeekFirstDay, boolean forceRefresh) {
		if (mPressedDate == null) {
			// With no pressed date, for example in multi mode, a fresh current-time Calendar is
			// made so that it can carry the week's time below.
			mPressedDate = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek(getContext());
			mPressedDate.setFirstDayOfWeek(mFirstDayOfWeek);
		}
		mPressedWeek = selectedAgendaWeekFirstDay.get(Calendar.WEEK_OF_YEAR);
		mPreviousDate = (mAgendaMode != AgendaMode.WEEK && mMode != ScheduleMode.MONTH) ? ((Calendar)mPressedDate.clone()) : null;
		// The pressed date is cloned before it is moved, so Calendars in mSelectedDates stay
		// where they are.
		mPressedDate = (Calendar)mPressedDate.clone();
		mPressedDate.setTime(selectedAgendaWeekFirstDay.getTime());
		// A mode change runs goToSelected through setMode; otherwise goToSelected is called
		// directly. Either way the view is redrawn once.
		if (mModeChangeEnabled && mMode != ScheduleMode.WEEK) {
			setMode(ScheduleMode.WEEK, forceRefresh);
		} else {
			goToSelected(forceRefresh);
		}
		notifyWeekSelected(true);
	}

	/**
	 * Clear date that has been just selected.
	 */
	public void clearSelectedDate() {
		if (mPressedDate != null) {
			// The loop stops right after the removal. Going on iterating after removing from the
			// list inside a for-each would throw ConcurrentModificationException.
			for (Calendar selectedDateTemp : mSelectedDates) {
				if (DateHelper.isSameDay(selectedDateTemp, mPressedDate)) {
					mSelectedDates.remove(selectedDateTemp);
					break;
				}
			}
			mPressedDate = null;
		}
	}

	public Calendar getPressedDate() {
		// The live object is returned, not a copy; changing it changes this view's selection state
		// until the next refresh.
		return mPressedDate;
	}

	/**
	 * Set dates that are currently selected.
	 * 
	 * @param selectedDates
	 *            Selected dates.
	 */
	public void setSelectedDates(List<Calendar> selectedDates) {
		// The entries are copied into this view's own list, so later changes to the caller's list
		// have no effect. The Calendar objects themselves are shared.
		mSelectedDates.clear();
		mSelectedDates.addAll(selectedDates);
		refreshContents();
	}

	/**
	 * Get date for currently displayed week/month.
	 * 
	 * @return Currently displayed date in schedule view.
	 */
	public Date getViewDate() {
		Log.d(TAG, "getViewDate");
		return mViewDate.getTime();
	}

	public Date getStartPeriodForViewDate() {
		Log.d(TAG, "getStartPeriodForViewDate");
		// Always asks DateHelper for the week period, even in month mode. Element 0 is used as the
		// start here and element 1 as the end in getEndPeriodForViewDate.
		return ((Calendar)DateHelper.getCalendarStartAndEndDateForDesiredPeriod(ScheduleMode.WEEK, mViewDate).get(0)).getTime();
	}

	public Date getEndPeriodForViewDate() {
		Log.d(TAG, "getEndPeriodForViewDate");
		return ((Calendar)DateHelper.getCalendarStartAndEndDateForDesiredPeriod(ScheduleMode.WEEK, mViewDate).get(1)).getTime();
	}

	/**
	 * Set mode (month or week) of schedule view. Also, move the view to the selected date.
	 * 
	 * @param mode
	 *            Desired week or month.
	 */
	public void setMode(ScheduleMode mode, boolean animate) {
		Log.d(TAG, "setMode");
		// Setting the current mode again does nothing: no redraw and no onModeChanged callback.
		if (mMode == mode) {
			return;
		}
		mMode = mode;
		// animate is passed to goToSelected, where false makes a stored previous date take
		// priority over the pressed date.
		goToSelected(animate);
		if (mScheduleListener != null) {
			mScheduleListener.onModeChanged(mMode);
		}

	}

	/**
	 * Get mode (month or week) currently selected in schedule view.
	 */
	public ScheduleMode getMode() {
		Log.d(TAG, "getMode");
		return mMode;
	}

	/**
	 * Switch mode to next mode. In other words month mode to week or week to month.
	 */
	public void switchMode() {
		if (mModeChangeEnabled) {
			setMode(mMode == ScheduleMode.WEEK ? ScheduleMode.MONTH : ScheduleMode.WEEK, false);
		}
	}

	public void setAgendaMode(AgendaMode agendaMode) {
		mAgendaMode = agendaMode;

		// WEEK_MERGED shifts both the header and the pager right by calendar_left_layout_width and
		// shows the month label. The week-number branch resets the left padding but leaves the
		// month label's visibility as it was.
		if (mAgendaMode == AgendaMode.WEEK_MERGED) {
			mDaysListView.setPadding(getResources().getDimensionPixelSize(R.dimen.calendar_left_layout_width), mDaysListView.getPaddingTop(),
					mDaysListView.getPaddingRight(), mDaysListView.getPaddingBottom());
			mContentViewPager.setPadding(getResources().getDimensionPixelSize(R.dimen.calendar_left_layout_width), mContentViewPager.getPaddingTop(),
					mContentViewPager.getPaddingRight(), mContentViewPager.getPaddingBottom());
			mMonthView.setVisibility(View.VISIBLE);
			updateMonthView();
		} else if (mShowWeekNumber) {
			mDaysListView.setPadding(0, mDaysListView.getPaddingTop(), mDaysListView.getPaddingRight(), mDaysListView.getPaddingBottom());
			mContentViewPager.setPadding(0, mContentViewPager.getPaddingTop(), mContentViewPager.getPaddingRight(), mContentViewPager.getPaddingBottom());
		} else {
			mDaysListView.setPadding(0, mDaysListView.getPaddingTop(), mDaysListView.getPaddingRight(), mDaysListView.getPaddingBottom());
			mContentViewPager.setPadding(0, mContentViewPager.getPaddingTop(), mContentViewPager.getPaddingRight(), mContentViewPager.getPaddingBottom());
			mMonthView.setVisibility(View.GONE);
		}
		refreshTitle(true);
		refreshContents();
	}

	public void setEmptyShifts(ArrayList<Calendar> emptyShifts) {
		mEmptyShifts = emptyShifts;
	}

	/**
	 * Set the preferred first day of week to be shown in the schedule view.
	 * 
	 * @param firstDayOfWeek
	 *            First day of week defined in Calendar object (e.g. Calendar.SUNDAY).
	 */
	public void setFirstDayOfWeek(int firstDayOfWeek) {
		Log.d(TAG, "setFirstDayOfWeek");
		mFirstDayOfWeek = firstDayOfWeek;
		// Every held Calendar gets the new first day, so later WEEK_OF_YEAR and DAY_OF_WEEK
		// arithmetic and the header order, which comes from mViewDate, all agree.
		for (Calendar calendar : mSelectedDates) {
			calendar.setFirstDayOfWeek(mFirstDayOfWeek);
		}
		if (mPressedDate != null) {
			mPressedDate.setFirstDayOfWeek(mFirstDayOfWeek);
		}
		mViewDate.setFirstDayOfWeek(firstDayOfWeek);
		refreshTitle(true);
		refreshContents();
	}

	/**
	 * Get the preferred first day of week being shown in the schedule view.
	 * 
	 * @return First day of week defined in Calendar object (e.g. Calendar.SUNDAY).
	 */
	public int getFirstDayOfWeek() {
		Log.d(TAG, "getFirstDayOfWeek");
		return mFirstDayOfWeek;
	}

	/**
	 * Set the locale which will determine names of days and months.
	 * 
	 * @param locale
	 *            Name of locale e.g. pl_PL, en_US.
	 */
	public void setLocale(Locale locale) {
		mLocale = locale;
		// The locale is used for weekday names in the header and is passed to the page view. The
		// month label and the label casing still use the default locale.
		refreshTitle(true);
		refreshContents();
	}

	/**
	 * @return Name of currently set locale.
	 */
	public Locale getLocale() {
		return mLocale;
	}

	/**
	 * Assign a listener to a schedule view.
	 * 
	 * @param listener
	 *            Schedule listener to set.
	 */
	public void setScheduleListener(ScheduleListener listener) {
		Log.d(TAG, "setScheduleListener");
		mScheduleListener = listener;
	}

	/**
	 * Drives the carousel. Landing on an outer page moves the date, then the pager is reset to the
	 * middle page with new contents. It is reset at once after a swipe, or on idle after
	 * goToPrevPage or goToNextPage.
	 */
	private ViewPager.OnPageChangeListener onScheduleContentPageChanged = new ViewPager.OnPageChangeListener() {
		// Tracks the pager's scroll state so that onPageScrolled can ignore calls that arrive
		// while the pager is idle.
		private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

		public void onPageSelected(int position) {
			Log.d(TAG, "onPageSelected " + position);
			if (position == ScheduleContentPageAdapter.PAGE_PREV) {
				goToPrevDate();
			} else if (position == ScheduleContentPageAdapter.PAGE_NEXT) {
				goToNextDate();
			}
			if (!mSchedulePageChangedManually) {
				refreshContentsWithSelection(ScheduleContentPageAdapter.PAGE_CURRENT);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
				return;
			}
			// Only week mode forwards scrolling, and it reports the pager's absolute scrollX
			// rather than the page-relative offset.
			if (mScheduleListener != null && ScheduleMode.WEEK.equals(mMode)) {
				mScheduleListener.onPageScrolled(mContentViewPager.getScrollX());
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			mScrollState = state;
			Log.d(TAG, "onPageScrollStateChanged " + state);
			switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				if (mScheduleListener != null) {
					mScheduleListener.onPageStateIdle();
				}
				// Every settle rebuilds the pages. A manual page change also snaps back to
				// PAGE_CURRENT here, because onPageSelected skipped that step while the flag was
				// set.
				refreshContents();
				if (mSchedulePageChangedManually) {
					refreshContentsWithSelection(ScheduleContentPageAdapter.PAGE_CURRENT);
					mSchedulePageChangedManually = false;
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives gestures from the middle page view. Taps go to setSelectedDate, vertical swipes
	 * switch between week and month when allowed, and week taps go to setSelectedWeek when week
	 * selection is allowed.
	 */
	private ScheduleContentListener onScheduleContentChanged = new ScheduleContentListener() {

		@Override
		public void onDaySelected(Calendar day) {
			setSelectedDate(day.getTime());
		}

		@Override
		public void onSwipeUp() {
			if (mMode != ScheduleMode.WEEK && mModeChangeEnabled) {
				setMode(ScheduleMode.WEEK, false);
			}
		}

		@Override
		public void onSwipeDown() {
			if (mMode != ScheduleMode.MONTH && mModeChangeEnabled) {
				setMode(ScheduleMode.MONTH, false);
			}
		}

		@Override
		public void onSizeChanged() {
			// The page reports that its size changed; a new layout pass lets the pager follow its
			// new height.
			mContentViewPager.requestLayout();
		}

		@Override
		public void onWeekSelected(Calendar selectedWeek) {
			if (mShouldAllowWeeSelection) {
				setSelectedWeek(selectedWeek, false);
			}
		}

	};

	/**
	 * Fixed three-page adapter. Only the middle page is a full schedule; the other two are preview
	 * tiles. The views are created lazily in refresh, then reused for every position, so
	 * instantiateItem always returns the same objects.
	 */
	private class ScheduleContentPageAdapter extends PagerAdapter {
		public static final int PAGES_COUNT = 3;

		public static final int PAGE_PREV = 0;
		public static final int PAGE_CURRENT = 1;
		public static final int PAGE_NEXT = 2;

		private SchedulePageView mCurrentPageView;
		private CalendarTileView mNextView;
		private CalendarTileView mPrevView;

		public ScheduleContentPageAdapter() {
		}

		public void recycle() {
		}

		public void refresh(boolean refreshAfterOrientationChange) {
			Log.d(TAG, "ScheduleContentPageAdapter  refresh");
			// The outer tiles show the neighbouring period. Example: with view date 15 March,
			// month mode gives 15 April and 15 February; week mode gives 22 March and 8 March. The
			// dates are only drawn in month mode, and week mode shows arrows instead.
			int weekUnit = (mMode == ScheduleMode.MONTH) ? Calendar.MONTH : Calendar.WEEK_OF_YEAR;
			Calendar nextWeek = (Calendar)mViewDate.clone();
			nextWeek.add(weekUnit, 1);
			Calendar prevWeek = (Calendar)mViewDate.clone();
			prevWeek.add(weekUnit, -1);

			if (mCurrentPageView == null) {
				mCurrentPageView = new SchedulePageView(getContext());
				mCurrentPageView.setModeChangeEnabled(mModeChangeEnabled);
				mCurrentPageView.setSchedulecContentListener(onScheduleContentChanged);
			}

			if (mNextView == null) {
				mNextView = new CalendarTileView(getContext());
			}
			if (mMode == ScheduleMode.MONTH) {
				mNextView.assignDate(nextWeek.getTime(), true);
			} else {
				mNextView.showArrow(false);
			}
			if (mPrevView == null) {
				mPrevView = new CalendarTileView(getContext());
				// The previous-period tile sits on the left, so its content is aligned right,
				// toward the middle page.
				mPrevView.alignRight();
			}
			if (mMode == ScheduleMode.MONTH) {
				mPrevView.assignDate(prevWeek.getTime(), true);
			} else {
				mPrevView.showArrow(true);
			}
			mCurrentPageView.setShowWeekNumber(mShowWeekNumber);
			mCurrentPageView.setDisableFutureDays(mDisableFutureDays);
			mCurrentPageView.setDisableClosedDays(mDisableClosedDays);
			mCurrentPageView.setSelectEnabled(mSelectEnabled);
			mCurrentPageView.setModeChangeEnabled(mModeChangeEnabled);
			mCurrentPageView.setScheduleSelectMode(mScheduleSelectMode);

			// Hands over the live selection list and Calendars, not copies; the page view reads
			// the same objects this view changes.
			mCurrentPageView.update(mStyle, mMode, mAgendaMode, mDateFormat, mViewDate, mSelectedDates, mPressedDate, mLocale, mDownLimitDate, mPressedWeek,
					mEmptyShifts, mCustomizedDates, mClosedDates);
			// Makes the pager re-check its pages and lay out again after the page contents change.
			notifyDataSetChanged();
			mContentViewPager.requestLayout();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Log.d(TAG, "instantiateItem " + position);
			View page = null;
			switch (position) {

			case PAGE_PREV:
				page = mPrevView;
				break;

			case PAGE_CURRENT:
				page = mCurrentPageView;
				break;

			case PAGE_NEXT:
				page = mNextView;
				break;
			}
			// Pages wrap their width. The pager's share for each position still comes from
			// getPageWidth.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

			container.addView(page, layoutParams);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			Log.d(TAG, "destroyItem " + position);
			container.removeView((View)object);
		}

		@Override
		public float getPageWidth(int position) {
			if (position == PAGE_CURRENT) {
				return super.getPageWidth(position);
			} else {
				// The outer pages take half the pager width each, so they show beside the current
				// page as previews instead of as full screens.
				return NEXT_AND_PREV_VIEWS_WIDTH_FACTOR;
			}
		}

		@Override
		public int getCount() {
			return PAGES_COUNT;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are added as their own key objects in instantiateItem, so identity is the
			// correct match.
			return view == object;
		}
	}

}
