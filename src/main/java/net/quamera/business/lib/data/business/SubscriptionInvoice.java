/*
 * Subscription invoice with an int id and a created_at string, which getCreatedAtAsDate turns into
 * a Date on demand.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SubscriptionInvoice implements Serializable {
    @SerializedName("id")
    private int mId;

    @SerializedName("created_at")
    private String mCreatedAtDate;

    public int getId() {
        return mId;
    }

    /**
     * Parses with the pattern yyyy-MM-dd'T'HH:mm in Locale.US and the default time zone. Any text
     * after the minutes, such as seconds or a zone, is ignored by parse. A null or unparsable
     * string returns null.
     */
    public Date getCreatedAtAsDate() {
        Date date = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
            date = formatter.parse(mCreatedAtDate);
        } catch (Exception e) {
            // ignore
        }
        return date;
    }
}
