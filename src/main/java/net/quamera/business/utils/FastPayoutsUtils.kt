/*
 * Maps fast-payout states to display strings and eligibility flags for payout screens. Each
 * function is stateless: status enums or config come in, text is looked up through the passed
 * ResourcesResolver, and dates are formatted by LocalizationHelperResolver where needed.
 */
package net.quamera.business.utils

import java.util.Date
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutStatus
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils

object FastPayoutsUtils {

    fun getTextBasedOnTransactionStatus(status: FastPayoutsPayoutStatus?, resourcesResolver: ResourcesResolver): String {
        // Any status not listed, including null, falls through to the failed label.
        val textRes = when (status) {
            FastPayoutsPayoutStatus.PAID -> R.string.paid
            FastPayoutsPayoutStatus.PENDING -> R.string.pending
            FastPayoutsPayoutStatus.IN_TRANSIT -> R.string.in_transit
            FastPayoutsPayoutStatus.CANCELED -> R.string.canceled
            else -> R.string.failed
        }
        return resourcesResolver.getString(textRes)
    }

    fun shouldRequestFastPayoutBalance(stripeKycStatus: StripeKycStatus?): Boolean {
        // Only a VERIFIED KYC status allows the balance request; null or any other state returns
        // false.
        return stripeKycStatus == StripeKycStatus.VERIFIED
    }

    fun getPaymentDashboardDescription(
        fastPayoutsStatus: FastPayoutsStatus?,
        closestPayoutDate: Date? = null,
        resourcesResolver: ResourcesResolver,
        localizationHelperResolver: LocalizationHelperResolver,
    ): String {
        // Most branches yield a string resource id that the trailing let resolves, while the
        // branches below return a finished string early instead.
        return when (fastPayoutsStatus) {
            FastPayoutsStatus.BLOCKED -> R.string.fast_payout_blocked_balance_description
            FastPayoutsStatus.WRONG_DEBIT_CARD -> R.string.fast_payout_not_supported_card
            FastPayoutsStatus.WRONG_BANK_ACCOUNT -> R.string.fast_payout_not_supported_account
            FastPayoutsStatus.MISSING_KYC,
            FastPayoutsStatus.COMPLETE_FIRST_TRANSACTION, -> return resourcesResolver.getString(R.string.fast_payout_start_using_bcr_at_checkout)
            // closestPayoutDate is read only in this branch, where it is formatted as a medium
            // date and placed into the daily-limit message.
            FastPayoutsStatus.AVAILABLE_TOMORROW -> return StringUtils.formatSafe(
                resourcesResolver.getString(R.string.fast_payout_daily_limit_reached),
                localizationHelperResolver.formatMediumDate(closestPayoutDate),
            )
            FastPayoutsStatus.MISSING_PAYOUT_METHOD -> R.string.fast_payouts_missing_payout_method_description
            FastPayoutsStatus.AVAILABLE -> R.string.fast_payouts_main_screen_payout_dashboard_desc
            else -> R.string.stripe_meet_stripe_dsc
        }.let { resourcesResolver.getString(it) }
    }

    fun areFastPayoutsAllowed(
        fastPayoutsStatus: FastPayoutsStatus?,
    ): Boolean = fastPayoutsStatus in listOf(
        FastPayoutsStatus.AVAILABLE,
        FastPayoutsStatus.AVAILABLE_TOMORROW,
        FastPayoutsStatus.COMPLETE_FIRST_TRANSACTION,
    )

    /**
     * A missing config counts as fast payouts being unavailable.
     */
    fun fastPayoutsAvailable(config: Config?) = config?.posFastPayouts ?: false

}
