/*
 * One page of per-client marketplace summary data for a month. It carries totals for booking
 * value, user count, promotion cost and visits, plus the paging fields count and page.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.MarketplaceSummaryClient;

public class MarketplaceSummaryMonthResponse extends BaseResponse {

    /**
     * Read from the count key on its own, so it is not derived from the size of the data list.
     */
    @SerializedName("count")
    private int mCount;

    @SerializedName("data")
    private List<MarketplaceSummaryClient> marketplaceSummaryClientList;

    @SerializedName("booking_values")
    private double bookingValues;

    @SerializedName("user_count")
    private int userCount;

    @SerializedName("promotion_cost")
    private double promotionCost;

    @SerializedName("visits")
    private int visits;

    /**
     * Holds the page number as the server sends it. Any missing numeric key leaves its field at 0.
     */
    @SerializedName("page")
    private int mPage;

    public List<MarketplaceSummaryClient> getMarketplaceSummaryClientList() {
        return marketplaceSummaryClientList;
    }

    public int getCount() {
        return mCount;
    }

    public double getBookingValues() {
        return bookingValues;
    }

    public double getPromotionCost() {
        return promotionCost;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getVisits() {
        return visits;
    }

    public int getPage() {
        return mPage;
    }

}
