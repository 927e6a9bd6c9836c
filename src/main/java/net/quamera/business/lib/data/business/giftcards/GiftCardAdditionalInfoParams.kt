/*
 * Gson-mapped body carrying optional, mutable payment details sent as additional gift card
 * information.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GiftCardAdditionalInfoParams(

    @SerializedName("payment_details")
    var paymentDetails: String? = null
) : Serializable
