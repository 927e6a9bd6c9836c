/*
 * Payment method kinds that Gson maps to the lowercase strings paypal, card and unknown.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum BraintreePaymentMethodType {

    @SerializedName("paypal")
    PAYPAL,
    @SerializedName("card")
    CARD,
    @SerializedName("unknown")
    UNKNOWN
}
