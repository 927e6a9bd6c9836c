/*
 * Holds the wallet balance figures as raw strings, exactly as received, so nothing here parses or
 * rounds them. A missing key leaves its figure null.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuameraWalletBalanceSummary(
    @SerializedName("total")
    val total: String? = null,
    @SerializedName("available")
    val available: String? = null,
    @SerializedName("pending")
    val pending: String? = null,
    @SerializedName("available_for_fast_payout")
    val availableForFastPayout: String? = null
) : Serializable
