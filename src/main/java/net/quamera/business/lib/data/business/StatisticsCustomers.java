/*
 * Customer statistics read by Gson: the total, new and returning counts, a progress number for new
 * and for returning customers, and a top-five list of StatisticsCustomerCompacted with a flag from
 * top5_by_sales. Every member is exposed only through a getter.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StatisticsCustomers implements Serializable {
    @SerializedName("all")
    private int mAll;

    @SerializedName("new")
    private int mNew;

    @SerializedName("new_progress")
    private int mNewProgress;

    @SerializedName("returning")
    private int mReturning;

    @SerializedName("returning_progress")
    private int mReturningProgress;

    /**
     * Read from top5_by_sales and exposed by isTop5BySales; false when the key is missing.
     */
    @SerializedName("top5_by_sales")
    private boolean mTop5BySales;

    /**
     * Null when the JSON has no top5 key, since nothing defaults it to an empty list.
     */
    @SerializedName("top5")
    private List<StatisticsCustomerCompacted> mTopCustomers;

    public int getNew() {
        return mNew;
    }

    public int getAll() {
        return mAll;
    }

    public int getReturning() {
        return mReturning;
    }

    public List<StatisticsCustomerCompacted> getTopCustomers() {
        return mTopCustomers;
    }

    public boolean isTop5BySales() {
        return mTop5BySales;
    }

    public int getNewProgress() {
        return mNewProgress;
    }

    public int getReturningProgress() {
        return mReturningProgress;
    }
}
