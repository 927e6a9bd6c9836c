/*
 * Backs the old point-of-sale receipt screen, which shows one transaction's receipt and lets the
 * user email it, archive the transaction, cancel a pending payment or start a refund. start either
 * uses the transaction passed in or fetches the transaction series and keeps its last entry.
 * setTransactionDataOrFinish then stores the transaction and its first receipt, and setUiData
 * turns them into the receiptParams and moreButton flows the screen observes. Dialog results come
 * back through beBackWithData and legacyBeBackWithData. Any change that succeeds sets
 * transactionChanged and reloads the series, and that flag is handed back to the caller when the
 * screen closes.
 */
package net.quamera.business.mvvm.pos

import android.text.InputType
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.activities.dialogs.ChooseOptionDialogActivity
import net.quamera.business.lib.connection.request.business.pos.DeletePosTransactionRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionActionRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionSendReceiptRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionSeriesRequest
import net.quamera.business.lib.connection.request.business.stripe.StripePaymentIntentRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionSeriesResponse
import net.quamera.business.lib.data.business.EmailParams
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionAction
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.lib.data.stripe.StripePaymentIntentAction
import net.quamera.business.lib.data.stripe.StripePaymentIntentActionParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.InputDialogParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.payments.PaymentRefundViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PosUtils
import net.quamera.business.utils.views.create
import net.quamera.business.views.ActionButtonWithImage
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.ReceiptParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * The transaction and receipt are lateinit, so every action that reads them (onSendClicked,
 * setUiData and the helpers it calls) must run only after setTransactionDataOrFinish has received
 * a non-null transaction.
 */
class TransactionReceiptViewModelOld :
    BaseViewModel<TransactionReceiptViewModelOld.EntryDataObject>() {

    /**
     * transactionId is required because reloads go by id. A transaction passed here is shown right
     * away, without a network call.
     */
    class EntryDataObject(
        val transactionId: Int,
        val transaction: PosTransaction? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TRANSACTION_RECEIPT_OLD)

    /**
     * Tells the calling screen whether the transaction was archived, cancelled or refunded here,
     * so it can refresh its own data.
     */
    class ExitDataObject(val transactionChanged: Boolean = false) : BaseExitDataObject()

    /**
     * Stays null until the first successful setUiData, and is replaced on every reload.
     */
    val receiptParams = MutableStateFlow<ReceiptParams?>(null)
    /**
     * Null before data arrives and whenever the transaction is locked, so the archive menu cannot
     * be opened.
     */
    val moreButton = MutableStateFlow<ClickableContent<IconParams>?>(null)

    /**
     * Assigned only in setTransactionDataOrFinish. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transaction: PosTransaction
    /**
     * Holds the first entry of the transaction's receipts list, not the list's tail.
     */
    private lateinit var lastReceipt: PosTransactionReceipt
    /**
     * Set from the entry data, then overwritten by each loaded transaction's id, which all later
     * requests use.
     */
    private var transactionId: Int = 0

    /**
     * Turned on after a delete, cancel or refund succeeds, and never turned off again.
     */
    private var transactionChanged = false

    override fun beBackWithData(data: CommonExitDataObject) {
        // The option dialog is opened only by the more button and offers only the archive choice,
        // so FIRST leads to the archive confirmation.
        if (data is ChooseOptionDialogActivity.ExitDataObject) {
            if (data.selected == ChooseOptionDialogActivity.ExitDataObject.Selected.FIRST) {
                navigateToVoidReceiptDialog()
            }
        } else if (data is PaymentRefundViewModel.ExitDataObject) {
            // Only a successful refund marks the transaction as changed and reloads it. A
            // cancelled refund screen leaves everything as it was.
            if (data.isResultOk()) {
                transactionChanged = true
                requestTransactionSeries()
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            // result of the e-mail input dialog
            182 -> {
                // A missing or empty address sends nothing, so closing the dialog with a blank
                // field is a no-op.
                legacyResultResolver.getString(result, "text")?.let { emailAddress ->
                    StringUtils.letNotEmpty(emailAddress) {
                        requestSendReceipt(it)
                    }
                }
            }
        }
    }

    override fun backPressed() {
        // The flag is always returned, including false when nothing was changed.
        finishWithResult(ExitDataObject(transactionChanged = transactionChanged))
    }

    override fun start(data: EntryDataObject) {
        transactionId = data.transactionId
        // The null branch is used only on start. Later reloads pass backPressed as the fallback
        // instead.
        setTransactionDataOrFinish(data.transaction) {
            requestTransactionSeries()
        }
    }

    // UI callbacks

    fun onSendClicked() {
        // Arguments are positional. The address field is prefilled with the customer's stored
        // email, or left blank when there is none.
        goToInputDialogEvent.postEvent(InputDialogParams(
                getString(R.string.pos_transaction_send_receipt_to_client),
                null,
                transaction.customerInfo?.email ?: "",
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                getString(R.string.email),
                getString(R.string.send),
                true))
    }

    // Requests

    private fun requestTransactionSeries() {
        // The series may hold several transactions and only the last one is shown. A null or empty
        // list, or a failed request, closes the screen through backPressed, carrying the current
        // transactionChanged value.
        resolve(getRequestEndpoint(PosTransactionSeriesRequest::class.java)
                .get(cacheResolver.getBusinessId(), transactionId),
                onSuccess = { response: PosTransactionSeriesResponse ->
                    setTransactionDataOrFinish(response.transactions?.lastOrNull()) {
                        backPressed()
                    }
                },
                onError = { backPressed() })
    }

    /**
     * Uses the current transactionId and shows a toast on success. No local state changes, so no
     * reload follows.
     */
    private fun requestSendReceipt(emailToSendReceiptTo: String) {
        resolve(getRequestEndpoint(PosTransactionSendReceiptRequest::class.java)
                .post(cacheResolver.getBusinessId(), transactionId, EmailParams(emailToSendReceiptTo)),
                onSuccess = {
                    showSuccessToast(R.string.pos_transaction_receipt_sent)
                })
    }

    /**
     * After the delete the series is reloaded. If it no longer holds a transaction,
     * requestTransactionSeries closes the screen.
     */
    private fun requestDeleteTransaction() {
        resolve(getRequestEndpoint(DeletePosTransactionRequest::class.java)
                .delete(cacheResolver.getBusinessId(), transactionId),
                onSuccess = {
                    transactionChanged = true
                    requestTransactionSeries()
                })
    }

    /**
     * A null row is accepted and falls through to the transaction-level cancel request.
     */
    private fun requestCancelPayment(rowToCancel: PosPaymentRow?) {
        val cardReaderPaymentIntentId = rowToCancel?.paymentIntent

        resolve(
            when {
                // Only a row that has a payment intent id and is a Stripe Terminal or Tap to Pay
                // row cancels that intent directly. Every other case posts CANCEL_PAYMENT for the
                // whole transaction.
                cardReaderPaymentIntentId != null && rowToCancel?.isStripeTerminalOrTapToPayRow() == true -> {
                    getRequestEndpoint(StripePaymentIntentRequest::class.java)
                        .postAction(
                            businessId = cacheResolver.getBusinessId(),
                            intentId = cardReaderPaymentIntentId,
                            params = StripePaymentIntentActionParams(action = StripePaymentIntentAction.CANCEL)
                        )
                }

                else -> {
                    getRequestEndpoint(PosTransactionActionRequest::class.java)
                        .post(
                            businessId = cacheResolver.getBusinessId(),
                            transactionId = transactionId,
                            params = PosTransactionActionParams(action = PosTransactionAction.CANCEL_PAYMENT)
                        )
                }
            },
            onSuccess = {
                transactionChanged = true
                requestTransactionSeries()
            }
        )
    }

    // Navigation

    private fun navigateToCancelDialog(row: PosPaymentRow) {
        // Reached from the abort action on a cancellable payment row. Only the first button does
        // work. The go-back button's handler is empty.
        navigateTo(ConfirmDialogViewModel.EntryDataObject(
            icon = null, header = getString(R.string.pos_transaction_cancel_call_for_payment), paragraph = null,
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.pos_transaction_abort),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                onClick = { requestCancelPayment(row) }),
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.go_back),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                onClick = {}
            )))
    }

    private fun navigateToVoidReceiptDialog() {
        // Shown after the user picks archive in the option dialog. Confirming triggers
        // requestDeleteTransaction, and the cancel button's handler is empty.
        navigateTo(ConfirmDialogViewModel.EntryDataObject(
            icon = null, header = getString(R.string.pos_transaction_archive_title), paragraph = null,
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.pos_transaction_archive_yes),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                onClick = { requestDeleteTransaction() }),
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.cancel),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                onClick = {})))
    }

    // Set data

    private fun setTransactionDataOrFinish(
        posTransaction: PosTransaction?,
        actionIfTransactionIsNull: () -> Unit
    ) {
        // When the transaction is null, the caller decides what happens: start fetches the series,
        // and a reload closes the screen.
        if (posTransaction != null) {
            transaction = posTransaction
            transactionId = posTransaction.id
            // A transaction with a null or empty receipts list closes the screen with a default
            // ExitDataObject, so transactionChanged is reported as false in that path.
            posTransaction.receipts?.firstOrNull()?.run {
                lastReceipt = this
                setUiData()
            } ?: finishWithResult(ExitDataObject())
        } else {
            actionIfTransactionIsNull.invoke()
        }
    }

    /**
     * Reads both lateinit fields and publishes a complete ReceiptParams in one assignment, so
     * observers never see a half-built receipt.
     */
    private fun setUiData() {
        val moreButtonData = ClickableContent(
            IconParams(R.drawable.control_other),
            {
                navigateTo(ChooseOptionDialogActivity.EntryDataObject(ActionButtonWithImage.Params(
                    getString(R.string.pos_transaction_archive),
                    R.style.SecondActionButtonRed)))
            })
        // Locking hides the archive entry point entirely instead of showing a disabled button.
        this.moreButton.value = if (transaction.isLock) null else moreButtonData

        val tagParams = BadgeParams.create(lastReceipt)
        // Fills the localized template with the receipt number first and the transaction id
        // second.
        val numberAndId = StringUtils.formatSafe(getString(R.string.pos_transaction_receipt_number),
                lastReceipt.receiptNumber, transactionId)
        // Prefers the formatted name and contact from customerInfo, then the raw customerData.
        // When letNotEmpty yields null, the walk-in label is shown instead.
        val customerDataOrWalkIn = StringUtils.letNotEmpty(
                PosUtils.getCustomerNameAndContact(transaction.customerInfo)
                        ?: transaction.customerData) { it }
                ?: getString(R.string.booking_customer_walk_in)
        // Formats the receipt's creation date with the medium date style from the localization
        // helper.
        val receiptDate = lastReceipt.createdAsDate
                .let(localizationHelperResolver::formatMediumDate)
        val companyName = transaction.businessName ?: ""
        val businessAddress = transaction.businessAddress ?: ""
        val items = createReceiptItems()
        // Each summary with a null label shows an empty label, and a null value counts as 0. A
        // null summaries list gives no partial lines.
        val partialSummaries = transaction.summaries?.map {
            ReceiptParams.Summary(it.label ?: "", parseCurrencyDouble(it.valueFloat.zeroIfNull()))
        } ?: emptyList()
        // The total is derived from the unformatted amount, with null treated as 0.
        val summary = ReceiptParams.Summary(
            getString(R.string.total),
            parseCurrencyDouble(transaction.totalUnformatted.zeroIfNull()))
        val paymentRows = createPaymentRowItems()
        // The paid amount is the receipt's own preformatted string, shown as-is rather than
        // parsed.
        val ammount = ReceiptParams.Summary(
            getString(R.string.total_paid),
            lastReceipt.alreadyPaid ?: "")
        val footer = createFooter()
        // A refunded-by line appears only when the refunded payment row has a non-empty operator
        // label. Otherwise refundedBy is null.
        val refundOperator = StringUtils.letNotEmpty(lastReceipt.refundedPaymentRow?.refundOperator?.label) {
            StringUtils.formatSafe(getString(R.string.pos_transaction_receipt_refunded_by), it)
        }
        this.receiptParams.value = ReceiptParams(
            tagParams,
            numberAndId,
            customerDataOrWalkIn,
            receiptDate,
            companyName,
            businessAddress,
            items,
            partialSummaries,
            summary,
            paymentRows,
            ammount,
            footer,
            refundedBy = refundOperator)
    }

    /**
     * Builds one item per transaction row, with null texts shown as empty. The discount label is
     * built only when discountRate passes letMoreThanZero, so a rate of 10 is formatted with
     * PERCENT_NEGATIVE and a rate of 0 gives no label.
     */
    private fun createReceiptItems() =
            transaction.transactionRows
                    ?.map {
                        ReceiptParams.Item(it.nameLine1 ?: "",
                                it.quantity,
                                it.formattedTotal ?: "",
                                it.nameLine2 ?: "",
                                it.discountRate.letMoreThanZero {
                                    StringUtils.formatValue(it.toString(), StringUtils.Format1Value.PERCENT_NEGATIVE)
                                })
                    } ?: emptyList()

    /**
     * The title joins the status text, the row label and the creation date and time with the dot
     * separator. A null amount counts as 0, and refunded rows use the warning colour.
     */
    private fun createPaymentRowItems() =
            lastReceipt.paymentRows
                    ?.map { row ->
                        ReceiptParams.PaymentRow(
                            StringUtils.format3Values(
                                getStatusString(row),
                                row.label,
                                localizationHelperResolver.formatMediumDateWithShortTime(row.getCreatedAsDate()),
                                StringUtils.Format3Values.DOT_WITH_SPACES),
                            parseCurrencyDouble(row.amount.zeroIfNull()),
                            when {
                                // Refund is checked before cancel. A refundable row shows only the
                                // refund action, and only when the user can access transactions.
                                // Otherwise a cancellable row gets the abort action, and any other
                                // row gets none.
                                row.refundable && AccessLevelUtils.Feature.TRANSACTIONS.isAccessible(cacheResolver) ->
                                    ClickableContent(
                                        getString(R.string.pos_transaction_refund),
                                        {
                                            // The refund screen's result comes back through
                                            // beBackWithData's PaymentRefundViewModel branch.
                                            navigateTo(PaymentRefundViewModel.EntryDataObject
                                                    .Transaction(row, "receipt"))
                                        }
                                    )
                                row.isCancellable() ->
                                    ClickableContent(
                                        getString(R.string.pos_transaction_abort),
                                        { navigateToCancelDialog(row) })
                                else -> null
                            },
                            if (row.status == PosTransactionStatusType.REFUNDED)
                                ReceiptParams.PaymentRow.AmountColor.WARNING
                            else ReceiptParams.PaymentRow.AmountColor.PRIMARY
                        )
                    } ?: emptyList()

    /**
     * Both footer lines are shown as two lines, a single line is used alone, and no lines give a
     * null footer.
     */
    private fun createFooter() = safeLet(transaction.footerLine1, transaction.footerLine2) { line1, line2 ->
        StringUtils.format2Values(line1, line2, StringUtils.Format2Values.TWO_LINES)
    } ?: transaction.footerLine1 ?: transaction.footerLine2

    private fun getStatusString(row: PosPaymentRow): String =
            when {
                // A row redeemed with a membership or package always shows the redeemed text,
                // whatever its status.
                row.isRedeemedWithMembershipOrPackage() ->
                    getString(R.string.gift_cards_redeemed)
                else ->
                    resourcesResolver.translateEnum(
                        if (PosTransactionStatusType.PARTIAL_SETTLEMENT == row.status) {
                            // PARTIAL_SETTLEMENT is mapped to the SUCCESS label, so a partial
                            // settlement reads as a success on the receipt.
                            PosTransactionStatusType.SUCCESS
                        } else {
                            row.status
                        }
                    )
            }
}
