/*
 * Drives a screen where the user picks two customers to merge, either from a server list of
 * duplicate candidates or from a searchable list of all customers. Each list keeps its own
 * StateData with its loaded customers, selection and counts. The state field decides which list
 * requests, checkbox changes and merge clicks act on. requestCustomers fetches pages of 20 and
 * pushes results to the view through LiveData with postValue. Merging goes ahead only with exactly
 * two ids selected, and leads either to a warning dialog or to the first merge step.
 */
package net.quamera.business.mvvm.customersmerge

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.lib.connection.request.business.customers.GetBusinessCustomersRequest
import net.quamera.business.lib.connection.request.business.customers.GetCustomersDuplicatesRequest
import net.quamera.business.lib.connection.response.business.customers.GetCustomersDuplicatesResponse
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CustomersMergeListViewModel : BaseViewModel<CustomersMergeListViewModel.EntryDataObject>() {
    //region variables
    private enum class State {
        CANDIDATES,
        CUSTOMERS,
    }

    /**
     * Both start and onListSelected(1) leave this at CUSTOMERS; CANDIDATES is reached only through
     * onListSelected(0).
     */
    private var state: State = State.CUSTOMERS
    /**
     * Keeps endOfListReached from asking for another page while one is pending; only callbacks of
     * the current generation clear it.
     */
    private var customersRequestInProgress: Boolean = false
    /**
     * Each callback compares its captured value with this one. Typing "a" then "ab" starts
     * generations 1 and 2, so a late reply for "a" is dropped.
     */
    private var requestGeneration = 0
    /**
     * Stays null until setQuery runs; null and empty are both treated as no search, and only the
     * customers endpoint sends it.
     */
    private var query: String? = null

    val mergeCandidatesListVisibility = MutableLiveData<Boolean>()
    val candidatesData = MutableLiveData<ArrayList<CustomerCompacted>>()
    /**
     * The ArrayList instance held in StateData is posted here, so observers see the same list that
     * later checkbox changes modify.
     */
    val selectedCandidatesIds = MutableLiveData<ArrayList<Int>>()
    val allowCheckingOnCandidatesList = MutableLiveData<Boolean>()
    val showLoaderOnCandidatesList = MutableLiveData<Boolean>()
    val customersListVisibility = MutableLiveData<Boolean>()
    val customersSearchVisibility = MutableLiveData<Boolean>()
    val customersSearchEmptyStateVisibility = MutableLiveData<Boolean>()
    val customersData = MutableLiveData<ArrayList<CustomerCompacted>>()
    val selectedCustomersIds = MutableLiveData<ArrayList<Int>>()
    /**
     * Starts true, unlike the candidates flag, which has no value until a checkbox changes.
     */
    val allowCheckingOnCustomersList = MutableLiveData(true)
    val showLoaderOnCustomersList = MutableLiveData<Boolean>()
    val listSelectorVisibility = MutableLiveData<Boolean>()
    /**
     * First is the duplicates label with its count, second the all-customers label with the total;
     * set only from page 1 of a candidates response.
     */
    val listSelectorOptions = MutableLiveData<Pair<String, String>>()
    val isMergeButtonEnabled = MutableLiveData<Boolean>()
    val isMergeButtonVisible = MutableLiveData<Boolean>()
    val queryToDisplay = MutableLiveData<String>()

    /**
     * One entry per list, so switching lists keeps each list's loaded pages and selection.
     */
    private val stateData = mutableMapOf(
        State.CANDIDATES to StateData(),
        State.CUSTOMERS to StateData(),
    )
    //endregion

    //region overrides
    override fun beBackWithData(data: CommonExitDataObject) {
        // A successful merge changes the customers, so the query is cleared and the active list
        // reloads from page 1.
        if (data is CustomersMergeStep1ViewModel.ExitDataObject && data.isResultOk()) {
            // refresh customers list
            setQuery("")
            requestCustomers()
        }
    }

    override fun backPressed() {
        // ExitDataObject carries no data; it is also sent when the screen closes itself after a
        // response.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Selects the customers list and posts the list and search visibilities before the first
        // request.
        onListSelected(1)
        listSelectorVisibility.postValue(false) // the customers list is shown by default
        requestCustomers()
    }

    //endregion

    //region methods
    private fun setQuery(query: String) {
        this.query = query
        queryToDisplay.postValue(query)
    }

    private fun requestCustomers(page: Int = 1) {
        // Page 1 starts a fresh list, so responses to earlier requests are ignored.
        if (page == 1) {
            requestGeneration++
        }
        val generation = requestGeneration
        customersRequestInProgress = true

        // The endpoint follows the current state; both use a page size of 20, which
        // endOfListReached relies on when it computes the next page.
        val call = when (state) {
            State.CANDIDATES ->
                getRequestEndpoint(GetCustomersDuplicatesRequest::class.java).get(
                    cacheResolver.getBusinessId(),
                    page,
                    20,
                )
            State.CUSTOMERS -> {
                getRequestEndpoint(GetBusinessCustomersRequest::class.java).getCustomersWithQuery(
                    cacheResolver.getBusinessId(),
                    query,
                    page,
                    20,
                )
            }
        }

        // The global progress is off; per-list loaders are driven by the showLoader LiveData
        // instead.
        resolve(
            call,
            onSuccess = { response ->
                if (generation != requestGeneration) return@resolve
                customersRequestInProgress = false

                val data = stateData.getValue(state)

                if (page == 1) {
                    // Clearing on page 1 makes a new query or refresh replace the list rather than
                    // append to it.
                    data.customers.clear()
                    data.loadedCustomersCount = 0
                }

                data.customersCount = response.count

                data.loadedCustomersCount += response.customers?.size ?: 0
                response.customers?.let { data.customers.addAll(it) }

                when(state) {
                    State.CANDIDATES -> {
                        // The loader stays while items remain. With a total of 45, after two pages
                        // 40 are loaded and it shows; after the third, 45 match and it hides.
                        showLoaderOnCandidatesList.postValue(data.customersCount != data.loadedCustomersCount)

                        candidatesData.postValue(data.customers)

                        if (page == 1) {
                            listSelectorOptions.postValue(
                                Pair<String, String>(
                                    StringUtils.formatSafe(
                                        resourcesResolver.getString(R.string.customer_merge_sugested),
                                        response.count
                                    ),
                                    StringUtils.formatSafe(
                                        resourcesResolver.getString(R.string.all_clients_with_counter),
                                        (response as GetCustomersDuplicatesResponse).allCustomersCount
                                    )
                                )
                            )
                        }

                        // if there are no candidates switch to customers list
                        if (data.customersCount == 0) {
                            // Switching state first makes the following call fetch the customers
                            // list, as a new generation.
                            state = State.CUSTOMERS
                            listSelectorVisibility.postValue(false)
                            handleListsVisibility()

                            requestCustomers()
                        }
                    }
                    State.CUSTOMERS -> {
                        showLoaderOnCustomersList.postValue(data.customersCount != data.loadedCustomersCount)

                        customersData.postValue(data.customers)
                        // The empty state appears only when a search found nothing; the merge
                        // button is hidden in that same case.
                        customersSearchEmptyStateVisibility.postValue(!query.isNullOrEmpty() && data.customersCount == 0)
                        isMergeButtonVisible.postValue(query.isNullOrEmpty() || data.customersCount != 0)
                        customersListVisibility.postValue(data.customersCount != 0)

                        if (query.isNullOrEmpty()) {
                            // Without a search, fewer than two customers means nothing can be
                            // merged, so the screen closes.
                            if (data.customersCount < 2) {
                                backPressed()
                            }
                        }
                    }
                }
            },
            showProgress = false,
            onError = { _ ->
                if (generation != requestGeneration) return@resolve
                customersRequestInProgress = false
                if (state == State.CANDIDATES && page == 1) {
                    // Only a failed first page of candidates closes the screen; other failures
                    // just clear the in-progress flag.
                    backPressed()
                }
            },
        )
    }

    fun onQueryEntered(query: String) {
        // An unchanged query still re-requests page 1, which restarts the list and drops any
        // pending reply.
        if (queryToDisplay.value != query) {
            setQuery(query)
        }

        requestCustomers()
    }

    fun endOfListReached() {
        val data = stateData.getValue(state)

        if (!customersRequestInProgress && data.customers.size != data.customersCount) {
            // The next page comes from the loaded size: 40 loaded gives 40 / 20 + 1 = page 3.
            val nextPage = data.customers.size / 20 + 1
            requestCustomers(nextPage)
        }
    }

    private fun handleListsVisibility() {
        mergeCandidatesListVisibility.postValue(state == State.CANDIDATES)
        customersListVisibility.postValue(state == State.CUSTOMERS)
        customersSearchVisibility.postValue(state == State.CUSTOMERS)
    }

    fun onListSelected(listIndex: Int) {
        // Index 0 is the candidates list; any other index selects the customers list.
        state = if (listIndex == 0) State.CANDIDATES else State.CUSTOMERS
        handleListsVisibility()

        // The button reflects the newly active list's own selection, which is kept separately per
        // list.
        isMergeButtonEnabled.postValue(stateData.getValue(state).selectedIds.size == 2)

        if (state == State.CUSTOMERS) {
            // Only the customers list loads here when it is empty; the candidates list is not
            // requested on selection.
            if (stateData.getValue(state).customers.isNullOrEmpty()) {
                requestCustomers()
            }
        }
    }

    fun onMergeClicked() {
        val data = stateData.getValue(state)

        if (data.selectedIds.size == 2) {
            // When both selected customers count as users the merge is refused with a warning
            // dialog whose button callback is empty.
            if (getAreBothQuameraUsers()) {
                navigateTo(ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                        type = CircleModalIconParams.Type.Warning
                    ),
                    header =  getString(R.string.customer_merge_failed),
                    paragraph = getString(R.string.customer_merge_failed_dsc),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.got_it)
                    ) {},
                ))
            } else {
                // The ids are passed in the order they were checked.
                val custId1 = data.selectedIds[0]
                val custId2 = data.selectedIds[1]
                navigateTo(CustomersMergeStep1ViewModel.EntryDataObject(custId1, custId2))
            }
        }
    }

    fun onCustomerDetailsClicked(position: Int) {
        // getOrNull ignores positions outside the loaded list, so a stale click does nothing.
        val customer = stateData.getValue(state).customers.getOrNull(position)
        if (customer != null) {
            navigateTo(
                CustomerDetailsActivity.EntryDataObject(
                    customerId = customer.id,
                    entrySource = AnalyticsConstants.CustomerDetailsEntrySource.MERGE_CLIENTS
                )
            )
        }
    }

    fun updateMergeCandidateCheckedItemState(position: Int, checked: Boolean) {
        val data = stateData.getValue(state)

        // A position outside the list or a null id leaves the selection unchanged, but the button
        // and checking flags are still reposted.
        data.customers.getOrNull(position)?.id?.let {
            if (checked) {
                data.selectedIds.add(it)
            } else {
                data.selectedIds.remove(it)
            }
        }

        isMergeButtonEnabled.postValue(data.selectedIds.size == 2)

        when(state) {
            State.CANDIDATES -> {
                // After two picks further checking is blocked; unchecking one re-enables it.
                allowCheckingOnCandidatesList.postValue(data.selectedIds.size < 2)
                selectedCandidatesIds.postValue(data.selectedIds)
            }
            State.CUSTOMERS -> {
                allowCheckingOnCustomersList.postValue(data.selectedIds.size < 2)
                selectedCustomersIds.postValue(data.selectedIds)
            }
        }
    }

    private fun getAreBothQuameraUsers(): Boolean {
        val data = stateData.getValue(state)

        // Matches only customers already loaded in the active list; the result follows list order,
        // not selection order.
        val selected = data.customers.filter {
            it.id == data.selectedIds.getOrNull(0) || it.id == data.selectedIds.getOrNull(1)
        }

        // a selected customer missing from the loaded list counts as a Quamera user
        val list = selected.map { it.isUser == true }
        // Example: only one match is found and it is not a user, so the list is [false]; isUser2
        // defaults to true, the result is false and the merge proceeds.
        val isUser1 = if (0 < list.size) list[0] else true
        val isUser2 = if (1 < list.size) list[1] else true
        return isUser1 && isUser2
    }

    //endregion

    //region data classes
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOMERS_MERGE_LIST)

    class ExitDataObject : BaseExitDataObject()

    /**
     * customersCount is the server total; loadedCustomersCount sums the page sizes received since
     * the last page 1.
     */
    private class StateData(
        var customers: ArrayList<CustomerCompacted> = ArrayList(),
        var selectedIds: ArrayList<Int> = ArrayList(),
        var customersCount: Int = 0,
        var loadedCustomersCount: Int = 0
    )
    //endregion
}
