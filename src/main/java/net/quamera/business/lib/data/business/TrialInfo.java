/*
 * Gson-filled trial counters, left and total, plus an end time kept as a string and parsed on
 * demand.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TrialInfo implements Serializable {

    @SerializedName("left")
    private int mLeft;
    @SerializedName("total")
    private int mTotal;
    @SerializedName("till")
    private String mTill;

    public Date getTillAsDate() {
        try {
            // This pattern stops at minutes and uses HH, the 0–23 hour field. parse reads only the
            // leading match, so a value with trailing seconds still parses with the seconds
            // dropped. A failure or a null string returns null.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
            return format.parse(mTill);
        } catch (Exception e) {
            return null;
        }
    }

    public int getTotal() {
        return mTotal;
    }

    public int getLeft() {
        return mLeft;
    }

}
