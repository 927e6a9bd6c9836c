/*
 * Lets the user pick one of up to four tip tiles built from the transaction, or type a custom
 * amount, and returns that choice as the screen result. One selected index drives both the tile
 * states in tips and the path onConfirmButtonClicked takes. A tile index returns that tile, while
 * CUSTOM_TIP_INDEX falls through to parsing customTipText. Focusing the text field and clicking a
 * tile switch between these two modes, and each action is reported to analytics.
 */
package net.quamera.business.mvvm.pos.checkout

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.R
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.lib.data.business.pos.PosTipType
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.isLessThan
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.SquareButtonParams

class CustomTipSelectionViewModel(
    val data: CustomTipSelectionViewModel.EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<CustomTipSelectionViewModel.EntryDataObject>(resolvers) {
    /**
     * Set in init from the transaction's already paid tip, or 0.0 when it is absent; a custom tip
     * below this amount is rejected.
     */
    private val alreadyPaidTipAmount: Double

    private val availableTips = PosUtils.getAvailableTips(
        data.transaction.tips ?: emptyList(),
        data.transaction.tip,
        getString(R.string.paid),
    ).take(MAXIMUM_TIP_TILES_FROM_API_COUNT)
    /**
     * indexOfFirst yields -1 when no tile is default, so the coercion preselects the first tile.
     * With no tiles at all, index 0 matches nothing and confirm falls through to the custom amount
     * path.
     */
    private val selectedTipIndex = MutableStateFlow(
        availableTips
            .indexOfFirst { it.isDefault }
            .coerceAtLeast(0)
    )

    /**
     * Derived from selectedTipIndex through createTipSelections, and starts as an empty list.
     */
    val tips: StateFlow<List<SquareButtonParams>> = selectedTipIndex.mapAsStateInViewModelScope(
        emptyList<SquareButtonParams>()
    ) { createTipSelections(it) }

    val customTipText = MutableStateFlow("")
    val customTipError = MutableStateFlow<String?>(null)
    /**
     * Signals the view to drop focus from the custom field when a tile is clicked.
     */
    val clearFocusEvent = Channel<Unit>()

    /**
     * Runs after the property initializers above, so reportEvent can already read availableTips,
     * selectedTipIndex and customTipText.
     */
    init {
        alreadyPaidTipAmount = data.transaction.tip?.alreadyPaidUnformatted.zeroIfNull()
        reportEvent("view_opened")
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        // Cancelling returns a null tip without applyResultOk, unlike both confirm paths.
        finishWithResult(ExitDataObject(null))
    }

    fun onConfirmButtonClicked() {
        // getOrNull returns null for CUSTOM_TIP_INDEX, which sends control on to the typed amount
        // below.
        val selectedTip = availableTips.getOrNull(selectedTipIndex.value)
        if (selectedTip != null) {
            reportEvent("proceed_clicked")
            finishWithResult(ExitDataObject(selectedTip).applyResultOk())
            return
        }
        // Empty or non-numeric text, such as "" or "abc", gives null and shows the empty-tip
        // error.
        val customTipValue = customTipText.value.toDoubleOrNull()
        if (customTipValue == null) {
            customTipError.value = getString(R.string.custom_tip_tip_empty)
            return
        }
        // Example: with 5.0 already paid, typing 3 shows this error with 5.0 formatted as
        // currency, while typing 8 is accepted as a BY_HAND tip.
        if (customTipValue.isLessThan(alreadyPaidTipAmount)) {
            customTipError.value = StringUtils.formatSafe(
                getString(R.string.custom_tip_already_paid_error),
                parseCurrencyDouble(alreadyPaidTipAmount)
            )
            return
        }
        reportEvent("proceed_clicked")
        val customTip = PosPaymentTip(customTipValue, type = PosTipType.BY_HAND)
        finishWithResult(ExitDataObject(customTip).applyResultOk())
    }

    fun onCustomTipValueChanged(newValue: String) {
        customTipText.value = newValue
    }

    fun onCustomTipValueErrorCleared() {
        customTipError.value = null
    }

    fun onCustomTipFocused() {
        // Marks custom mode; no tile has index -1, so every tile renders unselected.
        selectedTipIndex.value = CUSTOM_TIP_INDEX
    }

    /**
     * Each tile's click asks the view to drop focus and clears the custom text and error before
     * selecting the tile, so no stale custom value lingers while a tile is chosen. subHeader uses
     * the preformatted amount and otherwise formats the raw amount, with 0.0 when that is missing.
     */
    private fun createTipSelections(selectedIndex: Int): List<SquareButtonParams> {
        return availableTips.mapIndexed { i, tip ->
            SquareButtonParams(
                null,
                header = tip.label.orEmpty(),
                subHeader = tip.amount ?: parseCurrencyDouble(tip.amountUnformatted.zeroIfNull()),
                state = if (i == selectedIndex) SquareButtonParams.State.Selected else SquareButtonParams.State.NotSelected,
                onClick = {
                    sendInViewModelScope(clearFocusEvent, Unit)
                    customTipText.value = ""
                    onCustomTipValueErrorCleared()
                    selectedTipIndex.value = i
                }
            )
        }
    }

    /**
     * tipInfo prefers the explicit tip, then the selected tile, then the typed amount wrapped as a
     * tip. It is null when none applies, e.g. in custom mode with empty text.
     */
    private fun reportEvent(eventAction: String, tip: PosPaymentTip? = null) {
        analyticsResolver.reportCheckoutAction(
            eventAction = eventAction,
            screenName = "add_tip",
            customerInfo = data.transaction.customerInfo,
            appointmentId = data.transaction.appointmentUid,
            transactionId = data.transactionId,
            tipInfo = tip
                ?: availableTips.getOrNull(selectedTipIndex.value)
                ?: customTipText.value.toDoubleOrNull()?.let {
                    PosPaymentTip(amountUnformatted = it)
                },
            isCustomTip = selectedTipIndex.value == CUSTOM_TIP_INDEX,
        )
    }

    class EntryDataObject(
        val transaction: PosTransaction,
        val transactionId: Int? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_TIP_SELECTION)

    class ExitDataObject(
        val selectedTip: PosPaymentTip?
    ) : BaseExitDataObject()

    companion object {
        const val MAXIMUM_TIP_VALUE = 100000.0
        const val MAXIMUM_TIP_TILES_FROM_API_COUNT = 4
        private const val CUSTOM_TIP_INDEX = -1
    }
}
