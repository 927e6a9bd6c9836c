/*
 * Holds an editable amount range and transaction flow type for filtering wallet transactions.
 * start seeds the state flows and a snapshot from the entry data, and the handlers then change
 * only the state flows. On Done or back press, finish parses both texts into nullable doubles and
 * returns them with the selected type.
 */
package net.quamera.business.mvvm.booksywallet

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionFlowType
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class QuameraWalletAmountSelectorViewModel :
    BaseViewModel<QuameraWalletAmountSelectorViewModel.EntryDataObject>() {

    /**
     * Snapshot of the entry values, left unchanged after start, so onDoneClicked compares against
     * the entry values even after onClearClicked.
     */
    private var initialTransactionsValueFrom: Double? = null
    private var initialTransactionsValueTo: Double? = null
    private var initialTransactionsFlowType: QuameraWalletTransactionFlowType = QuameraWalletTransactionFlowType.ALL

    val selectedTransactionFlowType =
        MutableStateFlow(QuameraWalletTransactionFlowType.ALL)

    /**
     * Raw text of each bound; empty text means no bound and parses to null in getDouble.
     */
    val transactionsValueFromText = MutableStateFlow("")
    val transactionsValueToText = MutableStateFlow("")

    override fun start(data: EntryDataObject) {
        initialTransactionsValueFrom = data.transactionsValueFrom
        initialTransactionsValueTo = data.transactionsValueTo
        initialTransactionsFlowType = data.selectedTransactionsFlowType

        // A null bound becomes ""; a value such as 10.0 becomes "10.0".
        transactionsValueFromText.value =
            data.transactionsValueFrom?.toString().orEmpty()
        transactionsValueToText.value = data.transactionsValueTo?.toString().orEmpty()
        selectedTransactionFlowType.value = data.selectedTransactionsFlowType
    }

    /**
     * Back still reports the current values, but always with resultOk false.
     */
    override fun backPressed() {
        finish()
    }

    fun onTransactionsValueFromChanged(value: String) {
        transactionsValueFromText.updateWithDouble(value)
    }

    fun onTransactionsValueToChanged(value: String) {
        transactionsValueToText.updateWithDouble(value)
    }

    fun onClearClicked() {
        transactionsValueFromText.value = ""
        transactionsValueToText.value = ""
        selectedTransactionFlowType.value = QuameraWalletTransactionFlowType.ALL
    }

    /**
     * resultOk is true when any of the three values differs from the snapshot, e.g. entry from
     * null and text parsing to 5.0 gives true; restoring the entry values gives false.
     */
    fun onDoneClicked() {
        finish(
            resultOk = initialTransactionsValueFrom != transactionsValueFromText.getDouble() ||
                    initialTransactionsValueTo != transactionsValueToText.getDouble() ||
                    initialTransactionsFlowType != selectedTransactionFlowType.value
        )
    }

    fun onFlowTypeClicked(flowType: QuameraWalletTransactionFlowType) {
        selectedTransactionFlowType.value = flowType
    }

    /**
     * Both exit paths build the exit object the same way; only the flag passed to applyResult
     * differs.
     */
    private fun finish(resultOk: Boolean = false) {
        val exitDataObject = ExitDataObject(
            transactionsValueFrom = transactionsValueFromText.getDouble(),
            transactionsValueTo = transactionsValueToText.getDouble(),
            selectedTransactionsFlowType = selectedTransactionFlowType.value
        )
        finishWithResult(exitDataObject.applyResult(resultOk))
    }

    private fun MutableStateFlow<String>.getDouble(): Double? {
        return DoubleUtils.getFromString(value)
    }

    // Accepts only empty input or text that parses as a number
    private fun MutableStateFlow<String>.updateWithDouble(stringDouble: String) {
        // Rejected input leaves the previous text in place, so the flow keeps the last accepted
        // value.
        if (stringDouble.isEmpty() || DoubleUtils.getFromString(stringDouble) != null) {
            value = stringDouble
        }
    }

    /**
     * The defaults mean no bounds and flow type ALL, which matches the state after onClearClicked.
     */
    data class EntryDataObject(
        val transactionsValueFrom: Double? = null,
        val transactionsValueTo: Double? = null,
        val selectedTransactionsFlowType: QuameraWalletTransactionFlowType = QuameraWalletTransactionFlowType.ALL,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.QUAMERA_WALLET_AMOUNT_SELECTOR
    )

    data class ExitDataObject(
        val transactionsValueFrom: Double?,
        val transactionsValueTo: Double?,
        val selectedTransactionsFlowType: QuameraWalletTransactionFlowType,
    ) : BaseExitDataObject()
}
