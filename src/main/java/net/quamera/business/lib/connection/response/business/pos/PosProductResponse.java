/*
 * Holds one product read from the product key; the getter returns the stored object itself, or
 * null when the reply omits it.
 */
package net.quamera.business.lib.connection.response.business.pos;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosProduct;

public class PosProductResponse extends BaseResponse {

    @SerializedName("product")
    private PosProduct mProduct;

    public PosProduct getProduct() {
        return mProduct;
    }
}
