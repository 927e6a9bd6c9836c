/*
 * Count for one payment type, written as payment_type_code and counted. Both strings pass through
 * unchanged, and only the constructor sets them.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosCloseRegisterSummary implements Serializable {

    @SerializedName("payment_type_code")
    private String mPaymentTypeCode;

    @SerializedName("counted")
    private String mCounted;

    public PosCloseRegisterSummary(String paymentType, String counted) {
        mPaymentTypeCode = paymentType;
        mCounted = counted;
    }
}
