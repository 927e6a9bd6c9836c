/*
 * Carries marketplace pricing terms read from JSON: commission rates, subscription prices with and
 * without a bundle, the discount duration and an optional per-staffer price. The class also
 * implements Serializable.
 */
package net.quamera.business.lib.connection.response.business;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.common.base.networking.response.BaseResponse;

public class MarketplaceBundleResponse extends BaseResponse implements Serializable {

    @SerializedName("commission")
    private int commission;

    @SerializedName("bundle_commission")
    private int bundleCommission;

    @SerializedName("subscription_price")
    private double subscriptionPrice;

    @SerializedName("subscription_bundle_price")
    private double subscriptionBundlePrice;

    @SerializedName("subscription_price_discount_duration")
    private int subscriptionPriceDiscountDuration;

    /**
     * Uses a boxed Double rather than double, so a missing or JSON null value stays null instead
     * of becoming 0.0. Callers must check it before unboxing.
     */
    @Nullable
    @SerializedName("price_per_additional_staffer")
    private Double pricePerAdditionalStaffer;

    public int getCommission() {
        return commission;
    }

    public int getBundleCommission() {
        return bundleCommission;
    }

    public double getSubscriptionPrice() {
        return subscriptionPrice;
    }

    public double getSubscriptionBundlePrice() {
        return subscriptionBundlePrice;
    }

    public int getSubscriptionPriceDiscountDuration() {
        return subscriptionPriceDiscountDuration;
    }

    @Nullable
    public Double getPricePerAdditionalStaffer() {
        return pricePerAdditionalStaffer;
    }

}
