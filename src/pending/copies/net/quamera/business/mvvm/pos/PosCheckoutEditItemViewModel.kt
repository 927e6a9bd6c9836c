/*
 * Hosts the screen state for editing one row of a point-of-sale transaction, letting the user
 * change a price or an add-on quantity and removing or saving the row. Start copies the entry data
 * into private state and LiveData fields. Each price commit or quantity change writes into the row
 * at the stored index, rebuilds the request params from all rows, and sends a dry run. The dry-run
 * response replaces the held transaction and refreshes the displayed row. Exits return either the
 * updated transaction, a removal request for the row index, or nothing.
 */
package net.quamera.business.mvvm.pos

import android.app.Activity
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
import net.quamera.business.lib.utils.IntegerUtils
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutEditItemViewModel : BaseViewModel<PosCheckoutEditItemViewModel.EntryDataObject>() {

    /**
     * Null selects a POST dry run; otherwise the dry run is a PUT against this id.
     */
    private var transactionId: Int? = null
    /**
     * Replaced wholesale by each successful dry-run response, so saveClicked returns the
     * server-recalculated transaction.
     */
    private lateinit var posTransaction: PosTransaction
    private lateinit var transactionParams: PosTransactionParams
    private lateinit var posTransactionRow: PosTransactionRow
    /**
     * Position of the edited row in transactionRows; every write and response lookup uses
     * getOrNull, so an out-of-range index makes them no-ops.
     */
    private var transactionRowIndex: Int = 0

    val transactionRow = MutableLiveData<PosTransactionRow>()
    val tileVisible = MutableLiveData<Boolean>()
    /**
     * Holds only the price typed on this screen; start never sets it, so it stays null until
     * priceChanged runs.
     */
    val price = MutableLiveData<Double?>()
    val discountHide = MutableLiveData<Boolean>()
    val taxExcluded = MutableLiveData<String?>()
    val quantityVisible = MutableLiveData<Boolean>()
    val quantity = MutableLiveData<Int>()
    val quantityMinValue = MutableLiveData<Int>()
    val quantityMaxValue = MutableLiveData<Int>()

    /**
     * A successful result from request code 39 closes this screen the same way as removeClicked.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        if (requestCode == 39
            && resultCode == Activity.RESULT_OK) {

            closeWithRemoveResult()
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Must run before any other method, since the lateinit fields it assigns are read by the
     * price, quantity and dry-run paths.
     */
    override fun start(data: EntryDataObject) {
        transactionId = data.transactionId
        posTransaction = data.posTransaction
        transactionParams = data.transactionParams
        transactionRowIndex = data.transactionRowIndex
        posTransactionRow = data.transactionRow

        transactionRow.postValue(data.transactionRow)
        taxExcluded.postValue(getTaxExcludedFormatted(data.transactionRow))
        // The tile is hidden for custom-amount rows.
        tileVisible.postValue(data.transactionRow.isCustomAmount().not())

        // Only add-on rows expose a quantity picker, bounded 1 to 32767 by the min and max below.
        if (data.transactionRow.transactionRowType == PosTransactionRowType.ADD_ON) {
            quantityVisible.postValue(true)
            quantity.postValue(data.transactionRow.quantity)
            quantityMinValue.postValue(1)
            quantityMaxValue.postValue(Short.MAX_VALUE.toInt())
        } else {
            quantityVisible.postValue(false)
        }
    }

    /**
     * Returns null unless taxExcluded is above zero, so a row without tax shows no tax line.
     */
    private fun getTaxExcludedFormatted(transactionRow: PosTransactionRow?): String? {
        return if (DoubleUtils.isMoreThanZero(transactionRow?.taxExcluded)) {
            StringUtils.formatSafe(resourcesResolver.getString(R.string.pos_transaction_tax),
                cacheResolver.getConfig()?.defaultCurrency?.parseDouble(transactionRow?.taxExcluded))
        } else {
            null
        }
    }

    fun priceChanged(price: Double?) {
        // Skips posting when the value is unchanged, avoiding redundant observer updates.
        if (DoubleUtils.areDoublesEqual(this.price.value, price).not()) {
            this.price.postValue(price)
        }
    }

    fun priceFocused() {
        // The tax line cleared here comes back only when a dry-run response posts taxExcluded
        // again.
        discountHide.postValue(true)
        taxExcluded.postValue(null)
    }

    fun priceUnfocused() {
        // Writes the price into the shared row before rebuilding params, so the dry run sees the
        // edit.
        posTransaction.transactionRows?.getOrNull(transactionRowIndex)?.itemPrice = price.value
        assignParamsFromTransactionRows()
        requestTransactionDryRun()
    }

    fun quantityChanged(quantity: Int) {
        if (IntegerUtils.areIntegersEqual(this.quantity.value, quantity).not()) {
            this.quantity.postValue(quantity)
            // The row is updated at once, while the server recalculation waits for the delayed
            // action below.
            posTransaction.transactionRows?.getOrNull(transactionRowIndex)?.quantity = quantity

            // The dry run is posted as a delayed action
            postDelayedAction {
                assignParamsFromTransactionRows()
                requestTransactionDryRun()
            }
        }
    }

    fun saveClicked() {
        // Any edit whose dry run has not yet returned is reflected only in the locally modified
        // rows.
        finishWithResult(ExitDataObject(posTransaction = posTransaction).applyResultOk())
    }

    fun removeClicked() {
        closeWithRemoveResult()
    }

    private fun closeWithRemoveResult() {
        finishWithResult(ExitDataObject(transactionRowIndex = transactionRowIndex, removeItem = true).applyResultOk())
    }

    private fun requestTransactionDryRun() {

        // The call kind depends on whether the transaction already has an id.
        val request = getRequestEndpoint(PosTransactionRequest::class.java)
        val call =
            if (transactionId == null) {
                request.postDryRun(businessId = cacheResolver.getBusinessId(), transactionParams = transactionParams)
            } else {
                request.putDryRun(businessId = cacheResolver.getBusinessId(), transactionId = transactionId!!,
                    transactionParams = transactionParams)
            }

        resolve(call, { response ->
            val transaction = response.posTransaction
            if (transaction != null) {
                posTransaction = transaction
                // Quantity is re-posted from the response, so a server-adjusted value overrides
                // the user's entry.
                posTransaction.transactionRows?.getOrNull(transactionRowIndex)?.let {
                    posTransactionRow = it
                    transactionRow.postValue(it)
                    quantity.postValue(it.quantity)
                    taxExcluded.postValue(getTaxExcludedFormatted(it))
                }
            } else {
                // A response without a transaction is recorded and the screen exits with an empty
                // result, discarding edits.
                FirebaseCrashlytics.getInstance().recordException(Throwable("Transaction in response was null"))
                finishWithResult(ExitDataObject())
            }})
    }

    /**
     * Rebuilds transactionParams from the current transactionRows.
     */
    private fun assignParamsFromTransactionRows() {

        // Bookings, products and travel fee are rebuilt from scratch; add-ons are only filtered
        // before rows are re-added.
        transactionParams.bookingsParams = arrayListOf()
        transactionParams.products = arrayListOf()
        // Keeps only add-on entries with a use id and a quantity of zero or less.
        transactionParams.addOns?.removeAll { it.serviceAddOnUseId == null || it.quantity > 0 }
        transactionParams.travelFeeParams = null

        // Branch order matters: a travel-fee row goes to travel fee even with a productId, and an
        // add-on row with a productId goes to products.
        posTransaction.transactionRows?.forEach { row ->
            when {
                row.transactionRowType == PosTransactionRowType.TRAVEL_FEE -> {
                    // Only one travel fee is held, so with several travel-fee rows the last one
                    // wins.
                    transactionParams.travelFeeParams = PosTransactionTravelFeeParams(transactionRow = row)
                }
                row.productId != null -> {
                    transactionParams.products?.add(PosTransactionProductParams(transactionRow = row))
                }
                row.transactionRowType == PosTransactionRowType.ADD_ON -> {
                    transactionParams.addOns?.add(PosTransactionAddOnParams(transactionRow = row))
                }
                else -> {
                    transactionParams.bookingsParams?.add(PosBookingParams(transactionRow = row))
                }
            }
        }
    }

    /**
     * Carries the transaction, its params and the row to edit with that row's index.
     */
    class EntryDataObject(val transactionId: Int?, val posTransaction: PosTransaction,
                          val transactionParams: PosTransactionParams, val transactionRow: PosTransactionRow,
                          val transactionRowIndex: Int) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_EDIT_ITEM)

    /**
     * With removeItem true, the row index tells the caller which row to drop; otherwise
     * posTransaction carries the edits.
     */
    class ExitDataObject(val posTransaction: PosTransaction? = null,
                         val transactionRowIndex: Int? = null,
                         val removeItem: Boolean = false) : BaseExitDataObject()
}
