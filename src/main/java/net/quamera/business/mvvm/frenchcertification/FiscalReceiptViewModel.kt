/*
 * Shows one fiscal receipt loaded by uid and lets the user send it, open more actions, follow
 * links to related receipts and request a refund. start stores the uid and calls
 * requestFiscalReceipt, whose success callback fills the private flags and the Compose state
 * (fiscalReceiptParams, showHeaderIcons) that the screen reads. Results from the send and more
 * screens arrive in beBackWithData and update those flags or load another receipt. On leaving,
 * backPressed returns cancelledReceiptUid, which is set only after a cancellation.
 */
package net.quamera.business.mvvm.frenchcertification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.request.business.pos.RefundTransactionRequest
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptType
import net.quamera.business.lib.data.payments.RefundParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class FiscalReceiptViewModel : BaseViewModel<FiscalReceiptViewModel.EntryDataObject>() {

    /**
     * Decides whether onSendClicked opens SendOriginal or SendDuplicate; true only while the
     * loaded receipt has no exports, and set to false after a successful send.
     */
    private var isOriginalReceipt: Boolean = false
    /**
     * Set only in start; loading a linked receipt does not change it, so More, Send and the reload
     * after a refund all use the uid the screen was opened with.
     */
    private var fiscalReceiptUid: String = ""
    private var fiscalReceiptNumber: String = ""
    private var showCancelButton = false
    /**
     * Stays null until the more screen returns a cancellation uid, and is passed back in
     * ExitDataObject.
     */
    private var cancelledReceiptUid: String? = null

    /**
     * Stays null until the first receipt request succeeds.
     */
    var fiscalReceiptParams: FiscalReceiptParams? by mutableStateOf(null)
    var showHeaderIcons: Boolean by mutableStateOf(false)

    /**
     * Only results that are BaseExitDataObject with isResultOk true are handled; cancelled or
     * failed results change nothing.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if ((data as? BaseExitDataObject)?.isResultOk() == true) {
            when (data) {
                is FiscalReceiptSendOrPrintViewModel.ExitDataObject -> {
                    isOriginalReceipt = false
                }
                is FiscalReceiptMoreViewModel.ExitDataObject -> {
                    // With a cancellation uid, the new cancellation receipt is loaded and the
                    // opened uid is recorded as cancelled; without one, the receipt is only marked
                    // as no longer original.
                    data.cancellationUid?.let { uid ->
                        requestFiscalReceipt(uid)
                        cancelledReceiptUid = fiscalReceiptUid
                    } ?: run { isOriginalReceipt = false }
                }
            }
        }
    }

    /**
     * Also runs when a receipt request fails, so the screen closes and still reports any
     * cancellation made so far.
     */
    override fun backPressed() = finishWithResult(ExitDataObject(cancelledReceiptUid))

    override fun start(data: EntryDataObject) {
        fiscalReceiptUid = data.uid
        requestFiscalReceipt(data.uid)
    }

    fun onMoreClicked() {
        navigateTo(
            FiscalReceiptMoreViewModel.EntryDataObject(
                receiptNumber = fiscalReceiptNumber,
                receiptUid = fiscalReceiptUid,
                isOriginalReceipt = isOriginalReceipt,
                showCancelButton = showCancelButton,
            )
        )
    }

    /**
     * For example, a receipt with numberOfExports 0 is sent as the original the first time; after
     * a successful send, the next tap offers a duplicate.
     */
    fun onSendClicked() {
        navigateTo(
            if (isOriginalReceipt) {
                FiscalReceiptSendOrPrintViewModel.EntryDataObject.SendOriginal(
                    receiptNumber = fiscalReceiptNumber,
                    receiptUid = fiscalReceiptUid
                )
            } else {
                FiscalReceiptSendOrPrintViewModel.EntryDataObject.SendDuplicate(
                    receiptNumber = fiscalReceiptNumber,
                    receiptUid = fiscalReceiptUid
                )
            }
        )
    }

    /**
     * The parameter shadows the fiscalReceiptUid field, so fetching a linked receipt updates the
     * displayed data but not the stored uid.
     */
    private fun requestFiscalReceipt(fiscalReceiptUid: String) {
        resolve(getRequestEndpoint(FrenchCertificationRequest::class.java).getFiscalReceipt(
            id = cacheResolver.getBusinessId(),
            fiscalReceiptUid = fiscalReceiptUid,
        ), {
            fiscalReceiptNumber = it.number.orEmpty()
            // An export count above zero means the receipt was already sent, so later sends are
            // duplicates.
            isOriginalReceipt = !it.numberOfExports.isMoreThanZero()
            // Cancellation receipts get no cancel button in the more screen, and cancelled
            // receipts get no header icons.
            showCancelButton = it.type != FiscalReceiptType.CANCELLATION
            showHeaderIcons = it.type != FiscalReceiptType.CANCELLED
            fiscalReceiptParams = FiscalReceiptParams.create(
                fiscalReceiptResponse = it,
                resourcesResolver = resourcesResolver,
                localizationHelperResolver = localizationHelperResolver,
                cacheResolver = cacheResolver,
                onPrepaymentClicked = {
                    onReceiptLinkClicked(uid = it.prepaymentData?.prepaymentUid ?: it.prepaymentData?.finalReceiptUid)
                },
                onCancellationClicked = {
                    onReceiptLinkClicked(uid = it.cancelledSale ?: it.cancellation)
                },
                onRefundClicked = { basketPaymentId ->
                    if (basketPaymentId != null) {
                        // A null id is ignored here, and the id is passed through
                        // StringUtils.letNotEmpty before the dialog opens.
                        StringUtils.letNotEmpty(basketPaymentId) { showRefundDialog(basketPaymentId = basketPaymentId) }
                    }
                }
            )
        }, onFailure = { _ ->
            backPressed()
        })
    }

    /**
     * Loads the linked receipt in place on this same screen instead of opening a new one.
     */
    private fun onReceiptLinkClicked(uid: String?) = uid?.let { requestFiscalReceipt(fiscalReceiptUid = it) }

    /**
     * Only the first button starts the refund; the go back button has an empty action.
     */
    private fun showRefundDialog(basketPaymentId: String) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.control_info_large),
                    type = CircleModalIconParams.Type.Info,
                ),
                header = resourcesResolver.getString(R.string.french_certification_refund_dialog_title),
                paragraph = resourcesResolver.getString(R.string.french_certification_refund_dialog_paragraph),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.french_certification_refund_dialog_first_button),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                    onClick = { requestRefund(basketPaymentId = basketPaymentId) },
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {},
                ),
            )
        )
    }

    /**
     * Sends RefundParams with default values for the given basket payment.
     */
    private fun requestRefund(basketPaymentId: String) {
        resolve(
            getRequestEndpoint(RefundTransactionRequest::class.java).post(
                businessId = getBusinessId(),
                basketPaymentId = basketPaymentId,
                refundParams = RefundParams(),
            ), {
                showSuccessToast(resId = R.string.french_certification_refund_dialog_success_toast)
                // Reloads the receipt the screen was opened with, so its flags and params show the
                // state after the refund.
                requestFiscalReceipt(fiscalReceiptUid)
            }
        )
    }

    class EntryDataObject(val uid: String) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.FISCAL_RECEIPT
    )

    /**
     * cancelledReceiptUid is null unless a cancellation was completed while this screen was open.
     */
    class ExitDataObject(val cancelledReceiptUid: String? = null) : BaseExitDataObject()
}
