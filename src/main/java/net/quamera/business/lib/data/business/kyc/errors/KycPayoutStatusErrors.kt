/*
 * Serializable holder of error message lists for four payout status fields, and any of these lists
 * may be null.
 */
package net.quamera.business.lib.data.business.kyc.errors

import java.io.Serializable
import java.util.ArrayList

data class KycPayoutStatusErrors(
    val payoutAllowed: ArrayList<String>?,
    val payoutDisabled: ArrayList<String>?,
    val payoutScheduled: ArrayList<String>?,
    val status: ArrayList<String>?
) : Serializable
