/*
 * Drives a payment status loader sheet that shows a processing state, then either saves a new
 * transaction or polls one that is already known until its receipt reaches a final status.
 * startAfterSetup picks the path: it uses the transactionId field if set, then the last processed
 * id in the cache, and otherwise treats this as a new checkout. requestLastReceipt writes the id
 * to the cache, queries the last receipt every three seconds, and turns a final status into a
 * success or failure result in params. Subclasses supply the save action, event reporting,
 * buttons, retry and close handling. An email returned from an input sheet sends the receipt
 * before checkout finishes.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.data.CheckoutResult
import net.quamera.business.lib.connection.request.business.pos.PosTransactionLastReceiptRequest
import net.quamera.business.lib.data.business.pos.PosExternalPaymentMethod
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.mvvm.InputSheetViewModel
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.utils.receipt.ReceiptUtils
import net.quamera.business.utils.transaction.TransactionHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Loader sheet base for payment status screens; the subclass must provide the save request and the
 * result buttons, while this class owns polling and result building.
 */
abstract class BasePaymentStatusViewModel<T : BaseEntryDataObject> : BaseLoaderSheetViewModel<T>() {

    /**
     * When this is non-null at start, the cache lookup is skipped and requestSaveAction still
     * runs; it also decides whether a returned email triggers a receipt send.
     */
    protected var transactionId: Int? = null

    /**
     * Compared against BLIK when building the failure result, which changes the button layout.
     */
    protected var paymentMethodPartner: PosExternalPaymentMethod.Partner? = null
    /**
     * updatePaymentParams runs at start only if this token and the partner are both set.
     */
    protected var paymentMethodToken: String? = null

    companion object {
        /**
         * Poll interval in milliseconds (3 × 1000 = 3000) between receipt status checks.
         */
        const val TRANSACTION_STATUS_REFRESH_TIME = 3 * 1000L // 3 seconds

        const val FROM_SAVE = "Save"
        const val FROM_CANCEL_AND_PUT = "Cancel&Put"
        /**
         * Format string filled with the transaction id through StringUtils.formatSafe when the
         * receipt request fails.
         */
        private const val RECEIPT_ERROR = "Receipt retrieval failed for transaction: %s"
        const val TRANSACTION_ERROR = "Transaction could not be saved - %s"
        const val APPOINTMENT_ERROR = "Appointment could not be saved - %s"
        const val TRANSACTION_INVALID_STATE = "Keyed In Payment transaction in response was null - %s"
        const val APPOINTMENT_TRANSACTION_RETRY_INVALID_STATE = "Keyed In Payment retry transaction in response was null - %s"
        const val APPOINTMENT_INVALID_STATE = "Keyed In Payment (appointment) transaction in response was null - %s"
        const val APPOINTMENT_TRANSACTION_RETRY_FAILED = "Keyed In Payment retry transaction failed - %s"
        const val CANCEL_TRANSACTION_INVALID_STATE = "Transaction could not be cancelled - %s"
        const val CANCEL_INTENT_ERROR = "Stripe payment could not be cancelled"
        const val GO_BACK_INVALID_STATE = "Proper GoBack could not be handled for transaction %s with receipt %s"
    }

    /**
     * Open so subclasses can show a different loading text; the default is the processing-payment
     * string.
     */
    open fun showLoading() {
        params.value = LoaderSheetParams.Loading(getString(R.string.stripe_processing_payment))
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is InputSheetViewModel.ExitDataObject -> {
                // A null value ends handling here, so no finish event is posted.
                data.value?.let { value ->
                    StringUtils.letNotEmpty(value) { email ->
                        transactionId?.let { transactionId ->
                            // if data has been passed and transaction is created then send email
                            ReceiptUtils.requestSendReceipt(this, getBusinessId(), transactionId, email) {
                                // Checkout finishes only inside the send callback, after the
                                // receipt request has been made.
                                finishCheckoutEvent.postEvent(
                                    CheckoutResult.Success
                                )
                            }
                            // Returning here stops the Success event below from being posted a
                            // second time.
                            return@letNotEmpty
                        }
                        // No transaction exists yet, so checkout finishes without sending a
                        // receipt.
                        finishCheckoutEvent.postEvent(CheckoutResult.Success)
                    }
                }
            }

            else -> {}
        }
    }

    override fun startAfterSetup(data: T) {
        reportEvent("view_opened")
        showLoading()
        safeLet(paymentMethodToken, paymentMethodPartner) { token, partner -> updatePaymentParams(token, partner) }
        val lastProcessedTransactionInCache =
            TransactionHelper.getLastProcessedTransactionIdFromCache((cacheResolver as CacheResolver));
        // Checks are in priority order: an id already on the field wins over the cached one.
        when {
            transactionId != null -> {
                // nothing to do

            }

            // A cached id means a payment was already processed, so polling resumes and the return
            // skips requestSaveAction, which avoids saving the transaction again.
            lastProcessedTransactionInCache != null -> {
                transactionId = lastProcessedTransactionInCache;
                requestLastReceipt(lastProcessedTransactionInCache)
                return
            }

            else -> {
                // this is new checkout, do nothing here
            }
        }

        requestSaveAction();
    }

    protected fun requestLastReceipt(transactionId: Int) {
        // The id is cached again on every poll, so a later start with no transactionId resumes
        // this transaction.
        TransactionHelper.saveLastProcessedTransactionIdToCache((cacheResolver as CacheResolver), transactionId);

        getRequestEndpoint(PosTransactionLastReceiptRequest::class.java)
            .get(businessId = getBusinessId(), transactionId)
            .resolve(
                onSuccess = { response ->
                    when (response.receipt?.statusType) {
                        // PREPAYMENT counts as success and is reported with the SUCCESS status.
                        PosTransactionStatusType.SUCCESS, PosTransactionStatusType.PREPAYMENT -> {
                            reportEvent("view_opened", PosTransactionStatusType.SUCCESS)
                            params.value = getSuccessResult()
                        }

                        PosTransactionStatusType.CANCELLED, PosTransactionStatusType.FAILED -> {
                            reportEvent("view_opened", PosTransactionStatusType.FAILED)
                            // Safe to assert because statusType matched a non-null value, which
                            // requires a non-null receipt.
                            val receipt = response.receipt!!

                            // A null or empty short description falls back to the generic
                            // try-again text.
                            val description =
                                receipt.shortStatusDescription.takeUnless { it.isNullOrEmpty() }
                                    ?: getString(R.string.please_try_again)
                            // Takes the payment intent of the first keyed-in payment row; it is
                            // null when no such row exists.
                            val stripeId = receipt.paymentRows?.firstOrNull { paymentRow ->
                                paymentRow.isKeyedInPaymentRow()
                            }?.paymentIntent
                            params.value = getFailureResult(description, transactionId, stripeId, receipt.id)
                        }

                        else -> {
                            // Any other status, including a missing receipt, schedules another
                            // poll after the delay. Polling repeats until a final status or an
                            // error arrives.
                            viewModelScope.launch {//wait 3 seconds and refresh receipt
                                delay(TRANSACTION_STATUS_REFRESH_TIME)
                                requestLastReceipt(transactionId)
                            }
                        }
                    }
                },
                false,
                onError = {
                    baseHandleInvalidState(StringUtils.formatSafe(RECEIPT_ERROR, transactionId))
                }
            )
    }

    abstract fun requestSaveAction()

    abstract fun updatePaymentParams(
        paymentMethodToken: String,
        paymentMethodPartner: PosExternalPaymentMethod.Partner
    )

    abstract fun reportEvent(eventAction: String, statusType: PosTransactionStatusType? = null)

    abstract fun handleInvalidState()

    /**
     * The exception is recorded before the subclass reacts, so every invalid state is logged
     * first.
     */
    protected fun baseHandleInvalidState(log: String) {
        (externalToolsResolver as ExternalToolsResolver).firebaseCrashlyticsRecordException(Throwable(log))
        handleInvalidState()
    }

    /**
     * Success sheet: the subclass supplies the primary button and a white Done button closes the
     * screen.
     */
    private fun getSuccessResult(): LoaderSheetParams.Result {
        return LoaderSheetParams.Result(
            title = getString(R.string.keyed_in_payment_completed_header),
            type = LoaderSheetParams.Result.Type.Success,
            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                primaryButton = getSuccessFirstButtonParams(),
                secondaryButton = ActionButtonParams.createSecondary(
                    text = getString(R.string.done),
                    color = ActionButtonParams.SecondaryColor.White,
                ) {
                    reportEvent("cancel_clicked", PosTransactionStatusType.SUCCESS)
                    onClose()
                }
            )
        )
    }

    abstract fun getSuccessFirstButtonParams(): ActionButtonParams

    /**
     * Retry button that reports the click with FAILED status and passes the same transaction and
     * intent ids to onRetryClicked.
     */
    internal fun getRetryButtonParams(transactionId: Int, stripeIntentId: Int?) = ActionButtonParams.createPrimary(
        text = getString(R.string.keyed_in_payment_retry_payment),
        primaryColor = ActionButtonParams.PrimaryColor.Black,
        onClick = {
            reportEvent("retry_clicked", PosTransactionStatusType.FAILED)
            onRetryClicked(transactionId, stripeIntentId)
        }
    )

    abstract fun getFailureSecondButtonParams(
        transactionId: Int,
        stripeIntentId: Int?,
        receiptId: Int?
    ): ActionButtonParams

    abstract fun onRetryClicked(transactionId: Int, stripeIntentId: Int?)

    abstract fun onClose()

    private fun getFailureResult(
        description: String?,
        transactionId: Int,
        stripeIntentId: Int?,
        receiptId: Int?
    ): LoaderSheetParams.Result {
        // The subclass button is built once and then placed as primary or secondary depending on
        // the partner.
        val secondButtonParams = getFailureSecondButtonParams(transactionId, stripeIntentId, receiptId)
        // For BLIK the subclass button becomes the only, primary button and no retry is offered.
        // Any other partner, including null, gets Retry as primary and the subclass button as
        // secondary.
        val (primaryButton, secondaryButton) = if (paymentMethodPartner == PosExternalPaymentMethod.Partner.BLIK) {
            secondButtonParams to null
        } else {
            getRetryButtonParams(transactionId, stripeIntentId) to secondButtonParams
        }
        return LoaderSheetParams.Result(
            title = getString(R.string.keyed_in_payment_failed_header),
            description = description,
            type = LoaderSheetParams.Result.Type.Failure,
            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                primaryButton = primaryButton,
                secondaryButton = secondaryButton
            )
        )
    }
}
