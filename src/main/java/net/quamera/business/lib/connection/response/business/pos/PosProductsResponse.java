/*
 * Carries one page of products along with count, page and per_page values read from keys of the
 * same names.
 */
package net.quamera.business.lib.connection.response.business.pos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosProduct;

public class PosProductsResponse extends BaseResponse {

    @SerializedName("products")
    private List<PosProduct> mProducts;

    @SerializedName("count")
    private int mCount;

    @SerializedName("page")
    private int mPage;

    @SerializedName("per_page")
    private int mPerPage;

    /**
     * The paging ints read as zero when their keys are absent, while getProducts returns the
     * stored list, which is null when products is missing.
     */
    public int getCount() {
        return mCount;
    }

    public int getPage() {
        return mPage;
    }

    public int getPerPage() {
        return mPerPage;
    }

    public List<PosProduct> getProducts() {
        return mProducts;
    }

}
