/*
 * Runs the status screen for a keyed-in card payment at checkout, keeping the transaction params,
 * amount, payment rows, token and customer from the entry data. updatePaymentParams builds the
 * transaction's payment rows around the card token, and requestSaveAction creates or updates the
 * transaction and then requests its last receipt. transactionId is shared state: it stays null
 * until a save response sets it, and it decides between put and post and between Abort and a plain
 * finish. On failure, retry cancels the Stripe payment intent and then dry-run puts the
 * transaction, while going back asks the checkout to cancel the intent.
 */
package net.quamera.business.mvvm.pos

import net.quamera.business.R
import net.quamera.business.data.CheckoutResult
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.request.business.stripe.StripePaymentIntentRequest
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.lib.data.stripe.StripePaymentIntentAction
import net.quamera.business.lib.data.stripe.StripePaymentIntentActionParams
import net.quamera.business.mvvm.InputSheetViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PosPaymentRowsUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.common.ui.utils.IconParams

class KeyedInPaymentStatusViewModel :
    BasePaymentStatusViewModel<KeyedInPaymentStatusViewModel.EntryDataObject>() {

    /**
     * Assigned only in start; updatePaymentParams, requestSaveAction and reportEvent read it, so
     * calling any of them before start throws UninitializedPropertyAccessException.
     */
    private lateinit var transactionParams: PosTransactionParams
    private lateinit var transactionPaymentRows: List<PosPaymentRow>
    /**
     * Amount given to the single keyed-in row that updatePaymentParams appends.
     */
    private var transactionAmount: Double = 0.0
    private var customerInfo: PosCustomerInfo? = null

    override fun start(data: EntryDataObject) {
        transactionParams = data.transactionParams
        transactionId = data.transactionId
        transactionAmount = data.amount
        transactionPaymentRows = data.paymentRows
        paymentMethodToken = data.paymentMethodToken
        customerInfo = data.customerInfo
        // The fields are assigned before super.start, so anything the base start triggers already
        // sees them populated.
        super.start(data)
    }

    override fun updatePaymentParams(paymentMethodToken: String) {
        // The result is the rows returned by getLockedPaymentRows, followed by one COMPLETE
        // keyed_in_payment row for the whole transactionAmount. For example, an amount of 30.0
        // adds exactly one 30.0 row after whatever locked rows come back.
        transactionParams.paymentRows =
            PosPaymentRowsUtils.getLockedPaymentRows(transactionPaymentRows).apply {
                add(
                    PosPaymentRow(
                        cardType = "keyed_in_payment",
                        amount = transactionAmount,
                        mode = PosPaymentRowMode.COMPLETE,
                    )
                )
            }
        transactionParams.paymentToken = paymentMethodToken
    }

    override fun requestSaveAction() {
        val transactionRequest = getRequestEndpoint(PosTransactionRequest::class.java)
        // Uses put when an id is known and post otherwise; because the response stores the id, a
        // second save updates the same transaction instead of creating another.
        val requestCall =
            transactionId?.let { transactionRequest.put(cacheResolver.getBusinessId(), it, transactionParams) }
                ?: transactionRequest.post(cacheResolver.getBusinessId(), transactionParams)

        // A response without posTransaction and a failed request both end in the invalid-state
        // path, and the failure message carries the current transactionId, which may be null.
        resolve(requestCall, { response ->
            response.posTransaction?.let {
                transactionId = it.id
                requestLastReceipt(it.id)
            } ?: baseHandleInvalidState(
                StringUtils.formatSafe("Keyed In Payment transaction in response was null - %s", "Save")
            )
        }, false, handleError = { _ ->
            baseHandleInvalidState(StringUtils.formatSafe("Transaction could not be saved - %s",
                transactionId))
        })
    }

    /**
     * Opens an email input sheet prefilled with the customer's email, or with no initial value
     * when there is no customer.
     */
    override fun getSuccessFirstButtonParams(): ActionButtonParams {
        return ActionButtonParams.createSecondary(
            buttonContent = ActionButtonParams.Content.TextWithIconLeft(
                text = getString(R.string.enter_email_receipt_title),
                icon = IconParams(resId = R.drawable.payments_checkout),
            ),
            color = ActionButtonParams.SecondaryColor.White,
            onClick = {
                reportEvent("receipt_clicked", PosTransactionStatusType.SUCCESS)
                navigateTo(
                    InputSheetViewModel.EntryDataObject(
                        title = getString(R.string.enter_email_receipt_title),
                        hint = getString(R.string.email),
                        confirmText = getString(R.string.send),
                        type = InputSheetViewModel.Type.EMAIL,
                        initValue = customerInfo?.email,
                    )
                )
            }
        )
    }

    /**
     * Closing always reports Success to the checkout, whatever the state of the receipt.
     */
    override fun onClose() {
        finishCheckoutEvent.postEvent(
            CheckoutResult.Success,
        )
    }

    /**
     * A null intent id skips the cancel request and goes straight to the invalid-state path.
     */
    override fun onRetryClicked(transactionId: Int, stripeIntentId: Int?) {
        cancelPaymentIntent(transactionId, stripeIntentId)
    }

    override fun getFailureSecondButtonParams(
        transactionId: Int,
        stripeIntentId: Int?,
        receiptId: Int?,
    ): ActionButtonParams {
        // Only an existing intent id can be cancelled through the checkout, so without one the
        // button falls back to the invalid-state path.
        return ActionButtonParams.createSecondary(
            text = getString(R.string.go_back),
            color = ActionButtonParams.SecondaryColor.White,
            onClick = {
                reportEvent("proceed_clicked", PosTransactionStatusType.FAILED)
                // cancel payment intent on back
                if (stripeIntentId != null) {
                    finishCheckoutEvent.postEvent(
                        CheckoutResult.CancelStripeIntent(
                            transactionId,
                            stripeIntentId,
                        ),
                    )
                } else {
                    baseHandleInvalidState(
                        StringUtils.formatSafe(
                            "Proper GoBack could not be handled for transaction %s with receipt %s",
                            transactionId, receiptId
                        )
                    )
                }
            }
        )
    }

    /**
     * Reads transactionParams, so it must not be called before start has run.
     */
    override fun reportEvent(
        eventAction: String,
        statusType: PosTransactionStatusType?,
    ) {
        analyticsResolver.reportCheckoutAction(
            eventAction = eventAction,
            eventCategory = "checkout_complete",
            customerInfo = customerInfo,
            multiBookingId = transactionParams.multiBookingId,
            transactionId = transactionId,
            paymentTypeName = "keyed_in_payment",
            transactionStatus = statusType,
        )
    }

    /**
     * Aborts the saved transaction by id if there is one; otherwise it finishes with a null id
     * because nothing was saved.
     */
    override fun handleInvalidState() {
        transactionId?.let {
            finishCheckoutEvent.postEvent(
                CheckoutResult.Abort(it),
            )
        } ?: finishWithResult(ExitDataObject(null))
    }

    override fun getFailureExitMode(
        transactionId: Int,
        stripeIntentId: Int?,
        receiptId: Int?,
    ): LoaderSheetParams.Result.ExitMode {
        // The retry button takes the second slot and the go-back button the third.
        return LoaderSheetParams.Result.ExitMode.Buttons(
            second = getRetryButtonParams(transactionId, stripeIntentId),
            third = getFailureSecondButtonParams(transactionId, stripeIntentId, receiptId),
        )
    }

    private fun cancelPaymentIntent(
        transactionId: Int,
        intentId: Int?,
    ) {
        // The transaction is updated only after the cancel request succeeds, so a failed cancel
        // never reaches the put.
        intentId?.let { notNullIntentId ->
            resolve(
                getRequestEndpoint(StripePaymentIntentRequest::class.java)
                    .postAction(
                        businessId = getBusinessId(),
                        paymentId = notNullIntentId,
                        params = StripePaymentIntentActionParams(
                            action = StripePaymentIntentAction.CANCEL,
                        )
                    ),
                {
                    // put transaction
                    updateTransaction(transactionId, transactionParams)
                },
                handleError = {
                    baseHandleInvalidState("Stripe payment could not be cancelled")
                }
            )
        } ?: run {
            baseHandleInvalidState(StringUtils.formatSafe("Transaction could not be cancelled - %s",
                transactionId))
        }
    }

    private fun updateTransaction(
        transactionId: Int,
        transactionParams: PosTransactionParams,
    ) {
        // Sends the current params as a dry-run put. On success it stores the returned id and
        // finishes with fromRetry set to true, which only this path sets.
        resolve(
            getRequestEndpoint(PosTransactionRequest::class.java)
                .putDryRun(getBusinessId(), transactionId, transactionParams),
            { response ->
                response.posTransaction?.let {
                    this.transactionId = it.id
                    finishWithResult(ExitDataObject(it.id, true))
                } ?: baseHandleInvalidState(
                    StringUtils.formatSafe(
                        "Keyed In Payment transaction in response was null - %s",
                        "Cancel&Put"
                    )
                )
            }, handleError = {
                baseHandleInvalidState(StringUtils.formatSafe("Transaction could not be saved - %s",
                    transactionId))
            }
        )
    }

    /**
     * transactionId is null when no transaction has been saved yet, which makes the first save a
     * post.
     */
    class EntryDataObject(
        val transactionId: Int?,
        val transactionParams: PosTransactionParams,
        val amount: Double,
        val paymentRows: List<PosPaymentRow>,
        val paymentMethodToken: String,
        val customerInfo: PosCustomerInfo?,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.KEYED_IN_PAYMENT_STATUS
    )

    /**
     * transactionId is null when handleInvalidState finishes before any save.
     */
    class ExitDataObject(
        val transactionId: Int?,
        val fromRetry: Boolean = false,
    ) : BaseExitDataObject()
}
