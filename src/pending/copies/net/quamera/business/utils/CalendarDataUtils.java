/*
 * Splits a multi-day calendar response into single-day snapshots for up to two consecutive days
 * and stores each one under its own preference key. Starting from the calendar instance returned
 * by CalendarUtils, each pass checks that the day lies between the response's start and end. It
 * then builds a fresh CalendarResponse holding only that day's bookings, reservations, resource
 * data, open-hours customization and agenda. Finally it commits the snapshot and moves one day
 * forward.
 */
package net.quamera.business.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.appointment.Booking;
import net.quamera.business.lib.data.calendar.CalendarAgenda;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.CalendarResponse;
import net.quamera.business.lib.utils.DateFormatUtils;

public class CalendarDataUtils {

	/**
	 * A null response stores nothing; the loop runs at most twice, with the first pass writing
	 * "today_calendar" and the second "tomorrow_calendar".
	 */
	public static void saveTodayAndTomorrowCalendarToPreferences(CalendarResponse calendar) {
		if (calendar != null) {
			Calendar toWorkWithCal = CalendarUtils.getCalendarInstance();
			for (int i = 0; i < 2; i++) {
				Calendar calItrEnd = CalendarUtils.getCalendarInstance();
				calItrEnd.setTime(calendar.getStartDateAsDateObject());
				// If the response starts after the day being processed, neither that day nor the
				// next can be covered, so the loop stops.
				if (calItrEnd.after(toWorkWithCal)) {
					break;
				}
				calItrEnd.setTime(calendar.getEndDateAsDateObject());
				// The end date is pushed to 23:59:59 so that a day equal to the end date still
				// counts; an end earlier than the day means the range is over and the method
				// returns.
				calItrEnd.set(Calendar.HOUR_OF_DAY, 23);
				calItrEnd.set(Calendar.MINUTE, 59);
				calItrEnd.set(Calendar.SECOND, 59);
				if (calItrEnd.before(toWorkWithCal)) {
					return;
				}
				// This string is both the snapshot's start and end and the key that the per-date
				// maps below are matched against.
				String dateString = DateFormatUtils.formatOnlyDate(toWorkWithCal.getTime());
				CalendarResponse cal = new CalendarResponse();
				cal.setStartDate(dateString);
				cal.setEndDate(dateString);
				if (calendar.getBookings() != null) {
					HashMap<String, Booking> bookings = new HashMap<>();
					for (Booking b : calendar.getBookings().values()) {
						// A booking is kept when its booked-from date falls on the processed day,
						// keyed by its id as a string; reservations below follow the same rule.
						if (DateUtils.isSameDay(b.getBookedFromAsDate(), toWorkWithCal.getTime())) {
							bookings.put(String.valueOf(b.getId()), b);
						}
					}
					cal.setBookings(bookings);
				}
				if (calendar.getReservations() != null) {
					HashMap<String, Reservation> reservations = new HashMap<>();
					for (Reservation r : calendar.getReservations().values()) {
						if (DateUtils.isSameDay(r.getReservedFromAsDate(), toWorkWithCal.getTime())) {
							reservations.put(String.valueOf(r.getId()), r);
						}
					}
					cal.setReservations(reservations);
				}
				if (calendar.getResources() != null) {
					ArrayList<CalendarResource> calendarResources = new ArrayList<>();
					for (CalendarResource r : calendar.getResources()) {
						// The resource is rebuilt from its own getters, then each per-date map on
						// it is replaced by a new map holding only the entry whose key equals
						// dateString, or an empty map if no key matches.
						CalendarResource calendarResource = new CalendarResource(
								r.getId(),
								r.getName(),
								r.getType(),
								r.getWorkingHours(),
								r.getBookingsIds(),
								r.getReservationsIds(),
								r.getTimeOffs(),
								r.getPhotoUrl()
						);
						if (calendarResource.getWorkingHours() != null) {
							Map<String, List<List<String>>> workingHours = new HashMap<>();
							for (String key : calendarResource.getWorkingHours().keySet()) {
								if (key.equals(dateString)) {
									workingHours.put(key, calendarResource.getWorkingHours().get(key));
									break;
								}
							}
							calendarResource.setWorkingHours(workingHours);
						}
						if (calendarResource.getBookingsIds() != null) {
							Map<String, List<Integer>> bookingsIds = new HashMap<>();
							for (String key : calendarResource.getBookingsIds().keySet()) {
								if (key.equals(dateString)) {
									bookingsIds.put(key, calendarResource.getBookingsIds().get(key));
									break;
								}
							}
							calendarResource.setBookingsIds(bookingsIds);
						}
						if (calendarResource.getReservationsIds() != null) {
							Map<String, List<Integer>> reservationsIds = new HashMap<>();
							for (String key : calendarResource.getReservationsIds().keySet()) {
								if (key.equals(dateString)) {
									reservationsIds.put(key, calendarResource.getReservationsIds().get(key));
									break;
								}
							}
							calendarResource.setReservationsIds(reservationsIds);
						}
						if (calendarResource.getTimeOffs() != null) {
							Map<String, List<List<String>>> timeOffsIds = new HashMap<>();
							for (String key : calendarResource.getTimeOffs().keySet()) {
								if (key.equals(dateString)) {
									timeOffsIds.put(key, calendarResource.getTimeOffs().get(key));
									break;
								}
							}
							calendarResource.setTimeOffs(timeOffsIds);
						}
						calendarResources.add(calendarResource);
					}
					cal.setResources(calendarResources);
					if (calendar.getOpenHoursCustomization() != null) {
						HashMap<String, List<String>> openHoursCustomization = new HashMap<>();
						// The source's entry for the date is copied under the same key, whatever
						// value it holds.
						openHoursCustomization.put(dateString, calendar.getOpenHoursCustomization().get(dateString));
						cal.setOpenHoursCustomization(openHoursCustomization);
					}
					if (calendar.getAgenda() != null) {
						HashMap<String, CalendarAgenda> agenda = new HashMap<>();
						agenda.put(dateString, calendar.getAgenda().get(dateString));
						cal.setAgenda(agenda);
					}
					// Committing and the day advance sit inside the resources check, so a response
					// without resources stores no snapshot and the second pass repeats the same
					// day.
					if (i == 0) {
						QuameraApplication.commitSerializedObject
								("today_calendar", cal);
					} else {
						QuameraApplication.commitSerializedObject("tomorrow_calendar", cal);
					}
					// Adding one day keeps the time of day, so the next pass compares that same
					// clock time on the following day against the start and end.
					toWorkWithCal.add(Calendar.DAY_OF_MONTH, 1);
				}
			}
		}
	}
}
