/*
 * Shows the peak-hours days screen. It collects two view-model flows, a list of per-day parameters
 * and a flag for the remove button, and draws them under a header in a lazy list. Collection is
 * lifecycle-aware, so by default updates pause while the activity is below the started state. Back
 * clicks go to the activity's backPressed, while hint and removal clicks go to the view model.
 */
package net.quamera.business.activities.premiumservices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.premiumservices.PeakHoursDaysViewModel
import net.quamera.business.views.compose.marketing.BoxWithActiveBadge
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

class PeakHoursDaysActivity : BaseComposeViewModelActivity<PeakHoursDaysViewModel>() {

    /**
     * Forwards the supplier unchanged to the base implementation. The annotation lets Compose
     * previews get a view model from PeakHoursDaysPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PeakHoursDaysPreviewProvider::class) viewModelSupplier: @Composable () -> PeakHoursDaysViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(
        viewModel: PeakHoursDaysViewModel
    ) {
        // Delegated state, so any new list emitted by the flow recomposes the list below.
        val peakHoursDays by viewModel.peakHoursDaysParams.collectAsStateWithLifecycle()
        val removeButtonVisible by viewModel.removePeakHoursButtonVisible.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(QuameraTheme.colors.backgroundTertiary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and back action come first, then the subheader and the hint action that calls
            // the view model.
            val header = HeaderParams.createSimple(
                stringResource(id = R.string.peak_hours),
                ClickableItem.Show(this@PeakHoursDaysActivity::backPressed),
                stringResource(id = R.string.peak_hours_days_subheader),
                ClickableItem.Show(viewModel::onHintClicked)
            )
            Header(header)

            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Draws one badge box per element, in list order. An empty list draws no boxes but
                // can still show the remove button.
                items(peakHoursDays) {
                    BoxWithActiveBadge(it)
                }
                // The button is added as the last list item only while the flag is true. When the
                // flag changes, the item appears or disappears on recomposition.
                if (removeButtonVisible) {
                    item {
                        SecondaryButton(
                            text = stringResource(R.string.peak_hours_remove_confirm_button),
                            color = ActionButtonParams.SecondaryColor.Cancel,
                            onClick = viewModel::onRemovePremiumHoursClicked
                        )
                    }
                }
            }
        }
    }
}
