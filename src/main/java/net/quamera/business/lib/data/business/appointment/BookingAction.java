/*
 * Actions on a booking, each serialized by Gson as a lowercase string. toString returns that same
 * string so it can be used directly as text; for example, NO_SHOW gives "no_show".
 */
package net.quamera.business.lib.data.business.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum BookingAction implements Serializable{

    @SerializedName("confirm") CONFIRM("confirm"),
    @SerializedName("decline") DECLINE("decline"),
    @SerializedName("cancel") CANCEL("cancel"),
    @SerializedName("no_show") NO_SHOW("no_show"),
    @SerializedName("cancel_no_show") CANCEL_NO_SHOW("cancel_no_show");

    private final String mValue;

    BookingAction(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
