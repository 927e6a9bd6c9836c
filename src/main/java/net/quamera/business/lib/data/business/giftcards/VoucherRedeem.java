/*
 * Holds one voucher redemption as Gson reads it from the keys "created" and "amount", and turns
 * the created text into a Date when asked.
 */
package net.quamera.business.lib.data.business.giftcards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoucherRedeem implements Serializable {

    @SerializedName("created")
    private String created;
    @SerializedName("amount")
    private double amount;

    public String getCreated() {
        return created;
    }

    public double getAmount() {
        return amount;
    }

    public Date getCreatedAsDate() {
        Date createdAsDate = null;
        try {
            // Parses only to the minute, in the pattern yyyy-MM-dd'T'HH:mm with the default time
            // zone; a null or unparsable created yields null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
            createdAsDate = dateFormat.parse(created);
        } catch (Exception e) {
            // nothing
        }

        return createdAsDate;
    }
}
