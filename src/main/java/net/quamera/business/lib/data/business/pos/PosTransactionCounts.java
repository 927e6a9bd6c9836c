/*
 * Holds transaction counts for all, sales and deposits as read by Gson; each boxed getter returns
 * null when its key is missing from the JSON.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

/**
 * Information about POS transaction count
 */
public class PosTransactionCounts {

    @SerializedName("all")
    private Integer mAll;

    @SerializedName("sales")
    private Integer mSales;

    @SerializedName("deposits")
    private Integer mDeposits;

    public Integer getAll() {
        return mAll;
    }

    public Integer getSales() {
        return mSales;
    }

    public Integer getDeposits() {
        return mDeposits;
    }
}
