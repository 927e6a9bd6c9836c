/*
 * Works out which wallet mode applies, using cached config, the business trial status and feature
 * access. It also turns wallet transaction types and statuses into localized strings, and joins
 * filter lists into comma-separated request values. The mode is read again from the cache resolver
 * on each call, so it follows changes to the cached config and business details.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionStatus
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionType
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.ListUtils

object QuameraWalletUtils {

    /**
     * Config and trial status act as gates before any feature check. For example, a business in
     * trial that can access QUAMERA_WALLET still gets UNAVAILABLE, and so does any business when
     * the config is missing or quameraWalletEnabled is false.
     */
    fun getQuameraWalletMode(cacheResolver: CacheResolver): QuameraWalletMode {
        val config = cacheResolver.getConfig()

        return if (config != null
            && config.quameraWalletEnabled
            && !BusinessUtils.isBusinessInTrialStatus(cacheResolver.getBusinessDetails())
        ) {
            // Order matters: a user with both features gets ADVANCED, because QUAMERA_WALLET is
            // checked first.
            when {
                AccessLevelUtils.Feature.QUAMERA_WALLET.isAccessible(cacheResolver) -> QuameraWalletMode.ADVANCED
                AccessLevelUtils.Feature.STAFFER_WALLET.isAccessible(cacheResolver) -> QuameraWalletMode.FOR_STAFFERS
                else -> QuameraWalletMode.UNAVAILABLE
            }
        } else {
            QuameraWalletMode.UNAVAILABLE
        }
    }

    /**
     * The when is an argument expression with no else branch, so it must cover every enum
     * constant. Adding a new transaction type will not compile until a string resource is mapped
     * here.
     */
    fun mapTransactionTypeToString(
        transactionType: QuameraWalletTransactionType,
        resourcesResolver: ResourcesResolver
    ): String {
        return resourcesResolver.getString(
            when (transactionType) {
                QuameraWalletTransactionType.PREPAYMENT -> R.string.pos_no_show_protection_prepayment
                QuameraWalletTransactionType.TAP_TO_PAY -> R.string.tap_to_pay
                QuameraWalletTransactionType.TERMINAL -> R.string.stripe_card_reader
                QuameraWalletTransactionType.CANCELLATION_FEE -> R.string.cancellation_fee
                QuameraWalletTransactionType.QUAMERA_GIFT_CARD -> R.string.quamera_wallet_quamera_gift_card_payment
                QuameraWalletTransactionType.GIFT_CARD_PURCHASE -> R.string.quamera_wallet_gift_card_purchase
                QuameraWalletTransactionType.PAY_BY_APP -> R.string.quamera_wallet_mobile_payment
                QuameraWalletTransactionType.QUAMERA_PAY -> R.string.quamera_pay
                QuameraWalletTransactionType.CHARGEBACK_FEE -> R.string.quamera_wallet_chargeback_fee
                QuameraWalletTransactionType.CHARGEBACK -> R.string.quamera_wallet_chargeback_transaction
                QuameraWalletTransactionType.REFUND -> R.string.pos_transaction_refund
                QuameraWalletTransactionType.REFUND_FEE -> R.string.quamera_wallet_refund_fee
                QuameraWalletTransactionType.QUAMERA_FEE -> R.string.quamera_wallet_fee
            }
        )
    }

    /**
     * This is exhaustive over every status in the same way, so a new status constant needs a
     * mapping here before the code compiles.
     */
    fun mapTransactionStatusToString(
        transactionStatus: QuameraWalletTransactionStatus,
        resourcesResolver: ResourcesResolver
    ): String {
        return resourcesResolver.getString(
            when (transactionStatus) {
                QuameraWalletTransactionStatus.PAID -> R.string.paid
                QuameraWalletTransactionStatus.SENT -> R.string.sent
                QuameraWalletTransactionStatus.FAILED -> R.string.failed
                QuameraWalletTransactionStatus.CANCELED -> R.string.canceled
                QuameraWalletTransactionStatus.PROCESSING -> R.string.quamera_wallet_processing
                QuameraWalletTransactionStatus.ACTION_NEEDED -> R.string.quamera_wallet_transaction_action_needed
            }
        )
    }

    /**
     * Values are joined with commas and no spaces, using each constant's string form. Two types
     * give a single "x,y" string, ready to send as one request parameter.
     */
    fun formatTransactionTypesForRequest(types: List<QuameraWalletTransactionType>?): String? {
        return ListUtils.letNotEmpty(types) { it.joinToString(",") }
    }

    fun formatTransactionStatusesForRequest(statuses: List<QuameraWalletTransactionStatus>?): String? {
        return ListUtils.letNotEmpty(statuses) { it.joinToString(",") }
    }

    /**
     * isAvailable is true for ADVANCED and FOR_STAFFERS. isForStaffers is true only for
     * FOR_STAFFERS, so ADVANCED is never treated as staffer-only.
     */
    enum class QuameraWalletMode {
        ADVANCED,
        FOR_STAFFERS,
        UNAVAILABLE;

        val isAvailable: Boolean
            get() = (this != UNAVAILABLE)

        val isForStaffers: Boolean
            get() = (this == FOR_STAFFERS)
    }
}
