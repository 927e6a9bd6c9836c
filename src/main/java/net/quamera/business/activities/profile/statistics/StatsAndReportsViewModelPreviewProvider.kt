/*
 * Supplies three preview view models for the statistics and reports screen. Each starts from a
 * default entry object and differs only in mocked requests, access level and one feature flag.
 * Tile requests are mocked in every variant. Staffer data is mocked only in the first, manager
 * variant, the only one where the staffer stats flag is on. The reception variant sets the tip
 * report flag instead, and the last manager variant turns staffer stats off and has no staffer
 * mocks.
 */
package net.quamera.business.activities.profile.statistics

import androidx.compose.runtime.Composable
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.staffers.MockedStaffersHelper
import net.quamera.business.mvvm.base.mocks.statistics.StatsAndReportsMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.profile.statistics.StatsAndReportsViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StatsAndReportsViewModelPreviewProvider : BasePreviewProvider<StatsAndReportsViewModel>() {

    override fun provideValues(vmFactory: CommonPreviewProvider<StatsAndReportsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> StatsAndReportsViewModel> {
        return sequenceOf(
            vmFactory.getMockedViewModelSupplier(
                entryDataObject = StatsAndReportsViewModel.EntryDataObject(),
                requestsResolver = with(MockedStaffersHelper) {
                    // Staffer mocks shown here under manager access.
                    with(StatsAndReportsMocked) { MockRequestsResolver().mockTilesRequests() }.mockStaffers()
                },
                cacheResolver = MockCacheResolver().apply {
                    accessLevel = AccessLevel.MANAGER
                },
                externalToolsResolver = MockExternalToolsResolver().apply {
                    // This flag and the staffer mocks above appear together only in this variant.
                    mockFeatureFlag(FeatureFlags.FEATURE_STATS_AND_REPORTS_V2_STAFFER_STATS, true)
                },
            ),
            vmFactory.getMockedViewModelSupplier(
                entryDataObject = StatsAndReportsViewModel.EntryDataObject(),
                requestsResolver = with(StatsAndReportsMocked) { MockRequestsResolver().mockTilesRequests() },
                cacheResolver = MockCacheResolver().apply {
                    // Reception access with tile mocks only. The staffer stats flag is not set
                    // here; the tip report flag is the one mocked.
                    accessLevel = AccessLevel.RECEPTION
                },
                externalToolsResolver = MockExternalToolsResolver().apply {
                    mockFeatureFlag(FeatureFlags.FEATURE_TIP_REPORT_ENABLED, true)
                },
            ),
            vmFactory.getMockedViewModelSupplier(
                entryDataObject = StatsAndReportsViewModel.EntryDataObject(),
                requestsResolver = with(StatsAndReportsMocked) { MockRequestsResolver().mockTilesRequests() },
                cacheResolver = MockCacheResolver().apply {
                    // Same manager access and tile mocks as the first variant, but without staffer
                    // mocks and with the staffer stats flag off.
                    accessLevel = AccessLevel.MANAGER
                },
                externalToolsResolver = MockExternalToolsResolver().apply {
                    mockFeatureFlag(FeatureFlags.FEATURE_STATS_AND_REPORTS_V2_STAFFER_STATS, false)
                },
            ),
        )
    }
}
