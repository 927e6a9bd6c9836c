/*
 * Builds the receipt display for one POS transaction from a transaction and its receipt. The
 * transaction comes from the entry data or, when none is given, from a series request by id, where
 * the last transaction in the response is used. setTransactionDataOrFinish fills the lateinit
 * transaction and lastReceipt fields and then calls setUiData. createReceiptParams and the
 * overrides read those fields, so they must not run before a transaction with a receipt has been
 * stored. A change notification fetches the series again and rebuilds the data the same way.
 */
package net.quamera.business.mvvm.pos

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosTransactionSeriesRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionSeriesResponse
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.payments.PaymentRefundViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosUtils
import net.quamera.business.utils.views.create
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.StringUtils.Format1Value
import net.quamera.common.base.utils.StringUtils.Format2Values
import net.quamera.common.base.utils.StringUtils.Format3Values
import net.quamera.common.base.utils.StringUtils.format2Values
import net.quamera.common.base.utils.StringUtils.format3Values
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.base.utils.StringUtils.formatValue
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.ReceiptParams
import net.quamera.common.ui.ReceiptParams.PaymentRow.AmountColor
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent

class TransactionReceiptViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseTransactionReceiptViewModel<TransactionReceiptViewModel.EntryDataObject>(resolvers) {

    /**
     * Starts at 0, is set from the entry data, and is then replaced by the id of each transaction
     * that gets stored, so later requests use that id.
     */
    private var transactionId = 0
    /**
     * Set only when the stored transaction has at least one receipt; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lastReceipt: PosTransactionReceipt
    private lateinit var transaction: PosTransaction
    /**
     * These overrides read the lateinit transaction, so calling them before a transaction is
     * stored throws.
     */
    override fun getCustomerInfo(): PosCustomerInfo? = transaction.customerInfo
    override fun isTransactionLock(): Boolean = transaction.isLock
    override fun getTransactionId(): Int = transactionId

    init {
        transactionId = data.transactionId
        // The fallback request reads transactionId, so the assignment on the line above must come
        // first.
        setTransactionDataOrFinish(data.transaction) { requestTransactionSeries() }
    }

    override fun createReceiptParams(): ReceiptParams {
        // The refund operator label is formatted into the refunded-by text only when letNotEmpty
        // lets it through; otherwise refundedBy is passed as null.
        val refundedBy = lastReceipt.refundedPaymentRow?.refundOperator?.label.letNotEmpty {
            formatSafe(getString(R.string.pos_transaction_receipt_refunded_by), it)
        }
        // Customer name tries the name and contact from PosUtils, then customerData, and falls
        // back to the walk-in text when the result is null or empty.
        return ReceiptParams(
            badgeParams = BadgeParams.create(lastReceipt),
            receiptNumber = formatSafe(getString(R.string.pos_transaction_receipt_number), lastReceipt.receiptNumber, transactionId),
            customerName = (PosUtils.getCustomerNameAndContact(transaction.customerInfo) ?: transaction.customerData)?.letNotEmpty { it }
                ?: getString(R.string.booking_customer_walk_in),
            createdDate = localizationHelperResolver.formatMediumDate(lastReceipt.createdAsDate),
            businessName = transaction.businessName.orEmpty(),
            businessAddress = transaction.businessAddress.orEmpty(),
            items = createReceiptItems(),
            totalElements = transaction.summaries?.map { ReceiptParams.Summary(it.label.orEmpty(), it.valueFloat.zeroIfNull().parseCurrencyDouble()) }.orEmpty(),
            total = ReceiptParams.Summary(getString(R.string.total), transaction.totalUnformatted.zeroIfNull().parseCurrencyDouble()),
            payments = createPaymentRowItems(),
            totalPaid = ReceiptParams.Summary(getString(R.string.total_paid), lastReceipt.alreadyPaid.orEmpty()),
            footer = createFooter(),
            refundedBy = refundedBy
        )
    }

    /**
     * Marks the transaction as changed before refetching, so the base class can see the flag once
     * the new data arrives.
     */
    override fun onTransactionChanged() {
        transactionChanged = true
        requestTransactionSeries()
    }

    private fun setTransactionDataOrFinish(
        posTransaction: PosTransaction?,
        actionIfTransactionIsNull: () -> Unit
    ) {
        when (posTransaction) {
            null -> actionIfTransactionIsNull.invoke()
            else -> {
                transaction = posTransaction
                transactionId = posTransaction.id
                // Only the first entry of the receipts list becomes lastReceipt; any other
                // receipts are not shown.
                val receipt = posTransaction.receipts?.firstOrNull()
                if (receipt != null) {
                    lastReceipt = receipt
                    this.setUiData()
                } else {
                    // A transaction without receipts closes the screen with an empty exit result
                    // instead of setting UI data.
                    finishWithResult(ExitDataObject())
                }
            }
        }
    }

    /**
     * Builds one receipt item per transaction row, and null rows give an empty list. A discount
     * appears only when discountRate is greater than zero, and is shown as a negative percentage.
     */
    private fun createReceiptItems() = transaction.transactionRows.orEmpty().map {
        ReceiptParams.Item(
            name = it.nameLine1.orEmpty(),
            quantity = it.quantity,
            price = it.formattedTotal.orEmpty(),
            description = it.nameLine2.orEmpty(),
            discount = it.discountRate.letMoreThanZero {
                formatValue(it.toString(), Format1Value.PERCENT_NEGATIVE)
            }
        )
    }

    /**
     * Builds one payment line per payment row of lastReceipt, with status, label and created date
     * joined by dots.
     */
    private fun createPaymentRowItems() = lastReceipt.paymentRows.orEmpty().map {
        ReceiptParams.PaymentRow(
            name = format3Values(getStatusString(it), it.label, localizationHelperResolver.formatMediumDateWithShortTime(it.getCreatedAsDate()), Format3Values.DOT_WITH_SPACES),
            amount = it.amount.zeroIfNull().parseCurrencyDouble(),
            clickableContent = when {
                // Refund is checked before abort, so a row that is both refundable and cancellable
                // shows refund when the user can access transactions. Without that access such a
                // row falls through to abort.
                it.refundable && AccessLevelUtils.Feature.TRANSACTIONS.isAccessible(cacheResolver) -> ClickableContent(getString(R.string.pos_transaction_refund)) { navigateTo(PaymentRefundViewModel.EntryDataObject.Transaction(it, "receipt")) }
                it.isCancellable() -> ClickableContent(getString(R.string.pos_transaction_abort)) { navigateToCancelDialog { requestCancelPayment(it.paymentIntent, it.isStripeTerminalOrTapToPayRow()) } }
                else -> null
            },
            amountColor = if (it.status == PosTransactionStatusType.REFUNDED) AmountColor.WARNING else AmountColor.PRIMARY
        )
    }

    /**
     * When both footer lines are present they are joined as two lines. Otherwise whichever line is
     * non-null is used, and the footer is null when both are missing.
     */
    private fun createFooter(): String? = safeLet(transaction.footerLine1, transaction.footerLine2) { line1, line2 ->
        format2Values(
            value1 = line1,
            value2 = line2,
            format = Format2Values.TWO_LINES
        )
    } ?: (transaction.footerLine1 ?: transaction.footerLine2)


    /**
     * A redemption with a membership or package shows the redeemed text whatever its status. A
     * partial settlement is shown with the success label.
     */
    private fun getStatusString(it: PosPaymentRow) =
        if (it.isRedeemedWithMembershipOrPackage()) {
            getString(R.string.gift_cards_redeemed)
        } else {
            resourcesResolver.translateEnum(
                if (PosTransactionStatusType.PARTIAL_SETTLEMENT == it.status) PosTransactionStatusType.SUCCESS else it.status
            )
        }

    /**
     * Loads the transaction series for the current business and transactionId. An error goes back,
     * and a null or empty list closes the screen.
     */
    private fun requestTransactionSeries() = resolve(
        request = getRequestEndpoint(PosTransactionSeriesRequest::class.java).get(getBusinessId(), transactionId),
        onSuccess = { response: PosTransactionSeriesResponse ->
            setTransactionDataOrFinish(response.transactions?.lastOrNull()) {
                finishWithResult(ExitDataObject())
            }
        },
        onError = { backPressed() }
    )

    /**
     * Entry data for this screen; when transaction is omitted, it is fetched using transactionId.
     */
    class EntryDataObject(
        val transactionId: Int,
        val transaction: PosTransaction? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TRANSACTION_RECEIPT)
}
