/*
 * Supplies two sample commission section states for Compose previews: one filled from mocked
 * statistics with a month label, and one still loading.
 */
package net.quamera.business.views.compose.profile.statistics

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.statistics.MockedStatisticsHelper

class CommissionSectionPreviewProvider : PreviewParameterProvider<CommissionSectionParams> {

    /**
     * The loading entry has no stats or label, so the preview covers the empty-data case.
     */
    override val values = sequenceOf(
        CommissionSectionParams(
            commissionData = CommissionData(
                commissionStats = MockedStatisticsHelper.getCommissionStatsResponse().commissionStats
            ),
            currentMonthLabel = "August"
        ),
        CommissionSectionParams.createLoading(),
    )
}
