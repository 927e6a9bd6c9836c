/*
 * Reads night_start and night_end as HH:mm strings and turns them into Date values on demand, with
 * a fresh SimpleDateFormat for each call because that class is not thread-safe. Any parse failure,
 * including a null string, returns null instead of throwing. Only the time of day in the result
 * carries meaning.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MarketingNightAdjust implements Serializable {

    private static final String HOUR_FORMAT = "HH:mm";

    @SerializedName("night_start")
    private String mNightStart;

    @SerializedName("night_end")
    private String mNightEnd;

    public Date getNightStartAsDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(HOUR_FORMAT, Locale.ENGLISH);
            return sdf.parse(mNightStart);
        } catch (Exception e) {
            return null;
        }
    }

    public Date getNightEndAsDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(HOUR_FORMAT, Locale.ENGLISH);
            return sdf.parse(mNightEnd);
        } catch (Exception e) {
            return null;
        }
    }

}
