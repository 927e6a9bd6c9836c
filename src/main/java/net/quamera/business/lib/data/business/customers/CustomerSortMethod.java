/*
 * Lists the customer sort orders. Each constant carries the same string in its @SerializedName,
 * which Gson uses, and in mValue, which toString returns.
 */
package net.quamera.business.lib.data.business.customers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum CustomerSortMethod implements Serializable {
    @SerializedName("a-to-z")
    A_TO_Z("a-to-z"),

    @SerializedName("recent_visit")
    RECENT_VISIT("recent_visit"),

    @SerializedName("visit_frequency")
    VISIT_FREQUENCY("visit_frequency"),

    @SerializedName("full_name")
    FULL_NAME("full_name"),

    @SerializedName("email")
    EMAIL("email"),

    @SerializedName("cell_phone")
    CELL_PHONE("cell_phone"),

    @SerializedName("score")
    SCORE("score");

    private String mValue;

    private CustomerSortMethod(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }
}
