/*
 * Lists the three feedback answers. Gson maps each constant to the letter Y, N or I, and getValue
 * returns that same letter.
 */
package net.quamera.business.lib.data.business.review;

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
