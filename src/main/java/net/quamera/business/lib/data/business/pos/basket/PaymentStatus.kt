/*
 * Couples a BasketStatus code, decoded from its wire string, with a human-readable label for
 * display.
 */
package net.quamera.business.lib.data.business.pos.basket

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentStatus(
    @SerializedName("code")
    val code: BasketStatus? = null,
    @SerializedName("label")
    val label: String? = null,
) : Serializable
