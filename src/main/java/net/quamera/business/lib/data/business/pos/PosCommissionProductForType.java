/*
 * Gson maps "C" to CHECKOUT_CASHIER and "R" to SERVICE_PROVIDER, in both directions.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

public enum PosCommissionProductForType {

    @SerializedName("C")
    CHECKOUT_CASHIER,

    @SerializedName("R")
    SERVICE_PROVIDER;
}
