/*
 * Drives a screen that cancels one fiscal receipt. The reason text lives in a state flow that also
 * gates the cancel button, and cancelClicked sends it with the business id and receipt uid to the
 * cancel endpoint. In the response handler, a success toast is shown and the screen finishes with
 * the cancellation uid.
 */
package net.quamera.business.mvvm.frenchcertification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationCancelReceiptParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class FiscalReceiptCancelViewModel :
    BaseViewModel<FiscalReceiptCancelViewModel.EntryDataObject>() {

    class ExitDataObject(val cancellationUid: String? = null) : BaseExitDataObject()

    class EntryDataObject(
        val receiptUid: String,
        val receiptNumber: String,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.FISCAL_RECEIPT_CANCEL,
    )

    var title: String by mutableStateOf("")

    /**
     * Both fields are set only in start, so start must run before cancelClicked or reading them
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var receiptUid: String
    private lateinit var receiptNumber: String

    val reason = MutableStateFlow("")

    // The cancel button is enabled only once a reason has been entered
    val cancelButtonEnabled: StateFlow<Boolean> = reason.map { it.isNotEmpty() }.legacyStateInViewModelScope(false)

    /**
     * Unlike the success path, this exit object carries a null cancellationUid and is not passed
     * through applyResultOk.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        receiptUid = data.receiptUid
        receiptNumber = data.receiptNumber
        // With a receipt number of 42, the title resource string is formatted with 42 as its
        // argument.
        title = StringUtils.formatSafe(
            resourcesResolver.getString(R.string.fiscal_receipt_cancel_title),
            data.receiptNumber,
        )
    }

    fun onReasonTextChanged(value: String) {
        // Writing the flow also updates cancelButtonEnabled, since that value is mapped from it.
        reason.value = value
    }

    fun cancelClicked() {
        resolve(
            getRequestEndpoint(FrenchCertificationRequest::class.java).cancelFiscalReceipt(
                cacheResolver.getBusinessId(),
                receiptUid,
                FrenchCertificationCancelReceiptParams(
                    reason.value,
                ),
            ),
            {
                showSuccessToast(
                    StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.fiscal_receipt_success_toast),
                        receiptNumber,
                    ),
                )
                // The uid read from the response goes back to the caller, and applyResultOk marks
                // this result as OK.
                finishWithResult(ExitDataObject(cancellationUid = it.uid).applyResultOk())
            },
        )
    }
}
