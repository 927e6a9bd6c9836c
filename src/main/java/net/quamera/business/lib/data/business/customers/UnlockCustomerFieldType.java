/*
 * Names the two customer contact fields, cell phone and e-mail. Each has a Gson wire string that
 * toString also returns.
 */
package net.quamera.business.lib.data.business.customers;

import com.google.gson.annotations.SerializedName;

public enum UnlockCustomerFieldType {
    @SerializedName("cell_phone")
    CELL_PHONE ("cell_phone"),

    @SerializedName("email")
    EMAIL ("email");

    private final String mValue;

    private UnlockCustomerFieldType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }
}
