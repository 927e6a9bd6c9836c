/*
 * Collects a six-digit BLIK code and submits the point-of-sale transaction paid by BLIK. The
 * screen is initialised from its entry data, validates the code on the pay button, and builds
 * payment rows that keep the locked rows and add one complete BLIK row. It updates the transaction
 * when an id is known and creates it otherwise, then opens the payment status screen. The
 * transaction and its id are kept after the call, so a second attempt updates the same
 * transaction.
 */
package net.quamera.business.mvvm.pos

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.data.business.pos.PosExternalPaymentMethod
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.business.utils.PosPaymentRowsUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState

class BlikCodeCheckoutViewModel : BaseViewModel<BlikCodeCheckoutViewModel.EntryDataObject>() {

    private lateinit var transactionParams: PosTransactionParams
    private lateinit var transaction: PosTransaction
    /**
     * Null until the server has created the transaction, and it decides between PUT and POST.
     */
    private var transactionId: Int? = null

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        transaction = data.transaction
        transactionParams = data.transactionParams
        transactionId = data.transactionId

        // The charge label is filled with the amount from the complete payment row, formatted with
        // the dot-with-spaces style.
        primaryButtonText = StringUtils.format2Values(getString(R.string.blik_charge), parseCurrencyDouble(transaction.amountFromCompletePaymentRow), StringUtils.Format2Values.DOT_WITH_SPACES)
    }

    companion object {
        const val BLIK_CODE_LENGTH = 6
    }

    var code: String by mutableStateOf("")

    fun onBlikCodeChanged(code: String) {
        // Input containing any non-digit is ignored as a whole, leaving the previous code, while
        // an empty string is accepted.
        if (code.all { it.isDigit() })
            this.code = code
    }

    fun onBlikCodeErrorCleared() {
        // Restores the normal state, with the hint on where to find the code.
        validationState = ValidationState.Normal(
                getString(R.string.blik_where_to_find_code)
        )
    }

    fun onPayButtonClicked() {
        // An empty code gets its own message, and any other length gets the length message.
        if (code.length != 6) {
            validationState = ValidationState.forError(
                    getString(
                            if (code.isEmpty()) R.string.blik_code_empty_error
                            else R.string.blik_code_length_error
                    )
            )
            return
        }
        requestSaveSimpleTransaction()
    }

    var validationState: ValidationState  by mutableStateOf(
            ValidationState.Normal()
    )

    var primaryButtonText: String by mutableStateOf("")

    private fun requestSaveSimpleTransaction() {
        // Locked rows from the existing transaction are kept, and the BLIK row is appended as the
        // complete payment for the remaining amount.
        val posPaymentRows = PosPaymentRowsUtils.getLockedPaymentRows(transaction.paymentRows).apply {
            add(PosPaymentRow(paymentType = "blik", amount = transaction.amountFromCompletePaymentRow, mode = PosPaymentRowMode.COMPLETE))
        }

        transactionParams.paymentRows = posPaymentRows

        // Attaches the entered code with the BLIK partner so the request carries it.
        transactionParams.externalPaymentMethod = PosExternalPaymentMethod(
                code = code,
                partner = PosExternalPaymentMethod.Partner.BLIK
        )

        val transactionRequest = getRequestEndpoint(PosTransactionRequest::class.java)

        // An existing id updates that transaction; without one a new transaction is created.
        val call = transactionId?.let { nonNullTransactionId ->
            transactionRequest.put(
                    businessId = cacheResolver.getBusinessId(),
                    posTransactionId = nonNullTransactionId,
                    transactionParams = transactionParams
            )
        } ?: transactionRequest.post(
                businessId = cacheResolver.getBusinessId(),
                transactionParams = transactionParams
        )

        call.resolve(onSuccess = { response: PosTransactionResponse ->

            val nonNullTransaction = response.posTransaction
            if (nonNullTransaction != null) {
                transaction = nonNullTransaction
                // The returned transaction is expected to carry an id here.
                val nonNullTransactionId = transaction.id!!
                navigateTo(BlikPaymentStatusViewModel.EntryDataObject(
                        transactionId = nonNullTransactionId,
                        transaction = transaction
                ))
                // Stores the id so a later pay attempt from this screen updates rather than
                // creates.
                transactionId = nonNullTransactionId
            } else {
                // A success response without a transaction is recorded and the screen closes.
                externalToolsResolver.firebaseCrashlyticsRecordException(Throwable("Transaction in response was null"))
                finishWithResult(ExitDataObject())
            }
        })
    }

    class EntryDataObject(
            val transactionId: Int?,
            val transaction: PosTransaction,
            val transactionParams: PosTransactionParams
    ) : BaseEntryDataObject(ActivityStartParams.BLIK_CODE_CHECKOUT)

    class ExitDataObject : BaseExitDataObject()
}
