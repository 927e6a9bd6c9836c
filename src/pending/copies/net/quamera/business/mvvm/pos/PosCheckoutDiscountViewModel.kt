/*
 * Drives a POS checkout discount screen: start takes the transaction, its params and an optional
 * id, then postValues publishes the rate and the formatted amount of the first DISCOUNT summary.
 * Each discount change writes the rate into the shared params and requests a server dry run, whose
 * returned transaction replaces the held one and is republished. Save, clear, back and a response
 * without a transaction each finish with a different exit object. start must run first, since the
 * lateinit fields are read everywhere else.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.lib.data.business.pos.PosTransactionSummaryType
import net.quamera.business.lib.data.config.DecimalFormatSpecs
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutDiscountViewModel : BaseViewModel<PosCheckoutDiscountViewModel.EntryDataObject>() {

    class EntryDataObject(val transactionId: Int?,
                          val posTransaction: PosTransaction,
                          val posTransactionParams: PosTransactionParams) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_DISCOUNT)

    class ExitDataObject(val posTransaction: PosTransaction? = null,
                         val discountRate: Int? = null,
                         val discountCleared: Boolean? = null) : BaseExitDataObject()

    /**
     * Null means no id yet, which sends dry runs to postDryRun instead of putDryRun.
     */
    private var transactionId: Int? = null

    private lateinit var posTransaction: PosTransaction
    private lateinit var posTransactionParams: PosTransactionParams

    //region LiveData

    val discountRate = MutableLiveData<Int>()

    val discountAmount = MutableLiveData<String?>()

    /**
     * Set true when the discount field gains focus; nothing here sets it back to false.
     */
    val discountAmountHide = MutableLiveData<Boolean>()

    //endregion

    //region Logic

    override fun backPressed() {
        // Every field is null and applyResultOk is not applied.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        transactionId = data.transactionId
        posTransaction = data.posTransaction
        posTransactionParams = data.posTransactionParams
        postValues()
    }

    fun onDiscountChanged(discount: Int) {
        // The params are changed in place, so they carry the new rate into this request and later
        // ones.
        posTransactionParams.discountRate = discount
        requestTransactionDryRun()
    }

    fun onDiscountFocused() {
        discountAmountHide.postValue(true)
    }

    /**
     * Returns the transaction from the latest dry run, with the rate read from LiveData's current
     * value.
     */
    fun onSaveClicked() {
        finishWithResult(
            ExitDataObject(
                posTransaction,
                discountRate.value,
                false
            ).applyResultOk()
        )
    }

    /**
     * Only discountCleared is set; the transaction and rate stay null.
     */
    fun onClearClicked() {
        finishWithResult(
            ExitDataObject(
                discountCleared = true
            ).applyResultOk()
        )
    }

    private fun postValues() {
        discountRate.postValue(posTransaction.discountRate)

        // Discount amount logic
        val currency = cacheResolver.currency as DecimalFormatSpecs?
        val discount: String? = currency?.parseDouble(
            // Get the first discount
            posTransaction.summaries?.find {
                // Only the first DISCOUNT summary counts; with no summaries or no match, null goes
                // to parseDouble.
                it.type == PosTransactionSummaryType.DISCOUNT
            }?.valueFloat
        )
        discountAmount.postValue(discount)
    }

    private fun requestTransactionDryRun() {
        val request = getRequestEndpoint(PosTransactionRequest::class.java)
        // With transactionId 42 this calls putDryRun(businessId, 42, params); with null it calls
        // postDryRun(businessId, params).
        resolve(transactionId?.let {
            request.putDryRun(
                cacheResolver.getBusinessId(),
                it,
                posTransactionParams
            )
        } ?: request.postDryRun(
            cacheResolver.getBusinessId(),
            posTransactionParams
        ), {
            it.posTransaction?.let { transaction ->
                posTransaction = transaction
                // Keeps the params in step with the returned transaction before postValues
                // republishes it.
                posTransactionParams.discountRate = posTransaction.discountRate
                postValues()
            } ?: run {
                // A response without a transaction is recorded as an exception and the screen
                // closes with an empty exit object.
                externalToolsResolver.firebaseCrashlyticsRecordException(
                    Throwable("Transaction in response was null")
                )
                finishWithResult(ExitDataObject())
            }
        })
    }

    //endregion

}
