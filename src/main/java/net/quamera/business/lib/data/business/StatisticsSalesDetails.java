/*
 * Count, amount, commission and growth for one sales category, read by Gson as ints that default
 * to 0.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatisticsSalesDetails implements Serializable {
    @SerializedName("count")
    private int mCount;

    @SerializedName("amount")
    private int mAmount;

    /**
     * The JSON key is commission while the field is mCommissions; getCommission returns it.
     */
    @SerializedName("commission")
    private int mCommissions;

    @SerializedName("growth")
    private int mGrowth;

    public int getCount() {
        return mCount;
    }

    public int getAmount() {
        return mAmount;
    }

    public int getGrowth() {
        return mGrowth;
    }

    public int getCommission() {
        return mCommissions;
    }
}
