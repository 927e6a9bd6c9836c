package net.quamera.business.fragments;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.CalendarViewsAdapter;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.DaySummary;
import net.quamera.business.calendar.data.EventsDisplayMode;
import net.quamera.business.calendar.schedule.data.ScheduleMode;
import net.quamera.business.data.CalendarWeeksData;
import net.quamera.business.databinding.FragmentBookingsBinding;
import net.quamera.business.lib.connection.response.business.CalendarChangedDatesResponse;
import net.quamera.business.lib.connection.response.business.notifications.NotificationListResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.CalendarBarHelper;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DatadogUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.FABOptionsHelper;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.analytics.EventUtils;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.utils.mvvm.RealCacheResolver;
import net.quamera.business.utils.mvvm.RealExternalToolsResolver;
import net.quamera.business.utils.mvvm.RealLocalizationHelperResolver;
import net.quamera.business.utils.mvvm.RealResourcesResolver;
import net.quamera.business.utils.mvvm.RealUtilsResolver;
import net.quamera.business.utils.subscription.GoogleSubscriptionHelper;
import net.quamera.business.views.menus.TabBarView;

import retrofit2.Call;

public class BookingsFragment extends BaseFragment {
	private static final String TAG;

	private int insetTop;

	/**
	 * LinkedHashMap keeps days in the order they were added; it is cleared when the day rolls
	 * over.
	 */
	private final LinkedHashMap<DaySummary, List<Booking>> agendaDays;

	private List<String> mDeepLinkParams;
	private String mDeepLinkAction;

	private int mBusinessId;
	private boolean mHasOnlyOneStaffer;
	private boolean mHasNoAppliances;
	private boolean mEditionEnabled;
	private boolean mSkipOnResume;

	private boolean calendarImportIndicatorHidden;

	private boolean firstStart;
	private boolean afterOnBoarding;
	private boolean returningToCalendar;
	private boolean refactorAppStartupLogicEnabled;
	private boolean ecommerceTabsEnabled;
	private boolean skipDelayForCalendarChangeTask;

	private FragmentBookingsBinding binding;

	private BusinessDetails businessDetails;
	private Calendar referenceCalendar;
	private Calendar dateSelectedOnCalendar;
	private ArrayList<Resource> mResources;
	private ArrayList<Resource> mStaffMembers;
	private CalendarViewsAdapter calendarViewsAdapter;
	private Call<NotificationListResponse> newNotificationsCall;
	private Call<CalendarChangedDatesResponse> calendarChangeCall;

	private Timer timer;
	private CalendarChangeCountTimerTask calendarChangeCountTimerTask;
	private NotificationsCountTimerTask notificationsCountTimerTask;
	private CalendarImportCountTimerTask calendarImportCountTimerTask;

	private boolean mClearCalendarScrollX;
	private EventsDisplayMode mEventsDisplayMode;
	private CalendarMode mCalendarMode;
	private CalendarBarHelper calendarBarHelper;

	private NotificationManager notificationManager;
	private CalendarFilter mCalendarFilter;
	private CalendarData mSelectedCalendarData;
	private Config mConfig;
	private RealExternalToolsResolver realExternalToolsResolver;

	private RealCacheResolver realCacheResolver;
	private RealResourcesResolver realResourcesResolver;
	private RealUtilsResolver realUtilsResolver;
	private FABOptionsHelper fabOptionsHelper;
	private RealLocalizationHelperResolver realLocalizationHelperResolver;

	/**
	 * Runs on the Timer's background thread. Offline mode is checked on every tick, so going
	 * offline silences polling without rescheduling.
	 */
	private class CalendarChangeCountTimerTask extends TimerTask {

		@Override
		public void run() {
			if (!QuameraApplication.isInOfflineMode()) {
				requestCalendarChangedDates();
			}
		}
	}

	private class NotificationsCountTimerTask extends TimerTask {

		@Override
		public void run() {
			if (!QuameraApplication.isInOfflineMode()) {
				requestNewNotifications();
			}
		}
	}

	private class CalendarImportCountTimerTask extends TimerTask {

		@Override
		public void run() {
			if (!QuameraApplication.isInOfflineMode()) {
				requestCalendarImportStatus();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookings, container, false);

		// restore state before init
		if (savedInstanceState != null) {
			businessDetails = (BusinessDetails) savedInstanceState.getSerializable("business_details");
			mStaffMembers = (ArrayList<Resource>) savedInstanceState.getSerializable("staffers");
			mResources = (ArrayList<Resource>) savedInstanceState.getSerializable("resources");
		}

		initData();
		confViews();

		RealAnalyticsResolver.getInstance().updateUser();
		reportCalendarSettingsAction("view_opened");

		return binding.getRoot();
	}

	@Override
	public boolean onBackRequested() {
		if (fabOptionsHelper != null) {
			if (fabOptionsHelper.handleBackPressed()) {
				return false;
			}
		}

		if (binding.schedule.getMode() == ScheduleMode.MONTH) {
			binding.schedule.setMode(ScheduleMode.WEEK, false);
			return false;
		}

		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mSkipOnResume = true; // onResume() is called automatically by activity after onCreate(), onCreateView() and onActivityCreated() finish their work

		// Offline, the cached today calendar, staffers and appliances are used and no network
		// request is made.
		if (QuameraApplication.isInOfflineMode()) {
			mSelectedCalendarData = QuameraApplication.getTodayCalendar();
			mStaffMembers = QuameraApplication.getStaffers();
			mResources = QuameraApplication.getAppliances();
			handleCalendarData();
		} else {
			// Owned subscriptions are restored first only for owners with in-app enabled and
			// business details present. Both branches end in
			// getBusinessDetailsOrNotifications(true); in the restore branch it runs as the
			// completion callback.
			if (mConfig != null &&
					mConfig.isInAppEnabled() &&
					QuameraApplication.getBusinessDetailsWithoutCheck() != null &&
					AccessLevelUtils.isAtLeast(AccessLevel.OWNER)) {

				GoogleSubscriptionHelper googleSubscriptionHelper = new GoogleSubscriptionHelper(getContextActivity());
				googleSubscriptionHelper.restoreOwnedSubscriptionsIfNeeded(() -> getBusinessDetailsOrNotifications(true));
			} else {
				getBusinessDetailsOrNotifications(true);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "onResume hidden " + isHidden());

		// A hidden fragment does not poll; onHiddenChanged(false) starts polling when it is shown
		// again.
		if (!isHidden()) {
			if (!QuameraApplication.isInOfflineMode()) {
				scheduleTimerTasks();

				Calendar todayDate = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
				// When the day has rolled over since referenceCalendar was set, the selection
				// jumps to today. Cached week data and agenda days are cleared before the
				// reference is rebuilt and data is fetched again, so no data from the old day is
				// reused.
				if (!DateUtils.isSameDay(todayDate, referenceCalendar)) {
					referenceCalendar = (Calendar) todayDate.clone();
					dateSelectedOnCalendar = (Calendar) referenceCalendar.clone();
					calendarWeeksData.clearAllCalendarWeekData();
					agendaDays.clear();
					calendarWeeksData.setupReferenceCalendar();
					binding.schedule.setSelectedDate(todayDate.getTime(), true, false);
					getCalendarDataForSchedulePeriod(null);
				}
			}
		}
		// Cleared only after the first resume has run, so the flag covers the resume that follows
		// creation.
		mSkipOnResume = false;
		returningToCalendar = true;
	}

	@Override
	public boolean onApplyWindowInsetTop(int insetTop) {
		this.insetTop = insetTop;

		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		getRealExternalToolsResolver().iterablePauseImpression();
		cancelTimerTasks();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		cancelTimerTasks();

		getRealExternalToolsResolver().datadogRemoveRumGlobalAttribute(DatadogUtils.RumGlobalAttribute.CALENDAR_DISPLAYED_RESOURCES_COUNT);

		reportCalendarSettingsAction("back_clicked");
		getRealExternalToolsResolver().iterableEndSession();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keys must match the ones read back in onCreateView.
		outState.putSerializable("business_details", businessDetails);
		outState.putSerializable("staffers", mStaffMembers);
		outState.putSerializable("resources", mResources);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.d(TAG, "onHiddenChanged " + hidden);

		if (hidden) {
			cancelTimerTasks();
		} else {
			scheduleTimerTasks();

			getViewManager().onRefreshMenuState();
			getViewManager().setMenuItemChecked(TabBarView.Tab.Appointments);
		}
	}

	private RealExternalToolsResolver getRealExternalToolsResolver() {
		if (realExternalToolsResolver == null) {
			realExternalToolsResolver = new RealExternalToolsResolver(getContextActivity());
		}
		return realExternalToolsResolver;
	}

	/**
	 * Called from onResume and onHiddenChanged(false), so it cancels first to avoid stacking a
	 * second set of pollers. A cancelled java.util.Timer cannot take new tasks, which is why a
	 * fresh Timer is built every time.
	 */
	private void scheduleTimerTasks() {
		cancelTimerTasks();

		timer = new Timer();

		calendarChangeCountTimerTask = new CalendarChangeCountTimerTask();
		// The first calendar-change poll runs at once only when skipDelayForCalendarChangeTask is
		// set, otherwise after 15 s, then every 15 s. The flag is cleared right away, so only the
		// next scheduling skips the delay.
		int firstCalendarChangeExecutionDelayMs = skipDelayForCalendarChangeTask ? 0 : 15000;
		timer.schedule(calendarChangeCountTimerTask, firstCalendarChangeExecutionDelayMs, 15000L);
		skipDelayForCalendarChangeTask = false;

		notificationsCountTimerTask = new NotificationsCountTimerTask();
		// Notifications are first polled after 1 s, then every 60 s.
		timer.schedule(notificationsCountTimerTask, 1_000, 60000L);

		if (getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_CALENDAR_IMPORT)) {
			// Import status is polled (after 2 s, then every 15 s) only while the cached
			// "calendar_import_processing" flag is true. Otherwise the bar's processing state is
			// switched off. realCacheResolver is null until initData has run.
			if (realCacheResolver != null && realCacheResolver.getFlag("calendar_import_processing", false)) {
				calendarImportCountTimerTask = new CalendarImportCountTimerTask();
				timer.schedule(calendarImportCountTimerTask, 2000L, 15000L);
			} else if (calendarBarHelper != null) {
				calendarBarHelper.setCalendarImportProcessing(false);
			}
		}
	}

	/**
	 * Safe to call before anything was scheduled, since each field is null-checked. Besides
	 * stopping the Timer, it cancels in-flight notification and calendar-change calls so their
	 * results do not arrive after pause, hide or view destruction.
	 */
	private void cancelTimerTasks() {
		if (timer != null) {
			timer.cancel();
		}

		if (notificationsCountTimerTask != null) {
			notificationsCountTimerTask.cancel();
		}

		if (calendarChangeCountTimerTask != null) {
			calendarChangeCountTimerTask.cancel();
		}

		if (calendarImportCountTimerTask != null) {
			calendarImportCountTimerTask.cancel();
		}

		if (newNotificationsCall != null) {
			newNotificationsCall.cancel();
		}

		if (calendarChangeCall != null) {
			calendarChangeCall.cancel();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d(TAG, "onConfigurationChanged");

		QuameraApplication.setOrientation(newConfig.orientation);

		setModeBasedOnScreenOrientation();

		// Portrait shows the bottom menu, header and mode switch. Landscape hides them and offers
		// the landscape mode button only when there is more than one staffer or at least one
		// appliance.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			getViewManager().onSetDownMenuVisibility(View.VISIBLE);
			getViewManager().onRefreshMenuState();
			binding.header.setVisibility(View.VISIBLE);
			binding.modeSwitch.setVisibility(View.VISIBLE);
			binding.changeLandscapeMode.setVisibility(View.GONE);

			calendarViewsAdapter.showShorterTitle(false);
		} else {
			getViewManager().onSetDownMenuVisibility(View.GONE);
			binding.header.setVisibility(View.GONE);
			binding.modeSwitch.setVisibility(View.GONE);
			VisibilityUtils.setVisibility(binding.changeLandscapeMode, !mHasOnlyOneStaffer || !mHasNoAppliances);

			calendarViewsAdapter.showShorterTitle(true);
			reportCalendarSettingsAction(mCalendarMode.equals(CalendarMode.DAY) ? "horizontal_day_view_opened" : "horizontal_week_view_opened");
		}

		// mCalendarMode was recomputed by setModeBasedOnScreenOrientation above, so the pager and
		// schedule get the mode for the new orientation.
		binding.calendarPager.setCalendarMode(mCalendarMode);

		// The header and calendar are redrawn only once calendar data has loaded.
		if (mSelectedCalendarData != null) {
			updateHeader();
			updateCalendar(false, true);
		}

		binding.schedule.refreshContentsAfterOrientationChange();
		binding.schedule.setCalendarMode(mCalendarMode);

		handleCurrentDateVisibility(binding.schedule.getPressedDate());
	}

	private void setScreenOrientation() {
		// Landscape is allowed only in calendar display mode while online; agenda and offline are
		// locked to portrait.
		if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode) &&
				!QuameraApplication.isInOfflineMode()) {
			// allow landscape orientation
			getContextActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		} else {
			// portrait orientation only
			getContextActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	private void setModeBasedOnScreenOrientation() {
		// Portrait always uses DAY. Landscape uses a week mode when there is one staffer and no
		// appliances, or when the day-mode preference is off. The week shows a single resource for
		// a single staffer, or for a filter holding exactly one resource id whose type is not
		// WORKING. mCalendarFilter must already be set by initData.
		if (QuameraApplication.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			mCalendarMode = CalendarMode.DAY;
		} else if ((mHasOnlyOneStaffer && mHasNoAppliances) || !QuameraApplication.getFlagFromPreferences("landscape_calendar_day_mode")) {
			if (mHasOnlyOneStaffer || (mCalendarFilter.getResourceIdsByType().size() == 1 && !FilterByResourceType.WORKING.equals(mCalendarFilter.getFilterByType()))) {
				mCalendarMode = CalendarMode.WEEK_SINGLE_RESOURCE;
			} else {
				mCalendarMode = CalendarMode.WEEK;
			}
			binding.changeLandscapeMode.setImageResource(R.drawable.landscape_mode_day);
		} else {
			mCalendarMode = CalendarMode.DAY;
			binding.changeLandscapeMode.setImageResource(R.drawable.landscape_mode_week);
		}
	}

	private void refreshCurrentCalendar(boolean clearScrollX) {
		Log.d(TAG, "refreshCurrentCalendar " + clearScrollX);
		// The flag is kept for the fetch that follows, which decides whether the horizontal scroll
		// is reset.
		mClearCalendarScrollX = clearScrollX;
		getCalendarDataForSchedulePeriod(null);
	}

	/**
	 * Must run after the binding is inflated, because CalendarBarHelper takes binding.header.
	 */
	private void initData() {
		refactorAppStartupLogicEnabled = FeatureFlags.REFACTOR_APP_STARTUP_LOGIC.isEnabled();

		mDeepLinkAction = QuameraApplication.getDeepLinkAction();
		mDeepLinkParams = QuameraApplication.getDeepLinkParams();

		// Defaults to -1; only a positive id switches the current business.
		mBusinessId = getArguments().getInt("business_id", -1);
		if (mBusinessId > 0) {
			// a positive business id passed in arguments switches the current business
			QuameraApplication.setBusinessId(mBusinessId);
		}
		getRealExternalToolsResolver().datadogAddRumGlobalAttribute(DatadogUtils.RumGlobalAttribute.BUSINESS_ID, EventUtils.getBusinessId());
		getRealExternalToolsResolver().datadogAddRumGlobalAttribute(DatadogUtils.RumGlobalAttribute.USER_ID, EventUtils.getUserId());

		boolean discardSavedFilter = getArguments().getBoolean("discard_saved_filter", false);
		boolean showResources = getArguments().getBoolean("show_resources");

		firstStart = getArguments().getBoolean("first_start", false);
		afterOnBoarding = getArguments().getBoolean("after_onboarding", false);

		mEditionEnabled = true;

		mCalendarMode = CalendarMode.DAY;

		mEventsDisplayMode = EventsDisplayMode.CALENDAR;
		// Precedence: force_calendar, then force_agenda, then the last visible mode, with CALENDAR
		// as the default.
		if (QuameraApplication.isAgendaLastVisible()) {
			mEventsDisplayMode = EventsDisplayMode.AGENDA;
		}
		if (getArguments().getBoolean("force_calendar", false)) {
			mEventsDisplayMode = EventsDisplayMode.CALENDAR;
		} else if (getArguments().getBoolean("force_agenda", false)) {
			mEventsDisplayMode = EventsDisplayMode.AGENDA;
		}

		mCalendarFilter = CalendarFilter.getDefault();
		CalendarFilter existingCalendarFilter = QuameraApplication.getCalendarFilter();

		// An explicit request for resources wins over any saved filter. A saved filter is reused
		// only if it was not discarded and filtering is accessible, with its customer and
		// booking-status criteria dropped.
		if (showResources) {
			// resources were requested explicitly, so the saved filter is ignored
			mCalendarFilter.setResourceType(ResourceType.RESOURCE);
		} else if (existingCalendarFilter != null && !discardSavedFilter && AccessLevelUtils.Feature.CALENDAR_FILTER.isAccessible()) {
			existingCalendarFilter.setCustomer(null);
			existingCalendarFilter.setBookingStatusList(null);
			mCalendarFilter = existingCalendarFilter;
		}
		mConfig = QuameraApplication.getConfig();

		referenceCalendar = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();

		notificationManager = (NotificationManager) getContextActivity().getSystemService(Context.NOTIFICATION_SERVICE);

		boolean serviceTypeEnabled = getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_SERVICE_TYPE);

		realCacheResolver = new RealCacheResolver(getContextActivity());
		realResourcesResolver = new RealResourcesResolver(getContextActivity());
		realUtilsResolver = new RealUtilsResolver(getContextActivity(), null);
		realLocalizationHelperResolver = new RealLocalizationHelperResolver(getContextActivity());

		// The import indicator stays hidden once its cache flag is set, or whenever the calendar
		// import feature is off.
		calendarImportIndicatorHidden = realCacheResolver.getFlag("calendar_import_indicator_visible", false) ||
				!getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_CALENDAR_IMPORT);

		getRealExternalToolsResolver().iterableStartSession();

		calendarBarHelper = new CalendarBarHelper(this, binding.header, mBusinessId, serviceTypeEnabled, mEventsDisplayMode,
				realLocalizationHelperResolver, RealAnalyticsResolver.getInstance(), realResourcesResolver, getRealExternalToolsResolver());

		ecommerceTabsEnabled = getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE_TABS);
	}

	private final CalendarWeeksData calendarWeeksData;
}
