/*
 * Commission kind, read by Gson from the JSON codes "%" and "A".
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum PosCommissionType implements Serializable {

    @SerializedName("%")
    PERCENT_OF_SALE("percentage"),
    @SerializedName("A")
    AMOUNT("cash");

    private String mValue;

    PosCommissionType(String value) {
        mValue = value;
    }

    /**
     * Gives "percentage" or "cash", not the JSON code or the constant name.
     */
    @Override
    public String toString() {
        return mValue;
    }
}
