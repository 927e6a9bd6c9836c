/*
 * Drives a loyalty card details screen: it keeps the card handed in on entry, loads its program,
 * pages through the card's history and turns all of it into LiveData values for the view. start
 * fetches the program first and only then renders and loads history page 1, while onListEndReached
 * loads later pages. A successful edit returns through beBackWithData, which swaps in the new
 * card, reloads history from the start and marks the card as edited so backPressed reports it.
 * updateViews refreshes the whole screen and updateHistoryViews only the history part; both use
 * postValue, which may be called off the main thread.
 */
package net.quamera.business.mvvm.loyaltyprogram

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardHistoryRequest
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardProgramsRequest
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardsRequest
import net.quamera.business.lib.connection.response.business.loyalty.LoyaltyCardHistoryItem
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardDeadline
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardExpirationMode
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStamp
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardStatus
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyRewardExpiration
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyRewardExpirationMode
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.LoyaltyUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.views.LoyaltyCardHistoryItemView
import net.quamera.business.views.LoyaltyCardView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.images.ImageSource
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class LoyaltyCardDetailsViewModel : BaseViewModel<LoyaltyCardDetailsViewModel.EntryDataObject>() {

	private var card: LoyaltyCard? = null
	/**
	 * Becomes true only after an edit comes back, and is passed out in the ExitDataObject on back
	 * press.
	 */
	private var cardEdited: Boolean = false
	private var programDetails: LoyaltyCardProgramStamp? = null
	/**
	 * Accumulates history pages in order; itemsCount holds the total reported by the server.
	 */
	private val historyData = HistoryData()
	private var tabShown = Tab.HISTORY

	//region Binding
	val historyZeroStateVisible = MutableLiveData<Boolean>()
	val historyVisible = MutableLiveData<Boolean>()
	val detailsVisible = MutableLiveData<Boolean>()
	val issueRewardVisible = MutableLiveData<Boolean>()
	val loyaltyCardParams = MutableLiveData<LoyaltyCardView.Params>()
	val title = MutableLiveData<String>()
	val headerColor = MutableLiveData<Int>()
	val reward = MutableLiveData<String>()
	val minValueForStamp = MutableLiveData<String>()
	val stampDeadline = MutableLiveData<String>()
	val rewardExpiration = MutableLiveData<String>()
	val historyItems = MutableLiveData<List<AdapterItemViewParams>>()
	//endregion

	override fun beBackWithData(data: CommonExitDataObject) {
		// Results that are not OK, or that come from other screens, are ignored.
		if (data is LoyaltyCardAddEditViewModel.ExitDataObject && data.isResultOk()) {
			if (data.cardDeleted) {
				// A deleted card closes this screen as well, reporting it as edited.
				finishWithResult(ExitDataObject(true))
			} else {
				this.card = data.card
				cardEdited = true
				requestCardHistory()
				updateViews()
			}
		}
	}

	override fun backPressed() {
		finishWithResult(ExitDataObject(cardEdited))
	}

	override fun start(data: EntryDataObject) {
		card = data.card
		requestProgramDetails {
			updateViews()
			requestCardHistory()
		}
	}

	//region UI actions
	fun onEditClicked() {
		card?.let {
			navigateTo(LoyaltyCardAddEditViewModel.EntryDataObject(it))
		}
	}

	fun onListEndReached() {
		// Loads more only when no request is running and fewer items are held than the server
		// total; before the first response both are zero, so nothing is requested.
		if (!historyData.requestInProgress && historyData.items.size != historyData.itemsCount) {
			// The page size is 20, matching requestCardHistory; for example, 40 loaded items give
			// 40 / 20 + 1 = page 3.
			val nextPage = historyData.items.size.div(20) + 1
			requestCardHistory(nextPage)
		}
	}

	fun onIssueRewardClicked() {
		// Reward issuing runs only from the second button; the first button carries an empty
		// action.
		navigateTo(
			ConfirmDialogViewModel.EntryDataObject(
				image = ConfirmDialogParams.ImageParams.Image(
					ImageSource.Resource(
						R.drawable.bravo
					)
				),
				header = getString(R.string.loyalty_card_confirm_issue_reward_title),
				secondButton = ConfirmDialogViewModel.ButtonData(
					text = getString(R.string.loyalty_card_issue_reward),
					onClick = {
						requestIssueReward()
					}),
				firstButton = ConfirmDialogViewModel.ButtonData(
					text = getString(R.string.go_back),
					onClick = {}
				)
			)
		)
	}

	fun onTabSelected(position: Int) {
		// Any position other than the history tab's 0 selects the details tab.
		tabShown = if (position == Tab.HISTORY.position) Tab.HISTORY else Tab.DETAILS
		updateViews()
	}
	//endregion

	//region Requests
	private fun requestProgramDetails(callback: () -> Unit = {}) {
		// With no card or program id, no request is made and the callback never runs, so start
		// renders nothing.
		card?.loyaltyCardProgramId?.let { programId ->
			resolve(
				request = getRequestEndpoint(LoyaltyCardProgramsRequest::class.java).getById(cacheResolver.getBusinessId(), programId),
				onSuccess = {
					programDetails = it
					callback.invoke()
				},
				onError = {
					finishWithResult(ExitDataObject())
				}
			)
		}
	}

	private fun requestCardHistory(page: Int = 1) {
		// Without a card id nothing is requested and the history state is left unchanged.
		card?.id?.let { cardId ->
			if (page == 1) {
				// Page 1 clears the list first, so a reload starts empty instead of appending
				// duplicates.
				historyData.items.clear()
			}
			// Set before updating the views so the loader row is appended and the zero state stays
			// hidden while the page loads.
			historyData.requestInProgress = true
			updateHistoryViews()
			resolve(
				request = getRequestEndpoint(LoyaltyCardHistoryRequest::class.java).get(cacheResolver.getBusinessId(), cardId, page, 20),
				onSuccess = {
					historyData.requestInProgress = false
					historyData.itemsCount = it.count
					it.data?.let(historyData.items::addAll)
					updateHistoryViews()
				},
				onError = {
					// A failed first page closes the screen; later pages only stop loading
					if (page == 1) {
						// Closing goes through backPressed so a prior edit is still reported.
						backPressed()
					} else {
						historyData.requestInProgress = false
						updateHistoryViews()
					}
				}
			)
		}
	}

	/**
	 * On success the card returned by the server replaces the current one; no error handler is
	 * given here.
	 */
	private fun requestIssueReward() {
		card?.id?.let { cardId ->
			resolve(
				request = getRequestEndpoint(LoyaltyCardsRequest::class.java).postEarnReward(cacheResolver.getBusinessId(), cardId),
				onSuccess = {
					this.card = it
					updateViews()
				}
			)
		}
	}
	//endregion requests

	//region Util functions
	private fun updateViews() {
		card?.status?.let {
			title.postValue(resourcesResolver.translateEnum(it))
		}
		// Tapping the holder opens customer details only when the customer resolves to an id.
		card?.let { loyaltyCard ->
			loyaltyCardParams.postValue(
				LoyaltyCardView.Params.create(
					loyaltyCard = loyaltyCard,
					cacheResolver = cacheResolver,
					resourcesResolver = resourcesResolver,
					localizationHelperResolver = localizationHelperResolver,
					onHolderClicked = {
						loyaltyCard.customer?.toCustomerThin()?.id?.let { customerId ->
							navigateTo(CustomerDetailsActivity.EntryDataObject(customerId, AnalyticsConstants.CustomerDetailsEntrySource.LOYALTY_CARDS))
						}
					},
				)
			)
		}
		// Recomputed here as well because a tab change alters both visibilities even when history
		// is unchanged.
		historyVisible.postValue(shouldShowHistory())
		historyZeroStateVisible.postValue(shouldShowHistoryZeroState())
		detailsVisible.postValue(tabShown == Tab.DETAILS)
		issueRewardVisible.postValue(card?.status == LoyaltyCardStatus.COMPLETED)
		// A missing card or any other status falls back to gray.
		headerColor.postValue(
			when (card?.status) {
				LoyaltyCardStatus.ACTIVATED, LoyaltyCardStatus.COMPLETED -> R.color.green_status
				else -> R.color.gray
			}
		)

		// A missing expiration mode is treated as NEVER, so a card without these fields still
		// formats.
		stampDeadline.postValue(
			LoyaltyUtils.formatCardExpiration(
				deadline = LoyaltyCardDeadline.create(
					mode = card?.cardExpirationMode ?: LoyaltyCardExpirationMode.NEVER,
					period = card?.cardExpirationPeriod,
					dateString = card?.cardExpiration
				),
				resourcesResolver = resourcesResolver,
				localizationHelperResolver = localizationHelperResolver
			)
		)

		rewardExpiration.postValue(
			LoyaltyUtils.formatRewardExpiration(
				LoyaltyRewardExpiration.create(
					mode = card?.rewardExpirationMode ?: LoyaltyRewardExpirationMode.NEVER,
					dateString = card?.rewardExpiration
				),
				resourcesResolver,
				localizationHelperResolver
			)
		)

		// Program values are posted only after the program has loaded; the minimum becomes an
		// empty string when no currency is cached.
		programDetails?.let {
			reward.postValue(it.rewardName ?: "")
			minValueForStamp.postValue(cacheResolver.getCurrency()?.parseDouble(it.minimumValueToScore) ?: "")
		}
	}

	private fun updateHistoryViews() {
		historyVisible.postValue(shouldShowHistory())
		historyZeroStateVisible.postValue(shouldShowHistoryZeroState())
		val adapterViewParams = mutableListOf<AdapterItemViewParams>()
		historyData.items.forEach { historyItem ->
			adapterViewParams.add(
				LoyaltyCardHistoryItemView.Params.create(
					VIEW_TYPE_HISTORY_ITEM,
					historyItem,
					resourcesResolver = resourcesResolver,
					localizationHelperResolver = localizationHelperResolver
				)
			)
		}
		// The loader is a trailing row; during the first page load it is not seen because
		// historyVisible is false while the list is empty.
		if (historyData.requestInProgress) {
			adapterViewParams.add(AdapterItemViewParams(VIEW_TYPE_LOADER))
		}
		historyItems.postValue(adapterViewParams)
	}

	private fun shouldShowHistory(): Boolean {
		// Requires at least one item, so it is never true together with the zero state.
		return tabShown == Tab.HISTORY && historyData.items.isNotEmpty()
	}

	private fun shouldShowHistoryZeroState(): Boolean {
		// Shown only when loading has ended with no items; while page 1 loads, neither the list
		// nor the zero state is visible.
		return tabShown == Tab.HISTORY && !historyData.requestInProgress && historyData.items.isEmpty()
	}
	//endregion

	private class HistoryData(
		val items: MutableList<LoyaltyCardHistoryItem> = mutableListOf(),
		var itemsCount: Int = 0,
		var requestInProgress: Boolean = false,
	)

	/**
	 * position matches the tab index passed to onTabSelected.
	 */
	private enum class Tab(val position: Int) { HISTORY(0), DETAILS(1) }

	class EntryDataObject(
		val card: LoyaltyCard? = null,
	) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_CARD_DETAILS)

	/**
	 * The no-argument form, reporting no edit, is used when loading the program fails.
	 */
	class ExitDataObject(val cardEdited: Boolean = false) : BaseExitDataObject()

	companion object {
		/**
		 * Row types in historyItems, telling history entries from the loader row.
		 */
		const val VIEW_TYPE_HISTORY_ITEM = 0
		const val VIEW_TYPE_LOADER = 1
	}

}
