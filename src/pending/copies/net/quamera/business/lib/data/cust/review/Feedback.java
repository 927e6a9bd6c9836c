/*
 * Review feedback answers of yes, no and inappropriate, which Gson writes as Y, N and I; getValue
 * returns the same code.
 */
package net.quamera.business.lib.data.cust.review;

import com.google.gson.annotations.SerializedName;

public enum Feedback {

    @SerializedName("Y")
    YES("Y"),

    @SerializedName("N")
    NO("N"),

    @SerializedName("I")
    INAPPROPRIATE("I");

    private String mValue;

    Feedback(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
