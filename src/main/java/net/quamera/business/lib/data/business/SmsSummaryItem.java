/*
 * Read-only SMS usage summary that Gson fills from JSON. With no setters and no constructor, every
 * value comes from deserialization. A key missing from the payload leaves its int at 0, its double
 * at 0.0 and its string null.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SmsSummaryItem implements Serializable {

    @SerializedName("count_free")
    private int mCountFree;
    @SerializedName("count_paid")
    private int mCountPaid;
    @SerializedName("limit_free")
    private int mLimitFree;
    @SerializedName("limit_paid")
    private int mLimitPaid;
    @SerializedName("payable_cost")
    private double mPayableCost;
    /**
     * Taken from the payload as its own string. Nothing here derives it from mPayableCost, so the
     * two can differ if the JSON does.
     */
    @SerializedName("payable_cost_formatted")
    private String payableCostFormatted;
    @SerializedName("period")
    private String mPeriod;

    public int getCountPaid() {
        return mCountPaid;
    }

    public int getLimitFree() {
        return mLimitFree;
    }

    public double getPayableCost() {
        return mPayableCost;
    }

    public String getPayableCostFormatted() {
        return payableCostFormatted;
    }

    public String getPeriod() {
        return mPeriod;
    }

    public int getCountFree() {
        return mCountFree;
    }

    public int getLimitPaid() {
        return mLimitPaid;
    }
}
