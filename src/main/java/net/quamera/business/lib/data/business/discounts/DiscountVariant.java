/*
 * Gson-mapped service variant of a discount category, carrying id, name, price, duration and type;
 * it is read-only after parsing.
 */
package net.quamera.business.lib.data.business.discounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.business.FormattedPrice;

public class DiscountVariant implements Serializable {

    /**
     * The int fields fall back to 0 when their keys are missing, so 0 can't be told apart from an
     * absent value.
     */
    @SerializedName("service_variant_id")
    private int mServiceVariantId;

    @SerializedName("name")
    private String mName;

    @SerializedName("price")
    private FormattedPrice mPrice;

    @SerializedName("duration")
    private int mDuration;

    @SerializedName("type")
    private String mType;

    public int getDuration() {
        return mDuration;
    }

    public FormattedPrice getPrice() {
        return mPrice;
    }

    public int getServiceVariantId() {
        return mServiceVariantId;
    }

    public String getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }
}
