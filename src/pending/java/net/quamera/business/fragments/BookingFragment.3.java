package net.quamera.business.fragments;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.data.ResourceHelper;
import net.quamera.business.lib.data.BookingAction;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.AppointmentRepeatingInfoParams;
import net.quamera.business.lib.data.business.AppointmentTravelingParams;
import net.quamera.business.lib.data.business.AppointmentType;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerMultiMode;
import net.quamera.business.lib.data.business.RepeatingBookingDates;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.ServiceVariantMultiMode;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.lib.data.business.customforms.CustomFormActionToTake;
import net.quamera.business.lib.data.business.pos.OnlinePaymentStatus;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTransactionAction;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.cust.Variant;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.BookingServiceView;
import net.quamera.business.views.CustomerSelectorView;
import net.quamera.business.views.menus.MenuView;

/**
 * A single screen adds, views or edits an appointment. Pending edits are kept in
 * mAppointmentParamsBuilder and are saved through saveAppointment as results come back from the
 * screens this fragment opens.
 */
public class BookingFragment extends BaseFragment implements MenuView.UnstableMenuFragment {

    private static final String TAG = BookingFragment.class.getSimpleName();

    private ServicesRecyclerAdapter mServicesRecyclerAdapter;


    private CustomerSelectorView mCustomerView;

    private RepeatingInterval mRepeatingInterval;
    private RepeatingEndType mRepeatingEndType;
    private Calendar mRepeatingEndDate;
    private Integer mRepeatingNumberAfter;
    private ArrayList<RepeatingBookingDates> mRepeatingBookingDatesList;

    private State mState;
    private AppointmentDetails mAppointmentDetails;
    private AppointmentDetails mOriginalAppointmentDetails;
    private Booking mBooking;

    private PosSettings mPosSettings;

    private AppointmentParams.Builder mAppointmentParamsBuilder;
    private boolean mIsDuringConflict;
    private AppointmentRepeatingInfoParams mAppointmentRepeatingInfoParams;
    private int mSelectedPosition;
    private boolean mClearDateFieldsSelection;
    private boolean mUpdateFutureBookings;
    private boolean mNotifyAboutReschedule;
    private boolean mConfirmChange;
    private boolean mConfirmCancel;
    private boolean mConfirmImReady;
    private boolean mConfirmSave;
    private boolean mConfirmDepositCancel;
    private boolean mShouldAddClientForCustomFormDuringAddingBooking;
    private boolean mShouldAddClientForCustomFormDuringViewingBooking;

    private BookingServiceView mBookingServiceView;

    private RequestImageUtils.StandardPhotoActivityResultListener customFormPhotoActivityResultListener;

    /**
     * This decides what the screen does. Staff and resources are loaded only when adding.
     */
    public enum State {
        ADDING_BOOKING,
        VIEW_BOOKING,
        EDIT_BOOKING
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
        BookingFragment fragment = new BookingFragment();
        // No target fragment is set; only request code 1001 is recorded.
        fragment.setTargetFragment(null, 1001);

        Bundle args = new Bundle();
        // A zero or negative id leaves the key out of the arguments instead of storing it.
        if (appointmentId > 0) {
            args.putInt("appointment_id", appointmentId);
        }
        args.putSerializable("appointment_type", appointmentType);
        args.putBoolean("start_from_new_entry", startFromNewEntry_UI);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This looks the appointment up by uid and stores no appointment type.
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
     * The Integer arguments go in with putSerializable, so null values are kept; putInt cannot
     * hold a null.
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
        // Same as the uid factory, but it marks the time-off conflict flow and never starts from a
        // new entry. After a deposit cancel, that flag makes the fragment close with OK.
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

        Log.d(TAG, "onCreateView()");

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_booking, container, false);

        init(view);

        // Details are loaded without a forced reload. Staff and resources are fetched only when
        // adding a booking.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results are passed on first, for every result including cancelled ones, before the
        // request-code filter.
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
            if (requestCode == 147) {

                if (Activity.RESULT_CANCELED == resultCode) {

                    // Cancelling rebuilds the params from the current details, which drops any
                    // unsaved edits made through this builder.
                    mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);

                } else {

                    final AppointmentDetails newDetails =
                            (AppointmentDetails) data.getSerializableExtra("apoointment");

                    if (newDetails != null) {

                        mAppointmentParamsBuilder =
                                new AppointmentParams.Builder(newDetails);

                        saveAppointment(false, true, true);

                    } else {

                        // Without returned details, pending edits are dropped just as on cancel.
                        mAppointmentParamsBuilder =
                                new AppointmentParams.Builder(mAppointmentDetails);
                    }
                }
            } else if (requestCode == 16) {
                if (Activity.RESULT_CANCELED == resultCode) {
                    mClearDateFieldsSelection = true;
                    saveAppointment(false, true, true);
                } else {

                    // The date-field selection is cleared even when the new start is accepted.
                    mClearDateFieldsSelection = true;

                    final SubbookingParams.Builder builder = new SubbookingParams.Builder(
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition));

                    final Calendar startOrEndDate = (Calendar) data.getSerializableExtra("start_or_end_date");
                    // The end is built on a clone, so adding minutes does not shift the start
                    // calendar that is still used for bookedFrom.
                    final Calendar bookedTillCalendar = (Calendar) startOrEndDate.clone();

                    //current size in minutes
                    final long minutes = DateUtils.minutesBetween(
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition).getBookedFromAsDate(),
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition).getBookedTillAsDate());

                    // Moving the start keeps the subbooking's length. For example, a 10:00–10:45
                    // subbooking has 45 minutes, so a new start of 12:15 gives an end of 13:00.
                    bookedTillCalendar.add(Calendar.MINUTE, (int) minutes);
                    builder.bookedFrom(startOrEndDate.getTime());
                    builder.bookedTill(bookedTillCalendar.getTime());
                    // The change goes into both the params builder and the displayed subbooking,
                    // so the list shows the new times before any save.
                    mAppointmentParamsBuilder.setSubbooking(mSelectedPosition, builder.build());
                    SubbookingDetails temp = mAppointmentDetails.getSubbookings().get(mSelectedPosition);
                    temp.setBookedFrom(startOrEndDate.getTime());
                    temp.setBookedTill(bookedTillCalendar.getTime());
                    // There is no save here; the change stays pending until a later save.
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
                    // Unlike request 16, an accepted date is saved at once.
                    saveAppointment(false, true, true);
                }
            } else if (requestCode == 17) {
                if (Activity.RESULT_CANCELED == resultCode) {
                    mClearDateFieldsSelection = true;
                    saveAppointment(false, true, true);
                } else {
                    // This is the only date branch that leaves the date-field selection in place;
                    // every other one sets the flag to true.
                    mClearDateFieldsSelection = false;

                    final Calendar bookedTillCalendar = (Calendar) data.getSerializableExtra("start_or_end_date");
                    final SubbookingParams.Builder builder = new SubbookingParams.Builder(
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition));
                    // Only the end moves here, so the subbooking's length changes and its start is
                    // kept.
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

                    // Only the start and end date views are left showing before the save.
                    mBookingServiceView.showOnlyStartAndEndDateView();

                    final Calendar selectedDate = (Calendar) data.getSerializableExtra("selected_date");

                    final SubbookingParams.Builder builder = new SubbookingParams.Builder(
                            mAppointmentDetails.getSubbookings().get(mSelectedPosition));
                    // Only the params builder gets the new end; the displayed subbooking is left
                    // as it was before the save.
                    builder.bookedTill(selectedDate.getTime());
                    mAppointmentParamsBuilder.setSubbooking(mSelectedPosition, builder.build());

                    saveAppointment(false, true, true);
                }

            } else if (requestCode == 35) {
                // service of the first subbooking changed

                final Service service = (Service) data.getSerializableExtra("service");
                final Variant variant = (Variant) data.getSerializableExtra("variant");
                final String name = data.getStringExtra("serviceName");

                // A variant is used only when both service and variant came back. Otherwise the
                // service is sent by name only, without a variant, and the appliance is cleared.
                if (service != null && variant != null) {

                    final SubbookingParams.Builder subbookingParamsBuilder =
                            new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));

                    final ServiceVariantMultiMode.Builder serviceVariantMultiModelBuilder = new ServiceVariantMultiMode.Builder();
                    serviceVariantMultiModelBuilder.mode(ServiceVariantMode.VARIANT).id(variant.getId());
                    subbookingParamsBuilder.serviceVariantMultiMode(serviceVariantMultiModelBuilder.build());
                    // Choosing a variant drops the end time; the no-variant branch keeps the end
                    // time and drops the appliance instead.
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
                // The returned staffer must be present, or getId throws.
                subbookingParamsBuilder.stafferId(staffer.getId());
                mAppointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());

                saveAppointment(false, true, true);
            } else if (requestCode == 155) {
                // resource of the first subbooking changed
                final ResourceHelper resource = (ResourceHelper) data.getSerializableExtra("resource");

                final SubbookingParams.Builder subbookingParamsBuilder =
                        new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                // The returned resource must be present, or getId throws.
                subbookingParamsBuilder.applianceId(resource.getId());

                mAppointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());
                saveAppointment(false, true, true);
            } else if (requestCode == 123
                    && resultCode == Activity.RESULT_OK) {

                final String reason = data.getStringExtra("text");
                // The future-bookings choice made in the earlier dialog is passed along with the
                // cancel reason.
                performActionOnBooking(mAppointmentDetails, BookingAction.CANCEL, reason, true, false, mUpdateFutureBookings, true);

            } else if (requestCode == 163) {
                // choice whether future bookings are updated too
                if (resultCode == 2) {
                    mUpdateFutureBookings = true;
                } else if (resultCode == 1) {
                    mUpdateFutureBookings = false;
                }
                // A pending change wins over a pending cancel when both flags are set.
                if (mConfirmChange) {
                    mAppointmentParamsBuilder.updateFutureBooking(mUpdateFutureBookings);
                    tryToModifyBooking(true);
                } else if (mConfirmCancel) {
                    tryToCancelBooking(true);
                }
            } else if (requestCode == 164) {
                // choice whether the customer is notified about the reschedule
                if (resultCode == 1) {
                    // The flag is cleared before saving, so a repeated result cannot save twice.
                    // The second save argument follows the notify choice.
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
                            // The literal is compared first, so a null country takes the non-"us"
                            // path.
                            if ("us".equals(QuameraApplication.getApiCountry())) {
                                getViewManager().onPosPendingPayByAppRequested(mPosSettings);
                            } else {
                                getViewManager().onPosPayByAppStatusRequested(mPosSettings, false);
                            }
                        }
                    }
                }
            } else if (requestCode == 8) {
                // A missing extra reads as false, so the fragment stays open.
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
                    CustomFormActionToTake actionToTake = (CustomFormActionToTake) data.getSerializableExtra("action_to_take");
                    handleConsentFormAction(actionToTake);
                }
            } else if (requestCode == 369) {
                if (resultCode == Activity.RESULT_OK) {
                    getViewManager().onBusinessCustomerForCreationRequested(null);
                } else if (mShouldAddClientForCustomFormDuringAddingBooking) {
                    mShouldAddClientForCustomFormDuringAddingBooking = false;

                    saveAppointment(false, true, false);
                }
            } else if (requestCode == 53) {
                if (resultCode == Activity.RESULT_OK) {
                    CustomerDetailed customer = (CustomerDetailed) data.getSerializableExtra("DATA_RESULT");
                    mCustomerView.assignCustomer(customer, false, true);
                    // The flag is not cleared here, so every later customer pick while it is set
                    // saves again.
                    if (mShouldAddClientForCustomFormDuringViewingBooking) {
                        saveAppointment(true, false, false);
                    }
                }


            } else if (requestCode == 364) {
                if (resultCode == Activity.RESULT_OK) {
                    //reload
                    getAppointmentDetailsIfNeeded(true);
                }
            } else if (requestCode == 408) {
                if (resultCode == Activity.RESULT_OK) {

                    // Both extras are read; which one is used depends on whether traveling params
                    // came back.
                    final AppointmentTravelingParams travelingParams = (AppointmentTravelingParams)
                            data.getSerializableExtra("traveling_params");

                    final AppointmentDetails appDetails = (AppointmentDetails)
                            data.getSerializableExtra("appointment_details");

                    // With traveling params the edit is saved. Otherwise the returned details
                    // become both the current and the original state, and are confirmed.
                    if (travelingParams != null) {

                        mAppointmentParamsBuilder.traveling(travelingParams);
                        saveAppointment(false, true, true);

                    } else {

                        mAppointmentDetails = appDetails;
                        // Both fields hold the same reference.
                        mOriginalAppointmentDetails = appDetails;

                        performActionOnBooking(appDetails, BookingAction.CONFIRM, null, false, false, false, false);
                    }
                }


            } else if (requestCode == 259) {
                if (resultCode == Activity.RESULT_OK) {

                    final AppointmentTravelingParams travelingParams = (AppointmentTravelingParams)
                            data.getSerializableExtra("traveling_params");

                    mAppointmentParamsBuilder.traveling(travelingParams);
                    saveAppointment(false, true, true);
                }
            } else if (requestCode == 152) {
                if (resultCode == Activity.RESULT_OK) {
                    // The extra is unboxed, so a missing value throws. Only option 0 is acted on.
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
                    // The returned builder replaces the current one whole, including any edits not
                    // in it.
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
                    mRepeatingEndType = (RepeatingEndType) data.getSerializableExtra("selected_end_type");
                    mRepeatingEndDate = (Calendar) data.getSerializableExtra("selected_end_of_recurring_date");
                    // The number may be null when the end type does not use a count.
                    mRepeatingNumberAfter = (Integer) data.getSerializableExtra("selected_number_after");

                    // The extra key must match the sender's exactly as written.
                    mRepeatingBookingDatesList = (ArrayList<RepeatingBookingDates>) data.getSerializableExtra("repeatinbg_booking_dates");

                    AppointmentRepeatingInfoParams.Builder appointmentRepeatingInfoParamsBuilder = new AppointmentRepeatingInfoParams.Builder();
                    appointmentRepeatingInfoParamsBuilder
                            .endType(mRepeatingEndType)
                            .interval(mRepeatingInterval)
                            .repeatNumber(mRepeatingNumberAfter);

                    // A custom interval forces the AFTER end type and collapses the appointment to
                    // one subbooking timed by the first returned date. The date list must
                    // therefore be non-empty, or get(0) throws.
                    if (mRepeatingInterval != null && mRepeatingInterval == RepeatingInterval.CUSTOM) {
                        appointmentRepeatingInfoParamsBuilder
                                .bookingDates(mRepeatingBookingDatesList).endType(RepeatingEndType.AFTER);
                        // The first date's times replace whatever the first subbooking held.
                        final SubbookingParams.Builder subbookingParams = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                        subbookingParams
                                .bookedFrom(mRepeatingBookingDatesList.get(0).getBookedFromAsDate())
                                .bookedTill(mRepeatingBookingDatesList.get(0).getBookedTillAsDate());

                        final ArrayList<SubbookingParams> newList = new ArrayList<>();
                        newList.add(subbookingParams.build());
                        mAppointmentParamsBuilder.subbookings(newList);

                    } else {
                        // Other intervals send an empty date list rather than leaving it unset.
                        appointmentRepeatingInfoParamsBuilder
                                .bookingDates(new ArrayList<RepeatingBookingDates>());
                    }

                    // repeatTill is set only when an end date came back.
                    if (mRepeatingEndDate != null) {
                        appointmentRepeatingInfoParamsBuilder.repeatTill(mRepeatingEndDate.getTime());
                    }
                    // The built repeating info is kept in a field for saving.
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
                        mConfirmSave = false;
                    } else if (mConfirmDepositCancel) {
                        //case  of cancel deposit completely
                        mConfirmDepositCancel = false;
                        // Payment and deposit info must be present for a deposit cancel.
                        requestTransactionAction(mAppointmentDetails.getPaymentInfo().getDepositInfo().getId(),
                                PosTransactionAction.CANCEL_DEPOSIT);
                    } else if (mConfirmImReady) {
                        // The flag is cleared before the call, so a repeated result does not
                        // notify twice.
                        mConfirmImReady = false;
                        notifyCustomerImReady();
                    }
                } else { //user cancelled
                    // Request 63 is in the cancelled list, so a cancel of the deposit prompt comes
                    // here. The appointment itself is already cancelled at this point.
                    if (mConfirmDepositCancel) {
                        //case  of cancel deposit completely
                        mConfirmDepositCancel = false;
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.booking_appointment_canceled));
                        //give Toast time to show
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // During conflict resolving the fragment closes with OK. Otherwise
                                // the bookings view opens at this booking's date, so mBooking must
                                // be set.
                                if (mIsDuringConflict) {
                                    getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_OK, null);
                                } else {
                                    getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, mBooking.getBookedFromAsDate(), null, false, true, true);
                                }
                            }
                        }, 500);
                    }

                }
                // The save confirmation is cleared on every result of this request, cancel
                // included.
                mConfirmSave = false;
            }
        } else {
            // A cancelled result for any request code outside the list above drops a pending
            // change or cancel confirmation. A later dialog result therefore cannot act on a stale
            // flag.
            mConfirmCancel = false;
            mConfirmChange = false;
        }
    }

}
