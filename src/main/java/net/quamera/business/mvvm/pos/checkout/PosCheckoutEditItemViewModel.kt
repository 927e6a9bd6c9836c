/*
 * Edits one row of a point-of-sale transaction and keeps it in step with totals computed by the
 * server. start copies the entry data into private state and LiveData, and must run first because
 * the lateinit fields are set only there. Price and quantity edits are written into the row at
 * transactionRowIndex inside posTransaction. assignParamsFromTransactionRows then rebuilds
 * transactionParams from every row, and requestTransactionDryRun sends them to the dry-run
 * endpoint, whose response replaces posTransaction and the shown row. Closing returns one of three
 * results: the updated transaction, a remove request with the row index, or an empty result.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.data.business.pos.PosBookingParams
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionAddOnParams
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.lib.data.business.pos.PosTransactionProductParams
import net.quamera.business.lib.data.business.pos.PosTransactionRow
import net.quamera.business.lib.data.business.pos.PosTransactionRowType
import net.quamera.business.lib.data.business.pos.PosTransactionTravelFeeParams
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.utils.IntegerUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.dryRun
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class PosCheckoutEditItemViewModel :
        BaseViewModel<PosCheckoutEditItemViewModel.EntryDataObject>() {

    /**
     * Passed unchanged to every dry-run request; it may be null.
     */
    private var transactionId: Int? = null
    private lateinit var posTransactionRow: PosTransactionRow
    private lateinit var posTransaction: PosTransaction
    private lateinit var transactionParams: PosTransactionParams
    private var transactionRowIndex = 0

    val transactionRow = MutableLiveData<PosTransactionRow>()
    val tileVisible = MutableLiveData<Boolean>()
    val price = MutableLiveData<Double?>()
    val discountHide = MutableLiveData<Boolean>()
    val taxExcluded = MutableLiveData<String?>()
    val quantityVisible = MutableLiveData<Boolean>()
    val quantity = MutableLiveData<Int>()
    val quantityMinValue = MutableLiveData<Int>()
    val quantityMaxValue = MutableLiveData<Int>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        transactionId = data.transactionId
        posTransaction = data.posTransaction
        transactionParams = data.transactionParams
        transactionRowIndex = data.transactionRowIndex
        // The same row object becomes both the private copy and the value the UI observes.
        posTransactionRow = data.transactionRow.also { transactionRow.postValue(it) }
        taxExcluded.postValue(getTaxExcludedFormatted(data.transactionRow))
        // Rows with a custom amount hide the tile.
        tileVisible.postValue(!data.transactionRow.isCustomAmount())
        // Only add-on rows show a quantity picker, limited to the range 1 to 32767.
        if (data.transactionRow.transactionRowType == PosTransactionRowType.ADD_ON) {
            quantityVisible.postValue(true)
            quantity.postValue(data.transactionRow.quantity)
            quantityMinValue.postValue(1)
            quantityMaxValue.postValue(32767)
        } else {
            quantityVisible.postValue(false)
        }
    }

    /**
     * Returns the formatted tax text only when DoubleUtils.isMoreThanZero accepts the row's
     * taxExcluded. The amount is formatted with the configured default currency and put into the
     * pos_transaction_tax string. Otherwise it returns null, which clears the tax text.
     */
    private fun getTaxExcludedFormatted(transactionRow: PosTransactionRow?) =
            if (DoubleUtils.isMoreThanZero(transactionRow?.taxExcluded)) {
                StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.pos_transaction_tax),
                        cacheResolver.getConfig()?.getDefaultCurrency()?.parseDouble(transactionRow?.taxExcluded)
                )
            } else {
                null
            }

    fun priceChanged(price: Double?) {
        // Posts only when the value differs, so repeated identical input does not notify observers
        // again. The price reaches the transaction only later, in priceUnfocused.
        if (!DoubleUtils.areDoublesEqual(this.price.value, price)) {
            this.price.postValue(price)
        }
    }

    fun priceFocused() {
        // While the price is being typed, the discount and tax text are hidden; a later dry run
        // posts the tax text again.
        discountHide.postValue(true)
        taxExcluded.postValue(null)
    }

    fun priceUnfocused() {
        // Set price to transaction for PosTransactionRequest.dryRun()
        posTransaction.transactionRows?.getOrNull(transactionRowIndex)?.let {
            it.itemPrice = price.value
        }
        // Runs after the row update because the params are built from the rows; in the reverse
        // order the old price would be sent.
        assignParamsFromTransactionRows()

        requestTransactionDryRun()
    }

    fun quantityChanged(quantity: Int) {
        if (!IntegerUtils.areIntegersEqual(this.quantity.value, quantity)) {
            this.quantity.postValue(quantity)
            // The row is updated at once, but the params rebuild and the request run inside
            // postDelayedAction.
            posTransaction.transactionRows?.getOrNull(transactionRowIndex)?.let {
                it.quantity = quantity
            }
            postDelayedAction {
                assignParamsFromTransactionRows()
                requestTransactionDryRun()
            }
        }
    }

    fun saveClicked() {
        // posTransaction is the latest dry-run result, or the entry transaction if no dry run has
        // finished.
        finishWithResult(ExitDataObject(posTransaction = posTransaction).applyResultOk())
    }

    fun removeClicked() {
        closeWithRemoveResult()
    }

    private fun closeWithRemoveResult() {
        // The transaction is left untouched; the caller gets only the index and the removeItem
        // flag.
        finishWithResult(ExitDataObject(transactionRowIndex = transactionRowIndex, removeItem = true).applyResultOk())
    }

    /**
     * Only the success case is handled here. On success the row is looked up again at the same
     * index. If the response has no transaction or no row there, the problem is logged and the
     * screen closes with an empty result.
     */
    private fun requestTransactionDryRun() {
        (getRequestEndpoint<PosTransactionRequest>().dryRun(
                businessId = getBusinessId(),
                transactionId = transactionId,
                transactionParams = transactionParams
        )).resolve(onSuccess = { response ->
            val dryRunTransactionRow = response.posTransaction?.let {
                posTransaction = it
                it.transactionRows?.getOrNull(transactionRowIndex)
            }

            if (dryRunTransactionRow != null) {
                posTransactionRow = dryRunTransactionRow
                transactionRow.postValue(dryRunTransactionRow)
                // The quantity comes from the server row, so the picker shows what the dry run
                // accepted.
                quantity.postValue(dryRunTransactionRow.quantity)
                taxExcluded.postValue(getTaxExcludedFormatted(dryRunTransactionRow))
            } else {
                FirebaseCrashlytics.getInstance().recordException(Throwable("Transaction in response was null"))
                finishWithResult(ExitDataObject())
            }
        })
    }

    /**
     * Rebuilds the request params from all rows. Booking and product lists start empty and any
     * travel fee is cleared. Of the existing add-ons, only entries with a serviceAddOnUseId and a
     * quantity of zero or less are kept.
     */
    private fun assignParamsFromTransactionRows() {
        transactionParams.also { transactionParams ->
            transactionParams.bookingsParams = mutableListOf()
            transactionParams.products = mutableListOf()
            transactionParams.addOns = transactionParams.addOns?.filterNot {
                it.serviceAddOnUseId == null || it.quantity > 0
            }
            transactionParams.travelFeeParams = null
            posTransaction.transactionRows?.forEach {
                // Order matters. A travel-fee row wins first, then any row with a productId, then
                // add-ons, and everything else counts as a booking. For example, an ADD_ON row
                // that has a productId goes into products. Each travel-fee row replaces the one
                // before, so only the last one is kept.
                when {
                    it.transactionRowType == PosTransactionRowType.TRAVEL_FEE  ->
                        transactionParams.travelFeeParams = PosTransactionTravelFeeParams(it)
                    it.productId != null ->
                        transactionParams.products = transactionParams.products?.plus(PosTransactionProductParams(it))
                    it.transactionRowType == PosTransactionRowType.ADD_ON ->
                        transactionParams.addOns = transactionParams.addOns?.plus(PosTransactionAddOnParams(it))
                    else -> transactionParams.bookingsParams = transactionParams.bookingsParams?.plus(PosBookingParams(it))
                }
            }
        }
    }

    /**
     * transactionRowIndex locates the edited row inside posTransaction, both for each edit and in
     * every dry-run response.
     */
    class EntryDataObject(
            val transactionId: Int?,
            val posTransaction: PosTransaction,
            val transactionParams: PosTransactionParams,
            val transactionRow: PosTransactionRow,
            val transactionRowIndex: Int
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.POS_CHECKOUT_EDIT_ITEM)

    /**
     * Every field has a default, so ExitDataObject() is the empty result used for back and for a
     * failed dry run.
     */
    class ExitDataObject(
            val posTransaction: PosTransaction? = null,
            val transactionRowIndex: Int? = null,
            val removeItem: Boolean = false
    ) : BaseExitDataObject()
}
