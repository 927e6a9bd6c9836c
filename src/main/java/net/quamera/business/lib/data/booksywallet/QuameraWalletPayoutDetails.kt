/*
 * Gson model of wallet payout settings: the active flag, the next payout date as raw text and the
 * payout methods.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod

/**
 * Every field has a default, so a missing key leaves payoutsActive false and the others null.
 */
data class QuameraWalletPayoutDetails(
    @SerializedName("payouts_active")
    val payoutsActive: Boolean = false,
    @SerializedName("next_payout_date")
    val nextPayoutDate: String? = null,
    @SerializedName("payout_methods")
    val payoutMethods: List<StripePayoutMethod>? = null
) : Serializable
