/*
 * A Booking that also carries extra bookings, read from the "extra_bookings" key into a list of
 * ExtraBooking.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MultiBooking extends Booking implements Serializable{

	@SerializedName("extra_bookings")
	private List<ExtraBooking> mExtraBookings;

	
	public MultiBooking() {
		super();
	}
	
	public List<ExtraBooking> getExtraBookings() {
		return mExtraBookings;
	}
	
}
