/*
 * Pairs a display label with its amount details, forming one labelled total row decoded from
 * basket JSON.
 */
package net.quamera.business.lib.data.business.pos.basket

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BasketTotalElement(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("amount")
    val amount: PaymentAmountDetails? = null,
) : Serializable
