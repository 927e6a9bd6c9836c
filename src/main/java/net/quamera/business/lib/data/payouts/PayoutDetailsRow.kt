/*
 * Holds one row made of a payment type, a quantity and a total, all read by Gson.
 */
package net.quamera.business.lib.data.payouts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * total is a String, not a number, so it keeps whatever text the JSON supplies.
 */
data class PayoutDetailsRow(
    @SerializedName("payment_type")
    var paymentType: String? = null,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("total")
    var total: String? = null
) : Serializable
