/*
 * Drives a screen that emails or prints a fiscal receipt, with its text and visible fields chosen
 * by the EntryDataObject variant it starts with. start() stores the receipt uid, pushes the
 * field-visibility flags, builds the PDF filename and resolves every label, so it must run before
 * primaryButtonClicked, which reads receiptUid, printoutFilename and isSend. The email and reason
 * flows and both visibility flags feed the combined primaryButtonEnabled flow. A send posts the
 * email and reason, and a print posts the reason and then downloads the PDF. Both finish with an
 * OK result on success, while back finishes without one.
 */
package net.quamera.business.mvvm.frenchcertification

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationPrintReceiptParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationSendReceiptParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class FiscalReceiptSendOrPrintViewModel : BaseViewModel<FiscalReceiptSendOrPrintViewModel.EntryDataObject>() {

    private var receiptUid: String = ""
    /**
     * Set once in start and read only by the print path, when the downloaded file is named.
     */
    private var printoutFilename: String = ""

    /**
     * True for SendOriginal and SendDuplicate, so PrintDuplicate is the only variant that reaches
     * requestPrintReceipt.
     */
    private var isSend = false

    /**
     * Compose state holding screen text, filled in start from the entry variant's resource ids.
     */
    var subheader: String by mutableStateOf("")
    var paragraph: String by mutableStateOf("")
    var reasonHint: String by mutableStateOf("")
    var buttonText: String by mutableStateOf("")
    var receiptNumber: String by mutableStateOf("")

    /**
     * Seeded from the entry flags in start. They gate primaryButtonEnabled so that a hidden field
     * never blocks the button.
     */
    val emailTextFieldVisible = MutableStateFlow(false)
    val reasonTextFieldVisible = MutableStateFlow(false)
    val email = MutableStateFlow("")
    val reason = MutableStateFlow("")

    // Enabled once every visible text field has been filled in
    val primaryButtonEnabled: StateFlow<Boolean> = combine(reason, email, reasonTextFieldVisible, emailTextFieldVisible) { reason, email, isReasonVisible, isEmailVisible ->
        (reason.isNotEmpty() || !isReasonVisible) &&
        (email.isNotEmpty() || !isEmailVisible)
    }.legacyStateInViewModelScope(false)

    /**
     * Finishes without calling applyResultOk, unlike the two success paths.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        receiptUid = data.receiptUid

        // tryEmit on a MutableStateFlow always succeeds, because it replaces the value rather than
        // buffering.
        emailTextFieldVisible.tryEmit(data.emailTextVisible)
        reasonTextFieldVisible.tryEmit(data.reasonTextFieldVisible)

        // The list label is formatted with the receipt number and then given a ".pdf" extension,
        // so a formatted label "X" becomes "X.pdf".
        printoutFilename = StringUtils.formatSafe(
            resourcesResolver.getString(R.string.french_certification_receipt_number_list_label),
            data.receiptNumber,
        ) + ".pdf"

        // Chooses the request type by variant, not by which fields are visible.
        isSend = data is EntryDataObject.SendDuplicate || data is EntryDataObject.SendOriginal

        with(resourcesResolver) {
            // The title resource is treated as a format string that takes the receipt number.
            receiptNumber = StringUtils.formatSafe(
                getString(data.titleId),
                data.receiptNumber,
            )
            subheader = getString(data.subheaderId)
            paragraph = getString(data.paragraphId)
            reasonHint = getString(data.reasonHintId)
            buttonText = getString(data.buttonTextId)
        }
    }

    fun onEmailTextChanged(value: String) {
        email.tryEmit(value)
    }

    fun onReasonTextChanged(value: String) {
        reason.tryEmit(value)
    }

    /**
     * Runs the send path when isSend is true and the print path otherwise. isSend keeps its
     * default of false until start sets it.
     */
    fun primaryButtonClicked() {
        when {
            isSend -> requestSendReceipt()
            else -> requestPrintReceipt()
        }
    }

    /**
     * For SendOriginal the reason field is hidden, so reason.value stays empty unless
     * onReasonTextChanged was called. It is still sent as part of the params.
     */
    private fun requestSendReceipt() {
        val request = getRequestEndpoint(FrenchCertificationRequest::class.java)
            .postFiscalReceipt(
                id = cacheResolver.getBusinessId(),
                fiscalReceiptUid = receiptUid,
                frenchCertificationSendReceiptParams = FrenchCertificationSendReceiptParams(
                    customerEmail = email.value,
                    reason = reason.value,
                )
            )

        // On success, a toast is shown before the screen finishes with an OK result.
        resolve(request, { response: EmptyResponse ->
            showSuccessToast(resourcesResolver.getString(R.string.pos_transaction_receipt_sent))
            finishWithResult(ExitDataObject().applyResultOk())
        })
    }

    private fun requestPrintReceipt() {
        val request = getRequestEndpoint(FrenchCertificationRequest::class.java)
            .printFiscalReceipt(
                id = cacheResolver.getBusinessId(),
                fiscalReceiptUid = receiptUid,
                frenchCertificationPrintReceiptParams = FrenchCertificationPrintReceiptParams(
                    reason = reason.value,
                )
            )

        // The print endpoint returns an empty body. The PDF is fetched afterwards as a separate
        // download, keyed by business id and receipt uid.
        resolve(request, { response: EmptyResponse ->
            utilsResolver.downloadUtilsDownloadFile(
                fileToDownload = DownloadUtils.FileToDownload.FiscalReceiptFile(
                    businessId = cacheResolver.getBusinessId(),
                    fiscalReceiptUid = receiptUid,
                    fileName = printoutFilename,
                )
            )

            finishWithResult(ExitDataObject().applyResultOk())
        })
    }

    /**
     * Each variant fixes the title, subheader, paragraph, hint and button resources plus two
     * flags. The flags are email then reason: SendOriginal shows email only, SendDuplicate shows
     * both, and PrintDuplicate shows reason only.
     */
    sealed class EntryDataObject(
        @StringRes val titleId: Int,
        @StringRes val subheaderId: Int,
        @StringRes val paragraphId: Int,
        @StringRes val reasonHintId: Int,
        val emailTextVisible: Boolean,
        val reasonTextFieldVisible: Boolean,
        @StringRes val buttonTextId: Int,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FISCAL_RECEIPT_SEND_OR_PRINT) {

        /**
         * Supplied by each variant's constructor so that start can read them from any subtype.
         */
        abstract val receiptNumber: String
        abstract val receiptUid: String

        data class SendOriginal(
            override val receiptNumber: String,
            override val receiptUid: String,
        ) : EntryDataObject(
            R.string.french_certification_send_receipt_title,
            R.string.french_certification_receipt_original,
            R.string.french_certification_send_receipt_original_desc,
            R.string.french_certification_send_receipt_reason_text_field_label,
            true,
            false,
            R.string.french_certification_send_receipt_original_button,
        )

        data class SendDuplicate(
            override val receiptNumber: String,
            override val receiptUid: String,
        ) : EntryDataObject(
            R.string.french_certification_send_receipt_title,
            R.string.french_certification_receipt_duplicate,
            R.string.french_certification_send_receipt_duplicate_desc,
            R.string.french_certification_send_receipt_reason_text_field_label,
            true,
            true,
            R.string.french_certification_send_receipt_duplicate_button,
        )

        data class PrintDuplicate(
            override val receiptNumber: String,
            override val receiptUid: String,
        ) : EntryDataObject(
            R.string.french_certification_print_receipt_title,
            R.string.french_certification_receipt_duplicate,
            R.string.french_certification_print_receipt_duplicate_description,
            R.string.french_certification_print_receipt_reason_text_field_label,
            false,
            true,
            R.string.french_certification_print_receipt_duplicate_button,
        )
    }

    /**
     * Carries no data, so the caller learns only whether the result was marked OK.
     */
    class ExitDataObject : BaseExitDataObject()
}
