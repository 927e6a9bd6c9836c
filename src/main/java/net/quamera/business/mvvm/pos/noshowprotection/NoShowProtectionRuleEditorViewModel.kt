/*
 * Drives the screen for adding or editing one no-show protection rule, of type PREPAYMENT or
 * CANCELLATION_FEE, for a set of services. The entry data fixes the mode, the starting tab and
 * value, and the pay-by-app limits. User input lands in four state flows: percentage, amount,
 * selected services and selected tab. These are combined into the service listings, the numerical
 * selector and the save button state. Save and delete go through confirmation dialogs and end with
 * finishWithResult, which carries a Save or Delete update. Cancelling returns an ExitDataObject
 * with no update.
 */
package net.quamera.business.mvvm.pos.noshowprotection

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import java.io.Serializable
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.data.business.FormattedPrice
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.NoShowProtectionUpdateData
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel.ButtonData
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.business.utils.analytics.AnalyticsConstants.NoShowProtectionModalName
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.formatSafe
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.letNotEmpty
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.ActionButtonParams.PrimaryColor
import net.quamera.common.ui.buttons.ActionButtonParams.SecondaryColor
import net.quamera.common.ui.buttons.ActionButtonParams.Type
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState
import net.quamera.common.ui.forms.NumericalSelectorParams
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Keeps the percentage and the fixed amount in separate flows, so each tab's value survives
 * switching tabs. Derived UI state is rebuilt from these flows with
 * combineAsStateInViewModelScope, and the combine for serviceListings also writes alertParams and
 * servicesWithMaximumFeeConflictCount.
 */
class NoShowProtectionRuleEditorViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<NoShowProtectionRuleEditorViewModel.EntryDataObject>(resolvers) {
    /**
     * Each mode carries two analytics screen names, and screenName picks one of them by fee type.
     */
    sealed class Mode(
        val depositScreenName: String,
        val cfScreenName: String
    ) : Serializable {
        /**
         * Seeds selectedTab and the starting percentage or amount. In Edit mode it is also the
         * baseline that isValueChanged compares against.
         */
        abstract val tabMode: TabMode

        data class Add(
            override val tabMode: TabMode
        ) : Mode(
            depositScreenName = "nsp_deposit_add_rule",
            cfScreenName = "nsp_cf_add_rule"
        )

        /**
         * Ids of the services the rule already covers. They set the first selection, count as
         * unchanged in isRuleUpdated, are excluded from hasRuleConflict, and supply the removed
         * ids on save.
         */
        data class Edit(
            override val tabMode: TabMode,
            val serviceIds: List<Int>
        ) : Mode(
            depositScreenName = "nsp_deposit_edit_rule",
            cfScreenName = "nsp_cf_edit_rule"
        )
    }

    /**
     * index matches PERCENTAGE_TAB_INDEX or FIXED_AMOUNT_TAB_INDEX, which onTabClicked compares
     * against the tapped tab.
     */
    sealed class TabMode(val index: Int) : Serializable {
        abstract val value: Int

        data class Percentage(override val value: Int) : TabMode(index = PERCENTAGE_TAB_INDEX)

        data class FixedAmount(override val value: Int) : TabMode(index = FIXED_AMOUNT_TAB_INDEX)
    }

    /**
     * minimalPayByApp and maximalPayByApp set the valid fixed-amount range and fill the error and
     * hint texts. defaultDepositFixedValue only seeds amount when the starting tab is not
     * FixedAmount.
     */
    data class EntryDataObject(
        val type: PosNoShowProtectionFeeType,
        val mode: Mode,
        val minimalPayByApp: FormattedPrice,
        val maximalPayByApp: FormattedPrice,
        val defaultDepositFixedValue: FormattedPrice?
    ) : BaseEntryDataObject(ActivityStartParams.NO_SHOW_PROTECTION_RULE_EDITOR)

    /**
     * A null updateData means the user left without saving or deleting.
     */
    class ExitDataObject(
        val updateData: NoShowProtectionUpdateData? = null
    ) : BaseExitDataObject()

    companion object {
        const val PERCENTAGE_TAB_INDEX = 0

        const val FIXED_AMOUNT_TAB_INDEX = 1

        /**
         * The wait between the rule-overwrite dialog closing and the maximum-fee dialog opening.
         */
        val DIALOGS_DELAY = 100.milliseconds
    }

    /**
     * Holds the count from the most recent serviceListings computation. It is non-zero only on the
     * fixed-amount tab, and onSaveClicked and showMaximumFeeConflict read it.
     */
    private var servicesWithMaximumFeeConflictCount = 0

    /**
     * Used as the selector prefix or suffix on the fixed-amount tab, falling back to "$" when no
     * config currency is found.
     */
    private val currencySymbol: String =
        getConfig()?.getDefaultCurrency()?.symbol ?: "$"

    /**
     * When true the symbol goes before the number, otherwise after it. It defaults to true.
     */
    private val currencyPrecedes: Boolean =
        getConfig()?.getDefaultCurrency()?.precedes ?: true

    /**
     * The lowest valid fixed amount. When letMoreThanZero yields null it falls back to 5, and
     * amounts below it get amountToLowError.
     */
    private val minPayByAppAmount: Int =
        data.minimalPayByApp.amount.letMoreThanZero { it.toInt() } ?: 5

    /**
     * The highest valid fixed amount. When letMoreThanZero yields null it falls back to 400, and
     * amounts above it get amountToHighError.
     */
    private val maxPayByAppAmount: Int =
        data.maximalPayByApp.amount.letMoreThanZero { it.toInt() } ?: 400

    /**
     * The analytics screen name, for example nsp_deposit_edit_rule for a PREPAYMENT rule in Edit
     * mode. It is also the default entrancePath for the services screen.
     */
    private val screenName: String = when (data.type) {
        PosNoShowProtectionFeeType.PREPAYMENT -> {
            data.mode.depositScreenName
        }
        PosNoShowProtectionFeeType.CANCELLATION_FEE -> {
            data.mode.cfScreenName
        }
    }

    /**
     * The hint texts are lazy, so the strings are resolved only when the hint is first opened.
     */
    private val hintTitle by lazy {
        typeResourceMapper(
            deposits = R.string.prepayments,
            cf = R.string.pos_transactions_title_deposits
        )
    }

    private val hintContent by lazy {
        // The minimal pay-by-app amount is formatted into the hint text.
        typeResourceMapper(
            deposits = R.string.no_show_protection_deposits_hint_content,
            cf = R.string.no_show_protection_cf_hint_content
        ).formatSafe(data.minimalPayByApp.formattedAmount)
    }

    private val deleteRuleDescription by lazy {
        typeResourceMapper(
            deposits = R.string.no_show_protection_deposit_delete_rule_description,
            cf = R.string.no_show_protection_cf_delete_rule_description
        )
    }

    private val discardChangesHeader by lazy {
        typeResourceMapper(
            deposits = R.string.no_show_protection_deposit_discard_changes,
            cf = R.string.no_show_protection_cf_discard_changes
        )
    }

    /**
     * One shared badge instance, shown on every listing whose service fails isEligible.
     */
    private val notEligibleBadgeParams by lazy {
        BadgeParams(
            text = getString(R.string.no_show_protection_service_not_eligible),
            style = BadgeParams.Style.Warning,
            size = BadgeParams.Size.Small
        )
    }

    /**
     * Shown when any selected service fails isEligible. On the fixed-amount tab the maximum-fee
     * warning takes priority over it.
     */
    private val notEligibleAlertParams by lazy {
        AlertParams(
            text = typeResourceMapper(
                deposits = R.string.no_show_protection_service_not_eligible_warning_message,
                cf = R.string.no_show_protection_cf_service_not_eligible_warning_message
            ).formatSafe(data.minimalPayByApp.formattedAmount),
            type = AlertParams.Type.Warning
        )
    }

    /**
     * Shown on the fixed-amount tab when at least one selected service reports
     * hasFixedAmountWarning for the current amount.
     */
    private val fixedAmountWarningAlertParams by lazy {
        AlertParams(
            text = typeResourceMapper(
                deposits = R.string.no_show_protection_deposit_fixed_amount_warning,
                cf = R.string.no_show_protection_cf_fixed_amount_warning
            ),
            type = AlertParams.Type.Warning
        )
    }

    /**
     * Error text for amounts below minPayByAppAmount, with the minimal formatted amount filled in.
     */
    private val amountToLowError by lazy {
        getString(R.string.collect_deposit_amount_less_than_required).formatSafe(
            data.minimalPayByApp.formattedAmount
        )
    }

    /**
     * Error text for amounts above maxPayByAppAmount, with the maximal formatted amount filled in.
     */
    private val amountToHighError by lazy {
        typeResourceMapper(
            deposits = R.string.no_show_protection_deposit_maximum_amount_error,
            cf = R.string.no_show_protection_cf_maximum_amount_error
        ).formatSafe(
            data.maximalPayByApp.formattedAmount
        )
    }

    /**
     * Every service from every cached category, flattened into one list. Id lists from the entry
     * data or from the services screen are mapped back to Service objects through it, so ids
     * missing here are dropped.
     */
    private val allServices by lazy {
        cacheResolver.getServiceCategories(false).flatMap {
            it.services.orEmpty()
        }
    }

    /**
     * Resolved eagerly, unlike the lazy strings, because the selector params are built as soon as
     * the screen starts.
     */
    private val percentageSelectorLabel = typeResourceMapper(
        deposits = R.string.no_show_protection_deposit_setting_label,
        cf = R.string.no_show_protection_cf_setting_label
    )

    private val fixedAmountSelectorLabel = typeResourceMapper(
        deposits = R.string.no_show_protection_deposit_amount_setting_label,
        cf = R.string.no_show_protection_cf_amount_setting_label
    )

    /**
     * Starts empty. In Edit mode init fills it, and after that it changes only through
     * beBackWithData and removeService.
     */
    private val selectedServices: MutableStateFlow<List<Service>> = MutableStateFlow(emptyList())

    /**
     * Starts at the entry's percentage, or 100 when the rule starts on the fixed-amount tab.
     */
    private val percentage: MutableStateFlow<Int> = MutableStateFlow(
        (data.mode.tabMode as? TabMode.Percentage)?.value ?: 100
    )

    /**
     * Fallback chain: the entry's fixed value, else defaultDepositFixedValue, else
     * minPayByAppAmount. For example, with Add(Percentage(50)) and no default the amount starts at
     * minPayByAppAmount.
     */
    private val amount: MutableStateFlow<Int> = MutableStateFlow(
        (data.mode.tabMode as? TabMode.FixedAmount)?.value
            ?: data.defaultDepositFixedValue?.amount?.letMoreThanZero { it.toInt() } ?: minPayByAppAmount
    )

    /**
     * Holds a resolved string, not a resource id. It is picked by both fee type and mode.
     */
    val headerRes: String = typeResourceMapper(
        deposits = when (data.mode) {
            is Mode.Add -> R.string.no_show_protection_add_deposit_rule
            is Mode.Edit -> R.string.no_show_protection_edit_deposit_rule
        },
        cf = when (data.mode) {
            is Mode.Add -> R.string.no_show_protection_add_cf_rule
            is Mode.Edit -> R.string.no_show_protection_edit_cf_rule
        }
    )

    val ruleType: String = typeResourceMapper(
        deposits = R.string.pos_no_show_protection_prepayment,
        cf = R.string.cancellation_fee
    )

    val ruleSettingDescription: String = typeResourceMapper(
        deposits = R.string.pos_no_show_protection_prepayments_description,
        cf = R.string.pos_no_show_protection_cancellation_fee_change_description
    )

    /**
     * Null in Add mode, since only an existing rule can be deleted.
     */
    val deleteButtonText: String? = (data.mode as? Mode.Edit)?.let {
        typeResourceMapper(
            deposits = R.string.no_show_protection_delete_deposit_rule,
            cf = R.string.no_show_protection_delete_cf_rule
        )
    }

    /**
     * Changed only by onTabClicked, which builds a new TabMode from the value stored for that tab.
     */
    val selectedTab: MutableStateFlow<TabMode> = MutableStateFlow(data.mode.tabMode)

    /**
     * Written only inside the serviceListings combine, so it stays in step with the listings.
     */
    val alertParams: MutableStateFlow<AlertParams?> = MutableStateFlow(null)

    /**
     * Maps each selected service to a listing row. As a side effect it chooses the alert and
     * refreshes the maximum-fee conflict count, so both follow every change in percentage, amount,
     * selection or tab.
     */
    val serviceListings = combineAsStateInViewModelScope(
        percentage,
        amount,
        selectedServices,
        selectedTab,
        emptyList()
    ) { percentage, amount, selectedServices, tabMode ->
        selectedServices.map {
            // Passes the percentage from the combine, which is what decides each row's
            // not-eligible badge.
            it.toListing(percentage)
        }.also {
            alertParams.value = when (tabMode) {
                is TabMode.FixedAmount -> {
                    // Counts the services that clash with the current fixed amount. Save flow and
                    // dialog text use this count later.
                    servicesWithMaximumFeeConflictCount = selectedServices.count {
                        it.hasFixedAmountWarning(amount)
                    }

                    when {
                        // The maximum-fee warning beats the not-eligible warning. With one
                        // conflicting service and one ineligible service, only the fixed-amount
                        // alert shows.
                        servicesWithMaximumFeeConflictCount > 0 -> {
                            fixedAmountWarningAlertParams
                        }
                        selectedServices.hasNonEligibleServices() -> {
                            notEligibleAlertParams
                        }
                        else -> {
                            null
                        }
                    }
                }
                else -> {
                    // Cleared on the percentage tab, so a count left over from the fixed-amount
                    // tab cannot trigger the maximum-fee dialog on save.
                    servicesWithMaximumFeeConflictCount = 0

                    if (selectedServices.hasNonEligibleServices()) {
                        notEligibleAlertParams
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * Every field is chosen per tab. On the percentage tab the range is 0..100 with a "%" suffix
     * and validation is always Normal. On the fixed-amount tab the range is 0..Int.MAX_VALUE, the
     * currency symbol goes before or after by currencyPrecedes, and validation checks the
     * pay-by-app bounds.
     */
    val numericalSelectorParams = combineAsStateInViewModelScope(
        percentage,
        amount,
        selectedTab,
        null,
    ) { percentage, amount, tabMode ->
        NumericalSelectorParams(
            size = NumericalSelectorParams.Size.Large,
            label = tabToValueMapper(
                tabMode,
                fixedAmountSelectorLabel,
                percentageSelectorLabel
            ),
            value = tabToValueMapper(
                tabMode,
                amount,
                percentage
            ),
            onValueChange = ::onValueChanged,
            minValue = tabToValueMapper(
                tabMode,
                0,
                0
            ),
            maxValue = tabToValueMapper(
                tabMode,
                Int.MAX_VALUE,
                100
            ),
            prefix = tabToValueMapper<String?>(
                tabMode,
                if (currencyPrecedes) currencySymbol else null,
                null
            ),
            suffix = tabToValueMapper<String?>(
                tabMode,
                if (currencyPrecedes) null else currencySymbol,
                "%"
            ),
            validationState = tabToValueMapper(
                tabMode,
                ValidationState.forError(
                    when {
                        // The comparisons are strict, so the bounds themselves are valid. With a
                        // minimum of 5 and a maximum of 400, an amount of 3 gives the low error,
                        // 450 gives the high error, and 5 or 400 give no error.
                        amount < minPayByAppAmount -> {
                            amountToLowError
                        }
                        amount > maxPayByAppAmount -> {
                            amountToHighError
                        }
                        else -> {
                            null
                        }
                    }
                ),
                ValidationState.Normal()
            )
        )
    }

    /**
     * serviceListings is combined only so this recomputes when the selection changes, and its
     * value is ignored. Save needs an actual change, at least one eligible service, and no
     * selector error.
     */
    val saveEnabled = combineAsStateInViewModelScope(
        serviceListings,
        numericalSelectorParams,
        false
    ) { _, numericalSelectorParams ->
        isRuleUpdated()
                && hasEligibleServices()
                && numericalSelectorParams?.validationState !is ValidationState.Error
    }

    init {
        // Preselects the services the edited rule already covers, so isRuleUpdated starts out
        // false.
        if (data.mode is Mode.Edit) {
            selectedServices.value = allServices.filter {
                (data.mode as Mode.Edit).serviceIds.contains(it.id)
            }
        }

        // Reported after preselection, so servicesCount includes the rule's current services.
        reportEvent(
            eventAction = "view_opened"
        )
    }

    /**
     * The services screen returns the full new id list, which replaces the selection. A null list
     * leaves the selection as it was.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is NoShowProtectionServicesViewModel.ExitDataObject -> {
                data.serviceIds?.let {
                    selectedServices.value = allServices.filter { service ->
                        it.contains(service.id)
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation only when isRuleUpdated is true. Otherwise it closes at once with no
     * update.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")

        if (isRuleUpdated()) {
            val modalName = when (data.type) {
                PosNoShowProtectionFeeType.PREPAYMENT -> {
                    NoShowProtectionModalName.DISCARD_DEPOSIT_RULE
                }
                PosNoShowProtectionFeeType.CANCELLATION_FEE -> {
                    NoShowProtectionModalName.DISCARD_CF_RULE
                }
            }

            // Choosing discard closes with an empty ExitDataObject. Keep editing only closes the
            // dialog, since no second action is passed.
            showConfirmDialog(
                modalName = modalName,
                iconId = R.drawable.control_warning_large,
                iconType = CircleModalIconParams.Type.Warning,
                header = discardChangesHeader,
                paragraph = getString(R.string.no_show_protection_discard_changes_description),
                firstButton = ButtonData(
                    text = getString(R.string.discard_changes),
                    type = Type.Secondary(SecondaryColor.Cancel),
                    onClick = {
                        reportModalEvent(
                            eventAction = "proceed_clicked",
                            modalName = modalName
                        )
                        finishWithResult(ExitDataObject())
                    }
                ),
                secondButtonRes = R.string.keep_editing
            )
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    fun onHintClicked() {
        reportEvent("info_clicked")

        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = hintTitle,
                hint = hintContent
            )
        )
    }

    /**
     * Tapping the current tab does nothing. The new TabMode takes the value already stored for
     * that tab, so switching back restores the earlier number. Indexes other than the two
     * constants are ignored.
     */
    fun onTabClicked(tabIndex: Int) {
        if (tabIndex != selectedTab.value.index) {
            when (tabIndex) {
                PERCENTAGE_TAB_INDEX -> {
                    selectedTab.value = TabMode.Percentage(percentage.value)
                }
                FIXED_AMOUNT_TAB_INDEX -> {
                    selectedTab.value = TabMode.FixedAmount(amount.value)
                }
            }
        }
    }

    /**
     * The click event is reported only when opened from this screen, not when a dialog's
     * edit-selection button passes "nsp_setup_error". The current tab's value is sent with the
     * selection.
     */
    fun onApplyToServicesClicked(entrancePath: String = screenName) {
        if (entrancePath == screenName) {
            reportEvent("apply_services_clicked")
        }

        navigateTo(
            NoShowProtectionServicesViewModel.EntryDataObject(
                type = data.type,
                selectedServiceIds = selectedServices.value.map { it.id },
                selectedTabMode = tabToValueMapper(
                    tabMode = selectedTab.value,
                    fixedAmountValue = TabMode.FixedAmount(amount.value),
                    percentageValue = TabMode.Percentage(percentage.value)
                ),
                minimalPayByApp = data.minimalPayByApp,
                entrancePath = entrancePath
            )
        )
    }

    /**
     * Checks run in order: overwriting existing rules first, then maximum-fee conflicts, then a
     * direct save. Confirming the overwrite dialog still leads into the maximum-fee dialog when
     * the count is non-zero.
     */
    fun onSaveClicked() {
        reportEvent("proceed_clicked")

        when {
            hasRuleConflict() -> {
                val modalName = NoShowProtectionModalName.SERVICE_OVERWRITING

                showConfirmDialog(
                    modalName = modalName,
                    iconId = R.drawable.control_warning_large,
                    iconType = CircleModalIconParams.Type.Warning,
                    header = getString(R.string.no_show_protection_existing_rules_found),
                    paragraph = getString(R.string.no_show_protection_existing_rules_found_description),
                    firstButton = ButtonData(
                        text = getString(R.string.no_show_protection_apply_and_replace),
                        type = Type.Primary(PrimaryColor.Black),
                        onClick = {
                            reportModalEvent(
                                eventAction = "proceed_clicked",
                                modalName = modalName
                            )

                            if (servicesWithMaximumFeeConflictCount > 0) {
                                // The next dialog opens from a coroutine, after the delay, instead
                                // of straight from the button callback.
                                viewModelScope.launch {
                                    // give the current dialog time to close before the next one opens
                                    delay(DIALOGS_DELAY)
                                    showMaximumFeeConflict()
                                }
                            } else {
                                onSaveConfirmed()
                            }
                        }
                    ),
                    secondButtonAction = {
                        onApplyToServicesClicked(entrancePath = "nsp_setup_error")
                    },
                    secondButtonRes = R.string.edit_selection
                )
            }
            // Reached only when no overwrite conflict exists. The count comes from the last
            // serviceListings run.
            servicesWithMaximumFeeConflictCount > 0 -> {
                showMaximumFeeConflict()
            }
            else -> {
                onSaveConfirmed()
            }
        }
    }

    /**
     * Confirming goes to onDeleteRuleConfirmed. Go back only reports cancel_clicked and closes the
     * dialog.
     */
    fun onDeleteRuleClicked() {
        reportEvent("delete_rule_clicked")

        val modalName = NoShowProtectionModalName.DELETE_RULE

        showConfirmDialog(
            modalName = modalName,
            iconId = R.drawable.misc_trash,
            iconType = CircleModalIconParams.Type.Negative,
            header = getString(R.string.no_show_protection_delete_rule_question),
            paragraph = deleteRuleDescription,
            firstButton = ButtonData(
                text = getString(R.string.no_show_protection_delete_rule),
                type = Type.Secondary(SecondaryColor.Cancel),
                onClick = {
                    reportModalEvent(
                        eventAction = "proceed_clicked",
                        modalName = modalName
                    )
                    onDeleteRuleConfirmed()
                }
            ),
            secondButtonRes = R.string.go_back
        )
    }

    /**
     * Writes only to the flow of the active tab, so the other tab's value is kept.
     */
    internal fun onValueChanged(newValue: Int) {
        when (selectedTab.value) {
            is TabMode.Percentage -> {
                percentage.update {
                    newValue
                }
            }
            is TabMode.FixedAmount -> {
                amount.update {
                    newValue
                }
            }
        }
    }

    /**
     * The number of conflicting services is formatted into the paragraph. Confirming saves anyway,
     * and the second button reopens service selection.
     */
    internal fun showMaximumFeeConflict() {
        val modalName = NoShowProtectionModalName.MAXIMUM_FEE_CONFLICT

        showConfirmDialog(
            modalName = modalName,
            iconId = R.drawable.control_warning_large,
            iconType = CircleModalIconParams.Type.Warning,
            header = getString(R.string.no_show_protection_maximum_fee_conflict_title),
            paragraph = getString(R.string.no_show_protection_maximum_fee_conflict_content)
                .formatSafe(servicesWithMaximumFeeConflictCount),
            firstButton = ButtonData(
                text = getString(R.string.no_show_protection_maximum_fee_conflict_confirm_button),
                type = Type.Primary(PrimaryColor.Black),
                onClick = {
                    reportModalEvent(
                        eventAction = "proceed_clicked",
                        modalName = modalName
                    )
                    onSaveConfirmed()
                }
            ),
            secondButtonAction = {
                onApplyToServicesClicked(entrancePath = "nsp_setup_error")
            },
            secondButtonRes = R.string.edit_selection
        )
    }

    /**
     * Only services that pass isEligible are saved. In Edit mode every originally covered id not
     * in that set is reported as removed. For example, original {1,2,3} with selection 2,3,4 and 3
     * ineligible gives added or updated {2,4} and removed {1,3}. Add mode sends null for removed.
     */
    private fun onSaveConfirmed() {
        val eligibleServices = selectedServices.value.filter {
            it.isEligible(percentage.value)
        }.map {
            it.id
        }.toSet()

        val deselectedServices = when (data.mode) {
            is Mode.Add -> {
                null
            }
            is Mode.Edit -> {
                data.mode.serviceIds.toSet().minus(eligibleServices)
            }
        }

        // The saved TabMode is built from the active tab's current value.
        finishWithResult(
            ExitDataObject(
                NoShowProtectionUpdateData.Save(
                    type = data.type,
                    tabMode = tabToValueMapper(
                        tabMode = selectedTab.value,
                        fixedAmountValue = TabMode.FixedAmount(amount.value),
                        percentageValue = TabMode.Percentage(percentage.value)
                    ),
                    serviceIdsAddedOrUpdated = eligibleServices,
                    serviceIdsRemoved = deselectedServices
                )
            )
        )
    }

    /**
     * Sends the entry's original tabMode, not any value edited on this screen.
     */
    private fun onDeleteRuleConfirmed() {
        finishWithResult(
            ExitDataObject(
                NoShowProtectionUpdateData.Delete(
                    type = data.type,
                    tabMode = data.mode.tabMode
                )
            )
        )
    }

    /**
     * Called from the close button on a listing row. The selectedServices update then rebuilds the
     * listings and alerts.
     */
    private fun removeService(serviceId: Int) {
        selectedServices.update {
            it.filter { service ->
                service.id != serviceId
            }
        }
    }

    /**
     * In Add mode any selection counts as a change. In Edit mode the id set is compared ignoring
     * order and duplicates, and the value is checked too.
     */
    private fun isRuleUpdated(): Boolean {
        return when (data.mode) {
            is Mode.Add -> {
                selectedServices.value.isNotEmpty()
            }
            is Mode.Edit -> {
                selectedServices.value.map { it.id }
                    .toSet().let {
                        it != (data.mode as Mode.Edit).serviceIds.toSet()
                                || isValueChanged()
                    }
            }
        }
    }

    /**
     * Uses data class equality, so the tab type matters as well as the number. Percentage(50)
     * against FixedAmount(50) counts as changed, while switching tabs and back with the same value
     * does not.
     */
    private fun isValueChanged(): Boolean = data.mode.tabMode != when (selectedTab.value) {
        is TabMode.FixedAmount -> {
            TabMode.FixedAmount(amount.value)
        }
        is TabMode.Percentage -> {
            TabMode.Percentage(percentage.value)
        }
    }

    /**
     * On the fixed-amount tab isEligible is always true, so any selection passes.
     */
    private fun hasEligibleServices(): Boolean {
        return selectedServices.value.isNotEmpty()
                && selectedServices.value.any { it.isEligible(percentage.value) }
    }

    /**
     * Reads percentage.value directly, so it matches the percentage from the enclosing combine.
     */
    private fun List<Service>.hasNonEligibleServices(): Boolean {
        return isNotEmpty()
                && any { !it.isEligible(percentage.value) }
    }

    /**
     * Only newly added services are checked, which in Edit mode means those not in the original
     * ids. A conflict exists when any of them already has a noShowProtection set.
     */
    private fun hasRuleConflict(): Boolean = when (data.mode) {
        is Mode.Add -> {
            selectedServices.value
        }
        is Mode.Edit -> {
            selectedServices.value.filter {
                !data.mode.serviceIds.contains(it.id)
            }
        }
    }.let {
        it.isNotEmpty() && it.any { service ->
            service.noShowProtection != null
        }
    }

    /**
     * Every dialog reports view_opened when shown and close_clicked on dismiss. The second button
     * always has the white secondary style, reports cancel_clicked, and then runs
     * secondButtonAction, which does nothing by default.
     */
    private fun showConfirmDialog(
        modalName: NoShowProtectionModalName,
        iconId: Int,
        iconType: CircleModalIconParams.Type,
        header: String,
        paragraph: String,
        firstButton: ButtonData,
        @StringRes secondButtonRes: Int,
        secondButtonAction: () -> Unit = {}
    ) {
        reportModalEvent(
            eventAction = "view_opened",
            modalName = modalName
        )

        val secondButton = ButtonData(
            text = getString(secondButtonRes),
            type = Type.Secondary(SecondaryColor.White),
            onClick = {
                reportModalEvent(
                    eventAction = "cancel_clicked",
                    modalName = modalName
                )
                secondButtonAction()
            }
        )

        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = iconId
                    ),
                    type = iconType
                ),
                header = header,
                paragraph = paragraph,
                firstButton = firstButton,
                secondButton = secondButton,
                onDismiss = {
                    reportModalEvent(
                        eventAction = "close_clicked",
                        modalName = modalName
                    )
                }
            )
        )
    }

    /**
     * Picks the resource by fee type and resolves it to a string at once. The when covers both fee
     * types, so each call returns a string.
     */
    private fun typeResourceMapper(
        @StringRes deposits: Int,
        @StringRes cf: Int
    ): String = when (data.type) {
        PosNoShowProtectionFeeType.PREPAYMENT -> deposits
        PosNoShowProtectionFeeType.CANCELLATION_FEE -> cf
    }.let {
        getString(it)
    }

    private fun createBasicLabelTextParams(text: String): TextParams.Basic = TextParams.Basic(
        text = text,
        style = QuameraTextStyle.LabelL
    )

    /**
     * Sends the rule value for the active tab only. The percentage goes as a fraction, so 50
     * becomes 0.5, and the amount as a Double. The other value is sent as null.
     */
    private fun reportEvent(
        eventAction: String
    ) {
        analyticsResolver.reportNoShowProtectionAction(
            screenName = screenName,
            eventAction = eventAction,
            percentageRuleValue = percentage.value.toDouble().div(100).takeIf {
                selectedTab.value is TabMode.Percentage
            },
            fixedAmountRuleValue = amount.value.toDouble().takeIf {
                selectedTab.value is TabMode.FixedAmount
            },
            servicesCount = selectedServices.value.size
        )
    }

    /**
     * Modal events always use "nsp_setup_error" as the screen name, and this screen's name goes in
     * as entrancePath.
     */
    private fun reportModalEvent(
        eventAction: String,
        modalName: NoShowProtectionModalName
    ) {
        analyticsResolver.reportNoShowProtectionAction(
            screenName = "nsp_setup_error",
            eventAction = eventAction,
            entrancePath = screenName,
            modalName = modalName
        )
    }

    /**
     * The row shows the name and duration only when letNotEmpty gives a value for the name. The
     * price label is shown when servicePrice is not null. The close button removes this service
     * from the selection.
     */
    private fun Service.toListing(percentageValue: Int): ListingAppointmentParams {
        return ListingAppointmentParams(
            verticalPadding = ListingVerticalPadding.Dp16,
            mainTextsParams = name?.letNotEmpty {
                TextsParams(
                    line1 = createBasicLabelTextParams(it),
                    line2 = TextParams.Basic(
                        text = utilsResolver.getServiceDurationFormatted(this@toListing.variants.orEmpty()),
                        style = QuameraTextStyle.ParagraphL
                    )
                )
            },
            stripeColor = utilsResolver.getServiceStripeColor(color),
            label1 = servicePrice?.let {
                createBasicLabelTextParams(it)
            },
            buttonParams = ActionButtonParams.createTertiary(
                content = ActionButtonParams.Content.Icon(
                    icon = IconParams(iconId = R.drawable.control_close_large)
                ),
                color = ActionButtonParams.TertiaryColor.Black,
                size = ActionButtonParams.Size.Small
            ) {
                removeService(this@toListing.id)
            },
            badgeParams = when {
                // The badge follows isEligible for the given percentage, so on the fixed-amount
                // tab it never shows.
                !isEligible(percentageValue) -> {
                    notEligibleBadgeParams
                }
                else -> {
                    null
                }
            }
        )
    }

    /**
     * On the fixed-amount tab every service counts as eligible. On the percentage tab the check is
     * delegated with the minimal pay-by-app amount. The delegated call runs on both tabs, because
     * tabToValueMapper takes values, not lambdas.
     */
    private fun Service.isEligible(percentageValue: Int): Boolean = tabToValueMapper(
        selectedTab.value,
        true,
        this.isEligibleForNoShowProtection(
            minimalAmount = data.minimalPayByApp.amount,
            percentageValue = percentageValue
        )
    )

    /**
     * Both candidate values are evaluated before the call, and only the one for the given tab is
     * returned.
     */
    private fun <T> tabToValueMapper(
        tabMode: TabMode,
        fixedAmountValue: T,
        percentageValue: T
    ) = when (tabMode) {
        is TabMode.FixedAmount -> {
            fixedAmountValue
        }
        is TabMode.Percentage -> {
            percentageValue
        }
    }
}
