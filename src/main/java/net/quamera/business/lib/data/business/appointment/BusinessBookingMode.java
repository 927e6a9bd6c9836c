/*
 * Booking modes carried in JSON as single letters. toString returns the letter, so MANUAL prints
 * as "M" instead of its constant name.
 */
package net.quamera.business.lib.data.business.appointment;

import com.google.gson.annotations.SerializedName;

public enum BusinessBookingMode {

    @SerializedName("A") AUTOMATIC("A"),
    @SerializedName("M") MANUAL("M"),
    @SerializedName("S") SEMI_AUTOMATIC("S");

    private final String mValue;

    BusinessBookingMode(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
