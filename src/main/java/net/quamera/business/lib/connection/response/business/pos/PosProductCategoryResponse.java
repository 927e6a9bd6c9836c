/*
 * Holds one product category read from the product_category key; getProductCategory returns the
 * stored object, or null if the key is missing.
 */
package net.quamera.business.lib.connection.response.business.pos;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosProductCategory;

public class PosProductCategoryResponse extends BaseResponse {

    @SerializedName("product_category")
    private PosProductCategory mProductCategory;

    public PosProductCategory getProductCategory() {
        return mProductCategory;
    }
}
