/*
 * Gson maps the payment source codes "O" and "B" to these values.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

enum class BoostPaymentSource {
    @SerializedName("O")
    OFFLINE,

    @SerializedName("B")
    ONLINE;
}
