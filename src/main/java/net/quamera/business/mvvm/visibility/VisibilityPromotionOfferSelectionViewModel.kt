/*
 * Drives a screen where the user picks one visibility promotion offer and starts it. On creation
 * it logs an opening event and requests the business's offers, and the first offer returned
 * becomes the selection. Offers and the selected id are combined into button params, and a button
 * click updates the selection. Starting routes to a switch-from-boost or a confirmation screen,
 * and OK results from those screens, or from the feedback screen reached on back, become this
 * screen's exit result.
 */
package net.quamera.business.mvvm.visibility

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.visibility.VisibilityPromotionRequest
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionOffer
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.EventUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.compose.visibility.OfferButtonParams
import net.quamera.business.views.compose.visibility.VisibilityPromotionPagerParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ListUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class VisibilityPromotionOfferSelectionViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<VisibilityPromotionOfferSelectionViewModel.EntryDataObject>(resolvers) {
    /**
     * isBoostActive is only read in navigateBasedOnBoostStatus, where it must be true together
     * with the feature flag to reach the switch-from-boost screen.
     */
    class EntryDataObject(
        val isBoostActive: Boolean = false
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.VISIBILITY_PROMOTION_OFFER_SELECTION)

    /**
     * goToBoost is true only when the switch-from-boost or feedback screen returns it that way.
     */
    class ExitDataObject(
        val goToBoost: Boolean = false
    ) : BaseExitDataObject()

    private val currentPagerItem =
        MutableStateFlow(VisibilityPromotionPagerParams.Item.FIRST)

    private val offers: MutableStateFlow<List<VisibilityPromotionOffer>> =
        MutableStateFlow(emptyList())

    private val selectedOfferId: MutableStateFlow<Int?> = MutableStateFlow(null)

    /**
     * Holds null until the first mapping runs. onItemChanged writes the new page back into
     * currentPagerItem, which rebuilds these params with that page as current.
     */
    val pagerParams: StateFlow<VisibilityPromotionPagerParams?> = currentPagerItem.mapAsStateInViewModelScope(
        null
    ) {
        VisibilityPromotionPagerParams(
            currentItem = it,
            onItemChanged = { clickedItem ->
                currentPagerItem.value = clickedItem
            }
        )
    }

    /**
     * Offers lacking a name, net price or per-day price are dropped, so three offers with one
     * missing priceNetPerDay give two buttons. No button is selected while selectedOfferId is
     * null.
     */
    val offerButtonParams: StateFlow<List<OfferButtonParams>> = combineAsStateInViewModelScope(
        offers,
        selectedOfferId,
        initialValue = emptyList()
    ) { offers, selectedId ->
        offers.mapNotNull { offer ->
            safeLet(
                offer.name,
                offer.priceNet,
                offer.priceNetPerDay
            ) { name, price, pricePerDay ->
                OfferButtonParams(
                    name = name,
                    price = price,
                    pricePerDay = StringUtils.formatSafe(
                        getString(R.string.value_slash_day),
                        pricePerDay,
                    ),
                    isSelected = if (selectedId != null) offer.id == selectedId else false,
                    onClick = {
                        onOfferClicked(offer.id)
                    }
                )
            }
        }
    }

    init {
        reportEvent("view_opened")
        requestOffers()
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        navigateTo(VisibilityPromotionFeedbackViewModel.EntryDataObject())
    }

    /**
     * Loading is marked done later, in the success handler of requestOffers.
     */
    override fun setInitialDataLoadedInInit(): Boolean = false

    /**
     * Results that are not OK, or that come from other screens, match no branch and leave this
     * screen open.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when {
            data is VisibilityPromotionConfirmationViewModel.ExitDataObject &&
                    data.isResultOk() -> finishWithResult(
                ExitDataObject(goToBoost = false)
                    .applyResultOk()
            )

            data is VisibilityPromotionSwitchFromBoostViewModel.ExitDataObject &&
                    data.isResultOk() -> {
                // This goToBoost exit is finished without applyResultOk, unlike the two goToBoost
                // = false exits.
                if (data.goToBoost) {
                    finishWithResult(
                        ExitDataObject(
                            goToBoost = true
                        )
                    )
                } else {
                    finishWithResult(
                        ExitDataObject(goToBoost = false)
                            .applyResultOk()
                    )
                }
            }

            // goToBoost is passed through unchanged, and this exit is not marked OK.
            data is VisibilityPromotionFeedbackViewModel.ExitDataObject &&
                    data.isResultOk() ->
                finishWithResult(ExitDataObject(data.goToBoost))
        }
    }

    /**
     * Does nothing until an offer matches the selection, for example before offers load while
     * selectedOfferId is still null.
     */
    fun onStartPromotionClicked() {
        val offer = offers.value.firstOrNull {
            it.id == selectedOfferId.value
        }
        if (offer != null) {
            reportEvent(
                "proceed_clicked",
                offer.id
            )
            navigateBasedOnBoostStatus(offer)
        }
    }

    fun onNotNowClicked() {
        backPressed()
    }

    private fun onOfferClicked(offerId: Int) {
        selectedOfferId.value = offerId
    }

    private fun requestOffers() = resolve(
        getRequestEndpoint<VisibilityPromotionRequest>().getOffers(
            businessId = getBusinessId()
        ),
        { response ->
            ListUtils.letNotEmpty(response.offers) {
                offers.value = it
                selectedOfferId.value = it.first().id
            }
            setInitialDataLoaded()
        },
        onError = { finishWithResult(ExitDataObject(goToBoost = false)) }
    )

    private fun navigateBasedOnBoostStatus(offer: VisibilityPromotionOffer) {
        val isFeatureFlagBoostToVisibilityOn = externalToolsResolver.featureFlagsGet(
            FeatureFlags.FEATURE_SWITCH_BOOST_TO_VISIBILITY_FRONTEND
        )

        // The switch-from-boost screen is used only when both conditions hold. Otherwise the
        // confirmation screen opens.
        if (data.isBoostActive && isFeatureFlagBoostToVisibilityOn) {
            navigateTo(VisibilityPromotionSwitchFromBoostViewModel.EntryDataObject(offer))
        } else {
            navigateTo(VisibilityPromotionConfirmationViewModel.EntryDataObject(offer))
        }
    }

    private fun reportEvent(eventAction: String, offerId: Int? = null) {
        // The offer_id attribute is sent only when an id is given, so events without one report
        // null attributes.
        val attributes = offerId?.let {
            mapOf("offer_id" to
                    EventUtils.getIdWithPrefix(offerId, cacheResolver = cacheResolver))
        }
        analyticsResolver.reportProviderTemporaryAction(
            "visibility_modal",
            eventAction,
            attributes
        )
    }
}
