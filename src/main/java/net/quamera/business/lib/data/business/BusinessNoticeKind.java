/*
 * Notice kinds serialized as the single letters B, P and V. toString returns the same letter, so
 * string concatenation yields the wire code rather than the constant name.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum BusinessNoticeKind {

    @SerializedName("B")
    BLOCKED("B"),
    @SerializedName("P")
    PAYMENT("P"),
    @SerializedName("V")
    VERSION("V");

    private final String mValue;

    private BusinessNoticeKind(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

}
