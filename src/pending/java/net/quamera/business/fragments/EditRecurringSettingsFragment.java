/*
 * Lets the user view and change how an appointment repeats: interval, end type, end date, number
 * of repetitions and, for custom intervals, an explicit list of booking dates. initData reads the
 * arguments and may fill in weekly defaults. confViews then either loads an existing series from
 * the server, runs a dry-run save, or hands the data straight to EditRepeatingView. Each change in
 * the view triggers a dry-run save whose response is written back into the fields and the view.
 * Saving either returns the chosen settings to the caller (no series id yet) or sends a real edit
 * or create request. Cancel dialogs and pickers report back through onActivityResult, routed by
 * request code.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.data.RepeatingBookingDatesAndStatus;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest;
import net.quamera.business.lib.connection.request.business.EditAppointmentRequest;
import net.quamera.business.lib.connection.request.business.PerformActionOnAppointmentRequest;
import net.quamera.business.lib.connection.request.business.RepeatingBookingDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.connection.response.business.RepeatingBookingResponse;
import net.quamera.business.lib.data.BookingAction;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.AppointmentRepeatingInfoParams;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.PerformActionOnAppointmentParams;
import net.quamera.business.lib.data.business.RepeatingBooking;
import net.quamera.business.lib.data.business.RepeatingBookingDates;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.EditRepeatingView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TwoTextHeaderView;
import net.quamera.business.views.menus.MenuView;

import retrofit2.Call;

/**
 * Screen fragment that keeps the repeating settings in fields between network round trips, so
 * every request listener below reads and writes the same state.
 */
public class EditRecurringSettingsFragment extends BaseFragment implements MenuView.UnstableMenuFragment {

    // consts
    private static final String TAG = EditRecurringSettingsFragment.class.getSimpleName();
    /**
     * Argument bundle keys. The interval, end type, end-of-recurring date, number-after and
     * booking-dates keys are also used as extras of the result intent built in onSaveClicked, so
     * the caller reads those values back under the same names.
     */
    private static final String ARG_REPEATING_ID = "repeating_id";
    private static final String ARG_APPOINTMENT_DETAILS = "edited_appointment";
    private static final String ARG_CUSTOMER_DETAILS = "customer";
    private static final String ARG_APPOINTMENT_PARAMS_BUILDER = "appointment_params";
    private static final String ARG_REPEATING_INTERVAL = "selected_interval";
    private static final String ARG_REPEATING_END_TYPE = "selected_end_type";
    private static final String ARG_END_OF_RECURRING_DATE = "selected_end_of_recurring_date";
    private static final String ARG_START_DATE = "selected_start_date";
    private static final String ARG_END_DATE = "selected_end_date";
    private static final String ARG_NUMBER_AFTER = "selected_number_after";
    private static final String ARG_BOOKING_DATES = "repeatinbg_booking_dates";
    private static final String ARG_BOOKING_DURATION = "booking_duration";
    private static final String ARG_EDITION_ENABLED = "edition_enabled";


    // views
    private TwoTextHeaderView mHeader;

    //recurring views
    private EditRepeatingView mEditRepeatingView;

    // data
    private CustomerDetailed mCustomerDetailed;
    /**
     * Null when a new appointment is being created; saveAppointment uses this to choose the create
     * request over the edit request.
     */
    private AppointmentDetails mAppointmentDetails;
    /**
     * Shared request builder. doDryRun and onSaveClicked may replace its subbookings, and
     * saveAppointment sets overbooking, notification and repeating info on it before every
     * request.
     */
    private AppointmentParams.Builder mAppointmentParamsBuilder;
    /**
     * Stores the answer from the notification dialog (request 164), so a later save, such as the
     * overbooking retry for request 63, sends the same choice.
     */
    private boolean mNotifyAboutReschedule;
    /**
     * Set by saveAppointment and read by onCreateAppointmentRequestResult to tell a preview
     * response from a real save.
     */
    private boolean mDryRun;
    /**
     * Becomes true after a single booking is cancelled; closing the screen then returns result
     * code 1 instead of a plain close.
     */
    private boolean mBookingCanceled;
    /**
     * True only when initData filled in default settings; confViews then starts with a dry run so
     * the view gets server-computed dates.
     */
    private boolean mIsEmptyRepeating;
    /**
     * Booking chosen for a single cancel. When it is null, a confirmed cancel dialog cancels the
     * whole appointment instead.
     */
    private Booking mBookingToCancel;

    //params

    private Integer mFirstEditableAppointmentIndex;
    /**
     * Non-null for an existing series: it triggers the details load and makes Save send a real
     * request instead of returning a result intent.
     */
    private Integer mRepeatingId;
    private RepeatingInterval mRepeatingInterval;
    private RepeatingEndType mRepeatingEndType;
    private Calendar mRepeatingEndDate;
    private Integer mNumberAfter;
    /**
     * Repeating parameters built by doDryRun or onSaveClicked; saveAppointment attaches them to
     * the request, so they must be built before each call.
     */
    private AppointmentRepeatingInfoParams mAppointmentRepeatingInfoParams;
    private Calendar mEndDate;
    private Calendar mStartDate;
    /**
     * Read with a default of -1 when the argument is missing.
     */
    private int mBookingDuration;
    /**
     * Dates of the series, each paired with its Booking when known. Entries added from dry-run
     * responses carry null instead of a booking.
     */
    private RepeatingBookingDatesAndStatus mRepeatingBookingDatesAndStatus;
    private boolean mEditionEnabled;


    /**
     * Packs every value into the arguments bundle so initData can restore it after the fragment is
     * re-created. Any of the repeating values may be null; when interval, end type and count are
     * all null, initData applies defaults.
     */
    public static EditRecurringSettingsFragment newInstance(Integer repeatingId, AppointmentDetails appointmentDetails, CustomerDetailed customerDetailed, AppointmentParams.Builder appointmentParamsBuilder, RepeatingInterval selectedInterval,
                                               RepeatingEndType selectedEndType, Calendar selectedEndOfRecurringDate, Integer selectedNumberAfter, ArrayList<RepeatingBookingDates> bookingDates, int bookingDuration, Calendar startDate, Calendar endDate, boolean editionEnabled) {
        EditRecurringSettingsFragment fragment = new EditRecurringSettingsFragment();
        fragment.setTargetFragment(null, 70);

        // add data to bundle
        Bundle args = new Bundle();
        args.putSerializable(ARG_REPEATING_ID, repeatingId);
        args.putSerializable(ARG_APPOINTMENT_DETAILS, appointmentDetails);
        args.putSerializable(ARG_CUSTOMER_DETAILS, customerDetailed);
        args.putSerializable(ARG_APPOINTMENT_PARAMS_BUILDER, appointmentParamsBuilder);
        args.putSerializable(ARG_REPEATING_INTERVAL, selectedInterval);
        args.putSerializable(ARG_REPEATING_END_TYPE, selectedEndType);
        args.putSerializable(ARG_END_OF_RECURRING_DATE, selectedEndOfRecurringDate);
        args.putSerializable(ARG_NUMBER_AFTER, selectedNumberAfter);
        args.putSerializable(ARG_BOOKING_DATES, bookingDates);
        // Stored as a primitive int; initData reads it back with a default of -1.
        args.putInt(ARG_BOOKING_DURATION, bookingDuration);
        args.putSerializable(ARG_START_DATE, startDate);
        args.putSerializable(ARG_END_DATE, endDate);
        args.putBoolean(ARG_EDITION_ENABLED, editionEnabled);
        fragment.setArguments(args);

        return fragment;
    }


    // -------------------- LIFE CYCLE --------------------

    // create fragment view

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_edit_recurring_settings, container, false);

        // init must run before the view is returned, because confViews may start network requests
        // that update mEditRepeatingView.
        init(view);

        return view;
    }

    /**
     * Routes the results of dialogs and pickers by request code. A cancelled result only clears
     * the pending single-booking cancel, and for request 123 also refreshes the repeating view.
     * Other results update the fields and usually start a dry run or a save.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing mBookingToCancel here means a later whole-appointment cancel is not mistaken
        // for a single-booking cancel.
        if (resultCode == Activity.RESULT_CANCELED) {
            mBookingToCancel = null;
            if(requestCode == 123) {
                mEditRepeatingView.refresh();
            }
            return;
        } else {
            if (requestCode == 123) {
                // cancel appointment whole or one booking
                String text = data.getStringExtra("text");
                // Both branches notify by email and SMS and keep the deposit. The
                // whole-appointment branch also passes updateFutureBooking as true.
                if (mBookingToCancel != null) {
                    performActionOnSingleAppointment(mBookingToCancel, BookingAction.CANCEL, text, false, true, true);
                } else {
                    performActionOnWholeAppointment(mAppointmentDetails, BookingAction.CANCEL, text, false, true, true, true);
                }
                // Reset after the request is sent, so the next cancel dialog defaults to the whole
                // appointment unless onCancelBooking sets a booking again.
                mBookingToCancel = null;
            } else if (requestCode == 63) {
                // Repeats the real save with overbooking enabled and the previously chosen
                // notification flag.
                saveAppointment(true, mNotifyAboutReschedule, false);
            } else if (requestCode == 164) {
                // Result code 1 means notify and 2 means do not notify. The choice is kept in the
                // field before saving, and any other result code saves nothing.
                if(resultCode == 1) {
                    mNotifyAboutReschedule = true;
                    saveAppointment(false, true, false);
                } else if (resultCode == 2) {
                    mNotifyAboutReschedule = false;
                    saveAppointment(false, false, false);
                }
            } else if (requestCode == 170) {
                // The chosen date is passed to the view as a custom start; the view decides what
                // follows from it.
                Calendar selectedDate = (Calendar) data.getSerializableExtra("selected_date");
                mEditRepeatingView.setCustomStartDate(selectedDate);
            } else if (requestCode == 171) {
                Calendar selectedDate = (Calendar) data.getSerializableExtra("selected_date");
                mEditRepeatingView.setCustomEndDate(selectedDate);
            } else if (requestCode == 32) {
                // A picked end date also switches the preview to ON_DATE with no repetition count,
                // whatever end type was stored before.
                mRepeatingEndDate = (Calendar) data.getSerializableExtra("selected_calendar");

                doDryRun(mRepeatingInterval, RepeatingEndType.ON_DATE, mRepeatingEndDate, null, new ArrayList<RepeatingBookingDates>());
            } else if (requestCode == 71) {
                // Result of the interval picker opened with request 71. Choosing CUSTOM also
                // reveals the schedule in the view before the preview runs.
                mRepeatingInterval = (RepeatingInterval) data.getSerializableExtra("selected_object");
                if (mRepeatingInterval == RepeatingInterval.CUSTOM) {
                    mEditRepeatingView.showSchedule();
                }

                // Picker-driven previews pass an empty date list, so any custom dates are not
                // carried into this dry run.
                doDryRun(mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mNumberAfter, new ArrayList<RepeatingBookingDates>());
            } else if (requestCode == 72) {
                // Result of the end-type picker opened with request 72.
                mRepeatingEndType = (RepeatingEndType) data.getSerializableExtra("selected_object");
                doDryRun(mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mNumberAfter, new ArrayList<RepeatingBookingDates>());
           } else if (requestCode == 73) {
                // Result of the count picker opened with request 73, which offers values from 2 to
                // 14.
                mNumberAfter = (Integer) data.getSerializableExtra("selected_object");
                doDryRun(mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mNumberAfter, new ArrayList<RepeatingBookingDates>());
           }

        }
    }

    // -------------------- INIT --------------------

    /**
     * initialize fragment views
     */
    private void init(View view) {
        // Data is read first and views found second, because confViews uses both the fields and
        // mEditRepeatingView.
        initData();
        findViews(view);
        confViews();
    }

    /**
     * find views
     */
    private void findViews(View view) {
        mHeader = (TwoTextHeaderView) view.findViewById(R.id.view_header);
        // The header's left button closes the screen, returning a result when a booking was
        // cancelled.
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusChanged);

        mEditRepeatingView = (EditRepeatingView) view.findViewById(R.id.editRecurringSettings);
    }

    /**
     * initialize data
     */
    private void initData() {
        // get data
        mRepeatingId = (Integer) getArguments().getSerializable(ARG_REPEATING_ID);
        mAppointmentDetails = (AppointmentDetails) getArguments().getSerializable(ARG_APPOINTMENT_DETAILS);
        mCustomerDetailed = (CustomerDetailed) getArguments().getSerializable(ARG_CUSTOMER_DETAILS);
        mAppointmentParamsBuilder = (AppointmentParams.Builder) getArguments().getSerializable(ARG_APPOINTMENT_PARAMS_BUILDER);

        mRepeatingInterval = (RepeatingInterval) getArguments().getSerializable(ARG_REPEATING_INTERVAL);
        mRepeatingEndType = (RepeatingEndType) getArguments().getSerializable(ARG_REPEATING_END_TYPE);

        mRepeatingEndDate = (Calendar) getArguments().getSerializable(ARG_END_OF_RECURRING_DATE);
        Log.d(TAG, "mRepeatingEndDate == null " + (mRepeatingEndDate == null));
        mStartDate = (Calendar) getArguments().getSerializable(ARG_START_DATE);
        mEndDate = (Calendar) getArguments().getSerializable(ARG_END_DATE);
        mNumberAfter = (Integer) getArguments().getSerializable(ARG_NUMBER_AFTER);
        // Unchecked cast of the serialized list passed to newInstance.
        ArrayList<RepeatingBookingDates> bookingDates = (ArrayList<RepeatingBookingDates>) getArguments().getSerializable(ARG_BOOKING_DATES);
        mRepeatingBookingDatesAndStatus = new RepeatingBookingDatesAndStatus(bookingDates);

        // Falls back to -1 when the argument is missing.
        mBookingDuration = getArguments().getInt(ARG_BOOKING_DURATION, -1);
        // getBoolean returns false when the key is missing.
        mEditionEnabled = getArguments().getBoolean(ARG_EDITION_ENABLED);

        //create default representation if empty
        if (mRepeatingInterval == null) {
            // Defaults apply only when interval, end type and count are all null. For example, a
            // new appointment with no repeat set becomes weekly, ending after 2 bookings, and is
            // flagged as empty. If the interval is null but any other value is set, nothing is
            // filled in.
            if (mRepeatingEndType == null && mRepeatingEndType == null && mNumberAfter == null) {
                mRepeatingInterval = RepeatingInterval.EVERY_WEEK;
                mRepeatingEndType = RepeatingEndType.AFTER;
                mNumberAfter = 2;
                mIsEmptyRepeating = true;
            }
        }
    }


    /**
     * configure views
     */
    private void confViews() {
        // Three start paths: an existing series is loaded from the server, defaulted settings are
        // previewed by a dry run, and otherwise the passed values are shown as they are. In the
        // last case mFirstEditableAppointmentIndex is still null.
        if (mRepeatingId != null) {
            getRepeatingBookingDetails(mRepeatingId);
        } else {
            if (mIsEmptyRepeating) {
                // make dry run
                doDryRun(mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mNumberAfter, new ArrayList<RepeatingBookingDates>());
            } else {
                mEditRepeatingView.assignData(mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mNumberAfter, mBookingDuration, mStartDate, mEndDate, mRepeatingBookingDatesAndStatus, mEditionEnabled, mFirstEditableAppointmentIndex, mRepeatingId);
            }
        }

        mEditRepeatingView.setEditRecurringSettingsListener(new EditRepeatingView.EditRepeatingListener() {

            @Override
            public void onSaveClicked(RepeatingInterval selectedInterval, RepeatingEndType selectedType, Calendar selectedDate, Integer selectedNumberAfter, ArrayList<RepeatingBookingDates> selectedDates) {
                if (mRepeatingId == null) {
                    Intent data = new Intent();
                    data.putExtra(ARG_REPEATING_INTERVAL, selectedInterval);
                    data.putExtra(ARG_REPEATING_END_TYPE, selectedType);
                    if (selectedDate != null) {
                        // Moves the chosen end date to the last minute of that day. For example,
                        // 15:30 becomes 00:00, then plus one day and minus one minute gives 23:59
                        // of the same day. This changes the Calendar object passed in by the view.
                        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
                        selectedDate.set(Calendar.MINUTE, 0);
                        selectedDate.set(Calendar.SECOND, 0);
                        selectedDate.add(Calendar.DAY_OF_MONTH, 1);
                        selectedDate.add(Calendar.MINUTE, -1);
                    }
                    data.putExtra(ARG_END_OF_RECURRING_DATE, selectedDate);
                    data.putExtra(ARG_NUMBER_AFTER, selectedNumberAfter);
                    data.putExtra(ARG_BOOKING_DATES, selectedDates);

                    // The caller receives RESULT_OK together with the extras above.
                    getViewManager().onCloseWithResult(EditRecurringSettingsFragment.this, Activity.RESULT_OK, data);
                } else {
                    // Existing series: this builds the same repeating parameters as doDryRun, but
                    // from the dates the user confirmed.
                    AppointmentRepeatingInfoParams.Builder appointmentRepeatingInfoParamsBuilder = new AppointmentRepeatingInfoParams.Builder();
                    appointmentRepeatingInfoParamsBuilder.interval(selectedInterval)
                            .endType(selectedType)
                            .repeatNumber(selectedNumberAfter);
                    if (selectedDate != null) {
                        appointmentRepeatingInfoParamsBuilder.repeatTill(selectedDate.getTime());
                    }

                    // custom interval
                    if (selectedInterval == RepeatingInterval.CUSTOM) {
                        SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
                        if (mFirstEditableAppointmentIndex != null && mFirstEditableAppointmentIndex != 0) {
                            ArrayList<RepeatingBookingDates> bookingDates = new ArrayList<RepeatingBookingDates>();
                            for (int i = 0; i < selectedDates.size(); i++) {
                                if (i >= mFirstEditableAppointmentIndex) {
                                    bookingDates.add(selectedDates.get(i));
                                }
                            }
                            appointmentRepeatingInfoParamsBuilder.bookingDates(bookingDates);
                            subbookingParamsBuilder.bookedFrom(selectedDates.get(mFirstEditableAppointmentIndex).getBookedFromAsDate()).bookedTill(selectedDates.get(mFirstEditableAppointmentIndex).getBookedTillAsDate());
                        } else {
                            appointmentRepeatingInfoParamsBuilder.bookingDates(selectedDates);
                            subbookingParamsBuilder.bookedFrom(selectedDates.get(0).getBookedFromAsDate()).bookedTill(selectedDates.get(0).getBookedTillAsDate());
                        }
                        // Custom schedules are always sent with end type AFTER, overriding the
                        // type the user selected.
                        appointmentRepeatingInfoParamsBuilder.endType(RepeatingEndType.AFTER);
                        ArrayList<SubbookingParams> subbookingParamsList = new ArrayList<SubbookingParams>();
                        subbookingParamsList.add(subbookingParamsBuilder.build());
                        // Replaces all subbookings on the shared builder with the single adjusted
                        // one.
                        mAppointmentParamsBuilder.subbookings(subbookingParamsList);
                    } else {
                        // Non-custom intervals always send an empty date list.
                        appointmentRepeatingInfoParamsBuilder.bookingDates(new ArrayList<RepeatingBookingDates>());
                    }
                    mAppointmentRepeatingInfoParams = appointmentRepeatingInfoParamsBuilder.build();

                    // check if customer exists
                    if (shouldAskAboutSendNotification()) {
                        onBookingSendNotificationAboutModifyDialogRequested();
                    } else {
                        saveAppointment(false, mNotifyAboutReschedule, false);
                    }

                }
            }

            @Override
            public void onCancelClicked() {
                // Cancelling from the view targets the whole appointment unless mBookingToCancel
                // is still set.
                tryToCancelBooking();
            }

            @Override
            public void onSettingsChanged(RepeatingInterval selectedInterval, RepeatingEndType selectedType, Calendar selectedDate, Integer selectedNumberAfter, ArrayList<RepeatingBookingDates> selectedDates) {
                // Every settings change is previewed with the user's current custom dates, unlike
                // the picker results, which pass an empty list.
                doDryRun(selectedInterval, selectedType, selectedDate, selectedNumberAfter, selectedDates);
            }

            @Override
            public void onStartDateRequested(Calendar minDate, Calendar maxDate) {
                onStartDateDialogRequested(minDate, maxDate, false);
            }

            @Override
            public void onEndDateRequested(Calendar minDate) {
                onEndDateDialogRequested(minDate);
            }

            @Override
            public void onRepeatingIntervalRequested(RepeatingInterval selectedInterval) {
                // Offers every interval in enum order with translated labels; the choice comes
                // back with request 71.
                List<ValuePickerView.ValuePickerData> valuePickerDatas = new ArrayList<ValuePickerView.ValuePickerData>();
                for (int i = 0; i < RepeatingInterval.values().length; i++) {
                    RepeatingInterval interval = RepeatingInterval.values()[i];
                    valuePickerDatas.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(getContextActivity(), interval), interval));
                }
                onPickerRequested(71, getContextString(R.string.recurring_repeat), valuePickerDatas, selectedInterval, null);
            }

            @Override
            public void onRepeatingEndTypeRequested(RepeatingEndType selectedEndType) {
                // Offers every end type in enum order; the choice comes back with request 72.
                List<ValuePickerView.ValuePickerData> valuePickerDatas = new ArrayList<ValuePickerView.ValuePickerData>();
                for (int i = 0; i < RepeatingEndType.values().length; i++) {
                    RepeatingEndType endType = RepeatingEndType.values()[i];
                    valuePickerDatas.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(getContextActivity(), endType), endType));
                }
                onPickerRequested(72, getContextString(R.string.recurring_end), valuePickerDatas, selectedEndType, null);
            }

            @Override
            public void onRepeatingEndAfterRequested(Integer selectedEndAfter) {
                List<ValuePickerView.ValuePickerData> valuePickerDatas = new ArrayList<ValuePickerView.ValuePickerData>();
                // Builds 13 options, from 2 to 14 inclusive, each labelled with the plural
                // bookings string.
                for (int i = 2; i <= 14; i++) {
                    valuePickerDatas.add(new ValuePickerView.ValuePickerData(getContextResources().getQuantityString(R.plurals.plural_bookings, i, i), i));
                }
                onPickerRequested(73, getContextString(R.string.recurring_after), valuePickerDatas, selectedEndAfter, null);
            }

            @Override
            public void onRepeatingEndDateRequested(Calendar selectedDate) {
                // Opens a date dialog preset to the current end date.
                onDateSelectionDialogRequested(getContextString(R.string.selected_date), selectedDate, null);
            }

            @Override
            public void onBookingShow(int bookingId) {
                // Opens the chosen booking, sliding in from the bottom.
                getViewManager().onBookingRequested(bookingId, false, false, true, FragmentUtils.SwapAnimationType.SLIDE_FROM_BOTTOM);
            }

            @Override
            public void onCancelBooking(Booking booking) {
                // Remembers the booking so the confirmed cancel dialog cancels only this booking
                // instead of the whole appointment.
                mBookingToCancel = booking;
                onBookingCancelDialogRequested();
            }
        });

        // The header shows the start date with weekday, the start time and the end time, for
        // example "<date> 10:00 - 11:00". Both mStartDate and mEndDate must be non-null here.
        mHeader.setSmallText(LocalizationHelper.formatMediumDateWithWeekday(mStartDate.getTime(), getContextActivity()) + " " + LocalizationHelper.formatShortTime(mStartDate.getTime(), getContextActivity()) + " - " +
                LocalizationHelper.formatShortTime(mEndDate.getTime(), getContextActivity()));
    }

    // -------------------- HELPERS --------------------

    /**
     * @return true, if should ask user if he wants to send notification to customer about appointment modification
     */
    private boolean shouldAskAboutSendNotification() {
        // A notification prompt is only needed when a customer is attached to the appointment.
        return mCustomerDetailed != null; // customer exists
    }

    // -------------------- ADD BOOKING HELPERS --------------------

    /**
     * try to cancel booking
     */
    private void tryToCancelBooking() {
        // Opens the cancel dialog; its result is handled under request 123 in onActivityResult.
        onBookingCancelDialogRequested();
    }

    /**
     * Handles the series details on the UI thread. It rebuilds the date list from the extra
     * bookings in server order and records the index of the edited appointment. If no booking
     * matches, the index keeps its previous value. A null response only hides the progress dialog.
     */
    private RequestResultListener onRepeatingBookingDetailsRequestResult = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();

                    if (response == null) {
                        return;
                    }

                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        RepeatingBooking repeatingBooking = ((RepeatingBookingResponse) response).getRepeatingBooking();
                        mRepeatingBookingDatesAndStatus = new RepeatingBookingDatesAndStatus();
                        for (Booking booking : repeatingBooking.getExtraBookings()) {
                            mRepeatingBookingDatesAndStatus.add(new RepeatingBookingDates(booking.getBookedFromAsDate(), booking.getBookedToAsDate()), booking);
                            if(booking.getId().equals(mAppointmentDetails.getAppointmentId())) {
                                // The index is taken right after adding, so it points at the
                                // matching booking. For example, a match on the third booking
                                // gives size 3 and index 2.
                                mFirstEditableAppointmentIndex = mRepeatingBookingDatesAndStatus.size() - 1;
                            }
                        }
                        mEditRepeatingView.assignData(mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mNumberAfter, mBookingDuration, mStartDate, mEndDate, mRepeatingBookingDatesAndStatus, mEditionEnabled, mFirstEditableAppointmentIndex, mRepeatingId);
                    }
                }
            });
        }
    };



    /**
     * Shared by real saves and dry runs; mDryRun, set by the last saveAppointment call, decides
     * which branch handles a successful response.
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
                    }

                    if (response.hasException()) {
                        // HTTP 409 opens the save-conflict confirmation dialog. Any other error is
                        // shown as a toast.
                        if (response.getHttpStatusCode() == 409) {
                            onConfirmDialogRequested(true, getContextString(R.string.booking_save_conflict_title), getContextString(R.string.booking_save_conflict), getContextString(R.string.ok),getContextString(R.string.cancel), false);
                        } else {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    } else {
                        AppointmentDetails appointmentDetails = ((AppointmentResponse) response).getAppointmentDetails();
                        // Real save: analytics are reported only for an existing series, then the
                        // bookings list opens at the appointment's start.
                        if (!mDryRun) {
                            //analytics
                            if (mRepeatingId != null) {
                                FirebaseUtils.reportRepeatingSettingsEdited();
                            }

                            // show appointment saved
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.booking_appointment_saved));

                            // The flag passed to the bookings list is true only when the first
                            // returned subbooking has no staffer.
                            boolean allowed = appointmentDetails.getSubbookings().get(0).getStaffer() == null;

                            getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, appointmentDetails.getAppointmentId(), appointmentDetails.getBookedFromAsDate(), null, allowed, true, true);
                        }else {
                            //reset repeating

                            mRepeatingInterval = appointmentDetails.getNewRepeatingInfo().getInterval();
                            // Dry run: the server's computed repeating info replaces the local
                            // fields, so the view shows what a real save would produce.
                            mRepeatingEndType = appointmentDetails.getNewRepeatingInfo().getEndType();
                            // The end date comes from endingOn when present, otherwise from
                            // repeatTill. If neither is present, the previous end date is kept.
                            if (appointmentDetails.getNewRepeatingInfo().getEndingOnAsDate() != null) {
                                mRepeatingEndDate = CalendarUtils.getCalendarInstance();
                                mRepeatingEndDate.setTime(appointmentDetails.getNewRepeatingInfo().getEndingOnAsDate());
                            } else if (appointmentDetails.getNewRepeatingInfo().getRepeatTillAsDate() != null) {
                                mRepeatingEndDate = CalendarUtils.getCalendarInstance();
                                mRepeatingEndDate.setTime(appointmentDetails.getNewRepeatingInfo().getRepeatTillAsDate());
                            }
                            mNumberAfter = appointmentDetails.getNewRepeatingInfo().getRepeatNumber();
                            // With an editable index above zero, entries before it are kept and
                            // the rest are replaced by the server's dates, which have no booking
                            // attached. For example, five entries with index 2 remove entries 4, 3
                            // and 2 and then append. Removing from the end keeps the lower indices
                            // valid.
                            if(mFirstEditableAppointmentIndex != null && !mFirstEditableAppointmentIndex.equals(0)) {
                                for(int i = mRepeatingBookingDatesAndStatus.size() - 1; i >= mFirstEditableAppointmentIndex; i--) {
                                    mRepeatingBookingDatesAndStatus.remove(i);
                                }
                                for(RepeatingBookingDates repeatingBookingDates : appointmentDetails.getNewRepeatingInfo().getBookingDates()) {
                                    mRepeatingBookingDatesAndStatus.add(repeatingBookingDates, null);
                                }
                            } else {
                                // With no index, or index 0, the whole list is rebuilt from the
                                // server's dates.
                                mRepeatingBookingDatesAndStatus = new RepeatingBookingDatesAndStatus(appointmentDetails.getNewRepeatingInfo().getBookingDates());
                            }
                            mEditRepeatingView.assignData(mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate, mNumberAfter, mBookingDuration, mStartDate, mEndDate, mRepeatingBookingDatesAndStatus, mEditionEnabled, mFirstEditableAppointmentIndex, mRepeatingId);
                        }
                    }
                }
            });
        }
    };


    /**
     * Result of a whole-appointment cancel. The progress dialog is hidden in every branch, and on
     * success the bookings list opens at the appointment's start.
     */
    private RequestResultListener onPerformActionOnAppointmentRequestResult = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (response == null) {
                        hideProgressDialog();
                        return;
                    }


                    if (response.hasException()) {
                        hideProgressDialog();
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        AppointmentDetails appointmentDetails = ((AppointmentResponse) response).getAppointmentDetails();

                        hideProgressDialog();
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.booking_appointment_canceled));
                        getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, appointmentDetails.getBookedFromAsDate(), null, false, true, true);
                    }
                }
            });
        }
    };

    /**
     * Result of a single-booking cancel. On success, mBookingCanceled is set and, for an existing
     * series, the details are reloaded so the view shows the new statuses.
     */
    private RequestResultListener onPerformActionOnBookingRequestResult = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (response == null) {
                        hideProgressDialog();
                        return;
                    }

                    if (response.hasException()) {
                        hideProgressDialog();
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.booking_appointment_canceled));
                        mBookingCanceled = true;

                        if(mRepeatingId != null) {
                            // The reload shows the progress dialog again, and its own listener
                            // hides it when the details arrive.
                            getRepeatingBookingDetails(mRepeatingId);
                        } else {
                            hideProgressDialog();
                        }
                    }
                }
            });
        }
    };

    /**
     * Builds the repeating parameters for a preview the same way onSaveClicked does, but allows an
     * empty date list. Trimming by index happens only when dates exist, and the subbooking keeps
     * its copied times when there are none. It always ends in a dry-run save.
     */
    private void doDryRun(RepeatingInterval selectedInterval, RepeatingEndType selectedType, Calendar selectedDate, Integer selectedNumberAfter, ArrayList<RepeatingBookingDates> bookingDatesList) {
        AppointmentRepeatingInfoParams.Builder appointmentRepeatingInfoParamsBuilder = new AppointmentRepeatingInfoParams.Builder();
        appointmentRepeatingInfoParamsBuilder.interval(selectedInterval)
                .endType(selectedType)
                .repeatNumber(selectedNumberAfter);
        if (selectedDate != null) {
            appointmentRepeatingInfoParamsBuilder.repeatTill(selectedDate.getTime());
        }

        // custom interval
        if (selectedInterval == RepeatingInterval.CUSTOM) {
            SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
            // Trimming needs a non-empty list and an index above zero. For example, index 2 with
            // four dates sends dates 2 and 3, and the subbooking starts at date 2.
            if (bookingDatesList.size() != 0 && mFirstEditableAppointmentIndex != null && mFirstEditableAppointmentIndex != 0) {
                ArrayList<RepeatingBookingDates> bookingDates = new ArrayList<RepeatingBookingDates>();
                for (int i = 0; i < bookingDatesList.size(); i++) {
                    if (i >= mFirstEditableAppointmentIndex) {
                        bookingDates.add(bookingDatesList.get(i));
                    }
                }
                appointmentRepeatingInfoParamsBuilder.bookingDates(bookingDates);
                subbookingParamsBuilder.bookedFrom(bookingDatesList.get(mFirstEditableAppointmentIndex).getBookedFromAsDate()).bookedTill(bookingDatesList.get(mFirstEditableAppointmentIndex).getBookedTillAsDate());
            } else {
                appointmentRepeatingInfoParamsBuilder.bookingDates(bookingDatesList);
                if (bookingDatesList.size() > 0) {
                    subbookingParamsBuilder.bookedFrom(bookingDatesList.get(0).getBookedFromAsDate()).bookedTill(bookingDatesList.get(0).getBookedTillAsDate());
                }
            }
            // As in onSaveClicked, custom schedules are always sent with end type AFTER.
            appointmentRepeatingInfoParamsBuilder.endType(RepeatingEndType.AFTER);
            ArrayList<SubbookingParams> subbookingParamsList = new ArrayList<SubbookingParams>();
            subbookingParamsList.add(subbookingParamsBuilder.build());
            mAppointmentParamsBuilder.subbookings(subbookingParamsList);
        } else {
            appointmentRepeatingInfoParamsBuilder.bookingDates(new ArrayList<RepeatingBookingDates>());
        }
        mAppointmentRepeatingInfoParams = appointmentRepeatingInfoParamsBuilder.build();

        // Previews never request overbooking and reuse the last notification choice.
        saveAppointment(false, mNotifyAboutReschedule, true);
    }

    /**
     * Get repeating booking details from API
     * @param repeatingId
     */
    private void getRepeatingBookingDetails(int repeatingId) {
        showProgressDialog();

        RepeatingBookingDetailsRequest repeatingBookingsRequest = QuameraApplication.getRetrofit().create(RepeatingBookingDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(repeatingBookingsRequest.get(QuameraApplication.getBusinessId(), repeatingId), onRepeatingBookingDetailsRequestResult);
    }

    /**
     * save appointment
     */
    private void saveAppointment(boolean overbooking, boolean notifyAboutReschedule, boolean dryRun) {
        showProgressDialog();

        mDryRun = dryRun;
        mAppointmentParamsBuilder.overbooking(overbooking);
        mAppointmentParamsBuilder.notifyAboutReschedule(notifyAboutReschedule);
        mAppointmentParamsBuilder.newRepeatingInfoParams(mAppointmentRepeatingInfoParams);

        Call<AppointmentResponse> request;
        if (mAppointmentDetails != null) {
            // edit appointment
            EditAppointmentRequest bookingRequest = QuameraApplication.getRetrofit(true).create(EditAppointmentRequest.class);
            if (dryRun) {
                request = bookingRequest.putDryRun(QuameraApplication.getBusinessId(), mAppointmentDetails.getAppointmentUid(), mAppointmentParamsBuilder.build());
            } else {
                request = bookingRequest.put(QuameraApplication.getBusinessId(), mAppointmentDetails.getAppointmentUid(), mAppointmentParamsBuilder.build());
            }
        } else {
            // create appointment
            CreateAppointmentRequest bookingRequest = QuameraApplication.getRetrofit(true).create(CreateAppointmentRequest.class);
            if (dryRun) {
                request = bookingRequest.postDryRun(QuameraApplication.getBusinessId(), mAppointmentParamsBuilder.build());
            } else {
                request = bookingRequest.post(QuameraApplication.getBusinessId(), mAppointmentParamsBuilder.build());
            }
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(request, onCreateAppointmentRequestResult);
    }

    /***
     * cancel booking
     *
     * @param booking
     * @param businessNote
     * @param releaseDeposit
     */
    private void performActionOnSingleAppointment(Booking booking, BookingAction bookingAction, String businessNote, boolean releaseDeposit, boolean notifyAboutCancelEmail, boolean notifyAboutCancelSms) {
        showProgressDialog();
        PerformActionOnAppointmentParams params = new PerformActionOnAppointmentParams.Builder(booking.getId(), bookingAction, booking.getVersion())
                .businessNote(businessNote)
                .releaseDeposit(releaseDeposit)
                .notifyAboutCancelEmail(notifyAboutCancelEmail)
                .notifyAboutCancelSms(notifyAboutCancelSms)
                .build();

        PerformActionOnAppointmentRequest appointmentRequest = QuameraApplication.getRetrofit().create(PerformActionOnAppointmentRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(appointmentRequest.post(QuameraApplication.getBusinessId(), booking.getAppointmentUid(), params), onPerformActionOnBookingRequestResult);
    }

    /***
     * cancel appointment
     */
    private void performActionOnWholeAppointment(AppointmentDetails appointmentDetails, BookingAction bookingAction, String businessNote, boolean releaseDeposit, boolean updateFutureBooking, boolean notifyAboutCancelEmail, boolean notifyAboutCancelSms) {
        showProgressDialog();

        PerformActionOnAppointmentParams params = new PerformActionOnAppointmentParams.Builder(appointmentDetails.getAppointmentId(), bookingAction, appointmentDetails.getVersion())
                .businessNote(businessNote)
                .releaseDeposit(releaseDeposit)
                .notifyAboutCancelEmail(notifyAboutCancelEmail)
                .notifyAboutCancelSms(notifyAboutCancelSms)
                .updateFutureBooking(updateFutureBooking)
                .build();

        PerformActionOnAppointmentRequest appointmentRequest = QuameraApplication.getRetrofit().create(PerformActionOnAppointmentRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(appointmentRequest.post(QuameraApplication.getBusinessId(), appointmentDetails.getAppointmentUid(), params), onPerformActionOnAppointmentRequestResult);
    }

    // -------------------- Views listeners --------------------

    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusChanged = new TwoTextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onLeftObjClicked() {
            // Result code 1 tells the caller that a booking was cancelled here; otherwise the
            // screen just closes.
            if (mBookingCanceled) {
                getViewManager().onCloseWithResult(EditRecurringSettingsFragment.this, 1, null);
            } else {
                getViewManager().onClose();
            }
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    /**
     * After a booking was cancelled, the fragment closes itself with result code 1 and returns
     * false. Otherwise it returns true and takes no action.
     */
    @Override
    public boolean onBackRequested() {
        if(mBookingCanceled) {
            getViewManager().onCloseWithResult(EditRecurringSettingsFragment.this, 1, null);
            return false;
        }
        return true;
    }
}
