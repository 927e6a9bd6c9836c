package net.quamera.business.lib.data.cust;

import com.google.gson.annotations.SerializedName;

/**
 * Class represents single no search results reason entry
 */
public class NoResultsReason {

    /**
     * Null when the JSON has no "reason" key.
     */
    @SerializedName("reason")
    private String mReason;

    public String getReason() {
        return mReason;
    }
}
