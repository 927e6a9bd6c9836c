/*
 * A Booking that also holds the extra_bookings list from JSON. The getter returns that same list,
 * or null when the key was absent.
 */
package net.quamera.business.lib.data.business.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MultiBooking extends Booking implements Serializable {

    @SerializedName("extra_bookings")
    private List<Booking> extraBookings;

    public List<Booking> getExtraBookings() {
        return extraBookings;
    }
}
