/*
 * Carries a pop-up outcome as rejected or used, both in JSON through @SerializedName and as text
 * through toString.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum PopUpAction {

    @SerializedName("rejected")
    REJECTED("rejected"),
    @SerializedName("used")
    USED("used");

    private final String mValue;

    PopUpAction(final String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
