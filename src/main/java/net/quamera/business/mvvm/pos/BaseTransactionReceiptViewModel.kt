/*
 * Drives a point-of-sale transaction receipt screen, where staff send the receipt by email,
 * archive (delete) the transaction, or cancel a pending payment. Subclasses supply the transaction
 * id, customer info, lock state and receipt content. setUiData turns these into the two UI flows.
 * Each successful server action, and each successful refund result, calls onTransactionChanged. On
 * back, the transactionChanged flag goes back to the caller in ExitDataObject.
 */
package net.quamera.business.mvvm.pos

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.lib.connection.request.business.pos.DeletePosTransactionRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionActionRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionSendReceiptRequest
import net.quamera.business.lib.connection.request.business.stripe.StripePaymentIntentRequest
import net.quamera.business.lib.data.business.EmailParams
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosTransactionAction
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams
import net.quamera.business.lib.data.stripe.StripePaymentIntentAction
import net.quamera.business.lib.data.stripe.StripePaymentIntentActionParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.InputDialogParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.payments.PaymentRefundViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.ReceiptParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.business.R

/**
 * T is the entry data type the subclass is opened with, passed on to BaseViewModel.
 */
abstract class BaseTransactionReceiptViewModel<T : BaseEntryDataObject>(resolvers: Resolvers) : BaseViewModel<T>(resolvers) {

    /**
     * Both flows stay null until setUiData runs; moreButton is set to null again whenever the
     * transaction is locked.
     */
    val receiptParams = MutableStateFlow<ReceiptParams?>(null)
    val moreButton = MutableStateFlow<ClickableContent<IconParams>?>(null)

    abstract fun onTransactionChanged()

    /**
     * This class only reads this flag, in backPressed; setting it is left to subclasses, so it
     * stays false unless they change it.
     */
    protected var transactionChanged = false

    abstract fun getTransactionId(): Int

    abstract fun getCustomerInfo(): PosCustomerInfo?

    abstract fun isTransactionLock(): Boolean

    abstract fun createReceiptParams(): ReceiptParams

    /**
     * Only a refund screen's exit counts here, and only when its result is OK; every other exit
     * data is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is PaymentRefundViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                onTransactionChanged()
            }
        }
    }

    /**
     * Request code 182 belongs to the send-receipt input dialog opened by onSendClicked; other
     * codes fall through with no effect.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        when(requestCode) {
            // Text entered in the send-receipt input dialog
            182 -> {
                // The entered text is read from the result under the "text" key; a missing value
                // stops the chain, and the rest goes through StringUtils.letNotEmpty before any
                // request is sent.
                val data = "text"
                legacyResultResolver.getString(result, data)?.let { text -> StringUtils.letNotEmpty(text) { requestSendReceipt(it) } }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject(transactionChanged = transactionChanged))
    }

    /** Events from UI: */

    fun onSendClicked() {
        // The field is prefilled with the customer's email, or an empty string when there is no
        // customer info or email.
        goToInputDialogEvent.postEvent(
            InputDialogParams(
                getString(R.string.pos_transaction_send_receipt_to_client),
                null,
                getCustomerInfo()?.email ?: "",
                32,
                getString(R.string.email),
                getString(R.string.send),
                true,
            ),
        )
    }

    /** Helping methods: */

    protected fun setUiData() {
        // Archiving takes two confirmations: this dialog's archive button opens
        // navigateToVoidReceiptDialog, whose confirm button deletes the transaction. takeUnless
        // hides the button when isTransactionLock() is true.
        moreButton.value = ClickableContent(
            content = IconParams(iconId = R.drawable.control_other),
        ) { navigateTo(ConfirmDialogViewModel.EntryDataObject(
            icon = null, header = getString(R.string.pos_transaction_archive_title), paragraph = null,
            firstButton = ConfirmDialogViewModel.ButtonData(text = getString(R.string.pos_transaction_archive), type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel), onClick = { navigateToVoidReceiptDialog() }),
            secondButton = ConfirmDialogViewModel.ButtonData(text = getString(R.string.cancel), type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White), onClick = {}),
        ))}.takeUnless { isTransactionLock() }
        // Rebuilt from createReceiptParams on every call, so a subclass can call setUiData again
        // to refresh the screen after a change.
        receiptParams.value = createReceiptParams()
    }

    /**
     * Only the abort button runs onCancel; "go back" just closes the dialog.
     */
    protected fun navigateToCancelDialog(onCancel: () -> Unit) {
        navigateTo(ConfirmDialogViewModel.EntryDataObject(
            icon = null, header = getString(R.string.pos_transaction_cancel_call_for_payment), paragraph = null,
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.pos_transaction_abort),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                onClick = onCancel
            ),
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.go_back),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                onClick = {}
            ),
        ))
    }

    protected fun requestCancelPayment(paymentIntent: Int?, isStripeTerminalOrTapToPayRow: Boolean) {
        // Stripe's intent cancel is used only when paymentIntent is non-null and the row is a
        // Stripe terminal or tap-to-pay row. For example, (42, true) cancels intent 42, while (42,
        // false) or (null, true) sends CANCEL_PAYMENT for getTransactionId().
        val request = paymentIntent?.takeIf { isStripeTerminalOrTapToPayRow }?.let {
            getRequestEndpoint(StripePaymentIntentRequest::class.java).postAction(
                getBusinessId(), paymentIntent, StripePaymentIntentActionParams(StripePaymentIntentAction.CANCEL)
            )
        } ?: getRequestEndpoint(PosTransactionActionRequest::class.java).post(
            getBusinessId(), getTransactionId(), PosTransactionActionParams(PosTransactionAction.CANCEL_PAYMENT)
        )
        // Both branches end in the same success handler, so the screen refreshes the same way
        // whichever endpoint ran.
        resolve(request, onSuccess = { onTransactionChanged() })
    }

    /**
     * Success only shows a toast; the transaction counts as unchanged, so onTransactionChanged is
     * not called.
     */
    private fun requestSendReceipt(emailToSendReceiptTo: String) {
        resolve(getRequestEndpoint(PosTransactionSendReceiptRequest::class.java).post(
            getBusinessId(),
            getTransactionId(),
            EmailParams(emailToSendReceiptTo),
        ), onSuccess = {
            showSuccessToast(R.string.pos_transaction_receipt_sent)
        })
    }

    /**
     * Deletion is reported through onTransactionChanged, and the subclass decides how the screen
     * reacts.
     */
    internal fun requestDeleteTransaction() {
        resolve(getRequestEndpoint(DeletePosTransactionRequest::class.java).delete(getBusinessId(), getTransactionId()), onSuccess = { onTransactionChanged() })
    }
    internal fun navigateToVoidReceiptDialog() {
        // Runs from the first archive dialog's button, so the second dialog is opened through
        // postDelayedAction rather than navigated to at once.
        postDelayedAction { navigateTo(ConfirmDialogViewModel.EntryDataObject(
            icon = null, header = getString(R.string.pos_transaction_archive_title), paragraph = null,
            firstButton = ConfirmDialogViewModel.ButtonData(text = getString(R.string.pos_transaction_archive_yes), type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel), onClick = { requestDeleteTransaction() }),
            secondButton = ConfirmDialogViewModel.ButtonData(text = getString(R.string.cancel), type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White), onClick = {}),
        ))}
    }

    /**
     * transactionChanged defaults to false, so a result built without it reports no change.
     */
    class ExitDataObject(
        val transactionChanged: Boolean = false
    ) : BaseExitDataObject()
}
