/*
 * Actions sent with commission defaults. Each constant's SerializedName and its code are the same
 * string, so the Gson output and getCode always agree.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum PosCommissionDefaultAction implements Serializable {

    @SerializedName("apply")
    APPLY("apply"),
    @SerializedName("apply_products")
    APPLY_PRODUCTS("apply_products"),
    @SerializedName("apply_services")
    APPLY_SERVICES("apply_services"),

    /**
     * The staff variants have codes that begin with "staff_", while their constant names place
     * STAFF after APPLY.
     */
    @SerializedName("staff_apply")
    APPLY_STAFF("staff_apply"),
    @SerializedName("staff_apply_products")
    APPLY_STAFF_PRODUCTS("staff_apply_products"),
    @SerializedName("staff_apply_services")
    APPLY_STAFF_SERVICES("staff_apply_services"),

    @SerializedName("clear")
    CLEAR("clear"),
    @SerializedName("staff_clear")
    CLEAR_STAFF("staff_clear");


    private String mCode;

    private PosCommissionDefaultAction(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
