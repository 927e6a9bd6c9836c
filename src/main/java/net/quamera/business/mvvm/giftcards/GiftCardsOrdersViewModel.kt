/*
 * Loads a business's gift card orders 20 at a time, optionally filtered by search text, and
 * publishes the accumulated list and the screen's visibility flags through LiveData. The first
 * start, a new search and a successful return for request code 170 all empty the list and reload
 * from page one. Reaching the end of the list loads the next page only when no request is running
 * and fewer orders are held than the server reports. A generation counter, raised on every clear,
 * makes responses to requests sent before that clear be dropped. Going back finishes with a result
 * holding whether the list was reloaded after such a return.
 */
package net.quamera.business.mvvm.giftcards

import android.app.Activity
import androidx.lifecycle.MutableLiveData

import net.quamera.business.lib.connection.request.business.giftcards.GiftCardsOrdersRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardOrdersResponse
import net.quamera.business.lib.data.business.giftcards.GiftCardOrder
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class GiftCardsOrdersViewModel : BaseViewModel<GiftCardsOrdersViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GIFT_CARDS_ORDERS)

    class ExitDataObject : BaseExitDataObject()

    data class State(
        val isZeroStateVisible: Boolean,
        val areGiftCardsVisible: Boolean,
        val isSearchVisible: Boolean,
        val isNoResultsFoundVisible: Boolean
    )

    data class GiftCardOrdersState(
        val resultCount: Int,
        val giftCardOrders: List<GiftCardOrder>
    )

    // Fields and members

    // Variables
    private var totalOrdersCount = 0
    /**
     * Count from the latest unfiltered response, kept during searches so the screen can tell an
     * account with no orders from a search with no matches.
     */
    private var absoluteOrdersCount = 0
    /**
     * Set before each request and cleared on success or error, so onEndOfListReached cannot start
     * an overlapping page load.
     */
    private var requestInProgress = false
    /**
     * Raised by clearGiftCards; each request captures it, and its success callback returns early
     * if the value has moved on.
     */
    private var requestGeneration = 0
    /**
     * Becomes true once a successful return triggers a reload, and is passed into the exit result
     * on back.
     */
    private var pendingOrdersChanged = false

    // Observables
    val state = MutableLiveData<State>()
    val giftCardOrdersState = MutableLiveData<GiftCardOrdersState>()

    private val giftCardOrders = mutableListOf<GiftCardOrder>()



    //  Legacy

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        when (requestCode) {
            // Reload the whole list after a successful result
            170 -> {
                // Any other result code leaves the current list as it is.
                if (resultCode == Activity.RESULT_OK) {
                    pendingOrdersChanged = true
                    // Clearing first makes the next request ask for page 1 and discards pages
                    // still in flight.
                    clearGiftCards()
                    requestGiftCardOrders()
                }
            }
        }
    }


    override fun backPressed() {
        finishWithResult(ExitDataObject().applyResult(pendingOrdersChanged))
    }


    // Initial start of the View Model
    override fun start(data: EntryDataObject) {
        requestGiftCardOrders()
    }

    fun onSearch(searchText: String) {
        clearGiftCards()
        // The search always starts from page one because the list is emptied before the request.
        requestGiftCardOrders(searchText = searchText)
    }

    fun onEndOfListReached(searchText: String?) {
        // Nothing is requested once the held list matches the server count, e.g. 40 held of 40.
        if (!requestInProgress && giftCardOrders.size != totalOrdersCount) {
            // The caller's search text is passed on so that later pages stay within the same
            // filter.
            requestGiftCardOrders(showProgress = false, searchText)
        }
    }

    fun onGiftCardOrderClicked(giftCardOrder: GiftCardOrder) {
        goToGiftCardWithOrderEvent.postValue(Event(giftCardOrder))
    }

    private fun requestGiftCardOrders(showProgress: Boolean = true, searchText: String? = null) {
        requestInProgress = true
        val generation = requestGeneration

        resolve(
            request = getRequestEndpoint(GiftCardsOrdersRequest::class.java)
                .get(
                    businessId = cacheResolver.getBusinessId(),
                    page = giftCardOrders.size / 20 + 1,
                    perPage = 20,
                    text = searchText?.takeIf { it.isNotEmpty() },
                ),
            onSuccess = { response: GiftCardOrdersResponse ->
                // A page asked for before the list was cleared belongs to an earlier query.
                if (generation != requestGeneration) return@resolve
                requestInProgress = false
                totalOrdersCount = response.count
                // The unfiltered total is only known when no search text is applied
                if (searchText.isNullOrEmpty()) {
                    // Example: an unfiltered count of 12 followed by a search returning 0 shows
                    // "no results" and the search, and hides the zero state; an unfiltered count
                    // of 0 shows only the zero state.
                    absoluteOrdersCount = totalOrdersCount
                }
                val isZeroState = absoluteOrdersCount == 0
                val areGiftCardsVisible = totalOrdersCount != 0
                val isNoResultsFound = totalOrdersCount == 0 && absoluteOrdersCount != 0
                val isSearchVisible = absoluteOrdersCount != 0

                state.postValue(
                    State(
                        isZeroStateVisible = isZeroState,
                        areGiftCardsVisible = areGiftCardsVisible,
                        isNoResultsFoundVisible = isNoResultsFound,
                        isSearchVisible = isSearchVisible
                    )
                )
                giftCardOrders.addAll(response.results.orEmpty())
                giftCardOrdersState.postValue(
                    GiftCardOrdersState(
                        response.count, giftCardOrders
                    )
                )
            },
            showProgress = showProgress,
            onError = { requestInProgress = false }
        )
    }

    private fun clearGiftCards() {
        // The held list is emptied and a count of 0 is posted, so the view clears before the next
        // page arrives.
        requestGeneration++
        giftCardOrders.clear()
        giftCardOrdersState.postValue(GiftCardOrdersState(0, giftCardOrders))
    }

}
