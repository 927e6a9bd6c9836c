/*
 * Serializable display labels for the same four payout status fields as KycPayoutStatusErrors, all
 * non-null strings.
 */
package net.quamera.business.lib.data.business.kyc.labels

import java.io.Serializable

data class KycPayoutStatusLabels(
    val payoutAllowed: String,
    val payoutDisabled: String,
    val payoutScheduled: String,
    val status: String
) : Serializable
