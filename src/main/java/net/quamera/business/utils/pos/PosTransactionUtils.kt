/*
 * Maps transaction and basket payment statuses to color and string resources, and picks which
 * receipt screen's entry data to build. getColor and getLightColor sort statuses into the same
 * groups: green for success and reversed chargeback, red for failure and chargebacks, yellow for
 * in-progress states. A status moved in one should be moved in the other. The basket receipt is
 * chosen only when a basket id exists and a feature flag is on.
 */
package net.quamera.business.utils.pos

import kotlin.jvm.JvmStatic

import net.quamera.business.R
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.basket.BasketPaymentStatus
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.pos.BasketReceiptViewModel
import net.quamera.business.mvvm.pos.TransactionReceiptViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject

object PosTransactionUtils {

    @JvmStatic
    fun getColor(posShortTransactionStatusType: PosShortTransactionStatusType?) = when (posShortTransactionStatusType) {
        PosShortTransactionStatusType.SUCCESS, PosShortTransactionStatusType.CHARGEBACK_REVERSED -> R.color.green_status
        PosShortTransactionStatusType.FAILED, PosShortTransactionStatusType.CHARGEBACK, PosShortTransactionStatusType.SECOND_CHARGEBACK -> R.color.red_status
        PosShortTransactionStatusType.IN_PROGRESS,
        PosShortTransactionStatusType.CALL_FOR_PAYMENT,
        PosShortTransactionStatusType.AUTHORIZED, PosShortTransactionStatusType.SENT_FOR_REFUND -> R.color.yellow_status
        else -> R.color.gray_status
    }

    @JvmStatic
    fun getLightColor(posShortTransactionStatusType: PosShortTransactionStatusType?) = when (posShortTransactionStatusType) {
        PosShortTransactionStatusType.SUCCESS, PosShortTransactionStatusType.CHARGEBACK_REVERSED -> R.color.green_status_background
        PosShortTransactionStatusType.FAILED, PosShortTransactionStatusType.CHARGEBACK, PosShortTransactionStatusType.SECOND_CHARGEBACK -> R.color.red_status_background
        PosShortTransactionStatusType.IN_PROGRESS,
        PosShortTransactionStatusType.CALL_FOR_PAYMENT,
        PosShortTransactionStatusType.AUTHORIZED, PosShortTransactionStatusType.SENT_FOR_REFUND -> R.color.yellow_status_background
        else -> R.color.gray_status_background
    }

    /**
     * This when has no else, so as an expression it must cover every BasketPaymentStatus. A new
     * value will not compile until it is mapped here. Being a member extension, it is only
     * callable with PosTransactionUtils in scope.
     */
    fun BasketPaymentStatus.getStringResId() = when (this) {
        BasketPaymentStatus.PENDING -> R.string.pending
        BasketPaymentStatus.ACTION_REQUIRED -> R.string.quamera_wallet_transaction_action_needed
        BasketPaymentStatus.SUCCESS -> R.string.paid
        BasketPaymentStatus.FAILED -> R.string.failed
        BasketPaymentStatus.CANCELED -> R.string.canceled
        BasketPaymentStatus.SENT_FOR_REFUND -> R.string.quamera_pay_about_refunds_statuses_sent_for_refund
        BasketPaymentStatus.REFUNDED -> R.string.quamera_pay_about_refunds_statuses_refunded
        BasketPaymentStatus.CHARGEBACK -> R.string.chargeback
        BasketPaymentStatus.CHARGEBACK_REVERSED -> R.string.chargeback_reversed
        BasketPaymentStatus.SECOND_CHARGEBACK -> R.string.second_chargeback
    }

    /**
     * The flag is read only when basketId is non-null because && short-circuits. A basketId of
     * "b1" with the flag off still yields the transaction receipt keyed by transactionId. The
     * defaults sit before the required externalToolsResolver, so Kotlin callers who skip them must
     * name it.
     */
    @JvmStatic
    @JvmOverloads
    fun getReceiptEntryDataObject(
        transactionId: Int,
        transaction: PosTransaction? = null,
        basketId: String? = null,
        externalToolsResolver: ExternalToolsResolver,
    ): BaseEntryDataObject = if (basketId != null &&
        externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_NEW_TRANSACTION_DETAILS_GET)
    ) {
        // transactionId and transaction are ignored on this path, although transactionId must
        // still be supplied.
        BasketReceiptViewModel.EntryDataObject(basketId = basketId)
    } else {
        TransactionReceiptViewModel.EntryDataObject(
            transactionId = transactionId,
            transaction = transaction,
        )
    }
}
