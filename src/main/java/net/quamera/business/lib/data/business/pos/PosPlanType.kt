/*
 * Plan kinds whose Gson names and value strings are the same.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PosPlanType(val value: String) : Serializable {
    @SerializedName("stripe_terminal")
    STRIPE_TERMINAL("stripe_terminal"),

    @SerializedName("fast_payout")
    FAST_PAYOUT("fast_payout"),

    @SerializedName("stripe_mobile_payment")
    STRIPE_MOBILE_PAYMENT("stripe_mobile_payment"),

    @SerializedName("tap_to_pay")
    TAP_TO_PAY("tap_to_pay"),

    @SerializedName("quamera_pay")
    QUAMERA_PAY("quamera_pay");

    /**
     * Returns the wire string, so "${FAST_PAYOUT}" gives fast_payout rather than the constant
     * name.
     */
    override fun toString() = value
}
