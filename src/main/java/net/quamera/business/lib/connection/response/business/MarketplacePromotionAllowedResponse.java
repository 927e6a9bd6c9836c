/*
 * Holds two flags read from JSON, bookings and has_braintree. A key absent from the response
 * leaves its flag false.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class MarketplacePromotionAllowedResponse extends BaseResponse {

    @SerializedName("bookings")
    private boolean bookings;

    @SerializedName("has_braintree")
    private boolean hasBraintree;

    public boolean isBookings() {
        return bookings;
    }

    public boolean hasBraintree() {
        return hasBraintree;
    }

}
