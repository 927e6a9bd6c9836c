/*
 * Turns a recipient filter key, one of nine fixed strings such as "all-customers" or
 * "slipping-away-customers", into a localized title, a sub-name, a customer count or a default
 * Recipients object. The sub-name helpers fill plural strings from the settings stored in a
 * Recipients, using zero counts and a default period when a value is absent.
 * createRecipientsToCount builds one Recipients per filter for a counting request, and
 * updateRecipientsListWithCounts then copies the matching totals from a CountCustomersResponse
 * into each item. The same nine keys appear in each switch and in createAllTypesOfRecipients, so a
 * new filter has to be added to every one of them.
 */
package net.quamera.business.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamera.business.R;
import net.quamera.business.lib.connection.response.business.blast.CountCustomersResponse;
import net.quamera.business.lib.data.TimePeriod;
import net.quamera.business.lib.data.business.Recipients;

public class RecipientsUtils {

	/**
	 * An unknown key yields an empty string, and a null key throws NullPointerException because a
	 * switch on a String calls hashCode on it.
	 */
	public static String getCustomerNameByFilter(String key, Context context) {
		String name = "";
		switch (key) {
			case "all-customers":
				name = context.getString(R.string.customers_filter_all);
				break;
			case "new-customers":
				name = context.getString(R.string.customers_filter_new);
				break;
			case "customers-with-birthday":
				name = context.getString(R.string.customers_filter_birthday);
				break;
			case "most-loyal-customers":
				name = context.getString(R.string.customers_filter_most_loyal);
				break;
			case "slipping-away-customers":
				name = context.getString(R.string.customers_filter_slipping_away);
				break;
			case "customers-by-bookings":
				name = context.getString(R.string.customers_filter_bookings);
				break;
			case "today-appointment":
				name = context.getString(R.string.customers_filter_today);
				break;
			case "active-gift-cards":
				name = context.getString(R.string.customers_filter_gift_cards);
				break;
			case "selected-customers":
				name = context.getString(R.string.customers_filter_selected);
				break;
		}
		return name;
	}

	/**
	 * recipients must be non-null, since its filter is read before any helper's null check runs;
	 * an unknown filter gives an empty string.
	 */
	public static String getCustomerSubNameByFilter(Recipients recipients, Context context, boolean showAllSubname) {
		String name = "";
		switch (recipients.getFilter()) {
			case "all-customers":
				// Callers pass showAllSubname false to leave the all-customers sub-name empty.
				if(showAllSubname) {
					name = context.getString(R.string.customers_filter_all_subname);
				}
				break;
			case "new-customers":
				name = getSubNameForNewCustomers(recipients, context);
				break;
			case "customers-with-birthday":
				name = getSubNameForBirthday(recipients, context);
				break;
			case "most-loyal-customers":
				name = getSubNameForMostLoyal(recipients, context);
				break;
			case "slipping-away-customers":
				name = getSubNameForSlippingAway(recipients, context);
				break;
			case "customers-by-bookings":
				name = getSubNameForBookings(recipients, context);
				break;
			case "today-appointment":
				name = context.getString(R.string.customers_filter_today_subname);
				break;
			case "active-gift-cards":
				name = context.getString(R.string.customers_filter_gift_cards_subname);
				break;
			case "selected-customers":
				name = context.getString(R.string.customers_filter_selected_subname);
				break;
		}
		return name;
	}

	private static String getSubNameForNewCustomers(Recipients recipients, Context context) {
		// A missing day count becomes 0, so the text still renders with the quantity-0 plural
		// form; a count of 7 gives the plural_day form for 7 with 7 substituted, which is then
		// placed into the template.
		int counter = (recipients != null && recipients.getNewRegisteredDaysCount() != null) ? recipients.getNewRegisteredDaysCount() : 0;
		String day = context.getResources().getQuantityString(R.plurals.plural_day, counter, counter);
		return String.format(context.getString(R.string.customers_filter_new_subname_with_counter), day);
	}

	private static String getSubNameForBirthday(Recipients recipients, Context context) {
		int counter = (recipients != null && recipients.getBirthdayPeriod() != null) ? recipients.getBirthdayPeriod() : 0;
		// With no stored unit the period defaults to weeks, so a birthday period of 2 with no unit
		// renders the week plural for 2.
		TimePeriod timePeriod = (recipients != null && recipients.getBirthdayCalendarPeriodUnit() != null) ?
				TimePeriod.fromCalendarPeriod(recipients.getBirthdayCalendarPeriodUnit()) : TimePeriod.WEEK;
		String time = getTimePeriodFromPlurals(timePeriod, counter, context);
		return String.format(context.getString(R.string.customers_filter_birthday_subname_with_counter), time);
	}

	private static String getSubNameForMostLoyal(Recipients recipients, Context context) {
		int visitCount = (recipients != null && recipients.getMostLoyalVisitsCount() != null) ? recipients.getMostLoyalVisitsCount() : 0;
		int visitPeriod = (recipients != null && recipients.getMostLoyalVisitsPeriod() != null) ? recipients.getMostLoyalVisitsPeriod() : 0;

		// Both counts fall back to 0 independently; the template takes the visit text first and
		// the month text second, so 3 visits over 6 months fills the first placeholder with the
		// plural_visit form for 3 and the second with the plural_month form for 6.
		String month = context.getResources().getQuantityString(R.plurals.plural_month, visitPeriod, visitPeriod);
		String visit = context.getResources().getQuantityString(R.plurals.plural_visit, visitCount, visitCount);

		return String.format(context.getString(R.string.customers_filter_most_loyal_subname_with_counter), visit, month);
	}

	private static String getSubNameForSlippingAway(Recipients recipients, Context context) {
		int counter = (recipients != null && recipients.getSlippingAwayFor() != null) ? recipients.getSlippingAwayFor() : 0;
		// Unlike the birthday case, a missing unit here defaults to months rather than weeks.
		TimePeriod timePeriod = (recipients != null && recipients.getSlippingAwayCalendarPeriodUnit() != null) ?
				TimePeriod.fromCalendarPeriod(recipients.getSlippingAwayCalendarPeriodUnit()) : TimePeriod.MONTH;
		String time = getTimePeriodFromPlurals(timePeriod, counter, context);
		return String.format(context.getString(R.string.customers_filter_slipping_away_subname_with_counter), time);
	}

	private static String getSubNameForBookings(Recipients recipients, Context context) {
		// Each end of the booking range is formatted separately, and a missing date becomes an
		// empty string, so the template can end up showing only one date.
		String from = (recipients != null && recipients.getBookingsCalendarFrom() != null) ?
				LocalizationHelper.formatShortDate(recipients.getBookingsCalendarFrom().getTime()) : "";
		String to = (recipients != null && recipients.getBookingsCalendarTo() != null) ?
				LocalizationHelper.formatShortDate(recipients.getBookingsCalendarTo().getTime()) : "";
		return String.format(context.getString(R.string.customers_filter_bookings_subname_with_dates), from, to);
	}

	/**
	 * Picks the plural resource for the unit and substitutes value into it; any other constant
	 * falls back to days, and a null period throws NullPointerException from the enum switch.
	 */
	public static String getTimePeriodFromPlurals(TimePeriod period, int value, Context context) {
		switch (period) {
			case DAY:
				return context.getResources().getQuantityString(R.plurals.plural_day, value, value);
			case WEEK:
				return context.getResources().getQuantityString(R.plurals.plural_week, value, value);
			case MONTH:
				return context.getResources().getQuantityString(R.plurals.plural_month, value, value);
			case YEAR:
				return context.getResources().getQuantityString(R.plurals.plural_year, value, value);
			default:
				return context.getResources().getQuantityString(R.plurals.plural_day, value, value);
		}
	}

	/**
	 * An unknown key leaves the count at 0 rather than failing, so a misspelt key quietly shows
	 * zero.
	 */
	public static int getCustomerCountByFilter(String key, CountCustomersResponse response) {
		int count = 0;
		switch (key) {
			case "all-customers":
				count = response.getAllCustomers();
				break;
			case "new-customers":
				count = response.getNewCustomers();
				break;
			case "customers-with-birthday":
				count = response.getBirthdayCustomers();
				break;
			case "most-loyal-customers":
				count = response.getMostLoyalCustomers();
				break;
			case "slipping-away-customers":
				count = response.getSlippingAwayCustomers();
				break;
			case "customers-by-bookings":
				count = response.getCustomersByBookings();
				break;
			case "today-appointment":
				count = response.getTodayAppointment();
				break;
			case "active-gift-cards":
				count = response.getCustomersWithActiveGiftCards();
				break;
			case "selected-customers":
				count = response.getSelectedCustomers();
				break;
		}
		return count;
	}

	/**
	 * Each call creates fresh defaults for all nine filters; the bookings range runs from
	 * CalendarUtils.getDayWeekBefore() to the current calendar instance, and both dates are taken
	 * at call time.
	 */
	public static List<Recipients> createAllTypesOfRecipients() {
		List<Recipients> recipientsList = new ArrayList<>();

		recipientsList.add(Recipients.createDefaultAllCustomers());
		recipientsList.add(Recipients.createDefaultNewCustomers());
		recipientsList.add(Recipients.createDefaultBirthdayCustomers());
		recipientsList.add(Recipients.createDefaultMostLoyalCustomers());
		recipientsList.add(Recipients.createDefaultSlippingAwayCustomers());
		recipientsList.add(Recipients.createDefaultCustomersByBookings(CalendarUtils.getDayWeekBefore(), CalendarUtils.getCalendarInstance()));
		recipientsList.add(Recipients.createDefaultTodayAppointment(CalendarUtils.getCalendarInstance()));
		recipientsList.add(Recipients.createDefaultSelectedCustomers());
		recipientsList.add(Recipients.createDefaultActiveGiftCards());

		return recipientsList;
	}

	/**
	 * The one being edited replaces its default, so its count reflects the user's current settings
	 * while the other filters are still counted.
	 */
	public static List<Recipients> createRecipientsToCount(Recipients editedRecipients) {
		List<Recipients> recipientsList = createAllTypesOfRecipients();
		Map<String, Recipients> recipientsMap = new HashMap<>();

		// put all types of items to map (to make sure that every
		// type of item is there) as all of them will be used to counting
		for (Recipients recipients : recipientsList) {
			recipientsMap.put(recipients.getFilter(), recipients);
		}

		// overwrite type with edited recipients object
		if(editedRecipients != null && recipientsMap.containsKey(editedRecipients.getFilter())) {
			recipientsMap.put(editedRecipients.getFilter(), editedRecipients);
		}
		// HashMap values have no fixed order, so this list does not follow the order of
		// createAllTypesOfRecipients.
		return new ArrayList<>(recipientsMap.values());
	}

	/**
	 * Returns null for an unknown key, which callers have to handle; the dates for the bookings
	 * and today defaults are taken at call time.
	 */
	public static Recipients createRecipientsByFilter(String filter) {
		switch (filter) {
			case "all-customers":
				return Recipients.createDefaultAllCustomers();
			case "new-customers":
				return Recipients.createDefaultNewCustomers();
			case "customers-with-birthday":
				return Recipients.createDefaultBirthdayCustomers();
			case "most-loyal-customers":
				return Recipients.createDefaultMostLoyalCustomers();
			case "slipping-away-customers":
				return Recipients.createDefaultSlippingAwayCustomers();
			case "customers-by-bookings":
				return Recipients.createDefaultCustomersByBookings(CalendarUtils.getDayWeekBefore(), CalendarUtils.getCalendarInstance());
			case "today-appointment":
				return Recipients.createDefaultTodayAppointment(CalendarUtils.getCalendarInstance());
			case "active-gift-cards":
				return Recipients.createDefaultActiveGiftCards();
			case "selected-customers":
				return Recipients.createDefaultSelectedCustomers();
		}
		return null;
	}

	/**
	 * Changes each item in place; an item with an unrecognized filter gets 0.
	 */
	public static void updateRecipientsListWithCounts(List<Recipients> recipientsList, CountCustomersResponse response) {
		for (Recipients recipients : recipientsList) {
			recipients.setCount(getCustomerCountByFilter(recipients.getFilter(), response));
		}
	}

}
