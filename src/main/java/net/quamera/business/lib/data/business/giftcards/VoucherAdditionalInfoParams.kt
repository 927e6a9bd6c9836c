/*
 * Mutable, serializable payload that sends payment details text under the payment_details key.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VoucherAdditionalInfoParams(
    @SerializedName("payment_details")
    var paymentDetails: String? = null
) : Serializable
