/*
 * Describes one fund transfer as Gson reads it: the creation time as text, the salon name, the
 * amount and the transfer type.
 */
package net.quamera.business.lib.data.payouts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null.
 */
data class FundTransfer(
    @SerializedName("created")
    var created: String? = null,
    @SerializedName("salon_name")
    var salonName: String? = null,
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("type")
    var type: FundTransferType? = null
) : Serializable
