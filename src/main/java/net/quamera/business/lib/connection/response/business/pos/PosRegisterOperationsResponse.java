/*
 * Carries one page of register operations plus count, page and per_page values, in the same layout
 * as the product and stock change pages.
 */
package net.quamera.business.lib.connection.response.business.pos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosRegisterOperation;

public class PosRegisterOperationsResponse extends BaseResponse {

    @SerializedName("operations")
    private List<PosRegisterOperation> mOperations;

    @SerializedName("count")
    private int mCount;

    @SerializedName("page")
    private int mPage;

    @SerializedName("per_page")
    private int mPerPage;

    /**
     * Returns the stored list itself, so changes to it alter this response; it is null when
     * operations is absent, while the ints fall back to zero.
     */
    public List<PosRegisterOperation> getOperations() {
        return mOperations;
    }

    public int getCount() {
        return mCount;
    }

    public int getPage() {
        return mPage;
    }

    public int getPerPage() {
        return mPerPage;
    }

}
