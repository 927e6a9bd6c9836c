/*
 * Drives the status screen for a keyed-in payment at checkout. It stores the transaction data
 * passed to start and builds the payment rows and token for the save. It then creates or updates
 * the POS transaction and, on success, requests the last receipt. Closing, going back, retrying
 * and invalid states each end the flow by posting a checkout result or finishing with an
 * ExitDataObject. The transactionId field is replaced after each successful save or dry-run
 * update, so its latest value decides whether an invalid state aborts a known transaction or exits
 * with no id.
 */
package net.quamera.business.mvvm.pos.keyedinpayment

import net.quamera.business.R
import net.quamera.business.data.CheckoutResult
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.request.business.stripe.StripePaymentIntentRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosExternalPaymentMethod
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.lib.data.stripe.StripePaymentIntentAction
import net.quamera.business.lib.data.stripe.StripePaymentIntentActionParams
import net.quamera.business.mvvm.InputSheetViewModel
import net.quamera.business.mvvm.pos.BasePaymentStatusViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosPaymentRowsUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.IconParams

class KeyedInPaymentStatusViewModel : BasePaymentStatusViewModel<KeyedInPaymentStatusViewModel.EntryDataObject>() {

    /**
     * Set only in start, so start must run before updatePaymentParams, requestSaveAction or
     * reportEvent touch it.
     */
    private lateinit var transactionParams: PosTransactionParams
    private var transactionAmount: Double = 0.0
    private lateinit var transactionPaymentRows: List<PosPaymentRow>
    private var customerInfo: PosCustomerInfo? = null

    /**
     * Every field is assigned before super.start(data), so they are already in place when the base
     * start runs.
     */
    override fun start(data: EntryDataObject) {
        transactionParams = data.transactionParams
        transactionId = data.transactionId
        transactionAmount = data.amount
        transactionPaymentRows = data.paymentRows
        paymentMethodToken = data.paymentMethodToken
        paymentMethodPartner = PosExternalPaymentMethod.Partner.KEYED_IN_PAYMENT
        customerInfo = data.customerInfo

        super.start(data)
    }

    override fun updatePaymentParams(paymentMethodToken: String, paymentMethodPartner: PosExternalPaymentMethod.Partner) {
        // The result keeps whatever getLockedPaymentRows returns from the earlier rows and appends
        // one COMPLETE keyed-in row for the full transactionAmount.
        val paymentRowParams: MutableList<PosPaymentRow> = PosPaymentRowsUtils.getLockedPaymentRows(transactionPaymentRows)
        paymentRowParams += PosPaymentRow(
                paymentTypeCode = "keyed_in_payment",
                amount = transactionAmount,
                mode = PosPaymentRowMode.COMPLETE,
        )
        // Inside apply both assignments target transactionParams, the object that
        // requestSaveAction sends and updateTransaction resends.
        transactionParams.apply {
            paymentRows = paymentRowParams
            this.paymentToken = paymentMethodToken
        }
    }

    override fun requestSaveAction() {
        // Profiling is cancelled before the request is built, so it happens whatever the save
        // outcome turns out to be.
        externalToolsResolver.nethoneCancelProfiling()

        val request = getRequestEndpoint(PosTransactionRequest::class.java)
        val businessId = cacheResolver.getBusinessId()
        // Updates the existing transaction, or creates a new one when there is none yet
        val endpoint = transactionId?.let { request.put(businessId, it, transactionParams) }
                ?: request.post(businessId, transactionParams)

        // The request runs with showProgress off, and either failure path (a failed call or a
        // response with no transaction) goes to baseHandleInvalidState.
        resolve(endpoint,
                onSuccess = { response: PosTransactionResponse ->
                    val transaction = response.posTransaction
                    if (transaction != null) {
                        // The server id replaces the stored one, so a later retry, report or
                        // invalid-state abort refers to the saved transaction.
                        transactionId = transaction.id
                        requestLastReceipt(transaction.id)
                    } else
                        baseHandleInvalidState(StringUtils.formatSafe("Keyed In Payment transaction in response was null - %s", "Save"))
                },
                showProgress = false,
                onFailure = { response: BaseResponse -> baseHandleInvalidState(StringUtils.formatSafe("Transaction could not be saved - %s", transactionId)) }
        )
    }

    /**
     * Opens an email input sheet prefilled with the customer email, or with null when there is no
     * customer info.
     */
    override fun getSuccessFirstButtonParams(): ActionButtonParams =
            ActionButtonParams.createSecondary(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                            text = getString(R.string.enter_email_receipt_title),
                            icon = IconParams(R.drawable.payments_checkout)),
                    color = ActionButtonParams.SecondaryColor.White,
                    onClick = {
                        reportEvent("receipt_clicked", statusType = PosTransactionStatusType.SUCCESS)
                        navigateTo(
                                InputSheetViewModel.EntryDataObject(
                                        title = getString(R.string.enter_email_receipt_title),
                                        label = getString(R.string.email),
                                        buttonText = getString(R.string.send),
                                        type = InputSheetViewModel.Type.Email,
                                        initialValue = customerInfo?.email)
                        )
                    },
            )

    override fun onClose() {
        // Closing always reports a successful checkout, whatever state the screen is in.
        finishCheckoutEvent.postEvent(CheckoutResult.Success)
    }

    /**
     * Retry never resaves directly; it first cancels the Stripe intent, and cancelPaymentIntent
     * then updates the transaction.
     */
    override fun onRetryClicked(transactionId: Int, stripeIntentId: Int?) {
        cancelPaymentIntent(transactionId, stripeIntentId)
    }

    /**
     * Going back can cancel the payment only when an intent id is known; without one the receipt
     * id is put into the invalid-state message instead.
     */
    override fun getFailureSecondButtonParams(transactionId: Int, stripeIntentId: Int?, receiptId: Int?): ActionButtonParams =
            ActionButtonParams.createSecondary(
                    text = getString(R.string.go_back),
                    color = ActionButtonParams.SecondaryColor.White,
                    onClick = {
                        reportEvent("proceed_clicked", statusType = PosTransactionStatusType.FAILED)
                        if (stripeIntentId != null)
                            finishCheckoutEvent.postEvent(CheckoutResult.CancelStripeIntent(transactionId, stripeIntentId))
                        else
                            baseHandleInvalidState(StringUtils.formatSafe("Proper GoBack could not be handled for transaction %s with receipt %s", transactionId, receiptId))
                    },
            )

    /**
     * The transactionId sent here is null until a save or retry has stored one.
     */
    override fun reportEvent(eventAction: String, statusType: PosTransactionStatusType?) {
        analyticsResolver.reportCheckoutAction(
                eventAction = eventAction,
                screenName = "checkout_complete",
                customerInfo = customerInfo,
                appointmentId = transactionParams.multiBookingId,
                transactionId = transactionId,
                paymentMethod = "keyed_in_payment",
                checkoutStatus = statusType)
    }

    override fun handleInvalidState() {
        // The property is copied to a local val so that the null check can smart-cast it, which a
        // mutable property does not allow.
        val transaction = transactionId
        if (transaction != null)
            finishCheckoutEvent.postEvent(CheckoutResult.Abort(transaction))
        else
            finishWithResult(ExitDataObject(transactionId = null))
    }

    /**
     * The steps run in order: cancel the intent, then run a dry-run update of the transaction,
     * then finish. If either call fails, or there is no intent id, it goes to the invalid-state
     * handling.
     */
    private fun cancelPaymentIntent(transactionId: Int, stripeIntentId: Int?) {
        if (stripeIntentId != null) {
            val request = getRequestEndpoint(StripePaymentIntentRequest::class.java)
            resolve(
                    request.postAction(getBusinessId(), stripeIntentId, StripePaymentIntentActionParams(StripePaymentIntentAction.CANCEL)),
                    onSuccess = { updateTransaction(transactionId, transactionParams) },
                    onFailure = { baseHandleInvalidState("Stripe payment could not be cancelled") }
            )
        } else {
            baseHandleInvalidState(StringUtils.formatSafe("Transaction could not be cancelled - %s", transactionId))
        }
    }

    /**
     * The parameter shadows the field, which is why the new id below is written through
     * this.transactionId.
     */
    private fun updateTransaction(transactionId: Int, transactionParams: PosTransactionParams) {
        val request = getRequestEndpoint(PosTransactionRequest::class.java)

        resolve(
                request.putDryRun(getBusinessId(), transactionId, transactionParams),
                onSuccess = { response: PosTransactionResponse ->
                    val transaction = response.posTransaction
                    if (transaction != null) {
                        this.transactionId = transaction.id
                        // fromRetry is true only on this path, so the caller can tell a retry exit
                        // from the null-id exit of handleInvalidState.
                        finishWithResult(ExitDataObject(transactionId = transaction.id, fromRetry = true))

                    } else
                        baseHandleInvalidState(StringUtils.formatSafe("Keyed In Payment transaction in response was null - %s", "Cancel&Put"))
                },
                onFailure = { response: BaseResponse -> baseHandleInvalidState(StringUtils.formatSafe("Transaction could not be saved - %s", transactionId)) }
        )
    }

    /**
     * A null transactionId makes requestSaveAction post a new transaction rather than put to an
     * existing one.
     */
    class EntryDataObject(
            val transactionId: Int?,
            val transactionParams: PosTransactionParams,
            val amount: Double,
            val paymentRows: List<PosPaymentRow>,
            val paymentMethodToken: String,
            val customerInfo: PosCustomerInfo?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.KEYED_IN_PAYMENT_STATUS)

    /**
     * Carries the latest transaction id back to the caller, or null when the screen exits without
     * a saved transaction.
     */
    class ExitDataObject(
            val transactionId: Int?,
            val fromRetry: Boolean = false) : BaseExitDataObject()
}
