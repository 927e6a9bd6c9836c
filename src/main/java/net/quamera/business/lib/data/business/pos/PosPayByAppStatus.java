/*
 * Pay-by-app status, mapped by Gson from the JSON codes "D", "P", "E", "F", "G" and "H". Gson's
 * enum adapter reads any other code as null.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum PosPayByAppStatus implements Serializable {

    @SerializedName("D")
    DISABLE,

    @SerializedName("P")
    PENDING,

    @SerializedName("E")
    ENABLED,

    @SerializedName("F")
    PAY_BY_APP_PENDING_ADYEN_APPROVAL,

    @SerializedName("G")
    BLOCKED_DUE_TO_VERIFICATION_ERROR,

    @SerializedName("H")
    BLOCKED_BY_CS

}
