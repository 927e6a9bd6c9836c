package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.AgendaViewsAdapter;
import net.quamera.business.data.BookingEvent;
import net.quamera.business.data.BusinessClosedEvent;
import net.quamera.business.data.BusinessOpenEvent;
import net.quamera.business.data.ReservationEvent;
import net.quamera.business.data.TimeOffEvent;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.PerformActionOnAppointmentRequest;
import net.quamera.business.lib.connection.request.business.PostAppointmentNotifyReadyRequest;
import net.quamera.business.lib.data.BookingAction;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.PerformActionOnAppointmentParams;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ResourceTimeOff;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.ServiceVariantMode;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.cust.Customer;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.CustomerSelectorView;
import net.quamera.business.views.header.listeners.BookingHeaderInterface;
import net.quamera.business.views.menus.MenuView;

import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.agenda.view.AgendaConfig;
import pl.melraro.calendar.agenda.view.AgendaPageScheduleView;
import pl.melraro.calendar.agenda.view.OnEventChangeRequestListener;
import pl.melraro.calendar.util.DateHelper;

public class BookingFragment extends BaseFragment implements MenuView.UnstableMenuFragment {

    private static final String TAG = BookingFragment.class.getSimpleName();

    public enum State {
        ADDING_BOOKING,
        VIEW_BOOKING,
        EDIT_BOOKING;
    }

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
         * Placeholder view types start at 101 so they stay apart from the content types 0 to 12.
         */
        private final static int TYPE_PLACEHOLDER_CUSTOMER = 101;
        private final static int TYPE_PLACEHOLDER_ITEM = 102;

        /**
         * Both positions start as null, meaning no drag is in progress.
         */
        private Integer mFromPosition, mToPosition = null;
        private boolean mAnimateClearPlaceholders;
        private boolean mShowBookingsPlaceholders;
    }

    private ServicesRecyclerAdapter mServicesRecyclerAdapter;
    private boolean mChangedStatus;
    private ViewGroup mCalendarPreviewLayout;
    private AppointmentDetails mAppointmentDetails;
    private BookingHeaderInterface mHeader;
    private AppointmentParams.Builder mAppointmentParamsBuilder;
    private View mButtonSave;
    private boolean mStartFromNewEntry;
    private View mCalendarPreviewLabel;
    private List<CalendarResource> mCalendarResources;
    private CalendarData mSelectedCalendarData;
    private AgendaPageScheduleView mAgendaView;
    private OnEventChangeRequestListener mOnEventChangeRequestListener;
    private CustomerSelectorView mCustomerView;
    private RequestResultListener onPerformActionOnAppointmentRequestResult;

    /**
     * -1 is the id of the "any resource" choice, as opposed to null for no resource.
     */
    private void changeApplianceToAny(int pos) {
        Resource appliance = new Resource.Builder(
                QuameraApplication.getBusinessId(),
                getContextString(R.string.booking_any_resource),
                ResourceType.RESOURCE, null).id(-1).build();
        // The request params and the shown details are both updated so the saved data matches what
        // is on screen.
        SubbookingParams.Builder newParams = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(pos));
        newParams.applianceId(-1);
        mAppointmentParamsBuilder.setSubbooking(pos, newParams.build());
        SubbookingDetails subbooking = mAppointmentDetails.getSubbookings().get(pos);
        subbooking.setAppliance(appliance);
        subbooking.setApplianceId(-1);
        saveAppointment(false, true, true);
    }

    /**
     * A null appliance id means no resource, unlike the -1 used for "any".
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
     * Every subbooking must have a service, valid variant data, both times, and a staffer or an
     * appliance; an appointment with no subbookings passes.
     */
    private boolean isAllBookingDataFilled() {
        Log.d(TAG, "isAllBookingDataFilled");
        for (SubbookingDetails subbookingDetails : mAppointmentDetails.getSubbookings()) {
            // A missing mode fails at once, before the mode checks below read it.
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
            // Either a staffer or an appliance is enough; only both missing fails.
            if (subbookingDetails.getStafferId() == null && subbookingDetails.getApplianceId() == null)
                return false;
        }
        return true;
    }

    private boolean isCustomerDataFilled() {
        return mCustomerView.isCustomerSelected();
    }

    private void setAddButtonEnabled(boolean isEnabled) {
        mHeader.setAddAndSaveButtonsEnabled(isEnabled);
        mButtonSave.setEnabled(isEnabled);
    }

    private void handleNoShowActionOnAppointment() {
        Config config = QuameraApplication.getConfig();
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
        // The no-show flow runs only when pay-by-app and prepayments are on, unverified push
        // payments or business-level pay-by-app are enabled, and the user is a manager or higher.
        if (config != null && config.isPosPayByApp() && config.isPosPrepayments() &&
                (config.isUnverifiedPushPayments() || (businessDetails != null && businessDetails.isPosPayByAppEnabled())) &&
                AccessLevelUtils.isManagerOrHigher(QuameraApplication.getAccessLevel())) {
            int noShowCount = QuameraApplication.getBookingNoShowCount();
            // Below 100 the POS settings are fetched; from 100 on the counter is only increased.
            if (noShowCount < 100) {
                getPosSettings();
            } else
                QuameraApplication.setBookingNoShowCount(++noShowCount);
        }
    }

    private void showNoShowModalIfNeeded() {
        // The count is raised before the checks, so the first no-show ever is count 1.
        int noShowCount = QuameraApplication.getBookingNoShowCount() + 1;
        // The first no-show opens the protection dialog at once; the 5th, 20th, 50th and 100th
        // only flag the modal to be shown.
        if (noShowCount == 1) {
            onPosEnableNoShowProtectionDialogFragment(false);
        } else if (noShowCount == 5 || noShowCount == 20 || noShowCount == 50 || noShowCount == 100)
            QuameraApplication.setBookingShouldShowNoShowModal(true);
        // The new count is always stored, whichever branch ran.
        QuameraApplication.setBookingNoShowCount(noShowCount);
    }

    private void performActionOnBooking(AppointmentDetails item, BookingAction action, String businessNote, boolean notifyAboutCancelEmail, boolean forceNoShow, boolean updateFutureBooking, boolean notifyAboutCancelSms) {
        showProgressDialog();
        // The appointment version goes with the action; forceNoShow is sent as releaseDeposit.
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

    private void notifyCustomerImReady() {
        showProgressDialog();

        PostAppointmentNotifyReadyRequest request = QuameraApplication.getRetrofit().create(PostAppointmentNotifyReadyRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), mAppointmentDetails.getAppointmentUid()),
                result -> getContextActivity().runOnUiThread(() -> {
                    hideProgressDialog();
                    // A null result only hides the progress dialog, with no toast.
                    if (result != null) {
                        if (result.hasException())
                            UiUtils.showToastFromException(getContextActivity(), result);
                        else
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.message_sent));
                    }
                }));
    }

    @Override
    public boolean onBackRequested() {
        // A back press while the customer dropdown is open only closes the dropdown and leaves the
        // fragment open.
        if (mCustomerView.isPopupShowing()) {
            Log.d(TAG, "isPopupShowing");
            mCustomerView.dismissDropDown();
            return false;
        } else {
            if (mStartFromNewEntry)
                getViewManager().restoreLastActivatedMenuItem();
            // The caller gets RESULT_OK when the booking status changed here, otherwise
            // RESULT_CANCELED.
            if (mChangedStatus) {
                getViewManager().onRefreshDownMenuVisibility();
                getViewManager().onCloseWithResult(BookingFragment.this, Activity.RESULT_OK, null);
            } else {
                getViewManager().onRefreshDownMenuVisibility();
                getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
            }
            // Returns false on both paths; the close is requested through the view manager.
            return false;
        }
    }

    private void updateAgenda(Date start, Date end) {
        Log.d(TAG, "updateAgenda");

        Calendar startCalendar = CalendarUtils.getCalendarInstance();
        Calendar endCalendar = CalendarUtils.getCalendarInstance();
        startCalendar.setTime(start);
        endCalendar.setTime(end);
        // One hour of margin on each side, clamped to the day: a 09:30–11:15 appointment gives
        // startHour 8 and endHour 12, and a 00:20 start gives 0, not -1.
        int startHour = Math.max(0, startCalendar.get(Calendar.HOUR_OF_DAY) - 1);
        int endHour = Math.min(24, endCalendar.get(Calendar.HOUR_OF_DAY) + 1);

        List<DayInfo> tmpDays = new ArrayList<>();

        if (mSelectedCalendarData != null && mSelectedCalendarData.getResources() != null) {
            ArrayList<CalendarResource> resources = mSelectedCalendarData.getResources();
            // Rebuilt on every call, so staffers from an earlier appointment state do not linger
            // in the horizontal agenda header.
            mCalendarResources = new ArrayList<>();
            int pos = 0;
            // Only calendar resources that staff at least one subbooking get a day column; all
            // others are skipped below.
            for (CalendarResource calendarResource : resources) {
                boolean addResourceToAgenda = false;
                // collect all staffers taking part in the appointment and check whether this resource is one of them
                for (SubbookingDetails subbooking : mAppointmentDetails.getSubbookings()) {
                    if (subbooking.getStaffer() != null) {
                        boolean found = false;
                        // Staffers are de-duplicated by id, so a staffer on several subbookings is
                        // listed once even though this runs for every calendar resource.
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
                // pos grows only for resources that are kept, so day indices stay contiguous from
                // 0.
                DayInfo.Builder dayInfoBuilder = new DayInfo.Builder(pos++, calendarResource.getName(), date);

                ArrayList<Booking> bookings = mSelectedCalendarData.getBookings(calendarResource, date);
                Calendar tmpCalendar = CalendarUtils.getCalendarInstance();
                Calendar tmpCalendar2 = CalendarUtils.getCalendarInstance();

                for (Booking booking : bookings) {
                    tmpCalendar.setTime(booking.getBookedFromAsDate());
                    tmpCalendar2.setTime(booking.getBookedToAsDate());
                    // Only whole hours are compared, so an item ending at 07:50 stays when
                    // startHour is 7, and one starting at 12:40 stays when endHour is 12.
                    if (tmpCalendar2.get(Calendar.HOUR_OF_DAY) < startHour) continue;
                    if (tmpCalendar.get(Calendar.HOUR_OF_DAY) > endHour) continue;
                    // A booking with a gap hole is drawn as two events, before and after the gap,
                    // so the gap stays free in the agenda.
                    if (booking.getGapHoleStartAsDate() != null && booking.getGapHoleEndAsDate() != null) {
                        List<BookingEvent> bookingEventList = createGapHoleEvents(booking);
                        // createGapHoleEvents always returns exactly two events, first part then
                        // second part.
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

                // Free hours are drawn as closed blocks and working hours as open blocks on the
                // same day.
                ArrayList<Hours> hoursGapList = mSelectedCalendarData.getFreeHours(calendarResource, date);
                for (Hours hour : hoursGapList) {
                    Hour hourStart = hour.getFromHourAsHour();
                    Date dateClosedStart = DateHelper.setHourAndMinutes(date, hourStart.getHour(), hourStart.getMinute());
                    Hour hourEnd = hour.getTillHourAsHour();
                    Date dateClosedEnd = DateHelper.setHourAndMinutes(date, hourEnd.getHour(), hourEnd.getMinute());
                    // An end of 00:00 means the end of the day; on the same date it would fall
                    // before the start, so it becomes 23:59.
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

                    // Same end-of-day rule as for free hours: 00:00 becomes 23:59.
                    if (hourEnd.getHour() == 0 && hourEnd.getMinute() == 0)
                        dateClosedEnd = DateHelper.setHourAndMinutes(date, 23, 59);
                    BusinessOpenEvent closedEvent = new BusinessOpenEvent(0, dateClosedStart, dateClosedEnd, "");
                    dayInfoBuilder.addEvent(closedEvent, 0);
                }
                DayInfo day = dayInfoBuilder.build();
                // The resource is stored on the day so agenda callbacks can find which staffer a
                // column belongs to.
                day.setTag(calendarResource);
                tmpDays.add(day);
            }
        }

        // With no matching staffer the preview is left as it was and no agenda is built.
        if (tmpDays.size() > 0) {
            mAgendaView = createAgendaPageScheduleView(getContextActivity(), tmpDays, startHour, endHour);

            mAgendaView.setVisibility(View.VISIBLE);
            int childs = mCalendarPreviewLayout.getChildCount();
            // On larger screens the whole preview is replaced; on mobile the first child is kept
            // and only the views after it are removed.
            if (!UiUtils.isMobile(getContextActivity()))
                mCalendarPreviewLayout.removeAllViews();
            else
                mCalendarPreviewLayout.removeViews(1, childs - 1);
            mCalendarPreviewLayout.addView(mAgendaView);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCalendarPreviewLabel.getLayoutParams();
            // The negative margin draws the agenda up under the preview label.
            lp.bottomMargin = getContextResources().getDimensionPixelSize(R.dimen.offset_large_neg);

            // On mobile the booking placeholders are hidden once a real agenda is shown.
            if (UiUtils.isMobile(getContextActivity())) {
                mServicesRecyclerAdapter.setShowBookingPlaceholders(false);
                mServicesRecyclerAdapter.updateView();
            }
        }
    }

    private BookingEvent createBookingEvent(Booking booking, String additionalTitle) {
        Customer customer = booking.getCustomer();
        // An empty or missing customer name shows as a walk-in.
        String customerName = customer != null && !StringUtils.isNullOrEmpty(customer.getName()) ? customer.getName() : getContextString(R.string.booking_customer_walk_in);
        Service service = booking.getService();
        String title = service != null ? service.getName() : null;
        if (!StringUtils.isNullOrEmpty(additionalTitle))
            title += additionalTitle;
        boolean addedOnThisView = false;
        // Marks bookings that belong to the appointment being edited, matched by booking id
        // against its subbookings.
        for (SubbookingDetails subbooking : mAppointmentDetails.getSubbookings()) {
            if (booking.getId().equals(subbooking.getId())) {
                addedOnThisView = true;
                break;
            }
        }
        // 0 is used as the colour when the booking has no service.
        int serviceColor = 0;
        if (booking.getService() != null)
            serviceColor = booking.getService().getColor();
        Integer multiBookingId = booking.getMultiBookingData() != null ? booking.getMultiBookingData().getId() : null;
        BookingEvent bookingEvent = new BookingEvent(booking.getId(), multiBookingId, serviceColor, booking.getBookedFromAsDate(), booking.getBookedToAsDate(), title, customerName, booking.isPaid(), booking.isNoShow(), addedOnThisView);

        bookingEvent.setTag(booking);
        // Preview events can never be edited or moved from this agenda.
        bookingEvent.setEditable(false);
        bookingEvent.setChangeable(false);
        return bookingEvent;
    }

    private List<BookingEvent> createGapHoleEvents(Booking booking) {
        List<BookingEvent> list = new ArrayList<>();
        // The suffixes label the two halves of a booking split by a gap hole.
        BookingEvent bookingEvent1 = createBookingEvent(booking, " (1/2)");
        BookingEvent bookingEvent2 = createBookingEvent(booking, " (2/2)");
        // The first half keeps the booking start and the second keeps the booking end.
        bookingEvent1.setEndDate(booking.getGapHoleStartAsDate());
        bookingEvent2.setStartDate(booking.getGapHoleEndAsDate());
        list.add(bookingEvent1);
        list.add(bookingEvent2);

        return list;
    }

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

        // Returns null unless the date lies strictly between the time-off start and end; when it
        // does, the event covers the whole day from 00:00 to 23:59.
        if (date.after(startTime) && date.before(endTime)) {
            Date start = DateHelper.setHourAndMinutes(date, 0, 0);
            Date end = DateHelper.setHourAndMinutes(date, 23, 59);

            event = new TimeOffEvent(0, start, end, "");
            event.setTag(timeOff);
        }

        return event;
    }

    private AgendaPageScheduleView createAgendaPageScheduleView(final Context context, List<DayInfo> days, int startHour, int endHour) {
        AgendaConfig agendaConfig = new AgendaConfig(getContextActivity());
        AgendaPageScheduleView schedule = new AgendaPageScheduleView(context, agendaConfig, days, null);

        schedule.setCurrentTimeVisibility(false);
        // The preview is read-only, so no new events can be created by touching empty slots.
        schedule.setIsEventCreationForceDisabled(true);

        schedule.setTimeFormats(LocalizationHelper.getShortTimeFormat(getContextActivity()), LocalizationHelper.getShortTimeFormat(getContextActivity()));
        schedule.setEventsViewAdapter(new AgendaViewsAdapter(context));

        // Limits the visible range to the padded hours worked out in updateAgenda.
        schedule.setForceHours(startHour, endHour);
        schedule.setTopPadding(getContextResources().getDimensionPixelSize(R.dimen.view_height_medium) + getContextResources().getDimensionPixelSize(R.dimen.offset_default));
        schedule.clearResourcesScrollViewTopMargin();

        if (!UiUtils.isMobile(getContextActivity())) {
            schedule.setLeftContentWidth(getContextResources().getDimensionPixelSize(R.dimen.left_content_width_large));
            schedule.setLeftContentVisible(true);
        }

        // Side-by-side columns only when more than one staffer is involved; otherwise this larger
        // top padding replaces the one set above.
        if (mCalendarResources != null && mCalendarResources.size() > 1) {
            schedule.setHorizontalLayout(mCalendarResources, null, R.plurals.plural_bookings);
        } else {
            schedule.setTopPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_xxlarge));
        }

        schedule.setAgendaMode(AgendaMode.DAY);
        schedule.setOnEventChangeRequestListener(mOnEventChangeRequestListener);

        return schedule;
    }
}
