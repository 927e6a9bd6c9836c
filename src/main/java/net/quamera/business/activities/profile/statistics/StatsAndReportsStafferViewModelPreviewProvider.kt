/*
 * Builds the preview view models for one staffer's statistics screen. Each preview comes from one
 * builder that turns a few switches into mock resolvers: a feature flag, tile and staffer-stats
 * request mocks with optional period metadata, and an access level in the cache. It can also run
 * an init step that selects a period. The preview list varies these switches one or two at a time
 * from the defaults.
 */
package net.quamera.business.activities.profile.statistics

import androidx.compose.runtime.Composable
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferPeriodType
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.statistics.MockedStatsAndReportsStafferHelper
import net.quamera.business.mvvm.base.mocks.statistics.StatsAndReportsStafferMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.profile.statistics.StatsAndReportsStafferViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StatsAndReportsStafferViewModelPreviewProvider : BasePreviewProvider<StatsAndReportsStafferViewModel>() {

    /**
     * Every preview opens staffer 1000. With no arguments, metadata is null, no period is
     * selected, access is manager, the staffer stats flag is on and the data is non-empty. When a
     * type is given, init passes its enum ordinal to onPeriodClicked, so reordering the period
     * enum entries changes which index is clicked.
     */
    private fun startMockedViewModel(
        vmFactory: CommonPreviewProvider<StatsAndReportsStafferViewModel, Resolvers>.MockedViewModelSupplierFactory,
        type: StatsAndReportsStafferPeriodType? = null,
        hasMetadata: Boolean? = null,
        isReception: Boolean = false,
        isEmpty: Boolean = false,
        isStafferStatsEnabled: Boolean = true,
    ) = vmFactory.getMockedViewModelSupplier(
        entryDataObject = StatsAndReportsStafferViewModel.EntryDataObject(stafferId = 1000),
        externalToolsResolver = MockExternalToolsResolver().apply {
            // The flag follows isStafferStatsEnabled, which is turned off in only one preview.
            mockFeatureFlag(FeatureFlags.FEATURE_STATS_AND_REPORTS_V2_STAFFER_STATS, isStafferStatsEnabled)
        },
        requestsResolver = with(StatsAndReportsStafferMocked) {
            // The with scope gives access to the StatsAndReportsStafferMocked helpers, which are
            // chained on one resolver: tile info first, then the staffer stats request.
            MockRequestsResolver().mockTilesInfoRequest().mockStatsAndReportsStafferRequest(
                // Metadata with all neighbouring periods when it is allowed, built for the given
                // period type.
                metadata = if (type == null && hasMetadata == null) {
                    // Metadata is null only when neither type nor hasMetadata is passed, as in the
                    // first preview.
                    null
                } else {
                    // Each neighbour flag is true unless hasMetadata is exactly false, so a null
                    // counts as true. For example, type = WEEKLY with no hasMetadata gives
                    // previous, current and next periods for WEEKLY. hasMetadata = false with no
                    // type gives all three flags false and a DAILY current period.
                    MockedStatsAndReportsStafferHelper.getMetadata(
                        withPrev = hasMetadata != false,
                        withCurrent = hasMetadata != false,
                        createCurrentForPeriodType = type ?: StatsAndReportsStafferPeriodType.DAILY,
                        withNext = hasMetadata != false,
                    )
                },
                returnEmptyData = isEmpty,
            )
        },
        cacheResolver = MockCacheResolver().apply {
            // Only two access levels are used: reception when requested, and manager in every
            // other case.
            accessLevel = if (isReception) {
                AccessLevel.RECEPTION
            } else {
                AccessLevel.MANAGER
            }
        },
        viewModelInit = {
            type?.let { period -> this.onPeriodClicked(period.ordinal) }
        },
    )

    override fun provideValues(vmFactory: CommonPreviewProvider<StatsAndReportsStafferViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> StatsAndReportsStafferViewModel> {
        // Nine previews: the defaults, metadata on and off, weekly, monthly and yearly selection,
        // reception access, empty data, and reception with the staffer stats flag off.
        return sequenceOf(
            startMockedViewModel(vmFactory),
            startMockedViewModel(vmFactory, hasMetadata = true),
            startMockedViewModel(vmFactory, hasMetadata = false),
            startMockedViewModel(vmFactory, type = StatsAndReportsStafferPeriodType.WEEKLY),
            startMockedViewModel(vmFactory, type = StatsAndReportsStafferPeriodType.MONTHLY),
            startMockedViewModel(vmFactory, type = StatsAndReportsStafferPeriodType.YEARLY),
            startMockedViewModel(vmFactory, isReception = true),
            startMockedViewModel(vmFactory, isEmpty = true),
            startMockedViewModel(vmFactory, isReception = true, isStafferStatsEnabled = false),
        )
    }
}
