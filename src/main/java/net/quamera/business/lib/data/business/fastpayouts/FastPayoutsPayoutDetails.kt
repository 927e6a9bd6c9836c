/*
 * Describes one payout: its amounts, fee split, method, status, date and the number of
 * transactions it covers, all decoded by Gson from snake_case keys.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * payoutId and transactionCount are non-null Ints that default to 0. payoutDate is kept as the raw
 * JSON String and is not parsed here.
 */
class FastPayoutsPayoutDetails(
    @SerializedName(value = "amount") val amount: Double? = null,
    @SerializedName(value = "application_fee") val applicationFee: Double? = null,
    @SerializedName(value = "description") val description: String? = null,
    @SerializedName(value = "payout_id") val payoutId: Int = 0,
    @SerializedName(value = "fast_payout_splits") val fastPayoutSplits: FastPayoutSplits? = null,
    @SerializedName(value = "method") val method: FastPayoutsPayoutMethod? = null,
    @SerializedName(value = "status") val status: FastPayoutsPayoutStatus? = null,
    @SerializedName(value = "payout_date") val payoutDate: String? = null,
    @SerializedName(value = "transaction_count") val transactionCount: Int = 0
) : Serializable
