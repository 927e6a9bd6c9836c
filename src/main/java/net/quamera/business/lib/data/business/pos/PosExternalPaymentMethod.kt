/*
 * Pairs a payment token with its partner, Gson mapping "blik" and "keyed_in_payment" onto the enum
 * constants.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PosExternalPaymentMethod(
    @SerializedName("token") val token: String,
    @SerializedName("partner") val partner: Partner,
) : Serializable {
    enum class Partner {
        @SerializedName("blik")
        BLIK,

        @SerializedName("keyed_in_payment")
        KEYED_IN_PAYMENT
    }
}
