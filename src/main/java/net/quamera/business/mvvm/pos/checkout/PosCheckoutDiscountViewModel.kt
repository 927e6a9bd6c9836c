/*
 * Drives the POS checkout discount screen. start stores an optional transaction id, a transaction
 * and its editable params. It then publishes the discount rate and the formatted discount amount
 * as LiveData. Each rate change is written into the params and sent as a dry-run request; a
 * successful response replaces the held transaction, copies its rate back into the params and
 * republishes. start must run before any handler, because it sets the lateinit fields.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.lib.data.business.pos.PosTransactionSummaryType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.dryRun
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutDiscountViewModel : BaseViewModel<PosCheckoutDiscountViewModel.EntryDataObject>() {

    /**
     * Passed unchanged, possibly null, into every dry-run request.
     */
    private var transactionId: Int? = null
    private lateinit var posTransactionParams: PosTransactionParams
    private lateinit var posTransaction: PosTransaction

    val discountRate = MutableLiveData<Int>()
    val discountAmount = MutableLiveData<String>()
    val discountAmountHide = MutableLiveData<Boolean>()

    override fun backPressed() {
        // Finishes without applyResultOk and with no transaction or rate, unlike the save and
        // clear paths.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        this.transactionId = data.transactionId
        this.posTransaction = data.posTransaction
        this.posTransactionParams = data.posTransactionParams
        postValues()
    }

    // ########################### Event handler ###############################

    fun onDiscountChanged(discount: Int, finishAfterSuccessfulDryRun: Boolean = false) {
        posTransactionParams.discountRate = discount
        requestTransactionDryRun(finishAfterSuccessfulDryRun)
    }

    fun onDiscountFocused() {
        // Only true is ever posted here; nothing in this class posts false.
        discountAmountHide.postValue(true)
    }

    fun onSaveClicked(discount: Int) {
        val discountFromTransaction = posTransactionParams.discountRate
        // Example: if the params hold 10 and 15 is saved, a dry run runs and finishes on success;
        // if 10 is saved, the screen finishes at once with the held transaction.
        if (discountFromTransaction == null || discountFromTransaction != discount) {
            onDiscountChanged(discount, finishAfterSuccessfulDryRun = true)
        } else {
            finishWithUpdatedTransaction()
        }
    }

    fun onClearClicked() {
        // Returns an OK result that carries only the cleared flag, with no transaction or rate.
        finishWithResult(ExitDataObject(discountCleared = true).applyResultOk())
    }

    // ############################# Private ###############################

    private fun postValues() {
        discountRate.postValue(posTransaction.discountRate)
        discountAmount.postValue(
            cacheResolver.getCurrency()?.parseDouble(
                posTransaction.summaries
                    ?.find { it.type == PosTransactionSummaryType.DISCOUNT }
                    ?.valueFloat
            )
        )
    }

    private fun requestTransactionDryRun(finishAfterSuccessfulDryRun: Boolean) {
        resolve(
            request = getRequestEndpoint(PosTransactionRequest::class.java).dryRun(getBusinessId(), transactionId = transactionId, transactionParams = posTransactionParams),
            onSuccess = {
                val posTransaction = it.posTransaction
                if (posTransaction != null) {
                    this.posTransaction = posTransaction
                    // Keeps the params in step with the rate the server returned, so a later save
                    // compares against that value.
                    posTransactionParams.discountRate = posTransaction.discountRate
                    postValues()
                    if (finishAfterSuccessfulDryRun) {
                        finishWithUpdatedTransaction()
                    }
                } else {
                    // A response without a transaction is recorded as an exception, and the screen
                    // closes with an empty, non-OK result.
                    externalToolsResolver.firebaseCrashlyticsRecordException(Throwable("Transaction in response was null"))
                    finishWithResult(ExitDataObject())
                }
            },
        )
    }

    private fun finishWithUpdatedTransaction() {
        // The third argument is discountCleared, so this result never reports a cleared discount.
        finishWithResult(ExitDataObject(posTransaction, posTransaction.discountRate, false).applyResultOk())
    }

    // ############################ Inner classes ##############################

    class EntryDataObject(
            val transactionId: Int?,
            val posTransaction: PosTransaction,
            val posTransactionParams: PosTransactionParams
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_DISCOUNT)

    class ExitDataObject(
            val posTransaction: PosTransaction? = null,
            val discountRate: Int? = null,
            val discountCleared: Boolean? = null,
    ) : BaseExitDataObject()
}
