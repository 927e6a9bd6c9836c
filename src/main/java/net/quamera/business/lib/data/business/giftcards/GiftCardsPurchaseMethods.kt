/*
 * Gson-mapped gift card sale channels: a flag for the pba_sale channel plus optional in-person
 * purchase settings.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GiftCardsPurchaseMethods(
    @SerializedName("pba_sale") val pbaSaleActive: Boolean = false,
    @SerializedName("in_person") val inPersonPurchaseMethod: GiftCardsInPersonPurchaseMethod? = null
) : Serializable
