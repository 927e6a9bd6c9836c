/*
 * Loads a business's visibility promotion dashboard and turns the response into UI parameters,
 * support link click handling and analytics events. Creating the view model runs init, which
 * requests the dashboard. On success the response is stored in dashboardData, and metadataParams
 * and supportLinksParams are mapped from that flow. When the stats feature flag is on, a stats
 * request follows and fills statisticsTileParams. A failed dashboard request finishes the screen
 * with an empty exit result.
 */
package net.quamera.business.mvvm.visibility

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.visibility.VisibilityPromotionRequest
import net.quamera.business.lib.connection.response.business.visibility.VisibilityPromotionDashboardResponse
import net.quamera.business.lib.data.business.statistics.StatisticsTileInfo
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionSupportLinkType
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.compose.profile.statistics.StatisticsTileParams
import net.quamera.business.views.compose.visibility.VisibilityPromotionMetadataParams
import net.quamera.business.views.compose.visibility.VisibilityPromotionSupportLinksParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class VisibilityPromotionDashboardViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<VisibilityPromotionDashboardViewModel.EntryDataObject>(resolvers) {

    val shouldShowStatsSection =
        externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_VISIBILITY_PROMOTION_MVP_STATS)

    /**
     * Stays null until the dashboard request succeeds, and while it is null both mapped flows emit
     * null.
     */
    private val dashboardData = MutableStateFlow<VisibilityPromotionDashboardResponse?>(null)

    val metadataParams =
        mapAsStateInViewModelScope(dashboardData) {
            it?.currentPlan?.let {
                VisibilityPromotionMetadataParams.create(it)
            }
        }

    /**
     * Starts as a loading tile and is replaced only when a stats response carries a tile, so it
     * stays loading when the flag is off or no tile arrives.
     */
    val statisticsTileParams: MutableStateFlow<StatisticsTileParams> =
        MutableStateFlow(StatisticsTileParams.createLoadingTile(StatisticsTileInfo()))

    val supportLinksParams =
        mapAsStateInViewModelScope(dashboardData) {
            // Every click is reported as item_clicked with the link type before the type decides
            // the action.
            it?.supportLinks?.let { links ->
                VisibilityPromotionSupportLinksParams.create(links) { link ->
                    reportEvent(
                        "item_clicked",
                        link.type
                    )

                    when (link.type) {
                        // A URL link whose url is null is still reported but opens nothing.
                        VisibilityPromotionSupportLinkType.URL -> link.url?.let {
                            navigateTo(WebViewActivity.EntryDataObject.createForUrl(it))
                        }

                        VisibilityPromotionSupportLinkType.CHAT -> {
                            utilsResolver.openSupport()
                        }

                        // SURVEY and null types are reported but trigger no action.
                        VisibilityPromotionSupportLinkType.SURVEY -> {}

                        null -> {}
                    }
                }
            }
        }

    /**
     * cancel_clicked is reported before the screen finishes.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * This block is placed after the property initializers, so dashboardData and
     * shouldShowStatsSection are already set when requestDashboard runs.
     */
    init {
        requestDashboard()
    }

    private fun requestDashboard() {
        resolve(
            request = getRequestEndpoint(VisibilityPromotionRequest::class.java)
                .getDashboard(businessId = getBusinessId()),
            onSuccess = { dashboardResponse ->
                reportEvent("view_opened")

                dashboardData.value = dashboardResponse

                if (shouldShowStatsSection) {
                    // Stats are requested only after the dashboard succeeds, so a failed dashboard
                    // request never triggers a stats request.
                    requestStats()
                }
            },
            onError = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    private fun requestStats() {
        // Passes showProgress = false, while the dashboard request uses resolve's default, and
        // gives no onError handler.
        resolve(
            request = getRequestEndpoint(VisibilityPromotionRequest::class.java)
                .getStats(businessId = getBusinessId()),
            onSuccess = { statResponse ->
                statResponse.tile?.let {
                    // rowCount is the number of summary box entries; when summaryBox or its
                    // entries are missing, IntUtils.zeroIfLessOrNull receives null.
                    statisticsTileParams.value = StatisticsTileParams.createForVisibility(
                        tile = it,
                        rowCount = IntUtils.zeroIfLessOrNull(it.summaryBox?.entries?.size),
                        resolveText = resourcesResolver
                    )
                }
            },
            showProgress = false
        )
    }

    fun reportEvent(
        action: String,
        chosenItem: VisibilityPromotionSupportLinkType? = null
    ) {
        // The extra properties are built only when a link type is given. For CHAT they are
        // {"chosen_item": "chat"}, and for plain events they are null.
        val chosenItemAmplitude = chosenItem?.let {
            mapOf(
                "chosen_item" to when (it) {
                    VisibilityPromotionSupportLinkType.URL -> "url"
                    VisibilityPromotionSupportLinkType.SURVEY -> "survey"
                    VisibilityPromotionSupportLinkType.CHAT -> "chat"
                }
            )
        }

        analyticsResolver.reportProviderTemporaryAction(
            screenName = "visibility_dashboard",
            eventAction = action,
            additionalProperties = chosenItemAmplitude
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.VISIBILITY_PROMOTION_DASHBOARD)

    class ExitDataObject : BaseExitDataObject()
}
