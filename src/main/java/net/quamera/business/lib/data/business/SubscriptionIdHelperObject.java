/*
 * Reads the productId key from JSON into mSkuId and exposes it through getSkuId.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionIdHelperObject implements Serializable {
    @SerializedName("productId")
    private String mSkuId;

    public String getSkuId() {
        return mSkuId;
    }
}
