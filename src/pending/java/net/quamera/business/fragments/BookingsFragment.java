/*
 * Runs the screen that shows a business's appointments and time reservations, either as a
 * swipeable calendar or as an agenda list. Start-up is a chain of asynchronous requests: business
 * details, then staff and resources, then changed dates, then week data for the selected period,
 * then billing settings and consents. After that, handleDataObtained walks a cascade of follow-up
 * screens. Week data is cached in calendarWeeksData and drawn by updateCalendar and addAgendaData,
 * while a Timer polls for changed dates, notifications and, during an import, its status. A
 * dragged event is held as ReschedulePendingData, confirmed through dialogs answered in
 * onActivityResult, then sent.
 */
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
import net.quamera.common.base.utils.QuameraHandler;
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
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.DatadogUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.analytics.EventUtils;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.utils.subscription.GoogleSubscriptionHelper;
import net.quamera.business.views.menus.TabBarView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.quamera.business.activities.customers.CustomerDetailsActivity;
import net.quamera.business.lib.data.business.Notification;
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel;
import net.quamera.business.mvvm.appointment.AppointmentEditViewModel;
import net.quamera.business.mvvm.calendar.CalendarFilterViewModel;
import net.quamera.business.mvvm.calendar.CalendarSettingsViewModel;
import net.quamera.business.utils.EventTimeUtils;
import net.quamera.business.utils.NotificationUtils;
import net.quamera.business.utils.extensions.FABUtils;
import net.quamera.business.views.NotificationPopupView;
import net.quamera.business.views.calendar.CalendarAgendaView;
import net.quamera.business.activities.webview.WebViewActivity;
import net.quamera.business.calendar.util.DateHelper;
import net.quamera.business.firestore.FirestoreUtils;
import net.quamera.business.lib.connection.request.business.calendarimport.CalendarImportRequest;
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest;
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest;
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationSettingsResponse;
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse;
import net.quamera.business.lib.data.business.calendarimport.CalendarImportStatus;
import net.quamera.business.mvvm.LoggedInUserNavigatorViewModel;
import net.quamera.business.utils.BasicResponsesUtils;
import net.quamera.business.utils.DeeplinkUtils;
import net.quamera.business.utils.IterableUtils;
import net.quamera.business.utils.LogoutUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import java.net.HttpURLConnection;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.request.business.DragSubbookingRequest;
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest;
import net.quamera.business.lib.connection.request.business.GetCalendarInformationRequest;
import net.quamera.business.lib.connection.request.business.ReservationDetailsRequest;
import net.quamera.business.lib.connection.request.business.UpdateReservationRequest;
import net.quamera.business.lib.connection.request.business.billing.BillingSettingsRequest;
import net.quamera.business.lib.connection.request.business.hints.HintsRequest;
import net.quamera.business.lib.connection.request.business.notifications.NotificationListRequest;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.connection.response.business.BookingResponse;
import net.quamera.business.lib.connection.response.business.ReservationResponse;
import net.quamera.business.lib.connection.response.business.hints.HintsResponse;
import net.quamera.business.lib.data.BookingType;
import net.quamera.business.lib.data.ErrorNotices;
import net.quamera.business.lib.data.NotificationsParams;
import net.quamera.business.lib.data.business.NotificationStatus;
import net.quamera.business.lib.utils.DateFormatUtils;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.utils.AppointmentUtils;
import net.quamera.business.utils.CalendarDataOutdatedUtils;
import net.quamera.business.utils.CalendarDataUtils;
import net.quamera.business.utils.HintsUtils;
import net.quamera.business.utils.TimestampUtils;
import net.quamera.common.ui.buttons.ActionButtonParams;
import android.app.Activity;
import android.content.Intent;
import net.quamera.business.activities.services.ServicesActivity;
import net.quamera.business.data.KYCIntroType;
import net.quamera.business.lib.connection.request.business.CalendarChangedDatesRequest;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusViewModel;
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel;
import net.quamera.business.mvvm.ecommerce.EcommerceViewModel;
import net.quamera.business.mvvm.onlinebooking.OnlineBookingVisibilityErrorViewModel;
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel;
import net.quamera.business.mvvm.payments.PaymentFeatureStatusViewModel;
import net.quamera.business.mvvm.staffers.StaffersViewModel;
import net.quamera.business.mvvm.walkthroughs.WalkthroughConfirmDialogViewModel;
import net.quamera.business.mvvm.walkthroughs.WalkthroughIntroViewModel;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.UrlHelper;
import net.quamera.business.utils.WalkthroughUtils;
import net.quamera.business.utils.analytics.AnalyticsConstants;
import net.quamera.business.utils.extensions.IntentUtils;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import java.util.Collections;
import net.quamera.business.lib.connection.request.business.boost.BoostOverdueRequest;
import net.quamera.business.lib.connection.request.business.invoice.InvoiceDetailsRequest;
import net.quamera.business.lib.connection.response.business.billing.BoostOverdueResponse;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.BookingService;
import net.quamera.business.lib.data.business.PaymentSource;
import net.quamera.business.lib.data.calendar.CalendarAgenda;
import net.quamera.business.lib.data.cust.Customer;
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel;
import net.quamera.business.mvvm.subscription.SubscriptionViewModel;
import net.quamera.business.utils.AnimationEndListener;
import net.quamera.business.utils.BusinessSetupUtils;
import net.quamera.business.utils.BusinessUtils;
import net.quamera.common.base.utils.DoubleUtilsKt;
import net.quamera.common.ui.utils.CircleModalIconParams;
import net.quamera.business.data.PaymentFeature;
import net.quamera.business.lib.connection.request.business.billing.BillingGrantAccessIfPossibleRequest;
import net.quamera.business.lib.connection.request.business.calendarsplash.CalendarSplashRequest;
import net.quamera.business.lib.connection.request.business.consents.ConsentsRequest;
import net.quamera.business.lib.connection.request.business.ecommerce.EcommerceConfigRequest;
import net.quamera.business.lib.connection.request.business.services.ServiceTypeMarketingSeenRequest;
import net.quamera.business.lib.connection.request.business.walkthrough.WalkthroughRequest;
import net.quamera.business.lib.connection.response.BaseDataResponse;
import net.quamera.business.lib.connection.response.business.calendarsplash.CalendarSplashAdditionalData;
import net.quamera.business.lib.connection.response.business.consents.ConsentsResponse;
import net.quamera.business.lib.data.business.billing.SwitchToBilling;
import net.quamera.business.lib.data.business.calendarsplash.CalendarSplash;
import net.quamera.business.lib.data.business.services.ServiceTypeMarketingKind;
import net.quamera.business.lib.data.walkthrough.WalkthroughAvailableData;
import net.quamera.business.mvvm.BoostBillingStatusViewModel;
import net.quamera.business.mvvm.consents.ConsentViewModel;
import net.quamera.business.mvvm.ecommerce.EcommerceHintViewModel;
import net.quamera.business.mvvm.onboarding.ProfileSetupViewModel;
import net.quamera.business.mvvm.payments.QuameraXKlarnaInfoDialogViewModel;
import net.quamera.business.mvvm.payments.PromoteDepositValueSplashViewModel;
import net.quamera.business.mvvm.payments.PromoteNoShowProtectionSplashViewModel;
import net.quamera.business.mvvm.services.ServiceTypeAssignmentPromoViewModel;
import net.quamera.business.mvvm.services.ServiceTypeAssignmentViewModel;
import net.quamera.business.mvvm.stripe.taptopay.PaymentsSplashViewModel;
import net.quamera.business.mvvm.subscription.SubscriptionHardSwitchOfflineMigrationViewModel;
import net.quamera.business.utils.extensions.BooleanUtils;
import java.util.Objects;
import net.quamera.business.calendar.util.DayInfoUtils;
import net.quamera.business.mvvm.consents.WebViewConsentViewModel;
import net.quamera.business.utils.ConsentUtils;
import net.quamera.common.ui.dialogs.ConfirmDialogParams;
import net.quamera.common.ui.textindicators.AlertParams;

/**
 * Inherits navigation, request and progress helpers from BaseFragment, such as navigateTo,
 * resolve, getRequestEndpoint, postDelayedAction and showProgressDialog. Most request callbacks
 * below are wrapped in getContextActivity().runOnUiThread before they touch fields or views.
 */
public class BookingsFragment extends BaseFragment {

    private static final String TAG = "BookingsFragment";
    /**
     * Fifteen seconds in milliseconds. scheduleTimerTasks uses a literal period of the same length
     * for the changed-dates poll, so the two must be changed together to stay in step.
     */
    public static final int CALENDAR_CHANGE_REFRESH_TIME = 15 * 1000;
    /**
     * Bundle keys for saved state. onSaveInstanceState and onCreateView write and read the same
     * literal strings, so renaming a key means changing it in all three places.
     */
    private final String SAVED_BUSINESS_DETAILS = "business_details";
    private final String SAVED_STAFFERS = "staffers";
    private final String SAVED_RESOURCES = "resources";

    /**
     * Hour thresholds matching the literals checked by checkIsHardOfflineMigrationPopupNeeded (4),
     * by isBlockingStatusTimeOk while a migration is in progress (4), and by
     * showProfileSetupScreenIfNeeded (24).
     */
    private final int SUBSCRIPTION_HARD_OFFLINE_MIGRATION_DIALOG_HOURS_INTERVAL = 4;
    private final int VERSUM_MIGRATION_HOURS_INTERVAL = 4;
    private final int PROFILE_SETUP_HOURS_INTERVAL = 24;

    /**
     * Same 15-second length as the import-status poll period passed to the Timer in
     * scheduleTimerTasks.
     */
    private final int CALENDAR_IMPORT_REFRESH_TIME = 15 * 1000;

    /**
     * Id of the booking being dragged, stored by handlePendingReschedule. The retry callbacks
     * built in parseException read it later, so they resend for the same booking even after
     * mReschedulePendingData has been cleared.
     */
    private int mId;
    /**
     * Business id from the arguments, -1 when absent. It is used for the import-status, invoice,
     * splash and e-commerce endpoints, while most other requests read
     * QuameraApplication.getBusinessId(), which initData updates only for positive ids.
     */
    private int mBusinessId;
    /**
     * Details from the last business-details response, also carried across recreation through
     * saved state. While it is null, canShowModal is false and handleDataObtained fetches details
     * instead of showing screens.
     */
    private BusinessDetails businessDetails;
    /**
     * Billing settings from requestBillingSettingsIfNeeded. It stays null when the subscription
     * feature is not accessible or the request fails, and showAdditionalScreenIfNeeded then treats
     * offline migration as not allowed.
     */
    private BillingSettingsResponse billingSettingsResponse;
    /**
     * E-commerce config saved by requestAndShowEcommerceHintIfNeeded, so that the hint's OK result
     * can open the tabbed screen with the same URLs.
     */
    private EcommerceConfigResponse ecommerceConfigResponse;
    /**
     * Feature flag read once in initData. It chooses between the tabbed e-commerce screen, which
     * needs all config URLs, and a single web view built from ecommerceUrl.
     */
    private boolean ecommerceTabsEnabled;
    /**
     * Measured header height, kept current by layout listeners. assignAgenda subtracts it from
     * global rectangles so the agenda hints line up with views below the header.
     */
    private int headerHeight = 0;
    /**
     * Top window inset from onApplyWindowInsetTop, added to the notification popup's top margin.
     */
    private int insetTop;

    /**
     * True only for instances from newInstanceForFirstStart. It gates one-time work such as push
     * registration, hints, consents and the app-opened counter, and is cleared in
     * handleDataObtained once no deep link took over the start.
     */
    private boolean firstStart;
    /**
     * Answer from the future-appointments dialog, copied into the next DragSubbookingParams built
     * by handlePendingReschedule.
     */
    private boolean updateFuture;
    /**
     * True while the dragged booking has a combo parent. It routes the drop to the combo warning,
     * is sent in DragSubbookingParams, and is reset to false after a successful drag.
     */
    private boolean updateComboBookings;

    /**
     * Passed by handleCalendarData as the pager's cleanOnChange and then set back to true. A false
     * value from refreshCurrentCalendar or a drag success therefore lasts for one render only and
     * keeps the horizontal scroll.
     */
    private boolean mClearCalendarScrollX = true;

    /**
     * Starts true in initData and is turned off in confViews when offline. It controls both
     * creating events by pressing the pager and whether built events are editable.
     */
    private boolean mEditionEnabled;
    private FragmentBookingsBinding binding;
    /**
     * Expands the add button into the appointment and time-reservation options. onBackRequested
     * lets it close those options before anything else.
     */
    private FABOptionsHelper fabOptionsHelper;
    private CalendarViewsAdapter calendarViewsAdapter;

    /**
     * System notification service, used by requestNewNotifications to cancel a posted system
     * notification by a fixed id when the in-app popup is shown.
     */
    private NotificationManager notificationManager;

    /**
     * Staff members and other resources, split by type from one resources response and published
     * to QuameraApplication; both are also restored from saved state. A non-null staff list on a
     * full refresh skips the resources request.
     */
    private ArrayList<Resource> mStaffMembers;
    private ArrayList<Resource> mResources;

	/**
	 * Week data currently drawn by the calendar pager. It is null until the first response and
	 * again after a failed load, and updateCalendar and the summary part of updateHeader do
	 * nothing while it is null.
	 */
	@Nullable
	private CalendarData mSelectedCalendarData;
    /**
     * Deep link copied from the application at start. After it is handled, both this copy and the
     * application's are cleared so it runs once.
     */
    private String mDeepLinkAction;
    private List<String> mDeepLinkParams;
    /**
     * Result of StaffersAndAppliancesUtils.hasNoAppliances, refreshed on each business-details
     * response. With mHasOnlyOneStaffer it decides the landscape modes, the landscape toggle and
     * whether resource columns appear.
     */
    private boolean mHasNoAppliances;

    /**
     * Whether the client is told about a rescheduled booking. It is taken from the
     * send_notification result extra, forced false in the reservation flow, and sent in
     * DragSubbookingParams.
     */
    private boolean mNotifyAboutReschedule;

	/**
	 * Kept after a reservation update is sent, so the conflict dialog's Continue button can resend
	 * the same builder with overbooking set.
	 */
	@Nullable
	private ReservationParams.Builder mReservationParamsBuilder;
    /**
     * Result of StaffersAndAppliancesUtils.hasOnlyOneStaffer. When true, landscape week mode is
     * always the single-resource variant and updateFilterView never marks staffers as filtered.
     */
    private boolean mHasOnlyOneStaffer;
    /**
     * Configuration read once in initData. It may be null, so each use here checks it first.
     */
    private Config mConfig;
    /**
     * DAY, WEEK or WEEK_SINGLE_RESOURCE. Portrait is always DAY; landscape follows
     * setModeBasedOnScreenOrientation or the landscape toggle. The pager and the schedule strip
     * must both be told of each change.
     */
    private CalendarMode mCalendarMode;

    /**
     * Set by updateNewEvent so the next changed-dates result reloads the current week even if it
     * is still cached. handleChangedDates clears it after one use.
     */
    private boolean forceRefreshCalendarIfNoCalendarChange;
    /**
     * Set once the agenda hints are dismissed in this instance, after which shouldShowAgendaHints
     * returns false.
     */
    private boolean anyPopupShown;
    private boolean afterOnBoarding = false;
    /**
     * True when the signed-in staffer is the only one. This lets requestResources build the staff
     * list locally without a request.
     */
    private boolean mIsCurrentStafferTheOnlyOne;
    /**
     * Set when handleDataObtained finishes the start-up screens without a deep link. From then on
     * canShowModal is false, so later refreshes do not handle deep links again.
     */
    private boolean mCalendarDataObtained;
	/**
	 * In-flight notifications request, kept so cancelTimerTasks can cancel it together with the
	 * poll that started it.
	 */
	@Nullable
	private Call<NotificationListResponse> newNotificationsCall;
    /**
     * In-flight changed-dates request, cancelled together with the timers.
     */
    private Call<CalendarChangedDatesResponse> calendarChangeCall;
    private NotificationsCountTimerTask notificationsCountTimerTask;
    private CalendarChangeCountTimerTask calendarChangeCountTimerTask;
    /**
     * A new Timer is made on each schedule, because a cancelled java.util.Timer cannot accept
     * further tasks.
     */
    private Timer timer;

    private CalendarImportCountTimerTask calendarImportCountTimerTask;
    /**
     * Cache, localization, utils and resources helpers are created in initData;
     * realExternalToolsResolver is created lazily by its getter.
     */
    private RealCacheResolver realCacheResolver;
    private RealLocalizationHelperResolver realLocalizationHelperResolver;
    private RealUtilsResolver realUtilsResolver;
    private RealExternalToolsResolver realExternalToolsResolver;
    private RealResourcesResolver realResourcesResolver;

    // calendar
    private final CalendarWeeksData calendarWeeksData = new CalendarWeeksData();
    /**
     * Bounds of the last week requested by getCalendarDataForSchedulePeriod or
     * getCalendarDataForCurrentPeriod. Once both are set, week-mode day changes compare against
     * the previously selected date instead of always redrawing.
     */
    private Calendar mStartDateDataObtained;
    private Calendar mEndDateDataObtained;

    /**
     * CALENDAR or AGENDA. confEventsDisplayMode stores it in the application, so the next instance
     * opens in the same mode unless a force argument overrides it.
     */
    private EventsDisplayMode mEventsDisplayMode;

    /**
     * Walkthrough from requestWalkthroughsIfNeeded or from the intro's result. The confirm
     * dialog's FIRST button starts it.
     */
    private Walkthrough walkthrough;

    /**
     * Which resources the calendar shows. It is shared through
     * QuameraApplication.setCalendarFilter after user changes, and reset to the default when it
     * refers to ids that no longer exist.
     */
    private CalendarFilter mCalendarFilter;
    /**
     * True right after the business setup screen was opened. It suppresses the agenda hints and is
     * cleared at the start of handleDataObtained.
     */
    private boolean businessSetupScreenShown;
    private boolean mSkipOnResume;

    /**
     * Drop waiting for confirmation. handlePendingReschedule copies and clears it before sending,
     * so one drop sends at most one request.
     */
    private ReschedulePendingData mReschedulePendingData;
    /**
     * Blocks further drags and empty-slot presses while the new-entry chooser is open. It is
     * cleared when the chooser's result, which carries option_selected, arrives in
     * onActivityResult.
     */
    private boolean mNewEventInProgress;


    /**
     * Agenda rows keyed by day summary. A LinkedHashMap keeps the days in the order addAgendaData
     * inserts them, which is day by day forward.
     */
    private final LinkedHashMap<DaySummary, List<Booking>> agendaDays = new LinkedHashMap<>();

	/**
	 * Columns last built by updateCalendar. They are returned to the pager on previous or next
	 * requests, and preselect the resource for a new event when there is exactly one column.
	 */
	@Nullable
	private List<DayInfo> dayInfos;

    // calendarchangeddates
    private long calendarChangedDateLastTimestamp = 0;
    /**
     * Tracks whether the schedule strip is shown, so hide and show animations start only on a real
     * change.
     */
    private boolean scheduleViewShowing = true;
    /**
     * Details of a repeating appointment being dragged, fetched by
     * requestRepeatingAppointmentDetails. It is null for other drags and is passed to the conflict
     * and future-appointments dialogs.
     */
    private AppointmentDetails repeatingAppointmentToDrag;
    /**
     * Drives the header bar and banners. It is created in initData, so the null checks matter only
     * for callbacks that could arrive before that.
     */
    private CalendarBarHelper calendarBarHelper = null;
    /**
     * True when the import indicator in the header stays off: already seen, feature off, or, once
     * confCalendarImportIndicator has run, no access.
     */
    private boolean calendarImportIndicatorHidden = false;

    /**
     * Set from the calendar settings result. The next business-details response with fullRefresh
     * false consumes it and reloads the week.
     */
    private boolean calendarColorPaletteChanged = false;

	/**
	 * Last drag request parameters, reused by the parseException retry dialogs, which change flags
	 * on the object and resend it.
	 */
	@Nullable
	private DragSubbookingParams dragSubbookingParams;
    /**
     * True from onResume until a changed-dates response succeeds. It is passed to the
     * outdated-data report so the report knows the screen was just re-entered.
     */
    private boolean returningToCalendar = false;
    /**
     * Which parts of the last drop changed. isDateOrResourceChanged writes these flags, and they
     * are reported with the cal_event_card_changed event after a save.
     */
    private boolean dragAndDropTimeChanged = false;
    private boolean dragAndDropDurationChanged = false;
    private boolean dragAndDropResourceChanged = false;

    /**
     * Global on-screen rectangles of the add and mode buttons, refreshed on each layout pass while
     * agenda hints may be shown.
     */
    private final Rect addRect = new Rect();
    private final Rect modeSwitchRect = new Rect();

    /**
     * URL from the e-commerce config. When tabs are off, it is used to open a web view after the
     * hint returns OK.
     */
    private String ecommerceUrl = null;

    /**
     * Builds an instance for one business. force_calendar wins over force_agenda, and either
     * overrides the mode remembered by the application. selectedDate becomes the first pressed
     * date unless confViews replaces it with a remembered date.
     */
    public static BookingsFragment newInstance(int businessId, boolean forceCalendar, boolean forceAgenda,
                                               Calendar selectedDate) {
        BookingsFragment bookingsFragment = new BookingsFragment();
        bookingsFragment.setTargetFragment(null, 7);
        Bundle bundle = new Bundle();
        bundle.putInt("business_id", businessId);
        bundle.putBoolean("force_calendar", forceCalendar);
        bundle.putBoolean("force_agenda", forceAgenda);
        bundle.putSerializable("selectedDate", selectedDate);
        bookingsFragment.setArguments(bundle);

        return bookingsFragment;
    }

    /**
     * Immutable snapshot of one drop: the event's tag (a Booking or Reservation), the
     * CalendarResource it landed on (stored as tag), and the new start and end.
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
     * Runs on the Timer's thread, every 60 seconds after a 1-second delay, and does nothing in
     * offline mode.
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
     * Changed-dates poll: the first run may be immediate after updateNewEvent, then it repeats
     * every 15 seconds, and it does nothing in offline mode.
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
     * Import-status poll, scheduled only while the cache says an import is processing; it does
     * nothing in offline mode.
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
     * Builds the instance used right after sign-in or setup. first_start enables the one-time
     * start-up work, and after_onboarding makes handleDataObtained show the activation dialog.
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
     * Builds an instance opened on a given date, optionally with the resource type shown.
     * discard_saved_filter makes initData ignore the saved filter.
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

    /**
     * Guards the agenda's load-more callback so only one next-week request is in flight. The
     * calendar-data callback clears it first thing, whatever the response.
     */
    private boolean agendaLoading = false;

    /**
     * Lets addAgendaData try its scroll-to-current pass once, after the hint flag is set.
     */
    private boolean scrollAgendaToCurrentEvent = true;
    /**
     * Anchor date for agenda loads and for new events in agenda mode. It starts at the reference
     * date and falls back to it when the agenda reports no visible day.
     */
    private Calendar dateSelectedOnAgenda;
    /**
     * This fragment's notion of today. onResume compares it with the clock to detect a day change,
     * and handleCurrentDateVisibility compares the pressed date with it.
     */
    private Calendar referenceCalendar;
    /**
     * Pressed date in calendar mode, cloned from the schedule strip; updateNewEvent changes it in
     * place.
     */
    private Calendar dateSelectedOnCalendar;
    /**
     * When on, LoggedInUserNavigatorViewModel runs the start-up screens, and this fragment skips
     * its legacy first-start work and its billing request.
     */
    private boolean refactorAppStartupLogicEnabled;

    /**
     * Marketing state from business details, checked by serviceTypeMarketingShown for an intro or
     * an alert.
     */
    private ServiceTypeMarketing serviceTypeMarketing;

    /**
     * One-shot flag set by updateNewEvent. The next scheduleTimerTasks starts the changed-dates
     * poll at 0 ms and resets it.
     */
    private boolean skipDelayForCalendarChangeTask = false;

    /**
     * Kept as a field so confViews can remove the same instance when hints are not needed.
     */
    View.OnLayoutChangeListener headerLayoutChangeListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight,
             oldBottom) -> this.headerHeight = v.getMeasuredHeight();

    /**
     * Records the button's global rectangle on each layout pass; assignAgenda turns it into a hint
     * position.
     */
    ViewTreeObserver.OnGlobalLayoutListener addOnGlobalLayoutListener = () -> binding.add.getGlobalVisibleRect(addRect);

    ViewTreeObserver.OnGlobalLayoutListener modeSwitchOnGlobalLayoutListener = () -> binding.modeSwitch.getGlobalVisibleRect(modeSwitchRect);

    /**
     * Pending consents queue. navigateToConsentIfNeeded takes the head, and each consent screen's
     * result calls it again until the list is empty.
     */
    private final ArrayList<Consent> consents = new ArrayList<>();

    /**
     * Handles taps on the resource header above the pager columns.
     */
    private final CalendarView.HorizontalAndVerticalResourceLayoutListener mHorizontalAndVerticalResourceLayoutListener =
            new CalendarView.HorizontalAndVerticalResourceLayoutListener() {
                @Override
                public void onResourceClicked(CalendarResource resource) {
                    // A tap that hits no resource gives null and changes nothing.
                    if (resource == null) {
                        return;
                    }

                    // Narrows the filter to the tapped resource. In WEEK mode a single selected
                    // resource switches to WEEK_SINGLE_RESOURCE, and the pager and then the
                    // schedule get the new mode before the redraw.
                    mCalendarFilter.setFilterByType(FilterByResourceType.SELECTED);
                    mCalendarFilter.getResourceIdsByType().clear();
                    mCalendarFilter.getResourceIdsByType().add(resource.getId());
                    if (mCalendarMode == CalendarMode.WEEK) {
                        mCalendarMode = CalendarMode.WEEK_SINGLE_RESOURCE;
                        binding.calendarPager.setCalendarMode(mCalendarMode);
                        binding.schedule.refreshContentsAfterOrientationChange();
                        binding.schedule.setCalendarMode(mCalendarMode);
                    }
                    // Saved so later instances and other screens start from the same filter.
                    QuameraApplication.setCalendarFilter(mCalendarFilter);
                    updateHeader();
                    updateFilterView();

                    // Redraws from the cached week with cleanOnChange true; no new request is
                    // made.
                    updateCalendar(false, true);

                    reportCalendarSettingsActionWithAdditionalParams("resource_clicked", resource.getType(),
                            null, null, null, null, null);
                }

                @Override
                public void onShowAllClicked() {
                    // For staff, the filter becomes WORKING with the ids getWorkingResourcesByType
                    // returns for the pressed date, passing whether a week mode is on. For other
                    // types it becomes ALL with no ids.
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
                    // Several resources are shown again, so single-resource week goes back to
                    // WEEK.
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

    /**
     * Only day selection and paging events do work here; the other callbacks have empty bodies.
     */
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

            // Only user taps are reported; programmatic selections still load data below.
            if (byUser) {
                reportCalendarSettingsAction("horizontal_date_clicked");
            }

            // The Today button is updated first, then data: a cached week redraws at once, and a
            // missing one is requested.
            handleCurrentDateVisibility(date);
            getNewRequestedCalendarDataOrUpdateCalendar(date);
        }

        @Override
        public void onDayUnselected(Calendar date) {
        }


        @Override
        public void onPageScrolled(int offset) {
            // Keeps the pager's neighbouring pages moving with the schedule strip's swipe offset.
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

    /**
     * Receives drags, empty-slot presses and event taps from the calendar pager.
     */
    private final OnEventChangeRequestListener mOnEventChangeRequestListener = new OnEventChangeRequestListener() {

        @Override
        public void onEventNewScheduleRequested(final Event event, final Object resource, final Date begin, final Date end) {
            Log.d(TAG, "onEventNewScheduleRequested()");
            // Drops are ignored while the new-entry chooser is open or offline. The check is
            // posted with zero delay on a new handler, so it runs after the current touch handling
            // returns.
            if (!mNewEventInProgress && !QuameraApplication.isInOfflineMode()) {
                QuameraHandler.postDelayedActionOnNewHandler(0, () -> {
                    // A drop onto the same start, end and resource only removes the floating view
                    // and redraws, which puts the event back in place.
                    if (isDateOrResourceChanged(event, resource, begin, end)) {
                        // Keeps the drop until it is confirmed. BookingEvent drops go to the
                        // booking flow; anything else goes to the reservation confirm dialog.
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
                // Set before opening the chooser so a second press cannot open another; the chosen
                // option later uses the three values stored here.
                mNewEventInProgress = true;
                newEventResource = (CalendarResource) dayInfo.getTag();
                newEventStart = begin;
                newEventEnd = end;
                NavigationUtilsOld.ChooseOptionOverlay.startActivity(getContextActivity(),
                        getContextString(R.string.new_entry_appointment), getContextString(R.string.new_entry_time_reservation),
                        true, QuameraApplication.getOrientation() == Configuration.ORIENTATION_PORTRAIT);
            }
        }

        @Override
        public void onEventDetailsRequested(Event event, View anchorView) {
            Log.d(TAG, "onEventDetailsRequested()");
            // Offline taps open nothing. Bookings open details directly when they have an
            // appointment uid; reservations are fetched first and then opened in the editor.
            if (QuameraApplication.isInOfflineMode()) {
                return;
            }

            reportCalendarSettingsAction("cal_event_card_clicked");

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
     * Each time the pager's columns change, the resource header is rebuilt from their tags.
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

        // Moves the pressed date by one day in DAY mode or one week in week modes (adding
        // WEEK_OF_MONTH adds 7 days). It then returns the currently built columns. Selecting the
        // date fires the schedule listener, which loads or redraws that period. Example: from Tue
        // 10 in DAY mode, next gives Wed 11 and previous gives Mon 9.
        private List<DayInfo> onDayInfoRequested(Date date, int direction) {
            Calendar calendar = CalendarUtils.getCalendarInstance();
            calendar.setTime(date);
            if (mCalendarMode == CalendarMode.DAY) {
                calendar.add(Calendar.DAY_OF_YEAR, direction);
            } else {
                calendar.add(Calendar.WEEK_OF_MONTH, direction);
            }
            binding.schedule.setSelectedDate(calendar.getTime(), true, true);
            binding.schedule.setSelectEnabled(true);

            return dayInfos;
        }

        @Override
        public void onDayInfoSelected(List<DayInfo> dayInfos) {
        }

        @Override
        public void onDayInfoChangeStarted() {
            // Date taps are disabled during a page change; onDayInfoRequested turns them back on.
            binding.schedule.setSelectEnabled(false);
        }
    };
	/**
	 * Start of an event just saved. While it is set, handleCalendarData asks updateCalendar to
	 * highlight the event, and confViews preselects its date.
	 */
	@Nullable
	private Date mNewEventStart;
    /**
     * Resource and times for a new event, filled from a pressed slot or from
     * setupParametersForNewAppointmentOrTimeReservation, then passed to the editor.
     */
    private CalendarResource newEventResource;
    private Date newEventStart;
    private Date newEventEnd;
    /**
     * Uid of a just-saved booking or reservation. updateCalendar or addAgendaData uses it once to
     * find and show the event, then clears it.
     */
    private Integer mNewEventId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookings, container, false);

		// restore state before init
		if (savedInstanceState != null) {
			// Restored before initData and confViews run, so requestResources can be skipped when
			// the staff list came back.
			businessDetails = (BusinessDetails) savedInstanceState.getSerializable("business_details");
			mStaffMembers = (ArrayList<Resource>) savedInstanceState.getSerializable("staffers");
			mResources = (ArrayList<Resource>) savedInstanceState.getSerializable("resources");
		}

		// initData must come first, because confViews reads the filter, display mode and reference
		// date it sets.
		initData();
		confViews();

		RealAnalyticsResolver.getInstance().updateUser();
		reportCalendarSettingsAction("view_opened");

		return binding.getRoot();
	}

	@Override
	public boolean onBackRequested() {
		// Back first closes the add options, then collapses the month view to week. Each of these
		// returns false; true is returned only when there is nothing to close here.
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

		// Offline, the cached today calendar and lists are drawn at once, without requests.
		if (QuameraApplication.isInOfflineMode()) {
			mSelectedCalendarData = QuameraApplication.getTodayCalendar();
			mStaffMembers = QuameraApplication.getStaffers();
			mResources = QuameraApplication.getAppliances();
			handleCalendarData();
		} else {
			// Online owners with in-app purchases enabled first restore owned subscriptions and
			// start the business-details chain from the helper's callback; everyone else starts
			// the chain directly.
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

		// Polls and the day-change check run only while the fragment is visible and online.
		if (!isHidden()) {
			if (!QuameraApplication.isInOfflineMode()) {
				scheduleTimerTasks();

				Calendar todayDate = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
				// Detects a day change while the fragment stayed alive. Example: created Monday
				// 23:50 and resumed Tuesday 08:00, the reference moves to Tuesday, cached weeks
				// and agenda rows are dropped, the strip jumps to today and that week is loaded.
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
		mSkipOnResume = false;
		// Marks a return to the screen for the next outdated-data report; a successful
		// changed-dates response clears it.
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
		// Polling stops whenever the screen pauses; onResume schedules it again.
		getRealExternalToolsResolver().iterablePauseImpression();
		cancelTimerTasks();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops polling, removes the displayed-resources RUM attribute, reports leaving, and ends
		// the session started in initData.
		cancelTimerTasks();

		getRealExternalToolsResolver().datadogRemoveRumGlobalAttribute(DatadogUtils.RumGlobalAttribute.CALENDAR_DISPLAYED_RESOURCES_COUNT);

		reportCalendarSettingsAction("back_clicked");
		getRealExternalToolsResolver().iterableEndSession();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("business_details", businessDetails);
		outState.putSerializable("staffers", mStaffMembers);
		outState.putSerializable("resources", mResources);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.d(TAG, "onHiddenChanged " + hidden);

		// A hidden tab stops polling. When shown again, polls restart and the tab bar marks
		// Appointments as checked.
		if (hidden) {
			cancelTimerTasks();
		} else {
			scheduleTimerTasks();

			getViewManager().onRefreshMenuState();
			getViewManager().setMenuItemChecked(TabBarView.Tab.Appointments);
		}
	}

	/**
	 * Lazy, because initData needs it before the other resolvers are created.
	 */
	private RealExternalToolsResolver getRealExternalToolsResolver() {
		if (realExternalToolsResolver == null) {
			realExternalToolsResolver = new RealExternalToolsResolver(getContextActivity());
		}
		return realExternalToolsResolver;
	}

	private void scheduleTimerTasks() {
		// Cancelling first means repeated calls from onResume and onHiddenChanged never stack
		// duplicate timers.
		cancelTimerTasks();

		timer = new Timer();

		calendarChangeCountTimerTask = new CalendarChangeCountTimerTask();
		// Example: after updateNewEvent the first changed-dates request runs at 0 ms, otherwise
		// after 15000 ms. The flag is reset here, so only one schedule is affected.
		int firstCalendarChangeExecutionDelayMs = skipDelayForCalendarChangeTask ? 0 : 15000;
		timer.schedule(calendarChangeCountTimerTask, firstCalendarChangeExecutionDelayMs, 15000L);
		skipDelayForCalendarChangeTask = false;

		notificationsCountTimerTask = new NotificationsCountTimerTask();
		// Notification count is polled first after 1 second, then every 60 seconds.
		timer.schedule(notificationsCountTimerTask, 1_000, 60000L);

		// Import status is polled (after 2 s, then every 15 s) only while the feature is on and
		// the cache says an import is processing. Otherwise the bar is told nothing is processing.
		if (getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_CALENDAR_IMPORT)) {
			if (realCacheResolver != null && realCacheResolver.getFlag("calendar_import_processing", false)) {
				calendarImportCountTimerTask = new CalendarImportCountTimerTask();
				timer.schedule(calendarImportCountTimerTask, 2000L, 15000L);
			} else if (calendarBarHelper != null) {
				calendarBarHelper.setCalendarImportProcessing(false);
			}
		}
	}

	private void cancelTimerTasks() {
		// Each member is null-checked, so this works before anything was scheduled and when called
		// twice in a row.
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

		// The orientation is stored first, because setModeBasedOnScreenOrientation reads it from
		// QuameraApplication.
		QuameraApplication.setOrientation(newConfig.orientation);

		setModeBasedOnScreenOrientation();

		// Portrait shows the header, mode switch and tab bar and hides the landscape toggle.
		// Landscape hides them and shows the toggle only when there is more than one staffer or
		// any appliance.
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

		// The pager gets the mode before updateCalendar builds columns for it; the schedule strip
		// is refreshed afterwards.
		binding.calendarPager.setCalendarMode(mCalendarMode);

		if (mSelectedCalendarData != null) {
			updateHeader();
			updateCalendar(false, true);
		}

		binding.schedule.refreshContentsAfterOrientationChange();
		binding.schedule.setCalendarMode(mCalendarMode);

		handleCurrentDateVisibility(binding.schedule.getPressedDate());
	}

	private void setScreenOrientation() {
		// Landscape is allowed only for the calendar view while online; the agenda and offline
		// mode lock portrait.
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
		// Portrait is always DAY. In landscape, a week mode applies when the business has one
		// staffer and no appliances, or when the saved preference is not day mode. That week mode
		// is single-resource when there is one staffer, or exactly one selected id under a
		// non-WORKING filter; otherwise it is WEEK. Example: three staffers, filter SELECTED with
		// id 5 and no day preference give WEEK_SINGLE_RESOURCE. The toggle image is set to the
		// drawable paired with the other mode.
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
		// The scroll flag is stored here and consumed by handleCalendarData when the reloaded week
		// arrives.
		mClearCalendarScrollX = clearScrollX;
		getCalendarDataForSchedulePeriod(null);
	}

	private void initData() {
		// Read once, so a change to the flag takes effect only in the next instance.
		refactorAppStartupLogicEnabled = FeatureFlags.REFACTOR_APP_STARTUP_LOGIC.isEnabled();

		mDeepLinkAction = QuameraApplication.getDeepLinkAction();
		mDeepLinkParams = QuameraApplication.getDeepLinkParams();

		mBusinessId = getArguments().getInt("business_id", -1);
		// Only a positive id switches the application's business; the -1 default keeps the current
		// one.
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
		// Precedence, from lowest to highest: CALENDAR by default, then the application's
		// remembered agenda, then force_calendar, then force_agenda.
		if (QuameraApplication.isAgendaLastVisible()) {
			mEventsDisplayMode = EventsDisplayMode.AGENDA;
		}
		if (getArguments().getBoolean("force_calendar", false)) {
			mEventsDisplayMode = EventsDisplayMode.CALENDAR;
		} else if (getArguments().getBoolean("force_agenda", false)) {
			mEventsDisplayMode = EventsDisplayMode.AGENDA;
		}

		// The filter is the default unless show_resources asks for the resource type. Otherwise a
		// saved filter is reused when not discarded and the filter feature is accessible. Its
		// customer and booking-status parts are cleared, so only the resource choice carries over.
		mCalendarFilter = CalendarFilter.getDefault();
		CalendarFilter existingCalendarFilter = QuameraApplication.getCalendarFilter();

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

		// Hidden when the cached flag is set or the import feature is off;
		// confCalendarImportIndicator later also hides it without access.
		calendarImportIndicatorHidden = realCacheResolver.getFlag("calendar_import_indicator_visible", false) ||
				!getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_CALENDAR_IMPORT);

		getRealExternalToolsResolver().iterableStartSession();

		// Needs the resolvers created just above, so it must stay after them. mBusinessId here is
		// the raw argument and may be -1.
		calendarBarHelper = new CalendarBarHelper(this, binding.header, mBusinessId, serviceTypeEnabled, mEventsDisplayMode,
				realLocalizationHelperResolver, RealAnalyticsResolver.getInstance(), realResourcesResolver, getRealExternalToolsResolver());

		ecommerceTabsEnabled = getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE_TABS);
	}

    /**
     * Wires views and listeners once per view creation. It runs after initData and ends by
     * applying the display mode.
     */
    private void confViews() {
        // Header callbacks, in order: notifications (ignored offline), the date title toggling
        // month and week, the filter, and calendar settings.
        binding.header.assign(
                () -> {
                    if (QuameraApplication.isInOfflineMode()) {
                        return Unit.INSTANCE;
                    }

                    NavigationUtilsOld.Notifications.startActivity(getContextActivity());
                    return Unit.INSTANCE;
                },
                () -> {
                    reportCalendarSettingsAction("header_date_clicked");
                    binding.schedule.switchMode();
                    updateHeader();
                    return Unit.INSTANCE;
                },
                () -> {
                    // The filter screen opens only after the filter, staff list and week data
                    // exist and the access check passes.
                    if (mCalendarFilter != null && mStaffMembers != null && mSelectedCalendarData != null && AccessLevelUtils.Feature.CALENDAR_IMPORT.isAccessible()) {
                        navigateTo(new CalendarFilterViewModel.EntryDataObject(mCalendarFilter,
                                mSelectedCalendarData,
                                binding.schedule.getPressedDate().getTime(),
                                mCalendarMode));
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    navigateTo(new CalendarSettingsViewModel.EntryDataObject());
                    return Unit.INSTANCE;
                }

        );
        binding.header.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> headerHeight = v.getMeasuredHeight());

        // Toggling the display mode updates the bar helper, layout and pull-to-refresh before
        // redrawing: the calendar from cached data, the agenda from agendaDays.
        binding.modeSwitch.setOnClickListener(v -> {
            mEventsDisplayMode = EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode) ?
                    EventsDisplayMode.AGENDA :
                    EventsDisplayMode.CALENDAR;
            if (calendarBarHelper != null) {
                calendarBarHelper.setEventsDisplayMode(mEventsDisplayMode);
            }
            confEventsDisplayMode();
            confSwipeRefresh();

            // If new mode is calendar - refresh calendar screens.
            if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
                updateCalendar(false, false);
            } else {
                assignAgenda();
            }
            reportCalendarSettingsAction("proceed_clicked");
        });

        // The add button expands into two options; each handler returns Unit for the Kotlin
        // helper.
        ArrayList<Pair<View, Function0<Unit>>> listViewAndAction1 = new ArrayList<>();
        listViewAndAction1.add(new Pair<>(binding.addAppointment, this::gotoNewAppointment));
        listViewAndAction1.add(new Pair<>(binding.addTimeReservation, this::goToNewTimeReservation));
        fabOptionsHelper = FABUtils.setupOptions(binding.add, listViewAndAction1, binding.fabBackground);
        // The layout listeners that feed hint positions are attached only while hints can still
        // appear, and detached otherwise.
        if (shouldShowAgendaHints()) {
            binding.header.addOnLayoutChangeListener(headerLayoutChangeListener);
            binding.add.getViewTreeObserver().addOnGlobalLayoutListener(addOnGlobalLayoutListener);
            binding.modeSwitch.getViewTreeObserver().addOnGlobalLayoutListener(modeSwitchOnGlobalLayoutListener);
        } else {
            binding.header.removeOnLayoutChangeListener(headerLayoutChangeListener);
            binding.add.getViewTreeObserver().removeOnGlobalLayoutListener(addOnGlobalLayoutListener);
            binding.modeSwitch.getViewTreeObserver().removeOnGlobalLayoutListener(modeSwitchOnGlobalLayoutListener);
        }

        // The add button is hidden offline.
        boolean setupLink = !QuameraApplication.isInOfflineMode();
        VisibilityUtils.setVisibility(binding.add, setupLink);

        binding.changeLandscapeMode.setOnClickListener(v -> {
            // Example: four staffers with filter WORKING give WEEK; four staffers with SELECTED
            // and id 7 give WEEK_SINGLE_RESOURCE; one staffer always gives WEEK_SINGLE_RESOURCE.
            if (mCalendarMode == CalendarMode.DAY) { // Swap from DAY_mode
                // Many staff members and not exactly one resource selected (or the working filter) - choose WEEK,
                // otherwise - choose WEEK_SINGLE_RESOURCE.
                if (!mHasOnlyOneStaffer && (mCalendarFilter.getResourceIdsByType().size() != 1
                        || FilterByResourceType.WORKING.equals(mCalendarFilter.getFilterByType()))) {
                    mCalendarMode = CalendarMode.WEEK;
                } else {
                    mCalendarMode = CalendarMode.WEEK_SINGLE_RESOURCE;
                }
                binding.changeLandscapeMode.setImageResource(R.drawable.landscape_mode_day);
                reportCalendarSettingsAction("horizontal_week_view_opened");
            } else {
                mCalendarMode = CalendarMode.DAY;
                binding.changeLandscapeMode.setImageResource(R.drawable.landscape_mode_week);
                reportCalendarSettingsAction("horizontal_day_view_opened");
            }
            // The choice is saved, and setModeBasedOnScreenOrientation reads it on the next
            // rotation.
            QuameraApplication.setFlagInPreferences("landscape_calendar_day_mode", mCalendarMode == CalendarMode.DAY);
            // Refresh calendar view as mode has changed.
            binding.calendarPager.setCalendarMode(mCalendarMode);
            if (mSelectedCalendarData != null) {
                updateHeader();
                updateCalendar(false, true);
            }
            binding.schedule.refreshContentsAfterOrientationChange();
            binding.schedule.setCalendarMode(mCalendarMode);
            handleCurrentDateVisibility(binding.schedule.getPressedDate());
        });

        // Jumps to now; the schedule listener then loads or redraws that week.
        binding.currentDate.setOnClickListener(v -> {
            reportCalendarSettingsAction("today_clicked");
            binding.schedule.setSelectedDate(CalendarUtils.getCalendarInstance().getTime(), true, true);
        });

        // Set first day of week according to the calendar instance.
        binding.schedule.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().getFirstDayOfWeek());
        binding.schedule.setDaysListBackground(R.color.white);

        // Initial pressed-date precedence, each later call overriding the earlier: a just-saved
        // event's start, then the selectedDate argument, then a date remembered from an earlier
        // view of this instance.
        if (mNewEventStart != null) {
            binding.schedule.setSelectedDate(mNewEventStart, true, true);
        }

        Calendar selectedDate = (Calendar) getArguments().getSerializable("selectedDate");
        if (selectedDate != null) {
            binding.schedule.setSelectedDate(selectedDate.getTime(), true, true);
        }

        // Keep remembered date.
        if (dateSelectedOnCalendar != null) {
            binding.schedule.setSelectedDate(dateSelectedOnCalendar.getTime(), true, true);
        }

        // Remember selected date.
        dateSelectedOnCalendar = (Calendar) binding.schedule.getPressedDate().clone();
        // The agenda starts from today, whatever the calendar's pressed date.
        dateSelectedOnAgenda = (Calendar) referenceCalendar.clone();

        binding.schedule.setScheduleListener(onScheduleChanged);
        binding.calendarPager.setOnEventChangeRequestListener(mOnEventChangeRequestListener);
        binding.calendarPager.setOnDayInfoChangedListener(mOnDayInfoChangedListener);
        // A new adapter is created per view; onConfigurationChanged later switches it to shorter
        // titles in landscape.
        calendarViewsAdapter = new CalendarViewsAdapter(getContextActivity());
        binding.calendarPager.setEventsViewAdapter(calendarViewsAdapter);
        binding.calendarPager.setOnDayInfoRequestListener(mOnDayInfoRequestListener);

        // Offline disables event creation, date selection, mode change and swiping.
        mEditionEnabled = mEditionEnabled && !QuameraApplication.isInOfflineMode();
        binding.calendarPager.setEventsCreationStatus(mEditionEnabled);

        if (QuameraApplication.isInOfflineMode()) {
            binding.schedule.setSelectEnabled(false);
            binding.schedule.setModeChangeEnabled(false);
            binding.schedule.setSwipeEnabled(false);
            binding.schedule.refreshContents();
        }
        binding.calendarPager.setSwipeEnabled(!QuameraApplication.isInOfflineMode());

        // Vertical scrolling hides the date strip. Horizontal scrolling, touch end or reaching the
        // top shows it again, and page offsets are mirrored onto the strip.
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
            public void onPageScrolled(int newOffset) {
                binding.schedule.scrollHorizontalTo(newOffset);
            }

            @Override
            public void onPageStateIdle() {
                binding.schedule.scrollHorizontalTo(0);
            }
        });

        updateHeader();

        // Pull-to-refresh drops all cached weeks so the reload cannot be answered from cache, and
        // it keeps the horizontal scroll.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            reportCalendarSettingsAction("pulled_to_refresh");
            calendarWeeksData.clearAllCalendarWeekData();
            refreshCurrentCalendar(false);
        });

        confSwipeRefresh();
        // Clicking or closing the popup marks that notification as no longer new; the more link
        // opens the list.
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
                NavigationUtilsOld.Notifications.startActivity(getContextActivity());
            }
        });
        // Runs last, because it reads views and listeners configured above.
        confEventsDisplayMode();
    }

    private void confCalendarImportIndicator() {
        // Recomputed here with the access check, which the version in initData lacks, then pushed
        // to the header.
        calendarImportIndicatorHidden =
                realCacheResolver.getFlag("calendar_import_indicator_visible", false) ||
                !getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_CALENDAR_IMPORT) ||
                !AccessLevelUtils.Feature.CALENDAR_IMPORT.isAccessible();
        binding.header.assignMoreIndicator(!calendarImportIndicatorHidden);
    }

    private void confSwipeRefresh() {
        // Pull-to-refresh is enabled only for the online calendar; the agenda passes its own
        // refresh callback.
        binding.swipeRefreshLayout.setEnabled(!QuameraApplication.isInOfflineMode() && EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode));
    }

    /**
     * Pushes the current agenda rows, lists, loading flag and callbacks into the agenda view. It
     * is called again whenever these values change.
     */
    private void assignAgenda() {
        // Hint rectangles are moved into the agenda's coordinates by subtracting headerHeight from
        // top and bottom. Example: an add-button top of 1800 px with a 300 px header becomes 1500
        // px.
        CalendarAgendaView.HintsData hintsData = shouldShowAgendaHints() ?
                new CalendarAgendaView.HintsData(
                        new androidx.compose.ui.geometry.Rect(modeSwitchRect.left, modeSwitchRect.top - headerHeight, modeSwitchRect.right, modeSwitchRect.bottom - headerHeight),
                        new androidx.compose.ui.geometry.Rect(addRect.left, addRect.top - headerHeight, addRect.right, addRect.bottom - headerHeight),
                        mHasOnlyOneStaffer && mHasNoAppliances,
                        () -> {
                            // Dismissing the hints stores the cached flag, blocks hints for this
                            // instance and rebuilds the rows.
                            realCacheResolver.setFlag("agenda_popup_shown", true);
                            anyPopupShown = true;
                            addAgendaData();
                            return Unit.INSTANCE;
                        }) : null;
        binding.agenda.assign(
                agendaDays,
                mStaffMembers,
                mResources,
                agendaLoading,
                hintsData,
                () -> {
                    reportCalendarSettingsAction("today_clicked");
                    return Unit.INSTANCE;
                },
                (date) -> {
                    // Opening hours open only online and with schedule-management access.
                    if (!QuameraApplication.isInOfflineMode() && AccessLevelUtils.Feature.SCHEDULE_MANAGEMENT.isAccessible()) {
                        reportCalendarSettingsAction("opening_hours_clicked");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        NavigationUtilsOld.OpeningCalendar.startActivity(getContextActivity(), calendar);
                    }
                    return Unit.INSTANCE;
                },
                (booking) -> {
                    reportCalendarSettingsAction("cal_event_card_clicked");
                    navigateToAppointmentDetailsIfNeeded(booking);
                    return Unit.INSTANCE;
                },
                (booking) -> {
                    reportCalendarSettingsAction("client_clicked");
                    // Client taps open customer details for online users at ADVANCED level or
                    // above when the customer has an id. Otherwise they open the appointment, like
                    // a card tap.
                    if (!QuameraApplication.isInOfflineMode() && AccessLevelUtils.isAtLeast(AccessLevel.ADVANCED) && booking.getCustomer().getId() != null) {
                        navigateTo(new CustomerDetailsActivity.EntryDataObject(
                                booking.getCustomer().getId().intValue()));
                    } else {
                        navigateToAppointmentDetailsIfNeeded(booking);
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    reportCalendarSettingsAction("pulled_to_refresh");
                    // An agenda refresh reloads the week around dateSelectedOnAgenda, with the
                    // loader shown.
                    getCalendarDataForSchedulePeriod(null);
                    return Unit.INSTANCE;
                },
                (summary) -> {
                    if (EventsDisplayMode.AGENDA.equals(mEventsDisplayMode)) {
                        // The header follows the agenda's visible day only while the agenda is the
                        // active view.
                        binding.header.assignSchedule(summary, false, false, realLocalizationHelperResolver, realResourcesResolver);

                        if (summary == null) {
                            // No day summary - fall back to the reference date.
                            dateSelectedOnAgenda = (Calendar) referenceCalendar.clone();
                        }
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    // Load-more: the flag blocks repeats and the re-render shows loading. Example:
                    // if the last continued week starts Mon 3, Mon 10 to Sun 16 is requested
                    // without the loader, and the response extends calendarWeeksData and rebuilds
                    // the rows.
                    if (!agendaLoading) {
                        agendaLoading = true;
                        assignAgenda();
                        CalendarData calendarData = calendarWeeksData.getLastContinuedUpcomingCalendarWeekData();
                        if (!QuameraApplication.isInOfflineMode() && calendarData != null) {
                            // Load the week following the last loaded one.
                            Calendar startDate = CalendarUtils.getCalendarInstance();
                            startDate.setTime(calendarData.getStartDateAsDateObject());
                            startDate.add(Calendar.DAY_OF_MONTH, 7);
                            Calendar endDate = (Calendar) startDate.clone();
                            endDate.add(Calendar.DAY_OF_MONTH, 6);
                            getCalendarDataForDates(startDate.getTime(), endDate.getTime(), false);
                        }
                    }
                    return Unit.INSTANCE;
                },
                realResourcesResolver,
                realUtilsResolver,
                realLocalizationHelperResolver,
                realCacheResolver
        );
    }

    private void navigateToAppointmentDetailsIfNeeded(Booking booking) {
        // Only bookings with an appointment uid have a details screen; offline opens nothing.
        if (!QuameraApplication.isInOfflineMode() && booking.getAppointmentUid() != null) {
            navigateTo(new AppointmentDetailsViewModel.EntryDataObject.Normal(booking.getAppointmentUid().intValue()));
        }
    }

    private boolean shouldShowAgendaHints() {
        // Hints show only if none were dismissed in this instance, no setup screen was opened, and
        // the cached flag is unset.
        return !anyPopupShown &&
                !businessSetupScreenShown &&
                !realCacheResolver.getFlag("agenda_popup_shown", false);
    }

    private void setupParametersForNewAppointmentOrTimeReservation() {
        // The start comes from getStartDateForNewEvent. A resource is preselected only when there
        // is exactly one column and either the calendar view is active or the business has one
        // staffer and no appliances. The end uses the default duration from the start.
        Calendar startCalendar = CalendarUtils.getCalendarInstance();
        startCalendar.setTime(getStartDateForNewEvent());
        newEventResource = null;
        if (dayInfos != null && dayInfos.size() == 1 && (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode) || (mHasOnlyOneStaffer && mHasNoAppliances))) {
            newEventResource = (CalendarResource) dayInfos.get(0).getTag();
        }
        newEventStart = startCalendar.getTime();
        newEventEnd = EventTimeUtils.getDefaultEndTime(startCalendar);
    }

    /**
     * FAB path: logs the source as fab, then opens the appointment editor with the computed start,
     * end and resource.
     */
    private Unit gotoNewAppointment() {
        reportCalendarSettingsActionWithAdditionalParams("new_appt_clicked", null, "fab", null, null, null, null);

        setupParametersForNewAppointmentOrTimeReservation();

        navigateTo(new AppointmentEditViewModel.EntryDataObject.ForNew(newEventStart, newEventEnd, newEventResource));
        return Unit.INSTANCE;
    }

    /**
     * FAB path for blocked time: same parameters, opened in the time-reservation editor with no
     * reservation id.
     */
    private Unit goToNewTimeReservation() {
        reportCalendarSettingsActionWithAdditionalParams("add_time_reservation_clicked", null, "fab", null, null, null, null);

        setupParametersForNewAppointmentOrTimeReservation();

        NavigationUtilsOld.ReserveTime.startActivity(getContextActivity(), null, newEventStart, newEventEnd, newEventResource);
        return Unit.INSTANCE;
    }

    private void hideScheduleView() {
        // Slides the strip up by its own height while fading it out over 700 ms. fillAfter keeps
        // that end state, and the flag prevents restarting the animation midway.
        if (scheduleViewShowing) {
            scheduleViewShowing = false;
            binding.schedule.clearAnimation();

            AnimationSet anim = new AnimationSet(true);
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            anim.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            anim.addAnimation(alpha);
            anim.setFillAfter(true);
            anim.setDuration(700);
            binding.schedule.startAnimation(anim);
        }
    }

    private void showScheduleView() {
        // Shown again only in calendar mode, sliding down from one height above while fading in.
        if (!scheduleViewShowing && EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
            scheduleViewShowing = true;
            binding.schedule.clearAnimation();
            binding.schedule.setVisibility(View.VISIBLE);

            AnimationSet anim = new AnimationSet(true);
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0.0f);
            anim.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
            anim.addAnimation(alpha);
            anim.setFillAfter(true);
            anim.setDuration(700);
            binding.schedule.startAnimation(anim);
        }
    }

	private void confEventsDisplayMode() {
		// Persists the mode for the next instance and applies the orientation lock. It then
		// collapses the strip to week before swapping visibility between the agenda and the
		// calendar.
		QuameraApplication.setAgendaLastVisible(EventsDisplayMode.AGENDA.equals(mEventsDisplayMode));

		setScreenOrientation();

		binding.schedule.setMode(ScheduleMode.WEEK, false);
		if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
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

		handleCurrentDateVisibility(binding.schedule.getPressedDate());
	}

	private void closeNotification(final Notification notification) {
		// Hides the popup at once and marks the notification as read on the server.
		binding.notificationPopup.clearAnimation();
		binding.notificationPopup.setVisibility(View.GONE);
		requestClearNewNotification(notification.getId());
	}

	/**
	 * Loads or redraws for a newly selected date: a cached week redraws at once, and a missing
	 * week is requested.
	 */
	private void getNewRequestedCalendarDataOrUpdateCalendar(Calendar date) {

		boolean isChangeDateNeed = true;
		// In week modes, a pick inside the week that holds the previous selection needs no redraw.
		// Example: with Wed 5 previously selected and weeks starting Monday, picking Fri 7 gives
		// Mon 3 to Sun 9, which contains Wed 5, so nothing redraws. This must run before
		// dateSelectedOnCalendar is updated below.
		if (mStartDateDataObtained != null && mEndDateDataObtained != null && (mCalendarMode == CalendarMode.WEEK || mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE)) {
			final Calendar startDateOfPickedWeek = (Calendar) date.clone();
			startDateOfPickedWeek.set(Calendar.DAY_OF_WEEK, date.getFirstDayOfWeek());
			final Calendar endDateOfPickedWeek = (Calendar) startDateOfPickedWeek.clone();
			endDateOfPickedWeek.add(Calendar.DAY_OF_MONTH, 6);

			isChangeDateNeed = dateSelectedOnCalendar.before(startDateOfPickedWeek) || dateSelectedOnCalendar.after(endDateOfPickedWeek);
		}

		if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
			dateSelectedOnCalendar = (Calendar) binding.schedule.getPressedDate().clone();
		}

		// On a cache miss, that week is requested and the response redraws; on a hit, the
		// displayed data is swapped at once.
		final CalendarData dataForDate = calendarWeeksData.getCalendarWeekData(date);


		if (dataForDate == null) {
			getCalendarDataForSchedulePeriod(date);
		} else {
			mSelectedCalendarData = dataForDate;
			if (isChangeDateNeed) {
				binding.calendarPager.endDayChangeAnimation(date.getTime());
				updateCalendar(false, true);
			}
		}

		updateHeader();
	}

	private void logout(String source) {
		LogoutUtils.logout(getContextActivity(), new LogoutUtils.Type.BadData(source));
	}

	private void getBusinessDetailsOrNotifications(final boolean fullRefresh) {

		// A negative business id cannot be used, so the user is logged out.
		if (QuameraApplication.getBusinessId() < 0) {
			logout("invalid_business_id");
			return;
		}

		showProgressDialog();

		BusinessDetailsRequest request = QuameraApplication.getRetrofit().create(BusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), response -> getContextActivity().runOnUiThread(() -> {
			if (response != null) {
				if (response.hasException()) {
					hideProgressDialog();
					UiUtils.showToastFromException(getContextActivity(), response);
					// 4xx errors log the user out; other errors, including non-HTTP ones, open the
					// no-connection screen.
					if (isConnectionExceptionNotClientError(response.getException())) {
						NavigationUtilsOld.RequestNoConnection.startActivity(getContextActivity(), false, false, null);
					} else {
						logout("client_error");
					}
				} else {
					BusinessDetailsResponse responseData = (BusinessDetailsResponse) response;

					businessDetails = BasicResponsesUtils.handleObtainedBusiness(responseData);
					serviceTypeMarketing = responseData.getServiceTypeMarketing();
					if (calendarBarHelper != null) {
						calendarBarHelper.setServiceTypeMarketing(serviceTypeMarketing);
					}
					// Recomputed on each details response; landscape modes, resource fetching and
					// hint layout read these three values.
					mHasOnlyOneStaffer = StaffersAndAppliancesUtils.hasOnlyOneStaffer();
					mIsCurrentStafferTheOnlyOne = StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne();
					mHasNoAppliances = StaffersAndAppliancesUtils.hasNoAppliances();

					confCalendarImportIndicator();

					showBannerIfNeeded(businessDetails, false);

					// With the refactored start-up, the navigator receives the deep link, and it
					// is cleared here so handleDataObtained cannot handle it a second time.
					if (refactorAppStartupLogicEnabled) {

						navigateTo(new LoggedInUserNavigatorViewModel.EntryDataObject(
                                firstStart,
                                afterOnBoarding,
                                serviceTypeMarketing,
                                mDeepLinkAction,
                                mDeepLinkParams
                        ));

						mDeepLinkAction = null;
						QuameraApplication.setDeepLinkAction(null);
					}


					// Legacy first-start work: push registration, French certification settings
					// for the fr API country, a salon-size RUM attribute, and the token-expiry
					// listener.
					if (firstStart && !refactorAppStartupLogicEnabled) {

						registerPushNotificationsIfNeeded();

						// Certification settings are requested only for France
						if ("fr".equals(QuameraApplication.getApiCountry())) {
							requestFrenchCertificationSettings(responseData.getBusinessDetails().getId());
						}

						getRealExternalToolsResolver().datadogAddRumGlobalAttribute(
                                DatadogUtils.RumGlobalAttribute.SALON_SIZE,
								String.valueOf(responseData.getBusinessDetails().getActiveStaffersCount())
						);

						FirestoreUtils.startFirestoreIfNeededAndListenToCurrentStafferTokenExpiry(getContextActivity());
					}

					// A full refresh continues the chain to resources or changed dates; otherwise
					// only a palette change triggers a reload.
					if (fullRefresh) {
						if (!refactorAppStartupLogicEnabled) {
							// The billing switch runs once: the flag is cleared after sending, and
							// the discount code is cleared only after requestSwitchToBilling has
							// read it.
							if (QuameraApplication.getFlagFromPreferences("switch_to_billing")) {
								requestSwitchToBilling();
								QuameraApplication.setFlagInPreferences("switch_to_billing", false);
								QuameraApplication.getAppPreferences().setString("discount_code", "");
							}

							getRealExternalToolsResolver().iterableSetUriHandler(new IterableUtils.UriHandler() {
								@Override
								public void handleDeepLink(String uri) {
									DeeplinkUtils.handleDeepLink(getContextActivity(), uri, null);
								}

								@Override
								public void openWebView(String uri) {
									navigateTo(WebViewActivity.EntryDataObject.createForUrl(uri));
								}
							});

                            getRealExternalToolsResolver().featureFlagsIdentifyUser();

							if (QuameraApplication.getLoggedInAccount() != null) {
                                getRealExternalToolsResolver().iterableRegisterForIterablePushAndEmail(QuameraApplication.getLoggedInAccount().getEmail());
                            }
						}

						// A known staff list skips the resources request and goes straight to the
						// changed-dates check, which loads the week if needed.
						if (mStaffMembers == null) {
							requestResources();
						} else {
							hideProgressDialog();
							requestCalendarChangedDates();
						}

						getViewManager().onRefreshMenuState();
					} else if (calendarColorPaletteChanged) {
						calendarColorPaletteChanged = false;
						refreshCurrentCalendar(false);
					} else {
						hideProgressDialog();
					}
				}
			} else {
				hideProgressDialog();
			}
		}));
	}


	private void requestFrenchCertificationSettings(final int idBusiness) {
		FrenchCertificationRequest request = QuameraApplication.getRetrofit().create(FrenchCertificationRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.getSettings(idBusiness), response -> getContextActivity().runOnUiThread(() -> {

			// On failure the old preference values stay. Version and name are stored only when
			// certification is on.
			if (response != null && !response.hasException()) {
				final FrenchCertificationSettingsResponse settingsResponse = (FrenchCertificationSettingsResponse) response;
				final boolean isFrenchCertificationOn = settingsResponse.getFrenchCertificationEnabled();
				QuameraApplication.setFlagInPreferences("french_certification_enabled", isFrenchCertificationOn);

				if (isFrenchCertificationOn) {
					QuameraApplication.getAppPreferences().commitString("french_certification_software_version", settingsResponse.getSoftwareVersion());
					QuameraApplication.getAppPreferences().commitString("french_certification_software_name", settingsResponse.getSoftwareName());
				}
			}
		}));
	}

	private void showBannerIfNeeded(BusinessDetails businessDetails, Boolean businessActivated) {
		if (calendarBarHelper != null) {
			calendarBarHelper.showBarIfNeeded(businessDetails, businessActivated);
		}
	}

	/**
	 * IN_PROGRESS and DRAFT count as processing. The cached flag decides whether the next
	 * scheduleTimerTasks keeps polling. A 404 clears it; other errors leave it as it was.
	 */
	private void requestCalendarImportStatus() {
		resolve(
                getRequestEndpoint(CalendarImportRequest.class).getStatus(mBusinessId),
                false, false, true,
                (calendarImportStatus) -> {
					boolean calendarImportInProgress = CalendarImportStatus.IN_PROGRESS.equals(calendarImportStatus.getStatus()) ||
							CalendarImportStatus.DRAFT.equals(calendarImportStatus.getStatus());
					if (calendarBarHelper != null){
						calendarBarHelper.setCalendarImportProcessing(calendarImportInProgress);
					}

					realCacheResolver.setFlag("calendar_import_processing", calendarImportInProgress);
					showBannerIfNeeded(businessDetails, false);
					return Unit.INSTANCE;
				},
                (exception) -> {
					// A 404 status clears the import processing state
					if (exception.getHttpStatusCode() == 404) {
						if (calendarBarHelper != null) {
							calendarBarHelper.setCalendarImportProcessing(false);
						}
						realCacheResolver.setFlag("calendar_import_processing", false);
						showBannerIfNeeded(businessDetails, false);
					}
					return Unit.INSTANCE;
				},
                null
		);
	}

	private void requestResources() {
		Log.v(TAG, "requestStaffMembersAndResources()");

		// Shortcuts: when the current staffer is the only one, the staff list is built locally,
		// and no appliances means an empty list. When both hold, no request is made.
		if (mIsCurrentStafferTheOnlyOne) {
			mStaffMembers = new ArrayList<>();
			mStaffMembers.add(QuameraApplication.getCurrentStaffer());
		}
		if (mHasNoAppliances) {
			mResources = new ArrayList<Resource>();
		}

		if (mIsCurrentStafferTheOnlyOne && mHasNoAppliances) {
			handleResourcesObtain();
			return;
		}

		showProgressDialog();

		ResourceRequest request = QuameraApplication.getRetrofit().create(ResourceRequest.class);
		// The callback hides progress and shows errors; unlike the details request, a client error
		// here does not log the user out.
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.getAll(QuameraApplication.getBusinessId(), null, 1, 1000), response -> getContextActivity().runOnUiThread(() -> {
			if (response != null) {
				if (response.hasException()) {
					hideProgressDialog();
					UiUtils.showToastFromException(getContextActivity(), response);
					if (isConnectionExceptionNotClientError(response.getException())) {
						NavigationUtilsOld.RequestNoConnection.startActivity(getContextActivity(), false, false, null);
					}
				} else {
					List<Resource> resources = ((ResourcesResponse) response).getResources();
					// Fresh lists replace earlier ones. A null resource list yields two empty
					// lists, and each resource goes to staff or other by its type.
					mStaffMembers = new ArrayList<>();
					mResources = new ArrayList<>();
					if (resources != null) {
						for (Resource resource : resources) {
							if (resource.getType() == ResourceType.STAFF_MEMBER) {
								mStaffMembers.add(resource);
							} else {
								mResources.add(resource);
							}
						}
					}
					handleResourcesObtain();
				}
			} else {
				hideProgressDialog();
			}
		}));
	}

	private void handleResourcesObtain() {
		QuameraApplication.setStaffers(mStaffMembers);
		QuameraApplication.setAppliances(mResources);

		// Validates the filter: the first id found in neither list resets it to the default.
		// Example: filter [3, 12] after resource 12 is deleted resets to default. The reset is not
		// saved to the application.
		for (int id : mCalendarFilter.getResourceIdsByType()) {
			boolean contains = false;
			for (Resource staffReso : mStaffMembers) {
				if (staffReso.getId() == id) {
					contains = true;
					break;
				}
			}
			if (!contains) {
				for (Resource appReso : mResources) {
					if (appReso.getId() == id) {
						contains = true;
						break;
					}
				}
			}

			if (!contains) {
				mCalendarFilter = CalendarFilter.getDefault();
				updateHeader();
				break;
			}
		}

		// Counts only non-staff resources.
		binding.calendarPager.setMoreThanOneResource(mResources != null && mResources.size() > 1);

		// Next step is the changed-dates request, whose handler loads the selected week when it is
		// not cached.
		requestCalendarChangedDates();
		setScreenOrientation();
	}

	/**
	 * Reloads exactly the range of the displayed data; it is used after saves and failed drags,
	 * and does nothing when nothing is displayed.
	 */
	private void getCalendarDataForCurrentPeriod() {
		Log.d(TAG, "getCalendarDataForCurrentPeriod");

		if (mSelectedCalendarData != null) {
			mStartDateDataObtained = CalendarUtils.getCalendarInstance();
			mStartDateDataObtained.setTime(mSelectedCalendarData.getStartDateAsDateObject());
			mEndDateDataObtained = CalendarUtils.getCalendarInstance();
			mEndDateDataObtained.setTime(mSelectedCalendarData.getEndDateAsDateObject());
			getCalendarDataForDates(mStartDateDataObtained.getTime(), mEndDateDataObtained.getTime(), true);
		}
	}

	private void getCalendarDataForSchedulePeriod(Calendar msg) {
		Log.d(TAG, "getCalendarDataForSchedulePeriod");

		Calendar dateSelected;
		// Date precedence: the argument, else the active view's remembered date, else today.
		// DateHelper turns it into the first and last day of that week.
		if (msg != null) {
			dateSelected = msg;
		} else if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
			dateSelected = dateSelectedOnCalendar;
		} else {
			dateSelected = dateSelectedOnAgenda;
		}

		if (dateSelected == null) {
			dateSelected = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek();
		}
		List<Calendar> startAndEndCalendar = DateHelper.getCalendarStartAndEndDateForDesiredPeriod(ScheduleMode.WEEK, dateSelected);
		mStartDateDataObtained = CalendarUtils.getCalendarInstance();
		mStartDateDataObtained.setTime(startAndEndCalendar.get(0).getTime());
		mEndDateDataObtained = CalendarUtils.getCalendarInstance();
		mEndDateDataObtained.setTime(startAndEndCalendar.get(1).getTime());
		getCalendarDataForDates(mStartDateDataObtained.getTime(), mEndDateDataObtained.getTime(), true);
	}

	private void getCalendarDataForDates(@NonNull Date startDate, @NonNull Date endDate, boolean shouldShowLoader) {
		// The loader and the timing action are shown only for user-visible loads; agenda load-more
		// passes false.
		if (shouldShowLoader) {
			showProgressDialog();
			getRealExternalToolsResolver().datadogStartRumCustomAction(DatadogUtils.RumCustomAction.CALENDAR_REFRESH_LOADER);
		}

		final GetCalendarInformationRequest calendarRequest = QuameraApplication.getRetrofit().create(GetCalendarInformationRequest.class);

		// Dates are sent as date-only strings, so the range covers whole days.
		final Call<CalendarData> call = calendarRequest.get(
				QuameraApplication.getBusinessId(),
				DateFormatUtils.formatOnlyDate(startDate),
				DateFormatUtils.formatOnlyDate(endDate),
				null
		);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				// Cleared before the response is checked, so a null or failed response also ends
				// loading and stops the spinner.
				agendaLoading = false;
				hideProgressDialog();
				if (shouldShowLoader) {
					getRealExternalToolsResolver().datadogStopRumCustomAction(DatadogUtils.RumCustomAction.CALENDAR_REFRESH_LOADER);
				}
				// disable SwipeRefreshLayout loader
				if (binding != null) {
					binding.swipeRefreshLayout.setRefreshing(false);
				}
				if (response == null) {
					return;
				}
				if (response.hasException()) {
					UiUtils.showToastFromException(getContextActivity(), response);

					// A failed load clears what is drawn and the new-event markers, so the next
					// successful load starts clean.
					dayInfos = null;
					mSelectedCalendarData  = null;
					mNewEventStart = null;
					mNewEventId = null;

					if (isConnectionExceptionNotClientError(response.getException())) {
						NavigationUtilsOld.RequestNoConnection.startActivity(getContextActivity(), false, false, null);
					}
				} else {
					final CalendarData calendarData = (CalendarData) response;

					CalendarDataUtils.saveTodayAndTomorrowCalendarToPreferences(calendarData);

					// In agenda mode a response, often a load-more week, replaces the calendar's
					// data only if none is shown yet.
					if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode) || mSelectedCalendarData == null) {
						mSelectedCalendarData = calendarData;
					}

					calendarWeeksData.handleNewCalendarWeekData(calendarData);

					// report how long the shown calendar data was outdated
					if (!firstStart && dateSelectedOnCalendar != null) {
						// Skipped on first start and before any calendar date is selected; a null
						// duration also skips the report.
						final Long duration = CalendarDataOutdatedUtils.getCalendarDataOutdatedDuration(
								calendarData,
								(mCalendarMode == CalendarMode.DAY) && (mEventsDisplayMode == EventsDisplayMode.CALENDAR),
								calendarChangedDateLastTimestamp,
								dateSelectedOnCalendar.getTime(),
								returningToCalendar
						);
						if (duration != null) {
							reportCalendarSettingsActionWithAdditionalParams(
									"calendar_data_updated",
									null, null,
									null, null, null, duration
							);
						}
					}
					// The next changed-dates request asks only for changes after this data's
					// timestamp.
					calendarChangedDateLastTimestamp = calendarData.getTimestamp();

					// Check if fragment is attached
					if (getAttached()) {
						// Agenda rows are rebuilt on each load; calendar columns are rebuilt only
						// in calendar mode.
						addAgendaData();

						if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
							handleCalendarData();
						}

						if (!refactorAppStartupLogicEnabled) {
							// Starts the legacy post-load chain: billing, then consents, then
							// handleDataObtained.
							requestBillingSettingsIfNeeded();
						}
					}
				}
			});
		});
	}

	private void requestBillingSettingsIfNeeded() {
		// Either branch continues with consents. A failed billing request still continues, but a
		// null response ends the chain here.
		if (AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(realCacheResolver)) {
			showProgressDialog();

			final int businessId = QuameraApplication.getBusinessId();
			final BillingSettingsRequest billingSettingsRequest = QuameraApplication.getRetrofit().create(BillingSettingsRequest.class);
			final Call<BillingSettingsResponse> call = billingSettingsRequest.get(businessId);

			QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
				getContextActivity().runOnUiThread(() -> {
					hideProgressDialog();
					if (response != null) {
						if (!response.hasException()) {
							billingSettingsResponse = (BillingSettingsResponse) response;

							if (calendarBarHelper != null) {
								calendarBarHelper.setBillingSettingsResponse(billingSettingsResponse);
							}
						}

						requestConsentsIfNeeded();
					}
				});
			});
		} else {
			requestConsentsIfNeeded();
		}
	}

	private void requestHints() {
		// Needs a signed-in account and a business with positive ids. Results are saved to the
		// cache and failures are ignored.
		if ((QuameraApplication.getLoggedInAccount() != null) && (QuameraApplication.getLoggedInAccount().getId() > 0) && (QuameraApplication.getBusinessId() > 0)) {
			final HintsRequest hintsRequest = QuameraApplication.getRetrofit().create(HintsRequest.class);
			final Call<HintsResponse> call = hintsRequest.get(
					QuameraApplication.getLoggedInAccount().getId(),
					QuameraApplication.getBusinessId()
			);

			QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
				getContextActivity().runOnUiThread(() -> {
					if ((response != null) && (!response.hasException())) {
						final HintsResponse data = (HintsResponse) response;

						HintsUtils.saveHintSeries(data.getHintSeries(), realCacheResolver);
					}
				});
			});
		}
	}

	private void updateHeader() {
		// The day summary is shown only in calendar mode with data; the filter part is refreshed
		// in every case.
		if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
			if (mSelectedCalendarData != null) {
				binding.header.assignSchedule(
						new DaySummary(
								dateSelectedOnCalendar.getTime(),
								mSelectedCalendarData.getAgenda(dateSelectedOnCalendar.getTime()),
								mSelectedCalendarData.getOpenHoursCustomization(dateSelectedOnCalendar.getTime())
						),
						ScheduleMode.MONTH.equals(binding.schedule.getMode()),
						true,
						realLocalizationHelperResolver,
						realResourcesResolver
				);
			}
		}
		binding.header.assignFilter(mEventsDisplayMode, mStaffMembers, mResources, mCalendarFilter, realCacheResolver);
	}

	/**
	 * Sends a drag of a booking with its new times and resource. Overbooking is written onto the
	 * shared params object before sending.
	 */
	private void requestDragAppointment(int appointmentId, @NonNull final DragSubbookingParams dragSubbookingParams, boolean overbooking) {
		showProgressDialog();

		dragSubbookingParams.setOverbooking(overbooking);

		DragSubbookingRequest request = QuameraApplication.getRetrofit().create(DragSubbookingRequest.class);
		Call<BookingResponse> call = request.put(QuameraApplication.getBusinessId(), appointmentId, dragSubbookingParams);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				hideProgressDialog();

				if (response == null) {
					return;
				}

				if (response.hasException()) {
					// Unless parseException returns true, the error is toasted and the current
					// range reloaded, which puts the event back.
					if (!parseException(response.getException(), response.getHttpStatusCode())) {
						UiUtils.showToastFromException(getContextActivity(), response);

						// get calendar data when appointment was dragged
						getCalendarDataForCurrentPeriod();
					}
				} else {
					reportCalendarSettingsActionWithAdditionalParams(
							"cal_event_card_changed", null, null,
							dragAndDropResourceChanged, dragAndDropTimeChanged, dragAndDropDurationChanged, null
					);

					final BookingResponse booking = (BookingResponse) response;
					final Booking bookingData = booking.getBooking();

					// refresh calendar for new event or target appointment page where the booking is
					mNewEventStart = null;
					mNewEventId = null;

					// The saved start and uid are remembered so the reload jumps to the event and
					// highlights it.
					if (bookingData != null) {
						mNewEventStart = bookingData.getBookedFromAsDate();
						mNewEventId = bookingData.getAppointmentUid();

						// if repeating appointment was moved, clear calendar week data
						if (bookingData.getRepeatingBooking() != null) {
							calendarWeeksData.clearAllCalendarWeekData();
						}

						Log.d(TAG, "mNewEventId = " + mNewEventId);
					}

					// DON'T clear scroll when dragging and dropping
					mClearCalendarScrollX = false;

					// don't update combo appointments
					updateComboBookings = false;

					// The reload keeps the scroll, with the combo flag reset, then a success toast
					// follows.
					getCalendarDataForCurrentPeriod();
					UiUtils.showSuccessToast(getContextActivity(), R.string.booking_appointment_saved);
				}
			});
		});
	}

	/**
	 * Returns true only when the first error is on field staffer_id, after showing a dialog whose
	 * Continue resends with forceNoVariantService. For HTTP 409 it shows the conflict dialog,
	 * offering an overbooking resend or a cancel that redraws, and still returns false, so the
	 * caller also toasts and reloads.
	 */
	private boolean parseException(Exception e, int httpStatusCode) {
		net.quamera.business.lib.data.Error error = null;
		if (e instanceof RequestConnectionException) {
			final RequestConnectionException requestException = (RequestConnectionException) e;

			// Only the first reported error is inspected.
			if (requestException.getErrors().size() > 0) {
				error = (net.quamera.business.lib.data.Error) requestException.getErrors().get(0);
			}
		}

		if (error != null && "staffer_id".equals(error.getField())) {
			navigateTo(new ConfirmDialogViewModel.EntryDataObject(
					null, getContextString(R.string.booking_service_assign_staffer), null,
					getContextString(R.string.booking_service_assign_staffer_description),
					null, new ConfirmDialogViewModel.ButtonData(getContextString(R.string.continue_label), () -> {
						dragSubbookingParams.setForceNoVariantService(true);

						requestDragAppointment(mId, dragSubbookingParams, false);
						return Unit.INSTANCE;
					}), new ConfirmDialogViewModel.ButtonData(
					getContextString(R.string.go_back), new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
					() -> Unit.INSTANCE
			)));

			return true;
		} else if (httpStatusCode == HttpURLConnection.HTTP_CONFLICT) {
			ErrorNotices errorNotices = null;
			if (error != null) {
				errorNotices = error.getNotices();
			}

			// Repeating info is passed only when a repeating appointment is being dragged.
			AppointmentUtils.showConflictConfirmDialog(getContextActivity(), repeatingAppointmentToDrag != null ? repeatingAppointmentToDrag.getRepeatingInfo() : null, errorNotices, false,
					() -> {
						// user decided to override conflict
						reportCalendarSettingsAction("appt_overbooking_confirmed");

						// destroy dragging view and continue request with overbooking set
						binding.calendarPager.removeNewCreatedResizableView();
						requestDragAppointment(mId, dragSubbookingParams, true);
					},
					() -> {
						reportCalendarSettingsAction("cal_event_card_change_canceled");
						reportCalendarSettingsAction("appt_overbooking_canceled");

						// cancel of dragging event -> destroy dragging view and update calendar
						binding.calendarPager.removeNewCreatedResizableView();
						updateCalendar(false, false);
					}
			);
		}

		return false;
	}

	/**
	 * Sends a moved reservation. Overbooking is set on the builder, so a resend from the conflict
	 * dialog builds again from the same builder.
	 */
	private void requestUpdateReservation(@NonNull ReservationParams.Builder builder, boolean overbooking) {
		showProgressDialog();
		builder.overbooking(overbooking);
		final ReservationParams reservationParams = builder.build();

		UpdateReservationRequest requestUpdate = QuameraApplication.getRetrofit().create(UpdateReservationRequest.class);
		Call<ReservationResponse> call = requestUpdate.put(reservationParams.getId(), reservationParams);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				if (response != null) {
					if (response.hasException()) {
						// show confirm dialog if overbooking exception occurred, otherwise display toast with error message
						if (response.getHttpStatusCode() == HttpURLConnection.HTTP_CONFLICT) {
							// Returns before the reload below, so the dialog appears over the
							// unchanged calendar; other errors toast and fall through.
							hideProgressDialog();
							navigateTo(new ConfirmDialogViewModel.EntryDataObject(
									null, getContextString(R.string.booking_save_conflict_title), null,
									getContextString(R.string.reserve_time_conflict),
									null, new ConfirmDialogViewModel.ButtonData(getContextString(R.string.continue_label), () -> {
										// user decided to override conflict, continue request with overbooking set
										requestUpdateReservation(mReservationParamsBuilder, true);
										return Unit.INSTANCE;
									}), new ConfirmDialogViewModel.ButtonData(
									getContextString(R.string.go_back), new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
									() -> Unit.INSTANCE
							)));
							return;
						} else {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					} else {
						reportCalendarSettingsActionWithAdditionalParams(
								"cal_event_card_changed", null, null,
								dragAndDropResourceChanged, dragAndDropTimeChanged, dragAndDropDurationChanged, null
						);

						final ReservationResponse reservationResponse = (ReservationResponse) response;
						final Reservation reservation = reservationResponse.getReservation();

						// refresh calendar to display new reservation proper position
						mNewEventStart = null;
						mNewEventId = null;

						if (reservation != null) {
							mNewEventStart = reservation.getReservedFromAsDate();
							mNewEventId = reservation.getId();
						}

						UiUtils.showSuccessToast(getContextActivity(), R.string.saved);
					}
				}

				// Runs for success, for non-conflict errors and even for a null response;
				// getCalendarDataForDates then hides the progress dialog.
				getCalendarDataForCurrentPeriod();
			});
		});
	}

	/**
	 * Fetches a repeating appointment before the notify dialog. Editing all occurrences is offered
	 * for customer bookings, and notifying needs a customer multi-mode id.
	 */
	private void requestRepeatingAppointmentDetails(int appointmentId) {
		showProgressDialog();

		GetAppointmentsDetailsRequest request = QuameraApplication.getRetrofit().create(GetAppointmentsDetailsRequest.class);
		Call<AppointmentResponse> call = request.get(QuameraApplication.getBusinessId(), appointmentId);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				hideProgressDialog();
				if (response == null) {
					return;
				}

				if (response.hasException()) {
					UiUtils.showToastFromException(getContextActivity(), response);
				} else {
					final AppointmentResponse appointmentDetailsData = (AppointmentResponse) response;
					repeatingAppointmentToDrag = appointmentDetailsData.getAppointmentDetails();

					boolean editAll = repeatingAppointmentToDrag.getType() == BookingType.CUSTOMER;

					boolean shouldNotify = repeatingAppointmentToDrag.getCustomerMultiMode() != null && repeatingAppointmentToDrag.getCustomerMultiMode().getId() != null;

					// don't notify when auto notification about reschedule is off and the start date was changed
					if (mConfig != null && !mConfig.isAutoNotifyAboutReschedule() && !repeatingAppointmentToDrag.getBookedFromAsDate().equals(mReschedulePendingData.getStartDate())) {
						shouldNotify = false;
					}

					NavigationUtilsOld.AppointmentCancelOrUpdateDialog.startActivity(getContextActivity(), shouldNotify, false, editAll, false);
				}
			});
		});
	}

	/**
	 * Fetches a tapped reservation, then opens the time-reservation editor with its id.
	 */
	private void requestReservationDetails(int reservationId) {
		showProgressDialog();

		ReservationDetailsRequest request = QuameraApplication.getRetrofit().create(ReservationDetailsRequest.class);
		Call<ReservationResponse> call = request.get(reservationId);
		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				hideProgressDialog();
				if (response == null) {
					return;
				}

				if (response.hasException()) {
					UiUtils.showToastFromException(getContextActivity(), response);
				} else {
					final ReservationResponse data = (ReservationResponse) response;

					NavigationUtilsOld.ReserveTime.startActivity(getContextActivity(), data.getReservation().getId(), null, null, null);
				}
			});
		});
	}

	/**
	 * Fetches the newest new notification together with the count. The fetch time and the count
	 * are stored in the application, and the header badge is updated.
	 */
	@UiThread
	private void requestNewNotifications() {
		newNotificationsCall = QuameraApplication.getRetrofit()
				.create(NotificationListRequest.class)
				.getForTimestamp(QuameraApplication.getBusinessId(), NotificationStatus.NEW, null, 1, 1);

		QuameraApplication.getConnectionHandlerAsync().addRequest(newNotificationsCall, true, false, response -> {
			getContextActivity().runOnUiThread(() -> {
				if (response != null && !response.hasException()) {
					// set current timestamp as last new notifications obtained timestamp
					final Calendar calendar = CalendarUtils.getCalendarInstance();
					QuameraApplication.setNewNotificationsObtainedTimestamp(TimestampUtils.getTimestampForAPI(calendar));

					final NotificationListResponse notificationsData = (NotificationListResponse) response;
					final int newNotificationsCount = notificationsData.getCount();
					QuameraApplication.setNewNotificationsCount(newNotificationsCount);

					if (!getContextActivity().isDestroyed()) {
						if (binding != null) {
							binding.header.assignNotificationsCount(newNotificationsCount);

							if (notificationsData.getNotifications() != null && notificationsData.getNotifications().size() > 0) {
								final Notification notification = notificationsData.getNotifications().get(0);
								// get last created new notification timestamp
								final Date lastTimestamp = new Date(QuameraApplication.getNewNotificationsLastCreatedTimestamp());
								// update last timestamp with new lastly obtained notification created date
								QuameraApplication.setNewNotificationsLastCreatedTimestamp(notification.getCreatedAsDate().getTime());

								// A popup appears only for a notification created after the last
								// stored creation time. Example: stored 10:00, newest created
								// 10:05 shows a popup with count - 1 as the number of others. The
								// next poll sees 10:05 is not before 10:05 and shows nothing.
								final boolean isNotificationFromBackToFront = lastTimestamp.before(notification.getCreatedAsDate());
								if (isNotificationFromBackToFront) {
									showNotificationPopup(notification, QuameraApplication.getNewNotificationsCount() - 1);
									// Cancels the system notification with a fixed id and clears
									// pending notifications held by the application.
									notificationManager.cancel(3);
									// clear pending notifications
									QuameraApplication.clearPendingNotifications();
								}
							}
						}
					}
				}
			});
		});
	}

	/**
	 * Marks one notification as no longer new and lowers the badge by one, never below zero.
	 */
	private void requestClearNewNotification(String notificationUid) {
		final ArrayList<String> oldNotificationCodes = new ArrayList<>();
		oldNotificationCodes.add(notificationUid);

		// mark the notification as no longer new
		final NotificationListRequest request = QuameraApplication.getRetrofit().create(NotificationListRequest.class);
		final Call<NotificationListResponse> call = request.post(
				QuameraApplication.getBusinessId(),
				NotificationStatus.NEW,
				new NotificationsParams(
						oldNotificationCodes,
						new ArrayList<>()
				)
		);

		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> {
			getContextActivity().runOnUiThread(() -> {
				if ((response != null) && (!response.hasException())) {
					final int newNotificationsCount = Math.max(0, QuameraApplication.getNewNotificationsCount() - 1);
					QuameraApplication.setNewNotificationsCount(newNotificationsCount);
					binding.header.assignNotificationsCount(newNotificationsCount);
				}
			});
		});
	}


	/**
	 * Bulk variant for notifications viewed in the list. The stored count drops by the number of
	 * uids, floored at zero. Example: a count of 3 with 5 viewed uids gives 0.
	 */
	private void requestClearNewNotifications(final ArrayList<String> uids) {
		final NotificationListRequest request = QuameraApplication.getRetrofit().create(NotificationListRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(),
				NotificationStatus.NEW, new NotificationsParams(uids, new ArrayList<String>())),
				response -> getContextActivity().runOnUiThread(() -> {
					if (response != null && !response.hasException()) {
						// clear new notifications from badge
						QuameraApplication.setNewNotificationsCount(Math.max(0, QuameraApplication.getNewNotificationsCount() - uids.size()));
					}
				}));
	}

	/**
	 * Asks which dates changed since calendarChangedDateLastTimestamp. An error is handled as no
	 * changed dates, which still loads the selected week if it is not cached. The timestamp
	 * advances here only when nothing changed; otherwise the next week load sets it.
	 */
	private void requestCalendarChangedDates() {
		final CalendarChangedDatesRequest request = QuameraApplication.getRetrofit().create(CalendarChangedDatesRequest.class);
		calendarChangeCall = request.get(QuameraApplication.getBusinessId(), calendarChangedDateLastTimestamp);
		QuameraApplication.getConnectionHandlerAsync().addRequest(calendarChangeCall, true, false,
				response -> getContextActivity().runOnUiThread(() -> {
					if (response != null) {
						if (response.hasException()) {
							List<Date> changedDates = new ArrayList<>();
							handleChangedDates(changedDates, true);
						} else {
							CalendarChangedDatesResponse calendarChangedDatesResponse = (CalendarChangedDatesResponse)response;
							if (calendarChangedDatesResponse.getChangedDates().isEmpty()) {
								calendarChangedDateLastTimestamp = calendarChangedDatesResponse.getTimestamp();
							}
							// Applies the business clock offset and the changed dates, then clears
							// returningToCalendar.
							handleBusinessLocalTime(calendarChangedDatesResponse.getBusinessLocalTimeAsDate());
							handleChangedDates(calendarChangedDatesResponse.getChangedDates(), calendarChangedDatesResponse.getInvalidateAll());
							returningToCalendar = false;
						}
					}
				}));
	}

	/**
	 * Stores business time minus device time in milliseconds. Example: a business clock one hour
	 * ahead gives 3600000.
	 */
	private void handleBusinessLocalTime(Date businessLocalTime) {
		if (businessLocalTime != null) {
			Calendar calendarBusiness = Calendar.getInstance();
			long homeMillis = calendarBusiness.getTimeInMillis();
			calendarBusiness.setTime(businessLocalTime);
			long businessMillis = calendarBusiness.getTimeInMillis();
			QuameraApplication.setBusinessHomeTimeDifference((int) (businessMillis - homeMillis));
		}
	}

	/**
	 * Drops the changed weeks, or all weeks on invalidateAll. It then reloads the active view's
	 * week if that week is no longer cached or a refresh was forced. The reload clears horizontal
	 * scroll only when a new event id is pending.
	 */
	private void handleChangedDates(List<Date> changedDates, boolean invalidateAll) {
		if (invalidateAll) {
			calendarWeeksData.clearAllCalendarWeekData();
		} else {
			calendarWeeksData.clearCalendarWeekData(changedDates);
		}
		final Calendar calendar = EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode) ? dateSelectedOnCalendar : dateSelectedOnAgenda;
		// check if current calendar week is in calendar weeks data
		if (calendarWeeksData.getCalendarWeekData(calendar) == null || forceRefreshCalendarIfNoCalendarChange) {
			// if not - request calendar data
			refreshCurrentCalendar(mNewEventId != null);
		}
		// if yes - do nothing - no change
		forceRefreshCalendarIfNoCalendarChange = false;
	}

	/**
	 * Dispatches results from screens started here, by request code; some codes are bare numbers
	 * and others come from NavigationUtils.ActivityStartParams.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		mSkipOnResume = true;

		// force orientation change
		QuameraApplication.setOrientation(getContextResources().getConfiguration().orientation);
		// The orientation is re-read from resources and the lock reapplied for the current display
		// mode.
		setScreenOrientation();

		// Online booking results refresh the details only.
		if (requestCode == NavigationUtils.ActivityStartParams.ONLINE_BOOKING.requestCode) {
			getBusinessDetailsOrNotifications(false);

		} else if (requestCode == NavigationUtils.ActivityStartParams.APPOINTMENT_EDIT.requestCode && data != null) {
			// A successful edit moves the calendar or agenda to the saved appointment and
			// highlights it; the tab is re-checked either way.
			final AppointmentEditViewModel.ExitDataObject exitDataObject = (AppointmentEditViewModel.ExitDataObject)data.getSerializableExtra("exit_data_object");
			if (exitDataObject != null && exitDataObject.isResultOk()) {
				// check if edit/add succeed
				handleNewAppointment(exitDataObject.getAppointmentDetails());
			}
			getViewManager().setMenuItemChecked(TabBarView.Tab.Appointments);

		} else if (requestCode == NavigationUtils.ActivityStartParams.APPOINTMENT_DETAILS.requestCode && data != null) {
			// Same handling as the editor's result: a successful result jumps to the appointment.
			final AppointmentDetailsViewModel.ExitDataObject exitDataObject = (AppointmentDetailsViewModel.ExitDataObject)data.getSerializableExtra("exit_data_object");
			if (exitDataObject != null && exitDataObject.isResultOk()) {
				// check if edit/add succeed
				handleNewAppointment(exitDataObject.getAppointmentDetails());
			}
			getViewManager().setMenuItemChecked(TabBarView.Tab.Appointments);

		} else if (requestCode == NavigationUtils.ActivityStartParams.Companion.getBUSINESS_BLOCKING_STATUS().requestCode) {
			// A successful blocking-status result restarts the full chain and refreshes the date
			// strip; otherwise only the menu is refreshed.
			if ((resultCode == Activity.RESULT_OK) && (data.getSerializableExtra("exit_data_object") instanceof BusinessBlockingStatusViewModel.ExitDataObject)) {
				getBusinessDetailsOrNotifications(true);
				binding.schedule.refreshContents();
			} else {
				getViewManager().onRefreshMenuState();
			}
		} else if (requestCode == 13) {
			// OK with a reservation extra moves to the saved reservation; any other result redraws
			// the calendar.
			if (resultCode == Activity.RESULT_OK) {
				handleNewReserveTime((Reservation)data.getSerializableExtra("reservation"));
			} else {
				updateCalendar(false, true);
			}

		} else if (requestCode == 58) {
			// The floating drag view is removed for any result. OK continues the pending
			// reschedule with the chosen notify setting; anything else reports a cancel and
			// redraws the event back in place.
			binding.calendarPager.removeNewCreatedResizableView();
			if (resultCode == Activity.RESULT_OK) {
				mNotifyAboutReschedule = data.getBooleanExtra("send_notification", false);
				showFutureAppointmentCancelOrUpdateConfirmDialogOrHandlePendingReschedule();
			} else {
				reportCalendarSettingsAction("cal_event_card_change_canceled");
				updateCalendar(false, false);
			}

		} else if (requestCode == 12) {
			// Option 0 opens the appointment editor and any other value the time-reservation
			// editor, both with the stored slot. The in-progress flag is cleared for any result.
			binding.calendarPager.removeNewCreatedResizableView();
			if (resultCode == Activity.RESULT_OK) {
				final int optionSelected = data.getIntExtra("option_selected", 0);
				if (optionSelected == 0) {
					// New appointment
					reportCalendarSettingsActionWithAdditionalParams("new_appt_clicked", null, "empty_slot", null, null, null, null);
					navigateTo(new AppointmentEditViewModel.EntryDataObject.ForNew(newEventStart, newEventEnd, newEventResource));
				} else {
					// Blocked time
					reportCalendarSettingsActionWithAdditionalParams("add_time_reservation_clicked", null, "empty_slot", null, null, null, null);
					NavigationUtilsOld.ReserveTime.startActivity(getContextActivity(), null, newEventStart, newEventEnd, newEventResource);
				}
			}
			mNewEventInProgress = false;
		} else if (requestCode == NavigationUtils.ActivityStartParams.CALENDAR_FILTER.requestCode) {
			// A returned filter replaces the current one. The mode is recomputed because the
			// number of selected ids decides between the week variants.
			if (resultCode == Activity.RESULT_OK) {
				final CalendarFilterViewModel.ExitDataObject exitDataObject = (CalendarFilterViewModel.ExitDataObject)data.getSerializableExtra("exit_data_object");
				if (exitDataObject != null && exitDataObject.getCalendarFilter() != null) {
					mCalendarFilter = exitDataObject.getCalendarFilter();
				}

				setModeBasedOnScreenOrientation();
				binding.calendarPager.setCalendarMode(mCalendarMode);
				updateHeader();
				updateCalendar(false, true);
				updateFilterView();
			}
		} else if (requestCode == 137) {
			// Uids of notifications viewed in the list lower the badge.
			if (resultCode == Activity.RESULT_OK) {
				// clear new notifications from badge
				requestClearNewNotifications(data.getStringArrayListExtra("new_notifications_viewed"));
			}

		} else if (requestCode == 102) {
			// OK drops all cached weeks and reloads, keeping the scroll.
			if (resultCode == Activity.RESULT_OK) {
				calendarWeeksData.clearAllCalendarWeekData();
				refreshCurrentCalendar(false);
			}
		} else if (requestCode == 89) {
			// OK restarts the full business-details chain.
			if (resultCode == Activity.RESULT_OK) {
				getBusinessDetailsOrNotifications(true);
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.PAYMENT_FEATURE_STATUS.requestCode) {
			// Only an ADYEN_KYC result continues, opening the KYC intro.
			final PaymentFeatureStatusViewModel.ExitDataObject exitDataObject = (PaymentFeatureStatusViewModel.ExitDataObject) IntentUtils.getCastedSerializable(
					data, "exit_data_object"
			);
			if (
					exitDataObject != null &&
							exitDataObject.getResult() == PaymentFeatureStatusViewModel.Result.ADYEN_KYC
			) {
				navigateTo(new KycIntroNavigatorViewModel.EntryDataObject(new KYCIntroType.Adyen(true)));
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.QUAMERA_AWARDS_INTRO.requestCode) {
			// OK opens the digital flyers screen with the push share source.
			if (resultCode == Activity.RESULT_OK) {
				navigateTo(new DigitalFlyersViewModel.EntryDataObject("quamera_awards", null, null, null, AnalyticsConstants.DigitalFlyerShareSource.PUSH));
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.ONLINE_BOOKING_VISIBILITY_ERROR.requestCode) {
			// OK opens services or staffers, as the result asks, posted so it runs after this
			// result is processed.
			if (resultCode == Activity.RESULT_OK) {
				final OnlineBookingVisibilityErrorViewModel.ExitDataObject exitDataObject =
						(OnlineBookingVisibilityErrorViewModel.ExitDataObject) data.getSerializableExtra("exit_data_object");
				postDelayedAction(() -> {
					if(exitDataObject.getGoToServices()) {
						navigateTo(new ServicesActivity.EntryDataObject(false, false, null));
					} else if(exitDataObject.getGoToStaffers()) {
						navigateTo(new StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.BUSINESS));
					}
				});
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.WALKTHROUGH_INTRO.requestCode && data != null) {
			// Stores the returned walkthrough and, if it has a next step, shows the closing
			// confirm dialog after a post.
			final WalkthroughIntroViewModel.ExitDataObject exitDataObject = (WalkthroughIntroViewModel.ExitDataObject) IntentUtils.getCastedSerializable(
					data,"exit_data_object"
			);
			if (exitDataObject != null) {
				WalkthroughStepData nextStep = null;
				walkthrough = exitDataObject.getWalkthrough();
				if(calendarBarHelper != null) {
					calendarBarHelper.setWalkthrough(walkthrough);
				}
				if(walkthrough != null) {
					nextStep = walkthrough.getNextStep();
				}
				if(nextStep != null) {
					final WalkthroughStepData finalNextStep = nextStep;
					postDelayedAction(() -> {
						navigateTo(WalkthroughConfirmDialogViewModel.EntryDataObject.createForClosingWalkthrough(
								finalNextStep, true, realResourcesResolver
						));
					});
				}

			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.WALKTHROUGH_CONFIRM_DIALOG.requestCode && data != null) {
			// The FIRST button starts the stored walkthrough.
			final WalkthroughConfirmDialogViewModel.ExitDataObject exitDataObject = (WalkthroughConfirmDialogViewModel.ExitDataObject) IntentUtils.getCastedSerializable(
					data,"exit_data_object"
			);
			if (exitDataObject != null && walkthrough != null && WalkthroughConfirmDialogViewModel.ClickedButton.FIRST.equals(exitDataObject.getClickedButton())) {
				WalkthroughUtils.startWalkthroughProcess(this, walkthrough);
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.SERVICE_ASSIGNMENT_PROMO.requestCode) {
			// Details are refreshed without the full chain, so serviceTypeMarketing is read again.
			getBusinessDetailsOrNotifications(false);
		} else if (requestCode == NavigationUtils.ActivityStartParams.CONSENT.requestCode
				|| requestCode == NavigationUtils.ActivityStartParams.WEB_VIEW_CONSENT.requestCode) {
			// Each finished consent screen shows the next queued consent.
			navigateToConsentIfNeeded();
		} else if (requestCode == NavigationUtils.ActivityStartParams.CALENDAR_SETTINGS.requestCode) {
			// A palette change is handled by a details refresh that reloads the week. The
			// indicator is then recomputed from the cache and pushed to the header.
			final CalendarSettingsViewModel.ExitDataObject exitDataObject = (CalendarSettingsViewModel.ExitDataObject) IntentUtils.getCastedSerializable(data, "exit_data_object");
			if (exitDataObject != null && exitDataObject.getCalendarColorPaletteChanged()) {
				calendarColorPaletteChanged = exitDataObject.getCalendarColorPaletteChanged();
				getBusinessDetailsOrNotifications(false);
			}
			confCalendarImportIndicator();
			// Assign the indicator on when calendarImportIndicator state changes
			final boolean isIndicatorSeen = realCacheResolver.getFlag("calendar_import_indicator_visible", false);
			calendarImportIndicatorHidden = (isIndicatorSeen || !getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_CALENDAR_IMPORT));
			binding.header.assignMoreIndicator(!calendarImportIndicatorHidden);

		} else if (requestCode == NavigationUtils.ActivityStartParams.ECOMMERCE_HINT.requestCode) {
			// OK opens the tabbed e-commerce screen when tabs are on and all URLs exist. With tabs
			// off, it fetches an auth token and opens the resulting front-desk link in a web view.
			if (resultCode == Activity.RESULT_OK) {
				if (ecommerceTabsEnabled && ecommerceConfigResponse != null && ecommerceConfigResponse.areAllUrlsAvailable()) {
					// Navigate to ecommerce tabs
					navigateTo(new EcommerceViewModel.EntryDataObject(
							ecommerceConfigResponse, null, EcommerceViewModel.Tab.STORE
					));
				} else if (!ecommerceTabsEnabled && !StringUtils.isNullOrEmpty(ecommerceUrl)) {
					// Fetch auth token and open webView according to ecommerce url
					UrlHelper.requestAuthTokenAndHandle(this.getContextActivity(), authToken -> {
						final String resultUrl = UrlHelper.constructLinkForFrontdesk(
								ecommerceUrl, authToken, null
						);
						if (!StringUtils.isNullOrEmpty(resultUrl)) {
							navigateTo(WebViewActivity.EntryDataObject.createForUrl(resultUrl));
						}
						return Unit.INSTANCE;
					});
				}
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.STRIPE_PAYOUT_SETTINGS.requestCode
				|| requestCode == NavigationUtils.ActivityStartParams.PROFILE_SETUP.requestCode
				|| requestCode == NavigationUtils.ActivityStartParams.PROFILE_SETUP_LIVE.requestCode) {
			// The banner is re-evaluated with businessActivated true after these screens return.
			showBannerIfNeeded(businessDetails, true);

		} else if (requestCode == NavigationUtils.ActivityStartParams.LOGGED_IN_USER_NAVIGATOR.requestCode) {
			// After the start-up navigator, either the full chain restarts or the navigator's
			// walkthrough and billing settings are handed to the bar helper and banner.
			reportCalendarSettingsAction("view_ready_after_popups");
			final LoggedInUserNavigatorViewModel.ExitDataObject exitDataObject = (LoggedInUserNavigatorViewModel.ExitDataObject) IntentUtils.getCastedSerializable(
					data, "exit_data_object"
			);
			if(exitDataObject != null) {
				// refresh business details if requested
				if(exitDataObject.getRefreshBusinessDetails()) {
					getBusinessDetailsOrNotifications(true);
					binding.schedule.refreshContents();
				} else {
					if(calendarBarHelper != null) {
						calendarBarHelper.setWalkthrough(exitDataObject.getWalkthrough());
						calendarBarHelper.setBillingSettingsResponse(exitDataObject.getBillingSettingsResponse());
						showBannerIfNeeded(businessDetails, false);
					}
				}
			}
		}
	}

	/**
	 * Jumps to a saved reservation. The filter goes through getDefaultIfNeeded with the
	 * reservation's last staff resource and last other resource, is saved, and updateNewEvent
	 * moves the view.
	 */
	private void handleNewReserveTime(Reservation reservation) {
		mNewEventStart = null;
		mNewEventId = null;
		if (mCalendarFilter != null) {
			Resource staffResource = null;
			Resource applianceResource = null;
			if (reservation.getResources() != null) {
				for (Resource resource : reservation.getResources()) {
					if (ResourceType.STAFF_MEMBER.equals(resource.getType())) {
						staffResource = resource;

					} else {
						applianceResource = resource;
					}
				}
			}
			mCalendarFilter = mCalendarFilter.getDefaultIfNeeded(staffResource, applianceResource);
		}
		updateHeader();
		QuameraApplication.setCalendarFilter(mCalendarFilter);
		mNewEventStart = reservation.getReservedFromAsDate();
		mNewEventId = reservation.getId();
		updateNewEvent();
	}

	private void handleNewAppointment(AppointmentDetails appointmentDetails) {
		// Only the first subbooking's staffer and appliance are checked against the filter.
		if (mCalendarFilter != null && appointmentDetails.getSubbookings() != null) {
			final SubbookingDetails subbooking = appointmentDetails.getSubbookings().get(0);
			mCalendarFilter = mCalendarFilter.getDefaultIfNeeded(subbooking.getStaffer(), subbooking.getAppliance());
		}
		// Repeated appointments saved means that all calendar is changed
		if (appointmentDetails.getRepeatingInfo() != null){
			calendarWeeksData.clearAllCalendarWeekData();
		}
		updateHeader();
		QuameraApplication.setCalendarFilter(mCalendarFilter);
		mNewEventStart = appointmentDetails.getBookedFromAsDate();
		mNewEventId = appointmentDetails.getAppointmentUid();
		updateNewEvent();
	}


	private void updateNewEvent() {
		// Calendar mode moves the strip and the pressed date (changed in place) to the event's
		// start; agenda mode moves its anchor instead.
		if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
			binding.schedule.setSelectedDate(mNewEventStart, true, false);
			dateSelectedOnCalendar.setTime(mNewEventStart);

			handleCurrentDateVisibility(dateSelectedOnCalendar);
		} else {
			dateSelectedOnAgenda.setTime(mNewEventStart);
		}

		// The next timer schedule polls at once and must reload the week, which brings in the new
		// event. Meanwhile the agenda shows an empty loading state.
		skipDelayForCalendarChangeTask = true;
		forceRefreshCalendarIfNoCalendarChange = true;

		agendaDays.clear();
		agendaLoading = true;

		assignAgenda();
	}

	/**
	 * Shows Today in DAY mode when the date is not today, and Current week in week modes when it
	 * is in another week. It hides the button otherwise and always in the agenda. Example: DAY
	 * mode on yesterday shows Today; WEEK mode on a later day this week hides it.
	 */
	private void handleCurrentDateVisibility(Calendar date) {
		if (mEventsDisplayMode.equals(EventsDisplayMode.CALENDAR)) {
			if (CalendarMode.DAY.equals(mCalendarMode) && !DateUtils.isSameDay(referenceCalendar, date)) {
				binding.currentDate.setVisibility(View.VISIBLE);
				binding.currentDate.setText(R.string.today);
			} else if (!CalendarMode.DAY.equals(mCalendarMode) && !DateUtils.isSameWeek(referenceCalendar, date)) {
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
	 * Today uses the current time and other days use the date itself, passed with the first
	 * opening hour when the cached week has one. Example: open hours starting 09:00 on a future
	 * day pass that day and 09:00 to getDefaultStartTime.
	 */
	private Date getStartDateForNewEvent() {
		Calendar calendar = EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode) ? dateSelectedOnCalendar : dateSelectedOnAgenda;
		CalendarData calendarData = calendarWeeksData.getCalendarWeekData(calendar);

		Hour openHoursFrom = null;
		ArrayList<ArrayList<String>> openHours;
		// The first entry of the first open-hours range is used; missing data leaves the hour
		// null.
		if (calendarData != null && (openHours = calendarData.getOpenHoursCustomization(calendar.getTime())) != null && !openHours.isEmpty() && !openHours.get(0).isEmpty()) {
			openHoursFrom = Hour.fromString(openHours.get(0).get(0));
		}

		Calendar custSelectedDate = DateUtils.isToday(calendar) ? CalendarUtils.getCalendarInstance(): calendar;
		return EventTimeUtils.getDefaultStartTime(custSelectedDate, openHoursFrom);
	}

	/**
	 * Start-up modals and deep links are allowed only with details loaded, before the start-up
	 * cascade finished, and for a business that is not blocked.
	 */
	private boolean canShowModal() {
		return businessDetails != null && !mCalendarDataObtained && !BusinessUtils.isBusinessInBlockedStatus(businessDetails);
	}

	/**
	 * Shows the popup with an entry animation and hides it five seconds after that ends.
	 */
	private void showNotificationPopup(Notification notification, int size) {

		binding.notificationPopup.assign(notification, size);

		binding.notificationPopup.clearAnimation();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.notificationPopup.getLayoutParams();

		params.topMargin = insetTop + getContextResources().getDimensionPixelSize(R.dimen.offset_8dp);

		float where;
		// Gravity and slide direction depend on getSize(): 0 slides in from above at the top, and
		// any other value slides in from below at the bottom.
		if (notification.getSize() == 0) {
			params.gravity = Gravity.TOP;
			where = -1.0f;
		} else {
			params.gravity = Gravity.BOTTOM;
			where = 1.0f;
		}

		AnimationSet showSet = new AnimationSet(false);
		// Slide down / up.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, where, Animation.RELATIVE_TO_SELF, 0.0f);
		slide.setInterpolator(new AnticipateOvershootInterpolator());
		// Fade in.
		Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(1000L);
		fadeIn.setInterpolator(AnimationUtils.loadInterpolator(getContextActivity(), R.anim.quamera_interpolator));

		showSet.addAnimation(slide);
		showSet.addAnimation(fadeIn);
		// A 1-second entry, then the exit set waits 5000 ms before its 1-second slide and fade;
		// the view is set to GONE when the exit ends.
		showSet.setDuration(1000L);
		showSet.setFillAfter(true);

		// Animation that hides the popup after a delay.
		final AnimationSet hideSet = new AnimationSet(true);
		// Slide up / down.
		Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, where);
		// Fade out.
		Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);

		hideSet.addAnimation(slideOut);
		hideSet.addAnimation(fadeOut);
		hideSet.setDuration(1000L);
		hideSet.setStartOffset(5000);
		hideSet.setInterpolator(AnimationUtils.loadInterpolator(getContextActivity(), R.anim.quamera_interpolator));
		hideSet.setAnimationListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				binding.notificationPopup.setVisibility(View.GONE);
			}
		});

		showSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				binding.notificationPopup.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				binding.notificationPopup.startAnimation(hideSet);
			}
		});

		// Posted, so the animation starts after the layout changes above are applied.
		QuameraHandler.postDelayedActionOnNewHandler(() -> binding.notificationPopup.startAnimation(showSet));
	}

	/**
	 * The pager marks staffers as filtered unless the business has one staffer or the filter is
	 * WORKING.
	 */
	private void updateFilterView() {
		boolean hasFilterApplied = !mHasOnlyOneStaffer &&
				!FilterByResourceType.WORKING.equals(mCalendarFilter.getFilterByType());

		binding.calendarPager.setStaffersFiltered(hasFilterApplied);
	}

	/**
	 * Rebuilds the agenda rows from cached upcoming weeks, then scrolls to a new event if one is
	 * pending.
	 */
	private void addAgendaData() {
		agendaDays.clear();
		int x = 0;
		for (CalendarData calendarWeekData : calendarWeeksData.getUpcomingCalendarWeekData()) {
			// Stops at the first missing week or week without resources, so rows cover only the
			// unbroken run of loaded weeks.
			if (calendarWeekData == null) {
				break;
			}
			if (calendarWeekData.getResources() == null) {
				break;
			}
			Date from = calendarWeekData.getStartDateAsDateObject();
			Date to = calendarWeekData.getEndDateAsDateObject();
			if (from != null && to != null) {
				Calendar now = CalendarUtils.getCalendarInstance();
				// Days before today are skipped by clipping the start, then now walks day by day.
				// Example: week Mon 3 to Sun 9 viewed on Thu 6 starts at 6, and the loop adds
				// daysDifference + 1 days.
				if (DateUtils.compareDateWithoutTime(from, now.getTime()) < 0) {
					from = now.getTime();
				} else {
					now.setTime(from);
				}
				int daysDifference = DateUtils.daysBetween(from, to);
				for (int i = 0; i <= daysDifference; i++) {
					ArrayList<Booking> bookings = new ArrayList<>();
					for (CalendarResource resource : calendarWeekData.getResources()) {
						// All staff bookings are taken; other resources contribute only at
						// ADVANCED level or above.
						if (ResourceType.STAFF_MEMBER.equals(resource.getType())) {
							bookings.addAll(calendarWeekData.getBookings(resource, now.getTime()));
						} else if (AccessLevelUtils.isAtLeast(AccessLevel.ADVANCED)) {
							ArrayList<Booking> bookingsFromResources = calendarWeekData.getBookings(resource, now.getTime());
							if (bookingsFromResources != null) {
								for (Booking booking : bookingsFromResources) {
									if (booking.getResources() != null) {
										if (booking.getResources().size() == 1) { // <-- not joint appointment
											bookings.add(booking);
										}
									}
								}
							}
						}
					}
					// sort bookings
					Collections.sort(bookings, new Booking.BookingComparator());

					// append demo model event first
					if (x++ == 0 && bookings.isEmpty() && !QuameraApplication.isInOfflineMode()) {
						// x counts built days, so the demo entry is considered only for the first
						// day, and only if that day is empty, online and the hint flag is unset.
						boolean AGENDA_POPUP_FLAG = QuameraApplication.getFlagFromPreferences("agenda_popup_shown");
						if (!AGENDA_POPUP_FLAG) {
							String defaultCurrency = mConfig != null && mConfig.getDefaultCurrency() != null ? mConfig.getDefaultCurrency().parseDouble(1224D) : null;
							CalendarAgenda demoAgenda = new CalendarAgenda(defaultCurrency, 12, 3);

							// createFakeAgendaAppointmentEvent moves now to 10:05 of the same day,
							// and that time is used for both summaries and the next day step.
							bookings.add(createFakeAgendaAppointmentEvent(now));

							agendaDays.put(new DaySummary(now.getTime(), demoAgenda, calendarWeekData.getOpenHoursCustomization(now.getTime())), bookings);
						}
					}

					agendaDays.put(new DaySummary(now.getTime(), calendarWeekData.getAgenda(now.getTime()), calendarWeekData.getOpenHoursCustomization(now.getTime())), bookings);

					now.add(Calendar.DATE, 1);
				}
			}
		}
		assignAgenda();
		// A pending new event is scrolled to once and then cleared.
		if (mNewEventId != null) {
			binding.agenda.scrollToAppointment(mNewEventId);
			mNewEventId = null;
		} else if (scrollAgendaToCurrentEvent) {
			boolean AGENDA_POPUP_FLAG = QuameraApplication.getFlagFromPreferences("agenda_popup_shown");
			if (AGENDA_POPUP_FLAG) {
				scrollAgendaToCurrentEvent = false;
				for (List<Booking> bookings : agendaDays.values()) {
					for (Booking booking : bookings) {
						if (booking.getAppointmentUid().equals(mNewEventId)) {
							binding.agenda.scrollToAppointment(booking.getAppointmentUid());
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Builds a sample booking from string resources, from 9:45 to 10:05 on the given day; it
	 * changes the Calendar passed in.
	 */
	private Booking createFakeAgendaAppointmentEvent(Calendar now) {
		Customer.CustomerBuilder customerBuilder = new Customer.CustomerBuilder(null, null,
				getContextString(R.string.calendar_agenda_fake_client_first_name),
				getContextString(R.string.calendar_agenda_fake_client_last_name), null, null, null);
		BookingService bookingService = new BookingService();
		bookingService.setName(getContextString(R.string.calendar_agenda_fake_service_name));
		Booking booking = new Booking();
		booking.setCustomer(customerBuilder.build());
		booking.setService(bookingService);
		now.set(Calendar.HOUR_OF_DAY, 9);
		now.set(Calendar.MINUTE, 45);
		booking.setBookedFrom(now.getTime());
		now.add(Calendar.MINUTE, 20);
		booking.setBookedTo(now.getTime());
		return booking;
	}

	/**
	 * Draws the displayed data: resource flags and header first, then columns, highlighting a new
	 * event when one is pending. The scroll flag then returns to its default. Offline also
	 * rebuilds the agenda rows, since no network load does it.
	 */
	private void handleCalendarData() {
		handleCalendarViews();
		updateCalendar(mNewEventStart != null  || mNewEventId != null, mClearCalendarScrollX);

		mClearCalendarScrollX = true;
		if (QuameraApplication.isInOfflineMode()) {
			// regenerate agenda data
			addAgendaData();
		}
	}

	private void handleCalendarViews() {
		// Resource headers are shown when there is more than one staffer or any appliance.
		binding.calendarPager.setHasMoreStaffersOrResources(!mHasOnlyOneStaffer || !mHasNoAppliances);

		updateFilterView();

		updateHeader();
	}

	/**
	 * End of the legacy start-up chain and entry into the follow-up screens.
	 */
	private void handleDataObtained() {
		businessSetupScreenShown = false;

		if (QuameraApplication.isInOfflineMode()) {
			return;
		}

		// Without details, the chain restarts from business details.
		if (businessDetails == null) {
			getBusinessDetailsOrNotifications(true);
		} else {
			// First start only: analytics user refresh, the app-opened counter and hints.
			if (firstStart) {
				RealAnalyticsResolver.getInstance().updateUser();
			}
			if (firstStart) {
				QuameraApplication.getAppPreferences().setAppOpenedCount(QuameraApplication.getAppPreferences().getAppOpenedCount() + 1);
			}
			if (firstStart) {
				requestHints();
			}
			showBannerIfNeeded(businessDetails, false);

			// After onboarding, the activation dialog is shown instead. Its first button may open
			// profile setup; its second does nothing.
			if (afterOnBoarding) {
				afterOnBoarding = false;

				navigateTo(new ConfirmDialogViewModel.EntryDataObject(
						new CircleModalIconParams(
								new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
								CircleModalIconParams.Type.Warning
						),
						getContextString(R.string.post_onboarding_activated_title),
						null,
						getContextString(R.string.post_onboarding_activated_description),
						null,
						new ConfirmDialogViewModel.ButtonData(
								getContextString(R.string.post_onboarding_activated_complete),
								() -> showProfileSetupScreenIfNeeded("registration_completed")),
						new ConfirmDialogViewModel.ButtonData(
								getContextString(R.string.post_onboarding_activated_explore),
								new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
								() -> null)
				));
			} else {
				boolean deepLinkHandled = false;

				// Deep links run only while modals are allowed, and are cleared afterwards. A
				// handled deep link replaces the follow-up screens and leaves firstStart set.
				if (canShowModal()) {
					deepLinkHandled = DeeplinkUtils.handleDeepLink(getContextActivity(), mDeepLinkAction, mDeepLinkParams);
					mDeepLinkAction = null;
					QuameraApplication.setDeepLinkAction(null);
				}
				if (!deepLinkHandled) {
					showAdditionalScreenIfNeeded();

					firstStart = false;
					mCalendarDataObtained = true;
				}
			}
		}
	}

	/**
	 * Runs the callback directly unless invoice data must be confirmed: flag on, billing payment
	 * source, post-paid unblocked status and access. Then unconfirmed invoice data opens the
	 * subscription screen and stops the chain; confirmed or missing data, or a failed request,
	 * continue.
	 */
	private void tryNavigateToInvoiceDetailsUpdate(Runnable callback) {
		if (realExternalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_FORCE_CONFIRM_BILLING_INVOICE_DATA) &&
				PaymentSource.QUAMERA_BILLING.equals(businessDetails.getPaymentSource()) &&
				BusinessUtils.isBusinessInPostPaidAndNotBlockedStatus(businessDetails) &&
				AccessLevelUtils.Feature.SUBSCRIPTIONS_INVOICE_DETAILS_UPDATE.isAccessible()) {
			resolve(
					getRequestEndpoint(InvoiceDetailsRequest.class).get(mBusinessId),
					true, true, true,
					response -> {
						if (response.getData() == null || response.getData().isConfirmed()) {
							callback.run();
						} else {
							navigateTo(new SubscriptionViewModel.EntryDataObject(true, SubscriptionViewModel.BillingForwardTo.BILLING_INVOICE_DETAILS));
						}
						return Unit.INSTANCE;
					}, response -> {
						callback.run();
						return Unit.INSTANCE;
					},
					null
			);
		} else {
			callback.run();
		}
	}

	/**
	 * Picks a follow-up screen by priority: blocking status, the hard offline-migration popup,
	 * queued consents, business setup, the payment-reminder blocking screen, and otherwise the
	 * boost, walkthrough and splash chain.
	 */
	private void showAdditionalScreenIfNeeded() {
		boolean offlineMigrationAllowed = billingSettingsResponse != null && billingSettingsResponse.isOfflineMigrationAllowed();

		boolean isHardOfflineMigrationPopupNeeded = checkIsHardOfflineMigrationPopupNeeded(businessDetails);

		if (BusinessUtils.isBusinessInBlockedStatus(businessDetails)) {
			if (BusinessStatus.TRIAL_BLOCKED.equals(businessDetails.getStatus())) {
				navigateTo(new BusinessBlockingStatusTrialViewModel.EntryDataObject());
			} else {
				navigateTo(new BusinessBlockingStatusViewModel.EntryDataObject(offlineMigrationAllowed));
			}
		} else if (isHardOfflineMigrationPopupNeeded && offlineMigrationAllowed) {
			// The show time is saved first, so checkIsHardOfflineMigrationPopupNeeded holds the
			// popup back for 4 hours on the same day.
			saveHardOfflineMigrationPopupShowTimestamp();
			showHardSwitchOfflineMigrationPopup();
		} else if (!consents.isEmpty()) {
			navigateToConsentIfNeeded();
		} else {
			// Opening the setup screen ends the chain here.
			businessSetupScreenShown = BusinessSetupUtils.checkBusinessAndStartActivityIfNeeded(getContextActivity());
			if (businessSetupScreenShown) { return; }

			if (shouldShowBlockingActivityAsAPaymentReminder(businessDetails)) {
				// The reminder time is saved before choosing a screen, which restarts the 24-hour
				// and 4-hour windows.
				markBlockingStatusModalAsShown();
				if (billingSettingsResponse != null && billingSettingsResponse.getOfflineMigrationLockoutCounter() != null) {
					showHardSwitchOfflineMigrationPopup();
				} else {
					tryNavigateToInvoiceDetailsUpdate(() -> {
						// Overdue payment shows the combined debt screen when boost debt is above
						// zero, and the plain blocking screen otherwise. Trials get the trial
						// screen.
						if (businessDetails.getStatus() == BusinessStatus.PAYMENT_OVERDUE) {
							final BoostOverdueRequest boostOverdueRequest = QuameraApplication.getRetrofit().create(BoostOverdueRequest.class);
							QuameraApplication.getConnectionHandlerAsync().addRequest(boostOverdueRequest.get(QuameraApplication.getBusinessId()), response -> {
								if ((response != null) && !response.hasException()) {
									BoostOverdueResponse boostOverdueResponse = (BoostOverdueResponse) response;
									if (DoubleUtilsKt.isMoreThanZero(boostOverdueResponse.getTotalAmount())) {
										goToBoostAndSaasOverdueScreen(boostOverdueResponse.getTotalAmount());
									} else {
										navigateTo(new BusinessBlockingStatusViewModel.EntryDataObject(offlineMigrationAllowed));
									}
								}
							});
						} else if (BusinessUtils.isBusinessInTrialStatus(businessDetails)) {
							navigateTo(new BusinessBlockingStatusTrialViewModel.EntryDataObject());
						} else {
							navigateTo(new BusinessBlockingStatusViewModel.EntryDataObject(offlineMigrationAllowed));
						}
					});
				}
			} else {
				tryNavigateToInvoiceDetailsUpdate(this::requestBoostOverdueIfNeeded);
			}
		}
	}

    /**
     * Checks boost billing only after 24 hours since the last blocking modal. A blocked boost, or
     * boost debt above zero, opens the boost status screen and ends the chain. Otherwise, and on
     * failures, marketing or walkthroughs follow. A null response ends the chain.
     */
    private void requestBoostOverdueIfNeeded() {
        if (areHoursPassedSinceLastBlockingStatusModalWasShown(24) && AccessLevelUtils.Feature.BOOST.isAccessible()) {
            BoostOverdueRequest boostOverdueRequest = QuameraApplication.getRetrofit().create(BoostOverdueRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(boostOverdueRequest.get(QuameraApplication.getBusinessId()), boostOverdueResponse -> {
                if (boostOverdueResponse != null) {
                    if (!boostOverdueResponse.hasException()) {
                        BoostOverdueResponse response = (BoostOverdueResponse) boostOverdueResponse;
                        if (response.getBusinessBoostInfo() != null) {
                            if (response.getBusinessBoostInfo().getBoostBlocked()) {
                                goToBoostBillingStatus(BoostBillingStatusViewModel.Status.BoostBlocked.INSTANCE);
                                return;
                            } else if (DoubleUtilsKt.isMoreThanZero(response.getTotalAmount())) {
                                goToBoostBillingStatus(BoostBillingStatusViewModel.Status.PaymentOverdueBoost.INSTANCE);
                                return;
                            }
                        }
                    }
                    if (!serviceTypeMarketingShown()) {
                        requestWalkthroughsIfNeeded();
                    }
                }
            });
        } else {
            if (!serviceTypeMarketingShown()) {
                requestWalkthroughsIfNeeded();
            }
        }
    }

    /**
     * On first start with access, consents are fetched into the queue before handleDataObtained;
     * otherwise handleDataObtained is posted to the UI thread.
     */
    private void requestConsentsIfNeeded() {
        if (firstStart && AccessLevelUtils.Feature.CONSENTS.isAccessible()) {
            ConsentsRequest request = QuameraApplication.getRetrofit().create(ConsentsRequest.class);
            showProgressDialog();
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(realCacheResolver.getBusinessId(true)), response -> {
                getContextActivity().runOnUiThread(() -> {
                    if (response != null) {
                        hideProgressDialog();
                        if (!response.hasException()) {
                            ConsentsResponse consentsResponse = (ConsentsResponse) response;
                            if (consentsResponse.getConsents() != null) {
                                consents.addAll(consentsResponse.getConsents());
                            }
                            if (consentsResponse.getWebViewConsents() != null) {
                                consents.addAll(consentsResponse.getWebViewConsents());
                            }
                        }
                        handleDataObtained();
                    }
                });
            });
        } else {
            getContextActivity().runOnUiThread(this::handleDataObtained);
        }
    }

    /**
     * Both boost screens record the blocking-modal time, so the 24-hour checks wait again.
     */
    private void goToBoostBillingStatus(BoostBillingStatusViewModel.Status status) {
        markBlockingStatusModalAsShown();
        navigateTo(new BoostBillingStatusViewModel.EntryDataObject(status));
    }

    private void goToBoostAndSaasOverdueScreen(Double totalDebt) {
        markBlockingStatusModalAsShown();
        navigateTo(new BoostBillingStatusViewModel.EntryDataObject(new BoostBillingStatusViewModel.Status.PaymentOverdueSaasAndBoost(totalDebt)));
    }

    /**
     * True for offline-paying businesses when 4 or more hours passed since the last show, or the
     * last show was on another day. Example: shown at 22:00 and checked at 00:30 the next day is
     * under 4 hours but a new day, so true. A missing timestamp reads as 0 ms.
     */
    private boolean checkIsHardOfflineMigrationPopupNeeded(BusinessDetails businessDetails) {
        if (businessDetails == null) return false;

        Calendar currentDate = CalendarUtils.getCalendarInstance();
        Calendar lastShownDate = Calendar.getInstance();
        lastShownDate.setTimeInMillis(QuameraApplication.getAppPreferences().getLong("hard_offline_migration_popup_last_shown", 0L));

        return PaymentSource.OFFLINE.equals(businessDetails.getPaymentSource())
                && (realCacheResolver.getHoursBetweenNowAndCachedDate("hard_offline_migration_popup_last_shown") >= 4
                || !DateUtils.isSameDay(currentDate, lastShownDate));
    }

    private void saveHardOfflineMigrationPopupShowTimestamp() {
        saveShowTimestamp("hard_offline_migration_popup_last_shown");
    }

    /**
     * Both callers reach this only after checking that billingSettingsResponse is non-null.
     */
    private void showHardSwitchOfflineMigrationPopup() {
        navigateTo(new SubscriptionHardSwitchOfflineMigrationViewModel.EntryDataObject(
                billingSettingsResponse.getShowOfflineMigrationDiscountOffer(),
                billingSettingsResponse.getOfflineMigrationDiscountOfferPercent(),
                billingSettingsResponse.getOfflineMigrationDiscountOfferPeriod(),
                billingSettingsResponse.getOfflineMigrationLockoutCounter()));
    }

    /**
     * Returns true when a service-type screen was shown, which stops the chain. With the feature
     * on, the intro comes before the alert, and both alert buttons report the answer and mark the
     * alert as seen.
     */
    private boolean serviceTypeMarketingShown() {
        if (getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_SERVICE_TYPE)) {
            if (serviceTypeMarketing != null) {
                if (serviceTypeMarketing.getShowIntro()) {
                    navigateTo(new ServiceTypeAssignmentPromoViewModel.EntryDataObject());
                    return true;
                } else if (serviceTypeMarketing.getShowAlert()) {
                    reportServiceTypeExperimentEvent("view_opened", "service_type_reminder");
                    navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                            new CircleModalIconParams(new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large), CircleModalIconParams.Type.Warning),
                            getContextString(R.string.service_type_more_work),
                            null,
                            getContextString(R.string.service_type_help_clients_description),
                            null,
                            new ConfirmDialogViewModel.ButtonData(getContextString(R.string.service_type_assign_type), () -> {
                                reportServiceTypeExperimentEvent("proceed_clicked", "service_type_reminder");
                                requestServiceTypeMarketingSeen();
                                navigateTo(new ServiceTypeAssignmentViewModel.EntryDataObject());
                                return null;
                            }),
                            new ConfirmDialogViewModel.ButtonData(getContextString(R.string.not_now), new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White), () -> {
                                reportServiceTypeExperimentEvent("cancel_clicked", "service_type_reminder");
                                requestServiceTypeMarketingSeen();
                                return null;
                            })));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sent with no callback.
     */
    private void requestServiceTypeMarketingSeen() {
        ServiceTypeMarketingSeenRequest serviceTypeMarketingRequest = QuameraApplication.getRetrofit().create(ServiceTypeMarketingSeenRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(serviceTypeMarketingRequest.post(QuameraApplication.getBusinessId(), ServiceTypeMarketingKind.ALERT), null);
    }

    /**
     * A payment reminder needs a business in blocking status, subscription access, and the time
     * window from isBlockingStatusTimeOk.
     */
    private boolean shouldShowBlockingActivityAsAPaymentReminder(BusinessDetails businessDetails) {
        return BusinessUtils.isBusinessInBlockingStatus(businessDetails)
                && AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(realCacheResolver)
                && isBlockingStatusTimeOk(businessDetails);
    }

    private boolean isBlockingStatusTimeOk(BusinessDetails businessDetails) {
        // Trials are reminded only within 4 days of the end and 24 hours after the last reminder;
        // migrations every 4 hours; others every 24 hours. Example: a trial ending in 3 days, last
        // reminded 30 hours ago, gives true.
        Date currentDate = CalendarUtils.getCalendarInstance().getTime();
        int daysBetweenNowAndTrialEnd = DateUtils.daysBetween(currentDate, businessDetails.getTrialTillAsDate());
        if (businessDetails.getStatus() == BusinessStatus.TRIAL) {
            return daysBetweenNowAndTrialEnd <= 4 && areHoursPassedSinceLastBlockingStatusModalWasShown(24);
        } else if (businessDetails.isMigrationFromVersumInProgress()) {
            return areHoursPassedSinceLastBlockingStatusModalWasShown(4);
        } else {
            return areHoursPassedSinceLastBlockingStatusModalWasShown(24);
        }
    }

    /**
     * Hours since the cached blocking-modal time, compared with the given threshold.
     */
    private boolean areHoursPassedSinceLastBlockingStatusModalWasShown(int numberOfHours) {
        return realCacheResolver.getHoursBetweenNowAndCachedDate("business_blocking_status_last_shown") >= numberOfHours;
    }

    private void markBlockingStatusModalAsShown() {
        saveShowTimestamp("business_blocking_status_last_shown");
    }

    /**
     * Commits the current time in milliseconds under the key; the hour checks read it back.
     */
    private void saveShowTimestamp(String key) {
        QuameraApplication.getAppPreferences().commitLong(key, CalendarUtils.getCalendarInstance().getTimeInMillis());
    }

    /**
     * Requests a walkthrough only when getNotPublished and getWasPublishedAfterProfileSetup are
     * both false; otherwise it goes to the profile-setup check. A walkthrough starts only when the
     * server says to show it, it has an internal name and the view exists. Otherwise, and on
     * errors, the splash request follows; a null response ends the chain.
     */
    private void requestWalkthroughsIfNeeded() {
        if (AccessLevelUtils.Feature.WALKTHROUGHS_AND_PROFILE_SETUP.isAccessible() && businessDetails != null && !businessDetails.getNotPublished() && !businessDetails.getWasPublishedAfterProfileSetup()) {
            WalkthroughRequest walkthroughRequest = QuameraApplication.getRetrofit().create(WalkthroughRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(walkthroughRequest.getAvailableWalkthrough(QuameraApplication.getBusinessId(), null), response -> {
                getContextActivity().runOnUiThread(() -> {
                    if (response != null) {
                        if (response.hasException()) {
                            requestAndShowSplashIfNeeded();
                        } else {
                            WalkthroughAvailableData availableData = ((BaseDataResponse<WalkthroughAvailableData>) response).getData();
                            boolean shouldShow = false;
                            if (availableData != null) {
                                walkthrough = availableData.getWalkthrough();
                                if (calendarBarHelper != null) {
                                    calendarBarHelper.setWalkthrough(walkthrough);
                                }
                                if (availableData.getDisplay() != null) {
                                    shouldShow = availableData.getDisplay().getShouldShow();
                                }
                            }
                            if (shouldShow && walkthrough != null && walkthrough.getInternalName() != null && binding != null) {
                                WalkthroughUtils.startIntroOrProcess(this, walkthrough);
                            } else {
                                requestAndShowSplashIfNeeded();
                            }
                            showBannerIfNeeded(businessDetails, false);
                        }
                    }
                });
            });
        } else {
            showProfileSetupScreenIfNeeded("app_opened");
        }
    }

    /**
     * Profile setup opens for unpublished businesses with access, at most once per 24 hours,
     * recording the time first; otherwise the splash request follows. Returns Unit so it can serve
     * as a dialog button action.
     */
    private Unit showProfileSetupScreenIfNeeded(String source) {
        if (AccessLevelUtils.Feature.WALKTHROUGHS_AND_PROFILE_SETUP.isAccessible() &&
                businessDetails != null &&
                businessDetails.getNotPublished() &&
                realCacheResolver.getHoursBetweenNowAndCachedDate("profile_setup_last_shown") >= 24) {
            saveShowTimestamp("profile_setup_last_shown");
            navigateTo(new ProfileSetupViewModel.EntryDataObject(source));
        } else {
            requestAndShowSplashIfNeeded();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows one splash by the server's kind. For the first four kinds, missing data or config
     * shows nothing and ends the chain. The last kind without its button data falls through to the
     * e-commerce hint, as an unknown kind or a failure does.
     */
    private void requestAndShowSplashIfNeeded() {
        CalendarSplashRequest calendarSplashRequest = getRequestEndpoint(CalendarSplashRequest.class);
        resolve(calendarSplashRequest.get(mBusinessId), false, false, true, calendarSplashResponse -> {
            if (CalendarSplash.SPLASH_USE_TAP_TO_PAY.equals(calendarSplashResponse.getCalendarSplash())) {
                if (QuameraApplication.getConfig() != null && QuameraApplication.getConfig().getPosTapToPay()) {
                    navigateTo(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayIntroCalendar.INSTANCE);
                }
            } else if (CalendarSplash.SPLASH_NO_SHOWS.equals(calendarSplashResponse.getCalendarSplash())) {
                CalendarSplashAdditionalData additionalData = calendarSplashResponse.getAdditionalData();
                if (additionalData != null && additionalData.getAverageMonthlyLostMoney() != null && additionalData.getAverageMonthlyNoShowVisits() != null) {
                    navigateTo(new PromoteNoShowProtectionSplashViewModel.EntryDataObject(additionalData.getAverageMonthlyNoShowVisits().intValue(), additionalData.getAverageMonthlyLostMoney().doubleValue()));
                }
            } else if (CalendarSplash.SPLASH_KEEP_PREPAYMENT.equals(calendarSplashResponse.getCalendarSplash())) {
                CalendarSplashAdditionalData additionalData = calendarSplashResponse.getAdditionalData();
                if (additionalData != null && additionalData.getCurrentPrepaymentLevel() != null && additionalData.getSuggestedPrepaymentLevel() != null) {
                    navigateTo(new PromoteDepositValueSplashViewModel.EntryDataObject(additionalData.getCurrentPrepaymentLevel().intValue(), additionalData.getSuggestedPrepaymentLevel().intValue()));
                }
            } else if (CalendarSplash.SPLASH_TAP_TO_PAY_APPETITE.equals(calendarSplashResponse.getCalendarSplash())) {
                navigateTo(new PaymentFeatureStatusViewModel.EntryDataObject(PaymentFeature.TAP_TO_PAY, PaymentFeatureStatusViewModel.Status.STRIPE_TTP_FAKE_DOOR, false, null, "splash_screen"));
            } else if (CalendarSplash.SPLASH_DEF_PAYMENTS_FAKE_DOOR.equals(calendarSplashResponse.getCalendarSplash()) &&
                    calendarSplashResponse.getAdditionalData() != null &&
                    calendarSplashResponse.getAdditionalData().getQuameraXKlarnaButton() != null) {
                navigateTo(new QuameraXKlarnaInfoDialogViewModel.EntryDataObject(calendarSplashResponse.getAdditionalData().getQuameraXKlarnaButton()));
            } else {
                requestAndShowEcommerceHintIfNeeded();
            }
            return Unit.INSTANCE;
        }, throwable -> {
            requestAndShowEcommerceHintIfNeeded();
            return Unit.INSTANCE;
        });
    }

    /**
     * The hint shows only while the preference flag is unset, and the flag is set when it is
     * shown. Tabs need all URLs; without tabs a non-empty URL is enough. Every other outcome
     * resumes in-app messages.
     */
    private void requestAndShowEcommerceHintIfNeeded() {
        if (AccessLevelUtils.Feature.ECOMMERCE.isAccessible() && getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE)) {
            if(!QuameraApplication.getAppPreferences().getFlag("ecommerce_hint_shown")) {
                EcommerceConfigRequest ecommerceConfigRequest = getRequestEndpoint(EcommerceConfigRequest.class);
                resolve(ecommerceConfigRequest.get(mBusinessId), false, false, true, response -> {
                    ecommerceUrl = response.getEcommerceUrl();
                    ecommerceConfigResponse = response;
                    if (ecommerceTabsEnabled && response.areAllUrlsAvailable()) {
                        QuameraApplication.getAppPreferences().setFlag("ecommerce_hint_shown", true);
                        navigateTo(new EcommerceHintViewModel.EntryDataObject());
                    } else if (!ecommerceTabsEnabled && !StringUtils.isNullOrEmpty(ecommerceUrl)) {
                        QuameraApplication.getAppPreferences().setFlag("ecommerce_hint_shown", true);
                        navigateTo(new EcommerceHintViewModel.EntryDataObject());
                    } else {
                        resumeIterableInAppNotifications();
                    }
                    return Unit.INSTANCE;
                }, throwable -> {
                    resumeIterableInAppNotifications();
                    return Unit.INSTANCE;
                });
            } else {
                resumeIterableInAppNotifications();
            }
        } else {
            resumeIterableInAppNotifications();
        }
    }

    /**
     * Final step: in-app messages are unpaused 2 seconds later, and the screen is reported ready.
     */
    private void resumeIterableInAppNotifications() {
        postDelayedAction(2000, () -> getRealExternalToolsResolver().iterableSetAutoDisplayPaused(false));
        reportCalendarSettingsAction("view_ready_after_popups");
    }

    /**
     * True for non-HTTP exceptions and for status codes outside 400 to 499. Example: 404 gives
     * false and 503 gives true.
     */
    private boolean isConnectionExceptionNotClientError(Exception exception) {
        return !(exception instanceof RequestConnectionException) ||
                (((RequestConnectionException) exception).getStatusCode() < 400 ||
                        ((RequestConnectionException) exception).getStatusCode() >= 500);
    }

    /**
     * Shows an error toast if registration fails.
     */
    private void registerPushNotificationsIfNeeded() {
        getRealExternalToolsResolver().fcmRegisterIfNeeded(isRegistered -> getContextActivity().runOnUiThread(() -> {
            if (!isRegistered) {
                UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.gcm_register_error));
            }
        }));
    }

    /**
     * Sends the stored discount code with the grant request, with no callback.
     */
    private void requestSwitchToBilling() {
        BillingGrantAccessIfPossibleRequest billingGrantAccessIfPossibleRequest = QuameraApplication.getRetrofit().create(BillingGrantAccessIfPossibleRequest.class);
        String offer = QuameraApplication.getAppPreferences().getString("discount_code");
        SwitchToBilling switchToBilling = new SwitchToBilling(offer);
        QuameraApplication.getConnectionHandlerAsync().addRequest(billingGrantAccessIfPossibleRequest.post(QuameraApplication.getBusinessId(), BooleanUtils.toInt(true), switchToBilling), null);
    }

    /**
     * Custom consents open in an authenticated web view; others open in the consent screen after a
     * delay.
     */
    private void navigateToConsentIfNeeded() {
        if (!consents.isEmpty()) {
            Consent consent = consents.remove(0);
            if (consent.isCustom()) {
                showWebViewConsent(consent.getConsentCode());
            } else {
                navigateWithDelayTo(new ConsentViewModel.EntryDataObject(consent), null);
            }
        }
    }

    // endregion

    // region PRIVATE METHODS

    /**
     * Checks whether an event was dropped at a different start, end or resource than it has.
     *
     * @return {@code true} if the start date, end date or resource of the event changed.
     */
    private boolean isDateOrResourceChanged(Event event, Object resource, Date startDate, Date endDate) {

        boolean isSameStartDate = true;
        boolean isSameEndDate = true;
        // The resource flag starts false. A drop onto a resource the event does not list, or any
        // drop of an event without resources or onto a non-CalendarResource, therefore counts as
        // changed. Example: a booking on staffer 4 moved later on staffer 4 gives a time change
        // only.
        boolean isSameEndResource = false;

        Object eventTag = event.getTag();
        if (eventTag instanceof Booking) {
            Booking booking = (Booking) eventTag;
            isSameStartDate = DateUtils.isSameTime(startDate, booking.getBookedFromAsDate());
            isSameEndDate = DateUtils.isSameTime(endDate, booking.getBookedToAsDate());
            if (resource instanceof CalendarResource && booking.getResources() != null) {
                int resourceId = ((CalendarResource) resource).getId();
                for (Resource res : booking.getResources()) {
                    if (res.getId().intValue() == resourceId) {
                        isSameEndResource = true;
                    }
                }
            }

        } else if (eventTag instanceof Reservation) {
            Reservation reservation = (Reservation) eventTag;
            isSameStartDate = DateUtils.isSameTime(startDate, reservation.getReservedFromAsDate());
            isSameEndDate = DateUtils.isSameTime(endDate, reservation.getReservedTillAsDate());
            if (resource instanceof CalendarResource && reservation.getResources() != null) {
                int resourceId = ((CalendarResource) resource).getId();
                for (Resource res : reservation.getResources()) {
                    if (res.getId().intValue() == resourceId) {
                        isSameEndResource = true;
                    }
                }
            }
        }

        // Stored for the analytics report sent after the save.
        dragAndDropTimeChanged = !isSameStartDate;
        dragAndDropDurationChanged = !isSameEndDate;
        dragAndDropResourceChanged = !isSameEndResource;

        boolean result = !isSameStartDate || !isSameEndDate || !isSameEndResource;
        Log.v(TAG, StringUtils.formatSafe("isDateOrResourceChanged(): isSameStartDate[%b], isSameEndDate[%b], isSameEndResource[%b], result[%b]", isSameStartDate, isSameEndDate, isSameEndResource, result));
        return result;
    }

    private void showWebViewConsent(String consentName) {
        // Fetches an auth token and opens the consent URL built from it; a null URL opens nothing.
        UrlHelper.requestAuthTokenAndHandle(getContextActivity(), authToken -> {
            String consentUrl = ConsentUtils.getWebViewConsentUrl(authToken, consentName, realCacheResolver);

            if (consentUrl != null)
                navigateTo(new WebViewConsentViewModel.EntryDataObject(consentUrl), null);

            return Unit.INSTANCE;
        });
    }

    /**
     * Display proper dialog depending on the flag param.
     *
     * @param goAhead if {@code true} it will go forward with popup-less flow for single occurrence, else it will display confirm dialog
     */
    private void requestRescheduleConfirmation(boolean goAhead) {
        Log.v(TAG, "requestRescheduleConfirmation()");
        // The reservation path shows a simple confirmation, and OK continues without notifying the
        // client.
        if (!goAhead) {
            repeatingAppointmentToDrag = null;
            navigateTo(new ConfirmDialogViewModel.EntryDataObject((ConfirmDialogParams.ImageParams) null,
                    getContextString(R.string.reschedule_confirmation_message_reserve_time), (String) null, (String) null,
                    (AlertParams) null, new ConfirmDialogViewModel.ButtonData(getContextString(R.string.ok),
                    () -> {
                        mNotifyAboutReschedule = false;
                        showFutureAppointmentCancelOrUpdateConfirmDialogOrHandlePendingReschedule();
                        return Unit.INSTANCE;
                    }),
                    new ConfirmDialogViewModel.ButtonData(getContextString(R.string.go_back),
                            new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                            () -> Unit.INSTANCE)));
        }
        // display proper dialog depending on the flag
        else {
            boolean isFutureRepeatingAppointment = false;
            boolean isCustomerBooking = false;
            // For bookings: a combo parent marks a combo drag, customer bookings may edit all, and
            // a customer with an id allows notification. Repeating bookings branch off to fetch
            // details, whose callback opens the dialog itself.
            if (mReschedulePendingData != null && mReschedulePendingData.getBookingObj() instanceof Booking) {
                Booking booking = (Booking) mReschedulePendingData.getBookingObj();
                updateComboBookings = booking.getComboParentId() != null;
                isCustomerBooking = booking.getType() == BookingType.CUSTOMER;
                if (booking.getCustomer() != null) {
                    isFutureRepeatingAppointment = booking.getCustomer().getId() != null;
                    if (booking.getRepeatingBooking() != null) {
                        requestRepeatingAppointmentDetails(booking.getAppointmentUid());
                        return;
                    }
                    repeatingAppointmentToDrag = null;
                }

                // With auto-notify on and a changed start, the notify option is turned off.
                if (mConfig != null && mConfig.isAutoNotifyAboutReschedule() && !booking.getBookedFromAsDate().equals(mReschedulePendingData.getStartDate())) {
                    isFutureRepeatingAppointment = false;
                }
            }
            // Combo drags show the combo warning instead of the notify dialog.
            if (updateComboBookings) {
                displayComboDragAndDropWarning();
                return;
            }
            NavigationUtilsOld.AppointmentCancelOrUpdateDialog.startActivity(getContextActivity(), isFutureRepeatingAppointment, false,
                    isCustomerBooking, false);
        }
    }

    /**
     * Apply sends the pending reschedule; Cancel and dismissal remove the floating view and redraw
     * the calendar.
     */
    private void displayComboDragAndDropWarning() {
        navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                new CircleModalIconParams(new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large), CircleModalIconParams.Type.Warning),
                getContextString(R.string.service_combos_drag_and_drop_dialog_header),
                null,
                getContextString(R.string.service_combos_drag_and_drop_dialog_description),
                null,
                new ConfirmDialogViewModel.ButtonData(getContextString(R.string.apply_changes), () -> {
                    binding.calendarPager.removeNewCreatedResizableView();
                    handlePendingReschedule();
                    return null;
                }),
                new ConfirmDialogViewModel.ButtonData(getContextString(R.string.cancel), () -> {
                    reportCalendarSettingsAction("cal_event_card_change_canceled");
                    binding.calendarPager.removeNewCreatedResizableView();
                    updateCalendar(false, false);
                    return null;
                }),
                null, null, null, true, () -> {
            reportCalendarSettingsAction("cal_event_card_change_canceled");
            binding.calendarPager.removeNewCreatedResizableView();
            updateCalendar(false, false);
            return null;
        }));
    }

    /**
     * Sends the pending drop: a booking as a subbooking drag, a reservation as a reservation
     * update.
     */
    private void handlePendingReschedule() {
        Log.v(TAG, StringUtils.formatSafe("handlePendingReschedule()"));
        if (mReschedulePendingData != null) {
            Object bookingObj = mReschedulePendingData.getBookingObj();
            Object tag = mReschedulePendingData.getTag();
            Date startDate = mReschedulePendingData.getStartDate();
            Date endDate = mReschedulePendingData.getEndDate();
            // Cleared before sending, so a second call cannot resend the same drop.
            mReschedulePendingData = null;

            if (bookingObj instanceof Booking) {
                CalendarResource resource = (CalendarResource) tag;
                Booking booking = (Booking) bookingObj;

                // mId is kept for parseException's retries.
                mId = booking.getId();

                Integer staffMemberId = null;
                Integer resourceId = null;
                // The target column fills either the staff id or the resource id and leaves the
                // other null.
                if (resource.getType() == ResourceType.STAFF_MEMBER) {
                    staffMemberId = resource.getId();
                } else {
                    resourceId = resource.getId();
                }

                dragSubbookingParams = new DragSubbookingParams(DateFormatUtils.formatDate(startDate), resourceId, false, mNotifyAboutReschedule,
                        booking.getVersion(), DateFormatUtils.formatDate(endDate), staffMemberId, updateFuture, false, updateComboBookings);
                requestDragAppointment(mId, dragSubbookingParams, false);

            } else if (bookingObj instanceof Reservation) {
                CalendarResource tagResource = (CalendarResource) tag;
                Reservation reservation = (Reservation) bookingObj;
                List<Integer> resources = new ArrayList<>();

                // The target resource comes first, then the reservation's resources of the other
                // kind. Example: a reservation on staffer 4 and room 9 dropped onto staffer 6
                // gives [6, 9].
                if (tagResource != null) {

                    resources.add(tagResource.getId());

                    // keep the reservation's resources of the other kind than the target one
                    if (ResourceType.STAFF_MEMBER.equals(tagResource.getType())) {
                        for (Resource res : reservation.getResources()) {
                            boolean isStaff = false;
                            for (Resource staff : mStaffMembers) {
                                if (Objects.equals(res.getId(), staff.getId())) {
                                    isStaff = true;
                                    break;
                                }
                            }
                            if (!isStaff) {
                                resources.add(res.getId());
                            }
                        }
                    } else {
                        for (Resource res : reservation.getResources()) {
                            boolean isResource = false;
                            for (Resource resource : mResources) {
                                if (Objects.equals(res.getId(), resource.getId())) {
                                    isResource = true;
                                    break;
                                }
                            }
                            if (!isResource) {
                                resources.add(res.getId());
                            }
                        }
                    }
                }
                mReservationParamsBuilder = new ReservationParams.Builder(QuameraApplication.getBusinessId(),
                        startDate, endDate, resources);
                mReservationParamsBuilder.id(reservation.getId());
                requestUpdateReservation(mReservationParamsBuilder, false);
            }
        }
    }

    /**
     * Rebuilds the column header from each column's CalendarResource and reports the count as a
     * RUM attribute.
     */
    private void updateResourcesView(List<DayInfo> dayInfos) {
        List<CalendarResource> resources = new ArrayList<>();
        for (int i = 0; i < dayInfos.size(); ++i) {
            CalendarResource resource = (CalendarResource) dayInfos.get(i).getTag();
            resources.add(resource);
        }
        binding.calendarPager.setResources(resources, mHorizontalAndVerticalResourceLayoutListener);
        // datadog RUM
        getRealExternalToolsResolver().datadogAddRumGlobalAttribute(DatadogUtils.RumGlobalAttribute.CALENDAR_DISPLAYED_RESOURCES_COUNT,
                String.valueOf(resources.size()));
    }

    /**
     * Rebuilds the calendar day infos from the selected calendar data.
     *
     * @param newEventPending true only if data is a result of creating new appointment - used for animation
     */
    private void updateCalendar(boolean newEventPending, boolean cleanOnChange) {
        Log.d(TAG, "updateCalendar " + newEventPending);

        // Nothing is drawn without data.
        if (mSelectedCalendarData == null) {
            return;
        }

        // Ends any running day-change animation at the pressed date before new columns go in.
        binding.calendarPager.endDayChangeAnimation(dateSelectedOnCalendar.getTime());

        // Columns are built from the data, filter, mode and pressed date.
        dayInfos = DayInfoUtils.getDayInfos(getContextActivity(), mSelectedCalendarData, mCalendarFilter, mCalendarMode, binding.schedule.getPressedDate().getTime(),
                mEditionEnabled);

        Event newEvent = null;

        // Looks for the new event among each resource's bookings and reservations on the pressed
        // date; the last match wins, and nothing matches unless newEventPending is true.
        for (CalendarResource resource : mSelectedCalendarData.getResources()) {

            List<Booking> bookings = mSelectedCalendarData.getBookings(resource, binding.schedule.getPressedDate().getTime());
            for (Booking booking : bookings) {
                // filter out / mark new event
                if (mNewEventId != null && newEventPending && booking.getId() != null) {
                    if (mNewEventId.equals(booking.getAppointmentUid())) {
                        newEvent = DayInfoUtils.createBookingEvent(getContextActivity(), booking, null, mEditionEnabled);
                    }
                }
            }

            List<Reservation> reservations = mSelectedCalendarData.getReservations(resource, binding.schedule.getPressedDate().getTime());
            for (Reservation reservation : reservations) {
                // filter out / mark new event
                if (mNewEventId != null && newEventPending && reservation.getId() != null) {
                    if (reservation.getId().equals(mNewEventId)) {
                        newEvent = DayInfoUtils.createReservationEvent(getContextActivity(), reservation, true);
                    }
                }
            }
        }
        // The markers are consumed even when nothing matched.
        if (newEventPending) {
            mNewEventId = null;
            mNewEventStart = null;
        }

        // Empty columns leave the pager unchanged.
        if (!dayInfos.isEmpty()) {
            binding.calendarPager.setDayInfo(dayInfos, newEvent, null, cleanOnChange);
        }
    }

    /**
     * Shortcut with no extra parameters.
     */
    private void reportCalendarSettingsAction(String element) {
        reportCalendarSettingsActionWithAdditionalParams(element, null, null,
                null, null, null, null);
    }

    /**
     * Adds the view kind, appointment list or mobile calendar, and maps the resource type to
     * staffer or resource; any other type is reported as null.
     */
    private void reportCalendarSettingsActionWithAdditionalParams(String element, ResourceType resourceType,
                                                                  String modifyDate, Boolean modifyDuration, Boolean changeResource, Boolean staffNotified, Long daysScheduled) {
        // Set calendar_mode
        String calendarMode = EventsDisplayMode.AGENDA.equals(mEventsDisplayMode) ? "calendar_appt_list" : "calendar_mobile";
        // Set resource_type
        String resourceTypeString = null;
        if (ResourceType.STAFF_MEMBER.equals(resourceType)) {
            resourceTypeString = "staffer";
        } else if (ResourceType.RESOURCE.equals(resourceType)) {
            resourceTypeString = "resource";
        }

        RealAnalyticsResolver.getInstance().reportCalendarSettingsAction(element, calendarMode, null, resourceTypeString,
                modifyDate, null, modifyDuration, changeResource, staffNotified, daysScheduled);
    }

    /**
     * Passes both strings on in the order received, with the remaining fields null.
     */
    private void reportServiceTypeExperimentEvent(String serviceType, String action) {
        RealAnalyticsResolver.getInstance().reportServiceTypeExperiment(serviceType, action, null,
                null, null, null, null, null);
    }

    /**
     * Asks about future occurrences when AppointmentUtils says so for the dragged repeating
     * appointment and the new times. The answer is stored as updateFuture before sending, and
     * cancel redraws. Otherwise the drop is sent at once.
     */
    private void showFutureAppointmentCancelOrUpdateConfirmDialogOrHandlePendingReschedule() {
        if (mReschedulePendingData != null && AppointmentUtils.shouldAskAboutFutureAppointmentsCancelOrUpdate(repeatingAppointmentToDrag, mReschedulePendingData.getStartDate(), mReschedulePendingData.getEndDate(), false)) {
            postDelayedAction(() -> navigateTo(AppointmentUtils.getFutureAppointmentsCancelOrUpdateConfirmDialogEntryDataObject(
                    realResourcesResolver,
                    realLocalizationHelperResolver, repeatingAppointmentToDrag, false, (updateFuture) -> {
                        this.updateFuture = updateFuture;
                        handlePendingReschedule();

                    }, () -> updateCalendar(false, false))));
        } else {
            handlePendingReschedule();
        }
    }
}
