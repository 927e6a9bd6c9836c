/*
 * Builds the criteria for a customer search. The builder collects a filter type plus the raw
 * inputs each filter needs. At build time the constructor runs at most one filter branch, turning
 * those inputs into date strings relative to the current moment. Contact, visit, sort and compact
 * fields are copied whatever the filter. The getters on the built object return null instead of an
 * empty string for most text fields, through StringJavaUtils.getNullIfEmpty.
 */
package net.quamera.business.lib.data.business.customers;

import java.io.Serializable;
import java.util.Calendar;

import net.quamera.business.lib.data.business.appointment.BookingStatus;
import net.quamera.business.lib.utils.DateFormatUtils;
import net.quamera.business.lib.utils.StringJavaUtils;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CustomerSearchParams implements Serializable {

    public static final int SLIPPING_AWAY_VALUE_DEFAULT = 1;
    // Holds a Calendar field constant rather than a count, as does BIRTHDAY_PERIOD_DEFAULT below.
    public static final int SLIPPING_AWAY_PERIOD_DEFAULT = Calendar.MONTH;

    public static final int LOYAL_MONTHS_DEFAULT = 3;
    public static final int LOYAL_VISITS_DEFAULT = 3;

    public static final int BIRTHDAY_VALUE_DEFAULT = 3;
    public static final int BIRTHDAY_PERIOD_DEFAULT = Calendar.YEAR;

    public static final int NEW_DAYS_DEFAULT = 30;

    // String keys for the search parameters, one per criterion held below.
    public static String KEY_QUERY = "query";
    public static String KEY_FULL_NAME = "full_name";
    public static String KEY_CELL_PHONE = "cell_phone";
    public static String KEY_EMAIL = "email";
    public static String KEY_CREATED = "created";
    public static String KEY_BOOKING_START = "bookings_start";
    public static String KEY_BOOKING_END = "bookings_end";
    public static String KEY_BOOKING_COUNT = "bookings_count";
    public static String KEY_SORT_METHOD = "sort_method";
    public static String KEY_RECURRING = "recurring";
    public static String KEY_VISITING_FREQUENCY = "visit_frequency";
    public static String KEY_LOYAL = "loyal";
    public static String KEY_NO_BOOKINGS_FROM = "no_bookings_from";
    public static String KEY_SERVICE_ID = "service_id";
    public static String KEY_BOOKING_STATUS = "booking_status";
    public static String KEY_BIRTHDAY_START = "birthday_date_start";
    public static String KEY_BIRTHDAY_END = "birthday_date_end";
    public static String KEY_COMPACT = "compact";

    private String mNoBookingsFrom;

    private String mBirthdayStart;
    private String mBirthdayEnd;

    private Integer mServiceId;
    private BookingStatus mBookingStatus;

    private CustomerSortMethod mSortMethod;

    private String mQuery;
    private String mFullName;
    private String mEmail;
    private String mCellPhone;
    private Integer mVisitFrequency;
    private Boolean mRecurring;
    private Boolean mLoyal;

    private String mCreated;
    private String mBookingStart;
    private String mBookingEnd;
    private Integer mBookingCount;

    private boolean mCompact;

    // Picks the branch from the filter type and needs that filter's inputs to be non-null; if any
    // input is missing, or the type is ALL, no branch runs and only the fields copied after the
    // chain are set.
    private CustomerSearchParams(CustomerSearchParamsBuilder builder) {

        mQuery = builder.mQuery;

        // NEW: the cutoff is midnight of the day registeredDaysCount days back. Example: a count
        // of 30 moves today back 30 days and sets the hours, minutes and seconds to zero.
        // Milliseconds are left as they were before formatDate formats the result.
        if (FilterType.NEW.equals(builder.mFilterType) && builder.mRegisteredDaysCount != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -builder.mRegisteredDaysCount);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            mCreated = DateFormatUtils.formatDate(calendar);
        } else if (FilterType.LOYAL.equals(builder.mFilterType) && builder.mVisitsCount != null && builder.mVisitsPeriod != null) {
            Calendar calendar = Calendar.getInstance();
            mBookingEnd = DateFormatUtils.formatOnlyDate(calendar);
            calendar.add(Calendar.MONTH, -builder.mVisitsPeriod);
            mBookingStart = DateFormatUtils.formatOnlyDate(calendar);
            mBookingCount = builder.mVisitsCount;
        } else if (FilterType.SLIPPING_AWAY.equals(builder.mFilterType) && builder.mSlippingAwayFor != null && builder.mSlippingAwayPeriodType != null) {
            mNoBookingsFrom = builder.mNoBookingsFrom;
        } else if (FilterType.BIRTHDAY.equals(builder.mFilterType) && builder.mBirthdayUnit != null && builder.mBirthdayPeriod != null) {
            final Calendar calendar = Calendar.getInstance();
            mBirthdayStart = DateFormatUtils.formatOnlyDate(calendar);
            calendar.add(builder.mBirthdayUnit, builder.mBirthdayPeriod);
            mBirthdayEnd = DateFormatUtils.formatOnlyDate(calendar);
        } else if (FilterType.BOOKINGS.equals(builder.mFilterType) && builder.mBookingStart != null && builder.mBookingEnd != null) {
            mBookingStart = DateFormatUtils.formatOnlyDate(builder.mBookingStart);
            mBookingEnd = DateFormatUtils.formatOnlyDate(builder.mBookingEnd);
            mServiceId = builder.mServiceId;
            mBookingStatus = builder.mBookingStatus;
        }

        // Sort method, compact flag and contact and visit criteria are copied whatever the filter type.
        mSortMethod = builder.mSortMethod;
        // True unless compact(false) was called, since both builder constructors start it as true.
        mCompact = builder.mCompact;

        mCellPhone = builder.mCellPhone;
        mFullName = builder.mFullName;
        mEmail = builder.mEmail;
        mVisitFrequency = builder.mVisitFrequency;
        mRecurring = builder.mRecurring;
        mLoyal = builder.mLoyal;
    }

    public enum FilterType {
        ALL, NEW, BIRTHDAY, LOYAL, SLIPPING_AWAY, BOOKINGS
    }

    // Holds raw inputs only; nothing is computed until build(), which reads the current clock.
    public static class CustomerSearchParamsBuilder implements Serializable {

        private FilterType mFilterType;

        private Integer mRegisteredDaysCount;

        private Integer mBirthdayPeriod;
        /**
         * Passed straight to Calendar.add as the field, so it must be a Calendar field constant
         * such as Calendar.MONTH.
         */
        private Integer mBirthdayUnit;

        private Integer mVisitsCount;
        /**
         * Counted in months by the LOYAL branch.
         */
        private Integer mVisitsPeriod;

        // Booking history time frame start
        private Calendar mBookingStart;

        // Booking history time frame end
        private Calendar mBookingEnd;

        private Integer mServiceId;
        private BookingStatus mBookingStatus;
        private Integer mSlippingAwayFor;
        private String mNoBookingsFrom;
        private Integer mSlippingAwayPeriodType;

        private String mQuery;
        private String mFullName;
        private String mEmail;
        private String mCellPhone;
        private Integer mVisitFrequency;
        private Boolean mRecurring;
        private CustomerSortMethod mSortMethod;

        private String mCreated;
        private Boolean mLoyal;

        private boolean mCompact;

        public CustomerSearchParamsBuilder() {
            mFilterType = FilterType.ALL;
            mCompact = true;
        }

        /**
         * A null filter type matches no branch, so it behaves like ALL.
         */
        public CustomerSearchParamsBuilder(FilterType filterType) {
            mFilterType = filterType;
            mCompact = true;
        }

        //region Getters
        public FilterType getFilterType() {
            return mFilterType;
        }

        public Calendar getBookingStart() {
            return mBookingStart;
        }

        public Calendar getBookingEnd() {
            return mBookingEnd;
        }

        public Integer getServiceId() {
            return mServiceId;
        }

        public BookingStatus getBookingStatus() {
            return mBookingStatus;
        }

        public Integer getSlippingAwayFor() {
            return mSlippingAwayFor;
        }

        public Integer getSlippingAwayPeriodType() {
            return mSlippingAwayPeriodType;
        }

        public Integer getBirthdayPeriod() {
            return mBirthdayPeriod;
        }

        public Integer getBirthdayUnit() {
            return mBirthdayUnit;
        }

        public Integer getRegisteredDaysCount() {
            return mRegisteredDaysCount;
        }

        public Integer getVisitsCount() {
            return mVisitsCount;
        }

        public Integer getVisitsPeriod() {
            return mVisitsPeriod;
        }
        //endregion

        //region Setters
        public CustomerSearchParamsBuilder filterType(FilterType filterType) {
            mFilterType = filterType;
            return this;
        }

        public CustomerSearchParamsBuilder query(String query) {
            mQuery = query;
            return this;
        }

        public CustomerSearchParamsBuilder fullName(String name) {
            mFullName = name;
            return this;
        }

        public CustomerSearchParamsBuilder cellPhone(String cellPhone) {
            mCellPhone = cellPhone;
            return this;
        }

        public CustomerSearchParamsBuilder email(String email) {
            mEmail = email;
            return this;
        }

        public CustomerSearchParamsBuilder sortMethod(CustomerSortMethod sortMethod) {
            mSortMethod = sortMethod;
            return this;
        }

        /**
         * Kept by reference and read only at build time, so changing the Calendar object before
         * build() changes the result.
         */
        public CustomerSearchParamsBuilder bookingStart(Calendar bookingStart) {
            mBookingStart = bookingStart;
            return this;
        }

        public CustomerSearchParamsBuilder bookingEnd(Calendar bookingEnd) {
            mBookingEnd = bookingEnd;
            return this;
        }

        public CustomerSearchParamsBuilder visitFrequency(Integer visitFrequency) {
            mVisitFrequency = visitFrequency;
            return this;
        }

        public CustomerSearchParamsBuilder recurring(Boolean recurring) {
            mRecurring = recurring;
            return this;
        }

        public CustomerSearchParamsBuilder loyal(Boolean loyal) {
            mLoyal = loyal;
            return this;
        }

        public CustomerSearchParamsBuilder noBookingsFrom(String noBookingsFrom) {
            mNoBookingsFrom = noBookingsFrom;
            return this;
        }

        public CustomerSearchParamsBuilder serviceId(Integer serviceId) {
            mServiceId = serviceId;
            return this;
        }

        public CustomerSearchParamsBuilder bookingStatus(BookingStatus bookingStatus) {
            mBookingStatus = bookingStatus;
            return this;
        }

        public CustomerSearchParamsBuilder slippingAwayFor(Integer slippingAwayFor) {
            mSlippingAwayFor = slippingAwayFor;
            return this;
        }

        /**
         * Only its presence is checked in build; its value is never used there.
         */
        public CustomerSearchParamsBuilder slippingAwayPeriodtype(Integer slippingAwayPeriodType) {
            mSlippingAwayPeriodType = slippingAwayPeriodType;
            return this;
        }

        public CustomerSearchParamsBuilder birthdayPeriod(Integer birthdayPeriod) {
            mBirthdayPeriod = birthdayPeriod;
            return this;
        }

        public CustomerSearchParamsBuilder birthdayUnit(Integer birthdayUnit) {
            mBirthdayUnit = birthdayUnit;
            return this;
        }

        public CustomerSearchParamsBuilder registeredDaysCount(Integer registeredDaysCount) {
            mRegisteredDaysCount = registeredDaysCount;
            return this;
        }

        public CustomerSearchParamsBuilder visitsCount(Integer visitsCount) {
            mVisitsCount = visitsCount;
            return this;
        }

        public CustomerSearchParamsBuilder visitsPeriod(Integer visitsPeriod) {
            mVisitsPeriod = visitsPeriod;
            return this;
        }

        public CustomerSearchParamsBuilder compact(boolean compact) {
            mCompact = compact;

            return this;
        }
        //endregion

        public CustomerSearchParams build() {
            // Dates relative to today are computed here, so one builder built on different days
            // gives different ranges.
            return new CustomerSearchParams(this);
        }
    }

    //region Getters
    public String getQuery() {
        // Empty input comes back as null, so a blank query reads the same as no query.
        return StringJavaUtils.getNullIfEmpty(mQuery);
    }

    public String getFullName() {
        return StringJavaUtils.getNullIfEmpty(mFullName);
    }

    public String getCellPhone() {
        return StringJavaUtils.getNullIfEmpty(mCellPhone);
    }

    public String getEmail() {
        return mEmail;
    }

    public String getBookingStart() {
        return StringJavaUtils.getNullIfEmpty(mBookingStart);
    }

    public String getBookingEnd() {
        return StringJavaUtils.getNullIfEmpty(mBookingEnd);
    }

    public Integer getBookingCount() {
        return mBookingCount;
    }

    public Integer getVisitFrequency() {
        return mVisitFrequency;
    }

    public Boolean getRecurring() {
        return mRecurring;
    }

    public CustomerSortMethod getSortMethod() {
        return mSortMethod;
    }

    public String getCreated() {
        return StringJavaUtils.getNullIfEmpty(mCreated);
    }

    public Boolean isLoyal() {
        return mLoyal;
    }

    public String getNoBookingsFrom() {
        return StringJavaUtils.getNullIfEmpty(mNoBookingsFrom);
    }

    public Integer getServiceId() {
        return mServiceId;
    }

    public BookingStatus getBookingStatus() {
        return mBookingStatus;
    }

    public String getBirthdayStart() {
        return StringJavaUtils.getNullIfEmpty(mBirthdayStart);
    }

    public String getBirthdayEnd() {
        return StringJavaUtils.getNullIfEmpty(mBirthdayEnd);
    }

    // Defaults to true through the builder.
    public boolean getCompact() {
        return mCompact;
    }
}
