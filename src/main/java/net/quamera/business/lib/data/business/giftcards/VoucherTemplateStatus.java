/*
 * Two template states that Gson reads and writes as the letters "A" and "W".
 */
package net.quamera.business.lib.data.business.giftcards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum VoucherTemplateStatus implements Serializable {
    @SerializedName("A")
    ACTIVE("A"),
	@SerializedName("W")
    WITHDRAWN("W");

    private String value;

    VoucherTemplateStatus(String action) {
        value = action;
    }

    /**
     * Returns the same letter as the JSON form, so ACTIVE prints as "A", not "ACTIVE".
     */
    @Override
    public String toString() {
        return value;
    }
}
