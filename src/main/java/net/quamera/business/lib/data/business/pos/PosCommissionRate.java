/*
 * Response record for the commission on one product or service variant. It holds that item's own
 * rate and type, the defaults behind them and per-staff PosCommissionAlert entries, all filled by
 * Gson.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PosCommissionRate implements Serializable {

    /**
     * Both ids are boxed, so whichever key is absent reads as null. Check both before using
     * either.
     */
    @SerializedName("product")
    private Integer mProductId;

    @SerializedName("service_variant")
    private Integer mServiceVariantId;

    /**
     * Null, not empty, when the response omits alerts, since the field has no initial value.
     */
    @SerializedName("alerts")
    private List<PosCommissionAlert> mAlerts;

    @SerializedName("rate")
    private String mCommissionRate;

    @SerializedName("type")
    private PosCommissionType mCommissionType;

    @SerializedName("defaults")
    private PosCommissionDefault mCommissionDefault;

    public Integer getProductId() {
        return mProductId;
    }

    public Integer getServiceVariantId() {
        return mServiceVariantId;
    }

    public List<PosCommissionAlert> getAlerts() {
        return mAlerts;
    }

    public String getRate() {
        return mCommissionRate;
    }

    public PosCommissionType getType() {
        return mCommissionType;
    }

    public PosCommissionDefault getDefault() {
        return mCommissionDefault;
    }
}
