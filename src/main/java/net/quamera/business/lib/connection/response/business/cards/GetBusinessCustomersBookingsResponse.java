/*
 * Gson-mapped list of a customer's bookings, together with the count, per-page size and page
 * number sent alongside it.
 */
package net.quamera.business.lib.connection.response.business.cards;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.MultiBooking;

public class GetBusinessCustomersBookingsResponse extends BaseResponse {

	/**
	 * Boxed Integers stay null when their keys are absent, so unboxing them without a check throws
	 * NullPointerException.
	 */
	@SerializedName("count")
	private Integer mCount;

	@SerializedName("per_page")
	private Integer mPerPage;

	@SerializedName("page")
	private Integer mPage;

	@SerializedName("bookings")
	private ArrayList<MultiBooking> mCustomerBookings;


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
