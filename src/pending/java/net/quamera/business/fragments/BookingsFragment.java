package net.quamera.business.fragments;

import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.CalendarViewsAdapter;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.DayInfo;
import net.quamera.business.calendar.data.DaySummary;
import net.quamera.business.calendar.data.Event;
import net.quamera.business.calendar.data.EventsDisplayMode;
import net.quamera.business.calendar.schedule.data.ScheduleMode;
import net.quamera.business.calendar.schedule.listener.ScheduleListener;
import net.quamera.business.calendar.view.CalendarPagerView;
import net.quamera.business.calendar.view.CalendarView;
import net.quamera.business.calendar.view.OnDayInfoRequestListener;
import net.quamera.business.calendar.view.OnEventChangeRequestListener;
import net.quamera.business.data.BookingEvent;
import net.quamera.business.data.CalendarWeeksData;
import net.quamera.business.databinding.FragmentBookingsBinding;
import net.quamera.business.lib.connection.response.business.CalendarChangedDatesResponse;
import net.quamera.business.lib.connection.response.business.billing.BillingSettingsResponse;
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse;
import net.quamera.business.lib.connection.response.business.notifications.NotificationListResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.DragSubbookingParams;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ReservationParams;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.consents.Consent;
import net.quamera.business.lib.data.business.services.ServiceTypeMarketing;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.data.walkthrough.Walkthrough;
import net.quamera.business.utils.QuameraHandler;
import net.quamera.business.utils.CalendarBarHelper;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.FABOptionsHelper;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.mvvm.RealCacheResolver;
import net.quamera.business.utils.mvvm.RealExternalToolsResolver;
import net.quamera.business.utils.mvvm.RealLocalizationHelperResolver;
import net.quamera.business.utils.mvvm.RealResourcesResolver;
import net.quamera.business.utils.mvvm.RealUtilsResolver;

import retrofit2.Call;

/**
 * Bookings calendar screen. It combines a schedule strip and a calendar pager, filters by
 * resource, and polls for notifications, calendar changes and import status on timer tasks that
 * skip work while offline.
 */
public class BookingsFragment extends BaseFragment {

    private static final String TAG = "BookingsFragment";
    /**
     * 15 * 1000 ms = 15 seconds, a millisecond value as used by Timer scheduling.
     */
    public static final int CALENDAR_CHANGE_REFRESH_TIME = 15 * 1000;
    private final String SAVED_BUSINESS_DETAILS = "business_details";
    private final String SAVED_STAFFERS = "staffers";
    private final String SAVED_RESOURCES = "resources";

    private final int SUBSCRIPTION_HARD_OFFLINE_MIGRATION_DIALOG_HOURS_INTERVAL = 4;
    private final int VERSUM_MIGRATION_HOURS_INTERVAL = 4;
    private final int PROFILE_SETUP_HOURS_INTERVAL = 24;

    /**
     * Also 15 seconds, expressed in milliseconds.
     */
    private final int CALENDAR_IMPORT_REFRESH_TIME = 15 * 1000;

    private int mId;
    private int mBusinessId;
    private BusinessDetails businessDetails;
    private BillingSettingsResponse billingSettingsResponse;
    private EcommerceConfigResponse ecommerceConfigResponse;
    private boolean ecommerceTabsEnabled;
    private int headerHeight = 0;
    private int insetTop;

    private boolean firstStart;
    private boolean updateFuture;
    private boolean updateComboBookings;

    private boolean mClearCalendarScrollX = true;

    private boolean mEditionEnabled;
    private FragmentBookingsBinding binding;
    private FABOptionsHelper fabOptionsHelper;
    private CalendarViewsAdapter calendarViewsAdapter;

    private NotificationManager notificationManager;

    private ArrayList<Resource> mStaffMembers;
    private ArrayList<Resource> mResources;
    private CalendarData mSelectedCalendarData;
    private String mDeepLinkAction;
    private List<String> mDeepLinkParams;
    private boolean mHasNoAppliances;

    private boolean mNotifyAboutReschedule;

    private ReservationParams.Builder mReservationParamsBuilder;
    private boolean mHasOnlyOneStaffer;
    private Config mConfig;
    private CalendarMode mCalendarMode;

    private boolean forceRefreshCalendarIfNoCalendarChange;
    private boolean anyPopupShown;
    private boolean afterOnBoarding = false;
    private boolean mIsCurrentStafferTheOnlyOne;
    private boolean mCalendarDataObtained;
    private Call<NotificationListResponse> newNotificationsCall;
    private Call<CalendarChangedDatesResponse> calendarChangeCall;
    private NotificationsCountTimerTask notificationsCountTimerTask;
    private CalendarChangeCountTimerTask calendarChangeCountTimerTask;
    private Timer timer;

    private CalendarImportCountTimerTask calendarImportCountTimerTask;
    private RealCacheResolver realCacheResolver;
    private RealLocalizationHelperResolver realLocalizationHelperResolver;
    private RealUtilsResolver realUtilsResolver;
    private RealExternalToolsResolver realExternalToolsResolver;
    private RealResourcesResolver realResourcesResolver;

    // calendar
    private final CalendarWeeksData calendarWeeksData = new CalendarWeeksData();
    private Calendar mStartDateDataObtained;
    private Calendar mEndDateDataObtained;

    private EventsDisplayMode mEventsDisplayMode;

    private Walkthrough walkthrough;

    private CalendarFilter mCalendarFilter;
    private boolean businessSetupScreenShown;
    private boolean mSkipOnResume;

    private ReschedulePendingData mReschedulePendingData;
    private boolean mNewEventInProgress;


    /**
     * Insertion order is kept, so days are iterated in the order they were added.
     */
    private final LinkedHashMap<DaySummary, List<Booking>> agendaDays = new LinkedHashMap<>();

    private List<DayInfo> dayInfos;

    // calendarchangeddates
    private long calendarChangedDateLastTimestamp = 0;
    private boolean scheduleViewShowing = true;
    private AppointmentDetails repeatingAppointmentToDrag;
    private CalendarBarHelper calendarBarHelper = null;
    private boolean calendarImportIndicatorHidden = false;

    private boolean calendarColorPaletteChanged = false;
    private DragSubbookingParams dragSubbookingParams;
    private boolean returningToCalendar = false;
    private boolean dragAndDropTimeChanged = false;
    private boolean dragAndDropDurationChanged = false;
    private boolean dragAndDropResourceChanged = false;

    private final Rect addRect = new Rect();
    private final Rect modeSwitchRect = new Rect();

    private String ecommerceUrl = null;

    public static BookingsFragment newInstance(int businessId, boolean forceCalendar, boolean forceAgenda,
                                               Calendar selectedDate) {
        BookingsFragment bookingsFragment = new BookingsFragment();
        bookingsFragment.setTargetFragment(null, 7);
        Bundle bundle = new Bundle();
        bundle.putInt("business_id", businessId);
        bundle.putBoolean("force_calendar", forceCalendar);
        bundle.putBoolean("force_agenda", forceAgenda);
        // Calendar is Serializable, so the selected date can travel in the arguments bundle. It is
        // stored as given, and may be null.
        bundle.putSerializable("selectedDate", selectedDate);
        bookingsFragment.setArguments(bundle);

        return bookingsFragment;
    }

    /**
     * Holds a dropped event's new placement until the user confirms the reschedule. All fields are
     * final, so a changed drop needs a new instance.
     */
    private class ReschedulePendingData {

        private final Object mBookingObj;
        private final Object mTag;
        private final Date mStartDate;
        private final Date mEndDate;

        public ReschedulePendingData(Object bookingObj, Object tag, Date startDate, Date endDate) {
            mBookingObj = bookingObj;
            mTag = tag;
            mStartDate = startDate;
            mEndDate = endDate;
        }

        public Object getBookingObj() {
            return mBookingObj;
        }

        public Object getTag() {
            return mTag;
        }

        public Date getStartDate() {
            return mStartDate;
        }

        public Date getEndDate() {
            return mEndDate;
        }
    }

    /**
     * Runs on the Timer's background thread. The request is skipped while the app is in offline
     * mode, and the task itself keeps running.
     */
    private class NotificationsCountTimerTask extends TimerTask {

        @Override
        public void run() {
            if (!QuameraApplication.isInOfflineMode()) {
                requestNewNotifications();
            }
        }
    }

    /**
     * Same rule as the notification task: no request is made while offline.
     */
    private class CalendarChangeCountTimerTask extends TimerTask {

        @Override
        public void run() {
            if (!QuameraApplication.isInOfflineMode()) {
                requestCalendarChangedDates();
            }
        }
    }

    /**
     * Same rule as the notification task: no request is made while offline.
     */
    private class CalendarImportCountTimerTask extends TimerTask {

        @Override
        public void run() {
            if (!QuameraApplication.isInOfflineMode()) {
                requestCalendarImportStatus();
            }
        }
    }

    /**
     * First-start instance: editing is enabled, first_start is set, and clear_history follows
     * afterWizard. No selected date is passed.
     */
    public static BookingsFragment newInstanceForFirstStart(int businessId, boolean afterWizard, boolean afterOnBoarding) {
        BookingsFragment bookingsFragment = new BookingsFragment();
        bookingsFragment.setTargetFragment(null, 7);
        Bundle bundle = new Bundle();
        bundle.putInt("business_id", businessId);
        bundle.putBoolean("edition_enabled", true);
        bundle.putBoolean("clear_history", afterWizard);
        bundle.putBoolean("first_start", true);
        bundle.putBoolean("after_onboarding", afterOnBoarding);
        bookingsFragment.setArguments(bundle);

        return bookingsFragment;
    }

    /**
     * Opens the calendar at the conflict date with editing enabled, clears history, and asks for
     * the saved filter to be discarded.
     */
    public static BookingsFragment newInstanceForTimeOffConflicts(int businessId, Calendar start, boolean showingResources) {
        BookingsFragment bookingsFragment = new BookingsFragment();
        bookingsFragment.setTargetFragment(null, 7);
        Bundle bundle = new Bundle();
        bundle.putInt("business_id", businessId);
        bundle.putSerializable("selectedDate", start);
        bundle.putBoolean("show_resources", showingResources);
        bundle.putBoolean("edition_enabled", true);
        bundle.putBoolean("clear_history", true);
        bundle.putBoolean("discard_saved_filter", true);
        bookingsFragment.setArguments(bundle);

        return bookingsFragment;
    }

    private boolean agendaLoading = false;

    private boolean scrollAgendaToCurrentEvent = true;
    private Calendar dateSelectedOnAgenda;
    private Calendar referenceCalendar;
    private Calendar dateSelectedOnCalendar;
    private boolean refactorAppStartupLogicEnabled;

    private ServiceTypeMarketing serviceTypeMarketing;

    private boolean skipDelayForCalendarChangeTask = false;

    /**
     * Keeps headerHeight equal to the header's measured height after every layout change.
     */
    View.OnLayoutChangeListener headerLayoutChangeListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight,
             oldBottom) -> this.headerHeight = v.getMeasuredHeight();

    /**
     * Refreshes the add button's on-screen bounds after every global layout pass, so addRect
     * follows the latest layout.
     */
    ViewTreeObserver.OnGlobalLayoutListener addOnGlobalLayoutListener = () -> binding.add.getGlobalVisibleRect(addRect);

    /**
     * Same as for the add button, for the mode switch bounds.
     */
    ViewTreeObserver.OnGlobalLayoutListener modeSwitchOnGlobalLayoutListener = () -> binding.modeSwitch.getGlobalVisibleRect(modeSwitchRect);

    private final ArrayList<Consent> consents = new ArrayList<>();

    private final CalendarView.HorizontalAndVerticalResourceLayoutListener mHorizontalAndVerticalResourceLayoutListener =
            new CalendarView.HorizontalAndVerticalResourceLayoutListener() {
                @Override
                public void onResourceClicked(CalendarResource resource) {
                    // A click that carries no resource leaves the filter and mode unchanged.
                    if (resource == null) {
                        return;
                    }

                    // Clearing before adding leaves exactly one resource id in the filter.
                    mCalendarFilter.setFilterByType(FilterByResourceType.SELECTED);
                    mCalendarFilter.getResourceIdsByType().clear();
                    mCalendarFilter.getResourceIdsByType().add(resource.getId());
                    // Only WEEK switches to the single-resource week view. In other modes the
                    // narrowed filter alone limits what is shown.
                    if (mCalendarMode == CalendarMode.WEEK) {
                        mCalendarMode = CalendarMode.WEEK_SINGLE_RESOURCE;
                        // The pager gets the new mode first, then the schedule is refreshed and
                        // given the same mode, so both views stay in the same mode.
                        binding.calendarPager.setCalendarMode(mCalendarMode);
                        binding.schedule.refreshContentsAfterOrientationChange();
                        binding.schedule.setCalendarMode(mCalendarMode);
                    }
                    // The filter is stored application-wide before the header, filter view and
                    // calendar are refreshed.
                    QuameraApplication.setCalendarFilter(mCalendarFilter);
                    updateHeader();
                    updateFilterView();

                    updateCalendar(false, true);

                    reportCalendarSettingsActionWithAdditionalParams("resource_clicked", resource.getType(),
                            null, null, null, null, null);
                }

                @Override
                public void onShowAllClicked() {
                    // For staff, "show all" means the staff working around the pressed date rather
                    // than every staff member. The boolean is true in both week modes. For other
                    // resource types the id list is emptied and the ALL filter is used.
                    if (mCalendarFilter.getResourceType() == ResourceType.STAFF_MEMBER) {
                        mCalendarFilter.setFilterByType(FilterByResourceType.WORKING);
                        mCalendarFilter.getResourceIdsByType().clear();
                        mCalendarFilter.getResourceIdsByType().addAll(
                                mCalendarFilter.getWorkingResourcesByType(mSelectedCalendarData,
                                        binding.schedule.getPressedDate().getTime(),
                                        (CalendarMode.WEEK.equals(mCalendarMode) || CalendarMode.WEEK_SINGLE_RESOURCE.equals(mCalendarMode)),
                                        7));
                    } else {
                        mCalendarFilter.setFilterByType(FilterByResourceType.ALL);
                        mCalendarFilter.getResourceIdsByType().clear();
                    }
                    // Reverses the switch made in onResourceClicked, returning from the
                    // single-resource week view to WEEK.
                    if (mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
                        mCalendarMode = CalendarMode.WEEK;
                        binding.calendarPager.setCalendarMode(mCalendarMode);
                        binding.schedule.refreshContentsAfterOrientationChange();
                        binding.schedule.setCalendarMode(mCalendarMode);
                    }
                    QuameraApplication.setCalendarFilter(mCalendarFilter);
                    updateHeader();
                    updateFilterView();
                    updateCalendar(false, true);
                }
            };

    private final ScheduleListener onScheduleChanged = new ScheduleListener() {
        @Override
        public void onDateChanged(Calendar date) {
        }

        @Override
        public void onWeekSelected(Calendar date, boolean byUser) {
        }

        @Override
        public void onDaySelected(Calendar date, boolean scrollCurrentWeek, boolean byUser) {
            Log.d(TAG, "onDaySelected");

            // Only user-made selections are reported, so programmatic date changes do not count as
            // clicks.
            if (byUser) {
                reportCalendarSettingsAction("horizontal_date_clicked");
            }

            handleCurrentDateVisibility(date);
            getNewRequestedCalendarDataOrUpdateCalendar(date);
        }

        @Override
        public void onDayUnselected(Calendar date) {
        }


        @Override
        public void onPageScrolled(int offset) {
            binding.calendarPager.scrollHorizontalAndChangePrevAndNextViews(offset);
        }

        @Override
        public void onPageStateIdle() {
            binding.calendarPager.restorePrevAndNextViewToDayMode();
        }

        @Override
        public void onModeChanged(ScheduleMode scheduleMode) {
        }
    };

    private final OnEventChangeRequestListener mOnEventChangeRequestListener = new OnEventChangeRequestListener() {

        @Override
        public void onEventNewScheduleRequested(final Event event, final Object resource, final Date begin, final Date end) {
            Log.d(TAG, "onEventNewScheduleRequested()");
            // Reschedule requests are ignored while a new event is being created or while offline.
            if (!mNewEventInProgress && !QuameraApplication.isInOfflineMode()) {
                // Defers the reschedule check to a zero-delay message on a new handler instead of
                // running it inside the calendar callback.
                QuameraHandler.postDelayedActionOnNewHandler(0, () -> {
                    // A drop that changes neither time nor resource needs no confirmation. The
                    // temporary resizable view is removed and the calendar is redrawn instead.
                    if (isDateOrResourceChanged(event, resource, begin, end)) {
                        // The event's tag is stored as the booking object, and the target resource
                        // goes into the tag slot.
                        mReschedulePendingData = new ReschedulePendingData(event.getTag(), resource, begin, end);
                        requestRescheduleConfirmation(event instanceof BookingEvent);
                    } else {
                        binding.calendarPager.removeNewCreatedResizableView();
                        updateCalendar(false, false);
                    }
                });
            }
        }

        @Override
        public void onNewEventRequested(DayInfo dayInfo, Date begin, Date end) {
            Log.d(TAG, "onNewEventRequested()");
            if (!mNewEventInProgress && !QuameraApplication.isInOfflineMode()) {
                // Stays set until cleared, so later new-event and reschedule requests are ignored
                // in the meantime.
                mNewEventInProgress = true;
                // Precondition: the day info's tag must be a CalendarResource or null, otherwise
                // this cast throws.
                newEventResource = (CalendarResource) dayInfo.getTag();
                newEventStart = begin;
                newEventEnd = end;
                // The last argument is true only in portrait orientation.
                NavigationUtilsOld.ChooseOptionOverlay.startActivity(getContextActivity(),
                        getContextString(R.string.new_entry_appointment), getContextString(R.string.new_entry_time_reservation),
                        true, QuameraApplication.getOrientation() == Configuration.ORIENTATION_PORTRAIT);
            }
        }

        @Override
        public void onEventDetailsRequested(Event event, View anchorView) {
            Log.d(TAG, "onEventDetailsRequested()");
            // Details are not opened offline, and the click is not reported.
            if (QuameraApplication.isInOfflineMode()) {
                return;
            }

            reportCalendarSettingsAction("cal_event_card_clicked");

            // A tag that is neither a Booking nor a Reservation opens nothing, although the click
            // was already reported.
            if (event.getTag() instanceof Booking) {
                Booking booking = (Booking) event.getTag();
                navigateToAppointmentDetailsIfNeeded(booking);
            } else if (event.getTag() instanceof Reservation) {
                Reservation reservation = (Reservation) event.getTag();
                requestReservationDetails(reservation.getId());
            }
        }
    };
    /**
     * The resource view is rebuilt from every new day-info list the pager reports.
     */
    private final CalendarPagerView.OnDayInfoChangedListener mOnDayInfoChangedListener = dayInfos -> {
        Log.d(TAG, "Day info changed");
        updateResourcesView(dayInfos);
    };
    private final OnDayInfoRequestListener mOnDayInfoRequestListener = new OnDayInfoRequestListener() {
        @Override
        public List<DayInfo> onPrevDayInfoRequested(Date date) {
            return onDayInfoRequested(date, -1);
        }

        @Override
        public List<DayInfo> onNextDayInfoRequested(Date date) {
            return onDayInfoRequested(date, +1);
        }

        // Moves by one day in DAY mode and by one week in every other mode; for example, direction
        // -1 from a Wednesday gives the previous Tuesday in DAY mode and the previous Wednesday
        // otherwise. It returns whatever the dayInfos field holds at call time, not a list built
        // for the new date.
        private List<DayInfo> onDayInfoRequested(Date date, int direction) {
            Calendar calendar = CalendarUtils.getCalendarInstance();
            calendar.setTime(date);
            if (mCalendarMode == CalendarMode.DAY) {
                calendar.add(Calendar.DAY_OF_YEAR, direction);
            } else {
                calendar.add(Calendar.WEEK_OF_MONTH, direction);
            }
            binding.schedule.setSelectedDate(calendar.getTime(), true, true);
            // Re-enables the selection that onDayInfoChangeStarted disabled.
            binding.schedule.setSelectEnabled(true);

            return dayInfos;
        }

        @Override
        public void onDayInfoSelected(List<DayInfo> dayInfos) {
        }

        @Override
        public void onDayInfoChangeStarted() {
            // Date selection on the schedule strip is disabled while the pager changes days and
            // re-enabled once the new date is set.
            binding.schedule.setSelectEnabled(false);
        }
    };

    private Date mNewEventStart;
    private CalendarResource newEventResource;
    private Date newEventStart;
    private Date newEventEnd;
    private Integer mNewEventId;
}
