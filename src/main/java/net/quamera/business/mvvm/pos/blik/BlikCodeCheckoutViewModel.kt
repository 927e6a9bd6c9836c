/*
 * Collects a six-digit BLIK code for a point-of-sale transaction and submits it. start must run
 * first, because it fills the lateinit transaction and params that the pay path reads. Typing
 * updates code, and the pay button checks its length. requestSaveSimpleTransaction then sends the
 * transaction with a BLIK payment row and hands the returned transaction to the BLIK status
 * screen, or closes the screen if none came back.
 */
package net.quamera.business.mvvm.pos.blik

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.data.business.pos.PosExternalPaymentMethod
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PosPaymentRowsUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState

class BlikCodeCheckoutViewModel : BaseViewModel<BlikCodeCheckoutViewModel.EntryDataObject>() {

    /**
     * Null until a transaction exists on the server. It decides between PUT (update) and POST
     * (create) and is set from the response after a successful save.
     */
    private var transactionId: Int? = null
    private lateinit var transaction: PosTransaction
    private lateinit var transactionParams: PosTransactionParams

    var code by mutableStateOf("")
    var validationState by mutableStateOf<ValidationState>(ValidationState.Normal())

    var primaryButtonText by mutableStateOf("")

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        transaction = data.transaction
        transactionParams = data.transactionParams
        transactionId = data.transactionId

        // The label joins the charge text with the total without prepayment, which counts as zero
        // when null.
        primaryButtonText = StringUtils.format2Values(
            getString(R.string.blik_charge),
            parseCurrencyDouble(transaction.totalWithoutPrepayment.zeroIfNull()),
            StringUtils.Format2Values.DOT_WITH_SPACES,
        )
    }

    fun onBlikCodeChanged(code: String) {
        // A non-digit anywhere rejects the whole new value and keeps the previous code, so pasting
        // "12a4" leaves code unchanged.
        if (code.any { !it.isDigit() }) {
            return
        }
        this.code = code
    }

    /**
     * Returns the field to its normal state, showing a hint about where to find the code instead
     * of an empty message.
     */
    fun onBlikCodeErrorCleared() {
        validationState = ValidationState.Normal(getString(R.string.blik_where_to_find_code))
    }

    fun onPayButtonClicked() {
        // Only exactly six characters pass. An empty code gets its own message, any other length
        // gets the length error, and nothing is sent.
        if (code.length != BLIK_CODE_LENGTH) {
            validationState = ValidationState.forError(
                getString(
                    if (code.isEmpty()) {
                        R.string.blik_code_empty_error
                    } else {
                        R.string.blik_code_length_error
                    }
                )
            )
            return
        }

        requestSaveSimpleTransaction()
    }

    private fun requestSaveSimpleTransaction() {
        // Keeps the locked rows from the current transaction and adds one COMPLETE row of type
        // "blik" for the complete-row amount. The code itself travels separately as the external
        // payment method.
        transactionParams.paymentRows = PosPaymentRowsUtils.getLockedPaymentRows(transaction.paymentRows).apply {
            add(
                PosPaymentRow(
                    paymentTypeCode = "blik",
                    amount = transaction.amountFromCompletePaymentRow,
                    mode = PosPaymentRowMode.COMPLETE,
                )
            )
        }
        transactionParams.externalPaymentMethod = PosExternalPaymentMethod(code, PosExternalPaymentMethod.Partner.BLIK)
        val endPoint = getRequestEndpoint(PosTransactionRequest::class.java)
        resolve(
            transactionId?.let {
                endPoint.put(cacheResolver.getBusinessId(), it, transactionParams)
            } ?: endPoint.post(cacheResolver.getBusinessId(), transactionParams), onSuccess = { response ->
            response.posTransaction?.let { posTransaction ->
                transaction = posTransaction
                navigateTo(BlikPaymentStatusViewModel.EntryDataObject(posTransaction.id!!, transaction))
                // Set after navigating, so a later pay from this screen sends a PUT for this id.
                transactionId = posTransaction.id
            } ?: also {
                // A successful response without a transaction is reported to Crashlytics, and the
                // screen closes with an empty result.
                externalToolsResolver.firebaseCrashlyticsRecordException(Throwable("Transaction in response was null"))
                finishWithResult(ExitDataObject())
            }
        })
    }

    class EntryDataObject(val transactionId: Int?, val transaction: PosTransaction, val transactionParams: PosTransactionParams) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.BLIK_CODE_CHECKOUT)

    class ExitDataObject : BaseExitDataObject()


    companion object {
        const val BLIK_CODE_LENGTH = 6
    }
}
