/*
 * Gson response for one page of a customer's bookings, with the count and paging values the server
 * reports.
 */
package net.quamera.business.lib.connection.response.business.customers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.business.lib.connection.response.BaseResponse;
import net.quamera.business.lib.data.business.MultiBooking;

public class GetBusinessCustomersBookingsResponse extends BaseResponse {

    @SerializedName("bookings")
    private ArrayList<MultiBooking> mCustomerBookings;

    /**
     * These boxed Integers stay null when their key is absent, so callers must check for null
     * before unboxing them.
     */
    @SerializedName("count")
    private Integer mCount;

    @SerializedName("per_page")
    private Integer mPerPage;

    @SerializedName("page")
    private Integer mPage;

    public Integer getCount() {
        return mCount;
    }

    public Integer getPerPage() {
        return mPerPage;
    }

    public Integer getPage() {
        return mPage;
    }

    public ArrayList<MultiBooking> getCustomerBookings() {
        return mCustomerBookings;
    }

    }
