/*
 * Adds revenue and top_value, read by Gson, to the fields inherited from CustomerCompacted.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.business.lib.data.business.customers.CustomerCompacted;

public class StatisticsCustomerCompacted extends CustomerCompacted {
    /**
     * Boxed Double, so a missing or null revenue stays null and must be checked before unboxing.
     */
    @SerializedName("revenue")
    private Double mRevenue;

    @SerializedName("top_value")
    private Double mTopValue;

    public Double getRevenue() {
        return mRevenue;
    }

    public Double getTopValue() {
        return mTopValue;
    }
}
