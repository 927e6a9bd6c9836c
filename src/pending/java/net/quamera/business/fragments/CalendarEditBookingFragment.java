/*
 * Lets the user move one appointment by dragging it on a single-day agenda and hands the new times
 * back to the caller. When the view is created, the arguments are read, calendar data for the
 * appointment's dates is requested, and the response fills one DayInfo per matching resource. That
 * DayInfo holds other bookings, the edited appointment, reservations, time offs, closed hours and
 * open hours. A drag rewrites the first subbooking in mAppointmentParamsBuilder; for an
 * appointment with a gap hole it also sends a dry-run request, whose reply replaces
 * mAppointmentDetails and rebuilds the agenda. The header's right button closes with RESULT_OK and
 * the builder in an Intent, while the left button closes without a result.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.AgendaViewsAdapter;
import net.quamera.business.data.BookingEvent;
import net.quamera.business.data.BusinessClosedEvent;
import net.quamera.business.data.BusinessOpenEvent;
import net.quamera.business.data.ReservationEvent;
import net.quamera.business.data.TimeOffEvent;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest;
import net.quamera.business.lib.connection.request.business.EditAppointmentRequest;
import net.quamera.business.lib.connection.request.business.GetCalendarInformationRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentParams;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.BookingResource;
import net.quamera.business.lib.data.business.BookingService;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ResourceTimeOff;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.data.business.SubbookingParams;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.cust.Customer;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TwoTextHeaderView;

import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.agenda.data.Event;
import pl.melraro.calendar.agenda.view.AgendaConfig;
import pl.melraro.calendar.agenda.view.AgendaPageScheduleView;
import pl.melraro.calendar.agenda.view.OnEventChangeRequestListener;
import pl.melraro.calendar.util.DateHelper;

import retrofit2.Call;

public class CalendarEditBookingFragment extends BaseFragment {
    /**
     * Stores the three values under the keys "appointment", "customer_name" and "booking_status";
     * initData reads them back by the same keys, so a renamed key must change in both places.
     */
    public static CalendarEditBookingFragment newInstance(AppointmentDetails appointmentDetails, String customerName, BookingStatus bookingStatus) {
        CalendarEditBookingFragment fragment = new CalendarEditBookingFragment();
        fragment.setTargetFragment(null, 190);
        Bundle args = new Bundle();
        args.putSerializable("appointment", appointmentDetails);
        args.putString("customer_name", customerName);
        args.putSerializable("booking_status", bookingStatus);
        fragment.setArguments(args);

        return fragment;
    }

    private static final String TAG = CalendarEditBookingFragment.class.getSimpleName();

    /**
     * Holds the parameters being edited; drags write into it, and the header's right button
     * returns it to the caller; it is rebuilt from mAppointmentDetails after every dry-run reply,
     * which drops any unsaved drag when the request fails.
     */
    private AppointmentParams.Builder mAppointmentParamsBuilder;
    /**
     * Last appointment state known to this screen; starts as the argument and is replaced by the
     * dry-run response, so every later draw and shift uses the server's times.
     */
    private AppointmentDetails mAppointmentDetails;
    private String mCustomerName;
    private BookingStatus mBookingStatus;

    private TwoTextHeaderView mHeader;
    private ViewGroup mCalendarContainer;

    private AgendaPageScheduleView mAgendaView;

    /**
     * One DayInfo per resource shown, in the order the resources were added; the drag listener
     * reads and edits only index 0.
     */
    private ArrayList<DayInfo> mAgendaInfo;
    /**
     * Stays null until the calendar request answers, and is set back to null when that request
     * fails, in which case updateAgenda adds no DayInfo.
     */
    private CalendarData mSelectedCalendarData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View v = inflater.inflate(R.layout.fragment_calendar_edit_booking, container, false);

        init(v);

        // Must run after init, because it reads mAppointmentDetails, which initData sets; the
        // agenda is drawn later, on the request's callback, not here.
        getCalendarDataForDates(mAppointmentDetails.getBookedFromAsDate(), mAppointmentDetails.getBookedTillAsDate());

        return v;
    }

    @Override
    public boolean onBackRequested() {
        return true;
    }

    /**
     * findViews must come before confViews, which calls methods on mHeader; initData comes first
     * so that mAppointmentDetails and the builder exist before any request or click uses them.
     */
    private void init(View v) {
        initData();
        findViews(v);
        confViews();
    }

    private void initData() {
        mAppointmentDetails = (AppointmentDetails) getArguments().getSerializable("appointment");
        mCustomerName = getArguments().getString("customer_name");
        mBookingStatus = (BookingStatus) getArguments().getSerializable("booking_status");

        // Seeding the builder from the loaded details means fields the drag never touches are sent
        // unchanged in the dry run and in the returned result.
        mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
    }

    private void findViews(View v) {
        mHeader = (TwoTextHeaderView) v.findViewById(R.id.header);
        mCalendarContainer = (ViewGroup) v.findViewById(R.id.calendarContainer);
    }

    private void confViews() {
        mHeader.setSmallText(R.string.booking_appointment);
        mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onRightObjClicked() {
                Intent data = new Intent();
                // The builder itself goes back under "appointment_params", carrying whatever
                // subbooking times the drags or the last dry run left in it.
                data.putExtra("appointment_params", mAppointmentParamsBuilder);

                getViewManager().onCloseWithResult(CalendarEditBookingFragment.this, Activity.RESULT_OK, data);
            }

            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }
        });
    }

    /**
     * Dates are formatted as yyyy-MM-dd with Locale.US, so the digits and separators stay ASCII
     * whatever the device language; the reply goes to onCalendarInformationRquestResult on a
     * background callback.
     */
    private void getCalendarDataForDates(Date from, Date till) {
        GetCalendarInformationRequest request = QuameraApplication.getRetrofit().create(GetCalendarInformationRequest.class);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId(), sdf.format(from), sdf.format(till), null),
                onCalendarInformationRquestResult
        );
    }

    /**
     * Sends a dry run of the current builder, with overbooking and reschedule notification forced
     * off each time. An existing appointment, one with an appointment id, goes through the edit
     * request keyed by its uid; otherwise the create request is used. The progress dialog shown
     * here is hidden in onCreateAppointmentRequestResult.
     */
    private void saveAppointment() {
        showProgressDialog();

        mAppointmentParamsBuilder.overbooking(false);
        mAppointmentParamsBuilder.notifyAboutReschedule(false);

        final Call<AppointmentResponse> call;

        if (mAppointmentDetails.getAppointmentId() != null) {
            call = QuameraApplication.getRetrofit(true).create(EditAppointmentRequest.class)
                    .putDryRun(QuameraApplication.getBusinessId(), mAppointmentDetails.getAppointmentUid().intValue(), mAppointmentParamsBuilder.build());
        } else {
            call = QuameraApplication.getRetrofit(true).create(CreateAppointmentRequest.class)
                    .postDryRun(QuameraApplication.getBusinessId(), mAppointmentParamsBuilder.build());
        }

        QuameraApplication.getConnectionHandlerAsync().addRequest(call, onCreateAppointmentRequestResult);
    }

    /**
     * Rebuilds mAgendaInfo from scratch out of mSelectedCalendarData and mAppointmentDetails, and
     * replaces the agenda view only when at least one resource qualifies.
     */
    private void updateAgenda(Date from, Date till) {
        Calendar calendarFrom = CalendarUtils.getCalendarInstance();
        Calendar calendarTill = CalendarUtils.getCalendarInstance();
        calendarFrom.setTime(from);
        calendarTill.setTime(till);

        mAgendaInfo = new ArrayList<>();

        if (mSelectedCalendarData != null && mSelectedCalendarData.getResources() != null) {
            ArrayList<CalendarResource> resources = mSelectedCalendarData.getResources();

            // The first subbooking's staffer and appliance decide which resources are shown; every
            // later step of the loop reads only that first subbooking.
            BookingResource oldStaffer = mAppointmentDetails.getSubbookings().get(0).getStaffer();
            BookingResource oldAppliance = mAppointmentDetails.getSubbookings().get(0).getAppliance();

            // Counts only the resources that are added, so the DayInfo positions stay consecutive
            // from 0 even when other resources are skipped.
            int position = 0;
            for (CalendarResource resource : resources) {
                // Every resource is drawn for the appointment's start day. The filter below keeps
                // a resource whose id equals the staffer's id; when there is no staffer, it keeps
                // the one equal to the appliance's id. With neither a staffer nor an appliance,
                // every resource passes.
                Date fromDate = mAppointmentDetails.getBookedFromAsDate();

                // Only the resource assigned to the edited appointment is shown
                if ((oldStaffer == null || oldStaffer.getId().equals(resource.getId())) && (oldStaffer != null || oldAppliance == null || oldAppliance.getId().equals(resource.getId()))) {
                    // Other bookings of this resource, without the edited one

                    DayInfo.Builder dayInfoBuilder = new DayInfo.Builder(position, resource.getName(), fromDate);
                    // Bookings of this resource on that day, each turned into one event, or two
                    // when it has a gap hole; all of them go into lane 0.
                    ArrayList<Booking> orderedBookingList = mSelectedCalendarData.getBookings(resource, fromDate);
                    Calendar bookingCalendarFrom = CalendarUtils.getCalendarInstance();
                    Calendar bookingCalendarTill = CalendarUtils.getCalendarInstance();

                    for (Booking booking : orderedBookingList) {
                        // The edited appointment is drawn from mAppointmentDetails further down,
                        // so its server copy is skipped here to avoid showing it twice. For a new
                        // appointment the id is null, so equals never matches and nothing is
                        // skipped.
                        if (booking.getId().equals(mAppointmentDetails.getAppointmentId())) {
                            // Omit editable booking;
                            continue;
                        }

                        bookingCalendarFrom.setTime(booking.getBookedFromAsDate());
                        bookingCalendarTill.setTime(booking.getBookedToAsDate());

                        // A gap hole needs both ends; with only one of them set, the booking is
                        // drawn as a single continuous block.
                        if (booking.getGapHoleStartAsDate() != null && booking.getGapHoleEndAsDate() != null) {
                            List<BookingEvent> bookingEvents = createGapHoleEvents(booking);

                            // createGapHoleEvents always returns exactly two events, so indices 0
                            // and 1 always exist.
                            dayInfoBuilder.addEvent(bookingEvents.get(0), 0);
                            dayInfoBuilder.addEvent(bookingEvents.get(1), 0);
                        } else {
                            dayInfoBuilder.addEvent(createBookingEvent(booking, null), 0);
                        }
                    }

                    // The edited appointment is marked editable and changeable so the agenda lets
                    // it be dragged; these are the events onEventNewScheduleRequested later looks
                    // up.
                    List<BookingEvent> bookingEvents = createBookingEvents(mAppointmentDetails, mCustomerName);

                    for (BookingEvent bookingEvent : bookingEvents) {
                        bookingEvent.setEditable(true);
                        bookingEvent.setChangeable(true);
                        dayInfoBuilder.addEvent(bookingEvent, 0);
                    }

                    // Each reservation keeps its own editable flag, unlike the edited appointment,
                    // which is forced to be editable.
                    List<Reservation> reservations = mSelectedCalendarData.getReservations(resource, fromDate);

                    for (Reservation reservation : reservations) {
                        bookingCalendarFrom.setTime(reservation.getReservedFromAsDate());
                        bookingCalendarTill.setTime(reservation.getReservedTillAsDate());

                        ReservationEvent event = createReservationEvent(reservation);
                        event.setEditable(reservation.isEditable());
                        dayInfoBuilder.addEvent(event, 0);
                    }

                    List<ResourceTimeOff> resourceTimeOffs = mSelectedCalendarData.getTimeOffs(resource, fromDate);

                    for (ResourceTimeOff timeOff : resourceTimeOffs) {
                        bookingCalendarFrom.setTime(timeOff.getOffFromAsDate());
                        bookingCalendarTill.setTime(timeOff.getOffTillAsDate());

                        // The helper clips the time off to this day and returns null when the off
                        // period does not reach the day at all.
                        dayInfoBuilder.addEvent(createResourceTimeOffEvent(timeOff, fromDate), 0);
                    }

                    // Free hours are drawn as closed blocks on the appointment's day. A till of
                    // 00:00 means midnight at the end of the day and is mapped to 23:59, so
                    // 18:00–00:00 becomes 18:00–23:59 instead of ending before it starts.
                    List<Hours> businessClosingTimes = mSelectedCalendarData.getFreeHours(resource, fromDate);

                    for (Hours times : businessClosingTimes) {
                        Hour from1 = times.getFromHourAsHour();
                        Date startDate = DateHelper.setHourAndMinutes(fromDate, from1.getHour(), from1.getMinute());
                        Hour till1 = times.getTillHourAsHour();
                        Date endDate = DateHelper.setHourAndMinutes(fromDate, till1.getHour(), till1.getMinute());

                        if (till1.getHour() == 0 && till1.getMinute() == 0) {
                            endDate = DateHelper.setHourAndMinutes(fromDate, 23, 59);
                        }

                        dayInfoBuilder.addEvent(new BusinessClosedEvent(0, startDate, endDate, ""), 0);
                    }

                    // Working hours use the same 00:00-to-23:59 rule, but they are drawn as open
                    // blocks.
                    List<Hours> workingHours = mSelectedCalendarData.getWorkingHours(resource, fromDate);

                    for (Hours times : workingHours) {
                        Hour from1 = times.getFromHourAsHour();
                        Date startDate = DateHelper.setHourAndMinutes(fromDate, from1.getHour(), from1.getMinute());
                        Hour till1 = times.getTillHourAsHour();
                        Date endDate = DateHelper.setHourAndMinutes(fromDate, till1.getHour(), till1.getMinute());

                        if (till1.getHour() == 0 && till1.getMinute() == 0) {
                            endDate = DateHelper.setHourAndMinutes(fromDate, 23, 59);
                        }

                        dayInfoBuilder.addEvent(new BusinessOpenEvent(0, startDate, endDate, ""), 0);
                    }

                    DayInfo dayInfo = dayInfoBuilder.build();
                    // The resource is tagged on the DayInfo so the agenda can hand it back as
                    // dayInfoTag in its callbacks.
                    dayInfo.setTag(resource);
                    mAgendaInfo.add(dayInfo);

                    position++;
                }
            }
        }

        // With no qualifying resource, the container keeps whatever view it already had, and
        // mAgendaView still points at that earlier view.
        if (mAgendaInfo.size() > 0) {
            mAgendaView = createAgendaPageScheduleView(getContextActivity(), mAgendaInfo);
            mCalendarContainer.removeAllViews();
            mCalendarContainer.addView(mAgendaView);
        }
    }

    /**
     * The customer name falls back to the walk-in string when there is no customer or the name is
     * empty. The title is the service name plus the optional postfix. The colour is 0 when there
     * is no service. The event counts as editable only when its id equals the edited appointment's
     * id, and those bookings are skipped in updateAgenda.
     */
    private BookingEvent createBookingEvent(Booking item, String postfix) {
        Customer customer = item.getCustomer();

        String name = getContextString(R.string.booking_customer_walk_in);

        if (customer != null && !StringUtils.isNullOrEmpty(customer.getName())) {
            name = customer.getName();
        }

        String bookingServiceName = null;

        Service service = item.getService();
        if (service != null) {
            bookingServiceName = service.getName();
        }

        String eventTitle = bookingServiceName;

        if (!StringUtils.isNullOrEmpty(postfix)) {
            eventTitle += postfix;
        }

        boolean isEditable = item.getId().equals(mAppointmentDetails.getAppointmentId());

        int color = item.getService() != null ? item.getService().getColor() : 0;

        Integer multiBookingId = item.getMultiBookingData() != null ? item.getMultiBookingData().getId() : null;

        BookingEvent bookingEvent = new BookingEvent(item.getId(), multiBookingId, color, item.getBookedFromAsDate(), item.getBookedToAsDate(), eventTitle, name, item.isPaid(), item.isNoShow(), isEditable);
        bookingEvent.setTag(item);

        return bookingEvent;
    }

    /**
     * Builds the edited appointment's own events, all with id -1, not paid and not a no-show. For
     * 10:00–12:00 with a gap of 10:30–11:30, the halves are 10:00–10:30 "(1/2)" and 11:30–12:00
     * "(2/2)"; without a gap there is one 10:00–12:00 event.
     */
    private List<BookingEvent> createBookingEvents(AppointmentDetails appointmentDetails, String customerName) {
        List<BookingEvent> bookingEvents = new ArrayList<>();

        String name = customerName;

        if (StringUtils.isNullOrEmpty(name)) {
            name = getContextString(R.string.booking_customer_walk_in);
        }

        BookingService bookingService = appointmentDetails.getSubbookings().get(0).getBookingService();
        String bookingServiceName = null;

        if (bookingService != null) {
            bookingServiceName = bookingService.getName();
        }

        // The colour falls back to 0 when the subbooking has no service, the same default
        // createBookingEvent uses.
        int color = bookingService != null ? bookingService.getColor() : 0;

        SubbookingDetails subbooking = mAppointmentDetails.getSubbookings().get(0);

        if (subbooking.getGapHoleStartAsDate() != null && subbooking.getGapHoleEndAsDate() != null) {
            BookingEvent bookingEvent1 = new BookingEvent(-1, null, color, mAppointmentDetails.getBookedFromAsDate(), subbooking.getGapHoleStartAsDate(), bookingServiceName + " (1/2)", name, false, false, true);
            bookingEvent1.setTag(appointmentDetails);
            bookingEvents.add(bookingEvent1);

            BookingEvent bookingEvent2 = new BookingEvent(-1, null, color, subbooking.getGapHoleEndAsDate(), mAppointmentDetails.getBookedTillAsDate(), bookingServiceName + " (2/2)", name, false, false, true);
            bookingEvent2.setTag(appointmentDetails);
            bookingEvents.add(bookingEvent2);
        } else {
            BookingEvent bookingEvent1 = new BookingEvent(-1, null, color, mAppointmentDetails.getBookedFromAsDate(), mAppointmentDetails.getBookedTillAsDate(), bookingServiceName, name, false, false, true);
            bookingEvent1.setTag(appointmentDetails);
            bookingEvents.add(bookingEvent1);
        }

        return bookingEvents;
    }

    /**
     * Both halves start as full-length copies of the booking. The first is then cut to end at the
     * gap start, and the second starts at the gap end, so the gap itself stays empty.
     */
    private List<BookingEvent> createGapHoleEvents(Booking item) {
        List<BookingEvent> bookingEvents = new ArrayList<>();

        BookingEvent bookingEvent1 = createBookingEvent(item, " (1/2)");
        BookingEvent bookingEvent2 = createBookingEvent(item, " (2/2)");

        bookingEvent1.setEndDate(item.getGapHoleStartAsDate());
        bookingEvent2.setStartDate(item.getGapHoleEndAsDate());

        bookingEvents.add(bookingEvent1);
        bookingEvents.add(bookingEvent2);

        return bookingEvents;
    }

    private ReservationEvent createReservationEvent(Reservation item) {
        String title = item.getBusinessNote();

        // The reservation id is narrowed to an int for the event, and the business note becomes
        // the title, which may be null.
        ReservationEvent reservationEvent = new ReservationEvent(item.getId().intValue(), item.getReservedFromAsDate(), item.getReservedTillAsDate(), title);
        reservationEvent.setTag(item);

        return reservationEvent;
    }

    private TimeOffEvent createResourceTimeOffEvent(ResourceTimeOff item, Date resourceTimeOffDate) {
        TimeOffEvent bookingEvent = null;

        Date startDate = item.getOffFromAsDate();
        Date endDate = item.getOffTillAsDate();

        // The time off is drawn for the part of the off period that falls on the given day. An
        // off period that does not touch that day gives null.
        Date dayStart = DateHelper.setHourAndMinutes(resourceTimeOffDate, 0, 0);
        Date dayEnd = DateHelper.setHourAndMinutes(resourceTimeOffDate, 23, 59);

        // Overlap test against 00:00–23:59 of the day. An off period from 22:00 the day before to
        // 02:00 passes and is clipped to 00:00–02:00, while one that ends exactly at 00:00 fails
        // the test and gives null.
        if (startDate.before(dayEnd) && endDate.after(dayStart)) {
            if (startDate.before(dayStart)) {
                startDate = dayStart;
            }
            if (endDate.after(dayEnd)) {
                endDate = dayEnd;
            }

            bookingEvent = new TimeOffEvent(0, startDate, endDate, "");
            bookingEvent.setTag(item);
        }

        return bookingEvent;
    }

    /**
     * Builds the read-only-for-creation agenda: no current-time line, no new events, short time
     * formats for both labels, and a single-day mode.
     */
    private AgendaPageScheduleView createAgendaPageScheduleView(Context context, List<DayInfo> dayInfo) {
        AgendaPageScheduleView agendaView = new AgendaPageScheduleView(context, new AgendaConfig(getContextActivity()), dayInfo, null);

        agendaView.setCurrentTimeVisibility(false);
        agendaView.setIsEventCreationForceDisabled(true);
        agendaView.setTimeFormats(LocalizationHelper.getShortTimeFormat(getContextActivity()), LocalizationHelper.getShortTimeFormat(getContextActivity()));
        agendaView.setEventsViewAdapter(new AgendaViewsAdapter(context));

        agendaView.setTopPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_xlarge));

        Calendar calendar1 = CalendarUtils.getCalendarInstance();
        calendar1.setTime(mAppointmentDetails.getBookedFromAsDate());
        // Scrolls so the appointment's start sits one large view height below the top edge instead
        // of flush with it; a 14:30 start scrolls to dateToMargin(14, 30) minus that height.
        int scrollY = agendaView.dateToMargin(calendar1.get(Calendar.HOUR_OF_DAY), calendar1.get(Calendar.MINUTE));
        agendaView.setInitialScrollY(scrollY - getContextResources().getDimensionPixelSize(R.dimen.view_height_large));

        // The horizontal header gets exactly one resource, built from the first subbooking's
        // staffer or, when there is none, from its appliance.
        List<CalendarResource> staffers = new ArrayList<>();

        if (mAppointmentDetails != null) {
            if (mAppointmentDetails.getSubbookings().get(0).getStaffer() != null) {
                CalendarResource calendarResource = new CalendarResource(mAppointmentDetails.getSubbookings().get(0).getStaffer());
                staffers.add(calendarResource);
            } else {
                CalendarResource calendarResource = new CalendarResource(mAppointmentDetails.getSubbookings().get(0).getAppliance());
                staffers.add(calendarResource);
            }
        }

        // Only non-mobile layouts show the left column and the resource header; on mobile the
        // staffers list is built but not used.
        if (!UiUtils.isMobile(getContextActivity())) {
            agendaView.setLeftContentWidth(getContextResources().getDimensionPixelSize(R.dimen.left_content_width_large));
            agendaView.setLeftContentVisible(true);
            agendaView.setHorizontalLayout(staffers, null, R.plurals.plural_bookings);
        }

        agendaView.setAgendaMode(AgendaMode.DAY);
        agendaView.setOnEventChangeRequestListener(mOnEventChangeRequestListener);

        // A newly created resizable event disables the right header button; only a completed drag
        // in onEventNewScheduleRequested enables it again.
        agendaView.setOnResizableEventCreatedListener(new AgendaPageScheduleView.OnResizableEventCreatedListener() {
            @Override
            public void onDestroy() {
            }

            @Override
            public void onCreated() {
                mHeader.setRightObjectEnabled(false);
            }
        });

        return agendaView;
    }

    /**
     * Of these callbacks, only a drag to a new time, onEventNewScheduleRequested, changes any
     * state.
     */
    private OnEventChangeRequestListener mOnEventChangeRequestListener = new OnEventChangeRequestListener() {
        @Override
        public void onNewEventRequested(DayInfo dayInfo, Date startDate, Date endDate) {
        }

        @Override
        public void onEventNewScheduleRequested(Event event, Object dayInfoTag, Date startDate, Date endDate) {
            // The shift is taken before any dates are overwritten: an event starting at 10:00 and
            // dropped at 10:45 gives 45 minutes in milliseconds.
            long shift = startDate.getTime() - event.getStartDate().getTime();

            // Set the new start and end dates on the moved event
            for (int i = 0; i < mAgendaInfo.get(0).getEvents().get(0).size(); i++) {
                // The search covers only lane 0 of the first DayInfo and stops at the first event
                // with a matching id. Both gap halves carry id -1, so only the first match is
                // updated, and in the gap case the dry run redraws both halves anyway.
                Event tmpEvent = mAgendaInfo.get(0).getEvents().get(0).get(i);

                if (tmpEvent.getId() == event.getId()) {
                    tmpEvent.setStartDate(startDate);
                    tmpEvent.setEndDate(endDate);

                    break;
                }
            }

            // A copy of the current first subbooking keeps its other fields while only its times
            // change.
            SubbookingParams.Builder subbookingParamsBuilder = new SubbookingParams.Builder(mAppointmentParamsBuilder.getSubbooking(0));
            Date subbookingFrom = startDate;
            Date subbookingTill = endDate;
            // With a gap, startDate and endDate cover only the dragged half, so the whole
            // appointment moves by the shift instead: 10:00–12:00 moved by 30 minutes becomes
            // 10:30–12:30.
            if (mAppointmentDetails.getSubbookings().get(0).getGapHoleStartAsDate() != null && mAppointmentDetails.getSubbookings().get(0).getGapHoleEndAsDate() != null) {
                // One half was moved, so the whole appointment is shifted by the same amount.
                subbookingFrom = new Date(mAppointmentDetails.getBookedFromAsDate().getTime() + shift);
                subbookingTill = new Date(mAppointmentDetails.getBookedTillAsDate().getTime() + shift);
            }
            subbookingParamsBuilder.bookedFrom(subbookingFrom).bookedTill(subbookingTill);
            mAppointmentParamsBuilder.setSubbooking(0, subbookingParamsBuilder.build());

            // Saving is allowed once a drag has given the builder new times.
            mHeader.setRightObjectEnabled(true);

            if (mAppointmentDetails.getSubbookings().get(0).getGapHoleStartAsDate() != null && mAppointmentDetails.getSubbookings().get(0).getGapHoleEndAsDate() != null) {
                // Booking with a gap: both parts are recalculated by a dry run and the agenda is reloaded afterwards
                saveAppointment();
            } else if (mAgendaInfo.size() > 0) {
                // Without a gap, the moved event already has its new dates, so redrawing the local
                // mAgendaInfo is enough and no request is sent.
                mAgendaView.setDayInfo(mAgendaInfo);
            }
        }

        @Override
        public void onEventDetailsRequested(Event event, View eventView) {
        }

        @Override
        public void onSendMessageBlastClicked() {
        }

        @Override
        public void onInviteCustomersClicked() {
        }
    };

    /**
     * The reply is handled on the UI thread because it touches the dialog and the views. A null
     * response leaves the screen as it is; an error clears the data, so updateAgenda then adds
     * nothing.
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
     * Handles the dry-run reply on the UI thread. On error, the builder is reset to the last
     * confirmed details, which discards the drag's times while the agenda keeps showing them. On
     * success, the server's computed appointment replaces mAppointmentDetails and the agenda is
     * rebuilt, so both gap halves show the times the server worked out.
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
                        UiUtils.showToastFromException(getContextActivity(), response);

                        if (mAppointmentDetails != null) {
                            mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
                        }
                    } else {
                        AppointmentResponse result = (AppointmentResponse) response;

                        mAppointmentDetails = result.getAppointmentDetails();
                        mAppointmentParamsBuilder = new AppointmentParams.Builder(mAppointmentDetails);
                        updateAgenda(mAppointmentDetails.getBookedFromAsDate(), mAppointmentDetails.getBookedTillAsDate());
                    }
                }
            });
        }
    };
}
