/*
 * Payment result, mapped by Gson from the JSON codes "P" and "F".
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

public enum PosPaymentStatus {

    @SerializedName("P")
    PAYMENT_SUCCESS,

    @SerializedName("F")
    PAYMENT_FAILED

}
