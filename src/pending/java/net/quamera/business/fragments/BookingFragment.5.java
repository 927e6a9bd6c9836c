package net.quamera.business.fragments;

import android.util.Log;
import android.view.View;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest;
import net.quamera.business.lib.connection.request.business.EditAppointmentRequest;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormRequest;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.connection.response.business.consentforms.CustomFormResponse;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.AppointmentRepeatingInfoParams;
import net.quamera.business.lib.data.business.BookingService;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerMultiMode;
import net.quamera.business.lib.data.business.CustomerMultiModeType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.lib.data.business.customforms.AppointmentCustomForm;
import net.quamera.business.lib.data.business.customforms.CustomFormActionToTake;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.BookingTotalAndNotesView;
import net.quamera.business.views.CustomerSelectorView;
import net.quamera.business.views.ProximaTabLayout;
import net.quamera.business.views.ShareBannerView;
import net.quamera.business.views.header.listeners.BookingHeaderInterface;
import net.quamera.business.views.menus.MenuView;

import retrofit2.Call;

public class BookingFragment extends BaseFragment implements
        MenuView.UnstableMenuFragment {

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
     * Current state of the fragment.
     */
    private State mState;

    /**
     * List of staffers available in business.
     */
    private ArrayList<Resource> mStaffers;

    /**
     * List of resources available in business.
     */
    private ArrayList<Resource> mResources;

    /**
     * Header of the booking screen.
     */
    private BookingHeaderInterface mHeader;

    /**
     * Appointment details, if we want to display appointment that already exists.
     */
    private AppointmentDetails mAppointmentDetails;

    /**
     * Details of the existing appointment before any changes; null when adding a new one.
     */
    private AppointmentDetails mOriginalAppointmentDetails;

    /**
     * Builder used to create appointment params request.
     */
    private AppointmentParams.Builder mAppointmentParamsBuilder;

    /**
     * For tablet: position of subbooking selected on items list.
     */
    private Integer mTabletSelectedPosition;
    /**
     * mConfirmChange marks a modify flow in progress; mConfirmCancel marks a cancel that asked
     * about future occurrences.
     */
    private boolean mConfirmChange;
    private boolean mConfirmCancel;
    private boolean mPush2PayTimerShowed = false;

    private BookingTotalAndNotesView mBookingTotalAndNotesView;
    private CustomerSelectorView mCustomerView;

    // Buttons in layout on header
    private View mActionCheckout;
    private View mActionDecline;
    private View mActionImReady;
    private View mActionConfirm;
    private View mActionNoShow;
    private View mActionCancelNoShow;

    // Buttons in layout on footer
    private View mButtonSave;
    private View mButtonCancel;

    private CustomerDetailed mCustomerDetailed;
    private CustomerDetailed mOriginalCustomerDetailed;
    private ShareBannerView mShareBannerView;

    // Tablet specific views
    private ProximaTabLayout mTabletTabLayout;

    private boolean mAppointmentDragged;
    private boolean mNotifyAboutReschedule;
    private ItemTouchHelperCallback mItemTouchHelperCallback;
    private AppointmentRepeatingInfoParams mAppointmentRepeatingInfoParams;
    private boolean mShouldAddClientForCustomFormDuringAddingBooking;
    /**
     * Uuid of the unsigned custom form found while saving. Consent actions do nothing while it is
     * empty.
     */
    private String customFormToSignId;

    /**
     * Whether the last save request was sent as a dry run.
     */
    private boolean mDryRun;

    private RequestResultListener onCreateAppointmentRequestResult;

    /**
     * Configures fragment's views.
     */
    private void confViews() {
        Log.d(TAG, "confViews");
        // The header is cleared first. The view branch below assigns the appointment again.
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
        // Save is shown but starts disabled until handleDataChange finds the data complete.
        mButtonSave.setVisibility(View.VISIBLE);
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

        // Every action is hidden first, so only the flags computed below decide what is visible.
        // Missing payment info or available actions leave all flags false.
        mActionCheckout.setVisibility(View.GONE);
        mActionConfirm.setVisibility(View.GONE);
        mActionDecline.setVisibility(View.GONE);
        mActionNoShow.setVisibility(View.GONE);
        mActionCancelNoShow.setVisibility(View.GONE);
        mButtonCancel.setVisibility(View.GONE);

        if (BookingStatus.ACCEPTED.equals(mAppointmentDetails.getStatus()) && mOriginalCustomerDetailed != null
                && mOriginalCustomerDetailed.getCustomerMergedData() != null
                && !StringUtils.isNullOrEmpty(mOriginalCustomerDetailed.getCustomerMergedData().getCellPhone())) {
            mActionImReady.setVisibility(View.VISIBLE);
        }

        if (mAppointmentDetails.getPaymentInfo() != null) {
            payable = mAppointmentDetails.getPaymentInfo().isPayable();
        }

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
        // Tablets show the booked date range as the title, phones show a fixed header.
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

        // Nothing is bound without a customer mode. Any mode other than walk-in or manual uses the
        // detailed customer.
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
        showProgressDialog();

        // An incomplete customer sends no customer mode at all.
        if (!isCustomerDataFilled()) {
            mAppointmentParamsBuilder.customerMultiMode(null);
        } else {
            final CustomerMultiMode.Builder customerMultiMode = new CustomerMultiMode.Builder();
            // The order of checks decides the mode: a chosen customer card wins, then a typed name
            // (manual), then walk-in. If none matches, the mode is built with no type.
            if (mCustomerView.getCustomerId() != null) {
                customerMultiMode.id(mCustomerView.getCustomerId());
                customerMultiMode.customerMultiModeType(CustomerMultiModeType.CUSTOMER_CARD);
            } else if (!StringUtils.isNullOrEmpty(mCustomerView.getCustomerName())) {
                customerMultiMode.name(mCustomerView.getCustomerName())
                        .phone(mCustomerView.getCustomerPhone())
                        .email(mCustomerView.getCustomerEmail());
                customerMultiMode.customerMultiModeType(CustomerMultiModeType.MANUAL);
                // Invite and detailed walk-in are only set when true and are otherwise left at the
                // builder's defaults.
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

        // Keeps the subbookings in the client's order when the user dragged items or has a tablet
        // item selected.
        mAppointmentParamsBuilder.preserveOrder(mAppointmentDragged || mTabletSelectedPosition != null);

        mAppointmentParamsBuilder.newRepeatingInfoParams(mAppointmentRepeatingInfoParams);

        // Kept in fields so the values are still available after this method returns, once the
        // request completes.
        mDryRun = dryRun;
        mNotifyAboutReschedule = notifyAboutreschedule;
        final Call<AppointmentResponse> call;
        // Existing appointments are edited by uid; without original details a new one is created.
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

        // While a tablet item is selected, right after booking data was added, or while booking
        // data is incomplete, adding, add-service, recurring and dragging are all disabled.
        if ((mTabletSelectedPosition != null) || bookingDataAdded || !isAllBookingDataFilled()) {
            setAddButtonEnabled(false);
            mBookingTotalAndNotesView.confAddServiceOrRecurringView(false, false);
            mItemTouchHelperCallback.setDraggable(false);
        } else {
            // Add is enabled only with customer data. Add-service is offered unless the booking
            // repeats, and recurring only for a single non-repeating booking.
            setAddButtonEnabled(isCustomerDataFilled());
            mBookingTotalAndNotesView.confAddServiceOrRecurringView(!isRepeatingBooking(), !isMultiBooking() && !isRepeatingBooking());
            // Dragging needs at least two subbookings and is never allowed in view-only state.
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
        if (mAppointmentDetails == null) {
            return false;
        }
        if (mAppointmentDetails.getStatus() == BookingStatus.CANCELED
                || mAppointmentDetails.getStatus() == BookingStatus.DECLINED) {
            return false;
        }
        // Distinct staffers are compared with contains, so equal Resource objects count once. For
        // example, staffers A, A and B count as 2.
        List<Resource> staffers = new ArrayList<Resource>();
        for (SubbookingDetails subbookingDetails : mAppointmentDetails.getSubbookings()) {
            // One subbooking with no staffer rules the preview out.
            if (subbookingDetails.getStaffer() == null) {
                return false;
            }
            if (!staffers.contains(subbookingDetails.getStaffer())) {
                staffers.add(subbookingDetails.getStaffer());
            }
        }
        // The preview supports at most 4 distinct staffers.
        return staffers.size() <= 4;
    }

    private void handleConsentFormAction(final CustomFormActionToTake action) {
        // Does nothing unless a form is pending. Actions other than upload, sign and send
        // notification are ignored.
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

    private void openConsentInSigningMode() {
        showProgressDialog();

        final CustomFormRequest request = QuameraApplication.getRetrofit().create(CustomFormRequest.class);
        QuameraApplication
                .getConnectionHandlerAsync()
                .addRequest(request.get(QuameraApplication.getBusinessId(), customFormToSignId), response -> {
                    // The response is handled on the UI thread because it touches dialogs, toasts
                    // and navigation.
                    getContextActivity().runOnUiThread(() -> {
                        if (response != null) {
                            hideProgressDialog();

                            if (response.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {
                                // A response with no exception is taken to be a CustomFormResponse
                                // from this request.
                                final CustomFormResponse customFormResponse = (CustomFormResponse) response;
                                getViewManager().onConsentFormSigningRequested(customFormResponse.getCustomForm());
                            }
                        }
                    });
                });
    }

    private void sendConsentFormNotificationToClient() {
        showProgressDialog();

        final CustomFormRequest request = QuameraApplication.getRetrofit().create(CustomFormRequest.class);
        QuameraApplication
                .getConnectionHandlerAsync()
                .addRequest(request.notify(QuameraApplication.getBusinessId(), customFormToSignId), response -> {
                    // The response is handled on the UI thread because it shows dialogs and
                    // toasts.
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

    private boolean shouldAskAboutSendNotification() {
        if (mOriginalCustomerDetailed == null) {
            return false;
        }

        final Date now = CalendarUtils.getCalendarInstance().getTime();
        final Date bookingTillDate = mAppointmentDetails.getBookedTillAsDate();

        // A booking that has already ended, up to and including now, never prompts for a
        // notification.
        if (bookingTillDate.compareTo(now) <= 0) {
            return false;
        }

        // Asks only when something other than the secret note changed, or the note to the customer
        // differs from the original.
        return !mAppointmentDetails.equalsIgnoreSecretNote(mOriginalAppointmentDetails)
                || !mBookingTotalAndNotesView.getNoteToCustomer().equals(mOriginalAppointmentDetails.getBusinessNote());
    }

    private boolean shouldAskAboutUpdateFuture() {
        // Asks about future occurrences only for an existing, non-custom repeating series whose
        // end date is on a different day from this occurrence's start.
        return mOriginalAppointmentDetails != null
                && mOriginalAppointmentDetails.getRepeatingInfo() != null
                && !RepeatingInterval.CUSTOM.equals(mOriginalAppointmentDetails.getRepeatingInfo().getInterval())
                && !DateUtils.isSameDay(mOriginalAppointmentDetails.getBookedFromAsDate(),
                mOriginalAppointmentDetails.getRepeatingInfo().getEndingOnAsDate());
    }

    private void tryToSaveBooking() {
        // A traveling fee with no price must be entered before anything is saved.
        if (mAppointmentDetails.getTraveling() != null && mAppointmentDetails.getTraveling().getPrice() == null) {

            getViewManager().onTravelingFeeInputRequested(mAppointmentDetails, false);

        } else {
            if (mAppointmentDetails != null && mAppointmentDetails.getCustomForms() != null) {
                // Every unsigned form overwrites customFormToSignId, so the last unsigned one
                // stays pending. A walk-in customer with any unsigned form stops the save and
                // shows the warning instead.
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

                // Plain save: no overbooking, notify about reschedule, not a dry run.
                saveAppointment(false, true, false);
            }
        }
    }

    private void tryToModifyBooking(boolean confirmUpdateFuture) {
        if (mAppointmentDetails.getTraveling() != null && mAppointmentDetails.getTraveling().getPrice() == null) {

            getViewManager().onTravelingFeeInputRequested(mAppointmentDetails, false);

        } else {
            // Set before any branch, so a dialog opened below finds the change flow already
            // marked.
            mConfirmChange = true;

            // The update-future question comes first. Once the caller passes confirmUpdateFuture,
            // it is skipped.
            if (!confirmUpdateFuture && shouldAskAboutUpdateFuture()) {
                onBookingUpdateFutureDialogRequested(mOriginalAppointmentDetails.getBookedFromAsDate(),
                        mOriginalAppointmentDetails.getRepeatingInfo());
            } else if (mAppointmentDetails.hasOtherDates(mOriginalAppointmentDetails)) {
                Config config = QuameraApplication.getConfig();
                // With auto-notify turned off the user is asked. A missing config is treated like
                // auto-notify on.
                if (config != null && !config.isAutoNotifyAboutReschedule()) {
                    onBookingSendNotificationAboutModifyDialogRequested();
                } else {
                    final Date now = CalendarUtils.getCalendarInstance().getTime();
                    // Notifies if either the new end or the original end is still in the future.
                    // If both ended yesterday, no notification is sent.
                    mNotifyAboutReschedule = mAppointmentDetails.getBookedTillAsDate().compareTo(now) > 0
                            || mOriginalAppointmentDetails.getBookedTillAsDate().compareTo(now) > 0;
                    saveAppointment(false, mNotifyAboutReschedule, false);
                }

            } else if (shouldAskAboutSendNotification()) {
                onBookingSendNotificationAboutModifyDialogRequested();
            } else {
                // Nothing date-related changed and no prompt is needed, so the save goes out
                // without notification.
                mNotifyAboutReschedule = false;
                saveAppointment(false, false, false);
            }
        }
    }

    private void tryToCancelBooking(boolean confirmDeleteFuture) {
        if (!confirmDeleteFuture && shouldAskAboutUpdateFuture()) {
            // mConfirmCancel is set only on this path, so the future-occurrences dialog can tell a
            // cancel from a change.
            mConfirmCancel = true;
            onBookingUpdateFutureDialogRequested(mOriginalAppointmentDetails.getBookedFromAsDate(),
                    mOriginalAppointmentDetails.getRepeatingInfo());
        } else {
            onBookingCancelDialogRequested();
        }
    }

    private void handleAddService() {
        final Calendar calendar = CalendarUtils.getCalendarInstance();
        // Precondition: the appointment has at least one subbooking, or get(size - 1) throws. The
        // new service starts where the last subbooking ends, plus the gap time of its service. For
        // example, a last subbooking ending at 10:30 with a 15-minute gap gives 10:45.
        calendar.setTime(mAppointmentDetails.getSubbookings().get(mAppointmentDetails.getSubbookings().size() - 1).getBookedTillAsDate());

        final BookingService bookingService = mAppointmentDetails.getSubbookings().get(mAppointmentDetails.getSubbookings().size() - 1).getBookingService();

        if (bookingService != null && bookingService.getServiceId() != null) {
            // The flag carries the inner break out of the outer loop, so only the first category
            // containing the service id adds gap time.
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

        // Null for a new booking, because it has no uid yet.
        final Integer uid = mOriginalAppointmentDetails != null ? mOriginalAppointmentDetails.getAppointmentUid() : null;
        getViewManager().onAddServiceRequested(uid, null, mAppointmentParamsBuilder,
                null, calendar, mStaffers, mResources);
    }

    private boolean serviceNeedStaffer(Service service) {
        // A null service is treated as needing a staffer. Otherwise it needs one if any of its
        // resource ids matches a business staffer.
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

    private boolean serviceNeedAppliance(Service service) {
        // A null service is treated as needing an appliance. Otherwise it needs one if any of its
        // resource ids matches a business resource.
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

        // Sent as a dry run with overbooking off and reschedule notification on, so the changed
        // staffer is checked by the server through the same path as a real save.
        saveAppointment(false, true, true);
    }

    private void changeStafferToNone(final int subbookingIndex) {
        final Resource.Builder noStafferBuilder = new Resource.Builder(QuameraApplication.getBusinessId(), getContextString(R.string.booking_no_staffer),
                ResourceType.STAFF_MEMBER, null);
        // A null id is the "no staffer" marker, kept consistent between params and details just as
        // in changeStafferToAny.
        noStafferBuilder.id(null);

        final SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(subbookingIndex));
        subbookingParamsBuilder.stafferId(null);

        mAppointmentParamsBuilder.setSubbooking(subbookingIndex, subbookingParamsBuilder.build());
        final SubbookingDetails subbookingDetails = mAppointmentDetails.getSubbookings().get(subbookingIndex);
        subbookingDetails.setStaffer(noStafferBuilder.build());
        subbookingDetails.setStafferId(null);

        saveAppointment(false, true, true);
    }

}
