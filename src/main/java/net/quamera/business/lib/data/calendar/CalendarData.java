/*
 * Holds a calendar response read through Gson: a date range, bookings and reservations keyed by id
 * strings, resources, and per-day open-hours customizations and agendas keyed by day strings.
 * Every per-day lookup turns a Date into its key with DateFormatUtils.formatOnlyDate. Bookings and
 * reservations for one resource are found in two steps: first the resource's id list for that day,
 * then each id looked up in the id-keyed map.
 */
package net.quamera.business.lib.data.calendar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.utils.DateFormatUtils;

public class CalendarData extends BaseResponse implements Serializable {
	private static final long serialVersionUID = -1988925466353957672L;

	@SerializedName("start_date")
	private String mStartDate;

	@SerializedName("end_date")
	private String mEndDate;

	/**
	 * Keys are id strings; getItems matches them against the resource's Integer ids through
	 * toString, so id 42 finds key "42".
	 */
	@SerializedName("bookings")
	private HashMap<String, Booking> mBookings;

	@SerializedName("reservations")
	private HashMap<String, Reservation> mReservations;

	@SerializedName("resources")
	private ArrayList<CalendarResource> mResources;

	/**
	 * Keyed by the same formatOnlyDate day string; the nested string lists are passed through
	 * without being read here.
	 */
	@SerializedName("open_hours_customizations")
	private HashMap<String, ArrayList<ArrayList<String>>> openHoursCustomization;

	@SerializedName("agenda")
	private HashMap<String, CalendarAgenda> agenda;

	@SerializedName("timestamp")
	private long timestamp;

	public long getTimestamp() {
		return timestamp;
	}

	public String getStartDate() {
		return mStartDate;
	}

	public String getEndDate() {
		return mEndDate;
	}

	public Date getStartDateAsDateObject() {
		return DateFormatUtils.getStringAsDateOnly(mStartDate);
	}

	public Date getEndDateAsDateObject() {
		return DateFormatUtils.getStringAsDateOnly(mEndDate);
	}

	public HashMap<String, Booking> getBookings() {
		return mBookings;
	}

	public HashMap<String, Reservation> getReservations() {
		return mReservations;
	}

	public ArrayList<CalendarResource> getResources() {
		return mResources;
	}

	public HashMap<String, ArrayList<ArrayList<String>>> getOpenHoursCustomization() {
		return openHoursCustomization;
	}

	public HashMap<String, CalendarAgenda> getAgenda() {
		return agenda;
	}

	/**
	 * Returns a new empty list, not null, when the resource or date is null, and also when no
	 * matching data exists.
	 */
	public ArrayList<Reservation> getReservations(CalendarResource res, Date date) {
		if (res != null && date != null) {
			return getItems(mReservations, res.getReservationsIds(), date);
		}
		return new ArrayList<Reservation>();
	}

	public ArrayList<Booking> getBookings(CalendarResource res, Date date) {
		if (res != null && date != null) {
			return getItems(mBookings, res.getBookingsIds(), date);
		}
		return new ArrayList<Booking>();
	}

	/**
	 * The refs map goes from day string to ids. Ids with no item are skipped, results follow the
	 * order of the id list, and a repeated id adds the same item twice.
	 */
	private <T> ArrayList<T> getItems(HashMap<String, T> items, Map<String, ? extends List<Integer>> refs, Date date) {
		ArrayList<T> result = new ArrayList<T>();
		if (items != null && refs != null) {
			List<Integer> r = refs.get(DateFormatUtils.formatOnlyDate(date));
			if (r != null) {
				for (Integer ref : r) {
					T item = items.get(ref.toString());
					if (item != null) {
						result.add(item);
					}
				}
			}
		}
		return result;
	}

	/**
	 * A non-null date whose day is absent from the map returns null, while a null date or map
	 * returns an empty list.
	 */
	public ArrayList<ArrayList<String>> getOpenHoursCustomization(Date date) {
		if (openHoursCustomization != null && date != null) {
			return openHoursCustomization.get(DateFormatUtils.formatOnlyDate(date));
		}
		return new ArrayList<ArrayList<String>>();
	}

	/**
	 * Returns null both for null input and for a day without an agenda.
	 */
	public CalendarAgenda getAgenda(Date date) {
		if (agenda != null && date != null) {
			return agenda.get(DateFormatUtils.formatOnlyDate(date));
		}
		return null;
	}

	public void setStartDate(String startDate) {
		this.mStartDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.mEndDate = endDate;
	}

	/**
	 * Each setter stores the given reference as is, so later changes to that map or list show
	 * through the getters.
	 */
	public void setBookings(HashMap<String, Booking> bookings) {
		this.mBookings = bookings;
	}

	public void setReservations(HashMap<String, Reservation> reservations) {
		this.mReservations = reservations;
	}

	public void setResources(ArrayList<CalendarResource> resources) {
		this.mResources = resources;
	}

	public void setOpenHoursCustomization(HashMap<String, ArrayList<ArrayList<String>>> openHoursCustomization) {
		this.openHoursCustomization = openHoursCustomization;
	}

	public void setAgenda(HashMap<String, CalendarAgenda> agenda) {
		this.agenda = agenda;
	}
}
