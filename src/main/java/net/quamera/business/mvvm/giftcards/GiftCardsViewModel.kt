/*
 * A view model for a paged, searchable list of gift card vouchers, used either to browse them or
 * to pick one for redemption when redeem params are passed in. start sets the header and search
 * hint, then loads page 1. onSearched restarts from page 1, and endOfGiftCardsReached appends the
 * next page of 20 while fewer vouchers are held than the server's count. Each response is merged
 * into giftCardsList and published as a ListState. Tapping an item fetches its details, and
 * legacyBeBackWithData either reloads the list or finishes with a redeem outcome.
 */
package net.quamera.business.mvvm.giftcards

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.business.lib.connection.request.business.giftcards.VouchersRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardResponse
import net.quamera.business.lib.connection.response.business.giftcards.VouchersResponse
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherFilter
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GiftCardRedeemParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.GiftCardsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.NoResultsView
import net.quamera.business.views.VoucherItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class GiftCardsViewModel : BaseViewModel<GiftCardsViewModel.EntryDataObject>() {

    /**
     * The private constructor keeps the visibility flags fixed by the two nested variants.
     * searchVisible is open so that ShowNoResult can choose it per case.
     */
    sealed class ListState private constructor(
        open val searchVisible: Boolean,
        val noResultsVisible: Boolean,
        val giftCardsVisible: Boolean,

    ) {
        /**
         * Search stays visible only when the empty result came from a non-empty query, so an empty
         * unfiltered list hides the search field.
         */
        data class ShowNoResult(
            override val searchVisible: Boolean,
            val noResultsViewParams: NoResultsView.Params

        ) : ListState(

            searchVisible = searchVisible,
            noResultsVisible = true,
            giftCardsVisible = false,
        )

        data class ShowList(
            val items: List<VoucherItemView.Params>

        ) : ListState(

            searchVisible = true,
            noResultsVisible = false,
            giftCardsVisible = true,
        )

    }

    companion object {
        /**
         * Every item built in requestGiftCardsList gets this view type.
         */
        const val VIEW_TYPE_GIFT_CARD = 0
    }

    val header = MutableLiveData<String>()
    val searchHint = MutableLiveData<Int>()
    val listState = MutableLiveData<ListState>()

    /**
     * Holds the vouchers from all pages loaded so far for the current query. Its size drives the
     * next page number and the end-of-list check.
     */
    private val giftCardsList = mutableListOf<Voucher>()

    /**
     * Null means no text filter, because onSearched turns an empty query into null.
     */
    private var searchText: String? = null
    /**
     * Stops endOfGiftCardsReached from starting a second page request while one is pending. The
     * success and failure paths reset it.
     */
    private var giftCardsRequestInProgress = false
    /**
     * Total match count from the latest response, compared with giftCardsList.size to decide
     * whether more pages exist.
     */
    private var resultsCount = 0

    /**
     * When non-null, the screen is in redeem mode: the filter becomes ACTIVE, items are marked for
     * checkout, and taps post a redeem event instead of a details event.
     */
    private var giftCardRedeemParams: GiftCardRedeemParams? = null

    class EntryDataObject(
        val giftCardRedeemParams: GiftCardRedeemParams? = null

    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GIFT_CARDS)

    class ExitDataObject(
        val wasPartialRedeemed: Boolean = false

    ) : BaseExitDataObject()

    override fun legacyBeBackWithData(
        requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            // Result code 1 for request 170 discards the loaded vouchers and reloads from page 1.
            170 -> {
                if (resultCode == 1) {
                    giftCardsList.clear()
                    requestGiftCardsList(1)
                }
            }
            171 -> {
                // Results from request 171 are forwarded only in redeem mode and only for result
                // codes 101 or 102. Anything else leaves the screen open.
                if (giftCardRedeemParams != null
                    && (resultCode == 102 || resultCode == 101)
                ) {
                    // Missing data reads as false, meaning not partially redeemed.
                    val wasPartialRedeemed = legacyResultResolver.getBoolean(result, "was_partial", false)
                    val exitDataObject = ExitDataObject(wasPartialRedeemed)
                    // Passes the incoming result code through unchanged to whoever receives this
                    // screen's result.
                    exitDataObject.resultCode = resultCode
                    finishWithResult(exitDataObject)
                }
            }
        }
    }

    /**
     * Back always exits with the defaults, so wasPartialRedeemed is false.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        giftCardRedeemParams = data.giftCardRedeemParams

        // True only when a config exists and vouchersOnlineSale is explicitly false. A null config
        // gives false.
        val showCompletedOrdersGiftCards = cacheResolver.getConfig()?.vouchersOnlineSale == false
        val areOnlineGiftCardsEnabled = GiftCardsUtils.areOnlineGiftCardsEnabled(cacheResolver)

        // Redeem mode picks the header ahead of any config-based choice.
        val headerStringId = when {
            giftCardRedeemParams != null -> R.string.gift_cards_search
            areOnlineGiftCardsEnabled && showCompletedOrdersGiftCards -> R.string.gift_cards_completed_orders
            else -> R.string.gift_cards_purchased
        }
        header.postValue(resourcesResolver.getString(headerStringId))

        val searchHintStringId = when {
            areOnlineGiftCardsEnabled && showCompletedOrdersGiftCards -> R.string.gift_cards_search_in_completed_orders
            else -> R.string.gift_cards_search_in_purchased
        }
        searchHint.postValue(searchHintStringId)

        requestGiftCardsList(page = 1)
    }

    fun onSearched(query: String?) {
        searchText = if (query.isNullOrEmpty().not()) query else null
        requestGiftCardsList(page = 1)
    }

    fun endOfGiftCardsReached() {
        if (!giftCardsRequestInProgress && giftCardsList.size < resultsCount) {
            // Page numbers assume full pages of 20. For example, 40 loaded of 55 gives 40 / 20 + 1
            // = page 3.
            requestGiftCardsList(page = (giftCardsList.size / 20) + 1)
        }
    }

    private fun requestGiftCardsList(page: Int) {
        giftCardsRequestInProgress = true
        // The query at send time is captured so the success callback can tell whether the user has
        // searched again since.
        val temporarySearchText = searchText
        resolve(
            request = getRequestEndpoint<VouchersRequest>().getVouchers(
                businessId = cacheResolver.getBusinessId(),
                voucherType = VoucherType.GIFT_CARD,
                filter = if (giftCardRedeemParams != null) VoucherFilter.ACTIVE else VoucherFilter.ALL,
                page = page,
                perPage = 20,
                text = temporarySearchText
            ),
            onSuccess = { giftCardsResponse ->
                // A later page sent for an earlier query is dropped once the query has changed.
                if (page != 1 && temporarySearchText != searchText) return@resolve
                giftCardsRequestInProgress = false
                resultsCount = giftCardsResponse.count

                if (page == 1) {
                    // Page 1 replaces the list, which covers both a new search and a reload; later
                    // pages append.
                    giftCardsList.clear()
                }
                giftCardsList.addAll(giftCardsResponse.vouchers ?: listOf())
                val newListState = when {
                    // The empty state depends on the server's count, not the list size. The title
                    // and description differ for an empty search versus no gift cards at all.
                    resultsCount == 0 -> ListState.ShowNoResult(
                        searchVisible = temporarySearchText.isNullOrEmpty().not(),
                        noResultsViewParams = NoResultsView.Params(
                            title = resourcesResolver.getString(
                                if (temporarySearchText.isNullOrEmpty().not()) R.string.no_results_found else R.string.gift_cards_empty_state_title
                            ),
                            description = resourcesResolver.getString(
                                if (temporarySearchText.isNullOrEmpty().not()) R.string.no_results_found_description else R.string.gift_cards_purchased_empty_state
                            ),
                            imageResId = R.drawable.empty_results
                        )
                    )
                    else -> ListState.ShowList(
                        items = giftCardsList.map { voucher ->
                            VoucherItemView.Params.create(
                                viewType = VIEW_TYPE_GIFT_CARD,
                                voucher = voucher,
                                fieldToShow = VoucherItemView.FieldToShow.VALUE,
                                currency = cacheResolver.getCurrency(),
                                isForCheckout = giftCardRedeemParams != null,
                                onClick = {
                                    requestGiftCardDetails(voucher.id)
                                }
                            )
                        }
                    )
                }
                listState.postValue(newListState)
            },
            showProgress = page == 1,
            onFailure = {
                giftCardsRequestInProgress = false
                if (page == 1) {
                    // If the first page fails, the screen closes. If a later page fails, the flag
                    // is just reset, so reaching the end again retries it.
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    /**
     * Fetches one voucher by id. On failure, the whole list is cleared and reloaded from page 1.
     */
    fun requestGiftCardDetails(giftCardId: Int) {
        resolve(
            request = getRequestEndpoint<GiftCardRequest>().getGiftCard(
                cacheResolver.getBusinessId(),
                giftCardId
            ),
            onSuccess = { response ->
                val giftCard = response.giftCard
                giftCardRedeemParams?.also {
                    // The redeem params are updated in place with the fetched card, even when it
                    // is null, before the redeem event is posted.
                    it.giftCard = giftCard
                    goToGiftCardRedeemEvent.postValue(Event(it))

                } ?: run {
                    if (giftCard != null) {
                        // Outside redeem mode, a null card posts nothing.
                        goToGiftCardEvent.postValue(Event(content = giftCard))
                    }

                }
            },
            onFailure = {
                giftCardsList.clear()
                requestGiftCardsList(1)
            }
        )
    }

}
