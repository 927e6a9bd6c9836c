/*
 * Drives the screen for one appointment made of one or more sub-bookings: it shows an existing
 * appointment, creates a new one, or edits one. initData reads the fragment arguments and picks
 * the State. Existing appointments are loaded through the details request, while new ones start
 * from a locally built AppointmentParams.Builder and first fetch staff and resources. Most edits
 * change mAppointmentParamsBuilder and send a dry-run create or edit call; its response replaces
 * mAppointmentDetails and redraws the ServicesRecyclerAdapter rows, and the final save takes the
 * same path without the dry-run flag. Dialogs and child screens answer through onActivityResult by
 * request code, with the mConfirm flags recording which question is pending.
 */
package net.quamera.business.fragments;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import net.quamera.business.data.DiscountedService;
import net.quamera.business.lib.connection.ConnectionHandlerAsync;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.ServiceQuestion;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.AppointmentRepeatingInfoParams;
import net.quamera.business.lib.data.business.AppointmentType;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.BookingResource;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerMultiMode;
import net.quamera.business.lib.data.business.MessageTemplate;
import net.quamera.business.lib.data.business.RepeatingBookingDates;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.views.BookingServiceCompactView;
import net.quamera.business.views.BookingServiceEditCompactView;
import net.quamera.business.views.BookingServiceView;
import net.quamera.business.views.BookingTotalAndNotesView;
import net.quamera.business.views.CustomerSelectorView;
import net.quamera.business.views.PaymentItemView;
import net.quamera.business.views.ProximaTabLayout;
import net.quamera.business.views.Push2PayTimerView;
import net.quamera.business.views.ShareBannerView;
import net.quamera.business.views.header.listeners.BookingHeaderInterface;
import net.quamera.business.views.header.listeners.BookingHeaderListener;
import net.quamera.business.views.menus.MenuView;
import pl.melraro.calendar.agenda.view.AgendaPageScheduleView;
import pl.melraro.calendar.agenda.view.OnEventChangeRequestListener;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.util.Date;
import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.data.BookingEvent;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.request.business.GetMeetingRequest;
import net.quamera.business.lib.connection.request.business.MessageTemplatesRequest;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormSignatureRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.connection.response.business.MeetingResponse;
import net.quamera.business.lib.connection.response.business.MessageTemplatesResponse;
import net.quamera.business.lib.connection.response.business.ReservationResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.connection.response.business.ServiceCategoryResponse;
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomerDetailsResponse;
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.BookingAction;
import net.quamera.business.lib.data.BookingType;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.business.CustomerMultiModeType;
import net.quamera.business.lib.data.business.MessageTemplateType;
import net.quamera.business.lib.data.business.MultiBooking;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.ServiceVariantMultiMode;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.lib.data.business.customforms.AppointmentCustomForm;
import net.quamera.business.lib.data.business.customforms.SignedCustomFormParams;
import net.quamera.business.lib.data.business.pos.OnlinePaymentStatus;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.GooglePlayUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.TelephoneUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.agenda.data.Event;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import net.quamera.business.data.ResourceHelper;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.business.AppointmentTravelingParams;
import net.quamera.business.lib.data.business.customforms.CustomFormActionToTake;
import net.quamera.business.lib.data.business.pos.PosTransactionAction;
import net.quamera.business.lib.data.cust.Variant;
import androidx.recyclerview.widget.ItemTouchHelper;
import java.text.SimpleDateFormat;
import java.util.Locale;
import net.quamera.business.constants.ApiConstants;
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest;
import net.quamera.business.lib.connection.request.business.GetCalendarInformationRequest;
import net.quamera.business.lib.connection.request.business.ReservationDetailsRequest;
import net.quamera.business.lib.connection.request.business.ResourceListRequest;
import net.quamera.business.lib.connection.request.business.ServiceCategoryListRequest;
import net.quamera.business.lib.connection.request.business.cards.GetBusinessCustomerDetailsRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosNoShowProtectionRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosTransactionActionRequest;
import net.quamera.business.lib.data.business.ResourceListParams;
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams;
import net.quamera.business.utils.SpecHelpers;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import retrofit2.Call;
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest;
import net.quamera.business.lib.connection.request.business.EditAppointmentRequest;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormRequest;
import net.quamera.business.lib.connection.response.business.consentforms.CustomFormResponse;
import net.quamera.business.lib.data.business.BookingService;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.utils.LocalizationHelper;
import android.content.Context;
import net.quamera.business.adapters.AgendaViewsAdapter;
import net.quamera.business.data.BusinessClosedEvent;
import net.quamera.business.data.BusinessOpenEvent;
import net.quamera.business.data.ReservationEvent;
import net.quamera.business.data.TimeOffEvent;
import net.quamera.business.lib.connection.request.business.PerformActionOnAppointmentRequest;
import net.quamera.business.lib.connection.request.business.PostAppointmentNotifyReadyRequest;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.PerformActionOnAppointmentParams;
import net.quamera.business.lib.data.business.ResourceTimeOff;
import net.quamera.business.lib.data.cust.Customer;
import net.quamera.business.utils.AccessLevelUtils;
import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.agenda.view.AgendaConfig;
import pl.melraro.calendar.util.DateHelper;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import java.util.Collections;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.WebViewUtils;
import net.quamera.business.views.BookingPlaceholderItemView;
import net.quamera.business.views.BookingServiceHeaderView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.SectionView;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Html;
import java.util.HashMap;
import net.quamera.business.lib.data.business.ResourceAvailability;
import net.quamera.business.utils.TextUtils;

/**
 * Fragment responsible for displaying appointment with all the data
 */
public class BookingFragment extends BaseFragment implements MenuView.UnstableMenuFragment {

	private static final String TAG = BookingFragment.class.getSimpleName();

    /**
     * Possible states of the fragment.
     */
    public enum State {
        /**
         * Used when adding new booking.
         */
        ADDING_BOOKING,

        /**
         * Used when we are only viewing existing booking.
         */
        VIEW_BOOKING,

        /**
         * Used when editing existing  booking.
         */
        EDIT_BOOKING;
    }

	/**
	 * Holds ADDING_BOOKING, VIEW_BOOKING or EDIT_BOOKING. getItemCount, getItemViewType and most
	 * binding helpers branch on it, so it must be set before updateView or notifyDataSetChanged
	 * runs; otherwise the row count and the row types no longer agree with what is drawn.
	 */
	private State mState;
	
	/**
	 * Status copied from the details after a load or a status action; it is handed to the calendar
	 * edit screen in onCalendarEditRequested.
	 */
	private BookingStatus mBookingStatus;
	
	private final int EVENT_HOURS = 1;
    /**
     * shouldShowCalendarPreview compares against the literal 4, which is the same value as this
     * limit.
     */
    private final int MAX_CALENDAR_PREVIEW_STAFFERS = 4;

	/**
	 * Result code 152 compares selected_option with the literal 0, which matches this value and
	 * switches to editing.
	 */
	private static final int OPTION_EDIT = 0;
	private static final int OPTION_SHOW = 1;
	private static final int OPTION_PREVIEW = 2;

	/**
	 * Starts as an empty hidden schedule; updateAgenda replaces it with a new instance each time
	 * calendar data arrives and puts that instance into mCalendarPreviewLayout.
	 */
	private AgendaPageScheduleView mAgendaView;
	/**
	 * Latest appointment state as computed by the server, normally the last dry-run or load
	 * response. The list rows are drawn from it, and after a failed dry run the builder is rebuilt
	 * from it.
	 */
	private AppointmentDetails mAppointmentDetails;
	/**
	 * Non-staff resources (appliances) from the resources request; handed to the service editor
	 * and the add-service screen.
	 */
	private ArrayList<Resource> mResources;
	/**
	 * Staff members from the resources request, or only the current staffer when
	 * getStaffAndResources skips the network.
	 */
	private ArrayList<Resource> mStaffers;
	/**
	 * Answered questions only; its size plus one header row adds to the list length, and a null or
	 * empty list adds no question rows.
	 */
	private ArrayList<ServiceQuestion> mServiceQuestions;
	
	/**
	 * Start date for a tablet row that is being added; handleBindingEditableService applies it
	 * once as the row's fixed start and then clears it.
	 */
	private Calendar mMultibookingNewServiceStartDate;
	
	/**
	 * Handler from the application object; used for the resources, customer and details requests,
	 * while the other requests go through the async handler.
	 */
	private ConnectionHandlerAsync mConnectionHandler;

	private ViewOutsideClickRelativeLayout mRootLayout;
	private BookingHeaderInterface mHeader;
	/**
	 * On phones this view is row 0 of the services list; on tablets initViews adds it above the
	 * list instead.
	 */
	private CustomerSelectorView mCustomerView;
	/**
	 * Customer passed in the arguments; it is applied after the first dry-run response, not at
	 * creation.
	 */
	private CustomerMultiMode mInitialCustomerMultiMode;

	/**
	 * Inflated once; the same view serves as the calendar preview row of the list and as the
	 * tablet preview tab's panel, and updateAgenda swaps the schedule into it.
	 */
	private ViewGroup mCalendarPreviewLayout;
	private View mCalendarPreviewLabel;

	private ViewGroup mBookingCustomerLayout;
	/**
	 * Request body for the next create or edit call. Edits write into it, saveAppointment adds the
	 * customer, notes and flags, and response handlers rebuild it from the returned details.
	 */
	private AppointmentParams.Builder mAppointmentParamsBuilder;
	/**
	 * New repeating settings built from the recurring editor's answer; null means none, which
	 * saveAppointment sends as no new repeating info.
	 */
	private AppointmentRepeatingInfoParams mAppointmentRepeatingInfoParams;
	/**
	 * Created with only the id set for an existing appointment and null for a new one; the cancel
	 * paths reopen the calendar at its start date.
	 */
	private Booking mBooking;
	private CustomerDetailed mCustomerDetailed;
	/**
	 * Customer returned with the last load or status action; used for checkout, the
	 * add-to-calendar title and the notification question.
	 */
	private CustomerDetailed mOriginalCustomerDetailed;
	private BookingServiceView mBookingServiceView;
	private BookingTotalAndNotesView mBookingTotalAndNotesView;

	/**
	 * Business id read once in initData; used by createResourcesRequestParams.
	 */
	private int mBusinessId;

	/**
	 * Answer to the future-bookings question under request code 163; kept across questions and
	 * sent with a cancel or modify.
	 */
	private boolean mUpdateFutureBookings;
	/**
	 * Last reschedule-notice choice; saveAppointment stores its argument here, and the conflict
	 * confirmation under request code 63 reuses it.
	 */
	private boolean mNotifyAboutReschedule;
	private RepeatingEndType mRepeatingEndType;
	private RepeatingInterval mRepeatingInterval;
	private Calendar mRepeatingEndDate;
	private Integer mRepeatingNumberAfter;
	/**
	 * Dates of a custom repeating series; filled by the recurring editor's result or by the dry
	 * run's new repeating info.
	 */
	private ArrayList<RepeatingBookingDates> mRepeatingBookingDatesList;

	/**
	 * Defaults to -1 when the argument is absent; a positive value selects the uid endpoint for
	 * loading.
	 */
	private int appointmentUid;
	/**
	 * Set for existing appointments; it can hold -1 when only a uid was passed, in which case the
	 * uid takes precedence.
	 */
	private Integer mAppointmentId;
	private Integer mRepeatingId;
	private AppointmentType mAppointmentType;
	/**
	 * Copy of the last accepted details; the tablet row's cancel action rebuilds the builder from
	 * it to discard that row's edits.
	 */
	private AppointmentDetails mLastSavedAppointmentDetails;
	/**
	 * Details from the last load or status action. A non-null value makes saveAppointment edit by
	 * uid instead of creating, and several questions compare the current details against it.
	 */
	private AppointmentDetails mOriginalAppointmentDetails;
	/**
	 * Target opened by the physio visit row; the row click does nothing while it is empty.
	 */
	private String mPhysioVisitRedirect;
	private boolean mIsCurrentStafferTheOnlyOne;
	/**
	 * True until the first dry-run response; that response loads the initial customer once and
	 * then clears it.
	 */
	private boolean mFirstDryRun;
	/**
	 * Mode of the most recent saveAppointment call; onCreateAppointmentRequestResult reads it when
	 * the response arrives to decide between refreshing and leaving the screen.
	 */
	private boolean mDryRun;
	/**
	 * Set after a successful status action so that closing the screen reports RESULT_OK instead of
	 * RESULT_CANCELED.
	 */
	private boolean mChangedStatus;
	/**
	 * Set for time-off conflict resolving; successful saves and cancels then close with RESULT_OK
	 * instead of opening the calendar.
	 */
	private boolean mIsDuringConflict;
	private String mAccessToken;
	/**
	 * When set, closing the screen restores the previously active menu item.
	 */
	private boolean mStartFromNewEntry;
	/**
	 * Passed to BookingServiceView.setClearSelection on the next bind; the date result branches
	 * set it.
	 */
	private boolean mClearDateFieldsSelection;
	/**
	 * Adds the calendar preview row to the viewing list; set once the preview conditions pass.
	 */
	private boolean mShowCalendarPreview;
	/**
	 * Set after a drag; from then on saveAppointment asks the server to preserve the sub-booking
	 * order.
	 */
	private boolean mAppointmentDragged;
	/**
	 * One entry per discounted sub-booking; each entry adds one discount row after the services.
	 */
	private ArrayList<DiscountedService> mDiscountedServices;

	private Push2PayTimerView mPush2PayTimerView;
	private ShareBannerView mShareBannerView;

	private PaymentItemView mPaymentsView;
	/**
	 * Cached invite template, so the preview needs only one fetch.
	 */
	private MessageTemplate mMessageTemplate;

	/**
	 * Makes the automatic focus on the customer field happen only once while adding.
	 */
	private boolean mCustomerFocused;
	/**
	 * Adds the physio visit row to the viewing list.
	 */
	private boolean mIsPhysio;

	/**
	 * Tags the conflict dialog so an OK under request code 63 repeats the save with overbooking
	 * set to true.
	 */
	private boolean mConfirmSave;
	/**
	 * Tags a cancel that is waiting for the future-bookings answer under request code 163.
	 */
	private boolean mConfirmCancel;
	/**
	 * Tags the deposit question shown after a cancel; request code 63 then cancels the deposit or
	 * leaves it.
	 */
	private boolean mConfirmDepositCancel;
	/**
	 * Tags a modify that is waiting for the future-bookings answer (163) or the notification
	 * answer (164).
	 */
	private boolean mConfirmChange;
	/**
	 * Decides whether clearing a staffer sets it to "any" (-1) or to none; see onStafferClear.
	 */
	private boolean mHasNoAppliances;

	private View mActionConfirm;
	private View mActionDecline;
	private View mActionCancelNoShow;
	private View mActionNoShow;
	private View mActionImReady;
	private View mActionCheckout;
	private View mButtonSave;
	private View mButtonCancel;
	private View mButtonsLayout;
	/**
	 * Single list that holds the customer, services, totals, questions, payments and footer rows
	 * on phones.
	 */
	private RecyclerView mBookingList;
	private ServicesRecyclerAdapter mServicesRecyclerAdapter;
	/**
	 * Kept so drag can be switched on and off as the state and the sub-booking count change.
	 */
	private ItemTouchHelperCallback mItemTouchHelperCallback;

	/**
	 * Index of the sub-booking whose start or end date picker is open; the date result branches
	 * read it.
	 */
	private int mSelectedPosition;
	/**
	 * Index of the sub-booking open in the tablet editor, or null. While it is set the add and
	 * drag controls stay off, and the row is drawn as the full editor.
	 */
	private Integer mTabletSelectedPosition;
	private ProximaTabLayout mTabletTabLayout;
	/**
	 * Passed to the service editor so it can adjust its staffer field.
	 */
	private boolean mHasOnlyOneStaffer;
	/**
	 * Tags the ready-notice dialog so an OK under request code 63 sends the notice.
	 */
	private boolean mConfirmImReady;

	/**
	 * POS settings fetched during the no-show prompt chain; result code 290 reads them.
	 */
	private PosSettings mPosSettings;
    /**
     * Set when the timer banner showed; the share banner for finished appointments appears only
     * when it did not.
     */
    private boolean mPush2PayTimerShowed = false;

	/**
	 * Set when add service was tapped before the service list loaded; mServicesListResultListener
	 * replays handleAddService.
	 */
	private boolean mServicesLoadingPendingForAddService;
	private String servicesLoadingPendingServiceName;
	private BookingResource mServicesLoadingPendingStaffer;
	private BookingResource mServicesLoadingPendingResource;
	/**
	 * Set when service selection was tapped before the service list loaded; the three fields above
	 * hold the arguments to replay.
	 */
	private boolean mServicesLoadingPending;
	/**
	 * True once the service categories are cached; taps after that go straight through.
	 */
	private boolean mServicesLoaded;

	/**
	 * Distinct staffers of the appointment for the preview; more than one switches the schedule to
	 * a horizontal layout.
	 */
	private List<CalendarResource> mCalendarResources;
	/**
	 * Calendar data for the appointment's days, or null after an error.
	 */
	private CalendarData mSelectedCalendarData;

	/**
	 * Uuid of the first unsigned consent form found; the upload, sign and send actions all act on
	 * it.
	 */
	private String customFormToSignId;

    /**
     * Set when a walk-in warning stopped a new booking's save; a non-OK answer under 369 then
     * saves anyway.
     */
    private boolean mShouldAddClientForCustomFormDuringAddingBooking = false;
    /**
     * Set when a walk-in warning came from viewing; the customer result under 53 then saves, and
     * the next successful save keeps the screen open.
     */
    private boolean mShouldAddClientForCustomFormDuringViewingBooking = false;

    /**
     * Answers requestServices. On success it caches the categories app-wide, which
     * handleAddService later scans for gap times, and marks the list as loaded. A tap that arrived
     * earlier is then replayed. The select-services request is checked first, so if both pending
     * flags were set only that one runs, and the add-service flag stays set for a later response.
     */
    private RequestResultListener mServicesListResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            Log.d(TAG, "onRequestResultReady()");
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (response != null) {
                        // An error closes the dialog but leaves mServicesLoaded false and the
                        // pending flags unchanged.
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            hideProgressDialog();
                        } else {
                            List<ServiceCategory> serviceCategories = ((ServiceCategoryResponse) response).getServiceCategories();
                            QuameraApplication.setServiceCategoriesList(getContextActivity(), serviceCategories);
                            // Set before the replay so handleAddService and later taps skip the
                            // loading path.
                            mServicesLoaded = true;

                            if (mServicesLoadingPending) {
                                mServicesLoadingPending = false;
                                hideProgressDialog();
                                // Replays the staffer, resource and name captured by
                                // onSelectServiceRequested when the list was not loaded yet.
                                getViewManager().onSelectServicesForBookingRequested(mServicesLoadingPendingStaffer, mServicesLoadingPendingResource, servicesLoadingPendingServiceName);
                            } else if (mServicesLoadingPendingForAddService) {
                                mServicesLoadingPendingForAddService = false;
                                hideProgressDialog();

                                handleAddService();
                            }
                        }
                    } else {
                        // A null response only closes the dialog; nothing is cached.
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * Answers getStaffAndResources. Resources of type STAFF_MEMBER go to mStaffers and every other
     * type to mResources. Both lists were replaced with empty ones just before the request, so the
     * result replaces the earlier content instead of extending it.
     */
    private RequestResultListener onResourcesListRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null && !response.hasException()) {
                for (Resource resource : ((ResourceResponse) response).getResources()) {
                    if (resource.getType() == ResourceType.STAFF_MEMBER) {
                        mStaffers.add(resource);
                    } else {
                        mResources.add(resource);
                    }
                }

                // Continues the chain: publish the lists app-wide, send the dry run and load the
                // services.
                requestDataAfterResourcesObtain();
            } else {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        // Only a non-null response has an error to show.
                        if (response != null) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    }
                });
            }
        }
    };

    /**
     * Shared handler for every saveAppointment call: dry run or real, create or edit. It reads
     * mDryRun when the response arrives, so it follows the flag of the most recent saveAppointment
     * call. The progress dialog is closed first on every outcome.
     */
    private RequestResultListener onCreateAppointmentRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response == null) {
                        return;
                    } else if (response.hasException()) {
                        // The server answered HTTP 409 for the chosen slot. mConfirmSave tags the
                        // dialog so that an OK under request code 63 repeats the save for real
                        // with overbooking set to true.
                        if (response.getHttpStatusCode() == 409) { // CONFLICT
                            mConfirmSave = true;

                            onConfirmDialogRequested(true, getContextString(R.string.booking_save_conflict_title), getContextString(R.string.booking_save_conflict),
                                    getContextString(R.string.ok), getContextString(R.string.cancel), false);
                        } else {
                            UiUtils.showToastFromException(getContextActivity(), response);

                            // Only a RequestConnectionException carries the server's error list
                            // read below.
                            RequestConnectionException e = null;
                            if (response.getException() instanceof RequestConnectionException) {
                                e = (RequestConnectionException) response.getException();
                            }
                            if (e != null) {
                                if (e.getErrors() != null && e.getErrors().size() > 0) {
                                    // When the first error code is callback_waiting, the screen
                                    // returns to viewing the last known details and redraws the
                                    // customer.
                                    if ("callback_waiting".equals(e.getErrors().get(0).getCode())) {
                                        mState = State.VIEW_BOOKING;
                                        mHeader.assignAppointment(mAppointmentDetails, mState);
                                        confCustomer(false);
                                    }
                                }
                            }

                            // After a failed dry run the builder is rebuilt from the last accepted
                            // details. This drops the edit the server rejected, so the next
                            // request starts from a state the server accepted.
                            if (mDryRun) {
                                if (mAppointmentDetails != null) {
                                    mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
                                }
                            }
                            // Redraws so that rows showing the rejected edit go back to
                            // mAppointmentDetails.
                            mServicesRecyclerAdapter.updateView();
                        }
                    } else {
                        AppointmentResponse appointmentResponse = (AppointmentResponse) response;
                        AppointmentDetails appointmentDetails = appointmentResponse.getAppointmentDetails();
                        // Podmiana na ten z response
                        if (mTabletSelectedPosition == null) { // Nie zmieniamy obecnie uslug
                            // Snapshot for the tablet row's cancel action. While a tablet row is
                            // open it is not overwritten, so cancel returns to the state from
                            // before the row was opened.
                            mLastSavedAppointmentDetails = appointmentDetails.copy();
                        }

                        // From here on the server's computed details, such as times laid out again
                        // after a removal or a drag, feed the list and the next request.
                        mAppointmentDetails = appointmentDetails;
                        mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);

                        mCustomerDetailed = appointmentResponse.getCustomer();

                        mPhysioVisitRedirect = appointmentResponse.getPhysioVisitRedirect();
                        // Dry run: refresh the derived lists and the customer, but stay on the
                        // screen.
                        if (mDryRun) {
                            if (mAppointmentDetails != null) {
                                if (mAppointmentDetails.getSubbookings() != null) {
                                    // Rebuilt on each dry run. Only sub-bookings with both a
                                    // booking service and a discount get a row, and the base price
                                    // comes from their variant.
                                    mDiscountedServices = new ArrayList<>();
                                    for (int i = 0; i < mAppointmentDetails.getSubbookings().size(); i++) {
                                        if (mAppointmentDetails.getSubbookings().get(i).getBookingService() != null) {
                                            if (mAppointmentDetails.getSubbookings().get(i).getDiscount() != null) {
                                                mDiscountedServices.add(new DiscountedService(mAppointmentDetails.getSubbookings().get(i).getDiscount(), mAppointmentDetails.getSubbookings().get(i).getBookingService().getName(), mAppointmentDetails.getSubbookings().get(i).getBookingService().getVariant().getPrice()));
                                            }
                                        }
                                    }
                                }

                                // Questions without an answer are left out, so an appointment
                                // without answered questions shows no questions header.
                                if (mAppointmentDetails.getQuestions() != null) {
                                    mServiceQuestions = new ArrayList<>();
                                    for (ServiceQuestion serviceQuestion : mAppointmentDetails.getQuestions()) {
                                        if (!StringUtils.isNullOrEmpty(serviceQuestion.getAnswer())) {
                                            mServiceQuestions.add(serviceQuestion);
                                        }
                                    }
                                }
                            }

                            mServicesRecyclerAdapter.updateView();

                            // On a new booking with no customer from the details or from the
                            // arguments, focus moves once to the customer field; mCustomerFocused
                            // keeps later dry runs from moving the focus again.
                            if (mState == State.ADDING_BOOKING) {
                                if (!mCustomerFocused) {
                                    if (mAppointmentDetails != null && mAppointmentDetails.getCustomerMultiMode() == null && mInitialCustomerMultiMode == null) {
                                        mCustomerFocused = true;
                                        mCustomerView.setFocus();
                                    }
                                }
                            }

                            // true forces the customer details to show while the booking is being
                            // built.
                            confCustomer(true);

                            // Re-evaluates the add button, the add-service and recurring controls,
                            // and drag against the new details.
                            handleDataChange(false);

                            // The customer from the arguments is applied only after the first dry
                            // run: a customer card is fetched in full, and any other mode is
                            // assigned directly.
                            if (mInitialCustomerMultiMode != null && mFirstDryRun) {
                                if (CustomerMultiModeType.CUSTOMER_CARD.equals(mInitialCustomerMultiMode.getMode())) {
                                    requestCustomer(mInitialCustomerMultiMode.getId());
                                } else {
                                    mCustomerView.assignCustomer(mInitialCustomerMultiMode, true);
                                }
                            } else {
                                // When the first sub-booking already has a service, the
                                // last-appointment hint is hidden; otherwise a customer card
                                // returned by the first dry run is fetched in full.
                                if (mAppointmentDetails != null && mAppointmentDetails.getSubbookings().get(0).getServiceVariantMultiMode() != null) {
                                    mCustomerView.hideLastAppointmentView();
                                } else {
                                    if (mCustomerDetailed != null && mFirstDryRun) {
                                        requestCustomer(mCustomerDetailed.getCustomerMergedData().getId());
                                    }
                                }
                            }

                            // Dates of the series being created come from the dry run's new
                            // repeating info and are later handed to the recurring editor.
                            mRepeatingBookingDatesList = new ArrayList<>();
                            if (appointmentDetails.getNewRepeatingInfo() != null && appointmentDetails.getNewRepeatingInfo().getBookingDates() != null) {
                                for (RepeatingBookingDates repeatingBookingDates : appointmentDetails.getNewRepeatingInfo().getBookingDates()) {
                                    mRepeatingBookingDatesList.add(repeatingBookingDates);
                                }
                            }
                            // Cleared after the first dry-run response, so the one-time customer
                            // loading above does not repeat.
                            mFirstDryRun = false;
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.booking_appointment_saved));

                            // flipDays is true when the first sub-booking has no staffer; it is
                            // handed on to the calendar screen opened below.
                            boolean flipDays = mAppointmentDetails.getSubbookings().get(0).getStaffer() == null;

                            // The filter is checked only when one is set and the first sub-booking
                            // has a staffer id.
                            CalendarFilter calendarFilter = QuameraApplication.getCalendarFilter();
                            if (calendarFilter != null) {
                                if (mAppointmentDetails.getSubbookings().get(0).getStafferId() != null) {
                                    if (!calendarFilter.getResourceIds().contains(mAppointmentDetails.getSubbookings().get(0).getStafferId())) {
                                        // Jesli wybralo nam filtr i overwritnelismy go tak ze przerzuca nas na inny kalendarz - usuwamy filtr
                                        QuameraApplication.setCalendarFilter(null);
                                    }
                                }
                            }

                            // A save that attached a newly created client for a consent form keeps
                            // the screen open and only clears the flag.
                            if (mShouldAddClientForCustomFormDuringViewingBooking) {
                                mShouldAddClientForCustomFormDuringViewingBooking = false;
                            } else {
                                // During time-off conflict resolving the screen closes with
                                // RESULT_OK; otherwise the calendar opens on the first
                                // sub-booking's id and the appointment's start date.
                                if (mIsDuringConflict) {
                                    getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_OK, null);
                                } else {
                                    getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, mAppointmentDetails.getSubbookings().get(0).getId(), mAppointmentDetails.getBookedFromAsDate(), null, flipDays, true, true);
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Answers requestCustomer. The full customer record replaces the selector's content. The first
     * booking of the returned list is shown as the last appointment, but only while the first
     * sub-booking has no service chosen.
     */
    private RequestResultListener onGetCustomerRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response == null) {
                        return;
                    } else if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        CustomerDetailed customerDetailed = ((GetBusinessCustomerDetailsResponse) response).getCustomer();
                        mCustomerView.assignCustomer(customerDetailed, true, true);

                        List<MultiBooking> bookings = ((GetBusinessCustomerDetailsResponse) response).getBookings();
                        if (bookings != null && bookings.size() > 0) {
                            if (mAppointmentDetails != null && mAppointmentDetails.getSubbookings().get(0).getServiceVariantMultiMode() == null) {
                                mCustomerView.showLastAppointmentView(bookings.get(0));
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Callbacks from CustomerSelectorView. Choosing a customer card feeds back into a dry-run
     * save, so the server recomputes the appointment with that customer.
     */
    private CustomerSelectorView.CustomerSelectorViewListener mCustomerSelectorViewListener = new CustomerSelectorView.CustomerSelectorViewListener() {
        @Override
        public void onCustomerDetailsRequested(int customerId) {
            // Full customer details are fetched only while adding; viewing and editing use the
            // customer that came with the loaded appointment.
            if (mState == State.ADDING_BOOKING) {
                requestCustomer(customerId);
            }
        }

        @Override
        public void onContactByPhoneClicked(String phone) {
            TelephoneUtils.contactByPhone(getContextActivity(), phone);
        }

        @Override
        public void onContactByEmailClicked(String email) {
            TelephoneUtils.contactByEmail(getContextActivity(), email);
        }

        @Override
        public void onShowOnMapClicked(String uuid) {
            getViewManager().onShowOnMapRequested(uuid);
        }

        @Override
        public void onCustomerSelected(boolean delayed) {
            Log.d(TAG, "onCustomerSelected " + delayed);
            // Outside viewing, a chosen customer card triggers a dry run with overbooking set to
            // true and no reschedule notice; a manual or walk-in entry does not save here.
            if (mState != State.VIEW_BOOKING) {
                if (mCustomerView.getCustomerId() != null) {
                    saveAppointment(true, false, true);
                }
            }

            // Runs in every state so the add and save buttons follow whether a customer is filled
            // in.
            handleDataChange(false);
        }

        @Override
        public void onCustomerCardViewRequested(int customerId) {
            getViewManager().onCustomerProfileRequested(customerId, true);
        }

        @Override
        public void onCustomerPhoneOrEmailHintRequested() {
            onHintDialogRequested(getContextString(R.string.booking_customer_add_phone_or_email_hint));
        }

        @Override
        public void onHideKeyboardRequested() {
            ViewUtils.hideSoftKeyboard(getContextActivity());
        }

        @Override
        public void onRedoClicked(Booking booking) {
            // Copies one of the customer's past bookings into the first sub-booking. A service
            // with a variant id is sent as VARIANT by id; otherwise it is sent as NO_VARIANT by
            // name with a duration taken from the past booking, e.g. 14:00 to 14:50 gives 50.
            SubbookingParams subbookingParams = mAppointmentParamsBuilder.getSubbooking(0);

            SubbookingParams.Builder newSubbookingParams = new SubbookingParams.Builder(subbookingParams);

            ServiceVariantMultiMode.Builder serviceVariantMultiMode = new ServiceVariantMultiMode.Builder();

            if (booking.getService().getVariant() != null && booking.getService().getVariant().getId() != null) {
                serviceVariantMultiMode.mode(ServiceVariantMode.VARIANT).id(booking.getService().getVariant().getId());
            } else {
                serviceVariantMultiMode.mode(ServiceVariantMode.NO_VARIANT).serviceName(booking.getService().getName());

                // Jesli bez varianta to ustawiamy duration
                newSubbookingParams.duration((int) DateUtils.minutesBetween(booking.getBookedFromAsDate(), booking.getBookedToAsDate()));
            }

            // If the past booking lists several resources of one type, the last of that type wins;
            // a type with none is sent as null.
            Integer stafferId = null;
            Integer applianceId = null;
            if (booking.getResources() != null) {
                for (Resource resource : booking.getResources()) {
                    if (resource.getType() == ResourceType.STAFF_MEMBER) {
                        stafferId = resource.getId();
                    } else {
                        applianceId = resource.getId();
                    }
                }
            }

            newSubbookingParams.serviceVariantMultiMode(serviceVariantMultiMode.build());

            newSubbookingParams.stafferId(stafferId);
            newSubbookingParams.applianceId(applianceId);

            // bookedTill is cleared and bookedFrom is kept, so the end is left to the server's dry
            // run.
            newSubbookingParams.bookedTill(null);

            mAppointmentParamsBuilder.setSubbooking(0, newSubbookingParams.build());

            // Dry run with reschedule notice and without overbooking.
            saveAppointment(false, false, true);
        }

        @Override
        public void onInvitePreviewClicked() {
            // The invite template is fetched once and then cached in mMessageTemplate; later taps
            // open the preview directly.
            if (mMessageTemplate == null) {
                showProgressDialog();

                MessageTemplatesRequest messageTemplatesRequest = QuameraApplication.getRetrofit().create(MessageTemplatesRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(messageTemplatesRequest.get(QuameraApplication.getBusinessId()), mMessageTemplatesRequestResultListener);
            } else {
                onImportWithInvitePreviewDialogRequested(mMessageTemplate);
            }
        }

        @Override
        public boolean canSetDelayedFocus() {
            // Delayed focus is allowed only while the fragment is still attached to its activity.
            return isAdded();
        }
    };

    /**
     * Keeps the first template whose id is INVITE_CUSTOMERS_SMS. If none matches, no preview opens
     * and the next tap fetches the list again.
     */
    private RequestResultListener mMessageTemplatesRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            MessageTemplatesResponse messageTemplatesResponse = (MessageTemplatesResponse) response;

                            if (messageTemplatesResponse.getMessageTemplateList() != null) {
                                for (MessageTemplate messageTemplate : messageTemplatesResponse.getMessageTemplateList()) {
                                    if (MessageTemplateType.INVITE_CUSTOMERS_SMS.equals(messageTemplate.getId())) { // interesuje nas tylko ten
                                        mMessageTemplate = messageTemplate;
                                        break;
                                    }
                                }
                            }

                            if (mMessageTemplate != null) {
                                onImportWithInvitePreviewDialogRequested(mMessageTemplate);
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Callbacks from the totals and notes row: adding services, recurring settings, starting an
     * online meeting, and the traveling address, fee and directions.
     */
    private BookingTotalAndNotesView.BookingTotalAndNotesListener mBookingTotalAndNotesListener = new BookingTotalAndNotesView.BookingTotalAndNotesListener() {
        @Override
        public void onAddServiceClicked() {
            // While the service list is still loading, the tap is remembered and handleAddService
            // runs from mServicesListResultListener once the list arrives.
            if (mServicesLoaded) {
                handleAddService();
            } else {
                showProgressDialog();

                mServicesLoadingPendingForAddService = true;
            }
        }

        @Override
        public void onAddRepeatingClicked() {
            // The recurring editor receives the first sub-booking's start, end and length in
            // minutes, e.g. 10:00 to 11:30 gives 90.
            int serviceDuration = (int) DateUtils.minutesBetween(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate(), mAppointmentDetails.getSubbookings().get(0).getBookedTillAsDate());
            Calendar startDate = CalendarUtils.getCalendarInstance();
            startDate.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate());

            Calendar finishDate = CalendarUtils.getCalendarInstance();
            finishDate.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedTillAsDate());

            // Starts with an empty date list; the editor fills it and returns it under request
            // code 70.
            mRepeatingBookingDatesList = new ArrayList<>();

            getViewManager().onEditRecurringSettingRequested(null, null, null, mAppointmentParamsBuilder, mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mRepeatingNumberAfter, mRepeatingBookingDatesList, serviceDuration, startDate, finishDate, true, true);
        }

        @Override
        public void onRepeatingClearClicked() {
            // Clears every recurring field and sends a dry run; with
            // mAppointmentRepeatingInfoParams null, the request carries no new repeating info.
            mAppointmentRepeatingInfoParams = null;
            mRepeatingInterval = null;
            mRepeatingEndType = null;
            mRepeatingEndDate = null;
            mRepeatingNumberAfter = null;
            mRepeatingBookingDatesList = new ArrayList<>();

            saveAppointment(false, true, true);
        }

        @Override
        public void onRepeatingEditClicked() {
            // Unlike adding, editing passes the repeating id and the loaded appointment and
            // customer, so the editor works on the existing series.
            int serviceDuration = (int) DateUtils.minutesBetween(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate(), mAppointmentDetails.getSubbookings().get(0).getBookedTillAsDate());
            Calendar startDate = CalendarUtils.getCalendarInstance();
            startDate.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate());

            Calendar finishDate = CalendarUtils.getCalendarInstance();
            finishDate.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedTillAsDate());

            // Ewentualna edycja tylko gdy status != finished
            boolean startFromNewEntry = mOriginalAppointmentDetails == null || mOriginalAppointmentDetails.getStatus() != BookingStatus.FINISHED;
            // startFromNewEntry is false only for a loaded appointment whose status is FINISHED.
            getViewManager().onEditRecurringSettingRequested(mRepeatingId, mOriginalAppointmentDetails, mOriginalCustomerDetailed, mAppointmentParamsBuilder, mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mRepeatingNumberAfter, mRepeatingBookingDatesList, serviceDuration, startDate, finishDate, startFromNewEntry, true);
        }

        @Override
        public void onStartOnlineServiceClicked() {
            // Fetches the meeting by the appointment's meeting id and opens its start URL in a
            // browser activity.
            showProgressDialog();

            GetMeetingRequest request = QuameraApplication.getRetrofit().create(GetMeetingRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), mAppointmentDetails.getMeetingId()), (response) -> {
                getContextActivity().runOnUiThread(() -> {
                    hideProgressDialog();

                    if (response == null) {
                        return;
                    } else if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        MeetingResponse meetingResponse = (MeetingResponse) response;
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(meetingResponse.getStartUrl()));
                        startActivity(browserIntent);
                    }
                });
            });
        }

        @Override
        public void onTravelingAddressClicked() {
            getViewManager().onLocationAddressForTravelingAppointmentRequested(mAppointmentDetails);
        }

        @Override
        public void onTravelingFeeClicked() {
            // The fee screen is told whether the fragment is in viewing state.
            getViewManager().onTravelingFeeInputRequested(mAppointmentDetails, State.VIEW_BOOKING.equals(mState));
        }

        @Override
        public void onTravelingDirectionsClicked() {
            // Directions need both coordinates; otherwise the tap does nothing.
            if (mAppointmentDetails.getTraveling() != null && mAppointmentDetails.getTraveling().getLatitude() != null && mAppointmentDetails.getTraveling().getLongitude() != null) {
                GooglePlayUtils.getDirections(getContextActivity(), mAppointmentDetails.getTraveling().getLatitude(), mAppointmentDetails.getTraveling().getLongitude());
            }
        }
    };

    private PaymentItemView.PaymentsListener mPaymentsListener = new PaymentItemView.PaymentsListener() {
        @Override
        public void onShowTransactionReceiptClicked(int paymentTransactionId) {
            getViewManager().onPosTransactionReceiptWithTransactionIdRequested(paymentTransactionId);
        }
    };

    /**
     * Handles the bottom buttons and the status actions. The save button creates while adding and
     * modifies in the other states.
     */
    private View.OnClickListener mOnButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bookingCancel:
                    tryToCancelBooking(false);
                    break;

                case R.id.bookingSave:
                    if (mState == State.ADDING_BOOKING) {
                        tryToSaveBooking();
                    } else {
                        tryToModifyBooking(false);
                    }
                    break;

                case R.id.actionConfirm:
                    // Without traveling, CONFIRM is sent at once; with traveling, the fee input
                    // answers under request code 408, which then confirms using the returned
                    // details.
                    if (mAppointmentDetails.getTraveling() != null) { // Tarvelibg trzeba najpierw wprowadzic Fee - tylko przy potwierdzaniu
                        getViewManager().onTravelingFeeInputRequested(mAppointmentDetails, true);
                    } else {
                        performActionOnBooking(mAppointmentDetails, BookingAction.CONFIRM, null, false, false, false, false);
                    }
                    break;

                case R.id.actionDecline:
                    performActionOnBooking(mAppointmentDetails, BookingAction.DECLINE, null, false, false, false, false);
                    break;

                case R.id.actionNoShow:
                    performActionOnBooking(mAppointmentDetails, BookingAction.NO_SHOW, null, false, false, false, false);
                    break;

                case R.id.actionCancelNoShow:
                    performActionOnBooking(mAppointmentDetails, BookingAction.CANCEL_NO_SHOW, null, false, false, false, false);
                    break;

                case R.id.actionImReady:
                    // mConfirmImReady tags the dialog so an OK under request code 63 sends the
                    // ready notice.
                    mConfirmImReady = true;
                    onConfirmDialogRequested(true, getContextString(R.string.booking_are_you_ready), getContextString(R.string.booking_are_you_ready_dsc), getContextString(R.string.send), getContextString(R.string.oops_no), true);
                    break;

                case R.id.actionCheckout:
                    // Charges every sub-booking of the appointment. The customer id and full name
                    // come from the loaded customer card; without one, only the manual name from
                    // the loaded customer mode is passed. A transaction whose status passes
                    // isStatusForFakeEdit is passed as the id to retry.
                    if (mAppointmentDetails != null) {
                        ArrayList<Integer> subbookingsToCharge = new ArrayList<>();
                        for (SubbookingDetails subbookingDetails : mAppointmentDetails.getSubbookings()) {
                            subbookingsToCharge.add(subbookingDetails.getId());
                        }

                        Integer customerId = null;
                        String customerFirstName = null;
                        if (mOriginalCustomerDetailed != null && mOriginalCustomerDetailed.getCustomerMergedData() != null) {
                            customerId = mOriginalCustomerDetailed.getCustomerMergedData().getId();
                            customerFirstName = mOriginalCustomerDetailed.getCustomerMergedData().getFullName();
                        } else if (mOriginalAppointmentDetails.getCustomerMultiMode() != null) {
                            customerFirstName = mOriginalAppointmentDetails.getCustomerMultiMode().getName();
                        }
                        Integer retryTransactionID = null;
                        if (mOriginalAppointmentDetails.getPaymentInfo() != null && mOriginalAppointmentDetails.getPaymentInfo().getTransactionInfo() != null) {
                            if (PosTransactionStatusType.isStatusForFakeEdit(mOriginalAppointmentDetails.getPaymentInfo().getTransactionInfo().getTransactionStatusType())) {
                                retryTransactionID = mOriginalAppointmentDetails.getPaymentInfo().getTransactionInfo().getId();
                            }
                        }
                        getViewManager().onPosNavigationRequested(subbookingsToCharge, customerId, customerFirstName, false, null, false, null, null, retryTransactionID, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
                    }
                    break;
            }
        }
    };

    /**
     * Answers getAppointmentDetailsIfNeeded. It sets the state fields from the response, keeps a
     * copy as the last saved snapshot, restores the repeating settings and configures the views.
     * It then starts the follow-ups: calendar preview data, answered questions, discount rows,
     * consent form prompts and the physio flag.
     */
    private RequestResultListener onAppointmentDetailsRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(() -> {
                hideProgressDialog();

                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        AppointmentResponse appointmentResponse = (AppointmentResponse) response;
                        mOriginalAppointmentDetails = appointmentResponse.getAppointmentDetails();
                        mLastSavedAppointmentDetails = appointmentResponse.getAppointmentDetails().copy();
                        mAppointmentDetails = appointmentResponse.getAppointmentDetails();
                        mPhysioVisitRedirect = appointmentResponse.getPhysioVisitRedirect();
                        mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
                        mCustomerDetailed = appointmentResponse.getCustomer();
                        mOriginalCustomerDetailed = appointmentResponse.getCustomer();
                        mBookingStatus = mAppointmentDetails.getStatus();
                        // Repeating settings are copied so the recurring editor opens with the
                        // series' current values.
                        if (mOriginalAppointmentDetails.getRepeatingInfo() != null) {
                            mRepeatingId = mOriginalAppointmentDetails.getRepeatingInfo().getId();
                            mRepeatingInterval = mOriginalAppointmentDetails.getRepeatingInfo().getInterval();
                            mRepeatingEndType = mOriginalAppointmentDetails.getRepeatingInfo().getEndType();

                            // The end date prefers the series' endingOn date and falls back to
                            // repeatTill; if neither is set, mRepeatingEndDate keeps its earlier
                            // value.
                            if (mOriginalAppointmentDetails.getRepeatingInfo().getEndingOnAsDate() != null) {
                                mRepeatingEndDate = CalendarUtils.getCalendarInstance();
                                mRepeatingEndDate.setTime(mOriginalAppointmentDetails.getRepeatingInfo().getEndingOnAsDate());
                            } else if (mOriginalAppointmentDetails.getRepeatingInfo().getRepeatTillAsDate() != null) {
                                mRepeatingEndDate = CalendarUtils.getCalendarInstance();
                                mRepeatingEndDate.setTime(mOriginalAppointmentDetails.getRepeatingInfo().getRepeatTillAsDate());
                            }

                            mRepeatingNumberAfter = mOriginalAppointmentDetails.getRepeatingInfo().getRepeatNumber();
                        }

                        // The adapter may be attached already from initViews; it is attached here
                        // only if it was not.
                        if (mBookingList.getAdapter() == null) {
                            mBookingList.setAdapter(mServicesRecyclerAdapter);
                        }

                        confViews();

                        // Turning the placeholder rows off marks the change, so updateView
                        // animates the switch instead of resetting the whole list.
                        mServicesRecyclerAdapter.setShowBookingPlaceholders(false);
                        mServicesRecyclerAdapter.updateView();

                        // The preview data arrives asynchronously; its listener calls
                        // updateAgenda, which fills the preview row.
                        if (shouldShowCalendarPreview()) {
                            mShowCalendarPreview = true;

                            getCalendarDataForDates(mAppointmentDetails.getBookedFromAsDate(), mAppointmentDetails.getBookedTillAsDate());
                        }

                        if (mAppointmentDetails != null && mAppointmentDetails.getQuestions() != null) {
                            mServiceQuestions = new ArrayList<>();
                            for (ServiceQuestion serviceQuestion : mAppointmentDetails.getQuestions()) {
                                if (!StringUtils.isNullOrEmpty(serviceQuestion.getAnswer())) {
                                    mServiceQuestions.add(serviceQuestion);
                                }
                            }
                        }

                        mDiscountedServices = new ArrayList<>();
                        if (mAppointmentDetails != null) {
                            for (int i = 0; i < mAppointmentDetails.getSubbookings().size(); i++) {
                                if (mAppointmentDetails.getSubbookings().get(i).getBookingService() != null) {
                                    if (mAppointmentDetails.getSubbookings().get(i).getDiscount() != null) {
                                        mDiscountedServices.add(new DiscountedService(mAppointmentDetails.getSubbookings().get(i).getDiscount(), mAppointmentDetails.getSubbookings().get(i).getBookingService().getName(), mAppointmentDetails.getSubbookings().get(i).getBookingService().getVariant().getPrice()));
                                    }
                                }
                            }
                        }

                        // Only the first unsigned consent form is handled, and no prompt appears
                        // for a no-show. With a walk-in customer the walk-in warning opens and the
                        // flag makes the customer result under 53 save; otherwise the
                        // signature-required dialog opens.
                        if (mAppointmentDetails != null && mAppointmentDetails.getCustomForms() != null && !BookingStatus.NO_SHOW.equals(mAppointmentDetails.getStatus())) {
                            for (AppointmentCustomForm appointmentCustomForm : mAppointmentDetails.getCustomForms()) {
                                if (!appointmentCustomForm.isCustomSigned()) {
                                    customFormToSignId = appointmentCustomForm.getCustomUuid();
                                    if (mCustomerView.isWalkinCustomer()) {
                                        mShouldAddClientForCustomFormDuringViewingBooking = true;
                                        onConsentFormWalkInWarningDialogRequested();
                                    } else {
                                        onConsentFormSignatureRequiredDialogRequested();
                                    }
                                    break;
                                }
                            }
                        }

                        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
                        // The physio row appears only for single appointments of businesses with
                        // physiotherapy enabled; it adds one row to the viewing list.
                        mIsPhysio = businessDetails != null && businessDetails.isPhysiotherapyEnabled() && AppointmentType.SINGLE.equals(mAppointmentDetails.getAppointmentType());

                        // Play Store review prompt for customer bookings
                        if (BookingType.CUSTOMER.equals(mOriginalAppointmentDetails.getType())) {
                            GooglePlayUtils.tryToShowReviewDialog(getContextActivity(), businessDetails, null);
                        }
                    }
                }
            });
        }
    };

    /**
     * Answers performActionOnBooking. A cancelled appointment leads either to a deposit question
     * or to leaving the screen. Any other status reloads the screen state from the response and
     * marks mChangedStatus.
     */
    private RequestResultListener onPerformActionOnAppointmentRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            hideProgressDialog();
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response == null) {
                        return;
                    } else if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        AppointmentResponse appointmentResponse = (AppointmentResponse) response;
                        mOriginalAppointmentDetails = appointmentResponse.getAppointmentDetails();

                        if (mOriginalAppointmentDetails.getStatus() == BookingStatus.CANCELED) {
                            // A deposit that the server does not release automatically on cancel
                            // leads to a question showing its total. Request code 63 then either
                            // cancels the deposit transaction or keeps it and leaves after a short
                            // delay.
                            if (mAppointmentDetails != null && mAppointmentDetails.getPaymentInfo() != null && mAppointmentDetails.getPaymentInfo().getDepositInfo() != null && !mAppointmentDetails.getPaymentInfo().isAutoReleaseDepositOnCancel()) {
                                mConfirmDepositCancel = true;
                                onConfirmDialogRequested(false, getContextString(R.string.booking_cancel_release_deposit_title), String.format(getContextString(R.string.booking_cancel_release_deposit_description), mAppointmentDetails.getPaymentInfo().getDepositInfo().getTotal()), getContextString(R.string.booking_cancel_leave_deposit), getContextString(R.string.booking_cancel_release_deposit_title), false);
                            } else {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.booking_appointment_canceled));
                                if (mIsDuringConflict) {
                                    getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_OK, null);
                                } else {
                                    // Reopens the calendar at mBooking's start date.
                                    getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, mBooking.getBookedFromAsDate(), null, false, true, true);
                                }
                            }
                        } else {
                            // A no-show can start the no-show protection prompt chain; the state
                            // refresh below runs either way.
                            if (mOriginalAppointmentDetails.getStatus() == BookingStatus.NO_SHOW) {
                                handleNoShowActionOnAppointment();
                            }
                            mLastSavedAppointmentDetails = appointmentResponse.getAppointmentDetails().copy();
                            mAppointmentDetails = appointmentResponse.getAppointmentDetails();
                            mPhysioVisitRedirect = appointmentResponse.getPhysioVisitRedirect();
                            mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
                            mCustomerDetailed = appointmentResponse.getCustomer();
                            mOriginalCustomerDetailed = appointmentResponse.getCustomer();
                            mBookingStatus = mAppointmentDetails.getStatus();
                            if (mOriginalAppointmentDetails.getRepeatingInfo() != null) {
                                mRepeatingId = mOriginalAppointmentDetails.getRepeatingInfo().getId();
                                mRepeatingInterval = mOriginalAppointmentDetails.getRepeatingInfo().getInterval();
                                mRepeatingEndType = mOriginalAppointmentDetails.getRepeatingInfo().getEndType();

                                if (mOriginalAppointmentDetails.getRepeatingInfo().getEndingOnAsDate() != null) {
                                    mRepeatingEndDate = CalendarUtils.getCalendarInstance();
                                    mRepeatingEndDate.setTime(mOriginalAppointmentDetails.getRepeatingInfo().getEndingOnAsDate());
                                } else if (mOriginalAppointmentDetails.getRepeatingInfo().getRepeatTillAsDate() != null) {
                                    mRepeatingEndDate = CalendarUtils.getCalendarInstance();
                                    mRepeatingEndDate.setTime(mOriginalAppointmentDetails.getRepeatingInfo().getRepeatTillAsDate());
                                }

                                mRepeatingNumberAfter = mOriginalAppointmentDetails.getRepeatingInfo().getRepeatNumber();
                            }


                            // confViews runs before the list refresh so the header and the action
                            // buttons match the new status.
                            confViews();


                            if (mBookingList.getAdapter() == null) {
                                mBookingList.setAdapter(mServicesRecyclerAdapter);
                            } else {
                                // With the adapter already attached, a full refresh is enough; the
                                // preview branch below may refresh it again.
                                mServicesRecyclerAdapter.notifyDataSetChanged();
                            }
                            if (shouldShowCalendarPreview()) {
                                mShowCalendarPreview = true;

                                getCalendarDataForDates(mAppointmentDetails.getBookedFromAsDate(), mAppointmentDetails.getBookedTillAsDate());
                            } else {
                                mServicesRecyclerAdapter.setShowBookingPlaceholders(false);
                                mServicesRecyclerAdapter.updateView();
                            }
                            // Makes closing the screen report RESULT_OK instead of
                            // RESULT_CANCELED.
                            mChangedStatus = true;
                        }
                    }
                }
            });
        }
    };

    /**
     * Answers the deposit cancel; on success it leaves the screen the same way a plain cancel
     * does.
     */
    private RequestResultListener mOnExecuteTransactionActionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.booking_appointment_canceled_deposit_released));

                            if (mIsDuringConflict) {
                                getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_OK, null);
                            } else {
                                getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, mBooking.getBookedFromAsDate(), null, false, true, true);
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Answers getCalendarDataForDates. An error clears mSelectedCalendarData, and updateAgenda
     * still runs; with no data it builds no day columns and leaves the preview as it was.
     */
    private RequestResultListener onCalendarInformationRquestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            mSelectedCalendarData = null;
                        } else {
                            mSelectedCalendarData = (CalendarData) response;
                        }

                        updateAgenda(mAppointmentDetails.getBookedFromAsDate(), mAppointmentDetails.getBookedTillAsDate());
                    }
                }
            });
        }
    };

    /**
     * Opens the reserve-time screen for a reservation tapped in the calendar preview.
     */
    private RequestResultListener onReservationDetailsRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response == null) {
                        return;
                    } else if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        ReservationResponse reservationResponse = (ReservationResponse) response;

                        getViewManager().onReserveTimeRequested(reservationResponse.getReservation().getId(), null, null, null, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_BOTTOM);
                    }
                }
            });
        }
    };

    /**
     * Second step of the no-show prompt chain: an error or a first-run answer advances the counter
     * in showNoShowModalIfNeeded; any other answer shows nothing more.
     */
    private RequestResultListener mNoShowProtectionSettingsResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            showNoShowModalIfNeeded();
                        } else {
                            PosNoShowProtectionResponse noShowProtectionResponse = (PosNoShowProtectionResponse) response;
                            if (noShowProtectionResponse.isFirstRun()) {
                                showNoShowModalIfNeeded();
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * First step of the no-show prompt chain. The settings are kept for result code 290. ENABLED
     * or NO_BANK_ACCOUNT online payments go on to the protection settings request, while DISABLE
     * goes straight to the counter.
     */
    private RequestResultListener mGetPosSettingsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            PosSettingsResponse posSettingsResponse = (PosSettingsResponse) response;
                            mPosSettings = posSettingsResponse.getPos();
                            if (OnlinePaymentStatus.ENABLED.equals(mPosSettings.getOnlinePaymentStatus()) || OnlinePaymentStatus.NO_BANK_ACCOUNT.equals(mPosSettings.getOnlinePaymentStatus())) {
                                requestNoShowProtectionSettings();
                            } else if (OnlinePaymentStatus.DISABLE.equals(mPosSettings.getOnlinePaymentStatus())) {
                                hideProgressDialog();

                                showNoShowModalIfNeeded();
                            }
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * Header callbacks: add creates, options switches to editing, save modifies, and cancel
     * closes.
     */
    private BookingHeaderListener onHeaderStatusChanged = new BookingHeaderListener() {
        @Override
        public void onAddClicked() {
            Log.d(TAG, "onAddClicked");
            tryToSaveBooking();
        }

        @Override
        public void onOptionsClicked() {
            confEditBooking();
        }

        @Override
        public void onSaveClicked() {
            Log.d(TAG, "onSaveClicked");
            tryToModifyBooking(false);
        }

        @Override
        public void onArchivedTransactionStatusClicked() {
            // Opens the receipt of the appointment's transaction.
            getViewManager().onPosTransactionReceiptWithTransactionIdRequested(mAppointmentDetails.getPaymentInfo().getTransactionInfo().getId());
        }

        @Override
        public void onCancelClicked() {
            Log.d(TAG, "onCancelClicked");
            // Screens opened from a new-entry action restore the previously active menu item when
            // closed.
            if (mStartFromNewEntry) {
                getViewManager().restoreLastActivatedMenuItem();
            }
            getViewManager().onRefreshDownMenuVisibility();

            // RESULT_OK after a successful status action, RESULT_CANCELED otherwise.
            if (mChangedStatus) {
                getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_OK, null);
            } else {
                getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_CANCELED, null);
            }
        }
    };

    /**
     * Opens the system calendar's insert screen with the loaded appointment's start, end and a
     * title made of the customer name, a dash and the first service's name.
     */
    private View.OnClickListener mOnAddToCallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing to add without loaded sub-bookings.
            if (mOriginalAppointmentDetails == null || mOriginalAppointmentDetails.getSubbookings() == null || mOriginalAppointmentDetails.getSubbookings().size() == 0) {
                return;
            }

            // The customer name is the card's full name, the manual name, or the walk-in label,
            // chosen by the customer mode.
            String customerName = mOriginalAppointmentDetails.getCustomerMultiMode().getMode() == CustomerMultiModeType.CUSTOMER_CARD ? mOriginalCustomerDetailed.getCustomerMergedData().getFullName() : (mOriginalAppointmentDetails.getCustomerMultiMode().getMode() == CustomerMultiModeType.MANUAL ? mOriginalAppointmentDetails.getCustomerMultiMode().getName() : getContextString(R.string.booking_customer_walk_in));
            String title = customerName + " - " + mOriginalAppointmentDetails.getSubbookings().get(0).getBookingService().getName();
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mOriginalAppointmentDetails.getBookedFromAsDate().getTime())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mOriginalAppointmentDetails.getBookedTillAsDate().getTime())
                    .putExtra(CalendarContract.Events.TITLE, title);
            // If no activity handles the insert intent, the exception is swallowed and the tap has
            // no effect.
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Callbacks from the compact service rows shown on phones.
     */
    private BookingServiceCompactView.BookingServiceCompactListener mBookingServiceCompactListener = new BookingServiceCompactView.BookingServiceCompactListener() {
        @Override
        public void onRemoveClicked(int position) {
            // The start is read before removing, since removing position 0 would otherwise lose
            // it.
            Calendar bookedFrom = CalendarUtils.getCalendarInstance();
            bookedFrom.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate());

            mAppointmentParamsBuilder.getSubbookings().remove(position);
            mAppointmentDetails.getSubbookings().remove(position);
            // Later sub-bookings lose their times so the server lays them out again in order; a
            // NO_VARIANT service has no variant to take a length from, so it keeps its length as a
            // duration. E.g. removing B from A 10:00-10:30, B 10:30-11:00, C 11:00-11:45 sends C
            // without times and, if it is NO_VARIANT, with duration 45.
            for (int i = position; i < mAppointmentParamsBuilder.getSubbookings().size(); i++) {
                SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(i));
                if (subbookingParamsBuilder.getServiceVariantMultiMode() != null && subbookingParamsBuilder.getServiceVariantMultiMode().getMode() == ServiceVariantMode.NO_VARIANT) { // Jesli jest to "obliczana" usluga, wrzucamy jej dlugosc do parametrow
                    subbookingParamsBuilder.duration((int) DateUtils.minutesBetween(subbookingParamsBuilder.getBookedFromAsDate(), subbookingParamsBuilder.getBookedTillAsDate()));
                }
                subbookingParamsBuilder.bookedFrom(null).bookedTill(null);

                mAppointmentParamsBuilder.setSubbooking(i, subbookingParamsBuilder.build());
            }

            // Removing the first sub-booking gives its start to the new first one, so the
            // appointment still begins at the same time.
            if (position == 0) {
                SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                subbookingParamsBuilder.bookedFrom(bookedFrom.getTime()).bookedTill(null);
                mAppointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
            }

            // Dry run so the server returns the reflowed times.
            saveAppointment(false, true, true);
        }

        @Override
        public void onServiceClicked(int position) {
            // For a later row the add-service screen receives that row's own start as the fixed
            // start; the first row passes null.
            Calendar prevServiceBookedTill = null;
            if (position > 0) {
                prevServiceBookedTill = CalendarUtils.getCalendarInstance();
                prevServiceBookedTill.setTime(mAppointmentDetails.getSubbookings().get(position).getBookedFromAsDate());
            }


            Integer appointmentUid = mOriginalAppointmentDetails != null ? mOriginalAppointmentDetails.getAppointmentUid() : null;
            // The uid is null for a new booking.
            getViewManager().onAddServiceRequested(appointmentUid, position, mAppointmentParamsBuilder, mAppointmentDetails.getSubbookings().get(position), prevServiceBookedTill, mStaffers, mResources);
        }

        @Override
        public void onRedoClicked(int position) {
            SubbookingDetails subbookingDetails = mAppointmentDetails.getSubbookings().get(position);
            // Starts a fresh booking with this row's service, staffer, appliance, the same
            // customer, and its length in minutes.
            getViewManager().onBookingWithServiceAndResourcesAndCustomerRequested(subbookingDetails.getServiceVariantMultiMode(), subbookingDetails.getStafferId(), subbookingDetails.getApplianceId(), mAppointmentDetails.getCustomerMultiMode(), false, (int) DateUtils.minutesBetween(subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate()), true);
        }
    };

    /**
     * Callbacks from the editable compact rows shown on tablets.
     */
    private BookingServiceEditCompactView.BookingServiceEditCompactListener mBookingServiceEditCompactListener = new BookingServiceEditCompactView.BookingServiceEditCompactListener() {
        @Override
        public void onRemoveClicked(SubbookingDetails subbookingDetails) {
            // Removal here rebuilds the whole builder from the details, which still carry their
            // times, unlike the phone removal that clears the later times.
            mAppointmentDetails.getSubbookings().remove(subbookingDetails);
            mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);

            saveAppointment(false, true, true);
        }

        @Override
        public void onEditClicked(SubbookingDetails subbookingDetails) {
            // Marks the row as the open tablet row: it is drawn as the full editor, drag handles
            // hide, and add and add-service stay off until the row is saved or cancelled.
            mTabletSelectedPosition = mAppointmentDetails.getSubbookings().indexOf(subbookingDetails);
            mServicesRecyclerAdapter.updateView();

            setAddButtonEnabled(false);
            mBookingTotalAndNotesView.confAddServiceOrRecurringView(false, false);
        }
    };

    /**
     * Only taps are handled in the calendar preview; the schedule disables event creation and its
     * events are not changeable, so the remaining callbacks are empty.
     */
    private OnEventChangeRequestListener mOnEventChangeRequestListener = new OnEventChangeRequestListener() {
        @Override
        public void onEventDetailsRequested(Event event, View view) {
            if (event.getTag() instanceof Booking) {
                int appointmentId = ((Booking) event.getTag()).getAppointmentUid();

                if (event instanceof BookingEvent) {
                    // A tap on the appointment being shown (its main event) does nothing; any
                    // other booking opens its own booking screen.
                    if (!((BookingEvent) event).isMainEvent()) {
                        getViewManager().onBookingRequested(appointmentId, false, false, true, FragmentUtils.SwapAnimationType.SLIDE_FROM_BOTTOM);
                    }
                }
            } else if (event.getTag() instanceof Reservation) {
                requestReservationDetails(((Reservation) event.getTag()).getId());
            }
        }

        @Override
        public void onNewEventRequested(DayInfo dayInfo, Date fromDate, Date tillDate) {

        }

        @Override
        public void onInviteCustomersClicked() {

        }

        @Override
        public void onSendMessageBlastClicked() {

        }

        @Override
        public void onEventNewScheduleRequested(Event event, Object newSlotId, Date newFrom, Date newTill) {

        }
    };

    /**
     * Opens the bundle offer when the business can activate one, otherwise the blocking status
     * screen for appointments.
     */
    private Push2PayTimerView.Push2PayTimerListener mPush2PayTimerListener = () -> {
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
        if (businessDetails != null && businessDetails.canActivateBundle()) {
            getViewManager().onBoostBundleDealRequested();
        } else {
            getViewManager().onPush2PayBlockingStatusRequested(Push2PayBlockingStatusFragment.EntranceSource.APPOINTMENT, true);
        }
    };

    /**
     * Opens the portfolio in share-chooser mode, tagged as added from a booking.
     */
    private ShareBannerView.ShareBannerListener mShareBannerListener = () -> getViewManager().onPortfolioRequested(PortfolioFragment.Mode.SHARE_CHOOSER, getClass(), false, SegmentHelper.EventShareItemWayOfAdding.BOOKING);

    /**
     * Uploads a picked photo as the document for customFormToSignId, with the media type derived
     * from the file extension. The appointment is reloaded after any response; after a success the
     * upload's progress dialog stays until the reload's listener closes it.
     */
    private RequestImageUtils.StandardPhotoActivityResultListener customFormPhotoActivityResultListener = new RequestImageUtils.StandardPhotoActivityResultListener(this, true, AdjustBusinessImageFragment.Mode.MODE_DONT_ADJUST, false) {
        @Override
        public void onImageFailed() {
            // do nothing
        }

        @Override
        public void onImageReady(String imagePath) {
            showProgressDialog();
            File sourceFile = new File(imagePath);

            CustomFormSignatureRequest customFormSignatureRequest =
                    QuameraApplication.getRetrofit().create(CustomFormSignatureRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    customFormSignatureRequest.post(QuameraApplication.getBusinessId(), customFormToSignId,
                            SignedCustomFormParams.DocumentType.photo,
                            RequestBody.create(MediaType.parse(MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(imagePath))), sourceFile)),
                    response -> getContextActivity().runOnUiThread(() -> {
                        if (response != null) {
                            if (response.hasException()) {
                                hideProgressDialog();
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.file_uploaded));
                            }
                        }
                        // Reloads without opening a second progress dialog.
                        getAppointmentDetailsIfNeeded(false);
                    }));
        }
    };

    /**
     * Android recreates fragments through this no-argument constructor, so all inputs travel in
     * the arguments bundle.
     */
    public BookingFragment() {

    }

    /**
     * Creates a new instance of {@link BookingFragment} with parameters.
     *
     * @param appointmentId        Id of the appointment.
     * @param appointmentType      Type of the appointment.
     * @param startFromNewEntry_UI whether to start from a new entry
     * @return A new instance of fragment {@link BookingFragment}.
     */
    public static BookingFragment newInstance(int appointmentId, AppointmentType appointmentType,
                                              boolean startFromNewEntry_UI) {
        // Opens an existing appointment by id and type. The id is stored only when positive;
        // otherwise initData reads -1 and, with no uid either, builds a new booking.
        BookingFragment fragment = new BookingFragment();
        fragment.setTargetFragment(null, 1001);

        Bundle args = new Bundle();
        if (appointmentId > 0) {
            args.putInt("appointment_id", appointmentId);
        }
        args.putSerializable("appointment_type", appointmentType);
        args.putBoolean("start_from_new_entry", startFromNewEntry_UI);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens an existing appointment by uid. appointment_type is not stored, so mAppointmentType
     * becomes null, and loading goes through the uid endpoint.
     */
    public static BookingFragment newInstance(int appointmentUid,
                                              boolean startFromNewEntry_UI) {
        BookingFragment fragment = new BookingFragment();
        fragment.setTargetFragment(null, 1001);

        Bundle args = new Bundle();
        args.putInt("appointment_uid", appointmentUid);
        args.putBoolean("start_from_new_entry", startFromNewEntry_UI);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * New booking prefilled with a time range and one calendar resource; initData puts the
     * resource id into the staffer or appliance field by its type.
     */
    public static BookingFragment newInstanceWithResource(
            Date startTime, Date endTime, CalendarResource calendarResource) {
        BookingFragment fragment = new BookingFragment();
        fragment.setTargetFragment(null, 1001);

        Bundle args = new Bundle();
        args.putSerializable("start_time", startTime);
        args.putSerializable("end_time", endTime);
        args.putSerializable("calendar_resource", calendarResource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * New booking prefilled with service, staffer, appliance, customer and a length; null values
     * fall back to the defaults in initData.
     */
    public static BookingFragment newInstanceWithServiceAndResourcesAndCustomer(
            ServiceVariantMultiMode service, Integer stafferId, Integer applianceId,
            CustomerMultiMode customer, boolean startFromNewEntry_UI, Integer durationInMinutes) {

        BookingFragment fragment = new BookingFragment();
        fragment.setTargetFragment(null, 1001);

        Bundle args = new Bundle();
        args.putSerializable("service", service);
        args.putSerializable("staffer", stafferId);
        args.putSerializable("resource", applianceId);
        args.putSerializable("customer", customer);
        args.putSerializable("duration_in_minutes", durationInMinutes);
        args.putBoolean("start_from_new_entry", startFromNewEntry_UI);


        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a new instance of {@link BookingFragment} with parameters.
     *
     * @param appointmentUid Uid of the appointment.
     * @return A new instance of fragment {@link BookingFragment}.
     */
    public static BookingFragment newInstanceDuringTimeOffConflictResolving(int appointmentUid) {
        // Like the uid variant, and also sets during_time_off_conflict, so a successful save or
        // cancel closes with RESULT_OK instead of opening the calendar.
        BookingFragment fragment = new BookingFragment();
        fragment.setTargetFragment(null, 1001);

        Bundle args = new Bundle();
        args.putInt("appointment_uid", appointmentUid);
        args.putBoolean("start_from_new_entry", false);
        args.putBoolean("during_time_off_conflict", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The order matters: init sets mState, which decides whether details are loaded or staff
        // are fetched for the first dry run.
        Log.d(TAG, "onCreateView()");

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_booking, container, false);

        init(view);

        // For a new booking this only configures the views.
        getAppointmentDetailsIfNeeded(false);

        if (BookingFragment.State.ADDING_BOOKING == mState) {
            getStaffAndResources();
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Single entry point for results of dialogs and child screens. The photo picker result is
     * handled first. A cancelled result goes on only for the listed request codes; any other
     * cancel resets mConfirmCancel and mConfirmChange, which drops a pending modify or cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, data, customFormPhotoActivityResultListener);

        // a cancelled result is handled only for these request codes
        if (resultCode != Activity.RESULT_CANCELED
                || requestCode == 16
                || requestCode == 17
                || requestCode == 147
                || requestCode == 170
                || requestCode == 171
                || requestCode == 63
                || requestCode == 49
                || requestCode == 369) {
            // Request 147 returns edited appointment details. Non-null details become the builder
            // and go out as a dry run. A cancel or an empty result rebuilds the builder from
            // mAppointmentDetails, discarding the edits held in it.
            if (requestCode == 147) {

                if (Activity.RESULT_CANCELED == resultCode) {

                    mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);

                } else {

                    final AppointmentDetails newDetails =
                            (AppointmentDetails) data.getSerializableExtra("apoointment");

                    if (newDetails != null) {

                        mAppointmentParamsBuilder =
                                new AppointmentParams.Builder(newDetails);

                        saveAppointment(false, true, true);

                    } else {

                        mAppointmentParamsBuilder =
                                new AppointmentParams.Builder(mAppointmentDetails);
                    }
                }
            } else if (requestCode == 16) {
                if (Activity.RESULT_CANCELED == resultCode) {
                    // mClearDateFieldsSelection is read by BookingServiceView on the next bind.
                    mClearDateFieldsSelection = true;
                    saveAppointment(false, true, true);
                } else {

                    mClearDateFieldsSelection = true;

                    // The row is the one recorded by onStartDateRequested in mSelectedPosition.
                    final SubbookingParams.Builder builder = new SubbookingParams.Builder(
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition));

                    final Calendar startOrEndDate = (Calendar) data.getSerializableExtra("start_or_end_date");
                    final Calendar bookedTillCalendar = (Calendar) startOrEndDate.clone();

                    //current size in minutes
                    final long minutes = DateUtils.minutesBetween(
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition).getBookedFromAsDate(),
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition).getBookedTillAsDate());

                    // The length is taken from the row before the move, e.g. 45 minutes.
                    bookedTillCalendar.add(Calendar.MINUTE, (int) minutes);
                    builder.bookedFrom(startOrEndDate.getTime());
                    builder.bookedTill(bookedTillCalendar.getTime());
                    mAppointmentParamsBuilder.setSubbooking(mSelectedPosition, builder.build());
                    // The details are updated too, so the redraw shows the new times before any
                    // server answer.
                    SubbookingDetails temp = mAppointmentDetails.getSubbookings().get(mSelectedPosition);
                    temp.setBookedFrom(startOrEndDate.getTime());
                    temp.setBookedTill(bookedTillCalendar.getTime());
                    mServicesRecyclerAdapter.updateView();
                }
            } else if (requestCode == 170) {
                if (Activity.RESULT_CANCELED == resultCode) {
                    mClearDateFieldsSelection = true;
                    mServicesRecyclerAdapter.updateView();
                } else {
                    mClearDateFieldsSelection = true;

                    final SubbookingParams.Builder builder = new SubbookingParams.Builder(
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition));

                    final Calendar selectedDate = (Calendar) data.getSerializableExtra("selected_date");
                    final Calendar bookedTillCalendar = (Calendar) selectedDate.clone();

                    //current size in minutes
                    final long minutes = DateUtils.minutesBetween(
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition).getBookedFromAsDate(),
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition).getBookedTillAsDate());

                    bookedTillCalendar.add(Calendar.MINUTE, (int) minutes);
                    builder.bookedFrom(selectedDate.getTime());
                    builder.bookedTill(bookedTillCalendar.getTime());
                    mAppointmentParamsBuilder.setSubbooking(mSelectedPosition, builder.build());

                    SubbookingDetails temp = mAppointmentDetails.getSubbookings().get(mSelectedPosition);
                    temp.setBookedFrom(selectedDate.getTime());
                    temp.setBookedTill(bookedTillCalendar.getTime());
                    saveAppointment(false, true, true);
                }
            } else if (requestCode == 17) {
                if (Activity.RESULT_CANCELED == resultCode) {
                    mClearDateFieldsSelection = true;
                    saveAppointment(false, true, true);
                } else {
                    mClearDateFieldsSelection = false;

                    final Calendar bookedTillCalendar = (Calendar) data.getSerializableExtra("start_or_end_date");
                    final SubbookingParams.Builder builder = new SubbookingParams.Builder(
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition));
                    builder.bookedTill(bookedTillCalendar.getTime());
                    mAppointmentParamsBuilder.setSubbooking(mSelectedPosition, builder.build());
                    SubbookingDetails temp = mAppointmentDetails.getSubbookings().get(mSelectedPosition);
                    temp.setBookedTill(bookedTillCalendar.getTime());
                    mServicesRecyclerAdapter.updateView();
                }
            } else if (requestCode == 171) {

                if (Activity.RESULT_CANCELED == resultCode) {
                    mClearDateFieldsSelection = true;
                    mServicesRecyclerAdapter.updateView();

                } else {
                    mClearDateFieldsSelection = true;

                    // Collapses the service view's pickers back to the start and end fields.
                    mBookingServiceView.showOnlyStartAndEndDateView();

                    final Calendar selectedDate = (Calendar) data.getSerializableExtra("selected_date");

                    final SubbookingParams.Builder builder = new SubbookingParams.Builder(
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition));
                    builder.bookedTill(selectedDate.getTime());
                    mAppointmentParamsBuilder.setSubbooking(mSelectedPosition, builder.build());

                    saveAppointment(false, true, true);
                }

            } else if (requestCode == 35) {
                // service of the first subbooking changed

                final Service service = (Service) data.getSerializableExtra("service");
                final Variant variant = (Variant) data.getSerializableExtra("variant");
                final String name = data.getStringExtra("serviceName");

                // With a service and a variant, the first sub-booking switches to that variant by
                // id and its end is cleared for the server to derive. Otherwise it becomes a
                // NO_VARIANT service with the returned name; its appliance is cleared and its
                // times are kept.
                if (service != null && variant != null) {

                    final SubbookingParams.Builder subbookingParamsBuilder =
                            new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));

                    final ServiceVariantMultiMode.Builder serviceVariantMultiModelBuilder = new ServiceVariantMultiMode.Builder();
                    serviceVariantMultiModelBuilder.mode(ServiceVariantMode.VARIANT).id(variant.getId());
                    subbookingParamsBuilder.serviceVariantMultiMode(serviceVariantMultiModelBuilder.build());
                    subbookingParamsBuilder.bookedTill(null);
                    mAppointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());

                } else {

                    final SubbookingParams.Builder subbookingParamsBuilder =
                            new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));

                    final ServiceVariantMultiMode.Builder serviceVariantMultiModelBuilder = new ServiceVariantMultiMode.Builder();
                    serviceVariantMultiModelBuilder.mode(ServiceVariantMode.NO_VARIANT).serviceName(name);
                    subbookingParamsBuilder.serviceVariantMultiMode(serviceVariantMultiModelBuilder.build())
                            .applianceId(null);
                    mAppointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
                }
                saveAppointment(false, true, true);
            } else if (requestCode == 154) {
                // staffer of the first subbooking changed
                final ResourceHelper staffer = (ResourceHelper) data.getSerializableExtra("staffer");
                final SubbookingParams.Builder subbookingParamsBuilder =
                        new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                // The first sub-booking's staffer becomes the returned staffer's id.
                subbookingParamsBuilder.stafferId(staffer.getId());
                mAppointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());

                saveAppointment(false, true, true);
            } else if (requestCode == 155) {
                // resource of the first subbooking changed
                final ResourceHelper resource = (ResourceHelper) data.getSerializableExtra("resource");

                final SubbookingParams.Builder subbookingParamsBuilder =
                        new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                // The first sub-booking's appliance becomes the returned resource's id.
                subbookingParamsBuilder.applianceId(resource.getId());

                mAppointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
                saveAppointment(false, true, true);
            } else if (requestCode == 123
                    && resultCode == Activity.RESULT_OK) {

                final String reason = data.getStringExtra("text");
                // Cancels with the returned reason, with email and SMS cancel notices on and the
                // future-bookings choice from request 163.
                performActionOnBooking(mAppointmentDetails, BookingAction.CANCEL, reason, true, false, mUpdateFutureBookings, true);

            } else if (requestCode == 163) {
                // choice whether future bookings are updated too
                if (resultCode == 2) {
                    // Result 2 selects this and future bookings, 1 only this one; any other code
                    // keeps the earlier choice.
                    mUpdateFutureBookings = true;
                } else if (resultCode == 1) {
                    mUpdateFutureBookings = false;
                }
                // Resumes whichever action asked: the modify runs again with updateFutureBooking
                // set and the question skipped, or the cancel skips to the cancel dialog.
                if (mConfirmChange) {
                    mAppointmentParamsBuilder.updateFutureBooking(mUpdateFutureBookings);
                    tryToModifyBooking(true);
                } else if (mConfirmCancel) {
                    tryToCancelBooking(true);
                }
            } else if (requestCode == 164) {
                // choice whether the customer is notified about the reschedule
                if (resultCode == 1) {
                    // Result 1 saves for real with a reschedule notice and result 2 without one;
                    // both clear mConfirmChange. Any other answer leaves the change unsaved.
                    if (mConfirmChange) {
                        mNotifyAboutReschedule = true;
                        mConfirmChange = false;
                        saveAppointment(false, true, false);
                    }
                } else if (resultCode == 2 && mConfirmChange) {
                    mNotifyAboutReschedule = false;
                    mConfirmChange = false;
                    saveAppointment(false, false, false);
                }
            } else if (requestCode == 290) {
                // Follows the no-show protection prompt. When the first POS settings flag tested
                // here is on, the next screen depends on whether pay-by-app is enabled for the
                // business. Otherwise it depends on the online payment status: DISABLE leads to
                // enabling pay-by-app, ENABLED or NO_BANK_ACCOUNT to protection selection, and
                // other statuses to a screen chosen by API country.
                if (resultCode == Activity.RESULT_OK) {
                    if (mPosSettings.isMarketPayEnabled()) {
                        //MarketPay is enabled
                        if (QuameraApplication.getBusinessDetails(getContextActivity()).isPosPayByAppEnabled()) {
                            getViewManager().onPosNoShowProtectionSelectRequested();
                        } else {
                            getViewManager().onPosEnablePayByAppRequested(true, mPosSettings, "no_show_first_time_modal");
                        }
                    } else {
                        //MarketPay is not enabled
                        if (OnlinePaymentStatus.DISABLE.equals(mPosSettings.getOnlinePaymentStatus())) {
                            getViewManager().onPosEnablePayByAppRequested(false, mPosSettings, "no_show_first_time_modal");
                        } else if (OnlinePaymentStatus.ENABLED.equals(mPosSettings.getOnlinePaymentStatus())
                                || OnlinePaymentStatus.NO_BANK_ACCOUNT.equals(mPosSettings.getOnlinePaymentStatus())) {
                            getViewManager().onPosNoShowProtectionSelectRequested();
                        } else {
                            // The us API country gets the pending screen; other countries get the
                            // status screen.
                            if ("us".equals(QuameraApplication.getApiCountry())) {
                                getViewManager().onPosPendingPayByAppRequested(mPosSettings);
                            } else {
                                getViewManager().onPosPayByAppStatusRequested(mPosSettings, false);
                            }
                        }
                    }
                }
            } else if (requestCode == 8) {
                // A child screen can ask this one to close by returning blank_page_requested.
                if (resultCode == Activity.RESULT_OK
                        && data.getBooleanExtra("blank_page_requested", false)) {
                    getViewManager().onClose();
                }
            } else if (requestCode == 218) {
                if (resultCode == 101) {
                    getViewManager().onKycBankAccountNewRequested(false);
                }
            } else if (requestCode == 337) {
                if (resultCode == 1001) {
                    getViewManager().onMarketPayClientDetailsRequested();
                }
            } else if (requestCode == 367) {
                if (resultCode == Activity.RESULT_OK) {
                    // Consent form action picked in the dialog: upload a photo, sign, or send a
                    // notice.
                    CustomFormActionToTake actionToTake = (CustomFormActionToTake) data.getSerializableExtra("action_to_take");
                    handleConsentFormAction(actionToTake);
                }
            } else if (requestCode == 369) {
                // Answers the walk-in warning. OK opens customer creation, whose result returns
                // under 53; another answer while adding a booking saves it for real as it stands.
                if (resultCode == Activity.RESULT_OK) {
                    getViewManager().onBusinessCustomerForCreationRequested(null);
                } else if (mShouldAddClientForCustomFormDuringAddingBooking) {
                    mShouldAddClientForCustomFormDuringAddingBooking = false;

                    saveAppointment(false, true, false);
                }
            } else if (requestCode == 53) {
                if (resultCode == Activity.RESULT_OK) {
                    // The created customer is assigned. When viewing a booking whose consent form
                    // needs a client, the appointment is then saved for real with overbooking set
                    // to true.
                    CustomerDetailed customer = (CustomerDetailed) data.getSerializableExtra("DATA_RESULT");
                    mCustomerView.assignCustomer(customer, false, true);
                    if (mShouldAddClientForCustomFormDuringViewingBooking) {
                        saveAppointment(true, false, false);
                    }
                }


            } else if (requestCode == 364) {
                // Requests 364 and 81, and result 1 of request 70, reload the appointment details
                // with a progress dialog.
                if (resultCode == Activity.RESULT_OK) {
                    //reload
                    getAppointmentDetailsIfNeeded(true);
                }
            } else if (requestCode == 408) {
                if (resultCode == Activity.RESULT_OK) {

                    final AppointmentTravelingParams travelingParams = (AppointmentTravelingParams)
                            data.getSerializableExtra("traveling_params");

                    final AppointmentDetails appDetails = (AppointmentDetails)
                            data.getSerializableExtra("appointment_details");

                    // Answers the fee input. Returned traveling params go into a dry run;
                    // otherwise the returned details replace both the current and the loaded
                    // details and are confirmed.
                    if (travelingParams != null) {

                        mAppointmentParamsBuilder.traveling(travelingParams);
                        saveAppointment(false, true, true);

                    } else {

                        mAppointmentDetails = appDetails;
                        mOriginalAppointmentDetails = appDetails;

                        performActionOnBooking(appDetails, BookingAction.CONFIRM, null, false, false, false, false);
                    }
                }


            } else if (requestCode == 259) {
                if (resultCode == Activity.RESULT_OK) {

                    final AppointmentTravelingParams travelingParams = (AppointmentTravelingParams)
                            data.getSerializableExtra("traveling_params");

                    // Stores the traveling params and sends a dry run.
                    mAppointmentParamsBuilder.traveling(travelingParams);
                    saveAppointment(false, true, true);
                }
            } else if (requestCode == 152) {
                if (resultCode == Activity.RESULT_OK) {
                    // Only option 0 is handled; it switches to editing.
                    int selectedOption = (int) data.getSerializableExtra("selected_option");
                    switch (selectedOption) {
                        case 0:
                            confEditBooking();
                            break;
                    }
                }
            } else if (requestCode == 190) {
                // booking options edited
                if (resultCode == Activity.RESULT_OK) {
                    // The returned builder replaces the current one as a whole.
                    mAppointmentParamsBuilder = (AppointmentParams.Builder) data.getSerializableExtra("appointment_params");
                    saveAppointment(false, true, true);
                }
            } else if (requestCode == 81) {
                if (resultCode == 1) {
                    //reload
                    getAppointmentDetailsIfNeeded(true);
                }
            } else if (requestCode == 70) {
                // repeating settings
                if (resultCode == -1) {
                    //RESULT_OK == -1, RESULT_CANCEL == 0

                    mRepeatingInterval = (RepeatingInterval) data.getSerializableExtra("selected_interval");
                    // The answer of the recurring editor becomes the new repeating state.
                    mRepeatingEndType = (RepeatingEndType) data.getSerializableExtra("selected_end_type");
                    mRepeatingEndDate = (Calendar) data.getSerializableExtra("selected_end_of_recurring_date");
                    mRepeatingNumberAfter = (Integer) data.getSerializableExtra("selected_number_after");

                    mRepeatingBookingDatesList = (ArrayList<RepeatingBookingDates>) data.getSerializableExtra("repeatinbg_booking_dates");

                    // A CUSTOM interval sends the explicit date list with end type AFTER and
                    // collapses the appointment to one sub-booking placed at the first date; other
                    // intervals send an empty date list. E.g. dates Mon 10:00-11:00 and Thu
                    // 15:00-16:00 leave one sub-booking on Mon 10:00-11:00.
                    AppointmentRepeatingInfoParams.Builder appointmentRepeatingInfoParamsBuilder = new AppointmentRepeatingInfoParams.Builder();
                    appointmentRepeatingInfoParamsBuilder
                            .endType(mRepeatingEndType)
                            .interval(mRepeatingInterval)
                            .repeatNumber(mRepeatingNumberAfter);

                    if (mRepeatingInterval != null && mRepeatingInterval == RepeatingInterval.CUSTOM) {
                        appointmentRepeatingInfoParamsBuilder
                                .bookingDates(mRepeatingBookingDatesList).endType(RepeatingEndType.AFTER);
                        final SubbookingParams.Builder subbookingParams = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                        subbookingParams
                                .bookedFrom(mRepeatingBookingDatesList.get(0).getBookedFromAsDate())
                                .bookedTill(mRepeatingBookingDatesList.get(0).getBookedTillAsDate());

                        final ArrayList<SubbookingParams> newList = new ArrayList<>();
                        newList.add(subbookingParams.build());
                        mAppointmentParamsBuilder.subbookings(newList);

                    } else {
                        appointmentRepeatingInfoParamsBuilder
                                .bookingDates(new ArrayList<RepeatingBookingDates>());
                    }

                    // repeatTill is sent only when an end date was chosen.
                    if (mRepeatingEndDate != null) {
                        appointmentRepeatingInfoParamsBuilder.repeatTill(mRepeatingEndDate.getTime());
                    }
                    mAppointmentRepeatingInfoParams = appointmentRepeatingInfoParamsBuilder.build();
                    saveAppointment(false, true, true);
                } else if (resultCode == 1) {
                    //reload
                    getAppointmentDetailsIfNeeded(true);
                }
            } else if (49 == requestCode) {
                //mark appointments as checked in the menu
                getViewManager().setMenuItemChecked(MenuView.MenuItem.APPOINTMENTS);
            } else if (requestCode == 63) {
                //user did something in confirm dialog
                if (resultCode == Activity.RESULT_OK) {
                    //user clicked ok
                    if (mConfirmSave) {
                        //case of update booking
                        saveAppointment(true, mNotifyAboutReschedule, false);
                        // The save runs for real with overbooking set to true and the stored
                        // reschedule choice.
                        mConfirmSave = false;
                    } else if (mConfirmDepositCancel) {
                        //case  of cancel deposit completely
                        mConfirmDepositCancel = false;
                        // Keeping the deposit is declined, so the deposit transaction is
                        // cancelled; the transaction listener then leaves the screen.
                        requestTransactionAction(mAppointmentDetails.getPaymentInfo().getDepositInfo().getId(),
                                PosTransactionAction.CANCEL_DEPOSIT);
                    } else if (mConfirmImReady) {
                        mConfirmImReady = false;
                        notifyCustomerImReady();
                    }
                } else { //user cancelled
                    // The deposit stays; the cancel is reported and the screen leaves after 500
                    // ms.
                    if (mConfirmDepositCancel) {
                        //case  of cancel deposit completely
                        mConfirmDepositCancel = false;
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.booking_appointment_canceled));
                        //give Toast time to show
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsDuringConflict) {
                                    getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_OK, null);
                                } else {
                                    getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, mBooking.getBookedFromAsDate(), null, false, true, true);
                                }
                            }
                        }, 500);
                    }

                }
                // Reset for every answer, so a later 63 result is not taken as a conflict
                // confirmation.
                mConfirmSave = false;
            }
        } else {
            // Any other cancelled result drops the pending modify or cancel.
            mConfirmCancel = false;
            mConfirmChange = false;
        }
    }

	/**
	 * The order matters: initViews reads the state and ids set by initData, and initEvents
	 * attaches listeners to the views that initViews created.
	 */
	private void init(View view) {
		initData();
		initViews(view);
		initEvents();
	}

	private void initData() {
		// The first dry-run response loads the initial customer and then clears this.
		mFirstDryRun = true;

		mAccessToken = QuameraApplication.getAccessToken();
		mBusinessId = QuameraApplication.getBusinessId();
		mHasOnlyOneStaffer = StaffersAndAppliancesUtils.hasOnlyOneStaffer();
		// These flags let getStaffAndResources skip the network for a single staffer without
		// appliances.
		mIsCurrentStafferTheOnlyOne = StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne();
		mHasNoAppliances = StaffersAndAppliancesUtils.hasNoAppliances();
		mConnectionHandler = ((QuameraApplication) getContextActivity().getApplication()).getConnectionHandler();
		mStaffers = new ArrayList<Resource>();
		mResources = new ArrayList<Resource>();

		mStartFromNewEntry = getArguments().getBoolean("start_from_new_entry", false);

		appointmentUid = getArguments().getInt("appointment_uid", -1);
		int appointmentId = getArguments().getInt("appointment_id", -1);
		mAppointmentType = AppointmentType.SINGLE;

		// A positive id or uid means an existing appointment, which opens in viewing state.
		if (appointmentId > 0 || appointmentUid > 0) {
			mState = State.VIEW_BOOKING;
			mBooking = new Booking();
			mBooking.setId(appointmentId);
			// With only a uid, appointmentId is -1 here; getAppointmentDetailsIfNeeded prefers the
			// uid.
			mAppointmentId = appointmentId;
			mAppointmentType = (AppointmentType) getArguments().getSerializable("appointment_type");
		} else {
			CalendarResource resource = (CalendarResource) getArguments().getSerializable("calendar_resource");
			ServiceVariantMultiMode serviceVariant = (ServiceVariantMultiMode) getArguments().getSerializable("service");
			mInitialCustomerMultiMode = (CustomerMultiMode) getArguments().getSerializable("customer");
			Integer staffer = (Integer) getArguments().getSerializable("staffer");
			Integer resourceId = (Integer) getArguments().getSerializable("resource");
			Date startTime = (Date) getArguments().getSerializable("start_time");
			Date endTime = (Date) getArguments().getSerializable("end_time");
			Integer duration = (Integer) getArguments().getSerializable("duration_in_minutes");

			// A new booking starts with a builder holding one sub-booking; the first dry run lets
			// the server complete it.
			mState = State.ADDING_BOOKING;
			mAppointmentParamsBuilder = new AppointmentParams.Builder();

			// The start comes from the arguments or from the default start time for new events.
			Calendar currentDateRoundedTo15Minutes = CalendarUtils.getCalendarInstance();
			if (startTime != null) {
				currentDateRoundedTo15Minutes.setTime(startTime);
			} else {
				final Date defaultTime = SpecHelpers.getDefaultStartTimeForNewEvent(getContextActivity());
				currentDateRoundedTo15Minutes.setTime(defaultTime);
			}

			// The end comes from the arguments, else start plus the given minutes, else start plus
			// 30: e.g. start 09:15 with duration 50 gives 10:05, and without a duration 09:45.
			Calendar endDateRoundedTo15Minutes = (Calendar) currentDateRoundedTo15Minutes.clone();
			if (endTime != null) {
				endDateRoundedTo15Minutes.setTime(endTime);
			} else if (duration != null) {
				endDateRoundedTo15Minutes.add(Calendar.MINUTE, duration);
			} else {
				endDateRoundedTo15Minutes.add(Calendar.MINUTE, 30);
			}

			final Integer defaultCorrectId = -1;
			SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder();
			subbookingParamsBuilder.serviceVariantMultiMode(serviceVariant)
				.bookedFrom(currentDateRoundedTo15Minutes.getTime())
				.bookedTill(endDateRoundedTo15Minutes.getTime());

			// A calendar resource fills the id that matches its type and sets the other to -1.
			if (resource != null) {
				if (resource.getType() == ResourceType.STAFF_MEMBER) {
					subbookingParamsBuilder.stafferId(resource.getId()).applianceId(defaultCorrectId);
				} else {
					subbookingParamsBuilder.applianceId(resource.getId()).stafferId(defaultCorrectId);
				}
			} else {
				// Id required but -1 means staffer/appliance is not chosen.
				subbookingParamsBuilder.applianceId(defaultCorrectId).stafferId(defaultCorrectId);
				if (staffer != null) {
					subbookingParamsBuilder.stafferId(staffer);
				}
				if (resourceId != null) {
					subbookingParamsBuilder.applianceId(resourceId);
				}
			}
			mAppointmentParamsBuilder.addSubbooking(subbookingParamsBuilder.build());
			// No Booking exists yet for a new appointment.
			mBooking = null;
		}

		mIsDuringConflict = getArguments().getBoolean("during_time_off_conflict", false);
	}

	private void initViews(View view) {
		mRootLayout = (ViewOutsideClickRelativeLayout) view.findViewById(R.id.root);
		mBookingCustomerLayout = (ViewGroup) view.findViewById(R.id.bookingCustomerLayout);

		// Inflated without a parent; it serves as the preview row and as the tablet preview panel.
		mCalendarPreviewLayout = (ViewGroup) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_booking_calendar_preview_footer, null);
		mCalendarPreviewLabel = mCalendarPreviewLayout.findViewById(R.id.calendarPreviewLabel);

		mHeader = (BookingHeaderInterface) view.findViewById(R.id.hvBooking);

		mPush2PayTimerView = (Push2PayTimerView) view.findViewById(R.id.push2PayTimerView);
		mShareBannerView = (ShareBannerView) view.findViewById(R.id.shareBannerView);

		mCustomerView = new CustomerSelectorView(getContextActivity());
		mBookingTotalAndNotesView = new BookingTotalAndNotesView(getContextActivity());
		mPaymentsView = new PaymentItemView(getContextActivity());

		mBookingList = (RecyclerView) view.findViewById(R.id.bookingServicesList);
		// On tablets the customer selector sits above the list; on phones the adapter shows it as
		// row 0.
		if (!UiUtils.isMobile(getContextActivity())) {
			mBookingCustomerLayout.addView(mCustomerView, 0);
		}

		mServicesRecyclerAdapter = new ServicesRecyclerAdapter();
		mBookingList.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
		// Existing appointments show the placeholder rows until details arrive; new bookings
		// attach the adapter in requestDataAfterResourcesObtain.
		if (State.VIEW_BOOKING.equals(mState) || mAppointmentId != null || appointmentUid > 0) {
			mServicesRecyclerAdapter.setShowBookingPlaceholders(true);
			mBookingList.setAdapter(mServicesRecyclerAdapter);
		}

		// Drag is limited to the compact service rows: type 2 on phones and type 4 on tablets. It
		// stays off until editing with two or more sub-bookings.
		mItemTouchHelperCallback = new ItemTouchHelperCallback(mServicesRecyclerAdapter, true,
			false, false);
		if (UiUtils.isMobile(getContextActivity())) {
			mItemTouchHelperCallback.addDraggableViewType(2);
		} else {
			mItemTouchHelperCallback.addDraggableViewType(4);
		}
		mItemTouchHelperCallback.setDraggable(false);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallback);
		itemTouchHelper.attachToRecyclerView(mBookingList);

		mTabletTabLayout = (ProximaTabLayout) view.findViewById(R.id.tabLayout);
		// Tab 1 shows the appointment in viewing state, tab 2 shows the calendar preview, and tab
		// 0 switches to editing.
		mTabletTabLayout.setTabLayoutListener(new ProximaTabLayout.TabLayoutListener() {
			@Override
			public void onTabSelectedId(int tabId) {
				if (tabId == 1) {
					mState = State.VIEW_BOOKING;
					mHeader.assignAppointment(mAppointmentDetails, mState);
					if (mAppointmentDetails.getAvailableActions().getChange()) {
						confCustomer(false);
					}
					mServicesRecyclerAdapter.notifyDataSetChanged();
					mBookingList.setVisibility(View.VISIBLE);
					mCalendarPreviewLayout.setVisibility(View.GONE);
				} else if (tabId == 2) {
					mBookingList.setVisibility(View.GONE);
					mCalendarPreviewLayout.setVisibility(View.VISIBLE);
				} else if (tabId == 0) {
					confEditBooking();
				}
			}

			@Override
			public void onTabSelected(int position) {

			}
		});

		// Empty hidden schedule until calendar data arrives.
		mAgendaView = createAgendaPageScheduleView(getContextActivity(), new ArrayList<>(), 0, 0);
		mAgendaView.setVisibility(View.GONE);

		mBookingServiceView = new BookingServiceView(getContextActivity());
		mBookingServiceView.setServiceListener(new OnServiceClickListener());
		// Taps outside the service view's pickers collapse them, except taps on their labels.
		mRootLayout.addObservedViews(mBookingServiceView.getPickers());
		mRootLayout.addExcludedViews(mBookingServiceView.getPickerLabels());
		mRootLayout.setViewOutsideClickInterface(new ViewOutsideClickRelativeLayout.ViewOutsideClickListener() {
			@Override
			public void onOutsideObservedViewsClicked() {
				mBookingServiceView.showOnlyStartAndEndDateView();
			}
		});

		mButtonsLayout = view.findViewById(R.id.buttonsLayout);
		mButtonSave = view.findViewById(R.id.bookingSave);
		mButtonCancel = view.findViewById(R.id.bookingCancel);
		mActionImReady = view.findViewById(R.id.actionImReady);
		mActionCheckout = view.findViewById(R.id.actionCheckout);
		mActionConfirm = view.findViewById(R.id.actionConfirm);
		mActionDecline = view.findViewById(R.id.actionDecline);
		mActionNoShow = view.findViewById(R.id.actionNoShow);
		mActionCancelNoShow = view.findViewById(R.id.actionCancelNoShow);

		mButtonSave.setOnClickListener(mOnButtonClickListener);
		mButtonCancel.setOnClickListener(mOnButtonClickListener);
		mActionImReady.setOnClickListener(mOnButtonClickListener);
		mActionCheckout.setOnClickListener(mOnButtonClickListener);
		mActionConfirm.setOnClickListener(mOnButtonClickListener);
		mActionDecline.setOnClickListener(mOnButtonClickListener);
		mActionNoShow.setOnClickListener(mOnButtonClickListener);
		mActionCancelNoShow.setOnClickListener(mOnButtonClickListener);

		mPush2PayTimerView.setPush2PayTimerListener(mPush2PayTimerListener);
		// The share banner for finished appointments shows only when this timer did not.
		mPush2PayTimerShowed = mPush2PayTimerView.showIfNeeded();
		mShareBannerView.setShareBannerListener(mShareBannerListener);
	}

	/**
	 * Rebuilds the tablet tabs: the appointment tab selected, a preview tab only for a single
	 * sub-booking, and an edit tab when requested.
	 */
	private void confTabLayout(boolean confEditCustomer) {
		mTabletTabLayout.removeAllTabs();
		mTabletTabLayout.addTab(R.string.booking_appointment, true, 1);
		if (mAppointmentDetails.getSubbookings().size() == 1) {
			mTabletTabLayout.addTab(R.string.booking_calendar_preview, 2);
		}
		if (confEditCustomer) {
			mTabletTabLayout.addTab(R.string.booking_edit_appointment, 0);
		}
	}

	/**
	 * Switches to editing. getStaffAndResources reloads staff and resources and, through
	 * requestDataAfterResourcesObtain, sends a dry run that refreshes the details. Drag is on with
	 * two or more sub-bookings, and on tablets the tab layout hides after 500 ms.
	 */
	private void confEditBooking() {
		mState = State.EDIT_BOOKING;
		getStaffAndResources();
		boolean draggable = mAppointmentDetails.getSubbookings().size() > 1;
		mItemTouchHelperCallback.setDraggable(draggable);
		mHeader.assignAppointment(mAppointmentDetails, mState);
		if (mAppointmentDetails.getAvailableActions().getChange()) {
			confCustomer(true);
		}
		mBookingList.setVisibility(View.VISIBLE);
		if (!UiUtils.isMobile(getContextActivity())) {
			mCalendarPreviewLayout.setVisibility(View.GONE);

			// hide the tab layout after a short delay
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mTabletTabLayout.setVisibility(View.GONE);
				}
			}, 500);
		} else {
			mHeader.setTitle(getContextString(R.string.booking_edit_appointment));
		}
		// The bottom action buttons hide while editing; saving then goes through the header.
		mButtonsLayout.setVisibility(View.GONE);
	}

	private void initEvents() {
		mHeader.setBookingHeaderListener(onHeaderStatusChanged);

		mCustomerView.setBookingCustomerViewListener(mCustomerSelectorViewListener);
		mBookingTotalAndNotesView.setAppointmentDetailsListener(mBookingTotalAndNotesListener);
		mPaymentsView.setPaymentsListener(mPaymentsListener);
	}

	/**
	 * A loaded appointment answers by its type MULTI; a new one by having more than one
	 * sub-booking.
	 */
	private boolean isMultiBooking() {
		if (mOriginalAppointmentDetails != null) {
			return AppointmentType.MULTI.equals(mOriginalAppointmentDetails.getAppointmentType());
		}
		return mAppointmentDetails.getSubbookings().size() > 1;
	}

	/**
	 * True both for a series being created, which has new repeating info, and for an existing
	 * series.
	 */
	private boolean isRepeatingBooking() {
		return mAppointmentDetails.getNewRepeatingInfo() != null || mAppointmentDetails.getRepeatingInfo() != null;
	}

	private void requestServices() {
		ServiceCategoryListRequest serviceCategoryListRequest = QuameraApplication.getRetrofit()
				.create(ServiceCategoryListRequest.class);

		QuameraApplication.getConnectionHandlerAsync()
				.addRequest(serviceCategoryListRequest.get(QuameraApplication.getBusinessId()), mServicesListResultListener);
	}

	/**
	 * Replaces both lists with empty ones. If the current staffer is the only one and there are no
	 * appliances, only that staffer is added and no request is sent; otherwise page 1 with up to
	 * 1000 resources is requested. Both paths end in requestDataAfterResourcesObtain.
	 */
	private void getStaffAndResources() {
		mStaffers = new ArrayList<Resource>();
		mResources = new ArrayList<Resource>();
		if (mIsCurrentStafferTheOnlyOne && mHasNoAppliances) {
			mStaffers.add(QuameraApplication.getCurrentStaffer());
			requestDataAfterResourcesObtain();
		} else {
			showProgressDialog();
			ResourceListRequest request = QuameraApplication.getRetrofit().create(ResourceListRequest.class);
			mConnectionHandler.addRequest(request.get(QuameraApplication.getBusinessId(), null, 1, 1000), onResourcesListRequestResult);
		}
	}

	/**
	 * Publishes the lists app-wide, sends a dry run so the server fills the details, loads the
	 * services for the pickers, and attaches the adapter on the UI thread.
	 */
	private void requestDataAfterResourcesObtain() {
		QuameraApplication.setStaffers(mStaffers);
		QuameraApplication.setAppliances(mResources);

		saveAppointment(false, true, true);

		requestServices();

		getContextActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mBookingList.setAdapter(mServicesRecyclerAdapter);
				mServicesRecyclerAdapter.updateView();
			}
		});
	}

	/**
	 * Answers arrive in onGetCustomerRequestResult.
	 */
	private void requestCustomer(int customerId) {
		showProgressDialog();
		GetBusinessCustomerDetailsRequest request = QuameraApplication.getRetrofit().create(GetBusinessCustomerDetailsRequest.class);
		mConnectionHandler.addRequest(request.get(QuameraApplication.getBusinessId(), customerId), onGetCustomerRequestResult);
	}

	/**
	 * Existing appointments load by uid when one was given, otherwise by type and legacy id; new
	 * bookings only configure their views.
	 */
	private void getAppointmentDetailsIfNeeded(boolean showProgressDialog) {
		if (mAppointmentId != null || appointmentUid > 0) {
			if (showProgressDialog) {
				showProgressDialog();
			}
			GetAppointmentsDetailsRequest request = QuameraApplication.getRetrofit().create(GetAppointmentsDetailsRequest.class);
			Call<AppointmentResponse> call = appointmentUid > 0 ? request.get(QuameraApplication.getBusinessId(), appointmentUid) :
				request.getLegacy(QuameraApplication.getBusinessId(), mAppointmentType, mAppointmentId);
			mConnectionHandler.addRequest(call, onAppointmentDetailsRequestResult);
		} else {
			confViews();
		}
	}

	/**
	 * Parameters asking for all resources of this business in one page.
	 */
	private ResourceListParams createResourcesRequestParams() {
		ResourceListParams.Builder builder = new ResourceListParams.Builder(mBusinessId);
		builder.pageParams(ApiConstants.getPageParamsForAllItems());
		return builder.build();
	}

	/**
	 * Sends a POS action for one transaction; the answer arrives in
	 * mOnExecuteTransactionActionResultListener.
	 */
	private void requestTransactionAction(final int transactionId, final PosTransactionAction posTransactionAction) {
		showProgressDialog();

		final PosTransactionActionParams.Builder posTransactionActionParamsBuilder = new PosTransactionActionParams.Builder(posTransactionAction);

		PostPosTransactionActionRequest posTransactionActionRequest = QuameraApplication.getRetrofit().create(PostPosTransactionActionRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
			posTransactionActionRequest.post(QuameraApplication.getBusinessId(), transactionId,
				posTransactionActionParamsBuilder.build()), mOnExecuteTransactionActionResultListener);
	}

	/**
	 * Requests calendar data by day. Dates are formatted yyyy-MM-dd with Locale.US so the digits
	 * stay ASCII on any device locale, and the time of day is dropped.
	 */
	private void getCalendarDataForDates(Date reservationBookedFrom, Date reservationBookedTill) {
		GetCalendarInformationRequest getCalendarInformationRequest = QuameraApplication.getRetrofit().
				create(GetCalendarInformationRequest.class);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		QuameraApplication.getConnectionHandlerAsync().addRequest(getCalendarInformationRequest.get(
				QuameraApplication.getBusinessId(), simpleDateFormat.format(reservationBookedFrom), simpleDateFormat.format(reservationBookedTill), null),
				onCalendarInformationRquestResult);
	}

	/**
	 * Fetches a reservation tapped in the preview; the listener opens it.
	 */
	private void requestReservationDetails(int reservationId) {
		showProgressDialog();
		ReservationDetailsRequest reservationDetailsRequest = QuameraApplication.getRetrofit().create(ReservationDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(reservationDetailsRequest.get(reservationId),
			onReservationDetailsRequestResult);
	}

	/**
	 * Second request of the no-show prompt chain.
	 */
	private void requestNoShowProtectionSettings() {
		showProgressDialog();
		GetPosNoShowProtectionRequest getPosNoShowProtectionRequest = QuameraApplication.getRetrofit().create(GetPosNoShowProtectionRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
			getPosNoShowProtectionRequest.get(QuameraApplication.getBusinessId()),
			mNoShowProtectionSettingsResultListener);
	}

	/**
	 * First request of the no-show prompt chain.
	 */
	public void getPosSettings() {
		showProgressDialog();
		GetPosSettingsRequest getPosSettingsRequest = QuameraApplication.getRetrofit().create(GetPosSettingsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
			getPosSettingsRequest.get(QuameraApplication.getBusinessId()),
			mGetPosSettingsRequestResultListener);
	}

    /**
     * Configures fragment's views.
     */
    private void confViews() {
        Log.d(TAG, "confViews");
        // Clears the header's appointment; the state-specific setup assigns it again.
        mHeader.assignAppointment(null, mState);

        if (mState == State.ADDING_BOOKING) {
            confNewBusinessBooking();
        } else {
            confViewBusinessBooking();
        }
    }

    /**
     * Configures fragment's views for adding new client.
     */
    private void confNewBusinessBooking() {
        Log.d(TAG, "confNewBusinessBooking()");
        confHeaderForNewBooking();
        mButtonSave.setVisibility(View.VISIBLE);
        // Add stays disabled until handleDataChange finds booking and customer data complete.
        setAddButtonEnabled(false);
        if (!UiUtils.isMobile(getContextActivity())) {
            mTabletTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Configures fragment's views for editing/viewing client.
     */
    private void confViewBusinessBooking() {
        Log.d(TAG, "confViewBusinessBooking()");
        confHeaderForViewBooking();
        boolean payable = false;
        boolean noShow = false;
        boolean cancelNoShow = false;
        boolean confirm = false;
        boolean decline = false;
        boolean cancel = false;

        // Checkout, the status actions and cancel are hidden first and then shown from the
        // server's available actions, so after a status change actions that no longer apply
        // disappear.
        mActionCheckout.setVisibility(View.GONE);
        mActionConfirm.setVisibility(View.GONE);
        mActionDecline.setVisibility(View.GONE);
        mActionNoShow.setVisibility(View.GONE);
        mActionCancelNoShow.setVisibility(View.GONE);
        mButtonCancel.setVisibility(View.GONE);

        // The ready notice needs an accepted appointment and a customer card with a cell phone.
        if (BookingStatus.ACCEPTED.equals(mAppointmentDetails.getStatus()) && mOriginalCustomerDetailed != null
                && mOriginalCustomerDetailed.getCustomerMergedData() != null
                && !StringUtils.isNullOrEmpty(mOriginalCustomerDetailed.getCustomerMergedData().getCellPhone())) {
            mActionImReady.setVisibility(View.VISIBLE);
        }

        if (mAppointmentDetails.getPaymentInfo() != null) {
            payable = mAppointmentDetails.getPaymentInfo().isPayable();
        }

        // Without available actions these flags stay false, so their buttons stay hidden.
        if (mAppointmentDetails.getAvailableActions() != null) {
            noShow = mAppointmentDetails.getAvailableActions().getNoShow();
            cancelNoShow = mAppointmentDetails.getAvailableActions().getCancelNoShow();
            confirm = mAppointmentDetails.getAvailableActions().getConfirm();
            decline = mAppointmentDetails.getAvailableActions().getDecline();
            cancel = mAppointmentDetails.getAvailableActions().getCancel();
        }


        if (payable) {
            mActionCheckout.setVisibility(View.VISIBLE);
        }
        if (confirm) {
            mActionConfirm.setVisibility(View.VISIBLE);
        }
        if (decline) {
            mActionDecline.setVisibility(View.VISIBLE);
        }
        if (noShow) {
            mActionNoShow.setVisibility(View.VISIBLE);
        }
        if (cancelNoShow) {
            mActionCancelNoShow.setVisibility(View.VISIBLE);
        }
        if (cancel) {
            mButtonCancel.setVisibility(View.VISIBLE);
        }
        // false keeps the customer details collapsed while viewing.
        confCustomer(false);
        setAddButtonEnabled(true);
    }

    /**
     * Configures header in case of adding booking.
     */
    private void confHeaderForNewBooking() {
        mHeader.setTitle(getContextString(R.string.booking_new_booking_header));
    }

    /**
     * Configures header in case of editing/viewing booking.
     */
    private void confHeaderForViewBooking() {
        // Tablets title the header with the date range; phones use a fixed title.
        if (!UiUtils.isMobile(getContextActivity())) {
            mHeader.setTitle(LocalizationHelper.formatMediumDatesWithWeekdayAndShortTime(
                    mAppointmentDetails.getBookedFromAsDate(), mAppointmentDetails.getBookedTillAsDate(),
                    getContextActivity()));
        } else {
            mHeader.setTitle(getContextString(R.string.booking_details_header));
        }
        mHeader.assignAppointment(mAppointmentDetails, mState);
        mHeader.setAddAndSaveButtonsEnabled(true);

        // Shows share banner
        if (BookingStatus.FINISHED.equals(mAppointmentDetails.getStatus()) && !mPush2PayTimerShowed) {
            mShareBannerView.showIfNotClosedYet();
        }
    }

    /**
     * Binds CustomerView depending on customer fields in appointmentDetails
     *
     * @param forceShowCustomerDetails forces to display customer details
     */
    private void confCustomer(boolean forceShowCustomerDetails) {

        // Without a customer mode the selector is left as it is.
        if (mAppointmentDetails.getCustomerMultiMode() != null) {
            // Walk-in, manually entered customer or customer card
            if (mAppointmentDetails.getCustomerMultiMode().getMode() == CustomerMultiModeType.WALK_IN) {
                mCustomerView.assignWalkinCustomer(forceShowCustomerDetails);
            } else if (mAppointmentDetails.getCustomerMultiMode().getMode() == CustomerMultiModeType.MANUAL) {
                mCustomerView.assignCustomer(mAppointmentDetails.getCustomerMultiMode(), forceShowCustomerDetails);
            } else {
                mCustomerView.assignCustomer(mCustomerDetailed, forceShowCustomerDetails, true);
            }
        }
    }

    /**
     * Creates new booking or modifies the existing one, depending on whether original appointment
     * details are present.
     */
    private void saveAppointment(boolean overbooking, boolean notifyAboutreschedule, boolean dryRun) {
        // Sends the builder as a create or an edit, as a dry run or for real. The answer always
        // arrives in onCreateAppointmentRequestResult.
        showProgressDialog();

        // The customer mode comes from the selector: a card id first, then a manual name with
        // phone, email and the invite and detailed walk-in flags, then walk-in. A selection that
        // matches none of these sends a mode with no type set.
        if (!isCustomerDataFilled()) {
            mAppointmentParamsBuilder.customerMultiMode(null);
        } else {
            final CustomerMultiMode.Builder customerMultiMode = new CustomerMultiMode.Builder();
            if (mCustomerView.getCustomerId() != null) {
                customerMultiMode.id(mCustomerView.getCustomerId());
                customerMultiMode.customerMultiModeType(CustomerMultiModeType.CUSTOMER_CARD);
            } else if (!StringUtils.isNullOrEmpty(mCustomerView.getCustomerName())) {
                customerMultiMode.name(mCustomerView.getCustomerName())
                        .phone(mCustomerView.getCustomerPhone())
                        .email(mCustomerView.getCustomerEmail());
                customerMultiMode.customerMultiModeType(CustomerMultiModeType.MANUAL);
                if (mCustomerView.isInviteSwitchChecked()) {
                    customerMultiMode.invite(true);
                }
                if (mCustomerView.isDetailedWalkIn()) {
                    customerMultiMode.detailedWalkIn(true);
                }
            } else if (mCustomerView.isWalkinCustomer()) {
                customerMultiMode.customerMultiModeType(CustomerMultiModeType.WALK_IN);
            }
            mAppointmentParamsBuilder.customerMultiMode(customerMultiMode.build());
        }

        mAppointmentParamsBuilder.overbooking(overbooking);
        mAppointmentParamsBuilder.notifyAboutReschedule(notifyAboutreschedule);
        mAppointmentParamsBuilder.businessSecretNote(mBookingTotalAndNotesView.getInternalNote());
        mAppointmentParamsBuilder.businessNote(mBookingTotalAndNotesView.getNoteToCustomer());

        // Asks to keep the current order when rows were dragged or a tablet row is being edited.
        mAppointmentParamsBuilder.preserveOrder(mAppointmentDragged || mTabletSelectedPosition != null);

        // Null when no repeating settings are pending, so none are sent.
        mAppointmentParamsBuilder.newRepeatingInfoParams(mAppointmentRepeatingInfoParams);

        // Both values are read back later: mDryRun by the response handler, mNotifyAboutReschedule
        // by request code 63.
        mDryRun = dryRun;
        mNotifyAboutReschedule = notifyAboutreschedule;
        final Call<AppointmentResponse> call;
        // A loaded appointment is edited by its uid; otherwise a new one is created. Dry runs use
        // the dry-run variants of the same endpoints.
        if (mOriginalAppointmentDetails != null) {
            final EditAppointmentRequest request = QuameraApplication
                    .getRetrofit(true)
                    .create(EditAppointmentRequest.class);
            if (mDryRun) {
                call = request.putDryRun(
                        QuameraApplication.getBusinessId(),
                        mOriginalAppointmentDetails.getAppointmentUid(),
                        mAppointmentParamsBuilder.build());
            } else {
                call = request.put(
                        QuameraApplication.getBusinessId(),
                        mOriginalAppointmentDetails.getAppointmentUid(),
                        mAppointmentParamsBuilder.build());
            }
        } else {
            final CreateAppointmentRequest request = QuameraApplication
                    .getRetrofit(true)
                    .create(CreateAppointmentRequest.class);

            if (mDryRun) {
                call = request.postDryRun(
                        QuameraApplication.getBusinessId(),
                        mAppointmentParamsBuilder.build());
            } else {
                call = request.post(
                        QuameraApplication.getBusinessId(),
                        mAppointmentParamsBuilder.build());
            }
        }
        QuameraApplication
                .getConnectionHandlerAsync()
                .addRequest(call, onCreateAppointmentRequestResult);

    }

    /**
     * Check if all data (booking data, customer data) are filled to enable add button and making
     * new data available for new.
     *
     * @param bookingDataAdded indicates, that new booking data was added
     */
    private void handleDataChange(boolean bookingDataAdded) {

        // Disables add, add-service, recurring and drag while a tablet row is open, while a date
        // is being edited, or while a sub-booking lacks data.
        if ((mTabletSelectedPosition != null) || bookingDataAdded || !isAllBookingDataFilled()) {
            setAddButtonEnabled(false);
            mBookingTotalAndNotesView.confAddServiceOrRecurringView(false, false);
            mItemTouchHelperCallback.setDraggable(false);
        } else {
            // The add button also needs a customer.
            setAddButtonEnabled(isCustomerDataFilled());
            // Add service is allowed unless the appointment repeats; recurring only for a single
            // appointment that does not repeat yet.
            mBookingTotalAndNotesView.confAddServiceOrRecurringView(!isRepeatingBooking(), !isMultiBooking() && !isRepeatingBooking());
            // Drag only outside viewing and with two or more sub-bookings.
            mItemTouchHelperCallback.setDraggable(mState != State.VIEW_BOOKING && mAppointmentDetails.getSubbookings().size() > 1);
        }
    }

    /**
     * Indicates whether we should show calendar preview.
     *
     * @return Check conditions and returns boolean indicating whether preview should be shown
     * (and can be shown).
     */
    private boolean shouldShowCalendarPreview() {
        // Needs details, a status other than cancelled or declined, a staffer on every
        // sub-booking, and at most 4 distinct staffers. E.g. staffers X, Y, X count as 2 and pass.
        if (mAppointmentDetails == null) {
            return false;
        }
        if (mAppointmentDetails.getStatus() == BookingStatus.CANCELED
                || mAppointmentDetails.getStatus() == BookingStatus.DECLINED) {
            return false;
        }
        List<Resource> staffers = new ArrayList<Resource>();
        for (SubbookingDetails subbookingDetails : mAppointmentDetails.getSubbookings()) {
            if (subbookingDetails.getStaffer() == null) {
                return false;
            }
            if (!staffers.contains(subbookingDetails.getStaffer())) {
                staffers.add(subbookingDetails.getStaffer());
            }
        }
        return staffers.size() <= 4;
    }

    /**
     * Does nothing until a form to sign was found.
     */
    private void handleConsentFormAction(final CustomFormActionToTake action) {
        if (!StringUtils.isNullOrEmpty(customFormToSignId)) {
            if (CustomFormActionToTake.UPLOAD.equals(action)) {
                onPhotoSourcePickerRequested(false);
            } else if (CustomFormActionToTake.SIGN.equals(action)) {
                openConsentInSigningMode();
            } else if (CustomFormActionToTake.SEND_NOTIFICATION.equals(action)) {
                sendConsentFormNotificationToClient();
            }
        }
    }

    /**
     * Loads the form by customFormToSignId and opens the signing screen.
     */
    private void openConsentInSigningMode() {
        showProgressDialog();

        final CustomFormRequest request = QuameraApplication.getRetrofit().create(CustomFormRequest.class);
        QuameraApplication
                .getConnectionHandlerAsync()
                .addRequest(request.get(QuameraApplication.getBusinessId(), customFormToSignId), response -> {
                    getContextActivity().runOnUiThread(() -> {
                        if (response != null) {
                            hideProgressDialog();

                            if (response.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {
                                final CustomFormResponse customFormResponse = (CustomFormResponse) response;
                                getViewManager().onConsentFormSigningRequested(customFormResponse.getCustomForm());
                            }
                        }
                    });
                });
    }

    /**
     * Sends the consent form notice to the client and reports success.
     */
    private void sendConsentFormNotificationToClient() {
        showProgressDialog();

        final CustomFormRequest request = QuameraApplication.getRetrofit().create(CustomFormRequest.class);
        QuameraApplication
                .getConnectionHandlerAsync()
                .addRequest(request.notify(QuameraApplication.getBusinessId(), customFormToSignId), response -> {
                    getContextActivity().runOnUiThread(() -> {
                        if (response != null) {
                            hideProgressDialog();

                            if (response.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.sent));
                            }
                        }
                    });
                });
    }

    /**
     * Asks only when there is a customer card, the appointment has not ended yet, and something
     * other than the secret note changed or the note to the customer changed.
     */
    private boolean shouldAskAboutSendNotification() {
        if (mOriginalCustomerDetailed == null) {
            return false;
        }

        final Date now = CalendarUtils.getCalendarInstance().getTime();
        final Date bookingTillDate = mAppointmentDetails.getBookedTillAsDate();

        if (bookingTillDate.compareTo(now) <= 0) {
            return false;
        }

        return !mAppointmentDetails.equalsIgnoreSecretNote(mOriginalAppointmentDetails)
                || !mBookingTotalAndNotesView.getNoteToCustomer().equals(mOriginalAppointmentDetails.getBusinessNote());
    }

    /**
     * Asks only for a loaded repeating appointment whose interval is not CUSTOM and whose start
     * falls on a different day than the series' ending date.
     */
    private boolean shouldAskAboutUpdateFuture() {
        return mOriginalAppointmentDetails != null
                && mOriginalAppointmentDetails.getRepeatingInfo() != null
                && !RepeatingInterval.CUSTOM.equals(mOriginalAppointmentDetails.getRepeatingInfo().getInterval())
                && !DateUtils.isSameDay(mOriginalAppointmentDetails.getBookedFromAsDate(),
                mOriginalAppointmentDetails.getRepeatingInfo().getEndingOnAsDate());
    }

    /**
     * A traveling appointment without a fee asks for the fee first. Otherwise the first unsigned
     * consent form with a walk-in customer stops the save and opens the walk-in warning, answered
     * under 369. If neither applies, the booking is saved for real with a reschedule notice.
     */
    private void tryToSaveBooking() {
        if (mAppointmentDetails.getTraveling() != null && mAppointmentDetails.getTraveling().getPrice() == null) {

            getViewManager().onTravelingFeeInputRequested(mAppointmentDetails, false);

        } else {
            if (mAppointmentDetails != null && mAppointmentDetails.getCustomForms() != null) {
                for (AppointmentCustomForm customForm : mAppointmentDetails.getCustomForms()) {
                    if (!customForm.isCustomSigned()) {
                        customFormToSignId = customForm.getCustomUuid();

                        if (mCustomerView.isWalkinCustomer()) {
                            mShouldAddClientForCustomFormDuringAddingBooking = true;
                            onConsentFormWalkInWarningDialogRequested();
                            return;
                        }
                    }
                }

            }

            saveAppointment(false, true, false);
        }
    }

    /**
     * A traveling appointment without a fee asks for the fee first. Otherwise the future-bookings
     * question comes first unless already answered, then changed dates are handled, then other
     * changes may ask about a notice; with nothing to ask, it saves without a notice.
     */
    private void tryToModifyBooking(boolean confirmUpdateFuture) {
        if (mAppointmentDetails.getTraveling() != null && mAppointmentDetails.getTraveling().getPrice() == null) {

            getViewManager().onTravelingFeeInputRequested(mAppointmentDetails, false);

        } else {
            mConfirmChange = true;

            if (!confirmUpdateFuture && shouldAskAboutUpdateFuture()) {
                onBookingUpdateFutureDialogRequested(mOriginalAppointmentDetails.getBookedFromAsDate(),
                        mOriginalAppointmentDetails.getRepeatingInfo());
            } else if (mAppointmentDetails.hasOtherDates(mOriginalAppointmentDetails)) {
                Config config = QuameraApplication.getConfig();
                // With automatic notices turned off in config, the notice question opens;
                // otherwise the notice is decided below.
                if (config != null && !config.isAutoNotifyAboutReschedule()) {
                    onBookingSendNotificationAboutModifyDialogRequested();
                } else {
                    final Date now = CalendarUtils.getCalendarInstance().getTime();
                    // A notice is sent when either the new or the old end is in the future, e.g.
                    // moving an appointment from yesterday to tomorrow notifies.
                    mNotifyAboutReschedule = mAppointmentDetails.getBookedTillAsDate().compareTo(now) > 0
                            || mOriginalAppointmentDetails.getBookedTillAsDate().compareTo(now) > 0;
                    saveAppointment(false, mNotifyAboutReschedule, false);
                }

            } else if (shouldAskAboutSendNotification()) {
                onBookingSendNotificationAboutModifyDialogRequested();
            } else {
                mNotifyAboutReschedule = false;
                saveAppointment(false, false, false);
            }
        }
    }

    /**
     * A cancel on a repeating appointment asks the future-bookings question first; its answer
     * under 163 calls back here with true.
     */
    private void tryToCancelBooking(boolean confirmDeleteFuture) {
        if (!confirmDeleteFuture && shouldAskAboutUpdateFuture()) {
            mConfirmCancel = true;
            onBookingUpdateFutureDialogRequested(mOriginalAppointmentDetails.getBookedFromAsDate(),
                    mOriginalAppointmentDetails.getRepeatingInfo());
        } else {
            onBookingCancelDialogRequested();
        }
    }

    /**
     * The new service starts where the last sub-booking ends plus its service's gap time from the
     * cached categories, e.g. an end at 11:30 with a gap of 15 gives 11:45. Without a service id
     * or a match, the end is used as it is.
     */
    private void handleAddService() {
        final Calendar calendar = CalendarUtils.getCalendarInstance();
        calendar.setTime(mAppointmentDetails.getSubbookings().get(mAppointmentDetails.getSubbookings().size() - 1).getBookedTillAsDate());

        final BookingService bookingService = mAppointmentDetails.getSubbookings().get(mAppointmentDetails.getSubbookings().size() - 1).getBookingService();

        if (bookingService != null && bookingService.getServiceId() != null) {
            boolean stop = false;
            for (final ServiceCategory serviceCategory : QuameraApplication.getServiceCategoriesList(getContextActivity())) {
                for (final Service service : serviceCategory.getServices()) {
                    if (bookingService.getServiceId().equals(service.getServiceId())) {
                        if (service.getGapTime() != null) {
                            calendar.add(Calendar.MINUTE, service.getGapTime());
                        }
                        stop = true;
                        break;
                    }
                }

                if (stop) {
                    break;
                }
            }
        }

        final Integer uid = mOriginalAppointmentDetails != null ? mOriginalAppointmentDetails.getAppointmentUid() : null;
        getViewManager().onAddServiceRequested(uid, null, mAppointmentParamsBuilder,
                null, calendar, mStaffers, mResources);
    }

    /**
     * A null service needs a staffer; otherwise it does when one of the known staffers' ids is
     * among the service's resources.
     */
    private boolean serviceNeedStaffer(Service service) {
        if (service == null) {
            return true;
        }
        for (Resource staffer : mStaffers) {
            if (service.getResources().contains(staffer.getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null service needs an appliance; otherwise it does when one of the known appliances' ids
     * is among the service's resources.
     */
    private boolean serviceNeedAppliance(Service service) {
        if (service == null) {
            return true;
        }
        for (Resource resource : mResources) {
            if (service.getResources().contains(resource.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both the builder and the shown details get -1 with a labelled resource, so the row shows the
     * choice before the dry run answers.
     */
    private void changeStafferToAny(final int subbookingIndex) {
        final Resource.Builder anyStafferBuilder = new Resource.Builder(QuameraApplication.getBusinessId(), getContextString(R.string.booking_any_staffer),
                ResourceType.STAFF_MEMBER, null);
        // -1 stands for any staffer
        final Integer anyStafferId = -1;
        anyStafferBuilder.id(anyStafferId);

        final SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(subbookingIndex));
        subbookingParamsBuilder.stafferId(anyStafferId);

        mAppointmentParamsBuilder.setSubbooking(subbookingIndex, subbookingParamsBuilder.build());
        final SubbookingDetails subbookingDetails = mAppointmentDetails.getSubbookings().get(subbookingIndex);
        subbookingDetails.setStaffer(anyStafferBuilder.build());
        subbookingDetails.setStafferId(anyStafferId);

        saveAppointment(false, true, true);
    }

    /**
     * Both the builder and the shown details get a null staffer id with a labelled resource, then
     * a dry run is sent.
     */
    private void changeStafferToNone(final int subbookingIndex) {
        final Resource.Builder noStafferBuilder = new Resource.Builder(QuameraApplication.getBusinessId(), getContextString(R.string.booking_no_staffer),
                ResourceType.STAFF_MEMBER, null);
        noStafferBuilder.id(null);

        final SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(subbookingIndex));
        subbookingParamsBuilder.stafferId(null);

        mAppointmentParamsBuilder.setSubbooking(subbookingIndex, subbookingParamsBuilder.build());
        final SubbookingDetails subbookingDetails = mAppointmentDetails.getSubbookings().get(subbookingIndex);
        subbookingDetails.setStaffer(noStafferBuilder.build());
        subbookingDetails.setStafferId(null);

        saveAppointment(false, true, true);
    }

    /**
     * Plain holder used for most rows; onBindViewHolder binds only holders of this class.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
        }

        public View getView() {
            return mView;
        }
    }

    /**
     * Lays the appointment out as one list. On phones while adding or editing: customer, header,
     * sub-bookings, discounts, totals, then the questions header and the questions. When viewing
     * on phones, payments, the optional calendar preview, add-to-calendar and, for physio, the
     * visit row follow the questions. While placeholders are on, it shows three rows.
     */
    private class ServicesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

        private final static int TYPE_HEADER_CUSTOMER = 0;
        private final static int TYPE_HEADER_VIEW_COMPACT = 1;

        private final static int TYPE_SERVICE_ITEM_VIEW = 2;
        private final static int TYPE_EDITABLE_SERVICE_ITEM_VIEW = 3;
        private final static int TYPE_ITEM_VIEW_EDIT_COMPACT = 4;

        private final static int TYPE_BOOKING_TOTAL_AND_NOTES_VIEW = 5;
        private final static int TYPE_SERVICE_QUESTION_ITEM_VIEW = 6;

        private final static int TYPE_PAYMENTS_VIEW = 7;
        private final static int TYPE_BOOKING_PREVIEW = 8;
        private final static int TYPE_BOOKING_ADD_TO_CALENDAR = 9;
        private final static int TYPE_SERVICE_QUESTIONS_HEADER = 10;

        private final static int TYPE_SUB_BOOKING_DISCOUNT_VIEW = 11;
        private final static int TYPE_PHYSIO_VISIT_VIEW = 12;

        /**
         * Types used only while the placeholder rows show.
         */
        private final static int TYPE_PLACEHOLDER_CUSTOMER = 101;
        private final static int TYPE_PLACEHOLDER_ITEM = 102;

        /**
         * Adapter positions at the start of a drag and at its latest target; on phones they are
         * turned into sub-booking indexes.
         */
        private Integer mFromPosition, mToPosition = null;
        private boolean mAnimateClearPlaceholders;
        private boolean mShowBookingsPlaceholders;

        /**
         * Switching placeholders off marks the next updateView to animate.
         */
        public void setShowBookingPlaceholders(boolean showBookingsPlaceholders) {
            if (mShowBookingsPlaceholders && !showBookingsPlaceholders) {
                mAnimateClearPlaceholders = true;
            }
            mShowBookingsPlaceholders = showBookingsPlaceholders;
        }

        /**
         * After placeholders, the first four rows are changed and the rest inserted, e.g. 11 rows
         * give a change of 0 to 3 and an insert of 7 at 4. With fewer than four rows, all are
         * changed and the difference is removed. Any other refresh is a full reset.
         */
        public void updateView() {
            if (mAnimateClearPlaceholders) {
                mAnimateClearPlaceholders = false;
                int itemCount = getItemCount();
                if (itemCount >= 4) {
                    notifyItemRangeChanged(0, 4);
                    notifyItemRangeInserted(4, getItemCount() - 4);
                } else {
                    notifyItemRangeChanged(0, itemCount);
                    notifyItemRangeRemoved(itemCount, 4 - itemCount);
                }
            } else {
                Log.d(TAG, "try to notify");
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Placeholder layout: placeholder customer, real header, placeholder item.
            if (mShowBookingsPlaceholders) {
                if (position == 0) {
                    return 101;
                } else if (position == 1) {
                    return 1;
                } else if (position == 2) {
                    return 102;
                }
            }

            // Phones: customer row, header row, then the layout for the current state.
            if (UiUtils.isMobile(getContextActivity())) {
                if (position == 0) {
                    return 0;
                } else if (position == 1) {
                    return 1;
                } else if (mState == State.ADDING_BOOKING || mState == State.EDIT_BOOKING) {
                    return getItemViewTypeForAddingOrEditingBooking(position);
                } else {
                    return getItemViewTypeForShowingBooking(position);
                }
            } else {
                // Tablets: the last row is the totals; the others are sub-bookings, compact while
                // viewing, the full editor for a single sub-booking or the open tablet row, and
                // editable compact otherwise.
                if (position == getItemCount() - 1) {
                    return 5;
                } else if (mState == State.VIEW_BOOKING) {
                    return 2;
                } else if (mAppointmentDetails.getSubbookings().size() == 1) {
                    return 3;
                } else if (mTabletSelectedPosition != null && position == mTabletSelectedPosition) {
                    return 3;
                } else {
                    return 4;
                }
            }
        }

        /**
         * Shared views (customer selector, service editor, preview footer, totals, payments) are
         * returned for their types, so each of these types can back only one row at a time.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            if (viewType == 101) {
                View view = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_booking_placeholder_customer, null);
                return new BookingFragment.ViewHolder(view);
            } else if (viewType == 102) {
                BookingPlaceholderItemView bookingServiceEditCompactView = new BookingPlaceholderItemView(getContextActivity());
                return new BookingFragment.ViewHolder(bookingServiceEditCompactView);
            } else if (viewType == 0) {
                return new BookingFragment.ViewHolder(mCustomerView);
            } else if (viewType == 1) {
                BookingServiceHeaderView compactView = new BookingServiceHeaderView(getContextActivity());
                return new BookingFragment.ViewHolder(compactView);
            } else if (viewType == 2) {
                BookingServiceCompactView bookingServiceCompactView = new BookingServiceCompactView(getContextActivity());
                bookingServiceCompactView.setBookingServiceCompactListener(mBookingServiceCompactListener);
                return new BookingFragment.ViewHolder(bookingServiceCompactView);
            } else if (viewType == 3) {
                return new BookingFragment.ViewHolder(mBookingServiceView);
            } else if (viewType == 8) {
                return new BookingFragment.ViewHolder(mCalendarPreviewLayout);
            } else if (viewType == 4) {
                BookingServiceEditCompactView bookingServiceEditCompactView = new BookingServiceEditCompactView(getContextActivity());
                bookingServiceEditCompactView.setBookingServiceEditCompactListener(mBookingServiceEditCompactListener);
                return new BookingFragment.ViewHolder(bookingServiceEditCompactView);
            } else if (viewType == 9) {
                final ProximaView addToGoggleCalendarButton = (ProximaView) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_add_to_cal, null);
                addToGoggleCalendarButton.setOnClickListener(mOnAddToCallClickListener);
                return new FooterViewHolder(addToGoggleCalendarButton);
            } else if (viewType == 11) {
                ProximaView proximaView = new ProximaView(getContextActivity());

                proximaView.setGravity(Gravity.RIGHT);
                proximaView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray));
                int offsetLarge = getContextResources().getDimensionPixelOffset(R.dimen.offset_large);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(offsetLarge, layoutParams.topMargin, layoutParams.leftMargin, layoutParams.bottomMargin);
                proximaView.setLayoutParams(layoutParams);
                proximaView.setPadding(0, 0, offsetLarge, 0);
                proximaView.setTextSize(getContextResources().getDimensionPixelSize(R.dimen.font_small));
                return new BookingFragment.ViewHolder(proximaView);
            } else if (viewType == 5) {
                return new BookingFragment.ViewHolder(mBookingTotalAndNotesView);
            } else if (viewType == 10) {
                SectionView sectionView = new SectionView(getContextActivity());
                sectionView.setText(getContextString(R.string.questions_to_client_title));
                return new BookingFragment.ViewHolder(sectionView);
            } else if (viewType == 6) {
                InputWithLabelView proximaView = new InputWithLabelView(getContextActivity());
                Resources resources = getResources();
                proximaView.setPadding(
                        resources.getDimensionPixelSize(R.dimen.offset_large),
                        proximaView.getPaddingTop(), proximaView.getPaddingRight(),
                        proximaView.getPaddingBottom()
                );
                proximaView.setBackgroundResource(R.drawable.bottom_line_background_with_left_margin);
                proximaView.setPadding(
                        proximaView.getPaddingLeft(),
                        proximaView.getPaddingTop(),
                        resources.getDimensionPixelSize(R.dimen.offset_large),
                        proximaView.getPaddingBottom()
                );
                proximaView.setFocusable(false);

                return new BookingFragment.ViewHolder(proximaView);
            } else if (viewType == 12) {
                ProximaView addToGoggleCalendarButton = (ProximaView) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_physio_visit, null);
                addToGoggleCalendarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAppointmentDetails != null && !StringUtils.isNullOrEmpty(mPhysioVisitRedirect)) {
                            WebViewUtils.startWebView(mPhysioVisitRedirect, getString(R.string.visit), getContextActivity(), getViewManager());
                        }
                    }
                });
                return new FooterViewHolder(addToGoggleCalendarButton);
            } else {
                // payments
                return new BookingFragment.ViewHolder(mPaymentsView);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // servicesPosition skips the customer and header rows. E.g. with 2 sub-bookings, 1
            // discount and questions: row 4 is discount 0, row 5 the totals, row 6 the questions
            // header and row 7 question 0.
            int servicesPosition = position - 2;
            int discountedServicesPosition = -1;
            int questionsPosition = -1;

            if (mAppointmentDetails != null) {
                questionsPosition = servicesPosition - mAppointmentDetails.getSubbookings().size() - mDiscountedServices.size() - 2;

                discountedServicesPosition = servicesPosition - mAppointmentDetails.getSubbookings().size();
            }

            // Footer holders (add-to-calendar and physio) are not of this class and stay unbound,
            // so the ProximaView branch below reaches only the discount rows.
            if (!(holder instanceof ViewHolder)) {
                return;
            }
            final View view = ((ViewHolder) holder).getView();

            if (view instanceof BookingTotalAndNotesView) {
                BookingTotalAndNotesView bookingTotalAndNotesView = (BookingTotalAndNotesView) view;
                handleBindingBookingTotalAndNotes(bookingTotalAndNotesView);
            } else if (view instanceof PaymentItemView) {
                PaymentItemView paymentItemView = (PaymentItemView) view;
                handleBindingPaymentItemView(paymentItemView);
            } else if (view instanceof BookingServiceHeaderView) {
                BookingServiceHeaderView bookingServiceHeaderView = (BookingServiceHeaderView) view;
                handleBindingBookingHeader(bookingServiceHeaderView);
            } else if (view instanceof BookingServiceView) {
                BookingServiceView bookingServiceView = (BookingServiceView) view;
                handleBindingEditableService(servicesPosition, bookingServiceView);
            } else if (view instanceof BookingServiceCompactView) {
                BookingServiceCompactView bookingServiceCompactView = (BookingServiceCompactView) view;
                handleBindingServiceItemView(servicesPosition, bookingServiceCompactView);
            } else if (view instanceof BookingServiceEditCompactView) {
                BookingServiceEditCompactView bookingServiceEditCompactView = (BookingServiceEditCompactView) view;
                handleBindingServiceEditCompactViewItemView(servicesPosition, bookingServiceEditCompactView);
            } else if (view instanceof InputWithLabelView) {
                InputWithLabelView inputWithLabelView = (InputWithLabelView) view;
                handleBindingServiceQuestions(inputWithLabelView, questionsPosition);
            } else if (view instanceof ProximaView) {
                ProximaView proximaView = (ProximaView) view;
                handleBindingDiscount(discountedServicesPosition, proximaView);
            }
        }

        @Override
        public int getItemCount() {
            // Placeholder mode always shows three rows.
            if (mShowBookingsPlaceholders) {
                return 3;
            }

            // No rows until details exist.
            if (mAppointmentDetails == null) {
                return 0;
            }

            int count = mAppointmentDetails.getSubbookings().size();

            int itemCount;
            int questionsItemCount = 0;
            if (mServiceQuestions != null && !mServiceQuestions.isEmpty()) {
                questionsItemCount = mServiceQuestions.size() + 1;  // +1 for questions header
            }
            int discountsItemCount = mDiscountedServices != null ? mDiscountedServices.size() : 0;
            int physioItemCount = mIsPhysio ? 1 : 0;

            // Adding or editing: customer, header and totals plus the sub-bookings, discounts and
            // questions with their header.
            if (mState == State.ADDING_BOOKING || mState == State.EDIT_BOOKING) {
                itemCount = count + 3 + questionsItemCount + discountsItemCount;
            } else {
                // Viewing adds payments and add-to-calendar, plus the preview and physio rows when
                // on. E.g. 2 sub-bookings, 1 discount, 3 questions, preview on, no physio: 2 + 6 +
                // 4 + 1 = 13.
                itemCount = count + (mShowCalendarPreview ? 6 : 5) + questionsItemCount + discountsItemCount + physioItemCount;
            }

            return itemCount;
        }

        @Override
        public void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
            // Same-position callbacks carry no move.
            if (fromPosition == toPosition) {
                return;
            }

            // The start position is kept from the first step of a drag; the target is updated on
            // every step.
            if (mFromPosition == null) {
                mFromPosition = fromPosition;
                if (UiUtils.isMobile(getContextActivity())) {
                    if (mState == State.ADDING_BOOKING) {
                        mFromPosition -= 2;
                    } else if (mState == State.EDIT_BOOKING) {
                        mFromPosition -= 2;
                    }
                }
            }
            mToPosition = toPosition;
            if (UiUtils.isMobile(getContextActivity())) {
                if (mState == State.ADDING_BOOKING) {
                    mToPosition -= 2;
                } else if (mState == State.EDIT_BOOKING) {
                    mToPosition -= 2;
                }
            }

            // Only the displayed rows move here; the data is reordered once in onItemMoveEnd.
            mServicesRecyclerAdapter.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemMoveEnd() {
            // A drag that ends where it started sends nothing.
            if (mFromPosition == null || mToPosition == null || mFromPosition.equals(mToPosition)) {
                return;
            }

            // The appointment's start is read before reordering.
            Calendar calendar = CalendarUtils.getCalendarInstance();
            calendar.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate());

            // Adjacent swaps move the dragged entry from its start index to the target and shift
            // the ones between.
            if (mFromPosition < mToPosition) {
                for (int i = mFromPosition; i < mToPosition; i++) {
                    Collections.swap(mAppointmentParamsBuilder.getSubbookings(), i, i + 1);
                }
            } else {
                for (int i = mFromPosition; i > mToPosition; i--) {
                    Collections.swap(mAppointmentParamsBuilder.getSubbookings(), i, i - 1);
                }
            }

            // Po zamianie czasow rezerwacji na czas ich startu i trwania trzeba na nowo ustalic
            // poszczegolne okresy czasowe
            for (int i = Math.min(mFromPosition, mToPosition); i < mAppointmentParamsBuilder.getSubbookings().size(); i++) {
                SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(i));
                long minutesBetween = DateUtils.minutesBetween(paramsBuilder.getBookedFromAsDate(), paramsBuilder.getBookedTillAsDate());
                paramsBuilder.bookedFrom(null).bookedTill(null).duration((int) minutesBetween);
                mAppointmentParamsBuilder.setSubbooking(i, paramsBuilder.build());
            }

            // jesli pierwsza pozycja brala udzial w przesuwaniu, przywracamy czas rozpoczecia rezerwacji
            if (mFromPosition == 0 || mToPosition == 0) {
                // Here C would get the 10:00 start; the dry run places the rest.
                SubbookingParams.Builder paramsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                paramsBuilder.bookedFrom(calendar.getTime());
                mAppointmentParamsBuilder.setSubbooking(0, paramsBuilder.build());
            }

            // Makes later saves ask for the order to be preserved.
            mAppointmentDragged = true;

            mFromPosition = null;
            mToPosition = null;
            saveAppointment(false, true, true);
        }

        /**
         * Viewing on phones. E.g. 13 rows without physio: row 11 is the preview and row 12
         * add-to-calendar; with physio the preview moves up one, add-to-calendar follows, and the
         * visit row is last.
         */
        private int getItemViewTypeForShowingBooking(int position) {
            if (isItemService(position)) {
                return 2;
            } else if (position <= getIndexOfLastDiscount()) {
                return 11;
            } else if (position == getIndexOfLastDiscount() + 1) {
                return 5;
            } else if (mServiceQuestions != null && !mServiceQuestions.isEmpty() && position == getIndexOfLastDiscount() + 2) {
                return 10;
            } else if (isItemQuestion(position)) {
                return 6;
            } else if (position == getIndexOfLastServiceQuestion() + 1) {
                // Without questions the last question index equals the totals row, so payments
                // directly follow the totals.
                return 7;
            } else if (!mIsPhysio && mShowCalendarPreview && position == getItemCount() - 2) {
                return 8;
            } else if (mIsPhysio && mShowCalendarPreview && position == getItemCount() - 3) {
                return 8;
            } else if (mIsPhysio && position == getItemCount() - 2) {
                return 9;
            } else if (mIsPhysio && position == getItemCount() - 1) {
                return 12;
            } else {
                return 9;
            }
        }

        /**
         * A single sub-booking at row 2 gets the full editor; several get compact rows.
         */
        private int getItemViewTypeForAddingOrEditingBooking(int position) {
            if (mAppointmentDetails.getSubbookings().size() == 1 && position == 2) {
                return 3;
            } else if (position >= 2 && position <= getIndexOfLastService()){
                return 2;
            } else if (position <= getIndexOfLastDiscount()) {
                return 11;
            } else if (position == getIndexOfLastDiscount() + 1) {
                return 5;
            } else if (position == getIndexOfLastDiscount() + 2) {
                return 10;
            } else {
                return 6;
            }
        }

        private boolean isItemService(int position) {
            return position >= 2 && position <= getIndexOfLastService();
        }

        private boolean isItemQuestion(int position) {
            return mServiceQuestions != null && !mServiceQuestions.isEmpty() && position >= getIndexOfLastDiscount() + 3 &&
                    position <= getIndexOfLastServiceQuestion();
        }

        /**
         * Without questions this equals the totals row index.
         */
        private int getIndexOfLastServiceQuestion() {
            int offset;

            if (mServiceQuestions != null && !mServiceQuestions.isEmpty()) {
                offset = 2 + 1 + mAppointmentDetails.getSubbookings().size() + mServiceQuestions.size() + mDiscountedServices.size();
            } else {
                offset = 2 + mAppointmentDetails.getSubbookings().size() + mDiscountedServices.size();
            }

            return offset;
        }

        private int getIndexOfLastService() {
            return 1 + mAppointmentDetails.getSubbookings().size();
        }

        private int getIndexOfLastDiscount() {
            return getIndexOfLastService() + mDiscountedServices.size();
        }

        /**
         * The first row gets no wait time and is told it is first.
         */
        private void handleBindingServiceEditCompactViewItemView(int position, BookingServiceEditCompactView bookingServiceEditCompactView) {
            bookingServiceEditCompactView.assignBookingData(mAppointmentDetails.getSubbookings().get(position), mState);
            if (position == 0) {
                bookingServiceEditCompactView.setWaitTime(null);
                bookingServiceEditCompactView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.white));
            } else {
                bookingServiceEditCompactView.setWaitTime(mAppointmentDetails.getSubbookings().get(position).getWaitTime());
                bookingServiceEditCompactView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.white));
            }

            // jak nie ma wybranego to dajemy dragVIew, a jak jest to nie
            if (mTabletSelectedPosition == null && mAppointmentDetails.getSubbookings().size() > 1) {
                bookingServiceEditCompactView.setDragViewsVisibility(position == 0, View.VISIBLE);
            } else {
                bookingServiceEditCompactView.setDragViewsVisibility(position == 0, View.GONE);
            }

            // Edit controls become invisible while a tablet row is open, keeping the row's layout.
            if (mTabletSelectedPosition != null) {
                bookingServiceEditCompactView.setEditViewsVisibility(View.INVISIBLE);
            } else {
                bookingServiceEditCompactView.setEditViewsVisibility(View.VISIBLE);
            }
        }

        /**
         * The first row has no wait or gap; later rows show wait time, gap and wait type.
         */
        private void handleBindingServiceItemView(int position, BookingServiceCompactView bookingServiceCompactView) {
            bookingServiceCompactView.assignBookingData(position, mAppointmentDetails.getSubbookings().get(position), mAppointmentDetails.getStatus(),
                    mState, StaffersAndAppliancesUtils.hasOnlyOneStaffer() && StaffersAndAppliancesUtils.hasNoAppliances(),
                    StaffersAndAppliancesUtils.hasNoAppliances());
            if (position == 0) {
                bookingServiceCompactView.setWaitTime(null, null, null);
            } else {
                bookingServiceCompactView.setWaitTime(mAppointmentDetails.getSubbookings().get(position).getWaitTime(),
                        mAppointmentDetails.getSubbookings().get(position).getGapTime(),
                        mAppointmentDetails.getSubbookings().get(position).getWaitType());
            }
        }

        @Override
        public void onItemSwipedLeft(RecyclerView.ViewHolder viewHolder, int position) {
            // Do nothing on swiping left
        }

        @Override
        public void onItemSwipedRight(RecyclerView.ViewHolder viewHolder, int position) {
            // Do nothing on swiping right
        }

        @Override
        public void onItemDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder holder,
                               float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // No custom drawing
        }

        @Override
        public void onItemMoveStart(RecyclerView.ViewHolder viewHolder) {
            // Do nothing on drag start

        }

        private void handleBindingEditableService(int position, BookingServiceView serviceView) {
            serviceView.setStaffers(mStaffers);
            serviceView.setResources(mResources);
            // The single-booking layout applies only outside viewing.
            boolean isSingleSubbooking = mAppointmentDetails.getSubbookings().size() == 1 &&
                    mState != State.VIEW_BOOKING;
            // The place-choosing mode applies only on tablets, to the open row, while a new
            // service start is pending.
            boolean choosePlace = !UiUtils.isMobile(getContextActivity()) &&
                    mTabletSelectedPosition != null && mTabletSelectedPosition == position &&
                    mMultibookingNewServiceStartDate != null;
            // A new booking is editable as a whole; an existing one only when the server allows
            // change.
            if (mState == State.ADDING_BOOKING) {
                serviceView.assignSubbooking(mAppointmentDetails.getSubbookings().get(position),
                        position, true, choosePlace,
                        mHasNoAppliances, mAppointmentDetails.getAppointmentType() ==
                                AppointmentType.MULTI, mHasOnlyOneStaffer, mHasNoAppliances,
                        isSingleSubbooking);
            } else {
                serviceView.assignSubbooking(mAppointmentDetails.getSubbookings().get(position),
                        position, mAppointmentDetails.getAvailableActions().getChange(), choosePlace,
                        mHasNoAppliances, mAppointmentDetails.getAppointmentType()
                                == AppointmentType.MULTI, mHasOnlyOneStaffer,
                        mHasNoAppliances, isSingleSubbooking);
            }
            serviceView.setClearSelection(mClearDateFieldsSelection);

            if (!UiUtils.isMobile(getContextActivity())) {
                if (mTabletSelectedPosition != null && mTabletSelectedPosition == position) {
                    serviceView.setBackgroundResource(R.drawable.gray_background_with_border);
                    serviceView.setButtonsVisibility(View.VISIBLE);
                    // The fixed start is the pending new-service start, otherwise this row's own
                    // start for later rows, or none for the first.
                    if (mMultibookingNewServiceStartDate != null) {
                        serviceView.setFixedStartDate(mMultibookingNewServiceStartDate);
                    } else if (position > 0) {
                        Calendar calendar = CalendarUtils.getCalendarInstance();
                        calendar.setTime(mAppointmentDetails.getSubbookings().get(position).getBookedFromAsDate());
                        serviceView.setFixedStartDate(calendar);
                    } else {
                        serviceView.setFixedStartDate(null);
                    }
                    // Cleared so the pending start applies to one bind only.
                    mMultibookingNewServiceStartDate = null;
                } else {
                    serviceView.setBackgroundResource(0);
                    serviceView.setButtonsVisibility(View.GONE);
                }
            }
        }

        /**
         * The drag hint shows outside viewing with two or more sub-bookings, and never over
         * placeholders.
         */
        private void handleBindingBookingHeader(BookingServiceHeaderView bookingHeaderView) {
            if (mShowBookingsPlaceholders) {
                bookingHeaderView.setDragHintVisibility(View.GONE);
            } else if (mState != State.VIEW_BOOKING && mAppointmentDetails.getSubbookings().size() > 1) {
                bookingHeaderView.setDragHintVisibility(View.VISIBLE);
            } else {
                bookingHeaderView.setDragHintVisibility(View.GONE);
            }
        }

        /**
         * Viewing hides the add controls; the other states allow them when all sub-bookings are
         * complete and the appointment does not repeat, and recurring also needs a single
         * appointment.
         */
        private void handleBindingBookingTotalAndNotes(BookingTotalAndNotesView totalAndNotesView) {
            if (mState == State.VIEW_BOOKING) {
                totalAndNotesView.confAddServiceOrRecurringView(false, false);
                totalAndNotesView.assignBooking(false, mAppointmentDetails,
                        QuameraApplication.getBusinessDetails(getContextActivity()),
                        mState);
            } else if (mState == State.EDIT_BOOKING) {
                boolean allServicesFilled = isAllBookingDataFilled();
                boolean recurrentBooking = mAppointmentDetails.getNewRepeatingInfo() != null
                        || mAppointmentDetails.getRepeatingInfo() != null;
                totalAndNotesView.confAddServiceOrRecurringView(allServicesFilled && !recurrentBooking,
                        allServicesFilled && !isMultiBooking() && !recurrentBooking);
                totalAndNotesView.assignBooking(mAppointmentDetails.getAvailableActions().getChange(),
                        mAppointmentDetails, QuameraApplication.getBusinessDetails(getContextActivity()), mState);
            } else {
                boolean allServicesFilled = isAllBookingDataFilled();
                boolean recurrentBooking = mAppointmentDetails.getNewRepeatingInfo() != null
                        || mAppointmentDetails.getRepeatingInfo() != null;
                totalAndNotesView.confAddServiceOrRecurringView(allServicesFilled && !recurrentBooking,
                        allServicesFilled && !isMultiBooking() && !recurrentBooking);
                totalAndNotesView.assignBooking(true, mAppointmentDetails,
                        QuameraApplication.getBusinessDetails(getContextActivity()), mState);
            }
        }

        /**
         * Transactions show only while viewing; the customer name is the card's sorted name or
         * else the manual name.
         */
        private void handleBindingPaymentItemView(PaymentItemView paymentItemView) {
            if (mState == State.VIEW_BOOKING) {
                String customerName = null;
                if (mCustomerDetailed != null && mCustomerDetailed.getCustomerMergedData() != null) {
                    customerName = mCustomerDetailed.getCustomerMergedData().getAtoZ();
                }
                if (StringUtils.isNullOrEmpty(customerName) && mAppointmentDetails.getCustomerMultiMode() != null) {
                    customerName = mAppointmentDetails.getCustomerMultiMode().getName();
                }
                if (mAppointmentDetails.getPaymentInfo() != null){
                    paymentItemView.assignTransactions(mAppointmentDetails.getPaymentInfo().getTransactionInfo(),
                            mAppointmentDetails.getPaymentInfo().getDepositInfo(), customerName);
                } else {
                    paymentItemView.assignTransactions(null, null, null);
                }
            } else if (mState == State.EDIT_BOOKING) {
                paymentItemView.assignTransactions(null, null, null);
            } else {
                paymentItemView.assignTransactions(null, null, null);
            }
        }

        /**
         * The last question row loses the divider while viewing and gets a full-width one
         * otherwise; others get an indented divider.
         */
        private void handleBindingServiceQuestions(InputWithLabelView questionsListView, int position) {
            if (mServiceQuestions != null && position >= 0) {
                questionsListView.setMultilineLabel(mServiceQuestions.get(position).getQuestion());
                questionsListView.setText(mServiceQuestions.get(position).getAnswer());
                if (position == mServiceQuestions.size() - 1) {
                    if (mState == State.VIEW_BOOKING) {
                        questionsListView.setBackgroundResource(0);
                    } else {
                        questionsListView.setBackgroundResource(R.drawable.bottom_line_background);
                    }
                } else {
                    questionsListView.setBackgroundResource(R.drawable.bottom_line_background_with_left_margin);
                }
            }
        }

        /**
         * The text is shown through Html.fromHtml so the regular price is struck through. With
         * several sub-bookings it starts with the service name; then type, minus the discount, the
         * old price and the new price, separated by a dot operator.
         */
        private void handleBindingDiscount(int position, ProximaView discountView) {
            if (mDiscountedServices != null && position != -1) {
                String regularStr = TextUtils.translatePrice(mDiscountedServices.get(position)
                        .getBasePrice(), true);
                DiscountedService service = mDiscountedServices.get(position);

                String priceText = (mAppointmentDetails.getSubbookings().size() > 1 ? service.getServiceName() + " \u22c5 " : "")
                        + service.getDiscountType()
                        + " \u22c5 -" + service.getDiscount()
                        + " \u22c5 <s>" + regularStr + "</s>"
                        + " \u22c5 " + service.getPrice();

                discountView.setText(Html.fromHtml(priceText));

                // The first discount row gets top padding and a top line that separate the
                // discounts from the services.
                if (position == 0) {
                    discountView.setPadding(0,
                            getContextResources().getDimensionPixelOffset(R.dimen.offset_default_med),
                            discountView.getPaddingRight(), 0);
                    discountView.setBackgroundResource(R.drawable.top_line_background);
                } else {
                    discountView.setPadding(discountView.getPaddingLeft(), 0,
                            discountView.getPaddingRight(), discountView.getPaddingBottom());
                    discountView.setBackgroundResource(0);
                }
            }
        }
    }

    /**
     * Both the builder and the shown details get appliance -1 with a labelled resource, then a dry
     * run is sent.
     */
    private void changeApplianceToAny(int pos) {
        Resource appliance = new Resource.Builder(
                QuameraApplication.getBusinessId(),
                getContextString(R.string.booking_any_resource),
                ResourceType.RESOURCE, null).id(-1).build();
        SubbookingParams.Builder newParams = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(pos));
        newParams.applianceId(-1);
        mAppointmentParamsBuilder.setSubbooking(pos, newParams.build());
        SubbookingDetails subbooking = mAppointmentDetails.getSubbookings().get(pos);
        subbooking.setAppliance(appliance);
        subbooking.setApplianceId(-1);
        saveAppointment(false, true, true);
    }

    /**
     * Both the builder and the shown details get a null appliance id with a labelled resource,
     * then a dry run is sent.
     */
    private void changeApplianceToNone(int pos) {
        Resource appliance = new Resource.Builder(
                QuameraApplication.getBusinessId(),
                getContextString(R.string.booking_no_resource),
                ResourceType.RESOURCE, null).id(null).build();
        SubbookingParams.Builder newParams = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(pos));
        newParams.applianceId(null);
        mAppointmentParamsBuilder.setSubbooking(pos, newParams.build());
        SubbookingDetails subbooking = mAppointmentDetails.getSubbookings().get(pos);
        subbooking.setAppliance(appliance);
        subbooking.setApplianceId(null);
        saveAppointment(false, true, true);
    }

    /**
     * A sub-booking is complete with a service (a name for NO_VARIANT, an id for VARIANT), both
     * times, and a staffer or an appliance id; -1 counts as set.
     */
    private boolean isAllBookingDataFilled() {
        Log.d(TAG, "isAllBookingDataFilled");
        for (SubbookingDetails subbookingDetails : mAppointmentDetails.getSubbookings()) {
            if (subbookingDetails.getServiceVariantMultiMode() == null)
                return false;
            if (subbookingDetails.getServiceVariantMultiMode().getMode() == ServiceVariantMode.NO_VARIANT &&
                    StringUtils.isNullOrEmpty(subbookingDetails.getServiceVariantMultiMode().getServiceName()))
                return false;
            if (subbookingDetails.getServiceVariantMultiMode().getMode() == ServiceVariantMode.VARIANT &&
                    subbookingDetails.getServiceVariantMultiMode().getId() == null)
                return false;
            if (subbookingDetails.getBookedFromAsDate() == null || subbookingDetails.getBookedTillAsDate() == null)
                return false;
            if (subbookingDetails.getStafferId() == null && subbookingDetails.getApplianceId() == null)
                return false;
        }
        return true;
    }

    /**
     * Delegates to the selector's selection state.
     */
    private boolean isCustomerDataFilled() {
        return mCustomerView.isCustomerSelected();
    }

    /**
     * Header and bottom save buttons always change together.
     */
    private void setAddButtonEnabled(boolean isEnabled) {
        mHeader.setAddAndSaveButtonsEnabled(isEnabled);
        mButtonSave.setEnabled(isEnabled);
    }

    /**
     * The prompt chain needs pay-by-app and prepayments in config, unverified push payments or
     * pay-by-app on the business, and manager or higher access. Below 100 recorded no-shows it
     * fetches the POS settings; from 100 on it only counts.
     */
    private void handleNoShowActionOnAppointment() {
        Config config = QuameraApplication.getConfig();
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
        if (config != null && config.isPosPayByApp() && config.isPosPrepayments() &&
                (config.isUnverifiedPushPayments() || (businessDetails != null && businessDetails.isPosPayByAppEnabled())) &&
                AccessLevelUtils.isManagerOrHigher(QuameraApplication.getAccessLevel())) {
            int noShowCount = QuameraApplication.getBookingNoShowCount();
            if (noShowCount < 100) {
                getPosSettings();
            } else
                QuameraApplication.setBookingNoShowCount(++noShowCount);
        }
    }

    /**
     * E.g. a stored 0 becomes 1 and opens the dialog; 4 becomes 5 and sets the show-modal flag; 5
     * becomes 6 and is only stored.
     */
    private void showNoShowModalIfNeeded() {
        int noShowCount = QuameraApplication.getBookingNoShowCount() + 1;
        if (noShowCount == 1) {
            onPosEnableNoShowProtectionDialogFragment(false);
        } else if (noShowCount == 5 || noShowCount == 20 || noShowCount == 50 || noShowCount == 100)
            QuameraApplication.setBookingShouldShowNoShowModal(true);
        QuameraApplication.setBookingNoShowCount(noShowCount);
    }

    /**
     * The forceNoShow argument is sent as releaseDeposit; every call in this class passes false.
     * The item's version goes with the request.
     */
    private void performActionOnBooking(AppointmentDetails item, BookingAction action, String businessNote, boolean notifyAboutCancelEmail, boolean forceNoShow, boolean updateFutureBooking, boolean notifyAboutCancelSms) {
        showProgressDialog();
        PerformActionOnAppointmentParams params = new PerformActionOnAppointmentParams.Builder(item.getAppointmentId(), action, item.getVersion())
                .businessNote(businessNote)
                .releaseDeposit(forceNoShow)
                .notifyAboutCancelEmail(notifyAboutCancelEmail)
                .notifyAboutCancelSms(notifyAboutCancelSms)
                .updateFutureBooking(updateFutureBooking)
                .build();

        PerformActionOnAppointmentRequest request = QuameraApplication.getRetrofit().create(PerformActionOnAppointmentRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), item.getAppointmentUid(), params), onPerformActionOnAppointmentRequestResult);
    }

    /**
     * Sends the ready notice for this appointment and reports success.
     */
    private void notifyCustomerImReady() {
        showProgressDialog();

        PostAppointmentNotifyReadyRequest request = QuameraApplication.getRetrofit().create(PostAppointmentNotifyReadyRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), mAppointmentDetails.getAppointmentUid()),
                result -> getContextActivity().runOnUiThread(() -> {
                    hideProgressDialog();
                    if (result != null) {
                        if (result.hasException())
                            UiUtils.showToastFromException(getContextActivity(), result);
                        else
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.message_sent));
                    }
                }));
    }

    /**
     * An open customer drop-down is closed first; otherwise the screen closes with RESULT_OK after
     * a status change and RESULT_CANCELED otherwise. Both paths return false.
     */
    @Override
    public boolean onBackRequested() {
        if (mCustomerView.isPopupShowing()) {
            Log.d(TAG, "isPopupShowing");
            mCustomerView.dismissDropDown();
            return false;
        } else {
            if (mStartFromNewEntry)
                getViewManager().restoreLastActivatedMenuItem();
            if (mChangedStatus) {
                getViewManager().onRefreshDownMenuVisibility();
                getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_OK, null);
            } else {
                getViewManager().onRefreshDownMenuVisibility();
                getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
            }
            return false;
        }
    }

    private void updateAgenda(Date start, Date end) {
        Log.d(TAG, "updateAgenda");

        Calendar startCalendar = CalendarUtils.getCalendarInstance();
        Calendar endCalendar = CalendarUtils.getCalendarInstance();
        startCalendar.setTime(start);
        endCalendar.setTime(end);
        // The window spans one hour before the start hour and one after the end hour, within 0 to
        // 24, e.g. 09:30-11:15 gives 8 to 12.
        int startHour = Math.max(0, startCalendar.get(Calendar.HOUR_OF_DAY) - 1);
        int endHour = Math.min(24, endCalendar.get(Calendar.HOUR_OF_DAY) + 1);

        List<DayInfo> tmpDays = new ArrayList<>();

        if (mSelectedCalendarData != null && mSelectedCalendarData.getResources() != null) {
            ArrayList<CalendarResource> resources = mSelectedCalendarData.getResources();
            mCalendarResources = new ArrayList<>();
            int pos = 0;
            // Only resources that staff one of the sub-bookings become columns.
            for (CalendarResource calendarResource : resources) {
                boolean addResourceToAgenda = false;
                // collect all staffers taking part in the appointment and check whether this resource is one of them
                for (SubbookingDetails subbooking : mAppointmentDetails.getSubbookings()) {
                    if (subbooking.getStaffer() != null) {
                        boolean found = false;
                        for (CalendarResource calendarResource2 : mCalendarResources) {
                            if (calendarResource2.getId().equals(subbooking.getStafferId()))
                                found = true;
                        }
                        if (!found)
                            mCalendarResources.add(new CalendarResource(subbooking.getStaffer()));
                    }
                    if (calendarResource.getId().equals(subbooking.getStafferId()))
                        addResourceToAgenda = true;
                }
                if (!addResourceToAgenda)
                    continue;

                //Generate list of days for agenda to be printed
                Date date = mAppointmentDetails.getBookedFromAsDate();
                // Each matching resource becomes one column, numbered from 0, named after the
                // resource, on the appointment's start date.
                DayInfo.Builder dayInfoBuilder = new DayInfo.Builder(pos++, calendarResource.getName(), date);

                ArrayList<Booking> bookings = mSelectedCalendarData.getBookings(calendarResource, date);
                Calendar tmpCalendar = CalendarUtils.getCalendarInstance();
                Calendar tmpCalendar2 = CalendarUtils.getCalendarInstance();

                for (Booking booking : bookings) {
                    tmpCalendar.setTime(booking.getBookedFromAsDate());
                    tmpCalendar2.setTime(booking.getBookedToAsDate());
                    // Items are compared by hour only: with start hour 8, one ending at 07:59 is
                    // skipped and one ending at 08:05 kept.
                    if (tmpCalendar2.get(Calendar.HOUR_OF_DAY) < startHour) continue;
                    if (tmpCalendar.get(Calendar.HOUR_OF_DAY) > endHour) continue;
                    // A booking with a gap hole is drawn as two parts around the gap.
                    if (booking.getGapHoleStartAsDate() != null && booking.getGapHoleEndAsDate() != null) {
                        List<BookingEvent> bookingEventList = createGapHoleEvents(booking);
                        dayInfoBuilder.addEvent(bookingEventList.get(0), 0);
                        dayInfoBuilder.addEvent(bookingEventList.get(1), 0);
                    } else {
                        BookingEvent event = createBookingEvent(booking, null);
                        dayInfoBuilder.addEvent(event, 0);
                    }
                }

                ArrayList<Reservation> reservations = mSelectedCalendarData.getReservations(calendarResource, date);

                for (Reservation reservation : reservations) {
                    tmpCalendar.setTime(reservation.getReservedFromAsDate());
                    tmpCalendar2.setTime(reservation.getReservedTillAsDate());

                    if (tmpCalendar2.get(Calendar.HOUR_OF_DAY) < startHour) continue;
                    if (tmpCalendar.get(Calendar.HOUR_OF_DAY) > endHour) continue;

                    ReservationEvent reservationEvent = createReservationEvent(reservation);
                    reservationEvent.setEditable(reservation.isEditable());
                    dayInfoBuilder.addEvent(reservationEvent, 0);
                }

                ArrayList<ResourceTimeOff> timeOffs = mSelectedCalendarData.getTimeOffs(calendarResource, date);
                for (ResourceTimeOff timeOff : timeOffs) {
                    tmpCalendar.setTime(timeOff.getOffFromAsDate());
                    tmpCalendar2.setTime(timeOff.getOffTillAsDate());

                    if (tmpCalendar2.get(Calendar.HOUR_OF_DAY) < startHour) continue;
                    if (tmpCalendar.get(Calendar.HOUR_OF_DAY) > endHour) continue;

                    TimeOffEvent event = createResourceTimeOffEvent(timeOff, date);
                    dayInfoBuilder.addEvent(event, 0);
                }

                // Free hours are drawn as closed blocks and working hours as open blocks.
                ArrayList<Hours> hoursGapList = mSelectedCalendarData.getFreeHours(calendarResource, date);
                for (Hours hour : hoursGapList) {
                    Hour hourStart = hour.getFromHourAsHour();
                    Date dateClosedStart = DateHelper.setHourAndMinutes(date, hourStart.getHour(), hourStart.getMinute());
                    Hour hourEnd = hour.getTillHourAsHour();
                    Date dateClosedEnd = DateHelper.setHourAndMinutes(date, hourEnd.getHour(), hourEnd.getMinute());
                    // An end of 00:00 becomes 23:59 on the same day, so the block does not end
                    // before it starts.
                    if (hourEnd.getHour() == 0 && hourEnd.getMinute() == 0)
                        dateClosedEnd = DateHelper.setHourAndMinutes(date, 23, 59);
                    BusinessClosedEvent closedEvent = new BusinessClosedEvent(0, dateClosedStart, dateClosedEnd, "");
                    dayInfoBuilder.addEvent(closedEvent, 0);
                }

                ArrayList<Hours> hoursList = mSelectedCalendarData.getWorkingHours(calendarResource, date);
                for (Hours hour : hoursList) {
                    Hour hourStart = hour.getFromHourAsHour();
                    Date dateClosedStart = DateHelper.setHourAndMinutes(date, hourStart.getHour(), hourStart.getMinute());
                    Hour hourEnd = hour.getTillHourAsHour();
                    Date dateClosedEnd = DateHelper.setHourAndMinutes(date, hourEnd.getHour(), hourEnd.getMinute());

                    if (hourEnd.getHour() == 0 && hourEnd.getMinute() == 0)
                        dateClosedEnd = DateHelper.setHourAndMinutes(date, 23, 59);
                    BusinessOpenEvent closedEvent = new BusinessOpenEvent(0, dateClosedStart, dateClosedEnd, "");
                    dayInfoBuilder.addEvent(closedEvent, 0);
                }
                DayInfo day = dayInfoBuilder.build();
                day.setTag(calendarResource);
                tmpDays.add(day);
            }
        }

        // With no columns the preview stays as it was.
        if (tmpDays.size() > 0) {
            mAgendaView = createAgendaPageScheduleView(getContextActivity(), tmpDays, startHour, endHour);

            mAgendaView.setVisibility(View.VISIBLE);
            int childs = mCalendarPreviewLayout.getChildCount();
            // Tablets replace the whole panel; phones keep the first child and replace the rest.
            if (!UiUtils.isMobile(getContextActivity()))
                mCalendarPreviewLayout.removeAllViews();
            else
                mCalendarPreviewLayout.removeViews(1, childs - 1);
            mCalendarPreviewLayout.addView(mAgendaView);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCalendarPreviewLabel.getLayoutParams();
            lp.bottomMargin = getContextResources().getDimensionPixelSize(R.dimen.offset_large_neg);

            // On phones the placeholder rows end once the preview is ready.
            if (UiUtils.isMobile(getContextActivity())) {
                mServicesRecyclerAdapter.setShowBookingPlaceholders(false);
                mServicesRecyclerAdapter.updateView();
            }
        }
    }

    /**
     * A booking with no customer name shows the walk-in label; a booking that is one of this
     * appointment's sub-bookings is marked as added on this view. Events cannot be edited or
     * moved.
     */
    private BookingEvent createBookingEvent(Booking booking, String additionalTitle) {
        Customer customer = booking.getCustomer();
        String customerName = customer != null && !StringUtils.isNullOrEmpty(customer.getName()) ? customer.getName() : getContextString(R.string.booking_customer_walk_in);
        Service service = booking.getService();
        String title = service != null ? service.getName() : null;
        if (!StringUtils.isNullOrEmpty(additionalTitle))
            title += additionalTitle;
        boolean addedOnThisView = false;
        for (SubbookingDetails subbooking : mAppointmentDetails.getSubbookings()) {
            if (booking.getId().equals(subbooking.getId())) {
                addedOnThisView = true;
                break;
            }
        }
        int serviceColor = 0;
        if (booking.getService() != null)
            serviceColor = booking.getService().getColor();
        Integer multiBookingId = booking.getMultiBookingData() != null ? booking.getMultiBookingData().getId() : null;
        BookingEvent bookingEvent = new BookingEvent(booking.getId(), multiBookingId, serviceColor, booking.getBookedFromAsDate(), booking.getBookedToAsDate(), title, customerName, booking.isPaid(), booking.isNoShow(), addedOnThisView);

        bookingEvent.setTag(booking);
        bookingEvent.setEditable(false);
        bookingEvent.setChangeable(false);
        return bookingEvent;
    }

    /**
     * E.g. a booking 10:00-12:00 with a gap 10:45-11:15 gives part 1/2 from 10:00 to 10:45 and
     * part 2/2 from 11:15 to 12:00.
     */
    private List<BookingEvent> createGapHoleEvents(Booking booking) {
        List<BookingEvent> list = new ArrayList<>();
        BookingEvent bookingEvent1 = createBookingEvent(booking, " (1/2)");
        BookingEvent bookingEvent2 = createBookingEvent(booking, " (2/2)");
        bookingEvent1.setEndDate(booking.getGapHoleStartAsDate());
        bookingEvent2.setStartDate(booking.getGapHoleEndAsDate());
        list.add(bookingEvent1);
        list.add(bookingEvent2);

        return list;
    }

    /**
     * The reservation's business note becomes its title.
     */
    private ReservationEvent createReservationEvent(Reservation reservation) {
        String reservationTitle = reservation.getBusinessNote();
        ReservationEvent reservationEvent = new ReservationEvent(reservation.getId(), reservation.getReservedFromAsDate(), reservation.getReservedTillAsDate(), reservationTitle);
        reservationEvent.setTag(reservation);
        return reservationEvent;
    }

    private TimeOffEvent createResourceTimeOffEvent(ResourceTimeOff timeOff, Date date) {
        TimeOffEvent event = null;
        Date startTime = timeOff.getOffFromAsDate();
        Date endTime = timeOff.getOffTillAsDate();

        // The event covers the part of the time off that falls on the given day; a time off that
        // does not touch that day gives null.
        Date start = DateHelper.setHourAndMinutes(date, 0, 0);
        Date end = DateHelper.setHourAndMinutes(date, 23, 59);
        if (startTime.before(end) && endTime.after(start)) {
            // E.g. a time off from 22:00 the day before until 02:00 gives 00:00 to 02:00 on the
            // given day.
            event = new TimeOffEvent(0, startTime.after(start) ? startTime : start, endTime.before(end) ? endTime : end, "");
            event.setTag(timeOff);
        }

        return event;
    }

    /**
     * Builds a read-only day schedule limited to the given hours; several staffers get a
     * horizontal layout, one gets extra top padding.
     */
    private AgendaPageScheduleView createAgendaPageScheduleView(final Context context, List<DayInfo> days, int startHour, int endHour) {
        AgendaConfig agendaConfig = new AgendaConfig(getContextActivity());
        AgendaPageScheduleView schedule = new AgendaPageScheduleView(context, agendaConfig, days, null);

        schedule.setCurrentTimeVisibility(false);
        schedule.setIsEventCreationForceDisabled(true);

        schedule.setTimeFormats(LocalizationHelper.getShortTimeFormat(getContextActivity()), LocalizationHelper.getShortTimeFormat(getContextActivity()));
        schedule.setEventsViewAdapter(new AgendaViewsAdapter(context));

        schedule.setForceHours(startHour, endHour);
        schedule.setTopPadding(getContextResources().getDimensionPixelSize(R.dimen.view_height_medium) + getContextResources().getDimensionPixelSize(R.dimen.offset_default));
        schedule.clearResourcesScrollViewTopMargin();

        if (!UiUtils.isMobile(getContextActivity())) {
            schedule.setLeftContentWidth(getContextResources().getDimensionPixelSize(R.dimen.left_content_width_large));
            schedule.setLeftContentVisible(true);
        }

        if (mCalendarResources != null && mCalendarResources.size() > 1) {
            schedule.setHorizontalLayout(mCalendarResources, null, R.plurals.plural_bookings);
        } else {
            schedule.setTopPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_xxlarge));
        }

        schedule.setAgendaMode(AgendaMode.DAY);
        schedule.setOnEventChangeRequestListener(mOnEventChangeRequestListener);

        return schedule;
    }


    /**
     * Holder for the add-to-calendar and physio rows; as it is not a ViewHolder, onBindViewHolder
     * leaves these rows unbound.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        private ProximaView mView;

        public FooterViewHolder(ProximaView view) {
            super(view);
            mView = view;
        }

        public View getView() {
            return mView;
        }
    }


    /**
     * Callbacks from the full service editor row; most end in a dry-run save.
     */
    private class OnServiceClickListener implements BookingServiceView.OnServiceClickListener {

        @Override
        public void onSelectServiceRequested(BookingResource staffer, BookingResource resource, String name) {
            // Before the service list loads, the request is remembered and
            // mServicesListResultListener replays it.
            if (mServicesLoaded) {
                getViewManager().onSelectServicesForBookingRequested(staffer, resource, name);
            } else {
                // Services are still loading; remember the request until they arrive
                showProgressDialog();
                mServicesLoadingPending = true;
                mServicesLoadingPendingStaffer = staffer;
                mServicesLoadingPendingResource = resource;
                servicesLoadingPendingServiceName = name;
            }
        }

        @Override
        public void onSelectStafferRequested(ArrayList<Resource> staffers, HashMap<Integer, ResourceAvailability> availability, Service service) {
            getViewManager().onSelectStafferForBookingRequested(staffers, availability, service, true, mHasNoAppliances);
        }

        @Override
        public void onSelectResourceRequested(ArrayList<Resource> appliances, HashMap<Integer, ResourceAvailability> availability, Service service) {
            getViewManager().onSelectResourceForBookingRequested(appliances, availability, service, true);
        }

        @Override
        public void onStafferSelected(int position, Resource staffer) {
            // Only changes local state and rebuilds the builder; nothing is sent until a later
            // save or dry run.
            SubbookingDetails bookingDetails = mAppointmentDetails.getSubbookings().get(position);
            bookingDetails.setStaffer(staffer);
            bookingDetails.setStafferId(staffer.getId());
            mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
        }

        @Override
        public void onApplianceSelected(int position, Resource appliance) {
            SubbookingDetails bookingDetails = mAppointmentDetails.getSubbookings().get(position);
            bookingDetails.setAppliance(appliance);
            bookingDetails.setApplianceId(appliance.getId());
            mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
        }


        @Override
        public void onServiceWithStartAndEndDateChanged(int position, Integer serviceVariantId,
                                                        String serviceVariantName, Date startDate, Date endDate) {
            // Sends the new service with its times and duration, e.g. 09:00 to 10:15 gives 75.
            SubbookingParams.Builder bookingParamsBuilder = new SubbookingParams.Builder(
                    mAppointmentParamsBuilder.getSubbooking(position));
            int duration = (int) DateUtils.minutesBetween(startDate, endDate);

            ServiceVariantMultiMode.Builder serviceVariantMultiModeBuilder = new ServiceVariantMultiMode.Builder();
            if (serviceVariantId != null) {
                serviceVariantMultiModeBuilder.mode(ServiceVariantMode.VARIANT)
                        .id(serviceVariantId);
            } else {
                serviceVariantMultiModeBuilder.mode(ServiceVariantMode.NO_VARIANT)
                        .serviceName(serviceVariantName);
            }

            bookingParamsBuilder.bookedFrom(startDate)
                    .bookedTill(endDate)
                    .duration(duration)
                    .serviceVariantMultiMode(serviceVariantMultiModeBuilder.build());
            mAppointmentParamsBuilder.setSubbooking(position, bookingParamsBuilder.build());

            saveAppointment(false, true, true);
        }

        @Override
        public void onStartAndEndDateChanged(int position, Date startDate, Date endDate) {
            // Sends the new times with their duration as a dry run.
            SubbookingParams.Builder bookingParamsBuilder = new SubbookingParams.Builder(
                    mAppointmentParamsBuilder.getSubbooking(position));
            int duration = (int) DateUtils.minutesBetween(startDate, endDate);

            bookingParamsBuilder.bookedFrom(startDate)
                    .bookedTill(endDate)
                    .duration(duration);
            mAppointmentParamsBuilder.setSubbooking(position, bookingParamsBuilder.build());

            saveAppointment(false, true, true);
        }

        @Override
        public void onStartOrEndDateEditStarted() {
            // Disables add and drag while a date is being edited.
            handleDataChange(true);
        }

        @Override
        public void onStartDateRequested(int position, Calendar dateCalendar, View startDateView) {
            // The chosen row is kept for the date results 16, 170, 17 and 171.
            mSelectedPosition = position;

            if (UiUtils.isMobile(getContextActivity())) {
                onStartDateDialogRequested(dateCalendar, null, false);
            } else {
                Rect viewRect = UiUtils.getViewLocationOnScreen(startDateView);
                onStartDateDialogRequested(dateCalendar, viewRect);
            }
        }

        @Override
        public void onEndDateRequested(int position, Calendar dateCalendar, View endDateView) {
            mSelectedPosition = position;

            if (UiUtils.isMobile(getContextActivity())) {
                onEndDateDialogRequested(dateCalendar);
            } else {
                Rect viewRect = UiUtils.getViewLocationOnScreen(endDateView);
                onEndDateDialogRequested(dateCalendar, viewRect);
            }
        }

        @Override
        public void onServiceClear(int position) {
            // Clears the service and its duration; a null staffer or appliance becomes -1 so the
            // row keeps its not-chosen ids.
            SubbookingParams.Builder bookingParamsBuilder = new SubbookingParams.Builder(
                    mAppointmentParamsBuilder.getSubbooking(position));
            bookingParamsBuilder.serviceVariantMultiMode(null)
                    .duration(null);
            if (mAppointmentDetails.getSubbookings().get(position).getApplianceId() == null) {
                bookingParamsBuilder.applianceId(-1);
            }
            if (mAppointmentDetails.getSubbookings().get(position).getStafferId() == null) {
                bookingParamsBuilder.stafferId(-1);
            }
            mAppointmentParamsBuilder.setSubbooking(position, bookingParamsBuilder.build());
            mAppointmentDetails.getSubbookings().get(position).setServiceVariantMultiMode(null);

            saveAppointment(false, true, true);
        }

        @Override
        public void onStafferClear(int position) {
            // A business without appliances sets the staffer to any (-1); otherwise the staffer is
            // removed.
            if (mHasNoAppliances) {
                changeStafferToAny(position);
            } else {
                changeStafferToNone(position);
            }
        }

        @Override
        public void onStafferChangeToAny(int position) {
            changeStafferToAny(position);
        }

        @Override
        public void onApplianceClear(int position) {
            // Removes the appliance and sends a dry run.
            SubbookingParams.Builder bookingParamsBuilder = new SubbookingParams.Builder(
                    mAppointmentParamsBuilder.getSubbooking(position));
            bookingParamsBuilder.applianceId(null);
            mAppointmentParamsBuilder.setSubbooking(position, bookingParamsBuilder.build());

            saveAppointment(false, true, true);
        }

        @Override
        public void onApplianceChangeToAny(int position) {
            changeApplianceToAny(position);
        }

        @Override
        public void onSaveClicked(SubbookingDetails subbookingDetails, SubbookingParams subbookingParams) {
            // Closes the tablet row before saving, so the response updates the saved snapshot
            // again.
            mTabletSelectedPosition = null;
            saveAppointment(false, true, true);
        }

        @Override
        public void onCancelClicked(SubbookingDetails details) {
            Log.d(TAG, "onCancelClicked");
            mTabletSelectedPosition = null;
            Log.d(TAG, "staffer id = " + mLastSavedAppointmentDetails.getSubbookings().get(0).getStafferId());
            // Discards the row's edits by rebuilding from the last saved snapshot, then sends a
            // dry run.
            mAppointmentParamsBuilder = new AppointmentParams.Builder(mLastSavedAppointmentDetails);
            saveAppointment(false, true, true);
        }

        @Override
        public void onRemoveClicked(SubbookingDetails details) {
            Log.d(TAG, "onRemoveClicked");
            // Closes the tablet row, removes the sub-booking and sends a dry run with the rebuilt
            // builder.
            mTabletSelectedPosition = null;
            mAppointmentDetails.getSubbookings().remove(details);
            mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
            saveAppointment(false, true, true);
            handleDataChange(false);
        }

        @Override
        public void onHideKeyboardRequested() {
            ViewUtils.hideSoftKeyboard(getContextActivity());
        }

        @Override
        public void onCalendarEditRequested() {
            // Opens the calendar edit screen with the details, the selector's customer name and
            // the stored status.
            getViewManager().onCalendarEditBookingRequested(mAppointmentDetails,
                    mCustomerView.getCustomerName(), mBookingStatus);
        }

    }
}
