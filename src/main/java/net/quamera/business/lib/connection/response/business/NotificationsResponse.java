/*
 * Gson-mapped page of booking notifications with the bookings, their total count, the page size,
 * the server's current time and a business version number. The current time is kept as a raw
 * string and is parsed only when getCurrentTimeAsDate is called.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.MultiBooking;
import net.quamera.business.lib.utils.DateFormatUtils;

public class NotificationsResponse extends BaseResponse {

    @SerializedName("bookings_per_page")
    private int mBookingsPerPage;

    @SerializedName("current_time")
    private String mCurrentTime;

    @SerializedName("bookings")
    private List<MultiBooking> mBookings;

    @SerializedName("bookings_count")
    private int mBookingsCount;

    /**
     * Read as a double. Like the int counts above, it is 0 when the key is absent.
     */
    @SerializedName("business_version")
    private double mBusinessVersion;

    public List<MultiBooking> getBookings() {
        return mBookings;
    }

    public int getBookingsCount() {
        return mBookingsCount;
    }

    public int getBookingsPerPage() {
        return mBookingsPerPage;
    }

    public Date getCurrentTimeAsDate() {
        // Any exception thrown while parsing is caught and turned into null, so callers must check
        // the returned Date for null.
        try {
            return DateFormatUtils.getStringAsDateWithSeconds(mCurrentTime);
        } catch (Exception e) {
            return null;
        }
    }

    public double getBusinessVersion() {
        return mBusinessVersion;
    }
}
