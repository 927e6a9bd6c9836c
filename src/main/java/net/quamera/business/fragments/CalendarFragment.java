/*
 * Runs the business calendar screen. It loads business details and the staff and appliance
 * resources, fetches week-sized calendar responses, and draws them either as a paged day/week grid
 * under a schedule strip or as a scrolling agenda list. Feature flags read in confViews choose the
 * request path: the Retrofit requests made in this class, or view-model requests whose results
 * reach the getCalendar observer. A single java.util.Timer polls for new notifications, changed
 * calendar dates and calendar-import status while the fragment is started and visible. Changed
 * dates drop entries from the view model's per-week cache so the selected week is fetched again.
 * Fields such as currentCalendarResponse, the highlight id and date, and the obtained date range
 * link the request callbacks to the redraw methods, which draw little until a response is set.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseBindingViewModelFragment;
import net.quamera.business.adapters.CalendarViewsAdapter;
import net.quamera.business.calendar.data.CalendarDay;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.DaySummary;
import net.quamera.business.calendar.data.EventsDisplayMode;
import net.quamera.business.calendar.data.calendarevents.CalendarEvent;
import net.quamera.business.calendar.schedule.data.ScheduleMode;
import net.quamera.business.calendar.schedule.listener.ScheduleListener;
import net.quamera.business.calendar.util.CalendarDayUtils;
import net.quamera.business.calendar.util.DateHelper;
import net.quamera.business.calendar.view.CalendarPagerView;
import net.quamera.business.calendar.view.CalendarView;
import net.quamera.business.calendar.view.OnCalendarDayRequestListener;
import net.quamera.business.calendar.view.OnEventChangeRequestListener;
import net.quamera.business.databinding.FragmentCalendarBinding;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.request.business.CalendarChangedDatesRequest;
import net.quamera.business.lib.connection.request.business.CalendarDataRequest;
import net.quamera.business.lib.connection.request.business.calendarimport.CalendarImportRequest;
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.notifications.NotificationListRequest;
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest;
import net.quamera.business.lib.connection.response.business.CalendarChangedDatesResponse;
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.notifications.NotificationListResponse;
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.appointment.AppointmentDetails;
import net.quamera.business.lib.data.business.appointment.Booking;
import net.quamera.business.lib.data.business.appointment.BookingCustomer;
import net.quamera.business.lib.data.business.appointment.BookingService;
import net.quamera.business.lib.data.business.appointment.SubbookingDetails;
import net.quamera.business.lib.data.business.calendar.CalendarWaitlistResult;
import net.quamera.business.lib.data.business.calendarimport.CalendarImportStatus;
import net.quamera.business.lib.data.business.calendarimport.CalendarImportStatusResponse;
import net.quamera.business.lib.data.business.notifications.Notification;
import net.quamera.business.lib.data.business.notifications.NotificationStatus;
import net.quamera.business.lib.data.business.notifications.NotificationsParams;
import net.quamera.business.lib.data.calendar.CalendarAgenda;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.CalendarResponse;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.data.walkthrough.Walkthrough;
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData;
import net.quamera.business.lib.utils.DateFormatUtils;
import net.quamera.business.mvvm.LoggedInUserNavigatorViewModel;
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel;
import net.quamera.business.mvvm.appointment.AppointmentEditViewModel;
import net.quamera.business.mvvm.calendar.CalendarFilterViewModel;
import net.quamera.business.mvvm.calendar.CalendarSettingsViewModel;
import net.quamera.business.mvvm.calendar.CalendarViewModel;
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel;
import net.quamera.business.mvvm.notifications.NotificationsViewModel;
import net.quamera.business.mvvm.walkthroughs.WalkthroughConfirmDialogViewModel;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.AnimationEndListener;
import net.quamera.business.utils.BasicResponsesUtils;
import net.quamera.business.utils.QuameraGiftCardsWalkthroughUtils;
import net.quamera.business.utils.CalendarDataObservabilityUtils;
import net.quamera.business.utils.CalendarDataUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DatadogUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.FABOptionsHelper;
import net.quamera.business.utils.HintViewData;
import net.quamera.business.utils.LogoutUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.NotificationUtils;
import net.quamera.business.utils.PushNotificationsUtils;
import net.quamera.business.utils.ServiceColorsUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.TimestampUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.WalkthroughUtils;
import net.quamera.business.utils.analytics.AnalyticsConstants;
import net.quamera.business.utils.extensions.FABUtils;
import net.quamera.business.utils.extensions.IntentUtils;
import net.quamera.business.utils.featuremanagement.Experiments;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.utils.subscription.GoogleSubscriptionHelper;
import net.quamera.business.views.NotificationPopupView;
import net.quamera.business.views.calendar.CalendarAgendaView;
import net.quamera.business.views.menus.TabBarView;
import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.base.utils.mvvm.EventObserver;
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject;

import retrofit2.Call;

/**
 * The view model owns selected dates, filter, calendar mode and the per-week cache. This fragment
 * holds the view-side state, the timers and the listener objects that route pager, schedule and
 * resource taps into the view model and the redraw methods.
 */
public class CalendarFragment extends BaseBindingViewModelFragment<CalendarViewModel, FragmentCalendarBinding> {

    private final static String TAG = CalendarFragment.class.getSimpleName();

    /**
     * Period in milliseconds between changed-dates polls. It is also the first delay unless
     * skipDelayForCalendarChangeTask asks for an immediate run.
     */
    public static final int CALENDAR_CHANGE_REFRESH_TIME = 15000; // 15 seconds

    /**
     * Bundle keys written by onSaveInstanceState and read back by onCreateView. The
     * SAVED_RESOURCES entry holds the appliance list, not the staffers.
     */
    private final String SAVED_BUSINESS_DETAILS = "business_details";
    private final String SAVED_STAFFERS = "staffers";
    private final String SAVED_RESOURCES = "resources";

    /**
     * Period in milliseconds between calendar-import status polls; the first poll runs 2000 ms
     * after scheduling.
     */
    private final int CALENDAR_IMPORT_REFRESH_TIME = 15000; // 15 seconds

    /**
     * Day summary to that day's sorted bookings, rebuilt from scratch by updateAgenda. Insertion
     * order is chronological because days are added while a date advances one day at a time, and
     * the agenda view receives this same map on every assignAgenda call.
     */
    private final LinkedHashMap<DaySummary, List<Booking>> agendaDays = new LinkedHashMap<>();
    /**
     * Refilled in place from the view model's waitlist observer; it is passed to the agenda view
     * and its emptiness drives the dot on the mode switch.
     */
    private final List<CalendarWaitlistResult> calendarWaitlist = new ArrayList<>();

    /**
     * Created in confViews and told in onConfigurationChanged whether to use shorter titles in
     * landscape.
     */
    private CalendarViewsAdapter calendarViewsAdapter;

    /**
     * Set by the local business-details request or restored from saved state, and passed to
     * showBannerIfNeeded for the marketplace bar.
     */
    private BusinessDetails businessDetails;
    /**
     * Built in confViews from the add button and its options; onBackRequested asks it first so an
     * open options menu consumes back.
     */
    private FABOptionsHelper fabOptionsHelper;

    /**
     * Comes from the entry data and is handed unchanged to the logged-in user navigator after the
     * first successful data load.
     */
    private boolean firstStart;
    /**
     * Starts true in confViews and becomes false offline; the pager gets it as the event-creation
     * status and updateCalendar passes it when building days and events.
     */
    private boolean mEditionEnabled;
    /**
     * Set once the agenda hints are dismissed; while true, shouldShowAgendaHints returns false for
     * the rest of this fragment's life.
     */
    private boolean anyPopupShown;
    /**
     * Read only by shouldShowAgendaHints, where a true value suppresses the agenda hints.
     */
    private boolean businessSetupScreenShown;

    /**
     * Taken from the entry data in initData; only positive values are written to the cache, and
     * the import-status request uses it.
     */
    private int mBusinessId;
    /**
     * Captured from the application object in confViews, given to the navigator after the first
     * load, then cleared there and on the application.
     */
    private String mDeepLinkAction;
    private List<String> mDeepLinkParams;
    /**
     * Cached config read in confViews; onActivityCreated checks its in-app flag and updateAgenda
     * uses its default currency.
     */
    private Config mConfig;
    /**
     * Set when an empty-slot tap opens the option overlay. While it is set, further new-event and
     * reschedule requests are ignored; the onActivityResult branch that reads option_selected
     * clears it.
     */
    private boolean mNewEventInProgress;
    /**
     * Tracks the strip's logical state so hide and show animate only on a real change; fillAfter
     * keeps the animated end state on screen.
     */
    private boolean scheduleViewShowing = true;
    /**
     * Measured header height, subtracted from global rects in assignAgenda to turn screen
     * positions into positions below the header.
     */
    private int headerHeight;
    private boolean ecommerceTabsEnabled;
    /**
     * Read once in confViews. When true, calendar data and business-details requests go through
     * the view model instead of the local request methods.
     */
    private boolean calendarDataRequestsRefactorEnabled;
    private boolean calendarBusinessDetailsRequestRefactorEnabled;
    /**
     * One-shot flag cleared the first time updateAgenda reaches its scroll-to-current-event
     * branch.
     */
    private boolean scrollAgendaToCurrentEvent = true;

    /**
     * Global visible rects of the add button and the mode switch. The layout listeners below
     * refresh them, and assignAgenda uses them to place the agenda hints.
     */
    private final Rect addRect = new Rect();
    private final Rect modeSwitchRect = new Rect();

    /**
     * Field instance so confViews can add or remove this same listener object.
     */
    View.OnLayoutChangeListener headerLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            -> headerHeight = v.getMeasuredHeight();

    /**
     * Field instances for the same reason: removeOnGlobalLayoutListener needs the exact object
     * that was added.
     */
    ViewTreeObserver.OnGlobalLayoutListener addOnGlobalLayoutListener =
            () -> binding.add.getGlobalVisibleRect(addRect);

    ViewTreeObserver.OnGlobalLayoutListener modeSwitchOnGlobalLayoutListener =
            () -> binding.modeSwitch.getGlobalVisibleRect(modeSwitchRect);

    /**
     * Start and end of the range last requested through the local path.
     * getNewRequestedCalendarDataOrUpdateCalendar compares weeks only when both are set.
     */
    private Calendar mStartDateDataObtained;
    private Calendar mEndDateDataObtained;
    /**
     * Date from the entry data, applied to the schedule in confViews after any highlight date.
     */
    private Calendar entrySelectedCalendar;
    /**
     * Today, built with the week rule of getCalendarInstanceWithMinimalDaysInWeek. onResume
     * compares it with the current day to spot a day change, and handleCurrentDateVisibility uses
     * it to decide whether to offer the today or current-week button.
     */
    private Calendar referenceCalendar;
    /**
     * Response the pager is drawn from. updateCalendar does nothing while it is null, and
     * updateHeader then skips the schedule header.
     */
    private CalendarResponse currentCalendarResponse;
    /**
     * Top window inset, added to the notification popup's top margin.
     */
    private int insetTop;
    /**
     * Read when the walkthrough confirm dialog returns and when the navigator returns, to find the
     * next walkthrough step.
     */
    private Walkthrough walkthrough;

    /**
     * Created anew by scheduleTimerTasks, then cancelled and set to null by cancelTimerTasks, so
     * no cancelled Timer stays in the field for scheduleCalendarChangeCountTimerTask to use.
     */
    private Timer timer;
    private NotificationsCountTimerTask notificationsCountTimerTask;
    private CalendarChangeCountTimerTask calendarChangeCountTimerTask;
    private CalendarImportCountTimerTask calendarImportCountTimerTask;
    /**
     * Kept so cancelTimerTasks can cancel in-flight notification and changed-dates calls along
     * with the tasks.
     */
    private Call<NotificationListResponse> newNotificationsCall;
    private Call<CalendarChangedDatesResponse> calendarChangeCall;
    /**
     * Pixel bottom margins of the mode switch, today button and add button, filled once by
     * confViewsWithDefaultBottomMargins.
     */
    private HashMap<View, Integer> viewsWithDefaultBottomMargins;
    /**
     * Becomes true only after the base start returns. isFragmentStartedCorrectly requires it, so
     * timer runs and responses that arrive earlier are ignored.
     */
    private boolean viewModelStarted = false;
    /**
     * One-shot: the next changed-dates task starts with delay 0, and the flag is reset right after
     * scheduling.
     */
    private boolean skipDelayForCalendarChangeTask;

    /********
     Overrides
     ********/

    @Override
    protected int layoutRes() {
        return R.layout.fragment_calendar;
    }

    /**
     * Restores the saved objects before the base class builds the view, so the view model has its
     * lists early. A missing key yields null, which leaves the staffers or appliances unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restore objects saved in onSaveInstanceState()
        if (savedInstanceState != null) {
            businessDetails = (BusinessDetails) savedInstanceState.getSerializable(SAVED_BUSINESS_DETAILS);
            // The casts match what onSaveInstanceState stores, because it wraps each list in a new
            // ArrayList.
            getViewModel().setStaffers((ArrayList<Resource>) savedInstanceState.getSerializable(SAVED_STAFFERS));
            getViewModel().setAppliances((ArrayList<Resource>) savedInstanceState.getSerializable(SAVED_RESOURCES));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void confViewsObserveViewModelAndStart(CommonEntryDataObject entryData, Object extras) {
        // Entry fields such as the business id, first-start flag and selected date are stored
        // before the base start runs.
        initData((CalendarViewModel.EntryDataObject) entryData);
        super.confViewsObserveViewModelAndStart(entryData, extras);
        // Set only after the base start has returned, which opens the isFragmentStartedCorrectly
        // gate for timers and callbacks.
        viewModelStarted = true;
        getAnalyticsResolver().updateUser();
        getViewModel().reportCalendarSettingsAction("view_opened");
    }

    /**
     * Returns false when back was handled here and true to let the caller handle it.
     */
    @Override
    public boolean onBackRequested() {
        // The open FAB options menu takes back first.
        if (fabOptionsHelper != null && fabOptionsHelper.handleBackPressed()) {
            return false;
        }

        // Next, an expanded month schedule collapses to week mode instead of leaving the screen.
        if (binding != null
                && binding.schedule.getMode() == ScheduleMode.MONTH) {
            binding.schedule.setMode(ScheduleMode.WEEK, false);
            return false;
        }

        return true;
    }

    /**
     * Offline, the cached today response and the application's resource lists are drawn and no
     * request is made. Online, loading starts with business details, optionally after restoring
     * owned subscriptions.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getCacheResolver().isInOfflineMode()) {
            // Offline data comes from the cache entry that getCalendarDataForDates fills through
            // saveTodayAndTomorrowCalendarDataToCache.
            currentCalendarResponse = getCacheResolver().getSerializedObject("today_calendar", CalendarResponse.class);
            getViewModel().setStaffers(QuameraApplication.getStaffers());
            getViewModel().setAppliances(QuameraApplication.getAppliances());
            // Published as a loaded response, so the view model's calendar observer draws it
            // rather than its empty initial response.
            if (currentCalendarResponse != null) {
                // Published as a loaded response so the view model's calendar observer draws it
                // rather than its empty initial response.
                getViewModel().updateCalendar(currentCalendarResponse);
            }
            // Runs even when nothing was cached: updateCalendar then draws nothing, while the
            // header and filter still render from the resource lists.
            handleCalendarResponse();
            return;
        }

        // Obtain objects from server
        if (mConfig != null && mConfig.isInAppEnabled()
                && QuameraApplication.getBusinessDetailsWithoutCheck() != null
                && AccessLevelUtils.Feature.GOOGLE_SUBSCRIPTIONS.isAccessible(getCacheResolver())) {
            // Restore owned subscriptions if needed, then request business details
            new GoogleSubscriptionHelper(getContextActivity())
                    .restoreOwnedSubscriptionsIfNeeded(this::requestBusinessDetails);
        } else {
            // Subscription restore runs first only when the config enables in-app purchases,
            // business details are already held by the application and the subscription feature is
            // accessible; requestBusinessDetails is passed to it as the completion callback.
            requestBusinessDetails();
        }
    }

    /**
     * Chooses between the view-model request and the local chain. The local chain loads details,
     * then resources, then changed dates, and the changed dates trigger the first calendar fetch.
     */
    private void requestBusinessDetails() {
        if (calendarBusinessDetailsRequestRefactorEnabled) {
            // The view model receives five callbacks: request resources, request changed dates,
            // refresh the header, apply the orientation lock, and tell the pager whether there are
            // several appliances. When each one runs is up to the view model.
            getViewModel().requestBusinessDetails(
                    () -> {
                        requestResources();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        requestCalendarChangedDates();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        updateHeader();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        setScreenOrientation();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        // The pager's more-than-one-resource flag counts appliances only; two or
                        // more appliances make it true and staffers do not count.
                        binding.calendarPager.setMoreThanOneResource((getViewModel().getAppliances() != null && getViewModel().getAppliances().size() > 1));
                        return Unit.INSTANCE;
                    }
            );
        } else {
            // true asks the local request to go on and load resources and calendar data after the
            // details.
            getBusinessDetailsOrNotifications(true);
        }
    }

    /**
     * Handles a day change while the fragment was in the background. Example: the screen was left
     * at 23:50 and resumed at 00:10 the next day, so isSameDay is false. Today then becomes both
     * the reference and the selected date, every cached week and the agenda are dropped, the weeks
     * data is re-anchored, the schedule moves and the week is fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume hidden " + isHidden());

        if (!isHidden() && !getCacheResolver().isInOfflineMode()) {
            Calendar todayCalendar = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
            // Day changed since the reference calendar was set - switch to today
            if (!DateUtils.isSameDay(todayCalendar, referenceCalendar)) {
                // Clones keep referenceCalendar and the selected date as separate objects, so
                // moving one never moves the other.
                referenceCalendar = (Calendar) todayCalendar.clone();
                getViewModel().setCalendarSelectedDate((Calendar) referenceCalendar.clone());

                // reset
                getViewModel().getCalendarWeeksData().clearAllCalendarWeekData();
                agendaDays.clear();
                // Weeks data is re-anchored only after its caches are cleared, so no entries from
                // the old reference survive.
                getViewModel().getCalendarWeeksData().setupReferenceCalendar();

                // set schedule date
                binding.schedule.setSelectedDate(todayCalendar.getTime(), true, false);
                // A null date makes either path fetch around the selected date of the current
                // display mode.
                if (calendarDataRequestsRefactorEnabled) {
                    getViewModel().refreshCalendar(null);
                } else {
                    getCalendarDataForSchedulePeriod(null);
                }
            }
        }
    }

    @Override
    public boolean onApplyWindowInsetTop(int insetTop) {
        // Used later by showNotificationPopup for the popup's top margin.
        this.insetTop = insetTop;
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the external tool's impression tracking started by the session in confViews.
        getExternalToolsResolver().iterablePauseImpression();
        // Marks the user as leaving. Responses drawn after the return report that state, and the
        // calendar observer and getCalendarDataForDates reset it to false.
        updateReturningToCalendar(true);
    }

    /**
     * Polling starts only when the fragment is visible and online; onStop and
     * onHiddenChanged(true) stop the same two things.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden() && !getCacheResolver().isInOfflineMode()) {
            scheduleTimerTasks();
            getViewModel().requestCalendarWaitlistWithPolling();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the timer, every task and any in-flight notification or changed-dates call.
        cancelTimerTasks();
        getViewModel().stopWaitlistPolling();
    }

    /**
     * Stops polling again, removes the displayed-resource-count monitoring attribute that
     * updateResourcesView sets, reports the back action and ends the external session that
     * confViews started.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelTimerTasks();
        getExternalToolsResolver().datadogRemoveRumGlobalAttribute(DatadogUtils.RumGlobalAttribute.CALENDAR_DISPLAYED_RESOURCES_COUNT);
        getViewModel().reportCalendarSettingsAction("back_clicked");
        getExternalToolsResolver().iterableEndSession();
    }

    /**
     * The lists are copied into new ArrayLists so the bundle holds Serializable values whatever
     * list type the view model keeps; null lists are skipped and come back as null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save objects to restore them in onCreateView()
        outState.putSerializable(SAVED_BUSINESS_DETAILS, businessDetails);

        if (getViewModel().getStaffers() != null) {
            outState.putSerializable(SAVED_STAFFERS, new ArrayList<>(getViewModel().getStaffers()));
        }

        if (getViewModel().getAppliances() != null) {
            outState.putSerializable(SAVED_RESOURCES, new ArrayList<>(getViewModel().getAppliances()));
        }

        // The base save runs after the entries are added to the same bundle.
        super.onSaveInstanceState(outState);
    }

    /**
     * Called when a tab switch hides or shows this fragment without stopping it, so the polling
     * toggled in onStart and onStop is toggled here too.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged " + hidden);
        if (hidden) {
            cancelTimerTasks();
            getViewModel().stopWaitlistPolling();
        } else {
            // Showing again restarts polling, refreshes the menu and marks the Appointments tab as
            // checked.
            scheduleTimerTasks();
            getViewModel().requestCalendarWaitlistWithPolling();
            getViewManager().onRefreshMenuState();
            getViewManager().setMenuItemChecked(TabBarView.Tab.Appointments);
        }
    }

    /**
     * Cancels everything first so calls from onStart and onHiddenChanged never stack a second
     * timer. Notification polling starts after 1000 ms. Changed-dates polling starts only when API
     * polling is enabled. Import polling starts only while the cached processing flag is set;
     * otherwise the bar's import indicator is cleared.
     */
    private void scheduleTimerTasks() {
        cancelTimerTasks();
        // A new Timer is needed because a cancelled java.util.Timer rejects further schedule
        // calls.
        timer = new Timer();

        if (getCalendarApiPollingEnabled()) {
            scheduleCalendarChangeCountTimerTask();
        }
        notificationsCountTimerTask = new NotificationsCountTimerTask();
        timer.schedule(notificationsCountTimerTask, 1000, NotificationsViewModel.NOTIFICATIONS_COUNT_REFRESH_TIME_MS);

        // requestCalendarImportStatus keeps this flag up to date, so once processing ends, the
        // next scheduling pass leaves import polling out.
        if (getCacheResolver().getFlag("calendar_import_processing", false)) {
            calendarImportCountTimerTask = new CalendarImportCountTimerTask();
            timer.schedule(calendarImportCountTimerTask, 2000, CALENDAR_IMPORT_REFRESH_TIME);
        } else if (getViewModel().getCalendarBarHelper() != null) {
            getViewModel().getCalendarBarHelper().setCalendarImportProcessing(false);
        }
    }

    /**
     * Does nothing without a live timer, for example before onStart or after cancelTimerTasks. A
     * previous changed-dates task is cancelled so only one runs, and a new TimerTask object is
     * needed because a TimerTask cannot be scheduled twice. Example: after updateNewEvent sets the
     * skip flag, the first run is at 0 ms and then every 15000 ms.
     */
    private void scheduleCalendarChangeCountTimerTask() {
        if (timer == null) {
            return;
        }

        if (calendarChangeCountTimerTask != null) {
            calendarChangeCountTimerTask.cancel();
        }

        calendarChangeCountTimerTask = new CalendarChangeCountTimerTask();

        // if skipDelayForCalendarChangeTask is set - task starts immediately
        // and then runs after every CALENDAR_CHANGE_REFRESH_TIME period
        timer.schedule(calendarChangeCountTimerTask, (skipDelayForCalendarChangeTask ? 0 : CALENDAR_CHANGE_REFRESH_TIME), CALENDAR_CHANGE_REFRESH_TIME);
        // Cleared at once so only this scheduling skips the delay.
        skipDelayForCalendarChangeTask = false;
    }

    /**
     * Can be called repeatedly: the timer field is nulled, and cancelling an already cancelled
     * TimerTask or call has no further effect. Task fields keep their cancelled objects until they
     * are replaced.
     */
    private void cancelTimerTasks() {
        if (timer != null) {
            // Timer.cancel also discards every task still scheduled on it; the per-task cancels
            // below mark the task objects as well.
            timer.cancel();
            timer = null;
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

        // In-flight calls are cancelled too, so a stopped fragment does not go on waiting for
        // their responses.
        if (newNotificationsCall != null) {
            newNotificationsCall.cancel();
        }

        if (calendarChangeCall != null) {
            calendarChangeCall.cancel();
        }
    }

    /**
     * Registers the observers with this fragment as the lifecycle owner. The calendar observer is
     * the main drawing path for responses published by the view model, including the refactored
     * requests and cached weeks.
     */
    @Override
    public void observeViewModel() {
        // EventObserver passes each menu refresh event to the handler.
        getViewModel().getRefreshMenuEvent().observe(this, new EventObserver<>(unit -> {
            getViewManager().onRefreshMenuState();
            return Unit.INSTANCE;
        }));

        // Each published response becomes current, is stored in the per-week cache and redraws
        // whichever display mode is active; afterwards the returning flag is reset.
        getViewModel().getCalendar().observe(this, calendarResponse -> {
            currentCalendarResponse = calendarResponse;
            getViewModel().getCalendarWeeksData().handleNewCalendarWeekData(currentCalendarResponse);

            // Calendar mode redraws the pager, header and agenda through handleCalendarResponse;
            // agenda mode rebuilds only the agenda.
            if (EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode())) {
                handleCalendarResponse();
            } else {
                updateAgenda();
            }

            updateReturningToCalendar(false);
        });

        // Polling can be switched on or off at runtime. Enabling schedules a changed-dates task on
        // the current timer, which does nothing when the timer is null; disabling cancels only
        // that task.
        getViewModel().getCalendarApiPollingEnabled().observe(this, enabled -> {
            if (enabled) {
                scheduleCalendarChangeCountTimerTask();
            } else if (calendarChangeCountTimerTask != null) {
                calendarChangeCountTimerTask.cancel();
            }
        });

        // The list is refilled in place because the agenda view receives this same list. The dot
        // on the mode switch shows while any waitlist result exists.
        getViewModel().getCalendarWaitlist().observe(this, calendarWaitlistResults -> {
            calendarWaitlist.clear();
            calendarWaitlist.addAll(calendarWaitlistResults);
            showModeSwitchIndicator(!calendarWaitlistResults.isEmpty());
            assignAgenda();
        });

        // The binding check covers values delivered when no view binding is present.
        getViewModel().getSwipeRefreshing().observe(this, isRefreshing -> {
            if (binding != null) {
                binding.swipeRefreshLayout.setRefreshing(isRefreshing);
            }
        });

        // The header's calendar bar shows whatever parameters the view model publishes.
        getViewModel().getCalendarBarParams().observe(this, params -> binding.header.assignCalendarBar(params));
    }

    /**
     * Pull-to-refresh on the calendar layout works only online and in calendar mode; the agenda
     * has its own refresh callback in assignAgenda.
     */
    private void confSwipeRefresh() {
        binding.swipeRefreshLayout.setEnabled(!getCacheResolver().isInOfflineMode() && EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode()));
    }

    /**
     * Pushes the agenda map, waitlist, resource lists, loading flag, optional hints and every
     * callback into the agenda view; it runs again whenever any of these change. The hint rects
     * turn global screen rects into coordinates below the header by subtracting headerHeight: a
     * mode switch whose top is at 1800 px under a 200 px header gets top 1600. The boolean in the
     * hints marks a business with one staffer and no appliances.
     */
    private void assignAgenda() {
        // if calendar hints should be visible - calculate screen relative rects
        CalendarAgendaView.HintsData hintsData = shouldShowAgendaHints() ? new CalendarAgendaView.HintsData(
                new androidx.compose.ui.geometry.Rect(
                        modeSwitchRect.left,
                        modeSwitchRect.top - headerHeight,
                        modeSwitchRect.right,
                        modeSwitchRect.bottom - headerHeight
                ),
                new androidx.compose.ui.geometry.Rect(
                        addRect.left,
                        addRect.top - headerHeight,
                        addRect.right,
                        addRect.bottom - headerHeight
                ),
                getViewModel().getHasOnlyOneStaffer() && getViewModel().getHasNoAppliances(),
                () -> {
                    // indicate that we saw agenda for the first time, save flags, recreate
                    getCacheResolver().setFlag("agenda_popup_shown", true);
                    // anyPopupShown stops hints for this fragment at once. The flag stored just
                    // above keeps them off later.
                    anyPopupShown = true;
                    // Rebuilding reassigns the agenda, now without hint data.
                    updateAgenda();
                    return Unit.INSTANCE;
                }
        ) : null;

        // Every callback below returns Unit.INSTANCE because the agenda view's Kotlin function
        // types need a result.
        binding.agenda.assign(
                agendaDays,
                calendarWaitlist,
                getViewModel().getStaffers(),
                getViewModel().getAppliances(),
                getViewModel().getAgendaLoading(),
                hintsData,
                () -> {
                    // Agenda "Today" button clicked
                    getViewModel().reportCalendarSettingsAction("today_clicked");
                    return Unit.INSTANCE;
                },
                hours -> {
                    // Agenda hours view clicked
                    getViewModel().onCalendarEventHoursClick(hours);
                    // Taps on hours, waitlist badges, appointments and customers are handed to the
                    // view model, which decides where to navigate.
                    return Unit.INSTANCE;
                },
                waitlistResults -> {
                    // Agenda waitlist badge clicked
                    getViewModel().onCalendarEventWaitlistBadgeClick(waitlistResults);
                    return Unit.INSTANCE;
                },
                booking -> {
                    // Agenda appointment clicked
                    getViewModel().onCalendarEventAppointmentClick(booking);
                    return Unit.INSTANCE;
                },
                booking -> {
                    // Agenda customer clicked
                    getViewModel().onCalendarEventCustomerClick(booking);
                    return Unit.INSTANCE;
                },
                () -> {
                    // Agenda refreshed
                    getViewModel().reportCalendarSettingsAction("pulled_to_refresh");

                    // Agenda pull-to-refresh fetches the selected week again through the active
                    // path, then restarts waitlist polling.
                    if (calendarDataRequestsRefactorEnabled) {
                        getViewModel().swipeRefresh();
                    } else {
                        getCalendarDataForSchedulePeriod(null);
                    }
                    getViewModel().requestCalendarWaitlistWithPolling();
                    return Unit.INSTANCE;
                },
                daySummary -> {
                    // On agenda date change (day is displayed)
                    if (EventsDisplayMode.AGENDA.equals(getViewModel().getEventsDisplayMode())) {
                        // Only in agenda mode does the header follow the day scrolled into view.
                        // The two false flags differ from updateHeader, which passes the month
                        // state and true.
                        binding.header.assignSchedule(
                                daySummary,
                                false,
                                false,
                                getLocalizationHelperResolver(),
                                getResourcesResolver()
                        );

                        // With a null day summary, the selected agenda date falls back to a copy
                        // of today's reference.
                        if (daySummary == null) {
                            // fall back to the reference calendar (minimalDaysInWeek) when day summary is null
                            getViewModel().setAgendaSelectedDate((Calendar) referenceCalendar.clone());
                        }
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    // Load more data from backend for continued upcoming agenda
                    if (!getViewModel().getAgendaLoading()) {
                        // The agendaLoading guard turns repeated end-of-list callbacks into a
                        // single request. Setting it and reassigning shows the loading row before
                        // the request starts; getCalendarDataForDates sets it back to false when a
                        // response arrives.
                        getViewModel().setAgendaLoading(true);
                        // reassign so we can show loading item and then load data from API
                        assignAgenda();

                        // The next week follows the last upcoming week held by the weeks data.
                        CalendarResponse currentUpcomingResponse = getViewModel().getCalendarWeeksData().getLastContinuedUpcomingCalendarWeekData();

                        // Skipped offline or when the last upcoming response has no start date.
                        if (!getCacheResolver().isInOfflineMode() && currentUpcomingResponse != null && currentUpcomingResponse.getStartDateAsDateObject() != null) {
                            Calendar nextWeekStartCalendar = CalendarUtils.getCalendarInstance();
                            nextWeekStartCalendar.setTime(currentUpcomingResponse.getStartDateAsDateObject());
                            // Example: the last week starts Monday the 3rd, so the next start is
                            // the 10th and the end, 6 days later, is the 16th, an inclusive
                            // seven-day range.
                            nextWeekStartCalendar.add(Calendar.DATE, 7);

                            Calendar nextWeekEndCalendar = (Calendar) nextWeekStartCalendar.clone();
                            nextWeekEndCalendar.add(Calendar.DATE, 6);

                            if (calendarDataRequestsRefactorEnabled) {
                                // false asks for no loader, so the page is not covered while more
                                // agenda rows load.
                                getViewModel().requestCalendar(nextWeekStartCalendar.getTime(), nextWeekEndCalendar.getTime(), false);
                            } else {
                                getCalendarDataForDates(nextWeekStartCalendar.getTime(), nextWeekEndCalendar.getTime(), false);
                            }
                            // Waitlist polling is restarted for the same new week range.
                            getViewModel().requestCalendarWaitlistWithPolling(nextWeekStartCalendar.getTime(), nextWeekEndCalendar.getTime());
                        }
                    }
                    return Unit.INSTANCE;
                },
                getResourcesResolver(),
                getUtilsResolver(),
                getLocalizationHelperResolver(),
                getCacheResolver()
        );

    }

    /**
     * Hints show only while none of the three suppressors is set: the in-memory dismissal, the
     * business setup flag and the cached flag.
     */
    private boolean shouldShowAgendaHints() {
        // only agenda hints exist, so the agenda hints flag is checked
        return
                !anyPopupShown &&
                        !businessSetupScreenShown &&
                        !getCacheResolver().getFlag("agenda_popup_shown", false);
    }

    /**
     * Slides the strip up by its own height while fading it out over 700 ms. fillAfter keeps the
     * hidden end state on screen; visibility is not changed, so the strip still takes its layout
     * space.
     */
    private void hideScheduleView() {
        if (scheduleViewShowing) {
            scheduleViewShowing = false;

            // Clearing first stops a running show animation so the two do not fight.
            binding.schedule.clearAnimation();
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, -1f));
            animationSet.addAnimation(new AlphaAnimation(1f, 0f));
            animationSet.setFillAfter(true);
            animationSet.setDuration(700);
            binding.schedule.startAnimation(animationSet);
        }
    }

    /**
     * Only calendar mode brings the strip back. Visibility is set to VISIBLE because
     * confEventsDisplayMode sets the strip to GONE in agenda mode.
     */
    private void showScheduleView() {
        if (!scheduleViewShowing && EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode())) {
            scheduleViewShowing = true;

            binding.schedule.clearAnimation();
            binding.schedule.setVisibility(View.VISIBLE);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, -1f
                    , Animation.RELATIVE_TO_SELF, 0f));
            animationSet.addAnimation(new AlphaAnimation(0f, 1f));
            animationSet.setFillAfter(true);
            animationSet.setDuration(700);
            binding.schedule.startAnimation(animationSet);
        }
    }

    /**
     * Records the new orientation for the whole application and picks the calendar mode for it.
     * Portrait shows the header, tab bar and mode switch. Landscape hides them and shows the
     * day/week toggle, reports which horizontal view opened, and then both layouts redraw the
     * pager and schedule in the chosen mode.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");

        // Must come before setModeBasedOnScreenOrientation, which reads the stored orientation.
        QuameraApplication.setOrientation(newConfig.orientation);
        setModeBasedOnScreenOrientation();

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
            // The landscape toggle is hidden only for a business with exactly one staffer and no
            // appliances.
            VisibilityUtils.setVisibility(binding.changeLandscapeMode, !getViewModel().getHasOnlyOneStaffer() || !getViewModel().getHasNoAppliances());
            calendarViewsAdapter.showShorterTitle(true);

            final String eventName = (getViewModel().getCalendarMode().equals(CalendarMode.DAY))
                    ? "horizontal_day_view_opened"
                    : "horizontal_week_view_opened";

            getViewModel().reportCalendarSettingsAction(eventName);
        }

        // The pager takes the new mode before any redraw so days are built for the right layout.
        binding.calendarPager.setCalendarMode(getViewModel().getCalendarMode());

        // Without a loaded response there is nothing to rebuild; the schedule is still refreshed
        // below.
        if (currentCalendarResponse != null) {
            updateHeader();
            updateCalendar(false, true);
        }
        binding.schedule.refreshContentsAfterOrientationChange();
        binding.schedule.setCalendarMode(getViewModel().getCalendarMode());
        // The today or current-week button is recomputed because the day-versus-week rule depends
        // on the mode.
        handleCurrentDateVisibility(binding.schedule.getPressedDate());
    }

    /**
     * Rotation is allowed only for the online calendar layout; agenda mode and offline mode are
     * locked to portrait.
     */
    private void setScreenOrientation() {
        if (EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode()) && !getCacheResolver().isInOfflineMode()) {
            getContextActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            getContextActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Portrait is always DAY. In landscape, week modes are used when the business has one staffer
     * and no appliances, or when no landscape day preference is saved; otherwise DAY. The toggle
     * icon is set to the day image in week modes and to the week image in DAY mode.
     */
    private void setModeBasedOnScreenOrientation() {
        if (QuameraApplication.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            getViewModel().setCalendarMode(CalendarMode.DAY);
        } else if ((getViewModel().getHasOnlyOneStaffer() && getViewModel().getHasNoAppliances()) || !getCacheResolver().getBoolean("landscape_calendar_day_mode", false)) {
            // && binds tighter than ||, so this reads: one staffer, or a filter selecting exactly
            // one resource whose type is not WORKING. Example: filter ids [7] with type SELECTED
            // gives WEEK_SINGLE_RESOURCE; ids [7] with WORKING gives WEEK.
            if (getViewModel().getHasOnlyOneStaffer() || getViewModel().getCalendarFilter().getResourceIdsByType().size() == 1 && !FilterByResourceType.WORKING.equals(getViewModel().getCalendarFilter().getFilterByType())) {
                getViewModel().setCalendarMode(CalendarMode.WEEK_SINGLE_RESOURCE);
            } else {
                getViewModel().setCalendarMode(CalendarMode.WEEK);
            }
            binding.changeLandscapeMode.setImageResource(R.drawable.landscape_mode_day);
        } else {
            getViewModel().setCalendarMode(CalendarMode.DAY);
            binding.changeLandscapeMode.setImageResource(R.drawable.landscape_mode_week);
        }
    }

    /**
     * Records whether the pager should reset its horizontal scroll on the next draw, then fetches
     * the selected week through the local path. handleCalendarResponse consumes the flag and sets
     * it back to true.
     */
    private void refreshCurrentCalendar(boolean clearCalendarScrollX) {
        Log.d(TAG, "refreshCurrentCalendar " + clearCalendarScrollX);
        getViewModel().setClearCalendarScrollX(clearCalendarScrollX);
        getCalendarDataForSchedulePeriod(null);
    }

    private void initData(CalendarViewModel.EntryDataObject entryData) {
        mBusinessId = entryData.getBusinessId();
        // Only positive ids are written to the cache; others leave the cached id unchanged.
        if (mBusinessId > 0) {
            getCacheResolver().commitInt("business_id", mBusinessId);
        }
        firstStart = entryData.isFirstStart();
        entrySelectedCalendar = entryData.getSelectedCalendar();
    }

    /**
     * Wires every view once per view creation: it resets the mode and filter, restores the saved
     * filter, reads flags, and sets up the header, FAB options, schedule, pager and popup
     * listeners before choosing the display-mode layout. Selected dates are settled here before
     * the schedule listener is attached, so these initial selections do not reach onDaySelected.
     */
    @Override
    public void confViews() {
        mDeepLinkAction = QuameraApplication.getDeepLinkAction();
        mDeepLinkParams = QuameraApplication.getDeepLinkParams();
        mEditionEnabled = true;

        // Defaults come first so later code always finds a non-null filter, even without a saved
        // one.
        getViewModel().setCalendarMode(CalendarMode.DAY);
        getViewModel().setCalendarFilter(CalendarFilter.getDefault());

        // Restore the calendar filter saved in the cache, without customer and booking status
        CalendarFilter calendarFilter = getCacheResolver().getSerializedObject("calendar_filter", CalendarFilter.class);
        // The saved filter is used only with all-calendars access. Its customer and booking-status
        // parts are cleared, so only the resource selection carries across launches.
        if (calendarFilter != null && AccessLevelUtils.Feature.ALL_CALENDARS.isAccessible()) {
            calendarFilter.setCustomer(null);
            calendarFilter.setBookingStatusList(null);
            getViewModel().setCalendarFilter(calendarFilter);
        }

        mConfig = getCacheResolver().getConfig(false);
        // Fixes today at view creation; onResume replaces it after a day change.
        referenceCalendar = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();

        // iterable
        getExternalToolsResolver().iterableStartSession();

        // feature flags
        ecommerceTabsEnabled = getExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE_TABS);
        // Both refactor flags are read once here and stay fixed for this view; every request site
        // branches on them.
        calendarDataRequestsRefactorEnabled = getExternalToolsResolver().featureFlagsGet(FeatureFlags.REFACTOR_CALENDAR_DATA_REQUESTS);
        calendarBusinessDetailsRequestRefactorEnabled = getExternalToolsResolver().featureFlagsGet(FeatureFlags.REFACTOR_CALENDAR_BUSINESS_DETAILS_REQUEST);

        // The header gets four callbacks: notifications, the date header, the filter and the
        // settings.
        binding.header.assign(
                () -> {
                    // on notification icon clicked
                    getViewModel().navigateToNotifications();
                    return Unit.INSTANCE;
                },
                () -> {
                    // on header clicked
                    getViewModel().reportCalendarSettingsAction("header_date_clicked");
                    // Tapping the header date switches the schedule between week and month;
                    // updateHeader redraws the header for the new state.
                    binding.schedule.switchMode();
                    updateHeader();
                    return Unit.INSTANCE;
                },
                () -> {
                    // on filter clicked
                    if (getViewModel().getCalendarFilter() == null
                            || getViewModel().getStaffers() == null
                            || currentCalendarResponse == null
                            || !AccessLevelUtils.Feature.CALENDAR_FILTER.isAccessible()) {
                        return Unit.INSTANCE;
                    }
                    // The filter screen opens only when a filter, staffers and a loaded response
                    // exist and filter access is granted; taps before the first load do nothing.
                    navigateTo(
                            new CalendarFilterViewModel.EntryDataObject(
                                    getViewModel().getCalendarFilter(),
                                    currentCalendarResponse,
                                    binding.schedule.getPressedDate().getTime(),
                                    getViewModel().getCalendarMode()
                            )
                    );
                    return Unit.INSTANCE;
                },
                () -> {
                    // on settings clicked
                    navigateTo(new CalendarSettingsViewModel.EntryDataObject());
                    return Unit.INSTANCE;
                }
        );
        // Keeps headerHeight current for the hint rects whether or not hints are enabled.
        binding.header.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> headerHeight = v.getMeasuredHeight());
        // Switches between calendar and agenda, mirrors the new mode to the bar helper,
        // reconfigures the views and pull-to-refresh, and redraws the newly shown mode from data
        // already held, without a network request.
        binding.modeSwitch.setOnClickListener(v -> {
            getViewModel().setEventsDisplayMode((EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode()) ? EventsDisplayMode.AGENDA : EventsDisplayMode.CALENDAR));
            if (getViewModel().getCalendarBarHelper() != null) {
                getViewModel().getCalendarBarHelper().setEventsDisplayMode(getViewModel().getEventsDisplayMode());
            }
            confEventsDisplayMode();
            confSwipeRefresh();

            if (EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode())) {
                updateCalendar(false, false);
            } else {
                updateAgenda();
            }

            getViewModel().reportCalendarSettingsAction("proceed_clicked");
        });

        // Each FAB option opens a creation flow seeded with both selected dates, the cached weeks,
        // the calendar days and the resource flags; the time-off option is added only with
        // schedule-management access.
        List<Pair<View, Function0<Unit>>> fabOptions = new ArrayList<>();
        // fab - manual appointment clicked
        fabOptions.add(new Pair<>(binding.addAppointment, () -> {
            getViewModel().navigateToNewAppointment("fab",
                    true,
                    getViewModel().getCalendarSelectedDate(),
                    getViewModel().getAgendaSelectedDate(),
                    getViewModel().getCalendarWeeksData(),
                    getViewModel().getCalendarDays(),
                    getViewModel().getHasOnlyOneStaffer(),
                    getViewModel().getHasNoAppliances());
            return Unit.INSTANCE;
        }));

        // fab - time reservation clicked
        fabOptions.add(new Pair<>(binding.addTimeReservation, () -> {
            getViewModel().navigateToNewTimeReservation("fab",
                    true,
                    getViewModel().getCalendarSelectedDate(),
                    getViewModel().getAgendaSelectedDate(),
                    getViewModel().getCalendarWeeksData(),
                    getViewModel().getCalendarDays(),
                    getViewModel().getHasOnlyOneStaffer(),
                    getViewModel().getHasNoAppliances());
            return Unit.INSTANCE;
        }));

        // fab - time off clicked
        if (AccessLevelUtils.Feature.SCHEDULE_MANAGEMENT.isAccessible(getCacheResolver())) {
            fabOptions.add(new Pair<>(binding.addTimeOff, () -> {
                getViewModel().navigateToNewTimeOff("fab",
                        true,
                        getViewModel().getCalendarSelectedDate(),
                        getViewModel().getAgendaSelectedDate(),
                        getViewModel().getCalendarWeeksData(),
                        getViewModel().getCalendarDays(),
                        getViewModel().getHasOnlyOneStaffer(),
                        getViewModel().getHasNoAppliances());
                return Unit.INSTANCE;
            }));
        }

        // The helper returned here also handles back presses for the open menu.
        fabOptionsHelper = FABUtils.setupOptions(binding.add, fabOptions, binding.fabBackground);

        // Rect tracking is registered only while hints may show. Removing a listener that was
        // never added is harmless for both View and ViewTreeObserver.
        if (shouldShowAgendaHints()) {
            binding.header.addOnLayoutChangeListener(headerLayoutChangeListener);
            binding.add.getViewTreeObserver().addOnGlobalLayoutListener(addOnGlobalLayoutListener);
            binding.modeSwitch.getViewTreeObserver().addOnGlobalLayoutListener(modeSwitchOnGlobalLayoutListener);
        } else {
            binding.header.removeOnLayoutChangeListener(headerLayoutChangeListener);
            binding.add.getViewTreeObserver().removeOnGlobalLayoutListener(addOnGlobalLayoutListener);
            binding.modeSwitch.getViewTreeObserver().removeOnGlobalLayoutListener(modeSwitchOnGlobalLayoutListener);
        }

        // Creating events from the add button is hidden offline.
        VisibilityUtils.setVisibility(binding.add, !getCacheResolver().isInOfflineMode());

        // Flips between DAY and the matching week mode using the same single-resource rule as
        // setModeBasedOnScreenOrientation. It saves whether DAY is chosen so later rotations keep
        // the choice, then redraws the pager and the schedule.
        binding.changeLandscapeMode.setOnClickListener(v -> {
            if (getViewModel().getCalendarMode() == CalendarMode.DAY) {
                if (getViewModel().getHasOnlyOneStaffer() || getViewModel().getCalendarFilter().getResourceIdsByType().size() == 1
                        && !FilterByResourceType.WORKING.equals(getViewModel().getCalendarFilter().getFilterByType())) {
                    getViewModel().setCalendarMode(CalendarMode.WEEK_SINGLE_RESOURCE);
                } else {
                    getViewModel().setCalendarMode(CalendarMode.WEEK);
                }
                binding.changeLandscapeMode.setImageResource(R.drawable.landscape_mode_day);
                getViewModel().reportCalendarSettingsAction("horizontal_week_view_opened");
            } else {
                getViewModel().setCalendarMode(CalendarMode.DAY);
                binding.changeLandscapeMode.setImageResource(R.drawable.landscape_mode_week);
                getViewModel().reportCalendarSettingsAction("horizontal_day_view_opened");
            }

            // Saved as true for DAY; setModeBasedOnScreenOrientation treats true as a preference
            // for DAY in landscape.
            getCacheResolver().commitBoolean("landscape_calendar_day_mode", getViewModel().getCalendarMode() == CalendarMode.DAY);
            binding.calendarPager.setCalendarMode(getViewModel().getCalendarMode());

            if (currentCalendarResponse != null) {
                updateHeader();
                updateCalendar(false, true);
            }

            binding.schedule.refreshContentsAfterOrientationChange();
            binding.schedule.setCalendarMode(getViewModel().getCalendarMode());
            handleCurrentDateVisibility(binding.schedule.getPressedDate());
        });
        binding.currentDate.setOnClickListener(v -> {
            getViewModel().reportCalendarSettingsAction("today_clicked");
            // The today button selects the current date and reports the tap; the schedule listener
            // then runs the usual day-selection path.
            binding.schedule.setSelectedDate(CalendarUtils.getCalendarInstance().getTime(), true, true);
        });
        // The schedule follows the locale's first day of the week so its weeks match the week
        // ranges computed elsewhere.
        binding.schedule.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().getFirstDayOfWeek());
        binding.schedule.setDaysListBackground(R.color.white);

        // Later setSelectedDate calls win, so a date already in the view model beats the entry
        // date, which beats a pending highlight date.
        if (getViewModel().getEventToHighlightDate() != null) {
            binding.schedule.setSelectedDate(getViewModel().getEventToHighlightDate(), true, true);
        }

        if (entrySelectedCalendar != null) {
            binding.schedule.setSelectedDate(entrySelectedCalendar.getTime(), true, true);
        }

        if (getViewModel().getCalendarSelectedDate() != null) {
            binding.schedule.setSelectedDate(getViewModel().getCalendarSelectedDate().getTime(), true, true);
        }

        // The date the schedule ended on becomes the calendar date; the agenda always starts at
        // today.
        getViewModel().setCalendarSelectedDate((Calendar) binding.schedule.getPressedDate().clone());
        getViewModel().setAgendaSelectedDate((Calendar) referenceCalendar.clone());
        // Listeners are attached only after the initial selections above.
        binding.schedule.setScheduleListener(onScheduleChanged);
        binding.calendarPager.setOnEventChangeRequestListener(mOnEventChangeRequestListener);
        binding.calendarPager.setOnCalendarDayChangedListener(mOnCalendarDayChangedListener);
        calendarViewsAdapter = new CalendarViewsAdapter(getContextActivity());
        binding.calendarPager.setEventsViewAdapter(calendarViewsAdapter);
        binding.calendarPager.setOnCalendarDayRequestListener(mOnCalendarDayRequestListener);
        // Editing is turned off offline, and the pager then refuses to create events.
        mEditionEnabled = mEditionEnabled && !getCacheResolver().isInOfflineMode();
        binding.calendarPager.setEventsCreationStatus(mEditionEnabled);

        // Offline the schedule is locked: no selection, no mode change and no swipe.
        if (getCacheResolver().isInOfflineMode()) {
            binding.schedule.setSelectEnabled(false);
            binding.schedule.setModeChangeEnabled(false);
            binding.schedule.setSwipeEnabled(false);
            binding.schedule.refreshContents();
        }

        binding.calendarPager.setSwipeEnabled(!getCacheResolver().isInOfflineMode());
        // Pager gestures drive the schedule strip. Any touch collapses a month schedule to week,
        // vertical scrolling hides the strip, horizontal scrolling, touch end and reaching the top
        // show it again, and page offsets are mirrored so both move together.
        binding.calendarPager.setOnTouchLayoutListener(new CalendarPagerView.OnTouchLayoutListener() {
            @Override
            public void onTouchStarted() {
                binding.schedule.setMode(ScheduleMode.WEEK, false);
            }

            @Override
            public void onVerticalScroll() {
                hideScheduleView();
            }

            @Override
            public void onHorizontalScroll() {
                binding.schedule.setMode(ScheduleMode.WEEK, false);
                showScheduleView();
            }

            @Override
            public void onTouchEnded() {
                binding.schedule.setMode(ScheduleMode.WEEK, false);
                showScheduleView();
            }

            @Override
            public void onVerticalScrollTopReached() {
                showScheduleView();
            }

            @Override
            public void onPageScrolled(int offset) {
                binding.schedule.scrollHorizontalTo(offset);
            }

            @Override
            public void onPageStateIdle() {
                // At rest the strip's offset goes back to 0 so it lines up with the settled page.
                binding.schedule.scrollHorizontalTo(0);
            }
        });

        updateHeader();

        // Drops every cached week before fetching again, so the new response replaces stale
        // neighbours; the pager keeps its horizontal scroll.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            getViewModel().reportCalendarSettingsAction("pulled_to_refresh");
            getViewModel().getCalendarWeeksData().clearAllCalendarWeekData();

            if (calendarDataRequestsRefactorEnabled) {
                getViewModel().setClearCalendarScrollX(false);
                getViewModel().swipeRefresh();
            } else {
                refreshCurrentCalendar(false);
            }
        });

        confSwipeRefresh();

        // Tapping or closing the popup hides it and marks the notification as seen; a tap then
        // also opens the notification's target.
        binding.notificationPopup.setListener(new NotificationPopupView.Listener() {
            @Override
            public void onNotificationClicked(Notification notification) {
                closeNotification(notification);
                NotificationUtils.handleClickOnNotification(getContextActivity(), notification);
            }

            @Override
            public void onClosed(Notification notification) {
                closeNotification(notification);
            }

            @Override
            public void onMoreNotificationsClicked() {
                getViewModel().navigateToNotifications();
            }
        });

        // The copilot entry shows only for users in experiment variant A.
        VisibilityUtils.setVisibility(binding.copilot, getExternalToolsResolver().eppoIsInExperimentA(Experiments.EXPERIMENT_COPILOT_ENTRY_POINT_V1));
        binding.copilot.setOnClickListener(v -> getViewModel().onCopilotClick());

        // The display-mode layout is applied last, once all the views it toggles are wired.
        confEventsDisplayMode();
        confViewsWithDefaultBottomMargins();
    }

    /**
     * Returns early once built, so later calls keep the first map; values are pixel sizes of the
     * dimension resources.
     */
    void confViewsWithDefaultBottomMargins() {
        if (viewsWithDefaultBottomMargins != null) {
            return;
        }

        viewsWithDefaultBottomMargins = new HashMap<>() {{
            put(binding.modeSwitch, (int) (getContextResources().getDimension(R.dimen.offset_16dp)));
            put(binding.currentDate, (int) (getContextResources().getDimension(R.dimen.offset_24dp)));
            put(binding.add, (int) (getContextResources().getDimension(R.dimen.offset_16dp)));
        }};
    }

    /**
     * Saves whether the agenda was last visible, applies the orientation lock and collapses the
     * schedule to week mode. It then shows either the pager and schedule or the agenda.
     * clearAnimation drops the fillAfter end state of the strip animations before its visibility
     * changes.
     */
    private void confEventsDisplayMode() {
        getCacheResolver().commitBoolean("agenda_last_visible", EventsDisplayMode.AGENDA.equals(getViewModel().getEventsDisplayMode()));
        setScreenOrientation();
        binding.schedule.setMode(ScheduleMode.WEEK, false);

        if (EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode())) {
            // The mode switch shows the icon of the other layout: agenda while in calendar mode,
            // calendar while in agenda mode.
            binding.modeSwitch.setImageResource(R.drawable.agenda);
            handleCalendarViews();
            binding.agenda.setVisibility(View.GONE);
            binding.schedule.clearAnimation();
            binding.schedule.setVisibility(View.VISIBLE);
            binding.calendarPager.setVisibility(View.VISIBLE);
        } else {
            binding.modeSwitch.setImageResource(R.drawable.calendar);
            updateHeader();
            binding.agenda.setVisibility(View.VISIBLE);
            binding.schedule.clearAnimation();
            binding.schedule.setVisibility(View.GONE);
            binding.calendarPager.setVisibility(View.GONE);
        }

        // The waitlist dot and the today button are recomputed for the new layout.
        showModeSwitchIndicator(!calendarWaitlist.isEmpty());
        handleCurrentDateVisibility(binding.schedule.getPressedDate());
    }

    private void showModeSwitchIndicator(boolean isVisible) {
        binding.modeSwitchIndicator.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the popup at once and marks the notification as seen on the server; the local count is
     * lowered only when that request succeeds.
     */
    private void closeNotification(final Notification notification) {
        binding.notificationPopup.clearAnimation();
        binding.notificationPopup.setVisibility(View.GONE);
        requestClearNewNotification(notification.getId());
    }

    /**
     * Only day selection and page scrolling need handling; the other schedule callbacks are left
     * empty.
     */
    private final ScheduleListener onScheduleChanged = new ScheduleListener() {

        @Override
        public void onModeChanged(ScheduleMode scheduleMode) {

        }

        @Override
        public void onDaySelected(Calendar date, boolean middleTap, boolean afterDateClick) {
            Log.d(TAG, "onDaySelected");

            // Only clicks on a date are reported; programmatic selections are not.
            if (afterDateClick) {
                getViewModel().reportCalendarSettingsAction("horizontal_date_clicked");
            }

            handleCurrentDateVisibility(date);
            // Updates the today button first, then loads or redraws data for the chosen day.
            getNewRequestedCalendarDataOrUpdateCalendar(date);
        }

        @Override
        public void onDayUnselected(Calendar date) {

        }

        @Override
        public void onWeekSelected(Calendar date, boolean selected) {

        }

        @Override
        public void onDateChanged(Calendar date) {

        }

        // Schedule swipes scroll the pager's neighbour pages by the same offset.
        @Override
        public void onPageScrolled(int offset) {
            binding.calendarPager.scrollHorizontalAndChangePrevAndNextViews(offset);
        }

        @Override
        public void onPageStateIdle() {
            binding.calendarPager.restorePrevAndNextViewToDayMode();
        }
    };

    /**
     * Serves the chosen day from the per-week cache when it can; otherwise it fetches that day's
     * week. needRequest starts true. In week modes with a known range it becomes true only when
     * the previously selected date lies outside the new date's week. Example: previous Wednesday
     * the 5th, new Friday the 7th in the same week, so needRequest is false and the cached pager
     * is not redrawn here.
     */
    private void getNewRequestedCalendarDataOrUpdateCalendar(Calendar date) {
        boolean needRequest = true;

        if (mStartDateDataObtained != null && mEndDateDataObtained != null && (getViewModel().getCalendarMode() == CalendarMode.WEEK || getViewModel().getCalendarMode() == CalendarMode.WEEK_SINGLE_RESOURCE)) {
            Calendar selectedWeekStart = (Calendar) date.clone();
            // Setting DAY_OF_WEEK to the first weekday moves the clone back to its week start
            // under the locale's week rules.
            selectedWeekStart.set(Calendar.DAY_OF_WEEK, date.getFirstDayOfWeek());

            Calendar selectedWeekEnd = (Calendar) selectedWeekStart.clone();
            selectedWeekEnd.add(Calendar.DATE, 6);

            // The comparison must run before the selected date is updated below, because it uses
            // the old date.
            needRequest = getViewModel().getCalendarSelectedDate().before(selectedWeekStart)
                    || getViewModel().getCalendarSelectedDate().after(selectedWeekEnd);
        }

        if (EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode())) {
            // Only calendar mode takes the pressed date; the agenda keeps its own selected date.
            getViewModel().setCalendarSelectedDate((Calendar) binding.schedule.getPressedDate().clone());
        }

        CalendarResponse prevResponse = getViewModel().getCalendarWeeksData().getCalendarWeekData(date);

        // A cache miss fetches the whole week that contains the date.
        if (prevResponse == null) {
            // no data in cache
            if (calendarDataRequestsRefactorEnabled) {
                getViewModel().refreshCalendar(date);
            } else {
                getCalendarDataForSchedulePeriod(date);
            }
        } else {
            // no need for API request, data already exists in cache
            currentCalendarResponse = prevResponse;
            // A cache hit republishes the stored response, which the calendar observer draws
            // again.
            getViewModel().updateCalendar(currentCalendarResponse);

            if (needRequest) {
                // On a week change the pager's day-change animation ends at the new date before
                // the redraw.
                binding.calendarPager.endDayChangeAnimation(date.getTime());
                updateCalendar(false, true);
            }
        }

        // Tells the view model which date is now selected, with the same date object used above.
        getViewModel().listenToSelectedCalendars(date);

        updateHeader();
    }

    private void logout(String errorCode) {
        LogoutUtils.logout(getContextActivity(), new LogoutUtils.Type.BadData(errorCode));
    }

    /**
     * Local business-details chain. A negative cached business id logs the user out. Otherwise a
     * progress dialog covers the request, and the result is handled on the UI thread. A null
     * response only hides the dialog. HTTP 4xx errors log out with client_error, and other
     * failures open the no-connection screen.
     */
    private void getBusinessDetailsOrNotifications(final boolean loadCalendarData) {
        // A negative cached business id logs out at once and no request is made.
        if (getCacheResolver().getBusinessId(true) < 0) {
            logout("invalid_business_id");
            return;
        }

        showProgressDialog();

        BusinessDetailsRequest businessDetailsRequest = QuameraApplication.getRetrofit().create(BusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(businessDetailsRequest.get(getCacheResolver().getBusinessId(true)),
                (response) -> getContextActivity().runOnUiThread(() -> {
                    if (response == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (response.hasException()) {
                        getViewModel().reportDataDogCalendarLoadAction(false);
                        hideProgressDialog();
                        UiUtils.showToastFromException(getContextActivity(), response);

                        // Non-client failures, such as 5xx or errors with no status, keep the user
                        // logged in and show the no-connection screen.
                        if (isConnectionExceptionNotClientError(response.getException())) {
                            NavigationUtilsOld.RequestNoConnection.startActivity(getContextActivity(), false, false, null);
                            return;
                        }

                        // log out user
                        logout("client_error");
                        return;
                    }

                    // The shared helper stores the details; the staffer and appliance flags below
                    // come from the state it updates.
                    businessDetails = BasicResponsesUtils.handleObtainedBusiness((BusinessDetailsResponse) response);

                    getViewModel().setHasOnlyOneStaffer(StaffersAndAppliancesUtils.hasOnlyOneStaffer());
                    getViewModel().setCurrentStafferTheOnlyOne(StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne());
                    getViewModel().setHasNoAppliances(StaffersAndAppliancesUtils.hasNoAppliances());

                    // The bar decides from the marketplace visibility and hidden-in-search values;
                    // nothing is forced here.
                    showBannerIfNeeded(businessDetails, false);

                    // define should start navigation to business setup and appointments first time selection
                    getViewModel().setLaunchLoggedInUserNavigator(true);

                    // Arms the logged-in user navigator, which getCalendarDataForDates launches
                    // after the first successful load. With loadCalendarData, missing staffers
                    // lead to a resources request; otherwise changed dates are requested, and
                    // their handler fetches the selected week when it is not cached.
                    if (loadCalendarData) {
                        if (getViewModel().getStaffers() == null) {
                            if (calendarDataRequestsRefactorEnabled) {
                                // The refactored resources request gets three callbacks: refresh
                                // the header, apply the orientation lock and set the pager's
                                // appliance flag.
                                getViewModel().requestResources(
                                        () -> {
                                            updateHeader();
                                            return Unit.INSTANCE;
                                        },
                                        () -> {
                                            setScreenOrientation();
                                            return Unit.INSTANCE;
                                        },
                                        () -> {
                                            binding.calendarPager.setMoreThanOneResource((getViewModel().getAppliances() != null && getViewModel().getAppliances().size() > 1));
                                            return Unit.INSTANCE;
                                        }
                                );
                            } else {
                                requestResources();
                            }
                        } else {
                            // The dialog is hidden here because no resources request follows to
                            // hide it.
                            hideProgressDialog();
                            if (calendarDataRequestsRefactorEnabled) {
                                getViewModel().requestCalendarChanged();
                            } else {
                                requestCalendarChangedDates();
                            }
                        }

                        // The menu is refreshed with the new business details whichever branch
                        // ran.
                        getViewManager().onRefreshMenuState();
                    } else {
                        hideProgressDialog();
                    }
                })
        );
    }

    /**
     * Does nothing without a bar helper or details. forceShow is passed as true only when the
     * payout-settings screen returns.
     */
    private void showBannerIfNeeded(BusinessDetails businessDetails, Boolean forceShow) {
        if (getViewModel().getCalendarBarHelper() != null && businessDetails != null) {
            getViewModel().getCalendarBarHelper().showBarIfNeeded(businessDetails.isVisibleInMarketplace(), businessDetails.getHiddenInSearch(), forceShow);
        }
    }

    /**
     * Asks for the import status of mBusinessId. IN_PROGRESS and DRAFT count as processing. The
     * result is cached in the flag that scheduleTimerTasks reads, so once processing ends, the
     * next scheduling pass leaves the import task out.
     */
    private void requestCalendarImportStatus() {
        Call<CalendarImportStatusResponse> request = getRequestEndpoint(CalendarImportRequest.class).getStatus(mBusinessId);

        resolve(request, false, false,
                true, (response) -> {
            // Results that arrive before the start completes or after detaching are ignored.
            if (isFragmentStartedCorrectly()) {
                boolean calendarImportProcessing = response.getStatus() == CalendarImportStatus.IN_PROGRESS || response.getStatus() == CalendarImportStatus.DRAFT;

                if (getViewModel().getCalendarBarHelper() != null) {
                    getViewModel().getCalendarBarHelper().setCalendarImportProcessing(calendarImportProcessing);
                }
                getCacheResolver().setFlag("calendar_import_processing", calendarImportProcessing);
                showBannerIfNeeded(businessDetails, false);
            }
            return Unit.INSTANCE;
        }, (response) -> {
            // A 404 is treated as no import at all: the indicator and the flag are cleared and the
            // bar is re-evaluated; other errors change nothing.
            if (response.getHttpStatusCode() == 404 && isFragmentStartedCorrectly()) {
                if (getViewModel().getCalendarBarHelper() != null) {
                    getViewModel().getCalendarBarHelper().setCalendarImportProcessing(false);
                }
                getCacheResolver().setFlag("calendar_import_processing", false);
                showBannerIfNeeded(businessDetails, false);
            }
            return Unit.INSTANCE;
        }, null);
    }

    /**
     * Fills the staffer and appliance lists. When the current staffer is the only one and there
     * are no appliances, both are filled locally and no request is made. Otherwise all resources
     * are fetched in one request and split by type.
     */
    private void requestResources() {
        Log.v(TAG, "requestStaffMembersAndResources()");

        if (getViewModel().isCurrentStafferTheOnlyOne()) {
            List<Resource> staffers = new ArrayList<>();
            // The only staffer is the current one, taken from the cache.
            staffers.add(getCacheResolver().getCurrentStaffer());
            getViewModel().setStaffers(staffers);
        }

        if (getViewModel().getHasNoAppliances()) {
            getViewModel().setAppliances(new ArrayList<>());
        }

        // Both lists are known here, so the request is skipped and resource handling runs at once.
        if (getViewModel().isCurrentStafferTheOnlyOne() && getViewModel().getHasNoAppliances()) {
            handleResourcesObtain();
            return;
        }

        showProgressDialog();

        final ResourceRequest resourceRequest = QuameraApplication.getRetrofit().create(ResourceRequest.class);
        // The request uses the cached business id and the fixed arguments shown; the response is
        // handled on the UI thread.
        QuameraApplication.getConnectionHandlerAsync().addRequest(resourceRequest.getAll(getCacheResolver().getBusinessId(true), null, 1, 1000),
                (response) -> getContextActivity().runOnUiThread(() -> {
                    if (response == null) {
                        hideProgressDialog();
                        return;
                    }

                    if (response.hasException()) {
                        getViewModel().reportDataDogCalendarLoadAction(false);
                        hideProgressDialog();
                        UiUtils.showToastFromException(getContextActivity(), response);
                        // Only non-client failures open the no-connection screen; unlike the
                        // details request, client errors do not log out.
                        if (isConnectionExceptionNotClientError(response.getException())) {
                            NavigationUtilsOld.RequestNoConnection.startActivity(getContextActivity(), false, false, null);
                        }
                        return;
                    }

                    List<Resource> resources = ((ResourcesResponse) response).getResources();
                    List<Resource> staffMembers = new ArrayList<>();
                    List<Resource> appliances = new ArrayList<>();
                    if (resources != null) {
                        for (Resource resource : resources) {
                            // Anything whose type is not STAFF_MEMBER is treated as an appliance.
                            if (resource.getType() == ResourceType.STAFF_MEMBER) {
                                staffMembers.add(resource);
                            } else {
                                appliances.add(resource);
                            }
                        }
                    }
                    getViewModel().setStaffers(staffMembers);
                    getViewModel().setAppliances(appliances);
                    handleResourcesObtain();
                })
        );
    }

    /**
     * Publishes both lists to the cache and the application object for other code to read. It then
     * drops the saved filter if any filtered id is missing from both lists. Example: filter [4, 9]
     * with staffer 4 and no resource 9, so the check for 9 fails, the default filter is restored
     * and the loop stops. Last, it sets the pager flag, requests changed dates to start the first
     * fetch, and applies the orientation lock.
     */
    private void handleResourcesObtain() {
        getCacheResolver().setStaffers(getViewModel().getStaffers());
        QuameraApplication.setAppliances(getViewModel().getAppliances());

        if (getViewModel().getCalendarFilter() != null && getViewModel().getCalendarFilter().getResourceIdsByType() != null) {
            for (Integer resourceId : getViewModel().getCalendarFilter().getResourceIdsByType()) {
                boolean contains = false;

                if (getViewModel().getStaffers() != null) {
                    for (Resource resource : getViewModel().getStaffers()) {
                        // Null resources and null ids are skipped rather than matched.
                        if (resource == null || resource.getId() == null) continue;
                        if (resource.getId().intValue() == resourceId) {
                            contains = true;
                            break;
                        }
                    }
                }

                if (!contains && getViewModel().getAppliances() != null) {
                    for (Resource resource : getViewModel().getAppliances()) {
                        if (resource == null || resource.getId() == null) continue;
                        if (resource.getId().intValue() == resourceId) {
                            contains = true;
                            break;
                        }
                    }
                }

                // One missing id is enough to reset the whole filter, and break stops further
                // checks.
                if (!contains) {
                    // clear the filter if old resource is not found
                    getViewModel().setCalendarFilter(CalendarFilter.getDefault());
                    updateHeader();
                    break;
                }
            }
        }

        binding.calendarPager.setMoreThanOneResource((getViewModel().getAppliances() != null && getViewModel().getAppliances().size() > 1));
        // With an empty week cache the changed-dates handler finds no data for the selected week
        // and fetches it.
        requestCalendarChangedDates();
        setScreenOrientation();
    }

    /**
     * Fetches the exact range of the drawn response again, with a loader; it does nothing when
     * nothing is drawn.
     */
    private void getCalendarDataForCurrentPeriod() {
        Log.d(TAG, "getCalendarDataForCurrentPeriod");

        if (currentCalendarResponse != null) {
            mStartDateDataObtained = CalendarUtils.getCalendarInstance();
            mStartDateDataObtained.setTime(currentCalendarResponse.getStartDateAsDateObject());

            mEndDateDataObtained = CalendarUtils.getCalendarInstance();
            mEndDateDataObtained.setTime(currentCalendarResponse.getEndDateAsDateObject());

            getCalendarDataForDates(mStartDateDataObtained.getTime(), mEndDateDataObtained.getTime(), true);
        }
    }

    /**
     * Resolves the date from the argument, then the selected date of the current mode, then today.
     * DateHelper expands it to its week, and that range is recorded as obtained before the loader
     * request starts.
     */
    private void getCalendarDataForSchedulePeriod(@Nullable Calendar date) {
        Log.d(TAG, "getCalendarDataForSchedulePeriod");

        if (date == null) {
            if (EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode())) {
                date = getViewModel().getCalendarSelectedDate();
            } else {
                date = getViewModel().getAgendaSelectedDate();
            }
        }

        if (date == null) {
            date = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
        }

        // Index 0 is the week start and index 1 the week end, copied into fresh Calendar objects
        // below.
        List<Calendar> startAndEndDates = DateHelper.getCalendarStartAndEndDateForDesiredPeriod(ScheduleMode.WEEK, date);
        mStartDateDataObtained = CalendarUtils.getCalendarInstance();
        mStartDateDataObtained.setTime(startAndEndDates.get(0).getTime());
        mEndDateDataObtained = CalendarUtils.getCalendarInstance();
        mEndDateDataObtained.setTime(startAndEndDates.get(1).getTime());

        getCalendarDataForDates(mStartDateDataObtained.getTime(), mEndDateDataObtained.getTime(), true);
    }

    /**
     * Local calendar fetch for an inclusive date range sent as date-only strings. showLoader adds
     * a progress dialog and a monitoring action; agenda load-more passes false.
     */
    private void getCalendarDataForDates(Date startDate, Date endDate, boolean showLoader) {
        if (showLoader) {
            showProgressDialog();
            getExternalToolsResolver().datadogStartRumCustomAction(DatadogUtils.RumCustomAction.CALENDAR_REFRESH_LOADER);
        }

        CalendarDataRequest calendarDataRequest = QuameraApplication.getRetrofit().create(CalendarDataRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(calendarDataRequest.get(getCacheResolver().getBusinessId(true), DateFormatUtils.formatOnlyDate(startDate), DateFormatUtils.formatOnlyDate(endDate), null),
                (response) -> getContextActivity().runOnUiThread(() -> {
                    // Loading and refresh indicators are cleared before the attachment check so
                    // they never stay on after a late response.
                    getViewModel().setAgendaLoading(false);
                    hideProgressDialog();
                    if (showLoader) {
                        getExternalToolsResolver().datadogStopRumCustomAction(DatadogUtils.RumCustomAction.CALENDAR_REFRESH_LOADER);
                    }

                    if (binding != null) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }

                    // Responses that arrive before the start completes or after detaching are
                    // dropped once the spinners are off.
                    if (response == null || !isFragmentStartedCorrectly()) {
                        return;
                    }

                    // On failure the drawn days, the current response and any pending highlight
                    // are cleared, so a later draw does not use stale data or move to an old
                    // event.
                    if (response.hasException()) {
                        getViewModel().reportDataDogCalendarLoadAction(false);
                        UiUtils.showToastFromException(getContextActivity(), response);
                        getViewModel().setCalendarDays(null);
                        currentCalendarResponse = null;
                        getViewModel().setEventToHighlightId(null);
                        getViewModel().setEventToHighlightDate(null);
                        if (isConnectionExceptionNotClientError(response.getException())) {
                            NavigationUtilsOld.RequestNoConnection.startActivity(getContextActivity(), false, false, null);
                        }
                    } else {
                        getViewModel().reportDataDogCalendarLoadAction(true);
                        CalendarResponse calendarResponse = (CalendarResponse) response;
                        // Today's and tomorrow's data are cached here; offline mode reads them in
                        // onActivityCreated.
                        CalendarDataUtils.saveTodayAndTomorrowCalendarDataToCache(calendarResponse, getCacheResolver());
                        getViewModel().updateCalendar(calendarResponse);
                        // In agenda mode an existing current response is kept, so later weeks
                        // loaded for the agenda do not replace what the pager would draw.
                        if (EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode()) || currentCalendarResponse == null) {
                            currentCalendarResponse = calendarResponse;
                        }

                        // Reports how out of date the polled data was, only when polling is on and
                        // a date is selected; the DAY-and-calendar flag tells it whether a single
                        // day was on screen.
                        if (getViewModel().getCalendarSelectedDate() != null && getCalendarApiPollingEnabled()) {
                            CalendarDataObservabilityUtils.reportApiCalendarDataOutdatedDuration(
                                    calendarResponse,
                                    getViewModel().getCalendarMode() == CalendarMode.DAY && getViewModel().getEventsDisplayMode() == EventsDisplayMode.CALENDAR,
                                    getViewModel().getCalendarChangedTimestamp(),
                                    getViewModel().getCalendarSelectedDate().getTime(),
                                    getViewModel().getReturningToCalendar(),
                                    getCacheResolver(),
                                    getAnalyticsResolver()
                            );
                        }

                        // The response's timestamp becomes the baseline for the next changed-dates
                        // request.
                        getViewModel().setCalendarChangedTimestamp(calendarResponse.getTimestamp());
                        // getAttached is checked again because the drawing below needs a live
                        // view.
                        if (getAttached()) {
                            updateAgenda();

                            if (EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode())) {
                                handleCalendarResponse();
                            }

                            updateReturningToCalendar(false);

                            if (getViewModel().getLaunchLoggedInUserNavigator()) {
                                // The navigator starts once: the flag is cleared before
                                // navigating, so later loads skip it.
                                getViewModel().setLaunchLoggedInUserNavigator(false);
                                // start navigation to business setup and appointments first time selection
                                navigateTo(
                                        new LoggedInUserNavigatorViewModel.EntryDataObject(
                                                firstStart,
                                                mDeepLinkAction,
                                                mDeepLinkParams
                                        ),
                                        null,
                                        true
                                );
                            }

                            // The deep link is consumed by the first attached load and cleared
                            // both here and on the application object.
                            mDeepLinkAction = null;
                            QuameraApplication.setDeepLinkAction(null);
                        }
                    }
                })
        );
    }

    /**
     * In calendar mode with data, the header shows the selected day's summary and open-hours
     * customization plus whether the schedule is in month mode. The filter part is always
     * reassigned, in both modes.
     */
    private void updateHeader() {

        if (EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode()) && currentCalendarResponse != null) {
            binding.header.assignSchedule(
                    new DaySummary(
                            getViewModel().getCalendarSelectedDate().getTime(),
                            currentCalendarResponse.getAgenda(getViewModel().getCalendarSelectedDate().getTime()),
                            currentCalendarResponse.getOpenHoursCustomization(getViewModel().getCalendarSelectedDate().getTime())
                    ),
                    ScheduleMode.MONTH.equals(binding.schedule.getMode()),
                    true,
                    getLocalizationHelperResolver(),
                    getResourcesResolver()
            );
        }

        binding.header.assignFilter(
                getViewModel().getEventsDisplayMode(),
                getViewModel().getStaffers(),
                getViewModel().getAppliances(),
                getViewModel().getCalendarFilter(),
                getCacheResolver()
        );
    }

    private void requestNewNotifications() {
        // Asks for notifications with status NEW using the fixed arguments shown; the call is kept
        // so cancelTimerTasks can cancel it.
        newNotificationsCall = QuameraApplication.getRetrofit().create(NotificationListRequest.class).getForTimestamp(
                getCacheResolver().getBusinessId(true),
                NotificationStatus.NEW,
                null,
                1,
                1
        );

        // The callback runs on the UI thread and ignores null, late or failed responses.
        QuameraApplication.getConnectionHandlerAsync().addRequest(newNotificationsCall, true, false, (response) ->
                getContextActivity().runOnUiThread(() -> {
                    if (response == null || !isFragmentStartedCorrectly() || response.hasException()) {
                        return;
                    }

                    // Stores when the count was obtained, as an API timestamp.
                    getCacheResolver().commitLong("new_notifications_obtained_timestamp", TimestampUtils.getTimestampForAPI(CalendarUtils.getCalendarInstance()));

                    NotificationListResponse notificationListResponse = (NotificationListResponse) response;
                    // The server count is stored and shown as the header badge.
                    final int count = notificationListResponse.getCount();
                    NotificationUtils.setNewNotificationsCount(count, getCacheResolver());
                    if (!getContextActivity().isDestroyed() && binding != null) {
                        binding.header.assignNotificationsCount(count);
                        if (notificationListResponse.getNotifications() != null && notificationListResponse.getNotifications().size() > 0) {
                            final Notification notification = notificationListResponse.getNotifications().get(0);
                            // creation time of the newest notification seen so far
                            final Date lastCreated = new Date(getCacheResolver().getLong("new_notifications_last_created_timestamp", 0));
                            // The stored time is updated before the comparison, but the comparison
                            // uses the value read just above. With nothing stored the default 0 is
                            // used, so the first notification seen always counts as newer.
                            getCacheResolver().commitLong("new_notifications_last_created_timestamp", notification.getCreatedAsDate().getTime());
                            if (notification.getCreatedAsDate().after(lastCreated)) {
                                // The popup's queue value is the count minus one. Example: a count
                                // of 3 shows the newest notification with a queue of 2.
                                showNotificationPopup(notification, (getNewNotificationsCount() - 1));
                                // Matching system notifications are cleared once the popup shows
                                // the newest one.
                                PushNotificationsUtils.cancelNotification(getContextActivity(), 3);
                                QuameraApplication.clearPendingNotifications();
                            }
                        }
                    }
                }));
    }

    private void requestClearNewNotification(String notificationId) {
        List<String> notificationsIds = new ArrayList<>();
        notificationsIds.add(notificationId);

        NotificationListRequest request = QuameraApplication.getRetrofit().create(NotificationListRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(getCacheResolver().getBusinessId(true), NotificationStatus.NEW, new NotificationsParams(notificationsIds, new ArrayList<>())),
                (response) -> getContextActivity().runOnUiThread(() -> {
                    if (response == null || response.hasException()) {
                        return;
                    }

                    // Math.max keeps the local count at 0 or above even if the cached count was
                    // already 0.
                    final int count = Math.max(0, getNewNotificationsCount() - 1);
                    NotificationUtils.setNewNotificationsCount(count, getCacheResolver());
                    // This callback does not check the binding before updating the badge.
                    binding.header.assignNotificationsCount(count);
                }));
    }

    private int getNewNotificationsCount() {
        return getCacheResolver().getInt("new_notifications_count", 0);
    }


    /**
     * Asks which dates changed since the stored timestamp and hands the answer to
     * handleChangedDates. A failed request is treated as invalidating everything. The stored
     * timestamp moves forward here only when nothing changed; otherwise it moves when
     * getCalendarDataForDates receives fresh data.
     */
    private void requestCalendarChangedDates() {
        calendarChangeCall = QuameraApplication.getRetrofit().create(CalendarChangedDatesRequest.class).get(
                getCacheResolver().getBusinessId(true),
                getViewModel().getCalendarChangedTimestamp()
        );

        QuameraApplication.getConnectionHandlerAsync().addRequest(calendarChangeCall, true, false, (response) -> getContextActivity().runOnUiThread(() -> {
            // Null or late responses are dropped without touching the cache.
            if (response == null || !isFragmentStartedCorrectly()) {
                return;
            }

            if (response.hasException()) {
                handleChangedDates(new ArrayList<>(), true);
                return;
            }

            CalendarChangedDatesResponse calendarChangedDatesResponse = (CalendarChangedDatesResponse) response;

            // no new changes, local timestamp is already up to date
            if (calendarChangedDatesResponse.getChangedDates().isEmpty()) {
                // With no changes the local state is current, so only the timestamp moves.
                getViewModel().setCalendarChangedTimestamp(calendarChangedDatesResponse.getTimestamp());
            }

            // Refreshes the stored business-to-device time offset on every successful poll.
            handleBusinessLocalTime(calendarChangedDatesResponse.getBusinessLocalTimeAsDate());
            handleChangedDates(calendarChangedDatesResponse.getChangedDates(), calendarChangedDatesResponse.getInvalidateAll());

            // After polling, the returning flag is reset so later reports do not count this poll
            // as a return.
            if (getCalendarApiPollingEnabled()) {
                updateReturningToCalendar(false);
            }
        }));
    }

    /**
     * Stores business local time minus device time in milliseconds, cast to int, so values beyond
     * about plus or minus 24.8 days would wrap. Example: business clock 2 hours ahead gives
     * 7200000. Calendar is used only to read the two instants as epoch milliseconds.
     */
    private void handleBusinessLocalTime(@Nullable Date businessLocalTime) {
        if (businessLocalTime != null) {
            Calendar deviceCalendar = Calendar.getInstance();
            long deviceTime = deviceCalendar.getTimeInMillis();

            deviceCalendar.setTime(businessLocalTime);
            long businessTime = deviceCalendar.getTimeInMillis();

            getCacheResolver().commitInt("business_home_time_difference", (int) (businessTime - deviceTime));
        }
    }

    /**
     * Drops cache entries for the changed days, or for every week, then fetches again only if the
     * selected date's week is now missing or a refresh was forced. A pending highlight id makes
     * that fetch reset the pager's horizontal scroll.
     */
    private void handleChangedDates(List<Date> changedDates, boolean invalidateAll) {
        if (invalidateAll) {
            // clear all cache data for the week
            getViewModel().getCalendarWeeksData().clearAllCalendarWeekData();
        } else {
            // clear only changed day in cache
            getViewModel().getCalendarWeeksData().clearCalendarWeekData(changedDates);
        }

        // Calendar mode checks the calendar's selected date and agenda mode checks the agenda
        // date.
        Calendar currentCalendarToCompare = (EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode()))
                ? getViewModel().getCalendarSelectedDate()
                : getViewModel().getAgendaSelectedDate();

        // check if current calendar has changed and needs update
        if (getViewModel().getCalendarWeeksData().getCalendarWeekData(currentCalendarToCompare) == null
                || getViewModel().getForceCalendarRefresh()) {
            // refreshCurrentCalendar uses the local path even when the data-request refactor flag
            // is on.
            refreshCurrentCalendar(getViewModel().getEventToHighlightId() != null);
        }
        // The forced refresh is one-shot and is cleared whether or not a fetch ran.
        getViewModel().setForceCalendarRefresh(false);
    }

    /**
     * Handles results from screens this fragment launched. It first re-reads the orientation and
     * re-applies the lock, then branches on the request code to redraw, highlight a new event,
     * start a follow-up flow or refresh data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The orientation stored for the whole application is re-read from the current resources
        // before the lock is applied.
        QuameraApplication.setOrientation(getContextResources().getConfiguration().orientation);
        setScreenOrientation();

        // A successful edit highlights the appointment; any returned data also marks the
        // Appointments tab as checked.
        if (requestCode == NavigationUtils.ActivityStartParams.APPOINTMENT_EDIT.requestCode) {
            if (data != null) {
                final AppointmentEditViewModel.ExitDataObject exitDataObject = (AppointmentEditViewModel.ExitDataObject) data.getSerializableExtra("exit_data_object");
                if (exitDataObject != null) {
                    if (exitDataObject.isResultOk()) {
                        handleNewAppointment(exitDataObject.getAppointmentDetails());
                    }
                }
                getViewManager().setMenuItemChecked(TabBarView.Tab.Appointments);
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.APPOINTMENT_DETAILS.requestCode) {
            if (data != null) {
                final AppointmentDetailsViewModel.ExitDataObject exitDataObject = (AppointmentDetailsViewModel.ExitDataObject) data.getSerializableExtra("exit_data_object");
                if (exitDataObject != null) {
                    if (exitDataObject.isResultOk()) {
                        handleNewAppointment(exitDataObject.getAppointmentDetails());
                    }
                }
                getViewManager().setMenuItemChecked(TabBarView.Tab.Appointments);
            }
        } else if (requestCode == 13) {
            if (resultCode == Activity.RESULT_OK) {
                final Reservation reservation = (Reservation) data.getSerializableExtra("reservation");
                handleNewReserveTime(reservation);
            } else {
                updateCalendar(false, true);
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.RESOURCE_TIME_OFFS_DETAILS.requestCode) {
            // The new-event resource is cleared, and data is fetched again only when polling is
            // enabled.
            getViewModel().setNewEventResource(null);
            if (getCalendarApiPollingEnabled()) {
                if (calendarDataRequestsRefactorEnabled) {
                    getViewModel().refreshCalendar(null);
                } else {
                    getCalendarDataForCurrentPeriod();
                }
            }
        } else if (requestCode == 58) {
            // Request code 58: the temporary resizable view is removed first. RESULT_OK goes to
            // the cancel-or-update confirmation with the send_notification choice and three
            // UI-thread callbacks: refetch, remove the view and redraw. Any other result reports
            // the cancellation and redraws.
            binding.calendarPager.removeNewCreatedResizableView();
            if (resultCode == Activity.RESULT_OK) {
                boolean notifyCustomer = data.getBooleanExtra("send_notification", false);
                getViewModel().navigateToFutureAppointmentCancelOrUpdateConfirmDialog(
                        notifyCustomer,
                        () -> {
                            getContextActivity().runOnUiThread(() -> {
                                if (calendarDataRequestsRefactorEnabled) {
                                    getViewModel().refreshCalendar(null);
                                } else {
                                    getCalendarDataForCurrentPeriod();
                                }
                            });
                            return Unit.INSTANCE;
                        },
                        () -> {
                            getContextActivity().runOnUiThread(() -> binding.calendarPager.removeNewCreatedResizableView());
                            return Unit.INSTANCE;
                        },
                        () -> {
                            getContextActivity().runOnUiThread(() -> updateCalendar(false, false));
                            return Unit.INSTANCE;
                        }
                );
            } else {
                getViewModel().reportCalendarSettingsAction("cal_event_card_change_canceled");
                updateCalendar(false, false);
            }
        } else if (requestCode == 12) {
            // Request code 12: the temporary slot view is removed, and option_selected picks the
            // flow. Value 0 opens an appointment, 1 a time reservation, and any other value time
            // off, each seeded from the empty slot.
            binding.calendarPager.removeNewCreatedResizableView();
            if (resultCode == Activity.RESULT_OK && data != null) {
                // adding, reservation or time off
                int value = data.getIntExtra("option_selected", 0);
                if (value == 0) {
                    getViewModel().navigateToNewAppointment(
                            "empty_slot",
                            false,
                            getViewModel().getCalendarSelectedDate(),
                            getViewModel().getAgendaSelectedDate(),
                            getViewModel().getCalendarWeeksData(),
                            getViewModel().getCalendarDays(),
                            getViewModel().getHasOnlyOneStaffer(),
                            getViewModel().getHasNoAppliances()
                    );
                } else if (value == 1) {
                    getViewModel().navigateToNewTimeReservation(
                            "empty_slot",
                            false,
                            getViewModel().getCalendarSelectedDate(),
                            getViewModel().getAgendaSelectedDate(),
                            getViewModel().getCalendarWeeksData(),
                            getViewModel().getCalendarDays(),
                            getViewModel().getHasOnlyOneStaffer(),
                            getViewModel().getHasNoAppliances()
                    );
                } else {
                    getViewModel().navigateToNewTimeOff(
                            "empty_slot",
                            false,
                            getViewModel().getCalendarSelectedDate(),
                            getViewModel().getAgendaSelectedDate(),
                            getViewModel().getCalendarWeeksData(),
                            getViewModel().getCalendarDays(),
                            getViewModel().getHasOnlyOneStaffer(),
                            getViewModel().getHasNoAppliances()
                    );
                }
            }

            // Runs for every result on this code, so a cancelled overlay also unblocks new-event
            // requests.
            mNewEventInProgress = false;
        } else if (requestCode == NavigationUtils.ActivityStartParams.CALENDAR_FILTER.requestCode) {
            // A returned filter is adopted and saved, the mode is re-chosen because filter size
            // affects the week mode, and the header, pager and filter view are redrawn.
            if (resultCode == Activity.RESULT_OK) {
                final CalendarFilterViewModel.ExitDataObject exitDataObject = (CalendarFilterViewModel.ExitDataObject) data.getSerializableExtra("exit_data_object");
                if (exitDataObject != null && exitDataObject.getCalendarFilter() != null) {
                    getViewModel().setCalendarFilter(exitDataObject.getCalendarFilter());

                    setCalendarFilterInCache();
                }

                setModeBasedOnScreenOrientation();
                binding.calendarPager.setCalendarMode(getViewModel().getCalendarMode());
                updateHeader();
                updateCalendar(false, true);
                updateFilterView();
            }
        } else if (requestCode == 102) {
            // Request code 102 with RESULT_OK drops all cached weeks and fetches again, keeping
            // the horizontal scroll.
            if (resultCode == Activity.RESULT_OK) {
                getViewModel().getCalendarWeeksData().clearAllCalendarWeekData();

                if (calendarDataRequestsRefactorEnabled) {
                    getViewModel().setClearCalendarScrollX(false);
                    getViewModel().refreshCalendar(null);
                } else {
                    refreshCurrentCalendar(false);
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.QUAMERA_AWARDS_INTRO.requestCode) {
            // Opening the digital flyers screen follows only an accepted awards intro.
            if (resultCode == Activity.RESULT_OK) {
                navigateTo(
                        new DigitalFlyersViewModel.EntryDataObject(
                                AnalyticsConstants.DigitalFlyerShareSource.QuameraAwards.INSTANCE,
                                "quamera_awards",
                                null,
                                null,
                                null
                        )
                );
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.WALKTHROUGH_CONFIRM_DIALOG.requestCode) {
            if (data != null) {
                WalkthroughConfirmDialogViewModel.ExitDataObject exitDataObject = IntentUtils.getCastedSerializable(data, "exit_data_object");
                if (exitDataObject != null && walkthrough != null) {
                    // The walkthrough starts only when the first dialog button was clicked and a
                    // walkthrough is held.
                    if (WalkthroughConfirmDialogViewModel.ClickedButton.FIRST.equals(exitDataObject.getClickedButton())) {
                        WalkthroughUtils.startWalkthroughProcess(this, walkthrough);
                    }
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.CALENDAR_SETTINGS.requestCode) {
            CalendarSettingsViewModel.ExitDataObject exitDataObject = IntentUtils.getCastedSerializable(data, "exit_data_object");
            if (exitDataObject != null) {
                // Service colours are reloaded before the redraw so events pick up the new
                // palette.
                if (exitDataObject.getCalendarColorPaletteChanged()) {
                    ServiceColorsUtils.reinitialize();
                    updateCalendar(false, false);
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.STRIPE_PAYOUT_SETTINGS.requestCode) {
            // Forces the bar check after payout settings return.
            showBannerIfNeeded(businessDetails, true);
        } else if (requestCode == NavigationUtils.ActivityStartParams.LOGGED_IN_USER_NAVIGATOR.requestCode) {
            // The navigator closes after its start-up popups; its exit data decides between
            // reloading business details and applying bar and walkthrough data.
            getViewModel().reportCalendarSettingsAction("view_ready_after_popups");
            LoggedInUserNavigatorViewModel.ExitDataObject exitDataObject = IntentUtils.getCastedSerializable(data, "exit_data_object");
            if (exitDataObject != null) {
                if (exitDataObject.getRefreshBusinessDetails()) {
                    // business details need a refresh to get the newest values
                    requestBusinessDetails();
                    // The schedule is refreshed alongside the new business-details request.
                    binding.schedule.refreshContents();
                } else {
                    if (getViewModel().getCalendarBarHelper() != null) {
                        getViewModel().getCalendarBarHelper().setWalkthrough(exitDataObject.getWalkthrough());
                        getViewModel().getCalendarBarHelper().setBillingSettingsResponse(exitDataObject.getBillingSettingsResponse());
                        showBannerIfNeeded(businessDetails, false);
                    }

                    // The confirm dialog is opened with a delay and only when a next walkthrough
                    // step exists.
                    final WalkthroughStepData nextStep = walkthrough == null ? null : walkthrough.getNextStep();
                    if (nextStep != null) {
                        // navigate to the walkthrough confirm dialog with a delay
                        postDelayedAction(() -> navigateTo(WalkthroughConfirmDialogViewModel.EntryDataObject.createForClosingWalkthrough(nextStep, true, getResourcesResolver())));
                    }
                }

                Integer quameraGiftCardsWalkthroughStep1relatedAppointmentId = exitDataObject.getQuameraGiftCardsWalkthroughAppointmentId();
                // A returned appointment id starts the first gift-card walkthrough step, pointing
                // its hint at the add button.
                if (quameraGiftCardsWalkthroughStep1relatedAppointmentId != null) {
                    QuameraGiftCardsWalkthroughUtils.showQuameraGiftCardsWalkthroughStep1(
                            getContextActivity(),
                            List.of(new HintViewData(binding.add, false)),
                            quameraGiftCardsWalkthroughStep1relatedAppointmentId
                    );
                }
            }
        }
    }

    /**
     * Widens the filter if needed so the reservation's staffer and appliance are visible, saves
     * it, highlights the reservation and starts the new-event refresh. With several resources of
     * one type, the last one in the list is used.
     */
    private void handleNewReserveTime(Reservation reservation) {
        // The old highlight is cleared first so redraws during filter handling do not move to it.
        getViewModel().setEventToHighlightId(null);
        getViewModel().setEventToHighlightDate(null);

        // set proper filters
        if (getViewModel().getCalendarFilter() != null) {
            Resource resourceStaffer = null;
            Resource resourceAppliances = null;

            if (reservation.getResources() != null) {
                for (Resource resource : reservation.getResources()) {
                    if (ResourceType.STAFF_MEMBER.equals(resource.getType())) {
                        resourceStaffer = resource;
                    } else {
                        resourceAppliances = resource;
                    }
                }
            }

            // getDefaultIfNeeded receives the staffer and appliance found; either may be null.
            getViewModel().setCalendarFilter(getViewModel().getCalendarFilter().getDefaultIfNeeded(resourceStaffer, resourceAppliances));
        }
        updateHeader();
        setCalendarFilterInCache();

        // rest of the work is the same as in handleNewAppointment()...
        getViewModel().setEventToHighlightId(reservation.getId());
        // The highlight id and date are set after the filter and header updates and before
        // updateNewEvent reads them.
        getViewModel().setEventToHighlightDate(reservation.getReservedFromAsDate());

        updateNewEvent();
    }

    /**
     * The first subbooking's staffer and appliance decide whether the filter must widen. A
     * repeating appointment drops every cached week, not just the booked week.
     */
    private void handleNewAppointment(AppointmentDetails appointmentDetails) {
        if (getViewModel().getCalendarFilter() != null && appointmentDetails.getSubbookings() != null) {
            SubbookingDetails subbookingDetails = appointmentDetails.getSubbookings().get(0);
            getViewModel().setCalendarFilter(getViewModel().getCalendarFilter().getDefaultIfNeeded(subbookingDetails.getStaffer(), subbookingDetails.getAppliance()));
        }

        if (appointmentDetails.getRepeatingInfo() != null) {
            getViewModel().getCalendarWeeksData().clearAllCalendarWeekData();
        }

        updateHeader();
        setCalendarFilterInCache();
        getViewModel().setEventToHighlightId(appointmentDetails.getAppointmentUid());
        getViewModel().setEventToHighlightDate(appointmentDetails.getBookedFromAsDate());

        updateNewEvent();
    }

    /**
     * Moves the selected date of the active mode to the highlighted event's date and forces the
     * next changed-dates poll to run at delay 0 and fetch again. Until then the agenda shows its
     * loading state. The selected-date Calendar objects are changed in place with setTime.
     */
    private void updateNewEvent() {
        if (getViewModel().getEventToHighlightDate() != null) {
            if (EventsDisplayMode.CALENDAR.equals(getViewModel().getEventsDisplayMode())) {
                binding.schedule.setSelectedDate(getViewModel().getEventToHighlightDate(), true, false);
                getViewModel().getCalendarSelectedDate().setTime(getViewModel().getEventToHighlightDate());
                handleCurrentDateVisibility(getViewModel().getCalendarSelectedDate());
            } else {
                getViewModel().getAgendaSelectedDate().setTime(getViewModel().getEventToHighlightDate());
            }
        }

        // Makes scheduleCalendarChangeCountTimerTask below start the task at once.
        skipDelayForCalendarChangeTask = true;
        // handleChangedDates then fetches even if the selected week is still cached.
        getViewModel().setForceCalendarRefresh(true);
        agendaDays.clear();
        getViewModel().setAgendaLoading(true);
        assignAgenda();

        // Without polling the task is not rescheduled, so the forced refresh waits for another
        // changed-dates request.
        if (getCalendarApiPollingEnabled()) {
            scheduleCalendarChangeCountTimerTask();
        }
    }

    /**
     * In DAY mode the button offers today when another day is selected; in week modes it offers
     * the current week when another week is selected; agenda mode hides it. Example: DAY mode on
     * tomorrow shows today, while WEEK mode on tomorrow in the same week hides it.
     */
    private void handleCurrentDateVisibility(Calendar selectedDate) {
        if (getViewModel().getEventsDisplayMode().equals(EventsDisplayMode.CALENDAR)) {
            if (CalendarMode.DAY.equals(getViewModel().getCalendarMode()) && !DateUtils.isSameDay(referenceCalendar, selectedDate)) {
                binding.currentDate.setVisibility(View.VISIBLE);
                binding.currentDate.setText(R.string.today);
            } else if (!CalendarMode.DAY.equals(getViewModel().getCalendarMode()) && !DateUtils.isSameWeek(referenceCalendar, selectedDate)) {
                binding.currentDate.setVisibility(View.VISIBLE);
                binding.currentDate.setText(R.string.current_week);
            } else {
                binding.currentDate.setVisibility(View.GONE);
            }
        } else {
            binding.currentDate.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the filter as JSON under the key confViews restores from.
     */
    private void setCalendarFilterInCache() {
        getCacheResolver().commitObjectAsJson("calendar_filter", getViewModel().getCalendarFilter());
    }

    /**
     * Notifications of size 0 show at the top and slide in from above (-1 of their height); others
     * show at the bottom and slide in from below (+1). The show animation runs 1000 ms and on its
     * end starts the hide animation, which waits 5000 ms, slides back the same way over 1000 ms
     * and then sets the popup to GONE.
     */
    private void showNotificationPopup(Notification notification, int notificationsQueue) {
        binding.notificationPopup.assign(notification, notificationsQueue);
        binding.notificationPopup.clearAnimation();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.notificationPopup.getLayoutParams();

        // The top margin clears the status bar inset plus 8 dp.
        layoutParams.topMargin = insetTop + getContextResources().getDimensionPixelSize(R.dimen.offset_8dp);

        // notifications of size 0 slide in from the top, others from the bottom
        float translationFromValue;

        if (notification.getSize() == 0) {
            layoutParams.gravity = Gravity.TOP;
            translationFromValue = -1;
        } else {
            layoutParams.gravity = Gravity.BOTTOM;
            translationFromValue = 1;
        }

        // shareInterpolator false lets the translate keep its overshoot interpolator while the
        // fade uses the custom one.
        AnimationSet showAnimation = new AnimationSet(false);

        TranslateAnimation translateAnimationShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, translationFromValue, Animation.RELATIVE_TO_SELF, 0);

        translateAnimationShow.setInterpolator(new AnticipateOvershootInterpolator());

        AlphaAnimation alphaAnimationShow = new AlphaAnimation(0, 1);
        alphaAnimationShow.setDuration(1000);
        alphaAnimationShow.setInterpolator(AnimationUtils.loadInterpolator(getContextActivity(), R.anim.quamera_interpolator));

        showAnimation.addAnimation(translateAnimationShow);
        showAnimation.addAnimation(alphaAnimationShow);

        showAnimation.setDuration(1000);
        showAnimation.setFillAfter(true);

        // shareInterpolator true makes both hide parts use the interpolator set on the set.
        AnimationSet hideAnimation = new AnimationSet(true);
        TranslateAnimation translateAnimationHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, translationFromValue);

        AlphaAnimation alphaAnimationHide = new AlphaAnimation(1, 0);
        hideAnimation.addAnimation(translateAnimationHide);
        hideAnimation.addAnimation(alphaAnimationHide);

        hideAnimation.setDuration(1000);
        hideAnimation.setStartOffset(5000);
        hideAnimation.setInterpolator(AnimationUtils.loadInterpolator(getContextActivity(), R.anim.quamera_interpolator));

        hideAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                binding.notificationPopup.setVisibility(View.GONE);
            }
        });

        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                binding.notificationPopup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.notificationPopup.startAnimation(hideAnimation);
            }
        });

        // The start is posted through a new handler rather than run inside this call.
        QuameraHandler.postDelayedActionOnNewHandler(() -> binding.notificationPopup.startAnimation(showAnimation));
    }

    private void updateFilterView() {
        // Staffers count as filtered unless the business has one staffer or the filter type is
        // WORKING.
        binding.calendarPager.setStaffersFiltered(!getViewModel().getHasOnlyOneStaffer() && !FilterByResourceType.WORKING.equals(getViewModel().getCalendarFilter().getFilterByType()));
    }

    /**
     * Rebuilds agendaDays from the cached upcoming weeks, stopping at the first missing week so
     * the agenda never skips a gap. Past days are cut so the list starts today. Each day collects
     * and sorts bookings, then the agenda is reassigned and scrolled to a pending highlight.
     */
    private void updateAgenda() {
        agendaDays.clear();

        int index = 0;

        // The copy keeps this loop independent of later changes to the weeks data's own list.
        List<CalendarResponse> calendarResponses = new ArrayList<>(getViewModel().getCalendarWeeksData().getUpcomingCalendarWeekData());

        for (CalendarResponse response : calendarResponses) {
            // stop at the first week without data
            if (response == null || response.getResources() == null) {
                // A null response or one without resources marks the first missing week, so later
                // weeks are not shown.
                break;
            }

            Date startDate = response.getStartDateAsDateObject();
            Date endDate = response.getEndDateAsDateObject();

            if (startDate == null || endDate == null) {
                continue;
            }

            // date starts at now, time of day included, for weeks already begun, or at the
            // response start for later weeks.
            Calendar date = CalendarUtils.getCalendarInstance();

            // A week starting before today is cut to start at today.
            if (DateUtils.compareDateWithoutTime(startDate, date.getTime()) < 0) {
                // init agenda with current date
                startDate = date.getTime();
            } else {
                // start from the response start date
                date.setTime(startDate);
            }

            // With daysBetween returning 6 for Monday to Sunday, the inclusive loop adds seven
            // days; cut to Wednesday it would add five.
            int daysToAdd = DateUtils.daysBetween(startDate, endDate);

            // date moves one day per pass, so the map gets days in order.
            for (int i = 0; i <= daysToAdd; i++) {

                List<Booking> bookings = new ArrayList<>();
                for (CalendarResource resource : response.getResources()) {
                    if (ResourceType.STAFF_MEMBER.equals(resource.getType())) {
                        // always show staffer bookings
                        bookings.addAll(response.getBookings(resource, date.getTime()));
                    } else if (AccessLevelUtils.Feature.ALL_CALENDARS.isAccessible(getCacheResolver())) {
                        // show single resource bookings only
                        List<Booking> resourceBookings = response.getBookings(resource, date.getTime());
                        // Non-staff resources add bookings only with all-calendars access and only
                        // bookings tied to exactly one resource; bookings on several resources
                        // enter only through staff members.
                        if (resourceBookings != null) {
                            for (Booking booking : resourceBookings) {
                                if (booking.getResources() != null && booking.getResources().size() == 1) {
                                    bookings.add(booking);
                                }
                            }
                        }
                    }
                }

                // Bookings from all resources are merged and sorted with the booking comparator.
                Collections.sort(bookings, new Booking.Companion.BookingComparator());

                // first day without events and agenda popup not shown yet - add fake event
                if (index == 0 && bookings.isEmpty() && !getCacheResolver().isInOfflineMode() && !getCacheResolver().getBoolean("agenda_popup_shown", false)) {
                    // Only the first day listed, when it has no bookings, online and before the
                    // agenda popup was seen, gets the sample entry.
                    String dayIncomeFakeString = null;
                    if (mConfig != null && mConfig.getDefaultCurrency() != null) {
                        // The fixed amount is formatted in the default currency when the config
                        // has one; otherwise the string stays null.
                        dayIncomeFakeString = mConfig.getDefaultCurrency().parseDouble(1224.0);
                    }

                    // add fake incomes and "fake" bookings
                    CalendarAgenda calendarAgendaFake = new CalendarAgenda(dayIncomeFakeString, 12, 3);
                    // createFakeAgendaAppointmentEvent moves date to 10:05 of the same day, so
                    // this summary and the days after it use that time.
                    bookings.add(createFakeAgendaAppointmentEvent(date));
                    agendaDays.put(
                            new DaySummary(
                                    date.getTime(),
                                    calendarAgendaFake,
                                    response.getOpenHoursCustomization(date.getTime())
                            ),
                            bookings
                    );
                } else {
                    agendaDays.put(
                            new DaySummary(
                                    date.getTime(),
                                    response.getAgenda(date.getTime()),
                                    response.getOpenHoursCustomization(date.getTime())
                            ),
                            bookings
                    );
                }

                date.add(Calendar.DATE, 1);
                index++;
            }
        }

        assignAgenda();

        // A pending highlight is scrolled to once and then cleared.
        if (getViewModel().getEventToHighlightId() != null) {
            binding.agenda.scrollToAppointment(getViewModel().getEventToHighlightId());
            getViewModel().setEventToHighlightId(null);
        } else if (scrollAgendaToCurrentEvent && getCacheResolver().getBoolean("agenda_popup_shown", false)) {
            // scroll to appointment specified in the calendar
            scrollAgendaToCurrentEvent = false;

            // Looks for a booking whose appointment uid equals the highlight id, which is null in
            // this branch; the first match is scrolled to and the inner loop stops.
            for (List<Booking> dayBookings : agendaDays.values()) {
                for (Booking booking : dayBookings) {
                    if (Objects.equals(booking.getAppointmentUid(), getViewModel().getEventToHighlightId())) {
                        binding.agenda.scrollToAppointment(booking.getAppointmentUid());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds a local sample booking with resource names for service and client, booked from 09:45
     * to 10:05 on the given day. It changes the Calendar it receives.
     */
    private Booking createFakeAgendaAppointmentEvent(Calendar date) {
        BookingService bookingService = new BookingService();
        bookingService.setName(getContextString(R.string.calendar_agenda_fake_service_name));

        Booking fakeBooking = new Booking();
        fakeBooking.setCustomer(new BookingCustomer(null, getContextString(R.string.calendar_agenda_fake_client_name), null));
        fakeBooking.setService(bookingService);

        date.set(Calendar.HOUR_OF_DAY, 9);
        date.set(Calendar.MINUTE, 45);
        fakeBooking.setBookedFrom(date.getTime());
        // The end is the start plus 20 minutes, read from the same changed Calendar.
        date.add(Calendar.MINUTE, 20);
        fakeBooking.setBookedTill(date.getTime());

        return fakeBooking;
    }

    /**
     * Redraws the calendar layout. The pager jumps to the event when a highlight id or date is
     * pending, and the scroll-reset flag is consumed and then set back to its default of true.
     */
    private void handleCalendarResponse() {
        handleCalendarViews();
        updateCalendar(getViewModel().getEventToHighlightDate() != null || getViewModel().getEventToHighlightId() != null, getViewModel().getClearCalendarScrollX());
        updateAgenda();
        getViewModel().setClearCalendarScrollX(true);
    }

    private void handleCalendarViews() {
        // The pager is told there are several resources when there is more than one staffer or any
        // appliance.
        binding.calendarPager.setHasMoreStaffersOrResources(!getViewModel().getHasOnlyOneStaffer() || !getViewModel().getHasNoAppliances());
        updateFilterView();
        updateHeader();
    }

    /**
     * Returns true unless the exception is a RequestConnectionException with status 400 to 499.
     * Examples: 404 gives false, 503 gives true, and an exception of another type gives true.
     */
    private boolean isConnectionExceptionNotClientError(Exception exception) {
        if (!(exception instanceof RequestConnectionException)) {
            return true;
        }

        RequestConnectionException requestConnectionException = (RequestConnectionException) exception;
        return requestConnectionException.getStatusCode() < 400 || requestConnectionException.getStatusCode() >= 500;
    }

    /**
     * Compares the drop target with the event's current times and resources and records each
     * difference in the view model for the reschedule flow. The resource counts as the same if its
     * id matches any of the event's resources. Example: same start, end 30 minutes later, same
     * staffer gives duration changed and result true. Tags that are neither a Booking nor a
     * Reservation keep both dates the same but the resource different, so the result is true.
     */
    private boolean isDateOrResourceChanged(CalendarEvent event, Object newResource, Date newStartDate, Date newEndDate) {
        Object tag = event.getTag();

        boolean isSameStartDate = true;
        boolean isSameEndDate = true;
        // Starts false, so only an actual id match marks the resource as unchanged.
        boolean isSameEndResource = false;

        if (tag instanceof Booking) {
            final Booking booking = ((Booking) tag);
            isSameStartDate = DateUtils.isSameTime(newStartDate, booking.getBookedFromAsDate());
            isSameEndDate = DateUtils.isSameTime(newEndDate, booking.getBookedTillAsDate());

            if (newResource instanceof CalendarResource) {
                int resourceId = ((CalendarResource) newResource).getId();
                if (booking.getResources() != null) {
                    for (Resource bookingResource : booking.getResources()) {
                        if (bookingResource.getId() == resourceId) {
                            isSameEndResource = true;
                        }
                    }
                }
            }
        } else if (tag instanceof Reservation) {
            final Reservation reservation = ((Reservation) tag);
            isSameStartDate = DateUtils.isSameTime(newStartDate, reservation.getReservedFromAsDate());
            isSameEndDate = DateUtils.isSameTime(newEndDate, reservation.getReservedTillAsDate());

            if (newResource instanceof CalendarResource) {
                int resourceId = ((CalendarResource) newResource).getId();
                if (reservation.getResources() != null) {
                    for (Resource bookingResource : reservation.getResources()) {
                        if (bookingResource.getId() == resourceId) {
                            isSameEndResource = true;
                        }
                    }
                }
            }
        }

        getViewModel().setDragAndDropTimeChanged(!isSameStartDate);
        getViewModel().setDragAndDropDurationChanged(!isSameEndDate);
        getViewModel().setDragAndDropResourceChanged(!isSameEndResource);

        // true when any of the start, end or resource differs.
        boolean result = !(isSameStartDate && isSameEndDate && isSameEndResource);

        Log.v(TAG, StringUtils.formatSafe("isDateOrResourceChanged(): isSameStartDate[%b], isSameEndDate[%b], isSameEndResource[%b], result[%b]",
                isSameStartDate,
                isSameEndDate,
                isSameEndResource,
                result
        ));

        return result;
    }

    /**
     * Handles pager requests to create, move or open events; creating and moving are blocked
     * offline and while an empty-slot choice is open.
     */
    private final OnEventChangeRequestListener mOnEventChangeRequestListener = new OnEventChangeRequestListener() {
        @Override
        public void onNewEventRequested(CalendarDay calendarDay, Date startDate, Date endDate) {
            Log.d(TAG, "onNewEventRequested()");

            // mNewEventInProgress blocks a second overlay until the onActivityResult branch that
            // reads option_selected clears it.
            if (!mNewEventInProgress && !getCacheResolver().isInOfflineMode()) {
                mNewEventInProgress = true;

                // The tapped day's resource and the slot's start and end are stored for whichever
                // creation flow is picked.
                getViewModel().setNewEventResource((CalendarResource) calendarDay.getTag());
                getViewModel().setNewEventStart(startDate);
                getViewModel().setNewEventEnd(endDate);

                // Time off is offered only with schedule-management access; null leaves that
                // option out.
                final String timeOffOption = AccessLevelUtils.Feature.SCHEDULE_MANAGEMENT.isAccessible(getCacheResolver())? getContextString(R.string.new_entry_time_off) : null;

                NavigationUtilsOld.ChooseOptionOverlay.startActivity(
                        getContextActivity(),
                        getContextString(R.string.new_entry_appointment),
                        getContextString(R.string.new_entry_time_reservation),
                        timeOffOption,
                        true,
                        QuameraApplication.getOrientation() == Configuration.ORIENTATION_PORTRAIT
                );
            }
        }

        @Override
        public void onEventNewScheduleRequested(CalendarEvent event, Object newResource, Date newStartDate, Date newEndDate) {
            Log.d(TAG, "onEventNewScheduleRequested()");

            if (!mNewEventInProgress && !getCacheResolver().isInOfflineMode()) {
                // Posted with delay 0 through a new handler, so the check runs after the pager's
                // current callback returns.
                QuameraHandler.postDelayedActionOnNewHandler(0, () -> {

                    // check if resource or dates changed
                    if (newResource == null || !isDateOrResourceChanged(event, newResource, newStartDate, newEndDate)) {
                        // With no target resource or no change, the temporary view is removed and
                        // the pager redrawn so the event snaps back.
                        binding.calendarPager.removeNewCreatedResizableView();
                        updateCalendar(false, false);
                        return;
                    }

                    // The view model performs the move; its three callbacks, each moved onto the
                    // UI thread, refetch data, remove the temporary view and redraw.
                    getViewModel().rescheduleCalendarEvent(event, (CalendarResource) newResource, newStartDate, newEndDate,
                            () -> {
                                getContextActivity().runOnUiThread(() -> {
                                    if (calendarDataRequestsRefactorEnabled) {
                                        getViewModel().refreshCalendar(null);
                                    } else {
                                        getCalendarDataForCurrentPeriod();
                                    }
                                });

                                return Unit.INSTANCE;
                            },
                            () -> {
                                getContextActivity().runOnUiThread(() -> binding.calendarPager.removeNewCreatedResizableView());
                                return Unit.INSTANCE;
                            },
                            () -> {
                                getContextActivity().runOnUiThread(() -> updateCalendar(false, false));
                                return Unit.INSTANCE;
                            }
                    );
                });
            }
        }

        @Override
        public void onEventDetailsRequested(CalendarEvent event) {
            Log.d(TAG, "onEventDetailsRequested()");

            // Opening details does not check offline mode or the in-progress flag.
            getViewModel().navigateToCalendarEventDetails(event);
        }
    };

    /**
     * Forwards the returning-to-calendar state to the view model, which uses it for outdated-data
     * reporting.
     */
    private void updateReturningToCalendar(boolean returningToCalendar) {
        getViewModel().updateReturningToCalendar(returningToCalendar);
    }

    /**
     * Each time the pager's visible days change, the resource headers are rebuilt from those days.
     */
    private final CalendarPagerView.OnCalendarDayChangedListener mOnCalendarDayChangedListener = calendarDays -> {
        Log.d(TAG, "Calendar Day changed");
        updateResourcesView(calendarDays);
    };

    /**
     * Each day's tag is cast to CalendarResource, and the resource list goes to the pager with the
     * resource click listener. The resource count is also set as a monitoring attribute, which
     * onDestroyView removes.
     */
    private void updateResourcesView(List<CalendarDay> calendarDays) {
        List<CalendarResource> calendarResources = new ArrayList<>();

        for (int i = 0; i < calendarDays.size(); i++) {
            calendarResources.add((CalendarResource) calendarDays.get(i).getTag());
        }
        binding.calendarPager.setResources(calendarResources, mHorizontalAndVerticalResourceLayoutListener);
        getExternalToolsResolver().datadogAddRumGlobalAttribute(
                DatadogUtils.RumGlobalAttribute.CALENDAR_DISPLAYED_RESOURCES_COUNT,
                String.valueOf(calendarResources.size())
        );
    }

    /**
     * A LiveData value that has not been set yet counts as disabled.
     */
    private boolean getCalendarApiPollingEnabled() {
        Boolean pollingEnabled = getViewModel().getCalendarApiPollingEnabled().getValue();
        return pollingEnabled != null && pollingEnabled;
    }

    /**
     * Rebuilds the calendar days from the current response, filter, mode and pressed date. With
     * moveSchedule, it searches the pressed day's bookings and reservations for the highlighted
     * event, and the last match wins. The highlight is consumed whenever moveSchedule is true,
     * even if nothing matched, and the pager is updated only with a non-empty day list.
     */
    private void updateCalendar(boolean moveSchedule, boolean clearCalendarScrollX) {
        Log.d(TAG, "updateCalendar " + moveSchedule);
        if (currentCalendarResponse != null) {
            // The day-change animation ends at the selected date before new days arrive.
            binding.calendarPager.endDayChangeAnimation(getViewModel().getCalendarSelectedDate().getTime());
            getViewModel().setCalendarDays(CalendarDayUtils.getCalendarDays(getContextActivity(),
                    currentCalendarResponse, getViewModel().getCalendarFilter(), getViewModel().getCalendarMode(),
                    binding.schedule.getPressedDate().getTime(), mEditionEnabled, null, null)
            );

            CalendarEvent highlightedCalendarEvent = null;
            if (currentCalendarResponse.getResources() != null) {
                for (CalendarResource resource : currentCalendarResponse.getResources()) {
                    List<Booking> bookings = currentCalendarResponse.getBookings(
                            resource,
                            binding.schedule.getPressedDate().getTime()
                    );
                    for (Booking booking : bookings) {
                        if (getViewModel().getEventToHighlightId() != null && moveSchedule) {
                            // Bookings match on appointment uid but must also have a non-null id.
                            if (booking.getId() != null && getViewModel().getEventToHighlightId().equals(booking.getAppointmentUid())) {
                                highlightedCalendarEvent = CalendarDayUtils.createBookingEvent(getContextActivity(), booking, null, mEditionEnabled);
                            }
                        }
                    }

                    List<Reservation> reservations = currentCalendarResponse.getReservations(
                            resource,
                            binding.schedule.getPressedDate().getTime()
                    );
                    for (Reservation reservation : reservations) {
                        if (getViewModel().getEventToHighlightId() != null && moveSchedule) {
                            if (reservation.getId() != null && reservation.getId().equals(getViewModel().getEventToHighlightId())) {
                                highlightedCalendarEvent = CalendarDayUtils.createReservationEvent(getContextActivity(), reservation, true);
                            }
                        }
                    }
                }
            }

            // Clearing here keeps later redraws from moving to the same event again.
            if (moveSchedule) {
                getViewModel().setEventToHighlightId(null);
                getViewModel().setEventToHighlightDate(null);
            }

            if (getViewModel().getCalendarDays() != null && !getViewModel().getCalendarDays().isEmpty()) {
                binding.calendarPager.setCalendarDays(getViewModel().getCalendarDays(), highlightedCalendarEvent, null, clearCalendarScrollX);
            }
        }
    }

    /**
     * Timer tasks check this on the Timer thread; requests run only online with the start gate
     * open.
     */
    private boolean canStartRequestInTimerTask() {
        return !getCacheResolver().isInOfflineMode() && isFragmentStartedCorrectly();
    }

    /**
     * The fragment must be attached and its view-model start must have completed.
     */
    private boolean isFragmentStartedCorrectly() {
        return getAttached() && viewModelStarted;
    }

    /**
     * Runs on the Timer's background thread; requestNewNotifications switches to the UI thread in
     * its callback.
     */
    private class NotificationsCountTimerTask extends TimerTask {
        @Override
        public void run() {
            if (canStartRequestInTimerTask()) {
                requestNewNotifications();
            }
        }
    }

    /**
     * Chooses the view-model or local changed-dates request according to the refactor flag.
     */
    private class CalendarChangeCountTimerTask extends TimerTask {
        @Override
        public void run() {
            if (canStartRequestInTimerTask()) {
                if (calendarDataRequestsRefactorEnabled) {
                    getViewModel().requestCalendarChanged();
                } else {
                    requestCalendarChangedDates();
                }
            }
        }
    }

    /**
     * Polls import status only while it stays scheduled, which scheduleTimerTasks allows while the
     * processing flag is set.
     */
    private class CalendarImportCountTimerTask extends TimerTask {
        @Override
        public void run() {
            if (canStartRequestInTimerTask()) {
                requestCalendarImportStatus();
            }
        }
    }

    private final CalendarView.HorizontalAndVerticalResourceLayoutListener mHorizontalAndVerticalResourceLayoutListener =
            new CalendarView.HorizontalAndVerticalResourceLayoutListener() {
                // Tapping a resource header narrows the filter to that one resource and turns
                // plain WEEK into WEEK_SINGLE_RESOURCE. It then saves the filter, redraws the
                // header, filter view and pager, and reports the tap with the resource type.
                @Override
                public void onResourceClicked(CalendarResource resource) {
                    if (resource == null) {
                        return;
                    }

                    // The filter object is changed in place, so the view model sees the change
                    // without a setter call.
                    getViewModel().getCalendarFilter().setFilterByType(FilterByResourceType.SELECTED);
                    getViewModel().getCalendarFilter().getResourceIdsByType().clear();
                    getViewModel().getCalendarFilter().getResourceIdsByType().add(resource.getId());
                    if (getViewModel().getCalendarMode() == CalendarMode.WEEK) {
                        getViewModel().setCalendarMode(CalendarMode.WEEK_SINGLE_RESOURCE);
                        binding.calendarPager.setCalendarMode(getViewModel().getCalendarMode());
                        binding.schedule.refreshContentsAfterOrientationChange();
                        binding.schedule.setCalendarMode(getViewModel().getCalendarMode());
                    }

                    setCalendarFilterInCache();
                    updateHeader();
                    updateFilterView();
                    updateCalendar(false, true);

                    getViewModel().reportCalendarSettingsAction("resource_clicked", null, resource.getType(), null, null, null);
                }

                @Override
                public void onShowAllClicked() {
                    if (getViewModel().getCalendarFilter().getResourceType() == ResourceType.STAFF_MEMBER) {
                        getViewModel().getCalendarFilter().setFilterByType(FilterByResourceType.WORKING);
                        getViewModel().getCalendarFilter().getResourceIdsByType().clear();
                        getViewModel().getCalendarFilter().getResourceIdsByType().addAll(getViewModel().getCalendarFilter().getWorkingResourcesByType(
                                currentCalendarResponse,
                                binding.schedule.getPressedDate().getTime(),
                                CalendarMode.WEEK.equals(getViewModel().getCalendarMode()) || CalendarMode.WEEK_SINGLE_RESOURCE.equals(getViewModel().getCalendarMode()),
                                7
                        ));
                    } else {
                        getViewModel().getCalendarFilter().setFilterByType(FilterByResourceType.ALL);
                        getViewModel().getCalendarFilter().getResourceIdsByType().clear();
                    }

                    if (getViewModel().getCalendarMode() == CalendarMode.WEEK_SINGLE_RESOURCE) {
                        getViewModel().setCalendarMode(CalendarMode.WEEK);
                        binding.calendarPager.setCalendarMode(getViewModel().getCalendarMode());
                        binding.schedule.refreshContentsAfterOrientationChange();
                        binding.schedule.setCalendarMode(getViewModel().getCalendarMode());
                    }

                    setCalendarFilterInCache();
                    updateHeader();
                    updateFilterView();
                    updateCalendar(false, true);
                }

            };

    /**
     * The pager asks for neighbour pages here. Each request moves the schedule by one day in DAY
     * mode or one week otherwise and re-enables selection. The schedule listener then runs the
     * usual load-or-redraw path, and the view model's calendar days are returned as they stand
     * after that.
     */
    private final OnCalendarDayRequestListener mOnCalendarDayRequestListener = new OnCalendarDayRequestListener() {
        @Override
        public List<CalendarDay> onPrevCalendarDayRequested(Date date) {
            return onCalendarDayRequested(date, -1);
        }

        @Override
        public List<CalendarDay> onNextCalendarDayRequested(Date date) {
            return onCalendarDayRequested(date, 1);
        }

        private List<CalendarDay> onCalendarDayRequested(Date date, int offset) {
            Calendar calendar = CalendarUtils.getCalendarInstance();
            calendar.setTime(date);
            if (getViewModel().getCalendarMode() == CalendarMode.DAY) {
                calendar.add(Calendar.DAY_OF_YEAR, offset);
            } else {
                // Adding to WEEK_OF_MONTH moves the date by whole weeks, so +1 is seven days
                // later.
                calendar.add(Calendar.WEEK_OF_MONTH, offset);
            }

            binding.schedule.setSelectedDate(calendar.getTime(), true, true);
            binding.schedule.setSelectEnabled(true);

            return getViewModel().getCalendarDays();
        }

        @Override
        public void onCalendarDaySelected(List<CalendarDay> calendarDays) {
        }

        @Override
        public void onCalendarDayChangeStarted() {
            // Selection stays off while a pager page change runs and comes back on when the next
            // neighbour page is requested.
            binding.schedule.setSelectEnabled(false);
        }
    };
}
