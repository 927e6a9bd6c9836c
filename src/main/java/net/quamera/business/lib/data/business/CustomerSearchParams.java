/*
 * Collects customer search criteria through a builder and turns them into the strings and numbers
 * a search sends. The builder keeps raw choices: a FilterType, Calendar dates, day, month and
 * visit counts, and plain text fields. build() hands the builder to the private constructor, which
 * runs at most one filter branch to compute date strings from the current time through
 * DateFormatUtils, then copies the shared fields. The built object has no setters, and most string
 * getters pass their value through StringUtils.getNullIfEmpty.
 */
package net.quamera.business.lib.data.business;

import java.io.Serializable;
import java.util.Calendar;

import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.utils.DateFormatUtils;
import net.quamera.business.lib.utils.StringUtils;

public class CustomerSearchParams implements Serializable {

	/**
	 * Parameter names for the search, one per value field below; for example, KEY_CREATED goes
	 * with mCreated.
	 */
	public static String KEY_CREATED = "created";

	public static String KEY_BOOKING_START = "bookings_start";
	public static String KEY_BOOKING_END = "bookings_end";
	public static String KEY_BOOKING_COUNT = "bookings_count";

	public static String KEY_QUERY = "query";
	public static String KEY_FULL_NAME = "full_name";
	public static String KEY_CELL_PHONE = "cell_phone";
	public static String KEY_EMAIL = "email";
	public static String KEY_COMPACT = "compact";

	public static String KEY_SORT_METHOD = "sort_method";

	public static String KEY_VISITING_FREQUENCY = "visit_frequency";
	public static String KEY_RECURRING = "recurring";
	public static String KEY_LOYAL = "loyal";

	public static String KEY_NO_BOOKINGS_FROM = "no_bookings_from";
	public static String KEY_BOOKING_STATUS = "booking_status";
	public static String KEY_SERVICE_ID = "service_id";

	public static String KEY_BIRTHDAY_START = "birthday_date_start";
	public static String KEY_BIRTHDAY_END = "birthday_date_end";

	/**
	 * Date fields hold strings formatted by DateFormatUtils in the constructor, not Calendar
	 * objects.
	 */
	private String mCreated;
	private String mBookingStart;
	private String mBookingEnd;
	private Integer mBookingCount;

	private String mQuery;
	private String mFullName;
	private String mCellPhone;
	private String mEmail;
	private boolean mCompact;

	private CustomerSortMethod mSortMethod;

	private Integer mVisitFrequency;
	private Boolean mRecurring;
	private Boolean mLoyal;

	private String mNoBookingsFrom;
	private BookingStatus mBookingStatus;
	private Integer mServiceId;

	private String mBirthdayStart;
	private String mBirthdayEnd;

	/**
	 * Default values offered to callers; nothing in this class reads them.
	 */
	public static final int NEW_DAYS_DEFAULT = 30;
	public static final int LOYAL_MONTHS_DEFAULT = 3;
	public static final int LOYAL_VISITS_DEFAULT = 3;
	public static final int SLIPPING_AWAY_PERIOD_DEFAULT = 2;
	public static final int SLIPPING_AWAY_VALUE_DEFAULT = 1;
	public static final int BIRTHDAY_VALUE_DEFAULT = 3;
	public static final int BIRTHDAY_PERIOD_DEFAULT = 1;


	/**
	 * Collects raw criteria. The counts and periods here are turned into dates only when build()
	 * runs, so the dates follow the clock at that moment.
	 */
	public static class CustomerSearchParamsBuilder implements Serializable {

		private FilterType mFilterType;
		private String mQuery;
		private String mFullName;
		private String mCellPhone;
		private String mEmail;
		private CustomerSortMethod mSortMethod;
		private Calendar mBookingStart;
		private Calendar mBookingEnd;
		private Integer mVisitFrequency;
		private Boolean mRecurring;
		private Boolean mLoyal;
		private String mNoBookingsFrom;
		private Integer mServiceId;
		private BookingStatus mBookingStatus;
		private Integer mSlippingAwayFor;
		private Integer mSlippingAwayPeriodType;
		private Integer mBirthdayPeriod;
		private Integer mBirthdayUnit;
		private Integer mRegisteredDaysCount;

		private Integer mVisitsCount;
		private Integer mVisitsPeriod;
		private String mCreated;

		private boolean mCompact;


		/**
		 * Defaults to the ALL filter, which computes no dates, and to compact results.
		 */
		public CustomerSearchParamsBuilder()
		{
			mFilterType = FilterType.ALL;
			mCompact = true;
		}


		/**
		 * Same defaults as the no-argument constructor except for the chosen filter.
		 */
		public CustomerSearchParamsBuilder(FilterType filterType)
		{
			mFilterType = filterType;
			mCompact = true;
		}


		/**
		 * These getters expose the raw builder values, such as Calendar dates and counts, before
		 * they are converted.
		 */
		public FilterType getFilterType()
		{
			return mFilterType;
		}


		public Calendar getBookingStart()
		{
			return mBookingStart;
		}


		public Calendar getBookingEnd()
		{
			return mBookingEnd;
		}


		public Integer getServiceId()
		{
			return mServiceId;
		}


		public BookingStatus getBookingStatus()
		{
			return mBookingStatus;
		}


		public Integer getSlippingAwayFor()
		{
			return mSlippingAwayFor;
		}


		public Integer getSlippingAwayPeriodType()
		{
			return mSlippingAwayPeriodType;
		}


		public Integer getBirthdayPeriod()
		{
			return mBirthdayPeriod;
		}


		public Integer getBirthdayUnit()
		{
			return mBirthdayUnit;
		}


		public Integer getRegisteredDaysCount()
		{
			return mRegisteredDaysCount;
		}


		public Integer getVisitsCount()
		{
			return mVisitsCount;
		}


		public Integer getVisitsPeriod()
		{
			return mVisitsPeriod;
		}


		public CustomerSearchParamsBuilder filterType(FilterType filterType)
		{
			mFilterType = filterType;
			return this;
		}


		public CustomerSearchParamsBuilder query(String query)
		{
			mQuery = query;
			return this;
		}


		public CustomerSearchParamsBuilder fullName(String fullName)
		{
			mFullName = fullName;
			return this;
		}


		public CustomerSearchParamsBuilder cellPhone(String cellPhone)
		{
			mCellPhone = cellPhone;
			return this;
		}


		public CustomerSearchParamsBuilder email(String email)
		{
			mEmail = email;
			return this;
		}


		public CustomerSearchParamsBuilder sortMethod(CustomerSortMethod sortMethod)
		{
			mSortMethod = sortMethod;
			return this;
		}


		public CustomerSearchParamsBuilder bookingStart(Calendar bookingStart)
		{
			mBookingStart = bookingStart;
			return this;
		}


		public CustomerSearchParamsBuilder bookingEnd(Calendar bookingEnd)
		{
			mBookingEnd = bookingEnd;
			return this;
		}


		public CustomerSearchParamsBuilder visitFrequency(Integer visitFrequency)
		{
			mVisitFrequency = visitFrequency;
			return this;
		}


		public CustomerSearchParamsBuilder recurring(Boolean recurring)
		{
			mRecurring = recurring;
			return this;
		}


		public CustomerSearchParamsBuilder loyal(Boolean loyal)
		{
			mLoyal = loyal;
			return this;
		}


		public CustomerSearchParamsBuilder noBookingsFrom(String noBookingsFrom)
		{
			mNoBookingsFrom = noBookingsFrom;
			return this;
		}


		public CustomerSearchParamsBuilder serviceId(Integer serviceId)
		{
			mServiceId = serviceId;
			return this;
		}


		public CustomerSearchParamsBuilder bookingStatus(BookingStatus bookingStatus)
		{
			mBookingStatus = bookingStatus;
			return this;
		}


		public CustomerSearchParamsBuilder slippingAwayFor(Integer slippingAwayFor)
		{
			mSlippingAwayFor = slippingAwayFor;
			return this;
		}


		public CustomerSearchParamsBuilder slippingAwayPeriodtype(Integer slippingAwayPeriodType)
		{
			mSlippingAwayPeriodType = slippingAwayPeriodType;
			return this;
		}


		public CustomerSearchParamsBuilder birthdayPeriod(Integer birthdayPeriod)
		{
			mBirthdayPeriod = birthdayPeriod;
			return this;
		}


		public CustomerSearchParamsBuilder birthdayUnit(Integer birthdayUnit)
		{
			mBirthdayUnit = birthdayUnit;
			return this;
		}


		public CustomerSearchParamsBuilder registeredDaysCount(Integer registeredDaysCount)
		{
			mRegisteredDaysCount = registeredDaysCount;
			return this;
		}


		public CustomerSearchParamsBuilder visitsCount(Integer visitsCount)
		{
			mVisitsCount = visitsCount;
			return this;
		}


		public CustomerSearchParamsBuilder visitsPeriod(Integer visitsPeriod)
		{
			mVisitsPeriod = visitsPeriod;
			return this;
		}


		/**
		 * Overrides the true default set by both constructors.
		 */
		public CustomerSearchParamsBuilder compact(boolean compact)
		{
			mCompact = compact;
			return this;
		}


		public CustomerSearchParams build()
		{
			return new CustomerSearchParams(this);
		}

	}


	/**
	 * At most one filter branch runs: the first whose filter type matches and whose inputs are
	 * non-null. If those inputs are missing, every filter-specific field stays null and only the
	 * shared values below are copied.
	 */
	private CustomerSearchParams(CustomerSearchParamsBuilder builder)
	{
		mQuery = builder.mQuery;

		// NEW takes today's date moved back mRegisteredDaysCount days, with hour, minute and
		// second set to 0; for example, 30 gives the day 30 days before today at 00:00:00.
		// Milliseconds are left as they were.
		if (FilterType.NEW.equals(builder.mFilterType) && builder.mRegisteredDaysCount != null)
		{
			Calendar date = Calendar.getInstance();
			date.add(Calendar.DAY_OF_MONTH, -builder.mRegisteredDaysCount);

			date.set(Calendar.HOUR_OF_DAY, 0);
			date.set(Calendar.MINUTE, 0);
			date.set(Calendar.SECOND, 0);

			mCreated = DateFormatUtils.formatDate(date);
		}
		else if (FilterType.LOYAL.equals(builder.mFilterType) && builder.mVisitsCount != null && builder.mVisitsPeriod != null)
		{
			// LOYAL formats the end from today before today is moved back mVisitsPeriod months for
			// the start, since both use the same Calendar. For example, a period of 3 gives a
			// window from three months ago to today. The visit count is copied unchanged.
			Calendar today = Calendar.getInstance();
			mBookingEnd = DateFormatUtils.formatOnlyDate(today);
			today.add(Calendar.MONTH, -builder.mVisitsPeriod);
			mBookingStart = DateFormatUtils.formatOnlyDate(today);

			mBookingCount = builder.mVisitsCount;
		}
		else if (FilterType.SLIPPING_AWAY.equals(builder.mFilterType) && builder.mSlippingAwayFor != null && builder.mSlippingAwayPeriodType != null)
		{
			// For SLIPPING_AWAY, mSlippingAwayFor and mSlippingAwayPeriodType only decide whether
			// this branch runs; the value sent is the noBookingsFrom string the caller set, used
			// as is.
			mNoBookingsFrom = builder.mNoBookingsFrom;
		}
		else if (FilterType.BIRTHDAY.equals(builder.mFilterType) && builder.mBirthdayUnit != null && builder.mBirthdayPeriod != null)
		{
			// BIRTHDAY passes mBirthdayUnit to Calendar.add as a field constant and
			// mBirthdayPeriod as the amount. For example, unit Calendar.MONTH with period 1 yields
			// a range from today to one month ahead. The start is formatted before add changes the
			// Calendar.
			Calendar today = Calendar.getInstance();
			mBirthdayStart = DateFormatUtils.formatOnlyDate(today);
			today.add(builder.mBirthdayUnit, builder.mBirthdayPeriod);
			mBirthdayEnd = DateFormatUtils.formatOnlyDate(today);
		}
		else if (FilterType.BOOKINGS.equals(builder.mFilterType) && builder.mBookingStart != null && builder.mBookingEnd != null)
		{
			// BOOKINGS formats the two Calendar values as given. Service id and booking status are
			// copied only in this branch, so if they are set under any other filter they are
			// dropped.
			mBookingStart = DateFormatUtils.formatOnlyDate(builder.mBookingStart);
			mBookingEnd = DateFormatUtils.formatOnlyDate(builder.mBookingEnd);
			mServiceId = builder.mServiceId;
			mBookingStatus = builder.mBookingStatus;
		}

		// These values are copied whatever the filter type.
		mSortMethod = builder.mSortMethod;

		mCompact = builder.mCompact;

		mCellPhone = builder.mCellPhone;

		mFullName = builder.mFullName;

		mEmail = builder.mEmail;

		mVisitFrequency = builder.mVisitFrequency;
		mRecurring = builder.mRecurring;
		mLoyal = builder.mLoyal;
	}


	public String getQuery()
	{
		return StringUtils.getNullIfEmpty(mQuery);
	}


	public String getFullName()
	{
		return StringUtils.getNullIfEmpty(mFullName);
	}


	public String getCellPhone()
	{
		return StringUtils.getNullIfEmpty(mCellPhone);
	}


	/**
	 * Unlike the other string getters, this returns email as stored, not through
	 * StringUtils.getNullIfEmpty.
	 */
	public String getEmail()
	{
		return mEmail;
	}


	public String getBookingStart()
	{
		return StringUtils.getNullIfEmpty(mBookingStart);
	}


	public String getBookingEnd()
	{
		return StringUtils.getNullIfEmpty(mBookingEnd);
	}


	/**
	 * Set only by the LOYAL branch; null otherwise.
	 */
	public Integer getBookingCount()
	{
		return mBookingCount;
	}


	public Integer getVisitFrequency()
	{
		return mVisitFrequency;
	}


	public Boolean getRecurring()
	{
		return mRecurring;
	}


	public CustomerSortMethod getSortMethod()
	{
		return mSortMethod;
	}


	/**
	 * Set only by the NEW branch.
	 */
	public String getCreated()
	{
		return StringUtils.getNullIfEmpty(mCreated);
	}


	/**
	 * Copied from the builder's loyal flag on every build, separate from the LOYAL filter branch.
	 */
	public Boolean isLoyal()
	{
		return mLoyal;
	}


	public String getNoBookingsFrom()
	{
		return StringUtils.getNullIfEmpty(mNoBookingsFrom);
	}


	/**
	 * Non-null only after the BOOKINGS branch.
	 */
	public Integer getServiceId()
	{
		return mServiceId;
	}


	public BookingStatus getBookingStatus()
	{
		return mBookingStatus;
	}


	public String getBirthdayStart()
	{
		return StringUtils.getNullIfEmpty(mBirthdayStart);
	}


	public String getBirthdayEnd()
	{
		return StringUtils.getNullIfEmpty(mBirthdayEnd);
	}


	/**
	 * True unless compact(false) was called on the builder.
	 */
	public boolean getCompact()
	{
		return mCompact;
	}

	/**
	 * ALL has no branch in the constructor, so it sends only the shared values.
	 */
	public enum FilterType {
		ALL,
		NEW,
		BIRTHDAY,
		LOYAL,
		SLIPPING_AWAY,
		BOOKINGS;
	}
}
