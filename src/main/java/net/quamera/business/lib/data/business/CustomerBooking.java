/*
 * Booking record that Gson fills, extending BaseBooking with a status, update string, _version
 * number, available actions, customer, active flag, multi-booking and repeating data, and a total.
 * getBookedFrom and getBookedTo are overridden to return the mBookedFrom and mBookedTo fields
 * inherited from BaseBooking. Every other member is a getter with no setter.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.quamera.business.lib.data.BookingAvailableActions;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.cust.Customer;

public class CustomerBooking extends BaseBooking {

    private static final String TAG = CustomerBooking.class.getSimpleName();

    /**
     * A single static SimpleDateFormat shared by all instances; SimpleDateFormat keeps mutable
     * state, so calls from several threads need external synchronization. The pattern gives minute
     * precision with a literal T and uses the US locale so digits and symbols do not vary with the
     * device locale.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);

    @SerializedName("status")
    private BookingStatus mStatus;

    @SerializedName("updated")
    private String mUpdated;

    /**
     * A primitive long, so a booking whose JSON lacks _version reads as 0.
     */
    @SerializedName("_version")
    private long mVersion;

    @SerializedName("actions")
    private BookingAvailableActions mAvailableActions;

    @SerializedName("customer")
    private Customer mCustomer;

    /**
     * A primitive boolean, so a missing active key parses as false.
     */
    @SerializedName("active")
    private boolean mActive;

    @SerializedName("multibooking")
    private MultiBookingData mMultiBookingData;

    @SerializedName("repeating")
    private RepeatingBookingData mRepeatingBookingData;

    /**
     * Kept as the raw JSON string and not parsed into a number, so any formatting from the server
     * is preserved as received.
     */
    @SerializedName("total")
    private String mTotal;

    @Override
    public String getBookedFrom() {
        return mBookedFrom;
    }

	public BookingStatus getStatus() {
		return mStatus;
	}

	public String getUpdated() {
		return mUpdated;
	}

	public long getVersion() {
		return mVersion;
	}

	public BookingAvailableActions getAvailableActions() {
		return mAvailableActions;
	}

	public Customer getCustomer() {
		return mCustomer;
	}

	@Override
	public String getBookedTo() {
		return mBookedTo;
	}

	public boolean isActive() {
		return mActive;
	}

    public MultiBookingData getMultiBookingData() {
        return mMultiBookingData;
    }

    public RepeatingBookingData getRepeatingBookingData() {
        return mRepeatingBookingData;
    }

    public String getTotal() { return mTotal; }
}
