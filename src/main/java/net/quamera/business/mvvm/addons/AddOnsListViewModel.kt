/*
 * Shows a paged, searchable list of add-ons and decides what tapping an item does from the State
 * passed to start. start fixes the state and which endpoints to use, sets the visibility LiveData,
 * and triggers the first load. In DETAILS with POS available, tax rates are loaded first. Every
 * load appends a page of ITEMS_PER_PAGE items to Data.addOns and then calls updateViews, which
 * posts copies to observers. Search, option changes and returns from the editor clear the list and
 * reload from page 1. Selection, drag-reorder and the result of child screens all end in
 * navigateTo or finishWithResult.
 */
package net.quamera.business.mvvm.addons

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.AddOnsRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.addons.AddOnsListResponse
import net.quamera.business.lib.connection.response.business.addons.AddonOrderResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.lib.data.business.addons.AddOnOrder
import net.quamera.business.lib.data.business.addons.AddOnOrderParams
import net.quamera.business.lib.data.business.addons.AppointmentAddOn
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.pos.checkout.PosCheckoutAddOnQuantityViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosAvailabilityUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class AddOnsListViewModel : BaseViewModel<AddOnsListViewModel.EntryDataObject>() {

    companion object {
        /**
         * Page size sent with every list request. addOnsListEndReached also uses it to work out
         * the next page number from how many items are already loaded.
         */
        private const val ITEMS_PER_PAGE = 20
    }

    enum class State {
        SELECT,
        SELECT_FIRST_FOR_APPOINTMENT,
        SELECT_FOR_CHECKOUT,
        SELECT_FOR_SERVICE,
        DETAILS
    }

    /**
     * Assigned only in start. reportActionEventIfNeeded and onAddOnClicked read it, so calling
     * them before start throws UninitializedPropertyAccessException.
     */
    private lateinit var state: State

    /**
     * Filled only by requestPosSettings and otherwise null. It is passed on to AddOnViewModel when
     * adding or editing.
     */
    private var taxRates: List<PosTaxRate>? = null
    /**
     * Picks the endpoint in requestAddOns. It is true only while serviceId is non-null, and
     * onOptionSelected can later switch it.
     */
    private var addOnsForService = false
    private var serviceId: Int? = null

    val data = Data()
    val header = MutableLiveData<String>()
    val searchVisible = MutableLiveData<Boolean>()
    val selectorVisible = MutableLiveData<Boolean>()
    val addVisible = MutableLiveData<Boolean>()
    val areItemsDraggable = MutableLiveData<Boolean>()
    val emptyStateVisibility = MutableLiveData<Boolean>()
    val emptyStateTexts = MutableLiveData<Pair<Int, Int>>()
    val showEmptyStateAddButton = MutableLiveData<Boolean>()
    val headerAddButtonVisible = MutableLiveData<Boolean>()
    val listVisibility = MutableLiveData<Boolean>()

    val query = MutableLiveData<String>()
    val addOns = MutableLiveData<ArrayList<AddOn>>(arrayListOf())

    val checkboxMode = MutableLiveData(false)
    val confirmVisible = MutableLiveData(false)
    val selectedCount = MutableLiveData(0)
    /**
     * Ids ticked in SELECT_FOR_SERVICE. Because it is a set, duplicate preselected ids collapse
     * into one.
     */
    private val selectedAddOnIds = mutableSetOf<Int>()

    /**
     * An add-on with a null id is never reported as selected.
     */
    fun isAddOnSelected(addOnId: Int?): Boolean = addOnId != null && addOnId in selectedAddOnIds

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is AddOnViewModel.ExitDataObject -> {
                // After the editor returns OK, the list is emptied and page 1 is reloaded.
                // exitOnError stays false, so a failed reload keeps the screen open.
                if (data.isResultOk()) {
                    this.data.addOns.clear()
                    requestAddOns()
                }
            }
            is AppointmentAddOnsViewModel.ExitDataObject -> {
                finishWithResult(data)
            }
            is PosCheckoutAddOnQuantityViewModel.ExitDataObject -> {
                // If the quantity screen returns no add-on, this screen stays open.
                if (data.addOn != null) {
                    finishWithResult(ExitDataObject(addOn = data.addOn, quantity = data.quantity).applyResultOk())
                }
            }
            else -> {}
        }
    }

    override fun backPressed() {
        reportActionEventIfNeeded("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        state = data.state
        serviceId = data.serviceId
        // For example, serviceId 5 with SELECT_FIRST_FOR_APPOINTMENT loads that service's add-ons.
        // With SELECT_FOR_SERVICE the general list endpoint is used instead.
        addOnsForService = serviceId != null && state != State.SELECT_FOR_SERVICE

        searchVisible.postValue(state == State.DETAILS || state == State.SELECT_FOR_CHECKOUT || state == State.SELECT_FOR_SERVICE)
        selectorVisible.postValue(state == State.SELECT || state == State.SELECT_FIRST_FOR_APPOINTMENT)
        if (state == State.SELECT_FOR_SERVICE) {
            addVisible.postValue(false)
            headerAddButtonVisible.postValue(true)
            checkboxMode.postValue(true)
            confirmVisible.postValue(true)
        } else {
            addVisible.postValue(state == State.DETAILS)
            headerAddButtonVisible.postValue(false)
            checkboxMode.postValue(false)
            confirmVisible.postValue(false)
        }

        when (state) {
            State.DETAILS, State.SELECT_FOR_CHECKOUT -> header.postValue(resourcesResolver.getString(R.string.add_ons))
            State.SELECT_FOR_SERVICE -> {
                header.postValue(resourcesResolver.getString(R.string.services_add_on_select_title))
                // Preselected ids are read only in this state, and the counter starts from them.
                selectedAddOnIds.addAll(data.preSelectedAddOnIds)
                selectedCount.postValue(selectedAddOnIds.size)
            }
            else -> header.postValue(resourcesResolver.getString(R.string.add_ons_choose))
        }

        // When the POS settings request fails, the screen finishes with an empty ExitDataObject.
        // On success it loads add-ons with exitOnError set to true.
        if (state == State.DETAILS && PosAvailabilityUtils.isPosAvailable(cacheResolver)) {
            requestPosSettings()
        } else {
            // exitOnError true makes a failed first load close the screen.
            requestAddOns(exitOnError = true)
        }
    }

    fun onOptionSelected(option: Int) {
        // Option 0 picks the service list and any other value picks the general list.
        // requestAddOns still falls back to the general list when serviceId is null.
        addOnsForService = option == 0
        data.addOns.clear()
        requestAddOns()
    }

    fun onSearchChanged(query: String?) {
        // An unchanged query causes no request. A changed one clears the loaded items so paging
        // restarts at page 1.
        if (query != data.query) {
            data.query = query
            data.addOns.clear()
            requestAddOns()
        }
    }

    fun onAddClicked() {
        reportActionEventIfNeeded(action = "add_clicked")
        navigateTo(AddOnViewModel.EntryDataObject(taxRates = taxRates))
    }

    fun onAddOnClicked(addOn: AddOn) {
        when (state) {
            State.DETAILS -> navigateTo(AddOnViewModel.EntryDataObject(addOn, taxRates))
            State.SELECT_FOR_CHECKOUT -> navigateTo(PosCheckoutAddOnQuantityViewModel.EntryDataObject(addOn))
            State.SELECT_FOR_SERVICE -> toggleAddOnSelection(addOn)
            State.SELECT -> finishWithResult(ExitDataObject(addOn = addOn).applyResultOk())
            else -> navigateTo(AppointmentAddOnsViewModel.EntryDataObject(arrayListOf(AppointmentAddOn(addOn).apply { quantity = 1 }), serviceId))
        }
    }

    private fun toggleAddOnSelection(addOn: AddOn) {
        // Add-ons without an id cannot be toggled.
        val id = addOn.id ?: return
        if (id in selectedAddOnIds) {
            selectedAddOnIds.remove(id)
        } else {
            selectedAddOnIds.add(id)
        }
        selectedCount.postValue(selectedAddOnIds.size)
        // Posts a new ArrayList so observers receive a fresh value and redraw the checkbox states.
        addOns.postValue(ArrayList(data.addOns))
    }

    fun onConfirmClicked() {
        // The ids come back in the set's iteration order.
        finishWithResult(ExitDataObject(selectedAddOnIds = selectedAddOnIds.toList()).applyResultOk())
    }

    fun onAddOnDragged(from: Int, to: Int) {
        // Moves one item. For example, with [A,B,C], from 0 to 2, removeAt gives [B,C] and add
        // gives [B,C,A]. The whole new order is then sent to the server.
        data.addOns.add(to, data.addOns.removeAt(from))
        requestAddOnsReorder()
    }

    fun addOnsListEndReached() {
        // Loads more only when no request is running and fewer items are loaded than the server
        // count. For example, 40 loaded gives page 40/20+1 = 3.
        if (!data.addOnsRequestInProgress && data.addOns.size != data.addOnsCount) {
            requestAddOns(page = data.addOns.size / ITEMS_PER_PAGE + 1)
        }
    }

    // Analytics
    private fun reportActionEventIfNeeded(action: String) {
        // Events are reported only in DETAILS, together with the current server count.
        if (state == State.DETAILS) {
            analyticsResolver.reportAddOnsMainscreenAction(action, data.addOnsCount)
        }
    }

    private fun requestPosSettings() {
        val request = getRequestEndpoint(PosSettingsRequest::class.java)
        resolve(
                request = request.get(cacheResolver.getBusinessId()),
                onSuccess = { response: PosSettingsResponse ->
                    taxRates = response.pos?.taxRateList
                    requestAddOns(true)
                },
                onError = { finishWithResult(ExitDataObject())}
        )
    }
    private fun requestAddOns(exitOnError: Boolean = false, page: Int = 1) {
        // serviceId!! cannot fail here because the condition has just checked it for null.
        val request = if (addOnsForService && serviceId != null) {
            getRequestEndpoint(AddOnsRequest::class.java).getAddonsForServiceList(
                    cacheResolver.getBusinessId(),
                    serviceId!!,
                    page,
                    ITEMS_PER_PAGE
            )
        } else {
            getRequestEndpoint(AddOnsRequest::class.java).getAddonsList(
                    cacheResolver.getBusinessId(),
                    page,
                    ITEMS_PER_PAGE,
                    data.query
            )
        }
        // Set before the call, so addOnsListEndReached cannot start a second page request while
        // this one runs.
        data.addOnsRequestInProgress = true
        resolve(
            request = request,
            onSuccess = { response: AddOnsListResponse ->
                data.addOnsRequestInProgress = false
                data.addOnsCount = response.count
                response.addOns?.apply { data.addOns.addAll(this) }
                updateViews()
                if (exitOnError && page == 1) {
                    // Only the first load made from start or requestPosSettings passes
                    // exitOnError, so view_opened is reported once rather than on later reloads.
                    reportActionEventIfNeeded("view_opened")
                }
            },
            onError = {
                data.addOnsRequestInProgress = false
                if (exitOnError) {
                    // Errors on reloads and later pages leave the screen open. Only a failing
                    // initial load closes it.
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    private fun requestAddOnsReorder() {
        // Each add-on's position is its index in the loaded in-memory list, starting at 0.
        val request = getRequestEndpoint(AddOnsRequest::class.java).reorder(
                cacheResolver.getBusinessId(),
                AddOnOrderParams(data.addOns.mapIndexed { index: Int, addOn: AddOn -> AddOnOrder(addOn.id, index) }.let { ArrayList(it) })
        )
        // Uses the same in-progress flag, so paging is held off while the new order is saved.
        data.addOnsRequestInProgress = true
        resolve(
                request = request,
                onSuccess = { _: AddonOrderResponse ->
                    data.addOnsRequestInProgress = false
                    showSuccessToast(resourcesResolver.getString(R.string.saved))
                },
                onError = { data.addOnsRequestInProgress = false }
        )
    }

    private fun updateViews() {
        // Emptiness is judged by the server's count, not by how many items are loaded.
        val isListEmpty: Boolean = data.addOnsCount == 0
        // For example, a count of 0 with query "abc" shows the no-results texts. A count of 0 with
        // no query in SELECT_FOR_SERVICE shows the service texts and the add button.
        val noResults: Boolean = isListEmpty && !data.query.isNullOrEmpty()
        emptyStateVisibility.postValue(isListEmpty)
        emptyStateTexts.postValue(
            if (noResults) {
                R.string.no_results_found to R.string.no_results_found_description
            } else if (state == State.SELECT_FOR_SERVICE) {
                R.string.add_ons_empty_title to R.string.services_add_on_select_description_empty
            } else {
                R.string.add_ons_empty_title to R.string.add_ons_empty_dsc
            }
        )
        showEmptyStateAddButton.postValue(isListEmpty && !noResults && state == State.SELECT_FOR_SERVICE)
        listVisibility.postValue(!isListEmpty)
        // The reorder sends indexes of the loaded list, so dragging is offered only in DETAILS,
        // with no search text and at least two items.
        areItemsDraggable.postValue(state == State.DETAILS && data.query.isNullOrEmpty() && data.addOns.size > 1)

        query.postValue(data.query)
        // Posts a copy so observers never hold the list that requests keep changing.
        addOns.postValue(ArrayList(data.addOns))
    }

    class EntryDataObject @JvmOverloads constructor(
        val state: State,
        val serviceId: Int? = null,
        val preSelectedAddOnIds: List<Int> = emptyList()
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ADD_ONS_LIST)

    /**
     * All fields null means cancel or failure. addOn with quantity comes from checkout, addOn
     * alone from SELECT, and selectedAddOnIds from service selection.
     */
    class ExitDataObject(
        val addOn: AddOn? = null,
        val quantity: Int? = null,
        val selectedAddOnIds: List<Int>? = null
    ) : BaseExitDataObject()

    /**
     * Mutable list state shared by the request callbacks and the UI handlers. The query starts as
     * an empty string, so an empty search text does not trigger a reload while null does.
     */
    class Data(
        val addOns: MutableList<AddOn> = ArrayList(),
        var addOnsCount: Int = 0,
        var query: String? = "",
        var addOnsRequestInProgress: Boolean = false
    )
}
