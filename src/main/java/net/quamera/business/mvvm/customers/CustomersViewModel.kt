/*
 * Drives the clients screen through LiveData fields and one StateFlow that the view observes.
 * start posts the header and tab state, selects the clients tab, loads page 1 and fetches the
 * Jumpstart banner. Clients are held in customerList, a window that grows downward with pages 2, 3
 * and on, and upward with pages -1, -2 and on, around the letter picked. A search, letter, group,
 * tab switch or reload restarts it at page 1, and requestGeneration makes replies to earlier
 * requests return unused. updateVisibility and updateCustomersList rebuild most of the posted
 * state from the private fields.
 */
package net.quamera.business.mvvm.customers

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.R
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity
import net.quamera.business.lib.connection.request.business.customers.GetBusinessCustomersRequest
import net.quamera.business.lib.connection.request.business.customers.GetCustomerGroupsRequest
import net.quamera.business.lib.connection.request.business.jumpstart.JumpstartRequest
import net.quamera.business.lib.connection.response.business.customers.CustomerGroupsResponse
import net.quamera.business.lib.connection.response.business.customers.GetBusinessCustomersResponse
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.lib.data.business.jumpstart.JumpstartStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.copilot.CopilotViewModel
import net.quamera.business.mvvm.customersmerge.CustomersMergeListViewModel
import net.quamera.business.mvvm.jumpstart.JumpstartChallengeViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.features.copilot.CopilotEventSource
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.views.AZListView
import net.quamera.business.views.CustomerGroupView
import net.quamera.business.views.CustomerItemView
import net.quamera.business.views.CustomersListView
import net.quamera.business.views.NoResultsView
import net.quamera.business.views.SearchView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

/**
 * The clients tab: all clients A–Z with search, paged both ways from the letter picked, and the
 * groups and tags the business's clients fall into. Picking a group or tag lists its clients.
 */
class CustomersViewModel : BaseViewModel<CustomersViewModel.EntryDataObject>() {

    //region observable data
    val customersListVisibility = MutableLiveData<Boolean>()
    /**
     * Rebuilt whole on each updateCustomersList call: an optional no-results row, one row per held
     * client, then an optional loader row.
     */
    val customersListItems = MutableLiveData<CustomersListView.Params>()
    val customersListTopPadding = MutableLiveData<Int>()
    val customersGroupsVisibility = MutableLiveData<Boolean>()
    val customersGroupsListItems = MutableLiveData<List<CustomerGroupView.Params>>()
    val headerVisibility = MutableLiveData<Boolean>()
    val headerRightButtonVisibility = MutableLiveData<Boolean>()
    val optionSelectorVisibility = MutableLiveData<Boolean>()
    val optionSelectorCustomersText = MutableLiveData<String>()
    val optionSelectorGroupsText = MutableLiveData<String>()
    val optionSelectorSelectedTab = MutableLiveData<Int>()
    val addButtonVisibility = MutableLiveData<Boolean>()
    val refreshButtonVisibility = MutableLiveData<Boolean>()
    val inviteButtonVisibility = MutableLiveData<Boolean>()
    val copilotButtonVisibility = MutableLiveData<Boolean>()
    val emptyLayoutVisibility = MutableLiveData<Boolean>()
    val noCustomersAddedYet = MutableLiveData<NoResultsView.Params>()

    /**
     * The view closes its open FAB menu, if any, and answers whether it did.
     */
    val closeFabIfNeededEvent = MutableLiveData<Event<(Boolean) -> Unit>>()

    /**
     * Null hides the banner: until a reply sets it, or for any status other than INIT and
     * IN_PROGRESS.
     */
    private val jumpstartBannerParamsState = MutableStateFlow<JumpstartBannerParams?>(null)
    val jumpstartBannerParams: StateFlow<JumpstartBannerParams?> = jumpstartBannerParamsState
    //endregion

    //region logic data
    private var selectedTab = TAB_CUSTOMERS
    /**
     * The total of clients the server reports for the current query, compared with the held window
     * to decide whether more pages follow.
     */
    private var customersCount = 0
    /**
     * How many matching clients come before the first one held, taken from
     * countCustomersFromBeginning; 0 means the top of the list is loaded.
     */
    private var customerListStartOffset = 0
    /**
     * The last pages loaded upward and downward. A page-1 reply resets them to 0 and 1, so the
     * next pages asked for are -1 upward and 2 downward.
     */
    private var lastNegativePage = 0
    private var lastPositivePage = 1
    /**
     * Starts true, so the empty layout stays hidden until an unfiltered reply reports no clients.
     */
    private var isAnyClientInDatabase = true
    /**
     * Set before each request and cleared by its current-generation reply. While it is set, paging
     * asks for nothing more and the list shows a loader row instead of no-results.
     */
    private var isCustomersRequestInProgress = false
    private var isSearchFocused = false
    private var searchText = ""
    /**
     * Raised by each page-1 request; replies compare it with the value captured when they were
     * asked for.
     */
    private var requestGeneration = 0
    /**
     * Empty when no letter is picked; a new search clears it.
     */
    private var fromLetterSelected = ""
    private var letters: List<String> = listOf()
    /**
     * Null lists all clients; a Group or Tag picks a different request and hides the letters.
     */
    private var selectedGroup: Filter? = null
    /**
     * The held window in list order, starting customerListStartOffset clients into the full list.
     */
    private val customerList = ArrayList<CustomerCompacted>()
    //endregion

    override fun start(data: EntryDataObject) {
        headerVisibility.postValue(true)
        headerRightButtonVisibility.postValue(isAccessible(AccessLevelUtils.Feature.CUSTOMERS_MERGE))
        copilotButtonVisibility.postValue(
            externalToolsResolver.eppoIsInExperiment(Experiments.EXPERIMENT_COPILOT_ENTRY_POINT_V1)
        )
        customersListTopPadding.postValue(0)
        optionSelectorCustomersText.postValue(getString(R.string.customers_tab_clients))
        optionSelectorGroupsText.postValue(getString(R.string.customers_tab_groups))
        selectTab(TAB_CUSTOMERS)
        // Shows the progress indicator, unlike the later paging, letter and search requests.
        requestCustomers(1, true)
        requestJumpstart()
    }

    /**
     * Coming back from import, adding, merging or client details reloads the list; other exits
     * change nothing.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ImportAndInviteCustomersActivity.ExitDataObject,
            is CustomerAddViewModel.ExitDataObject,
            is CustomersMergeListViewModel.ExitDataObject,
            is CustomerDetailsActivity.ExitDataObject -> reload()
        }
    }

    /**
     * An open FAB menu is closed first; a group's clients go back to the groups.
     */
    override fun backPressed() {
        // Runs once the view answers; if it closed a menu, or no group is open, nothing else
        // happens.
        closeFabIfNeededEvent.postEvent { closed ->
            if (!closed && selectedGroup != null) {
                selectedGroup = null
                selectTab(TAB_GROUPS)
            }
        }
    }

    fun onAddClicked() {
        navigateTo(CustomerAddViewModel.EntryDataObject(CustomerAddViewModel.Mode.Full))
    }

    fun onRefreshClicked() {
        reload()
    }

    fun onInviteClicked() {
        navigateTo(ImportAndInviteEntryDataObject(false))
    }

    fun onCopilotClicked() {
        navigateTo(CopilotViewModel.EntryDataObject(CopilotEventSource.CLIENTS))
    }

    fun onHeaderRightButtonClicked() {
        navigateTo(CustomersMergeListViewModel.EntryDataObject())
    }

    fun onOptionSelectorItemSelected(tab: Int) {
        // Any tab choice drops the group filter; selectTab loads the groups list, and the clients
        // list is loaded here.
        selectedGroup = null
        selectTab(tab)
        if (tab == TAB_CUSTOMERS) {
            requestCustomers(1, true)
        }
    }

    /**
     * Keeps the search text, letter and group, and refreshes the groups only while that tab is
     * showing.
     */
    private fun reload() {
        requestCustomers(1, true)
        if (selectedTab == TAB_GROUPS) {
            requestGroups()
        }
    }

    /**
     * Set before updateVisibility, which reads it.
     */
    private fun selectTab(tab: Int) {
        selectedTab = tab
        optionSelectorSelectedTab.postValue(tab)
        customersGroupsVisibility.postValue(tab == TAB_GROUPS)
        updateVisibility()
        if (tab == TAB_GROUPS) {
            requestGroups()
        }
    }

    /**
     * Everything follows from isAnyClientInDatabase and selectedTab. With no clients, the empty
     * layout shows, along with the invite button if access allows, and the selector, list and add
     * button hide.
     */
    private fun updateVisibility() {
        val noClients = !isAnyClientInDatabase
        emptyLayoutVisibility.postValue(noClients)
        inviteButtonVisibility.postValue(noClients && isAccessible(AccessLevelUtils.Feature.IMPORT_INVITE))
        optionSelectorVisibility.postValue(!noClients)
        customersListVisibility.postValue(!noClients && selectedTab == TAB_CUSTOMERS)
        addButtonVisibility.postValue(!noClients)
        if (noClients) {
            noCustomersAddedYet.postValue(
                NoResultsView.Params(
                    title = getString(R.string.customers_no_added_yet),
                    description = getString(R.string.customers_add_new_customer),
                    imageResId = R.drawable.empty_customers,
                    additionalActionText = getString(R.string.customers_cards_add),
                    additionalActionListener = ::onAddClicked,
                )
            )
        }
    }

    //region customers
    private fun requestCustomers(page: Int, showProgress: Boolean) {
        // Page 1 starts a fresh window, so responses to earlier requests are ignored.
        if (page == 1) {
            requestGeneration++
        }
        // Captured by both callbacks, so a reply to an older window returns early and leaves the
        // in-progress flag alone.
        val generation = requestGeneration
        isCustomersRequestInProgress = true
        val endpoint = getRequestEndpoint(GetBusinessCustomersRequest::class.java)
        // A group or tag request ignores the search text and letter; only the plain query sends
        // them.
        val request = when (val group = selectedGroup) {
            is Filter.Group -> endpoint.getFromGroup(getBusinessId(), page, PAGE_SIZE, group.name)
            is Filter.Tag -> endpoint.getCustomersWithTag(getBusinessId(), page, group.name, PAGE_SIZE)
            null -> endpoint.getCustomersWithQuery(getBusinessId(), searchText, page, PAGE_SIZE, 1, fromLetterSelected)
        }
        resolve(request, { response: GetBusinessCustomersResponse ->
            if (generation != requestGeneration) return@resolve
            isCustomersRequestInProgress = false
            refreshButtonVisibility.postValue(false)
            customersCount = response.count
            // Only the whole, unfiltered list tells whether the business has clients at all.
            if (searchText.isEmpty() && selectedGroup == null && fromLetterSelected.isEmpty()) {
                isAnyClientInDatabase = customersCount != 0
                updateVisibility()
            }
            // A page-1 reply replaces the whole window and resets both paging counters.
            if (page == 1) {
                customerListStartOffset = response.countCustomersFromBeginning
                lastNegativePage = 0
                lastPositivePage = 1
                customerList.clear()
            }
            // Pages below 1 go in front, and the offset is taken again from that reply, since
            // fewer clients now come before the first one held.
            if (page < 1) {
                customerListStartOffset = response.countCustomersFromBeginning
                customerList.addAll(0, response.customers.orEmpty())
            } else {
                customerList.addAll(response.customers.orEmpty())
            }
            // Letters are kept only for the unfiltered list; a group or tag clears them.
            letters = if (selectedGroup == null) response.availableLetters.orEmpty() else listOf()
            // isNewLetterSelected is true only for a page-1 reply, telling the list view that a
            // new window began.
            updateCustomersList(page == 1)
        }, showProgress, {
            if (generation != requestGeneration) return@resolve
            isCustomersRequestInProgress = false
            // Nothing to show: the refresh button lets the list be asked for again.
            if (customerList.isEmpty()) {
                refreshButtonVisibility.postValue(true)
            }
            // Redraws so the loader row goes away.
            updateCustomersList()
        })
    }

    private fun updateCustomersList(isNewLetterSelected: Boolean = false) {
        val items = mutableListOf<AdapterItemViewParams>()
        // No-results shows only when the count is zero and no request is pending, so it never sits
        // beside the loader.
        if (customersCount == 0 && !isCustomersRequestInProgress) {
            items.add(
                NoResultsView.Params(
                    viewType = CustomersListView.VIEW_TYPE_NO_RESULTS,
                    title = getString(R.string.no_results_found),
                    imageResId = R.drawable.empty_customers,
                )
            )
        }
        items.addAll(
            CustomerItemView.Params.createFromList(customerList, searchText, utilsResolver) { customer ->
                customer?.let { openCustomer(it) }
            }
        )
        if (isCustomersRequestInProgress) {
            items.add(AdapterItemViewParams(VIEW_TYPE_LOADER))
        }
        // The letter bar gets the first character of each letter string; firstOrNull drops empty
        // strings.
        customersListItems.postValue(
            CustomersListView.Params(
                items,
                searchListener,
                ::customersListEndReached,
                ::customersListTopReached,
                AZListView.Params(letters.mapNotNull { it.firstOrNull() }, letterListener),
                // The letters take room the search results need, and few letters aren't worth it.
                !isSearchFocused && selectedGroup == null && letters.size > MIN_LETTERS_SHOWN,
                isNewLetterSelected,
            )
        )
    }

    private fun openCustomer(customer: CustomerCompacted) {
        // The entry source tells the details screen whether the client was opened from the whole
        // list or from a group or tag.
        navigateTo(
            CustomerDetailsActivity.EntryDataObject(
                customer.id,
                if (selectedGroup == null) {
                    AnalyticsConstants.CustomerDetailsEntrySource.CLIENT_LIST_VIEW
                } else {
                    AnalyticsConstants.CustomerDetailsEntrySource.CLIENT_LIST_GROUP
                },
            )
        )
    }

    private fun customersListEndReached() {
        // Loads the next page only while clients remain past the window. With an offset of 40, 20
        // held and a count of 100, 60 is below 100, so page lastPositivePage + 1 is asked for.
        if (!isCustomersRequestInProgress && customerListStartOffset + customerList.size < customersCount) {
            // Set here as well as in requestCustomers, so the redraw just before the request
            // already shows the loader row.
            isCustomersRequestInProgress = true
            updateCustomersList()
            requestCustomers(++lastPositivePage, false)
        }
    }

    /**
     * Clients before the letter picked are loaded as pages below 1.
     */
    private fun customersListTopReached() {
        // A non-zero offset means clients come before the window. With lastNegativePage at 0 after
        // page 1, the first upward request is page -1.
        if (!isCustomersRequestInProgress && customerListStartOffset != 0) {
            isCustomersRequestInProgress = true
            updateCustomersList()
            requestCustomers(--lastNegativePage, false)
        }
    }

    private val letterListener = object : AZListView.Listener {
        override fun onLetterSelected(letter: Char) {
            // Keeps the search text; only the start letter changes, and the window restarts at
            // page 1 without the progress indicator.
            fromLetterSelected = letter.toString()
            requestCustomers(1, false)
        }
    }

    private val searchListener = object : SearchView.SearchListener {
        override fun onSearch(query: String?, searchClicker: Boolean) {
            // A null query counts as empty, and a new query clears any letter picked.
            searchText = query.orEmpty()
            fromLetterSelected = ""
            requestCustomers(1, false)
        }

        override fun onFocusChanged(isFocused: Boolean) {
            // Redrawn because focus decides whether the letter bar shows.
            isSearchFocused = isFocused
            updateCustomersList()
        }
    }
    //endregion

    //region groups
    private fun requestGroups() {
        // Groups come first, then tags, in one list; a null name becomes an empty filter name.
        resolve(
            getRequestEndpoint(GetCustomerGroupsRequest::class.java).get(getBusinessId()),
            { response: CustomerGroupsResponse ->
                val groups = response.groups.orEmpty().map { group ->
                    CustomerGroupView.Params.create(group) { openGroup(Filter.Group(group.name.orEmpty())) }
                }
                val tags = response.tags.orEmpty().map { tag ->
                    CustomerGroupView.Params.create(tag) { openGroup(Filter.Tag(tag.name.orEmpty())) }
                }
                customersGroupsListItems.postValue(groups + tags)
            }
        )
    }

    private fun openGroup(group: Filter) {
        // selectedTab is set without selectTab, so the visibilities come from the two posts below
        // rather than from updateVisibility.
        selectedGroup = group
        selectedTab = TAB_CUSTOMERS
        customersGroupsVisibility.postValue(false)
        customersListVisibility.postValue(true)
        requestCustomers(1, true)
    }
    //endregion

    //region jumpstart
    /**
     * The challenge is shown until it is won or over: not yet started, or with its bookings so
     * far.
     */
    private fun requestJumpstart() {
        // No progress indicator and no error toast; after a failure the banner keeps its value.
        resolve(
            getRequestEndpoint(JumpstartRequest::class.java).get(getBusinessId()),
            { response ->
                val onClick = {
                    navigateTo(JumpstartChallengeViewModel.EntryDataObject(AnalyticsConstants.JumpstartEntrySource.CLIENTS))
                }
                jumpstartBannerParamsState.value = when (response.status) {
                    JumpstartStatus.INIT -> JumpstartBannerParams.NotStarted(
                        getString(R.string.jumpstart_challenge_title),
                        getString(R.string.jumpstart_challenge_description),
                        onClick,
                    )
                    JumpstartStatus.IN_PROGRESS -> {
                        // Missing counts read as 0.
                        val goal = response.goalBookings ?: 0
                        val current = response.currentBookings ?: 0
                        // Progress is current over goal, held to 0..1: 4 of 10 gives 0.4, 12 of 10
                        // gives 1, and a goal of 0 gives 0.
                        JumpstartBannerParams.InProgress(
                            if (goal > 0) (current.toFloat() / goal).coerceIn(0f, 1f) else 0f,
                            getString(R.string.jumpstart_challenge_title),
                            StringUtils.formatSafe(getString(R.string.jumpstart_challenge_bookings), current, goal),
                            onClick,
                        )
                    }
                    else -> null
                }
            },
            showProgress = false,
            showErrorToast = false,
        )
    }
    //endregion

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.FragmentStartParams.CUSTOMERS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * The banner of the Jumpstart challenge; progress is the share of the booking goal reached.
     */
    sealed class JumpstartBannerParams(
        val title: String,
        val description: String,
        val onClick: () -> Unit,
    ) {
        class NotStarted(title: String, description: String, onClick: () -> Unit) :
            JumpstartBannerParams(title, description, onClick)

        class InProgress(val progress: Float, title: String, description: String, onClick: () -> Unit) :
            JumpstartBannerParams(title, description, onClick)
    }

    /**
     * The name is sent to the server; Group and Tag only choose which endpoint call uses it.
     */
    private sealed class Filter(val name: String) {
        class Group(name: String) : Filter(name)
        class Tag(name: String) : Filter(name)
    }

    private companion object {
        const val TAB_CUSTOMERS = 0
        const val TAB_GROUPS = 1
        /**
         * Clients per page, in both directions.
         */
        const val PAGE_SIZE = 20
        /**
         * The letter bar needs more than this many letters, so at least 5.
         */
        const val MIN_LETTERS_SHOWN = 4
        /**
         * The loader row's view type in the clients list.
         */
        const val VIEW_TYPE_LOADER = 3
    }
}
