/*
 * Drives the promotions screen. On start it fetches promotion data and, only when the peak hours
 * feature flag is on, premium-services data, and stores each response in a private state flow.
 * Four public state flows turn those responses into marketing box parameters, each null when its
 * section is missing from the response. Clicking a box opens a matching setup screen and passes it
 * the collected service variant ids. When a setup screen returns, only the response it affects is
 * fetched again, which refreshes the boxes; a failed promotions fetch or a back press closes the
 * screen with an empty exit object.
 */
package net.quamera.business.mvvm.promotions

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.discounts.PromotionsRequest
import net.quamera.business.lib.connection.request.business.premiumservices.PremiumServicesRequest
import net.quamera.business.lib.connection.response.business.discounts.PromotionsResponse
import net.quamera.business.lib.connection.response.business.premiumservices.PremiumServicesResponse
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.lib.data.business.featuresstatus.PromotionData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.premiumservices.PeakHoursDaysViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.views.create
import net.quamera.business.views.compose.marketing.MarketingContentBoxParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PromotionsViewModel : BaseViewModel<PromotionsViewModel.EntryDataObject>() {

    /**
     * Rebuilt in place by loadData on each promotions response and read only when a box is
     * clicked, so a click passes the ids of the latest loaded response; the list is empty until
     * the first response arrives.
     */
    private val servicesIds = arrayListOf<Int>()
    /**
     * The three promotion boxes are mapped from this flow; it holds a default-constructed response
     * until loadData replaces it.
     */
    private val promotionsResponse = MutableStateFlow(PromotionsResponse())
    /**
     * Only written when the peak hours flag let start request it, or after the peak hours screen
     * returns; otherwise the peak hours box is mapped from this default-constructed response.
     */
    private val premiumServicesResponse = MutableStateFlow(PremiumServicesResponse())

    // region MarketingContentBoxParams -----------------------------------------------------------------------------------

    val flashSaleParams = mapAsStateInViewModelScope(promotionsResponse) { response ->
        response.flashSale?.let {

            // Built only when flashSale is non-null. The click lambda captures that promotion, so
            // isAlreadyRunning is true only when its status is ACTIVE; every other status opens
            // the screen as not running.
            MarketingContentBoxParams(
                title = getString(R.string.flash_sale),
                description = getString(R.string.flash_sale_dsc),
                summaryItemParamsList = getSummaryItemParamsList(promotionData = it),
                onClick = {
                    navigateTo(
                        FlashSaleViewModel.EntryDataObject(
                            isAlreadyRunning = it.status == FeatureStatus.ACTIVE,
                            services = servicesIds
                        )
                    )
                },
                badgeParams = BadgeParams.create(it)
            )
        }
    }

    /**
     * Same shape as the flash sale box, built from lastMinute and opening the last minute screen.
     */
    val lastMinuteParams = mapAsStateInViewModelScope(promotionsResponse) { response ->
        response.lastMinute?.let {

            MarketingContentBoxParams(
                title = getString(R.string.last_minute_discount),
                description = getString(R.string.last_minute_dsc),
                summaryItemParamsList = getSummaryItemParamsList(promotionData = it),
                onClick = {
                    navigateTo(
                        LastMinuteViewModel.EntryDataObject(
                            isAlreadyRunning = it.status == FeatureStatus.ACTIVE,
                            services = servicesIds
                        )
                    )
                },
                badgeParams = BadgeParams.create(it)
            )
        }
    }

    /**
     * Same shape again, built from happyHours and opening the happy hours days screen.
     */
    val happyHoursParams = mapAsStateInViewModelScope(promotionsResponse) { response ->
        response.happyHours?.let {

            MarketingContentBoxParams(
                title = getString(R.string.happy_hours),
                description = getString(R.string.happy_hours_dsc),
                summaryItemParamsList = getSummaryItemParamsList(promotionData = it),
                onClick = {
                    navigateTo(
                        HappyHoursDaysViewModel.EntryDataObject(
                            isAlreadyRunning = it.status == FeatureStatus.ACTIVE,
                            services = servicesIds
                        )
                    )
                },
                badgeParams = BadgeParams.create(it)
            )
        }
    }

    val peakHoursParams = mapAsStateInViewModelScope(premiumServicesResponse) { response ->
        response.peakHours?.let {

            // Unlike the other three boxes, this one gets no summary items, and its entry object
            // carries only the service ids, with no running flag.
            MarketingContentBoxParams(
                title = getString(R.string.peak_hours),
                description = getString(R.string.peak_hours_dsc),
                onClick = {
                    navigateTo(
                        PeakHoursDaysViewModel.EntryDataObject(
                            servicesIds = servicesIds
                        )
                    )
                },
                badgeParams = BadgeParams.create(it)
            )
        }
    }

    // endregion MarketingContentBoxParams --------------------------------------------------------------------------------

    // region Event responders --------------------------------------------------------------------------------------------

    override fun beBackWithData(data: CommonExitDataObject) {
        // Exits from the three promotion setup screens trigger a new promotions fetch, and an exit
        // from peak hours triggers a new premium services fetch; any other exit type is ignored.
        when (data) {
            is FlashSaleViewModel.ExitDataObject,
            is LastMinuteViewModel.ExitDataObject,
            is HappyHoursDaysViewModel.ExitDataObject -> {
                requestPromotionsInfo()
            }
            is PeakHoursDaysViewModel.ExitDataObject -> {
                requestPremiumServicesInfo()
            }
        }
    }

    override fun backPressed() {
        // The cancel event is reported before finishing, so it is sent while the screen is still
        // active.
        reportEvent(eventAction = "cancel_clicked")
        finishWithResult(exitDataObject = ExitDataObject())
    }

    /**
     * The entry object carries no fields, so start depends only on the cached business id and the
     * feature flag.
     */
    override fun start(data: EntryDataObject) {
        requestPromotionsInfo()
        // When the flag is off, premium services are never requested at start, so peakHoursParams
        // stays mapped from the default response.
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_PEAK_HOURS)) {
            requestPremiumServicesInfo()
        }
        reportEvent(eventAction = "view_opened")
    }

    /**
     * Opens a hint dialog built from the discounts hint title and description strings.
     */
    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.discounts_hint_title),
                hint = getString(R.string.discounts_hint_description),
            )
        )
    }

    // endregion Event responders -----------------------------------------------------------------------------------------

    // region Data requests -----------------------------------------------------------------------------------------------

    private fun requestPromotionsInfo() {
        // A failed promotions fetch closes the whole screen, because none of the three promotion
        // boxes can be built without that data.
        resolve(
            request = getRequestEndpoint(PromotionsRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { loadData(it) },
            onFailure = { finishWithResult(exitDataObject = ExitDataObject()) }
        )
    }

    /**
     * The ids are flattened across all categories in order. For example, categories with variants
     * [3, 5] and [7] give [3, 5, 7], and null categories give an empty list.
     */
    private fun loadData(promotionsResponse: PromotionsResponse) {
        servicesIds.clear()
        servicesIds.addAll(
            promotionsResponse.serviceCategories.orEmpty().flatMap { category ->
                category.serviceVariants.map { it.serviceVariantId }
            }
        )
        // The ids are updated before the new response is published, so a box built from the new
        // response never reads ids from the previous one. The this qualifier is needed because the
        // parameter shadows the property.
        this.promotionsResponse.value = promotionsResponse
    }

    private fun requestPremiumServicesInfo() {
        // There is no failure handler, so a failed fetch keeps the previous premium response and
        // leaves the screen open.
        resolve(
            request = getRequestEndpoint(PremiumServicesRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = {
                premiumServicesResponse.value = it
            }
        )
    }

    // endregion Data requests --------------------------------------------------------------------------------------------

    // region Logics ------------------------------------------------------------------------------------------------------

    /**
     * Builds the summary items only when the last action date, the appointments count and the estimated revenue
     * of [promotionData] are all present; otherwise returns null.
     */

    private fun getSummaryItemParamsList(promotionData: PromotionData): List<MarketingContentBoxParams.SummaryItemParams>? =
        if (promotionData.lastActionAsDate != null
            && promotionData.appointmentsCount != null
            && !promotionData.estimatedRevenue.isNullOrEmpty()
        ) {
            // Three items in a fixed order: last action date, appointments count and estimated
            // revenue.
            listOf(
                MarketingContentBoxParams.SummaryItemParams(
                    title = getString(
                        if (promotionData.status == FeatureStatus.ACTIVE) {
                            // An ACTIVE status gives the activated title; any other status falls
                            // to the disabled title.
                            net.quamera.business.R.string.activated_on
                        } else {
                            net.quamera.business.R.string.disabled_on
                        }
                    ),
                    value = localizationHelperResolver.formatMediumDate(
                        promotionData.lastActionAsDate,
                        true
                    )
                ),
                MarketingContentBoxParams.SummaryItemParams(
                    title = getString(net.quamera.business.R.string.appointments),
                    value = "${promotionData.appointmentsCount}"
                ),
                MarketingContentBoxParams.SummaryItemParams(
                    title = getString(net.quamera.business.R.string.profit),
                    value = promotionData.estimatedRevenue.orEmpty()
                )
            )
        } else {
            // A null list gives a box with no summary rows, for example when a promotion has never
            // been run and has no last action date.
            null
        }

    // endregion Logics ---------------------------------------------------------------------------------------------------

    // region Resolvers specific calls ------------------------------------------------------------------------------------

    private fun reportEvent(eventAction: String) {
        // Every event from this screen goes to the same analytics call under one screen name, so
        // only eventAction tells the events apart.
        analyticsResolver.reportBusinessPromotionsAction(
            eventAction = eventAction,
            screenName = "promotions"
        )
    }

    // endregion Resolvers specific calls ---------------------------------------------------------------------------------

    // region DataObjects -------------------------------------------------------------------------------------------------

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PROMOTIONS)

    /**
     * Carries no data, so the parent gets the same object whether the user pressed back or the
     * promotions fetch failed.
     */
    class ExitDataObject : BaseExitDataObject()

    // endregion DataObjects ----------------------------------------------------------------------------------------------
}
