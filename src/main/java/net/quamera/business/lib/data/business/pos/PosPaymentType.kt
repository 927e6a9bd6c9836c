/*
 * Gson-mapped payment method with a code, source, label, id and flags. Only enabled is mutable,
 * and data-class equality compares every field.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PosPaymentType(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("source")
        val source: String? = null,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("default")
        val `default`: Boolean = false,
        @SerializedName("enabled")
        var enabled: Boolean = false,
        @SerializedName("is_offline")
        val isOffline: Boolean = false,
        @SerializedName("editable")
        val editable: Boolean = false
) : Serializable {

    /**
     * True only when code equals the stripe_terminal or tap_to_pay constants; a null code gives
     * false.
     */
    fun isStripe() = listOf(PosPaymentTypeChoice.STRIPE_TERMINAL, PosPaymentTypeChoice.TAP_TO_PAY).contains(code)
}
