/*
 * Describes one payout: its amount, dates, status, type, transaction count and grouping. Amounts
 * and dates stay raw strings, with status and type mapped through their enums.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the other wallet models, id has no default, so Kotlin code that builds a payout must
 * always pass one.
 */
data class QuameraWalletPayout(
    @SerializedName("id")
    val id: String,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("status")
    val status: QuameraWalletPayoutStatus? = null,
    @SerializedName("type")
    val type: QuameraWalletPayoutType? = null,
    @SerializedName("transactions_count")
    val transactionsCount: Int? = null,
    @SerializedName("group_by")
    val groupBy: String? = null,
    @SerializedName("expected_arrival_date")
    val expectedArrivalDate: String? = null
) : Serializable
