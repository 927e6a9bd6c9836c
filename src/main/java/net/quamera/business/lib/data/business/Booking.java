/*
 * Holds one booking as exchanged in JSON, with each field bound to a Gson key by @SerializedName,
 * while the id, service, resources and booked-from and booked-to dates come from the base class.
 * Status checks such as isModified, isFinished and isNoShow look only at mStatus. The date getters
 * parse the stored strings on each call instead of keeping Date objects. BookingComparator uses
 * the inherited start and end dates to sort lists of bookings.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.business.lib.data.BookingAvailableActions;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.cust.Customer;
import net.quamera.business.lib.data.resources.Resource;

public class Booking extends BaseBooking implements Serializable{

	/**
	 * Fixed value, so Java serialization can read back earlier serialized instances while the
	 * fields stay compatible; changing it makes that read fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 5944097333435744082L;

	@SerializedName("_version")
	private long mVersion;
	
	@SerializedName("customer")
	private Customer mCustomer;
	
	@SerializedName("business")
	private int mBusinessId;
	
	@SerializedName("status")
	private BookingStatus mStatus;
	
	@SerializedName("actions")
	private BookingAvailableActions mAvailableActions;
	
	@SerializedName("customer_note")
	private String mCustomerNote;
	
	@SerializedName("business_note")
	private String mBusinessNote;
	
	@SerializedName("business_secret_note")
	private String mBusinessSecretNote;
	
	@SerializedName("multibooking")
	private MultiBookingData mMultiBookingData;
	
	/**
	 * Defaults to true, and Booking has a no-argument constructor, so Gson keeps this default when
	 * the JSON has no "_editable" key; a booking counts as editable unless the payload says
	 * otherwise.
	 */
	@SerializedName("_editable")
	private boolean mEditable = true;
	
	@SerializedName("repeating")
	private RepeatingBooking mRepeatingBooking;

	@SerializedName("payment_info")
	private PaymentInfo mPaymentInfo;

	@SerializedName("wait_time")
	private TimeDelta mWaitTime;

	@SerializedName("gap_time")
	private TimeDelta mGapTime;

	@SerializedName("wait_type")
	private WaitType mWaitType;

	@SerializedName("gap_hole_start")
	private String mGapHoleStart;

	@SerializedName("gap_hole_end")
	private String mGapHoleEnd;

	@SerializedName("active")
	private boolean mActive;

	@SerializedName("total")
	private String mTotal;

	@SerializedName("paid")
	private boolean mPaid;

	@SerializedName("claim_declined_reason")
	private String mClaimDeclineReason;

	@SerializedName("has_note")
	private boolean mHasNote;

	@SerializedName("from_promo")
	private boolean fromPromo;

	@SerializedName("updated_epoch")
	private long updatedEpoch;

	@SerializedName("is_highlighted")
	private boolean isHighlighted;

	/**
	 * Boxed, so a missing key leaves null, which is kept apart from zero; the same holds for
	 * comboParentId.
	 */
	@SerializedName("appointment_uid")
	private Integer appointmentUid;

	@SerializedName("autoassign")
	private boolean autoassign;

	@SerializedName("has_addons")
	private boolean hasAddons;

	@SerializedName("combo_parent_id")
	private Integer comboParentId;

	/**
	 * Child bookings of a combo; isCombo treats both null and an empty list as not a combo.
	 */
	@SerializedName("combo_children")
	private List<Booking> comboChildren;

	@SerializedName("is_staffer_requested_by_client")
	private boolean isStafferRequestedByClient;

	@SerializedName("is_quamera_gift_card_appointment")
	private boolean isQuameraGiftCardAppointment;


	/**
	 * Kept as the raw string from the payload; getUpdatedAsDate parses it again on every call.
	 */
	@SerializedName("updated")
	private String mUpdated;
	
	public Booking() {
	}

	public boolean isHighlighted() {
		return isHighlighted;
	}

	@Override
	public Integer getId() {
		// Returns the id field declared in the base class; it is boxed and may be null.
		return mId;
	}

	public void setId(Integer id) {
		this.mId = id;
	}
	
	public int getBusinessId() {
		return mBusinessId;
	}
	
	public long getVersion(){
		return mVersion;
	}

	public void setVersion(long version){
		this.mVersion = version;
	}

	public void setService(BookingService service) {
		this.mService = service;
	}
	
	public BookingStatus getStatus() {
		return mStatus;
	}
	
	public void setStatus(BookingStatus status) {
		this.mStatus = status;
	}
	
	/**
	 * Return when booking has been updated represented as a String
	 */
	public String getUpdated() {
		return mUpdated;
	}
	/**
	 * Return when booking has been updated represented as a Date, or null if it can't be parsed
	 */
	public Date getUpdatedAsDate() {
		try {
			// A new SimpleDateFormat on each call, because instances of that class are not
			// thread-safe and must not be shared. It parses in the JVM default time zone and reads
			// only the leading minute-precision text, so trailing seconds or zone text are
			// ignored. A null or malformed value throws, and the catch turns that into null.
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(mUpdated);
		} catch (Exception e) {
			return null;
		}
	}
	
	public boolean isActive() {
		return mActive;
	}

	public void setActive(boolean active) {
		this.mActive = active;
	}
	
	public void setResources(List<Resource> list) {
		this.mResources = list;
	}
	
	/**
	 * Return Customer for Booking
	 */
	public Customer getCustomer() {
		return mCustomer;
	}
	
	/**
	 * Set Customer for booking
	 */
	public void setCustomer(Customer customer) {
		this.mCustomer = customer;
	}
	
	public String getBusinessNote() {
		return mBusinessNote;
	}	
	
	public String getBusinessSecretNote() {
		return mBusinessSecretNote;
	}
	
	public String getCustomerNote() {
		return mCustomerNote;
	}
	
	public void setCustomerNote(String customerNote){
		this.mCustomerNote = customerNote;
	}
	
	public BookingAvailableActions getAvailableActions() {
		return mAvailableActions;
	}
	
	public MultiBookingData getMultiBookingData() {
		return mMultiBookingData;
	}
	
	public boolean isEditable() {
		return mEditable;
	}
	
	public void setEditable(boolean editable) {
		this.mEditable = editable;
	}
	
	public RepeatingBooking getRepeatingBooking() {
		return mRepeatingBooking;
	}

	/**
	 * @return the updatedEpoch
	 */
	public long getUpdatedEpoch() {
		return updatedEpoch;
	}

	public void setAvailableActions(BookingAvailableActions actions) {
		this.mAvailableActions = actions;
	}
	
	
	/** returns true when the booking is proposed or modified */
	public boolean isModified() {
		// A null status gives false.
		return BookingStatus.PROPOSED == mStatus || 
				BookingStatus.MODIFIED == mStatus;
	}
	
	public boolean isFinished() {
		// Lists five end states; any other status, or null, counts as not finished.
		return mStatus == BookingStatus.FINISHED || 
			   mStatus == BookingStatus.NO_SHOW ||
			   mStatus == BookingStatus.CANCELED ||
			   mStatus == BookingStatus.DECLINED ||
			   mStatus == BookingStatus.AUTO_REJECTED;
	}

	public boolean isCombo() {
		return comboChildren != null && !comboChildren.isEmpty();
	}

	public boolean isNoShow() {
		// Calls equals on the constant, so a null mStatus returns false instead of throwing.
		return BookingStatus.NO_SHOW.equals(mStatus);
	}

	public boolean hasNote(){
		return mHasNote;
	}

	public PaymentInfo getPaymentInfo() {
		return mPaymentInfo;
	}

	public TimeDelta getWaitTime() {
		return mWaitTime;
	}

	public TimeDelta getGapTime() {
		return mGapTime;
	}

	public WaitType getWaitType() {
		return mWaitType;
	}

	public Date getGapHoleStartAsDate() {
		// Parses the same way as getUpdatedAsDate: default time zone, minute precision, and null
		// when the value is missing or unparsable; getGapHoleEndAsDate does the same for the end.
		try {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)
					.parse(mGapHoleStart);
		} catch (Exception e) {
			return null;
		}
	}

	public Date getGapHoleEndAsDate() {
		try {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)
					.parse(mGapHoleEnd);
		} catch (Exception e) {
			return null;
		}
	}

	public boolean isPaid() {
		return mPaid;
	}

	public String getClaimDeclineReason() {
		return mClaimDeclineReason;
	}

	public boolean isFromPromo() {
		return fromPromo;
	}

	public Integer getAppointmentUid() {
		return appointmentUid;
	}

	public boolean isAutoassign() {
		return autoassign;
	}

	public boolean hasAddons() {
		return hasAddons;
	}

	public Integer getComboParentId() {
		return comboParentId;
	}

	public List<Booking> getComboChildren() {
		return comboChildren;
	}

	public boolean isStafferRequestedByClient() {
		return isStafferRequestedByClient;
	}

	public boolean isQuameraGiftCardAppointment() {
		return isQuameraGiftCardAppointment;
	}

	public String getTotal() {
		return mTotal;
	}
	public void setTotal(String total) {
		this.mTotal = total;
	}

	/** Orders by start date, then end date; nulls go last */
	public static class BookingComparator implements Comparator<Booking> {

		@Override
		public int compare(Booking lhs, Booking rhs) {
			// Null bookings go after non-null ones, in line with compareDates, so a list sorted
			// with this comparator ends with its null entries.
			if (lhs == null && rhs == null) {
				return 0;
			}
			if (lhs == null) {
				return 1;
			}
			if (rhs == null) {
				return -1;
			}
			// Start dates decide first. For example, two bookings that start in the same minute
			// are ordered by whichever ends earlier, and a booking with no parsable start date
			// goes after every booking that has one.
			int fromComparison = compareDates(lhs.getBookedFromAsDate(), rhs.getBookedFromAsDate());
			if (fromComparison != 0) {
				return fromComparison;
			}
			return compareDates(lhs.getBookedToAsDate(), rhs.getBookedToAsDate());
		}

		private static int compareDates(Date lhs, Date rhs) {
			// Null dates sort after all non-null ones.
			if (lhs == null) {
				return rhs == null ? 0 : 1;
			}
			if (rhs == null) {
				return -1;
			}
			// With both dates present, the order is chronological, earlier first.
			return lhs.compareTo(rhs);
		}
	}
}
