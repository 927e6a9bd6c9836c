package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.utils.CalendarUtils;

public class Recipients implements Serializable {

    /**
     * Strings and Integers are immutable, so sharing them is enough. Only the selected-customers
     * list is rebuilt. mCount is copied here even though it is transient and never serialized.
     */
    @Override
    public Recipients clone() {
        Recipients cloned = new Recipients();
        cloned.mFilter = mFilter;
        cloned.mCount = mCount;
        cloned.mNewRegisteredDaysCount = mNewRegisteredDaysCount;
        cloned.mBirthdayPeriod = mBirthdayPeriod;
        cloned.mBirthdayUnit = mBirthdayUnit;
        cloned.mMostLoyalVisitsCount = mMostLoyalVisitsCount;
        cloned.mMostLoyalVisitsPeriod = mMostLoyalVisitsPeriod;
        cloned.mSlippingAwayUnit = mSlippingAwayUnit;
        cloned.mSlippingAwayFor = mSlippingAwayFor;
        cloned.mBookingsStatus = mBookingsStatus;
        cloned.mBookingsServiceId = mBookingsServiceId;
        cloned.mBookingsCalendarFrom = mBookingsCalendarFrom;
        cloned.mBookingsCalendarTo = mBookingsCalendarTo;
        // A null list stays null, so a clone of a filter with no customer list also has none.
        // Otherwise the clone gets its own list, and adding or removing ids on either copy leaves
        // the other untouched.
        if (mSelectedCustomersList != null) {
            cloned.mSelectedCustomersList = new ArrayList<Integer>();
            for (Integer element : mSelectedCustomersList) {
                cloned.mSelectedCustomersList.add(element);
            }
        }
        return cloned;
    }

    /**
     * All customers.
     */
    public static final String FILTER_ALL_CUSTOMERS = "all-customers";
    /**
     * New customers.
     */
    public static final String FILTER_NEW_CUSTOMERS = "new-customers";
    /**
     * Customers with birthday.
     */
    public static final String FILTER_BIRTHDAY_CUSTOMERS = "customers-with-birthday";
    /**
     * The most loyal customers.
     */
    public static final String FILTER_MOST_LOYAL_CUSTOMERS = "most-loyal-customers";
    /**
     * Slipping away customers.
     */
    public static final String FILTER_SLIPPING_AWAY_CUSTOMERS = "slipping-away-customers";
    /**
     * Customers by booking.
     */
    public static final String FILTER_CUSTOMERS_BY_BOOKINGS = "customers-by-bookings";
    /**
     * Today appointment.
     */
    public static final String FILTER_TODAY_APPOINTMENT = "today-appointment";
    /**
     * Active gift cards.
     */
    public static final String FILTER_ACTIVE_GIFT_CARDS = "active-gift-cards";
    /**
     * Selected customers.
     */
    public static final String FILTER_SELECTED_CUSTOMERS = "selected-customers";

    /**
     * Default value of number of days for new customer filter.
     */
    private static final Integer DEFAULT_NEW_REGISTERED_DAYS_COUNT = 30;
    /**
     * Default value of birthday filter period variable.
     */
    private static final Integer DEFAULT_BIRTHDAY_PERIOD = 1;
    /**
     * Default value of birthday date period unit filter.
     */
    private static final Integer DEFAULT_BIRTHDAY_CALENDAR_PERIOD_UNIT = 3;
    /**
     * Default value of visits filter.
     */
    private static final Integer DEFAULT_MOST_LOYAL_VISITS_COUNT = DEFAULT_BIRTHDAY_CALENDAR_PERIOD_UNIT;
    /**
     * Default value of visits needed filter.
     */
    private static final Integer DEFAULT_MOST_LOYAL_VISITS_PERIOD = DEFAULT_MOST_LOYAL_VISITS_COUNT;
    /**
     * Default value of date period unit filter.
     */
    private static final Integer DEFAULT_SLIPPING_AWAY_CALENDAR_PERIOD_UNIT = 2;
    /**
     * Default value of filter for how long.
     */
    private static final Integer DEFAULT_SLIPPING_AWAY_FOR = DEFAULT_BIRTHDAY_PERIOD;
    /**
     * Used by both the customers-by-bookings and today-appointment defaults, so changing it
     * changes both.
     */
    private static final BookingStatus DEFAULT_BOOKING_STATUS = BookingStatus.FINISHED;

    /**
     * Filter name.
     */
    @SerializedName("filter")
    private String mFilter;
    /**
     * Filter target count value.
     */
    private transient Integer mCount;

    /**
     * New customer filter days count.
     */
    @SerializedName("registeredDaysCount")
    private Integer mNewRegisteredDaysCount;

    /**
     * Birthday filter time period value (ie. next 3 months).
     */
    @SerializedName("birthdayPeriod")
    private Integer mBirthdayPeriod;
    /**
     * Birthday filter date period unit (ie. next [months]).
     */
    @SerializedName("birthdayUnit")
    private String mBirthdayUnit;

    /**
     * Most loyal visits count.
     */
    @SerializedName("visitsCount")
    private Integer mMostLoyalVisitsCount;
    /**
     * Most loyal visits needed.
     */
    @SerializedName("visitsPeriod")
    private Integer mMostLoyalVisitsPeriod;

    /**
     * Slipping away filter date period unit (ie. <number> [weeks]).
     */
    @SerializedName("periodUnit")
    private String mSlippingAwayUnit;
    /**
     * Slipping away filter date period value (ie. <number> weeks).
     */
    @SerializedName("period")
    private Integer mSlippingAwayFor;

    /**
     * Customers by bookings filter - booking status.
     */
    @SerializedName("status")
    private String mBookingsStatus;
    /**
     * Customers by bookings filter - staffer(service provider) id.
     */
    @SerializedName("service")
    private Integer mBookingsServiceId;
    /**
     * Customers by bookings filter - bookings dates range start date.
     */
    @SerializedName("from")
    private String mBookingsCalendarFrom;
    /**
     * customers by bookings filter - bookings dates range end date.
     */
    @SerializedName("till")
    private String mBookingsCalendarTo;

    /**
     * Selected customers.
     */
    @SerializedName("customers")
    private ArrayList<Integer> mSelectedCustomersList;

    /**
     * Empty constructor used by clone.
     */
    private Recipients() {
    }

    /**
     * Main constructor of the object.
     *
     * @param filter             the filter.
     * @param registeredDaysCount registered days count.
     * @param birthdayPeriod     birthday time period.
     * @param birthdayPeriodUnit birthday period unit.
     * @param mVisitsCount        most loyal visits needed.
     * @param visitsPeriod       most loyal visits period.
     * @param awayPeriodUnit     time period unit value.
     * @param awayFor            for how long (value).
     * @param bookingsStatus     customers by booking booking status.
     * @param bookingsStaffer    bookings staffer (option id).
     * @param bookingsFrom       bookings date from (calendar).
     * @param bookingsTo         bookings date to (calendar).
     */
    private Recipients(String filter, Integer registeredDaysCount, Integer birthdayPeriod, Integer birthdayPeriodUnit,
                       Integer mVisitsCount, Integer visitsPeriod, Integer awayPeriodUnit, Integer awayFor,
                       BookingStatus bookingsStatus, Integer bookingsStaffer, Calendar bookingsFrom, Calendar bookingsTo,
                       ArrayList<Integer> selectedCustomersList) {
        // Unit and date arguments are converted to their API string form at once. The getters
        // convert them back on every call.
        mFilter = filter;

        mNewRegisteredDaysCount = registeredDaysCount;

        mBirthdayPeriod = birthdayPeriod;
        // The Integer unit is stored as the string CalendarUtils maps it to.
        // getBirthdayCalendarPeriodUnit only returns the same Integer if that mapping works both
        // ways.
        mBirthdayUnit = CalendarUtils.formatCalendarPeriodToApiCall(birthdayPeriodUnit);

        mMostLoyalVisitsCount = mVisitsCount;
        mMostLoyalVisitsPeriod = visitsPeriod;

        mSlippingAwayUnit = CalendarUtils.formatCalendarPeriodToApiCall(awayPeriodUnit);
        mSlippingAwayFor = awayFor;

        // A null status stays null instead of becoming the text "null". Otherwise the enum's
        // toString form is what gets sent.
        mBookingsStatus = bookingsStatus == null ? null : bookingsStatus.toString();
        mBookingsServiceId = bookingsStaffer;
        // Only the formatted string is kept. A Calendar the caller changes after this call does
        // not change the filter.
        mBookingsCalendarFrom = CalendarUtils.formatCalendarForApiString(bookingsFrom);
        mBookingsCalendarTo = CalendarUtils.formatCalendarForApiString(bookingsTo);

        // The list is kept by reference, not copied. Later changes to the caller's list show up in
        // this filter.
        mSelectedCustomersList = selectedCustomersList;
    }

    /**
     * Creates default parameters for 'all customers' filter.
     *
     * @return network params for filter.
     */
    public static Recipients createDefaultAllCustomers() {
        // Only the filter name is set, so every criteria field is null.
        final Recipients defaultFilter = new Recipients(
                FILTER_ALL_CUSTOMERS,
                null,
                null, null,
                null, null,
                null, null,
                null, null,
                null, null,
                null);
        return defaultFilter;
    }

    /**
     * Creates default parameters for 'new customers' filter.
     *
     * @return network params for filter.
     */
    public static Recipients createDefaultNewCustomers() {
        // Uses the 30-day default for how recently a customer registered.
        final Recipients defaultFilter = new Recipients(
                FILTER_NEW_CUSTOMERS,
                DEFAULT_NEW_REGISTERED_DAYS_COUNT,
                null, null,
                null, null,
                null, null,
                null, null,
                null, null,
                null);
        return defaultFilter;
    }

    /**
     * Creates default parameters for 'birthday customers' filter.
     *
     * @return network params for filter.
     */
    public static Recipients createDefaultBirthdayCustomers() {
        // Uses period 1 with unit 3. The unit goes through CalendarUtils like any other unit.
        final Recipients defaultFilter = new Recipients(
                FILTER_BIRTHDAY_CUSTOMERS,
                null,
                DEFAULT_BIRTHDAY_PERIOD, DEFAULT_BIRTHDAY_CALENDAR_PERIOD_UNIT,
                null, null,
                null, null,
                null, null,
                null, null,
                null);
        return defaultFilter;
    }

    /**
     * Creates default parameters for 'most loyal customers' filter.
     *
     * @return network params for filter.
     */
    public static Recipients createDefaultMostLoyalCustomers() {
        // Count and period both come out as 3 because their defaults are chained to
        // DEFAULT_BIRTHDAY_CALENDAR_PERIOD_UNIT. Changing that birthday default changes these too.
        final Recipients defaultFilter = new Recipients(
                FILTER_MOST_LOYAL_CUSTOMERS,
                null,
                null, null,
                DEFAULT_MOST_LOYAL_VISITS_COUNT, DEFAULT_MOST_LOYAL_VISITS_PERIOD,
                null, null,
                null, null,
                null, null,
                null);
        return defaultFilter;
    }

    /**
     * Creates default parameters for 'slipping away' filter.
     *
     * @return network params for filter.
     */
    public static Recipients createDefaultSlippingAwayCustomers() {
        // Uses unit 2 and a length of 1. The length is chained to DEFAULT_BIRTHDAY_PERIOD, so
        // changing that default changes this one.
        final Recipients defaultFilter = new Recipients(
                FILTER_SLIPPING_AWAY_CUSTOMERS,
                null,
                null, null,
                null, null,
                DEFAULT_SLIPPING_AWAY_CALENDAR_PERIOD_UNIT, DEFAULT_SLIPPING_AWAY_FOR,
                null, null,
                null, null,
                null);
        return defaultFilter;
    }

    /**
     * Creates default parameters for 'customers by bookings' filter.
     *
     * @param from sync from calendar.
     * @param till sync till calendar.
     *
     * @return network params for filter.
     */
    public static Recipients createDefaultCustomersByBookings(Calendar from, Calendar till) {
        // Status defaults to FINISHED and no service id is set. from and till are formatted as
        // given, and a null date stays null.
        final Recipients defaultFilter = new Recipients(
                FILTER_CUSTOMERS_BY_BOOKINGS,
                null,
                null, null,
                null, null,
                null, null,
                DEFAULT_BOOKING_STATUS, null,
                from, till,
                null);
        return defaultFilter;
    }

    /**
     * Creates default parameters for 'today appointment' filter.
     *
     * @param date date used as both start and end of the date range.
     *
     * @return network params for filter.
     */
    public static Recipients createDefaultTodayAppointment(final Calendar date) {
        // The same Calendar is passed as both start and end, so the range covers a single date.
        final Recipients defaultFilter = new Recipients(
                FILTER_TODAY_APPOINTMENT,
                null,
                null, null,
                null, null,
                null, null,
                DEFAULT_BOOKING_STATUS, null,
                date, date,
                null);
        return defaultFilter;
    }

    /**
     * Creates default parameters for 'active gift cards' filter.
     *
     * @return network params for filter.
     */
    public static Recipients createDefaultActiveGiftCards() {
        // Like all-customers, only the filter name is set.
        final Recipients defaultFilter = new Recipients(
                FILTER_ACTIVE_GIFT_CARDS,
                null,
                null, null,
                null, null,
                null, null,
                null,
                null,
                null, null,
                null);
        return defaultFilter;
    }

    /**
     * Creates default parameters for 'selected customers' filter.
     *
     * @return network params for filter.
     */
    public static Recipients createDefaultSelectedCustomers() {
        // Starts with an empty list rather than null, so the list from getSelectedCustomersList
        // can be filled in directly.
        ArrayList<Integer> list = new ArrayList<Integer>();

        final Recipients defaultFilter = new Recipients(
            FILTER_SELECTED_CUSTOMERS,
            null,
            null, null,
            null, null,
            null, null,
            null,
            null,
            null, null,
            list);
        return defaultFilter;
    }

    /**
     * Filter getter.
     *
     * @return filter names.
     */
    public String getFilter() {
        return mFilter;
    }

    /**
     * Filter setter.
     *
     * @param filter filter name.
     */
    public void setFilter(final String filter) {
        this.mFilter = filter;
    }

    /**
     * Count getter.
     *
     * @return target count value for filter.
     */
    public Integer getCount() {
        return mCount;
    }

    /**
     * Count setter.
     *
     * @param count target count value for filter.
     */
    public void setCount(final Integer count) {
        this.mCount = count;
    }

    /**
     * Gets new customers days count.
     *
     * @return new customers days count.
     */
    public Integer getNewRegisteredDaysCount() {
        return mNewRegisteredDaysCount;
    }

    /**
     * Sets new customers days count.
     *
     * @param daysCount new customers days count.
     */
    public void setNewRegisteredDaysCount(final Integer daysCount) {
        this.mNewRegisteredDaysCount = daysCount;
    }

    /**
     * Birthday customers birthday time period (value) 'next 3 months' would have 3 here.
     *
     * @return birthday period value.
     */
    public Integer getBirthdayPeriod() {
        return mBirthdayPeriod;
    }

    /**
     * Birthday customers birthday time period (value).
     *
     * @param birthdayPeriod birthday period value to set.
     */
    public void setBirthdayPeriod(final Integer birthdayPeriod) {
        this.mBirthdayPeriod = birthdayPeriod;
    }

    /**
     * Birthday customers birthday time period (unit) 'next 3 months' would have '[months]'.
     *
     * @return birthday period unit.
     */
    public Integer getBirthdayCalendarPeriodUnit() {
        // Parses the stored API string back into a unit value each time it is called.
        return CalendarUtils.formatApiCallToCalendarPeriod(mBirthdayUnit);
    }

    /**
     * Birthday customers birthday time period (unit).
     *
     * @param birthdayCalendarPeriodUnit birthday period unit.
     */
    public void setBirthdayUnit(final Integer birthdayCalendarPeriodUnit) {
        this.mBirthdayUnit = CalendarUtils.formatCalendarPeriodToApiCall(birthdayCalendarPeriodUnit);
    }

    /**
     * Most loyal customers visits count (number of visits).
     *
     * @return most loyal visits count.
     */
    public Integer getMostLoyalVisitsCount() {
        return mMostLoyalVisitsCount;
    }

    /**
     * Most loyal customers visits count (number of visits).
     *
     * @param mostLoyalVisitsCount most loyal visits count.
     */
    public void setMostLoyalVisitsCount(final Integer mostLoyalVisitsCount) {
        this.mMostLoyalVisitsCount = mostLoyalVisitsCount;
    }

    /**
     * Most loyal customers visits count time period (often details 'for the last').
     *
     * @return most loyal visits time period.
     */
    public Integer getMostLoyalVisitsPeriod() {
        return mMostLoyalVisitsPeriod;
    }

    /**
     * Most loyal customers visits count time period (often details 'for the last').
     *
     * @param mostLoyalVisitsPeriod time period for visits time.
     */
    public void setMostLoyalVisitsPeriod(final Integer mostLoyalVisitsPeriod) {
        this.mMostLoyalVisitsPeriod = mostLoyalVisitsPeriod;
    }

    /**
     * Slipping away customers last visit period (unit) - 'last <number> weeks' would have 'weeks' here.
     *
     * @return last visit period unit.
     */
    public Integer getSlippingAwayCalendarPeriodUnit() {
        return CalendarUtils.formatApiCallToCalendarPeriod(mSlippingAwayUnit);
    }

    /**
     * Slipping away customers last visit period (unit).
     *
     * @param slippingAwayCalendarPeriodUnit last visit period unit.
     */
    public void setSlippingAwayUnit(final Integer slippingAwayCalendarPeriodUnit) {
        this.mSlippingAwayUnit = CalendarUtils.formatCalendarPeriodToApiCall(slippingAwayCalendarPeriodUnit);
    }

    /**
     * Slipping away customers last visit period (value) 'last <number> weeks' would have 'number' here.
     *
     * @return slipping away period value.
     */
    public Integer getSlippingAwayFor() {
        return mSlippingAwayFor;
    }

    /**
     * Slipping away customers last visit period (value).
     *
     * @param slippingAwayFor slipping away period value.
     */
    public void setSlippingAwayFor(Integer slippingAwayFor) {
        this.mSlippingAwayFor = slippingAwayFor;
    }

    /**
     * Getter for booking status.
     *
     * @return bookings status.
     */
    public BookingStatus getBookingsStatus() {
        // An exception from fromValue, for example on an unrecognised status string, is caught and
        // turned into null. Callers must handle a null status.
        BookingStatus value;
        try {
            value = BookingStatus.fromValue(mBookingsStatus);
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * Setter for booking status.
     *
     * @param bookingsStatus bookings status.
     */
    public void setBookingsStatus(final BookingStatus bookingsStatus) {
        // Matches the constructor: null clears the status, and any other value is stored as its
        // toString form.
        this.mBookingsStatus = bookingsStatus == null ? null : bookingsStatus.toString();
    }

    /**
     * Gets selected staffer filter id.
     *
     * @return selected staffer filter id.
     */
    public Integer getBookingsServiceId() {
        return mBookingsServiceId;
    }

    /**
     * Sets selected staffer filter id.
     *
     * @param bookingsServiceId service provider id to set.
     */
    public void setBookingsServiceId(final Integer bookingsServiceId) {
        this.mBookingsServiceId = bookingsServiceId;
    }

    /**
     * Gets the date the filter should sync from.
     *
     * @return 'from' filter date.
     */
    public Calendar getBookingsCalendarFrom() {
        // The result is parsed from the stored string. Changing the returned Calendar does not
        // change the filter; use the setter.
        return CalendarUtils.formatApiStringToCalendar(mBookingsCalendarFrom);
    }

    /**
     * Sets the date for the filter to sync from.
     *
     * @param bookingsFrom date to sync from.
     */
    public void setBookingsCalendarFrom(final Calendar bookingsFrom) {
        this.mBookingsCalendarFrom = CalendarUtils.formatCalendarForApiString(bookingsFrom);
    }

    /**
     * Gets the date at which the filter should sync.
     *
     * @return 'to' filter date.
     */
    public Calendar getBookingsCalendarTo() {
        return CalendarUtils.formatApiStringToCalendar(mBookingsCalendarTo);
    }

    /**
     * Sets the date at which filter should sync.
     *
     * @param bookingsTo date at which filter should sync.
     */
    public void setBookingsCalendarTo(final Calendar bookingsTo) {
        this.mBookingsCalendarTo = CalendarUtils.formatCalendarForApiString(bookingsTo);
    }

    /**
     * Selected customers filter getter.
     *
     * @return selected customers, or null if not used/not set.
     */
    public ArrayList<Integer> getSelectedCustomersList() {
        // Returns the live list, so changes made through it change this filter.
        return mSelectedCustomersList;
    }

    /**
     * Selected customers filter setter.
     *
     * @param list list of customers - filter to set.
     */
    public void setSelectedCustomersList(ArrayList<Integer> list) {
        mSelectedCustomersList = list;
    }

}
