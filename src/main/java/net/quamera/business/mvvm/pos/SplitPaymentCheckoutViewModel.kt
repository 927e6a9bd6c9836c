package net.quamera.business.mvvm.pos

import com.stripe.stripeterminal.Terminal
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentTypeChoice
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.blik.BlikCodeInputCheckoutViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosPaymentRowsUtils
import net.quamera.business.utils.pos.dryRun
import net.quamera.business.utils.pos.save
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.isLessThan
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Checkout screen for splitting a payment into two rows.
 *
 * Without a prefilled row the user enters the row-1 amount and method; after a dry run the row-2
 * amount is pre-filled with the remaining balance. The charge button is enabled once both rows
 * are ready and the remaining balance is below the threshold.
 *
 * With a prefilled row, row 1 is read-only and the user only configures row 2 before charging.
 */
class SplitPaymentCheckoutViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<SplitPaymentCheckoutViewModel.EntryDataObject>(resolvers){

    class EntryDataObject(
        val posTransaction: PosTransaction,
        val transactionId: Int?,
        val transactionParams: PosTransactionParams,
        /** When set, row 1 is pre-filled from it and locked. */
        val prefilledPaymentRow: PosPaymentRow? = null,
    ): BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_SPLIT_PAYMENT_CHECKOUT)

    class ExitDataObject: BaseExitDataObject()

    data class ChargeButtonParams(val text: String = "", val isEnabled: Boolean = false)

    data class PaymentRowParams(
        val amount: String = "",
        val methodLabel: String = "",
        val isEnabled: Boolean = true,
    )

    companion object {
        /**
         * The charge button needs the remaining balance strictly below this, so a floating-point
         * leftover such as 0.004 still counts as settled while 0.01 does not.
         */
        private const val REMAINING_AMOUNT_THRESHOLD = 0.01
    }

    private val transactionParams = data.transactionParams
    /** True when row 1 was prefilled on entry; row 1 is then read-only */
    private val isRow1Prefilled = data.prefilledPaymentRow != null

    private val paymentRow1Value = MutableStateFlow("")
    private val paymentRow2Value = MutableStateFlow("")
    private val _selectedPaymentMethodRow1Source = MutableStateFlow<PosPaymentTypeChoice?>(null)
    private val _selectedPaymentMethodRow2Source = MutableStateFlow<PosPaymentTypeChoice?>(null)

    /** Tracks whether the row-1 amount input currently has focus (used to gate row-2 enable and button) */
    private val row1Focused = MutableStateFlow(false)
    /** Tracks whether the row-2 amount input currently has focus */
    private val row2Focused = MutableStateFlow(false)

    /**
     * Each dry run or save response replaces this, and it drives the remaining balance, the total
     * and the available methods.
     */
    private val transaction = MutableStateFlow(data.posTransaction)

    /** Row 1 params: the locked prefilled row, or the user's input otherwise */
    val row1Params = combineAsStateInViewModelScope(
        paymentRow1Value, _selectedPaymentMethodRow1Source, PaymentRowParams()
    ) { amount, paymentMethodRow1Source ->
        data.prefilledPaymentRow?.let { payment ->
            PaymentRowParams(
                amount = StringUtils.formatSafe("%.2f", Locale.US, payment.amount.zeroIfNull()),
                methodLabel = payment.label.orEmpty(),
                isEnabled = false,
            )
        } ?: PaymentRowParams(
            amount = amount,
            methodLabel = paymentMethodRow1Source?.label.orEmpty(),
        )
    }

    /**
     * Row 2 is locked until row 1 has a positive amount and a method and has lost focus.
     * When row1 is prefilled, row2 is always enabled.
     */
    private val paymentMethodRow2Enabled = combineAsStateInViewModelScope(
        paymentRow1Value, _selectedPaymentMethodRow1Source, row1Focused, false
    ) { row1Amount, row1Method, row1IsFocused ->
        (row1Amount.isPositiveNumber() && row1Method != null && !row1IsFocused) || isRow1Prefilled
    }

    /** Row 2 params; the enabled state follows [paymentMethodRow2Enabled] */
    val row2Params = combineAsStateInViewModelScope(
        paymentRow2Value, _selectedPaymentMethodRow2Source, paymentMethodRow2Enabled, PaymentRowParams()
    ) { amount, paymentRow2Source, isRow2Enabled ->
        PaymentRowParams(
            amount = amount,
            methodLabel = paymentRow2Source?.label.orEmpty(),
            isEnabled = isRow2Enabled,
        )
    }

    /**
     * Row 1 is ready when it has a positive amount, no focus, and a method.
     * When prefilled, row1 is always considered ready.
     */
    private val row1Ready = combineAsStateInViewModelScope(
        paymentRow1Value, row1Focused, _selectedPaymentMethodRow1Source, false
    ) { row1Amount, row1IsFocused, row1Method ->
        (row1Amount.isPositiveNumber() && !row1IsFocused && row1Method != null) || isRow1Prefilled
    }

    /** Row 2 is ready when it has a positive amount, no focus and a method */
    private val row2Ready = combineAsStateInViewModelScope(
        paymentRow2Value, row2Focused, _selectedPaymentMethodRow2Source, false
    ) { row2Amount, row2IsFocused, row2Method ->
        row2Amount.isPositiveNumber() && !row2IsFocused && row2Method != null
    }

    /** Charge is enabled once the split is balanced and both rows are filled and focused-out */
    private val chargeButtonEnabled = combineAsStateInViewModelScope(
        transaction.map { it.splitPaymentRemainingUnformatted }, row1Ready, row2Ready, false
    ) { remaining, isRow1Ready, isRow2Ready ->
        remaining.isLessThan(REMAINING_AMOUNT_THRESHOLD) && isRow1Ready && isRow2Ready
    }

    private val chargeButtonText = combineAsStateInViewModelScope(
        chargeButtonEnabled, transaction.map { it.totalWithoutPrepayment.zeroIfNull() }, ""
    ) { isChargeButtonEnabled, totalPrice ->
        if (isChargeButtonEnabled) {
            // The enabled button shows the total without prepayment next to the charge label. The
            // disabled button shows the label alone.
            StringUtils.format2Values(
                totalPrice.parseCurrencyDouble(),
                resourcesResolver.getString(R.string.pos_transactions_charge),
                StringUtils.Format2Values.DOT_WITH_SPACES,
            )
        } else {
            resourcesResolver.getString(R.string.pos_transactions_charge)
        }
    }

    val chargeButtonParams = combineAsStateInViewModelScope(
        chargeButtonText, chargeButtonEnabled, ChargeButtonParams()
    ) { text, isChargeButtonEnabled ->
        ChargeButtonParams(text, isChargeButtonEnabled)
    }

    /** Prevents auto-dry-run on focus loss while the payment method selector is open */
    private var isSelectingPaymentMethod = false

    /** Tracks which dropdown triggered the payment method selector */
    private var pendingPaymentMethodDropdown: PendingDropdown? = null

    init {
        // A prefilled row 1 never gets a row-1 dry run, so row 2 must take the remaining balance
        // from the entry transaction here.
        if (isRow1Prefilled) fillRow2FromTransaction(data.posTransaction)
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is SelectorViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                data.selectedValueIndex?.let { index ->
                    val availableMethods = getAvailableSplitPaymentMethods()
                    // The index is checked against the method list recomputed now. An out-of-range
                    // index selects nothing.
                    if (index in availableMethods.indices) {
                        when (pendingPaymentMethodDropdown) {
                            PendingDropdown.ROW1 -> onPaymentMethodRow1Selected(availableMethods[index])
                            PendingDropdown.ROW2 -> onPaymentMethodRow2Selected(availableMethods[index])
                            null -> { /* no pending dropdown */ }
                        }
                    }
                }
                // The pending dropdown is cleared only after a confirmed result.
                pendingPaymentMethodDropdown = null
            } else {
                // selector dismissed: retry the dry run for the row that opened it
                when (pendingPaymentMethodDropdown) {
                    PendingDropdown.ROW1 -> tryDryRunAfterRow1Change()
                    PendingDropdown.ROW2 -> tryDryRunAfterRow2Change()
                    null -> {}
                }
            }
        }
    }

    override fun backPressed() {
        // Back always closes with an empty result, even when a dry run has changed the
        // transaction.
        finishWithResult(ExitDataObject())
    }

    fun onPaymentMethodRow1DropdownClicked() {
        // A prefilled row 1 is locked, so its method cannot be changed.
        if (isRow1Prefilled) return
        isSelectingPaymentMethod = row1Focused.value
        navigateToPaymentSelector(PendingDropdown.ROW1, _selectedPaymentMethodRow1Source.value?.label.orEmpty())
    }

    fun onPaymentMethodRow2DropdownClicked() {
        // The row-2 selector stays closed while row 2 is locked, under the same rule that disables
        // row 2 in the UI.
        if (!paymentMethodRow2Enabled.value) return
        isSelectingPaymentMethod = row1Focused.value
        navigateToPaymentSelector(PendingDropdown.ROW2, _selectedPaymentMethodRow2Source.value?.label.orEmpty())
    }

    fun onAmountRow1Changed(text: String) {
        paymentRow1Value.value = text
    }

    fun onAmountRow1FocusChanged(focused: Boolean) {
        row1Focused.value = focused
        if (!focused) {
            // Opening the selector takes focus from the amount field, so that focus loss only
            // clears the flag. The dry run then comes from the selector result in beBackWithData.
            if (isSelectingPaymentMethod) isSelectingPaymentMethod = false
            else tryDryRunAfterRow1Change()
        }
    }

    fun onPaymentMethodRow1Selected(choice: PosPaymentTypeChoice) {
        _selectedPaymentMethodRow1Source.value = choice
        tryDryRunAfterRow1Change()
    }

    fun onPaymentMethodRow2Selected(choice: PosPaymentTypeChoice) {
        _selectedPaymentMethodRow2Source.value = choice
        tryDryRunAfterRow2Change()
    }

    fun onChargeButtonClicked() {
        if (!chargeButtonEnabled.value) return

        val rowCode1 = _selectedPaymentMethodRow1Source.value?.code
        val rowCode2 = _selectedPaymentMethodRow2Source.value?.code

        // The rows are written to the params before branching, so the BLIK screen and the direct
        // save both send the same rows.
        transactionParams.paymentRows = preparePaymentRows()

        // If either row uses BLIK, the save is handed to the code input screen instead of
        // happening here.
        if (rowCode1 == "blik" || rowCode2 == "blik") {
            navigateTo(
                BlikCodeInputCheckoutViewModel.EntryDataObject(
                    transactionId = data.transactionId,
                    transaction = transaction.value,
                    transactionParams = transactionParams,
                    isFromSplitPayment = true,
                )
            )
        } else {
            resolve(
                getRequestEndpoint(PosTransactionRequest::class.java).save(
                    businessId = getBusinessId(),
                    transactionId = data.transactionId,
                    transactionParams = transactionParams,
                ),
                onSuccess = { response: PosTransactionResponse ->
                    val finalTransaction = response.posTransaction
                    if (finalTransaction != null) {
                        // The saved transaction is stored before navigating, so the status screen
                        // receives the server's final state.
                        transaction.value = finalTransaction
                        navigateTo(
                            PosTransactionStatusViewModel.EntryDataObject(
                                transactionId = finalTransaction.id,
                                transaction = transaction.value,
                            )
                        )
                    } else {
                        // A success response without a transaction is recorded and the screen
                        // closes, since no status screen can be built.
                        externalToolsResolver.firebaseCrashlyticsRecordException(Throwable("Transaction in response was null"))
                        finishWithResult(ExitDataObject())
                    }
                }
            )
        }
    }

    private fun navigateToPaymentSelector(
        pendingDropdown: PendingDropdown,
        currentLabel: String,
    ) {
        val availableMethods = getAvailableSplitPaymentMethods()
        // With no methods on offer the selector never opens and no dropdown is marked pending.
        if (availableMethods.isEmpty()) return

        pendingPaymentMethodDropdown = pendingDropdown

        val values = availableMethods.mapNotNull { it.label }
        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData = SelectorViewModel.SelectorData(
                    choices = values,
                    selectedObjectIndex = values.indexOf(currentLabel).zeroIfLessOrNull(),
                ),
                title = resourcesResolver.getString(R.string.pos_transaction_payment_method),
            )
        )
    }

    /** Pre-fills row2 with the remaining split balance, never below zero */
    private fun fillRow2FromTransaction(posTransaction: PosTransaction) {
        paymentRow2Value.value = StringUtils.formatSafe(
            "%.2f",
            Locale.US,
            posTransaction.splitPaymentRemainingUnformatted.coerceAtLeast(0.0),
        )
    }

    /**
     * A dry run needs a positive amount and a chosen method. Row 2 is left out so the returned
     * remaining reflects row 1 alone.
     */
    private fun tryDryRunAfterRow1Change() {
        if (paymentRow1Value.value.isPositiveNumber() && _selectedPaymentMethodRow1Source.value != null) {
            requestDryRun(includeRow2 = false)
        }
    }

    /**
     * Row 2 is sent together with row 1, and the response updates the remaining balance that gates
     * the charge button.
     */
    private fun tryDryRunAfterRow2Change() {
        if (paymentRow2Value.value.isPositiveNumber() && _selectedPaymentMethodRow2Source.value != null) {
            requestDryRun(includeRow2 = true)
        }
    }

    /**
     * Builds the payment rows list for the API from the transaction's rows, row 1 (prefilled or
     * entered) and, when requested and filled in, row 2.
     */
    private fun preparePaymentRows(includeRow2: Boolean = true): List<PosPaymentRow> {
        // A prefilled row is sent unchanged. Entered text that does not parse gives a null amount.
        val row1 = data.prefilledPaymentRow ?: PosPaymentRow(
            paymentTypeCode = _selectedPaymentMethodRow1Source.value?.code,
            amount = paymentRow1Value.value.toDoubleOrNull(),
        )
        // Row 2 is omitted when not requested or when its method or positive amount is missing.
        val row2 = if (includeRow2 && _selectedPaymentMethodRow2Source.value != null && paymentRow2Value.value.isPositiveNumber()) PosPaymentRow(
            paymentTypeCode = _selectedPaymentMethodRow2Source.value?.code,
            amount = paymentRow2Value.value.toDoubleOrNull(),
        ) else null
        return PosPaymentRowsUtils.buildPaymentRows(transaction.value.paymentRows, row1, row2)
    }

    private fun requestDryRun(includeRow2: Boolean = false) {
        transactionParams.paymentRows = preparePaymentRows(includeRow2)
        resolve(
            getRequestEndpoint(PosTransactionRequest::class.java).dryRun(
                businessId = getBusinessId(),
                transactionId = data.transactionId,
                transactionParams = transactionParams,
            ),
            onSuccess = { response: PosTransactionResponse ->
                response.posTransaction?.also {
                    transaction.value = it
                    // Only a row-1 dry run refills row 2 and chains a row-2 dry run. The row-2 run
                    // never chains back, so the two cannot loop.
                    if (!includeRow2) {
                        // pre-fill row2 amount with remaining balance after the row-1 dry-run
                        fillRow2FromTransaction(it)
                        // trigger dry-run for row2 with the pre-filled amount
                        tryDryRunAfterRow2Change()
                    }
                    // This is reset only after a dry run that returns a transaction, so a later
                    // focus loss of row 1 triggers a dry run again.
                    isSelectingPaymentMethod = false
                }
            }
        )
    }

    /**
     * The choices come from the latest transaction, so the offered methods can change after a dry
     * run. With no choices the list is empty.
     */
    private fun getAvailableSplitPaymentMethods() =
        transaction.value.splitPaymentChoices
            ?.filter { choice ->
                when (choice.code) {
                    "egift_card" -> false
                    "stripe_terminal" -> false
                    // Pay by App needs a customer and is not offered for family-and-friends transactions
                    "pay_by_app" -> transaction.value.customerId != null && !transaction.value.isFamilyAndFriends
                    "tap_to_pay" -> isTapToPayReady()
                    else -> true
                }
            }
            .orEmpty()

    /**
     * Tap to Pay is offered only when every condition holds, including a cached Stripe location
     * and no serial returned as under update.
     */
    private fun isTapToPayReady(): Boolean =
        externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_TAP_TO_PAY)
            && Terminal.isInitialized()
            && cacheResolver.getString("stripe_location_id") != null
            && utilsResolver.isLocationEnabled()
            && utilsResolver.isNfcEnabled()
            && StripeUtils.stripeSerialDuringUpdate.isNullOrEmpty()

    /**
     * Empty, non-numeric, zero and negative text are all false. "1,5" is also false because
     * parsing expects a dot.
     */
    private fun String.isPositiveNumber() = toDoubleOrNull().isMoreThanZero()

    /** Tracks which payment row dropdown triggered the payment method selector */
    private enum class PendingDropdown { ROW1, ROW2 }
}
