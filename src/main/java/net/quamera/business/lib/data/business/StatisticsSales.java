/*
 * Sales figures for a statistics view: an overall total and a total commission as ints, plus
 * separate StatisticsSalesDetails for services and for products, all filled by Gson.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatisticsSales implements Serializable {
    @SerializedName("total")
    private int mTotal;

    @SerializedName("total_commission")
    private int mTotalCommission;

    /**
     * Nested object read from services; null if the JSON lacks it, so callers check it before
     * reading its figures.
     */
    @SerializedName("services")
    private StatisticsSalesDetails mServicesSalesDetails;

    @SerializedName("products")
    private StatisticsSalesDetails mProductsSalesDetails;

    public StatisticsSalesDetails getServicesSalesDetails() {
        return mServicesSalesDetails;
    }

    public int getTotal() {
        return mTotal;
    }

    public StatisticsSalesDetails getProductsSalesDetails() {
        return mProductsSalesDetails;
    }

    public int getTotalCommission() {
        return mTotalCommission;
    }
}
