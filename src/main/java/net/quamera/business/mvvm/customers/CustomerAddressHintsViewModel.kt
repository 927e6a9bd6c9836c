/*
 * This code backs a screen for searching customer addresses. Typed text is debounced and sent to a
 * street-hint endpoint, and the results become clickable list rows. Tapping a row resolves that
 * hint into a Location and opens AddressActivity, and an OK result from there finishes this screen
 * with the location. The hint list, the query and an in-progress flag are combined into a State
 * that picks between the hint list and an empty placeholder.
 */
package net.quamera.business.mvvm.customers

import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.lib.connection.request.business.GetSearchStreetHintsRequest
import net.quamera.business.lib.connection.request.business.ResolveSearchStreetHintsRequest
import net.quamera.business.lib.connection.response.business.SearchStreetHintsResponse
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.StreetHint
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

class CustomerAddressHintsViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<CustomerAddressHintsViewModel.EntryDataObject>(resolvers) {

    // MARK: - Private fields

    private val hintItems = MutableStateFlow<List<ListingBasicOptionParams>>(listOf())
    /**
     * This flag is set true on every keystroke, before the debounce has elapsed, so the empty
     * state is not flashed while a search is still pending.
     */
    private val hintsRequestInProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // MARK: - Flows

    val requestFocusSearchFlow = MutableSharedFlow<Unit>()
    val query = MutableStateFlow("")
    val state: StateFlow<State> = combineAsStateInViewModelScope(
        flow1 = hintItems,
        flow2 = query,
        flow3 = hintsRequestInProgress,
        initialValue = State.Hints(listOf())
    ) { hints, query, hintsRequestInProgress ->
        when {
            // For example, query "abc" with no hints and no request running gives EmptyState.
            // While a request is running, or when the query is empty, an empty Hints list is shown
            // instead.
            query.isNotEmpty() && hints.isEmpty() && !hintsRequestInProgress -> State.EmptyState
            else -> State.Hints(hints)
        }
    }
    /**
     * The add-location option is offered only once something has been typed.
     */
    val addLocationVisible: StateFlow<Boolean> = query.mapAsStateInViewModelScope(
        initialValue = false
    ) { query ->
        query.isNotEmpty()
    }

    // MARK: - Others

    private var hintsJob: Job? = null
    /**
     * This holds the most recent hint call so that the next search can cancel it.
     * requestStreetHints replaces it on each run.
     */
    private var streetHintCall: Call<SearchStreetHintsResponse>? = null

    init {
        // MutableSharedFlow() has no replay, so the focus signal reaches only collectors that are
        // already active when it is emitted after FOCUS_DELAY.
        viewModelScope.launch {
            delay(FOCUS_DELAY)
            requestFocusSearchFlow.emit(Unit)
        }
    }

    // MARK: - Navigation

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is AddressActivity.ExitDataObject -> {
                // A non-OK result from the address screen is ignored, so the user stays on the
                // hint list.
                if (data.isResultOk()) {
                    finishWithResult(
                        ExitDataObject(locationToSet = data.location).applyResultOk()
                    )
                }
            }
        }
    }

    override fun backPressed() {
        // Backing out finishes without applyResultOk and with a null locationToSet.
        finishWithResult(ExitDataObject())
    }

    // MARK: - User actions

    fun onQueryChanged(text: String) {
        query.value = text
        hintsRequestInProgress.value = true
        // Cancelling the pending job restarts the wait. If "a" is typed and then "ab" 200 ms
        // later, only "ab" is requested, about 700 ms after the first keystroke.
        hintsJob?.cancel()
        // Debounce typing before asking for hints
        hintsJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE)
            requestHints(text)
        }
    }

    fun onAddAddressClicked() {
        // This opens the address screen with no prefilled location, so an address can be entered
        // by hand.
        navigateTo(
            AddressActivity.EntryDataObject(null, null, true, false, AddressActivity.State.CUSTOMER)
        )
    }

    // MARK: - Private setup

    private fun requestHints(query: String?) {
        hintsRequestInProgress.value = true
        // Any earlier hint call still in flight is cancelled before the new one starts.
        streetHintCall?.cancel()
        requestStreetHints(query)
    }

    private fun requestStreetHints(query: String?) {
        // An empty query is sent as null, not as an empty string.
        val call = getRequestEndpoint(GetSearchStreetHintsRequest::class.java).get(query = query?.takeIf { it.isNotEmpty() })
        resolve(
            call,
            { response ->
                hintItems.value = (response.hints ?: listOf()).map { hint -> hint.createStreetHintItem() }
                // A null hints list in the response is treated as empty. The flag is cleared only
                // after the items are stored, so state never shows EmptyState for stale data.
                hintsRequestInProgress.value = false
            },
            false,
            { hintsRequestInProgress.value = false },
            false,
        )
        // The call is stored after resolve has been handed it, so the next requestHints can cancel
        // it.
        streetHintCall = call
    }

    /**
     * Empty hint text or an empty locationId is sent as null. A coordinate is built only when both
     * latitude and longitude are present.
     */
    private fun requestResolveStreetHint(streetHint: StreetHint) {
        resolve(
            getRequestEndpoint(ResolveSearchStreetHintsRequest::class.java).get(
                query = streetHint.hint?.takeIf { it.isNotEmpty() },
                locationId = streetHint.locationId?.takeIf { it.isNotEmpty() },
            ), onSuccess = { response ->
            val location = Location(
                zipCode = response.zip,
                address = response.street,
                city = response.city,
                coordinate = if (response.latitude != null && response.longitude != null) Coordinate(latitude = response.latitude, longitude = response.longitude) else null,
            )
            navigateTo(AddressActivity.EntryDataObject(location, null, false, false, AddressActivity.State.CUSTOMER))
        })
    }

    // MARK: - Mapping

    private fun StreetHint.createStreetHintItem() = ListingBasicOptionParams(
        hint.orEmpty(),
        icon = ClickableContent(
            IconParams(
                iconId = R.drawable.control_pin_outlined,
                iconTint = QuameraColor.ContentSecondary,
            )
        ),
        onClick = {
            requestResolveStreetHint(this)
        }
    )

    // MARK: - Other

    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.CUSTOMER_ADDRESS_HINTS,
    )

    /**
     * locationToSet is set only when the address screen returns OK, and it stays null on back
     * press.
     */
    class ExitDataObject(
        val locationToSet: Location? = null,
    ) : BaseExitDataObject()

    sealed class State {
        data class Hints(val hints: List<ListingBasicOptionParams>): State()
        data object EmptyState: State()
    }

    companion object {
        val FOCUS_DELAY = 300.milliseconds
        /**
         * This is the quiet period after the last keystroke before hints are requested.
         */
        val SEARCH_DEBOUNCE = 500.milliseconds
    }
}
