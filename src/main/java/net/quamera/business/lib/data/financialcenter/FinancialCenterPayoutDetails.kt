/*
 * Gathers financial center payout data: the next payout date as text, the Stripe payout methods,
 * and a flag for whether payouts are active.
 */
package net.quamera.business.lib.data.financialcenter

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod

data class FinancialCenterPayoutDetails(
    @SerializedName("next_payout_date") val nextPayoutDate: String? = null,
    @SerializedName("payout_methods") val payoutMethods: List<StripePayoutMethod>? = null,
    @SerializedName("payouts_active") val payoutsActive: Boolean = false
) : Serializable
