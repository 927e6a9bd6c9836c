/*
 * Draws the stats-and-reports navigation tile with a top border line and padding. The description
 * text depends on whether the detailed-report feature is accessible through the fragment's cache
 * resolver. A click reports REPORT_CLICKED first and then asks the view model to navigate to stats
 * and reports.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.views.createForNavigationTile
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction

@Composable
internal fun StatsAndReportsTileContent(fragment: ProfileFragment, requester: FocusRequester) {

    // This is evaluated each time the composable runs, not remembered. When DETAILED_REPORT is not
    // accessible, the staffer wording is shown instead.
    val descriptionRes = if (AccessLevelUtils.Feature.DETAILED_REPORT.isAccessible(fragment.cacheResolver)) {
        R.string.stats_and_reports_description
    } else {
        R.string.stats_and_reports_description_staffer
    }

    // drawTopLine comes before padding in the modifier chain, so it works on the tile's full
    // bounds rather than the padded inner area.
    ListingBasic(
        params = ListingBasicParams.createForNavigationTile(
            titleId = R.string.stats_and_reports_title,
            descriptionId = descriptionRes,
            iconId = R.drawable.misc_performance,
            resourcesResolver = fragment.resourcesResolver,
            onClick = {
                fragment.viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.REPORT_CLICKED)
                fragment.viewModel.navigateToStatsAndReports()
            }
        ),
        modifier = Modifier
            .drawTopLine(QuameraTheme.colors.borderPrimary)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
