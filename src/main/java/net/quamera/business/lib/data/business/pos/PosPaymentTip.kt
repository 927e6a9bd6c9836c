/*
 * Gson-mapped tip option for a POS payment: a rate or an amount (as a display string and as a
 * plain number), with a label, a type and flags for selected, disabled, default and main. Missing
 * booleans become false and other fields become null.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PosPaymentTip(
    @SerializedName("rate")
    val rate: Double? = null,
    @SerializedName("selected")
    val isSelected: Boolean = false,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("amount_unformatted")
    val amountUnformatted: Double? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("type")
    val type: PosTipType? = null,
    @SerializedName("disabled")
    val isDisabled: Boolean = false,
    @SerializedName("already_paid_unformatted")
    val alreadyPaidUnformatted: Double? = null,
    @SerializedName("default")
    val isDefault: Boolean = false,
    @SerializedName("main")
    val isMain: Boolean = false
) : Serializable
