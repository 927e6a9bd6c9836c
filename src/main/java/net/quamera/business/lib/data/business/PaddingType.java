/*
 * Maps padding choices to the codes B, A and C, the literal text NULL and an empty string, for
 * Gson through @SerializedName and for plain strings through toString and getValue.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum PaddingType {

    @SerializedName("B")
    BEFORE("B"),
    @SerializedName("A")
    AFTER("A"),
    @SerializedName("C")
    BEFORE_AND_AFTER("C"),
    @SerializedName("NULL")
    NO_PADDING("NULL"),
    @SerializedName("")
    UNDEFINED("");

    private final String mValue;

    PaddingType(final String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
