/*
 * Drives the statistics and reports screen. On creation it logs an opening event, requests the
 * summary tiles and, when the detailed report is accessible and the staffer-stats flag is on,
 * loads staff resources into a state flow that is mapped into listing rows. If Firestore is
 * enabled once that load succeeds, live resource changes are merged into the same flow. Row clicks
 * and back log an event and then navigate or finish the flow, while the tip report buttons only
 * navigate or open a browser.
 */
package net.quamera.business.mvvm.profile.statistics

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

import net.quamera.business.data.ReportType
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stats.SelectReportTimeSpanViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.firestore.FirestoreUtils
import net.quamera.business.utils.views.createForStaffer
import net.quamera.business.utils.views.StafferForListingBasicParams
import net.quamera.business.views.compose.profile.statistics.StatisticsParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.listings.ListingBasicParams

/**
 * Whether commissions are requested while staffer stats are off is decided once here, from the
 * cached access level.
 */
class StatsAndReportsViewModel(
    val data: StatsAndReportsViewModel.EntryDataObject,
    resolvers: Resolvers,
) : BaseStatsAndReportsViewModel<StatsAndReportsViewModel.EntryDataObject>(
    screenName = "dashboard_report_mobile",
    shouldRequestForCommissionWhenStafferStatsFeatureIsDisabled = AccessLevelUtils.Feature.STATS_COMMISSIONS.isAccessible(resolvers.cacheResolver),
    resolvers = resolvers,
) {
    /**
     * Stays empty unless requestStaffers succeeds, so staffersParams is an empty list when the
     * access check or flag skips the request.
     */
    private val staffers = MutableStateFlow<List<Resource>>(emptyList())
    val reportVisible = AccessLevelUtils.Feature.DETAILED_REPORT.isAccessible(cacheResolver)

    /**
     * Every row except the last gets a bottom line: with three staffers, indices 0 and 1 show it
     * and index 2, the lastIndex, does not.
     */
    val staffersParams = staffers.mapAsStateInViewModelScope(emptyList()) { list ->
        list.mapIndexed { index, resource ->
            ListingBasicParams.createForStaffer(
                stafferForListingBasicParams = StafferForListingBasicParams.Normal(resource),
                bottomLineVisible = index != list.lastIndex,
                resourcesResolver = resourcesResolver,
                utilsResolver = utilsResolver,
            ) {
                // A resource without an id ignores the click.
                resource.id?.let { onStafferClicked(it) }
            }
        }
    }

    /**
     * Null emissions are dropped, so the screen keeps the loading state until the first non-null
     * params arrive.
     */
    val statisticsParams = baseStatisticsParams.filterNotNull()
        .stateInViewModelScope(StatisticsParams.createLoading())

    val tipReportBoxVisible = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_TIP_REPORT_ENABLED)

    init {
        reportEvent(eventAction = "view_opened")

        requestSimpleStatisticsTilesInfo()

        // reportVisible was read from the cache at construction, so later access changes do not
        // trigger this request.
        if (reportVisible && externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_STATS_AND_REPORTS_V2_STAFFER_STATS)) {
            requestStaffers()
        }
    }

    override fun backPressed() {
        reportEvent(eventAction = "back_clicked")
        // Finish flow
        finishWithResult(BaseStatsAndReportsViewModel.ExitDataObject())
    }

    fun onStafferClicked(stafferId: Int) {
        reportEvent(
            eventAction = "staff_individual_statistics_clicked",
            stafferId = stafferId.toString(),
        )
        navigateTo(StatsAndReportsStafferViewModel.EntryDataObject(stafferId))
    }

    fun onDownloadTipReportClicked() {
        navigateTo(
            SelectReportTimeSpanViewModel.EntryDataObject(
                reportType = ReportType.TIP,
            ),
        )
    }

    fun onLearnMoreTipReportClicked() {
        utilsResolver.openUrlInExternalBrowser("https://support.company.example/hc/en-us/sections/tips")
    }

    private fun requestStaffers() {
        // Only page 1 with a page size of 1000 is fetched, so staff beyond the first 1000 are not
        // listed.
        resolve(
            getRequestEndpoint(ResourceRequest::class.java).getAll(
                cacheResolver.getBusinessId(),
                ResourceType.STAFF_MEMBER,
                1,
                1000,
            ),
            { response ->
                staffers.value = response.resources ?: emptyList()
                // The state flow gets an empty list for null resources, but the cache receives the
                // raw, possibly null, value.
                cacheResolver.setStaffers(response.resources)

                // The listener starts only after the initial load, so Firestore changes are
                // applied to an already filled list.
                if (firestoreResolver.isEnabled()) {
                    listenToStaffers()
                }
            },
        )
    }

    private fun listenToStaffers() {
        viewModelScope.launch {
            // collectLatest cancels the update for an older emission when a newer one arrives.
            firestoreResolver.getResourcesChanges().collectLatest { resources ->
                FirestoreUtils.updateWithFirestore(staffers, resources)
            }
        }
    }

    private fun reportEvent(
        eventAction: String,
        period: String? = null,
        stafferId: String? = null,
        tileName: String? = null,
    ) {
        analyticsResolver.reportBusinessReportAction(
            screenName = "dashboard_report_mobile",
            eventAction = eventAction,
            period = period,
            stafferId = stafferId,
            tileName = tileName,
        )
    }

    /**
     * Carries no fields; it only selects the screen to start.
     */
    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.STATS_AND_REPORTS,
    )

}
