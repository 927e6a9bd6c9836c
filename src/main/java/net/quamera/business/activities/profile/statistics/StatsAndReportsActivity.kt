/*
 * Builds the statistics and reports screen as a Compose activity driven by
 * StatsAndReportsViewModel. The view-model-taking MainContent collects three state flows from the
 * view model and lays out a header with a back action over a scrolling column. The column holds an
 * optional heading, the statistics charts, an optional commission section, either the tip report
 * card or a spacer, and a staff statistics card that appears only when there are staffers.
 */
package net.quamera.business.activities.profile.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.github.mikephil.charting.utils.Utils

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.profile.statistics.StatsAndReportsViewModel
import net.quamera.business.views.compose.profile.statistics.CommissionSection
import net.quamera.business.views.compose.profile.statistics.Statistics
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

/**
 * The generic argument fixes the view model type that the base class hands to the MainContent
 * overrides below.
 */
class StatsAndReportsActivity : BaseComposeViewModelActivity<StatsAndReportsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(StatsAndReportsViewModelPreviewProvider::class)
        viewModelSupplier: @Composable () -> StatsAndReportsViewModel
    ) {
        // This override adds only the preview parameter provider annotation and passes the
        // supplier to the base class unchanged.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StatsAndReportsViewModel) {
        // Each value is collected with lifecycle awareness, so collection follows the activity
        // lifecycle and a new emission recomposes this content.
        val statisticsParams by viewModel.statisticsParams.collectAsStateWithLifecycle()
        val staffersParams by viewModel.staffersParams.collectAsStateWithLifecycle()
        val commissionSectionParams by viewModel.commissionSectionParams.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.stats_and_reports_title),
                    back = ClickableItem.Show(BackPressedAction(this@StatsAndReportsActivity))
                )
            )
            // Only this inner column scrolls, so the header above stays fixed; the 28dp top
            // padding sits inside the scrolled area.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(QuameraTheme.colors.backgroundTertiary)
                    .verticalScroll(rememberScrollState())
                    .padding(top = 28.dp)
            ) {
                // The heading depends on reportVisible alone; the statistics, commission and staff
                // parts below are shown or hidden by their own checks.
                if (viewModel.reportVisible) {
                    Text(
                        text = stringResource(id = R.string.stats_and_reports_business_performance),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 20.dp),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelL,
                    )
                }

                // The chart library needs a context before statistics charts are drawn
                Utils.init(LocalContext.current)
                Statistics(params = statisticsParams)
                // The commission section is skipped entirely when its params are null.
                commissionSectionParams?.let { params ->
                    CommissionSection(params = params)
                }

                // When the tip card is shown, its own 24dp bottom padding separates it from the
                // staff section; otherwise the 40dp spacer fills that gap.
                if (viewModel.tipReportBoxVisible) {
                    TipReportBox(
                        onDownloadReportClicked = viewModel::onDownloadTipReportClicked,
                        onLearMoreClicked = viewModel::onLearnMoreTipReportClicked
                    )
                } else {
                    Spacer(modifier = Modifier.height(40.dp))
                }

                // The staff heading and card are both left out for an empty list, so no empty card
                // is drawn.
                if (staffersParams.isNotEmpty()) {
                    Text(
                        text = stringResource(id = R.string.stats_and_reports_staff_statistics),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelL,
                    )

                    CardLayout(
                        cardType = CardType.Elevated,
                        modifier = Modifier.padding(16.dp)
                    ) {
                        // The list is wrapped with rememberUpdatedState, so the listing content
                        // reads the latest staffers through a State object.
                        with(StaffersListingsContent(rememberUpdatedState(staffersParams))) { Content() }
                    }
                }
            }
        }
    }

    /**
     * Wraps the tip report content in an outlined card with 16dp side padding and forwards both
     * click callbacks unchanged.
     */
    @Composable
    private fun TipReportBox(
        onDownloadReportClicked: () -> Unit,
        onLearMoreClicked: () -> Unit
    ) {
        CardLayout(
            cardType = CardType.Outlined,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp, bottom = 24.dp)
        ) {
            // TipReportBoxContent is entered through invoke, while StaffersListingsContent above
            // is entered through Content.
            with(TipReportBoxContent(onDownloadReportClicked, onLearMoreClicked)) { invoke() }
        }
    }
}
