/*
 * Backs a screen that edits the no-show protection rule of one service, which is either a deposit
 * (prepayment) or a cancellation fee, each given as a percentage or a fixed amount. Starting
 * values come from EntryDataObject's original protection, and each rule keeps its own percentage,
 * amount and tab flows, so switching rules does not lose edits. Those flows are combined into
 * selector params and into the save-enabled state. On save, only the active rule's values are
 * turned into a PosNoShowProtection, or null when protection is switched off, and returned through
 * ExitDataObject.
 */
package net.quamera.business.mvvm.services

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.lib.data.business.FormattedPrice
import net.quamera.business.lib.data.business.pos.PosNoShowProtection
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.NumericalSelectorParams

class ServiceNoShowProtectionViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<ServiceNoShowProtectionViewModel.EntryDataObject>(resolvers) {

    /**
     * Without a config these fall back to "$" placed before the number. currencyPrecedes decides
     * whether the symbol becomes the selector's prefix or its suffix.
     */
    private val currencySymbol = getConfig()?.getDefaultCurrency()?.symbol ?: "$"
    private val currencyPrecedes = getConfig()?.getDefaultCurrency()?.precedes ?: true

    private val originalServiceNoShowProtection = data.originalServiceNoShowProtection
    private val originalNspPercentage = originalServiceNoShowProtection?.percentage
    private val originalNspAmount = originalServiceNoShowProtection?.amount
    /**
     * These bounds drive amount validation. When letMoreThanZero gives null, the bounds become 5
     * and 400.
     */
    private val minPayByAppAmount = data.minimalPayByApp.amount.letMoreThanZero { it.toInt() } ?: 5
    private val maxPayByAppAmount = data.maximalPayByApp.amount.letMoreThanZero { it.toInt() } ?: 400

    /**
     * Lazy, so the string is only resolved and formatted the first time a too-low amount is
     * reported.
     */
    private val amountToLowError: String by lazy {
        StringUtils.formatSafe(
            getString(R.string.collect_deposit_amount_less_than_required),
            data.minimalPayByApp.formattedAmount
        )
    }

    private val depositAmountToHighError: String by lazy {
        StringUtils.formatSafe(
            getString(R.string.no_show_protection_deposit_maximum_amount_error),
            data.maximalPayByApp.formattedAmount
        )
    }

    private val cfAmountToHighError: String by lazy {
        StringUtils.formatSafe(
            getString(R.string.no_show_protection_cf_maximum_amount_error),
            data.maximalPayByApp.formattedAmount
        )
    }

    /**
     * The original percentage is reused only when the original type is PREPAYMENT. In every other
     * case the deposit starts at 100 percent.
     */
    internal val depositPercentage = MutableStateFlow(
        when {
            originalNspPercentage != null &&
                originalServiceNoShowProtection?.type == PosNoShowProtectionFeeType.PREPAYMENT ->
                originalNspPercentage.toInt()
            else -> 100
        }
    )
    /**
     * Starts from the original amount when the original is a prepayment, and otherwise from the
     * default chain in getDefaultAmountForFeeType.
     */
    internal val depositAmount = MutableStateFlow(
        getDefaultAmountForFeeType(PosNoShowProtectionFeeType.PREPAYMENT)
    )
    /**
     * Opens on the fixed-amount tab only when the original prepayment carries an amount, and
     * otherwise on the percentage tab.
     */
    private val depositSelectedTab = MutableStateFlow(
        when {
            originalNspAmount != null &&
                originalServiceNoShowProtection?.type == PosNoShowProtectionFeeType.PREPAYMENT ->
                FIXED_AMOUNT_TAB_INDEX
            else -> PERCENTAGE_TAB_INDEX
        }
    )

    /**
     * Mirrors the deposit percentage, but for an original of type CANCELLATION_FEE.
     */
    internal val cancellationFeePercentage = MutableStateFlow(
        when {
            originalNspPercentage != null &&
                originalServiceNoShowProtection?.type == PosNoShowProtectionFeeType.CANCELLATION_FEE ->
                originalNspPercentage.toInt()
            else -> 100
        }
    )
    internal val cancellationFeeAmount = MutableStateFlow(
        getDefaultAmountForFeeType(PosNoShowProtectionFeeType.CANCELLATION_FEE)
    )
    /**
     * Same rule as depositSelectedTab, but keyed to CANCELLATION_FEE.
     */
    private val cancellationFeeSelectedTab = MutableStateFlow(
        when {
            originalNspAmount != null &&
                originalServiceNoShowProtection?.type == PosNoShowProtectionFeeType.CANCELLATION_FEE ->
                FIXED_AMOUNT_TAB_INDEX
            else -> PERCENTAGE_TAB_INDEX
        }
    )

    /**
     * On by default whenever an original protection exists.
     */
    val noShowProtectionEnabled = MutableStateFlow(originalServiceNoShowProtection != null)
    val selectedRuleType = MutableStateFlow(getSelectedRule(originalServiceNoShowProtection))

    /**
     * Exposes the tab of whichever rule is active, so the UI shows a single tab row that follows
     * rule switches.
     */
    val selectedTab: StateFlow<Int> = combineAsStateInViewModelScope(
        depositSelectedTab,
        cancellationFeeSelectedTab,
        selectedRuleType,
        PERCENTAGE_TAB_INDEX,
    ) { depositSelectedTab, cancellationFeeSelectedTab, selectedRuleType ->
        when (selectedRuleType) {
            RuleType.DEPOSIT -> depositSelectedTab
            RuleType.CANCELLATION_FEE -> cancellationFeeSelectedTab
        }
    }

    /**
     * Emits null while protection is disabled, as built by combineAsNumericalSelectorParamsState.
     */
    val depositNumericalSelectorParams: StateFlow<NumericalSelectorParams?> = combineAsNumericalSelectorParamsState(
        RuleType.DEPOSIT,
        depositPercentage,
        depositAmount,
        depositSelectedTab,
        getString(R.string.no_show_protection_deposit_amount_setting_label),
        getString(R.string.no_show_protection_deposit_setting_label)
    )

    val cancellationFeeNumericalSelectorParams: StateFlow<NumericalSelectorParams?> = combineAsNumericalSelectorParamsState(
        RuleType.CANCELLATION_FEE,
        cancellationFeePercentage,
        cancellationFeeAmount,
        cancellationFeeSelectedTab,
        getString(R.string.no_show_protection_cf_amount_setting_label),
        getString(R.string.no_show_protection_cf_setting_label)
    )

    /**
     * Save is blocked only when the active rule's selector is in an Error state. While protection
     * is disabled, the params are null, so save stays enabled. selectedTab only triggers
     * recomputation and its value is ignored.
     */
    val saveEnabled: StateFlow<Boolean> = combineAsStateInViewModelScope(
        depositNumericalSelectorParams,
        cancellationFeeNumericalSelectorParams,
        selectedRuleType,
        selectedTab,
        true,
    ) { depositParams, cancellationFeeParams, selectedRuleType, _ ->
        val depositValidationState = depositParams?.validationState
        val cancellationFeeValidationState = cancellationFeeParams?.validationState

        !(selectedRuleType == RuleType.DEPOSIT && depositValidationState is FormLayoutParams.ValidationState.Error
                || selectedRuleType == RuleType.CANCELLATION_FEE && cancellationFeeValidationState is FormLayoutParams.ValidationState.Error)
    }

    /**
     * Each rule type carries string resources for its card title and description.
     */
    enum class RuleType(
        @StringRes val label: Int,
        @StringRes val paragraph: Int,
    ) {
        DEPOSIT(
            label = R.string.pos_no_show_protection_prepayment,
            paragraph = R.string.pos_no_show_protection_prepayments_description
        ),
        CANCELLATION_FEE(
            label = R.string.cancellation_fee,
            paragraph = R.string.pos_no_show_protection_cancellation_fee_change_description
        ),
    }

    /**
     * Back finishes with an ExitDataObject that holds no protection and is not marked with
     * applyResultOk, unlike the save path.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onNoShowProtectionCheckChanged(checked: Boolean) {
        noShowProtectionEnabled.update { checked }
    }

    /**
     * Only writes when a different rule card is picked.
     */
    fun onRuleCardClicked(ruleType: RuleType) {
        if (ruleType != selectedRuleType.value) {
            selectedRuleType.update { ruleType }
        }
    }

    /**
     * The index is stored as given. mapTabToValue treats any value other than
     * FIXED_AMOUNT_TAB_INDEX as the percentage tab.
     */
    fun onDepositValueTypeTabClicked(tabIndex: Int) {
        depositSelectedTab.update { tabIndex }
    }

    fun onCancellationFeeValueTypeTabClicked(tabIndex: Int) {
        cancellationFeeSelectedTab.update { tabIndex }
    }

    /**
     * Only the active rule is saved. Edits made on the other rule's card are dropped.
     */
    fun onSaveClicked() {
        // Exactly one of percentage or amount is filled, chosen by the tab. skipVariantIfNoPrice
        // is copied from the original and defaults to false.
        fun getNewNoShowProtection(
            type: PosNoShowProtectionFeeType,
            percentage: Int,
            amount: Int,
            selectedTab: Int,
        ): PosNoShowProtection {
            return PosNoShowProtection(
                percentage = when (selectedTab) {
                    PERCENTAGE_TAB_INDEX -> percentage.toDouble()
                    else -> null
                },
                type = type,
                amount = when (selectedTab) {
                    FIXED_AMOUNT_TAB_INDEX -> amount.toDouble()
                    else -> null
                },
                skipVariantIfNoPrice = originalServiceNoShowProtection?.skipVariantIfNoPrice ?: false
            )
        }

        // Example: deposit on the fixed tab with amount 20 gives a PREPAYMENT with amount 20.0,
        // percentage null and the original's skip flag.
        val newPosNoShowProtection: PosNoShowProtection? = when (selectedRuleType.value) {
            RuleType.DEPOSIT -> getNewNoShowProtection(
                PosNoShowProtectionFeeType.PREPAYMENT,
                depositPercentage.value,
                depositAmount.value,
                depositSelectedTab.value,
            )
            RuleType.CANCELLATION_FEE -> getNewNoShowProtection(
                PosNoShowProtectionFeeType.CANCELLATION_FEE,
                cancellationFeePercentage.value,
                cancellationFeeAmount.value,
                cancellationFeeSelectedTab.value,
            )
        }.let {
            // With the switch off, the result is null, which clears protection for the service.
            if (!noShowProtectionEnabled.value) {
                null
            } else {
                it
            }
        }.let {
            // When the edited protection equals the original, the original itself is returned, so
            // saving without changes keeps it. Equality here is whatever != means for
            // PosNoShowProtection.
            if (it != originalServiceNoShowProtection) {
                it
            } else {
                originalServiceNoShowProtection
            }
        }

        // Unlike backPressed, the exit data here is marked with applyResultOk.
        finishWithResult(
            ExitDataObject(
                posNoShowProtection = newPosNoShowProtection,
            ).applyResultOk()
        )
    }

    /**
     * Opens the shared hint dialog with this screen's title and explanation text.
     */
    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.stripe_how_it_works),
                hint = getString(R.string.no_show_protection_service_hint_content),
            )
        )
    }

    /**
     * Builds the selector state for one rule. onValueChange writes to the class-level flows picked
     * by ruleType and the captured selectedTab, not to the flows passed in as parameters.
     */
    private fun combineAsNumericalSelectorParamsState(
        ruleType: RuleType,
        percentageFlow: MutableStateFlow<Int>,
        amountFlow: MutableStateFlow<Int>,
        selectedTabFlow: MutableStateFlow<Int>,
        amountValueLabel: String,
        percentageValueLabel: String,
    ): StateFlow<NumericalSelectorParams?> = combineAsStateInViewModelScope(
        percentageFlow,
        amountFlow,
        selectedTabFlow,
        noShowProtectionEnabled,
        null,
    ) { percentage, amount, selectedTab, noShowProtectionEnabled ->
        if (noShowProtectionEnabled) {
            // Label, value, bounds, affixes and validation all switch on the same tab index, so
            // the selector shows either the amount or the percentage.
            NumericalSelectorParams(
                size = NumericalSelectorParams.Size.Large,
                label = selectedTab.mapTabToValue(
                    amountValue = amountValueLabel,
                    percentageValue = percentageValueLabel,
                ),
                value = selectedTab.mapTabToValue(
                    amountValue = amount,
                    percentageValue = percentage,
                ),
                onValueChange = { value ->
                    when (ruleType) {
                        RuleType.DEPOSIT ->
                            when (selectedTab) {
                                PERCENTAGE_TAB_INDEX -> {
                                    depositPercentage.update { value }
                                }
                                FIXED_AMOUNT_TAB_INDEX -> {
                                    depositAmount.update { value }
                                }
                            }
                        RuleType.CANCELLATION_FEE ->
                            when (selectedTab) {
                                PERCENTAGE_TAB_INDEX -> {
                                    cancellationFeePercentage.update { value }
                                }
                                FIXED_AMOUNT_TAB_INDEX -> {
                                    cancellationFeeAmount.update { value }
                                }
                            }
                    }
                },
                minValue = selectedTab.mapTabToValue(
                    amountValue = 0,
                    percentageValue = 0,
                ),
                maxValue = selectedTab.mapTabToValue(
                    amountValue = Int.MAX_VALUE,
                    percentageValue = 100,
                ),
                prefix = selectedTab.mapTabToValue(
                    amountValue = if (!currencyPrecedes) null else currencySymbol,
                    percentageValue = null
                ),
                suffix = selectedTab.mapTabToValue(
                    amountValue = if (currencyPrecedes) null else currencySymbol,
                    percentageValue = "%"
                ),
                validationState = when {
                    // The error is always computed from the amount, but it is only shown on the
                    // fixed-amount tab; the percentage tab always gets Normal. With bounds 5 and
                    // 400, an amount of 3 gives the too-low message and 500 gives the too-high
                    // message for the rule.
                    amount < minPayByAppAmount -> amountToLowError
                    // The message is picked from the rule type this selector belongs to.
                    amount > maxPayByAppAmount -> when (ruleType) {
                        RuleType.DEPOSIT -> depositAmountToHighError
                        RuleType.CANCELLATION_FEE -> cfAmountToHighError
                    }
                    else -> null
                }.let { error ->
                    selectedTab.mapTabToValue(
                        amountValue = FormLayoutParams.ValidationState.forError(error),
                        percentageValue = FormLayoutParams.ValidationState.Normal(),
                    )
                }
            )
        } else {
            // A null here is what saveEnabled reads as having no error.
            null
        }
    }

    /**
     * An original with no type, or with a type other than these two, falls back to the deposit
     * rule.
     */
    private fun getSelectedRule(nsp: PosNoShowProtection?) =
        when (nsp?.type) {
            PosNoShowProtectionFeeType.CANCELLATION_FEE -> RuleType.CANCELLATION_FEE
            PosNoShowProtectionFeeType.PREPAYMENT -> RuleType.DEPOSIT
            else -> RuleType.DEPOSIT
        }

    /**
     * The order is the original amount when its type matches, then a positive default fixed value,
     * then minPayByAppAmount. Example: no original, a default of 0 and a minimum of 5 give 5.
     */
    private fun getDefaultAmountForFeeType(feeType: PosNoShowProtectionFeeType) =
        when {
            originalNspAmount != null &&
                originalServiceNoShowProtection?.type == feeType ->
                originalNspAmount.toInt()
            else -> data.defaultDepositFixedValue
                ?.amount
                ?.takeIf { it.isMoreThanZero() }
                ?.toInt()
                ?: minPayByAppAmount
        }

    /**
     * Picks amountValue only for FIXED_AMOUNT_TAB_INDEX, and percentageValue for every other
     * index.
     */
    private fun <T> Int.mapTabToValue(
        amountValue: T,
        percentageValue: T,
    ) = when (this) {
        FIXED_AMOUNT_TAB_INDEX -> amountValue
        else -> percentageValue
    }

    /**
     * Pay-by-app minimum and maximum set the amount limits and the error texts.
     * defaultDepositFixedValue seeds amounts that have no original.
     */
    data class EntryDataObject(
        val minimalPayByApp: FormattedPrice,
        val maximalPayByApp: FormattedPrice,
        val defaultDepositFixedValue: FormattedPrice?,
        val originalServiceNoShowProtection: PosNoShowProtection?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SERVICE_NO_SHOW_PROTECTION)

    /**
     * A null protection means none, both when protection is disabled on save and on back.
     */
    class ExitDataObject(
        val posNoShowProtection: PosNoShowProtection? = null,
    ) : BaseExitDataObject()

    /**
     * The tab indices used by the selector tabs and by mapTabToValue.
     */
    companion object {
        const val PERCENTAGE_TAB_INDEX = 0
        const val FIXED_AMOUNT_TAB_INDEX = 1
    }
}
