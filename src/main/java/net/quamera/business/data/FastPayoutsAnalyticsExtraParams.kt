/*
 * Bundles optional payout-related values, and every field defaults to null so a caller sets only
 * the ones it knows.
 */
package net.quamera.business.data

import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutMethod

/**
 * Data class equality and copy() cover all seven fields.
 */
data class FastPayoutsAnalyticsExtraParams(
    val isDescriptionChanged: Boolean? = null,
    val isAmountChanged: Boolean? = null,
    val amountValue: Double? = null,
    val payoutType: FastPayoutsPayoutMethod? = null,
    val fastPayoutStatus: FastPayoutsStatus? = null,
    val isFastPayoutChanged: Boolean? = null,
    val fastPayoutValue: Boolean? = null,
)
