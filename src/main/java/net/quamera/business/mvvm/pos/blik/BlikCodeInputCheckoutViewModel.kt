/*
 * View model for BLIK code entry at checkout. It takes the transaction and its params from the
 * entry data. On a valid code it saves the transaction with the code as its external payment
 * method, then navigates to the BLIK status screen. transaction and transactionId start as copies
 * from the entry data and are replaced with the server's values after a successful save. Back
 * press, or a response without a transaction, finishes with an empty ExitDataObject.
 */
package net.quamera.business.mvvm.pos.blik

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.data.business.pos.PosExternalPaymentMethod
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosPaymentRowsUtils
import net.quamera.business.utils.pos.save
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfNull

class BlikCodeInputCheckoutViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseBlikCodeInputViewModel<BlikCodeInputCheckoutViewModel.EntryDataObject>(resolvers) {

    override val headerTitle = R.string.blik_payment
    override val headerDescription = R.string.blik_checkout_description

    private var transaction = data.transaction
    private var transactionId = data.transactionId
    private val transactionParams = data.transactionParams

    // Charges the BLIK row amount if present, otherwise the total without prepayment.
    override val primaryButtonText = StringUtils.format2Values(
        getString(R.string.blik_charge),
        parseCurrencyDouble(
            transactionParams.paymentRows?.find {
                // The literal "blik" here must match the paymentTypeCode used when the row is
                // built in requestSaveSimpleTransaction.
                it.paymentTypeCode == "blik"
            }?.amount
                ?: transaction.totalWithoutPrepayment.zeroIfNull()
        ),
        StringUtils.Format2Values.DOT_WITH_SPACES
    )

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun proceedAction() {
        requestSaveSimpleTransaction()
    }

    private fun requestSaveSimpleTransaction() {
        // Runs before the save request, on every attempt.
        externalToolsResolver.nethoneCancelProfiling()
        // When isFromSplitPayment is true, the paymentRows passed in are sent unchanged. Otherwise
        // they are rebuilt from the transaction's rows plus one COMPLETE "blik" row for
        // amountFromCompletePaymentRow.
        if (!data.isFromSplitPayment) {
            transactionParams.paymentRows = PosPaymentRowsUtils.buildPaymentRows(
                transaction.paymentRows,
                PosPaymentRow(
                    paymentTypeCode = "blik",
                    amount = transaction.amountFromCompletePaymentRow,
                    mode = PosPaymentRowMode.COMPLETE
                )
            )
        }
        // Attaches the entered code as the BLIK partner payment in both flows. It overwrites any
        // earlier value on the shared params object.
        transactionParams.externalPaymentMethod = PosExternalPaymentMethod(
            this.code,
            PosExternalPaymentMethod.Partner.BLIK
        )
        // transactionId may be null on the first save because it comes straight from the entry
        // data. The callback receives the saved transaction.
        resolve(
            getRequestEndpoint(PosTransactionRequest::class.java).save(
                getBusinessId(),
                transactionId,
                transactionParams
            ),
            { response: PosTransactionResponse ->
                val transactionResponse = response.posTransaction
                // The saved transaction is passed to the status screen and its id is used for
                // polling.
                if (transactionResponse != null) {
                    transaction = transactionResponse
                    val id = transactionResponse.id
                    navigateTo(
                        BlikPaymentStatusViewModel.EntryDataObject(
                            transactionId = id!!,
                            transaction = transaction
                        )
                    )
                    // Stored after navigating, so a later call to requestSaveSimpleTransaction
                    // sends this id instead of the original one.
                    transactionId = id
                } else {
                    // Reports the missing transaction to crash reporting and closes the screen
                    // rather than navigating.
                    externalToolsResolver.firebaseCrashlyticsRecordException(
                        Throwable("Transaction in response was null")
                    )
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }


    /**
     * transactionId is nullable, and isFromSplitPayment defaults to false.
     */
    class EntryDataObject(
        val transactionId: Int?,
        val transaction: PosTransaction,
        val transactionParams: PosTransactionParams,
        val isFromSplitPayment: Boolean = false
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BLIK_CODE_CHECKOUT)

    class ExitDataObject : BaseExitDataObject()
}
