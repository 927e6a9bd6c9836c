/*
 * Wait kinds carried in JSON as lowercase strings. getValue returns the same string each constant
 * was declared with, which matches its serialized name.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum WaitType {

    @SerializedName("gap") GAP("gap"),
    @SerializedName("wait") WAIT("wait"),
    @SerializedName("gap_error") GAP_ERROR("gap_error"),
    @SerializedName("gap_included") GAP_INCLUDED("gap_included");

    private String mValue;

    WaitType(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
