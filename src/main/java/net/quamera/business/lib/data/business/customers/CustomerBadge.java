/*
 * Customer badges with their wire strings; each string appears in @SerializedName for Gson and is
 * returned by toString(), so both give the same text.
 */
package net.quamera.business.lib.data.business.customers;

import com.google.gson.annotations.SerializedName;

public enum CustomerBadge {
    @SerializedName("blacklisted") BLACKLIST("blacklisted"),
    @SerializedName("from_promo") FROM_PROMO("from_promo"),
    @SerializedName("first_visit") FIRST_VISIT("first_visit"),
    @SerializedName("is_user") QUAMERA_USER("is_user");

    private final String mValue;

    CustomerBadge(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
