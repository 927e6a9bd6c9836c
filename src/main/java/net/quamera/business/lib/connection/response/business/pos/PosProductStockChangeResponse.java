/*
 * Carries one page of stock changes together with count, page and per_page values, each read from
 * the key of the same name.
 */
package net.quamera.business.lib.connection.response.business.pos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosProductStockChange;

public class PosProductStockChangeResponse extends BaseResponse {

    @SerializedName("stock_changes")
    private List<PosProductStockChange> mStockChanges;

    /**
     * All three ints stay zero when their keys are absent, and the class computes nothing from
     * them, so any page arithmetic is left to callers.
     */
    @SerializedName("count")
    private int mCount;

    @SerializedName("page")
    private int mPage;

    @SerializedName("per_page")
    private int mPerPage;

    public int getCount() {
        return mCount;
    }

    public int getPage() {
        return mPage;
    }

    public int getPerPage() {
        return mPerPage;
    }

    public List<PosProductStockChange> getStockChanges() {
        return mStockChanges;
    }

}
