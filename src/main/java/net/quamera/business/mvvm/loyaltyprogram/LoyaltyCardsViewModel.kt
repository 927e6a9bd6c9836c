/*
 * Drives a searchable, paged list of loyalty cards for one program. start records the program,
 * sets the warning and add-button state from its status, and loads the first page. Search changes,
 * reaching the list end, and results from the add/edit, details and manage screens all lead to
 * requestLoyaltyCards. That method writes into the shared Data holder and ignores answers from
 * superseded calls. updateViews then rebuilds every LiveData from that holder, adding a loader row
 * while a request is pending.
 */
package net.quamera.business.mvvm.loyaltyprogram

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardsRequest
import net.quamera.business.lib.data.PagedDataWrapperResponse
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStamp
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.VoucherItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class LoyaltyCardsViewModel : BaseViewModel<LoyaltyCardsViewModel.EntryDataObject>() {

    /**
     * Set once in start. It is read by start for the status flags and passed on to the add screen.
     */
    private var currentProgram: LoyaltyCardProgramStamp? = null

    /**
     * Mutable state shared by requestLoyaltyCards and updateViews. cardsCount is the server's
     * total and tells pagination when to stop; requestId grows with each request so stale answers
     * can be recognised.
     */
    private class Data(
        val cards: MutableList<LoyaltyCard> = mutableListOf(),
        var cardsCount: Int = 0,
        var query: String? = null,
        var requestInProgress: Boolean = false,
        var requestId: Int = 0
    )

    class EntryDataObject(
        val currentProgram: LoyaltyCardProgramStamp? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_CARDS)

    class ExitDataObject : BaseExitDataObject()

    private val data = Data()

    val zeroStateVisibility = MutableLiveData<Boolean>()
    val noResultsVisibility = MutableLiveData<Boolean>()
    val disabledWarningVisibility = MutableLiveData<Boolean>()
    val addButtonEnabled = MutableLiveData<Boolean>()

    val cardsListVisibility = MutableLiveData<Boolean>()
    val query = MutableLiveData<String>()
    val cardItems = MutableLiveData<List<AdapterItemViewParams>>(emptyList())


    /**
     * Each returning screen reloads from page 1 only when it reports a change, so unchanged
     * returns keep the current list and scroll position.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is LoyaltyCardAddEditViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    requestLoyaltyCards()
                }
            }

            is LoyaltyCardDetailsViewModel.ExitDataObject -> {
                if (data.cardEdited) {
                    requestLoyaltyCards()
                }
            }

            is LoyaltyManageCardsViewModel.ExitDataObject -> {
                if (data.cardsUpdated) {
                    requestLoyaltyCards()
                }
            }
        }
    }

    override fun backPressed() {
        reportEvent(EVENT_ACTION_CANCEL_CLICKED)

        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent(EVENT_ACTION_VIEW_OPENED)

        currentProgram = data.currentProgram
        // A null program or any status other than ENABLED shows the warning and disables adding.
        disabledWarningVisibility.postValue(currentProgram?.status != LoyaltyCardProgramStatus.ENABLED)
        addButtonEnabled.postValue(currentProgram?.status == LoyaltyCardProgramStatus.ENABLED)

        requestLoyaltyCards()
    }

    /** Search */
    fun onSearchQueryChanged(query: String?) {
        // Equal queries are skipped to avoid a reload. null and an empty string count as
        // different, so going from null to "" still triggers a request.
        if (query != data.query) {
            data.query = query
            requestLoyaltyCards()
        }
    }

    /** Pagination */
    fun onListEndReached() {
        // The in-progress check stops duplicate page loads. Loading stops once the loaded count
        // equals the server total. For example, 40 loaded cards with a page size of 20 request
        // page 3.
        if (!data.requestInProgress && data.cards.size != data.cardsCount) {
            requestLoyaltyCards(page = (data.cards.size / DEFAULT_PAGE_SIZE) + 1)
        }
    }

    fun onManageButtonClicked() {
        navigateTo(LoyaltyManageCardsViewModel.EntryDataObject())
    }

    fun onAddButtonClicked() {
        reportEvent(EVENT_ACTION_CREATE_NEW_CLICKED)

        navigateTo(LoyaltyCardAddEditViewModel.EntryDataObject(
            currentProgram = currentProgram
        ))
    }

    private fun requestLoyaltyCards(page: Int = 1) {
        data.requestInProgress = true
        // Only the latest request's answer is applied; earlier ones are dropped.
        val requestId = ++data.requestId
        // Called before the network call so the loader row shows at once.
        updateViews()

        resolve(
            request = getRequestEndpoint(LoyaltyCardsRequest::class.java).get(
                cacheResolver.getBusinessId(),
                data.query,
                null,
                page,
                DEFAULT_PAGE_SIZE
            ),
            onSuccess = { response: PagedDataWrapperResponse<LoyaltyCard> ->
                if (requestId != data.requestId) return@resolve
                data.requestInProgress = false
                data.cardsCount = response.count
                if (page == 1) {
                    // Page 1 means a new search or a refresh, so it replaces the list; later pages
                    // append to it.
                    data.cards.clear()
                }
                response.data?.let { data.cards.addAll(it) }
                updateViews()
            },
            onError = {
                if (requestId != data.requestId) return@resolve
                data.requestInProgress = false
                updateViews()

                if (data.cards.isEmpty()) {
                    // An error leaves the screen only when there is nothing to show; already
                    // loaded cards stay on screen otherwise.
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    private fun updateViews() {
        // The empty state depends on the query: with no query it is the zero state, and with a
        // query it is "no results".
        zeroStateVisibility.postValue(data.cards.isEmpty() && data.query.isNullOrEmpty())
        noResultsVisibility.postValue(data.cards.isEmpty() && data.query.isNullOrEmpty().not())
        cardsListVisibility.postValue(data.cards.isEmpty().not())

        query.postValue(data.query)

        val items = mutableListOf<AdapterItemViewParams>()
        // Item ids come from the card id's hashCode, or -1 when the id is null.
        items.addAll(
            data.cards.map { card ->
                VoucherItemView.Params.create(
                    viewType = VIEW_TYPE_CARD,
                    id = card.id?.hashCode() ?: -1,
                    loyaltyCard = card,
                    resourcesResolver = resourcesResolver,
                    onClick = {
                        reportEvent(EVENT_ACTION_CARD_DETAILS_CLICKED)
                        navigateToCard(card.id)
                    }
                )
            }
        )

        // The loader row always goes last, after the cards, while a request is pending.
        if (data.requestInProgress) {
            items.add(
                AdapterItemViewParams(
                    viewType = VIEW_TYPE_LOADER
                )
            )
        }

        cardItems.postValue(items)
    }

    private fun navigateToCard(id: String?) {
        // Looks the card up in the current list by id; if the list has been reloaded and the card
        // is gone, nothing happens.
        val card = data.cards.firstOrNull { it.id == id }
        card?.let {
            navigateTo(LoyaltyCardDetailsViewModel.EntryDataObject(
                card = it
            ))
        }
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportLoyaltyProgramAction(
            eventAction = eventAction,
            screenName = LOYALTY_CARDS_SCREEN_NAME
        )
    }

    companion object {

        /**
         * View types the adapter uses to tell card rows from the loader row.
         */
        const val VIEW_TYPE_CARD = 0
        const val VIEW_TYPE_LOADER = 1

        /**
         * Used both as the request size and to work out the next page number.
         */
        private const val DEFAULT_PAGE_SIZE = 20

        private const val LOYALTY_CARDS_SCREEN_NAME = "lc_cards"
        private const val EVENT_ACTION_VIEW_OPENED = "view_opened"
        private const val EVENT_ACTION_CANCEL_CLICKED = "cancel_clicked"
        private const val EVENT_ACTION_CREATE_NEW_CLICKED = "create_new_clicked"
        private const val EVENT_ACTION_CARD_DETAILS_CLICKED = "details_clicked"
    }
}
