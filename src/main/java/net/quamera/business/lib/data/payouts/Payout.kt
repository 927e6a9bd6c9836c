/*
 * Summarises one payout with its id, transaction count, creation string and amount.
 */
package net.quamera.business.lib.data.payouts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * transactionsCount is a non-null Int that defaults to 0, unlike the nullable id and amount.
 */
data class Payout(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("transactions_count")
    var transactionsCount: Int = 0,
    @SerializedName("created")
    var created: String? = null,
    @SerializedName("amount")
    var amount: Double? = null
) : Serializable
