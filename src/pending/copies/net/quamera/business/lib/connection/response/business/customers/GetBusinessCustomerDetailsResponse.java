/*
 * Gson response for a customer's details: the customer record, a list of bookings, a separate
 * total booking count and a therapy-history redirect string.
 */
package net.quamera.business.lib.connection.response.business.customers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.connection.response.BaseResponse;
import net.quamera.business.lib.data.business.AttachedFile;
import net.quamera.business.lib.data.business.MultiBooking;
import net.quamera.business.lib.data.business.customers.CustomerDetailed;

public class GetBusinessCustomerDetailsResponse extends BaseResponse {

    @SerializedName("customer")
    private CustomerDetailed mCustomer;

    @SerializedName("bookings")
    private List<MultiBooking> mBookings;

    /**
     * Read from its own key rather than derived from the size of the bookings list.
     */
    @SerializedName("bookings_count")
    private int mBookingsCount;

    @SerializedName("physio_therapy_history_redirect")
    private String mTherapyHistoryRedirect;

    public CustomerDetailed getCustomer() {
        return mCustomer;
    }

    public List<MultiBooking> getBookings() {
        return mBookings;
    }

    public int getAllBookingsCount() {
        return mBookingsCount;
    }

    public String getTherapyHistoryRedirect() {
        return mTherapyHistoryRedirect;
    }

    /**
     * Replaces the attached files on the customer's merged data in place. The customer and its
     * merged data must be non-null, or this throws NullPointerException.
     */
    public void updateFiles(ArrayList<AttachedFile> files) {
        mCustomer.getCustomerMergedData().setAttachedFiles(files);
    }
}
