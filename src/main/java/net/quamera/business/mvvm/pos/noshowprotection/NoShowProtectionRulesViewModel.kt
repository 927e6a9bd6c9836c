/*
 * Shows the no-show protection rules for one fee type, cancellation fees or deposits, and saves
 * the changes made from it. Each rule is a group of services that share the same protection value.
 * The screen starts from the PosNoShowProtectionResponse held in the Type from the entry data.
 * Every successful update posts the full settings, writes the returned response back into that
 * Type, and rebuilds the rule listing, counters, dropdown and auto-charge state from it. Results
 * from the rule editor and from the cancel-time selector come back through beBackWithData, and
 * closing the screen hands the latest response back to the caller.
 */
package net.quamera.business.mvvm.pos.noshowprotection

import androidx.annotation.StringRes

import java.io.Serializable

import kotlinx.coroutines.flow.MutableStateFlow

import kotlin.comparisons.nullsLast
import kotlin.comparisons.thenBy

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosNoShowProtectionRequest
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.business.pos.PosNoShowProtection
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionParams
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.NoShowProtectionUpdateData
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.pos.noshowprotection.NoShowProtectionRuleEditorViewModel.Mode
import net.quamera.business.mvvm.pos.noshowprotection.NoShowProtectionRuleEditorViewModel.TabMode
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.ServiceUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.views.createForNoShowProtectionNavigationOption
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class NoShowProtectionRulesViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<NoShowProtectionRulesViewModel.EntryDataObject>(resolvers) {

    /**
     * Pairs one kind of fee with its strings, its analytics names and the service list it reads
     * from a category. posNoShowProtectionResponse is a var because
     * requestUpdateNoShowProtectionSettings replaces it after each save, so the Type always holds
     * the newest server state.
     */
    sealed interface Type : Serializable {
        var posNoShowProtectionResponse: PosNoShowProtectionResponse
        val headerTitleRes: Int
        val headerDescriptionRes: Int
        val subHeaderTitleRes: Int
        val ruleNameRes: Int
        val clearAllTextRes: Int
        val confirmClearAllRulesDescriptionRes: Int
        val hintContentRes: Int

        val noRulesHeader: Int
        val noRulesDescription: Int
        val settingName: AnalyticsConstants.NoShowProtectionSetting
        val screenName: String
        val modalName: AnalyticsConstants.NoShowProtectionModalName

        fun getRuleTypeServices(serviceCategory: ServiceCategory): List<Service>

        /**
         * A cancellation-fee screen reads services from cancellationFeeServices. Only this type
         * gets the notice-period dropdown, the auto-charge state and the card verification info.
         */
        data class CancellationFees(
            override var posNoShowProtectionResponse: PosNoShowProtectionResponse,
        ) : Type {
            override val headerTitleRes: Int = R.string.pos_transactions_title_deposits
            override val headerDescriptionRes: Int = R.string.no_show_protection_cf_description
            override val clearAllTextRes: Int = R.string.no_show_protection_clear_all_cf_rules
            override val subHeaderTitleRes: Int = R.string.pos_no_show_protection_cf_rules
            override val ruleNameRes: Int = R.string.cancellation_fee
            override val confirmClearAllRulesDescriptionRes: Int =
                R.string.no_show_protection_clear_all_cf_rules_description
            override val hintContentRes: Int = R.string.no_show_protection_cf_hint_content

            override val noRulesHeader: Int = R.string.no_show_protection_cf_no_rules_header
            override val noRulesDescription: Int = R.string.no_show_protection_cf_no_rules_description
            override val settingName: AnalyticsConstants.NoShowProtectionSetting =
                AnalyticsConstants.NoShowProtectionSetting.CANCELLATION_FEE
            override val screenName: String = "nsp_dashboard_cf"
            override val modalName: AnalyticsConstants.NoShowProtectionModalName =
                AnalyticsConstants.NoShowProtectionModalName.CLEAR_ALL_CFS

            // A null list of cancellation-fee services is treated as empty, so that category adds
            // no rules.
            override fun getRuleTypeServices(serviceCategory: ServiceCategory): List<Service> =
                serviceCategory.cancellationFeeServices.orEmpty()
        }

        data class Deposits(
            override var posNoShowProtectionResponse: PosNoShowProtectionResponse,
        ) : Type {
            override val headerTitleRes: Int = R.string.prepayments
            override val headerDescriptionRes: Int = R.string.no_show_protection_deposits_description
            override val clearAllTextRes: Int = R.string.no_show_protection_clear_all_deposit_rules
            override val subHeaderTitleRes: Int = R.string.pos_no_show_protection_pp_rules
            override val ruleNameRes: Int = R.string.pos_no_show_protection_prepayment
            override val confirmClearAllRulesDescriptionRes: Int = R.string.no_show_protection_clear_all_deposit_rules_description
            override val hintContentRes: Int = R.string.no_show_protection_deposits_hint_content

            override val noRulesHeader: Int = R.string.no_show_protection_deposit_no_rules_header
            override val noRulesDescription: Int = R.string.no_show_protection_deposit_no_rules_description
            override val settingName: AnalyticsConstants.NoShowProtectionSetting = AnalyticsConstants.NoShowProtectionSetting.DEPOSIT
            override val screenName: String = "nsp_dashboard_deposit"
            override val modalName: AnalyticsConstants.NoShowProtectionModalName = AnalyticsConstants.NoShowProtectionModalName.CLEAR_ALL_DEPOSITS

            /**
             * A null list of deposit services is treated as empty, so that category adds no rules.
             */
            override fun getRuleTypeServices(serviceCategory: ServiceCategory): List<Service> =
                serviceCategory.depositServices.orEmpty()
        }
    }

    /**
     * The Type inside this object is the one the view model updates, so the caller's object sees
     * the new response after a save.
     */
    data class EntryDataObject(
        val type: Type,
        val entrancePath: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.NO_SHOW_PROTECTION_RULES)

    val headerTitle: String = getString(data.type.headerTitleRes)
    val headerDescription: String = getString(data.type.headerDescriptionRes)
    val clearAllText: String = getString(data.type.clearAllTextRes)
    val noRulesHeader: String = getString(data.type.noRulesHeader)
    val noRulesDescription: String = getString(data.type.noRulesDescription)
    /**
     * The card verification info shows only on cancellation-fee screens, and only when the feature
     * flag is on.
     */
    val isCardVerificationInfoVisible: Boolean = data.type is Type.CancellationFees
            && externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SHOW_NSP_SETTINGS_CARD_VERIFICATION_INFO)

    private val type = data.type
    private val entrancePath = data.entrancePath

    /**
     * The counters count distinct percentage values and distinct fixed amounts, not services.
     * handlePosNoShowProtectionResponse recomputes them, and they are used for the sub-header, the
     * clear-all button text and analytics.
     */
    private var percentageRulesCount: Int = 0
    /**
     * updateContent fills this list with percentages as fractions of one, so 50 is stored as 0.5.
     * It is only for analytics.
     */
    private val rulesPercentageValues: MutableList<Double> = mutableListOf()
    private var fixedAmountRulesCount: Int = 0
    private val rulesFixedValues: MutableList<Double> = mutableListOf()
    /**
     * The notice period currently in effect. It is set here and again on every response, it drives
     * the dropdown label, and beBackWithData compares against it to skip saving an unchanged
     * selection.
     */
    private var selectedNoShowTimeDelta: TimeDelta? = type.posNoShowProtectionResponse.depositCancelTime

    val content = MutableStateFlow<Content>(Content.Empty)
    val subHeaderText = MutableStateFlow<String?>(null)
    val noShowCancelTimeParams = MutableStateFlow<DropdownParams?>(null)
    val isAutoChargeCancellationFee = MutableStateFlow<Boolean?>(null)
    /**
     * The clear-all button is visible only while there is at least one rule listing.
     */
    val isClearButtonVisible = content.mapAsStateInViewModelScope(initialValue = false) { it is Content.Listing }

    /**
     * handlePosNoShowProtectionResponse runs before reportEvent so the opening event already
     * carries the rule counts and values.
     */
    init {
        getServiceCategory()
        handlePosNoShowProtectionResponse()
        reportEvent("view_opened")
    }

    /**
     * Handles results from two screens. An editor result turns into a full services update
     * followed by a category refresh. A selector result turns into a notice-period update without
     * a category refresh.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is NoShowProtectionRuleEditorViewModel.ExitDataObject -> {
                // A null updateData means the editor closed without a change, so nothing is sent.
                data.updateData?.let { updateData ->
                    val updatedServicesList = when (updateData) {
                        is NoShowProtectionUpdateData.Save -> {
                            // For a save, every service is kept, and only those named in the
                            // update data get changed protection.
                            type.posNoShowProtectionResponse.allServices.map { updateOrCreateNoShowProtection(it, updateData) }
                        }
                        is NoShowProtectionUpdateData.Delete -> {
                            // For a delete, the list holds only the services whose protection
                            // matched, now with their protection removed.
                            clearNoShowProtection(type.posNoShowProtectionResponse.allServices, updateData)
                        }
                    }
                    requestUpdateNoShowProtectionSettings(prepareUpdateParams(services = updatedServicesList), true)
                }
            }
            is SelectorViewModel.ExitDataObject -> {
                // runCatching swallows the failure when the returned index is outside
                // cancelTimeOptions, so nothing is sent in that case.
                runCatching {
                    val cancelTimeOptions = type.posNoShowProtectionResponse.cancelTimeOptions.orEmpty()
                    // The update is sent only when the index differs from the current option.
                    // indexOf gives -1 when the current value is not among the options, so any
                    // pick then counts as a change.
                    data.selectedValueIndex?.let { selectedValueIndex ->
                        if (selectedValueIndex != cancelTimeOptions.indexOf(selectedNoShowTimeDelta)) {
                            requestUpdateNoShowProtectionSettings(
                                prepareUpdateParams(depositCancelTime = cancelTimeOptions[selectedValueIndex]),
                                shouldRefreshServiceCategory = false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands back the latest response, which already holds any saves made on this screen.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject(type.posNoShowProtectionResponse))
    }

    fun onHintClicked() {
        reportEvent("info_clicked")
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(type.headerTitleRes),
                hint = StringUtils.formatSafe(
                    getString(type.hintContentRes),
                    type.posNoShowProtectionResponse.minimalPayByAppPayment?.formattedAmount
                ),
            )
        )
    }

    /**
     * A new rule opens the editor on the percentage tab set to 100, with the fee kind matching
     * this screen.
     */
    fun onAddNewRuleClicked() {
        reportEvent("add_rule_clicked")
        val feeType = when (type) {
            is Type.CancellationFees -> PosNoShowProtectionFeeType.CANCELLATION_FEE
            is Type.Deposits -> PosNoShowProtectionFeeType.PREPAYMENT
        }
        openRuleEditor(feeType, Mode.Add(TabMode.Percentage(100)))
    }

    /**
     * This only opens the confirmation dialog. The actual clearing happens in
     * onClearAllRulesConfirmClicked. The modal analytics events are sent for the open, go-back and
     * dismiss actions.
     */
    fun onClearAllRulesClicked() {
        reportEvent("delete_clicked")
        reportModalEvent("view_opened")
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.misc_trash,
                    ),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = getString(R.string.no_show_protection_clear_all_rules),
                paragraph = getString(type.confirmClearAllRulesDescriptionRes),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getTextWithRulesCounter(R.string.clear_all_rules),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                    onClick = ::onClearAllRulesConfirmClicked
                ),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = { reportModalEvent("cancel_clicked") }
                ),
                onDismiss = { reportModalEvent("cancel_clicked") }
            )
        )
    }

    /**
     * Sends only the auto-charge change. All other settings come from the current response through
     * prepareUpdateParams.
     */
    fun onAutomaticallyChargeFeesChanged(checked: Boolean) {
        requestUpdateNoShowProtectionSettings(
            prepareUpdateParams(autoCharge = checked),
            shouldRefreshServiceCategory = false
        )
    }

    fun onCardVerificationInfoHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.settings_cancellation_fee_dialog_card_verification_info_title),
                hint = getString(R.string.settings_cancellation_fee_dialog_card_verification_info_description),
                inlineImageParams = HintDialogViewModel.HintDialogInlineImageParams(
                    widthSp = HINT_DIALOG_CARD_VERIFICATION_INFO_INLINE_IMAGE_SP,
                    heightSp = HINT_DIALOG_CARD_VERIFICATION_INFO_INLINE_IMAGE_SP
                )
            )
        )
    }

    /**
     * The editor gets the response's minimal and maximal pay-by-app amounts through safeLet, along
     * with the default fixed deposit value.
     */
    private fun openRuleEditor(feeType: PosNoShowProtectionFeeType, mode: Mode) {
        safeLet(
            type.posNoShowProtectionResponse.minimalPayByAppPayment,
            type.posNoShowProtectionResponse.maximalPayByAppPayment
        ) { minimal, maximal ->
            navigateTo(
                NoShowProtectionRuleEditorViewModel.EntryDataObject(
                    type = feeType,
                    mode = mode,
                    minimalPayByApp = minimal,
                    maximalPayByApp = maximal,
                    defaultDepositFixedValue = type.posNoShowProtectionResponse.defaultDepositFixedValue
                )
            )
        }
    }

    /**
     * Rebuilds all screen state from the current response. It runs at start and after each
     * successful update.
     */
    private fun handlePosNoShowProtectionResponse() {
        selectedNoShowTimeDelta = type.posNoShowProtectionResponse.depositCancelTime
        // All categories' services of this screen's fee kind are joined into one list. A service
        // listed in two categories appears twice.
        val servicesList = type.posNoShowProtectionResponse.serviceCategories?.flatMap { category -> type.getRuleTypeServices(category) }

        if (servicesList != null) {
            // Example: percentages 50, 50 and 100 plus an amount of 20 give 2 percentage rules and
            // 1 fixed rule, so the sub-header counter shows 3.
            percentageRulesCount = servicesList.mapNotNull { service -> service.noShowProtection?.percentage }.toSet().size
            fixedAmountRulesCount = servicesList.mapNotNull { service -> service.noShowProtection?.amount }.toSet().size

            subHeaderText.value = getTextWithRulesCounter(type.subHeaderTitleRes)
            updateContent(servicesList)
        } else {
            // A response with no service categories closes the screen at once and returns the
            // response unchanged.
            finishWithResult(ExitDataObject(type.posNoShowProtectionResponse))
        }

        // The Type is checked again after the list is built, so the cancellation-fee state is
        // refreshed even when the screen is closing.
        if (type is Type.CancellationFees) {
            updateCancellationPeriodState()
            isAutoChargeCancellationFee.value = type.posNoShowProtectionResponse.isAutoChargeCancellationFee
        }
    }

    /**
     * On success the returned response replaces the stored one before the screen state is rebuilt,
     * so every later request is built from the saved state. shouldRefreshServiceCategory
     * re-fetches the categories only after changes to the services.
     */
    private fun requestUpdateNoShowProtectionSettings(
        params: PosNoShowProtectionParams,
        shouldRefreshServiceCategory: Boolean
    ) {
        resolve(
            request = getRequestEndpoint(PosNoShowProtectionRequest::class.java, RequestType.Quamera(true))
                .post(getBusinessId(), params),
            onSuccess = { response ->
                type.posNoShowProtectionResponse = response
                handlePosNoShowProtectionResponse()
                showSuccessToast(getString(R.string.saved))
                if (shouldRefreshServiceCategory) getServiceCategory()
            },
        )
    }

    /**
     * Clears protection only where the fee type matches this screen's kind. Services protected by
     * the other kind are sent unchanged.
     */
    private fun onClearAllRulesConfirmClicked() {
        reportModalEvent("proceed_clicked")
        val feeType = when (type) {
            is Type.CancellationFees -> PosNoShowProtectionFeeType.CANCELLATION_FEE
            is Type.Deposits -> PosNoShowProtectionFeeType.PREPAYMENT
        }
        requestUpdateNoShowProtectionSettings(
            prepareUpdateParams(services = type.posNoShowProtectionResponse.allServices.map { service ->
                if (service.noShowProtection?.type == feeType) service.copy(noShowProtection = null) else service
            }),
            shouldRefreshServiceCategory = true
        )
    }

    /**
     * Every argument left null falls back to the current response value, so each call changes only
     * the setting it passes. A false autoCharge is not null, so it still overrides the stored
     * value.
     */
    private fun prepareUpdateParams(
        services: List<Service>? = null,
        autoCharge: Boolean? = null,
        depositCancelTime: TimeDelta? = null,
    ): PosNoShowProtectionParams {
        // The policy always comes from the current response. The services list, or all services
        // when none is given, is handed to createServicesToUpdate on the new params.
        return PosNoShowProtectionParams(
            noShowProtectionPolicy = type.posNoShowProtectionResponse.noShowProtectionPolicy,
            noShowCancelTimeOption = depositCancelTime ?: type.posNoShowProtectionResponse.depositCancelTime,
            autoChargeCancellationFee = autoCharge ?: type.posNoShowProtectionResponse.isAutoChargeCancellationFee
        ).apply { createServicesToUpdate(services ?: type.posNoShowProtectionResponse.allServices) }
    }

    /**
     * The analytics value lists are cleared first, because this method runs again after every
     * save.
     */
    private fun updateContent(services: List<Service>) {
        rulesPercentageValues.clear()
        rulesFixedValues.clear()

        // Percentage rules ascending (non-percentage rules last), then by fixed amount
        val sortComparator = compareBy<PosNoShowProtection?, Double?>(nullsLast(naturalOrder())) { it?.percentage }
            .thenBy { it?.amount.zeroIfNull() }
        // Services are grouped by equal PosNoShowProtection values, so each listing is one rule
        // with its own services. Example: keys of 100%, 50% and a fixed 20 sort as 50%, 100%, 20.
        val listings: List<ListingBasicParams?> = services
            .filter { service -> service.noShowProtection != null }
            .groupBy { service -> service.noShowProtection }
            .toSortedMap(sortComparator)
            .map { (key, value) ->
                key?.let { noShowProtection ->
                    noShowProtection.percentage?.let { rulesPercentageValues.add(it / 100) }
                    // Fixed amounts are recorded as they are, with no scaling.
                    noShowProtection.amount?.let { rulesFixedValues.add(it) }

                    ListingBasicParams.createForNoShowProtectionNavigationOption(
                        title = StringUtils.format2Values(
                            value1 = getString(type.ruleNameRes),
                            value2 = ServiceUtils.getNoShowProtectionText(noShowProtection, cacheResolver),
                            format = StringUtils.Format2Values.DOT_WITH_SPACES,
                        ),
                        badgeParams = createBadgeParams(value.size)
                    ) {
                        // A rule whose fee type is null shows up in the listing but opens nothing
                        // when clicked.
                        noShowProtection.type?.let { feeType ->
                            reportEvent("edit_rule_clicked")
                            openRuleEditor(
                                feeType,
                                mode = Mode.Edit(
                                    tabMode = if (noShowProtection.percentage != null) {
                                        // The editor takes whole numbers, so a percentage of 12.5
                                        // opens as 12. The edit carries the ids of all services in
                                        // the group.
                                        TabMode.Percentage(value = noShowProtection.percentage.zeroIfNull().toInt())
                                    } else {
                                        // A fixed amount is also cut to a whole number, so 19.99
                                        // opens as 19.
                                        TabMode.FixedAmount(value = noShowProtection.amount.zeroIfNull().toInt())
                                    },
                                    serviceIds = value.map { it.id }
                                )
                            )
                        }
                    }
                }
            }
        // Listings whose key was null are dropped, and an empty result becomes Content.Empty.
        content.value = Content.get(listings.filterNotNull())
    }

    /**
     * The dropdown is set only when there is a notice period and a label for it. Otherwise it
     * keeps its earlier value.
     */
    private fun updateCancellationPeriodState() {
        selectedNoShowTimeDelta?.let { timeDelta ->
            getLabel(timeDelta)?.let { label ->
                noShowCancelTimeParams.value = DropdownParams(
                    text = label,
                    label = getString(R.string.no_show_protection_charge_fees_notice_period),
                    onClick = ::onCancellationWindowDropdownClicked,
                    size = FormLayoutParams.Size.Large
                )
            }
        }
    }

    /**
     * The selector lists one label per cancel-time option, in the same order as cancelTimeOptions,
     * so the index it returns maps straight back to an option in beBackWithData.
     */
    private fun onCancellationWindowDropdownClicked() {
        val items = (type.posNoShowProtectionResponse.cancelTimeOptions.orEmpty()).map { getLabel(it) }
        // The current choice is found by comparing labels. indexOf gives -1 when no label matches,
        // and that result goes through zeroIfLessOrNull.
        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData = SelectorViewModel.SelectorData(
                    choices = items,
                    selectedObjectIndex = items.indexOf(selectedNoShowTimeDelta?.let { getLabel(it) }).zeroIfLessOrNull()
                )
            )
        )
    }

    /**
     * Fetches the categories and passes them to basicResponsesUtilsHandleObtainedServiceCategories
     * with no error toast. The result does not feed into this screen's state.
     */
    private fun getServiceCategory() {
        resolve(
            request = getRequestEndpoint(ServiceCategoriesRequest::class.java)
                .get(businessId = getBusinessId()),
            onSuccess = { response ->
                utilsResolver.basicResponsesUtilsHandleObtainedServiceCategories(response, false)
            },
            showErrorToast = false,
        )
    }

    /**
     * Works out one service's protection after an editor save. When a service id is both added and
     * removed, the add wins because it is checked first.
     */
    private fun updateOrCreateNoShowProtection(
        service: Service,
        updateData: NoShowProtectionUpdateData.Save,
    ): Service {
        val updatedNoShowProtection = when {
            // Existing protection is copied, or a new one is started, with the tab's value in one
            // field and null in the other. Example: FixedAmount(20) gives percentage null and
            // amount 20.0.
            updateData.serviceIdsAddedOrUpdated.contains(service.id) -> {
                (service.noShowProtection ?: PosNoShowProtection()).copy(
                    type = updateData.type,
                    percentage = (updateData.tabMode as? TabMode.Percentage)?.value?.toDouble(),
                    amount = (updateData.tabMode as? TabMode.FixedAmount)?.value?.toDouble()
                )
            }
            // A null removed-ids list matches nothing, so those services keep their protection.
            updateData.serviceIdsRemoved?.contains(service.id) == true -> {
                null
            }
            else -> {
                service.noShowProtection
            }
        }
        return service.copy(noShowProtection = updatedNoShowProtection)
    }

    /**
     * Keeps only the services of the given fee type whose value equals the tab's value, then
     * removes their protection. Example: Percentage(50) matches services protected at 50 percent.
     */
    private fun clearNoShowProtection(
        services: List<Service>,
        updateData: NoShowProtectionUpdateData.Delete,
    ): List<Service> =
        services.filter { service ->
            service.noShowProtection?.type == updateData.type
                    && when (updateData.tabMode) {
                is TabMode.FixedAmount -> updateData.tabMode.value == with(PosNoShowProtection) { service.noShowProtection.getAmountOrZero() }
                is TabMode.Percentage -> updateData.tabMode.value == with(PosNoShowProtection) { service.noShowProtection.getPercentageOrZero() }
            }
        }.map { it.copy(noShowProtection = null) }

    /**
     * Uses only the largest unit above zero. Example: 1 month and 3 days gives a count of 1 with
     * the month plural. When every unit is zero, the format gets 0 and an empty unit.
     */
    private fun getLabel(delta: TimeDelta) = (when {
        delta.months.isMoreThanZero() -> delta.months to getQuantityString(R.plurals.plural_month2, delta.months)
        delta.days.isMoreThanZero() -> delta.days to getQuantityString(R.plurals.plural_day2, delta.days)
        delta.hours.isMoreThanZero() -> delta.hours to getQuantityString(R.plurals.plural_hour2, delta.hours)
        delta.minutes.isMoreThanZero() -> delta.minutes to getQuantityString(R.plurals.plural_minute2, delta.minutes)
        else -> 0 to ""
    }.let { (count, label) ->
        StringUtils.formatSafe(getString(R.string.cancellation_fee_time_frame_description), count, label)
    })

    /**
     * The badge shows the plural service text for the number of services in the rule.
     */
    private fun createBadgeParams(count: Int): BadgeParams =
        BadgeParams(
            text = getQuantityString(R.plurals.plural_service, count),
            style = BadgeParams.Style.Basic,
            size = BadgeParams.Size.Small
        )

    /**
     * The counter is the sum of distinct percentage and fixed-amount rules. BRACKETS_WITH_SPACE
     * joins it after the prefix text.
     */
    private fun getTextWithRulesCounter(@StringRes prefix: Int): String =
        StringUtils.format2Values(
            value1 = getString(prefix),
            value2 = (percentageRulesCount + fixedAmountRulesCount).toString(),
            format = StringUtils.Format2Values.BRACKETS_WITH_SPACE
        )

    /**
     * Sends the current counters and value lists with each event. The cancellation window is
     * included only on cancellation-fee screens and is null otherwise.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportNoShowProtectionAction(
            screenName = type.screenName,
            eventAction = eventAction,
            percentageRulesCount = percentageRulesCount,
            percentageRulesValues = rulesPercentageValues,
            fixedAmountRulesCount = fixedAmountRulesCount,
            fixedAmountRulesValues = rulesFixedValues,
            cancellationWindow = selectedNoShowTimeDelta.takeIf { type is Type.CancellationFees },
            entrancePath = entrancePath
        )
    }

    /**
     * Dialog events use a fixed screen name, with this screen's name passed as the entrance path
     * along with its modal name.
     */
    private fun reportModalEvent(eventAction: String) {
        analyticsResolver.reportNoShowProtectionAction(
            "nsp_setup_error",
            eventAction,
            entrancePath = type.screenName,
            modalName = type.modalName
        )
    }

    /**
     * Empty and Listing are the only states. isClearButtonVisible depends on which one is current.
     */
    sealed class Content {
        companion object {
            /**
             * Builds Empty for an empty list and Listing for anything else, so a Listing never
             * holds an empty list.
             */
            fun get(listings: List<ListingBasicParams>): Content =
                if (listings.isEmpty()) Empty
                else Listing(listings)
        }

        data object Empty : Content()
        data class Listing(val listings: List<ListingBasicParams>) : Content()
    }

    /**
     * The response may be null.
     */
    class ExitDataObject(
        val posNoShowProtectionResponse: PosNoShowProtectionResponse?,
    ) : BaseExitDataObject()

    companion object {
        /**
         * Used for both the width and the height of the card verification hint's inline image, in
         * sp.
         */
        const val HINT_DIALOG_CARD_VERIFICATION_INFO_INLINE_IMAGE_SP = 28f
    }
}
