/*
 * Booking actions the app can request, each carrying one wire string used both by Gson and by
 * toString.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum BookingAction implements Serializable {
    @SerializedName("confirm")
    CONFIRM("confirm"),
    @SerializedName("decline")
    DECLINE("decline"),
    @SerializedName("cancel")
    CANCEL("cancel"),
    @SerializedName("no_show")
    NO_SHOW("no_show"),
    @SerializedName("cancel_no_show")
    CANCEL_NO_SHOW("cancel_no_show");

    private final String mValue;

    BookingAction(String value) {
        mValue = value;
    }

    /**
     * Returns the wire value rather than the constant name, so NO_SHOW prints as no_show wherever
     * the enum is turned into a string.
     */
    @Override
    public String toString() {
        return mValue;
    }
}
