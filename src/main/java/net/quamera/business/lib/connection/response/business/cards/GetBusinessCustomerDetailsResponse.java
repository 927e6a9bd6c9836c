/*
 * Gson-mapped customer detail reply: the detailed customer, a redirect string, a list of bookings
 * and a separate bookings count. Among the responses shown, it is the only one changed after
 * parsing, through updateFiles.
 */
package net.quamera.business.lib.connection.response.business.cards;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.AttachedFile;
import net.quamera.business.lib.data.business.customers.CustomerDetailed;
import net.quamera.business.lib.data.business.MultiBooking;

public class GetBusinessCustomerDetailsResponse extends BaseResponse {

	@SerializedName("customer")
	private CustomerDetailed mCustomer;

	@SerializedName("physio_therapy_history_redirect")
	private String mTherapyHistoryRedirect;

	@SerializedName("bookings")
	private List<MultiBooking> mBookings;

	/**
	 * Read as sent and not derived from mBookings.
	 */
	@SerializedName("bookings_count")
	private int mBookingsCount;


	public CustomerDetailed getCustomer()
	{
		return mCustomer;
	}


	public List<MultiBooking> getBookings() {
		return mBookings;
	}


	public int getAllBookingsCount()
	{
		return mBookingsCount;
	}


	public String getTherapyHistoryRedirect()
	{
		return mTherapyHistoryRedirect;
	}


	/**
	 * Replaces the attached files on the held customer's merged data; mCustomer must be non-null,
	 * or the call throws NullPointerException.
	 */
	public void updateFiles(ArrayList<AttachedFile> files)
	{
		mCustomer.getCustomerMergedData().setAttachedFiles(files);
	}

}
