/*
 * Read-only response counterpart of PosCommissionDefaultParams. It has the same five product and
 * service keys, without resource_id or action, filled by Gson and read through getters.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosCommissionDefaults implements Serializable {

    @SerializedName("product_commission_type")
    private PosCommissionType mProductCommissionType;

    @SerializedName("service_commission_type")
    private PosCommissionType mServiceCommissionType;

    @SerializedName("product_commission_rate")
    private String mProductCommissionRate;

    @SerializedName("service_commission_rate")
    private String mServiceCommissionRate;

    /**
     * Gson maps "C" to CHECKOUT_CASHIER and "R" to SERVICE_PROVIDER. A response without this key
     * leaves it null.
     */
    @SerializedName("product_commission_for")
    private PosCommissionProductForType mPosCommissionProductForType;

    public PosCommissionType getProductType() {
        return mProductCommissionType;
    }

    public PosCommissionType getServiceType() {
        return mServiceCommissionType;
    }

    public String getProductRate() {
        return mProductCommissionRate;
    }

    public String getServiceRate() {
        return mServiceCommissionRate;
    }

    public PosCommissionProductForType getProductForType() {
        return mPosCommissionProductForType;
    }
}
