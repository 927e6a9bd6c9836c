/*
 * Holds trial results read from JSON: the number of trial days, the number of trial clients and
 * the booking value earned.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class MarketplaceTrialSummaryResponse extends BaseResponse {

    @SerializedName("trial_days")
    private int trialDays;

    @SerializedName("trial_clients")
    private int trialClients;

    /**
     * Read from the booking_values key, although the getter calls it trial earnings.
     */
    @SerializedName("booking_values")
    private double trialEarned;

    public int getTrialDays() {
        return trialDays;
    }

    public int getTrialClients() {
        return trialClients;
    }

    public double getTrialEarned() {
        return trialEarned;
    }

}
