/*
 * No-show protection fee kind, mapped by Gson from the JSON codes "PP" and "CF".
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum PosNoShowProtectionFeeType implements Serializable {

    @SerializedName("PP")
    PREPAYMENT,

    @SerializedName("CF")
    CANCELLATION_FEE

}
