/*
 * Backs an actions screen for one fiscal receipt. start copies the receipt uid, number, original
 * flag and cancel-button visibility from the entry object, and the click handlers use those stored
 * values to open a confirmation dialog, a duplicate-print screen or a cancellation screen. Child
 * screens report back through beBackWithData, where only an OK result from the send/print or
 * cancel screen closes this screen as OK; the cancel case also passes on its cancellation uid.
 * Printing an original calls the print endpoint and, on success, downloads the PDF before
 * finishing. start must run before any click handler, because the lateinit fields are read there.
 */
package net.quamera.business.mvvm.frenchcertification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationPrintReceiptParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class FiscalReceiptMoreViewModel : BaseViewModel<FiscalReceiptMoreViewModel.EntryDataObject>() {

    /**
     * Set only in start; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fiscalReceiptUid: String
    private lateinit var fiscalReceiptNumber: String
    private var isOriginalReceipt = false

    /**
     * Compose state, so the UI recomposes when start sets it from the entry object.
     */
    var showCancelButton by mutableStateOf(false)

    override fun beBackWithData(data: CommonExitDataObject) {
        // The safe cast turns a non-BaseExitDataObject into null, and a non-OK result gives false,
        // so both leave this screen open; exit types not matched below are ignored too.
        if ((data as? BaseExitDataObject)?.isResultOk() == true) {
            when (data) {
                is FiscalReceiptSendOrPrintViewModel.ExitDataObject -> {
                    finishWithOkResult()
                }

                is FiscalReceiptCancelViewModel.ExitDataObject -> {
                    // Forwards the cancellation uid so the caller can tell that the receipt was
                    // cancelled.
                    finishWithOkResult(cancellationUid = data.cancellationUid)
                }
            }
        }
    }

    override fun backPressed() {
        // No applyResultOk here, so the caller receives a non-OK result; the dialog's go-back
        // button routes here too.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        fiscalReceiptUid = data.receiptUid
        fiscalReceiptNumber = data.receiptNumber
        isOriginalReceipt = data.isOriginalReceipt
        showCancelButton = data.showCancelButton
    }

    @Suppress("CyclomaticComplexMethod")
    fun onPrintClicked() {
        // Only an original receipt needs confirmation: the dialog's first button triggers
        // requestPrintOriginal, while a non-original receipt goes straight to the duplicate-print
        // screen.
        val entryData = if (isOriginalReceipt) { // original receipt -> confirm before printing
            ConfirmDialogViewModel.EntryDataObject(
                image = null,
                header = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.french_certification_print_receipt_title),
                    fiscalReceiptNumber
                ),
                paragraph = resourcesResolver.getString(R.string.french_certification_receipt_original),
                subheader = resourcesResolver.getString(R.string.french_certification_print_receipt_original_description),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.french_certification_print_receipt_original_button),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                    onClick = { requestPrintOriginal() }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = { backPressed() }
                )
            )
        } else { // not original -> print a duplicate
            FiscalReceiptSendOrPrintViewModel.EntryDataObject.PrintDuplicate(
                receiptNumber = fiscalReceiptNumber,
                receiptUid = fiscalReceiptUid
            )
        }
        // Both branches share this one navigation call.
        navigateTo(entryData)
    }

    fun onCancelClicked() {
        navigateTo(
            FiscalReceiptCancelViewModel.EntryDataObject(
                receiptUid = fiscalReceiptUid,
                receiptNumber = fiscalReceiptNumber
            )
        )
    }

    /**
     * Sends the print request with default params; only on success does it download the file and
     * finish with an OK result.
     */
    private fun requestPrintOriginal() {
        resolve(
            request = getRequestEndpoint(FrenchCertificationRequest::class.java).printFiscalReceipt(
                id = cacheResolver.getBusinessId(),
                fiscalReceiptUid = fiscalReceiptUid,
                frenchCertificationPrintReceiptParams = FrenchCertificationPrintReceiptParams()
            ),
            onSuccess = {
                utilsResolver.downloadUtilsDownloadFile(
                    DownloadUtils.FileToDownload.FiscalReceiptFile(
                        businessId = cacheResolver.getBusinessId(),
                        fiscalReceiptUid = fiscalReceiptUid,
                        fileName = "${
                            StringUtils.formatSafe(
                                resourcesResolver.getString(R.string.french_certification_receipt_number_list_label),
                                fiscalReceiptNumber
                            )
                        }.pdf"
                    )
                )
                finishWithOkResult()
            }
        )
    }

    private fun finishWithOkResult(cancellationUid: String? = null) {
        // The default null suits the print paths; only the cancel path supplies a uid.
        finishWithResult(ExitDataObject(cancellationUid = cancellationUid).applyResultOk())
    }

    class EntryDataObject(
        val receiptNumber: String,
        val receiptUid: String,
        val isOriginalReceipt: Boolean,
        val showCancelButton: Boolean
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.FISCAL_RECEIPT_MORE
    )

    /**
     * cancellationUid stays null unless a cancellation produced this result.
     */
    class ExitDataObject(
        val cancellationUid: String? = null
    ) : BaseExitDataObject()
}
