/*
 * Gson-filled subscription state: an active flag, the product model, and the expiry kept as the
 * raw JSON string, which is parsed into a Date only when getExpiryAsDate is called.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Subscription implements Serializable {

    @SerializedName("active")
    private boolean mActive;
    @SerializedName("expiry")
    private String mExpiry;
    @SerializedName("product")
    private SubscriptionModel mSubscriptionModel;


    public boolean isActive() {
        return mActive;
    }

    public SubscriptionModel getSubscriptionModel() {
        return mSubscriptionModel;
    }

    public Date getExpiryAsDate() {
        try {
            // kk is the 1–24 hour-of-day field. Any parse failure, including a null expiry, lands
            // in the catch and returns null, so callers must check for null.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss", Locale.US);
            return format.parse(mExpiry);
        } catch (Exception e) {
            return null;
        }
    }

}
