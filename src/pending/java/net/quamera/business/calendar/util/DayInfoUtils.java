/*
 * Turns a CalendarResponse into the DayInfo list that a calendar view draws. In day mode there is
 * one DayInfo per shown resource for the selected date. In week mode there is one DayInfo per
 * shown resource, covering seven days. Any other mode gives one combined DayInfo, for seven days,
 * that holds every shown resource. Bookings, reservations, time offs, free hours and working hours
 * for each date become events, added to a DayInfo.Builder under a day index from 0 to 6. Free
 * hours come from getFreeHoursFromWorkingHours, which takes the complement of the working ranges;
 * they are drawn as BusinessClosedEvents, and working hours as BusinessOpenEvents.
 */
package net.quamera.business.calendar.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.DayInfo;
import net.quamera.business.calendar.data.calendarevents.BookingEvent;
import net.quamera.business.calendar.data.calendarevents.BusinessClosedEvent;
import net.quamera.business.calendar.data.calendarevents.BusinessOpenEvent;
import net.quamera.business.calendar.data.calendarevents.ReservationEvent;
import net.quamera.business.calendar.data.calendarevents.TimeOffEvent;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.BookingService;
import net.quamera.business.lib.data.business.HoursWithoutDay;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ResourceTimeOff;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarHours;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.CalendarResponse;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.data.cust.Customer;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.CalendarUtils;

public class DayInfoUtils {

    public static List<DayInfo> getDayInfos(Context context, CalendarResponse calendarData, CalendarFilter calendarFilter, CalendarMode mode, Date selectedDate,
                                            boolean isUserBusinessViewer) {
        // Delegates with no dragged bookings or reservation, so every event comes from
        // calendarData.
        return getDayInfos(context, calendarData, calendarFilter, mode, selectedDate, isUserBusinessViewer, null, null);
    }

    /**
     * Returns an empty list when calendarData or its resources are null. calendarFilter is
     * dereferenced without a check, so it must not be null. A resource is shown when the id set is
     * empty or contains its id, and its type equals the filter's resource type.
     */
    public static List<DayInfo> getDayInfos(Context context, CalendarResponse calendarData, CalendarFilter calendarFilter, CalendarMode mode, Date selectedDate,
                                            boolean isUserBusinessViewer, List<BookingEvent> bookingEventsForDrag, ReservationEvent reservationEventForDrag) {
        final List<DayInfo> dayInfos = new ArrayList<DayInfo>();

        if (calendarData != null && calendarData.getResources() != null) {
            List<CalendarResource> resources = calendarData.getResources();
            Set<Integer> resourcesIds = calendarFilter.getResourceIdsByType();

            if (FilterByResourceType.WORKING.equals(calendarFilter.getFilterByType())) {
                // In WORKING filter mode, the set returned by getResourceIdsByType is cleared and
                // refilled with the working resources. The refill passes whether the mode is WEEK
                // or WEEK_SINGLE_RESOURCE.
                resourcesIds.clear();

                resourcesIds.addAll(
                        calendarFilter.getWorkingResourcesByType(calendarData, selectedDate, CalendarMode.WEEK.equals(mode) || CalendarMode.WEEK_SINGLE_RESOURCE.equals(mode),
                                7));
            }

            // Counts only resources that pass the filter, so each builder index is the position
            // among shown resources. For example, with resources A (filtered out), B and C, B gets
            // 0 and C gets 1.
            int resourceNum = 0;

            if (CalendarMode.DAY.equals(mode)) {
                for (CalendarResource resource : resources) {
                    if ((resourcesIds.isEmpty() || resourcesIds.contains(resource.getId())) && calendarFilter.getResourceType() == resource.getType()) {
                        DayInfo.Builder dayInfoBuilder = new DayInfo.Builder(resourceNum, resource.getName(), selectedDate);

                        List<Booking> bookings = calendarData.getBookings(resource, selectedDate);
                        // Each dragged booking event is added, and the first booking with the same
                        // non-null id is removed so it is not drawn twice. The loop breaks right
                        // after the removal, because going on with the for-each after a remove
                        // would throw ConcurrentModificationException.
                        if (bookingEventsForDrag != null) {
                            for (BookingEvent bookingEvent : bookingEventsForDrag) {
                                dayInfoBuilder.addEvent(bookingEvent, 0);
                                for (Booking b : bookings) {
                                    if (b.getId() != null && b.getId().equals(bookingEvent.getId())) {
                                        bookings.remove(b);
                                        break;
                                    }
                                }
                            }
                        }

                        addBookingsToDayInfo(context, dayInfoBuilder, bookings, 0, isUserBusinessViewer);

                        List<Reservation> reservations = calendarData.getReservations(resource, selectedDate);
                        // The dragged reservation replaces the stored one with the same id, the
                        // same way dragged bookings do above.
                        if (reservationEventForDrag != null) {
                            dayInfoBuilder.addEvent(reservationEventForDrag, 0);
                            for (Reservation r : reservations) {
                                if (r.getId() != null && r.getId().equals(reservationEventForDrag.getId())) {
                                    reservations.remove(r);
                                    break;
                                }
                            }
                        }
                        addReservationsToDayInfo(context, dayInfoBuilder, reservations, 0, isUserBusinessViewer);

                        // Day mode adds, in this order, time offs with their reason, free hours as
                        // closed blocks and then working hours as open blocks, all under day index
                        // 0.
                        List<ResourceTimeOff> timeOffs = resource.getTimeOffs(selectedDate);
                        CalendarHours calendarHours = resource.getWorkingHours(selectedDate);
                        CalendarHours calculatedCalendarHours = getFreeHoursFromWorkingHours(calendarHours);

                        addTimeOffsToDayInfo(context, dayInfoBuilder, timeOffs, selectedDate, 0);
                        addFreeHoursToDayInfo(context, dayInfoBuilder, calculatedCalendarHours, selectedDate, 0);
                        addWorkingHoursToDayInfo(dayInfoBuilder, calendarHours, selectedDate, 0);

                        DayInfo dayInfo = dayInfoBuilder.build();
                        dayInfo.setTag(resource);
                        dayInfos.add(dayInfo);
                        resourceNum++;
                    }
                }
            } else if (CalendarMode.WEEK.equals(mode)) {
                for (CalendarResource resource : resources) {
                    // The calendar is reset for each resource, so every resource starts from the
                    // first day of the selected week. For example, a Wednesday selection with
                    // Monday as first day starts at that Monday.
                    Calendar cal = CalendarUtils.getCalendarInstance();
                    cal.setTime(selectedDate);
                    cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                    Date dateInWeekToIterate = cal.getTime();

                    if ((resourcesIds.isEmpty() || resourcesIds.contains(resource.getId())) && calendarFilter.getResourceType() == resource.getType()) {
                        DayInfo.Builder dayInfoBuilder = new DayInfo.Builder(resourceNum, resource.getName(), dateInWeekToIterate);

                        // Index i is the day offset inside the week. The date moves one day ahead
                        // at the end of each pass, so i and dateInWeekToIterate stay in step.
                        for (int i = 0; i < 7; i++) {
                            List<Booking> bookings = calendarData.getBookings(resource, dateInWeekToIterate);
                            addBookingsToDayInfo(context, dayInfoBuilder, bookings, i, isUserBusinessViewer);

                            List<Reservation> reservations = calendarData.getReservations(resource, dateInWeekToIterate);
                            addReservationsToDayInfo(context, dayInfoBuilder, reservations, i,
                                    isUserBusinessViewer);

                            List<ResourceTimeOff> timeOffs = resource.getTimeOffs(dateInWeekToIterate);

                            // All-day time offs are shown as time off events, partial ones as non-editable reservations
                            boolean isTimeOffAllDay = false;
                            for (ResourceTimeOff timeOff : timeOffs) {
                                if (timeOff.isAllDay()) {
                                    dayInfoBuilder.addEvent(createResourceTimeOffEvent(context, timeOff, dateInWeekToIterate, true), i);
                                    isTimeOffAllDay = true;
                                } else {
                                    ReservationEvent reservationEvent = createReservationEventFromTimeOff(context, timeOff, dateInWeekToIterate);
                                    dayInfoBuilder.addEvent(reservationEvent, i);
                                }
                            }

                            CalendarHours calendarHours = resource.getWorkingHours(dateInWeekToIterate);
                            // Week mode adds no working-hour events. Free hours are added only
                            // when the resource has no working hours at all and no all-day time
                            // off. In that case getFreeHoursFromWorkingHours returns the single
                            // range 00:00–23:59, so the whole day shows as closed.
                            if (!isTimeOffAllDay && (calendarHours == null || calendarHours.size() == 0)) {
                                CalendarHours calculatedCalendarHours = getFreeHoursFromWorkingHours(calendarHours);
                                addFreeHoursToDayInfo(context, dayInfoBuilder, calculatedCalendarHours, dateInWeekToIterate, i);
                            }

                            cal.setTime(dateInWeekToIterate);
                            cal.add(Calendar.DATE, 1);
                            dateInWeekToIterate = cal.getTime();
                        }
                        DayInfo dayInfo = dayInfoBuilder.build();
                        dayInfo.setTag(resource);
                        dayInfos.add(dayInfo);
                        resourceNum++;
                    }
                }
            } else {
                // Builds a single builder with index 0 and no name. Events from every shown
                // resource for the same date are stacked under the same day index.
                Calendar cal = CalendarUtils.getCalendarInstance();
                cal.setTime(selectedDate);
                cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                Date dateInWeekToIterate = cal.getTime();
                DayInfo.Builder dayInfoBuilder = new DayInfo.Builder(0, null, dateInWeekToIterate);

                for (int i = 0; i < 7; i++) {
                    for (CalendarResource resource : resources) {
                        if ((resourcesIds.isEmpty() || resourcesIds.contains(resource.getId())) && calendarFilter.getResourceType() == resource.getType()) {
                            List<Booking> bookings = calendarData.getBookings(resource, dateInWeekToIterate);
                            addBookingsToDayInfo(context, dayInfoBuilder, bookings, i, isUserBusinessViewer);

                            List<Reservation> reservations = calendarData.getReservations(resource, dateInWeekToIterate);
                            addReservationsToDayInfo(context, dayInfoBuilder, reservations, i,
                                    isUserBusinessViewer);

                            List<ResourceTimeOff> timeOffs = resource.getTimeOffs(dateInWeekToIterate);
                            CalendarHours calendarHours = resource.getWorkingHours(dateInWeekToIterate);
                            CalendarHours calculatedCalendarHours = getFreeHoursFromWorkingHours(calendarHours);

                            addTimeOffsToDayInfo(context, dayInfoBuilder, timeOffs, dateInWeekToIterate, i);
                            addFreeHoursToDayInfo(context, dayInfoBuilder, calculatedCalendarHours, dateInWeekToIterate, i);
                            addWorkingHoursToDayInfo(dayInfoBuilder, calendarHours, dateInWeekToIterate, i);
                        }
                    }

                    cal.setTime(dateInWeekToIterate);
                    cal.add(Calendar.DATE, 1);
                    dateInWeekToIterate = cal.getTime();
                }

                DayInfo dayInfo = dayInfoBuilder.build();
                // The combined DayInfo is tagged with a resource only when exactly one id is
                // selected. With an empty set or several ids it stays untagged.
                if (resourcesIds.size() == 1) {
                    for (CalendarResource resource : resources) {
                        if (resourcesIds.contains(resource.getId())) {
                            dayInfo.setTag(resource);
                            break;
                        }
                    }
                }
                dayInfos.add(dayInfo);
            }
        }

        return dayInfos;
    }

    /**
     * A booking with both gap-hole dates set is drawn as two events around the gap. Any other
     * booking becomes one event. isUserBusinessViewer is passed on as the editable flag.
     */
    private static void addBookingsToDayInfo(Context context, DayInfo.Builder dayInfoBuilder, List<Booking> bookings, int day, boolean isUserBusinessViewer) {
        if (bookings != null) {
            for (Booking booking : bookings) {
                if (booking.getGapHoleStartAsDate() != null && booking.getGapHoleEndAsDate() != null) {
                    List<BookingEvent> gapHoleEvents = createGapHoleEvents(context, booking, isUserBusinessViewer);
                    dayInfoBuilder.addEvent(gapHoleEvents.get(0), day);
                    dayInfoBuilder.addEvent(gapHoleEvents.get(1), day);
                } else {
                    dayInfoBuilder.addEvent(createBookingEvent(context, booking, null, isUserBusinessViewer), day);
                }
            }
        }
    }

    private static void addReservationsToDayInfo(Context context, DayInfo.Builder dayInfoBuilder, List<Reservation> reservations, int day, boolean isUserBusinessViewer) {
        if (reservations != null) {
            for (Reservation reservation : reservations) {
                dayInfoBuilder.addEvent(createReservationEvent(context, reservation, isUserBusinessViewer), day);
            }
        }
    }

    /**
     * Each free range becomes a BusinessClosedEvent. It is labelled as a break only when it
     * touches neither end of the day. For example, 12:00–13:00 gets the break label, while
     * 00:00–09:00 and 17:00–23:59 get an empty label.
     */
    private static void addFreeHoursToDayInfo(Context context, DayInfo.Builder dayInfoBuilder, List<HoursWithoutDay> hoursWithoutDays, Date dateInWeekToIterate, int day) {
        if (hoursWithoutDays != null) {
            for (HoursWithoutDay hoursWithoutDay : hoursWithoutDays) {
                boolean isBreak = true;
                Hour calendarHourFrom = hoursWithoutDay.getFromHourAsHour();
                if (calendarHourFrom.getHour() == 0 && calendarHourFrom.getMinute() == 0) {
                    isBreak = false;
                }
                Date fromDate = DateHelper.setHourAndMinutes(dateInWeekToIterate, calendarHourFrom.getHour(), calendarHourFrom.getMinute());
                Hour calendarHourTill = hoursWithoutDay.getTillHourAsHour();
                Date tillDate = DateHelper.setHourAndMinutes(dateInWeekToIterate, calendarHourTill.getHour(), calendarHourTill.getMinute());
                // A till time of 00:00 means end of day. It is moved to 23:59 on the same date so
                // the block does not end before it starts.
                if (calendarHourTill.getHour() == 0 && calendarHourTill.getMinute() == 0) {
                    tillDate = DateHelper.setHourAndMinutes(dateInWeekToIterate, 23, 59);
                    isBreak = false;
                } else if (calendarHourTill.getHour() == 23 && calendarHourTill.getMinute() == 59) {
                    isBreak = false;
                }
                String breakLabel = isBreak ? context.getString(R.string.break_label) : "";
                dayInfoBuilder.addEvent(new BusinessClosedEvent(0, fromDate, tillDate, breakLabel), day);
            }
        }
    }

    private static void addTimeOffsToDayInfo(Context context, DayInfo.Builder dayInfoBuilder, List<ResourceTimeOff> timeOffs, Date dateInWeekToIterate, int day) {
        if (timeOffs != null) {
            for (ResourceTimeOff timeOff : timeOffs) {
                dayInfoBuilder.addEvent(createResourceTimeOffEvent(context, timeOff, dateInWeekToIterate, false), day);
            }
        }
    }

    /**
     * Working ranges become BusinessOpenEvents with an empty label, using the same 00:00-to-23:59
     * end-of-day rule as free hours.
     */
    private static void addWorkingHoursToDayInfo(DayInfo.Builder dayInfoBuilder, List<HoursWithoutDay> resourceWorkingHours, Date dateInWeekToIterate, int day) {
        if (resourceWorkingHours != null) {
            for (HoursWithoutDay hoursWithoutDay : resourceWorkingHours) {
                Hour calendarHourFrom = hoursWithoutDay.getFromHourAsHour();
                Date fromDate = DateHelper.setHourAndMinutes(dateInWeekToIterate, calendarHourFrom.getHour(), calendarHourFrom.getMinute());
                Hour calendarHourTill = hoursWithoutDay.getTillHourAsHour();
                Date tillDate = DateHelper.setHourAndMinutes(dateInWeekToIterate, calendarHourTill.getHour(), calendarHourTill.getMinute());
                if (calendarHourTill.getHour() == 0 && calendarHourTill.getMinute() == 0) {
                    tillDate = DateHelper.setHourAndMinutes(dateInWeekToIterate, 23, 59);
                }
                dayInfoBuilder.addEvent(new BusinessOpenEvent(0, fromDate, tillDate, ""), day);
            }
        }
    }

    /**
     * With hideReason set, both the title and the reason are null. Week mode does this for all-day
     * time offs. Start and end use the time off's hours and minutes on the given date.
     */
    private static TimeOffEvent createResourceTimeOffEvent(Context context, ResourceTimeOff timeOff, Date date, boolean hideReason) {
        String timeOffTitle = context.getString(R.string.time_off);
        String timeOffReason = timeOff.getReason();
        if (hideReason) {
            timeOffTitle = null;
            timeOffReason = null;
        }
        Date startDate = DateHelper.setHourAndMinutes(date, timeOff.getFromHourAsHour().getHour(), timeOff.getFromHourAsHour().getMinute());
        Date endDate = DateHelper.setHourAndMinutes(date, timeOff.getTillHourAsHour().getHour(), timeOff.getTillHourAsHour().getMinute());

        return new TimeOffEvent(0, startDate, endDate, timeOffReason, timeOffTitle, timeOff.isAllDay());
    }

    /**
     * A partial-day time off is drawn as a reservation event titled with the time-off string, with
     * the reason as its note. It is always non-editable.
     */
    private static ReservationEvent createReservationEventFromTimeOff(Context context, ResourceTimeOff timeOff, Date date) {
        timeOff.getReason();
        Date startDate = DateHelper.setHourAndMinutes(date, timeOff.getFromHourAsHour().getHour(), timeOff.getFromHourAsHour().getMinute());
        Date endDate = DateHelper.setHourAndMinutes(date, timeOff.getTillHourAsHour().getHour(), timeOff.getTillHourAsHour().getMinute());

        ReservationEvent reservationEvent = new ReservationEvent(0, startDate, endDate, timeOff.getReason(), context.getString(R.string.time_off));
        reservationEvent.setEditable(false);
        return reservationEvent;
    }

    /**
     * The text is the customer's name, or the walk-in string when there is no customer or the name
     * is empty. The title is the service name, then ", variant" when a variant label exists, then
     * titlePostfix. For example, "Haircut, Long(1/2)" has no space before the postfix. The service
     * colour is 0 when there is no service.
     */
    public static BookingEvent createBookingEvent(Context context, Booking booking, String titlePostfix, boolean editable) {
        String text;
        Customer customer = booking.getCustomer();
        if (customer == null || StringUtils.isNullOrEmpty(customer.getName())) {
            text = context.getString(R.string.booking_customer_walk_in);
        } else {
            text = customer.getName();
        }
        BookingService bookingService = booking.getService();
        String bookingTitle = null;
        if (bookingService != null) {
            bookingTitle = bookingService.getName();
            String variantLabel = bookingService.getVariantLabel();
            if (!StringUtils.isNullOrEmpty(variantLabel)) {
                bookingTitle = bookingTitle + ", " + variantLabel;
            }
        }
        if (!StringUtils.isNullOrEmpty(titlePostfix)) {
            bookingTitle = bookingTitle == null ? titlePostfix : bookingTitle + titlePostfix;
        }

        int serviceColor = booking.getService() != null ? booking.getService().getColor() : 0;

        Integer multiBookingDataId = booking.getMultiBookingData() != null ? booking.getMultiBookingData().getId() : null;
        BookingEvent bookingEvent = new BookingEvent(booking.getId(), booking.getBookedFromAsDate(), booking.getBookedToAsDate(), bookingTitle, text, multiBookingDataId, serviceColor,
                booking.isPaid(), booking.hasAddons());
        bookingEvent.setTag(booking);
        // Editable only when the caller allows it, the status is not AWAITING_PREPAYMENT and the
        // booking itself is editable. Otherwise it is forced false.
        if (editable && !BookingStatus.AWAITING_PREPAYMENT.equals(booking.getStatus())) {
            bookingEvent.setEditable(booking.isEditable());
        } else {
            bookingEvent.setEditable(false);
        }

        // The changeable flag is left at the event's default unless the booking has available
        // actions.
        if (booking.getAvailableActions() != null) {
            bookingEvent.setChangeable(booking.getAvailableActions().getChange());
        }

        return bookingEvent;
    }

    /**
     * Both events come from the same booking and keep its booked-from and booked-to times, so only
     * the inner edges are moved. For example, a 10:00–12:00 booking with a gap from 10:30 to 11:30
     * gives 10:00–10:30 (1/2) and 11:30–12:00 (2/2). Callers read exactly indexes 0 and 1.
     */
    private static List<BookingEvent> createGapHoleEvents(Context context, Booking booking, boolean isUserBusinessViewer) {
        List<BookingEvent> bookingEvents = new ArrayList<BookingEvent>();
        BookingEvent bookingEvent1 = createBookingEvent(context, booking, "(1/2)", isUserBusinessViewer);
        BookingEvent bookingEvent2 = createBookingEvent(context, booking, "(2/2)", isUserBusinessViewer);

        bookingEvent1.setEndDate(booking.getGapHoleStartAsDate());
        bookingEvent2.setStartDate(booking.getGapHoleEndAsDate());

        bookingEvents.add(bookingEvent1);
        bookingEvents.add(bookingEvent2);

        return bookingEvents;
    }

    /**
     * The business note becomes the event text, and the title is the reserve-time string. Only a
     * business viewer can edit it, and only when the reservation is editable and the app is not in
     * offline mode.
     */
    public static ReservationEvent createReservationEvent(Context context, Reservation reservation, boolean isUserBusinessViewer) {
        String note = reservation.getBusinessNote();

        ReservationEvent event = new ReservationEvent(reservation.getId(), reservation.getReservedFromAsDate(), reservation.getReservedTillAsDate(),
                note, context.getString(R.string.event_reserve_time));
        if (isUserBusinessViewer) {
            event.setEditable(reservation.isEditable() && !QuameraApplication.isInOfflineMode());
        } else {
            event.setEditable(false);
        }
        event.setTag(reservation);
        return event;
    }

    /**
     * Returns the gaps between working ranges inside 00:00–23:59. With no hours at all it returns
     * the single range 00:00–23:59. Gaps are built from consecutive entries in list order. For
     * example, 09:00–12:00 and 13:00–17:00 give 00:00–09:00, 12:00–13:00 and 17:00–23:59.
     */
    private static CalendarHours getFreeHoursFromWorkingHours(CalendarHours calendarHours) {
        CalendarHours calculatedCalendarHours = new CalendarHours();
        String lastHoursFrom = "00:00";
        if (calendarHours == null || calendarHours.size() == 0) {
            calculatedCalendarHours.add(new HoursWithoutDay(lastHoursFrom, "23:59"));
        } else {
            for (int j = 0; j < calendarHours.size(); j++) {
                // No leading gap is added when a range starts at new Hour(0). The next gap starts
                // at this range's till hour either way.
                if (!calendarHours.get(j).getFromHourAsHour().equals(new Hour(0))) {
                    calculatedCalendarHours.add(new HoursWithoutDay(lastHoursFrom, calendarHours.get(j).getFromHour()));
                }
                lastHoursFrom = calendarHours.get(j).getTillHour();

                // After the last range, a tail gap up to 23:59 is added when its till hour is at
                // or before 23:59 by Hour comparison.
                if (j == calendarHours.size() - 1 && calendarHours.get(j).getTillHourAsHour().compareTo(new Hour(23, 59)) <= 0) {
                    calculatedCalendarHours.add(new HoursWithoutDay(calendarHours.get(j).getTillHour(), "23:59"));
                }
            }
        }

        return calculatedCalendarHours;
    }

}
