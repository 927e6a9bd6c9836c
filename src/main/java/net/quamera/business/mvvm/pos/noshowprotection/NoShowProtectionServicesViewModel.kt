/*
 * Shows the business's service categories as foldable rows of checkable services and returns the
 * ticked service ids. start stores the entry data, loads the categories and seeds selectedIds.
 * After that, content, selectAllParams, alertParamsFlow and the button flows are rebuilt from some
 * of three shared flows: the debounced filterPhrase, selectedIds and collapsedCategoryIds. Every
 * checkbox and row click goes through selectServices or toggleCategory, which only replace those
 * sets, so the rows on screen follow from the new values. The fee type picks between deposit and
 * cancellation-fee texts, and the tab mode decides eligibility.
 */
package net.quamera.business.mvvm.pos.noshowprotection

import androidx.annotation.StringRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import net.quamera.business.R
import net.quamera.business.lib.data.business.FormattedPrice
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Picks the services a no-show protection rule applies to, grouped by category and searchable.
 * With a percentage rule, a service whose share of its price stays under the minimal pay-by-app
 * payment is marked not eligible. Select returns the chosen ids; back returns none.
 */
class NoShowProtectionServicesViewModel : BaseViewModel<NoShowProtectionServicesViewModel.EntryDataObject>() {

    /**
     * Set in start. selectButtonEnabled checks isInitialized first; every other reader relies on
     * start having already run.
     */
    private lateinit var data: EntryDataObject

    /**
     * Filled in start with only the categories that hold at least one service. Before that it is
     * empty, so filtering finds nothing and the content stays empty.
     */
    private var categories: List<ServiceCategory> = emptyList()

    /**
     * Ids of the ticked services. It is a set, so ticking an id that is already ticked changes
     * nothing.
     */
    private val selectedIds = MutableStateFlow<Set<Int>>(emptySet())
    /**
     * Categories the user has folded; a category that is not in this set is shown expanded.
     */
    private val collapsedCategoryIds = MutableStateFlow<Set<Int>>(emptySet())

    /**
     * What the search field shows, updated at once on each keystroke; filterPhrase follows it
     * after the debounce.
     */
    private val searchPhraseState = MutableStateFlow("")
    val searchPhrase: StateFlow<String> = searchPhraseState

    /**
     * The phrase the list is filtered by, which follows searchPhrase after a pause in typing.
     */
    private val filterPhrase = MutableStateFlow("")
    /**
     * The pending debounce. It is replaced on every keystroke, so only the last phrase typed is
     * applied.
     */
    private var filterJob: Job? = null

    /**
     * Holds the deposit text until start picks the one that matches the fee type.
     */
    @StringRes
    var headerDescriptionRes: Int = R.string.no_show_protection_deposits_description
        private set

    /**
     * Rebuilt whenever the phrase, the selection or the folded categories change, starting from
     * Content.Empty.
     */
    val content: StateFlow<Content> = combine(filterPhrase, selectedIds, collapsedCategoryIds) { phrase, selected, collapsed ->
        createContent(phrase, selected, collapsed)
    }.stateInViewModelScope(Content.Empty)

    /**
     * Works only on the services the current filter leaves. For example, with the phrase "cut" it
     * ticks or clears just the matching services and leaves other selections as they are.
     */
    val selectAllParams: StateFlow<ListingBasicCheckboxParams?> = combine(filterPhrase, selectedIds) { phrase, selected ->
        val services = filterServices(phrase).flatMap { it.second }
        // When no service matches, there is no select-all row at all.
        if (services.isEmpty()) {
            null
        } else {
            // Checked only when every visible service is ticked; clicking it then clears them all,
            // otherwise it ticks them all.
            val allSelected = services.all { it.id in selected }
            ListingBasicCheckboxParams.createBasic(
                line1 = getString(R.string.select_all),
                checkBoxParams = CheckboxParams(
                    checked = allSelected,
                    onClick = { selectServices(services.map { it.id }, !allSelected) },
                ),
            )
        }
    }.stateInViewModelScope(null)

    /**
     * Warns when any ticked service fails the eligibility check, even one hidden by the search.
     * The text includes the minimal pay-by-app amount.
     */
    val alertParamsFlow: StateFlow<AlertParams?> = selectedIds.map { selected ->
        if (allServices().any { it.id in selected && !isEligible(it) }) {
            AlertParams(
                text = StringUtils.formatSafe(
                    getString(
                        typeResource(
                            deposits = R.string.no_show_protection_service_not_eligible_warning_message,
                            cf = R.string.no_show_protection_cf_service_not_eligible_warning_message,
                        )
                    ),
                    data.minimalPayByApp.formattedAmount.orEmpty(),
                ),
                type = AlertParams.Type.Warning,
            )
        } else {
            null
        }
    }.stateInViewModelScope(null)

    /**
     * Counts every selected id, including ones hidden by the search.
     */
    val selectButtonText: StateFlow<String> = selectedIds.map {
        StringUtils.formatSafe(getString(R.string.selected_services_with_counter), it.size)
    }.stateInViewModelScope("")

    /**
     * Disabled until start has run, and again whenever the selection equals the entry ids as a
     * set. So ticking a service and then unticking it disables the button again, and order or
     * duplicates in the entry list make no difference.
     */
    val selectButtonEnabled: StateFlow<Boolean> = selectedIds.map {
        this::data.isInitialized && it != data.selectedServiceIds.toSet()
    }.stateInViewModelScope(false)

    override fun start(data: EntryDataObject) {
        this.data = data
        headerDescriptionRes = typeResource(
            deposits = R.string.no_show_protection_deposits_description,
            cf = R.string.no_show_protection_cf_description,
        )
        categories = cacheResolver.getServiceCategories(false).filter { !it.services.isNullOrEmpty() }
        // Seeds the selection, which produces the first real content and button states.
        selectedIds.value = data.selectedServiceIds.toSet()
        reportEvent("view_opened")
    }

    /**
     * Leaves without calling applyResultOk, whatever was ticked.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The hint includes the same minimal amount as the warning alert.
     */
    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.pos_no_show_protection_apply_to_services),
                hint = StringUtils.formatSafe(
                    getString(
                        typeResource(
                            deposits = R.string.pos_no_show_protection_services_pp_hint,
                            cf = R.string.pos_no_show_protection_services_cf_hint,
                        )
                    ),
                    data.minimalPayByApp.formattedAmount.orEmpty(),
                ),
            )
        )
    }

    /**
     * For example, typing "ha" and then "hai" within 300 ms cancels the first job, so only "hai"
     * reaches filterPhrase and the list is filtered once.
     */
    fun filterServicesDebounced(phrase: String) {
        searchPhraseState.value = phrase
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE_MILLIS)
            filterPhrase.value = phrase
        }
    }

    fun onSelectClicked() {
        // For example, with category A holding 5 and 7 and category B holding 3, ticking 3 before
        // 5 returns [5, 3]. A selected id that belongs to no loaded category is dropped.
        reportEvent("services_selected")
        // Ids go back in the order of the categories, whatever order they were ticked in.
        val ids = allServices().map { it.id }.filter { it in selectedIds.value }
        finishWithResult(ExitDataObject(ids).applyResultOk())
    }

    private fun createContent(phrase: String, selected: Set<Int>, collapsed: Set<Int>): Content {
        val filtered = filterServices(phrase)
        if (filtered.isEmpty()) {
            return Content.Empty
        }
        return Content.Listing(
            filtered.associate { (category, services) ->
                val expanded = category.id !in collapsed || phrase.isNotBlank()
                // A folded category keeps its header row but gets no service rows.
                createCategoryListing(category, services, selected, expanded) to
                    if (expanded) services.map { createServiceListing(it, it.id in selected) } else emptyList()
            }
        )
    }

    private fun createCategoryListing(
        category: ServiceCategory,
        services: List<Service>,
        selected: Set<Int>,
        expanded: Boolean,
    ): ListingBasicParams {
        // Computed over the services passed in, which are the filtered ones, so during a search
        // the header checkbox covers only the matching services.
        val allSelected = services.all { it.id in selected }
        return ListingBasicParams(
            checkboxParams = CheckboxParams(
                checked = allSelected,
                onClick = { selectServices(services.map { it.id }, !allSelected) },
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(category.name.orEmpty(), QuameraTextStyle.LabelL),
            ),
            endIcon = ClickableContent(
                content = IconParams(
                    iconId = if (expanded) R.drawable.arrow_top_small_gray else R.drawable.arrow_bottom_small_gray,
                ),
                onClick = { toggleCategory(category.id) },
            ),
        )
    }

    /**
     * Both the checkbox and the whole row toggle the service. selected is the state when the row
     * was built; any change to selectedIds rebuilds the rows, so the toggle stays correct.
     */
    private fun createServiceListing(service: Service, selected: Boolean) = ListingAppointmentParams(
        stripeColor = utilsResolver.getServiceStripeColor(service.color),
        checkboxParams = CheckboxParams(
            checked = selected,
            onClick = { selectServices(listOf(service.id), !selected) },
        ),
        mainTextsParams = TextsParams(
            line1 = TextParams.Basic(service.name.orEmpty(), QuameraTextStyle.LabelL),
            line2 = TextParams.Basic(
                utilsResolver.getServiceDurationFormatted(service.variants.orEmpty()),
                QuameraTextStyle.ParagraphM,
                QuameraColor.ContentSecondary,
            ),
        ),
        badgeParams = if (isEligible(service)) {
            null
        } else {
            BadgeParams(
                text = getString(R.string.no_show_protection_service_not_eligible),
                style = BadgeParams.Style.Warning,
                size = BadgeParams.Size.Small,
            )
        },
        onClick = { selectServices(listOf(service.id), !selected) },
    )

    private fun selectServices(ids: List<Int>, select: Boolean) {
        // Example: starting from {1, 2}, selecting [2, 3] gives {1, 2, 3}, and deselecting [2, 3]
        // gives {1}.
        selectedIds.value = if (select) selectedIds.value + ids else selectedIds.value - ids.toSet()
    }

    private fun toggleCategory(categoryId: Int) {
        // Folds an expanded category and unfolds a folded one.
        collapsedCategoryIds.value = collapsedCategoryIds.value.let {
            if (categoryId in it) it - categoryId else it + categoryId
        }
    }

    /**
     * Categories with the services whose name holds the phrase; categories left empty are dropped.
     */
    private fun filterServices(phrase: String): List<Pair<ServiceCategory, List<Service>>> =
        categories.mapNotNull { category ->
            category.services.orEmpty()
                .filter { phrase.isBlank() || it.name.orEmpty().contains(phrase.trim(), ignoreCase = true) }
                .takeIf { it.isNotEmpty() }
                ?.let { category to it }
        }

    /**
     * Every loaded service, in category order, ignoring the search phrase.
     */
    private fun allServices(): List<Service> = categories.flatMap { it.services.orEmpty() }

    /**
     * A fixed amount is charged whatever the price, so only a percentage rule can leave a service
     * under the minimal payment.
     */
    private fun isEligible(service: Service): Boolean = when (val mode = data.selectedTabMode) {
        is NoShowProtectionRuleEditorViewModel.TabMode.FixedAmount -> true
        is NoShowProtectionRuleEditorViewModel.TabMode.Percentage ->
            service.isEligibleForNoShowProtection(data.minimalPayByApp.amount, mode.value)
    }

    /**
     * The when has no else branch, so it has to cover every fee type.
     */
    private fun typeResource(@StringRes deposits: Int, @StringRes cf: Int): Int = when (data.type) {
        PosNoShowProtectionFeeType.PREPAYMENT -> deposits
        PosNoShowProtectionFeeType.CANCELLATION_FEE -> cf
    }

    /**
     * Tags each event with the path the screen was opened from.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportNoShowProtectionAction(screenName = data.entrancePath, eventAction = eventAction)
    }

    /**
     * selectedTabMode and minimalPayByApp drive isEligible. selectedServiceIds seed the selection
     * and are also the baseline for selectButtonEnabled.
     */
    data class EntryDataObject(
        val type: PosNoShowProtectionFeeType,
        val selectedServiceIds: List<Int>,
        val selectedTabMode: NoShowProtectionRuleEditorViewModel.TabMode,
        val minimalPayByApp: FormattedPrice,
        val entrancePath: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.NO_SHOW_PROTECTION_SERVICES)

    /**
     * Null ids leave the rule's services as they were.
     */
    class ExitDataObject(val serviceIds: List<Int>? = null) : BaseExitDataObject()

    sealed class Content {
        /**
         * Used both when no categories are loaded and when nothing matches the phrase.
         */
        data object Empty : Content()

        /**
         * Each category's header row with the rows of its services, in display order.
         */
        data class Listing(val listings: Map<ListingBasicParams, List<ListingAppointmentParams>>) : Content()
    }

    private companion object {
        /**
         * The pause in typing, in milliseconds, before the phrase filters the list.
         */
        const val SEARCH_DEBOUNCE_MILLIS = 300L
    }
}
