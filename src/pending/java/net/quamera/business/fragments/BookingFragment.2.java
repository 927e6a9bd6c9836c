package net.quamera.business.fragments;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.data.BookingEvent;
import net.quamera.business.data.DiscountedService;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetMeetingRequest;
import net.quamera.business.lib.connection.request.business.MessageTemplatesRequest;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormSignatureRequest;
import net.quamera.business.lib.connection.response.BaseResponse;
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
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.BookingType;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.ServiceQuestion;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.AppointmentRepeatingInfoParams;
import net.quamera.business.lib.data.business.AppointmentType;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.BookingResource;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerMultiMode;
import net.quamera.business.lib.data.business.CustomerMultiModeType;
import net.quamera.business.lib.data.business.MessageTemplate;
import net.quamera.business.lib.data.business.MessageTemplateType;
import net.quamera.business.lib.data.business.MultiBooking;
import net.quamera.business.lib.data.business.RepeatingBookingDates;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.ServiceVariantMultiMode;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.lib.data.business.customforms.AppointmentCustomForm;
import net.quamera.business.lib.data.business.customforms.SignedCustomFormParams;
import net.quamera.business.lib.data.business.pos.OnlinePaymentStatus;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.GooglePlayUtils;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.TelephoneUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.BookingServiceCompactView;
import net.quamera.business.views.BookingServiceEditCompactView;
import net.quamera.business.views.BookingTotalAndNotesView;
import net.quamera.business.views.CustomerSelectorView;
import net.quamera.business.views.PaymentItemView;
import net.quamera.business.views.Push2PayTimerView;
import net.quamera.business.views.ShareBannerView;
import net.quamera.business.views.header.listeners.BookingHeaderInterface;
import net.quamera.business.views.header.listeners.BookingHeaderListener;
import net.quamera.business.views.menus.MenuView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.agenda.data.Event;
import pl.melraro.calendar.agenda.view.OnEventChangeRequestListener;

/**
 * Screen for adding, viewing and editing one appointment, switched by State. Most server results
 * come back on a worker thread and are moved to the UI thread before any view is touched.
 */
public class BookingFragment extends BaseFragment implements MenuView.UnstableMenuFragment {

    private static final String TAG = BookingFragment.class.getSimpleName();

    private final int EVENT_HOURS = 1;
    private final int MAX_CALENDAR_PREVIEW_STAFFERS = 4;

    private RecyclerView mBookingList;
    private BookingHeaderInterface mHeader;
    private BookingTotalAndNotesView mBookingTotalAndNotesView;
    private ServicesRecyclerAdapter mServicesRecyclerAdapter;

    private boolean mStartFromNewEntry;
    private boolean mChangedStatus;
    /**
     * Three views of the appointment. The working copy is edited on screen. The original is the
     * server state from the last load or action. The last saved is a copy() snapshot of a saved
     * state.
     */
    private AppointmentDetails mAppointmentDetails, mOriginalAppointmentDetails, mLastSavedAppointmentDetails;
    private ArrayList<DiscountedService> mDiscountedServices;
    private ArrayList<ServiceQuestion> mServiceQuestions;
    private Integer mTabletSelectedPosition;
    private CustomerMultiMode mInitialCustomerMultiMode;
    /**
     * The pending flags record a request made before the service list arrived.
     * mServicesListResultListener consumes them.
     */
    private boolean mCustomerFocused, mServicesLoaded, mServicesLoadingPending, mServicesLoadingPendingForAddService;
    private BookingResource mServicesLoadingPendingStaffer, mServicesLoadingPendingResource;
    private String servicesLoadingPendingServiceName;
    private ArrayList<RepeatingBookingDates> mRepeatingBookingDatesList;
    private boolean mConfirmImReady, mConfirmSave, mConfirmDepositCancel;
    private Booking mBooking;
    private AppointmentParams.Builder mAppointmentParamsBuilder;
    private boolean mIsDuringConflict;
    private AppointmentRepeatingInfoParams mAppointmentRepeatingInfoParams;
    private Integer mRepeatingId; // id oryginalnego recurring
    private RepeatingInterval mRepeatingInterval;
    private RepeatingEndType mRepeatingEndType;
    private Calendar mRepeatingEndDate;
    private Integer mRepeatingNumberAfter;
    private MessageTemplate mMessageTemplate;
    private CalendarData mSelectedCalendarData;
    private boolean mFirstDryRun;
    private boolean mDryRun;
    private boolean mShowCalendarPreview;
    private boolean mIsPhysio;
    private String mPhysioVisitRedirect;
    // Konfiguracja ekranu
    private State mState;
    private CustomerDetailed mCustomerDetailed;
    private CustomerDetailed mOriginalCustomerDetailed;
    private ArrayList<Resource> mStaffers, mResources; // listy obowiązujące dla ekranu rezerwacji
    private BookingStatus mBookingStatus;
    private PosSettings mPosSettings;

    private CustomerSelectorView mCustomerView;

    public enum State {
        ADDING_BOOKING, VIEW_BOOKING, EDIT_BOOKING
    }

    /**
     * Set when a walk-in must become a client before a consent form. The next successful save
     * keeps the screen open instead of leaving.
     */
    private boolean mShouldAddClientForCustomFormDuringAddingBooking = false;
    private boolean mShouldAddClientForCustomFormDuringViewingBooking = false;
    private String customFormToSignId;

    public BookingFragment() {

    }

    /**
     * Caches the service categories in the application and marks them loaded. A failure only shows
     * a toast and hides the dialog; mServicesLoaded stays false.
     */
    private RequestResultListener mServicesListResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            Log.d(TAG, "onRequestResultReady()");
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            hideProgressDialog();
                        } else {
                            List<ServiceCategory> serviceCategories = ((ServiceCategoryResponse) response).getServiceCategories();
                            QuameraApplication.setServiceCategoriesList(getContextActivity(), serviceCategories);
                            mServicesLoaded = true;

                            // The two pending requests are exclusive here. If both flags are set,
                            // only the select-services request resumes and the add-service flag
                            // stays set. Each flag is cleared before resuming, so a later response
                            // does not repeat the navigation.
                            if (mServicesLoadingPending) {
                                mServicesLoadingPending = false;
                                hideProgressDialog();
                                getViewManager().onSelectServicesForBookingRequested(mServicesLoadingPendingStaffer, mServicesLoadingPendingResource, servicesLoadingPendingServiceName);
                            } else if (mServicesLoadingPendingForAddService) {
                                mServicesLoadingPendingForAddService = false;
                                hideProgressDialog();

                                handleAddService();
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
     * On success this listener adds entries without switching to the UI thread. It appends to
     * mStaffers and mResources rather than replacing them, so both lists must exist and be empty
     * before the request, or entries repeat. Every non-staff resource goes to mResources.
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

                requestDataAfterResourcesObtain();
            } else {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        if (response != null) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    }
                });
            }
        }
    };

    /**
     * Handles both the dry-run preview (mDryRun) and the real save. A dry run refreshes the screen
     * from the server's computed appointment. A real save leaves the screen.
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
                        if (response.getHttpStatusCode() == 409) { // CONFLICT
                            mConfirmSave = true;

                            onConfirmDialogRequested(true, getContextString(R.string.booking_save_conflict_title), getContextString(R.string.booking_save_conflict),
                                    getContextString(R.string.ok), getContextString(R.string.cancel), false);
                        } else {
                            UiUtils.showToastFromException(getContextActivity(), response);

                            RequestConnectionException e = null;
                            if (response.getException() instanceof RequestConnectionException) {
                                e = (RequestConnectionException) response.getException();
                            }
                            if (e != null) {
                                if (e.getErrors() != null && e.getErrors().size() > 0) {
                                    // Only the first error's code is checked. "callback_waiting"
                                    // switches the screen to view mode with the current details,
                                    // even though the save failed.
                                    if ("callback_waiting".equals(e.getErrors().get(0).getCode())) {
                                        mState = State.VIEW_BOOKING;
                                        mHeader.assignAppointment(mAppointmentDetails, mState);
                                        confCustomer(false);
                                    }
                                }
                            }

                            // A failed dry run leaves mAppointmentDetails at the last good server
                            // state. Rebuilding the builder from it drops the edits that caused
                            // the failure, so the next request does not resend them.
                            if (mDryRun) {
                                if (mAppointmentDetails != null) {
                                    mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
                                }
                            }
                            mServicesRecyclerAdapter.updateView();
                        }
                    } else {
                        AppointmentResponse appointmentResponse = (AppointmentResponse) response;
                        AppointmentDetails appointmentDetails = appointmentResponse.getAppointmentDetails();
                        // Podmiana na ten z response
                        if (mTabletSelectedPosition == null) { // Nie zmieniamy obecnie uslug
                            mLastSavedAppointmentDetails = appointmentDetails.copy();
                        }

                        mAppointmentDetails = appointmentDetails;
                        mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);

                        mCustomerDetailed = appointmentResponse.getCustomer();

                        mPhysioVisitRedirect = appointmentResponse.getPhysioVisitRedirect();
                        if (mDryRun) {
                            if (mAppointmentDetails != null) {
                                if (mAppointmentDetails.getSubbookings() != null) {
                                    mDiscountedServices = new ArrayList<>();
                                    for (int i = 0; i < mAppointmentDetails.getSubbookings().size(); i++) {
                                        if (mAppointmentDetails.getSubbookings().get(i).getBookingService() != null) {
                                            if (mAppointmentDetails.getSubbookings().get(i).getDiscount() != null) {
                                                // An entry is added only for subbookings that have
                                                // both a booking service and a discount. The price
                                                // is read from that service's variant.
                                                mDiscountedServices.add(new DiscountedService(mAppointmentDetails.getSubbookings().get(i).getDiscount(), mAppointmentDetails.getSubbookings().get(i).getBookingService().getName(), mAppointmentDetails.getSubbookings().get(i).getBookingService().getVariant().getPrice()));
                                            }
                                        }
                                    }
                                }

                                // Only answered questions are kept; a null or empty answer drops
                                // the question.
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

                            // The customer field is focused at most once while adding, and only
                            // when neither the server details nor the caller supplied a customer.
                            if (mState == State.ADDING_BOOKING) {
                                if (!mCustomerFocused) {
                                    if (mAppointmentDetails != null && mAppointmentDetails.getCustomerMultiMode() == null && mInitialCustomerMultiMode == null) {
                                        mCustomerFocused = true;
                                        mCustomerView.setFocus();
                                    }
                                }
                            }

                            confCustomer(true);

                            handleDataChange(false);

                            // Only on the first dry run is an initial customer passed in applied.
                            // A customer card is fetched in full by id, while any other mode is
                            // assigned directly. The else branch reads subbooking 0, so details
                            // must hold at least one subbooking.
                            if (mInitialCustomerMultiMode != null && mFirstDryRun) {
                                if (CustomerMultiModeType.CUSTOMER_CARD.equals(mInitialCustomerMultiMode.getMode())) {
                                    requestCustomer(mInitialCustomerMultiMode.getId());
                                } else {
                                    mCustomerView.assignCustomer(mInitialCustomerMultiMode, true);
                                }
                            } else {
                                // With a service variant multi mode on the first subbooking, the
                                // last-appointment hint is hidden. onGetCustomerRequestResult
                                // applies the same rule before it shows one.
                                if (mAppointmentDetails != null && mAppointmentDetails.getSubbookings().get(0).getServiceVariantMultiMode() != null) {
                                    mCustomerView.hideLastAppointmentView();
                                } else {
                                    if (mCustomerDetailed != null && mFirstDryRun) {
                                        requestCustomer(mCustomerDetailed.getCustomerMergedData().getId());
                                    }
                                }
                            }

                            // The repeating dates are rebuilt from the response every dry run. The
                            // list is empty when the response has no new repeating info or no
                            // dates.
                            mRepeatingBookingDatesList = new ArrayList<>();
                            if (appointmentDetails.getNewRepeatingInfo() != null && appointmentDetails.getNewRepeatingInfo().getBookingDates() != null) {
                                for (RepeatingBookingDates repeatingBookingDates : appointmentDetails.getNewRepeatingInfo().getBookingDates()) {
                                    mRepeatingBookingDatesList.add(repeatingBookingDates);
                                }
                            }
                            // Cleared last, so the customer requests above run only on the first
                            // dry run.
                            mFirstDryRun = false;
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.booking_appointment_saved));

                            // flipDays is true when the first service has no staffer. It is passed
                            // on to the bookings screen.
                            boolean flipDays = mAppointmentDetails.getSubbookings().get(0).getStaffer() == null;

                            CalendarFilter calendarFilter = QuameraApplication.getCalendarFilter();
                            // The filter is only checked when the first service has a staffer id.
                            if (calendarFilter != null) {
                                if (mAppointmentDetails.getSubbookings().get(0).getStafferId() != null) {
                                    if (!calendarFilter.getResourceIds().contains(mAppointmentDetails.getSubbookings().get(0).getStafferId())) {
                                        // Jesli wybralo nam filtr i overwritnelismy go tak ze przerzuca nas na inny kalendarz - usuwamy filtr
                                        QuameraApplication.setCalendarFilter(null);
                                    }
                                }
                            }

                            // When a walk-in had to be turned into a client for a custom form,
                            // this save keeps the screen open and only consumes the flag.
                            // Otherwise the screen closes in conflict mode, or jumps to the saved
                            // booking's day and first subbooking.
                            if (mShouldAddClientForCustomFormDuringViewingBooking) {
                                mShouldAddClientForCustomFormDuringViewingBooking = false;
                            } else {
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
     * Fills the customer view. The most recent booking is shown as the last appointment only when
     * the first service has no service variant multi mode.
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

    private CustomerSelectorView.CustomerSelectorViewListener mCustomerSelectorViewListener = new CustomerSelectorView.CustomerSelectorViewListener() {
        @Override
        public void onCustomerDetailsRequested(int customerId) {
            // Customer details are fetched only while adding a booking.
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
            // Selecting a customer re-saves only outside view mode, and only once the view holds a
            // customer id. The data-change handling runs in every state.
            if (mState != State.VIEW_BOOKING) {
                if (mCustomerView.getCustomerId() != null) {
                    saveAppointment(true, false, true);
                }
            }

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

        // Copies a past booking into the first service and saves again. A variant is used when it
        // has an id. Otherwise the service name is used and the length is sent as duration, e.g.
        // 10:00–10:45 gives 45.
        @Override
        public void onRedoClicked(Booking booking) {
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

            Integer stafferId = null;
            Integer applianceId = null;
            if (booking.getResources() != null) {
                // If several resources of one type are present, the last one listed wins.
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

            // Clears the old end time, so the first service's previous end is not sent with the
            // new service.
            newSubbookingParams.bookedTill(null);

            mAppointmentParamsBuilder.setSubbooking(0, newSubbookingParams.build());

            saveAppointment(false, false, true);
        }

        // The invite template is fetched on first use and then reused from mMessageTemplate.
        @Override
        public void onInvitePreviewClicked() {
            if (mMessageTemplate == null) {
                showProgressDialog();

                MessageTemplatesRequest messageTemplatesRequest = QuameraApplication.getRetrofit().create(MessageTemplatesRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(messageTemplatesRequest.get(QuameraApplication.getBusinessId()), mMessageTemplatesRequestResultListener);
            } else {
                onImportWithInvitePreviewDialogRequested(mMessageTemplate);
            }
        }

        // Delayed focus is allowed only while the fragment is attached.
        @Override
        public boolean canSetDelayedFocus() {
            return isAdded();
        }
    };

    /**
     * Only the INVITE_CUSTOMERS_SMS template is kept. If the list lacks it, no dialog opens and
     * the next click fetches again.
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
     * If the service list is still loading, the tap is parked with a progress dialog.
     * mServicesListResultListener resumes it when the list arrives.
     */
    private BookingTotalAndNotesView.BookingTotalAndNotesListener mBookingTotalAndNotesListener = new BookingTotalAndNotesView.BookingTotalAndNotesListener() {
        @Override
        public void onAddServiceClicked() {
            if (mServicesLoaded) {
                handleAddService();
            } else {
                showProgressDialog();

                mServicesLoadingPendingForAddService = true;
            }
        }

        // Opens recurrence setup for a new series: no repeating id or original appointment is
        // passed. The length is the first service's span, e.g. 09:00–10:30 gives 90. A fresh dates
        // list is handed over each time.
        @Override
        public void onAddRepeatingClicked() {
            int serviceDuration = (int) DateUtils.minutesBetween(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate(), mAppointmentDetails.getSubbookings().get(0).getBookedTillAsDate());
            Calendar startDate = CalendarUtils.getCalendarInstance();
            startDate.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate());

            Calendar finishDate = CalendarUtils.getCalendarInstance();
            finishDate.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedTillAsDate());

            mRepeatingBookingDatesList = new ArrayList<>();

            getViewManager().onEditRecurringSettingRequested(null, null, null, mAppointmentParamsBuilder, mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mRepeatingNumberAfter, mRepeatingBookingDatesList, serviceDuration, startDate, finishDate, true, true);
        }

        // Clearing recurrence resets every repeating field before the re-save, so none of the old
        // settings are sent.
        @Override
        public void onRepeatingClearClicked() {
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
            int serviceDuration = (int) DateUtils.minutesBetween(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate(), mAppointmentDetails.getSubbookings().get(0).getBookedTillAsDate());
            Calendar startDate = CalendarUtils.getCalendarInstance();
            startDate.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate());

            Calendar finishDate = CalendarUtils.getCalendarInstance();
            finishDate.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedTillAsDate());

            // Ewentualna edycja tylko gdy status != finished
            boolean startFromNewEntry = mOriginalAppointmentDetails == null || mOriginalAppointmentDetails.getStatus() != BookingStatus.FINISHED;
            getViewManager().onEditRecurringSettingRequested(mRepeatingId, mOriginalAppointmentDetails, mOriginalCustomerDetailed, mAppointmentParamsBuilder, mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mRepeatingNumberAfter, mRepeatingBookingDatesList, serviceDuration, startDate, finishDate, startFromNewEntry, true);
        }

        @Override
        public void onStartOnlineServiceClicked() {
            showProgressDialog();

            GetMeetingRequest request = QuameraApplication.getRetrofit().create(GetMeetingRequest.class);
            // Opens the meeting's start URL with ACTION_VIEW, so the system picks the browser or
            // app that handles it.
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
            getViewManager().onTravelingFeeInputRequested(mAppointmentDetails, State.VIEW_BOOKING.equals(mState));
        }

        @Override
        public void onTravelingDirectionsClicked() {
            // Directions need both coordinates; otherwise the tap is ignored.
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
                    mConfirmImReady = true;
                    onConfirmDialogRequested(true, getContextString(R.string.booking_are_you_ready), getContextString(R.string.booking_are_you_ready_dsc), getContextString(R.string.send), getContextString(R.string.oops_no), true);
                    break;

                case R.id.actionCheckout:
                    if (mAppointmentDetails != null) {
                        // Every service of the appointment is sent to checkout.
                        ArrayList<Integer> subbookingsToCharge = new ArrayList<>();
                        for (SubbookingDetails subbookingDetails : mAppointmentDetails.getSubbookings()) {
                            subbookingsToCharge.add(subbookingDetails.getId());
                        }

                        Integer customerId = null;
                        String customerFirstName = null;
                        // A customer card supplies both id and name. A customer given only by
                        // multi mode supplies just the name, with a null id.
                        if (mOriginalCustomerDetailed != null && mOriginalCustomerDetailed.getCustomerMergedData() != null) {
                            customerId = mOriginalCustomerDetailed.getCustomerMergedData().getId();
                            customerFirstName = mOriginalCustomerDetailed.getCustomerMergedData().getFullName();
                        } else if (mOriginalAppointmentDetails.getCustomerMultiMode() != null) {
                            customerFirstName = mOriginalAppointmentDetails.getCustomerMultiMode().getName();
                        }
                        // A retry transaction id is passed only when the existing transaction's
                        // status passes isStatusForFakeEdit.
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
     * Loads an existing appointment into every state field. mLastSavedAppointmentDetails is a
     * copy, while the original and working details are both taken from the response.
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
                        if (mOriginalAppointmentDetails.getRepeatingInfo() != null) {
                            mRepeatingId = mOriginalAppointmentDetails.getRepeatingInfo().getId();
                            mRepeatingInterval = mOriginalAppointmentDetails.getRepeatingInfo().getInterval();
                            mRepeatingEndType = mOriginalAppointmentDetails.getRepeatingInfo().getEndType();

                            // When both are present, the ending-on date wins over repeat-till.
                            // With neither, mRepeatingEndDate keeps its previous value.
                            if (mOriginalAppointmentDetails.getRepeatingInfo().getEndingOnAsDate() != null) {
                                mRepeatingEndDate = CalendarUtils.getCalendarInstance();
                                mRepeatingEndDate.setTime(mOriginalAppointmentDetails.getRepeatingInfo().getEndingOnAsDate());
                            } else if (mOriginalAppointmentDetails.getRepeatingInfo().getRepeatTillAsDate() != null) {
                                mRepeatingEndDate = CalendarUtils.getCalendarInstance();
                                mRepeatingEndDate.setTime(mOriginalAppointmentDetails.getRepeatingInfo().getRepeatTillAsDate());
                            }

                            mRepeatingNumberAfter = mOriginalAppointmentDetails.getRepeatingInfo().getRepeatNumber();
                        }

                        // The adapter is attached only on the first load, so reloads do not reset
                        // the list.
                        if (mBookingList.getAdapter() == null) {
                            mBookingList.setAdapter(mServicesRecyclerAdapter);
                        }

                        confViews();

                        mServicesRecyclerAdapter.setShowBookingPlaceholders(false);
                        mServicesRecyclerAdapter.updateView();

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

                        // Unsigned custom forms are skipped for no-show appointments. Only the
                        // first unsigned form prompts per load. Its uuid is kept for the photo
                        // upload. For a walk-in, the flag marks that the next save must keep this
                        // screen open.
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
                        // The physio flag needs the business setting and a SINGLE appointment
                        // type. A missing business details object gives false.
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
     * Applies the result of a booking action. Cancelling leaves the screen, or first asks about
     * the deposit. Any other action reloads the appointment in place.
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
                            // The deposit question appears only when the appointment holds a
                            // deposit that is not released automatically on cancel.
                            // mConfirmDepositCancel routes the dialog's answer.
                            if (mAppointmentDetails != null && mAppointmentDetails.getPaymentInfo() != null && mAppointmentDetails.getPaymentInfo().getDepositInfo() != null && !mAppointmentDetails.getPaymentInfo().isAutoReleaseDepositOnCancel()) {
                                mConfirmDepositCancel = true;
                                onConfirmDialogRequested(false, getContextString(R.string.booking_cancel_release_deposit_title), String.format(getContextString(R.string.booking_cancel_release_deposit_description), mAppointmentDetails.getPaymentInfo().getDepositInfo().getTotal()), getContextString(R.string.booking_cancel_leave_deposit), getContextString(R.string.booking_cancel_release_deposit_title), false);
                            } else {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.booking_appointment_canceled));
                                if (mIsDuringConflict) {
                                    getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_OK, null);
                                } else {
                                    // Leaving after cancel uses mBooking's start date, not the
                                    // appointment details.
                                    getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, mBooking.getBookedFromAsDate(), null, false, true, true);
                                }
                            }
                        } else {
                            // This runs before mAppointmentDetails is replaced below. The no-show
                            // handler therefore still sees the pre-action working details, while
                            // mOriginalAppointmentDetails already holds the server's new state.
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
                            // The same repeating rule as the first load applies: ending-on is
                            // preferred over repeat-till.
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


                            confViews();


                            // The first attach sets the adapter; afterwards only a refresh is
                            // signalled.
                            if (mBookingList.getAdapter() == null) {
                                mBookingList.setAdapter(mServicesRecyclerAdapter);
                            } else {
                                mServicesRecyclerAdapter.notifyDataSetChanged();
                            }
                            // With the calendar preview, the list update is left to the calendar
                            // data arriving. Without it, placeholders are turned off here.
                            if (shouldShowCalendarPreview()) {
                                mShowCalendarPreview = true;

                                getCalendarDataForDates(mAppointmentDetails.getBookedFromAsDate(), mAppointmentDetails.getBookedTillAsDate());
                            } else {
                                mServicesRecyclerAdapter.setShowBookingPlaceholders(false);
                                mServicesRecyclerAdapter.updateView();
                            }
                            // Setting this flag makes closing from the header return RESULT_OK
                            // instead of RESULT_CANCELED, so the caller knows the status changed.
                            mChangedStatus = true;
                        }
                    }
                }
            });
        }
    };

    /**
     * Result of the deposit action that follows a cancel. On success it leaves the screen the same
     * way a plain cancel does.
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
     * On error the cached calendar data is cleared. The agenda is still redrawn for the booked
     * range, either way.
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
     * The no-show modal is offered both when the protection settings cannot be read and when the
     * response marks a first run.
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
     * ENABLED and NO_BANK_ACCOUNT need a second request. The progress dialog stays up until that
     * one's listener hides it. DISABLE shows the modal straight away.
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
            getViewManager().onPosTransactionReceiptWithTransactionIdRequested(mAppointmentDetails.getPaymentInfo().getTransactionInfo().getId());
        }

        // Started from a new entry, the menu selection is restored before closing. The close
        // result reports whether a status changed on this screen.
        @Override
        public void onCancelClicked() {
            Log.d(TAG, "onCancelClicked");
            if (mStartFromNewEntry) {
                getViewManager().restoreLastActivatedMenuItem();
            }
            getViewManager().onRefreshDownMenuVisibility();

            if (mChangedStatus) {
                getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_OK, null);
            } else {
                getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_CANCELED, null);
            }
        }
    };

    /**
     * Puts the appointment into the device calendar, titled "customer - first service". Times are
     * sent in epoch milliseconds. Nothing happens without a first subbooking.
     */
    private View.OnClickListener mOnAddToCallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOriginalAppointmentDetails == null || mOriginalAppointmentDetails.getSubbookings() == null || mOriginalAppointmentDetails.getSubbookings().size() == 0) {
                return;
            }

            // The name comes from the customer mode. A customer card uses the merged full name,
            // MANUAL uses the typed name, and anything else uses the walk-in label.
            String customerName = mOriginalAppointmentDetails.getCustomerMultiMode().getMode() == CustomerMultiModeType.CUSTOMER_CARD ? mOriginalCustomerDetailed.getCustomerMergedData().getFullName() : (mOriginalAppointmentDetails.getCustomerMultiMode().getMode() == CustomerMultiModeType.MANUAL ? mOriginalAppointmentDetails.getCustomerMultiMode().getName() : getContextString(R.string.booking_customer_walk_in));
            String title = customerName + " - " + mOriginalAppointmentDetails.getSubbookings().get(0).getBookingService().getName();
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mOriginalAppointmentDetails.getBookedFromAsDate().getTime())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mOriginalAppointmentDetails.getBookedTillAsDate().getTime())
                    .putExtra(CalendarContract.Events.TITLE, title);
            // startActivity throws, for example, ActivityNotFoundException when no app handles the
            // insert. Any exception here is swallowed and the tap does nothing.
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Removing a service at this position. The first service's start is read before anything is
     * removed, so it survives even when position 0 is the one deleted. Both the params builder and
     * the details list are removed at the same index, so they must stay aligned one to one.
     */
    private BookingServiceCompactView.BookingServiceCompactListener mBookingServiceCompactListener = new BookingServiceCompactView.BookingServiceCompactListener() {
        @Override
        public void onRemoveClicked(int position) {
            Calendar bookedFrom = CalendarUtils.getCalendarInstance();
            bookedFrom.setTime(mAppointmentDetails.getSubbookings().get(0).getBookedFromAsDate());

            mAppointmentParamsBuilder.getSubbookings().remove(position);
            mAppointmentDetails.getSubbookings().remove(position);
            // From the removed index on, each following service has its from and till cleared so
            // the old slots are not sent. A no-variant service has no length of its own, so its
            // current length is turned into an explicit duration first. That read must happen
            // before the times are nulled. For example, 14:00–14:30 becomes duration 30.
            for (int i = position; i < mAppointmentParamsBuilder.getSubbookings().size(); i++) {
                SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(i));
                if (subbookingParamsBuilder.getServiceVariantMultiMode() != null && subbookingParamsBuilder.getServiceVariantMultiMode().getMode() == ServiceVariantMode.NO_VARIANT) { // Jesli jest to "obliczana" usluga, wrzucamy jej dlugosc do parametrow
                    subbookingParamsBuilder.duration((int) DateUtils.minutesBetween(subbookingParamsBuilder.getBookedFromAsDate(), subbookingParamsBuilder.getBookedTillAsDate()));
                }
                subbookingParamsBuilder.bookedFrom(null).bookedTill(null);

                mAppointmentParamsBuilder.setSubbooking(i, subbookingParamsBuilder.build());
            }

            // When the first service was removed, the new first service takes over the original
            // start. For example, with services at 10:00 and 10:30, deleting the first makes the
            // second start at 10:00, with its till left open.
            if (position == 0) {
                SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                subbookingParamsBuilder.bookedFrom(bookedFrom.getTime()).bookedTill(null);
                mAppointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
            }

            saveAppointment(false, true, true);
        }

        // For any service but the first, the clicked service's own start is passed; for the first,
        // it is null.
        @Override
        public void onServiceClicked(int position) {
            Calendar prevServiceBookedTill = null;
            if (position > 0) {
                prevServiceBookedTill = CalendarUtils.getCalendarInstance();
                prevServiceBookedTill.setTime(mAppointmentDetails.getSubbookings().get(position).getBookedFromAsDate());
            }


            Integer appointmentUid = mOriginalAppointmentDetails != null ? mOriginalAppointmentDetails.getAppointmentUid() : null;
            getViewManager().onAddServiceRequested(appointmentUid, position, mAppointmentParamsBuilder, mAppointmentDetails.getSubbookings().get(position), prevServiceBookedTill, mStaffers, mResources);
        }

        // Starts a new booking with the same service, staffer, appliance, customer and length as
        // this service.
        @Override
        public void onRedoClicked(int position) {
            SubbookingDetails subbookingDetails = mAppointmentDetails.getSubbookings().get(position);
            getViewManager().onBookingWithServiceAndResourcesAndCustomerRequested(subbookingDetails.getServiceVariantMultiMode(), subbookingDetails.getStafferId(), subbookingDetails.getApplianceId(), mAppointmentDetails.getCustomerMultiMode(), false, (int) DateUtils.minutesBetween(subbookingDetails.getBookedFromAsDate(), subbookingDetails.getBookedTillAsDate()), true);
        }
    };

    private BookingServiceEditCompactView.BookingServiceEditCompactListener mBookingServiceEditCompactListener = new BookingServiceEditCompactView.BookingServiceEditCompactListener() {
        @Override
        public void onRemoveClicked(SubbookingDetails subbookingDetails) {
            // The service is removed by object, and the params are rebuilt from the remaining
            // details before saving.
            mAppointmentDetails.getSubbookings().remove(subbookingDetails);
            mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);

            saveAppointment(false, true, true);
        }

        // Inline editing blocks adding services and recurrence. While the index is set, successful
        // dry runs do not replace the last-saved snapshot.
        @Override
        public void onEditClicked(SubbookingDetails subbookingDetails) {
            mTabletSelectedPosition = mAppointmentDetails.getSubbookings().indexOf(subbookingDetails);
            mServicesRecyclerAdapter.updateView();

            setAddButtonEnabled(false);
            mBookingTotalAndNotesView.confAddServiceOrRecurringView(false, false);
        }
    };

    private OnEventChangeRequestListener mOnEventChangeRequestListener = new OnEventChangeRequestListener() {
        // In the preview, tapping another appointment opens it, while the main event of this
        // screen is ignored. A reservation tag opens the reservation editor instead.
        @Override
        public void onEventDetailsRequested(Event event, View view) {
            if (event.getTag() instanceof Booking) {
                int appointmentId = ((Booking) event.getTag()).getAppointmentUid();

                if (event instanceof BookingEvent) {
                    if (!((BookingEvent) event).isMainEvent()) {
                        getViewManager().onBookingRequested(appointmentId, false, false, true, FragmentUtils.SwapAnimationType.SLIDE_FROM_BOTTOM);
                    }
                }
            } else if (event.getTag() instanceof Reservation) {
                requestReservationDetails(((Reservation) event.getTag()).getId());
            }
        }

        // The preview is read-only, so creating, rescheduling and messaging do nothing here.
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
     * When the business can activate a bundle, the bundle deal is offered; otherwise the blocking
     * status screen opens.
     */
    private Push2PayTimerView.Push2PayTimerListener mPush2PayTimerListener = () -> {
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
        if (businessDetails != null && businessDetails.canActivateBundle()) {
            getViewManager().onBoostBundleDealRequested();
        } else {
            getViewManager().onPush2PayBlockingStatusRequested(Push2PayBlockingStatusFragment.EntranceSource.APPOINTMENT, true);
        }
    };

    private ShareBannerView.ShareBannerListener mShareBannerListener = () -> getViewManager().onPortfolioRequested(PortfolioFragment.Mode.SHARE_CHOOSER, getClass(), false, SegmentHelper.EventShareItemWayOfAdding.BOOKING);

    private RequestImageUtils.StandardPhotoActivityResultListener customFormPhotoActivityResultListener = new RequestImageUtils.StandardPhotoActivityResultListener(this, true, AdjustBusinessImageFragment.Mode.MODE_DONT_ADJUST, false) {
        @Override
        public void onImageFailed() {
            // do nothing
        }

        // Uploads the photo as the signature of the form in customFormToSignId. The MIME type
        // comes from the file extension, e.g. "scan.jpg" gives image/jpeg.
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
                        // On success the progress dialog is not hidden here.
                        if (response != null) {
                            if (response.hasException()) {
                                hideProgressDialog();
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.file_uploaded));
                            }
                        }
                        // Called whatever the outcome, including a null response.
                        getAppointmentDetailsIfNeeded(false);
                    }));
        }
    };

}
