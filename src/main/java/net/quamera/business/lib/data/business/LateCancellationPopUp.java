/*
 * Extends BasePopUp with a "booked_from" string and turns it into a Date on request.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LateCancellationPopUp extends BasePopUp {

    @SerializedName("booked_from")
    private String mBookedFrom;

    /**
     * Parses the same minute-precision pattern that ExtraBookingParams writes, in the default time
     * zone. A missing or malformed value throws inside the try, the exception is swallowed, and
     * null is returned.
     */
    public Date getBookedFromDate() {
        Date date = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
            date = simpleDateFormat.parse(mBookedFrom);
        } catch (Exception e) { }
        return date;
    }

}
