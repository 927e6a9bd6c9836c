/*
 * User kinds mapped to the one-letter codes C, B and S. Gson uses the annotations, and getValue
 * returns the same letter; for example, STAFFER gives S.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum UserType implements Serializable {
    @SerializedName("C")
    CUSTOMER("C"),

    @SerializedName("B")
    BUSINESS("B"),

    @SerializedName("S")
    STAFFER("S");

    private String mValue;

    UserType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
