/*
 * Gson maps each status to a one-letter code, both when reading and writing JSON.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

public enum OnlinePaymentStatus {

    @SerializedName("D") DISABLE,
    @SerializedName("P") PENDING,
    @SerializedName("E") ENABLED,
    @SerializedName("N") NO_BANK_ACCOUNT

}
