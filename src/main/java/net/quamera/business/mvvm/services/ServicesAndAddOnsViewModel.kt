/*
 * Runs a two-tab screen: one tab lists a business's services grouped into categories, together
 * with imported service suggestions, and the other lists its add-ons in pages. Server results are
 * stored in nullable MutableStateFlows, where null means not fetched yet. Observer coroutines
 * started in init map those results into UI list flows. The UI flows are combined with the search
 * queries, the loader, the FAB flag, the banner and the walkthrough flags into one State, whose
 * currentScreen follows the selected tab. Drag reordering keeps a snapshot of the list from before
 * the drag, sends the new order on drop and puts the snapshot back if the request fails. Results
 * from screens opened here come back through beBackWithData and legacyBeBackWithData, and many of
 * them trigger a refetch.
 */
package net.quamera.business.mvvm.services

import android.app.Activity
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FixedScale
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import java.io.Serializable
import java.util.Collections
import net.quamera.business.R
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.AddOnsRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.request.business.services.ServiceRequest
import net.quamera.business.lib.connection.response.business.addons.AddonOrderResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.connection.response.business.services.ServiceResponse
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.VariantType.Companion.isTypeWithPrice
import net.quamera.business.lib.data.business.CategoryOrdering
import net.quamera.business.lib.data.business.ServiceCategoryOrder
import net.quamera.business.lib.data.business.ServiceOrdering
import net.quamera.business.lib.data.business.ServiceReorderInfo
import net.quamera.business.lib.data.business.ServiceParams as BusinessServiceParams
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.lib.data.business.addons.AddOnOrder
import net.quamera.business.lib.data.business.addons.AddOnOrderParams
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.business.services.ServiceCopilotSuggestion
import net.quamera.business.lib.data.business.services.ServiceTypeCategoryMarketing
import net.quamera.business.lib.data.business.services.ShowServicesOption
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.business.mvvm.InputSheetViewModel
import net.quamera.business.mvvm.SelectOptionSheetViewModel
import net.quamera.business.mvvm.addons.AddOnViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.ServiceParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.combos.ComboServiceViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ScreenState.Services.ListItem
import net.quamera.business.mvvm.walkthroughs.WalkthroughConfirmDialogViewModel
import net.quamera.business.utils.AddOnsListUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.ServicesUtils
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.WalkthroughUtils
import net.quamera.business.utils.extensions.toInt
import net.quamera.business.utils.pos.PosAvailabilityUtils
import net.quamera.business.views.ActionButtonWithImage
import net.quamera.business.views.WalkthroughHintView
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.emptyTextResource
import net.quamera.shared.resources.text.textResource

/**
 * The entry object is kept as a field, so every later services fetch still reads goToCombo,
 * showComboHint and showSuggestOption from it, not only the first fetch.
 */
class ServicesAndAddOnsViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ServicesAndAddOnsViewModel.EntryDataObject>(resolvers) {

    // ── Tab ────────────────────────────────────────────────────────────────────

    enum class Tab(val titleResId: Int) {
        SERVICES(R.string.services),
        ADD_ONS(R.string.add_ons),
    }

    // ── Effects ────────────────────────────────────────────────────────────────

    sealed interface Effect {
        /**
         * Emitted through the effect flow on every tab switch, including the one made from init;
         * it carries no data.
         */
        data object ClearFocus : Effect
    }

    // ── Empty state resources ──────────────────────────────────────────────────

    enum class EmptyStateTypeRes(
        @StringRes val headerResId: Int,
        @StringRes val descriptionResId: Int,
        val imageType: EmptyStateParams.ImageType,
    ) {
        /**
         * Chosen by servicesScreenState when the services list is empty, nothing is loading and
         * the services query is empty.
         */
        NO_SERVICES(
            headerResId = R.string.service_no_services_title,
            descriptionResId = R.string.service_no_services_description,
            imageType = EmptyStateParams.ImageType.Elements,
        ),
        /**
         * Add-ons counterpart of NO_SERVICES, chosen by addOnsScreenState under the same
         * conditions.
         */
        NO_ADD_ONS(
            headerResId = R.string.add_ons_empty_title,
            descriptionResId = R.string.add_ons_empty_dsc,
            imageType = EmptyStateParams.ImageType.Elements,
        ),
        /**
         * Used by both tabs when the list is empty, nothing is loading and a query is typed. It is
         * the only entry that uses the search image.
         */
        NO_SEARCH_RESULTS(
            headerResId = R.string.no_results_found,
            descriptionResId = R.string.no_results_found_description,
            imageType = EmptyStateParams.ImageType.Search,
        ),
    }

    // ── Output state ───────────────────────────────────────────────────────────

    data class State(
        val currentTab: Tab = Tab.SERVICES,
        val currentScreen: ScreenState = ScreenState.Services(),
        val walkthroughState: WalkthroughState = WalkthroughState(),
    ) {
        /**
         * Filled in by state: isVisible mirrors isDuringWalkthrough(), and walkthroughHintParams
         * stays null when there is no current step or the step has no hints.
         */
        data class WalkthroughState(
            val wasAnythingChanged: Boolean = false,
            val isVisible: Boolean = false,
            val walkthroughHintParams: WalkthroughHintView.Params? = null,
        )
    }

    sealed interface ScreenState {

        /**
         * The default instance is only the initial screen, shown before any flow emits.
         * servicesScreenState always builds isImportVisible as false.
         */
        data class Services(
            val content: ContentState = ContentState(),
            val drag: DragState = DragState(),
            val fab: FabState = FabState(),
            val banner: BannerState? = null,
            val isImportVisible: Boolean = false,
            val isSuggestMoreVisible: Boolean = false,
        ) : ScreenState {

            /**
             * emptyState is null whenever items is non-empty or a load is running, so the list and
             * an empty-state panel are never both chosen.
             */
            data class ContentState(
                val items: ListItems = ListItems(emptyList()),
                val emptyState: EmptyStateTypeRes? = null,
            )

            /**
             * servicesScreenState sets isEnabled to false while any services query is typed, so
             * reordering only works on the unfiltered list.
             */
            data class DragState(
                val isDraggingCategory: Boolean = false,
                val isEnabled: Boolean = true,
            )

            /**
             * showServiceOption becomes true once any fetched category holds at least one service;
             * empty categories do not count.
             */
            data class FabState(
                val isExpanded: Boolean = false,
                val showServiceOption: Boolean = false,
            )

            data class BannerState(
                val assignedServicesCount: Int,
                val totalServicesCount: Int,
            ) {
                /**
                 * All texts are fixed when the object is built, from the counts. With 3 of 10
                 * assigned, the header and button use the almost-done and continue strings, and
                 * the extra text is formatted with 3 and 10. With 0 assigned, the assign strings
                 * are used and the extra text is empty.
                 */
                val hasAssignedServices: Boolean = assignedServicesCount > 0
                val headerTextResId: Int = if (hasAssignedServices) {
                    R.string.service_type_almost_done
                } else {
                    R.string.service_type_help_clients
                }
                val mainButtonContentTextResId: Int = if (hasAssignedServices) {
                    R.string.continue_label
                } else {
                    R.string.service_type_assign_type
                }

                val additionalText: TextResource = if (hasAssignedServices) {
                    textResource(
                        R.string.service_type_assigned_format,
                        assignedServicesCount,
                        totalServicesCount
                    )
                } else {
                    emptyTextResource()
                }
            }

            /**
             * Each key is a type prefix followed by the id. Category 5 ("category5") and service 5
             * ("service5") therefore never collide in the same list, and contentType groups rows
             * of the same kind.
             */
            sealed interface ListItem {
                val key: String
                val contentType: String

                sealed interface ServiceRowItem : ListItem {
                    val name: String
                }

                /**
                 * Both variants carry their rows in items. NotCategorized has no name and gets its
                 * own key prefix and content type.
                 */
                sealed interface ServiceCategoryData : ListItem {
                    val id: Int
                    val items: ServiceItems

                    data class Categorized(
                        val name: String,
                        override val id: Int,
                        override val items: ServiceItems,
                    ) : ServiceCategoryData {
                        override val key = "category$id"
                        override val contentType = CONTENT_TYPE_CATEGORY
                    }

                    data class NotCategorized(
                        override val id: Int,
                        override val items: ServiceItems,
                    ) : ServiceCategoryData {
                        override val key = "not_categorized$id"
                        override val contentType = CONTENT_TYPE_NOT_CATEGORIZED
                    }
                }

                /**
                 * isCombo decides which editor onServiceClick opens. price and description are
                 * already display strings.
                 */
                data class ServiceItemData(
                    val id: Int,
                    override val name: String,
                    val price: String,
                    val description: String,
                    val color: Int,
                    val isCombo: Boolean,
                ) : ServiceRowItem {
                    override val key = "service$id"
                    override val contentType = CONTENT_TYPE_SERVICE
                }

                /**
                 * id equals the id of a ServiceCopilotSuggestionIdWrapper in
                 * importedSuggestionItems. Clicking, accepting and declining a suggestion all look
                 * it up by this id.
                 */
                data class ServiceSuggestionItemData(
                    val id: Int,
                    override val name: String,
                    val price: String,
                    val description: String,
                ) : ServiceRowItem {
                    override val key = "service_suggestion$id"
                    override val contentType = CONTENT_TYPE_SERVICE_SUGGESTION
                }
            }

            /**
             * Gives the item list its own type; at runtime the inner list is usually passed
             * directly, without a wrapper object.
             */
            @JvmInline
            value class ListItems(val value: List<ListItem>)

            @JvmInline
            value class ServiceItems(val value: List<ListItem.ServiceRowItem>)
        }

        /**
         * The defaults describe an empty, non-draggable list with the search field hidden, as
         * shown before addOnsScreenState first emits.
         */
        data class AddOns(
            val items: List<AddOnItemData> = emptyList(),
            val emptyState: EmptyStateTypeRes? = null,
            val isDraggable: Boolean = false,
            val fab: Fab = Fab(),
            val isSearchVisible: Boolean = false,
            val isLoadingPage: Boolean = false,
        ) : ScreenState {

            /**
             * isEmpty is private, so only the derived text id can be read. An empty list shows the
             * "new add-on" text, and otherwise the shorter "add" text is shown.
             */
            data class Fab(
                private val isEmpty: Boolean = true,
            ) {
                val fabTextResId = if (isEmpty) R.string.add_ons_new else R.string.add
            }

            data class AddOnItemData(
                val id: Int,
                val name: String,
                val price: String,
                val description: String,
                val image: Image,
            ) {
                /**
                 * With a photo URL the image loads from that URL and is cropped. With null, the
                 * placeholder drawable is drawn at a fixed 0.6 scale.
                 */
                data class Image(private val photoUrl: String?) {
                    val contentScale: ContentScale =
                        if (photoUrl != null) ContentScale.Crop else FixedScale(0.6f)
                    val imageSource: ImageSource =
                        if (photoUrl != null) ImageSource.Url(photoUrl) else ImageSource.Resource(R.drawable.misc_photo)
                }

                /**
                 * Returns the add-on id; any add-on mapped without an id has 0 here, so several
                 * such rows would share a key.
                 */
                val key: Int get() = id
            }
        }
    }

    /**
     * Pairs a suggestion with the id used to find and remove it. It is Serializable because
     * legacyBeBackWithData reads it back from a result with getSerializable under
     * "service_suggestion".
     */
    data class ServiceCopilotSuggestionIdWrapper(
        val id: Int,
        val suggestion: ServiceCopilotSuggestion,
    ) : Serializable

    private companion object {

        /**
         * Time in milliseconds that the add-ons query must stay unchanged before
         * observeAddOnsSearch sends a request.
         */
        const val SEARCH_DEBOUNCE = 500L

        /**
         * Option ids offered in onImportServicesClicked and matched again in beBackWithData when
         * the option sheet returns.
         */
        const val SELECT_OPTION_PHOTO = "photo"
        const val SELECT_OPTION_WEBSITE = "website"
        /**
         * Number of rows above the first item in each lazy list. Every lazy index from the UI is
         * reduced by this before it is used on the item lists, so lazy index 3 becomes item 2 and
         * lazy index 0 (the header) becomes -1.
         */
        const val SERVICES_HEADER_ITEMS_COUNT = 1
        const val ADDONS_HEADER_ITEMS_COUNT = 1

        /**
         * Content types shared by the keyed list item classes above.
         */
        const val CONTENT_TYPE_CATEGORY = "category"
        const val CONTENT_TYPE_NOT_CATEGORIZED = "not_categorized"
        const val CONTENT_TYPE_SERVICE = "service"
        const val CONTENT_TYPE_SERVICE_SUGGESTION = "service_suggestion"
    }

    /**
     * Read-only form of a category used inside the flows. toLegacy hands over a new mutable
     * services list, or null when services is null, so changes to that list do not reach the list
     * stored here.
     */
    data class ServiceCategoryApi(
        val id: Int,
        val name: String?,
        val services: List<Service>?,
        val showServicesOption: ShowServicesOption?,
    ) {
        companion object {
            fun from(legacy: ServiceCategory) = ServiceCategoryApi(
                legacy.id,
                legacy.name,
                legacy.services,
                legacy.showServicesOption,
            )
        }

        fun toLegacy() = ServiceCategory(
            id,
            name,
            services?.toMutableList(),
            showServicesOption,
        )
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * goToCombo and showComboHint are read in requestServices, currentTab picks the first tab in
     * init, and showSuggestOption feeds isSuggestMoreVisible.
     */
    class EntryDataObject(
        val goToCombo: Boolean = false,
        val showComboHint: Boolean = false,
        val source: String? = null,
        val currentTab: Tab = Tab.SERVICES,
        val showSuggestOption: Boolean = false,
    ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.SERVICES_AND_ADD_ONS)

    /**
     * Read from the config on every access, so the value can change between calls. A missing
     * config counts as disabled.
     */
    internal val serviceTypeFeatureEnabled get() = getConfig()?.serviceTypeFeatureEnabled == true

    /**
     * Computed once at construction, from whether a walkthrough is running at that time.
     */
    val headerLeftIcon: Int = WalkthroughUtils.getHeaderLeftImage(isDuringWalkthrough())

    /**
     * Set to true after any refetch that follows a change and never reset here; it is exposed as
     * walkthroughState.wasAnythingChanged.
     */
    internal val wasAnythingChanged = MutableStateFlow(false)

    /**
     * Compose state written only through onServiceQueryChange and legacyBeBackWithData. Filtering
     * is done locally, with no request and no debounce.
     */
    var servicesQuery by mutableStateOf("")
        private set

    /**
     * Emits the current query when collected, then each new value as Compose snapshot changes are
     * applied.
     */
    private val servicesQueryFlow = snapshotFlow { servicesQuery }

    var addOnsQuery by mutableStateOf("")
        private set

    private val addOnsQueryFlow = snapshotFlow { addOnsQuery }

    /**
     * Starts as SERVICES, but init switches it to the entry tab at once through onTabSelect.
     */
    private val currentTab = MutableStateFlow(Tab.SERVICES)

    /**
     * null means the services have not been fetched yet. requestServices uses this to tell the
     * first fetch apart, and an empty list means a fetch returned no categories.
     */
    private val apiServiceCategories = MutableStateFlow<List<ServiceCategoryApi>?>(null)

    /**
     * Every mapped category, unaffected by the search query. canDragServiceItem and drag start
     * read its size and contents.
     */
    private val uiServiceCategories = MutableStateFlow<List<ListItem.ServiceCategoryData>>(emptyList())

    /**
     * The flat, query-filtered rows that are displayed. Drag callbacks replace this list while a
     * drag is in progress, and the next emission of the mapping pipeline overwrites it.
     */
    private val uiServiceListItems = MutableStateFlow<List<ListItem>>(emptyList())

    /**
     * Suggestions from an import, merged into the category mapping. Removing an entry hides its
     * row on the next mapping.
     */
    private val importedSuggestionItems = MutableStateFlow<List<ServiceCopilotSuggestionIdWrapper>>(emptyList())

    private val isDraggingCategory = MutableStateFlow(false)

    /**
     * Also consumed by backPressed, which closes the expanded FAB instead of leaving the screen.
     */
    private val isFabExpanded = MutableStateFlow(false)

    /**
     * Last marketing block received with the services. It drives bannerState and the counts sent
     * with service type events.
     */
    private val serviceTypeMarketing = MutableStateFlow<ServiceTypeCategoryMarketing?>(null)

    /**
     * Only written while a walkthrough runs, through handleWalkthroughHintIfNeeded.
     */
    private val walkthroughHintVisible = MutableStateFlow(true)

    /**
     * All loaded pages joined in server order; null until the first add-ons response. Its size
     * compared with addOnsCount decides whether another page exists.
     */
    internal val apiAddOns = MutableStateFlow<List<AddOn>?>(null)

    /**
     * Display rows mapped from apiAddOns. Drag swaps change this list directly, without touching
     * apiAddOns.
     */
    private val uiAddOnsList = MutableStateFlow<List<AddOnItemData>>(emptyList())

    /**
     * Fixed at construction. During a walkthrough every analytics event uses "walkthroughs"
     * instead of the entry source.
     */
    private val source = if (isDuringWalkthrough()) "walkthroughs" else data.source

    /**
     * Total add-ons on the server from the last response. It is also sent with add-on analytics
     * events.
     */
    internal var addOnsCount: Int = 0
    /**
     * Page number of the last successful add-ons response; the next page requested is this plus
     * one.
     */
    internal var addOnsPage: Int = 1
    /**
     * Carries the drag status and the flat list from before the drag between onServiceDragStart,
     * onServiceDrag and onServiceDragEnd.
     */
    private var servicesDragState: ServicesUtils.DragState = ServicesUtils.DragState.INITIAL
    /**
     * Non-null only between a valid onAddOnDragStart and the next onAddOnDragEnd.
     */
    private var addOnsDragStartIndex: Int? = null
    /**
     * Snapshot used by onAddOnDragEnd to skip unchanged drops, and restored when the reorder
     * request fails.
     */
    private var addOnsListBeforeDrag: List<AddOnItemData> = emptyList()
    /**
     * Stays null unless POS settings were fetched; it is passed to every add-on editor opened from
     * here.
     */
    private var addOnsTaxRates: List<PosTaxRate>? = null
    /**
     * Cached after the first successful load, so later accepted suggestions skip the resource
     * request.
     */
    private var resources = emptyList<Resource>()
    /**
     * The last URL entered, used to prefill the website input when it is opened again.
     */
    private var websiteUrlForImportServices: String? = null

    /**
     * Turns the progress LiveData into a StateFlow with an initial value of false. Collection
     * starts at once, so .value can be read synchronously in onAddOnsListScrolledToEnd.
     */
    private val showLoaderFlow = showProgressDialog.asFlow()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false,
        )

    /**
     * The banner is shown only when marketing exists, the feature is enabled and showBanner is
     * true; any other case gives null.
     */
    private val bannerState = serviceTypeMarketing.map {
        when {
            it == null -> null
            !serviceTypeFeatureEnabled -> null
            it.showBanner -> ScreenState.Services.BannerState(it.assignedServicesCount, it.totalServicesCount)
            else -> null
        }
    }

    /**
     * combine has typed overloads only up to five flows, so the six inputs are grouped into two
     * Triples. apiServiceCategories is read by value, not observed; it refreshes when the mapped
     * list it produces emits.
     */
    private val servicesScreenState = combine(
        combine(uiServiceListItems, isDraggingCategory, servicesQueryFlow, ::Triple),
        combine(isFabExpanded, bannerState, showLoaderFlow, ::Triple),
    ) { dragAndContent, fabAndBannerAndLoading ->
        val (items, isDraggingCategory, servicesQuery) = dragAndContent
        val (isFabExpanded, bannerState, isLoading) = fabAndBannerAndLoading

        // For example, no items, not loading and query "abc" gives NO_SEARCH_RESULTS; the same
        // with an empty query gives NO_SERVICES.
        val emptyState = when {
            items.isNotEmpty() -> null
            isLoading -> null
            servicesQuery.isEmpty() -> EmptyStateTypeRes.NO_SERVICES
            else -> EmptyStateTypeRes.NO_SEARCH_RESULTS
        }

        // isImportVisible is fixed at false, and the suggest option depends only on the entry
        // object.
        ScreenState.Services(
            content = ScreenState.Services.ContentState(
                items = ScreenState.Services.ListItems(items),
                emptyState = emptyState,
            ),
            drag = ScreenState.Services.DragState(
                isDraggingCategory = isDraggingCategory,
                isEnabled = servicesQuery.isEmpty(),
            ),
            fab = ScreenState.Services.FabState(
                isExpanded = isFabExpanded,
                showServiceOption = apiServiceCategories.value.hasAnyServices(),
            ),
            banner = bannerState,
            isImportVisible = false,
            isSuggestMoreVisible = data.showSuggestOption,
        )
    }

    /**
     * Both add-on states are recomputed whenever the list, the raw query or the loader changes,
     * including on every keystroke before the debounce.
     */
    private val addOnsScreenState = combine(
        uiAddOnsList,
        addOnsQueryFlow,
        showLoaderFlow,
    ) { items, searchQuery, isLoading ->
        val emptyState = when {
            items.isNotEmpty() -> null
            isLoading -> null
            searchQuery.isEmpty() -> EmptyStateTypeRes.NO_ADD_ONS
            else -> EmptyStateTypeRes.NO_SEARCH_RESULTS
        }

        // With one header row, the list can be dragged only with at least 2 items and a blank
        // query. The search field stays visible while loading or while a query is typed, so
        // clearing the list by searching does not hide it. isLoadingPage is true for any load that
        // happens while rows are already shown.
        ScreenState.AddOns(
            items = items,
            emptyState = emptyState,
            fab = ScreenState.AddOns.Fab(isEmpty = items.isEmpty()),
            isDraggable = items.size > ADDONS_HEADER_ITEMS_COUNT && searchQuery.isBlank(),
            isSearchVisible = items.isNotEmpty() || isLoading || searchQuery.isNotEmpty(),
            isLoadingPage = isLoading && items.isNotEmpty(),
        )
    }

    /**
     * Both screen states are always computed, but only the one for the current tab is placed in
     * State. initialValue is what collectors see before the first combination.
     */
    val state = combineAsStateInViewModelScope(
        currentTab,
        servicesScreenState,
        addOnsScreenState,
        wasAnythingChanged,
        walkthroughHintVisible,
        transform = { tab, servicesScreen, addOnsScreen, wasChanged, isHintVisible ->
            State(
                currentTab = tab,
                currentScreen = when (tab) {
                    // Switching tabs only swaps which cached screen state is used; it does not
                    // rebuild either one.
                    Tab.SERVICES -> servicesScreen
                    Tab.ADD_ONS -> addOnsScreen
                },
                walkthroughState = State.WalkthroughState(
                    wasAnythingChanged = wasChanged,
                    isVisible = isDuringWalkthrough(),
                    walkthroughHintParams = walkthroughNavigationObject
                        ?.currentStep?.hints
                        ?.firstOrNull()
                        ?.let { WalkthroughHintView.Params.create(it, isHintVisible) },
                ),
            )
        },
        initialValue = State(),
    )

    // Effects
    private val _effect = MutableSharedFlow<Effect>(extraBufferCapacity = 1)
    /**
     * A single extra buffer slot lets the non-suspending tryEmit in onTabSelect succeed while a
     * collector is busy. With no collector, the event is dropped.
     */
    val effect: SharedFlow<Effect> = _effect.asSharedFlow()

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block stays below
     * every flow it touches, such as _effect, which onTabSelect emits into.
     */
    init {
        onTabSelect(data.currentTab)
        analyticsResolver.reportServicesEnter()
        observeAndMapServiceCategories()
        observeAndMapAddOns()
        observeAddOnsSearch()
        // Comes after onTabSelect, which hides the hint, so a walkthrough starts with the hint
        // shown.
        handleWalkthroughHintIfNeeded(isVisible = true)
    }

    /**
     * Handles results from screens opened here. Any successful editor result leads to a refetch
     * that marks wasAnythingChanged.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ServiceCategoryViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    requestServices(true)
                }
            }

            is ComboServiceViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    requestServices(true)
                }
            }

            is SelectOptionSheetViewModel.ExitDataObject -> {
                when (data.selectedOptionId) {
                    SELECT_OPTION_PHOTO -> Unit

                    // The website option opens the URL input, and the result arrives below as an
                    // InputSheet exit.
                    SELECT_OPTION_WEBSITE -> openInputForWebsiteUrl()
                }
            }

            is InputSheetViewModel.ExitDataObject -> {
                // Reported before the value is checked, so a cancel is tracked even when no URL
                // comes back.
                analyticsResolver.reportServicesAction(
                    eventAction = if (data.isResultOk()) "import_button_clicked" else "cancel_clicked",
                    screenName = "modal_import_from_webpage",
                    source = source,
                )
                // The URL is stored before navigating, so a later TryAgain or reopening prefills
                // the same address.
                data.value?.let { url ->
                    StringUtils.letNotEmpty(url) { websiteUrl ->
                        websiteUrlForImportServices = websiteUrl
                        navigateTo(
                            ImportOrSuggestServicesViewModel.EntryDataObject(
                                ImportOrSuggestServicesViewModel.Mode.ImportFromWebsite(
                                    websiteUrl
                                )
                            )
                        )
                    }
                }
            }

            is ImportOrSuggestServicesViewModel.ExitDataObject -> {
                when (val result = data.result) {
                    is ImportOrSuggestServicesViewModel.Result.Success -> {
                        // Replaces any earlier suggestions, and does not append to them. The
                        // mapping pipeline then shows the new ones in the services list.
                        importedSuggestionItems.value = ServicesUtils.mapServiceSuggestionsToIdWrapped(
                            suggestionsFromImport = result.services,
                            serviceCategories = apiServiceCategories.value.orEmpty(),
                        )
                    }

                    is ImportOrSuggestServicesViewModel.Result.TryAgain -> {
                        when (result.mode) {
                            is ImportOrSuggestServicesViewModel.Mode.ImportFromWebsite -> {
                                // Only a website import can be retried here; other modes end
                                // without any action.
                                openInputForWebsiteUrl()
                            }

                            else -> Unit
                        }
                    }

                    is ImportOrSuggestServicesViewModel.Result.Cancel -> Unit
                }
            }

            is WalkthroughConfirmDialogViewModel.ExitDataObject -> when {
                // In onWalkthroughSkipClick the first button is the continue button, so choosing
                // it skips the walkthrough step.
                data.clickedButton == WalkthroughConfirmDialogViewModel.ClickedButton.FIRST -> {
                    walkthroughNavigationObject?.onStepSkipped?.invoke()
                }

                // The second button is the add-services button, so it opens a new service as if
                // the user had chosen it directly.
                data.clickedButton == WalkthroughConfirmDialogViewModel.ClickedButton.SECOND -> {
                    onNewServiceClick()
                }
            }

            is ServiceTypeAssignmentViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    requestServices(true)
                }
            }

            is AddOnViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // After an add-on edit, page 1 is loaded again with the current search query,
                    // so earlier pages are discarded.
                    requestAddOns(page = 1, afterUpdate = true, query = addOnsQuery.trim().takeIf { it.isNotBlank() })
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        when {
            // result of editing a service suggestion
            requestCode == 15
                    && resultCode == Activity.RESULT_OK -> {
                // The query is cleared first, so the refetched list appears unfiltered after the
                // edit.
                servicesQuery = ""
                val suggestion = legacyResultResolver
                    .getSerializable(result, "service_suggestion")
                        as? ServiceCopilotSuggestionIdWrapper
                suggestion?.let {
                    removeServiceSuggestionFromList(it.id)
                    reportServicesActionEvent("suggestion_edit_completed")
                }
                // Runs even when no suggestion can be read from the result, so any successful edit
                // still refreshes the list.
                requestServices(afterUpdate = true)
            }
        }
    }

    /**
     * Back closes an expanded FAB first and stops there; only a second back press reports cancel
     * and leaves the screen or the walkthrough step.
     */
    override fun backPressed() {
        if (isFabExpanded.value) {
            isFabExpanded.value = false
            return
        }
        when (currentTab.value) {
            Tab.SERVICES -> reportServicesActionEvent("cancel_clicked")
            Tab.ADD_ONS -> reportAddOnsActionEvent("cancel_clicked")
        }
        when {
            isDuringWalkthrough() -> walkthroughNavigationObject?.onStepCancelled?.invoke()
            else -> finishWithResult(ExitDataObject())
        }
    }

    /**
     * Called from init as well as by the user, so the first tab's data is loaded from here.
     */
    fun onTabSelect(tab: Tab) {
        currentTab.value = tab
        _effect.tryEmit(Effect.ClearFocus)
        handleWalkthroughHintIfNeeded(isVisible = false)

        when (tab) {
            Tab.SERVICES -> {
                // Loads only when nothing is loaded yet. A previous response with no data (an
                // empty list) is fetched again on each visit to the tab.
                if (apiServiceCategories.value?.isNotEmpty() == true) return
                requestServices(afterUpdate = false)
            }

            Tab.ADD_ONS -> {
                if (apiAddOns.value?.isNotEmpty() == true) return
                // When POS is available, tax rates are fetched first. The add-ons request then
                // starts from that request's success or error callback, so it runs either way.
                if (PosAvailabilityUtils.isPosAvailable(cacheResolver)) requestPosSettingsForAddOns()
                else requestAddOns(page = 1, afterUpdate = false)
            }
        }
    }

    /**
     * Only updates the state; filtering happens in observeAndMapServiceCategories.
     */
    fun onServiceQueryChange(query: String) {
        servicesQuery = query
    }

    /**
     * Only expanding the FAB is reported; collapsing it is not.
     */
    fun onFabExpandedChange(expanded: Boolean) {
        isFabExpanded.value = expanded
        if (expanded) {
            reportServicesActionEvent("add_clicked")
        }
        handleWalkthroughHintIfNeeded(isVisible = false)
    }

    fun onServiceTypeBannerLearnMoreClick() {
        reportServiceTypeExperimentEvent("info_clicked")
        navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
                UrlHelper.getServiceTypeFaqUrl(cacheResolver.getApiCountry())
            )
        )
    }

    fun onServiceTypeBannerActionClick() {
        reportServiceTypeExperimentEvent("proceed_clicked")
        // The assignment screen's result comes back through beBackWithData, which refetches
        // services when the result is OK.
        navigateTo(ServiceTypeAssignmentViewModel.EntryDataObject())
    }

    fun onNewCategoryClick() {
        reportServicesActionEvent("new_category_clicked")
        navigateTo(ServiceCategoryViewModel.EntryDataObject(ServiceCategoryViewModel.Mode.Add))
    }

    fun onNewServiceClick() {
        reportServicesActionEvent("add_new_service_clicked")
        // Both nulls mean no existing service and no suggestion, so a blank service editor opens.
        goToServiceEvent.postEvent(ServiceParams(null, null, source))
    }

    fun onNewComboServiceClick() {
        reportServicesActionEvent("new_combo_clicked")
        analyticsResolver.reportBSCComboServiceAction(
            eventAction = "new_combo_clicked",
            screenName = "services_add_new",
        )
        navigateTo(ComboServiceViewModel.EntryDataObject())
    }

    /**
     * findServiceById returns null when the id is not in the fetched categories, and the editor
     * then receives no service.
     */
    fun onServiceClick(service: ListItem.ServiceItemData) {
        reportServicesActionEvent("existing_service_clicked")
        when {
            service.isCombo -> navigateTo(
                ComboServiceViewModel.EntryDataObject(
                    service = findServiceById(service.id),
                )
            )

            else -> goToServiceEvent.postEvent(
                ServiceParams(
                    findServiceById(service.id),
                    null,
                    source,
                )
            )
        }
    }

    /**
     * Does nothing if the suggestion has already been removed from importedSuggestionItems.
     */
    fun onServiceSuggestionClick(suggestion: ScreenState.Services.ListItem.ServiceSuggestionItemData) {
        reportServicesActionEvent("suggestion_edit_started")
        findServiceCopilotSuggestionIdWrapped(suggestion.id)?.let { wrapper ->
            goToServiceEvent.postEvent(ServiceParams(null, null, source, wrapper))
        }
    }

    /**
     * The lookup goes by id in the fetched data, so the editor gets the full category with its
     * services instead of the display row.
     */
    fun onCategoryClick(category: ListItem.ServiceCategoryData.Categorized) {
        findCategoryById(category.id)?.let { category ->
            navigateTo(
                ServiceCategoryViewModel.EntryDataObject(
                    ServiceCategoryViewModel.Mode.Edit(category.toLegacy())
                )
            )
        }
    }

    fun onWalkthroughContinueClick() {
        walkthroughNavigationObject?.onStepFinished?.invoke()
    }

    fun onWalkthroughSkipClick() {
        val walkthroughStep = walkthroughNavigationObject?.currentStep
        navigateTo(
            WalkthroughConfirmDialogViewModel.EntryDataObject(
                walkthroughStepData = walkthroughStep,
                title = getString(R.string.walkthroughs_skip_services_title),
                description = getString(R.string.walkthroughs_skip_services_dsc),
                firstButton = ActionButtonWithImage.Params(
                    text = getString(R.string.continue_label),
                    styleId = R.style.SecondActionButton,
                ),
                secondButton = ActionButtonWithImage.Params(
                    text = getString(R.string.walkthroughs_add_services),
                    styleId = R.style.SecondActionButton,
                ),
                mode = WalkthroughConfirmDialogViewModel.Mode.CONFIRM,
                screenName = "walkthrough_services_skip",
                firstButtonEventActionToSend = "next_clicked",
                secondButtonEventActionToSend = "proceed_clicked",
            )
        )
    }

    /**
     * Lazy index 0 is the header and gives -1, so it is refused before ServicesUtils is asked.
     * Rows are judged against the displayed list, while the count comes from all categories.
     */
    fun canDragServiceItem(lazyIndex: Int): Boolean {
        val serviceIndex = lazyIndex - SERVICES_HEADER_ITEMS_COUNT
        if (serviceIndex < 0) return false
        return ServicesUtils.canDragItem(
            index = serviceIndex,
            currentList = uiServiceListItems.value,
            isDraggingCategory = isDraggingCategory.value,
            categoriesCount = uiServiceCategories.value.size,
        )
    }

    fun onImportServicesClicked() {
        reportServicesActionEvent("import_button_clicked")
        navigateTo(
            SelectOptionSheetViewModel.EntryDataObject(
                options = listOf(
                    SelectOptionSheetViewModel.OptionItem(
                        id = SELECT_OPTION_PHOTO,
                        text = getString(R.string.services_import_services_button_take_photo),
                        iconParams = IconParams(iconId = R.drawable.misc_photo),
                    ),
                    SelectOptionSheetViewModel.OptionItem(
                        id = SELECT_OPTION_WEBSITE,
                        text = getString(R.string.services_import_services_button_import_from_website),
                        iconParams = IconParams(iconId = R.drawable.misc_web),
                    ),
                )
            )
        )
    }

    /**
     * Unlike the services check, a header index is not filtered out here; the shifted index, which
     * can be -1, goes straight to AddOnsListUtils with the list size and whether a query is typed.
     */
    fun canDragAddOnItem(lazyIndex: Int): Boolean =
        AddOnsListUtils.canDragItem(
            lazyIndex - ADDONS_HEADER_ITEMS_COUNT,
            uiAddOnsList.value.size,
            addOnsQuery.isNotEmpty(),
        )

    /**
     * A null result means no drag starts and nothing changes. Otherwise the returned list replaces
     * the displayed rows for the length of the drag.
     */
    fun onServiceDragStart(lazyIndex: Int) {
        val result = ServicesUtils.startDrag(
            index = lazyIndex - SERVICES_HEADER_ITEMS_COUNT,
            currentList = uiServiceListItems.value,
            categories = uiServiceCategories.value,
            hasSearchQuery = servicesQuery.isNotEmpty(),
        ) ?: return
        servicesDragState = result.state
        isDraggingCategory.value = result.state.isDraggingCategory
        uiServiceListItems.value = result.list
    }

    /**
     * Uses the state saved at drag start. A null result from performSwap leaves both the state and
     * the list as they were.
     */
    fun onServiceDrag(fromLazyIndex: Int, toLazyIndex: Int) {
        val result = ServicesUtils.performSwap(
            state = servicesDragState,
            currentList = uiServiceListItems.value,
            from = fromLazyIndex - SERVICES_HEADER_ITEMS_COUNT,
            to = toLazyIndex - SERVICES_HEADER_ITEMS_COUNT,
        ) ?: return
        servicesDragState = result.state
        uiServiceListItems.value = result.list
    }

    /**
     * A drop with no drag in progress only resets the state. A category reorder and a service
     * reorder each send their own request, and a cancelled drop puts the original list back.
     */
    fun onServiceDragEnd() {
        if (!servicesDragState.isDragging) {
            resetServicesDragState()
            return
        }
        when (val result = ServicesUtils.endDrag(
            state = servicesDragState,
            currentList = uiServiceListItems.value,
        )) {
            is ServicesUtils.DragEndResult.CategoryReorder -> submitCategoryReorder(result.reorderList)
            is ServicesUtils.DragEndResult.ServiceReorder -> submitServiceReorder(result.reorderList)
            is ServicesUtils.DragEndResult.Cancelled -> uiServiceListItems.value = result.originalList
        }
        // The submit functions read flatBeforeDrag into a local before this reset, so their error
        // callbacks can still restore it.
        resetServicesDragState()
    }

    /**
     * Declining only removes the suggestion on this device; no request is made.
     */
    fun onServiceSuggestionDeclined(suggestionId: Int) {
        reportServicesActionEvent("suggestion_declined")
        removeServiceSuggestionFromList(suggestionId)
    }

    /**
     * The suggestion row stays visible until the create request succeeds.
     */
    fun onServiceSuggestionAccepted(suggestionId: Int) {
        reportServicesActionEvent("suggestion_accepted")
        requestAllResourcesIfNeededAndCreateService(suggestionId)
    }

    fun onSuggestMoreServicesClicked() {
        reportServicesActionEvent("suggest_clicked")
        navigateTo(
            ImportOrSuggestServicesViewModel.EntryDataObject(
                ImportOrSuggestServicesViewModel.Mode.SuggestNew
            )
        )
    }

    fun onAddOnsQueryChange(query: String) {
        addOnsQuery = query
    }

    fun onAddOnClick(addOn: ScreenState.AddOns.AddOnItemData) {
        navigateTo(AddOnViewModel.EntryDataObject(addOn = findAddOnById(addOn.id), addOnsTaxRates))
    }

    fun onNewAddOnClick() {
        reportAddOnsActionEvent("add_clicked")
        navigateTo(AddOnViewModel.EntryDataObject(addOn = null, addOnsTaxRates))
    }

    /**
     * No new page is requested while any request shows the loader. For example, with 45 add-ons on
     * the server, page 3 is requested after 40 are loaded, and once 45 are loaded the check fails
     * and paging stops.
     */
    fun onAddOnsListScrolledToEnd() {
        if (showLoaderFlow.value) return
        if ((apiAddOns.value?.size ?: 0) < addOnsCount) {
            val nextPage = addOnsPage + 1
            val searchQuery = addOnsQuery.takeIf { it.isNotBlank() }
            requestAddOns(nextPage, afterUpdate = false, query = searchQuery)
        }
    }

    /**
     * Records the drag start only for real rows; a drag that starts on the header is ignored, and
     * its end makes no request.
     */
    fun onAddOnDragStart(lazyIndex: Int) {
        val index = lazyIndex - ADDONS_HEADER_ITEMS_COUNT
        if (index < 0) return
        addOnsDragStartIndex = index
        addOnsListBeforeDrag = uiAddOnsList.value
    }

    /**
     * Swaps exactly the two positions given and ignores indices outside the list or equal indices.
     * For example, dragging lazy index 3 to 4 swaps items 2 and 3.
     */
    fun onAddOnDrag(fromLazyIndex: Int, toLazyIndex: Int) {
        val fromIndex = fromLazyIndex - ADDONS_HEADER_ITEMS_COUNT
        val toIndex = toLazyIndex - ADDONS_HEADER_ITEMS_COUNT
        val currentList = uiAddOnsList.value
        if (fromIndex !in currentList.indices || toIndex !in currentList.indices) return
        if (fromIndex == toIndex) return
        val mutable = currentList.toMutableList()
        Collections.swap(mutable, fromIndex, toIndex)
        uiAddOnsList.value = mutable
    }

    /**
     * The start index is cleared before any check, so every drag ends only once. A drop that
     * leaves the same order as the snapshot sends no request.
     */
    fun onAddOnDragEnd() {
        val startIndex = addOnsDragStartIndex
        addOnsDragStartIndex = null
        if (startIndex == null) return
        val currentList = uiAddOnsList.value
        if (currentList == addOnsListBeforeDrag) return
        submitAddOnsReorder(currentList)
    }

    /**
     * Outside a walkthrough the hint flag is left unchanged.
     */
    private fun handleWalkthroughHintIfNeeded(isVisible: Boolean) {
        if (isDuringWalkthrough()) {
            walkthroughHintVisible.value = isVisible
        }
    }

    /**
     * Joins the services of every category; a null list, or categories whose services are all null
     * or empty, gives false.
     */
    private fun List<ServiceCategoryApi>?.hasAnyServices() =
        this?.flatMap { it.services.orEmpty() }.orEmpty().isNotEmpty()

    private fun resetServicesDragState() {
        servicesDragState = ServicesUtils.DragState.INITIAL
        isDraggingCategory.value = false
    }

    /**
     * Searches every category, and the first match wins if an id appears more than once.
     */
    private fun findServiceById(serviceId: Int): Service? =
        apiServiceCategories.value?.flatMap { it.services.orEmpty() }?.firstOrNull { it.id == serviceId }

    private fun findCategoryById(categoryId: Int): ServiceCategoryApi? =
        apiServiceCategories.value?.firstOrNull { it.id == categoryId }

    private fun reportServicesActionEvent(
        eventAction: String,
    ) {
        analyticsResolver.reportServicesAction(
            eventAction = eventAction,
            screenName = "service_setup_list",
            source = source,
        )
    }

    /**
     * Internal, and sends the add-on count known at the moment of the call, which is 0 before the
     * first response.
     */
    internal fun reportAddOnsActionEvent(
        eventAction: String,
    ) {
        analyticsResolver.reportAddOnsMainscreenAction(
            action = eventAction,
            addOnsCount = addOnsCount,
        )
    }

    private fun reportServiceTypeExperimentEvent(
        eventAction: String,
    ) {
        analyticsResolver.reportServiceTypeExperiment(
            eventAction = eventAction,
            screenName = "service_type_services_list",
            assignedServices = serviceTypeMarketing.value?.assignedServicesCount,
            allServices = serviceTypeMarketing.value?.totalServicesCount,
        )
    }

    /**
     * Orders and category ids come from ServicesUtils.endDrag. Success shows a toast and
     * refetches, and failure puts the displayed list back as it was before the drag.
     */
    private fun submitCategoryReorder(reorderItems: List<ServicesUtils.CategoryReorderItem>) {
        val ordering = CategoryOrdering(
            ArrayList(
                reorderItems.map {
                    ServiceCategoryOrder(
                        it.categoryId,
                        it.order,
                    )
                }
            ),
        )
        // Captured before the request because onServiceDragEnd resets servicesDragState right
        // after this call returns.
        val listBeforeDrag = servicesDragState.flatBeforeDrag
        resolve(
            request = getRequestEndpoint(ServiceCategoriesRequest::class.java)
                .putReorder(getBusinessId(), ordering),
            onSuccess = {
                showSuccessToast(R.string.saved)
                requestServices(afterUpdate = true)
            },
            onError = {
                uiServiceListItems.value = listBeforeDrag
            },
        )
    }

    private fun submitServiceReorder(reorderItems: List<ServicesUtils.ServiceReorderItem>) {
        val ordering = ServiceOrdering(
            ArrayList(
                reorderItems.map {
                    ServiceReorderInfo(
                        it.categoryId,
                        it.serviceId,
                        it.order,
                    )
                }
            ),
        )
        val listBeforeDrag = servicesDragState.flatBeforeDrag
        resolve(
            request = getRequestEndpoint(ServiceRequest::class.java)
                .putReorder(getBusinessId(), ordering),
            onSuccess = {
                showSuccessToast(R.string.saved)
                requestServices(afterUpdate = true)
            },
            onError = {
                uiServiceListItems.value = listBeforeDrag
            },
        )
    }

    /**
     * Shows the progress loader, so showLoaderFlow turns true and the empty states stay hidden
     * during the request.
     */
    private fun requestServices(afterUpdate: Boolean) {
        resolve(
            request = getRequestEndpoint(ServiceCategoriesRequest::class.java).get(getBusinessId()),
            onSuccess = { response: ServiceCategoryResponse ->
                val categories = utilsResolver.basicResponsesUtilsHandleObtainedServiceCategories(
                    serviceCategoryResponse = response,
                    returnWithCombo = true,
                )
                val isFirstFetch = apiServiceCategories.value == null
                apiServiceCategories.value = categories.map { ServiceCategoryApi.from(it) }
                when {
                    // Only one branch runs. A refetch after a change never opens the combo editor,
                    // while a fetch with goToCombo set and afterUpdate false opens it each time.
                    afterUpdate -> wasAnythingChanged.value = true
                    data.goToCombo -> navigateTo(
                        ComboServiceViewModel.EntryDataObject(
                            null,
                            data.showComboHint,
                        )
                    )
                }
                handleServiceTypeMarketing(response.serviceTypeMarketing)
                if (isFirstFetch) {
                    // isFirstFetch is taken before the new value is stored, so "view_opened" is
                    // reported only for the very first response.
                    reportServicesActionEvent("view_opened")
                }
            },
            showProgress = true,
        )
    }

    /**
     * Resources are requested once; after a successful load, later accepted suggestions reuse the
     * cached list.
     */
    private fun requestAllResourcesIfNeededAndCreateService(suggestionId: Int) {
        if (resources.isNotEmpty()) {
            requestCreateService(suggestionId)
            return
        }
        StaffersAndAppliancesUtils.requestAllResources(
            viewModel = this,
            cacheResolver = this.cacheResolver,
            obtainedCallback = { list ->
                resources = list
                requestCreateService(suggestionId)
            },
            errorCallback = { },
        )
    }

    /**
     * Returns silently if the suggestion was removed in the meantime. On success it removes the
     * row and refetches, which marks wasAnythingChanged.
     */
    private fun requestCreateService(suggestionId: Int) {
        val suggestion = findServiceCopilotSuggestion(suggestionId) ?: return
        resolve(
            request = getRequestEndpoint(ServiceRequest::class.java, RequestType.Quamera(true))
                .post(
                    cacheResolver.getBusinessId(),
                    false.toInt(),
                    false.toInt(),
                    buildServiceParams(suggestion),
                ),
            onSuccess = { _: ServiceResponse ->
                removeServiceSuggestionFromList(suggestionId)
                requestServices(afterUpdate = true)
            },
        )
    }

    /**
     * Every cached resource with an id is attached. The single variant's duration falls back to 30
     * when the suggestion has none, and the price is kept only when the price type is one that has
     * a price. For example, a null price type gives a null price.
     */
    private fun buildServiceParams(suggestion: ServiceCopilotSuggestion): BusinessServiceParams {
        return BusinessServiceParams.Builder()
            .resourcesId(resources.mapNotNull { it.id })
            .description("")
            .descriptionTypeMarkdown()
            .variants(
                arrayListOf(
                    Variant(
                        duration = suggestion.duration ?: 30,
                        type = suggestion.priceType,
                        price = suggestion.price?.takeIf { suggestion.priceType?.isTypeWithPrice() == true },
                    )
                )
            )
            .isTravelingService(
                getBusinessDetails()?.traveling?.isTravelingOnly == true
            )
            .name(suggestion.name)
            .taxRate(null)
            .skipNullTaxRateToSetDefault(true)
            .build()
    }

    /**
     * Returns null once the suggestion has been declined, accepted or edited away.
     */
    private fun findServiceCopilotSuggestionIdWrapped(suggestionId: Int) =
        importedSuggestionItems.value.firstOrNull { it.id == suggestionId }

    private fun findServiceCopilotSuggestion(suggestionId: Int) =
        findServiceCopilotSuggestionIdWrapped(suggestionId)?.suggestion

    /**
     * Assigning a new filtered list makes the flow emit, which rebuilds the services list without
     * the suggestion.
     */
    private fun removeServiceSuggestionFromList(suggestionId: Int) {
        importedSuggestionItems.value = importedSuggestionItems.value.filter { it.id != suggestionId }
    }

    /**
     * Reports the modal as opened each time, including reopening after TryAgain.
     */
    private fun openInputForWebsiteUrl() {
        analyticsResolver.reportServicesAction(
            eventAction = "view_opened",
            screenName = "modal_import_from_webpage",
            source = source,
        )
        navigateTo(
            InputSheetViewModel.EntryDataObject(
                title = getString(R.string.services_import_services_dialog_website_input_title),
                label = getString(R.string.services_import_services_dialog_website_input_textfield_website_url_title),
                buttonText = getString(R.string.services_import_services_dialog_website_input_button_import),
                type = InputSheetViewModel.Type.Url,
                description = getString(R.string.services_import_services_dialog_website_input_description),
                initialValue = websiteUrlForImportServices,
                footerText = getString(R.string.services_import_services_dialog_website_input_detail),
            )
        )
    }

    /**
     * The banner flow is updated every time, but the view event is reported only when the banner
     * would actually be shown.
     */
    private fun handleServiceTypeMarketing(marketing: ServiceTypeCategoryMarketing?) {
        serviceTypeMarketing.value = marketing
        if (serviceTypeFeatureEnabled && marketing?.showBanner == true) {
            reportServiceTypeExperimentEvent("view_opened")
        }
    }

    /**
     * Runs for the whole ViewModel scope and remaps whenever categories, the query or the
     * suggestions change. Categories that are still null map as an empty list.
     */
    private fun observeAndMapServiceCategories() {
        combine(
            apiServiceCategories,
            servicesQueryFlow,
            importedSuggestionItems,
            ::Triple,
        ).map { (categories, query, suggestions) ->
            val categoriesWithSuggestions = ServicesUtils.getMappedCategories(
                categories.orEmpty(),
                ::getString,
                ::getQuantityString,
                utilsResolver::getDurationFormatted,
                utilsResolver::getServiceDurationFormatted,
                { parseCurrencyDouble(it) },
                utilsResolver::getServiceStripeColor,
                suggestions,
            )
            // Filtering uses the raw query, including spaces.
            val filteredCategories = ServicesUtils.filterServiceCategories(query, categoriesWithSuggestions)
            // all categories are kept, only the displayed list is filtered
            categoriesWithSuggestions to ServicesUtils.flattenCategories(filteredCategories)
        }.onEach { (categories, items) ->
            uiServiceCategories.value = categories
            uiServiceListItems.value = items
        }.launchIn(viewModelScope)
    }

    /**
     * Returns null when the id is not among the loaded pages; the add-on editor then receives no
     * add-on.
     */
    private fun findAddOnById(addOnId: Int): AddOn? =
        apiAddOns.value?.firstOrNull { it.id == addOnId }

    /**
     * Only the rows already loaded are sent, in their dragged order. On success apiAddOns is
     * re-sorted to match, and any add-on missing from that order goes to the end because
     * Int.MAX_VALUE is used. sortedBy is stable, so those keep their relative order.
     */
    private fun submitAddOnsReorder(currentList: List<AddOnItemData>) {
        val ordering = AddOnsListUtils.buildReorderList(currentList).map {
            AddOnOrder(
                id = it.addOnId,
                order = it.order,
            )
        }
        val params = AddOnOrderParams(ordering = ArrayList(ordering))
        // The re-sorted apiAddOns flows back through observeAndMapAddOns, which rebuilds the rows
        // from server data in the new order.
        resolve(
            request = getRequestEndpoint(AddOnsRequest::class.java)
                .reorder(getBusinessId(), params),
            onSuccess = { _: AddonOrderResponse ->
                val orderedIds = currentList.map { it.id }
                apiAddOns.value = apiAddOns.value?.sortedBy { addOn ->
                    orderedIds.indexOf(addOn.id ?: 0).takeIf { it >= 0 } ?: Int.MAX_VALUE
                }
                showSuccessToast(R.string.saved)
            },
            onError = {
                uiAddOnsList.value = addOnsListBeforeDrag
            },
        )
    }

    /**
     * Add-ons load whether or not POS settings arrive; on failure the tax rates simply stay null.
     */
    private fun requestPosSettingsForAddOns() {
        resolve(
            request = getRequestEndpoint(PosSettingsRequest::class.java).get(getBusinessId()),
            onSuccess = { posSettingsResponse: PosSettingsResponse ->
                addOnsTaxRates = posSettingsResponse.pos?.taxRateList
                requestAddOns(page = 1, afterUpdate = false)
            },
            onError = {
                requestAddOns(page = 1, afterUpdate = false)
            },
            showProgress = true,
        )
    }

    /**
     * Page 1 replaces the whole list, and any other page is appended. The count and page number
     * come from the latest response, so a new search resets paging to page 1.
     */
    private fun requestAddOns(page: Int, afterUpdate: Boolean, query: String? = null) {
        resolve(
            // 20 add-ons per page
            request = getRequestEndpoint(AddOnsRequest::class.java).getAddonsList(getBusinessId(), page, 20, query),
            onSuccess = { response ->
                addOnsPage = page
                addOnsCount = response.count
                val addOns = response.addOns.orEmpty()
                apiAddOns.value = if (page == 1) addOns else apiAddOns.value.orEmpty() + addOns
                if (afterUpdate) {
                    wasAnythingChanged.value = true
                }
            },
            showProgress = true,
        )
    }

    /**
     * Missing ids become 0 and missing texts become empty strings, so every add-on gets a row.
     */
    private fun observeAndMapAddOns() {
        apiAddOns
            .map { addOns ->
                addOns.orEmpty().map { addOn ->
                    AddOnItemData(
                        id = addOn.id ?: 0,
                        name = addOn.name.orEmpty(),
                        price = addOn.servicePrice.orEmpty(),
                        description = addOn.priceDescription.orEmpty(),
                        image = AddOnItemData.Image(addOn.photo?.url),
                    )
                }
            }
            .onEach { uiAddOnsList.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * The trim runs before distinctUntilChanged, so "sp" and "sp " count as the same query.
     * drop(1) skips the first value, the initial empty query, because onTabSelect already loads
     * page 1. Typing and erasing within 500 ms gives "" again, which is filtered out. A blank
     * query is sent as null.
     */
    private fun observeAddOnsSearch() {
        addOnsQueryFlow.debounce(SEARCH_DEBOUNCE)
            .map { it.trim() }
            .distinctUntilChanged()
            .drop(1)
            .onEach { query -> requestAddOns(page = 1, afterUpdate = false, query = query.takeIf { it.isNotBlank() }) }
            .launchIn(viewModelScope)
    }
}
